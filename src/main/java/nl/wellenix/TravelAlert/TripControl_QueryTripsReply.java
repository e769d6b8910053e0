/*
 * Reads an XML reply into a list of trip records by walking an XmlPullParser event stream. The
 * constructor calls unpack, which looks for a Trips container and turns each of its children into
 * a Trip. Each Trip reads its own child elements, plus TripExclusions and TripNotifications
 * containers whose children become TripExclusion and TripNotification objects. Every unpack first
 * resets its object and then advances the one shared parser up to the closing tag of its own
 * element, so each nested call must stop on the end tag of the element it was handed. All values
 * are kept as the raw text from the XML; typed getters parse that text on each call and setters
 * format typed values back into text.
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

/**
 * The record types are inner (non-static) classes, so each Trip, TripExclusion and
 * TripNotification keeps a reference to the reply that created it. Serializing one of them also
 * serializes that reply and all its trips. Code outside this class must create them through a
 * reply instance, as in reply.new Trip().
 */
public class TripControl_QueryTripsReply implements Serializable
{
	/**
	 * Trips in document order, filled only by unpack.
	 */
	private ArrayList<Trip> m_Trips_Trip = new ArrayList<Trip>( );
	
	/**
	 * Constructor
	 * 
	 * @param p_Input
	 * @throws XlException
	 */
	public TripControl_QueryTripsReply( XmlPullParser p_Input ) throws XlException
	{
		// The parser must sit on the reply's own start tag, because unpack begins with next() and
		// reads until the matching end tag. If it sat before that tag instead, the reply element
		// would be taken as an unknown child and handed to cleanupNode rather than searched for
		// Trips.
		unpack( p_Input );
	}

	/**
	 * Provide clean-up capability, in case objects are reused, instead of re-allocated
	 */
	public void reset( )
	{
		// Only the list needs clearing. Without this, a second unpack on the same object would
		// append to the trips of the first.
		m_Trips_Trip.clear( );
	}

	/**
	 * Implement data unpacking logic
	 * 
	 * @param p_Input
	 * @throws XlException
	 */
	public void unpack( XmlPullParser p_Input ) throws XlException
	{
		try
		{
			// Reset before reading so that values from an earlier unpack do not survive. Values
			// read before a failure stay set, since the catch below throws without resetting
			// anything.
			reset( );

			// This steps past the current start tag. The loop then ends at the first END_TAG,
			// which is this element's own closing tag only if each branch below leaves the parser
			// on the closing tag of the child it handled.
			int l_EventType = p_Input.next( );
			while ( !( l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG ) )
			{
				// Text, whitespace and other non-tag events between children fall through to the
				// next() below and are skipped.
				if (l_EventType == XmlPullParser.START_TAG)
				{
					String l_NodeName = p_Input.getName( );

					// Only a child named Trips is read. A second Trips element appends to the same
					// list, since nothing clears it between containers.
					if (l_NodeName.equals("Trips")) {
						// The inner loop walks the Trips container and stops on the container's
						// end tag; the outer next() below then moves past that tag.
						int l_EventType_Trips = p_Input.next( );
						while ( !( l_EventType_Trips == XmlPullParser.END_DOCUMENT || l_EventType_Trips == XmlPullParser.END_TAG ) )
						{
							// Every start tag inside Trips becomes a Trip, whatever its name.
							// Trip.unpack reads up to that child's end tag, so the following
							// next() goes on to the next sibling.
							if ( l_EventType_Trips == XmlPullParser.START_TAG )
							{
								Trip l_Trip = new Trip();
								l_Trip.unpack(p_Input);
								m_Trips_Trip.add( l_Trip );
							}
							l_EventType_Trips = p_Input.next( );
						}
					} else {
						// Any other child goes to cleanupNode, which must leave the parser on that
						// child's end tag. Otherwise the outer loop would stop there and end the
						// reply early.
						XlSerializationSupport.cleanupNode( p_Input );
					}
				}

				l_EventType = p_Input.next( );
			}
		}

		catch ( Exception p_Exception )
		{
			// Every failure is wrapped as UnpackingFailed, whether it comes from the parser, a
			// nested unpack or a runtime error. A failure inside a TripExclusion is therefore
			// wrapped once by each unpack it passes through: TripExclusion, Trip and this one.
			throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
		}
	}
	
