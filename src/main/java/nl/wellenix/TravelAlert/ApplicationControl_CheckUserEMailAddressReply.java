/*
 * Reads the reply to CheckUserEMailAddress and keeps a single string, UserCode. The constructor
 * calls unpack() at once, and unpack() stores the text of a UserCode child element through
 * unpackAttribute. It passes any other child element to cleanupNode. Parser errors become an
 * XlException with UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_CheckUserEMailAddressReply implements Serializable {
    private String m_UserCode = null;

    /** Constructor */
    public ApplicationControl_CheckUserEMailAddressReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    /** Set member values to default */
    public void reset() {
        m_UserCode = null;
    }

    public void unpack(XmlPullParser p_Input) throws XlException {
        try {
            reset();

            int l_EventType = p_Input.next();

            // The loop ends at the first END_TAG or END_DOCUMENT, so each child must be fully
            // consumed by unpackAttribute or cleanupNode. Text events are ignored.
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                if (l_EventType == XmlPullParser.START_TAG) {
                    // A repeated UserCode child overwrites the earlier value. With none present,
                    // the field stays null from reset().
                    if (p_Input.getName().equals("UserCode")) {
                        m_UserCode = XlSerializationSupport.unpackAttribute(p_Input);
                    } else {
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }

                l_EventType = p_Input.next();
            }


        } catch(Exception p_Exception) {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    public boolean isNullUserCode() {
        return m_UserCode == null;
    }

    /**
     * Throws ElementIsNull when the reply held no UserCode; isNullUserCode() tests for this
     * without an exception.
     */
    public String getUserCode() throws XlException {
        if (m_UserCode == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
        }

        return m_UserCode;
    }

    public void setUserCode(String p_Value) {
      m_UserCode = p_Value;
    }

    public void resetUserCode() {
        m_UserCode = null;
    }
}
