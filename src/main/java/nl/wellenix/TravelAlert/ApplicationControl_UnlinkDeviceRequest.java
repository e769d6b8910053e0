/*
 * Builds and sends the UnlinkDevice call to the application control service, carrying application
 * code, device code, user code and user password. Callers set the fields, then call send with a
 * connection from the constructor or from send(XlConnection). The messaging layer calls pack to
 * write the fields as attributes of one UnlinkDevice element, and the parser it returns is turned
 * into an ApplicationControl_UnlinkDeviceReply. Because the connection is transient, a
 * deserialized copy has none and send() throws until one is supplied.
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

public class ApplicationControl_UnlinkDeviceRequest implements IXlMessageRequest, Serializable
{
   public ApplicationControl_UnlinkDeviceRequest(XlConnection p_Connection) 
   {  m_Connection=p_Connection;
   }

   /**
    * The null check comes first, so no request is created without a connection. Each call then
    * builds its own XlRequest, posts this object under the UnlinkDevice operation and wraps the
    * result, so parsing failures from the reply also reach the caller here.
    */
   public ApplicationControl_UnlinkDeviceReply send() throws XlException
   {  if(m_Connection==null)
      {  throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }
      XlRequest l_Request=m_Connection.createRequest();
      return new ApplicationControl_UnlinkDeviceReply(l_Request.postServiceRequest(this,"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl","UnlinkDevice"));
   }

   public ApplicationControl_UnlinkDeviceReply send(XlConnection p_Connection) throws XlException 
   {  m_Connection=p_Connection;
      return send();
   }

   /**
    * All four fields return to unset, but the connection stays, so the object can be refilled and
    * sent again.
    */
   public void reset()
   {   m_ApplicationCode=null;
       m_DeviceCode=null;
       m_UserCode=null;
       m_UserPassword=null;
   }

   @Override
   public void pack(XmlSerializer p_Output) throws XlException
   {  try
      {  p_Output.startTag("","UnlinkDevice");
         XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
         XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);
         XlSerializationSupport.packAttribute(p_Output,"UserCode",m_UserCode);
         XlSerializationSupport.packAttribute(p_Output,"UserPassword",m_UserPassword);
         p_Output.endTag("","UnlinkDevice");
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

   public boolean isNullUserPassword()
   {
       return (m_UserPassword==null);
   }

   public String getUserPassword() throws XlException
   {  if(m_UserPassword==null)
      {  throw new XlException(XlGenericExceptions.ElementIsNull,"UserPassword");
      }
      return m_UserPassword;
   }

   public void setUserPassword(String p_Value)
   {
       // The password is held as a plain string and goes out as an attribute when packed.
       m_UserPassword = p_Value;
   }

   public void resetUserPassword()
   {
       m_UserPassword = null;
   }

   private String m_ApplicationCode=null;
   private String m_DeviceCode=null;
   private String m_UserCode=null;
   private String m_UserPassword=null;
   // [End Attribute Code]

   private transient XlConnection m_Connection;
}
