package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>Class supports the deserialization of the {@link ApplicationControl_ObtainUserReply} message from an {@link XmlPullParser}.</p>
 */
public class ApplicationControl_ObtainUserReply implements Serializable {
	/**
	 * A null field means the element was absent from the reply or has been reset. The getters
	 * throw rather than return null, so callers test with the matching isNull method first.
	 */
	private String m_CountryCode;																																								// Reply member holding the CountryCode.													
	/**
	 * Kept as the raw reply text in "yyyy/MM/dd" form and parsed only when read. A malformed date
	 * therefore passes unpack and fails later, in getUserBirthDate.
	 */
	private String m_UserBirthDate;																																							// Reply member holding the UserBirthDate.												
	private String m_UserDisplayName;																																						// Reply member holding the UserDisplayName.											
	private String m_UserEMailAddress;																																					// Reply member holding the UserEMailAddress.											
	private String m_UserFamilyName;																																						// Reply member holding the UserFamilyName.												
	/**
	 * Kept as the raw reply text. It is converted to UserGender only in getUserGender, so an
	 * unrecognised value is not noticed during unpack.
	 */
	private String m_UserGender;																																								// Reply member holding the UserGender.														
	private String m_UserGivenName;																																							// Reply member holding the UserGivenName.													
	private String m_UserInitials;																																							// Reply member holding the UserInitials.													
	private String m_UserInsertions;																																						// Reply member holding the UserInsertions.												
	private String m_UserPictureId;																																							// Reply member holding the UserPictureId.													

	/**
	 * <p>Constructor of the serializable reply wrapper.</p>
	 */
	public ApplicationControl_ObtainUserReply(XmlPullParser p_Input)  throws XlException {
		m_CountryCode = null;																																									// Force the element to its default state.														
		m_UserBirthDate = null;																																								// Force the element to its default state.														
		m_UserDisplayName = null;																																							// Force the element to its default state.														
		m_UserEMailAddress = null;																																						// Force the element to its default state.														
		m_UserFamilyName = null;																																							// Force the element to its default state.														
		m_UserGender = null;																																									// Force the element to its default state.														
		m_UserGivenName = null;																																								// Force the element to its default state.														
		m_UserInitials = null;																																								// Force the element to its default state.														
		m_UserInsertions = null;																																							// Force the element to its default state.														
		m_UserPictureId = null;																																								// Force the element to its default state.														
		// Parsing happens inside the constructor. A malformed reply throws XlException here, so
		// the caller never receives a half-filled reply object.
		unpack(p_Input);																																											// Deserialize the message from the supplied serializer.			
	}

	/**
	 * <p>Reset the object to intial unpopulated state.</p>
	 */
	public void reset() {
		m_CountryCode = null;																																									// Force the element to its default state.														
		m_UserBirthDate = null;																																								// Force the element to its default state.														
		m_UserDisplayName = null;																																							// Force the element to its default state.														
		m_UserEMailAddress = null;																																						// Force the element to its default state.														
		m_UserFamilyName = null;																																							// Force the element to its default state.														
		m_UserGender = null;																																									// Force the element to its default state.														
		m_UserGivenName = null;																																								// Force the element to its default state.														
		m_UserInitials = null;																																								// Force the element to its default state.														
		m_UserInsertions = null;																																							// Force the element to its default state.														
		m_UserPictureId = null;																																								// Force the element to its default state.														
	}																
	
