/*
 * Builds the QueryDocumentTypes service request, carrying up to three optional codes that narrow
 * the query. send() posts this object through a request created from the stored connection. It
 * then parses the response into a DocumentControl_QueryDocumentTypesReply. pack() serializes the
 * codes as attributes of a single QueryDocumentTypes element. Every code uses null for unset; the
 * isNull methods test this and the getters throw on it.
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

public class DocumentControl_QueryDocumentTypesRequest implements IXlMessageRequest, Serializable
{
	private String m_ApplicationCode = null;
	private String m_DeviceCode = null;
	private String m_OrganisationCode = null;
	/**
	 * Not serialized with the object, so after deserialization a connection must be given again
	 * through send(XlConnection).
	 */
	private transient XlConnection m_Connection = null;

	public DocumentControl_QueryDocumentTypesRequest(XlConnection p_Connection)
	{
		m_Connection = p_Connection;
	}

	public DocumentControl_QueryDocumentTypesReply send() throws XlException
	{
		XlRequest l_Request = null;

		// Fails early with NoConnectionAvailable when neither the constructor nor
		// send(XlConnection) provided a connection.
		if (m_Connection == null)
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

		l_Request = m_Connection.createRequest();
		return new DocumentControl_QueryDocumentTypesReply(l_Request.postServiceRequest(this, "/ErpFx/DocumentControlMgr/ErpFx.Document.Generic.DocumentControl", "QueryDocumentTypes"));
	}

	public DocumentControl_QueryDocumentTypesReply send(XlConnection p_Connection) throws XlException
	{
		// Stores the given connection permanently on this object before delegating, so later
		// argument-less sends reuse it.
		m_Connection = p_Connection;
		return send();
	}

	/**
	 * Resets the three query codes to unset; the connection is left in place.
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
		// Exceptions from startTag, endTag or the attribute helper are all wrapped as
		// PackingFailed, keeping the original exception as the cause.
		try 
		{
			p_Output.startTag("", "QueryDocumentTypes");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
			p_Output.endTag("", "QueryDocumentTypes");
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

	/**
	 * Unlike isNullDeviceCode(), this throws ElementIsNull rather than returning null when the
	 * code is unset.
	 */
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
