/*
 * Builds a SetUser request with a user's code, name parts, contact details, address, gender and
 * birth date, and sends it to the ApplicationControl service over an XlConnection. Every field is
 * kept as a String that stays null while unset. The birth date and gender accessors convert
 * between those strings and Date or UserGender. Callers set the fields they need and then call
 * send, which hands the object to postServiceRequest and wraps the response in an
 * ApplicationControl_SetUserReply. pack writes one SetUser element and packs all fifteen fields in
 * a fixed order.
 */
package nl.wellenix.SensorCityMobility;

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

public class ApplicationControl_SetUserRequest implements IXlMessageRequest, Serializable
{
    /**
     * All fields start null, meaning unset. Getters throw on null, isNull methods test for it, and
     * reset methods restore it.
     */
    private        String        m_UserAddressCity                        = null;
    private        String        m_UserAddressCountryCode                 = null;
    private        String        m_UserAddressHouseNumber                 = null;
    private        String        m_UserAddressPostalCode                  = null;
    private        String        m_UserAddressStreet                      = null;
    /**
     * Held as text in the yyyy/MM/dd pattern, not as a Date, so pack passes that text on
     * unchanged.
     */
    private        String        m_UserBirthDate                          = null;
    private        String        m_UserCode                               = null;
    private        String        m_UserEMailAddress                       = null;
    private        String        m_UserFamilyName                         = null;
    /**
     * Holds the string form of a UserGender value: it is written by setUserGender and read back
     * through UserGender.fromString.
     */
    private        String        m_UserGender                             = null;
    private        String        m_UserGivenName                          = null;
    private        String        m_UserInitials                           = null;
    private        String        m_UserInsertions                         = null;
    private        String        m_UserMobilePhoneNumber                  = null;
    private        String        m_UserPhoneNumber                        = null;
    /**
     * Transient, so a deserialized request has no connection and send() fails with
     * NoConnectionAvailable until send(XlConnection) provides one.
     */
    private transient XlConnection  m_Connection;

    /**
     * A null connection is accepted here; it is checked only when send() runs.
     */
    public ApplicationControl_SetUserRequest( XlConnection p_Connection )
    {
        m_Connection = p_Connection;
    }

