/*
 * Parses the reply to a VerifyUserByEMailAddress call and keeps the single UserCode it may
 * contain. The constructor clears the field and unpacks straight away, reading child elements
 * until the enclosing end tag or the end of the document. A reply without a UserCode leaves the
 * field null, so getUserCode then throws ElementIsNull.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_VerifyUserByEMailAddressReply implements java.io.Serializable
{
	// **************************************************************************
	// Internal Elements
	
	private String m_UserCode;
	
	// **************************************************************************
	// Construction
	
	public ApplicationControl_VerifyUserByEMailAddressReply(XmlPullParser a_Input) throws XlException
	{
		m_UserCode = null;
		
		unpack(a_Input);
	}
	
	// **************************************************************************
	// Reset
	
	public void reset()
	{
		m_UserCode = null;
	}

	// **************************************************************************
	// Unpack
	
	public void unpack(XmlPullParser a_Input) throws XlException
	{
		try
		{
			reset();
			
			// Moves past the current position before the loop, so the first event examined is the
			// first child of the reply element.
			int l_EventType = a_Input.next();
			// Stops at the first END_TAG met at this level, which is the reply element's own end,
			// or at END_DOCUMENT for a truncated stream.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					String l_TagName = a_Input.getName();
					// Only UserCode is read; any other child goes to cleanupNode, and the loop
					// relies on both helpers consuming through that child's end tag so it does not
					// stop early.
					if (l_TagName.equals("UserCode"))
						m_UserCode = XlSerializationSupport.unpackAttribute(a_Input);
					else
						XlSerializationSupport.cleanupNode(a_Input);
				}
				
				l_EventType = a_Input.next();
			}
		}
		catch(Exception e)
		{ throw new XlException(e, XlMessagingExceptions.UnpackingFailed); }
	}
	
	// **************************************************************************
	// Element Accessors
	
	public boolean isNullUserCode() { return m_UserCode == null; }
	public String getUserCode() throws XlException {
		if (m_UserCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
		}
		return m_UserCode;
	}
	/**
	 * Lets a caller overwrite the parsed value; a later unpack resets and replaces it.
	 */
	public void setUserCode(String a_Value) { m_UserCode = a_Value; }
	public void resetUserCode() { m_UserCode = null; }
	
}
