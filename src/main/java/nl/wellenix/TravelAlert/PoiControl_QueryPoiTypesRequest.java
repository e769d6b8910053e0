/*
 * Builds and sends a QueryPoiTypes request that carries only an application code, and parses the
 * answer into a PoiControl_QueryPoiTypesReply.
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

public class PoiControl_QueryPoiTypesRequest implements IXlMessageRequest, Serializable
{
	public PoiControl_QueryPoiTypesRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}
	
	/**
	 * Needs a connection from the constructor or from send(XlConnection); without one it throws
	 * NoConnectionAvailable before anything is posted.
	 */
	public PoiControl_QueryPoiTypesReply send() throws XlException
	{
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		
		XlRequest l_Request = m_Connection.createRequest();
		
		// Uses the same service path as ObtainPoiState and is selected by the QueryPoiTypes
		// operation name; the reply is parsed before this returns.
		return(new PoiControl_QueryPoiTypesReply(l_Request.postServiceRequest(this, "/AppFx/PoiControlMgr/AppFx.Geographic.Generic.PoiControl", "QueryPoiTypes")));
	}
	
	/**
	 * The given connection replaces the stored one and is reused by later send() calls.
	 */
	public PoiControl_QueryPoiTypesReply send(XlConnection p_Connection) throws XlException
	{
		m_Connection = p_Connection;
		
		return(send());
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
			p_Output.startTag("", "QueryPoiTypes");
			// The element carries a single field, written through packAttribute even when it is
			// null.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			p_Output.endTag("", "QueryPoiTypes");
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	/**
	 * Transient, so it is lost on serialization and must be supplied again through
	 * send(XlConnection).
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
}
