/*
 * Reads the reply to the ObtainUserPicture service call and keeps the text of its UserPicture
 * element as a string. The constructor parses at once: unpack reads child start tags until the
 * first end tag, stores UserPicture and passes any other element to cleanupNode.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ObtainUserPictureReply implements Serializable
{
	private String m_UserPicture = null;
	
	public ApplicationControl_ObtainUserPictureReply(XmlPullParser p_Input) throws XlException 
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_UserPicture = null;
	}

	public void unpack(XmlPullParser p_Input) throws XlException 
	{
		try
		{
			// Clearing first means a reply with no UserPicture element leaves the field null, even
			// on a reused object.
			reset();

			int l_EventType = p_Input.next();
			
			while (l_EventType != XmlPullParser.END_DOCUMENT			
				&& l_EventType != XmlPullParser.END_TAG)
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("UserPicture"))
					{
						// A repeated UserPicture element overwrites the earlier one.
						m_UserPicture = XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	public boolean isNullUserPicture()
	{
		return m_UserPicture == null;
	}
	
	/**
	 * Throws ElementIsNull when the reply carried no picture, so check isNullUserPicture first.
	 */
	public String getUserPicture() throws XlException
	{
		if (m_UserPicture == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserPicture");
		}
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
	
}
