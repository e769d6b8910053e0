/*
 * Builds and sends the request that asks the application-control service to reset a user's
 * password for a given application and user code. send() uses the connection given at
 * construction, or the one passed later to send(XlConnection), to create an XlRequest. It posts
 * this object to the ResetUserPassword operation and parses the result into an
 * ApplicationControl_ResetUserPasswordReply. pack() writes the three fields as attributes of one
 * ResetUserPassword element. Fields are nullable strings, and the password mode is held as the
 * text of its enum value.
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

@SuppressWarnings("unused")
public class ApplicationControl_ResetUserPasswordRequest implements IXlMessageRequest, Serializable
{
    // Construction
    public ApplicationControl_ResetUserPasswordRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    // Messaging
    public ApplicationControl_ResetUserPasswordReply send() throws XlException
    {
        // This path is also taken after deserialization, since m_Connection is transient and comes
        // back null.
        if (m_Connection == null)
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        XlRequest l_Request = m_Connection.createRequest();

        return new ApplicationControl_ResetUserPasswordReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ResetUserPassword"));
    }

    public ApplicationControl_ResetUserPasswordReply send(XlConnection p_Connection) throws XlException
    {
        // The new connection stays stored, so later calls to send() without an argument reuse it.
        m_Connection = p_Connection;
        return send();
    }

    // Mutators
    public void reset()
    {
        // Clears the three fields but keeps the connection, so the request can be refilled and
        // resent.
        m_ApplicationCode = null;
        m_UserCode = null;
        m_UserPasswordMode = null;
    }

    // IXlMessageRequest
    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            // The element name must equal the operation name that send() posts.
            p_Output.startTag("", "ResetUserPassword");

            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);

            p_Output.endTag("", "ResetUserPassword");
        }
        catch (Exception p_Exception)
        {
            // Any failure while writing is wrapped as PackingFailed with the original exception
            // kept as cause.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    // Accessors
    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode == null;
    }

    public String getApplicationCode() throws XlException
    {
        if (m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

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

    public boolean isNullUserCode()
    {
        return m_UserCode == null;
    }

    public String getUserCode() throws XlException
    {
        if (m_UserCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");

        return m_UserCode;
    }

    public void setUserCode(String p_Value)
    {
        m_UserCode = p_Value;
    }

    public void resetUserCode()
    {
        m_UserCode = null;
    }

    public boolean isNullUserPasswordMode()
    {
        return m_UserPasswordMode == null;
    }

    public UserPasswordMode getUserPasswordMode() throws XlException
    {
        if (m_UserPasswordMode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPasswordMode");

        // Only the null case is checked here. Converting the stored text is left to
        // UserPasswordMode.fromString.
        return UserPasswordMode.fromString(m_UserPasswordMode);
    }

    public void setUserPasswordMode(UserPasswordMode p_Value)
    {
        // p_Value must not be null, because getValue() is called on it. Use
        // resetUserPasswordMode() to clear the field.
        m_UserPasswordMode = p_Value.getValue().toString();
    }

    public void resetUserPasswordMode()
    {
        m_UserPasswordMode = null;
    }

    // Internals
    private String m_ApplicationCode = null;
    private String m_UserCode = null;
    private String m_UserPasswordMode = null;

    private transient XlConnection m_Connection;
}
