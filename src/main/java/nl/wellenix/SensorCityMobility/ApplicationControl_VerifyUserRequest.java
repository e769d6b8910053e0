/*
 * Builds a VerifyUser call that carries a user code and a password, sends it over an XlConnection
 * and turns the response into an ApplicationControl_VerifyUserReply. Callers fill both values
 * through the setters and then call send(). send() checks that a connection is present, asks it
 * for an XlRequest and posts this object to the fixed MobFx ApplicationControl path. pack writes
 * the VerifyUser element with both values as attributes. The values and the connection stay in the
 * object between sends, so one instance can be cleared with reset and sent again.
 */
package nl.wellenix.SensorCityMobility;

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

public class ApplicationControl_VerifyUserRequest implements IXlMessageRequest, Serializable {
	  // ********************************************************************
	  // Fields
	  // ********************************************************************

	  private String m_UserCode = null;
	  private String m_UserPassword = null;
	  /**
	   * Marked transient, so a deserialized copy has no connection, and send() throws
	   * NoConnectionAvailable until send(XlConnection) supplies one.
	   */
	  private transient XlConnection m_Connection;

	  // ********************************************************************
	  // Construction / Initialization
	  // ********************************************************************

	  public ApplicationControl_VerifyUserRequest(XlConnection p_Connection) {
	    super();

	    m_Connection = p_Connection;
	  }

	  // ********************************************************************
	  // Interface Methods
	  // ********************************************************************

	  public ApplicationControl_VerifyUserReply send() throws XlException {
	    XlRequest l_Request;
	    XmlPullParser l_Parser;

	    // Guards the no-argument path, which is only usable if the constructor or an earlier
	    // send(XlConnection) stored a connection.
	    if (m_Connection == null) {
	      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
	    }

	    l_Request = m_Connection.createRequest();

	    // The operation name VerifyUser is the same name pack uses for its element.
	    l_Parser = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "VerifyUser");

	    // The reply constructor reads the response from the parser straight away.
	    return new ApplicationControl_VerifyUserReply(l_Parser);
	  }

	  public ApplicationControl_VerifyUserReply send(XlConnection p_Connection) throws XlException {
	    // Replaces the stored connection for good, so later send() calls reuse it.
	    m_Connection = p_Connection;
	    return send();
	  }

	  /**
	   * Clears only the payload; the connection stays attached.
	   */
	  public void reset() {
	    m_UserCode = null;
	    m_UserPassword = null;
	  }

	  public void pack(XmlSerializer p_Output) throws XlException {
	    try {
	      p_Output.startTag("", "VerifyUser");

	      XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
	      XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);

	      p_Output.endTag("", "VerifyUser");
	    } catch (Exception p_Exception) {
	      // Any failure while writing, including serializer I/O errors, is wrapped as
	      // PackingFailed.
	      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
	    }
	  }

	  // ********************************************************************
	  // Accessors
	  // ********************************************************************

	  public boolean isNullUserCode() {
	    return (m_UserCode == null);
	  }

	  /**
	   * Throws ElementIsNull rather than returning null; call isNullUserCode first when the value
	   * may be unset.
	   */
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
}
