/*
 * Builds and sends a LoadLocationMap service request. Callers set up to four string codes; send()
 * then uses the stored XlConnection to create an XlRequest and posts this object to the
 * LocationMessageControl service path, and the parser it returns goes straight into a new
 * LocationMessageControl_LoadLocationMapReply. pack writes the four fields inside a single
 * LoadLocationMap element. The connection is transient, so a deserialized request needs
 * send(XlConnection) before it can be sent.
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

@SuppressWarnings("unused")
public class LocationMessageControl_LoadLocationMapRequest implements IXlMessageRequest,Serializable {
	private String 	m_ApplicationCode=null;
	private String 	m_DeviceCode=null;
	private String 	m_LocationMapCode=null;
	private String 	m_OrganisationCode=null;
	/**
	 * Not serialized; after deserialization it is null until send(XlConnection) supplies one.
	 */
	transient private XlConnection m_Connection;
	
	public LocationMessageControl_LoadLocationMapRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
	}
		
	public LocationMessageControl_LoadLocationMapReply send() throws XlException {
		// Checked first so a missing connection reports NoConnectionAvailable rather than failing
		// at createRequest.
		if (m_Connection==null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();
		// The reply parses inside its constructor, so a malformed response throws here and no
		// partial reply is returned.
		LocationMessageControl_LoadLocationMapReply l_Reply = new LocationMessageControl_LoadLocationMapReply(l_Request.postServiceRequest(this,"/ErpFx/LocationMessageControlMgr/ErpFx.Location.Generic.LocationMessageControl", "LoadLocationMap"));
		return l_Reply;
	}

	public LocationMessageControl_LoadLocationMapReply send(XlConnection p_Connection) throws XlException {
		// The connection is kept, so later calls to send() reuse it.
		m_Connection = p_Connection;
		return send();
	}
	/**
	 * Clears only the four codes; the connection stays in place.
	 */
	public void reset()
	{ 		m_ApplicationCode = null;
		m_DeviceCode = null;
		m_LocationMapCode = null;
		m_OrganisationCode = null;
	}


	@Override
	public void pack(XmlSerializer p_Output) throws XlException {
		try
		{
		
			p_Output.startTag("", "LoadLocationMap");
			// Fields are written in a fixed order inside the one element, and null fields are
			// passed to packAttribute unchanged.
			XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",  m_ApplicationCode);
			XlSerializationSupport.packAttribute(p_Output,"DeviceCode",  m_DeviceCode);
			XlSerializationSupport.packAttribute(p_Output,"LocationMapCode",  m_LocationMapCode);
			XlSerializationSupport.packAttribute(p_Output,"OrganisationCode",  m_OrganisationCode);
			p_Output.endTag("", "LoadLocationMap");
		}
		catch (Exception p_Exception)
		{
			// Any failure while writing surfaces as an XlException marked PackingFailed.
			throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		}
	}
	public boolean isNullApplicationCode() {
		return (m_ApplicationCode == null);
	}

	/**
	 * Throws ElementIsNull naming the field when it is unset; isNullApplicationCode tests this
	 * without throwing.
	 */
	public String getApplicationCode() throws XlException {
		if (m_ApplicationCode==null)
			throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
		return m_ApplicationCode;
	}

	public void setApplicationCode(String p_Value) {
		m_ApplicationCode=p_Value;
	}

	public void resetApplicationCode() {
		m_ApplicationCode=null;
	}

	public boolean isNullDeviceCode() {
		return (m_DeviceCode == null);
	}

	public String getDeviceCode() throws XlException {
		if (m_DeviceCode==null)
			throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
		return m_DeviceCode;
	}

	public void setDeviceCode(String p_Value) {
		m_DeviceCode=p_Value;
	}

	public void resetDeviceCode() {
		m_DeviceCode=null;
	}

	public boolean isNullLocationMapCode() {
		return (m_LocationMapCode == null);
	}

	public String getLocationMapCode() throws XlException {
		if (m_LocationMapCode==null)
			throw new XlException(XlGenericExceptions.ElementIsNull,"LocationMapCode");
		return m_LocationMapCode;
	}

	public void setLocationMapCode(String p_Value) {
		m_LocationMapCode=p_Value;
	}

	public void resetLocationMapCode() {
		m_LocationMapCode=null;
	}

	public boolean isNullOrganisationCode() {
		return (m_OrganisationCode == null);
	}

	public String getOrganisationCode() throws XlException {
		if (m_OrganisationCode==null)
			throw new XlException(XlGenericExceptions.ElementIsNull,"OrganisationCode");
		return m_OrganisationCode;
	}

	public void setOrganisationCode(String p_Value) {
		m_OrganisationCode=p_Value;
	}

	public void resetOrganisationCode() {
		m_OrganisationCode=null;
	}

	}
