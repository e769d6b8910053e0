/*
 * Builds the CheckUserEMailAddress request, sends it and returns the reply. A caller fills in up
 * to four string fields through the set methods. It then calls send(), which posts this object to
 * the ApplicationControl service path under the operation name CheckUserEMailAddress. The parser
 * that comes back is handed to the reply constructor. pack writes the fields inside a
 * CheckUserEMailAddress element, and reset clears them so the same object can be reused for
 * another request.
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

//CheckUserEMailAddress
public class ApplicationControl_CheckUserEMailAddressRequest implements IXlMessageRequest, Serializable
{
    // Private members.
    private String m_ApplicationCode = null;
    /**
     * Each message field starts as null and stays null until its setter runs; null is the absent
     * state that the isNull and get methods test, and it is what reset restores.
     */
    private String m_UserEMailAddress = null;
    private String m_UserPassword = null;
    /**
     * Kept as text rather than as the enum, so pack can write it the same way as the other
     * strings; the getter and setter convert between the two forms.
     */
    private String m_UserPasswordMode = null;

    /**
     * Because this field is transient, a copy restored by Java deserialization has null here, and
     * send() then fails with NoConnectionAvailable until send(XlConnection) supplies a connection.
     */
    private transient XlConnection m_Connection;

    // Constructor.
    public ApplicationControl_CheckUserEMailAddressRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_CheckUserEMailAddressReply send() throws XlException
    {
        // Checked before anything is built, so a request created with a null connection fails here
        // with an XlException rather than a NullPointerException.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        // A fresh XlRequest is made on every send, so the same request object can be sent more
        // than once.
        XlRequest l_Request = m_Connection.createRequest();
        // The service path and the operation name choose the server handler, and the parser that
        // postServiceRequest returns is unpacked by the reply constructor before send returns.
        return new ApplicationControl_CheckUserEMailAddressReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "CheckUserEMailAddress"));
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_CheckUserEMailAddressReply send(XlConnection p_Connection) throws XlException
    {
        // The new connection stays stored, so later calls to send() with no argument reuse it;
        // passing null makes the following send() throw NoConnectionAvailable.
        m_Connection = p_Connection;
        return send();
    }

    // Reset message to initial state.
    public void reset()
    {
        // Only the message fields are cleared; the stored connection is kept, so send() still
        // works after a reset.
        m_ApplicationCode = null;
        m_UserEMailAddress = null;
        m_UserPassword = null;
        m_UserPasswordMode = null;
    }

    // Pack message to XML.
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            // The element name matches the operation name that send posts, and the four fields are
            // written in a fixed order within it.
            p_Output.startTag("", "CheckUserEMailAddress");
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress);
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
            XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);
            p_Output.endTag("", "CheckUserEMailAddress");
        }
        catch (Exception p_Exception)
        {
            // Any failure while writing, checked or unchecked, is rethrown as PackingFailed with
            // the original exception kept as the cause.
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
            // Callers should test isNullApplicationCode first when the field may be unset, because
            // reading an unset field throws ElementIsNull, which names the field.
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

    // UserEMailAddress property member.
    public boolean isNullUserEMailAddress()
    {
        return m_UserEMailAddress == null;
    }
    public String getUserEMailAddress() throws XlException
    {
        if (m_UserEMailAddress == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");
        }
        return m_UserEMailAddress;
    }
    public void setUserEMailAddress(String p_Value)
    {
        m_UserEMailAddress = p_Value;
    }
    public void resetUserEMailAddress()
    {
        m_UserEMailAddress = null;
    }

    // UserPassword property member.
    public boolean isNullUserPassword()
    {
        return m_UserPassword == null;
    }
    public String getUserPassword() throws XlException
    {
        if (m_UserPassword == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");
        }
        return m_UserPassword;
    }
    public void setUserPassword(String p_Value)
    {
        m_UserPassword = p_Value;
    }
    public void resetUserPassword()
    {
        m_UserPassword = null;
    }

    // UserPasswordMode property member.
    public boolean isNullUserPasswordMode()
    {
        return m_UserPasswordMode == null;
    }
    public UserPasswordMode getUserPasswordMode() throws XlException
    {
        if (m_UserPasswordMode == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPasswordMode");
        }
        // Converts the stored text back into the enum; the null check above ensures fromString
        // never sees null.
        return UserPasswordMode.fromString(m_UserPasswordMode);
    }
    public void setUserPasswordMode(UserPasswordMode p_Value)
    {
        // Stores the enum's value as a string, so a null argument throws NullPointerException;
        // resetUserPasswordMode is the way to clear the field.
        m_UserPasswordMode = p_Value.getValue().toString();
    }
    public void resetUserPasswordMode()
    {
        m_UserPasswordMode = null;
    }
}
