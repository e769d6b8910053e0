/*
 * Reply to a Modify request that holds no fields. Construction unpacks at once; unpack resets,
 * then hands the parser to XlSerializationSupport.cleanupNode, wrapping any exception as
 * UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

public class TripLocationControl_ModifyReply
	 implements	java.io.Serializable
{
	public	TripLocationControl_ModifyReply(
		org.xmlpull.v1.XmlPullParser	p_Input
	) throws	XlException {
		unpack(p_Input);
	}
	
	public void reset() {
	}

	public void unpack(
		org.xmlpull.v1.XmlPullParser	p_Input
	) throws	XlException {
		try {
			reset();
			XlSerializationSupport.cleanupNode(p_Input);
		} catch( Exception	p_Exception ) {
			throw( new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed) );
		}
	}
}
