/*
 * Builds the ObtainUserPicture request, which carries an application code and a user code, posts
 * it to the application-control service over an XlConnection and parses the answer into an
 * ApplicationControl_ObtainUserPictureReply. Callers set the codes and then call send, or call
 * send(XlConnection) when no connection was given or the request was deserialized.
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

public class ApplicationControl_ObtainUserPictureRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_UserCode = null;
	/**
	 * Transient, so a deserialized request has no connection until send(XlConnection) sets one.
	 */
	private transient XlConnection m_Connection;
	
	public ApplicationControl_ObtainUserPictureRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}
	
	/**
	 * Fails with NoConnectionAvailable before any request is created when no connection is held.
	 */
	public ApplicationControl_ObtainUserPictureReply send() throws XlException
	{
		if (m_Connection == null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		
		XlRequest l_Request = m_Connection.createRequest();
		
		// The returned parser goes straight to the reply constructor, so the reply is fully read
		// before send returns.
		return new ApplicationControl_ObtainUserPictureReply(l_Request.postServiceRequest(
				this, 
				"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", 
				"ObtainUserPicture"));
	}
	
	public ApplicationControl_ObtainUserPictureReply send(XlConnection p_Connection) throws XlException
	{
		// The given connection replaces the stored one for every later send.
		m_Connection = p_Connection;
		return send();
	}
	

	/**
	 * Clears both codes but keeps the connection, so the request can be refilled and sent again.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_UserCode = null;
	}
	
	@Override
	public void pack(XmlSerializer p_Output) throws XlException 
	{
		try
		{
			p_Output.startTag("", "ObtainUserPicture");
			// The codes are written in this order, each passed as it stands even when null.
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
			p_Output.endTag("", "ObtainUserPicture");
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
	
	public boolean isNullUserCode()
	{
		return m_UserCode == null;
	}
	
	/**
	 * Throws ElementIsNull until a non-null user code has been set.
	 */
	public String getUserCode() throws XlException
	{
		if (m_UserCode == null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
		}
		return m_UserCode;
	}
	

	public void setUserCode(String p_Value)
	{
		m_UserCode = p_Value;
	}

	public void resetUserCode()
	{
		m_UserCode = null;
	}
	
}