	/**
	 * <p>Method called to retrieve the object from the specific XML serialization.</p>
	 * 
	 * @param p_Input - Instance of the {@link XmlPullParser} that holds the XML serialization from which to construct the object.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		// Reads the children of the element the parser currently sits in and stops at the first
		// END_TAG or END_DOCUMENT it sees. The loop sees only the enclosing element's END_TAG if
		// unpackAttribute and cleanupNode each consume a child through its own end tag; otherwise
		// a child's end tag would stop the loop early.
		boolean l_Done;																																												// Flag that is raised when parsing must stop.									
		String  l_NodeName;																																											// The name of the XML element currently being handled.				
		int     l_EventType;																																										// The XML parser event type currently being handled.						

		try {
			// Clearing first means an element missing from this reply stays null. It does not keep
			// a value from an earlier unpack on the same object.
			reset();																																														// Force the element to its default state.														
			l_Done = false;																																											// Indicate we are busy parsing.															
			while(!l_Done) {
				// Events other than START_TAG, END_TAG and END_DOCUMENT, such as whitespace text
				// between elements, match no case and are skipped.
				l_EventType = p_Input.next();																																			// Retrieve the next event type.															
				switch(l_EventType) {
					case XmlPullParser.START_TAG:
						l_NodeName = p_Input.getName();																														// Retrieve the name of the tag that is being handled.				
						// Names are matched case-sensitively. If an element appears twice, the
						// later value overwrites the earlier one.
						if (l_NodeName.equals("CountryCode")) {
							m_CountryCode = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the CountryCode property.											
						} else
						if (l_NodeName.equals("UserBirthDate")) {
							m_UserBirthDate = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserBirthDate property.										
						} else
						if (l_NodeName.equals("UserDisplayName")) {
							m_UserDisplayName = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserDisplayName property.									
						} else
						if (l_NodeName.equals("UserEMailAddress")) {
							m_UserEMailAddress = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserEMailAddress property.									
						} else
						if (l_NodeName.equals("UserFamilyName")) {
							m_UserFamilyName = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserFamilyName property.									
						} else
						if (l_NodeName.equals("UserGender")) {
							m_UserGender = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserGender property.											
						} else
						if (l_NodeName.equals("UserGivenName")) {
							m_UserGivenName = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserGivenName property.										
						} else
						if (l_NodeName.equals("UserInitials")) {
							m_UserInitials = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserInitials property.										
						} else
						if (l_NodeName.equals("UserInsertions")) {
							m_UserInsertions = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserInsertions property.									
						} else
						if (l_NodeName.equals("UserPictureId")) {
							m_UserPictureId = XlSerializationSupport.unpackAttribute(p_Input);																// Deserialize the UserPictureId property.										
						} else {
							// Elements with any other name are consumed and discarded. Their
							// content then cannot end the loop or be read as one of the known
							// fields.
							XlSerializationSupport.cleanupNode(p_Input);																															// Cleanup the node and any if its contents.									
						}
						break;
					// END_DOCUMENT also ends the loop. Without it, input that runs out before the
					// closing tag would keep the loop calling next() past the end.
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG:
						l_Done = true;
						break;
				}
			}
		} catch(Exception p_Exception) {
			// Every exception, runtime ones included, is wrapped with UnpackingFailed. Fields read
			// before the failure keep their values on this object.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	/**
	 * <p>Indicates whether the element CountryCode is null.</p>
	 * 
	 * @return True if the element CountryCode contains the null value; otherwise false.
	 */
	public boolean isNullCountryCode() {
		return(m_CountryCode == null);																																					// Indicate whether the element contains the null value.							
	}

	/**
	 * <p>Retrieves the String value of the CountryCode property.</p>
	 * 
	 * @return String value of the CountryCode property.
	 */
	public String getCountryCode() throws XlException {
		// Only null is rejected. An empty string from the reply is returned as is.
		if (m_CountryCode == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "CountryCode");																  // Throw an exception when this is the case.										
		return(m_CountryCode);																																								// Return the value of CountryCode.														
	}
	
