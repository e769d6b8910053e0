/*
 * Builds the "SetDefaults" request for the ItineraryControl service, posts it over an XlConnection
 * and turns the response into an ItineraryControl_SetDefaultsReply. Callers fill the three fields
 * through the setters and then call send(). send() gets an XlRequest from the connection and hands
 * it this object, which is written out as XML through pack(). Every value is held as a string,
 * with null meaning "not set". The trip mode setter and getter convert between the enum and that
 * string.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ItineraryControl_SetDefaultsRequest implements IXlMessageRequest, Serializable
{
//----------------------------------------------------------------------------
// Private attributes
//----------------------------------------------------------------------------
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	/**
	 * Holds the enum's value in string form; getItineraryDefaultTripMode turns it back into the
	 * enum through ItineraryDefaultTripMode.fromString.
	 */
	private String m_ItineraryDefaultTripMode = null;

	/**
	 * Transient, so a deserialized request has a null connection, and send() fails with
	 * NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection = null;

//----------------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------------
	public ItineraryControl_SetDefaultsRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public ItineraryControl_SetDefaultsReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		XlRequest l_Request = m_Connection.createRequest();
		// postServiceRequest gets this object for packing, plus the service path and the operation
		// name; the parser it returns is unpacked at once by the reply constructor.
		return new ItineraryControl_SetDefaultsReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "SetDefaults"));
	}

	public ItineraryControl_SetDefaultsReply send(XlConnection p_Connection) throws XlException
	{
		// The connection is kept, so a later plain send() reuses it.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Clears only the field values; the connection stays in place.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_ItineraryDefaultTripMode = null;
	}

	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "SetDefaults");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "ItineraryDefaultTripMode", m_ItineraryDefaultTripMode);
			p_Output.endTag("", "SetDefaults");
		}
		catch(Exception p_Exception)
		{
			// Any failure from the serializer or from packAttribute is wrapped as PackingFailed,
			// with the cause kept.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode == null;
	}

	public String getApplicationCode() throws XlException
	{
		// Getters throw ElementIsNull naming the field instead of returning null, so check the
		// matching isNull method before reading an optional field.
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

	public boolean isNullItineraryDefaultTripMode()
	{
		return m_ItineraryDefaultTripMode == null;
	}

	public ItineraryDefaultTripMode getItineraryDefaultTripMode() throws XlException
	{
		if (m_ItineraryDefaultTripMode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDefaultTripMode");

		return ItineraryDefaultTripMode.fromString(m_ItineraryDefaultTripMode);
	}

	public void setItineraryDefaultTripMode(ItineraryDefaultTripMode p_Value)
	{
		// A null argument throws NullPointerException here; clear the value with
		// resetItineraryDefaultTripMode instead.
		m_ItineraryDefaultTripMode = p_Value.getValue().toString();
	}

	public void resetItineraryDefaultTripMode()
	{
		m_ItineraryDefaultTripMode = null;
	}

}
