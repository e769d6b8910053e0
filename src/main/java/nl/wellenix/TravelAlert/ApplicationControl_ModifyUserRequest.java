/*
 * Holds the optional fields of a user-modification call as text and sends them over an
 * XlConnection as the ModifyUser operation of the ApplicationControl service. Callers fill fields
 * through the setters and then call send(). send() creates an XlRequest from the stored
 * connection, passes this object, which offers pack through IXlMessageRequest, to
 * postServiceRequest, and wraps the result in ApplicationControl_ModifyUserReply. Every field
 * starts null and stays null until set; the getters throw ElementIsNull for an unset field, so
 * isNull checks come first. The birth date and the gender are kept as text and converted on each
 * get and set.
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

public class ApplicationControl_ModifyUserRequest implements IXlMessageRequest, Serializable {

    /**
     * Each field holds the exact text sent for its element, and null means not set; pack still
     * hands a null field to the serialization helper.
     */
    private String m_ApplicationCode = null;
    private String m_CountryCode = null;
    private String m_UserBirthDate = null;
    private String m_UserCode = null;
    private String m_UserDisplayName = null;
    private String m_UserEMailAddress = null;
    private String m_UserFamilyName = null;
    private String m_UserGender = null;
    private String m_UserGivenName = null;
    private String m_UserInitials = null;
    private String m_UserInsertions = null;

    /**
     * Transient, so a deserialized instance comes back with no connection, and send() fails with
     * NoConnectionAvailable until send(XlConnection) provides one.
     */
    private transient XlConnection m_Connection;

    public ApplicationControl_ModifyUserRequest(XlConnection p_Connection) {
        this.m_Connection = p_Connection;
    }

    /**
     * Fails before any request is built when no connection is set. The result of
     * postServiceRequest goes straight into the reply constructor, so a failure while posting or
     * building the reply surfaces as an XlException from this call.
     */
    public ApplicationControl_ModifyUserReply send() throws XlException {
        if (this.m_Connection == null) {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        XlRequest l_Request = this.m_Connection.createRequest();
        return new ApplicationControl_ModifyUserReply(l_Request.postServiceRequest(this,"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl","ModifyUser"));
    }

    /**
     * Replaces the stored connection before sending, so later calls to send() without an argument
     * reuse it; passing null makes this call fail with NoConnectionAvailable.
     */
    public ApplicationControl_ModifyUserReply send(XlConnection p_Connection) throws XlException {
        this.m_Connection = p_Connection;
        return this.send();
    }

    /**
     * Clears every field but keeps the connection, so the same object can be refilled and sent
     * again.
     */
    public void reset() {
        this.m_ApplicationCode = null;
        this.m_CountryCode = null;
        this.m_UserBirthDate = null;
        this.m_UserCode = null;
        this.m_UserDisplayName = null;
        this.m_UserEMailAddress = null;
        this.m_UserFamilyName = null;
        this.m_UserGender = null;
        this.m_UserGivenName = null;
        this.m_UserInitials = null;
        this.m_UserInsertions = null;
    }

    /**
     * Writes a ModifyUser element and passes all eleven fields to packAttribute in a fixed order,
     * null ones included; how a null is written is left to that helper. Any exception, from the
     * serializer or the helper, is wrapped as PackingFailed, so callers see a single error type.
     */
    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            p_Output.startTag("","ModifyUser");
        XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",this.m_ApplicationCode);
        XlSerializationSupport.packAttribute(p_Output,"CountryCode",this.m_CountryCode);
        XlSerializationSupport.packAttribute(p_Output,"UserBirthDate",this.m_UserBirthDate);
        XlSerializationSupport.packAttribute(p_Output,"UserCode",this.m_UserCode);
        XlSerializationSupport.packAttribute(p_Output,"UserDisplayName",this.m_UserDisplayName);
        XlSerializationSupport.packAttribute(p_Output,"UserEMailAddress",this.m_UserEMailAddress);
        XlSerializationSupport.packAttribute(p_Output,"UserFamilyName",this.m_UserFamilyName);
        XlSerializationSupport.packAttribute(p_Output,"UserGender",this.m_UserGender);
        XlSerializationSupport.packAttribute(p_Output,"UserGivenName",this.m_UserGivenName);
        XlSerializationSupport.packAttribute(p_Output,"UserInitials",this.m_UserInitials);
        XlSerializationSupport.packAttribute(p_Output,"UserInsertions",this.m_UserInsertions);
            p_Output.endTag("","ModifyUser");
        } catch (Exception p_Exception) {
            throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
        }
    }

    /**
     * Each field follows the same pattern: isNull tests for unset, get throws ElementIsNull naming
     * the field when unset, set stores the value as given, and reset puts null back.
     */
    public boolean isNullApplicationCode() { return (this.m_ApplicationCode == null); }
    public String getApplicationCode() throws XlException {
        if (this.m_ApplicationCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
        }
        return this.m_ApplicationCode;
    }
    public void setApplicationCode(String p_Value) { this.m_ApplicationCode = p_Value; }
    public void resetApplicationCode() { this.m_ApplicationCode = null; }

    public boolean isNullCountryCode() { return (this.m_CountryCode == null); }
    public String getCountryCode() throws XlException {
        if (this.m_CountryCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"CountryCode");
        }
        return this.m_CountryCode;
    }
    public void setCountryCode(String p_Value) { this.m_CountryCode = p_Value; }
    public void resetCountryCode() { this.m_CountryCode = null; }

    public boolean isNullUserBirthDate() { return (this.m_UserBirthDate == null); }
    /**
     * Parses the stored text with pattern yyyy/MM/dd in the default time zone, using a new
     * formatter on each call so no SimpleDateFormat is shared between threads.
     * DateFormat.parse(String) may stop before the end of the text, so characters after a valid
     * date are ignored. Text that does not start with a date becomes InvalidDateTimeValue carrying
     * the raw string.
     */
    public Date getUserBirthDate() throws XlException {
        if (this.m_UserBirthDate == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserBirthDate");
        }
        try {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            return l_Format.parse(this.m_UserBirthDate);
        } catch (Exception e) {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,this.m_UserBirthDate);
        }
    }
    /**
     * Stores only year, month and day, so any time of day in p_Value is dropped; reading the value
     * back gives midnight of that day in the default time zone. p_Value must not be null.
     */
    public void setUserBirthDate(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
        this.m_UserBirthDate = l_Format.format(p_Value);
    }
    public void resetUserBirthDate() { this.m_UserBirthDate = null; }

    public boolean isNullUserCode() { return (this.m_UserCode == null); }
    public String getUserCode() throws XlException {
        if (this.m_UserCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserCode");
        }
        return this.m_UserCode;
    }
    public void setUserCode(String p_Value) { this.m_UserCode = p_Value; }
    public void resetUserCode() { this.m_UserCode = null; }

    public boolean isNullUserDisplayName() { return (this.m_UserDisplayName == null); }
    public String getUserDisplayName() throws XlException {
        if (this.m_UserDisplayName == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserDisplayName");
        }
        return this.m_UserDisplayName;
    }
    public void setUserDisplayName(String p_Value) { this.m_UserDisplayName = p_Value; }
    public void resetUserDisplayName() { this.m_UserDisplayName = null; }

    public boolean isNullUserEMailAddress() { return (this.m_UserEMailAddress == null); }
    public String getUserEMailAddress() throws XlException {
        if (this.m_UserEMailAddress == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserEMailAddress");
        }
        return this.m_UserEMailAddress;
    }
    public void setUserEMailAddress(String p_Value) { this.m_UserEMailAddress = p_Value; }
    public void resetUserEMailAddress() { this.m_UserEMailAddress = null; }

    public boolean isNullUserFamilyName() { return (this.m_UserFamilyName == null); }
    public String getUserFamilyName() throws XlException {
        if (this.m_UserFamilyName == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserFamilyName");
        }
        return this.m_UserFamilyName;
    }
    public void setUserFamilyName(String p_Value) { this.m_UserFamilyName = p_Value; }
    public void resetUserFamilyName() { this.m_UserFamilyName = null; }

    public boolean isNullUserGender() { return (this.m_UserGender == null); }
    /**
     * The stored text is turned back into an enum by UserGender.fromString, so it has to match
     * what setUserGender writes.
     */
    public UserGender getUserGender() throws XlException {
        if (this.m_UserGender == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserGender");
        }
        return UserGender.fromString(this.m_UserGender);
    }
    /**
     * Stores the text of the enum's value rather than its name. p_Value must not be null;
     * resetUserGender is the way to clear the field.
     */
    public void setUserGender(UserGender p_Value) { this.m_UserGender = p_Value.getValue().toString(); }
    public void resetUserGender() { this.m_UserGender = null; }

    public boolean isNullUserGivenName() { return (this.m_UserGivenName == null); }
    public String getUserGivenName() throws XlException {
        if (this.m_UserGivenName == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserGivenName");
        }
        return this.m_UserGivenName;
    }
    public void setUserGivenName(String p_Value) { this.m_UserGivenName = p_Value; }
    public void resetUserGivenName() { this.m_UserGivenName = null; }

    public boolean isNullUserInitials() { return (this.m_UserInitials == null); }
    public String getUserInitials() throws XlException {
        if (this.m_UserInitials == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserInitials");
        }
        return this.m_UserInitials;
    }
    public void setUserInitials(String p_Value) { this.m_UserInitials = p_Value; }
    public void resetUserInitials() { this.m_UserInitials = null; }

    public boolean isNullUserInsertions() { return (this.m_UserInsertions == null); }
    public String getUserInsertions() throws XlException {
        if (this.m_UserInsertions == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull,"UserInsertions");
        }
        return this.m_UserInsertions;
    }
    public void setUserInsertions(String p_Value) { this.m_UserInsertions = p_Value; }
    public void resetUserInsertions() { this.m_UserInsertions = null; }

}
