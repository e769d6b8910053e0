/*
 * Builds the ObtainProfile request, which carries an application code and a device code, sends it
 * to the application-control service over an XlConnection and parses the answer into an
 * ApplicationControl_ObtainProfileReply. A caller creates it with a connection, sets the codes and
 * then calls send; pack writes both codes inside one ObtainProfile element.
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

public class ApplicationControl_ObtainProfileRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	/**
	 * Transient, so after deserialization this is null and send() throws NoConnectionAvailable
	 * until send(XlConnection) provides one.
	 */
	private transient XlConnection m_Connection;
	
	public ApplicationControl_ObtainProfileRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}
	
	public ApplicationControl_ObtainProfileReply send() throws XlException
	{
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		
		XlRequest l_Request = m_Connection.createRequest();
		
		// The reply constructor parses the whole returned stream, so any malformed reply fails
		// here as UnpackingFailed.
		return new ApplicationControl_ObtainProfileReply(l_Request.postServiceRequest(
				this, 
				"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", 
				"ObtainProfile"));
	}
	
	public ApplicationControl_ObtainProfileReply send(XlConnection p_Connection) throws XlException
	{
		// Replaces the stored connection for all later sends, not just this one.
		m_Connection = p_Connection;
		return send();
	}
	

	/**
	 * Clears both codes but keeps the connection, so the same request can be refilled and sent
	 * again.
	 */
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
			p_Output.startTag("", "ObtainProfile");
			// Both codes are written in this order, each passed as it stands even when null.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			p_Output.endTag("", "ObtainProfile");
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
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		}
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
	
	/**
	 * Throws ElementIsNull until setDeviceCode has been called with a non-null value.
	 */
	public String getDeviceCode() throws XlException
	{
		if (m_DeviceCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
		}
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
	
}
