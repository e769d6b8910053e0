/*
 * Builds and sends an ObtainPoiState service request. Callers set the application code, location
 * and POI id, then call send(), which posts this object through the connection and hands the
 * returned parser to a PoiControl_ObtainPoiStateReply. pack writes the four fields as one
 * ObtainPoiState XML element. Coordinates are held as text and parsed by their getters, like the
 * reply's.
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

public class PoiControl_ObtainPoiStateRequest implements IXlMessageRequest, Serializable
{
	public PoiControl_ObtainPoiStateRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}
	
	/**
	 * Fails with NoConnectionAvailable when no connection was given, including after
	 * deserialization, because the connection field is transient.
	 */
	public PoiControl_ObtainPoiStateReply send() throws XlException
	{
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		
		XlRequest l_Request = m_Connection.createRequest();
		
		// Posts this request to the PoiControl service under the ObtainPoiState operation; the
		// reply's constructor reads the returned parser at once, so a malformed reply throws from
		// here as UnpackingFailed.
		return(new PoiControl_ObtainPoiStateReply(l_Request.postServiceRequest(this, "/AppFx/PoiControlMgr/AppFx.Geographic.Generic.PoiControl", "ObtainPoiState")));
	}
	
	/**
	 * Keeps the given connection for later send() calls too; passing null makes this call and
	 * later ones fail with NoConnectionAvailable.
	 */
	public PoiControl_ObtainPoiStateReply send(XlConnection p_Connection) throws XlException
	{
		m_Connection = p_Connection;
		
		return(send());
	}
	
	/**
	 * Clears the four request fields but keeps the connection, so the same object can be refilled
	 * and sent again.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_LocationLatitude = null;
		m_LocationLongitude = null;
		m_PoiId = null;
	}
	
	/**
	 * Writes one ObtainPoiState element with the four fields in a fixed order, calling
	 * packAttribute for each one even when it was left null.
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "ObtainPoiState");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
			XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
			XlSerializationSupport.packAttribute(p_Output, "PoiId", m_PoiId);
			p_Output.endTag("", "ObtainPoiState");
		}
		catch (Exception p_Exception)
		{
			// Any serializer failure, such as an IOException from startTag, is rethrown as
			// PackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	/**
	 * Not serialized, so a deserialized request has no connection until send(XlConnection)
	 * supplies one.
	 */
	private transient XlConnection m_Connection;
	
	private String m_ApplicationCode = null;
	
	public boolean isNullApplicationCode()
	{
		return(m_ApplicationCode == null);
	}

	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		}
		
		return(m_ApplicationCode);
	}
	
	public void setApplicationCode(String p_Value)
	{
		m_ApplicationCode = p_Value;
	}
	
	public void resetApplicationCode()
	{
		m_ApplicationCode = null;
	}
	
	private String m_LocationLatitude = null;
	
	public boolean isNullLocationLatitude()
	{
		return(m_LocationLatitude == null);
	}

	public Double getLocationLatitude() throws XlException
	{
		if (m_LocationLatitude == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
		}
		
		return(new Double(m_LocationLatitude));
	}
	
	/**
	 * Stored as Double.toString text, e.g. 4.9 becomes "4.9"; a null argument throws
	 * NullPointerException.
	 */
	public void setLocationLatitude(Double p_Value)
	{
		m_LocationLatitude = p_Value.toString();
	}
	
	public void resetLocationLatitude()
	{
		m_LocationLatitude = null;
	}
	
	private String m_LocationLongitude = null;
	
	public boolean isNullLocationLongitude()
	{
		return(m_LocationLongitude == null);
	}

	public Double getLocationLongitude() throws XlException
	{
		if (m_LocationLongitude == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
		}
		
		return(new Double(m_LocationLongitude));
	}
	
	public void setLocationLongitude(Double p_Value)
	{
		m_LocationLongitude = p_Value.toString();
	}
	
	public void resetLocationLongitude()
	{
		m_LocationLongitude = null;
	}
	
	private String m_PoiId = null;
	
	public boolean isNullPoiId()
	{
		return(m_PoiId == null);
	}

	public String getPoiId() throws XlException
	{
		if (m_PoiId == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "PoiId");
		}
		
		return(m_PoiId);
	}
	
	public void setPoiId(String p_Value)
	{
		m_PoiId = p_Value;
	}
	
	public void resetPoiId()
	{
		m_PoiId = null;
	}
}
