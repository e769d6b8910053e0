/*
 * Builds and posts a secondary-users request that carries a single UserCode field. send() creates
 * an XlRequest from the stored connection and posts this object under the operation name
 * GetSecondaryUsers. The resulting parser is read into an
 * ApplicationControl_GetSecondaryUsersReply. pack writes UserCode inside a GetSecondaryUsers
 * element.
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

public class ApplicationControl_GetSecondaryUsersRequest implements IXlMessageRequest, Serializable
{
  /**
   * Transient, so a deserialised request has no connection and needs send(XlConnection) before it
   * can post.
   */
  private transient XlConnection m_Connection;

  private String m_UserCode = null;

  /**
   *  CONSTRUCTORS
   */
  public ApplicationControl_GetSecondaryUsersRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

  /**
   *  METHODS
   */
  public ApplicationControl_GetSecondaryUsersReply send()
    throws XlException
  {
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();

    XmlPullParser l_Reply = l_Request.postServiceRequest(this, "/MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl", "GetSecondaryUsers");

    return new ApplicationControl_GetSecondaryUsersReply(l_Reply);
  }

  public ApplicationControl_GetSecondaryUsersReply send(XlConnection p_Connection)
    throws XlException
  {
    // Keeps the connection for later sends too, so the request can be resent without passing it
    // again.
    m_Connection = p_Connection;

    return send();
  }

  public void reset()
  {
    m_UserCode = null;
  }

  public void pack(XmlSerializer p_Output)
    throws XlException
  {
    try
    {
      p_Output.startTag("", "GetSecondaryUsers");

      XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);

      p_Output.endTag("", "GetSecondaryUsers");
    }
    catch (Exception p_Exception)
    {
      // Wraps serializer failures, including IOException and state errors, in an XlException
      // marked PackingFailed.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }

  public boolean isNullUserCode()
  {
    return m_UserCode == null;
  }

  public String getUserCode()
    throws XlException
  {
    // Throws ElementIsNull while UserCode is unset; check isNullUserCode first when that can
    // happen.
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

}
