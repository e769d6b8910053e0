package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * Sets the given e-mail address on the user object specified
 */
public class ApplicationControl_SetUserEMailAddressReply implements Serializable {
	
	/**
	 * The ApplicationControl_SetUserEMailAddressReply constructor
	 * @param p_Input A de-serializer that holds the packet needed for de-serializing the object
	 */
	public ApplicationControl_SetUserEMailAddressReply(XmlPullParser p_Input) throws XlException {
		// Unpacking runs in the constructor, so a reply that cannot be read makes construction
		// throw UnpackingFailed.
		unpack(p_Input);
	}
	
	/**
	 * Clears all data (properties) of the object
	 */
	public void reset() {
	}
	
	/**
	 * De-serializes the message (reply) from the given de-serializer
	 * @param p_Input A de-serializer that holds the packet needed for de-serializing the object
	 * @throws XlException Thrown when un-packing fails
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			reset();
			
			// This reply carries no properties, so the parser goes straight to cleanupNode after
			// reset.
			XlSerializationSupport.cleanupNode(p_Input);
			
		} catch(Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
}
