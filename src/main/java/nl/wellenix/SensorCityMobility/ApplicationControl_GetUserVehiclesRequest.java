/*
 * Sends a GetUserVehicles request for one user code to the ApplicationControl service path and
 * returns the reply parsed into ApplicationControl_GetUserVehiclesReply. The request is created
 * from the held connection and posted with this object, whose pack method writes a GetUserVehicles
 * element containing the UserCode.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_GetUserVehiclesRequest implements IXlMessageRequest, Serializable
{
	/**
	 * Not serialized; after deserialization it is null, and send() then throws
	 * NoConnectionAvailable unless the connection comes through send(XlConnection).
	 */
	transient private XlConnection m_Connection;
	private String m_UserCode = null;

	public ApplicationControl_GetUserVehiclesRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public ApplicationControl_GetUserVehiclesReply send() throws XlException
	{
		// A null connection, whether given to the constructor or to send(XlConnection), is
		// reported here rather than when the request is built.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		else
		{
			XlRequest l_Request = m_Connection.createRequest();
			return new ApplicationControl_GetUserVehiclesReply(l_Request.postServiceRequest(
				this,
				"/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl",
				"GetUserVehicles"));
		}
	}

	public ApplicationControl_GetUserVehiclesReply send(XlConnection p_Connection) throws XlException
	{
		m_Connection = p_Connection;
		return send();
	}

	public void reset()
	{
		m_UserCode = null;
	}

	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "GetUserVehicles");
			// The code is written as currently held; nothing here checks that setUserCode was
			// called.
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
			p_Output.endTag("", "GetUserVehicles");
		}
		catch (Exception p_Exception)
		{
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullUserCode()
	{
		return (m_UserCode == null);
	}
	public String getUserCode() throws XlException
	{
		if (m_UserCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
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
