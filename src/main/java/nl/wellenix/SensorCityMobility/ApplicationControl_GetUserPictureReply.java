/*
 * Holds the reply to a GetUserPicture call and is filled from an XmlPullParser when constructed.
 * unpack clears the picture, then walks the child elements of the reply element until the reply's
 * closing tag or the end of the document. It keeps the UserPicture value and skips every other
 * element. Callers check isNullUserPicture or use getUserPicture, which throws when the reply held
 * no picture.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//------------------------------------------------------------------------------------------------
public class ApplicationControl_GetUserPictureReply implements Serializable
{
    private String m_UserPicture = null;

    public ApplicationControl_GetUserPictureReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }

    public void reset()
    {
        m_UserPicture = null;
    }

    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            // Clearing first means a reused object never keeps a picture from an earlier reply.
            reset();
            int l_Event = p_Input.next();
            // Stops at the first END_TAG at this level, which is the reply's own closing tag. This
            // assumes unpackAttribute and cleanupNode leave the parser on the closing tag of the
            // child they read. An empty reply leaves the picture null.
            while ((l_Event != XmlPullParser.END_DOCUMENT) && (l_Event != XmlPullParser.END_TAG))
            {
                if (l_Event == XmlPullParser.START_TAG)
                {
                    if (p_Input.getName().equals("UserPicture"))
                    {
                        // If UserPicture appears twice, the later value overwrites the earlier
                        // one.
                        m_UserPicture = XlSerializationSupport.unpackAttribute(p_Input);
                    }
                    else
                    {
                        // Unknown elements are skipped, so new fields in the reply do not break
                        // parsing.
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                l_Event = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            // Any parser or support error is wrapped as UnpackingFailed, keeping the original as
            // cause.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Property : UserPicture
    //----------------------------------------------------------------------------------------------
    public boolean isNullUserPicture()
    {
        return m_UserPicture == null;
    }

    public String getUserPicture() throws XlException
    {
        if (m_UserPicture == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserPicture");
        }
        return m_UserPicture;
    }

    public void setUserPicture(String p_Value)
    {
        m_UserPicture = p_Value;
    }

    public void resetUserPicture()
    {
        m_UserPicture = null;
    }
}
//------------------------------------------------------------------------------------------------
