package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//ClearEventBatch
public class ApplicationControl_ClearEventBatchReply implements Serializable
{
    // Constructor.
    public ApplicationControl_ClearEventBatchReply(XmlPullParser p_Input) throws XlException
    {
        // The reply is parsed during construction, so a malformed reply fails here with
        // UnpackingFailed.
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
            // This reply carries no fields, so its whole element content is discarded.
            XlSerializationSupport.cleanupNode(p_Input);
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

}
