/*
 * Builds and sends a GetStatisticsConfig request carrying an optional application code and device
 * code, and returns the parsed reply. send obtains an XlRequest from the stored connection, which
 * serializes this object through pack and posts it to the location-control service path. The
 * parser it returns is handed to the reply's constructor.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class LocationControl_GetStatisticsConfigRequest implements IXlMessageRequest, java.io.Serializable
{
	public LocationControl_GetStatisticsConfigRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public LocationControl_GetStatisticsConfigReply send() throws XlException
	{
		// The connection field is transient, so after this object is deserialized it is null and
		// send() fails here until send(XlConnection) supplies one.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		XlRequest l_Request = m_Connection.createRequest();
		return new LocationControl_GetStatisticsConfigReply(l_Request.postServiceRequest(this, "/AppFx/LocationControlMgr/AppFx.Logging.Generic.LocationControl", "GetStatisticsConfig"));
	}

	public LocationControl_GetStatisticsConfigReply send(XlConnection p_Connection) throws XlException
	{
		// The new connection is kept, so later calls to send() reuse it.
		m_Connection = p_Connection;
		return send();
	}

	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
	}

	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			// Writes one GetStatisticsConfig element with the two codes passed to packAttribute,
			// inside a try block that rewraps any failure as PackingFailed.
			p_Output.startTag("", "GetStatisticsConfig");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			p_Output.endTag("", "GetStatisticsConfig");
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
	
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value)
	{
		// Unlike the getter, the setter accepts null, which makes isNullApplicationCode true
		// again.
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
	
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private transient XlConnection m_Connection;
}