	/**
	 * <p>Sets the string value of the CountryCode property.</p>
	 * 
	 * @param p_Value - The new value for the CountryCode property.
	 */
	public void setCountryCode(String p_Value) {
		// Passing null has the same effect as resetCountryCode.
		m_CountryCode = p_Value;																																							// Set the value of the CountryCode property.									
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetCountryCode() {
		m_CountryCode = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserBirthDate is null.</p>
	 * 
	 * @return True if the element UserBirthDate contains the null value; otherwise false.
	 */
	public boolean isNullUserBirthDate() {
		return(m_UserBirthDate == null);																																				// Indicate whether the element contains the null value.							
	}

	/**
	 * <p>Retrieves the Date value of the UserBirthDate property.</p>
	 * 
	 * @return Date value of the UserBirthDate property.
	 */
	public Date getUserBirthDate() throws XlException {
		SimpleDateFormat l_Format;																																								// A formatter that is used to parse the Date value.					
		// Same null rule as the other getters; the text is not parsed when absent.
		if (m_UserBirthDate == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserBirthDate");																 // Throw an exception when this is the case.										
		try {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			// The pattern must stay identical to the one in setUserBirthDate, or values written
			// there will not read back.
			l_Format = new SimpleDateFormat("yyyy/MM/dd");																														// Create the date formatter.																
			// The result is midnight of that day in the JVM default time zone, e.g. "1980/03/07"
			// gives 7 March 1980 00:00 local time. The formatter is lenient by default, so
			// "1980/13/01" reads as 1 January 1981 instead of failing.
			return(l_Format.parse(m_UserBirthDate));																																	// Return the actual date.																
		} catch(Exception e) {
			// The parse exception itself is dropped; only the offending text goes into the
			// XlException.
			throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_UserBirthDate);													  // Throw an exception when the date value was invalid.					
		}
	}
	
	/**
	 * <p>Sets the Date value of the UserBirthDate property.</p>
	 * 
	 * @param p_Value - The new value for the UserBirthDate property.
	 */
	public void setUserBirthDate(Date p_Value) {
		// p_Value must not be null; use resetUserBirthDate to clear the value.
		SimpleDateFormat l_Format;																																								// A formatter that is used to format the Date value.					
		l_Format = new SimpleDateFormat("yyyy/MM/dd");																														// Create the date formatter.																
		// Only the date part is stored, taken in the default time zone. For example, 7 March 1980
		// 23:30 local time is stored as "1980/03/07".
		m_UserBirthDate = l_Format.format(p_Value);																																		// Format the date.																					
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserBirthDate() {
		m_UserBirthDate = null;																																								// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserDisplayName is null.</p>
	 * 
	 * @return True if the element UserDisplayName contains the null value; otherwise false.
	 */
	public boolean isNullUserDisplayName() {
		return(m_UserDisplayName == null);																																				// Indicate whether the element contains the null value.							
	}

	/**
	 * <p>Retrieves the String value of the UserDisplayName property.</p>
	 * 
	 * @return String value of the UserDisplayName property.
	 */
	public String getUserDisplayName() throws XlException {
		if (m_UserDisplayName == null)																																				// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserDisplayName");															    // Throw an exception when this is the case.										
		return(m_UserDisplayName);																																						// Return the value of UserDisplayName.											
	}
	
	/**
	 * <p>Sets the string value of the UserDisplayName property.</p>
	 * 
	 * @param p_Value - The new value for the UserDisplayName property.
	 */
	public void setUserDisplayName(String p_Value) {
		m_UserDisplayName = p_Value;																																					// Set the value of the UserDisplayName property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserDisplayName() {
		m_UserDisplayName = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserEMailAddress is null.</p>
	 * 
	 * @return True if the element UserEMailAddress contains the null value; otherwise false.
	 */
	public boolean isNullUserEMailAddress() {
		return(m_UserEMailAddress == null);																																				// Indicate whether the element contains the null value.							
	}

	/**
	 * <p>Retrieves the String value of the UserEMailAddress property.</p>
	 * 
	 * @return String value of the UserEMailAddress property.
	 */
	public String getUserEMailAddress() throws XlException {
		if (m_UserEMailAddress == null)																																				// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");															// Throw an exception when this is the case.										
		return(m_UserEMailAddress);																																						// Return the value of UserEMailAddress.												
	}
	
	/**
	 * <p>Sets the string value of the UserEMailAddress property.</p>
	 * 
	 * @param p_Value - The new value for the UserEMailAddress property.
	 */
	public void setUserEMailAddress(String p_Value) {
		m_UserEMailAddress = p_Value;																																					// Set the value of the UserEMailAddress property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserEMailAddress() {
		m_UserEMailAddress = null;																																						// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserFamilyName is null.</p>
	 * 
	 * @return True if the element UserFamilyName contains the null value; otherwise false.
	 */
	public boolean isNullUserFamilyName() {
		return(m_UserFamilyName == null);																																					// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the UserFamilyName property.</p>
	 * 
	 * @return String value of the UserFamilyName property.
	 */
	public String getUserFamilyName() throws XlException {
		if (m_UserFamilyName == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserFamilyName");																// Throw an exception when this is the case.										
		return(m_UserFamilyName);																																							// Return the value of UserFamilyName.													
	}
	
	/**
	 * <p>Sets the string value of the UserFamilyName property.</p>
	 * 
	 * @param p_Value - The new value for the UserFamilyName property.
	 */
	public void setUserFamilyName(String p_Value) {
		m_UserFamilyName = p_Value;																																						// Set the value of the UserFamilyName property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserFamilyName() {
		m_UserFamilyName = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserGender is null.</p>
	 * 
	 * @return True if the element UserGender contains the null value; otherwise false.
	 */
	public boolean isNullUserGender() {
		return(m_UserGender == null);																																							// Indicate whether the element contains the null value.					
	}

	/**
	 * <p>Retrieves the {@link UserGender} value of the UserGender property.</p>
	 * 
	 * @return UserGender value of the UserGender property.
	 */
	public UserGender getUserGender() throws XlException {
		if (m_UserGender == null)																																							// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserGender");																		// Throw an exception when this is the case.										
		// Conversion runs on every call, so an unknown stored text surfaces here as whatever
		// fromString does with it.
		return(nl.wellenix.TravelAlert.UserGender.fromString(m_UserGender));																													// Return the value of UserGender.														
	}
	
	/**
	 * <p>Sets the {@link UserGender} value of the UserGender property.</p>
	 * 
	 * @param p_Value - The new value for the UserGender property.
	 */
	public void setUserGender(UserGender p_Value) {
		// p_Value is dereferenced, so it must not be null; use resetUserGender to clear. The
		// stored text is what getUserGender later passes to fromString.
		m_UserGender = p_Value.getValue().toString();																																	// Set the value of the UserGender property.								
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserGender() {
		m_UserGender = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserGivenName is null.</p>
	 * 
	 * @return True if the element UserGivenName contains the null value; otherwise false.
	 */
	public boolean isNullUserGivenName() {
		return(m_UserGivenName == null);																																					// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the UserGivenName property.</p>
	 * 
	 * @return String value of the UserGivenName property.
	 */
	public String getUserGivenName() throws XlException {
		if (m_UserGivenName == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserGivenName");																// Throw an exception when this is the case.										
		return(m_UserGivenName);																																							// Return the value of UserGivenName.														
	}
	
	/**
	 * <p>Sets the string value of the UserGivenName property.</p>
	 * 
	 * @param p_Value - The new value for the UserGivenName property.
	 */
	public void setUserGivenName(String p_Value) {
		m_UserGivenName = p_Value;																																						// Set the value of the UserGivenName property.								
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserGivenName() {
		m_UserGivenName = null;																																								// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserInitials is null.</p>
	 * 
	 * @return True if the element UserInitials contains the null value; otherwise false.
	 */
	public boolean isNullUserInitials() {
		return(m_UserInitials == null);																																						// Indicate whether the element contains the null value.					
	}

	/**
	 * <p>Retrieves the String value of the UserInitials property.</p>
	 * 
	 * @return String value of the UserInitials property.
	 */
	public String getUserInitials() throws XlException {
		if (m_UserInitials == null)																																						// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserInitials");																	// Throw an exception when this is the case.										
		return(m_UserInitials);																																							  // Return the value of UserInitials.													
	}
	
	/**
	 * <p>Sets the string value of the UserInitials property.</p>
	 * 
	 * @param p_Value - The new value for the UserInitials property.
	 */
	public void setUserInitials(String p_Value) {
		m_UserInitials = p_Value;																																							// Set the value of the UserInitials property.									
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserInitials() {
		m_UserInitials = null;																																								// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserInsertions is null.</p>
	 * 
	 * @return True if the element UserInsertions contains the null value; otherwise false.
	 */
	public boolean isNullUserInsertions() {
		return(m_UserInsertions == null);																																					// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the UserInsertions property.</p>
	 * 
	 * @return String value of the UserInsertions property.
	 */
	public String getUserInsertions() throws XlException {
		if (m_UserInsertions == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserInsertions");																// Throw an exception when this is the case.										
		return(m_UserInsertions);																																							// Return the value of UserInsertions.													
	}
	
	/**
	 * <p>Sets the string value of the UserInsertions property.</p>
	 * 
	 * @param p_Value - The new value for the UserInsertions property.
	 */
	public void setUserInsertions(String p_Value) {
		m_UserInsertions = p_Value;																																						// Set the value of the UserInsertions property.								
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserInsertions() {
		m_UserInsertions = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserPictureId is null.</p>
	 * 
	 * @return True if the element UserPictureId contains the null value; otherwise false.
	 */
	public boolean isNullUserPictureId() {
		return(m_UserPictureId == null);																																					// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the UserPictureId property.</p>
	 * 
	 * @return String value of the UserPictureId property.
	 */
	public String getUserPictureId() throws XlException {
		if (m_UserPictureId == null)																																					// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserPictureId");																// Throw an exception when this is the case.										
		return(m_UserPictureId);																																							// Return the value of UserPictureId.													
	}
	
	/**
	 * <p>Sets the string value of the UserPictureId property.</p>
	 * 
	 * @param p_Value - The new value for the UserPictureId property.
	 */
	public void setUserPictureId(String p_Value) {
		m_UserPictureId = p_Value;																																						// Set the value of the UserPictureId property.								
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserPictureId() {
		m_UserPictureId = null;																																								// Force the element to its default state.														
	}
}
