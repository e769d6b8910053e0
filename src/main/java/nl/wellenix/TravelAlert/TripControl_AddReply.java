/*
 * Turns the XML body of a trip add reply into an object. unpack reads the children of the reply
 * element with an XmlPullParser, hands a Trip element to the nested Trip class and skips all other
 * elements. Trip stores every value as the raw text it received and converts it on access: the two
 * time values become Date through a fixed pattern, and the coordinates become Double. Each field
 * has isNull, get, set and reset methods. get throws XlException when the value is absent, so
 * check isNull first for optional data.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TripControl_AddReply implements Serializable {

	/**
	 * Created once and refilled on every unpack, so getTrip returns an object even when the reply
	 * had no Trip element; in that case all of its fields are null.
	 */
	private Trip m_Trip = new Trip();


	//Constructors Create
	public TripControl_AddReply(XmlPullParser p_Input) throws XlException { unpack(p_Input); }


	public void reset() {
		m_Trip.reset();
	}

	/**
	 * The parser must sit on the reply element's start tag, because the first next() call is taken
	 * as the first child event. On return the parser rests on the reply's end tag, or at the end
	 * of the document.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			// Reset class-variables
			reset();

			int l_EventType = p_Input.next();
			// The loop ends at the first END_TAG it meets, which must be the reply's own. Each
			// child handler therefore has to leave the parser on that child's end tag, as
			// Trip.unpack does, so that the next() call below moves past it.
			while( (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG) ) // TravelAlert Messages contain nested data, so END_TAG event must be monitored
			{
				if(l_EventType == XmlPullParser.START_TAG)
				{
					// Unknown elements are skipped with cleanupNode instead of causing a failure.
					// A repeated Trip element replaces the values of the earlier one, because
					// Trip.unpack resets first.
					if (p_Input.getName().equals("Trip")) { m_Trip.unpack(p_Input); } else { XlSerializationSupport.cleanupNode(p_Input); }
				}
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception) {
			// Any failure, including an XlException raised by Trip.unpack, is wrapped as
			// UnpackingFailed with the original exception passed along. Fields keep whatever was
			// read before the error.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	public Trip getTrip() {
		return m_Trip;
	}




	/**
	 * A non-static inner class, so each Trip carries a reference to the reply that created it, and
	 * serializing a Trip also serializes that reply.
	 */
	public class Trip implements Serializable {

		/**
		 * Every value is kept as the text received in the XML. unpack therefore does no
		 * conversion, and malformed numbers or times only surface when a typed getter is called.
		 */
		private String m_EventParkingLocationCode = null;
		private String m_EventParkingTicket = null;
		private String m_TripEstimatedArrivalTime = null;
		private String m_TripEstimatedDepartureTime = null;
		private String m_TripEstimatedFailReason = null;
		private String m_TripToAddress = null;
		private String m_TripToLocationLatitude = null;
		private String m_TripToLocationLongitude = null;


		/**
		 * Called at the start of unpack so that values from an earlier reply cannot survive when
		 * the new one omits an element.
		 */
		public void reset() {
			m_EventParkingLocationCode = null;
			m_EventParkingTicket = null;
			m_TripEstimatedArrivalTime = null;
			m_TripEstimatedDepartureTime = null;
			m_TripEstimatedFailReason = null;
			m_TripToAddress = null;
			m_TripToLocationLatitude = null;
			m_TripToLocationLongitude = null;
		}

		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				// Reset class-variables
				reset();

				int l_EventType = p_Input.next();
				while( (l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG) ) // TravelAlert Messages contain nested data, so END_TAG event must be monitored
				{
					if(l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						// Each recognised child is read with unpackAttribute. The names are
						// compared case-sensitively, so an element whose name differs only in case
						// falls through to cleanupNode and is skipped.
						if (l_NodeName.equals("EventParkingLocationCode")) { m_EventParkingLocationCode = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("EventParkingTicket")) { m_EventParkingTicket = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripEstimatedArrivalTime")) { m_TripEstimatedArrivalTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripEstimatedDepartureTime")) { m_TripEstimatedDepartureTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripEstimatedFailReason")) { m_TripEstimatedFailReason = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripToAddress")) { m_TripToAddress = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripToLocationLatitude")) { m_TripToLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripToLocationLongitude")) { m_TripToLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else { XlSerializationSupport.cleanupNode(p_Input); }
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullEventParkingLocationCode() {
			return (m_EventParkingLocationCode == null);
		}
		/**
		 * Throws ElementIsNull, naming the element, when the reply did not carry it. Every getter
		 * in Trip follows the same rule.
		 */
		public String getEventParkingLocationCode() throws XlException {
			if (m_EventParkingLocationCode == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingLocationCode"); }
			return m_EventParkingLocationCode;
		}
		public void setEventParkingLocationCode(String p_Value) {
			m_EventParkingLocationCode = p_Value;
		}
		public void resetEventParkingLocationCode() {
			m_EventParkingLocationCode = null;
		}

		public boolean isNullEventParkingTicket() {
			return (m_EventParkingTicket == null);
		}
		public String getEventParkingTicket() throws XlException {
			if (m_EventParkingTicket == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingTicket"); }
			return m_EventParkingTicket;
		}
		public void setEventParkingTicket(String p_Value) {
			m_EventParkingTicket = p_Value;
		}
		public void resetEventParkingTicket() {
			m_EventParkingTicket = null;
		}

		public boolean isNullTripEstimatedArrivalTime() {
			return (m_TripEstimatedArrivalTime == null);
		}
		/**
		 * Parses with the same pattern the setters write. DateFormat.parse stops at the end of the
		 * pattern and ignores trailing text, so a value stored by the sequence-number setter
		 * parses with its suffix dropped. The default time zone and lenient parsing apply.
		 */
		public Date getTripEstimatedArrivalTime() throws XlException {
			if (m_TripEstimatedArrivalTime == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedArrivalTime"); }
			try {
				// A fresh formatter is made on each call because SimpleDateFormat keeps internal
				// state and is not thread-safe to share.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TripEstimatedArrivalTime);
			}
			catch (Exception p_Exception) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedArrivalTime); }
		}
		public void setTripEstimatedArrivalTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedArrivalTime = l_Format.format(p_Value);
		}
		public void setTripEstimatedArrivalTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends the sequence number after a colon, padded to at least three digits: 7 gives
			// ':007', 42 gives ':042', and 1234 gives ':1234' with no truncation.
			m_TripEstimatedArrivalTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
		}
		public void resetTripEstimatedArrivalTime() {
			m_TripEstimatedArrivalTime = null;
		}

		public boolean isNullTripEstimatedDepartureTime() {
			return (m_TripEstimatedDepartureTime == null);
		}
		public Date getTripEstimatedDepartureTime() throws XlException {
			if (m_TripEstimatedDepartureTime == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedDepartureTime"); }
			try {
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TripEstimatedDepartureTime);
			}
			catch (Exception p_Exception) { throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedDepartureTime); }
		}
		public void setTripEstimatedDepartureTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime = l_Format.format(p_Value);
		}
		public void setTripEstimatedDepartureTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
		}
		public void resetTripEstimatedDepartureTime() {
			m_TripEstimatedDepartureTime = null;
		}

		public boolean isNullTripEstimatedFailReason() {
			return (m_TripEstimatedFailReason == null);
		}
		public String getTripEstimatedFailReason() throws XlException {
			if (m_TripEstimatedFailReason == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedFailReason"); }
			return m_TripEstimatedFailReason;
		}
		public void setTripEstimatedFailReason(String p_Value) {
			m_TripEstimatedFailReason = p_Value;
		}
		public void resetTripEstimatedFailReason() {
			m_TripEstimatedFailReason = null;
		}

		public boolean isNullTripToAddress() {
			return (m_TripToAddress == null);
		}
		public String getTripToAddress() throws XlException {
			if (m_TripToAddress == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripToAddress"); }
			return m_TripToAddress;
		}
		public void setTripToAddress(String p_Value) {
			m_TripToAddress = p_Value;
		}
		public void resetTripToAddress() {
			m_TripToAddress = null;
		}

		public boolean isNullTripToLocationLatitude() {
			return (m_TripToLocationLatitude == null);
		}
		/**
		 * new Double(String) throws NumberFormatException for text that is not a number. That
		 * exception is unchecked and is not wrapped in XlException, unlike the date getters.
		 */
		public Double getTripToLocationLatitude() throws XlException {
			if (m_TripToLocationLatitude == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLatitude"); }
			return new Double(m_TripToLocationLatitude);
		}
		/**
		 * Stores the result of Double.toString: 52.1 becomes '52.1', and small values use exponent
		 * form, for example 0.0001 becomes '1.0E-4'. A null argument throws NullPointerException,
		 * so use reset to clear the value.
		 */
		public void setTripToLocationLatitude(Double p_Value) {
			m_TripToLocationLatitude = p_Value.toString();
		}
		public void resetTripToLocationLatitude() {
			m_TripToLocationLatitude = null;
		}

		public boolean isNullTripToLocationLongitude() {
			return (m_TripToLocationLongitude == null);
		}
		public Double getTripToLocationLongitude() throws XlException {
			if (m_TripToLocationLongitude == null) { throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLongitude"); }
			return new Double(m_TripToLocationLongitude);
		}
		public void setTripToLocationLongitude(Double p_Value) {
			m_TripToLocationLongitude = p_Value.toString();
		}
		public void resetTripToLocationLongitude() {
			m_TripToLocationLongitude = null;
		}
	}	// Trip

}	// TripControl_AddReply
