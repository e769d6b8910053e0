/*
 * Builds the LinkPortalDevice request and sends it, carrying an application code and a user code.
 * After setting the two fields, a caller calls send(). send posts this object to the
 * ApplicationControl service under the name LinkPortalDevice and returns a LinkPortalDeviceReply.
 * That reply is parsed from the result and holds the device code. pack writes both fields in order
 * inside a LinkPortalDevice element, and reset clears them without dropping the connection.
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

//LinkPortalDevice
public class ApplicationControl_LinkPortalDeviceRequest implements IXlMessageRequest, Serializable
{
    // Private members.
    private String m_ApplicationCode = null;
    /**
     * A null value means unset, both for the getters and for what reset restores.
     */
    private String m_UserCode = null;

    /**
     * Transient, so a deserialized request has no connection until send(XlConnection) is called.
     */
    private transient XlConnection m_Connection;

    // Constructor.
    public ApplicationControl_LinkPortalDeviceRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_LinkPortalDeviceReply send() throws XlException
    {
        // Fails fast with NoConnectionAvailable when no connection has been given.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        // A new XlRequest is created for every send.
        XlRequest l_Request = m_Connection.createRequest();
        // The operation name LinkPortalDevice must match the element that pack writes; the reply
        // constructor unpacks the returned parser right away.
        return new ApplicationControl_LinkPortalDeviceReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "LinkPortalDevice"));
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_LinkPortalDeviceReply send(XlConnection p_Connection) throws XlException
    {
        // The given connection is kept for later send() calls as well.
        m_Connection = p_Connection;
        return send();
    }

    // Reset message to initial state.
    public void reset()
    {
        // The connection is not cleared, so a reset request can be refilled and sent on the same
        // connection.
        m_ApplicationCode = null;
        m_UserCode = null;
    }

    // Pack message to XML.
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            // The application code is written before the user code, in this fixed order.
            p_Output.startTag("", "LinkPortalDevice");
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            p_Output.endTag("", "LinkPortalDevice");
        }
        catch (Exception p_Exception)
        {
            // Any exception during writing becomes PackingFailed, keeping the original as its
            // cause.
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
            // Reading an unset application code throws ElementIsNull, so check
            // isNullApplicationCode first when the value may be missing.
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

    // UserCode property member.
    public boolean isNullUserCode()
    {
        return m_UserCode == null;
    }
    public String getUserCode() throws XlException
    {
        if (m_UserCode == null)
        {
            // An unset user code is reported by name rather than returned as null.
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
        }
        return m_UserCode;
    }
    public void setUserCode(String p_Value)
    {
        m_UserCode = p_Value;
    }
    public void resetUserCode()
    {
        // Clears only the user code; reset() clears both fields.
        m_UserCode = null;
    }
}
