/*
 * Receives the reply to a "SetItinerary" request. The reply carries no fields, so unpacking only
 * passes the parser to XlSerializationSupport.cleanupNode, and any exception there becomes an
 * XlException with UnpackingFailed. The constructor unpacks at once, so a reply object exists only
 * after its node has been processed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ItineraryControl_SetItineraryReply implements Serializable
{
//----------------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------------
	public ItineraryControl_SetItineraryReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	/**
	 * Empty because the class holds no state; unpack still calls it first.
	 */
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
		catch(Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

}
