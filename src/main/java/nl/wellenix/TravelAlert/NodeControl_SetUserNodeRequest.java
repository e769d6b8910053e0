/*
 * Builds and sends a SetUserNode call that writes application, device and user codes plus a list
 * of typed node properties. Callers fill the scalar fields through setters and add NodeProperty
 * items to the list returned by getNodeProperties. They then call send, which posts the request
 * and wraps the answer in a NodeControl_SetUserNodeReply. The pack method writes the fields and,
 * when the list is not empty, one child element per property. The connection is transient, like
 * the other request classes, so a deserialized request needs send(XlConnection).
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class NodeControl_SetUserNodeRequest implements IXlMessageRequest,Serializable {
  // Variables.
  private String				m_ApplicationCode=null;
  private String				m_DeviceCode=null;
  /**
   * Created non-null and never replaced, so pack can loop over it without a null check and reset
   * can clear it in place.
   */
  private ArrayList<NodeProperty> 	m_NodeProperties=new ArrayList<NodeProperty>();
  private String				m_UserCode=null;
  private transient XlConnection	m_Connection;
  
  // Constructor.
  public NodeControl_SetUserNodeRequest(XlConnection p_Connection) {
    // Set variables.
    m_Connection=p_Connection;
  }
  
  // Execute request.
  public NodeControl_SetUserNodeReply send() throws XlException {
    // Check variables.
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    // Execute request.
    XlRequest l_Request=m_Connection.createRequest();
    return new NodeControl_SetUserNodeReply(l_Request.postServiceRequest(this,"/AppFx/NodeControlMgr/AppFx.Node.Generic.NodeControl","SetUserNode"));
  }
  public NodeControl_SetUserNodeReply send(XlConnection p_Connection) throws XlException {
    // Set variables.
    m_Connection=p_Connection;
    // Execute request.
    return send();
  }
  
  // Reset method.
  public void reset() {
    m_ApplicationCode=null;
    m_DeviceCode=null;
    // The list is cleared rather than replaced, so a reference taken earlier from
    // getNodeProperties still sees the same, now empty, list.
    m_NodeProperties.clear();
    m_UserCode=null;
  }
  
  // Pack method.
  public void pack(XmlSerializer p_Output) throws XlException {
    try {
      // Pack fields.
      p_Output.startTag("","SetUserNode");
		  XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
		  XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
			// Pack node property list.
			if (m_NodeProperties.size() > 0){
				p_Output.startTag("","NodeProperties");
				for(NodeProperty l_NodeProperies:m_NodeProperties){
					// Each item reuses the wrapper's name, so two properties produce a
					// NodeProperties element holding two nested NodeProperties elements.
					l_NodeProperies.pack(p_Output, "NodeProperties");
				}
				p_Output.endTag("","NodeProperties");
			}
		  XlSerializationSupport.packAttribute(p_Output,"UserCode",m_UserCode);
      p_Output.endTag("","SetUserNode");
    } catch (Exception p_Exception) {
      // Serializer errors and errors from the property pack calls end up here as PackingFailed.
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);  
    }
  }
  
  public boolean isNullApplicationCode() {
    return m_ApplicationCode == null;
  }
  public String getApplicationCode() throws XlException {
    if (m_ApplicationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
    return m_ApplicationCode;
  }
  public void setApplicationCode(String p_Value)  {
    m_ApplicationCode=p_Value;
  }
  public void resetApplicationCode() {
    m_ApplicationCode=null;
  }
  public boolean isNullDeviceCode() {
    return m_DeviceCode == null;
  }
  public String getDeviceCode() throws XlException {
    if (m_DeviceCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
    return m_DeviceCode;
  }
  public void setDeviceCode(String p_Value)  {
    m_DeviceCode=p_Value;
  }
  public void resetDeviceCode() {
    m_DeviceCode=null;
  }
  /**
   * Returns the internal list itself, not a copy, so adding to or removing from it changes what
   * pack sends.
   */
  public ArrayList<NodeProperty> getNodeProperties() {
    return m_NodeProperties;
  }
  public boolean isNullUserCode() {
    return m_UserCode == null;
  }
  public String getUserCode() throws XlException {
    if (m_UserCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"UserCode");
    return m_UserCode;
  }
  public void setUserCode(String p_Value)  {
    m_UserCode=p_Value;
  }
  public void resetUserCode() {
    m_UserCode=null;
  }
	
	
	
	/**
	 * A non-static inner class, so each instance needs an enclosing request, created as
	 * request.new NodeProperty(), and keeps a reference to it.
	 */
	public class NodeProperty implements Serializable{
		// Fields
		private String			m_NodePropertyTypeCode=null;
		private String			m_NodePropertyValue=null;
		
		  // Reset method.
		  public void reset() {
		    m_NodePropertyTypeCode=null;
		    m_NodePropertyValue=null;
		  }
		  
		  // Pack method.
		  public void pack(XmlSerializer p_Output,String p_Name) throws XlException {
		    try {
		      // Pack fields.
		      p_Output.startTag("",p_Name);
		      XlSerializationSupport.packAttribute(p_Output,"NodePropertyTypeCode",m_NodePropertyTypeCode);
		      XlSerializationSupport.packAttribute(p_Output,"NodePropertyValue",m_NodePropertyValue);
		      p_Output.endTag("",p_Name);
		    } catch (Exception p_Exception) {
		      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
		    }
		  }
		  
		  public boolean isNullNodePropertyTypeCode() {
		    return m_NodePropertyTypeCode == null;
		  }
		  public String getNodePropertyTypeCode() throws XlException {
		    // Same rule as the outer getters: an unset type code raises ElementIsNull instead of
		    // returning null.
		    if (m_NodePropertyTypeCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"NodePropertyTypeCode");
		    return m_NodePropertyTypeCode;
		  }
		  public void setNodePropertyTypeCode(String p_Value)  {
		    m_NodePropertyTypeCode=p_Value;
		  }
		  public void resetNodePropertyTypeCode() {
		    m_NodePropertyTypeCode=null;
		  }
		  public boolean isNullNodePropertyValue() {
		    return m_NodePropertyValue == null;
		  }
		  public String getNodePropertyValue() throws XlException {
		    if (m_NodePropertyValue == null) throw new XlException(XlGenericExceptions.ElementIsNull,"NodePropertyValue");
		    return m_NodePropertyValue;
		  }
		  public void setNodePropertyValue(String p_Value)  {
		    m_NodePropertyValue=p_Value;
		  }
		  public void resetNodePropertyValue() {
		    m_NodePropertyValue=null;
		  }
		
	}
}
