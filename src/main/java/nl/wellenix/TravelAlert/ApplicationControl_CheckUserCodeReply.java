/*
 * Reads the reply to CheckUserCode and keeps one value, UserCodeState. unpack() walks the parser's
 * events and stores the text of a UserCodeState child through unpackAttribute. Any other child
 * element is passed to cleanupNode. The getter converts the stored text into the UserCodeState
 * enum.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_CheckUserCodeReply implements Serializable {
    private String m_UserCodeState = null;

    /** Constructor */
    public ApplicationControl_CheckUserCodeReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    /** Set member values to default */
    public void reset() {
        m_UserCodeState = null;
    }

    public void unpack(XmlPullParser p_Input) throws XlException {
        try {
            reset();

            // Reading starts at the event after the parser's current position.
            int l_EventType = p_Input.next();

            // The loop stops at the first END_TAG or END_DOCUMENT it sees. Each child element
            // therefore has to be consumed by the helper it is handed to, because an END_TAG that
            // reaches this loop ends unpacking. Text events fall through untouched.
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                if (l_EventType == XmlPullParser.START_TAG) {
                    // If UserCodeState appears twice, the later value overwrites the earlier one.
                    // If it is missing, the field stays null from reset() and the getter throws
                    // ElementIsNull.
                    if (p_Input.getName().equals("UserCodeState")) {
                        m_UserCodeState = XlSerializationSupport.unpackAttribute(p_Input);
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

    public boolean isNullUserCodeState() {
        return m_UserCodeState == null;
    }

    /**
     * Converts the stored text through UserCodeState.fromString on every call rather than caching
     * an enum.
     */
    public UserCodeState getUserCodeState() throws XlException {
        if (m_UserCodeState == null) {
            throw new XlException(XlGenericExceptions.ElementIsNull, "UserCodeState");
        }

        return UserCodeState.fromString(m_UserCodeState);
    }

    public void setUserCodeState(UserCodeState p_Value) {
        m_UserCodeState = p_Value.getValue().toString();
    }

    public void resetUserCodeState() {
      m_UserCodeState = null;
    }
}
