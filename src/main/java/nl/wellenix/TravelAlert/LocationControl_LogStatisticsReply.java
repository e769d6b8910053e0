/*
 * Reply to the LogStatistics request, with no fields of its own. The constructor unpacks the
 * incoming parser at once, and unpacking resets nothing and hands the parser to
 * XlSerializationSupport.cleanupNode.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

// Log Statistics CompletionResponse
//===========================================================================================================
public class LocationControl_LogStatisticsReply implements Serializable
{
    // Constructor
    //=======================================================================================================
    public LocationControl_LogStatisticsReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }
    //=======================================================================================================

    // Unpack
    //=======================================================================================================
    public void reset()
    {
    }

    /**
     * Any exception from cleanupNode is rethrown as an XlException with UnpackingFailed, so a bad
     * stream makes the constructor throw.
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            reset();
            XlSerializationSupport.cleanupNode(p_Input);
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }
    //=======================================================================================================
}
