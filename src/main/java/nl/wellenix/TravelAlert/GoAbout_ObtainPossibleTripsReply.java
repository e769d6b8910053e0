/*
 * Reads a trip-planning reply from an XmlPullParser into an in-memory tree: a list of Trip
 * objects, each holding its own list of TripLeg objects. The constructor calls unpack, which walks
 * the reply's child elements, picks out the Trips container and hands each child to Trip.unpack;
 * Trip.unpack in turn hands each child of a TripLegs container to TripLeg.unpack. All levels share
 * one parser that only moves forward, and each level stops at the first end tag it meets, which is
 * its own closing tag. Values are kept as the raw strings read and are converted only when a typed
 * getter is called. A getter on an absent value throws an XlException, so callers test the
 * matching isNull method first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

//goabout:ObtainPossibleTripsReply
public class GoAbout_ObtainPossibleTripsReply implements Serializable {


	/**
	 * Created once in the constructor and never replaced, only cleared and refilled, so a list
	 * obtained from getTrips stays the same object across later calls to unpack.
	 */
	private ArrayList<Trip> m_Trips;
	
	
	//**********************************************************************
	// Constructor
	//**********************************************************************	
	public GoAbout_ObtainPossibleTripsReply(XmlPullParser p_Input) throws XlException {
		// The list must exist before unpack runs, because unpack starts with reset, which clears
		// this list; swapping these two lines would throw a NullPointerException.
		m_Trips = new ArrayList<Trip>();
		// The parser is expected to sit on the start tag of the reply element itself, because
		// unpack's first call to next() is taken to reach that element's first child.
		unpack(p_Input);
	}
		 
	
	//**********************************************************************
	// Reset
	//**********************************************************************	
	public void reset() {
		// Clears the existing list instead of allocating a new one, so any caller still holding
		// the list from getTrips sees it emptied too.
		m_Trips.clear();
	}
	
	
	//**********************************************************************
	// De-serialization
	//**********************************************************************
	public void unpack(XmlPullParser p_Input) throws XlException {
		try {
			// Reset comes first so that reusing this object on a second reply does not append its
			// trips to those of the first.
			reset(); 
			// Moves from the reply's start tag to its first child; the loop then ends at the
			// reply's own end tag, or at the end of the document if that tag is missing.
			int l_EventType = p_Input.next();
			// Text and whitespace events between elements fall through the START_TAG test and are
			// skipped by the next() at the bottom of the loop.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
				if (l_EventType == XmlPullParser.START_TAG) {
					// getName is read only here, while the current event is a START_TAG, which is
					// the event on which the parser reports an element name.
					if (p_Input.getName().equals("Trips")){
						// Unpack container
						l_EventType = p_Input.next();
						// Walks the children of Trips; the first END_TAG reached at this level is
						// the closing tag of Trips itself, which ends this inner loop.
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
							if (l_EventType == XmlPullParser.START_TAG) {
								// Unpack child
								Trip l_Trip = new Trip();
								// Trip.unpack reads up to and including the trip's own end tag, so
								// the next() below lands on whatever follows that trip.
								l_Trip.unpack(p_Input);
								// A trip is added only after it has been read in full; if a later
								// trip fails, the trips added before it stay in the list, because
								// the exception leaves the loop without clearing it.
								m_Trips.add(l_Trip);
							}
							l_EventType = p_Input.next();
						}
					} else {
						// Elements other than Trips are not stored; they are passed to cleanupNode
						// and the loop goes on with the next event.
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				// After the Trips branch the current event is the END_TAG of Trips; this next()
				// steps past it, so the outer loop does not take that tag for the end of the reply
				// and stop early.
				l_EventType = p_Input.next();
			}
		} catch (Exception p_Exception)  {
			// Every exception is wrapped, including an XlException thrown by a nested Trip.unpack,
			// so a failure deep in a leg arrives wrapped once for each level it passed through.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	//**********************************************************************
	// Trips
	//**********************************************************************
	public ArrayList<Trip> getTrips() {
		// Returns the live list, not a copy: adding or removing elements here changes this reply
		// directly.
		return m_Trips;
	}
	
	
	//**********************************************************************
	// Child: goabout:Trip
	//**********************************************************************	
	public class Trip implements Serializable {
		
		/**
		 * Each scalar field holds the text read from its element, or null when that element was
		 * absent; typed getters convert the text on every call rather than caching the result.
		 */
		private String m_TripArrivalTime;
		private String m_TripDepartureTime;
		private String m_TripDescription;
		private String m_TripDescriptor;
		private String m_TripDistance;
		private String m_TripDuration;
		private String m_TripFromLocationLatitude;
		private String m_TripFromLocationLongitude;
		private String m_TripHRef;
		/**
		 * The only field that is not a string; it is created in the constructor and reused, so
		 * reset clears it instead of nulling it.
		 */
		private ArrayList<TripLeg> m_TripLegs;
		private String m_TripModalityBus;
		private String m_TripModalityTrain;
		private String m_TripModalityWalk;
		private String m_TripToLocationLatitude;
		private String m_TripToLocationLongitude;
		private String m_TripTransferCount;
		private String m_TripUrl;
		
		
		//**********************************************************************
		// Constructor
		//**********************************************************************	
		public Trip() {
			// Trip is an inner, non-static class, so each instance is tied to an enclosing reply
			// object, and serializing a Trip also serializes that reply.
			m_TripLegs = new ArrayList<TripLeg>();
		}
		 
		
		//**********************************************************************
		// Reset
		//**********************************************************************	
		public void reset() {
			// Nulls every scalar so that a value left over from an earlier unpack cannot survive
			// when the new input omits that element.
			m_TripArrivalTime = null;
			m_TripDepartureTime = null;
			m_TripDescription = null;
			m_TripDescriptor = null;
			m_TripDistance = null;
			m_TripDuration = null;
			m_TripFromLocationLatitude = null;
			m_TripFromLocationLongitude = null;
			m_TripHRef = null;
			// Cleared rather than nulled, because unpack adds legs to this same list and
			// getTripLegs hands out the same object.
			m_TripLegs.clear();
			m_TripModalityBus = null;
			m_TripModalityTrain = null;
			m_TripModalityWalk = null;
			m_TripToLocationLatitude = null;
			m_TripToLocationLongitude = null;
			m_TripTransferCount = null;
			m_TripUrl = null;
		}
		
		
		//**********************************************************************
		// De-serialization
		//**********************************************************************
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				// Reset first, as at the reply level, so that every field reflects only the
				// element now being read.
				reset(); 
				// The parser stands on the trip's own start tag; this moves to its first child,
				// and the loop ends at the trip's closing tag.
				int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						if (   l_NodeName.equals("TripArrivalTime") ) {
							// Plain assignment, so if the same element appears twice the later
							// value overwrites the earlier one.
							m_TripArrivalTime = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripDepartureTime") ) {
							m_TripDepartureTime = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripDescription") ) {
							m_TripDescription = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripDescriptor") ) {
							m_TripDescriptor = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripDistance") ) {
							m_TripDistance = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripDuration") ) {
							m_TripDuration = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripFromLocationLatitude") ) {
							m_TripFromLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripFromLocationLongitude") ) {
							m_TripFromLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripHRef") ) {
							m_TripHRef = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (l_NodeName.equals("TripLegs")){
							// Unpack container
							l_EventType = p_Input.next();
							// Reads the children of TripLegs until the first END_TAG at this
							// level, which is the closing tag of TripLegs.
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
								if (l_EventType == XmlPullParser.START_TAG) {
									// Unpack child
									TripLeg l_TripLeg = new TripLeg();
									// TripLeg.unpack consumes the leg up to its own end tag before
									// control returns here.
									l_TripLeg.unpack(p_Input);
									// The list is cleared only by reset, so a second TripLegs
									// container inside the same trip appends its legs after those
									// of the first.
									m_TripLegs.add(l_TripLeg);
								}
								l_EventType = p_Input.next();
							}
						} else if (   l_NodeName.equals("TripModalityBus") ) {
							m_TripModalityBus = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripModalityTrain") ) {
							m_TripModalityTrain = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripModalityWalk") ) {
							m_TripModalityWalk = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripToLocationLatitude") ) {
							m_TripToLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripToLocationLongitude") ) {
							m_TripToLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripTransferCount") ) {
							m_TripTransferCount = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripUrl") ) {
							m_TripUrl = XlSerializationSupport.unpackAttribute(p_Input);
						} else {
							// Unrecognised children are not stored; they are handed to cleanupNode
							// and reading continues with the next event.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					// After the TripLegs branch this steps past the container's END_TAG, so that
					// the loop does not mistake it for the trip's own closing tag.
					l_EventType = p_Input.next();
				}
			} catch (Exception p_Exception)  {
				// Wraps any failure, including a wrapped one from TripLeg.unpack; fields assigned
				// before the failure keep their values.
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		
		
		//**********************************************************************
		// Property: TripArrivalTime indexed by dateTime
		//**********************************************************************
		public boolean isNullTripArrivalTime() {
			// Callers should check this first, since getTripArrivalTime throws rather than
			// returning null when the value is absent.
			return (m_TripArrivalTime == null);
		}
		
		/**
		 * Throws ElementIsNull when absent and InvalidDateTimeValue, carrying the raw text, when
		 * the text cannot be parsed.
		 */
		public Date getTripArrivalTime() throws XlException {
			if (m_TripArrivalTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripArrivalTime");
			} else {
				try {
					// A new formatter on each call; pattern letters give a slash-separated year,
					// month and day, a space, then hours, minutes, seconds and milliseconds joined
					// by colons, read in the JVM's default time zone.
					SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					// DateFormat.parse(String) may stop before the end of the text, so a sequence
					// suffix added by the two-argument setter is ignored and the sequence number
					// is not returned. SimpleDateFormat is lenient by default, so an out-of-range
					// field rolls over rather than failing, for example month 13 becomes the first
					// month of the next year.
					return l_Format.parse(m_TripArrivalTime);
				} catch (Exception l_Exception) {
					throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripArrivalTime);
				}
			}
		}
	
		public void setTripArrivalTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Formats in the JVM's default time zone; reading the value back in a different
			// default zone yields a different instant.
			m_TripArrivalTime = l_Format.format(p_Value);
		}

		public void setTripArrivalTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends a colon and the sequence number padded to at least three digits: sequence 7
			// gives ":007", while 1234 gives ":1234" because %03d sets only a minimum width.
			m_TripArrivalTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}
		
		/**
		 * Makes isNullTripArrivalTime true again, so getTripArrivalTime then throws ElementIsNull.
		 */
		public void resetTripArrivalTime() {
			m_TripArrivalTime = null;
		}

		//**********************************************************************
		// Property: TripDepartureTime indexed by dateTime
		//**********************************************************************
		public boolean isNullTripDepartureTime() {
			return (m_TripDepartureTime == null);
		}
		
		/**
		 * Same conversion as the arrival time: ElementIsNull when absent, InvalidDateTimeValue
		 * with the raw text when it cannot be parsed, and any trailing sequence suffix ignored.
		 */
		public Date getTripDepartureTime() throws XlException {
			if (m_TripDepartureTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDepartureTime");
			} else {
				try {
					SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					return l_Format.parse(m_TripDepartureTime);
				} catch (Exception l_Exception) {
					throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripDepartureTime);
				}
			}
		}
	
		public void setTripDepartureTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripDepartureTime = l_Format.format(p_Value);
		}

		public void setTripDepartureTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Example: sequence 12 adds ":012" after the milliseconds field.
			m_TripDepartureTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetTripDepartureTime() {
			m_TripDepartureTime = null;
		}

		//**********************************************************************
		// Property: TripDescription indexed by string
		//**********************************************************************
		public boolean isNullTripDescription() {
			return (m_TripDescription == null);
		}

		public String getTripDescription() throws XlException {
			if (m_TripDescription == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");
			} else {
				// Returned exactly as read, with no trimming or conversion.
				return m_TripDescription;
			}
		}
	
		public void setTripDescription(String p_Value) {
			// Passing null here has the same effect as resetTripDescription.
			m_TripDescription = p_Value;
		}

		public void resetTripDescription() {
			m_TripDescription = null;
		}

		//**********************************************************************
		// Property: TripDescriptor indexed by string
		//**********************************************************************
		public boolean isNullTripDescriptor() {
			return (m_TripDescriptor == null);
		}

		public String getTripDescriptor() throws XlException {
			if (m_TripDescriptor == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescriptor");
			} else {
				return m_TripDescriptor;
			}
		}
	
		public void setTripDescriptor(String p_Value) {
			m_TripDescriptor = p_Value;
		}

		public void resetTripDescriptor() {
			m_TripDescriptor = null;
		}

		//**********************************************************************
		// Property: TripDistance indexed by double
		//**********************************************************************
		public boolean isNullTripDistance() {
			return (m_TripDistance == null);
		}
		
		public Double getTripDistance() throws XlException {
			if (m_TripDistance == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDistance");
			} else {
				// The text is converted on each call, for example "12.5" gives 12.5; text that is
				// not a number makes the Double constructor throw NumberFormatException, which is
				// unchecked and passes out of this method without being wrapped in an XlException.
				return new Double(m_TripDistance);
			}
		}
	
		public void setTripDistance(Double p_Value) {
			// Stores Double.toString, so 52.37 is kept as "52.37" and 1.0E7 as "1.0E7", both of
			// which the getter reads back; a null argument throws NullPointerException here.
			m_TripDistance = p_Value.toString();
		}
	
		public void resetTripDistance() {
			m_TripDistance = null;
		}

		//**********************************************************************
		// Property: TripDuration indexed by long
		//**********************************************************************
		public boolean isNullTripDuration() {
			return (m_TripDuration == null);
		}
		
		public Long getTripDuration() throws XlException {
			if (m_TripDuration == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDuration");
			} else {
				// Only whole numbers convert: "45" gives 45, while "45.0" makes the Long
				// constructor throw NumberFormatException, unwrapped.
				return new Long(m_TripDuration);
			}
		}
	
		public void setTripDuration(Long p_Value) {
			// A null argument throws NullPointerException when toString is called on it.
			m_TripDuration = p_Value.toString();
		}
	
		public void resetTripDuration() {
			m_TripDuration = null;
		}

		//**********************************************************************
		// Property: TripFromLocationLatitude indexed by double
		//**********************************************************************
		public boolean isNullTripFromLocationLatitude() {
			return (m_TripFromLocationLatitude == null);
		}
		
		public Double getTripFromLocationLatitude() throws XlException {
			if (m_TripFromLocationLatitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLatitude");
			} else {
				// Converted on each call; a non-numeric string throws NumberFormatException
				// directly, not an XlException.
				return new Double(m_TripFromLocationLatitude);
			}
		}
	
		public void setTripFromLocationLatitude(Double p_Value) {
			m_TripFromLocationLatitude = p_Value.toString();
		}
	
		public void resetTripFromLocationLatitude() {
			m_TripFromLocationLatitude = null;
		}

		//**********************************************************************
		// Property: TripFromLocationLongitude indexed by double
		//**********************************************************************
		public boolean isNullTripFromLocationLongitude() {
			return (m_TripFromLocationLongitude == null);
		}
		
		public Double getTripFromLocationLongitude() throws XlException {
			if (m_TripFromLocationLongitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLongitude");
			} else {
				return new Double(m_TripFromLocationLongitude);
			}
		}
	
		public void setTripFromLocationLongitude(Double p_Value) {
			m_TripFromLocationLongitude = p_Value.toString();
		}
	
		public void resetTripFromLocationLongitude() {
			m_TripFromLocationLongitude = null;
		}

		//**********************************************************************
		// Property: TripHRef indexed by string
		//**********************************************************************
		public boolean isNullTripHRef() {
			return (m_TripHRef == null);
		}

		public String getTripHRef() throws XlException {
			if (m_TripHRef == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripHRef");
			} else {
				return m_TripHRef;
			}
		}
	
		public void setTripHRef(String p_Value) {
			m_TripHRef = p_Value;
		}

		public void resetTripHRef() {
			m_TripHRef = null;
		}

		//**********************************************************************
		// Property: TripLegs indexed by array of TripLeg
		//**********************************************************************
		public ArrayList<TripLeg> getTripLegs() {
			// Returns the live list; there is no setter, so legs enter only through unpack or by
			// adding to this returned list.
			return m_TripLegs;
		}

		//**********************************************************************
		// Property: TripModalityBus indexed by boolean
		//**********************************************************************
		public boolean isNullTripModalityBus() {
			return (m_TripModalityBus == null);
		}
		
		public Boolean getTripModalityBus() throws XlException {
			if (m_TripModalityBus == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripModalityBus");
			} else {
				// The Boolean constructor gives true only for the text "true" in any letter case,
				// such as "TRUE"; every other text, such as "yes" or "1", gives false instead of
				// an error.
				return new Boolean(m_TripModalityBus);
			}
		}
	
		public void setTripModalityBus(Boolean p_Value) {
			// Stores "true" or "false", which the getter reads back unchanged; null throws
			// NullPointerException.
			m_TripModalityBus = p_Value.toString();
		}
	
		public void resetTripModalityBus() {
			m_TripModalityBus = null;
		}

		//**********************************************************************
		// Property: TripModalityTrain indexed by boolean
		//**********************************************************************
		public boolean isNullTripModalityTrain() {
			return (m_TripModalityTrain == null);
		}
		
		public Boolean getTripModalityTrain() throws XlException {
			if (m_TripModalityTrain == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripModalityTrain");
			} else {
				return new Boolean(m_TripModalityTrain);
			}
		}
	
		public void setTripModalityTrain(Boolean p_Value) {
			m_TripModalityTrain = p_Value.toString();
		}
	
		public void resetTripModalityTrain() {
			m_TripModalityTrain = null;
		}

		//**********************************************************************
		// Property: TripModalityWalk indexed by boolean
		//**********************************************************************
		public boolean isNullTripModalityWalk() {
			return (m_TripModalityWalk == null);
		}
		
		public Boolean getTripModalityWalk() throws XlException {
			if (m_TripModalityWalk == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripModalityWalk");
			} else {
				return new Boolean(m_TripModalityWalk);
			}
		}
	
		public void setTripModalityWalk(Boolean p_Value) {
			m_TripModalityWalk = p_Value.toString();
		}
	
		public void resetTripModalityWalk() {
			m_TripModalityWalk = null;
		}

		//**********************************************************************
		// Property: TripToLocationLatitude indexed by double
		//**********************************************************************
		public boolean isNullTripToLocationLatitude() {
			return (m_TripToLocationLatitude == null);
		}
		
		public Double getTripToLocationLatitude() throws XlException {
			if (m_TripToLocationLatitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLatitude");
			} else {
				return new Double(m_TripToLocationLatitude);
			}
		}
	
		public void setTripToLocationLatitude(Double p_Value) {
			m_TripToLocationLatitude = p_Value.toString();
		}
	
		public void resetTripToLocationLatitude() {
			m_TripToLocationLatitude = null;
		}

		//**********************************************************************
		// Property: TripToLocationLongitude indexed by double
		//**********************************************************************
		public boolean isNullTripToLocationLongitude() {
			return (m_TripToLocationLongitude == null);
		}
		
		public Double getTripToLocationLongitude() throws XlException {
			if (m_TripToLocationLongitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLongitude");
			} else {
				return new Double(m_TripToLocationLongitude);
			}
		}
	
		public void setTripToLocationLongitude(Double p_Value) {
			m_TripToLocationLongitude = p_Value.toString();
		}
	
		public void resetTripToLocationLongitude() {
			m_TripToLocationLongitude = null;
		}

		//**********************************************************************
		// Property: TripTransferCount indexed by long
		//**********************************************************************
		public boolean isNullTripTransferCount() {
			return (m_TripTransferCount == null);
		}
		
		public Long getTripTransferCount() throws XlException {
			if (m_TripTransferCount == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripTransferCount");
			} else {
				// Same rule as the duration: the text must be a whole number, or the Long
				// constructor throws NumberFormatException.
				return new Long(m_TripTransferCount);
			}
		}
	
		public void setTripTransferCount(Long p_Value) {
			// Long.toString writes plain digits with a leading minus sign for negative values,
			// which the getter parses back.
			m_TripTransferCount = p_Value.toString();
		}
	
		public void resetTripTransferCount() {
			m_TripTransferCount = null;
		}

		//**********************************************************************
		// Property: TripUrl indexed by string
		//**********************************************************************
		public boolean isNullTripUrl() {
			return (m_TripUrl == null);
		}

		public String getTripUrl() throws XlException {
			if (m_TripUrl == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripUrl");
			} else {
				return m_TripUrl;
			}
		}
	
		public void setTripUrl(String p_Value) {
			m_TripUrl = p_Value;
		}

		public void resetTripUrl() {
			m_TripUrl = null;
		}

	} // End Trip
	

	//**********************************************************************
	// Child: goabout:TripLeg
	//**********************************************************************	
	public class TripLeg implements Serializable {
		
		/**
		 * As in Trip, each field holds the raw text of its element or null when it was absent;
		 * TripLeg has no nested list, so its constructor does nothing.
		 */
		private String m_TripLegArrivalTime;
		private String m_TripLegDepartureTime;
		private String m_TripLegFromLocationDescription;
		private String m_TripLegFromLocationLatitude;
		private String m_TripLegFromLocationLongitude;
		private String m_TripLegLineInformation;
		private String m_TripLegModality;
		private String m_TripLegToLocationDescription;
		private String m_TripLegToLocationLatitude;
		private String m_TripLegToLocationLongitude;
		
		
		//**********************************************************************
		// Constructor
		//**********************************************************************	
		public TripLeg() {
		}
		 
		
		//**********************************************************************
		// Reset
		//**********************************************************************	
		public void reset() {
			// Nulls every field so that values from an earlier unpack do not carry over into the
			// next leg read with this object.
			m_TripLegArrivalTime = null;
			m_TripLegDepartureTime = null;
			m_TripLegFromLocationDescription = null;
			m_TripLegFromLocationLatitude = null;
			m_TripLegFromLocationLongitude = null;
			m_TripLegLineInformation = null;
			m_TripLegModality = null;
			m_TripLegToLocationDescription = null;
			m_TripLegToLocationLatitude = null;
			m_TripLegToLocationLongitude = null;
		}
		
		
		//**********************************************************************
		// De-serialization
		//**********************************************************************
		public void unpack(XmlPullParser p_Input) throws XlException {
			try {
				// Reset before reading, so that fields missing from the new input report as null.
				reset(); 
				// The parser stands on the leg's start tag; this moves to its first child, and the
				// loop ends at the leg's own closing tag.
				int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
					if (l_EventType == XmlPullParser.START_TAG) {
						String l_NodeName = p_Input.getName();
						if (   l_NodeName.equals("TripLegArrivalTime") ) {
							// A repeated element overwrites the earlier value, since each branch
							// is a plain assignment.
							m_TripLegArrivalTime = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegDepartureTime") ) {
							m_TripLegDepartureTime = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegFromLocationDescription") ) {
							m_TripLegFromLocationDescription = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegFromLocationLatitude") ) {
							m_TripLegFromLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegFromLocationLongitude") ) {
							m_TripLegFromLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegLineInformation") ) {
							m_TripLegLineInformation = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegModality") ) {
							m_TripLegModality = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegToLocationDescription") ) {
							m_TripLegToLocationDescription = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegToLocationLatitude") ) {
							m_TripLegToLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else if (   l_NodeName.equals("TripLegToLocationLongitude") ) {
							m_TripLegToLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						} else {
							// Children with other names are passed to cleanupNode and not stored.
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					// Without this advance the loop would see the same event again and never end.
					l_EventType = p_Input.next();
				}
			} catch (Exception p_Exception)  {
				// Wraps any failure as UnpackingFailed; the calling Trip.unpack wraps it once
				// more.
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		
		
		//**********************************************************************
		// Property: TripLegArrivalTime indexed by dateTime
		//**********************************************************************
		public boolean isNullTripLegArrivalTime() {
			return (m_TripLegArrivalTime == null);
		}
		
		/**
		 * Same conversion as Trip's times: ElementIsNull when absent, InvalidDateTimeValue with
		 * the raw text when the text cannot be parsed.
		 */
		public Date getTripLegArrivalTime() throws XlException {
			if (m_TripLegArrivalTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegArrivalTime");
			} else {
				try {
					SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					// Parsing may stop before the end of the text, so a sequence suffix written by
					// the two-argument setter is ignored on reading.
					return l_Format.parse(m_TripLegArrivalTime);
				} catch (Exception l_Exception) {
					throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripLegArrivalTime);
				}
			}
		}
	
		public void setTripLegArrivalTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripLegArrivalTime = l_Format.format(p_Value);
		}

		public void setTripLegArrivalTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Example: sequence 3 adds ":003" after the milliseconds field.
			m_TripLegArrivalTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetTripLegArrivalTime() {
			m_TripLegArrivalTime = null;
		}

		//**********************************************************************
		// Property: TripLegDepartureTime indexed by dateTime
		//**********************************************************************
		public boolean isNullTripLegDepartureTime() {
			return (m_TripLegDepartureTime == null);
		}
		
		/**
		 * Throws ElementIsNull when absent and InvalidDateTimeValue when the stored text does not
		 * match the pattern.
		 */
		public Date getTripLegDepartureTime() throws XlException {
			if (m_TripLegDepartureTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegDepartureTime");
			} else {
				try {
					SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					return l_Format.parse(m_TripLegDepartureTime);
				} catch (Exception l_Exception) {
					throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripLegDepartureTime);
				}
			}
		}
	
		public void setTripLegDepartureTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripLegDepartureTime = l_Format.format(p_Value);
		}

		public void setTripLegDepartureTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripLegDepartureTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetTripLegDepartureTime() {
			m_TripLegDepartureTime = null;
		}

		//**********************************************************************
		// Property: TripLegFromLocationDescription indexed by string
		//**********************************************************************
		public boolean isNullTripLegFromLocationDescription() {
			return (m_TripLegFromLocationDescription == null);
		}

		public String getTripLegFromLocationDescription() throws XlException {
			if (m_TripLegFromLocationDescription == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegFromLocationDescription");
			} else {
				return m_TripLegFromLocationDescription;
			}
		}
	
		public void setTripLegFromLocationDescription(String p_Value) {
			// A null argument clears the value, just as resetTripLegFromLocationDescription does.
			m_TripLegFromLocationDescription = p_Value;
		}

		public void resetTripLegFromLocationDescription() {
			m_TripLegFromLocationDescription = null;
		}

		//**********************************************************************
		// Property: TripLegFromLocationLatitude indexed by double
		//**********************************************************************
		public boolean isNullTripLegFromLocationLatitude() {
			return (m_TripLegFromLocationLatitude == null);
		}
		
		public Double getTripLegFromLocationLatitude() throws XlException {
			if (m_TripLegFromLocationLatitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegFromLocationLatitude");
			} else {
				// Converted on every call; text that is not a number throws NumberFormatException,
				// which is not wrapped.
				return new Double(m_TripLegFromLocationLatitude);
			}
		}
	
		public void setTripLegFromLocationLatitude(Double p_Value) {
			m_TripLegFromLocationLatitude = p_Value.toString();
		}
	
		public void resetTripLegFromLocationLatitude() {
			m_TripLegFromLocationLatitude = null;
		}

		//**********************************************************************
		// Property: TripLegFromLocationLongitude indexed by double
		//**********************************************************************
		public boolean isNullTripLegFromLocationLongitude() {
			return (m_TripLegFromLocationLongitude == null);
		}
		
		public Double getTripLegFromLocationLongitude() throws XlException {
			if (m_TripLegFromLocationLongitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegFromLocationLongitude");
			} else {
				return new Double(m_TripLegFromLocationLongitude);
			}
		}
	
		public void setTripLegFromLocationLongitude(Double p_Value) {
			m_TripLegFromLocationLongitude = p_Value.toString();
		}
	
		public void resetTripLegFromLocationLongitude() {
			m_TripLegFromLocationLongitude = null;
		}

		//**********************************************************************
		// Property: TripLegLineInformation indexed by string
		//**********************************************************************
		public boolean isNullTripLegLineInformation() {
			return (m_TripLegLineInformation == null);
		}

		public String getTripLegLineInformation() throws XlException {
			if (m_TripLegLineInformation == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegLineInformation");
			} else {
				// Returned as read, without trimming.
				return m_TripLegLineInformation;
			}
		}
	
		public void setTripLegLineInformation(String p_Value) {
			m_TripLegLineInformation = p_Value;
		}

		public void resetTripLegLineInformation() {
			m_TripLegLineInformation = null;
		}

		//**********************************************************************
		// Property: TripLegModality indexed by type TripLegModality
		//**********************************************************************
		public boolean isNullTripLegModality() {
			return (m_TripLegModality == null);
		}

		public TripLegModality getTripLegModality() throws XlException {
			if (m_TripLegModality == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegModality");
			} else {
				// The stored text is turned into a TripLegModality by TripLegModality.fromString
				// on every call; the result for text it does not recognise depends on that method.
				return TripLegModality.fromString(m_TripLegModality);
			}
		}
	
		public void setTripLegModality(TripLegModality p_Value) {
			// Stores the text of the modality's getValue(), so that value must be one that
			// fromString turns back into the same modality; a null argument throws
			// NullPointerException.
			m_TripLegModality = p_Value.getValue().toString();
		}

		public void resetTripLegModality() {
			m_TripLegModality = null;
		}

		//**********************************************************************
		// Property: TripLegToLocationDescription indexed by string
		//**********************************************************************
		public boolean isNullTripLegToLocationDescription() {
			return (m_TripLegToLocationDescription == null);
		}

		public String getTripLegToLocationDescription() throws XlException {
			if (m_TripLegToLocationDescription == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegToLocationDescription");
			} else {
				return m_TripLegToLocationDescription;
			}
		}
	
		public void setTripLegToLocationDescription(String p_Value) {
			m_TripLegToLocationDescription = p_Value;
		}

		public void resetTripLegToLocationDescription() {
			m_TripLegToLocationDescription = null;
		}

		//**********************************************************************
		// Property: TripLegToLocationLatitude indexed by double
		//**********************************************************************
		public boolean isNullTripLegToLocationLatitude() {
			return (m_TripLegToLocationLatitude == null);
		}
		
		public Double getTripLegToLocationLatitude() throws XlException {
			if (m_TripLegToLocationLatitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegToLocationLatitude");
			} else {
				// Converted on each call, for example "4.9" gives 4.9; text that is not a number
				// throws NumberFormatException.
				return new Double(m_TripLegToLocationLatitude);
			}
		}
	
		public void setTripLegToLocationLatitude(Double p_Value) {
			m_TripLegToLocationLatitude = p_Value.toString();
		}
	
		public void resetTripLegToLocationLatitude() {
			m_TripLegToLocationLatitude = null;
		}

		//**********************************************************************
		// Property: TripLegToLocationLongitude indexed by double
		//**********************************************************************
		public boolean isNullTripLegToLocationLongitude() {
			return (m_TripLegToLocationLongitude == null);
		}
		
		public Double getTripLegToLocationLongitude() throws XlException {
			if (m_TripLegToLocationLongitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegToLocationLongitude");
			} else {
				return new Double(m_TripLegToLocationLongitude);
			}
		}
	
		public void setTripLegToLocationLongitude(Double p_Value) {
			// Stored through Double.toString; the getter parses the same text back to an equal
			// value.
			m_TripLegToLocationLongitude = p_Value.toString();
		}
	
		public void resetTripLegToLocationLongitude() {
			m_TripLegToLocationLongitude = null;
		}

	} // End TripLeg
	

} // End GoAbout_ObtainPossibleTripsReply
