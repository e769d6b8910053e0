/*
 * Builds the QueryDocumentTags service request. Callers set up to three optional codes, then
 * send() posts this object over the stored connection and wraps the returned parser in a
 * DocumentControl_QueryDocumentTagsReply. The object itself is handed to postServiceRequest as the
 * request. Its pack() method writes the codes as attributes of one QueryDocumentTags element. Each
 * code is a nullable string where null means unset, and the getters refuse to hand back an unset
 * value.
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

public class DocumentControl_QueryDocumentTagsRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_OrganisationCode = null;
	/**
	 * Transient, so a deserialized request has no connection, and send() fails until
	 * send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection = null;

	public DocumentControl_QueryDocumentTagsRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public DocumentControl_QueryDocumentTagsReply send() throws XlException
	{
		XlRequest l_Request = null;

		// Checked before a request is created, so a missing connection surfaces as
		// NoConnectionAvailable rather than a NullPointerException from createRequest.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		l_Request = m_Connection.createRequest();
		return new DocumentControl_QueryDocumentTagsReply(l_Request.postServiceRequest(this, "/ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl", "QueryDocumentTags"));
	}

	public DocumentControl_QueryDocumentTagsReply send(XlConnection p_Connection) throws XlException
	{
		// Replaces the stored connection for this call and for every later send() without an
		// argument, not just for this one.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Clears only the three codes and keeps the connection, so the same object can be refilled and
	 * sent again.
	 */
	public void reset()
	{
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_OrganisationCode = null;
	}

	@Override
	public void pack(XmlSerializer p_Output) throws XlException
	{
		// Any failure while writing, whether from the serializer or the attribute helper, is
		// rethrown as an XlException with PackingFailed, so callers handle one error type.
		try 
		{
			p_Output.startTag("", "QueryDocumentTags");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
			p_Output.endTag("", "QueryDocumentTags");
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

	/**
	 * Throws ElementIsNull naming the field instead of returning null. Call
	 * isNullApplicationCode() first when the code may be unset. The other two getters follow the
	 * same rule.
	 */
	public String getApplicationCode() throws XlException
	{
		if (m_ApplicationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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

	public boolean isNullOrganisationCode()
	{
		return m_OrganisationCode == null;
	} 	

	public String getOrganisationCode() throws XlException
	{
		if (m_OrganisationCode == null)
			throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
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
