/*
 * Builds the ChangeUserPassword call to the application-control service and sends it. Its flow
 * matches the other request classes: setters fill the string fields, send() posts this object
 * through a new XlRequest from the stored connection, and pack() writes the six fields as one
 * ChangeUserPassword element. The returned parser goes straight into
 * ApplicationControl_ChangeUserPasswordReply. Unset fields stay null, and their getters then throw
 * ElementIsNull.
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

public class ApplicationControl_ChangeUserPasswordRequest implements IXlMessageRequest, Serializable {
    private String m_ApplicationCode = null;
    private String m_NewUserPassword = null;
    /**
     * The two mode fields hold the getValue() text of their enums. They are written only by the
     * typed setters or cleared to null, and they are read back through fromString.
     */
    private String m_NewUserPasswordMode = null;
    private String m_UserCode = null;
    private String m_UserPassword = null;
    private String m_UserPasswordMode = null;

    /**
     * Transient, so it is lost on Java serialization. After deserialization, send() throws
     * NoConnectionAvailable unless send(XlConnection) provides a connection.
     */
    private transient XlConnection m_Connection;

    /**
     * Constructor
     * @param p_Connection Optional connection. Can be passed with the send method as well.
     */
    public ApplicationControl_ChangeUserPasswordRequest(XlConnection p_Connection) {
        m_Connection = p_Connection;
    }

    /**
     * Execute request at service
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_ChangeUserPasswordReply send() throws XlException {
        // Fails before any request is built if no connection was given to the constructor or to
        // send(XlConnection).
        if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        XlRequest l_Request = m_Connection.createRequest();

        // The operation name ChangeUserPassword passed here matches the element name written by
        // pack(). Building the reply unpacks the response, so unpacking errors come out of this
        // call as an XlException.
        return (new ApplicationControl_ChangeUserPasswordReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ChangeUserPassword")));
    }

    /**
     * Execute request at service
     * @param p_Connection Connection to be used.
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_ChangeUserPasswordReply send(XlConnection p_Connection)  throws XlException {
        // The connection is stored, not just used once, so later calls to send() without an
        // argument go over the same connection.
        m_Connection = p_Connection;

        return send();
    }

    /** Set member values to default */
    public void reset() {
        // Leaves m_Connection untouched, so only the message content is cleared.
        m_ApplicationCode = null;
        m_NewUserPassword = null;
        m_NewUserPasswordMode = null;
        m_UserCode = null;
        m_UserPassword = null;
        m_UserPasswordMode = null;
    }

    public void pack(XmlSerializer p_Output) throws XlException {
        // Wrapping every exception as PackingFailed means serializer I/O errors reach the caller
        // as an XlException.
        try {
            p_Output.startTag("", "ChangeUserPassword");

            // Each field becomes one attribute in this fixed order. Null fields are still handed
            // to packAttribute, which decides how they appear.
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "NewUserPassword", m_NewUserPassword);
            XlSerializationSupport.packAttribute(p_Output, "NewUserPasswordMode", m_NewUserPasswordMode);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
            XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);

            p_Output.endTag("", "ChangeUserPassword");

       } catch(Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode() {
        return m_ApplicationCode == null;
    }

    public String getApplicationCode() throws XlException {
        if (m_ApplicationCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        }

        return m_ApplicationCode;
    }

    public void setApplicationCode(String p_Value) {
      m_ApplicationCode = p_Value;
    }

    public void resetApplicationCode() {
        m_ApplicationCode = null;
    }

    public boolean isNullNewUserPassword() {
        return m_NewUserPassword == null;
    }

    public String getNewUserPassword() throws XlException {
        if (m_NewUserPassword == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NewUserPassword");
        }

        return m_NewUserPassword;
    }

    public void setNewUserPassword(String p_Value) {
      m_NewUserPassword = p_Value;
    }

    public void resetNewUserPassword() {
        m_NewUserPassword = null;
    }

    public boolean isNullNewUserPasswordMode() {
        return m_NewUserPasswordMode == null;
    }

    /**
     * Throws ElementIsNull when the field was never set or was reset. Otherwise it converts the
     * stored text back through NewUserPasswordMode.fromString.
     */
    public NewUserPasswordMode getNewUserPasswordMode() throws XlException {
        if (m_NewUserPasswordMode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "NewUserPasswordMode");
        }

        return NewUserPasswordMode.fromString(m_NewUserPasswordMode);
    }

    /**
     * p_Value must not be null, since getValue() is called on it; resetNewUserPasswordMode()
     * clears the field instead.
     */
    public void setNewUserPasswordMode(NewUserPasswordMode p_Value) {
        m_NewUserPasswordMode = p_Value.getValue().toString();
    }

    public void resetNewUserPasswordMode() {
      m_NewUserPasswordMode = null;
    }

    public boolean isNullUserCode() {
        return m_UserCode == null;
    }

    public String getUserCode() throws XlException {
        if (m_UserCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
        }

        return m_UserCode;
    }

    public void setUserCode(String p_Value) {
      m_UserCode = p_Value;
    }

    public void resetUserCode() {
        m_UserCode = null;
    }

    public boolean isNullUserPassword() {
        return m_UserPassword == null;
    }

    public String getUserPassword() throws XlException {
        if (m_UserPassword == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");
        }

        return m_UserPassword;
    }

    public void setUserPassword(String p_Value) {
      m_UserPassword = p_Value;
    }

    public void resetUserPassword() {
        m_UserPassword = null;
    }

    public boolean isNullUserPasswordMode() {
        return m_UserPasswordMode == null;
    }

    public UserPasswordMode getUserPasswordMode() throws XlException {
        if (m_UserPasswordMode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPasswordMode");
        }

        return UserPasswordMode.fromString(m_UserPasswordMode);
    }

    public void setUserPasswordMode(UserPasswordMode p_Value) {
        m_UserPasswordMode = p_Value.getValue().toString();
    }

    public void resetUserPasswordMode() {
      m_UserPasswordMode = null;
    }
}
