/*
 * Reply to setting primary-user properties that carries no data. The constructor unpacks
 * immediately: reset is empty, cleanupNode handles the parser, and any exception from that step is
 * rethrown as an XlException with UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_SetPrimaryUserPropertiesReply implements Serializable {

    public ApplicationControl_SetPrimaryUserPropertiesReply(XmlPullParser p_Input) throws XlException { unpack(p_Input); }

    public void reset() {
    }

    public void unpack(XmlPullParser p_Input) throws XlException { 
        try { 
            reset();
            XlSerializationSupport.cleanupNode(p_Input);
        } catch(Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed); }
    }

}
