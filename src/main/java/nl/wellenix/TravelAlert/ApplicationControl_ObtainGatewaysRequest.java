/*
 * Builds the ObtainGateways request to the application-control service, sends it over an
 * XlConnection and returns the parsed ApplicationControl_ObtainGatewaysReply. The request carries
 * one optional value, the application code, which pack writes inside a single ObtainGateways
 * element.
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

public class ApplicationControl_ObtainGatewaysRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	/**
	 * Transient, so a deserialized request has no connection and send() fails until
	 * send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;
	
	public ApplicationControl_ObtainGatewaysRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}
	
	public ApplicationControl_ObtainGatewaysReply send() throws XlException
	{
		// Fails with NoConnectionAvailable before any request is created.
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		
		XlRequest l_Request = m_Connection.createRequest();
		
		// The parser that postServiceRequest returns goes straight to the reply constructor, which
		// reads the whole reply before send returns.
		return new ApplicationControl_ObtainGatewaysReply(l_Request.postServiceRequest(
				this, 
				"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", 
				"ObtainGateways"));
	}
	
	public ApplicationControl_ObtainGatewaysReply send(XlConnection p_Connection) throws XlException
	{
		// The given connection replaces the stored one for later calls too; passing null leads to
		// NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
	}
	

	public void reset()
	{
		m_ApplicationCode = null;
	}
	
	@Override
	public void pack(XmlSerializer p_Output) throws XlException 
	{
		try
		{
			p_Output.startTag("", "ObtainGateways");
			// The code is passed as it stands, null included when setApplicationCode was never
			// called.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			p_Output.endTag("", "ObtainGateways");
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
	
}
