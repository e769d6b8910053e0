/*
 * Represents the reply to a log request, which keeps no data: unpack has nothing to clear, passes
 * the parser to cleanupNode without storing any values, and wraps any failure as UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class LocationControl_LogReply implements java.io.Serializable
{
	public LocationControl_LogReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	public void reset()
	{
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();
			XlSerializationSupport.cleanupNode(p_Input);
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	
}