	// Trips
	public ArrayList<Trip> getTrips()
	{
		// Never null, because the list is created with the object and only ever cleared. A reply
		// without a Trips element gives an empty list. The list is returned live, so callers that
		// change it change this reply.
		return m_Trips_Trip;
	}

	/****************************************************************** DATA TYPES **/
	public class TripNotification implements Serializable 
	{
		/**
		 * Raw text of the TripNotificationInterval element, or null when the element was absent;
		 * it is parsed as a Long only when read.
		 */
		private String m_TripNotificationInterval = null;

		public void reset( )
		{
			m_TripNotificationInterval = null;
		}

		/**
		 * Called with the parser on this notification's start tag. It keeps only
		 * TripNotificationInterval, and a repeated element overwrites the earlier value.
		 */
		public void unpack( XmlPullParser p_Input ) throws XlException
		{
			try
			{
				reset( );

				int l_EventType = p_Input.next( );
				while ( !( l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG ) )
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName( );

						if (l_NodeName.equals("TripNotificationInterval")) {
							m_TripNotificationInterval = XlSerializationSupport.unpackAttribute( p_Input );
						} else {
							XlSerializationSupport.cleanupNode( p_Input );
						}
					}

					l_EventType = p_Input.next( );
				}
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
			}
		}


		// TripNotificationInterval
		public boolean isNullTripNotificationInterval( )
		{
			// Lets callers test for an absent value without catching the ElementIsNull exception
			// that the getter throws.
			return ( m_TripNotificationInterval == null );
		}

		public Long getTripNotificationInterval() throws XlException
		{
			if ( isNullTripNotificationInterval() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripNotificationInterval" );

			// new Long parses the stored decimal text, so "900" gives 900. Text such as "9.5" or a
			// blank value throws NumberFormatException, which is not wrapped in XlException.
			return new Long(m_TripNotificationInterval);
		}

		public void setTripNotificationInterval(Long p_Value)
		{
			// The value is stored as its decimal text, so 900L becomes "900". A null argument
			// throws NullPointerException here; resetTripNotificationInterval is the way to clear
			// the field.
			m_TripNotificationInterval = p_Value.toString();
		}

		public void resetTripNotificationInterval()
	 	{
			m_TripNotificationInterval = null;
		}
	}

	public class TripExclusion implements Serializable
	{
		/**
		 * Raw text of the exclusion date in yyyy/MM/dd form, or null when the element was absent.
		 */
		private String m_TripExclusionDate = null;

		public void reset( )
		{
			m_TripExclusionDate = null;
		}

		/**
		 * Same walk as the other unpack methods: it keeps only TripExclusionDate and passes every
		 * other child to cleanupNode.
		 */
		public void unpack( XmlPullParser p_Input ) throws XlException
		{
			try
			{
				reset( );

				int l_EventType = p_Input.next( );
				while ( !( l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG ) )
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName( );

						if (l_NodeName.equals("TripExclusionDate")) {
							m_TripExclusionDate = XlSerializationSupport.unpackAttribute( p_Input );
						} else {
							XlSerializationSupport.cleanupNode( p_Input );
						}
					}

					l_EventType = p_Input.next( );
				}
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
			}
		}


		// TripExclusionDate
		public boolean isNullTripExclusionDate( )
		{
			return ( m_TripExclusionDate == null );
		}

		public Date getTripExclusionDate() throws XlException
		{
			if ( isNullTripExclusionDate() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripExclusionDate" );

			try
			{
				// A new formatter is built on each call because SimpleDateFormat holds mutable
				// parsing state and is not thread-safe. It uses the default time zone and locale,
				// so the returned Date depends on where the code runs.
				SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
				// parse reads from the start of the text and ignores anything after a complete
				// date. The default lenient mode rolls out-of-range fields over, so month 13
				// becomes January of the following year instead of an error. Only text that cannot
				// be read from its start throws, and that is reported below as
				// InvalidDateTimeValue with the raw text.
				return l_Format.parse( m_TripExclusionDate );
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( XlGenericExceptions.InvalidDateTimeValue, m_TripExclusionDate );
			}
		}

		public void setTripExclusionDate(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
			// Only year, month and day are kept; the time of day in p_Value is dropped, so reading
			// the value back gives midnight in the default time zone.
			m_TripExclusionDate = l_Format.format( p_Value );
		}

		public void resetTripExclusionDate()
	 	{
			m_TripExclusionDate = null;
		}
	}

	/**
	 * Fields hold raw element text, with null meaning the element was absent. The two lists hold
	 * the TripExclusions and TripNotifications children in document order.
	 */
	public class Trip implements Serializable
	{
		private String m_EventCode = null;
		private String m_EventParkingLocationCode = null;
		private String m_EventParkingTicket = null;
		private String m_EventProgramDate = null;
		private String m_TripDescription = null;
		private String m_TripEstimatedArrivalTime = null;
		private String m_TripEstimatedDepartureTime = null;
		private String m_TripEstimatedFailReason = null;
		private ArrayList<TripExclusion> m_TripExclusions_TripExclusion = new ArrayList<TripExclusion>( );
		private String m_TripFromAddress = null;
		private String m_TripFromLocationLatitude = null;
		private String m_TripFromLocationLongitude = null;
		private String m_TripId = null;
		private ArrayList<TripNotification> m_TripNotifications_TripNotification = new ArrayList<TripNotification>( );
		private String m_TripRangeLower = null;
		private String m_TripRangeUpper = null;
		private String m_TripRepeatEveryFriday = null;
		private String m_TripRepeatEveryMonday = null;
		private String m_TripRepeatEverySaturday = null;
		private String m_TripRepeatEverySunday = null;
		private String m_TripRepeatEveryThursday = null;
		private String m_TripRepeatEveryTuesday = null;
		private String m_TripRepeatEveryWednesday = null;
		private String m_TripTime = null;
		private String m_TripTimeType = null;
		private String m_TripToAddress = null;
		private String m_TripToLocationLatitude = null;
		private String m_TripToLocationLongitude = null;

		public void reset( )
		{
			m_EventCode = null;
			m_EventParkingLocationCode = null;
			m_EventParkingTicket = null;
			m_EventProgramDate = null;
			m_TripDescription = null;
			m_TripEstimatedArrivalTime = null;
			m_TripEstimatedDepartureTime = null;
			m_TripEstimatedFailReason = null;
			// The lists are cleared rather than replaced, so a list obtained earlier from
			// getTripExclusions or getTripNotifications is emptied as well.
			m_TripExclusions_TripExclusion.clear( );
			m_TripFromAddress = null;
			m_TripFromLocationLatitude = null;
			m_TripFromLocationLongitude = null;
			m_TripId = null;
			m_TripNotifications_TripNotification.clear( );
			m_TripRangeLower = null;
			m_TripRangeUpper = null;
			m_TripRepeatEveryFriday = null;
			m_TripRepeatEveryMonday = null;
			m_TripRepeatEverySaturday = null;
			m_TripRepeatEverySunday = null;
			m_TripRepeatEveryThursday = null;
			m_TripRepeatEveryTuesday = null;
			m_TripRepeatEveryWednesday = null;
			m_TripTime = null;
			m_TripTimeType = null;
			m_TripToAddress = null;
			m_TripToLocationLatitude = null;
			m_TripToLocationLongitude = null;
		}

		/**
		 * Called with the parser on this trip's start tag, as the reply's Trips loop does. Each
		 * recognised child name fills one field, a repeated child overwrites its field, and both
		 * container children append to their lists.
		 */
		public void unpack( XmlPullParser p_Input ) throws XlException
		{
			try
			{
				reset( );

				int l_EventType = p_Input.next( );
				while ( !( l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG ) )
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName( );

						if (l_NodeName.equals("EventCode")) {
							m_EventCode = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("EventParkingLocationCode")) {
							m_EventParkingLocationCode = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("EventParkingTicket")) {
							m_EventParkingTicket = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("EventProgramDate")) {
							m_EventProgramDate = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripDescription")) {
							m_TripDescription = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripEstimatedArrivalTime")) {
							m_TripEstimatedArrivalTime = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripEstimatedDepartureTime")) {
							m_TripEstimatedDepartureTime = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripEstimatedFailReason")) {
							m_TripEstimatedFailReason = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripExclusions")) {
							// Same nested pattern as the reply's Trips loop: every start tag
							// inside TripExclusions becomes a TripExclusion regardless of its
							// name. The loop ends on the container's end tag, so this trip's outer
							// next() moves past it.
							int l_EventType_TripExclusions = p_Input.next( );
							while ( !( l_EventType_TripExclusions == XmlPullParser.END_DOCUMENT || l_EventType_TripExclusions == XmlPullParser.END_TAG ) )
							{
								if ( l_EventType_TripExclusions == XmlPullParser.START_TAG )
								{
									// Created from inside Trip, this inner instance takes the same
									// enclosing reply as the trip.
									TripExclusion l_TripExclusion = new TripExclusion();
									l_TripExclusion.unpack(p_Input);
									m_TripExclusions_TripExclusion.add( l_TripExclusion );
								}
								l_EventType_TripExclusions = p_Input.next( );
							}
						} else if (l_NodeName.equals("TripFromAddress")) {
							m_TripFromAddress = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripFromLocationLatitude")) {
							m_TripFromLocationLatitude = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripFromLocationLongitude")) {
							m_TripFromLocationLongitude = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripId")) {
							m_TripId = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripNotifications")) {
							// TripNotifications is read the same way, with each start tag becoming
							// a TripNotification.
							int l_EventType_TripNotifications = p_Input.next( );
							while ( !( l_EventType_TripNotifications == XmlPullParser.END_DOCUMENT || l_EventType_TripNotifications == XmlPullParser.END_TAG ) )
							{
								if ( l_EventType_TripNotifications == XmlPullParser.START_TAG )
								{
									TripNotification l_TripNotification = new TripNotification();
									l_TripNotification.unpack(p_Input);
									m_TripNotifications_TripNotification.add( l_TripNotification );
								}
								l_EventType_TripNotifications = p_Input.next( );
							}
						} else if (l_NodeName.equals("TripRangeLower")) {
							m_TripRangeLower = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRangeUpper")) {
							m_TripRangeUpper = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEveryFriday")) {
							m_TripRepeatEveryFriday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEveryMonday")) {
							m_TripRepeatEveryMonday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEverySaturday")) {
							m_TripRepeatEverySaturday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEverySunday")) {
							m_TripRepeatEverySunday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEveryThursday")) {
							m_TripRepeatEveryThursday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEveryTuesday")) {
							m_TripRepeatEveryTuesday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripRepeatEveryWednesday")) {
							m_TripRepeatEveryWednesday = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripTime")) {
							m_TripTime = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripTimeType")) {
							m_TripTimeType = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripToAddress")) {
							m_TripToAddress = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripToLocationLatitude")) {
							m_TripToLocationLatitude = XlSerializationSupport.unpackAttribute( p_Input );
						} else if (l_NodeName.equals("TripToLocationLongitude")) {
							m_TripToLocationLongitude = XlSerializationSupport.unpackAttribute( p_Input );
						} else {
							// Unknown children are skipped through cleanupNode, which must leave
							// the parser on their end tag for this loop to keep running.
							XlSerializationSupport.cleanupNode( p_Input );
						}
					}

					l_EventType = p_Input.next( );
				}
			}

			catch ( Exception p_Exception )
			{
				// If a child unpack fails here, the fields already read stay set, and the trip is
				// not added to the reply's list because the add in the Trips loop never runs.
				throw new XlException( p_Exception, XlMessagingExceptions.UnpackingFailed );
			}
		}


		// EventCode
		public boolean isNullEventCode( )
		{
			return ( m_EventCode == null );
		}

		/**
		 * An absent element throws ElementIsNull rather than returning null; call isNullEventCode
		 * first to avoid the exception.
		 */
		public String getEventCode() throws XlException
		{
			if ( isNullEventCode() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "EventCode" );

			return m_EventCode;
		}

		public void setEventCode(String p_Value)
		{
			// Unlike the typed setters, the plain text setters accept null, which simply marks the
			// field as absent.
			m_EventCode = p_Value;
		}

		public void resetEventCode()
	 	{
			m_EventCode = null;
		}

		// EventParkingLocationCode
		public boolean isNullEventParkingLocationCode( )
		{
			return ( m_EventParkingLocationCode == null );
		}

		public String getEventParkingLocationCode() throws XlException
		{
			if ( isNullEventParkingLocationCode() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "EventParkingLocationCode" );

			return m_EventParkingLocationCode;
		}

		public void setEventParkingLocationCode(String p_Value)
		{
			m_EventParkingLocationCode = p_Value;
		}

		public void resetEventParkingLocationCode()
	 	{
			m_EventParkingLocationCode = null;
		}

		// EventParkingTicket
		public boolean isNullEventParkingTicket( )
		{
			return ( m_EventParkingTicket == null );
		}

		public String getEventParkingTicket() throws XlException
		{
			if ( isNullEventParkingTicket() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "EventParkingTicket" );

			return m_EventParkingTicket;
		}

		public void setEventParkingTicket(String p_Value)
		{
			m_EventParkingTicket = p_Value;
		}

		public void resetEventParkingTicket()
	 	{
			m_EventParkingTicket = null;
		}

		// EventProgramDate
		public boolean isNullEventProgramDate( )
		{
			return ( m_EventProgramDate == null );
		}

		public Date getEventProgramDate() throws XlException
		{
			if ( isNullEventProgramDate() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "EventProgramDate" );

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
				// Uses the same date-only yyyy/MM/dd pattern as TripExclusionDate, with the same
				// lenient parsing that reads only from the start of the text.
				return l_Format.parse( m_EventProgramDate );
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( XlGenericExceptions.InvalidDateTimeValue, m_EventProgramDate );
			}
		}

		public void setEventProgramDate(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd" );
			m_EventProgramDate = l_Format.format( p_Value );
		}

		public void resetEventProgramDate()
	 	{
			m_EventProgramDate = null;
		}

		// TripDescription
		public boolean isNullTripDescription( )
		{
			return ( m_TripDescription == null );
		}

		public String getTripDescription() throws XlException
		{
			if ( isNullTripDescription() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripDescription" );

			return m_TripDescription;
		}

		public void setTripDescription(String p_Value)
		{
			m_TripDescription = p_Value;
		}

		public void resetTripDescription()
	 	{
			m_TripDescription = null;
		}

		// TripEstimatedArrivalTime
		public boolean isNullTripEstimatedArrivalTime( )
		{
			return ( m_TripEstimatedArrivalTime == null );
		}

		public Date getTripEstimatedArrivalTime() throws XlException
		{
			if ( isNullTripEstimatedArrivalTime() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripEstimatedArrivalTime" );

			try
			{
				// The pattern is a date, a literal space, then hours, minutes, seconds and
				// milliseconds separated by colons. A value written by the two-argument setter has
				// an extra colon and sequence suffix; parse ignores that as trailing text, so the
				// sequence number is lost when read back.
				SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
				return l_Format.parse( m_TripEstimatedArrivalTime );
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedArrivalTime );
			}
		}

		public void setTripEstimatedArrivalTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			m_TripEstimatedArrivalTime = l_Format.format( p_Value );
		}

		/**
		 * Variant version of setter, appending a 3-digit sequence number to the time representation
		 * @param p_Value to write
		 * @param p_SequenceNumber to append after the milliseconds
		 */
		public void setTripEstimatedArrivalTime(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			// %03d pads to at least three digits: 7 gives ":007" and 42 gives ":042". The width is
			// only a minimum, so 1234 gives ":1234", and -5 gives ":-05".
			m_TripEstimatedArrivalTime = l_Format.format( p_Value ) + String.format(":%03d", p_SequenceNumber) ;
		}

		public void resetTripEstimatedArrivalTime()
	 	{
			m_TripEstimatedArrivalTime = null;
		}

		// TripEstimatedDepartureTime
		public boolean isNullTripEstimatedDepartureTime( )
		{
			return ( m_TripEstimatedDepartureTime == null );
		}

		public Date getTripEstimatedDepartureTime() throws XlException
		{
			if ( isNullTripEstimatedDepartureTime() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripEstimatedDepartureTime" );

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
				return l_Format.parse( m_TripEstimatedDepartureTime );
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedDepartureTime );
			}
		}

		public void setTripEstimatedDepartureTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			m_TripEstimatedDepartureTime = l_Format.format( p_Value );
		}

		/**
		 * Variant version of setter, appending a 3-digit sequence number to the time representation
		 * @param p_Value to write
		 * @param p_SequenceNumber to append after the milliseconds
		 */
		public void setTripEstimatedDepartureTime(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			// Same suffix rule as the arrival-time variant, and getTripEstimatedDepartureTime
			// likewise drops the suffix when parsing.
			m_TripEstimatedDepartureTime = l_Format.format( p_Value ) + String.format(":%03d", p_SequenceNumber) ;
		}

		public void resetTripEstimatedDepartureTime()
	 	{
			m_TripEstimatedDepartureTime = null;
		}

		// TripEstimatedFailReason
		public boolean isNullTripEstimatedFailReason( )
		{
			return ( m_TripEstimatedFailReason == null );
		}

		public String getTripEstimatedFailReason() throws XlException
		{
			if ( isNullTripEstimatedFailReason() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripEstimatedFailReason" );

			return m_TripEstimatedFailReason;
		}

		public void setTripEstimatedFailReason(String p_Value)
		{
			m_TripEstimatedFailReason = p_Value;
		}

		public void resetTripEstimatedFailReason()
	 	{
			m_TripEstimatedFailReason = null;
		}

		// TripExclusions
		public ArrayList<TripExclusion> getTripExclusions()
		{
			// Returns the live list, so adding or removing entries changes this trip directly;
			// there is no setter for it.
			return m_TripExclusions_TripExclusion;
		}

		// TripFromAddress
		public boolean isNullTripFromAddress( )
		{
			return ( m_TripFromAddress == null );
		}

		public String getTripFromAddress() throws XlException
		{
			if ( isNullTripFromAddress() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripFromAddress" );

			return m_TripFromAddress;
		}

		public void setTripFromAddress(String p_Value)
		{
			m_TripFromAddress = p_Value;
		}

		public void resetTripFromAddress()
	 	{
			m_TripFromAddress = null;
		}

		// TripFromLocationLatitude
		public boolean isNullTripFromLocationLatitude( )
		{
			return ( m_TripFromLocationLatitude == null );
		}

		public Double getTripFromLocationLatitude() throws XlException
		{
			if ( isNullTripFromLocationLatitude() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripFromLocationLatitude" );

			// new Double accepts any text that Double.parseDouble does, including surrounding
			// whitespace, "NaN" and "Infinity". Any other text throws a NumberFormatException that
			// is not wrapped.
			return new Double(m_TripFromLocationLatitude);
		}

		public void setTripFromLocationLatitude(Double p_Value)
		{
			// Double.toString can switch to exponent form, so 0.0001 becomes "1.0E-4"; the getter
			// parses that back to the same value.
			m_TripFromLocationLatitude = p_Value.toString();
		}

		public void resetTripFromLocationLatitude()
	 	{
			m_TripFromLocationLatitude = null;
		}

		// TripFromLocationLongitude
		public boolean isNullTripFromLocationLongitude( )
		{
			return ( m_TripFromLocationLongitude == null );
		}

		public Double getTripFromLocationLongitude() throws XlException
		{
			if ( isNullTripFromLocationLongitude() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripFromLocationLongitude" );

			return new Double(m_TripFromLocationLongitude);
		}

		public void setTripFromLocationLongitude(Double p_Value)
		{
			m_TripFromLocationLongitude = p_Value.toString();
		}

		public void resetTripFromLocationLongitude()
	 	{
			m_TripFromLocationLongitude = null;
		}

		// TripId
		public boolean isNullTripId( )
		{
			return ( m_TripId == null );
		}

		public String getTripId() throws XlException
		{
			if ( isNullTripId() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripId" );

			return m_TripId;
		}

		public void setTripId(String p_Value)
		{
			m_TripId = p_Value;
		}

		public void resetTripId()
	 	{
			m_TripId = null;
		}

		// TripNotifications
		public ArrayList<TripNotification> getTripNotifications()
		{
			return m_TripNotifications_TripNotification;
		}

		// TripRangeLower
		public boolean isNullTripRangeLower( )
		{
			return ( m_TripRangeLower == null );
		}

		public Long getTripRangeLower() throws XlException
		{
			if ( isNullTripRangeLower() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRangeLower" );

			// Parsed as a whole number on each call, so a value like "10.0" throws
			// NumberFormatException. No ordering between TripRangeLower and TripRangeUpper is
			// checked here.
			return new Long(m_TripRangeLower);
		}

		public void setTripRangeLower(Long p_Value)
		{
			m_TripRangeLower = p_Value.toString();
		}

		public void resetTripRangeLower()
	 	{
			m_TripRangeLower = null;
		}

		// TripRangeUpper
		public boolean isNullTripRangeUpper( )
		{
			return ( m_TripRangeUpper == null );
		}

		public Long getTripRangeUpper() throws XlException
		{
			if ( isNullTripRangeUpper() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRangeUpper" );

			return new Long(m_TripRangeUpper);
		}

		public void setTripRangeUpper(Long p_Value)
		{
			m_TripRangeUpper = p_Value.toString();
		}

		public void resetTripRangeUpper()
	 	{
			m_TripRangeUpper = null;
		}

		// TripRepeatEveryFriday
		public boolean isNullTripRepeatEveryFriday( )
		{
			return ( m_TripRepeatEveryFriday == null );
		}

		public Boolean getTripRepeatEveryFriday() throws XlException
		{
			if ( isNullTripRepeatEveryFriday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEveryFriday" );

			// new Boolean(String) gives true only for "true" in any letter case. Any other text,
			// such as "1" or "yes", gives false without an error, so the boolean getters fail only
			// on absence, never on content.
			return new Boolean(m_TripRepeatEveryFriday);
		}

		public void setTripRepeatEveryFriday(Boolean p_Value)
		{
			// Stored as "true" or "false", which the getter reads back unchanged.
			m_TripRepeatEveryFriday = p_Value.toString();
		}

		public void resetTripRepeatEveryFriday()
	 	{
			m_TripRepeatEveryFriday = null;
		}

		// TripRepeatEveryMonday
		public boolean isNullTripRepeatEveryMonday( )
		{
			return ( m_TripRepeatEveryMonday == null );
		}

		public Boolean getTripRepeatEveryMonday() throws XlException
		{
			if ( isNullTripRepeatEveryMonday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEveryMonday" );

			return new Boolean(m_TripRepeatEveryMonday);
		}

		public void setTripRepeatEveryMonday(Boolean p_Value)
		{
			m_TripRepeatEveryMonday = p_Value.toString();
		}

		public void resetTripRepeatEveryMonday()
	 	{
			m_TripRepeatEveryMonday = null;
		}

		// TripRepeatEverySaturday
		public boolean isNullTripRepeatEverySaturday( )
		{
			return ( m_TripRepeatEverySaturday == null );
		}

		public Boolean getTripRepeatEverySaturday() throws XlException
		{
			if ( isNullTripRepeatEverySaturday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEverySaturday" );

			return new Boolean(m_TripRepeatEverySaturday);
		}

		public void setTripRepeatEverySaturday(Boolean p_Value)
		{
			m_TripRepeatEverySaturday = p_Value.toString();
		}

		public void resetTripRepeatEverySaturday()
	 	{
			m_TripRepeatEverySaturday = null;
		}

		// TripRepeatEverySunday
		public boolean isNullTripRepeatEverySunday( )
		{
			return ( m_TripRepeatEverySunday == null );
		}

		public Boolean getTripRepeatEverySunday() throws XlException
		{
			if ( isNullTripRepeatEverySunday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEverySunday" );

			return new Boolean(m_TripRepeatEverySunday);
		}

		public void setTripRepeatEverySunday(Boolean p_Value)
		{
			m_TripRepeatEverySunday = p_Value.toString();
		}

		public void resetTripRepeatEverySunday()
	 	{
			m_TripRepeatEverySunday = null;
		}

		// TripRepeatEveryThursday
		public boolean isNullTripRepeatEveryThursday( )
		{
			return ( m_TripRepeatEveryThursday == null );
		}

		public Boolean getTripRepeatEveryThursday() throws XlException
		{
			if ( isNullTripRepeatEveryThursday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEveryThursday" );

			return new Boolean(m_TripRepeatEveryThursday);
		}

		public void setTripRepeatEveryThursday(Boolean p_Value)
		{
			m_TripRepeatEveryThursday = p_Value.toString();
		}

		public void resetTripRepeatEveryThursday()
	 	{
			m_TripRepeatEveryThursday = null;
		}

		// TripRepeatEveryTuesday
		public boolean isNullTripRepeatEveryTuesday( )
		{
			return ( m_TripRepeatEveryTuesday == null );
		}

		public Boolean getTripRepeatEveryTuesday() throws XlException
		{
			if ( isNullTripRepeatEveryTuesday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEveryTuesday" );

			return new Boolean(m_TripRepeatEveryTuesday);
		}

		public void setTripRepeatEveryTuesday(Boolean p_Value)
		{
			m_TripRepeatEveryTuesday = p_Value.toString();
		}

		public void resetTripRepeatEveryTuesday()
	 	{
			m_TripRepeatEveryTuesday = null;
		}

		// TripRepeatEveryWednesday
		public boolean isNullTripRepeatEveryWednesday( )
		{
			return ( m_TripRepeatEveryWednesday == null );
		}

		public Boolean getTripRepeatEveryWednesday() throws XlException
		{
			if ( isNullTripRepeatEveryWednesday() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripRepeatEveryWednesday" );

			return new Boolean(m_TripRepeatEveryWednesday);
		}

		public void setTripRepeatEveryWednesday(Boolean p_Value)
		{
			m_TripRepeatEveryWednesday = p_Value.toString();
		}

		public void resetTripRepeatEveryWednesday()
	 	{
			m_TripRepeatEveryWednesday = null;
		}

		// TripTime
		public boolean isNullTripTime( )
		{
			return ( m_TripTime == null );
		}

		public Date getTripTime() throws XlException
		{
			if ( isNullTripTime() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripTime" );

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
				// Same timestamp pattern as the estimated times, so the returned Date carries both
				// the day and the time of day.
				return l_Format.parse( m_TripTime );
			}

			catch ( Exception p_Exception )
			{
				throw new XlException( XlGenericExceptions.InvalidDateTimeValue, m_TripTime );
			}
		}

		public void setTripTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			m_TripTime = l_Format.format( p_Value );
		}

		/**
		 * Variant version of setter, appending a 3-digit sequence number to the time representation
		 * @param p_Value to write
		 * @param p_SequenceNumber to append after the milliseconds
		 */
		public void setTripTime(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat( "yyyy/MM/dd' 'HH:mm:ss:SSS" );
			// As with the estimated times, the suffix does not survive getTripTime, which parses
			// only the timestamp at the start of the text.
			m_TripTime = l_Format.format( p_Value ) + String.format(":%03d", p_SequenceNumber) ;
		}

		public void resetTripTime()
	 	{
			m_TripTime = null;
		}

		// TripTimeType
		public boolean isNullTripTimeType( )
		{
			return ( m_TripTimeType == null );
		}

		public String getTripTimeType() throws XlException
		{
			if ( isNullTripTimeType() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripTimeType" );

			// Returned as raw text; it is not checked against any set of allowed values.
			return m_TripTimeType;
		}

		public void setTripTimeType(String p_Value)
		{
			m_TripTimeType = p_Value;
		}

		public void resetTripTimeType()
	 	{
			m_TripTimeType = null;
		}

		// TripToAddress
		public boolean isNullTripToAddress( )
		{
			return ( m_TripToAddress == null );
		}

		public String getTripToAddress() throws XlException
		{
			if ( isNullTripToAddress() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripToAddress" );

			return m_TripToAddress;
		}

		public void setTripToAddress(String p_Value)
		{
			m_TripToAddress = p_Value;
		}

		public void resetTripToAddress()
	 	{
			m_TripToAddress = null;
		}

		// TripToLocationLatitude
		public boolean isNullTripToLocationLatitude( )
		{
			return ( m_TripToLocationLatitude == null );
		}

		public Double getTripToLocationLatitude() throws XlException
		{
			if ( isNullTripToLocationLatitude() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripToLocationLatitude" );

			// The destination coordinates use the same Double conversion as the origin
			// coordinates, parsed again on every call.
			return new Double(m_TripToLocationLatitude);
		}

		public void setTripToLocationLatitude(Double p_Value)
		{
			m_TripToLocationLatitude = p_Value.toString();
		}

		public void resetTripToLocationLatitude()
	 	{
			m_TripToLocationLatitude = null;
		}

		// TripToLocationLongitude
		public boolean isNullTripToLocationLongitude( )
		{
			return ( m_TripToLocationLongitude == null );
		}

		public Double getTripToLocationLongitude() throws XlException
		{
			if ( isNullTripToLocationLongitude() )
				throw new XlException( XlGenericExceptions.ElementIsNull, "TripToLocationLongitude" );

			return new Double(m_TripToLocationLongitude);
		}

		public void setTripToLocationLongitude(Double p_Value)
		{
			// A null Double throws NullPointerException here; resetTripToLocationLongitude is the
			// way to clear the value.
			m_TripToLocationLongitude = p_Value.toString();
		}

		public void resetTripToLocationLongitude()
	 	{
			m_TripToLocationLongitude = null;
		}

	}

}
