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
 * This service call will save the primary user properties.
 */
public class ApplicationControl_SetPrimaryUserPropertiesRequest implements IXlMessageRequest, Serializable {
	
	/* Data variables */
	private String m_UserAssenKnowledgeScore = null;
	private String m_UserCarHas12VoltConnector = null;
	private String m_UserCode = null;
	private String m_UserDistanceHomeToWork = null;
	private String m_UserHomeToWorkTravelMode = null;
	private String m_UserMobilePhoneHasDataBundle = null;
	private String m_UserMobilePhoneNumber = null;
	private String m_UserMobilePhoneOS = null;
	private String m_UserTravelsToAssen = null;
	
	/* Data connection variable */
	private transient XlConnection m_Connection;
	
	/**
	 * The ApplicationControl_SetPrimaryUserPropertiesRequest constructor
	 * @param p_Connection Reference to connection object that determines how the packet must be sent
	 */
	public ApplicationControl_SetPrimaryUserPropertiesRequest(XlConnection p_Connection) {
		// m_Connection is transient, so a deserialized copy holds null here. send() then fails
		// until send(XlConnection) supplies a connection.
		m_Connection = p_Connection;
	}
	
	/**
	 * Sends the packet in a single-threaded mode, returns the reply for the message
	 * @return Callback object representing the reply for this request
	 * @throws XlException Thrown when sending or unpacking fails
	 */
	public ApplicationControl_SetPrimaryUserPropertiesReply send() throws XlException {
		// This is reached when the constructor got null or the object was deserialized. Nothing is
		// posted in that case.
		if(m_Connection == null) {
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
		}
		XlRequest l_Request = m_Connection.createRequest();
		// The reply is unpacked as it is constructed, so a reply that cannot be read fails here
		// with UnpackingFailed.
		return new ApplicationControl_SetPrimaryUserPropertiesReply( l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "SetPrimaryUserProperties") );
	}
	
	/**
	 * Sends the packet in a single-threaded mode with an explicit connection object, returns the reply for the message
	 * @param p_Connection Reference to an explicit connection object for this request (Overwrittes the connection object provided in the constructor )
	 * @return Callback object representing the reply for this request
	 */
	public ApplicationControl_SetPrimaryUserPropertiesReply send(XlConnection p_Connection) throws XlException {
		// The new connection is kept, so later calls to send() reuse it. Passing null makes this
		// call throw NoConnectionAvailable.
		m_Connection = p_Connection;
		return send();
	}
	
	/**
	 * Clears all data (properties) of the object
	 */
	public void reset() {
		// Every data field must be cleared here and written in pack. A field missing from pack is
		// never sent.
		m_UserAssenKnowledgeScore = null;
		m_UserCarHas12VoltConnector = null;
		m_UserCode = null;
		m_UserDistanceHomeToWork = null;
		m_UserHomeToWorkTravelMode = null;
		m_UserMobilePhoneHasDataBundle = null;
		m_UserMobilePhoneNumber = null;
		m_UserMobilePhoneOS = null;
		m_UserTravelsToAssen = null;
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
			p_Output.startTag("", "SetPrimaryUserProperties");
			// These strings are the attribute names the service receives. Renaming a Java field
			// does not change them; editing a string does.
			XlSerializationSupport.packAttribute(p_Output, "UserAssenKnowledgeScore", m_UserAssenKnowledgeScore);
			XlSerializationSupport.packAttribute(p_Output, "UserCarHas12VoltConnector", m_UserCarHas12VoltConnector);
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
			XlSerializationSupport.packAttribute(p_Output, "UserDistanceHomeToWork", m_UserDistanceHomeToWork);
			XlSerializationSupport.packAttribute(p_Output, "UserHomeToWorkTravelMode", m_UserHomeToWorkTravelMode);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneHasDataBundle", m_UserMobilePhoneHasDataBundle);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneNumber", m_UserMobilePhoneNumber);
			XlSerializationSupport.packAttribute(p_Output, "UserMobilePhoneOS", m_UserMobilePhoneOS);
			XlSerializationSupport.packAttribute(p_Output, "UserTravelsToAssen", m_UserTravelsToAssen);
			p_Output.endTag("", "SetPrimaryUserProperties");
		} catch(Exception p_Exception) {
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
		}
	}
	
	/**
	 * Determines if the UserAssenKnowledgeScore property is unassigned
	 * @return true si UserAssenKnowledgeScore is null; otherwise false
	 */
	public boolean isNullUserAssenKnowledgeScore() {
		return m_UserAssenKnowledgeScore == null;
	}
	
	/**
	 * Returns the value of the UserAssenKnowledgeScore property
	 * @return Value of UserAssenKnowledgeScore
	 */
	public Double getUserAssenKnowledgeScore() throws XlException {
		// Getters throw instead of returning null. Check isNullUserAssenKnowledgeScore first when
		// the value may be unassigned.
		if(m_UserAssenKnowledgeScore == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAssenKnowledgeScore");
		}
		// This parses the text stored by the setter. Double.toString round-trips: 12.5 is kept as
		// "12.5" and 12345678.0 as "1.2345678E7", and both read back to the same value.
		return new Double(m_UserAssenKnowledgeScore);
	}
	
	/**
	 * Assigns a value to the UserAssenKnowledgeScore property
	 * @param p_Value UserAssenKnowledgeScore
	 */
	public void setUserAssenKnowledgeScore(Double p_Value) {
		// A null argument throws NullPointerException here instead of clearing. Use
		// resetUserAssenKnowledgeScore to clear.
		m_UserAssenKnowledgeScore = p_Value.toString();
	}
	
	/**
	 * Resets (removes) the assigned value of the UserAssenKnowledgeScore property
	 */
	public void resetUserAssenKnowledgeScore() {
		m_UserAssenKnowledgeScore = null;
	}
	
	/**
	 * Determines if the UserCarHas12VoltConnector property is unassigned
	 * @return true si UserCarHas12VoltConnector is null; otherwise false
	 */
	public boolean isNullUserCarHas12VoltConnector() {
		return m_UserCarHas12VoltConnector == null;
	}
	
	/**
	 * Returns the value of the UserCarHas12VoltConnector property
	 * @return Value of UserCarHas12VoltConnector
	 */
	public Boolean getUserCarHas12VoltConnector() throws XlException {
		if(m_UserCarHas12VoltConnector == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCarHas12VoltConnector");
		}
		// new Boolean(String) gives true only for "true" in any letter case. The setter stores
		// "true" or "false", so the value round-trips.
		return new Boolean(m_UserCarHas12VoltConnector);
	}
	
	/**
	 * Assigns a value to the UserCarHas12VoltConnector property
	 * @param p_Value UserCarHas12VoltConnector
	 */
	public void setUserCarHas12VoltConnector(Boolean p_Value) {
		// A null argument throws NullPointerException. Use resetUserCarHas12VoltConnector to
		// clear.
		m_UserCarHas12VoltConnector = p_Value.toString();
	}
	
	/**
	 * Resets (removes) the assigned value of the UserCarHas12VoltConnector property
	 */
	public void resetUserCarHas12VoltConnector() {
		m_UserCarHas12VoltConnector = null;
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
		// Unlike the Double and Boolean setters, this accepts null, which leaves the property
		// unassigned just as resetUserCode does.
		m_UserCode = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserCode property
	 */
	public void resetUserCode() {
		m_UserCode = null;
	}
	
	/**
	 * Determines if the UserDistanceHomeToWork property is unassigned
	 * @return true si UserDistanceHomeToWork is null; otherwise false
	 */
	public boolean isNullUserDistanceHomeToWork() {
		return m_UserDistanceHomeToWork == null;
	}
	
	/**
	 * Returns the value of the UserDistanceHomeToWork property
	 * @return Value of UserDistanceHomeToWork
	 */
	public Double getUserDistanceHomeToWork() throws XlException {
		if(m_UserDistanceHomeToWork == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserDistanceHomeToWork");
		}
		// The stored text comes from Double.toString in the setter, so parsing gives back the
		// value that was set.
		return new Double(m_UserDistanceHomeToWork);
	}
	
	/**
	 * Assigns a value to the UserDistanceHomeToWork property
	 * @param p_Value UserDistanceHomeToWork
	 */
	public void setUserDistanceHomeToWork(Double p_Value) {
		// A null argument throws NullPointerException. Use resetUserDistanceHomeToWork to clear.
		m_UserDistanceHomeToWork = p_Value.toString();
	}
	
	/**
	 * Resets (removes) the assigned value of the UserDistanceHomeToWork property
	 */
	public void resetUserDistanceHomeToWork() {
		m_UserDistanceHomeToWork = null;
	}
	
	/**
	 * Determines if the UserHomeToWorkTravelMode property is unassigned
	 * @return true si UserHomeToWorkTravelMode is null; otherwise false
	 */
	public boolean isNullUserHomeToWorkTravelMode() {
		return m_UserHomeToWorkTravelMode == null;
	}
	
	/**
	 * Returns the value of the UserHomeToWorkTravelMode property
	 * @return Value of UserHomeToWorkTravelMode
	 */
	public String getUserHomeToWorkTravelMode() throws XlException {
		if(m_UserHomeToWorkTravelMode == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserHomeToWorkTravelMode");
		}
		return m_UserHomeToWorkTravelMode;
	}
	
	/**
	 * Assigns a value to the UserHomeToWorkTravelMode property
	 * @param p_Value UserHomeToWorkTravelMode
	 */
	public void setUserHomeToWorkTravelMode(String p_Value) {
		// A null argument is accepted and makes the property unassigned.
		m_UserHomeToWorkTravelMode = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserHomeToWorkTravelMode property
	 */
	public void resetUserHomeToWorkTravelMode() {
		m_UserHomeToWorkTravelMode = null;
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
		// value.
		return new Boolean(m_UserMobilePhoneHasDataBundle);
	}
	
	/**
	 * Assigns a value to the UserMobilePhoneHasDataBundle property
	 * @param p_Value UserMobilePhoneHasDataBundle
	 */
	public void setUserMobilePhoneHasDataBundle(Boolean p_Value) {
		// A null argument throws NullPointerException. Use resetUserMobilePhoneHasDataBundle to
		// clear.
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
		// A null argument is accepted and makes the property unassigned.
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
		m_UserMobilePhoneOS = p_Value;
	}
	
	/**
	 * Resets (removes) the assigned value of the UserMobilePhoneOS property
	 */
	public void resetUserMobilePhoneOS() {
		m_UserMobilePhoneOS = null;
	}
	
	/**
	 * Determines if the UserTravelsToAssen property is unassigned
	 * @return true si UserTravelsToAssen is null; otherwise false
	 */
	public boolean isNullUserTravelsToAssen() {
		return m_UserTravelsToAssen == null;
	}
	
	/**
	 * Returns the value of the UserTravelsToAssen property
	 * @return Value of UserTravelsToAssen
	 */
	public Boolean getUserTravelsToAssen() throws XlException {
		if(m_UserTravelsToAssen == null) {
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserTravelsToAssen");
		}
		// Only "true" in any letter case parses to true. The setter writes nothing else for a true
		// value.
		return new Boolean(m_UserTravelsToAssen);
	}
	
	/**
	 * Assigns a value to the UserTravelsToAssen property
	 * @param p_Value UserTravelsToAssen
	 */
	public void setUserTravelsToAssen(Boolean p_Value) {
		// A null argument throws NullPointerException. Use resetUserTravelsToAssen to clear.
		m_UserTravelsToAssen = p_Value.toString();
	}
	
	/**
	 * Resets (removes) the assigned value of the UserTravelsToAssen property
	 */
	public void resetUserTravelsToAssen() {
		m_UserTravelsToAssen = null;
	}
	
}
