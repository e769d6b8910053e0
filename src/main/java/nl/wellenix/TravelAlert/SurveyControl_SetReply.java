/*
 * Holds the reply to a SurveyControl Set message, which carries no fields; construction passes the
 * parser to unpack, which calls the empty reset and then XlSerializationSupport.cleanupNode on the
 * input.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/*
    Interface SurveyControl, Message Set
*/    
public class SurveyControl_SetReply implements Serializable
{
    public SurveyControl_SetReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }

        
    public void reset()
    {
    }
    
    /**
     * Any exception here is rethrown as an XlException with UnpackingFailed, so constructing a
     * reply from bad input fails in the constructor.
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
    
        
}
