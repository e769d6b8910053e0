/*
 * Builds and sends the VerifyUser call to the application control service, carrying application
 * code, user code, password and a password mode. Callers set the values and call send, which posts
 * the object over its connection. During the post, pack writes the values as attributes of one
 * VerifyUser element, and the parser that comes back becomes an
 * ApplicationControl_VerifyUserReply. The mode is stored as text and turned back into a
 * UserPasswordMode only when read. The connection is transient and missing after deserialization
 * until send(XlConnection) supplies one.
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

public class ApplicationControl_VerifyUserRequest implements IXlMessageRequest, Serializable
{
   public ApplicationControl_VerifyUserRequest(XlConnection p_Connection) 
   {  m_Connection=p_Connection;
   }

   /**
    * A missing connection gives NoConnectionAvailable before anything is built. Otherwise each
    * call creates its own XlRequest, posts this object under the VerifyUser operation and passes
    * the result to the reply constructor.
    */
   public ApplicationControl_VerifyUserReply send() throws XlException
   {  if(m_Connection==null)
      {  throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }
      XlRequest l_Request=m_Connection.createRequest();
      return new ApplicationControl_VerifyUserReply(l_Request.postServiceRequest(this,"/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl","VerifyUser"));
   }

   public ApplicationControl_VerifyUserReply send(XlConnection p_Connection) throws XlException 
   {  m_Connection=p_Connection;
      return send();
   }

   /**
    * All four fields become unset, including the mode text, while the connection is kept.
    */
   public void reset()
   {   m_ApplicationCode=null;
       m_UserCode=null;
       m_UserPassword=null;
       m_UserPasswordMode=null;
   }

   @Override
   public void pack(XmlSerializer p_Output) throws XlException
   {  try
      {  p_Output.startTag("","VerifyUser");
         XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);
         XlSerializationSupport.packAttribute(p_Output,"UserCode",m_UserCode);
         XlSerializationSupport.packAttribute(p_Output,"UserPassword",m_UserPassword);
         XlSerializationSupport.packAttribute(p_Output,"UserPasswordMode",m_UserPasswordMode);
         p_Output.endTag("","VerifyUser");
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
       m_UserPassword = p_Value;
   }

   public void resetUserPassword()
   {
       m_UserPassword = null;
   }

   public boolean isNullUserPasswordMode()
   {
       return (m_UserPasswordMode==null);
   }

   public UserPasswordMode getUserPasswordMode() throws XlException
   {  if(m_UserPasswordMode==null)
      {  throw new XlException(XlGenericExceptions.ElementIsNull,"UserPasswordMode");
      }
      return UserPasswordMode.fromString(m_UserPasswordMode);
   }

   public void setUserPasswordMode(UserPasswordMode p_Value)
   {
       // Only the text form of the enum's getValue() is stored, so pack writes that text. A null
       // argument throws NullPointerException here.
       m_UserPasswordMode = p_Value.getValue().toString();
   }

   public void resetUserPasswordMode()
   {
       m_UserPasswordMode = null;
   }

   private String m_ApplicationCode=null;
   private String m_UserCode=null;
   private String m_UserPassword=null;
   /**
    * This holds the mode as text rather than as the enum, so pack can write it like the other
    * attributes.
    */
   private String m_UserPasswordMode=null;
   // [End Attribute Code]

   private transient XlConnection m_Connection;
}
