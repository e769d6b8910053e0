/*
 * Builds the "SetItinerary" request, which sends a planned itinerary for an application and device
 * code to the ItineraryControl service. The data forms a tree of inner classes: the request holds
 * one PlannedItinerary, which holds a list of PlannedItineraryItem objects, and each item holds
 * three Location objects and a list of ItineraryProperty objects. Nested objects are created
 * together with their owner and handed out by reference, so callers fill them in place. The inner
 * classes are not static, so new list entries must be created through an enclosing request
 * instance. pack() walks the tree depth-first into XML, and send() posts it and unpacks the reply.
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

public class ItineraryControl_SetItineraryRequest implements IXlMessageRequest, Serializable
{
//----------------------------------------------------------------------------
// Inner classes: ItineraryProperty
//----------------------------------------------------------------------------
	public class ItineraryProperty implements Serializable
	{
	//------------------------------------------------------------------------
	// Private attributes
	//------------------------------------------------------------------------
		private String m_ItineraryPropertyCode = null;
		/**
		 * Both code and value are stored and packed as given, with no typed conversion, unlike the
		 * fields of Location and PlannedItineraryItem.
		 */
		private String m_ItineraryPropertyValue = null;
	
	//----------------------------------------------------------------------------
	// Public methods ItineraryProperty
	//----------------------------------------------------------------------------
		public void reset()
		{
			m_ItineraryPropertyCode = null;
			m_ItineraryPropertyValue = null;
		}
	
		/**
		 * The caller picks the element name; PlannedItineraryItem.pack passes
		 * "ItineraryItemProperties" for every entry.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryPropertyCode", m_ItineraryPropertyCode);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryPropertyValue", m_ItineraryPropertyValue);
				p_Output.endTag("", p_Name);
			}
			catch(Exception p_Exception)
			{
				// Serializer or packAttribute failures are wrapped as PackingFailed, with the
				// cause kept.
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}
	
		public boolean isNullItineraryPropertyCode()
		{
			return m_ItineraryPropertyCode == null;
		}
	
		public String getItineraryPropertyCode() throws XlException
		{
			// Throws ElementIsNull instead of returning null; use isNullItineraryPropertyCode to
			// test first.
			if (m_ItineraryPropertyCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyCode");
	
			return m_ItineraryPropertyCode;
		}
	
		public void setItineraryPropertyCode(String p_Value)
		{
			m_ItineraryPropertyCode = p_Value;
		}
	
		public void resetItineraryPropertyCode()
		{
			m_ItineraryPropertyCode = null;
		}
	
		public boolean isNullItineraryPropertyValue()
		{
			return m_ItineraryPropertyValue == null;
		}
	
		public String getItineraryPropertyValue() throws XlException
		{
			if (m_ItineraryPropertyValue == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyValue");
	
			return m_ItineraryPropertyValue;
		}
	
		public void setItineraryPropertyValue(String p_Value)
		{
			m_ItineraryPropertyValue = p_Value;
		}
	
		public void resetItineraryPropertyValue()
		{
			m_ItineraryPropertyValue = null;
		}
	
	}

//----------------------------------------------------------------------------
// Inner classes: Location
//----------------------------------------------------------------------------
	public class Location implements Serializable
	{
	//-------------------------------------------------------------------------
	// Private attributes
	//-------------------------------------------------------------------------
		private String m_LocationLatitude = null;
		/**
		 * Coordinates are stored as Double.toString output, so 52.1 is kept as "52.1". The fields
		 * are set only by the setters or cleared to null, so any stored string parses back with
		 * new Double.
		 */
		private String m_LocationLongitude = null;
	
	//----------------------------------------------------------------------------
	// Public methods Location
	//----------------------------------------------------------------------------
		public void reset()
		{
			m_LocationLatitude = null;
			m_LocationLongitude = null;
		}
	
		/**
		 * PlannedItineraryItem.pack calls this for each of its three locations; only the element
		 * name tells them apart.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
				XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
				XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
				p_Output.endTag("", p_Name);
			}
			catch(Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}
	
		public boolean isNullLocationLatitude()
		{
			return m_LocationLatitude == null;
		}
	
		public Double getLocationLatitude() throws XlException
		{
			if (m_LocationLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
	
			// A null field has already been rejected above, so this parse only sees strings
			// written by setLocationLatitude.
			return new Double(m_LocationLatitude);
		}
	
		public void setLocationLatitude(Double p_Value)
		{
			// A null argument throws NullPointerException; clear the coordinate with
			// resetLocationLatitude instead.
			m_LocationLatitude = p_Value.toString();
		}
	
		public void resetLocationLatitude()
		{
			m_LocationLatitude = null;
		}
	
		public boolean isNullLocationLongitude()
		{
			return m_LocationLongitude == null;
		}
	
		public Double getLocationLongitude() throws XlException
		{
			if (m_LocationLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
	
			return new Double(m_LocationLongitude);
		}
	
		public void setLocationLongitude(Double p_Value)
		{
			m_LocationLongitude = p_Value.toString();
		}
	
		public void resetLocationLongitude()
		{
			m_LocationLongitude = null;
		}
	
	}

//----------------------------------------------------------------------------
// Inner classes: PlannedItineraryItem
//----------------------------------------------------------------------------
	public class PlannedItineraryItem implements Serializable
	{
	//-------------------------------------------------------------------------
	// Private attributes
	//-------------------------------------------------------------------------
		private Location m_ItineraryItemFromLocation = new Location();
		/**
		 * All three locations are created with the item, so their getters never return null and
		 * pack always writes all three location elements, even when they are empty.
		 */
		private Location m_ItineraryItemParkingLocation = new Location();
		/**
		 * Returned by reference from the getter; callers add entries directly, creating each one
		 * through the enclosing request instance.
		 */
		private ArrayList<ItineraryProperty> m_ItineraryItemProperties = new ArrayList<ItineraryProperty>();
		/**
		 * Stored as Long.toString output, so 3 is kept as "3", and read back with new Long.
		 */
		private String m_ItineraryItemSequenceNumber = null;
		/**
		 * Formatted as "yyyy/MM/dd HH:mm:ss:SSS", optionally followed by a ":NNN" sequence suffix
		 * from the two-argument setter.
		 */
		private String m_ItineraryItemTime = null;
		private String m_ItineraryItemTimeType = null;
		private Location m_ItineraryItemToLocation = new Location();
		private String m_ItineraryItemTripMode = null;
	
	//----------------------------------------------------------------------------
	// Public methods PlannedItineraryItem
	//----------------------------------------------------------------------------
		public void reset()
		{
			// Locations are reset in place rather than replaced, so Location references taken
			// earlier from the getters are still the ones that get packed.
			m_ItineraryItemFromLocation.reset();
			m_ItineraryItemParkingLocation.reset();
			m_ItineraryItemProperties.clear();
			m_ItineraryItemSequenceNumber = null;
			m_ItineraryItemTime = null;
			m_ItineraryItemTimeType = null;
			m_ItineraryItemToLocation.reset();
			m_ItineraryItemTripMode = null;
		}
	
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
				m_ItineraryItemFromLocation.pack(p_Output, "ItineraryItemFromLocation");
				m_ItineraryItemParkingLocation.pack(p_Output, "ItineraryItemParkingLocation");
				// The wrapper element is written only for a non-empty list. Inside it, each
				// property is its own element, also named "ItineraryItemProperties".
				if (m_ItineraryItemProperties.size() > 0)
				{
					p_Output.startTag("", "ItineraryItemProperties");
					for(ItineraryProperty l_Each : m_ItineraryItemProperties)
						l_Each.pack(p_Output, "ItineraryItemProperties");
					p_Output.endTag("", "ItineraryItemProperties");
				}
				// This sequence of calls is the output order: the to-location is written after the
				// time fields, not next to the other two locations.
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemSequenceNumber", m_ItineraryItemSequenceNumber);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTime", m_ItineraryItemTime);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTimeType", m_ItineraryItemTimeType);
				m_ItineraryItemToLocation.pack(p_Output, "ItineraryItemToLocation");
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTripMode", m_ItineraryItemTripMode);
				p_Output.endTag("", p_Name);
			}
			catch(Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}
	
		public Location getItineraryItemFromLocation()
		{
			return m_ItineraryItemFromLocation;
		}
	
		public Location getItineraryItemParkingLocation()
		{
			return m_ItineraryItemParkingLocation;
		}
	
		public ArrayList<ItineraryProperty> getItineraryItemProperties()
		{
			return m_ItineraryItemProperties;
		}
	
		public boolean isNullItineraryItemSequenceNumber()
		{
			return m_ItineraryItemSequenceNumber == null;
		}
	
		public Long getItineraryItemSequenceNumber() throws XlException
		{
			if (m_ItineraryItemSequenceNumber == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemSequenceNumber");
	
			// Only setItineraryItemSequenceNumber writes this field, so the stored string always
			// parses back as a Long.
			return new Long(m_ItineraryItemSequenceNumber);
		}
	
		public void setItineraryItemSequenceNumber(Long p_Value)
		{
			m_ItineraryItemSequenceNumber = p_Value.toString();
		}
	
		public void resetItineraryItemSequenceNumber()
		{
			m_ItineraryItemSequenceNumber = null;
		}
	
		public boolean isNullItineraryItemTime()
		{
			return m_ItineraryItemTime == null;
		}
	
		public Date getItineraryItemTime() throws XlException
		{
			if (m_ItineraryItemTime == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTime");
			try {
				// A new formatter is built on each call, so no formatter instance is shared.
				// parse(String) reads from the start and does not require the whole string to be
				// used, so a trailing ":NNN" suffix from the two-argument setter is ignored when
				// the time is read back.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_ItineraryItemTime);
			}
			catch(Exception e)
			{
				// Any parse failure becomes InvalidDateTimeValue, carrying the stored string.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryItemTime);
			}
		}
	
		public void setItineraryItemTime(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Formats in the JVM's default time zone; the getter parses in that same zone, so a
			// round trip on one machine returns the same instant to the millisecond.
			m_ItineraryItemTime = l_Format.format(p_Value);
		}

		public void setItineraryItemTime(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends the number padded to at least three digits: 7 gives ":007", 42 gives ":042"
			// and 1234 gives ":1234", while -5 gives ":-05".
			m_ItineraryItemTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetItineraryItemTime()
		{
			m_ItineraryItemTime = null;
		}
	
		public boolean isNullItineraryItemTimeType()
		{
			return m_ItineraryItemTimeType == null;
		}
	
		public ItineraryItemTimeType getItineraryItemTimeType() throws XlException
		{
			if (m_ItineraryItemTimeType == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTimeType");
	
			// Converts the stored string back through ItineraryItemTimeType.fromString.
			return ItineraryItemTimeType.fromString(m_ItineraryItemTimeType);
		}
	
		public void setItineraryItemTimeType(ItineraryItemTimeType p_Value)
		{
			// A null argument throws NullPointerException; use resetItineraryItemTimeType to
			// clear.
			m_ItineraryItemTimeType = p_Value.getValue().toString();
		}
	
		public void resetItineraryItemTimeType()
		{
			m_ItineraryItemTimeType = null;
		}
	
		public Location getItineraryItemToLocation()
		{
			return m_ItineraryItemToLocation;
		}
	
		public boolean isNullItineraryItemTripMode()
		{
			return m_ItineraryItemTripMode == null;
		}
	
		public ItineraryItemTripMode getItineraryItemTripMode() throws XlException
		{
			if (m_ItineraryItemTripMode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTripMode");
	
			return ItineraryItemTripMode.fromString(m_ItineraryItemTripMode);
		}
	
		public void setItineraryItemTripMode(ItineraryItemTripMode p_Value)
		{
			// Stores the enum's value as a string; a null argument throws NullPointerException.
			m_ItineraryItemTripMode = p_Value.getValue().toString();
		}
	
		public void resetItineraryItemTripMode()
		{
			m_ItineraryItemTripMode = null;
		}
	
	}

//----------------------------------------------------------------------------
// Inner classes: PlannedItinerary
//----------------------------------------------------------------------------
	public class PlannedItinerary implements Serializable
	{
	//-------------------------------------------------------------------------
	// Private attributes
	//-------------------------------------------------------------------------
		private ArrayList<PlannedItineraryItem> m_Items = new ArrayList<PlannedItineraryItem>();
		/**
		 * Date only, formatted as "yyyy/MM/dd" in the default time zone, so getItineraryDate
		 * returns midnight of that day in that zone.
		 */
		private String m_ItineraryDate = null;
	
	//----------------------------------------------------------------------------
	// Public methods PlannedItinerary
	//----------------------------------------------------------------------------
		public void reset()
		{
			// Drops all items; the list object itself stays, so a list taken from getItems still
			// reflects this itinerary.
			m_Items.clear();
			m_ItineraryDate = null;
		}
	
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException
		{
			try
			{
				p_Output.startTag("", p_Name);
				// As with properties, an empty list writes no wrapper, and each item becomes an
				// element named "Items" inside an "Items" wrapper.
				if (m_Items.size() > 0)
				{
					p_Output.startTag("", "Items");
					for(PlannedItineraryItem l_Each : m_Items)
						l_Each.pack(p_Output, "Items");
					p_Output.endTag("", "Items");
				}
				// The date is written after the items.
				XlSerializationSupport.packAttribute(p_Output, "ItineraryDate", m_ItineraryDate);
				p_Output.endTag("", p_Name);
			}
			catch(Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}
	
		public ArrayList<PlannedItineraryItem> getItems()
		{
			return m_Items;
		}
	
		public boolean isNullItineraryDate()
		{
			return m_ItineraryDate == null;
		}
	
		public Date getItineraryDate() throws XlException
		{
			if (m_ItineraryDate == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");
			try {
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
				return l_Format.parse(m_ItineraryDate);
			}
			catch(Exception e)
			{
				// A stored value that does not parse is reported as InvalidDateTimeValue, carrying
				// the stored string.
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
			}
		}
	
		public void setItineraryDate(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			m_ItineraryDate = l_Format.format(p_Value);
		}
	
		public void resetItineraryDate()
		{
			m_ItineraryDate = null;
		}
	
	}

//----------------------------------------------------------------------------
// Private attributes
//----------------------------------------------------------------------------
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	/**
	 * Created with the request and returned by reference from getPlannedItinerary; reset clears it
	 * in place instead of replacing it.
	 */
	private PlannedItinerary m_PlannedItinerary = new PlannedItinerary();

	/**
	 * Transient, so a deserialized request has no connection and needs send(XlConnection) before
	 * it can post.
	 */
	private transient XlConnection m_Connection = null;

//----------------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------------
	public ItineraryControl_SetItineraryRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public ItineraryControl_SetItineraryReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		XlRequest l_Request = m_Connection.createRequest();
		// The request object itself is passed so the XlRequest can call pack(); the parser it
		// returns goes straight into the reply constructor.
		return new ItineraryControl_SetItineraryReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "SetItinerary"));
	}

	public ItineraryControl_SetItineraryReply send(XlConnection p_Connection) throws XlException
	{
		// Stores the connection, so later plain send() calls reuse it.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Clears the data tree but keeps the connection, so one request object can be refilled and
	 * sent again.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_PlannedItinerary.reset();
	}

	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "SetItinerary");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			// The itinerary element is always written, even when it has no items and no date.
			m_PlannedItinerary.pack(p_Output, "PlannedItinerary");
			p_Output.endTag("", "SetItinerary");
		}
		catch(Exception p_Exception)
		{
			// Failures from nested packs reach here already wrapped; they are wrapped again as
			// PackingFailed, with the cause kept.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode == null;
	}

	public String getApplicationCode() throws XlException
	{
		// Throws ElementIsNull instead of returning null; test with isNullApplicationCode first.
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

		return m_ApplicationCode;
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
		return m_DeviceCode == null;
	}

	public String getDeviceCode() throws XlException
	{
		// As with the application code, an unset value is reported as ElementIsNull.
		if (m_DeviceCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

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

	public PlannedItinerary getPlannedItinerary()
	{
		// Returns the live object, so changes made through it go into the next pack.
		return m_PlannedItinerary;
	}

}
