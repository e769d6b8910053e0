/*
 * Builds the request that ends a trip, serializes it as an EndTrip XML element, posts it over a
 * connection and returns the parsed reply. Callers fill the fields through the setters. Send then
 * asks the connection for an XlRequest, posts this object under the EndTrip operation of the trip
 * control service path, and wraps the returned parser in TripControl_EndTripReply. The numeric
 * location fields are kept as text like the others, so pack writes every field the same way.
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

public class TripControl_EndTripRequest implements IXlMessageRequest,Serializable
{
	private String m_ApplicationCode=null;
	private String m_DeviceCode=null;
	private String m_LocationAccuracy=null;
	private String m_LocationLatitude=null;
	private String m_LocationLongitude=null;
	private String m_TripId=null;
	/**
	 * Transient, so a request restored by Java deserialization has no connection, and send()
	 * throws NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	transient private XlConnection m_Connection;
	public TripControl_EndTripRequest(XlConnection p_Connection)
	{
		m_Connection=p_Connection;
	}
	
	public TripControl_EndTripReply send() throws XlException
	{
		// A null connection passed to the constructor also ends up here.
		if (m_Connection==null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		XlRequest l_Request=m_Connection.createRequest();
		// This object is handed over as an IXlMessageRequest, whose pack method builds the body.
		// The reply constructor unpacks the returned parser at once, so a malformed reply surfaces
		// from send as UnpackingFailed.
		return new TripControl_EndTripReply(l_Request.postServiceRequest(this,"/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl","EndTrip"));
	}

	public TripControl_EndTripReply send(XlConnection p_Connection) throws XlException
	{
		// Replaces the stored connection for this call and for every later call of send().
		m_Connection=p_Connection;
		return send();
	}
	
	public void reset()
	{
		m_ApplicationCode=null;
		m_DeviceCode=null;
		m_LocationAccuracy=null;
		m_LocationLatitude=null;
		m_LocationLongitude=null;
		m_TripId=null;
	}
	
	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			// The six children are written in a fixed order inside one EndTrip element. Each field
			// is passed to packAttribute as it stands, null included.
			p_Output.startTag("","EndTrip");
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"LocationAccuracy",m_LocationAccuracy);
			XlSerializationSupport.packAttribute(p_Output,"LocationLatitude",m_LocationLatitude);
			XlSerializationSupport.packAttribute(p_Output,"LocationLongitude",m_LocationLongitude);
			XlSerializationSupport.packAttribute(p_Output,"TripId",m_TripId);
			p_Output.endTag("","EndTrip");
		}
		catch(Exception l_Exception)
		{
			// Serializer errors are rethrown as PackingFailed with the cause attached.
			throw new XlException(l_Exception,XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return m_ApplicationCode==null;	}

	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode==null) throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value)
	{
		m_ApplicationCode=p_Value;
	}

	public void resetApplicationCode()
	{
		m_ApplicationCode=null;
	}

	public boolean isNullDeviceCode()
	{
		return m_DeviceCode==null;	}

	public String getDeviceCode() throws XlException
	{
		if (m_DeviceCode==null) throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
		return m_DeviceCode;
	}

	public void setDeviceCode(String p_Value)
	{
		m_DeviceCode=p_Value;
	}

	public void resetDeviceCode()
	{
		m_DeviceCode=null;
	}

	public boolean isNullLocationAccuracy()
	{
		return m_LocationAccuracy==null;	}

	public Double getLocationAccuracy() throws XlException
	{
		if (m_LocationAccuracy==null) throw new XlException(XlGenericExceptions.ElementIsNull,"LocationAccuracy");
		// Parses the text the setter stored, so 52.37 round-trips through "52.37". Text that is
		// not a number throws NumberFormatException rather than XlException.
		return new Double(m_LocationAccuracy);
	}

	public void setLocationAccuracy(Double p_Value)
	{
		// Double.toString uses exponent form for very small or large values, for example 1.0E-4,
		// and the getter's Double constructor still parses that form. A null argument throws
		// NullPointerException.
		m_LocationAccuracy=p_Value.toString();
	}

	public void resetLocationAccuracy()
	{
		m_LocationAccuracy=null;
	}

	public boolean isNullLocationLatitude()
	{
		return m_LocationLatitude==null;	}

	public Double getLocationLatitude() throws XlException
	{
		if (m_LocationLatitude==null) throw new XlException(XlGenericExceptions.ElementIsNull,"LocationLatitude");
		return new Double(m_LocationLatitude);
	}

	public void setLocationLatitude(Double p_Value)
	{
		m_LocationLatitude=p_Value.toString();
	}

	public void resetLocationLatitude()
	{
		m_LocationLatitude=null;
	}

	public boolean isNullLocationLongitude()
	{
		return m_LocationLongitude==null;	}

	public Double getLocationLongitude() throws XlException
	{
		if (m_LocationLongitude==null) throw new XlException(XlGenericExceptions.ElementIsNull,"LocationLongitude");
		return new Double(m_LocationLongitude);
	}

	public void setLocationLongitude(Double p_Value)
	{
		m_LocationLongitude=p_Value.toString();
	}

	public void resetLocationLongitude()
	{
		m_LocationLongitude=null;
	}

	public boolean isNullTripId()
	{
		return m_TripId==null;	}

	public String getTripId() throws XlException
	{
		if (m_TripId==null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripId");
		return m_TripId;
	}

	public void setTripId(String p_Value)
	{
		m_TripId=p_Value;
	}

	public void resetTripId()
	{
		m_TripId=null;
	}
}
