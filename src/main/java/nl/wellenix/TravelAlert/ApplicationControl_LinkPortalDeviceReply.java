/*
 * Reads the LinkPortalDevice reply from the parser, keeping only a DeviceCode child and skipping
 * any other child. The constructor runs unpack at once, so a new reply already holds the parsed
 * value. The value is then read through the DeviceCode property methods.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//LinkPortalDevice
public class ApplicationControl_LinkPortalDeviceReply implements Serializable
{
    // Private members.
    private String m_DeviceCode = null;

    // Constructor.
    public ApplicationControl_LinkPortalDeviceReply(XmlPullParser p_Input) throws XlException
    {
        // A parse failure here makes the constructor throw, so no half-built reply is returned.
        unpack(p_Input);
    }

    // Reset message to initial state.
    public void reset()
    {
        // reset runs at the start of every unpack, so a DeviceCode absent from the XML leaves the
        // field null and getDeviceCode then throws.
        m_DeviceCode = null;
    }

    // Unpack message from XML into object model (known elements only).
    // NOTE: Does not validate input!
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            reset();
            // Reading starts at the event after the current position, so the parser is expected to
            // be on the reply's start tag when this is called.
            int l_EventType = p_Input.next();
            // The loop ends at the first END_TAG it meets at this level, so each child branch must
            // leave the parser on that child's own end tag; otherwise the loop would stop early at
            // the wrong tag.
            while (!((l_EventType == XmlPullParser.END_DOCUMENT)
                     || (l_EventType == XmlPullParser.END_TAG)))
            {
                // Text and other non-start events between children are passed over by the next()
                // call at the bottom of the loop.
                if (l_EventType == XmlPullParser.START_TAG)
                {
                    if (p_Input.getName().equals("DeviceCode"))
                    {
                        // If DeviceCode appears twice, the later value overwrites the earlier one.
                        m_DeviceCode = XlSerializationSupport.unpackAttribute(p_Input);
                    }
                    else
                    {
                        // An unknown child is consumed whole, so new server fields do not break
                        // parsing.
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            // Any parsing error, including one from the helpers, is rethrown as UnpackingFailed
            // with the cause kept.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    // DeviceCode property member.
    public boolean isNullDeviceCode()
    {
        return m_DeviceCode == null;
    }
    public String getDeviceCode() throws XlException
    {
        if (m_DeviceCode == null)
        {
            // A DeviceCode missing from the reply is reported here with the field name rather than
            // as null.
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        }
        return m_DeviceCode;
    }
    public void setDeviceCode(String p_Value)
    {
        m_DeviceCode = p_Value;
    }
    public void resetDeviceCode()
    {
        m_DeviceCode = null;
    }

}
