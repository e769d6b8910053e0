/*
 * Builds a TripControl "Add" request from three top-level codes and one nested Trip, and posts it
 * over an XlConnection. Callers fill the fields through setters, then call send, which gives this
 * object to XlRequest.postServiceRequest with the TripControl service path and the operation name
 * "Add" and wraps the result in a TripControl_AddReply. The pack method writes the message body as
 * XML: an "Add" element that holds the Trip element, which in turn holds its TripExclusion and
 * TripNotification entries. Every value is kept as a String, with null meaning not set. Typed
 * setters format values into that text and typed getters parse it back, throwing ElementIsNull
 * when the field is unset.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
*  Request for message TripControl_Add.<br/>
*  It packs all data members of this and all contained classes into the corresponding XML structure and posts it to the TripControl service.<br/>
*/
public class TripControl_AddRequest implements  IXlMessageRequest, Serializable
{
	/**
	 * Top-level codes are plain text with no conversion; null means not set, and pack hands each
	 * one to packAttribute as it stands, null included.
	 */
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_OrganisationCode = null;
		/** Trip to add */
	private Trip m_Trip = new Trip();

	/** The connection that is used to send the request */
	private transient XlConnection	m_Connection;

	/**
	 * Constructor that stores the connection used to send the request
	 * @param p_Connection
	 */
	public TripControl_AddRequest(XlConnection p_Connection)
	{
		// The connection may be null here. send() then fails with NoConnectionAvailable unless
		// send(XlConnection) supplies one first.
		m_Connection = p_Connection;
	}
	
