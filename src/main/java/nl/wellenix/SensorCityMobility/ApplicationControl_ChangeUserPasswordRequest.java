/*
 * Builds and posts a password-change request. The caller fills three optional string fields, then
 * send() asks the connection for an XlRequest and posts this object under the operation name
 * ChangeUserPassword. The returned parser is read at once into an
 * ApplicationControl_ChangeUserPasswordReply. pack writes each field under its own name inside one
 * ChangeUserPassword element.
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

public class ApplicationControl_ChangeUserPasswordRequest implements IXlMessageRequest, Serializable
{
  /**
   * Marked transient, so the connection is not serialised with the request. After deserialisation
   * it is null, and send() fails until send(XlConnection) supplies one.
   */
  private transient XlConnection m_Connection;

  private String m_NewUserPassword = null;
  private String m_UserCode = null;
  private String m_UserPassword = null;

  /**
   *  CONSTRUCTORS
   */
  public ApplicationControl_ChangeUserPasswordRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

  /**
   *  METHODS
   */
  public ApplicationControl_ChangeUserPasswordReply send()
    throws XlException
  {
    // Fails with NoConnectionAvailable rather than a NullPointerException when no connection was
    // ever given.
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();

    // The reply constructor unpacks this parser straight away, so unpacking errors surface from
    // send() itself.
    XmlPullParser l_Reply = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "ChangeUserPassword");

    return new ApplicationControl_ChangeUserPasswordReply(l_Reply);
  }

  public ApplicationControl_ChangeUserPasswordReply send(XlConnection p_Connection)
    throws XlException
  {
    // Replaces the stored connection for this send and for later ones, then reuses the no-argument
    // send. Passing null makes that send throw NoConnectionAvailable.
    m_Connection = p_Connection;

    return send();
  }

  public void reset()
  {
    m_NewUserPassword = null;
    m_UserCode = null;
    m_UserPassword = null;
  }

  public void pack(XmlSerializer p_Output)
    throws XlException
  {
    try
    {
      p_Output.startTag("", "ChangeUserPassword");

      XlSerializationSupport.packAttribute(p_Output, "NewUserPassword", m_NewUserPassword);
      XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
      XlSerializationSupport.packAttribute(p_Output, "UserPassword", m_UserPassword);

      p_Output.endTag("", "ChangeUserPassword");
    }
    catch (Exception p_Exception)
    {
      // Serializer failures from startTag, endTag or packAttribute are wrapped in an XlException
      // marked PackingFailed.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }

  public boolean isNullNewUserPassword()
  {
    return m_NewUserPassword == null;
  }

  public String getNewUserPassword()
    throws XlException
  {
    // Getters throw ElementIsNull, naming the field, instead of returning null. Call
    // isNullNewUserPassword first when the field may be unset.
    if (m_NewUserPassword == null) throw new XlException(XlGenericExceptions.ElementIsNull, "NewUserPassword");

    return m_NewUserPassword;
  }

  public void setNewUserPassword(String p_Value)
  {
    m_NewUserPassword = p_Value;
  }

  public void resetNewUserPassword()
  {
    m_NewUserPassword = null;
  }

  public boolean isNullUserCode()
  {
    return m_UserCode == null;
  }

  public String getUserCode()
    throws XlException
  {
    if (m_UserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");

    return m_UserCode;
  }

  public void setUserCode(String p_Value)
  {
    m_UserCode = p_Value;
  }

  public void resetUserCode()
  {
    m_UserCode = null;
  }

  public boolean isNullUserPassword()
  {
    return m_UserPassword == null;
  }

  public String getUserPassword()
    throws XlException
  {
    if (m_UserPassword == null) throw new XlException(XlGenericExceptions.ElementIsNull, "UserPassword");

    return m_UserPassword;
  }

  public void setUserPassword(String p_Value)
  {
    m_UserPassword = p_Value;
  }

  public void resetUserPassword()
  {
    m_UserPassword = null;
  }

}
