/*
 * Sends a file-control Read request built from four string codes and returns the parsed
 * FileControl_ReadReply. send checks for a connection and creates an XlRequest from it. It then
 * posts this object with the FileControl service path and the action Read, and hands the resulting
 * parser to the reply constructor. pack, the IXlMessageRequest hook, writes the codes as children
 * of a Read element.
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

@SuppressWarnings("all")
public class FileControl_ReadRequest implements IXlMessageRequest, Serializable {
	public FileControl_ReadRequest(final XlConnection p_Connection) {
		m_Connection = p_Connection;
	}

	/**
	 * Not serialized, so after deserialization send() fails with NoConnectionAvailable unless
	 * send(XlConnection) is used.
	 */
	transient private XlConnection m_Connection;

	/**
	 * A new XlRequest is created on each call, so one request object can be sent repeatedly. The
	 * reply is fully parsed before this method returns.
	 */
	public FileControl_ReadReply send() throws XlException {
		if (m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}

		final XlRequest l_Request = m_Connection.createRequest();

		return new FileControl_ReadReply(l_Request.postServiceRequest(this, "/ErpFx/FileControlMgr/ErpFx.Document.Generic.FileControl", "Read"));
	}
	/**
	 * The given connection is kept and reused by later send() calls.
	 */
	public FileControl_ReadReply send(final XlConnection p_Connection) throws XlException {
		m_Connection = p_Connection;

		return send();
	}

	/**
	 * All four are null until set, and their getters throw while they are.
	 */
	private String m_ApplicationCode;
	private String m_DeviceCode;
	private String m_FileId;
	private String m_OrganisationCode;

	public void reset() {
		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_FileId = null;
		m_OrganisationCode = null;
	}
	/**
	 * Writes the four children in a fixed order within one Read element, and unset fields still go
	 * to packAttribute as null.
	 */
	@Override
	public void pack(final XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "Read");
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output, "FileId", m_FileId);
			XlSerializationSupport.packAttribute(p_Output, "OrganisationCode", m_OrganisationCode);
			p_Output.endTag("", "Read");
		} catch (final Exception p_Exception) {
			// Any serializer failure is rethrown as XlException with PackingFailed, keeping the
			// cause.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}

	/*
	 * ApplicationCode
	 */

	public boolean isNullApplicationCode() {
		return (m_ApplicationCode == null);
	}

	public String getApplicationCode() throws XlException {
		if (m_ApplicationCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
		}
		return m_ApplicationCode;
	}

	public void setApplicationCode(final String p_Value) {
		m_ApplicationCode = p_Value;
	}

	public void resetApplicationCode() {
		m_ApplicationCode = null;
	}

	/*
	 * DeviceCode
	 */

	public boolean isNullDeviceCode() {
		return (m_DeviceCode == null);
	}

	public String getDeviceCode() throws XlException {
		if (m_DeviceCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
		}
		return m_DeviceCode;
	}

	public void setDeviceCode(final String p_Value) {
		m_DeviceCode = p_Value;
	}

	public void resetDeviceCode() {
		m_DeviceCode = null;
	}

	/*
	 * FileId
	 */

	public boolean isNullFileId() {
		return (m_FileId == null);
	}

	/**
	 * Throws ElementIsNull instead of returning null; call isNullFileId first if the id may be
	 * unset.
	 */
	public String getFileId() throws XlException {
		if (m_FileId == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "FileId");
		}
		return m_FileId;
	}

	public void setFileId(final String p_Value) {
		m_FileId = p_Value;
	}

	public void resetFileId() {
		m_FileId = null;
	}

	/*
	 * OrganisationCode
	 */

	public boolean isNullOrganisationCode() {
		return (m_OrganisationCode == null);
	}

	public String getOrganisationCode() throws XlException {
		if (m_OrganisationCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
		}
		return m_OrganisationCode;
	}

	public void setOrganisationCode(final String p_Value) {
		m_OrganisationCode = p_Value;
	}

	public void resetOrganisationCode() {
		m_OrganisationCode = null;
	}
}
