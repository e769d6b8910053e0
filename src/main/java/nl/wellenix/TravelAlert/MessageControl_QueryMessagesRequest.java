/*
 * Builds the QueryMessages call to the message control service, carrying an application code and a
 * device code. After the fields are set, send packs them as attributes of a QueryMessages element,
 * posts them and parses the answer into a MessageControl_QueryMessagesReply, whose getMessages
 * list holds the returned entries. Unset fields stay null, and their getters throw ElementIsNull.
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

public class MessageControl_QueryMessagesRequest implements IXlMessageRequest, Serializable
{
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  /**
   * Transient: a deserialized request has no connection, and send() throws NoConnectionAvailable
   * until send(XlConnection) provides one.
   */
  private transient XlConnection m_Connection;

  public MessageControl_QueryMessagesRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

  public MessageControl_QueryMessagesReply send() throws XlException
  {
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();
    // The reply is parsed before send returns, so transport and parse errors both arrive as
    // XlException.
    return new MessageControl_QueryMessagesReply(l_Request.postServiceRequest(this,"/AppFx/MessageControlMgr/AppFx.Application.Generic.MessageControl","QueryMessages"));
  }

  public MessageControl_QueryMessagesReply send(XlConnection p_Connection) throws XlException
  {
    // Replaces the stored connection for this call and any later send().
    m_Connection = p_Connection;
    return send();
  }

  /**
   * Leaves the connection in place, so a reset request can be filled in and sent again.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
  }

  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      p_Output.startTag("","QueryMessages");
      XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);            // string
      XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);                      // string
      p_Output.endTag("","QueryMessages");
    }
    catch (Exception p_Exception)
    {
      // Serializer errors, checked or unchecked, become PackingFailed with the cause attached.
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

  /**
   * Throws instead of returning null when the field is unset; test with isNullDeviceCode first.
   */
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
}
