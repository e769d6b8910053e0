/*
 * Reads the reply to a calendar control log request. The constructor calls unpack at once, which
 * runs the empty reset and then passes the parser to cleanupNode, so the reply carries no fields.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class CalendarControl_LogReply implements Serializable {
    public CalendarControl_LogReply(XmlPullParser p_Input) throws XlException {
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