	/**
	 * Performs a REST call with the data of this request.
	 * @throws XlException
	 */
	public TripControl_AddReply send() throws XlException
	{
		// The connection field is transient, so a request restored by Java deserialization arrives
		// here with null and has to be sent through send(XlConnection).
		if(m_Connection==null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		
		// A new XlRequest is created on every call, so sending the same object twice posts twice,
		// each time with the field values current at that moment.
		XlRequest	l_Request	=	m_Connection.createRequest();
		// The service path and the operation name "Add" select the server endpoint, and the raw
		// result of postServiceRequest is handed straight to the TripControl_AddReply constructor.
		return new TripControl_AddReply(l_Request.postServiceRequest(this,"/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl","Add"));
	}
	
	/**
	 *Performs a REST call with the data of this request using the supplied connection.
	 * @param p_Connection
	 * @throws XlException
	 */
	public TripControl_AddReply send(XlConnection p_Connection) throws XlException
	{
		// The supplied connection replaces the stored one and stays stored, so later calls to
		// send() without an argument reuse it; passing null ends in NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
	}
	
	/**
	 * Resets all the data members of this Request
	 */
	public void reset()
	{
		// reset leaves m_Connection untouched, so a reset request can be refilled and sent again
		// over the same connection.
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_OrganisationCode = null;
		// The Trip is cleared in place rather than replaced, so a reference taken earlier from
		// getTrip still points at this request's trip afterwards.
		m_Trip.reset();
	}
	
	/**
	 * Packs all data members of this and all contained classes into the supplied serializer.
	 * @param p_Output
	 * @throws XlException
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException				
	{	
		try
		{
			// Tags use the empty namespace, and the element name matches the operation name that
			// send passes to postServiceRequest.
			p_Output.startTag("","Add");
			// The three codes are written first and in this fixed order, before the nested Trip
			// element is opened.
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"OrganisationCode",m_OrganisationCode);

			// The trip becomes a child element named "Trip". An XlException it throws is caught
			// below and wrapped again, so a failure inside the trip surfaces as PackingFailed
			// around PackingFailed.
			m_Trip.pack(p_Output, "Trip");
			p_Output.endTag("","Add");
		}
		catch(Exception	p_Exception)
		{
			// Any failure is reported as PackingFailed with the cause attached, including
			// exceptions thrown by the serializer itself. Output already written to p_Output stays
			// there, so the stream may hold a partly written element.
			throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		}
	}


	/** 
	 * Checks if ApplicationCode is not set.
	 * */
	public boolean isNullApplicationCode()
   	{
		// This null check tests for presence without the exception that getApplicationCode throws.
		return (m_ApplicationCode == null);
	}

	/**
	 * Throws ElementIsNull naming the field instead of returning null, so call
	 * isNullApplicationCode first when the code is optional.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value)
	{
			// Null is stored as given and then means not set, the same as after
			// resetApplicationCode.
			m_ApplicationCode = p_Value;
	}

	public void resetApplicationCode()
   	{
		m_ApplicationCode = null;
	}

	/** 
	 * Checks if DeviceCode is not set.
	 * */
	public boolean isNullDeviceCode()
   	{
		return (m_DeviceCode == null);
	}

	public String getDeviceCode() throws XlException
	{
		// Same rule as the application code: an unset value fails with ElementIsNull.
		if (m_DeviceCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

		return m_DeviceCode;
	}

	public void setDeviceCode(String p_Value)
	{
			// Any text is accepted, null included; no format check is made.
			m_DeviceCode = p_Value;
	}

	public void resetDeviceCode()
   	{
		m_DeviceCode = null;
	}

	/** 
	 * Checks if OrganisationCode is not set.
	 * */
	public boolean isNullOrganisationCode()
   	{
		return (m_OrganisationCode == null);
	}

	/**
	 * Organisation code
	 * */
	public String getOrganisationCode() throws XlException
	{
		// An unset organisation code throws rather than returning null.
		if (m_OrganisationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");

		return m_OrganisationCode;
	}

	/**
	 * Organisation code
	 * */
	public void setOrganisationCode(String p_Value)
	{
			m_OrganisationCode = p_Value;
	}

	/**
	 * Organisation code
	 * */
	public void resetOrganisationCode()
   	{
		m_OrganisationCode = null;
	}

	/**
	 * Gets Trip
	 * */
	public Trip getTrip()
	{
		// Returns the live Trip, not a copy, so changes made through it are exactly what pack
		// sends.
		return m_Trip;
	}

		/** 
	 *  Trip data of message TripControl_Add
	 */
	public class Trip  implements  Serializable
	{
		/**
		 * Every trip value is stored as text, whatever type its accessors use, and null means not
		 * set. Typed getters convert the text on each call, so a bad stored value only fails when
		 * it is read.
		 */
		private String m_EventCode = null;
		private String m_EventParkingLocationCode = null;
		private String m_EventParkingTicket = null;
		/**
		 * Holds a date only, as text in the yyyy/MM/dd pattern.
		 */
		private String m_EventProgramDate = null;
		private String m_TripDescription = null;
		/**
		 * The arrival, departure and trip times share the pattern yyyy/MM/dd HH:mm:ss:SSS. A colon
		 * and a sequence number may follow when the two-argument setter was used.
		 */
		private String m_TripEstimatedArrivalTime = null;
		private String m_TripEstimatedDepartureTime = null;
		private String m_TripEstimatedFailReason = null;
		/**
		 * Both lists are created once and never replaced. reset empties them and their getters
		 * hand out the same objects, so callers fill them directly.
		 */
		private ArrayList<TripExclusion> m_TripExclusions= new ArrayList<TripExclusion>() ;
		private String m_TripFromAddress = null;
		/**
		 * Coordinates hold Double.toString text.
		 */
		private String m_TripFromLocationLatitude = null;
		private String m_TripFromLocationLongitude = null;
		private String m_TripId = null;
		private ArrayList<TripNotification> m_TripNotifications= new ArrayList<TripNotification>() ;
		/**
		 * Range bounds hold Long.toString text.
		 */
		private String m_TripRangeLower = null;
		private String m_TripRangeUpper = null;
		/**
		 * Weekday flags hold Boolean.toString text, that is "true" or "false".
		 */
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

		/**
		 * Resets all the data members of this Trip
		 */
		public void reset()
		{
			// Nulls every scalar field and empties both lists, but keeps the list objects
			// themselves.
			m_EventCode = null;
			m_EventParkingLocationCode = null;
			m_EventParkingTicket = null;
			m_EventProgramDate = null;
			m_TripDescription = null;
			m_TripEstimatedArrivalTime = null;
			m_TripEstimatedDepartureTime = null;
			m_TripEstimatedFailReason = null;
			// clear keeps the list instance, so a caller holding it from getTripExclusions sees it
			// empty rather than holding a stale copy.
			m_TripExclusions.clear();
			m_TripFromAddress = null;
			m_TripFromLocationLatitude = null;
			m_TripFromLocationLongitude = null;
			m_TripId = null;
			m_TripNotifications.clear();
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
		 * Packs all data members of this and all contained classes into the supplied serializer.
		 * @param p_Output
		 * @throws XlException
		 */
		public void pack(XmlSerializer p_Output,String p_Name) throws XlException				
		{	
			try
			{
				// The element name comes from the caller; TripControl_AddRequest.pack passes
				// "Trip".
				p_Output.startTag("",p_Name);
				// Values are written in alphabetical order of their XML names, and the two lists
				// sit at their alphabetical places. A new field therefore needs its position
				// chosen in this sequence too.
				XlSerializationSupport.packAttribute(p_Output,"EventCode",m_EventCode);
				XlSerializationSupport.packAttribute(p_Output,"EventParkingLocationCode",m_EventParkingLocationCode);
				XlSerializationSupport.packAttribute(p_Output,"EventParkingTicket",m_EventParkingTicket);
				XlSerializationSupport.packAttribute(p_Output,"EventProgramDate",m_EventProgramDate);
				XlSerializationSupport.packAttribute(p_Output,"TripDescription",m_TripDescription);
				XlSerializationSupport.packAttribute(p_Output,"TripEstimatedArrivalTime",m_TripEstimatedArrivalTime);
				XlSerializationSupport.packAttribute(p_Output,"TripEstimatedDepartureTime",m_TripEstimatedDepartureTime);
				XlSerializationSupport.packAttribute(p_Output,"TripEstimatedFailReason",m_TripEstimatedFailReason);
				// An empty list writes nothing, not even an empty wrapper element, so the receiver
				// sees no TripExclusions element at all.
				if(m_TripExclusions.size()>0)
				{
					// The wrapper and every item inside it share the tag name TripExclusions, and
					// items appear in list order. For example, two exclusions give one outer
					// TripExclusions element holding two inner TripExclusions elements.
					p_Output.startTag("","TripExclusions");
					for(TripExclusion l_TripExclusions: m_TripExclusions )
					{
						l_TripExclusions.pack(p_Output,"TripExclusions");
					}
					p_Output.endTag("","TripExclusions");
				}
				XlSerializationSupport.packAttribute(p_Output,"TripFromAddress",m_TripFromAddress);
				XlSerializationSupport.packAttribute(p_Output,"TripFromLocationLatitude",m_TripFromLocationLatitude);
				XlSerializationSupport.packAttribute(p_Output,"TripFromLocationLongitude",m_TripFromLocationLongitude);
				XlSerializationSupport.packAttribute(p_Output,"TripId",m_TripId);
				// Same layout as the exclusions: nothing when the list is empty, otherwise a
				// TripNotifications wrapper holding one TripNotifications element per entry.
				if(m_TripNotifications.size()>0)
				{
					p_Output.startTag("","TripNotifications");
					for(TripNotification l_TripNotifications: m_TripNotifications )
					{
						l_TripNotifications.pack(p_Output,"TripNotifications");
					}
					p_Output.endTag("","TripNotifications");
				}
				XlSerializationSupport.packAttribute(p_Output,"TripRangeLower",m_TripRangeLower);
				XlSerializationSupport.packAttribute(p_Output,"TripRangeUpper",m_TripRangeUpper);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEveryFriday",m_TripRepeatEveryFriday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEveryMonday",m_TripRepeatEveryMonday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEverySaturday",m_TripRepeatEverySaturday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEverySunday",m_TripRepeatEverySunday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEveryThursday",m_TripRepeatEveryThursday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEveryTuesday",m_TripRepeatEveryTuesday);
				XlSerializationSupport.packAttribute(p_Output,"TripRepeatEveryWednesday",m_TripRepeatEveryWednesday);
				XlSerializationSupport.packAttribute(p_Output,"TripTime",m_TripTime);
				XlSerializationSupport.packAttribute(p_Output,"TripTimeType",m_TripTimeType);
				XlSerializationSupport.packAttribute(p_Output,"TripToAddress",m_TripToAddress);
				XlSerializationSupport.packAttribute(p_Output,"TripToLocationLatitude",m_TripToLocationLatitude);
				XlSerializationSupport.packAttribute(p_Output,"TripToLocationLongitude",m_TripToLocationLongitude);

				// Closing with p_Name keeps the end tag matched to the start tag, whatever name
				// the caller chose.
				p_Output.endTag("",p_Name);
			}
			catch(Exception	p_Exception)
			{
				// An XlException from an item's pack is caught here as well and wrapped once more
				// as PackingFailed.
				throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
			}
		}


		/** 
		 * Checks if EventCode is not set.
		 * */
		public boolean isNullEventCode()
	   	{
			return (m_EventCode == null);
		}

		/**
		 * Code of the event
		 * */
		public String getEventCode() throws XlException
		{
			// An unset field fails with ElementIsNull carrying the field name, never with a null
			// result.
			if (m_EventCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventCode");

			return m_EventCode;
		}

		/**
		 * Code of the event
		 * */
		public void setEventCode(String p_Value)
		{
			// Any text is stored as given; null clears the field.
			m_EventCode = p_Value;
		}

		/**
		 * Code of the event
		 * */
		public void resetEventCode()
	   	{
			m_EventCode = null;
		}

		/** 
		 * Checks if EventParkingLocationCode is not set.
		 * */
		public boolean isNullEventParkingLocationCode()
	   	{
			return (m_EventParkingLocationCode == null);
		}

		/**
		 * Parking location code
		 * */
		public String getEventParkingLocationCode() throws XlException
		{
			if (m_EventParkingLocationCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingLocationCode");

			return m_EventParkingLocationCode;
		}

		/**
		 * Parking location code
		 * */
		public void setEventParkingLocationCode(String p_Value)
		{
			m_EventParkingLocationCode = p_Value;
		}

		/**
		 * Parking location code
		 * */
		public void resetEventParkingLocationCode()
	   	{
			m_EventParkingLocationCode = null;
		}

		/** 
		 * Checks if EventParkingTicket is not set.
		 * */
		public boolean isNullEventParkingTicket()
	   	{
			return (m_EventParkingTicket == null);
		}

		/**
		 * Parking ticket code
		 * */
		public String getEventParkingTicket() throws XlException
		{
			if (m_EventParkingTicket == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingTicket");

			return m_EventParkingTicket;
		}

		/**
		 * Parking ticket code
		 * */
		public void setEventParkingTicket(String p_Value)
		{
			m_EventParkingTicket = p_Value;
		}

		/**
		 * Parking ticket code
		 * */
		public void resetEventParkingTicket()
	   	{
			m_EventParkingTicket = null;
		}

		/** 
		 * Checks if EventProgramDate is not set.
		 * */
		public boolean isNullEventProgramDate()
	   	{
			return (m_EventProgramDate == null);
		}
		
		/**
		 * Date of event
		 * */
		public Date getEventProgramDate() throws XlException
		{
			// The null check comes before parsing, so an unset date reports ElementIsNull rather
			// than InvalidDateTimeValue.
			if (m_EventProgramDate == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventProgramDate");

			try
			{
				// A new formatter per call means no SimpleDateFormat state is shared between calls
				// or threads. It is lenient by default, so an out-of-range month such as 13 rolls
				// into the next year instead of failing. Text that does not parse at all becomes
				// InvalidDateTimeValue carrying the stored string.
				SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd");
				return	l_Format.parse(m_EventProgramDate);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_EventProgramDate);
			}
		}

		/**
		 * Date of event
		 * */
		public void setEventProgramDate(Date p_Value)
		{
			// Formats in the default time zone, with the same pattern the getter parses, so the
			// value reads back as the same day while that zone is unchanged. Pass a non-null Date
			// and use resetEventProgramDate to clear the field.
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd");
			m_EventProgramDate = l_Format.format(p_Value);
		}

		/**
		 * Date of event
		 * */
		public void resetEventProgramDate()
	   	{
			m_EventProgramDate = null;
		}

		/** 
		 * Checks if TripDescription is not set.
		 * */
		public boolean isNullTripDescription()
	   	{
			return (m_TripDescription == null);
		}

		/**
		 * Plain text, returned unchanged once set.
		 */
		public String getTripDescription() throws XlException
		{
			if (m_TripDescription == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");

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

		/** 
		 * Checks if TripEstimatedArrivalTime is not set.
		 * */
		public boolean isNullTripEstimatedArrivalTime()
	   	{
			return (m_TripEstimatedArrivalTime == null);
		}
		
		public Date getTripEstimatedArrivalTime() throws XlException
		{
			// Checked before parsing so that an unset time is told apart from a malformed one.
			if (m_TripEstimatedArrivalTime == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedArrivalTime");

			try
			{
				// The milliseconds are separated by a colon, not a dot. Text stored by the
				// two-argument setter still parses, because parse stops after the milliseconds and
				// ignores the trailing sequence suffix.
				SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return	l_Format.parse(m_TripEstimatedArrivalTime);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripEstimatedArrivalTime);
			}
		}

		public void setTripEstimatedArrivalTime(Date p_Value)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Stored text always has all seven fields, so getTripEstimatedArrivalTime can parse it
			// back with the same pattern.
			m_TripEstimatedArrivalTime = l_Format.format(p_Value);
		}

		/**
		 * Sets the time with a three digit sequence number appended.
		 * */
		public void setTripEstimatedArrivalTime(Date p_Value,int p_SequenceNumber)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// %03d pads to at least three digits. Sequence 7 appends ":007" and 42 appends ":042",
			// while 1234 keeps all four digits as ":1234" and -5 gives ":-05".
			m_TripEstimatedArrivalTime = l_Format.format(p_Value)+ String.format(":%03d",p_SequenceNumber);
		}

		public void resetTripEstimatedArrivalTime()
	   	{
			m_TripEstimatedArrivalTime = null;
		}

		/** 
		 * Checks if TripEstimatedDepartureTime is not set.
		 * */
		public boolean isNullTripEstimatedDepartureTime()
	   	{
			return (m_TripEstimatedDepartureTime == null);
		}
		
		public Date getTripEstimatedDepartureTime() throws XlException
		{
			if (m_TripEstimatedDepartureTime == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedDepartureTime");

			try
			{
				SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				// Same pattern and same suffix handling as the arrival time.
				return	l_Format.parse(m_TripEstimatedDepartureTime);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripEstimatedDepartureTime);
			}
		}

		public void setTripEstimatedDepartureTime(Date p_Value)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime = l_Format.format(p_Value);
		}

		/**
		 * Sets the time with a three digit sequence number appended.
		 * */
		public void setTripEstimatedDepartureTime(Date p_Value,int p_SequenceNumber)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Same suffix rule as the arrival time. The getter drops the suffix when parsing, so
			// the sequence number cannot be read back through it.
			m_TripEstimatedDepartureTime = l_Format.format(p_Value)+ String.format(":%03d",p_SequenceNumber);
		}

		public void resetTripEstimatedDepartureTime()
	   	{
			m_TripEstimatedDepartureTime = null;
		}

		/** 
		 * Checks if TripEstimatedFailReason is not set.
		 * */
		public boolean isNullTripEstimatedFailReason()
	   	{
			return (m_TripEstimatedFailReason == null);
		}

		public String getTripEstimatedFailReason() throws XlException
		{
			// Free text with no conversion; an unset value throws ElementIsNull.
			if (m_TripEstimatedFailReason == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedFailReason");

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

		/**
		 * Returns the live list, and adding or removing entries here is the only way exclusions
		 * reach the packed trip. TripExclusion is an inner class of the request, not of Trip, so
		 * new entries are created from a request instance, as in request.new TripExclusion().
		 */
		public ArrayList<TripExclusion> getTripExclusions()
		{
			return m_TripExclusions;	
		}


		/** 
		 * Checks if TripFromAddress is not set.
		 * */
		public boolean isNullTripFromAddress()
	   	{
			return (m_TripFromAddress == null);
		}

		public String getTripFromAddress() throws XlException
		{
			if (m_TripFromAddress == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromAddress");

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

		/** 
		 * Checks if TripFromLocationLatitude is not set.
		 * */
		public boolean isNullTripFromLocationLatitude()
	   	{
			return (m_TripFromLocationLatitude == null);
		}

		public Double getTripFromLocationLatitude() throws XlException
		{
			if (m_TripFromLocationLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLatitude");

			// new Double parses the stored text and throws NumberFormatException, not XlException,
			// when the text is not a number.
			return	new Double(m_TripFromLocationLatitude);
		}

		public void setTripFromLocationLatitude(Double p_Value)
		{
			// Double.toString gives forms like "52.1" and switches to E notation for magnitudes
			// below one thousandth, so 0.0001 is stored as "1.0E-4". p_Value must not be null; use
			// the reset method to clear.
			m_TripFromLocationLatitude = p_Value.toString();
		}

		public void resetTripFromLocationLatitude()
	   	{
			m_TripFromLocationLatitude = null;
		}

		/** 
		 * Checks if TripFromLocationLongitude is not set.
		 * */
		public boolean isNullTripFromLocationLongitude()
	   	{
			return (m_TripFromLocationLongitude == null);
		}

		public Double getTripFromLocationLongitude() throws XlException
		{
			if (m_TripFromLocationLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLongitude");

			// Same conversion and failure mode as the latitude getter.
			return	new Double(m_TripFromLocationLongitude);
		}

		public void setTripFromLocationLongitude(Double p_Value)
		{
			// Same Double.toString form as the latitude; a null argument is not accepted.
			m_TripFromLocationLongitude = p_Value.toString();
		}

		public void resetTripFromLocationLongitude()
	   	{
			m_TripFromLocationLongitude = null;
		}

		/** 
		 * Checks if TripId is not set.
		 * */
		public boolean isNullTripId()
	   	{
			return (m_TripId == null);
		}

		/**
		 * Can be used to identify the trip
		 * */
		public String getTripId() throws XlException
		{
			// Plain text identifier; an unset value throws ElementIsNull.
			if (m_TripId == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");

			return m_TripId;
		}

		/**
		 * Can be used to identify the trip
		 * */
		public void setTripId(String p_Value)
		{
			m_TripId = p_Value;
		}

		/**
		 * Can be used to identify the trip
		 * */
		public void resetTripId()
	   	{
			m_TripId = null;
		}

		/**
		 * Returns the live list of notifications. Entries are created as request.new
		 * TripNotification() and are packed in list order.
		 */
		public ArrayList<TripNotification> getTripNotifications()
		{
			return m_TripNotifications;	
		}


		/** 
		 * Checks if TripRangeLower is not set.
		 * */
		public boolean isNullTripRangeLower()
	   	{
			return (m_TripRangeLower == null);
		}

		public Long getTripRangeLower() throws XlException
		{
			if (m_TripRangeLower == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeLower");

			// new Long accepts only whole decimal numbers within long range. Text such as "12.5",
			// or a number beyond 9223372036854775807, throws NumberFormatException.
			return	new Long(m_TripRangeLower);
		}

		public void setTripRangeLower(Long p_Value)
		{
			// Stores the decimal text of the value; p_Value must not be null.
			m_TripRangeLower = p_Value.toString();
		}

		public void resetTripRangeLower()
	   	{
			m_TripRangeLower = null;
		}

		/** 
		 * Checks if TripRangeUpper is not set.
		 * */
		public boolean isNullTripRangeUpper()
	   	{
			return (m_TripRangeUpper == null);
		}

		public Long getTripRangeUpper() throws XlException
		{
			if (m_TripRangeUpper == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeUpper");

			// Same conversion and limits as the lower bound.
			return	new Long(m_TripRangeUpper);
		}

		public void setTripRangeUpper(Long p_Value)
		{
			m_TripRangeUpper = p_Value.toString();
		}

		public void resetTripRangeUpper()
	   	{
			m_TripRangeUpper = null;
		}

		/** 
		 * Checks if TripRepeatEveryFriday is not set.
		 * */
		public boolean isNullTripRepeatEveryFriday()
	   	{
			return (m_TripRepeatEveryFriday == null);
		}

		/**
		 * Repeat every week on Friday
		 * */
		public Boolean getTripRepeatEveryFriday() throws XlException
		{
			if (m_TripRepeatEveryFriday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryFriday");

			// new Boolean gives true only for "true" in any letter case and false for any other
			// text, so once the field is set this getter cannot fail.
			return	new Boolean(m_TripRepeatEveryFriday);
		}

		/**
		 * Repeat every week on Friday
		 * */
		public void setTripRepeatEveryFriday(Boolean p_Value)
		{
			// Stores "true" or "false". A null Boolean fails at toString, so clear the flag with
			// resetTripRepeatEveryFriday instead.
			m_TripRepeatEveryFriday = p_Value.toString();
		}

		/**
		 * Repeat every week on Friday
		 * */
		public void resetTripRepeatEveryFriday()
	   	{
			m_TripRepeatEveryFriday = null;
		}

		/** 
		 * Checks if TripRepeatEveryMonday is not set.
		 * */
		public boolean isNullTripRepeatEveryMonday()
	   	{
			return (m_TripRepeatEveryMonday == null);
		}

		/**
		 * Repeat every week on Monday
		 * */
		public Boolean getTripRepeatEveryMonday() throws XlException
		{
			if (m_TripRepeatEveryMonday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryMonday");

			// Same conversion as the Friday flag: any text other than "true" in any case reads as
			// false.
			return	new Boolean(m_TripRepeatEveryMonday);
		}

		/**
		 * Repeat every week on Monday
		 * */
		public void setTripRepeatEveryMonday(Boolean p_Value)
		{
			// Same rule as the Friday setter: a non-null value is required.
			m_TripRepeatEveryMonday = p_Value.toString();
		}

		/**
		 * Repeat every week on Monday
		 * */
		public void resetTripRepeatEveryMonday()
	   	{
			m_TripRepeatEveryMonday = null;
		}

		/** 
		 * Checks if TripRepeatEverySaturday is not set.
		 * */
		public boolean isNullTripRepeatEverySaturday()
	   	{
			return (m_TripRepeatEverySaturday == null);
		}

		/**
		 * Repeat every week on Saturday
		 * */
		public Boolean getTripRepeatEverySaturday() throws XlException
		{
			if (m_TripRepeatEverySaturday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySaturday");

			// Converted like the other weekday flags.
			return	new Boolean(m_TripRepeatEverySaturday);
		}

		/**
		 * Repeat every week on Saturday
		 * */
		public void setTripRepeatEverySaturday(Boolean p_Value)
		{
			m_TripRepeatEverySaturday = p_Value.toString();
		}

		/**
		 * Repeat every week on Saturday
		 * */
		public void resetTripRepeatEverySaturday()
	   	{
			m_TripRepeatEverySaturday = null;
		}

		/** 
		 * Checks if TripRepeatEverySunday is not set.
		 * */
		public boolean isNullTripRepeatEverySunday()
	   	{
			return (m_TripRepeatEverySunday == null);
		}

		/**
		 * Repeat every week on Sunday
		 * */
		public Boolean getTripRepeatEverySunday() throws XlException
		{
			if (m_TripRepeatEverySunday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySunday");

			// Converted like the other weekday flags.
			return	new Boolean(m_TripRepeatEverySunday);
		}

		/**
		 * Repeat every week on Sunday
		 * */
		public void setTripRepeatEverySunday(Boolean p_Value)
		{
			m_TripRepeatEverySunday = p_Value.toString();
		}

		/**
		 * Repeat every week on Sunday
		 * */
		public void resetTripRepeatEverySunday()
	   	{
			m_TripRepeatEverySunday = null;
		}

		/** 
		 * Checks if TripRepeatEveryThursday is not set.
		 * */
		public boolean isNullTripRepeatEveryThursday()
	   	{
			return (m_TripRepeatEveryThursday == null);
		}

		/**
		 * Repeat every week on Thursday
		 * */
		public Boolean getTripRepeatEveryThursday() throws XlException
		{
			if (m_TripRepeatEveryThursday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryThursday");

			// Converted like the other weekday flags.
			return	new Boolean(m_TripRepeatEveryThursday);
		}

		/**
		 * Repeat every week on Thursday
		 * */
		public void setTripRepeatEveryThursday(Boolean p_Value)
		{
			m_TripRepeatEveryThursday = p_Value.toString();
		}

		/**
		 * Repeat every week on Thursday
		 * */
		public void resetTripRepeatEveryThursday()
	   	{
			m_TripRepeatEveryThursday = null;
		}

		/** 
		 * Checks if TripRepeatEveryTuesday is not set.
		 * */
		public boolean isNullTripRepeatEveryTuesday()
	   	{
			return (m_TripRepeatEveryTuesday == null);
		}

		/**
		 * Repeat every week on Tuesday
		 * */
		public Boolean getTripRepeatEveryTuesday() throws XlException
		{
			if (m_TripRepeatEveryTuesday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryTuesday");

			// Converted like the other weekday flags.
			return	new Boolean(m_TripRepeatEveryTuesday);
		}

		/**
		 * Repeat every week on Tuesday
		 * */
		public void setTripRepeatEveryTuesday(Boolean p_Value)
		{
			m_TripRepeatEveryTuesday = p_Value.toString();
		}

		/**
		 * Repeat every week on Tuesday
		 * */
		public void resetTripRepeatEveryTuesday()
	   	{
			m_TripRepeatEveryTuesday = null;
		}

		/** 
		 * Checks if TripRepeatEveryWednesday is not set.
		 * */
		public boolean isNullTripRepeatEveryWednesday()
	   	{
			return (m_TripRepeatEveryWednesday == null);
		}

		/**
		 * Repeat every week on Wednesday
		 * */
		public Boolean getTripRepeatEveryWednesday() throws XlException
		{
			if (m_TripRepeatEveryWednesday == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryWednesday");

			// Converted like the other weekday flags.
			return	new Boolean(m_TripRepeatEveryWednesday);
		}

		/**
		 * Repeat every week on Wednesday
		 * */
		public void setTripRepeatEveryWednesday(Boolean p_Value)
		{
			m_TripRepeatEveryWednesday = p_Value.toString();
		}

		/**
		 * Repeat every week on Wednesday
		 * */
		public void resetTripRepeatEveryWednesday()
	   	{
			m_TripRepeatEveryWednesday = null;
		}

		/** 
		 * Checks if TripTime is not set.
		 * */
		public boolean isNullTripTime()
	   	{
			return (m_TripTime == null);
		}
		
		public Date getTripTime() throws XlException
		{
			if (m_TripTime == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripTime");

			try
			{
				// Same pattern as the estimated times; a sequence suffix added by the two-argument
				// setter is ignored by parse.
				SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return	l_Format.parse(m_TripTime);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripTime);
			}
		}

		public void setTripTime(Date p_Value)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Uses the full date-and-time pattern, unlike the date-only fields.
			m_TripTime = l_Format.format(p_Value);
		}

		/**
		 * Sets the time with a three digit sequence number appended.
		 * */
		public void setTripTime(Date p_Value,int p_SequenceNumber)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Same suffix rule: sequence 3 appends ":003".
			m_TripTime = l_Format.format(p_Value)+ String.format(":%03d",p_SequenceNumber);
		}

		public void resetTripTime()
	   	{
			m_TripTime = null;
		}

		/** 
		 * Checks if TripTimeType is not set.
		 * */
		public boolean isNullTripTimeType()
	   	{
			return (m_TripTimeType == null);
		}

		public String getTripTimeType() throws XlException
		{
			// Plain text with no check against a fixed set of values.
			if (m_TripTimeType == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripTimeType");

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

		/** 
		 * Checks if TripToAddress is not set.
		 * */
		public boolean isNullTripToAddress()
	   	{
			return (m_TripToAddress == null);
		}

		public String getTripToAddress() throws XlException
		{
			if (m_TripToAddress == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToAddress");

			// Returned unchanged once set.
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

		/** 
		 * Checks if TripToLocationLatitude is not set.
		 * */
		public boolean isNullTripToLocationLatitude()
	   	{
			return (m_TripToLocationLatitude == null);
		}

		public Double getTripToLocationLatitude() throws XlException
		{
			if (m_TripToLocationLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLatitude");

			// Throws NumberFormatException if the stored text is not a number.
			return	new Double(m_TripToLocationLatitude);
		}

		public void setTripToLocationLatitude(Double p_Value)
		{
			// Same Double.toString form as the origin coordinates.
			m_TripToLocationLatitude = p_Value.toString();
		}

		public void resetTripToLocationLatitude()
	   	{
			m_TripToLocationLatitude = null;
		}

		/** 
		 * Checks if TripToLocationLongitude is not set.
		 * */
		public boolean isNullTripToLocationLongitude()
	   	{
			return (m_TripToLocationLongitude == null);
		}

		public Double getTripToLocationLongitude() throws XlException
		{
			if (m_TripToLocationLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLongitude");

			// Same conversion as the destination latitude.
			return	new Double(m_TripToLocationLongitude);
		}

		public void setTripToLocationLongitude(Double p_Value)
		{
			m_TripToLocationLongitude = p_Value.toString();
		}

		public void resetTripToLocationLongitude()
	   	{
			m_TripToLocationLongitude = null;
		}


	}

		/** 
	 *  Trip exclusion of message TripControl_Add
	 */
	public class TripExclusion  implements  Serializable
	{
		/**
		 * Each exclusion carries exactly one date, held as yyyy/MM/dd text.
		 */
		private String m_TripExclusionDate = null;

		/**
		 * Resets all the data members of this TripExclusion
		 */
		public void reset()
		{
			// Only the date is cleared; removing the exclusion itself means removing it from the
			// trip's list.
			m_TripExclusionDate = null;
		}
		
			
		/**
		 * Packs all data members of this class into the supplied serializer.
		 * @param p_Output
		 * @throws XlException
		 */
		public void pack(XmlSerializer p_Output,String p_Name) throws XlException				
		{	
			try
			{
				// Trip.pack passes "TripExclusions" as the name, so each exclusion becomes an
				// element of that name inside the wrapper of the same name.
				p_Output.startTag("",p_Name);
				XlSerializationSupport.packAttribute(p_Output,"TripExclusionDate",m_TripExclusionDate);

				p_Output.endTag("",p_Name);
			}
			catch(Exception	p_Exception)
			{
				// The caller's catch wraps this exception once more.
				throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
			}
		}


		/** 
		 * Checks if TripExclusionDate is not set.
		 * */
		public boolean isNullTripExclusionDate()
	   	{
			return (m_TripExclusionDate == null);
		}
		
		public Date getTripExclusionDate() throws XlException
		{
			if (m_TripExclusionDate == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripExclusionDate");

			try
			{
				// Same date-only pattern as the event program date, parsed leniently.
				SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd");
				return	l_Format.parse(m_TripExclusionDate);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripExclusionDate);
			}
		}

		public void setTripExclusionDate(Date p_Value)
		{
			SimpleDateFormat	l_Format	=	new SimpleDateFormat("yyyy/MM/dd");
			// Formats in the default time zone; pass a non-null Date.
			m_TripExclusionDate = l_Format.format(p_Value);
		}

		public void resetTripExclusionDate()
	   	{
			m_TripExclusionDate = null;
		}

	}

		/** 
	 *  Trip notification of message TripControl_Add
	 */
	public class TripNotification  implements  Serializable
	{
		/** Notification interval */
		private String m_TripNotificationInterval = null;

		/**
		 * Resets all the data members of this TripNotification
		 */
		public void reset()
		{
			m_TripNotificationInterval = null;
		}
		
			
		/**
		 * Packs all data members of this class into the supplied serializer.
		 * @param p_Output
		 * @throws XlException
		 */
		public void pack(XmlSerializer p_Output,String p_Name) throws XlException				
		{	
			try
			{
				// Trip.pack passes "TripNotifications" as the name, matching the wrapper's tag.
				p_Output.startTag("",p_Name);
				XlSerializationSupport.packAttribute(p_Output,"TripNotificationInterval",m_TripNotificationInterval);

				p_Output.endTag("",p_Name);
			}
			catch(Exception	p_Exception)
			{
				throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
			}
		}


		/** 
		 * Checks if TripNotificationInterval is not set.
		 * */
		public boolean isNullTripNotificationInterval()
	   	{
			return (m_TripNotificationInterval == null);
		}

		/**
		 * Notification interval
		 * */
		public Long getTripNotificationInterval() throws XlException
		{
			if (m_TripNotificationInterval == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNotificationInterval");

			// Stored text must be a whole decimal within long range, or NumberFormatException is
			// thrown.
			return	new Long(m_TripNotificationInterval);
		}

		/**
		 * Notification interval
		 * */
		public void setTripNotificationInterval(Long p_Value)
		{
			// Stores Long.toString text, for example "15" for 15; p_Value must not be null.
			m_TripNotificationInterval = p_Value.toString();
		}

		/**
		 * Notification interval
		 * */
		public void resetTripNotificationInterval()
	   	{
			m_TripNotificationInterval = null;
		}

	}

	}
