/*
 * Holds the reply to ChangeUserPassword, which carries no values. The constructor unpacks the
 * parser at once, and unpack() only hands the remaining content to cleanupNode. Any failure is
 * rethrown as an XlException with UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_ChangeUserPasswordReply implements Serializable {
    /** Constructor */
    public ApplicationControl_ChangeUserPasswordReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    /** Set member values to default */
    public void reset() {
    }

    public void unpack(XmlPullParser p_Input) throws XlException {
        try {
            reset();
    
            XlSerializationSupport.cleanupNode(p_Input);    

        } catch(Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }
}
