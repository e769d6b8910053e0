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
 * <p>Class supports the serialization of the {@link ApplicationControl_RegisterAnonymousUserRequest} message into an {@link XmlSerializer}.</p>
 */
public class ApplicationControl_RegisterAnonymousUserRequest implements IXlMessageRequest, Serializable {
	/**
	 * Null means not set. Each field is passed to packAttribute as is in pack.
	 */
	private String m_ApplicationCode;																																						// Request member holding the ApplicationCode.																											
	private String m_DeviceCode;																																								// Request member holding the DeviceCode.																											
	private String m_DeviceModelName;																																						// Request member holding the DeviceModelName.			
	private String m_DeviceName;																																								// Request member holding the DeviceName.																							
	/**
	 * Kept as plain text and written unchanged in pack like the other fields.
	 */
	private String m_DevicePushNotificationToken;																																// Request member holding the DevicePushNotificationToken.		
	/**
	 * Kept as the text form of a DeviceType; converted back only in getDeviceType.
	 */
	private String m_DeviceType;																																								// Request member holding the DeviceType.							
	private String m_UserAssociationToken;																																			// Request member holding the UserAssociationToken.							
	/**
	 * Transient, so it is lost on Java serialization. send() then throws NoConnectionAvailable
	 * until send(XlConnection) supplies a connection.
	 */
	private transient XlConnection m_Connection;																																// Reference to the interface that is used to communicate with the server.					

