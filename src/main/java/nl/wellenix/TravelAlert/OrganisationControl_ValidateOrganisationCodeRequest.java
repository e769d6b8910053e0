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
 * Request for the ValidateOrganisationCode operation. Its answer arrives in
 * OrganisationControl_ValidateOrganisationCodeReply.
 */
public class OrganisationControl_ValidateOrganisationCodeRequest implements IXlMessageRequest,Serializable
{
	private String m_ApplicationCode;
	private String m_DeviceCode;
	private String m_OrganisationCode;

	/**
	 * This field is transient, so serialization drops it. A restored request needs
	 * send(XlConnection) before it can be sent.
	 */
	private transient XlConnection m_Connection;
	/**
	 * Construct the request.
	 * @param p_Connection: connection object over which the request is sent.
	 */
	public OrganisationControl_ValidateOrganisationCodeRequest(XlConnection p_Connection)
	{
		m_ApplicationCode=null;
		m_DeviceCode=null;
		m_OrganisationCode=null;
		m_Connection=p_Connection;
	}

	/**
	 * Send the request and return the reply.
	 * @returns: OrganisationControl_ValidateOrganisationCodeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_ValidateOrganisationCodeReply send() throws XlException
	{
		// This fails fast with NoConnectionAvailable before any packing happens.
		if (m_Connection==null)
		{
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}

		// Create WWW-Request
		XlRequest l_Request=m_Connection.createRequest();
		// The reply reads OrganisationIsValid from the returned stream. A reply without that
		// element still constructs, but its getter throws.
		return new OrganisationControl_ValidateOrganisationCodeReply(l_Request.postServiceRequest(this,"/ErpFx/OrganisationControlMgr/ErpFx.Organisation.Generic.OrganisationControl","ValidateOrganisationCode"));
	}

	/**
	 * Send the request and return the reply.
	 * @param p_Connection: connection over which to send this request.
	 * @returns: OrganisationControl_ValidateOrganisationCodeReply object
	 * @throws: XlException on error: no connection, not reachable, packing..., unpacking..., missing value.
	 */
	public OrganisationControl_ValidateOrganisationCodeReply send(XlConnection p_Connection) throws XlException
	{
		// This overwrites the stored connection; later send() calls reuse it.
		m_Connection=p_Connection;
		return send();
	}

	/**
	 * Reset (empty) all data.
	 */
	public void reset()
	{
		// Clears all three codes; the connection remains.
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
			p_Output.startTag("", "ValidateOrganisationCode");

			// Each field is written as a named attribute in this order. Null fields are handed to
			// packAttribute unchanged.
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"OrganisationCode",m_OrganisationCode);

			p_Output.endTag("", "ValidateOrganisationCode");
		}
		catch(Exception p_Exception)
		{
			// All packing failures are wrapped as PackingFailed.
			throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		}
	}

	public boolean isNullApplicationCode()
	{
		return (m_ApplicationCode==null);
	}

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

	/**
	 * This throws ElementIsNull when unset rather than returning null.
	 */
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