    /**
     * Checks the connection first. Then it creates a new XlRequest per call and posts this object
     * under the operation name SetUser.
     */
    public ApplicationControl_SetUserReply send() throws XlException
    {
        if ( m_Connection == null )
            throw new XlException( XlMessagingExceptions.NoConnectionAvailable );

        XlRequest l_Request = m_Connection.createRequest();
        return new ApplicationControl_SetUserReply( l_Request.postServiceRequest( this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUser" ) );
    }

    /**
     * The connection passed in replaces the stored one, so it stays in use for later calls to
     * send().
     */
    public ApplicationControl_SetUserReply send( XlConnection p_Connection) throws XlException
    {
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Clears all fifteen fields but keeps the connection, so a reset request can be refilled and
     * sent again on the same connection.
     */
    public void reset()
    {
        m_UserAddressCity = null;
        m_UserAddressCountryCode = null;
        m_UserAddressHouseNumber = null;
        m_UserAddressPostalCode = null;
        m_UserAddressStreet = null;
        m_UserBirthDate = null;
        m_UserCode = null;
        m_UserEMailAddress = null;
        m_UserFamilyName = null;
        m_UserGender = null;
        m_UserGivenName = null;
        m_UserInitials = null;
        m_UserInsertions = null;
        m_UserMobilePhoneNumber = null;
        m_UserPhoneNumber = null;
    }

    /**
     * Fields are packed in alphabetical order of their names, each through packAttribute. Any
     * exception from the serializer or a packAttribute call is rethrown as PackingFailed with its
     * cause.
     */
    public void pack( XmlSerializer p_Output ) throws XlException
    {
        try
        {
            p_Output.startTag( "", "SetUser" );

            XlSerializationSupport.packAttribute( p_Output, "UserAddressCity", this.m_UserAddressCity );
            XlSerializationSupport.packAttribute( p_Output, "UserAddressCountryCode", this.m_UserAddressCountryCode );
            XlSerializationSupport.packAttribute( p_Output, "UserAddressHouseNumber", this.m_UserAddressHouseNumber );
            XlSerializationSupport.packAttribute( p_Output, "UserAddressPostalCode", this.m_UserAddressPostalCode );
            XlSerializationSupport.packAttribute( p_Output, "UserAddressStreet", this.m_UserAddressStreet );
            XlSerializationSupport.packAttribute( p_Output, "UserBirthDate", this.m_UserBirthDate );
            XlSerializationSupport.packAttribute( p_Output, "UserCode", this.m_UserCode );
            XlSerializationSupport.packAttribute( p_Output, "UserEMailAddress", this.m_UserEMailAddress );
            XlSerializationSupport.packAttribute( p_Output, "UserFamilyName", this.m_UserFamilyName );
            XlSerializationSupport.packAttribute( p_Output, "UserGender", this.m_UserGender );
            XlSerializationSupport.packAttribute( p_Output, "UserGivenName", this.m_UserGivenName );
            XlSerializationSupport.packAttribute( p_Output, "UserInitials", this.m_UserInitials );
            XlSerializationSupport.packAttribute( p_Output, "UserInsertions", this.m_UserInsertions );
            XlSerializationSupport.packAttribute( p_Output, "UserMobilePhoneNumber", this.m_UserMobilePhoneNumber );
            XlSerializationSupport.packAttribute( p_Output, "UserPhoneNumber", this.m_UserPhoneNumber );

            p_Output.endTag( "", "SetUser" );
        }
        catch ( Exception p_Exception )
        {
            throw new XlException( p_Exception, XlMessagingExceptions.PackingFailed );
        }
    }

    public boolean isNullUserAddressCity()
    {
        return this.m_UserAddressCity == null;
    }

    /**
     * Throws ElementIsNull naming UserAddressCity when the field is unset.
     */
    public String getUserAddressCity() throws XlException
    {
        if ( this.m_UserAddressCity == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserAddressCity" );

        return this.m_UserAddressCity;
    }

    /**
     * Stores the value as given; passing null makes the field unset again.
     */
    public void setUserAddressCity( String p_Value )
    {
        this.m_UserAddressCity = p_Value;
    }

    public void resetUserAddressCity()
    {
        this.m_UserAddressCity = null;
    }

    public boolean isNullUserAddressCountryCode()
    {
        return this.m_UserAddressCountryCode == null;
    }

    /**
     * Same rule as the other String getters: an unset country code throws ElementIsNull instead of
     * returning null.
     */
    public String getUserAddressCountryCode() throws XlException
    {
        if ( this.m_UserAddressCountryCode == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserAddressCountryCode" );

        return this.m_UserAddressCountryCode;
    }

    public void setUserAddressCountryCode( String p_Value )
    {
        this.m_UserAddressCountryCode = p_Value;
    }

    public void resetUserAddressCountryCode()
    {
        this.m_UserAddressCountryCode = null;
    }

    public boolean isNullUserAddressHouseNumber()
    {
        return this.m_UserAddressHouseNumber == null;
    }

    /**
     * The house number is kept and returned as text, so a value with letters next to the digits
     * passes through unchanged.
     */
    public String getUserAddressHouseNumber() throws XlException
    {
        if ( this.m_UserAddressHouseNumber == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserAddressHouseNumber" );

        return this.m_UserAddressHouseNumber;
    }

    public void setUserAddressHouseNumber( String p_Value )
    {
        this.m_UserAddressHouseNumber = p_Value;
    }

    public void resetUserAddressHouseNumber()
    {
        this.m_UserAddressHouseNumber = null;
    }

    public boolean isNullUserAddressPostalCode()
    {
        return this.m_UserAddressPostalCode == null;
    }

    /**
     * Throws ElementIsNull naming UserAddressPostalCode when unset. The text is not checked
     * against any format.
     */
    public String getUserAddressPostalCode() throws XlException
    {
        if ( this.m_UserAddressPostalCode == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserAddressPostalCode" );

        return this.m_UserAddressPostalCode;
    }

    public void setUserAddressPostalCode( String p_Value )
    {
        this.m_UserAddressPostalCode = p_Value;
    }

    public void resetUserAddressPostalCode()
    {
        this.m_UserAddressPostalCode = null;
    }

    public boolean isNullUserAddressStreet()
    {
        return this.m_UserAddressStreet == null;
    }

    /**
     * Returns the stored street text, or throws ElementIsNull when nothing was set.
     */
    public String getUserAddressStreet() throws XlException
    {
        if ( this.m_UserAddressStreet == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserAddressStreet" );

        return this.m_UserAddressStreet;
    }

    public void setUserAddressStreet( String p_Value )
    {
        this.m_UserAddressStreet = p_Value;
    }

    public void resetUserAddressStreet()
    {
        this.m_UserAddressStreet = null;
    }

    public boolean isNullUserBirthDate()
    {
        return this.m_UserBirthDate == null;
    }

    /**
     * Parses the stored text on every call, so a malformed value is only detected here, not when
     * it is stored. SimpleDateFormat is lenient by default, so an out-of-range part such as month
     * 13 rolls over into the next year instead of failing. The result is midnight of that day in
     * the default time zone.
     */
    public Date getUserBirthDate() throws XlException
    {
        if ( this.m_UserBirthDate == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserBirthDate" );

        try
        {
            // The formatter is created locally because SimpleDateFormat instances are not
            // thread-safe to share.
            SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
            return l_Format.parse( m_UserBirthDate );
        }
        catch ( Exception p_Exception )
        {
            // Text that does not fit the pattern ends here as InvalidDateTimeValue carrying the
            // raw stored text. The parse exception itself is not kept as the cause.
            throw new XlException( XlGenericExceptions.InvalidDateTimeValue, this.m_UserBirthDate );
        }
    }

    /**
     * Only the calendar day is kept. The pattern drops the time of day, and the day is taken in
     * the default time zone.
     */
    public void setUserBirthDate( Date p_Value )
    {
         SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
         // This setter formats rather than stores the value, so clearing the field goes through
         // resetUserBirthDate.
         this.m_UserBirthDate = l_Format.format( p_Value );
    }

    public void resetUserBirthDate()
    {
        this.m_UserBirthDate = null;
    }

    public boolean isNullUserCode()
    {
        return this.m_UserCode == null;
    }

    /**
     * Throws ElementIsNull naming UserCode when unset. The same field is packed as the UserCode
     * attribute of SetUser.
     */
    public String getUserCode() throws XlException
    {
        if ( this.m_UserCode == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserCode" );

        return this.m_UserCode;
    }

    public void setUserCode( String p_Value )
    {
        this.m_UserCode = p_Value;
    }

    public void resetUserCode()
    {
        this.m_UserCode = null;
    }

    public boolean isNullUserEMailAddress()
    {
        return this.m_UserEMailAddress == null;
    }

    /**
     * The e-mail text is returned exactly as stored; no format is checked.
     */
    public String getUserEMailAddress() throws XlException
    {
        if ( this.m_UserEMailAddress == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserEMailAddress" );

        return this.m_UserEMailAddress;
    }

    public void setUserEMailAddress( String p_Value )
    {
        this.m_UserEMailAddress = p_Value;
    }

    public void resetUserEMailAddress()
    {
        this.m_UserEMailAddress = null;
    }

    public boolean isNullUserFamilyName()
    {
        return this.m_UserFamilyName == null;
    }

    /**
     * Throws ElementIsNull naming UserFamilyName when the field is unset.
     */
    public String getUserFamilyName() throws XlException
    {
        if ( this.m_UserFamilyName == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserFamilyName" );

        return this.m_UserFamilyName;
    }

    public void setUserFamilyName( String p_Value )
    {
        this.m_UserFamilyName = p_Value;
    }

    public void resetUserFamilyName()
    {
        this.m_UserFamilyName = null;
    }

    public boolean isNullUserGender()
    {
        return this.m_UserGender == null;
    }

    /**
     * Only the null case is checked here; any other stored text is passed as it is to
     * UserGender.fromString.
     */
    public UserGender getUserGender() throws XlException
    {
        if ( this.m_UserGender == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserGender" );

        return UserGender.fromString( this.m_UserGender );
    }

    public void setUserGender( UserGender p_Value )
    {
        // A null p_Value throws NullPointerException at getValue(), so clearing the gender goes
        // through resetUserGender.
        this.m_UserGender = p_Value.getValue().toString();
    }

    public void resetUserGender()
    {
        this.m_UserGender = null;
    }

    public boolean isNullUserGivenName()
    {
        return this.m_UserGivenName == null;
    }

    /**
     * Throws ElementIsNull naming UserGivenName when unset.
     */
    public String getUserGivenName() throws XlException
    {
        if ( this.m_UserGivenName == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserGivenName" );

        return this.m_UserGivenName;
    }

    public void setUserGivenName( String p_Value )
    {
        this.m_UserGivenName = p_Value;
    }

    public void resetUserGivenName()
    {
        this.m_UserGivenName = null;
    }

    public boolean isNullUserInitials()
    {
        return this.m_UserInitials == null;
    }

    /**
     * Returns the initials as stored. An unset field throws ElementIsNull rather than yielding
     * null.
     */
    public String getUserInitials() throws XlException
    {
        if ( this.m_UserInitials == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserInitials" );

        return this.m_UserInitials;
    }

    public void setUserInitials( String p_Value )
    {
        this.m_UserInitials = p_Value;
    }

    public void resetUserInitials()
    {
        this.m_UserInitials = null;
    }

    public boolean isNullUserInsertions()
    {
        return this.m_UserInsertions == null;
    }

    /**
     * Throws ElementIsNull naming UserInsertions when the field is unset.
     */
    public String getUserInsertions() throws XlException
    {
        if ( this.m_UserInsertions == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserInsertions" );

        return this.m_UserInsertions;
    }

    public void setUserInsertions( String p_Value )
    {
        this.m_UserInsertions = p_Value;
    }

    public void resetUserInsertions()
    {
        this.m_UserInsertions = null;
    }

    public boolean isNullUserMobilePhoneNumber()
    {
        return this.m_UserMobilePhoneNumber == null;
    }

    /**
     * The mobile number is held as text independently of UserPhoneNumber; either can be set
     * without the other.
     */
    public String getUserMobilePhoneNumber() throws XlException
    {
        if ( this.m_UserMobilePhoneNumber == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserMobilePhoneNumber" );

        return this.m_UserMobilePhoneNumber;
    }

    public void setUserMobilePhoneNumber( String p_Value )
    {
        this.m_UserMobilePhoneNumber = p_Value;
    }

    public void resetUserMobilePhoneNumber()
    {
        this.m_UserMobilePhoneNumber = null;
    }

    public boolean isNullUserPhoneNumber()
    {
        return this.m_UserPhoneNumber == null;
    }

    /**
     * Throws ElementIsNull naming UserPhoneNumber when unset.
     */
    public String getUserPhoneNumber() throws XlException
    {
        if ( this.m_UserPhoneNumber == null )
            throw new  XlException( XlGenericExceptions.ElementIsNull, "UserPhoneNumber" );

        return this.m_UserPhoneNumber;
    }

    public void setUserPhoneNumber( String p_Value )
    {
        this.m_UserPhoneNumber = p_Value;
    }

    /**
     * Clears only the phone number; every other field and the connection stay as they are.
     */
    public void resetUserPhoneNumber()
    {
        this.m_UserPhoneNumber = null;
    }

}
