/*
 * Builds and sends a VerifyUserByEMailAddress call carrying an e-mail address and a password. The
 * caller sets both values, then calls send, which passes this object with the service path and
 * operation name to postServiceRequest and wraps the result in an
 * ApplicationControl_VerifyUserByEMailAddressReply, whose UserCode holds the answer. pack writes
 * both values as attributes of one VerifyUserByEMailAddress element.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_VerifyUserByEMailAddressRequest implements IXlMessageRequest, java.io.Serializable
{
	// **************************************************************************
	// Internal Elements
	
	private String m_UserEMailAddress;
	/**
	 * Held as plain text and written by pack exactly as set.
	 */
	private String m_UserPassword;
	
	// **************************************************************************
	// Connection

	private transient XlConnection m_Connection;
	
	// **************************************************************************
	// Construction
	
	public ApplicationControl_VerifyUserByEMailAddressRequest(XlConnection a_Connection)
	{
		m_UserEMailAddress = null;
		m_UserPassword = null;
		
		// Null is allowed; send() then fails with NoConnectionAvailable.
		m_Connection = a_Connection;
	}
	
	// **************************************************************************
	// Send
	
	public ApplicationControl_VerifyUserByEMailAddressReply send() throws XlException
	{
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		
		// The reply is unpacked in its constructor, so the returned object already holds any
		// UserCode from the response.
		return new ApplicationControl_VerifyUserByEMailAddressReply(m_Connection.createRequest().postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "VerifyUserByEMailAddress"));
	}
	
	public ApplicationControl_VerifyUserByEMailAddressReply send(XlConnection a_Connection) throws XlException
	{
		// Keeps this connection for later send() calls without an argument.
		m_Connection = a_Connection;
		return send();
	}
	
	// **************************************************************************
	// Reset
	
	public void reset()
	{
		m_UserEMailAddress = null;
		m_UserPassword = null;
	}

	// **************************************************************************
	// Pack
	
	@Override
	public void pack(XmlSerializer a_Output) throws XlException
	{
		try
		{
			a_Output.startTag("", "VerifyUserByEMailAddress");
			// The e-mail address is written before the password; both are passed even when still
			// null.
			XlSerializationSupport.packAttribute(a_Output, "UserEMailAddress", m_UserEMailAddress);
			XlSerializationSupport.packAttribute(a_Output, "UserPassword", m_UserPassword);
			a_Output.endTag("", "VerifyUserByEMailAddress");
		}
		catch(Exception e)
		{ throw new XlException(e, XlMessagingExceptions.PackingFailed); }
	}
	
	// **************************************************************************
	// Element Accessors
	
	public boolean isNullUserEMailAddress() { return m_UserEMailAddress == null; }
	public String getUserEMailAddress() throws XlException {
		if (m_UserEMailAddress == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");
		}
		return m_UserEMailAddress;
	}
	public void setUserEMailAddress(String a_Value) { m_UserEMailAddress = a_Value; }
	public void resetUserEMailAddress() { m_UserEMailAddress = null; }
	
	public boolean isNullUserPassword() { return m_UserPassword == null; }
	/**
	 * Throws ElementIsNull when unset; isNullUserPassword tests without an exception.
	 */
	public String getUserPassword() throws XlException {
		if (m_UserPassword == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");
		}
		return m_UserPassword;
	}
	public void setUserPassword(String a_Value) { m_UserPassword = a_Value; }
	public void resetUserPassword() { m_UserPassword = null; }
	
}
