/*
 * Builds and sends the TouchDevice call to the application control service. A caller fills in the
 * application, device and user codes through the setters, then calls send, which needs a
 * connection from the constructor or from send(XlConnection). The messaging layer calls pack to
 * write the codes as attributes of one TouchDevice element, and the parser it returns becomes an
 * ApplicationControl_TouchDeviceReply. The connection is transient, so a deserialized copy holds
 * none until it is given one.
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

public class ApplicationControl_TouchDeviceRequest implements IXlMessageRequest, Serializable 
{
   public ApplicationControl_TouchDeviceRequest(XlConnection p_Connection) 
   {  m_Connection=p_Connection;
   }

   /**
    * With no connection this fails with NoConnectionAvailable before any request exists; otherwise
    * each call creates a fresh XlRequest and posts this object under the TouchDevice operation,
    * and what comes back goes straight into the reply constructor, so reply parsing errors also
    * surface here.
    */
   public ApplicationControl_TouchDeviceReply send() throws XlException
   {  if(m_Connection==null)
      {  throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }
      XlRequest l_Request=m_Connection.createRequest();
      return new ApplicationControl_TouchDeviceReply(l_Request.postServiceRequest(this,"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl","TouchDevice"));
   }

   public ApplicationControl_TouchDeviceReply send(XlConnection p_Connection) throws XlException 
   {  m_Connection=p_Connection;
      return send();
   }

   /**
    * Only the three codes are cleared; the connection is kept, so the same object can be filled
    * again and resent.
    */
   public void reset()
   {   m_ApplicationCode=null;
       m_DeviceCode=null;
       m_UserCode=null;
   }

   @Override
   public void pack(XmlSerializer p_Output) throws XlException
   {  try
      {  p_Output.startTag("","TouchDevice");
         XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
         XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
         XlSerializationSupport.packAttribute(p_Output,"UserCode",m_UserCode);
         p_Output.endTag("","TouchDevice");
      }
      catch(Exception p_Exception)
      {  throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
      }
   }

   // [Begin Attribute Code]
   public boolean isNullApplicationCode()
   {
       return (m_ApplicationCode==null);
   }

   public String getApplicationCode() throws XlException
   {  if(m_ApplicationCode==null)
      {  throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
      }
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

   public boolean isNullDeviceCode()
   {
       return (m_DeviceCode==null);
   }

   public String getDeviceCode() throws XlException
   {  if(m_DeviceCode==null)
      {  throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
      }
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

   public boolean isNullUserCode()
   {
       return (m_UserCode==null);
   }

   public String getUserCode() throws XlException
   {  if(m_UserCode==null)
      {  throw new XlException(XlGenericExceptions.ElementIsNull,"UserCode");
      }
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

   /**
    * Null marks a code as unset, and reset and the matching reset methods put fields back into
    * this state.
    */
   private String m_ApplicationCode=null;
   private String m_DeviceCode=null;
   private String m_UserCode=null;
   // [End Attribute Code]

   private transient XlConnection m_Connection;
}
