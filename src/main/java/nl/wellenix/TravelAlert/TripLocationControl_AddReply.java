/*
 * Represents the reply to the TripLocationControl Add operation, which carries no values:
 * constructing it passes the parser to cleanupNode and keeps nothing.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripLocationControl_AddReply implements Serializable
    {

    public TripLocationControl_AddReply(XmlPullParser p_Input)  throws XlException
        {
        unpack(p_Input);
        }

    /**
     * Nothing to clear, since the reply holds no fields.
     */
    public void reset()
        {
        } // reset

    public void unpack(XmlPullParser p_Input)  throws XlException
        {
        try
	        {
            reset();
            XlSerializationSupport.cleanupNode(p_Input);
            } // try
        catch(Exception p_Exception)
	        {
	        // Any parser failure becomes UnpackingFailed, so constructing the reply can fail even
	        // though no value is read.
	        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
	        }
        } // unpack

    } // TripLocationControl_AddReply
