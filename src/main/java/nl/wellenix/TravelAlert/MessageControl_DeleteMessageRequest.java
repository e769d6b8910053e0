/*
 * Builds the DeleteMessage call to the message control service from an application code, a device
 * code and a message id. Callers set the fields, then send packs them as attributes of a
 * DeleteMessage element and posts them. The reply is parsed into a
 * MessageControl_DeleteMessageReply, which holds no data, so a delete has succeeded when send
 * returns without an XlException. Unset fields stay null, and their getters throw ElementIsNull.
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

public class MessageControl_DeleteMessageRequest implements IXlMessageRequest, Serializable
{
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  private String m_MessageId = null;
  /**
   * Transient: a deserialized request has no connection, and send() throws NoConnectionAvailable
   * until send(XlConnection) is used.
   */
  private transient XlConnection m_Connection;

  public MessageControl_DeleteMessageRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

  public MessageControl_DeleteMessageReply send() throws XlException
  {
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();
    // The path and operation name choose the service and the method; the reply is parsed before
    // returning, so parse errors also surface here.
    return new MessageControl_DeleteMessageReply(l_Request.postServiceRequest(this,"/AppFx/MessageControlMgr/AppFx.Application.Generic.MessageControl","DeleteMessage"));
  }

  public MessageControl_DeleteMessageReply send(XlConnection p_Connection) throws XlException
  {
    // Replaces the stored connection for this call and any later send().
    m_Connection = p_Connection;
    return send();
  }

  /**
   * Leaves the connection in place, so the same request can be filled in and sent again.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
    m_MessageId = null;
  }

  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // The element name matches the DeleteMessage operation named in send.
      p_Output.startTag("","DeleteMessage");
      XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);            // string
      XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);                      // string
      XlSerializationSupport.packAttribute(p_Output,"MessageId",m_MessageId);                        // string
      p_Output.endTag("","DeleteMessage");
    }
    catch (Exception p_Exception)
    {
      // Serializer errors of any kind become PackingFailed, with the cause kept.
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
    }
  }

/////////////////////////////////////////////////////// ApplicationCode Accessors

  public boolean isNullApplicationCode()
  {
    return (m_ApplicationCode == null);
  }

  public String getApplicationCode() throws XlException
  {
    if (m_ApplicationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
    return m_ApplicationCode;
  }

  public void setApplicationCode(String p_Value)
  {
    m_ApplicationCode = p_Value;
  }

  public void resetApplicationCode()
  {
    m_ApplicationCode = null;
  }

///////////////////////////////////////////////////////// DeviceCode Accessors

  public boolean isNullDeviceCode()
  {
    return (m_DeviceCode == null);
  }

  public String getDeviceCode() throws XlException
  {
    if (m_DeviceCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
    return m_DeviceCode;
  }

  public void setDeviceCode(String p_Value)
  {
    m_DeviceCode = p_Value;
  }

  public void resetDeviceCode()
  {
    m_DeviceCode = null;
  }

///////////////////////////////////////////////////////// MessageId Accessors

  public boolean isNullMessageId()
  {
    return (m_MessageId == null);
  }

  /**
   * Throws instead of returning null when the field is unset; call isNullMessageId first to test
   * it.
   */
  public String getMessageId() throws XlException
  {
    if (m_MessageId == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageId");
    return m_MessageId;
  }

  public void setMessageId(String p_Value)
  {
    m_MessageId = p_Value;
  }

  public void resetMessageId()
  {
    m_MessageId = null;
  }

}
