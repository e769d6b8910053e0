/*
 * Builds one "Modify" trip-control request, turns it into XML and posts it over a messaging
 * connection. The outer object holds three code strings and one Trip, and the Trip owns lists of
 * TripExclusion and TripNotification items. Every value is kept as a string: typed setters format
 * it on the way in and typed getters parse it on the way out, with null meaning "not set". The
 * request's pack writes the "Modify" element and then asks the Trip to pack itself, and the Trip
 * asks each list item to do the same. send posts this object to a fixed service path and wraps the
 * result in a TripControl_ModifyReply.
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
 * Implements IXlMessageRequest so send can pass the object itself to postServiceRequest. It is
 * Serializable, and the transient connection is the one field that Java serialization does not
 * keep.
 */
public class TripControl_ModifyRequest implements IXlMessageRequest, Serializable
{
	/**
	 * Marked transient, so a deserialized request has a null connection. Its no-argument send then
	 * throws NoConnectionAvailable until send(XlConnection) supplies a connection.
	 */
	private transient XlConnection m_Connection;
					 
	/**
	 * Each of the three codes starts as null, and null means "not set". The getters below throw
	 * while a code is null, so callers test isNull first.
	 */
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_OrganisationCode = null;
	/**
	 * Created once with the request and never replaced. reset only clears its contents, so a
	 * reference obtained from getTrip stays valid across resets.
	 */
	private Trip m_Trip = new Trip();

