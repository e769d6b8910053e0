package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//LinkDevice
public class ApplicationControl_LinkDeviceReply implements Serializable
{
    // Constructor.
    public ApplicationControl_LinkDeviceReply(XmlPullParser p_Input) throws XlException
    {
        // Parsing happens during construction, so a malformed reply throws UnpackingFailed before
        // an object exists.
        unpack(p_Input);
    }

    // Reset message to initial state.
    public void reset()
    {
    }

    // Unpack message from XML into object model (known elements only).
    // NOTE: Does not validate input!
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            reset();
            // There are no fields to read; the element content is discarded.
            XlSerializationSupport.cleanupNode(p_Input);
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

}
