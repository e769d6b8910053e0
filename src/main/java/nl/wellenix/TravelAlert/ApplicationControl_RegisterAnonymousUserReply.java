package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>Class supports the deserialization of the {@link ApplicationControl_RegisterAnonymousUserReply} message from an {@link XmlPullParser}.</p>
 */
public class ApplicationControl_RegisterAnonymousUserReply implements Serializable {
	/**
	 * Null until a UserCode element is read from the reply; getUserCode throws while it is null.
	 */
	private String m_UserCode;																																									// Reply member holding the UserCode.														

	/**
	 * <p>Constructor of the serializable reply wrapper.</p>
	 */
	public ApplicationControl_RegisterAnonymousUserReply(XmlPullParser p_Input)  throws XlException {
		m_UserCode = null;																																										// Force the element to its default state.														
		// Parsing happens in the constructor, so a malformed reply surfaces as XlException from
		// construction.
		unpack(p_Input);																																											// Deserialize the message from the supplied serializer.			
	}

	/**
	 * <p>Reset the object to intial unpopulated state.</p>
	 */
	public void reset() {
		m_UserCode = null;																																										// Force the element to its default state.														
	}																
	
	/**
	 * <p>Method called to retrieve the object from the specific XML serialization.</p>
	 * 
	 * @param p_Input - Instance of the {@link XmlPullParser} that holds the XML serialization from which to construct the object.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		// Reads children until the first END_TAG or END_DOCUMENT. This relies on unpackAttribute
		// and cleanupNode consuming each child through its own end tag.
		boolean l_Done;																																												// Flag that is raised when parsing must stop.									
		String  l_NodeName;																																											// The name of the XML element currently being handled.				
		int     l_EventType;																																										// The XML parser event type currently being handled.						

		try {
			// Ensures a reply without UserCode leaves the field null, not a value from an earlier
			// unpack.
			reset();																																														// Force the element to its default state.														
			l_Done = false;																																											// Indicate we are busy parsing.															
			while(!l_Done) {
				l_EventType = p_Input.next();																																			// Retrieve the next event type.															
				switch(l_EventType) {
					case XmlPullParser.START_TAG:
						l_NodeName = p_Input.getName();																														// Retrieve the name of the tag that is being handled.				
						if (l_NodeName.equals("UserCode")) {
							// Case-sensitive match. A repeated UserCode element overwrites the
							// earlier value.
							m_UserCode = XlSerializationSupport.unpackAttribute(p_Input);																	// Deserialize the UserCode property.													
						} else {
							// Any other element is consumed whole, so its end tag does not stop
							// the loop.
							XlSerializationSupport.cleanupNode(p_Input);																															// Cleanup the node and any if its contents.									
						}
						break;
					// END_DOCUMENT also stops the loop, so input that ends early cannot keep it
					// running.
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG:
						l_Done = true;
						break;
				}
			}
		} catch(Exception p_Exception) {
			// All exceptions, runtime ones included, come out as XlException with UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	/**
	 * <p>Indicates whether the element UserCode is null.</p>
	 * 
	 * @return True if the element UserCode contains the null value; otherwise false.
	 */
	public boolean isNullUserCode() {
		return(m_UserCode == null);																																								// Indicate whether the element contains the null value.					
	}

	/**
	 * <p>Retrieves the String value of the UserCode property.</p>
	 * 
	 * @return String value of the UserCode property.
	 */
	public String getUserCode() throws XlException {
		if (m_UserCode == null)																																									// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");																		// Throw an exception when this is the case.										
		return(m_UserCode);																																											// Return the value of UserCode.															
	}
	
	/**
	 * <p>Sets the string value of the UserCode property.</p>
	 * 
	 * @param p_Value - The new value for the UserCode property.
	 */
	public void setUserCode(String p_Value) {
		m_UserCode = p_Value;																																									// Set the value of the UserCode property.										
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserCode() {
		m_UserCode = null;																																										// Force the element to its default state.														
	}
}
