/*
 * Builds and sends a ReadEvent call to the EventControl service, which carries one event code
 * alongside the application, device and organisation codes. Callers set the codes and call send.
 * send posts this object through a request made from the held connection and parses the result
 * into an EventControl_ReadEventReply. pack writes the four codes inside a ReadEvent element, and
 * unset fields are passed to packAttribute as null. The connection is not serialized, so after
 * deserialization send(XlConnection) must supply one.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlRequest;

public class EventControl_ReadEventRequest implements IXlMessageRequest, Serializable
{
    /**
     * Transient, so it is null after deserialization and send() then fails until a connection is
     * given again.
     */
    private transient XlConnection m_Connection;

    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    private String m_EventCode = null;
    private String m_OrganisationCode = null;

    public EventControl_ReadEventRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    /**
     * With no connection this throws NoConnectionAvailable before any request is created.
     * Otherwise it posts under the operation name ReadEvent and builds the reply at once, so
     * unpacking failures surface from this call.
     */
    public EventControl_ReadEventReply send()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_Connection == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.NoConnectionAvailable);
        XlRequest l_Request = m_Connection.createRequest();
        return new EventControl_ReadEventReply(l_Request.postServiceRequest(this, "/ErpFx/EventControlMgr/ErpFx.Event.Generic.EventControl", "ReadEvent"));
    }

    /**
     * Replaces any held connection, so plain send() calls afterwards use this one.
     */
    public EventControl_ReadEventReply send(XlConnection p_Connection)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Clears all four codes but keeps the connection for reuse.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_EventCode = null;
        m_OrganisationCode = null;
    }

    @Override
    public void pack(org.xmlpull.v1.XmlSerializer p_Output)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        try
        {
            // Uses the empty namespace; all four codes are nested inside this element.
            p_Output.startTag("", "ReadEvent");
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            // EventCode goes between DeviceCode and OrganisationCode, keeping the alphabetical
            // order used for every field.
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "EventCode", m_EventCode);
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
            p_Output.endTag("", "ReadEvent");
        }
        catch (Exception p_Exception)
        {
            // Any serializer failure is wrapped together with its cause as PackingFailed.
            throw new nl.wellenix.XlSupport.Generic.XlException(p_Exception, nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode()
    {
        return (m_ApplicationCode == null);
    }

    public String getApplicationCode()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_ApplicationCode == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "ApplicationCode");
        return m_ApplicationCode;
    }

    public void setApplicationCode(String p_Value)
    {
        m_ApplicationCode = p_Value;
    }

    public void resetApplicationCode()
    {
        m_ApplicationCode = null;
    }

    public boolean isNullDeviceCode()
    {
        return (m_DeviceCode == null);
    }

    public String getDeviceCode()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_DeviceCode == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "DeviceCode");
        return m_DeviceCode;
    }

    public void setDeviceCode(String p_Value)
    {
        m_DeviceCode = p_Value;
    }

    public void resetDeviceCode()
    {
        m_DeviceCode = null;
    }

    public boolean isNullEventCode()
    {
        return (m_EventCode == null);
    }

    /**
     * Throws ElementIsNull when no event code is set; isNullEventCode tests for this without the
     * exception.
     */
    public String getEventCode()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_EventCode == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventCode");
        return m_EventCode;
    }

    public void setEventCode(String p_Value)
    {
        m_EventCode = p_Value;
    }

    public void resetEventCode()
    {
        m_EventCode = null;
    }

    public boolean isNullOrganisationCode()
    {
        return (m_OrganisationCode == null);
    }

    public String getOrganisationCode()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_OrganisationCode == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "OrganisationCode");
        return m_OrganisationCode;
    }

    public void setOrganisationCode(String p_Value)
    {
        m_OrganisationCode = p_Value;
    }

    public void resetOrganisationCode()
    {
        m_OrganisationCode = null;
    }

}
