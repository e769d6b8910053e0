/*
 * Builds and sends the request that registers a user and a device with the application-control
 * service. A caller creates it with a connection and fills fields through the setters. It then
 * calls send(), which gets an XlRequest from the connection and passes this object to
 * postServiceRequest together with the service path and the RegisterUser operation name. The
 * result of that call goes straight into an ApplicationControl_RegisterUserReply. pack() writes
 * the fields as one RegisterUser element. Every field is kept as a nullable string, with null
 * meaning not set, and the typed setters and getters convert dates and enum values to and from
 * that text. reset() clears the fields but keeps the connection, so one object can be refilled and
 * sent again.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
 * Request message for the RegisterUser operation. It implements IXlMessageRequest so it can be
 * posted, and Serializable so a filled-in request can be stored, though its connection is not
 * carried across serialization.
 */
@SuppressWarnings("unused")
public class ApplicationControl_RegisterUserRequest implements IXlMessageRequest, Serializable
{
    // Construction
    public ApplicationControl_RegisterUserRequest(XlConnection p_Connection)
    {
        // The connection may be null here. It is only checked when send() runs, so it can also be
        // supplied later through send(XlConnection).
        m_Connection = p_Connection;
    }

    // Messaging
    public ApplicationControl_RegisterUserReply send() throws XlException
    {
        // Fails before any request is created. A deserialized object also ends up here, because
        // m_Connection is transient and comes back null.
        if (m_Connection == null)
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // Each call to send asks the connection for a request object and posts through that
        // object.
        XlRequest l_Request = m_Connection.createRequest();

        // The path names the ApplicationControl service and the second argument selects its
        // RegisterUser operation. The value returned by postServiceRequest is handed straight to
        // the reply constructor, so exceptions from posting or from building the reply leave
        // send() as they are thrown.
        return new ApplicationControl_RegisterUserReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "RegisterUser"));
    }

    public ApplicationControl_RegisterUserReply send(XlConnection p_Connection) throws XlException
    {
        // Replaces the stored connection for good, so later calls to send() without an argument
        // reuse it. Passing null here makes the following send() throw NoConnectionAvailable.
        m_Connection = p_Connection;
        return send();
    }

    // Mutators
    public void reset()
    {
        // Returns every request field to not set. m_Connection is left untouched, so the object
        // can be refilled and sent again on the same connection.
        m_ApplicationCode = null;
        m_ConfigurationName = null;
        m_CountryCode = null;
        m_DeviceCode = null;
        m_DeviceModelName = null;
        m_DeviceName = null;
        m_DevicePushNotificationToken = null;
        m_DeviceType = null;
        m_UserAssociationToken = null;
        m_UserBirthDate = null;
        m_UserCode = null;
        m_UserDisplayName = null;
        m_UserEMailAddress = null;
        m_UserFamilyName = null;
        m_UserGender = null;
        m_UserGivenName = null;
        m_UserInitials = null;
        m_UserInsertions = null;
        m_UserPassword = null;
        m_UserPasswordMode = null;
        m_UserPicture = null;
    }

    // IXlMessageRequest
    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            // All fields go under a single RegisterUser tag with an empty namespace, and the tag
            // name matches the operation name that send() posts.
            p_Output.startTag("", "RegisterUser");

            // Each field is handed to packAttribute under its own name, in this fixed order. Unset
            // fields are passed as null. Enum and date fields are already text at this point, in
            // the form their setters stored.
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "ConfigurationName", m_ConfigurationName);
            XlSerializationSupport.packAttribute(p_Output, "CountryCode", m_CountryCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceModelName", m_DeviceModelName);
            XlSerializationSupport.packAttribute(p_Output, "DeviceName", m_DeviceName);
            XlSerializationSupport.packAttribute(p_Output, "DevicePushNotificationToken", m_DevicePushNotificationToken);
            XlSerializationSupport.packAttribute(p_Output, "DeviceType", m_DeviceType);
            XlSerializationSupport.packAttribute(p_Output, "UserAssociationToken", m_UserAssociationToken);
            // The birth date goes out as the yyyy/MM/dd text that setUserBirthDate produced, not
            // as a Date.
            XlSerializationSupport.packAttribute(p_Output, "UserBirthDate", m_UserBirthDate);
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
            XlSerializationSupport.packAttribute(p_Output, "UserDisplayName", m_UserDisplayName);
            XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress);
            XlSerializationSupport.packAttribute(p_Output, "UserFamilyName", m_UserFamilyName);
            XlSerializationSupport.packAttribute(p_Output, "UserGender", m_UserGender);
            XlSerializationSupport.packAttribute(p_Output, "UserGivenName", m_UserGivenName);
            XlSerializationSupport.packAttribute(p_Output, "UserInitials", m_UserInitials);
            XlSerializationSupport.packAttribute(p_Output, "UserInsertions", m_UserInsertions);
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
            XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);
            XlSerializationSupport.packAttribute(p_Output, "UserPicture", m_UserPicture);

            // The closing tag must repeat the namespace and name of the start tag above, or the
            // serializer rejects it.
            p_Output.endTag("", "RegisterUser");
        }
        catch (Exception p_Exception)
        {
            // Any failure from the serializer or the helper, checked or unchecked, is wrapped as
            // PackingFailed with the original kept as cause, so callers only need to handle
            // XlException.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    // Accessors
    public boolean isNullApplicationCode()
    {
        // Lets callers test a field before calling its getter, because the getter throws rather
        // than returning null. Every field in this class has the same isNull, get, set and reset
        // group.
        return m_ApplicationCode == null;
    }

    public String getApplicationCode() throws XlException
    {
        // An unset field is reported as ElementIsNull carrying the field name. Every getter in
        // this class follows this pattern.
        if (m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

        return m_ApplicationCode;
    }

    public void setApplicationCode(String p_Value)
    {
        // For the plain string fields, passing null here has the same effect as
        // resetApplicationCode().
        m_ApplicationCode = p_Value;
    }

    public void resetApplicationCode()
    {
        m_ApplicationCode = null;
    }

    public boolean isNullConfigurationName()
    {
        return m_ConfigurationName == null;
    }

    public String getConfigurationName() throws XlException
    {
        if (m_ConfigurationName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ConfigurationName");

        return m_ConfigurationName;
    }

    public void setConfigurationName(String p_Value)
    {
        m_ConfigurationName = p_Value;
    }

    public void resetConfigurationName()
    {
        m_ConfigurationName = null;
    }

    public boolean isNullCountryCode()
    {
        return m_CountryCode == null;
    }

    public String getCountryCode() throws XlException
    {
        if (m_CountryCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "CountryCode");

        return m_CountryCode;
    }

    public void setCountryCode(String p_Value)
    {
        m_CountryCode = p_Value;
    }

    public void resetCountryCode()
    {
        m_CountryCode = null;
    }

    public boolean isNullDeviceCode()
    {
        return m_DeviceCode == null;
    }

    public String getDeviceCode() throws XlException
    {
        if (m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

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

    public boolean isNullDeviceModelName()
    {
        return m_DeviceModelName == null;
    }

    public String getDeviceModelName() throws XlException
    {
        if (m_DeviceModelName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceModelName");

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

    public boolean isNullDeviceName()
    {
        return m_DeviceName == null;
    }

    public String getDeviceName() throws XlException
    {
        if (m_DeviceName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceName");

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

    public boolean isNullDevicePushNotificationToken()
    {
        return m_DevicePushNotificationToken == null;
    }

    public String getDevicePushNotificationToken() throws XlException
    {
        if (m_DevicePushNotificationToken == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DevicePushNotificationToken");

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

    public boolean isNullDeviceType()
    {
        return m_DeviceType == null;
    }

    public DeviceType getDeviceType() throws XlException
    {
        // Only the null case is checked here. Turning the stored text back into an enum is left to
        // DeviceType.fromString.
        if (m_DeviceType == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceType");

        return DeviceType.fromString(m_DeviceType);
    }

    public void setDeviceType(DeviceType p_Value)
    {
        // Stores the string form of the enum's value. p_Value must not be null, since getValue()
        // is called on it at once, so use resetDeviceType() to clear the field.
        m_DeviceType = p_Value.getValue().toString();
    }

    public void resetDeviceType()
    {
        m_DeviceType = null;
    }

    public boolean isNullUserAssociationToken()
    {
        return m_UserAssociationToken == null;
    }

    public String getUserAssociationToken() throws XlException
    {
        if (m_UserAssociationToken == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserAssociationToken");

        return m_UserAssociationToken;
    }

    public void setUserAssociationToken(String p_Value)
    {
        m_UserAssociationToken = p_Value;
    }

    public void resetUserAssociationToken()
    {
        m_UserAssociationToken = null;
    }

    public boolean isNullUserBirthDate()
    {
        return m_UserBirthDate == null;
    }

    public Date getUserBirthDate() throws XlException
    {
        // Unset is reported the same way as for the other fields, before any parsing is tried.
        if (m_UserBirthDate == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserBirthDate");

        try
        {
            // A new SimpleDateFormat is built on each call with a four-digit year, a two-digit
            // month and a two-digit day separated by slashes. It reads in the default time zone,
            // so the Date returned is local midnight of that day.
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            // parse reads from the start of the string and may ignore trailing text. The format is
            // lenient by default, so a month of 13 rolls over into January of the next year
            // instead of failing.
            return l_Format.parse(m_UserBirthDate);
        }
        catch (Exception e)
        {
            // Parse errors become InvalidDateTimeValue carrying the stored text, and the original
            // exception is not attached.
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_UserBirthDate);
        }
    }

    public void setUserBirthDate(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
        // Only year, month and day in the default time zone are kept, so the time of day is
        // dropped. A later getUserBirthDate returns local midnight of that day, not the Date
        // passed in. A null p_Value makes format() throw rather than clear the field.
        m_UserBirthDate = l_Format.format(p_Value);
    }


    public void resetUserBirthDate()
    {
        m_UserBirthDate = null;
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

    public boolean isNullUserDisplayName()
    {
        return m_UserDisplayName == null;
    }

    public String getUserDisplayName() throws XlException
    {
        if (m_UserDisplayName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserDisplayName");

        return m_UserDisplayName;
    }

    public void setUserDisplayName(String p_Value)
    {
        m_UserDisplayName = p_Value;
    }

    public void resetUserDisplayName()
    {
        m_UserDisplayName = null;
    }

    public boolean isNullUserEMailAddress()
    {
        return m_UserEMailAddress == null;
    }

    public String getUserEMailAddress() throws XlException
    {
        if (m_UserEMailAddress == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");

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

    public boolean isNullUserFamilyName()
    {
        return m_UserFamilyName == null;
    }

    public String getUserFamilyName() throws XlException
    {
        if (m_UserFamilyName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserFamilyName");

        return m_UserFamilyName;
    }

    public void setUserFamilyName(String p_Value)
    {
        m_UserFamilyName = p_Value;
    }

    public void resetUserFamilyName()
    {
        m_UserFamilyName = null;
    }

    public boolean isNullUserGender()
    {
        return m_UserGender == null;
    }

    public UserGender getUserGender() throws XlException
    {
        if (m_UserGender == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserGender");

        // The stored text is converted by UserGender.fromString. This getter only checks for null.
        return UserGender.fromString(m_UserGender);
    }

    public void setUserGender(UserGender p_Value)
    {
        // p_Value must not be null, because getValue() is called on it. Clear the field with
        // resetUserGender().
        m_UserGender = p_Value.getValue().toString();
    }

    public void resetUserGender()
    {
        m_UserGender = null;
    }

    public boolean isNullUserGivenName()
    {
        return m_UserGivenName == null;
    }

    public String getUserGivenName() throws XlException
    {
        if (m_UserGivenName == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserGivenName");

        return m_UserGivenName;
    }

    public void setUserGivenName(String p_Value)
    {
        m_UserGivenName = p_Value;
    }

    public void resetUserGivenName()
    {
        m_UserGivenName = null;
    }

    public boolean isNullUserInitials()
    {
        return m_UserInitials == null;
    }

    public String getUserInitials() throws XlException
    {
        if (m_UserInitials == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserInitials");

        return m_UserInitials;
    }

    public void setUserInitials(String p_Value)
    {
        m_UserInitials = p_Value;
    }

    public void resetUserInitials()
    {
        m_UserInitials = null;
    }

    public boolean isNullUserInsertions()
    {
        return m_UserInsertions == null;
    }

    public String getUserInsertions() throws XlException
    {
        if (m_UserInsertions == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserInsertions");

        return m_UserInsertions;
    }

    public void setUserInsertions(String p_Value)
    {
        m_UserInsertions = p_Value;
    }

    public void resetUserInsertions()
    {
        m_UserInsertions = null;
    }

    public boolean isNullUserPassword()
    {
        return m_UserPassword == null;
    }

    public String getUserPassword() throws XlException
    {
        if (m_UserPassword == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");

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

    public boolean isNullUserPasswordMode()
    {
        return m_UserPasswordMode == null;
    }

    public UserPasswordMode getUserPasswordMode() throws XlException
    {
        if (m_UserPasswordMode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPasswordMode");

        // The stored text is converted by UserPasswordMode.fromString. This getter only checks for
        // null.
        return UserPasswordMode.fromString(m_UserPasswordMode);
    }

    public void setUserPasswordMode(UserPasswordMode p_Value)
    {
        // Same rule as the other enum setters: a null argument fails, so resetUserPasswordMode()
        // is the way to clear the field.
        m_UserPasswordMode = p_Value.getValue().toString();
    }

    public void resetUserPasswordMode()
    {
        m_UserPasswordMode = null;
    }

    public boolean isNullUserPicture()
    {
        return m_UserPicture == null;
    }

    public String getUserPicture() throws XlException
    {
        if (m_UserPicture == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPicture");

        return m_UserPicture;
    }

    public void setUserPicture(String p_Value)
    {
        m_UserPicture = p_Value;
    }

    public void resetUserPicture()
    {
        m_UserPicture = null;
    }

    // Internals
    private String m_ApplicationCode = null;
    private String m_ConfigurationName = null;
    private String m_CountryCode = null;
    private String m_DeviceCode = null;
    private String m_DeviceModelName = null;
    private String m_DeviceName = null;
    private String m_DevicePushNotificationToken = null;
    /**
     * Holds the string form of a DeviceType, not the enum itself. m_UserGender and
     * m_UserPasswordMode are kept the same way, so pack() can write all three directly.
     */
    private String m_DeviceType = null;
    private String m_UserAssociationToken = null;
    /**
     * Holds the birth date as yyyy/MM/dd text, as written by setUserBirthDate.
     */
    private String m_UserBirthDate = null;
    private String m_UserCode = null;
    private String m_UserDisplayName = null;
    private String m_UserEMailAddress = null;
    private String m_UserFamilyName = null;
    private String m_UserGender = null;
    private String m_UserGivenName = null;
    private String m_UserInitials = null;
    private String m_UserInsertions = null;
    private String m_UserPassword = null;
    private String m_UserPasswordMode = null;
    private String m_UserPicture = null;

    /**
     * Java serialization skips this transient field, so a deserialized request has no connection
     * until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;
}
