/*
 * Builds the ClearEventBatch request and sends it, using an application code, a device code and an
 * event batch id. Callers set the three string fields and then call send(). send posts this object
 * to the ApplicationControl service under the name ClearEventBatch, and the resulting parser goes
 * into the reply constructor. pack writes the fields in a fixed order inside a ClearEventBatch
 * element. reset nulls the fields and leaves the connection in place.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

//ClearEventBatch
public class ApplicationControl_ClearEventBatchRequest implements IXlMessageRequest, Serializable
{
    // Private members.
    private String m_ApplicationCode = null;
    /**
     * Like the other fields, null here means the value was never set or was reset, and it stays
     * null until setDeviceCode runs.
     */
    private String m_DeviceCode = null;
    private String m_EventBatchId = null;

    /**
     * As a transient field it is null after deserialization, so a restored request needs
     * send(XlConnection) before it can be sent.
     */
    private transient XlConnection m_Connection;

    // Constructor.
    public ApplicationControl_ClearEventBatchRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_ClearEventBatchReply send() throws XlException
    {
        // A missing connection is reported as NoConnectionAvailable before any request object is
        // created.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = m_Connection.createRequest();
        // The operation name ClearEventBatch matches the element that pack writes, and the reply
        // is built directly from the parser that the post returns.
        return new ApplicationControl_ClearEventBatchReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ClearEventBatch"));
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_ClearEventBatchReply send(XlConnection p_Connection) throws XlException
    {
        // The given connection replaces the stored one for this send and for every later send().
        m_Connection = p_Connection;
        return send();
    }

    // Reset message to initial state.
    public void reset()
    {
        // The connection is deliberately left untouched, so the object can be refilled and sent
        // again on the same link.
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_EventBatchId = null;
    }

    // Pack message to XML.
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "ClearEventBatch");
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            // The event batch id is written last, after the application code and the device code.
            XlSerializationSupport.packAttribute(p_Output, "EventBatchId", m_EventBatchId);
            p_Output.endTag("", "ClearEventBatch");
        }
        catch (Exception p_Exception)
        {
            // Wraps any exception from the serializer or the helper as PackingFailed, keeping the
            // original as the cause.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    // ApplicationCode property member.
    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode == null;
    }
    public String getApplicationCode() throws XlException
    {
        if (m_ApplicationCode == null)
        {
            // Throws instead of returning null, so isNullApplicationCode is the check to use
            // before reading a field that may be unset.
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        }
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

    // DeviceCode property member.
    public boolean isNullDeviceCode()
    {
        return m_DeviceCode == null;
    }
    public String getDeviceCode() throws XlException
    {
        if (m_DeviceCode == null)
        {
            // The exception carries the field name, DeviceCode, so the caller can see which value
            // was missing.
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        }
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

    // EventBatchId property member.
    public boolean isNullEventBatchId()
    {
        return m_EventBatchId == null;
    }
    public String getEventBatchId() throws XlException
    {
        if (m_EventBatchId == null)
        {
            // An unset batch id is reported here rather than as a null result.
            throw new XlException(XlGenericExceptions.ElementIsNull, "EventBatchId");
        }
        return m_EventBatchId;
    }
    public void setEventBatchId(String p_Value)
    {
        m_EventBatchId = p_Value;
    }
    public void resetEventBatchId()
    {
        // Clears only this field; reset() clears all three at once.
        m_EventBatchId = null;
    }
}
