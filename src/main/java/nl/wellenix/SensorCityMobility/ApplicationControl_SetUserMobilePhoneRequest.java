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
 * Sets the given mobile phone on the user object specified
 */
public class ApplicationControl_SetUserMobilePhoneRequest implements IXlMessageRequest, Serializable {
	
	/* Data variables */
	private String m_UserCode = null;
	/**
	 * The Boolean property is kept as the text written by Boolean.toString, "true" or "false".
	 * null means unassigned.
	 */
	private String m_UserMobilePhoneHasDataBundle = null;
	private String m_UserMobilePhoneNumber = null;
	private String m_UserMobilePhoneOS = null;
	
	/* Data connection variable */
	private transient XlConnection m_Connection;
	
	/**
	 * The ApplicationControl_SetUserMobilePhoneRequest constructor
	 * @param p_Connection Reference to connection object that determines how the packet must be sent
	 */
	public ApplicationControl_SetUserMobilePhoneRequest(XlConnection p_Connection) {
		// m_Connection is transient, so a deserialized copy must be sent through
		// send(XlConnection).
		m_Connection = p_Connection;
	}
	
	/**
	 * Sends the packet in a single-threaded mode, returns the reply for the message
	 * @return Callback object representing the reply for this request
	 * @throws XlException Thrown when sending or unpacking fails
	 */
	public ApplicationControl_SetUserMobilePhoneReply send() throws XlException {
		// This is reached after a null constructor argument or after deserialization. The request
		// is not posted.
		if(m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();
		// The reply is unpacked as it is constructed, so an unreadable reply fails here with
		// UnpackingFailed.
		return new ApplicationControl_SetUserMobilePhoneReply( l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetUserMobilePhone") );
	}
	
	/**
	 * Sends the packet in a single-threaded mode with an explicit connection object, returns the reply for the message
	 * @param p_Connection Reference to an explicit connection object for this request (Overwrittes the connection object provided in the constructor )
	 * @return Callback object representing the reply for this request
	 */
	public ApplicationControl_SetUserMobilePhoneReply send(XlConnection p_Connection) throws XlException {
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
		m_UserMobilePhoneHasDataBundle = null;
		m_UserMobilePhoneNumber = null;
		m_UserMobilePhoneOS = null;
	}
	
	/* IXlMessageRequest Members */
	
	/**
	 * Packs the object into a data stream
	 * @param p_Output A serializer
	 * @throws XlException Thrown when packing fails
	 */
	public void pack(XmlSerializer p_Output) throws XlException {
		// Any failure, including one raised by the serializer, is rethrown as PackingFailed with
		// the cause attached.
		try {
			p_Output.startTag("", "SetUserMobilePhone");
			// These attribute names are what the service receives. Editing the strings changes the
			// message; renaming fields does not.
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneHasDataBundle", m_UserMobilePhoneHasDataBundle);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneNumber", m_UserMobilePhoneNumber);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneOS", m_UserMobilePhoneOS);
			p_Output.endTag("", "SetUserMobilePhone");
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
		// Getters throw instead of returning null. Test with isNullUserCode first when the value
		// may be unassigned.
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
		m_UserCode = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserCode property
	 */
	public void resetUserCode() {
		m_UserCode = null;
	}
	
	/**
	 * Determines if the UserMobilePhoneHasDataBundle property is unassigned
	 * @return true si UserMobilePhoneHasDataBundle is null; otherwise false
	 */
	public boolean isNullUserMobilePhoneHasDataBundle() {
		return m_UserMobilePhoneHasDataBundle == null;
	}
	
	/**
	 * Returns the value of the UserMobilePhoneHasDataBundle property
	 * @return Value of UserMobilePhoneHasDataBundle
	 */
	public Boolean getUserMobilePhoneHasDataBundle() throws XlException {
		if(m_UserMobilePhoneHasDataBundle == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneHasDataBundle");
		}
		// Only "true" in any letter case parses to true. The setter writes nothing else for a true
		// value, so the value round-trips.
		return new Boolean(m_UserMobilePhoneHasDataBundle);
	}
	
	/**
	 * Assigns a value to the UserMobilePhoneHasDataBundle property
	 * @param p_Value UserMobilePhoneHasDataBundle
	 */
	public void setUserMobilePhoneHasDataBundle(Boolean p_Value) {
		// A null argument throws NullPointerException instead of clearing. Use
		// resetUserMobilePhoneHasDataBundle.
		m_UserMobilePhoneHasDataBundle = p_Value.toString();
	}
	
	/**
	 * Resets (removes) the assigned value of the UserMobilePhoneHasDataBundle property
	 */
	public void resetUserMobilePhoneHasDataBundle() {
		m_UserMobilePhoneHasDataBundle = null;
	}
	
	/**
	 * Determines if the UserMobilePhoneNumber property is unassigned
	 * @return true si UserMobilePhoneNumber is null; otherwise false
	 */
	public boolean isNullUserMobilePhoneNumber() {
		return m_UserMobilePhoneNumber == null;
	}
	
	/**
	 * Returns the value of the UserMobilePhoneNumber property
	 * @return Value of UserMobilePhoneNumber
	 */
	public String getUserMobilePhoneNumber() throws XlException {
		if(m_UserMobilePhoneNumber == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneNumber");
		}
		return m_UserMobilePhoneNumber;
	}
	
	/**
	 * Assigns a value to the UserMobilePhoneNumber property
	 * @param p_Value UserMobilePhoneNumber
	 */
	public void setUserMobilePhoneNumber(String p_Value) {
		// A null argument is accepted and leaves the property unassigned.
		m_UserMobilePhoneNumber = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserMobilePhoneNumber property
	 */
	public void resetUserMobilePhoneNumber() {
		m_UserMobilePhoneNumber = null;
	}
	
	/**
	 * Determines if the UserMobilePhoneOS property is unassigned
	 * @return true si UserMobilePhoneOS is null; otherwise false
	 */
	public boolean isNullUserMobilePhoneOS() {
		return m_UserMobilePhoneOS == null;
	}
	
	/**
	 * Returns the value of the UserMobilePhoneOS property
	 * @return Value of UserMobilePhoneOS
	 */
	public String getUserMobilePhoneOS() throws XlException {
		if(m_UserMobilePhoneOS == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserMobilePhoneOS");
		}
		return m_UserMobilePhoneOS;
	}
	
	/**
	 * Assigns a value to the UserMobilePhoneOS property
	 * @param p_Value UserMobilePhoneOS
	 */
	public void setUserMobilePhoneOS(String p_Value) {
		// A null argument is accepted and leaves the property unassigned.
		m_UserMobilePhoneOS = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserMobilePhoneOS property
	 */
	public void resetUserMobilePhoneOS() {
		m_UserMobilePhoneOS = null;
	}
	
}
