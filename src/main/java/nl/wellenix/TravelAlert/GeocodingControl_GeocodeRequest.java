/*
 * Builds a geocode request carrying one location description, posts it over an XlConnection, and
 * parses the response into a GeocodingControl_GeocodeReply. pack writes a Geocode element holding
 * the LocationDescription value. send posts this object to the Geocode operation of the
 * GeocodingControl service path and hands the returned parser straight to the reply constructor.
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

public class GeocodingControl_GeocodeRequest implements IXlMessageRequest, Serializable
{
	public GeocodingControl_GeocodeRequest (XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public GeocodingControl_GeocodeReply send() throws XlException
	{
		// m_Connection is transient, so a deserialized request has none and needs
		// send(XlConnection) before it can post.
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		else
		{
			XlRequest l_Request = m_Connection.createRequest();
			return new GeocodingControl_GeocodeReply(l_Request.postServiceRequest(this, "/AppFx/GeocodingControlMgr/AppFx.Geographic.Generic.GeocodingControl", "Geocode"));
		}
	}

	public GeocodingControl_GeocodeReply send(XlConnection p_Connection) throws XlException
	{
		// The connection is kept, so later calls to plain send() reuse it.
		m_Connection = p_Connection;
		return send();
	}

	public void reset()
	{
		m_LocationDescription = null;
	}
	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		// Any failure while writing, including one from packAttribute, becomes an XlException
		// marked PackingFailed.
		try
		{
			p_Output.startTag("", "Geocode");
			XlSerializationSupport.packAttribute(p_Output, "LocationDescription", m_LocationDescription);
			p_Output.endTag("", "Geocode");
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	// ===================================================================
	// Property Access

	public boolean isNullLocationDescription()
	{
		return (m_LocationDescription == null);
	}

	/**
	 * Throws ElementIsNull while the description is unset or after reset; check
	 * isNullLocationDescription first to avoid this.
	 */
	public String getLocationDescription() throws XlException
	{
		if (m_LocationDescription == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,
					"LocationDescription");
		}
		else
		{
			return m_LocationDescription;
		}
	}

	public void setLocationDescription(String p_Value)
	{
		m_LocationDescription = p_Value;
	}

	public void resetLocationDescription()
	{
		m_LocationDescription = null;
	}

	// ===================================================================
	// Members
	
	private transient XlConnection         m_Connection = null;

	private String m_LocationDescription = null;
}
