/*
 * Reads a begin-trip reply from XML into two text values, a session id and trip data, kept exactly
 * as received. unpack clears both, then walks the reply's children up to the reply's end tag,
 * reading the two known elements and skipping all others with cleanupNode. Any error becomes an
 * XlException with UnpackingFailed. Each getter throws ElementIsNull when its value was absent, so
 * check isNull first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripControl_BeginTripReply implements Serializable {

	private String m_SessionId = null;
	private String m_TripData = null;


	//Constructors Create
	public TripControl_BeginTripReply(XmlPullParser p_Input) throws XlException { unpack(p_Input); }


	public void reset() {
		m_SessionId = null;
		m_TripData = null;
	}

	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			// Reset class-variables
			reset();

			int l_EventType = p_Input.next();
			// Ends at the first END_TAG, so each child reader must leave the parser on the end tag
			// of the element it read; otherwise the reply would be cut short.
			while( (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG) ) // TravelAlert Messages contain nested data, so END_TAG event must be monitored
			{
				if(l_EventType == XmlPullParser.START_TAG)
				{
					String l_NodeName = p_Input.getName();
					// A repeated element replaces the earlier value, and the name match is
					// case-sensitive.
					if (l_NodeName.equals("SessionId")) { m_SessionId = XlSerializationSupport.unpackAttribute(p_Input); }
					else if (l_NodeName.equals("TripData")) { m_TripData = XlSerializationSupport.unpackAttribute(p_Input); }
					else { XlSerializationSupport.cleanupNode(p_Input); }
				}
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	public boolean isNullSessionId() {
		return (m_SessionId == null);
	}
	public String getSessionId() throws XlException {
		if (m_SessionId == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "SessionId"); }
		return m_SessionId;
	}
	public void setSessionId(String p_Value) {
		m_SessionId = p_Value;
	}
	public void resetSessionId() {
		m_SessionId = null;
	}

	public boolean isNullTripData() {
		return (m_TripData == null);
	}
	public String getTripData() throws XlException {
		if (m_TripData == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripData"); }
		return m_TripData;
	}
	public void setTripData(String p_Value) {
		m_TripData = p_Value;
	}
	public void resetTripData() {
		m_TripData = null;
	}
}	// TripControl_BeginTripReply
