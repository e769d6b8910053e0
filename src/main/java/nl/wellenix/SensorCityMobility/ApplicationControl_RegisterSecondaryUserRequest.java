/*
 * Builds and sends a request that registers a secondary user under a primary user code. The caller
 * constructs it with a connection, or passes one later to send, fills fields through the setters,
 * then calls send. send creates a request from the connection and posts this object to the service
 * path with the operation "RegisterSecondaryUser", and the reply object is built from what that
 * post returns. pack writes all fields into one RegisterSecondaryUser element. Enum and date
 * fields are held as text and converted on each get and set, so getters can throw when a value is
 * unset or cannot be converted.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_RegisterSecondaryUserRequest implements IXlMessageRequest, Serializable {

    // Class variables
    private String m_PrimaryUserCode = null;
    /**
     * Never null: it starts empty, reset clears it in place, and getProfiles hands out this same
     * list, so callers add profiles through it. Profile is a non-static inner class, so a new one
     * needs an enclosing request, as in request.new Profile().
     */
    private ArrayList<Profile> m_Profiles = new ArrayList<Profile>();
    /**
     * Holds the text of the enum's getValue(), not the enum itself; getRegistrationSource turns it
     * back through RegistrationSource.fromString on every call.
     */
    private String m_RegistrationSource = null;
    /**
     * Held in "yyyy/MM/dd" form; a Date for 5 March 1990 is stored as "1990/03/05".
     */
    private String m_UserBirthDate = null;
    private String m_UserCode = null;
    private String m_UserEMailAddress = null;
    private String m_UserFamilyName = null;
    private String m_UserGender = null;
    private String m_UserGivenName = null;
    private String m_UserInitials = null;
    private String m_UserInsertions = null;
    private String m_UserMobilePhoneNumber = null;
    private String m_UserPassword = null;
    private String m_UserPhoneNumber = null;

    // Class variables
    private transient XlConnection m_Connection;

    /**
     * The connection may be null here; that is only checked when send() runs.
     */
    public ApplicationControl_RegisterSecondaryUserRequest(XlConnection p_Connection) { m_Connection = p_Connection; }

    public ApplicationControl_RegisterSecondaryUserReply send() throws XlException {
        // Turns a missing connection into NoConnectionAvailable before createRequest could be
        // called on null.
        if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // Initialize
        XlRequest l_Request = m_Connection.createRequest();

        // Send request and return reply
        return new ApplicationControl_RegisterSecondaryUserReply(l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "RegisterSecondaryUser"));
    }

    /**
     * Keeps the given connection, so later calls to the no-argument send() also use it.
     */
    public ApplicationControl_RegisterSecondaryUserReply send(XlConnection p_Connection) throws XlException {
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Clears every data field but leaves the connection in place, so the same object can be
     * refilled and sent again on it.
     */
    public void reset() {
        m_PrimaryUserCode = null;
        m_Profiles.clear();
        m_RegistrationSource = null;
        m_UserBirthDate = null;
        m_UserCode = null;
        m_UserEMailAddress = null;
        m_UserFamilyName = null;
        m_UserGender = null;
        m_UserGivenName = null;
        m_UserInitials = null;
        m_UserInsertions = null;
        m_UserMobilePhoneNumber = null;
        m_UserPassword = null;
        m_UserPhoneNumber = null;
    }

    /**
     * Any exception raised while writing, whether from the serializer or from a profile, reaches
     * the caller as an XlException with PackingFailed.
     */
    public void pack(XmlSerializer p_Output) throws XlException {
        try {
            p_Output.startTag("", "RegisterSecondaryUser");
            XlSerializationSupport.packAttribute(p_Output, "PrimaryUserCode", m_PrimaryUserCode );
            // The Profiles wrapper is written only when the list has entries. Each profile is then
            // written as a child that is also named "Profiles", so two profiles give a Profiles
            // element holding two Profiles children.
            if(m_Profiles.size() > 0){
                p_Output.startTag("", "Profiles");
                for (Profile profile : m_Profiles) {
                    profile.pack(p_Output, "Profiles");
                }
                p_Output.endTag("", "Profiles");
            }
            XlSerializationSupport.packAttribute(p_Output, "RegistrationSource", m_RegistrationSource );
            XlSerializationSupport.packAttribute(p_Output, "UserBirthDate", m_UserBirthDate );
            XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode );
            XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress );
            XlSerializationSupport.packAttribute(p_Output, "UserFamilyName", m_UserFamilyName );
            XlSerializationSupport.packAttribute(p_Output, "UserGender", m_UserGender );
            XlSerializationSupport.packAttribute(p_Output, "UserGivenName", m_UserGivenName );
            XlSerializationSupport.packAttribute(p_Output, "UserInitials", m_UserInitials );
            XlSerializationSupport.packAttribute(p_Output, "UserInsertions", m_UserInsertions );
            XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneNumber", m_UserMobilePhoneNumber );
            XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword );
            XlSerializationSupport.packAttribute(p_Output, "UserPhoneNumber", m_UserPhoneNumber );
            p_Output.endTag("", "RegisterSecondaryUser");
        } catch(Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed); }
    }
    
    public boolean isNullPrimaryUserCode() { return m_PrimaryUserCode == null; }
    /**
     * Getters throw ElementIsNull, carrying the field name, instead of returning null; call the
     * matching isNull method first when a field may be unset.
     */
    public String getPrimaryUserCode() throws XlException { if (m_PrimaryUserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "PrimaryUserCode"); return m_PrimaryUserCode; }
    public void setPrimaryUserCode(String p_Value) { m_PrimaryUserCode = p_Value; }
    public void resetPrimaryUserCode() { m_PrimaryUserCode = null; }
    /**
     * Returns the stored list itself, so changes made through it go straight into the next pack.
     */
    public ArrayList<Profile> getProfiles() { return m_Profiles; }
    public boolean isNullRegistrationSource() { return m_RegistrationSource == null; }
    /**
     * The stored text is converted again on each call, so the result is whatever
     * RegistrationSource.fromString gives for that text.
     */
    public RegistrationSource getRegistrationSource() throws XlException { if (m_RegistrationSource == null) throw new XlException(XlGenericExceptions.ElementIsNull, "RegistrationSource"); return RegistrationSource.fromString(m_RegistrationSource); }
    /**
     * A null argument throws NullPointerException on p_Value.getValue(); use
     * resetRegistrationSource to clear the field.
     */
    public void setRegistrationSource(RegistrationSource p_Value) { m_RegistrationSource = p_Value.getValue().toString(); }
    public void resetRegistrationSource() { m_RegistrationSource = null; }
    public boolean isNullUserBirthDate() { return m_UserBirthDate == null; }
    public Date getUserBirthDate() throws XlException {
        if (m_UserBirthDate == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserBirthDate");
        // A new SimpleDateFormat is made on each call. Text that does not follow the pattern, such
        // as "05-03-1990", fails to parse and is reported as InvalidDateTimeValue together with
        // the stored text.
        try { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd"); return l_Format.parse(m_UserBirthDate); }
        catch(Exception e) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_UserBirthDate); }
    }
    /**
     * Only the calendar date survives, formatted in the default time zone, so any time of day in
     * p_Value is lost. A null p_Value makes format throw.
     */
    public void setUserBirthDate(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd"); m_UserBirthDate = l_Format.format(p_Value); }
    public void resetUserBirthDate() { m_UserBirthDate = null; }
    public boolean isNullUserCode() { return m_UserCode == null; }
    public String getUserCode() throws XlException { if (m_UserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode"); return m_UserCode; }
    public void setUserCode(String p_Value) { m_UserCode = p_Value; }
    public void resetUserCode() { m_UserCode = null; }
    public boolean isNullUserEMailAddress() { return m_UserEMailAddress == null; }
    public String getUserEMailAddress() throws XlException { if (m_UserEMailAddress == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress"); return m_UserEMailAddress; }
    public void setUserEMailAddress(String p_Value) { m_UserEMailAddress = p_Value; }
    public void resetUserEMailAddress() { m_UserEMailAddress = null; }
    public boolean isNullUserFamilyName() { return m_UserFamilyName == null; }
    public String getUserFamilyName() throws XlException { if (m_UserFamilyName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserFamilyName"); return m_UserFamilyName; }
    public void setUserFamilyName(String p_Value) { m_UserFamilyName = p_Value; }
    public void resetUserFamilyName() { m_UserFamilyName = null; }
    public boolean isNullUserGender() { return m_UserGender == null; }
    /**
     * Works like the registration source: the text from getValue() is stored and turned back
     * through UserGender.fromString when read.
     */
    public UserGender getUserGender() throws XlException { if (m_UserGender == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserGender"); return UserGender.fromString(m_UserGender); }
    /**
     * A null argument throws NullPointerException; resetUserGender clears the field instead.
     */
    public void setUserGender(UserGender p_Value) { m_UserGender = p_Value.getValue().toString(); }
    public void resetUserGender() { m_UserGender = null; }
    public boolean isNullUserGivenName() { return m_UserGivenName == null; }
    public String getUserGivenName() throws XlException { if (m_UserGivenName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserGivenName"); return m_UserGivenName; }
    public void setUserGivenName(String p_Value) { m_UserGivenName = p_Value; }
    public void resetUserGivenName() { m_UserGivenName = null; }
    public boolean isNullUserInitials() { return m_UserInitials == null; }
    public String getUserInitials() throws XlException { if (m_UserInitials == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserInitials"); return m_UserInitials; }
    public void setUserInitials(String p_Value) { m_UserInitials = p_Value; }
    public void resetUserInitials() { m_UserInitials = null; }
    public boolean isNullUserInsertions() { return m_UserInsertions == null; }
    public String getUserInsertions() throws XlException { if (m_UserInsertions == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserInsertions"); return m_UserInsertions; }
    public void setUserInsertions(String p_Value) { m_UserInsertions = p_Value; }
    public void resetUserInsertions() { m_UserInsertions = null; }
    public boolean isNullUserMobilePhoneNumber() { return m_UserMobilePhoneNumber == null; }
    public String getUserMobilePhoneNumber() throws XlException { if (m_UserMobilePhoneNumber == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneNumber"); return m_UserMobilePhoneNumber; }
    public void setUserMobilePhoneNumber(String p_Value) { m_UserMobilePhoneNumber = p_Value; }
    public void resetUserMobilePhoneNumber() { m_UserMobilePhoneNumber = null; }
    public boolean isNullUserPassword() { return m_UserPassword == null; }
    public String getUserPassword() throws XlException { if (m_UserPassword == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword"); return m_UserPassword; }
    public void setUserPassword(String p_Value) { m_UserPassword = p_Value; }
    public void resetUserPassword() { m_UserPassword = null; }
    public boolean isNullUserPhoneNumber() { return m_UserPhoneNumber == null; }
    public String getUserPhoneNumber() throws XlException { if (m_UserPhoneNumber == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserPhoneNumber"); return m_UserPhoneNumber; }
    public void setUserPhoneNumber(String p_Value) { m_UserPhoneNumber = p_Value; }
    public void resetUserPhoneNumber() { m_UserPhoneNumber = null; }

    // Inner classes
    public class Profile implements Serializable { 
        // Class variables
        private String m_ProfileName = null;

        /**
         * Clears the profile name only; the profile stays in the enclosing request's list.
         */
        public void reset() { m_ProfileName = null; }

        /**
         * The element name comes from the caller, which passes "Profiles"; the name becomes an
         * attribute of that element, and any failure is wrapped as PackingFailed.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
            try {
                p_Output.startTag("", p_Name);
                XlSerializationSupport.packAttribute(p_Output, "ProfileName", m_ProfileName );
                p_Output.endTag("", p_Name);
            } catch(Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed); }
        }

        public boolean isNullProfileName() { return m_ProfileName == null; }
        /**
         * Throws ElementIsNull for an unset name; check isNullProfileName first.
         */
        public String getProfileName() throws XlException { if (m_ProfileName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "ProfileName"); return m_ProfileName; }
        public void setProfileName(String p_Value) { m_ProfileName = p_Value; }
        public void resetProfileName() { m_ProfileName = null; }

    }
}
