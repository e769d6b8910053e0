/*
 * Models the reply to SetUserVehicle and stores nothing from it. Constructing it calls unpack,
 * which runs the empty reset and then hands the parser to XlSerializationSupport.cleanupNode. Any
 * exception is wrapped as an XlException with UnpackingFailed.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_SetUserVehicleReply implements Serializable
{
    public ApplicationControl_SetUserVehicleReply( XmlPullParser p_Input ) throws XlException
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
