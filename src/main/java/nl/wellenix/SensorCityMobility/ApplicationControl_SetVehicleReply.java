/*
 * Holds the reply to a SetVehicle call, which carries no values of its own. The constructor
 * unpacks at once; unpack hands the parser to XlSerializationSupport.cleanupNode without reading
 * any element, and wraps any failure as UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_SetVehicleReply implements java.io.Serializable
{
		
	// **************************************************************************
	// Construction
	
	public ApplicationControl_SetVehicleReply(XmlPullParser a_Input) throws XlException
	{
		unpack(a_Input);
	}
	
	// **************************************************************************
	// Reset
	
	public void reset()
	{
	}

	// **************************************************************************
	// Unpack
	
	public void unpack(XmlPullParser a_Input) throws XlException
	{
		try
		{
			// reset has no fields to clear; it is called to keep the same unpack order as replies
			// that do carry values.
			reset();
			
			XlSerializationSupport.cleanupNode(a_Input);
		}
		catch(Exception e)
		{ throw new XlException(e, XlMessagingExceptions.UnpackingFailed); }
	}
	
}
