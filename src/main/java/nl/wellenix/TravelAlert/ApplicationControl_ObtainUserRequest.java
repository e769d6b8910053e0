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
 * <p>Class supports the serialization of the {@link ApplicationControl_ObtainUserRequest} message into an {@link XmlSerializer}.</p>
 */
public class ApplicationControl_ObtainUserRequest implements IXlMessageRequest, Serializable {
	/**
	 * Null means not set. The value is handed to packAttribute as is in pack.
	 */
	private String m_ApplicationCode;																																						// Request member holding the ApplicationCode.																											
	private String m_UserCode;																																									// Request member holding the UserCode.																											
	/**
	 * Transient, so it is not carried through Java serialization. After deserialization it is
	 * null, and send() throws NoConnectionAvailable until send(XlConnection) supplies one.
	 */
	private transient XlConnection m_Connection;																																// Reference to the interface that is used to communicate with the server.					

	/**
	 * <p>Constructor of the serializable request wrapper.</p>
	 */
	public ApplicationControl_ObtainUserRequest(XlConnection p_Connection) {
		m_Connection = p_Connection;
		m_ApplicationCode = null;																																							// Force the element to its default state.														
		m_UserCode = null;																																										// Force the element to its default state.														
	}

	/**
	 * <p>Post the request to the server for the current connection.</p>
	 * 
	 * @return Instance of the {@link ApplicationControl_ObtainUserReply} returned by the server.
	 */
	public ApplicationControl_ObtainUserReply send() throws XlException {
		XlRequest l_Request;																																											// Interface used to communicate with the server.											
		// Checked before any request is created, so a missing connection fails without contacting
		// the server.
		if (m_Connection == null)																																									// Validate if there is a connection for this request.									
			throw new XlException(XlMessagingExceptions.NoConnectionAvailable);																         // Report that no connection is available to handle this request.			
		l_Request = m_Connection.createRequest();																																	// Create a new interface to communicate with the server.								
		// The service path and the operation name "ObtainUser" must match the root tag written in
		// pack. The reply is parsed from the parser returned by postServiceRequest, and a
		// malformed reply throws from the reply constructor.
		return(new ApplicationControl_ObtainUserReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ObtainUser")));												// Post the message to the server.														
	}
	
	/**
	 * <p>Post the request to the server for a specific connection.</p>
	 * 
	 * @return Instance of the {@link ApplicationControl_ObtainUserReply} returned by the server.
	 */
	public ApplicationControl_ObtainUserReply send(XlConnection p_Connection) throws XlException {
		// The new connection replaces the stored one for good; later calls to send() use it too.
		// Passing null leads to NoConnectionAvailable.
		m_Connection = p_Connection;																																							// Remember the connection to use.															
		return(send());																																												// Send the request using the new connection.										
	}
	
	/**
	 * <p>Reset the object to intial unpopulated state.</p>
	 */
	public void reset() {
		// Only the message fields are cleared; the connection is kept, so the object can be
		// refilled and sent again.
		m_ApplicationCode = null;																																							// Force the element to its default state.														
		m_UserCode = null;																																										// Force the element to its default state.														
	}																

	/**
	 * <p>Method called to persist this object to a specific XML serialization at the given parent.</p>
	 * 
	 * @param p_Output - Instance of the {@link XmlSerializer} to which this object is to be written.
	 */
	@Override
	public void pack(XmlSerializer p_Output) throws XlException {
		try {
			// Root tag in the empty namespace, named like the operation passed in send. Children
			// are written in a fixed order: ApplicationCode, then UserCode.
			p_Output.startTag("", "ObtainUser");																																		// Generate the tag for this property.													
			XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);										  // Serialize the ApplicationCode property.												
			XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);																	  // Serialize the UserCode property.														
			p_Output.endTag("", "ObtainUser");																																	  // Complete the tag by generating a closing element.						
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
		m_ApplicationCode = p_Value;																																					// Set the value of the ApplicationCode property.							
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetApplicationCode() {
		m_ApplicationCode = null;																																							// Force the element to its default state.														
	}

	/**
	 * <p>Indicates whether the element UserCode is null.</p>
	 * 
	 * @return True if the element UserCode contains the null value; otherwise false.
	 */
	public boolean isNullUserCode() {
		return(m_UserCode == null);																																								// Indicate whether the element contains the null value.					
	}

	/**
	 * <p>Retrieves the String value of the UserCode property.</p>
	 * 
	 * @return String value of the UserCode property.
	 */
	public String getUserCode() throws XlException {
		if (m_UserCode == null)																																									// Validate if the member holding the value is not 'NULL'.						
			throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");																		// Throw an exception when this is the case.										
		return(m_UserCode);																																											// Return the value of UserCode.															
	}
	
	/**
	 * <p>Sets the string value of the UserCode property.</p>
	 * 
	 * @param p_Value - The new value for the UserCode property.
	 */
	public void setUserCode(String p_Value) {
		m_UserCode = p_Value;																																									// Set the value of the UserCode property.										
	}

	/**
	 * <p>Resets the property to the unspecified state.</p>
	 */
	public void resetUserCode() {
		m_UserCode = null;																																										// Force the element to its default state.														
	}
}
