/*
 * Builds and sends a SetTripMode call to the itinerary control service. Callers fill up to six
 * fields through typed setters, then send() posts the object over an XlConnection and wraps the
 * result in ItineraryControl_SetTripModeReply. Every field is stored as its wire string: setters
 * convert from Date, Long or the trip-mode enum, and getters convert back, throwing ElementIsNull
 * when the field is unset. pack writes the fields in a fixed order inside one SetTripMode element.
 * The connection is transient, so an instance restored by Java deserialization must be sent with
 * send(XlConnection).
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ItineraryControl_SetTripModeRequest implements IXlMessageRequest, Serializable {
	/**
	 * Each field stays null until its setter runs; null is what isNull... reports and what makes
	 * the matching getter throw ElementIsNull with the field name.
	 */
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_ItineraryDate = null;
	private String m_ItineraryItemIndex = null;
	private String m_ItineraryItemTripMode = null;
	private String m_ItineraryVersionNumber = null;
	/**
	 * Transient, so it is not carried through Java serialization and is null after deserialization
	 * until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;

	public ItineraryControl_SetTripModeRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}

	/**
	 * Fails with NoConnectionAvailable before any request is created when no connection is held.
	 * Otherwise it hands this object, the service path and the operation name to a request from
	 * the connection, and wraps the outcome in the reply type.
	 */
	public ItineraryControl_SetTripModeReply send() throws XlException {
		if (m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();

		return new ItineraryControl_SetTripModeReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "SetTripMode"));
	}

	/**
	 * The given connection replaces the stored one, so later calls to send() also use it.
	 */
	public ItineraryControl_SetTripModeReply send(XlConnection p_Connection) throws XlException {
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Clears all six fields but keeps the connection, so the same object can be refilled and sent
	 * again.
	 */
	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_ItineraryDate = null;
		m_ItineraryItemIndex = null;
		m_ItineraryItemTripMode = null;
		m_ItineraryVersionNumber = null;
	}

	/**
	 * Any exception from the serializer or from packAttribute is rethrown as PackingFailed with
	 * the original as its cause; fields are written in the order listed here.
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "SetTripMode");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "ItineraryDate", m_ItineraryDate);
			XlSerializationSupport.packAttribute(p_Output, "ItineraryItemIndex", m_ItineraryItemIndex);
			XlSerializationSupport.packAttribute(p_Output, "ItineraryItemTripMode", m_ItineraryItemTripMode);
			XlSerializationSupport.packAttribute(p_Output, "ItineraryVersionNumber", m_ItineraryVersionNumber);
			p_Output.endTag("", "SetTripMode");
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

	public boolean isNullItineraryDate() {
		return (m_ItineraryDate == null) ? true : false;
	}

	public Date getItineraryDate() throws XlException {
		if (m_ItineraryDate == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");
		}
		try {
			// Date-only pattern with slashes. Text that does not parse is reported as
			// InvalidDateTimeValue carrying the raw stored string.
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			return l_Format.parse(m_ItineraryDate);
		}
		catch (Exception p_Exception) {
			throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
		}
	}

	public void setItineraryDate(Date p_Value) {
		// The time of day is dropped, so a later getItineraryDate returns midnight, in the default
		// time zone, of the same day.
		SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
		m_ItineraryDate = l_Format.format(p_Value);
	}

	public void resetItineraryDate() {
		 m_ItineraryDate = null;
	}

	public boolean isNullItineraryItemIndex() {
		return (m_ItineraryItemIndex == null) ? true : false;
	}

	public Long getItineraryItemIndex() throws XlException {
		if (m_ItineraryItemIndex == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemIndex");
		}
		// The string is only ever set from Long.toString, so it round-trips:
		// setItineraryItemIndex(3L) stores "3" and this returns 3.
		return new Long(m_ItineraryItemIndex);
	}

	public void setItineraryItemIndex(Long p_Value) {
		// A null argument throws NullPointerException here instead of clearing the field;
		// resetItineraryItemIndex clears it.
		m_ItineraryItemIndex = p_Value.toString();
	}

	public void resetItineraryItemIndex() {
		 m_ItineraryItemIndex = null;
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
		// Stores the enum's numeric code as text, not its name; the getter maps that text back
		// through ItineraryItemTripMode.fromString.
		m_ItineraryItemTripMode = p_Value.getValue().toString();
	}

	public void resetItineraryItemTripMode() {
		 m_ItineraryItemTripMode = null;
	}

	public boolean isNullItineraryVersionNumber() {
		return (m_ItineraryVersionNumber == null) ? true : false;
	}

	public Long getItineraryVersionNumber() throws XlException {
		if (m_ItineraryVersionNumber == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryVersionNumber");
		}
		return new Long(m_ItineraryVersionNumber);
	}

	public void setItineraryVersionNumber(Long p_Value) {
		m_ItineraryVersionNumber = p_Value.toString();
	}

	public void resetItineraryVersionNumber() {
		 m_ItineraryVersionNumber = null;
	}

}
