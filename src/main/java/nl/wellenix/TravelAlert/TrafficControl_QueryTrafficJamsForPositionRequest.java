/*
 * Builds a query for traffic jams around a position, serialises it as one XML element and posts it
 * over a connection, returning the parsed reply. Fields are set through typed setters and stored
 * as text, and pack writes them out. The send method passes this instance to postServiceRequest,
 * then hands the returned parser to the reply constructor.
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

public class TrafficControl_QueryTrafficJamsForPositionRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_LocationBoundingRadius = null;
	private String m_LocationLatitude = null;
	private String m_LocationLongitude = null;

	/**
	 * Marked transient, so a deserialised request has no connection, and send() fails with
	 * NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;

	public TrafficControl_QueryTrafficJamsForPositionRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	/**
	 * Creates a fresh XlRequest per call and targets the TrafficControl service's
	 * QueryTrafficJamsForPosition operation. The reply is parsed before returning, so parse
	 * failures surface here as XlException.
	 */
	public TrafficControl_QueryTrafficJamsForPositionReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		XlRequest l_Request = m_Connection.createRequest();
		return new TrafficControl_QueryTrafficJamsForPositionReply(l_Request.postServiceRequest(this, 
				"/AppFx/TrafficControlMgr/AppFx.Geographic.Generic.TrafficControl", "QueryTrafficJamsForPosition"));
	}

	/**
	 * The given connection replaces the stored one and is kept for later send() calls.
	 */
	public TrafficControl_QueryTrafficJamsForPositionReply send(XlConnection p_Connection) throws XlException
	{
		m_Connection = p_Connection;
		return send();
	}
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_LocationBoundingRadius = null;
		m_LocationLatitude = null;
		m_LocationLongitude = null;
	}

	/**
	 * Writes a QueryTrafficJamsForPosition element with the five values in fixed order, passing
	 * unset fields to packAttribute as null. Any serializer error is wrapped as PackingFailed.
	 */
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "QueryTrafficJamsForPosition");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "LocationBoundingRadius", m_LocationBoundingRadius);
			XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
			XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
			p_Output.endTag("", "QueryTrafficJamsForPosition");
		}
		catch (Exception p_Exception)
		{
    		throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}
	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode == null;
	}

	/**
	 * An unset field throws ElementIsNull instead of returning null, so check
	 * isNullApplicationCode first when the value is optional; the other getters follow the same
	 * rule.
	 */
	public String getApplicationCode() throws XlException
	{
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

	public boolean isNullLocationBoundingRadius()
	{
		return m_LocationBoundingRadius == null;
	}

	public Double getLocationBoundingRadius() throws XlException
	{
		if (m_LocationBoundingRadius == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "LocationBoundingRadius");
		return new Double(m_LocationBoundingRadius);
	}

	/**
	 * Stored as Double.toString text, so 2500.0 is written as "2500.0"; a null argument throws
	 * NullPointerException.
	 */
	public void setLocationBoundingRadius(Double p_Value)
	{
		m_LocationBoundingRadius = p_Value.toString();
	}

	public void resetLocationBoundingRadius()
	{
		m_LocationBoundingRadius = null;
	}

	public boolean isNullLocationLatitude()
	{
		return m_LocationLatitude == null;
	}

	public Double getLocationLatitude() throws XlException
	{
		if (m_LocationLatitude == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
		return new Double(m_LocationLatitude);
	}

	public void setLocationLatitude(Double p_Value)
	{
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