	/**
	 * The connection may be null here. In that case only send(XlConnection) can succeed later.
	 */
	public  TripControl_ModifyRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	/**
	 * Sends over the stored connection. The operation name "Modify" given here matches the root
	 * element written by pack.
	 */
	public TripControl_ModifyReply send() throws XlException
	{
		if (m_Connection != null)
		{
			// Each send asks the connection for a new XlRequest. Nothing from an earlier send is
			// reused.
			XlRequest l_Request = m_Connection.createRequest();
			// The request object is passed as itself, together with the fixed service path and
			// operation. Whatever postServiceRequest returns is handed straight to the reply's
			// constructor.
			return new TripControl_ModifyReply(l_Request.postServiceRequest
			(
				this, 
				"/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl",
				"Modify"
			));
		}
		else
		{
			// Raised whenever no connection has been set, for example after deserialization or
			// after the constructor was given null.
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
	}

	/**
	 * Stores the given connection before sending, so later calls to send() reuse it. A null
	 * argument leads to the NoConnectionAvailable exception from send().
	 */
	public TripControl_ModifyReply send(XlConnection p_Connection) throws XlException
	{
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Returns the request to its freshly built state without creating new objects. The Trip and
	 * its two lists stay the same instances.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_OrganisationCode = null;
		m_Trip.reset();
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing request. New instances
	 * are created through an existing request (request.new Trip()), although the request already
	 * owns one, reachable through getTrip.
	 */
	public class Trip implements java.io.Serializable
	{
		/**
		 * Every scalar field is a string, whatever its typed accessor exposes. null marks an
		 * absent value, and the setters and getters below convert between the two forms.
		 */
		private String m_EventCode = null;
		private String m_EventParkingLocationCode = null;
		private String m_EventParkingTicket = null;
		private String m_EventProgramDate = null;
		private String m_TripDescription = null;
		private String m_TripEstimatedArrivalTime = null;
		private String m_TripEstimatedDepartureTime = null;
		private String m_TripEstimatedFailReason = null;
		/**
		 * Both lists are created once per Trip and only cleared, never reassigned. Callers who
		 * hold a list from a getter keep seeing the live contents.
		 */
		private ArrayList<TripExclusion> m_TripExclusions = new ArrayList<TripExclusion>();
		private String m_TripFromAddress = null;
		private String m_TripFromLocationLatitude = null;
		private String m_TripFromLocationLongitude = null;
		private String m_TripId = null;
		private ArrayList<TripNotification> m_TripNotifications = new ArrayList<TripNotification>();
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

		/**
		 * Nulls every scalar and empties both lists in place. Items a caller added earlier are
		 * dropped from this Trip but not otherwise changed.
		 */
		public void reset()
		{
			m_EventCode = null;
			m_EventParkingLocationCode = null;
			m_EventParkingTicket = null;
			m_EventProgramDate = null;
			m_TripDescription = null;
			m_TripEstimatedArrivalTime = null;
			m_TripEstimatedDepartureTime = null;
			m_TripEstimatedFailReason = null;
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
		 * Writes an element named p_Name. The calls run in a fixed order, and that order is the
		 * order in which values appear in the output.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name); 
				XlSerializationSupport.packAttribute(p_Output, "EventCode", m_EventCode);
				XlSerializationSupport.packAttribute(p_Output, "EventParkingLocationCode", m_EventParkingLocationCode);
				XlSerializationSupport.packAttribute(p_Output, "EventParkingTicket", m_EventParkingTicket);
				XlSerializationSupport.packAttribute(p_Output, "EventProgramDate", m_EventProgramDate);
				XlSerializationSupport.packAttribute(p_Output, "TripDescription", m_TripDescription);
				XlSerializationSupport.packAttribute(p_Output, "TripEstimatedArrivalTime", m_TripEstimatedArrivalTime);
				XlSerializationSupport.packAttribute(p_Output, "TripEstimatedDepartureTime", m_TripEstimatedDepartureTime);
				XlSerializationSupport.packAttribute(p_Output, "TripEstimatedFailReason", m_TripEstimatedFailReason);
				// A wrapper element is written only when the list has items. An empty list leaves
				// no trace in the XML at all.
				if (m_TripExclusions.size() > 0)
				{
					p_Output.startTag("", "TripExclusions");
					for (TripExclusion item : m_TripExclusions)
					{
						// Each item is packed under the same name as its wrapper. Two exclusions
						// therefore give a TripExclusions element containing two child elements
						// that are also named TripExclusions.
						item.pack(p_Output, "TripExclusions");
					}
					p_Output.endTag("", "TripExclusions");
				}
				XlSerializationSupport.packAttribute(p_Output, "TripFromAddress", m_TripFromAddress);
				XlSerializationSupport.packAttribute(p_Output, "TripFromLocationLatitude", m_TripFromLocationLatitude);
				XlSerializationSupport.packAttribute(p_Output, "TripFromLocationLongitude", m_TripFromLocationLongitude);
				XlSerializationSupport.packAttribute(p_Output, "TripId", m_TripId);
				if (m_TripNotifications.size() > 0)
				{
					p_Output.startTag("", "TripNotifications");
					for (TripNotification item : m_TripNotifications)
					{
						item.pack(p_Output, "TripNotifications");
					}
					p_Output.endTag("", "TripNotifications");
				}
				XlSerializationSupport.packAttribute(p_Output, "TripRangeLower", m_TripRangeLower);
				XlSerializationSupport.packAttribute(p_Output, "TripRangeUpper", m_TripRangeUpper);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEveryFriday", m_TripRepeatEveryFriday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEveryMonday", m_TripRepeatEveryMonday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEverySaturday", m_TripRepeatEverySaturday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEverySunday", m_TripRepeatEverySunday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEveryThursday", m_TripRepeatEveryThursday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEveryTuesday", m_TripRepeatEveryTuesday);
				XlSerializationSupport.packAttribute(p_Output, "TripRepeatEveryWednesday", m_TripRepeatEveryWednesday);
				XlSerializationSupport.packAttribute(p_Output, "TripTime", m_TripTime);
				XlSerializationSupport.packAttribute(p_Output, "TripTimeType", m_TripTimeType);
				XlSerializationSupport.packAttribute(p_Output, "TripToAddress", m_TripToAddress);
				XlSerializationSupport.packAttribute(p_Output, "TripToLocationLatitude", m_TripToLocationLatitude);
				XlSerializationSupport.packAttribute(p_Output, "TripToLocationLongitude", m_TripToLocationLongitude);
				p_Output.endTag("", p_Name); 
			}
			catch (Exception p_Exception)
			{
				// Any failure inside the try, including an XlException from a nested item's pack,
				// is wrapped once more as PackingFailed, with the original exception as its cause.
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		/**
		 * Every isNull method lets a caller check for a value without triggering the exception
		 * that the matching getter throws for an unset field.
		 */
		public boolean isNullEventCode()
		{
			return (m_EventCode == null);
		}

		/**
		 * Every getter in this file follows the same rule: it throws ElementIsNull, naming the
		 * field, instead of returning null. It returns the stored value only when one is set.
		 */
		public String getEventCode() throws XlException
		{
			if (m_EventCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventCode");
			}
			else
			{
				return m_EventCode;
			}
		}

		/**
		 * Stores the string as given. A null argument is allowed and has the same effect as
		 * resetEventCode.
		 */
		public void setEventCode(String p_Value)
		{
			m_EventCode = p_Value;
		} 

		public void resetEventCode()
		{
			m_EventCode = null;
		} 

		public boolean isNullEventParkingLocationCode()
		{
			return (m_EventParkingLocationCode == null);
		}

		public String getEventParkingLocationCode() throws XlException
		{
			if (m_EventParkingLocationCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingLocationCode");
			}
			else
			{
				return m_EventParkingLocationCode;
			}
		}

		public void setEventParkingLocationCode(String p_Value)
		{
			m_EventParkingLocationCode = p_Value;
		} 

		public void resetEventParkingLocationCode()
		{
			m_EventParkingLocationCode = null;
		} 

		public boolean isNullEventParkingTicket()
		{
			return (m_EventParkingTicket == null);
		}

		public String getEventParkingTicket() throws XlException
		{
			if (m_EventParkingTicket == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingTicket");
			}
			else
			{
				return m_EventParkingTicket;
			}
		}

		public void setEventParkingTicket(String p_Value)
		{
			m_EventParkingTicket = p_Value;
		} 

		public void resetEventParkingTicket()
		{
			m_EventParkingTicket = null;
		} 

		public boolean isNullEventProgramDate()
		{
			return (m_EventProgramDate == null);
		}

		/**
		 * Date-only field: the stored text must match year/month/day with slashes and no time
		 * part.
		 */
		public Date getEventProgramDate() throws XlException
		{
			if (m_EventProgramDate == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "EventProgramDate");
			}
			else
			{
				try
				{
					// A new SimpleDateFormat is created on every call. No formatter instance is
					// therefore shared between threads or calls.
					java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd");
					return l_Format.parse(m_EventProgramDate);
				}
				catch (Exception p_Exception)
				{
					// Parse failures become InvalidDateTimeValue, carrying the bad text. A null
					// value was already handled by the ElementIsNull branch above.
					throw new XlException
					(
						XlGenericExceptions.InvalidDateTimeValue, 
						m_EventProgramDate
					);
				}
			}
		}

		/**
		 * Formats the date with the same date-only pattern the getter parses, so a value set here
		 * reads back as the same calendar day. Clearing the field goes through
		 * resetEventProgramDate.
		 */
		public void setEventProgramDate(Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd");
			m_EventProgramDate = l_Format.format(p_Value);
		} 

		public void resetEventProgramDate()
		{
			m_EventProgramDate = null;
		} 

		public boolean isNullTripDescription()
		{
			return (m_TripDescription == null);
		}

		public String getTripDescription() throws XlException
		{
			if (m_TripDescription == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");
			}
			else
			{
				return m_TripDescription;
			}
		}

		public void setTripDescription(String p_Value)
		{
			m_TripDescription = p_Value;
		} 

		public void resetTripDescription()
		{
			m_TripDescription = null;
		} 

		public boolean isNullTripEstimatedArrivalTime()
		{
			return (m_TripEstimatedArrivalTime == null);
		}

		/**
		 * Timestamp fields use the date, a space, then hours, minutes, seconds and milliseconds,
		 * all separated by colons. DateFormat.parse(String) stops once the pattern is matched, so
		 * any text that follows is ignored.
		 */
		public Date getTripEstimatedArrivalTime() throws XlException
		{
			if (m_TripEstimatedArrivalTime == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedArrivalTime");
			}
			else
			{
				try
				{
					java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					return l_Format.parse(m_TripEstimatedArrivalTime);
				}
				catch (Exception p_Exception)
				{
					throw new XlException
					(
						XlGenericExceptions.InvalidDateTimeValue, 
						m_TripEstimatedArrivalTime
					);
				}
			}
		}

		/**
		 * Writes the full timestamp pattern, with three-digit milliseconds, so the getter can
		 * parse it back unchanged.
		 */
		public void setTripEstimatedArrivalTime(Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedArrivalTime = l_Format.format(p_Value);
		} 

		/**
		 * Appends a colon and the sequence number, padded to at least three digits, after the
		 * formatted timestamp. Because parsing ignores trailing text, the getter returns the time
		 * without the sequence number.
		 */
		public void setTripEstimatedArrivalTime(Date p_Value, int p_SequenceNumber)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedArrivalTime = l_Format.format(p_Value);
			// Worked example: a sequence number of 7 adds ":007" and 1234 adds ":1234". The %03d
			// format sets a minimum width and never truncates.
			m_TripEstimatedArrivalTime += (String.format(":%03d", p_SequenceNumber));
		} 