	/**
	 * <p>Constructor of the serializable request wrapper.</p>
	 */
	public ApplicationControl_RegisterAnonymousUserRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
		m_ApplicationCode = null;																																							// Force the element to its default state.														
		m_DeviceCode = null;																																									// Force the element to its default state.														
		m_DeviceModelName = null;																																							// Force the element to its default state.														
		m_DeviceName = null;																																									// Force the element to its default state.														
		m_DevicePushNotificationToken = null;																																	// Force the element to its default state.														
		m_DeviceType = null;																																									// Force the element to its default state.														
		m_UserAssociationToken = null;																																				// Force the element to its default state.														
	}

	/**
	 * <p>Post the request to the server for the current connection.</p>
	 * 
	 * @return Instance of the {@link ApplicationControl_RegisterAnonymousUserReply} returned by the server.
	 */
	public ApplicationControl_RegisterAnonymousUserReply send() throws XlException {
		XlRequest l_Request;																																											// Interface used to communicate with the server.											
		// Checked before a request is created, so a missing connection fails without contacting
		// the server.
		if (m_Connection == null)																																									// Validate if there is a connection for this request.									
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);																         // Report that no connection is available to handle this request.			
		l_Request = m_Connection.createRequest();																																	// Create a new interface to communicate with the server.								
		// The service path and the operation name "RegisterAnonymousUser" must match the root tag
		// written in pack. A malformed reply throws from the reply constructor.
		return(new ApplicationControl_RegisterAnonymousUserReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "RegisterAnonymousUser")));												// Post the message to the server.														
	}
	
	/**
	 * <p>Post the request to the server for a specific connection.</p>
	 * 
	 * @return Instance of the {@link ApplicationControl_RegisterAnonymousUserReply} returned by the server.
	 */
	public ApplicationControl_RegisterAnonymousUserReply send(XlConnection p_Connection) throws XlException {
		// The new connection replaces the stored one for good; later send() calls use it too.
		// Passing null leads to NoConnectionAvailable.
		m_Connection = p_Connection;																																							// Remember the connection to use.															
		return(send());																																												// Send the request using the new connection.										
	}
	
	/**
	 * <p>Reset the object to intial unpopulated state.</p>
	 */
	public void reset() {
		// Only the message fields are cleared; the connection is kept.
		m_ApplicationCode = null;																																							// Force the element to its default state.														
		m_DeviceCode = null;																																									// Force the element to its default state.														
		m_DeviceModelName = null;																																							// Force the element to its default state.														
		m_DeviceName = null;																																									// Force the element to its default state.														
		m_DevicePushNotificationToken = null;																																	// Force the element to its default state.														
		m_DeviceType = null;																																									// Force the element to its default state.														
		m_UserAssociationToken = null;																																				// Force the element to its default state.														
	}																

	/**
	 * <p>Method called to persist this object to a specific XML serialization at the given parent.</p>
	 * 
	 * @param p_Output - Instance of the {@link XmlSerializer} to which this object is to be written.
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			// Root tag in the empty namespace, named like the operation in send. The seven
			// children follow in the fixed order below.
			p_Output.startTag("", "RegisterAnonymousUser");																													// Generate the tag for this property.													
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);										  // Serialize the ApplicationCode property.												
			XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);															  // Serialize the DeviceCode property.														
			XlSerializationSupport.packAttribute(p_Output, "DeviceModelName", m_DeviceModelName);										  // Serialize the DeviceModelName property.												
			XlSerializationSupport.packAttribute(p_Output, "DeviceName", m_DeviceName);															  // Serialize the DeviceName property.													
			XlSerializationSupport.packAttribute(p_Output, "DevicePushNotificationToken", m_DevicePushNotificationToken);  // Serialize the DevicePushNotificationToken property.		
			XlSerializationSupport.packAttribute(p_Output, "DeviceType", m_DeviceType);																  // Serialize the DeviceType property.													
			XlSerializationSupport.packAttribute(p_Output, "UserAssociationToken", m_UserAssociationToken);							  // Serialize the UserAssociationToken property.								
			p_Output.endTag("", "RegisterAnonymousUser");																														// Complete the tag by generating a closing element.					
		} catch(Exception p_Exception) {
			// If this fails part way, the serializer may already hold the start tag and some
			// children.
			throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);																	// Report that packing of message failed.											
		}
	}																																											

	/**
	 * <p>Indicates whether the element ApplicationCode is null.</p>
	 * 
	 * @return True if the element ApplicationCode contains the null value; otherwise false.
	 */
	public boolean isNullApplicationCode() {
		return(m_ApplicationCode == null);																																				// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the ApplicationCode property.</p>
	 * 
	 * @return String value of the ApplicationCode property.
	 */
	public String getApplicationCode() throws XlException {
		if (m_ApplicationCode == null)																																				// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");															// Throw an exception when this is the case.										
		return(m_ApplicationCode);																																						// Return the value of ApplicationCode.												
	}
	
	/**
	 * <p>Sets the string value of the ApplicationCode property.</p>
	 * 
	 * @param p_Value - The new value for the ApplicationCode property.
	 */
	public void setApplicationCode(String p_Value) {
		// Passing null has the same effect as resetApplicationCode. The same holds for the other
		// String setters in this class.
		m_ApplicationCode = p_Value;																																					// Set the value of the ApplicationCode property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetApplicationCode() {
		m_ApplicationCode = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element DeviceCode is null.</p>
	 * 
	 * @return True if the element DeviceCode contains the null value; otherwise false.
	 */
	public boolean isNullDeviceCode() {
		return(m_DeviceCode == null);																																							// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the DeviceCode property.</p>
	 * 
	 * @return String value of the DeviceCode property.
	 */
	public String getDeviceCode() throws XlException {
		if (m_DeviceCode == null)																																							// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");																		// Throw an exception when this is the case.										
		return(m_DeviceCode);																																									// Return the value of DeviceCode.															
	}
	
	/**
	 * <p>Sets the string value of the DeviceCode property.</p>
	 * 
	 * @param p_Value - The new value for the DeviceCode property.
	 */
	public void setDeviceCode(String p_Value) {
		m_DeviceCode = p_Value;																																								// Set the value of the DeviceCode property.									
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetDeviceCode() {
		m_DeviceCode = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element DeviceModelName is null.</p>
	 * 
	 * @return True if the element DeviceModelName contains the null value; otherwise false.
	 */
	public boolean isNullDeviceModelName() {
		return(m_DeviceModelName == null);																																				// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the DeviceModelName property.</p>
	 * 
	 * @return String value of the DeviceModelName property.
	 */
	public String getDeviceModelName() throws XlException {
		if (m_DeviceModelName == null)																																				// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceModelName");															// Throw an exception when this is the case.										
		return(m_DeviceModelName);																																						// Return the value of DeviceModelName.												
	}
	
	/**
	 * <p>Sets the string value of the DeviceModelName property.</p>
	 * 
	 * @param p_Value - The new value for the DeviceModelName property.
	 */
	public void setDeviceModelName(String p_Value) {
		m_DeviceModelName = p_Value;																																					// Set the value of the DeviceModelName property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetDeviceModelName() {
		m_DeviceModelName = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element DeviceName is null.</p>
	 * 
	 * @return True if the element DeviceName contains the null value; otherwise false.
	 */
	public boolean isNullDeviceName() {
		return(m_DeviceName == null);																																							// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the DeviceName property.</p>
	 * 
	 * @return String value of the DeviceName property.
	 */
	public String getDeviceName() throws XlException {
		if (m_DeviceName == null)																																							// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceName");																		// Throw an exception when this is the case.										
		return(m_DeviceName);																																									// Return the value of DeviceName.															
	}
	
	/**
	 * <p>Sets the string value of the DeviceName property.</p>
	 * 
	 * @param p_Value - The new value for the DeviceName property.
	 */
	public void setDeviceName(String p_Value) {
		m_DeviceName = p_Value;																																								// Set the value of the DeviceName property.									
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetDeviceName() {
		m_DeviceName = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element DevicePushNotificationToken is null.</p>
	 * 
	 * @return True if the element DevicePushNotificationToken contains the null value; otherwise false.
	 */
	public boolean isNullDevicePushNotificationToken() {
		return(m_DevicePushNotificationToken == null);																																// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the DevicePushNotificationToken property.</p>
	 * 
	 * @return String value of the DevicePushNotificationToken property.
	 */
	public String getDevicePushNotificationToken() throws XlException {
		if (m_DevicePushNotificationToken == null)																																// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "DevicePushNotificationToken");												// Throw an exception when this is the case.										
		return(m_DevicePushNotificationToken);																																				// Return the value of DevicePushNotificationToken.												
	}
	
	/**
	 * <p>Sets the string value of the DevicePushNotificationToken property.</p>
	 * 
	 * @param p_Value - The new value for the DevicePushNotificationToken property.
	 */
	public void setDevicePushNotificationToken(String p_Value) {
		m_DevicePushNotificationToken = p_Value;																																			// Set the value of the DevicePushNotificationToken property.	
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetDevicePushNotificationToken() {
		m_DevicePushNotificationToken = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element DeviceType is null.</p>
	 * 
	 * @return True if the element DeviceType contains the null value; otherwise false.
	 */
	public boolean isNullDeviceType() {
		return(m_DeviceType == null);																																					// Indicate whether the element contains the null value.					
	}

	/**
	 * <p>Retrieves the {@link DeviceType} value of the DeviceType property.</p>
	 * 
	 * @return DeviceType value of the DeviceType property.
	 */
	public DeviceType getDeviceType() throws XlException {
		if (m_DeviceType == null)																																							// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceType");																		// Throw an exception when this is the case.										
		// Conversion runs on every read. An unknown stored text surfaces here as whatever
		// fromString does with it.
		return(nl.wellenix.TravelAlert.DeviceType.fromString(m_DeviceType));																													// Return the value of DeviceType.															
	}
	
	/**
	 * <p>Sets the {@link DeviceType} value of the DeviceType property.</p>
	 * 
	 * @param p_Value - The new value for the DeviceType property.
	 */
	public void setDeviceType(DeviceType p_Value) {
		// p_Value is dereferenced, so it must not be null; use resetDeviceType to clear. The
		// stored text is what getDeviceType later passes to fromString.
		m_DeviceType = p_Value.getValue().toString();																																	// Set the value of the DeviceType property.									
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetDeviceType() {
		m_DeviceType = null;																																									// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserAssociationToken is null.</p>
	 * 
	 * @return True if the element UserAssociationToken contains the null value; otherwise false.
	 */
	public boolean isNullUserAssociationToken() {
		return(m_UserAssociationToken == null);																																				// Indicate whether the element contains the null value.				
	}

	/**
	 * <p>Retrieves the String value of the UserAssociationToken property.</p>
	 * 
	 * @return String value of the UserAssociationToken property.
	 */
	public String getUserAssociationToken() throws XlException {
		if (m_UserAssociationToken == null)																																				// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserAssociationToken");															// Throw an exception when this is the case.										
		return(m_UserAssociationToken);																																						// Return the value of UserAssociationToken.												
	}
	
	/**
	 * <p>Sets the string value of the UserAssociationToken property.</p>
	 * 
	 * @param p_Value - The new value for the UserAssociationToken property.
	 */
	public void setUserAssociationToken(String p_Value) {
		m_UserAssociationToken = p_Value;																																					// Set the value of the UserAssociationToken property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserAssociationToken() {
		m_UserAssociationToken = null;																																							// Force the element to its default state.														
	}
}
