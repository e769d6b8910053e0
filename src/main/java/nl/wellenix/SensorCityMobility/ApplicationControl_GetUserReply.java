/*
 * Holds the user record carried in a GetUser reply and fills it from an XML pull parser. The
 * constructor hands the parser to unpack, which clears every field and then stores what
 * XlSerializationSupport.unpackAttribute returns for each known child element, passing any other
 * element to XlSerializationSupport.cleanupNode. Every value stays stored as a string. The typed
 * getters convert birth date, gender, account flag and user type on each read, and the matching
 * setters convert back. Each field has the same four accessors: an isNull check, a getter that
 * throws XlException with ElementIsNull and the element name when the field is unset, a setter,
 * and a reset.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_GetUserReply implements Serializable
{
	/**
	 * All seventeen fields hold raw element values as strings; null means the element was absent
	 * or has been reset, which is what the isNull methods test.
	 */
	private String m_UserAddressCity = null;
	private String m_UserAddressCountryCode = null;
	private String m_UserAddressHouseNumber = null;
	private String m_UserAddressPostalCode = null;
	private String m_UserAddressStreet = null;
	private String m_UserBirthDate = null;
	private String m_UserEMailAddress = null;
	private String m_UserFamilyName = null;
	private String m_UserGender = null;
	private String m_UserGivenName = null;
	private String m_UserHasParkingWareAccount = null;
	private String m_UserInitials = null;
	private String m_UserInsertions = null;
	private String m_UserMobilePhoneNumber = null;
	private String m_UserPhoneNumber = null;
	private String m_UserProvisioningCode = null;
	private String m_UserType = null;

	/**
	 * The parser is expected to sit on the reply's enclosing start tag, because unpack begins by
	 * advancing to the first child; any read error comes out of here as an XlException.
	 */
	public ApplicationControl_GetUserReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	/**
	 * Sets all seventeen fields back to null so the object reads as empty.
	 */
	public void reset()
	{
		m_UserAddressCity = null;
		m_UserAddressCountryCode = null;
		m_UserAddressHouseNumber = null;
		m_UserAddressPostalCode = null;
		m_UserAddressStreet = null;
		m_UserBirthDate = null;
		m_UserEMailAddress = null;
		m_UserFamilyName = null;
		m_UserGender = null;
		m_UserGivenName = null;
		m_UserHasParkingWareAccount = null;
		m_UserInitials = null;
		m_UserInsertions = null;
		m_UserMobilePhoneNumber = null;
		m_UserPhoneNumber = null;
		m_UserProvisioningCode = null;
		m_UserType = null;
	}

	/**
	 * Reads the children of the current element until the first END_TAG or the end of the
	 * document. Names are matched exactly and case-sensitively, and a repeated element overwrites
	 * the earlier value, so the last one wins. Any exception from the parser or the helpers is
	 * wrapped in an XlException with UnpackingFailed; fields read before the failure keep their
	 * values.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			String l_NodeName;
			// Clearing first means an element missing from this reply leaves its field null
			// instead of a value left over from an earlier unpack.
			reset();
			// Advancing first steps off the enclosing start tag; from here on the first END_TAG
			// seen is taken as the end of the reply.
			int l_EventType = p_Input.next();
			// This stop rule needs each child handler below to consume its element through its own
			// end tag; a handler that left the parser inside the child would let the child's
			// END_TAG end the loop early.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				// Text, whitespace and other non-start events between children fall through to the
				// next() at the bottom of the loop.
				if (l_EventType == XmlPullParser.START_TAG)
				{
					l_NodeName = p_Input.getName();
					if (l_NodeName.equals("UserAddressCity"))
						m_UserAddressCity = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserAddressCountryCode"))
						m_UserAddressCountryCode = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserAddressHouseNumber"))
						m_UserAddressHouseNumber = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserAddressPostalCode"))
						m_UserAddressPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserAddressStreet"))
						m_UserAddressStreet = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserBirthDate"))
						m_UserBirthDate = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserEMailAddress"))
						m_UserEMailAddress = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserFamilyName"))
						m_UserFamilyName = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserGender"))
						m_UserGender = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserGivenName"))
						m_UserGivenName = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserHasParkingWareAccount"))
						m_UserHasParkingWareAccount = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserInitials"))
						m_UserInitials = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserInsertions"))
						m_UserInsertions = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserMobilePhoneNumber"))
						m_UserMobilePhoneNumber = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserPhoneNumber"))
						m_UserPhoneNumber = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserProvisioningCode"))
						m_UserProvisioningCode = XlSerializationSupport.unpackAttribute(p_Input);
					 else if (l_NodeName.equals("UserType"))
						m_UserType = XlSerializationSupport.unpackAttribute(p_Input);
					else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	public boolean isNullUserAddressCity()
	{
		return (m_UserAddressCity == null);
	}
	/**
	 * Shows the getter contract shared by the plain string fields: after an unpack whose input had
	 * no UserAddressCity element, isNullUserAddressCity returns true and this getter throws
	 * ElementIsNull carrying the name UserAddressCity.
	 */
	public String getUserAddressCity() throws XlException
	{
		if (m_UserAddressCity == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressCity");
		return m_UserAddressCity;
	}
	/**
	 * Setters store the value as given; passing null has the same effect as the matching reset
	 * method.
	 */
	public void setUserAddressCity(String p_Value)
	{
		m_UserAddressCity = p_Value;
	}
	public void resetUserAddressCity()
	{
		m_UserAddressCity = null;
	}
	public boolean isNullUserAddressCountryCode()
	{
		return (m_UserAddressCountryCode == null);
	}
	public String getUserAddressCountryCode() throws XlException
	{
		if (m_UserAddressCountryCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressCountryCode");
		return m_UserAddressCountryCode;
	}
	public void setUserAddressCountryCode(String p_Value)
	{
		m_UserAddressCountryCode = p_Value;
	}
	public void resetUserAddressCountryCode()
	{
		m_UserAddressCountryCode = null;
	}
	public boolean isNullUserAddressHouseNumber()
	{
		return (m_UserAddressHouseNumber == null);
	}
	public String getUserAddressHouseNumber() throws XlException
	{
		if (m_UserAddressHouseNumber == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressHouseNumber");
		return m_UserAddressHouseNumber;
	}
	public void setUserAddressHouseNumber(String p_Value)
	{
		m_UserAddressHouseNumber = p_Value;
	}
	public void resetUserAddressHouseNumber()
	{
		m_UserAddressHouseNumber = null;
	}
	public boolean isNullUserAddressPostalCode()
	{
		return (m_UserAddressPostalCode == null);
	}
	public String getUserAddressPostalCode() throws XlException
	{
		if (m_UserAddressPostalCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressPostalCode");
		return m_UserAddressPostalCode;
	}
	public void setUserAddressPostalCode(String p_Value)
	{
		m_UserAddressPostalCode = p_Value;
	}
	public void resetUserAddressPostalCode()
	{
		m_UserAddressPostalCode = null;
	}
	public boolean isNullUserAddressStreet()
	{
		return (m_UserAddressStreet == null);
	}
	public String getUserAddressStreet() throws XlException
	{
		if (m_UserAddressStreet == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAddressStreet");
		return m_UserAddressStreet;
	}
	public void setUserAddressStreet(String p_Value)
	{
		m_UserAddressStreet = p_Value;
	}
	public void resetUserAddressStreet()
	{
		m_UserAddressStreet = null;
	}
	public boolean isNullUserBirthDate()
	{
		return (m_UserBirthDate == null);
	}
	/**
	 * Parses with the pattern yyyy/MM/dd in the default time zone, so 1985/03/07 gives midnight on
	 * 7 March 1985 local time. SimpleDateFormat is lenient by default, so 2001/02/30 rolls over to
	 * 2 March 2001 instead of failing.
	 */
	public Date getUserBirthDate() throws XlException
	{
		if (m_UserBirthDate == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserBirthDate");
		try
		{
			// A new formatter per call means no SimpleDateFormat, which is not thread-safe, is
			// shared between callers.
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			return l_Format.parse(m_UserBirthDate);
		}
    catch (Exception e)
    {
			// Text that does not fit the pattern, such as 07-03-1985, is reported as
			// InvalidDateTimeValue with the stored text rather than the element name.
			throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_UserBirthDate);
		}
	}
	/**
	 * Writes the same yyyy/MM/dd form that getUserBirthDate reads, so a round trip keeps the day
	 * but drops the time of day. A null date makes the formatter throw; clear the field with
	 * resetUserBirthDate instead.
	 */
	public void setUserBirthDate(Date p_Value)
	{
		SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
		m_UserBirthDate = l_Format.format(p_Value);
	}
	public void resetUserBirthDate()
	{
		m_UserBirthDate = null;
	}
	public boolean isNullUserEMailAddress()
	{
		return (m_UserEMailAddress == null);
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
		return (m_UserFamilyName == null);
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
		return (m_UserGender == null);
	}
	/**
	 * The text is converted by UserGender.fromString only when read, so an unexpected value is
	 * held unchanged until this getter is called.
	 */
	public UserGender getUserGender() throws XlException
	{
		if (m_UserGender == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserGender");
		return UserGender.fromString(m_UserGender);
	}
	/**
	 * Stores the string form of the enum's value, which getUserGender later passes to
	 * UserGender.fromString; a null argument throws NullPointerException.
	 */
	public void setUserGender(UserGender p_Value)
	{
		m_UserGender = p_Value.getValue().toString();
	}
	public void resetUserGender()
	{
		m_UserGender = null;
	}
	public boolean isNullUserGivenName()
	{
		return (m_UserGivenName == null);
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
	public boolean isNullUserHasParkingWareAccount()
	{
		return (m_UserHasParkingWareAccount == null);
	}
	/**
	 * new Boolean(String) yields true only for the text true in any letter case, so TRUE gives
	 * true while 1, yes or an empty string give false rather than an error.
	 */
	public Boolean getUserHasParkingWareAccount() throws XlException
	{
		if (m_UserHasParkingWareAccount == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserHasParkingWareAccount");
		return new Boolean(m_UserHasParkingWareAccount);
	}
	/**
	 * Stores true or false as text; a null argument throws NullPointerException.
	 */
	public void setUserHasParkingWareAccount(Boolean p_Value)
	{
		m_UserHasParkingWareAccount = p_Value.toString();
	}
	public void resetUserHasParkingWareAccount()
	{
		m_UserHasParkingWareAccount = null;
	}
	public boolean isNullUserInitials()
	{
		return (m_UserInitials == null);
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
		return (m_UserInsertions == null);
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
	public boolean isNullUserMobilePhoneNumber()
	{
		return (m_UserMobilePhoneNumber == null);
	}
	public String getUserMobilePhoneNumber() throws XlException
	{
		if (m_UserMobilePhoneNumber == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneNumber");
		return m_UserMobilePhoneNumber;
	}
	public void setUserMobilePhoneNumber(String p_Value)
	{
		m_UserMobilePhoneNumber = p_Value;
	}
	public void resetUserMobilePhoneNumber()
	{
		m_UserMobilePhoneNumber = null;
	}
	public boolean isNullUserPhoneNumber()
	{
		return (m_UserPhoneNumber == null);
	}
	public String getUserPhoneNumber() throws XlException
	{
		if (m_UserPhoneNumber == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserPhoneNumber");
		return m_UserPhoneNumber;
	}
	public void setUserPhoneNumber(String p_Value)
	{
		m_UserPhoneNumber = p_Value;
	}
	public void resetUserPhoneNumber()
	{
		m_UserPhoneNumber = null;
	}
	public boolean isNullUserProvisioningCode()
	{
		return (m_UserProvisioningCode == null);
	}
	public String getUserProvisioningCode() throws XlException
	{
		if (m_UserProvisioningCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserProvisioningCode");
		return m_UserProvisioningCode;
	}
	public void setUserProvisioningCode(String p_Value)
	{
		m_UserProvisioningCode = p_Value;
	}
	public void resetUserProvisioningCode()
	{
		m_UserProvisioningCode = null;
	}
	public boolean isNullUserType()
	{
		return (m_UserType == null);
	}
	/**
	 * As with gender, the raw text is converted by UserType.fromString on each read, not during
	 * unpack.
	 */
	public UserType getUserType() throws XlException
	{
		if (m_UserType == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserType");
		return UserType.fromString(m_UserType);
	}
	/**
	 * A null argument throws NullPointerException; use resetUserType to clear the field.
	 */
	public void setUserType(UserType p_Value)
	{
		m_UserType = p_Value.getValue().toString();
	}
	public void resetUserType()
	{
		m_UserType = null;
	}
}
