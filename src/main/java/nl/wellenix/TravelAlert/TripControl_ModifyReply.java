/*
 * Reads the reply to a trip modification: one Trip element whose eight children give the estimated
 * departure and arrival, the destination and event parking data. The outer unpack clears the
 * single Trip holder and hands the Trip element to Trip.unpack. Trip.unpack walks its children in
 * the same way and passes unknown ones to cleanupNode. All values are kept as the received text.
 * Getters convert them on demand, to Date with the pattern yyyy/MM/dd HH:mm:ss:SSS or to Double,
 * and throw ElementIsNull when an element was missing.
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

public class TripControl_ModifyReply implements Serializable
{
	/**
	 * Created once and reused: reset and unpack clear and refill this same instance, so it is
	 * never null. A reply without a Trip element leaves all of its fields null.
	 */
	private Trip m_Trip=new Trip();
	
	public TripControl_ModifyReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}
	
	public void reset()
	{
		m_Trip.reset();
	}
	
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			reset();

			// The loop ends at this level's END_TAG or at end of document. For that to work,
			// Trip.unpack and cleanupNode must each consume their element through its end tag.
			for(int l_EventType=p_Input.next();l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG;l_EventType=p_Input.next())
			{
				if (l_EventType==XmlPullParser.START_TAG)
				{
					String l_NodeName=p_Input.getName();
					
					if (l_NodeName.equals("Trip"))
					{
						// Trip.unpack resets the holder again before reading, so a second Trip
						// element would replace the first rather than merge with it.
						m_Trip.unpack(p_Input);
					}
					else
					{
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
			}
		}
		catch(Exception l_Exception)
		{
			throw new XlException(l_Exception,XlMessagingExceptions.UnpackingFailed);
		}
	}


	public Trip getTrip()
	{
		// Returns the live holder, not a copy, so a later unpack on this reply overwrites what
		// callers already hold.
		return m_Trip;
	}

	/**
	 * A non-static inner class, so each Trip is tied to the reply instance that encloses it.
	 */
	public class Trip implements Serializable
	{
		private String m_EventParkingLocationCode=null;
		private String m_EventParkingTicket=null;
		private String m_TripEstimatedArrivalTime=null;
		private String m_TripEstimatedDepartureTime=null;
		private String m_TripEstimatedFailReason=null;
		private String m_TripToAddress=null;
		private String m_TripToLocationLatitude=null;
		private String m_TripToLocationLongitude=null;
	
		public void reset()
		{
			m_EventParkingLocationCode=null;
			m_EventParkingTicket=null;
			m_TripEstimatedArrivalTime=null;
			m_TripEstimatedDepartureTime=null;
			m_TripEstimatedFailReason=null;
			m_TripToAddress=null;
			m_TripToLocationLatitude=null;
			m_TripToLocationLongitude=null;
		}
		
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				// Stops at the Trip element's own END_TAG and consumes it, so the outer loop's
				// next call to next() moves on to the element after Trip.
				for(int l_EventType=p_Input.next();l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG;l_EventType=p_Input.next())
				{
					if (l_EventType==XmlPullParser.START_TAG)
					{
						String l_NodeName=p_Input.getName();
						
						if (l_NodeName.equals("EventParkingLocationCode"))
						{
							m_EventParkingLocationCode=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("EventParkingTicket"))
						{
							m_EventParkingTicket=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripEstimatedArrivalTime"))
						{
							m_TripEstimatedArrivalTime=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripEstimatedDepartureTime"))
						{
							m_TripEstimatedDepartureTime=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripEstimatedFailReason"))
						{
							m_TripEstimatedFailReason=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripToAddress"))
						{
							m_TripToAddress=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripToLocationLatitude"))
						{
							m_TripToLocationLatitude=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						if (l_NodeName.equals("TripToLocationLongitude"))
						{
							m_TripToLocationLongitude=XlSerializationSupport.unpackAttribute(p_Input);
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
				}
			}
			catch(Exception l_Exception)
			{
				throw new XlException(l_Exception,XlMessagingExceptions.UnpackingFailed);
			}
		}


		public boolean isNullEventParkingLocationCode()
		{
			return m_EventParkingLocationCode==null;		}

		public String getEventParkingLocationCode() throws XlException
		{
			if (m_EventParkingLocationCode==null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingLocationCode");
			return m_EventParkingLocationCode;
		}

		public void setEventParkingLocationCode(String p_Value)
		{
			m_EventParkingLocationCode=p_Value;
		}

		public void resetEventParkingLocationCode()
		{
			m_EventParkingLocationCode=null;
		}

		public boolean isNullEventParkingTicket()
		{
			return m_EventParkingTicket==null;		}

		public String getEventParkingTicket() throws XlException
		{
			if (m_EventParkingTicket==null) throw new XlException(XlGenericExceptions.ElementIsNull,"EventParkingTicket");
			return m_EventParkingTicket;
		}

		public void setEventParkingTicket(String p_Value)
		{
			m_EventParkingTicket=p_Value;
		}

		public void resetEventParkingTicket()
		{
			m_EventParkingTicket=null;
		}

		public boolean isNullTripEstimatedArrivalTime()
		{
			return m_TripEstimatedArrivalTime==null;		}

		public Date getTripEstimatedArrivalTime() throws XlException
		{
			if (m_TripEstimatedArrivalTime==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripEstimatedArrivalTime");
			try
			{
				// A new formatter is made on each call, so no SimpleDateFormat instance is shared,
				// and it uses the default time zone. Parsing reads from the start and ignores
				// trailing text, so a value with an added sequence suffix such as ":007" still
				// parses, with the suffix dropped. Text that does not match the pattern becomes
				// InvalidDateTimeValue, carrying the raw string.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TripEstimatedArrivalTime);
			}
			catch(Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripEstimatedArrivalTime);
			}
		}

		public void setTripEstimatedArrivalTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Milliseconds are written as three digits, so the stored text matches the pattern the
			// getter parses.
			m_TripEstimatedArrivalTime=l_Format.format(p_Value);
		}

		public void setTripEstimatedArrivalTime(Date p_Value,int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends the sequence number padded to at least three digits, so 7 gives ":007" and
			// 1234 gives ":1234". The getter ignores this suffix when parsing.
			m_TripEstimatedArrivalTime=l_Format.format(p_Value)+String.format(":%03d",p_SequenceNumber);
		}

		public void resetTripEstimatedArrivalTime()
		{
			m_TripEstimatedArrivalTime=null;
		}

		public boolean isNullTripEstimatedDepartureTime()
		{
			return m_TripEstimatedDepartureTime==null;		}

		public Date getTripEstimatedDepartureTime() throws XlException
		{
			if (m_TripEstimatedDepartureTime==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripEstimatedDepartureTime");
			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TripEstimatedDepartureTime);
			}
			catch(Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripEstimatedDepartureTime);
			}
		}

		public void setTripEstimatedDepartureTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEstimatedDepartureTime=l_Format.format(p_Value);
		}

		public void setTripEstimatedDepartureTime(Date p_Value,int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Same suffix rule as for the arrival time: 42 becomes ":042" after the formatted
			// date.
			m_TripEstimatedDepartureTime=l_Format.format(p_Value)+String.format(":%03d",p_SequenceNumber);
		}

		public void resetTripEstimatedDepartureTime()
		{
			m_TripEstimatedDepartureTime=null;
		}

		public boolean isNullTripEstimatedFailReason()
		{
			return m_TripEstimatedFailReason==null;		}

		public String getTripEstimatedFailReason() throws XlException
		{
			if (m_TripEstimatedFailReason==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripEstimatedFailReason");
			return m_TripEstimatedFailReason;
		}

		public void setTripEstimatedFailReason(String p_Value)
		{
			m_TripEstimatedFailReason=p_Value;
		}

		public void resetTripEstimatedFailReason()
		{
			m_TripEstimatedFailReason=null;
		}

		public boolean isNullTripToAddress()
		{
			return m_TripToAddress==null;		}

		public String getTripToAddress() throws XlException
		{
			if (m_TripToAddress==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripToAddress");
			return m_TripToAddress;
		}

		public void setTripToAddress(String p_Value)
		{
			m_TripToAddress=p_Value;
		}

		public void resetTripToAddress()
		{
			m_TripToAddress=null;
		}

		public boolean isNullTripToLocationLatitude()
		{
			return m_TripToLocationLatitude==null;		}

		public Double getTripToLocationLatitude() throws XlException
		{
			if (m_TripToLocationLatitude==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripToLocationLatitude");
			// Parses the stored text. Text that is not a number throws NumberFormatException, not
			// XlException.
			return new Double(m_TripToLocationLatitude);
		}

		public void setTripToLocationLatitude(Double p_Value)
		{
			m_TripToLocationLatitude=p_Value.toString();
		}

		public void resetTripToLocationLatitude()
		{
			m_TripToLocationLatitude=null;
		}

		public boolean isNullTripToLocationLongitude()
		{
			return m_TripToLocationLongitude==null;		}

		public Double getTripToLocationLongitude() throws XlException
		{
			if (m_TripToLocationLongitude==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripToLocationLongitude");
			return new Double(m_TripToLocationLongitude);
		}

		public void setTripToLocationLongitude(Double p_Value)
		{
			// A null argument throws NullPointerException; resetTripToLocationLongitude clears the
			// value instead.
			m_TripToLocationLongitude=p_Value.toString();
		}

		public void resetTripToLocationLongitude()
		{
			m_TripToLocationLongitude=null;
		}
	}		
}
