/*
 * Builds and sends a timeslot query: callers fill the filter fields through setters, then send()
 * creates a request on the stored connection, posts this object to a fixed ScheduleControl service
 * path under the QueryTimeslots operation, and parses the returned parser into a
 * ScheduleControl_QueryTimeslotsReply. pack writes the five fields as children of a QueryTimeslots
 * element in a fixed order. Values are kept as strings, with the two filter dates converted to and
 * from the yyyy/MM/dd pattern.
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

public class ScheduleControl_QueryTimeslotsRequest implements IXlMessageRequest, Serializable {
	private String m_ApplicationCode = null;

	private String m_DeviceCode = null;

	private String m_FilterTimeslotBeginDate = null;

	private String m_FilterTimeslotEndDate = null;

	private String m_OrganisationCode = null;

	/**
	 * Transient, so it is not serialized: a deserialized request has null here, and send() throws
	 * NoConnectionAvailable until send(XlConnection) supplies a connection.
	 */
	private transient XlConnection m_Connection;

	public ScheduleControl_QueryTimeslotsRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}

	/**
	 * Each call creates a new XlRequest, and the reply is parsed inside this same call, so an
	 * unpacking failure surfaces as an XlException from send.
	 */
	public ScheduleControl_QueryTimeslotsReply send() throws XlException {
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		XlRequest l_Request = m_Connection.createRequest();
		return new ScheduleControl_QueryTimeslotsReply(
				l_Request
						.postServiceRequest(
								this,
								"/ErpFx/ScheduleControlMgr/ErpFx.Plan.Generic.ScheduleControl",
								"QueryTimeslots"));
	}

	public ScheduleControl_QueryTimeslotsReply send(XlConnection p_Connection)
			throws XlException {
		// The connection given here stays stored, so later plain send() calls use it too.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Clears the five fields but keeps the connection, so the same object can be refilled and sent
	 * again.
	 */
	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_FilterTimeslotBeginDate = null;
		m_FilterTimeslotEndDate = null;
		m_OrganisationCode = null;
	}

	/**
	 * Children are written in this fixed order inside one QueryTimeslots element; any serializer
	 * error is wrapped as PackingFailed.
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "QueryTimeslots");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode",
					m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode",
					m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,
					"FilterTimeslotBeginDate", m_FilterTimeslotBeginDate);
			XlSerializationSupport.packAttribute(p_Output,
					"FilterTimeslotEndDate", m_FilterTimeslotEndDate);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode",
					m_OrganisationCode);
			p_Output.endTag("", "QueryTimeslots");
		} catch (Exception p_Exception) {
			throw new XlException(p_Exception,
					XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode() {
		return (m_ApplicationCode == null);
	}

	/**
	 * Throws ElementIsNull naming the element instead of returning null; check
	 * isNullApplicationCode first when the value may be unset.
	 */
	public String getApplicationCode() throws XlException {
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"ApplicationCode");
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value) {
		m_ApplicationCode = p_Value;
	}

	public void resetApplicationCode() {
		m_ApplicationCode = null;
	}

	public boolean isNullDeviceCode() {
		return (m_DeviceCode == null);
	}

	public String getDeviceCode() throws XlException {
		if (m_DeviceCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"DeviceCode");
		return m_DeviceCode;
	}

	public void setDeviceCode(String p_Value) {
		m_DeviceCode = p_Value;
	}

	public void resetDeviceCode() {
		m_DeviceCode = null;
	}

	public boolean isNullFilterTimeslotBeginDate() {
		return (m_FilterTimeslotBeginDate == null);
	}

	public Date getFilterTimeslotBeginDate() throws XlException {
		if (m_FilterTimeslotBeginDate == null)
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"FilterTimeslotBeginDate");
		try {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			// Parsing is lenient and uses the default time zone; text that does not match the
			// pattern becomes InvalidDateTimeValue carrying that text.
			return l_Format.parse(m_FilterTimeslotBeginDate);
		} catch (Exception e) {
			throw new XlException(XlGenericExceptions.InvalidDateTimeValue,
					m_FilterTimeslotBeginDate);
		}
	}

	public void setFilterTimeslotBeginDate(Date p_Value) {
		SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
		// Only the calendar day in the default time zone is kept; the time of day of p_Value is
		// dropped.
		m_FilterTimeslotBeginDate = l_Format.format(p_Value);
	}

	public void resetFilterTimeslotBeginDate() {
		m_FilterTimeslotBeginDate = null;
	}

	public boolean isNullFilterTimeslotEndDate() {
		return (m_FilterTimeslotEndDate == null);
	}

	public Date getFilterTimeslotEndDate() throws XlException {
		if (m_FilterTimeslotEndDate == null)
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"FilterTimeslotEndDate");
		try {
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			// Same pattern, leniency and error handling as the begin-date getter.
			return l_Format.parse(m_FilterTimeslotEndDate);
		} catch (Exception e) {
			throw new XlException(XlGenericExceptions.InvalidDateTimeValue,
					m_FilterTimeslotEndDate);
		}
	}

	public void setFilterTimeslotEndDate(Date p_Value) {
		SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
		m_FilterTimeslotEndDate = l_Format.format(p_Value);
	}

	public void resetFilterTimeslotEndDate() {
		m_FilterTimeslotEndDate = null;
	}

	public boolean isNullOrganisationCode() {
		return (m_OrganisationCode == null);
	}

	public String getOrganisationCode() throws XlException {
		if (m_OrganisationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"OrganisationCode");
		return m_OrganisationCode;
	}

	public void setOrganisationCode(String p_Value) {
		m_OrganisationCode = p_Value;
	}

	public void resetOrganisationCode() {
		m_OrganisationCode = null;
	}
}
