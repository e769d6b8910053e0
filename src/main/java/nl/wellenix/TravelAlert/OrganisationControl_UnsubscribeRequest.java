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
 * Request message for the Unsubscribe operation. It has the same three codes and the same
 * connection rules as Subscribe. Only the element and operation names differ.
 */
public class OrganisationControl_UnsubscribeRequest implements IXlMessageRequest,Serializable
{
	private String m_ApplicationCode;
	private String m_DeviceCode;
	private String m_OrganisationCode;

	/**
	 * This field is transient, so a deserialized copy must be given a connection through
	 * send(XlConnection) before it can be sent.
	 */
	private transient XlConnection m_Connection;
	/**
	 * Construct the request.
	 * @param p_Connection: connection object over which the request is sent.
	 */
	public OrganisationControl_UnsubscribeRequest(XlConnection p_Connection)
	{
		m_ApplicationCode=null;
		m_DeviceCode=null;
		m_OrganisationCode=null;
		m_Connection=p_Connection;
	}

	/**
	 * Send the request and return the reply.
	 * @returns: OrganisationControl_UnsubscribeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_UnsubscribeReply send() throws XlException
	{
		// This guard runs before createRequest, so a missing connection never reaches the request
		// layer.
		if (m_Connection==null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}

		// Create WWW-Request
		XlRequest l_Request=m_Connection.createRequest();
		// Any failure while unpacking the reply is raised from this line as XlException.
		return new OrganisationControl_UnsubscribeReply(l_Request.postServiceRequest(this,"/ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl","Unsubscribe"));
	}

	/**
	 * Send the request and return the reply.
	 * @param p_Connection: connection over which to send this request.
	 * @returns: OrganisationControl_UnsubscribeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_UnsubscribeReply send(XlConnection p_Connection) throws XlException
	{
		// The new connection stays stored for later send() calls. A null argument leads to
		// NoConnectionAvailable.
		m_Connection=p_Connection;
		return send();
	}

	/**
	 * Reset (empty) all data.
	 */
	public void reset()
	{
		// The connection is not cleared here, only the codes.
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
			p_Output.startTag("", "Unsubscribe");

			// The attribute order matches the Subscribe request. Unset codes are passed to
			// packAttribute as null.
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"OrganisationCode",m_OrganisationCode);

			p_Output.endTag("", "Unsubscribe");
		}
		catch(Exception p_Exception)
		{
			// Serializer errors of any type are reported as PackingFailed, with the cause kept.
			throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode==null);
	}

	/**
	 * This throws ElementIsNull when unset; isNullApplicationCode lets a caller test first.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode==null)
		{
			throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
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
