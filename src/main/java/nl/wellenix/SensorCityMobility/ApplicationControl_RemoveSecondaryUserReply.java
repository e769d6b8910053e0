/*
 * Reply to a secondary-user removal that carries no data. The constructor unpacks at once: reset
 * does nothing, the parser goes to cleanupNode, and any failure there becomes an XlException with
 * UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_RemoveSecondaryUserReply implements Serializable {

    public ApplicationControl_RemoveSecondaryUserReply(XmlPullParser p_Input) throws XlException { unpack(p_Input); }

    public void reset() {
    }

    public void unpack(XmlPullParser p_Input) throws XlException { 
        try { 
            reset();
            XlSerializationSupport.cleanupNode(p_Input);
        } catch(Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed); }
    }

}
