/*
 * Builds and sends a QueryEvents call to the EventControl service. Callers set the optional
 * application, device and organisation codes and then call send. send posts this object through a
 * request created from the connection and wraps the returned parser in an
 * EventControl_QueryEventsReply. pack writes the three codes inside a QueryEvents element, and
 * fields left null are handed to packAttribute as null. The connection is transient, so a
 * deserialized request needs one from send(XlConnection) before it can be sent.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlRequest;

public class EventControl_QueryEventsRequest implements IXlMessageRequest, Serializable
{
    /**
     * Not serialized; after deserialization it is null until send(XlConnection) sets it again.
     */
    private transient XlConnection m_Connection;

    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    private String m_OrganisationCode = null;

    public EventControl_QueryEventsRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    /**
     * Throws NoConnectionAvailable before creating any request if no connection is held. Otherwise
     * it posts under the operation name QueryEvents and parses the reply immediately, so parsing
     * errors also arrive here as XlException.
     */
    public EventControl_QueryEventsReply send()
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        if (m_Connection == null)
            throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.NoConnectionAvailable);
        XlRequest l_Request = m_Connection.createRequest();
        return new EventControl_QueryEventsReply(l_Request.postServiceRequest(this, "/ErpFx/EventControlMgr/ErpFx.Event.Generic.EventControl", "QueryEvents"));
    }

    /**
     * Stores the given connection before sending, so later calls to send() reuse it.
     */
    public EventControl_QueryEventsReply send(XlConnection p_Connection)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Clears the three codes but keeps the connection, so the same object can be refilled and sent
     * again.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_OrganisationCode = null;
    }

    @Override
    public void pack(org.xmlpull.v1.XmlSerializer p_Output)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        try
        {
            // Uses the empty namespace; the codes are written inside this element in a fixed
            // alphabetical order.
            p_Output.startTag("", "QueryEvents");
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            nl.wellenix.XlSupport.Generic.XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
            p_Output.endTag("", "QueryEvents");
        }
        catch (Exception p_Exception)
        {
            // Serializer errors are wrapped together with their cause as PackingFailed.
            throw new nl.wellenix.XlSupport.Generic.XlException(p_Exception, nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode()
    {
        return (m_ApplicationCode == null);
    }

    /**
     * Throws ElementIsNull when the code was never set or was reset; call isNullApplicationCode
     * first to avoid the exception.
     */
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
