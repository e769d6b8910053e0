/*
 * Builds and sends a TransactItinerary call carrying a whole planned itinerary. The request owns
 * one PlannedItinerary, which holds an ordered list of PlannedItineraryItem entries; each item has
 * three Location objects and a list of ItineraryProperty code/value pairs. Callers reach these
 * nested objects through getters and change them in place, creating new items and properties with
 * the inner-class syntax on this request instance. send() posts the object over the stored
 * XlConnection and wraps the result in ItineraryControl_TransactItineraryReply, while pack walks
 * the tree top-down with each level writing its own named element. Scalar values are held as wire
 * strings and converted by typed setters and getters.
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

public class ItineraryControl_TransactItineraryRequest implements IXlMessageRequest, Serializable {
	/**
	 * Null means unset: isNull... reports it and the getter throws ElementIsNull naming the field.
	 */
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	/**
	 * Created eagerly and never replaced; reset clears it in place, so a reference obtained from
	 * getPlannedItinerary stays valid.
	 */
	private PlannedItinerary m_PlannedItinerary = new PlannedItinerary();
	/**
	 * Transient, so it is null after Java deserialization until send(XlConnection) supplies a
	 * connection.
	 */
	private transient XlConnection m_Connection;

	/**
	 * A code/value string pair attached to an itinerary item. As a non-static inner class it needs
	 * an enclosing request, as in request.new ItineraryProperty().
	 */
	public class ItineraryProperty implements Serializable {
		private String m_ItineraryPropertyCode = null;
		private String m_ItineraryPropertyValue = null;

		public void reset() {
			m_ItineraryPropertyCode = null;
			m_ItineraryPropertyValue = null;
		}

		/**
		 * The element name comes from the caller, so the parent decides what this entry is called;
		 * any serializer failure becomes PackingFailed.
		 */
		public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
			try {
				p_Output.startTag("", p_Name);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryPropertyCode", m_ItineraryPropertyCode);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryPropertyValue", m_ItineraryPropertyValue);
				p_Output.endTag("", p_Name);
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		public boolean isNullItineraryPropertyCode() {
			return (m_ItineraryPropertyCode == null) ? true : false;
		}

		public String getItineraryPropertyCode() throws XlException {
			if (m_ItineraryPropertyCode == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyCode");
			}
			return m_ItineraryPropertyCode;
		}

		public void setItineraryPropertyCode(String p_Value) {
			m_ItineraryPropertyCode = p_Value;
		}

		public void resetItineraryPropertyCode() {
			 m_ItineraryPropertyCode = null;
		}

		public boolean isNullItineraryPropertyValue() {
			return (m_ItineraryPropertyValue == null) ? true : false;
		}

		public String getItineraryPropertyValue() throws XlException {
			if (m_ItineraryPropertyValue == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyValue");
			}
			return m_ItineraryPropertyValue;
		}

		public void setItineraryPropertyValue(String p_Value) {
			m_ItineraryPropertyValue = p_Value;
		}

		public void resetItineraryPropertyValue() {
			 m_ItineraryPropertyValue = null;
		}

	}

	/**
	 * Coordinates are kept as Double text: setLocationLatitude(1.5) stores "1.5" and
	 * getLocationLatitude parses it back to 1.5.
	 */
	public class Location implements Serializable {
		private String m_LocationLatitude = null;
		private String m_LocationLongitude = null;

		public void reset() {
			m_LocationLatitude = null;
			m_LocationLongitude = null;
		}

		public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
			try {
				p_Output.startTag("", p_Name);
				XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
				XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
				p_Output.endTag("", p_Name);
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		public boolean isNullLocationLatitude() {
			return (m_LocationLatitude == null) ? true : false;
		}

		public Double getLocationLatitude() throws XlException {
			if (m_LocationLatitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
			}
			return new Double(m_LocationLatitude);
		}

		public void setLocationLatitude(Double p_Value) {
			// A null argument throws NullPointerException rather than clearing the field.
			m_LocationLatitude = p_Value.toString();
		}

		public void resetLocationLatitude() {
			 m_LocationLatitude = null;
		}

		public boolean isNullLocationLongitude() {
			return (m_LocationLongitude == null) ? true : false;
		}

		public Double getLocationLongitude() throws XlException {
			if (m_LocationLongitude == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
			}
			return new Double(m_LocationLongitude);
		}

		public void setLocationLongitude(Double p_Value) {
			m_LocationLongitude = p_Value.toString();
		}

		public void resetLocationLongitude() {
			 m_LocationLongitude = null;
		}

	}

	/**
	 * One planned leg of the itinerary, packed as a child of PlannedItinerary.
	 */
	public class PlannedItineraryItem implements Serializable {
		/**
		 * The three Location fields are created eagerly and reset in place, never replaced, so
		 * references returned by their getters stay live; pack always writes them, even when both
		 * coordinates are null.
		 */
		private Location m_ItineraryItemFromLocation = new Location();
		private Location m_ItineraryItemParkingLocation = new Location();
		private ArrayList<ItineraryProperty> m_ItineraryItemProperties = new ArrayList<ItineraryProperty>();
		private String m_ItineraryItemSequenceNumber = null;
		private String m_ItineraryItemTime = null;
		private String m_ItineraryItemTimeType = null;
		private Location m_ItineraryItemToLocation = new Location();
		private String m_ItineraryItemTripMode = null;

		/**
		 * Locations are reset and the property list cleared in place, keeping any references
		 * callers hold.
		 */
		public void reset() {
			m_ItineraryItemFromLocation.reset();
			m_ItineraryItemParkingLocation.reset();
			m_ItineraryItemProperties.clear();
			m_ItineraryItemSequenceNumber = null;
			m_ItineraryItemTime = null;
			m_ItineraryItemTimeType = null;
			m_ItineraryItemToLocation.reset();
			m_ItineraryItemTripMode = null;
		}

		public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
			try {
				p_Output.startTag("", p_Name);
				m_ItineraryItemFromLocation.pack(p_Output, "ItineraryItemFromLocation");
				m_ItineraryItemParkingLocation.pack(p_Output, "ItineraryItemParkingLocation");
				// An empty list writes no wrapper at all. Otherwise the wrapper and every entry
				// inside it are both named ItineraryItemProperties, so a reader sees same-named
				// nested elements.
				if (m_ItineraryItemProperties.size() > 0) {
					p_Output.startTag("", "ItineraryItemProperties");
					for (ItineraryProperty elem : m_ItineraryItemProperties) {
						elem.pack(p_Output, "ItineraryItemProperties");
					}
					p_Output.endTag("", "ItineraryItemProperties");
				}
				// Output order is fixed: from location, parking location, properties, sequence
				// number, time, time type, to location, trip mode.
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemSequenceNumber", m_ItineraryItemSequenceNumber);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTime", m_ItineraryItemTime);
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTimeType", m_ItineraryItemTimeType);
				m_ItineraryItemToLocation.pack(p_Output, "ItineraryItemToLocation");
				XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTripMode", m_ItineraryItemTripMode);
				p_Output.endTag("", p_Name);
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		public Location getItineraryItemFromLocation() {
			return m_ItineraryItemFromLocation;
		}
		public Location getItineraryItemParkingLocation() {
			return m_ItineraryItemParkingLocation;
		}
		/**
		 * Returns the live list; adding entries here is the only way properties reach pack.
		 */
		public ArrayList<ItineraryProperty> getItineraryItemProperties() {
			return m_ItineraryItemProperties;
		}
		public boolean isNullItineraryItemSequenceNumber() {
			return (m_ItineraryItemSequenceNumber == null) ? true : false;
		}

		public Long getItineraryItemSequenceNumber() throws XlException {
			if (m_ItineraryItemSequenceNumber == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemSequenceNumber");
			}
			return new Long(m_ItineraryItemSequenceNumber);
		}

		public void setItineraryItemSequenceNumber(Long p_Value) {
			m_ItineraryItemSequenceNumber = p_Value.toString();
		}

		public void resetItineraryItemSequenceNumber() {
			 m_ItineraryItemSequenceNumber = null;
		}

		public boolean isNullItineraryItemTime() {
			return (m_ItineraryItemTime == null) ? true : false;
		}

		public Date getItineraryItemTime() throws XlException {
			if (m_ItineraryItemTime == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTime");
			}
			try {
				// Pattern includes milliseconds after a colon, with a literal space between date
				// and time.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_ItineraryItemTime);
			}
			catch (Exception p_Exception) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryItemTime);
			}
		}

		public void setItineraryItemTime(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemTime = l_Format.format(p_Value);
		}

		/**
		 * Appends a zero-padded sequence after the milliseconds: sequence 7 adds ":007". %03d sets
		 * a minimum width, so 1234 adds ":1234". getItineraryItemTime parses only the leading
		 * date-time, because DateFormat.parse(String) ignores trailing text, so the suffix is lost
		 * on read.
		 */
		public void setItineraryItemTime(Date p_Value, int p_SequenceNumber) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetItineraryItemTime() {
			 m_ItineraryItemTime = null;
		}

		public boolean isNullItineraryItemTimeType() {
			return (m_ItineraryItemTimeType == null) ? true : false;
		}

		public ItineraryItemTimeType getItineraryItemTimeType() throws XlException {
			if (m_ItineraryItemTimeType == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTimeType");
			}
			return ItineraryItemTimeType.fromString(m_ItineraryItemTimeType);
		}

		public void setItineraryItemTimeType(ItineraryItemTimeType p_Value) {
			// Stores the enum's numeric code as text; ItineraryItemTimeType.fromString maps it
			// back in the getter.
			m_ItineraryItemTimeType = p_Value.getValue().toString();
		}

		public void resetItineraryItemTimeType() {
			 m_ItineraryItemTimeType = null;
		}
		public Location getItineraryItemToLocation() {
			return m_ItineraryItemToLocation;
		}
		public boolean isNullItineraryItemTripMode() {
			return (m_ItineraryItemTripMode == null) ? true : false;
		}

		public ItineraryItemTripMode getItineraryItemTripMode() throws XlException {
			if (m_ItineraryItemTripMode == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTripMode");
			}
			return ItineraryItemTripMode.fromString(m_ItineraryItemTripMode);
		}

		public void setItineraryItemTripMode(ItineraryItemTripMode p_Value) {
			// Null throws NullPointerException; the numeric code, not the name, is what gets
			// packed.
			m_ItineraryItemTripMode = p_Value.getValue().toString();
		}

		public void resetItineraryItemTripMode() {
			 m_ItineraryItemTripMode = null;
		}

	}

	/**
	 * Root of the itinerary payload: an ordered list of items plus the itinerary date.
	 */
	public class PlannedItinerary implements Serializable {
		private ArrayList<PlannedItineraryItem> m_Items = new ArrayList<PlannedItineraryItem>();
		private String m_ItineraryDate = null;

		public void reset() {
			m_Items.clear();
			m_ItineraryDate = null;
		}

		public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
			try {
				p_Output.startTag("", p_Name);
				// No Items element is written when the list is empty; each item is packed under
				// the same name, Items, as its wrapper.
				if (m_Items.size() > 0) {
					p_Output.startTag("", "Items");
					for (PlannedItineraryItem elem : m_Items) {
						elem.pack(p_Output, "Items");
					}
					p_Output.endTag("", "Items");
				}
				XlSerializationSupport.packAttribute(p_Output, "ItineraryDate", m_ItineraryDate);
				p_Output.endTag("", p_Name);
			}
			catch (Exception p_Exception) {
				throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
			}
		}

		/**
		 * Live list; add items created with request.new PlannedItineraryItem() to include them in
		 * the next pack.
		 */
		public ArrayList<PlannedItineraryItem> getItems() {
			return m_Items;
		}
		public boolean isNullItineraryDate() {
			return (m_ItineraryDate == null) ? true : false;
		}

		public Date getItineraryDate() throws XlException {
			if (m_ItineraryDate == null) {
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");
			}
			try {
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
				return l_Format.parse(m_ItineraryDate);
			}
			catch (Exception p_Exception) {
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
			}
		}

		/**
		 * Only year, month and day are kept; reading it back yields midnight in the default time
		 * zone.
		 */
		public void setItineraryDate(Date p_Value) {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			m_ItineraryDate = l_Format.format(p_Value);
		}

		public void resetItineraryDate() {
			 m_ItineraryDate = null;
		}

	}

	public ItineraryControl_TransactItineraryRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}

	/**
	 * Throws NoConnectionAvailable when no connection is held; otherwise posts this object with
	 * the service path and operation name and wraps the result.
	 */
	public ItineraryControl_TransactItineraryReply send() throws XlException {
		if (m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();

		return new ItineraryControl_TransactItineraryReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "TransactItinerary"));
	}

	/**
	 * Stores the given connection for this and later sends.
	 */
	public ItineraryControl_TransactItineraryReply send(XlConnection p_Connection) throws XlException {
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Keeps the connection and the same PlannedItinerary object, clearing its items and date in
	 * place.
	 */
	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_PlannedItinerary.reset();
	}

	/**
	 * Writes ApplicationCode, DeviceCode, then the nested PlannedItinerary element; nested
	 * PackingFailed exceptions are wrapped again here.
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "TransactItinerary");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			m_PlannedItinerary.pack(p_Output, "PlannedItinerary");
			p_Output.endTag("", "TransactItinerary");
		}
		catch (Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode() {
		return (m_ApplicationCode == null) ? true : false;
	}

	public String getApplicationCode() throws XlException {
		if (m_ApplicationCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		}
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value) {
		m_ApplicationCode = p_Value;
	}

	public void resetApplicationCode() {
		 m_ApplicationCode = null;
	}

	public boolean isNullDeviceCode() {
		return (m_DeviceCode == null) ? true : false;
	}

	public String getDeviceCode() throws XlException {
		if (m_DeviceCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
		}
		return m_DeviceCode;
	}

	public void setDeviceCode(String p_Value) {
		m_DeviceCode = p_Value;
	}

	public void resetDeviceCode() {
		 m_DeviceCode = null;
	}
	/**
	 * Returns the live object, so callers fill the itinerary through it rather than through a
	 * setter.
	 */
	public PlannedItinerary getPlannedItinerary() {
		return m_PlannedItinerary;
	}

}
