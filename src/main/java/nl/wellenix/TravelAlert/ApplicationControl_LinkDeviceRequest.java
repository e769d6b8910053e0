/*
 * Builds the LinkDevice request and sends it, carrying eight string fields that describe an
 * application, a device and a user. A caller sets the fields it needs and calls send(). send posts
 * this object to the ApplicationControl service under the operation name LinkDevice and builds the
 * reply from the returned parser. pack writes all eight fields in a fixed order inside a
 * LinkDevice element. The device type is stored as text and converted to and from the DeviceType
 * enum in its getter and setter. reset nulls every field but keeps the connection.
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

//LinkDevice
public class ApplicationControl_LinkDeviceRequest implements IXlMessageRequest, Serializable
{
    // Private members.
    private String m_ApplicationCode = null;
    /**
     * All message fields start as null, which is the unset state tested by the isNull methods and
     * restored by reset and the per-field reset methods.
     */
    private String m_DeviceCode = null;
    private String m_DeviceModelName = null;
    private String m_DeviceName = null;
    /**
     * The push notification token is a plain string, written out by pack like the other fields.
     */
    private String m_DevicePushNotificationToken = null;
    /**
     * Holds the text form of a DeviceType value so that pack can write it as a string;
     * getDeviceType turns it back into the enum.
     */
    private String m_DeviceType = null;
    /**
     * The user code and the user password are sent together with the device details in a single
     * LinkDevice message.
     */
    private String m_UserCode = null;
    private String m_UserPassword = null;

    /**
     * Not serialized, so after deserialization this is null and only send(XlConnection) can
     * restore a usable connection.
     */
    private transient XlConnection m_Connection;

    // Constructor.
    public ApplicationControl_LinkDeviceRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_LinkDeviceReply send() throws XlException
    {
        // With no connection, send throws NoConnectionAvailable at once rather than failing inside
        // createRequest.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        // Each send builds its own XlRequest from the connection, so nothing from an earlier send
        // is carried over.
        XlRequest l_Request = m_Connection.createRequest();
        // The path and the operation name LinkDevice select the server handler; the parser
        // returned by the post is unpacked by the LinkDeviceReply constructor before send returns.
        return new ApplicationControl_LinkDeviceReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "LinkDevice"));
    }

    // Send method (to send request and receive reply).
    public ApplicationControl_LinkDeviceReply send(XlConnection p_Connection) throws XlException
    {
        // Stores the connection first and then delegates to send(), so that connection is also
        // used by later sends with no argument.
        m_Connection = p_Connection;
        return send();
    }

    // Reset message to initial state.
    public void reset()
    {
        // Only the eight message fields are cleared; the connection survives so the object can be
        // filled again and resent.
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_DeviceModelName = null;
        m_DeviceName = null;
        m_DevicePushNotificationToken = null;
        m_DeviceType = null;
        m_UserCode = null;
        m_UserPassword = null;
    }

    // Pack message to XML.
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            // The element name LinkDevice matches the operation name used in send, and the field
            // order below is the order written to the XML.
            p_Output.startTag("", "LinkDevice");
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceModelName", m_DeviceModelName);
            XlSerializationSupport.packAttribute(p_Output, "DeviceName", m_DeviceName);
            XlSerializationSupport.packAttribute(p_Output, "DevicePushNotificationToken", m_DevicePushNotificationToken);
            // The device type goes out as its stored string, not as the enum object.
            XlSerializationSupport.packAttribute(p_Output, "DeviceType", m_DeviceType);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
            p_Output.endTag("", "LinkDevice");
        }
        catch (Exception p_Exception)
        {
            // Any exception raised while writing becomes PackingFailed, with the cause kept for
            // diagnosis.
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
            // Reading an unset field throws ElementIsNull with the field name, so callers check
            // isNullApplicationCode when the value is optional.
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

    // DeviceModelName property member.
    public boolean isNullDeviceModelName()
    {
        return m_DeviceModelName == null;
    }
    public String getDeviceModelName() throws XlException
    {
        if (m_DeviceModelName == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceModelName");
        }
        return m_DeviceModelName;
    }
    public void setDeviceModelName(String p_Value)
    {
        m_DeviceModelName = p_Value;
    }
    public void resetDeviceModelName()
    {
        m_DeviceModelName = null;
    }

    // DeviceName property member.
    public boolean isNullDeviceName()
    {
        return m_DeviceName == null;
    }
    public String getDeviceName() throws XlException
    {
        if (m_DeviceName == null)
        {
            // The same rule holds for each getter: an unset field throws instead of returning
            // null.
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceName");
        }
        return m_DeviceName;
    }
    public void setDeviceName(String p_Value)
    {
        m_DeviceName = p_Value;
    }
    public void resetDeviceName()
    {
        m_DeviceName = null;
    }

    // DevicePushNotificationToken property member.
    public boolean isNullDevicePushNotificationToken()
    {
        return m_DevicePushNotificationToken == null;
    }
    public String getDevicePushNotificationToken() throws XlException
    {
        if (m_DevicePushNotificationToken == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DevicePushNotificationToken");
        }
        return m_DevicePushNotificationToken;
    }
    public void setDevicePushNotificationToken(String p_Value)
    {
        m_DevicePushNotificationToken = p_Value;
    }
    public void resetDevicePushNotificationToken()
    {
        m_DevicePushNotificationToken = null;
    }

    // DeviceType property member.
    public boolean isNullDeviceType()
    {
        return m_DeviceType == null;
    }
    public DeviceType getDeviceType() throws XlException
    {
        if (m_DeviceType == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceType");
        }
        // The null check above ensures fromString only ever receives a value that a setter stored.
        return DeviceType.fromString(m_DeviceType);
    }
    public void setDeviceType(DeviceType p_Value)
    {
        // Calls getValue on the argument, so passing null throws NullPointerException; to clear
        // the field, call resetDeviceType.
        m_DeviceType = p_Value.getValue().toString();
    }
    public void resetDeviceType()
    {
        m_DeviceType = null;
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
        m_UserCode = null;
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
            // An unset password is reported by name, in the same way as every other field.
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
}
