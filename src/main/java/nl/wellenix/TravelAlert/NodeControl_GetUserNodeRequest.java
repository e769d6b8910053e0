/*
 * Builds and sends a get-user-node request carrying an application, device and user code. Callers
 * set the codes and then call send, which posts this object, whose pack method writes the request
 * XML, through the stored connection to the GetUserNode operation of the node control service. The
 * parser that comes back is turned into a NodeControl_GetUserNodeReply before send returns.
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

public class NodeControl_GetUserNodeRequest implements IXlMessageRequest, Serializable
{
   private String m_ApplicationCode;
   private String m_DeviceCode;
   private String m_UserCode;
   /**
    * Transient, so a deserialized request has no connection and send() throws
    * NoConnectionAvailable until send(XlConnection) supplies one.
    */
   private transient XlConnection m_Connection;

   public NodeControl_GetUserNodeRequest(XlConnection p_Connection)
   {
      m_ApplicationCode = null;
      m_DeviceCode = null;
      m_UserCode = null;
      m_Connection = p_Connection;
   }

   public NodeControl_GetUserNodeReply send() throws XlException
   {
      if(m_Connection == null) throw(new XlException(XlMessagingExceptions.NoConnectionAvailable));
      XlRequest l_Request = m_Connection.createRequest();
      // The reply constructor reads the returned parser fully before this returns, so parse
      // failures reach the caller here as UnpackingFailed.
      return(new NodeControl_GetUserNodeReply(l_Request.postServiceRequest(this,"/AppFx/NodeControlMgr/AppFx.Node.Generic.NodeControl","GetUserNode")));
   }
   public NodeControl_GetUserNodeReply send(XlConnection p_Connection) throws XlException
   {
      // The given connection replaces the stored one and is kept for later calls to send().
      m_Connection = p_Connection;
      return(send());
   }

   public void reset()
   {
      // Clears only the three codes; the connection stays, so the request can be refilled and sent
      // again.
      m_ApplicationCode = null;
      m_DeviceCode = null;
      m_UserCode = null;
   }
   @Override
   public void pack(XmlSerializer p_Output) throws XlException
   {
      try{
         // Writes a GetUserNode element holding the three codes in a fixed order; what a null code
         // produces is left to packAttribute. Any failure is rethrown as PackingFailed.
         p_Output.startTag("","GetUserNode");
         XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
         XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
         XlSerializationSupport.packAttribute(p_Output,"UserCode",m_UserCode);
         p_Output.endTag("","GetUserNode");
      }
      catch(Exception p_Exception)
      {
         throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
      }
   }

   public boolean isNullApplicationCode()
   {
      return(m_ApplicationCode == null);
   }
   public String getApplicationCode() throws XlException
   {
      // Getters throw ElementIsNull with the field name when unset; test with the matching isNull
      // method first. DeviceCode and UserCode behave the same.
      if(m_ApplicationCode == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
      }
      return(m_ApplicationCode);
   }
   public void setApplicationCode(String p_Value)
   {
      m_ApplicationCode = p_Value;
   }
   public void resetApplicationCode()
   {
      m_ApplicationCode = null;
   }
   public boolean isNullDeviceCode()
   {
      return(m_DeviceCode == null);
   }
   public String getDeviceCode() throws XlException
   {
      if(m_DeviceCode == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
      }
      return(m_DeviceCode);
   }
   public void setDeviceCode(String p_Value)
   {
      m_DeviceCode = p_Value;
   }
   public void resetDeviceCode()
   {
      m_DeviceCode = null;
   }
   public boolean isNullUserCode()
   {
      return(m_UserCode == null);
   }
   public String getUserCode() throws XlException
   {
      if(m_UserCode == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
      }
      return(m_UserCode);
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
