/*
 * Models the reply to SetUserProfiles, which holds no data. The constructor runs unpack, which
 * calls the empty reset, passes the parser to XlSerializationSupport.cleanupNode, and rethrows any
 * failure as an XlException with UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_SetUserProfilesReply implements Serializable
{
    public ApplicationControl_SetUserProfilesReply( XmlPullParser p_Input ) throws XlException
    {
        unpack( p_Input );
    }

    public void reset()
    {
    }

    public void unpack( XmlPullParser p_Input ) throws XlException
    {
        try
        {
            reset();

            XlSerializationSupport.cleanupNode( p_Input );
        }
        catch ( Exception p_Exception )
        {
            throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
        }
    }


}
