/*
 * Builds a QueryPoisForPosition request and sends it over an XlConnection. The reply comes back as
 * a parsed PoiControl_QueryPoisForPositionReply. The caller sets whichever fields are needed, all
 * held as text, and send hands this object to postServiceRequest with the PoiControl service path
 * and method name. pack writes the fields as a single QueryPoisForPosition element. The connection
 * is transient, so a deserialized request needs send(XlConnection) before the plain send() will
 * work.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class PoiControl_QueryPoisForPositionRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_FilterPoiTypeCode = null;
	private String m_LocationBoundingRadius = null;
	private String m_LocationLatitude = null;
	private String m_LocationLongitude = null;
	/**
	 * Transient, so it is left out of Java serialization and comes back null after
	 * deserialization.
	 */
	private transient XlConnection m_Connection;

	public PoiControl_QueryPoisForPositionRequest(XlConnection p_Connection)
	{
    m_Connection = p_Connection;
	}

	/**
	 * Creates a new XlRequest on each call. The parser returned by postServiceRequest goes
	 * straight to the reply constructor, so parse errors come out of send as XlException.
	 */
	public PoiControl_QueryPoisForPositionReply send()
	                throws nl.wellenix.XlSupport.Generic.XlException
	{        
	  // Guards against a request built with a null connection or restored by deserialization.
	  if (m_Connection == null)
	    throw new nl.wellenix.XlSupport.Generic.XlException(XlMessagingExceptions.NoConnectionAvailable);
	    
	  XlRequest l_Request = m_Connection.createRequest();
	  
    return new PoiControl_QueryPoisForPositionReply(l_Request.postServiceRequest(this, "/AppFx/PoiControlMgr/AppFx.Geographic.Generic.PoiControl", "QueryPoisForPosition"));
	}

  /**
   * Replaces the stored connection for good, so later calls to send() without an argument also use
   * p_Connection.
   */
  public PoiControl_QueryPoisForPositionReply send(XlConnection p_Connection)
  throws nl.wellenix.XlSupport.Generic.XlException
  {    
    m_Connection = p_Connection;    
    return send();
  }	
	
	public void reset()
	{
		m_ApplicationCode = null;
		m_FilterPoiTypeCode = null;
		m_LocationBoundingRadius = null;
		m_LocationLatitude = null;
		m_LocationLongitude = null;
	}

	/**
	 * Writes the five children in a fixed order inside QueryPoisForPosition. Absent fields are
	 * passed to packAttribute as null. Any exception is rethrown under PackingFailed.
	 */
	@Override
	public void pack(XmlSerializer p_Output)
			throws XlException
	{
		try
		{
			p_Output.startTag("", "QueryPoisForPosition");
			
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "FilterPoiTypeCode", m_FilterPoiTypeCode);
			XlSerializationSupport.packAttribute(p_Output, "LocationBoundingRadius", m_LocationBoundingRadius);
			XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
			XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
				
			p_Output.endTag("", "QueryPoisForPosition");
		}
		catch ( Exception p_Exception)
		{
			throw new XlException(
					p_Exception,
					nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return ( m_ApplicationCode == null );
	}

	/**
	 * An absent field throws ElementIsNull with its name, so check isNullApplicationCode first.
	 */
	public String getApplicationCode()
			throws XlException
	{
		if ( m_ApplicationCode == null)
			throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "ApplicationCode");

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

	public boolean isNullFilterPoiTypeCode()
	{
		return ( m_FilterPoiTypeCode == null );
	}

	public String getFilterPoiTypeCode()
			throws XlException
	{
		if ( m_FilterPoiTypeCode == null)
			throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "FilterPoiTypeCode");

		return m_FilterPoiTypeCode;
	}

	public void setFilterPoiTypeCode(String p_Value)
	{
		m_FilterPoiTypeCode = p_Value;
	}

	public void resetFilterPoiTypeCode()
	{
		m_FilterPoiTypeCode = null;
	}

	public boolean isNullLocationBoundingRadius()
	{
		return ( m_LocationBoundingRadius == null );
	}

	/**
	 * Parses the stored text, so "500.0" gives 500.0.
	 */
	public Double getLocationBoundingRadius()
			throws XlException
	{
		if ( m_LocationBoundingRadius == null)
			throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "LocationBoundingRadius");

		return new Double(m_LocationBoundingRadius);
	}

	/**
	 * Stores Double.toString, so 500 becomes "500.0". A null argument throws NullPointerException;
	 * call resetLocationBoundingRadius to clear the field instead.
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
		return ( m_LocationLatitude == null );
	}

	public Double getLocationLatitude()
			throws XlException
	{
		if ( m_LocationLatitude == null)
			throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "LocationLatitude");

		return new Double(m_LocationLatitude);
	}

	public void setLocationLatitude(Double p_Value)
	{
		// Example: 52.37 is stored as "52.37" and sent in that form by pack.
		m_LocationLatitude = p_Value.toString();
	}

	public void resetLocationLatitude()
	{
		m_LocationLatitude = null;
	}

	public boolean isNullLocationLongitude()
	{
		return ( m_LocationLongitude == null );
	}

	public Double getLocationLongitude()
			throws XlException
	{
		if ( m_LocationLongitude == null)
			throw new XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "LocationLongitude");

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
