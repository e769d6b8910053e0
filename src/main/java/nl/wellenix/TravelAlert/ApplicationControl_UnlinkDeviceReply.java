/*
 * Reads the reply to an UnlinkDevice request. The constructor runs unpack at once, which calls the
 * empty reset and then hands the parser to cleanupNode, so the object keeps no data from the
 * reply.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_UnlinkDeviceReply implements Serializable {
    public ApplicationControl_UnlinkDeviceReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    public void reset() {

    }

    public void unpack(XmlPullParser p_Input) throws XlException {
        try {
            reset();

            XlSerializationSupport.cleanupNode(p_Input);
            return;
        } catch (Exception p_Exception) {
            // Any failure while reading is rethrown as UnpackingFailed.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }
}
