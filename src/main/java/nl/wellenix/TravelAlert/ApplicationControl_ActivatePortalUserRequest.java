/*
 * Builds and sends an ActivatePortalUser call with an application code, a user code, a password
 * and a password mode, and returns the parsed ActivatePortalUserReply. Callers set the fields,
 * then call send(). send() needs a connection, takes an XlRequest from it and posts this object to
 * the fixed AppFx ApplicationControl path under the operation name the pack element also uses.
 * Every field is stored as a String, including the password mode, which is kept as the decimal
 * text of the UserPasswordMode value and converted back on reading. reset clears all four fields
 * but keeps the connection, so the object can be reused.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ApplicationControl_ActivatePortalUserRequest implements IXlMessageRequest, Serializable {
	  // ********************************************************************
	  // Fields
	  // ********************************************************************

	  private String m_ApplicationCode = null;
	  private String m_UserCode = null;
	  private String m_UserPassword = null;
	  private String m_UserPasswordMode = null;
	  /**
	   * Transient: after deserialization this is null and send() throws until a connection is
	   * passed in.
	   */
	  private transient XlConnection m_Connection;

	  // ********************************************************************
	  // Construction / Initialization
	  // ********************************************************************

	  public ApplicationControl_ActivatePortalUserRequest(XlConnection p_Connection) {
	    super();

	    m_Connection = p_Connection;
	  }

	  // ********************************************************************
	  // Interface Methods
	  // ********************************************************************

	  public ApplicationControl_ActivatePortalUserReply send() throws XlException {
	    XlRequest l_Request;
	    XmlPullParser l_Parser;

	    // Without a stored connection, nothing is posted and NoConnectionAvailable is thrown.
	    if (m_Connection == null) {
	      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
	    }

	    l_Request = m_Connection.createRequest();

	    // The operation name ActivatePortalUser matches the element name written by pack.
	    l_Parser = l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ActivatePortalUser");

	    // The reply reads the response from the parser inside its constructor.
	    ApplicationControl_ActivatePortalUserReply l_Reply = new ApplicationControl_ActivatePortalUserReply(l_Parser);

	    return l_Reply;
	  }

	  public ApplicationControl_ActivatePortalUserReply send(XlConnection p_Connection) throws XlException {
	    // The new connection stays stored for any later send().
	    m_Connection = p_Connection;
	    return send();
	  }

	  public void reset() {
	    m_ApplicationCode = null;
	    m_UserCode = null;
	    m_UserPassword = null;
	    m_UserPasswordMode = null;
	  }

	  /**
	   * Writes the four values as attributes of one ActivatePortalUser element, in a fixed order:
	   * application code, user code, password, password mode.
	   */
	  public void pack(XmlSerializer p_Output) throws XlException {
	    try {
	      p_Output.startTag("", "ActivatePortalUser");

	      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
	      XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
	      XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);
	      XlSerializationSupport.packAttribute(p_Output, "UserPasswordMode", m_UserPasswordMode);

	      p_Output.endTag("", "ActivatePortalUser");
	    } catch (Exception p_Exception) {
	      // Any exception while writing becomes PackingFailed.
	      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
	    }
	  }

	  // ********************************************************************
	  // Accessors
	  // ********************************************************************

	  public boolean isNullApplicationCode() {
	    return (m_ApplicationCode == null);
	  }

	  public String getApplicationCode() throws XlException {
	    if (m_ApplicationCode == null) {
	      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
	    }
	    return m_ApplicationCode;
	  }

	  public void setApplicationCode(String p_Value) {
	    m_ApplicationCode = p_Value;
	  }

	  public void resetApplicationCode() {
	    m_ApplicationCode = null;
	  }

	  public boolean isNullUserCode() {
	    return (m_UserCode == null);
	  }

	  public String getUserCode() throws XlException {
	    if (m_UserCode == null) {
	      throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
	    }
	    return m_UserCode;
	  }

	  public void setUserCode(String p_Value) {
	    m_UserCode = p_Value;
	  }

	  public void resetUserCode() {
	    m_UserCode = null;
	  }

	  public boolean isNullUserPassword() {
	    return (m_UserPassword == null);
	  }

	  public String getUserPassword() throws XlException {
	    if (m_UserPassword == null) {
	      throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");
	    }
	    return m_UserPassword;
	  }

	  public void setUserPassword(String p_Value) {
	    m_UserPassword = p_Value;
	  }

	  public void resetUserPassword() {
	    m_UserPassword = null;
	  }

	  public boolean isNullUserPasswordMode() {
	    return (m_UserPasswordMode == null);
	  }

	  /**
	   * Converts the stored text back through UserPasswordMode.fromString, so the result depends
	   * on the text matching a constant's value.
	   */
	  public UserPasswordMode getUserPasswordMode() throws XlException {
	    if (m_UserPasswordMode == null) {
	      throw new XlException(XlGenericExceptions.ElementIsNull, "UserPasswordMode");
	    }
	    return UserPasswordMode.fromString(m_UserPasswordMode);
	  }

	  public void setUserPasswordMode(UserPasswordMode p_Value) {
	    // Stores the code's decimal text, the same form pack sends. A null argument throws
	    // NullPointerException, so use resetUserPasswordMode to clear the field.
	    m_UserPasswordMode = p_Value.getValue().toString();
	  }

	  public void resetUserPasswordMode() {
	    m_UserPasswordMode = null;
	  }
}
