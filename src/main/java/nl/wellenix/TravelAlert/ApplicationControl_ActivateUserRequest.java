/*
 * Builds the ActivateUser call to the application-control service and sends it. Callers fill the
 * string fields through the setters and then call send(). send() creates an XlRequest from the
 * stored XlConnection and posts this object. pack() writes the fields as one ActivateUser element.
 * The parser that comes back goes straight into the ApplicationControl_ActivateUserReply
 * constructor. Every field starts as null, and a null field makes its getter throw ElementIsNull,
 * so the isNull methods are the way to test whether a value is present.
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

public class ApplicationControl_ActivateUserRequest implements IXlMessageRequest, Serializable {
    /**
     * Every field is a plain string, including the DeviceType and UserPasswordMode values, so
     * pack() can write each one the same way. Null marks a value that has not been set.
     */
    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    private String m_DeviceModelName = null;
    private String m_DeviceName = null;
    private String m_DevicePushNotificationToken = null;
    private String m_DeviceType = null;
    private String m_UserCode = null;
    private String m_UserPassword = null;
    private String m_UserPasswordMode = null;

    /**
     * Marked transient, so Java serialization does not write it. A deserialized request has a null
     * connection, and send() throws NoConnectionAvailable until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;

    /**
     * Constructor
     * @param p_Connection Optional connection. Can be passed with the send method as well.
     */
    public ApplicationControl_ActivateUserRequest(XlConnection p_Connection) {
        m_Connection = p_Connection;
    }

    /**
     * Execute request at service
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_ActivateUserReply send() throws XlException {
        // A null passed to the constructor, or a connection lost through deserialization, ends
        // here with NoConnectionAvailable before any request is created.
        if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // A new XlRequest is created on each call to send().
        XlRequest l_Request = m_Connection.createRequest();

        // The service path and the operation name ActivateUser are fixed here, and the operation
        // name matches the element name that pack() writes. The reply constructor unpacks the
        // returned parser immediately, so an unpacking failure also surfaces from send() as an
        // XlException.
        return (new ApplicationControl_ActivateUserReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ActivateUser")));
    }

    /**
     * Execute request at service
     * @param p_Connection Connection to be used.
     * @return Reply
     * @throws XlException
     */
    public ApplicationControl_ActivateUserReply send(XlConnection p_Connection)  throws XlException {
        // The given connection replaces the stored one and stays set afterwards, so a later send()
        // without an argument reuses it. Passing null leads to NoConnectionAvailable.
        m_Connection = p_Connection;

        return send();
    }

    /** Set member values to default */
    public void reset() {
        // Clears only the message fields and keeps the connection, so the object can be filled
        // again and resent over the same connection.
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_DeviceModelName = null;
        m_DeviceName = null;
        m_DevicePushNotificationToken = null;
        m_DeviceType = null;
        m_UserCode = null;
        m_UserPassword = null;
        m_UserPasswordMode = null;
    }

    public void pack(XmlSerializer p_Output) throws XlException {
        // Any exception from the serializer, including I/O errors, is wrapped as PackingFailed, so
        // callers only have to handle XlException.
        try {
            p_Output.startTag("", "ActivateUser");

            // One attribute is written per field, in this fixed order, and fields that are still
            // null are passed on too. How a null is written is left to packAttribute.
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceModelName", m_DeviceModelName);
            XlSerializationSupport.packAttribute(p_Output, "DeviceName", m_DeviceName);
            XlSerializationSupport.packAttribute(p_Output, "DevicePushNotificationToken", m_DevicePushNotificationToken);
            XlSerializationSupport.packAttribute(p_Output, "DeviceType", m_DeviceType);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
            XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);

            p_Output.endTag("", "ActivateUser");

       } catch(Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    public boolean isNullApplicationCode() {
        return m_ApplicationCode == null;
    }

    /**
     * Throws ElementIsNull, naming the field, instead of returning null. When a value may be
     * absent, call isNullApplicationCode() first. All the other getters in this class follow the
     * same rule.
     */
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

    public boolean isNullDeviceCode() {
        return m_DeviceCode == null;
    }

    public String getDeviceCode() throws XlException {
        if (m_DeviceCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        }

        return m_DeviceCode;
    }

    public void setDeviceCode(String p_Value) {
      m_DeviceCode = p_Value;
    }

    public void resetDeviceCode() {
        m_DeviceCode = null;
    }

    public boolean isNullDeviceModelName() {
        return m_DeviceModelName == null;
    }

    public String getDeviceModelName() throws XlException {
        if (m_DeviceModelName == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceModelName");
        }

        return m_DeviceModelName;
    }

    public void setDeviceModelName(String p_Value) {
      m_DeviceModelName = p_Value;
    }

    public void resetDeviceModelName() {
        m_DeviceModelName = null;
    }

    public boolean isNullDeviceName() {
        return m_DeviceName == null;
    }

    public String getDeviceName() throws XlException {
        if (m_DeviceName == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceName");
        }

        return m_DeviceName;
    }

    public void setDeviceName(String p_Value) {
      m_DeviceName = p_Value;
    }

    public void resetDeviceName() {
        m_DeviceName = null;
    }

    public boolean isNullDevicePushNotificationToken() {
        return m_DevicePushNotificationToken == null;
    }

    public String getDevicePushNotificationToken() throws XlException {
        if (m_DevicePushNotificationToken == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DevicePushNotificationToken");
        }

        return m_DevicePushNotificationToken;
    }

    public void setDevicePushNotificationToken(String p_Value) {
      m_DevicePushNotificationToken = p_Value;
    }

    public void resetDevicePushNotificationToken() {
        m_DevicePushNotificationToken = null;
    }

    public boolean isNullDeviceType() {
        return m_DeviceType == null;
    }

    /**
     * The stored text is converted back with DeviceType.fromString on every call. The result is
     * whatever fromString makes of the text saved by setDeviceType.
     */
    public DeviceType getDeviceType() throws XlException {
        if (m_DeviceType == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceType");
        }

        return DeviceType.fromString(m_DeviceType);
    }

    /**
     * Stores the text of the enum's getValue() rather than the enum itself. p_Value must not be
     * null, because getValue() is called on it; use resetDeviceType() to clear the field.
     */
    public void setDeviceType(DeviceType p_Value) {
        m_DeviceType = p_Value.getValue().toString();
    }

    public void resetDeviceType() {
      m_DeviceType = null;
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

    /**
     * Same rule as setDeviceType: the text of getValue() is stored, and a null argument fails on
     * the getValue() call, so resetUserPasswordMode() is the way to clear the field.
     */
    public void setUserPasswordMode(UserPasswordMode p_Value) {
        m_UserPasswordMode = p_Value.getValue().toString();
    }

    public void resetUserPasswordMode() {
      m_UserPasswordMode = null;
    }
}
