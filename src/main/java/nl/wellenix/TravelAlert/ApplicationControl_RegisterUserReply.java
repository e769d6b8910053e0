package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>Class supports the deserialization of the {@link ApplicationControl_RegisterUserReply} message from an {@link XmlPullParser}.</p>
 */
public class ApplicationControl_RegisterUserReply implements Serializable {

	/**
	 * <p>Constructor of the serializable reply wrapper.</p>
	 */
	public ApplicationControl_RegisterUserReply(XmlPullParser p_Input)  throws XlException {
		// Parsing happens in the constructor; a failure surfaces as XlException from construction.
		unpack(p_Input);																																											// Deserialize the message from the supplied serializer.			
	}

	/**
	 * <p>Reset the object to intial unpopulated state.</p>
	 */
	public void reset() {
	}																
	
	/**
	 * <p>Method called to retrieve the object from the specific XML serialization.</p>
	 * 
	 * @param p_Input - Instance of the {@link XmlPullParser} that holds the XML serialization from which to construct the object.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		// This reply carries no fields, so reset has nothing to clear.
		try {
			reset();																																														// Force the element to its default state.														
			// The reply's content is consumed and discarded without reading any value. Only the
			// parse outcome matters to the caller.
			XlSerializationSupport.cleanupNode(p_Input);																														// Cleanup the node and any if its contents.									
		} catch(Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}																																													
}