		public void resetTripEstimatedArrivalTime()
		{
			m_TripEstimatedArrivalTime = null;
		} 

		public boolean isNullTripEstimatedDepartureTime()
		{
			return (m_TripEstimatedDepartureTime == null);
		}

		public Date getTripEstimatedDepartureTime() throws XlException
		{
			if (m_TripEstimatedDepartureTime == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedDepartureTime");
			}
			else
			{
				try
				{
					java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					return l_Format.parse(m_TripEstimatedDepartureTime);
				}
				catch (Exception p_Exception)
				{
					throw new XlException
					(
						XlGenericExceptions.InvalidDateTimeValue, 
						m_TripEstimatedDepartureTime
					);
				}
			}
		}

		public void setTripEstimatedDepartureTime(Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime = l_Format.format(p_Value);
		} 

		/**
		 * Same suffix rule as the arrival-time overload: the sequence number is appended after the
		 * milliseconds and is lost again when the getter parses the value.
		 */
		public void setTripEstimatedDepartureTime(Date p_Value, int p_SequenceNumber)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime = l_Format.format(p_Value);
			m_TripEstimatedDepartureTime += (String.format(":%03d", p_SequenceNumber));
		} 

		public void resetTripEstimatedDepartureTime()
		{
			m_TripEstimatedDepartureTime = null;
		} 

		public boolean isNullTripEstimatedFailReason()
		{
			return (m_TripEstimatedFailReason == null);
		}

		public String getTripEstimatedFailReason() throws XlException
		{
			if (m_TripEstimatedFailReason == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedFailReason");
			}
			else
			{
				return m_TripEstimatedFailReason;
			}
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
		 * Returns the live list, not a copy. Items are added or removed through it directly, and
		 * pack writes whatever it holds at that moment.
		 */
		public ArrayList<TripExclusion> getTripExclusions()
		{
			return m_TripExclusions;
		}

		public boolean isNullTripFromAddress()
		{
			return (m_TripFromAddress == null);
		}

		public String getTripFromAddress() throws XlException
		{
			if (m_TripFromAddress == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromAddress");
			}
			else
			{
				return m_TripFromAddress;
			}
		}

		public void setTripFromAddress(String p_Value)
		{
			m_TripFromAddress = p_Value;
		} 

		public void resetTripFromAddress()
		{
			m_TripFromAddress = null;
		} 

		public boolean isNullTripFromLocationLatitude()
		{
			return (m_TripFromLocationLatitude == null);
		}

		/**
		 * Double.valueOf throws NumberFormatException on text that is not a number. Unlike the
		 * date getters, this error is not wrapped in an XlException.
		 */
		public Double getTripFromLocationLatitude() throws XlException
		{
			if (m_TripFromLocationLatitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLatitude");
			}
			else
			{
				return Double.valueOf(m_TripFromLocationLatitude);
			}
		}

		/**
		 * Stores Double.toString of the value, which pack writes out and the getter reads back.
		 * For example, 52.5 is stored as "52.5" and 0.00001 as "1.0E-5". The argument is
		 * dereferenced, so clearing the field goes through the reset method.
		 */
		public void setTripFromLocationLatitude(Double p_Value)
		{
			m_TripFromLocationLatitude = p_Value.toString();
		} 

		public void resetTripFromLocationLatitude()
		{
			m_TripFromLocationLatitude = null;
		} 

		public boolean isNullTripFromLocationLongitude()
		{
			return (m_TripFromLocationLongitude == null);
		}

		public Double getTripFromLocationLongitude() throws XlException
		{
			if (m_TripFromLocationLongitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLongitude");
			}
			else
			{
				return Double.valueOf(m_TripFromLocationLongitude);
			}
		}

		public void setTripFromLocationLongitude(Double p_Value)
		{
			m_TripFromLocationLongitude = p_Value.toString();
		} 

		public void resetTripFromLocationLongitude()
		{
			m_TripFromLocationLongitude = null;
		} 

		public boolean isNullTripId()
		{
			return (m_TripId == null);
		}

		public String getTripId() throws XlException
		{
			if (m_TripId == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");
			}
			else
			{
				return m_TripId;
			}
		}

		public void setTripId(String p_Value)
		{
			m_TripId = p_Value;
		} 

		public void resetTripId()
		{
			m_TripId = null;
		} 

		public ArrayList<TripNotification> getTripNotifications()
		{
			return m_TripNotifications;
		}

		public boolean isNullTripRangeLower()
		{
			return (m_TripRangeLower == null);
		}

		/**
		 * Parsed with Long.valueOf, so text with a fraction or out of long range throws
		 * NumberFormatException rather than an XlException.
		 */
		public Long getTripRangeLower() throws XlException
		{
			if (m_TripRangeLower == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeLower");
			}
			else
			{
				return Long.valueOf(m_TripRangeLower);
			}
		}

		/**
		 * Stores the decimal text of the value. For example, 300 becomes "300". The boxed argument
		 * must not be null.
		 */
		public void setTripRangeLower(Long p_Value)
		{
			m_TripRangeLower = p_Value.toString();
		} 

		public void resetTripRangeLower()
		{
			m_TripRangeLower = null;
		} 

		public boolean isNullTripRangeUpper()
		{
			return (m_TripRangeUpper == null);
		}

		public Long getTripRangeUpper() throws XlException
		{
			if (m_TripRangeUpper == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeUpper");
			}
			else
			{
				return Long.valueOf(m_TripRangeUpper);
			}
		}

		public void setTripRangeUpper(Long p_Value)
		{
			m_TripRangeUpper = p_Value.toString();
		} 

		public void resetTripRangeUpper()
		{
			m_TripRangeUpper = null;
		} 

		public boolean isNullTripRepeatEveryFriday()
		{
			return (m_TripRepeatEveryFriday == null);
		}

		/**
		 * Boolean.valueOf is true only for the text "true" in any letter case. Any other non-null
		 * text, such as "yes", reads back as false without an error.
		 */
		public Boolean getTripRepeatEveryFriday() throws XlException
		{
			if (m_TripRepeatEveryFriday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryFriday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEveryFriday);
			}
		}

		/**
		 * Stores "true" or "false". The weekday flags all follow this same Boolean pattern.
		 */
		public void setTripRepeatEveryFriday(Boolean p_Value)
		{
			m_TripRepeatEveryFriday = p_Value.toString();
		} 

		public void resetTripRepeatEveryFriday()
		{
			m_TripRepeatEveryFriday = null;
		} 

		public boolean isNullTripRepeatEveryMonday()
		{
			return (m_TripRepeatEveryMonday == null);
		}

		public Boolean getTripRepeatEveryMonday() throws XlException
		{
			if (m_TripRepeatEveryMonday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryMonday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEveryMonday);
			}
		}

		public void setTripRepeatEveryMonday(Boolean p_Value)
		{
			m_TripRepeatEveryMonday = p_Value.toString();
		} 

		public void resetTripRepeatEveryMonday()
		{
			m_TripRepeatEveryMonday = null;
		} 

		public boolean isNullTripRepeatEverySaturday()
		{
			return (m_TripRepeatEverySaturday == null);
		}

		public Boolean getTripRepeatEverySaturday() throws XlException
		{
			if (m_TripRepeatEverySaturday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySaturday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEverySaturday);
			}
		}

		public void setTripRepeatEverySaturday(Boolean p_Value)
		{
			m_TripRepeatEverySaturday = p_Value.toString();
		} 

		public void resetTripRepeatEverySaturday()
		{
			m_TripRepeatEverySaturday = null;
		} 

		public boolean isNullTripRepeatEverySunday()
		{
			return (m_TripRepeatEverySunday == null);
		}

		public Boolean getTripRepeatEverySunday() throws XlException
		{
			if (m_TripRepeatEverySunday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySunday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEverySunday);
			}
		}

		public void setTripRepeatEverySunday(Boolean p_Value)
		{
			m_TripRepeatEverySunday = p_Value.toString();
		} 

		public void resetTripRepeatEverySunday()
		{
			m_TripRepeatEverySunday = null;
		} 

		public boolean isNullTripRepeatEveryThursday()
		{
			return (m_TripRepeatEveryThursday == null);
		}

		public Boolean getTripRepeatEveryThursday() throws XlException
		{
			if (m_TripRepeatEveryThursday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryThursday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEveryThursday);
			}
		}

		public void setTripRepeatEveryThursday(Boolean p_Value)
		{
			m_TripRepeatEveryThursday = p_Value.toString();
		} 

		public void resetTripRepeatEveryThursday()
		{
			m_TripRepeatEveryThursday = null;
		} 

		public boolean isNullTripRepeatEveryTuesday()
		{
			return (m_TripRepeatEveryTuesday == null);
		}

		public Boolean getTripRepeatEveryTuesday() throws XlException
		{
			if (m_TripRepeatEveryTuesday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryTuesday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEveryTuesday);
			}
		}

		public void setTripRepeatEveryTuesday(Boolean p_Value)
		{
			m_TripRepeatEveryTuesday = p_Value.toString();
		} 

		public void resetTripRepeatEveryTuesday()
		{
			m_TripRepeatEveryTuesday = null;
		} 

		public boolean isNullTripRepeatEveryWednesday()
		{
			return (m_TripRepeatEveryWednesday == null);
		}

		public Boolean getTripRepeatEveryWednesday() throws XlException
		{
			if (m_TripRepeatEveryWednesday == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryWednesday");
			}
			else
			{
				return Boolean.valueOf(m_TripRepeatEveryWednesday);
			}
		}

		public void setTripRepeatEveryWednesday(Boolean p_Value)
		{
			m_TripRepeatEveryWednesday = p_Value.toString();
		} 

		public void resetTripRepeatEveryWednesday()
		{
			m_TripRepeatEveryWednesday = null;
		} 

		public boolean isNullTripTime()
		{
			return (m_TripTime == null);
		}

		/**
		 * Parsed with the full timestamp pattern. A value written by the sequence-number overload
		 * still parses, because the text after the milliseconds is ignored.
		 */
		public Date getTripTime() throws XlException
		{
			if (m_TripTime == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripTime");
			}
			else
			{
				try
				{
					java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
					return l_Format.parse(m_TripTime);
				}
				catch (Exception p_Exception)
				{
					throw new XlException
					(
						XlGenericExceptions.InvalidDateTimeValue, 
						m_TripTime
					);
				}
			}
		}

		public void setTripTime(Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripTime = l_Format.format(p_Value);
		} 

		/**
		 * The suffix goes after the milliseconds field. A sequence number of 42 turns the
		 * formatted time into the same text followed by ":042".
		 */
		public void setTripTime(Date p_Value, int p_SequenceNumber)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripTime = l_Format.format(p_Value);
			m_TripTime += (String.format(":%03d", p_SequenceNumber));
		} 

		public void resetTripTime()
		{
			m_TripTime = null;
		} 

		public boolean isNullTripTimeType()
		{
			return (m_TripTimeType == null);
		}

		public String getTripTimeType() throws XlException
		{
			if (m_TripTimeType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripTimeType");
			}
			else
			{
				return m_TripTimeType;
			}
		}

		public void setTripTimeType(String p_Value)
		{
			m_TripTimeType = p_Value;
		} 

		public void resetTripTimeType()
		{
			m_TripTimeType = null;
		} 

		public boolean isNullTripToAddress()
		{
			return (m_TripToAddress == null);
		}

		public String getTripToAddress() throws XlException
		{
			if (m_TripToAddress == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToAddress");
			}
			else
			{
				return m_TripToAddress;
			}
		}

		public void setTripToAddress(String p_Value)
		{
			m_TripToAddress = p_Value;
		} 

		public void resetTripToAddress()
		{
			m_TripToAddress = null;
		} 

		public boolean isNullTripToLocationLatitude()
		{
			return (m_TripToLocationLatitude == null);
		}

		/**
		 * Same Double round trip as the origin coordinates: stored as Double.toString text, read
		 * back with Double.valueOf.
		 */
		public Double getTripToLocationLatitude() throws XlException
		{
			if (m_TripToLocationLatitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLatitude");
			}
			else
			{
				return Double.valueOf(m_TripToLocationLatitude);
			}
		}

		public void setTripToLocationLatitude(Double p_Value)
		{
			m_TripToLocationLatitude = p_Value.toString();
		} 

		public void resetTripToLocationLatitude()
		{
			m_TripToLocationLatitude = null;
		} 

		public boolean isNullTripToLocationLongitude()
		{
			return (m_TripToLocationLongitude == null);
		}

		public Double getTripToLocationLongitude() throws XlException
		{
			if (m_TripToLocationLongitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLongitude");
			}
			else
			{
				return Double.valueOf(m_TripToLocationLongitude);
			}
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
	 * One date-only entry in the Trip's exclusion list. As an inner class, each instance is tied
	 * to an enclosing request.
	 */
	public class TripExclusion implements java.io.Serializable
	{
		private String m_TripExclusionDate = null;

		public void reset()
		{
			m_TripExclusionDate = null;
		}

		/**
		 * Called by Trip.pack with the wrapper's own name. Any failure is reported as
		 * PackingFailed.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name); 
				XlSerializationSupport.packAttribute(p_Output, "TripExclusionDate", m_TripExclusionDate);
				p_Output.endTag("", p_Name); 
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		public boolean isNullTripExclusionDate()
		{
			return (m_TripExclusionDate == null);
		}

		/**
		 * Uses the same date-only pattern as setTripExclusionDate. A non-matching text raises
		 * InvalidDateTimeValue.
		 */
		public Date getTripExclusionDate() throws XlException
		{
			if (m_TripExclusionDate == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripExclusionDate");
			}
			else
			{
				try
				{
					java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd");
					return l_Format.parse(m_TripExclusionDate);
				}
				catch (Exception p_Exception)
				{
					throw new XlException
					(
						XlGenericExceptions.InvalidDateTimeValue, 
						m_TripExclusionDate
					);
				}
			}
		}

		public void setTripExclusionDate(Date p_Value)
		{
			java.text.SimpleDateFormat l_Format = new java.text.SimpleDateFormat("yyyy/MM/dd");
			m_TripExclusionDate = l_Format.format(p_Value);
		} 

		public void resetTripExclusionDate()
		{
			m_TripExclusionDate = null;
		} 

	}

	/**
	 * One entry in the Trip's notification list, holding a single whole-number interval stored as
	 * text.
	 */
	public class TripNotification implements java.io.Serializable
	{
		private String m_TripNotificationInterval = null;

		public void reset()
		{
			m_TripNotificationInterval = null;
		}

		/**
		 * Writes one element carrying only the interval. Trip.pack calls this with the name
		 * "TripNotifications".
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name); 
				XlSerializationSupport.packAttribute(p_Output, "TripNotificationInterval", m_TripNotificationInterval);
				p_Output.endTag("", p_Name); 
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		public boolean isNullTripNotificationInterval()
		{
			return (m_TripNotificationInterval == null);
		}

		/**
		 * Parsed with Long.valueOf. Text that is not a valid long escapes as
		 * NumberFormatException, not as an XlException.
		 */
		public Long getTripNotificationInterval() throws XlException
		{
			if (m_TripNotificationInterval == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNotificationInterval");
			}
			else
			{
				return Long.valueOf(m_TripNotificationInterval);
			}
		}

		public void setTripNotificationInterval(Long p_Value)
		{
			m_TripNotificationInterval = p_Value.toString();
		} 

		public void resetTripNotificationInterval()
		{
			m_TripNotificationInterval = null;
		} 

	}



	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode == null);
	}

	/**
	 * Throws ElementIsNull while the code is unset, like the Trip getters, so callers check
	 * isNullApplicationCode first.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		}
		else
		{
			return m_ApplicationCode;
		}
	}

	public void setApplicationCode(String p_Value)
	{
		m_ApplicationCode = p_Value;
	} 

	public void resetApplicationCode()
	{
		m_ApplicationCode = null;
	} 

	public boolean isNullDeviceCode()
	{
		return (m_DeviceCode == null);
	}

	public String getDeviceCode() throws XlException
	{
		if (m_DeviceCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
		}
		else
		{
			return m_DeviceCode;
		}
	}

	public void setDeviceCode(String p_Value)
	{
		m_DeviceCode = p_Value;
	} 

	public void resetDeviceCode()
	{
		m_DeviceCode = null;
	} 

	public boolean isNullOrganisationCode()
	{
		return (m_OrganisationCode == null);
	}

	public String getOrganisationCode() throws XlException
	{
		if (m_OrganisationCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
		}
		else
		{
			return m_OrganisationCode;
		}
	}

	public void setOrganisationCode(String p_Value)
	{
		m_OrganisationCode = p_Value;
	} 

	public void resetOrganisationCode()
	{
		m_OrganisationCode = null;
	} 

	/**
	 * Returns the single owned Trip. Callers fill it in place, and there is no setter to replace
	 * it.
	 */
	public Trip getTrip()
	{
		return m_Trip;
	}

	/**
	 * Writes the whole request: a "Modify" root holding the three codes, then the nested Trip
	 * element. Packing can happen at any time and reflects the current state of every field and
	 * list.
	 */
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "Modify"); 
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
			// The Trip is always packed under the name "Trip", even when all its fields are null.
			// An element therefore always appears for it.
			m_Trip.pack(p_Output, "Trip");
			p_Output.endTag("", "Modify"); 
		}
		catch (Exception p_Exception)
		{
			// Exceptions from the serializer or from the nested Trip pack are reported as one
			// PackingFailed XlException, keeping the original as its cause.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}
}
