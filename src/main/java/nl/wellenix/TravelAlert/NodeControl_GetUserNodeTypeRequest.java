/*
 * Builds and sends a GetUserNodeType call to the NodeControl service, carrying one optional
 * ApplicationCode value. The caller sets the code, then calls send, which posts this object and
 * wraps the returned parser in a NodeControl_GetUserNodeTypeReply. The pack method writes the
 * request body as a GetUserNodeType element.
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

public class NodeControl_GetUserNodeTypeRequest implements IXlMessageRequest,Serializable {
  // Variables.
  private String							m_ApplicationCode=null;
  /**
   * Transient, so Java serialization does not keep the connection and it is null afterwards;
   * send() then throws NoConnectionAvailable unless send(XlConnection) supplies one.
   */
  private transient XlConnection	m_Connection;
  
  // Constructor.
  public NodeControl_GetUserNodeTypeRequest(XlConnection p_Connection) {
    // Set variables.
    m_Connection=p_Connection;
  }
  
  // Execute request.
  public NodeControl_GetUserNodeTypeReply send() throws XlException {
    // Check variables.
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    // Execute request.
    XlRequest l_Request=m_Connection.createRequest();
    // The service path and the operation name together select the remote call; the reply is
    // unpacked inside the reply constructor.
    return new NodeControl_GetUserNodeTypeReply(l_Request.postServiceRequest(this,"/AppFx/NodeControlMgr/AppFx.Node.Generic.NodeControl","GetUserNodeType"));
  }
  /**
   * Stores the connection first, so later calls to send() without arguments reuse it.
   */
  public NodeControl_GetUserNodeTypeReply send(XlConnection p_Connection) throws XlException {
    // Set variables.
    m_Connection=p_Connection;
    // Execute request.
    return send();
  }
  
  // Reset method.
  public void reset() {
    m_ApplicationCode=null;
  }
  
  // Pack method.
  public void pack(XmlSerializer p_Output) throws XlException {
    try {
      // Pack fields.
      p_Output.startTag("","GetUserNodeType");
		  XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
      p_Output.endTag("","GetUserNodeType");
    } catch (Exception p_Exception) {
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
    }
  }
  
  public boolean isNullApplicationCode() {
    return m_ApplicationCode == null;
  }
  public String getApplicationCode() throws XlException {
    // Getters throw ElementIsNull instead of returning null; callers that allow an unset code
    // should check isNullApplicationCode first.
    if (m_ApplicationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
    return m_ApplicationCode;
  }
  public void setApplicationCode(String p_Value)  {
    m_ApplicationCode=p_Value;
  }
  public void resetApplicationCode() {
    m_ApplicationCode=null;
  }
}
