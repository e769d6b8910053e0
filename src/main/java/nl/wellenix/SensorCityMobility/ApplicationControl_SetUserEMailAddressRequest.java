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

/**
 * 
 * Sets the given e-mail address on the user object specified
 */
public class ApplicationControl_SetUserEMailAddressRequest implements IXlMessageRequest, Serializable {
	
	/* Data variables */
	private String m_UserCode = null;
	/**
	 * Both properties are stored as given, with no conversion. null means unassigned, and the
	 * getters then throw ElementIsNull.
	 */
	private String m_UserEMailAddress = null;
	
	/* Data connection variable */
	private transient XlConnection m_Connection;
	
	/**
	 * The ApplicationControl_SetUserEMailAddressRequest constructor
	 * @param p_Connection Reference to connection object that determines how the packet must be sent
	 */
	public ApplicationControl_SetUserEMailAddressRequest(XlConnection p_Connection) {
		// m_Connection is transient, so a deserialized copy has no connection. Only
		// send(XlConnection) can post it then.
		m_Connection = p_Connection;
	}
	
	/**
	 * Sends the packet in a single-threaded mode, returns the reply for the message
	 * @return Callback object representing the reply for this request
	 * @throws XlException Thrown when sending or unpacking fails
	 */
	public ApplicationControl_SetUserEMailAddressReply send() throws XlException {
		// This is reached after a null constructor argument or after deserialization. The request
		// is not posted.
		if(m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();
		// The reply is unpacked as it is constructed, so an unreadable reply fails here with
		// UnpackingFailed.
		return new ApplicationControl_SetUserEMailAddressReply( l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUserEMailAddress") );
	}
	
	/**
	 * Sends the packet in a single-threaded mode with an explicit connection object, returns the reply for the message
	 * @param p_Connection Reference to an explicit connection object for this request (Overwrittes the connection object provided in the constructor )
	 * @return Callback object representing the reply for this request
	 */
	public ApplicationControl_SetUserEMailAddressReply send(XlConnection p_Connection) throws XlException {
		// The connection replaces the stored one for all later sends. Passing null makes this call
		// throw NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
	}
	
	/**
	 * Clears all data (properties) of the object
	 */
	public void reset() {
		// Every data field must be cleared here and also written in pack, or it is never sent.
		m_UserCode = null;
		m_UserEMailAddress = null;
	}
	
	/* IXlMessageRequest Members */
	
	/**
	 * Packs the object into a data stream
	 * @param p_Output A serializer
	 * @throws XlException Thrown when packing fails
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			p_Output.startTag("", "SetUserEMailAddress");
			// These attribute names are what the service receives. Editing the strings changes the
			// message; renaming fields does not.
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
			XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress);
			p_Output.endTag("", "SetUserEMailAddress");
		} catch(Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}
	
	/**
	 * Determines if the UserCode property is unassigned
	 * @return true si UserCode is null; otherwise false
	 */
	public boolean isNullUserCode() {
		return m_UserCode == null;
	}
	
	/**
	 * Returns the value of the UserCode property
	 * @return Value of UserCode
	 */
	public String getUserCode() throws XlException {
		// The getter throws instead of returning null. Use isNullUserCode to test first.
		if(m_UserCode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
		}
		return m_UserCode;
	}
	
	/**
	 * Assigns a value to the UserCode property
	 * @param p_Value UserCode
	 */
	public void setUserCode(String p_Value) {
		// A null argument is accepted and leaves the property unassigned.
		m_UserCode = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserCode property
	 */
	public void resetUserCode() {
		m_UserCode = null;
	}
	
	/**
	 * Determines if the UserEMailAddress property is unassigned
	 * @return true si UserEMailAddress is null; otherwise false
	 */
	public boolean isNullUserEMailAddress() {
		return m_UserEMailAddress == null;
	}
	
	/**
	 * Returns the value of the UserEMailAddress property
	 * @return Value of UserEMailAddress
	 */
	public String getUserEMailAddress() throws XlException {
		if(m_UserEMailAddress == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");
		}
		return m_UserEMailAddress;
	}
	
	/**
	 * Assigns a value to the UserEMailAddress property
	 * @param p_Value UserEMailAddress
	 */
	public void setUserEMailAddress(String p_Value) {
		// A null argument is accepted and leaves the property unassigned.
		m_UserEMailAddress = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserEMailAddress property
	 */
	public void resetUserEMailAddress() {
		m_UserEMailAddress = null;
	}
	
}
