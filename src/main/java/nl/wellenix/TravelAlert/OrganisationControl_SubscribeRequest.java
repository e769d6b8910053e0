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

/**
 * Request message for the Subscribe operation. It holds three optional codes and the connection it
 * is sent over. Create one per call or reuse it; the codes stay set after send() until reset.
 */
public class OrganisationControl_SubscribeRequest implements IXlMessageRequest,Serializable
{
	private String m_ApplicationCode;
	private String m_DeviceCode;
	private String m_OrganisationCode;

	/**
	 * This field is transient, so a deserialized copy has no connection. On such a copy send()
	 * throws NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;
	/**
	 * Construct the request.
	 * @param p_Connection: connection object over which the request is sent.
	 */
	public OrganisationControl_SubscribeRequest(XlConnection p_Connection)
	{
		m_ApplicationCode=null;
		m_DeviceCode=null;
		m_OrganisationCode=null;
		m_Connection=p_Connection;
	}

	/**
	 * Send the request and return the reply.
	 * @returns: OrganisationControl_SubscribeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_SubscribeReply send() throws XlException
	{
		// Checked before any request is built, so nothing is packed or posted without a
		// connection.
		if (m_Connection==null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}

		// Create WWW-Request
		XlRequest l_Request=m_Connection.createRequest();
		// The reply constructor unpacks the returned stream at once. Unpacking errors surface here
		// as XlException, never as a half-filled reply.
		return new OrganisationControl_SubscribeReply(l_Request.postServiceRequest(this,"/ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl","Subscribe"));
	}

	/**
	 * Send the request and return the reply.
	 * @param p_Connection: connection over which to send this request.
	 * @returns: OrganisationControl_SubscribeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_SubscribeReply send(XlConnection p_Connection) throws XlException
	{
		// This replaces the stored connection for all later send() calls. Passing null makes this
		// call throw NoConnectionAvailable.
		m_Connection=p_Connection;
		return send();
	}

	/**
	 * Reset (empty) all data.
	 */
	public void reset()
	{
		// Clears the codes only; the connection is kept.
		m_ApplicationCode=null;
		m_DeviceCode=null;
		m_OrganisationCode=null;
	}

	/**
	 * Pack the data into a XML-stream.
	 * @param p_Output: XML stream to write to.
	 * @throws: XlException: on error (message in exception).
	 */
	public void pack(XmlSerializer p_Output) throws XlException
	{
		try
		{
			p_Output.startTag("", "Subscribe");

			// Attributes are written in a fixed order: ApplicationCode, DeviceCode,
			// OrganisationCode. Null fields are passed on unchanged.
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"OrganisationCode",m_OrganisationCode);

			p_Output.endTag("", "Subscribe");
		}
		catch(Exception p_Exception)
		{
			// Any failure while writing, including from packAttribute, is wrapped as
			// PackingFailed.
			throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode==null);
	}

	/**
	 * This throws ElementIsNull instead of returning null; call isNullApplicationCode first when
	 * the value may be unset.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode==null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
		}
		return m_ApplicationCode;
	}

	/**
	 * Setting null has the same effect as resetApplicationCode.
	 */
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
		return (m_DeviceCode==null);
	}

	public String getDeviceCode() throws XlException
	{
		if (m_DeviceCode==null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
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

	public boolean isNullOrganisationCode()
	{
		return (m_OrganisationCode==null);
	}

	public String getOrganisationCode() throws XlException
	{
		if (m_OrganisationCode==null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,"OrganisationCode");
		}
		return m_OrganisationCode;
	}

	public void setOrganisationCode(String p_Value)
	{
		m_OrganisationCode = p_Value;
	}

	public void resetOrganisationCode()
	{
		m_OrganisationCode = null;
	}

}
