/*
 * Reads the reply to a status request and keeps only the text of a StatusImage element. The
 * constructor unpacks at once, clearing the field first and passing any other child element to
 * cleanupNode. The text is returned exactly as received, and getStatusImage throws ElementIsNull
 * when the element was missing.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripControl_ObtainStatusReply implements Serializable
{
	private String m_StatusImage=null;
	
	public TripControl_ObtainStatusReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_StatusImage=null;
	}
	
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();

			// Stops at the enclosing element's END_TAG or at end of document, so anything after
			// that element in the stream is left for the caller.
			for(int l_EventType=p_Input.next();l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG;l_EventType=p_Input.next())
			{
				if (l_EventType==XmlPullParser.START_TAG)
				{
					String l_NodeName=p_Input.getName();
					
					if (l_NodeName.equals("StatusImage"))
					{
						m_StatusImage=XlSerializationSupport.unpackAttribute(p_Input);
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
			}
		}
		catch(Exception l_Exception)
		{
			// Parser or helper failures are rethrown as UnpackingFailed with the cause attached.
			throw new XlException(l_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}


	public boolean isNullStatusImage()
	{
		return m_StatusImage==null;	}

	public String getStatusImage() throws XlException
	{
		if (m_StatusImage==null) throw new XlException(XlGenericExceptions.ElementIsNull,"StatusImage");
		return m_StatusImage;
	}

	public void setStatusImage(String p_Value)
	{
		m_StatusImage=p_Value;
	}

	public void resetStatusImage()
	{
		m_StatusImage=null;
	}
}
