/*
 * Parses the TriggerGeofence reply, which carries no data. unpack calls the empty reset and hands
 * the whole reply node to XlSerializationSupport.cleanupNode, wrapping any exception as
 * XlException tagged UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class GeofenceControl_TriggerGeofenceReply implements Serializable {
	
	public GeofenceControl_TriggerGeofenceReply(XmlPullParser p_Input) throws XlException {
		unpack(p_Input);
	}
	
	public void reset() {
	}
	
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			reset();
			XlSerializationSupport.cleanupNode(p_Input);
		} 
		catch (Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}		
	}
	
}
