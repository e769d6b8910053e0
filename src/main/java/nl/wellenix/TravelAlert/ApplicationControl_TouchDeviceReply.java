/*
 * Represents the reply to a device touch, which has no content. Its constructor unpacks straight
 * from the parser, skipping over the reply node without storing anything.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("unused")
public class ApplicationControl_TouchDeviceReply implements Serializable
{
    // Construction
    public ApplicationControl_TouchDeviceReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }

    // Mutators
    public void reset()
    {
    }

    // Serialization
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            // Nothing is read before cleanupNode is called, and any failure, including one from
            // the parser, is rethrown as UnpackingFailed.
            reset();

            // All children should have been unpacked. If not cleanup node from input.
            XlSerializationSupport.cleanupNode(p_Input);
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }
}
