/*
 * Builds a ModifyUserEMailAddress request from three optional string fields and posts it over an
 * XlConnection. The caller sets fields and calls send(), which gets an XlRequest from the
 * connection, posts this object under the ApplicationControl path and operation
 * ModifyUserEMailAddress, and wraps the result in a reply object. pack writes the fields as
 * attributes of one element.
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

public class ApplicationControl_ModifyUserEMailAddressRequest implements IXlMessageRequest, Serializable
{
   // ///////////////////////////////////////////////////////////////////////
   // Private variables
   // 
   
   private String m_ApplicationCode = null;
   private String m_UserCode = null;
   private String m_UserEMailAddress = null;
   /**
    * Transient, so Java serialization skips it and a deserialized copy holds null; send() then
    * fails until send(XlConnection) supplies a connection.
    */
   private transient XlConnection m_Connection;
   
   
   // ///////////////////////////////////////////////////////////////////////
   // Constructor
   // 
   
   public ApplicationControl_ModifyUserEMailAddressRequest(XlConnection p_Connection)
   {
      m_Connection = p_Connection;
   }
   
   
   // ///////////////////////////////////////////////////////////////////////
   // Normal methods
   // 
   
   public ApplicationControl_ModifyUserEMailAddressReply send() throws XlException
   {
      // Checked first, so a null connection gives NoConnectionAvailable rather than a
      // NullPointerException at createRequest.
      if (m_Connection == null)
      {
         throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      }

      XlRequest l_Request = m_Connection.createRequest();
      // The reply constructor unpacks whatever postServiceRequest returns, so a bad answer
      // surfaces here as an UnpackingFailed XlException.
      return new ApplicationControl_ModifyUserEMailAddressReply(l_Request.postServiceRequest(this, "/AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl", "ModifyUserEMailAddress"));
   }
   
   public ApplicationControl_ModifyUserEMailAddressReply send(XlConnection p_Connection) throws XlException
   {
      // Stores the connection for this and every later send(); passing null makes the next send()
      // throw NoConnectionAvailable.
      m_Connection = p_Connection;
      return send();
   }
   
   /**
    * Clears only the data fields and keeps the connection, so the object can be refilled and sent
    * again.
    */
   public void reset()
   {
      m_ApplicationCode = null;
      m_UserCode = null;
      m_UserEMailAddress = null;
   }
   
   @Override
   public void pack(XmlSerializer p_Output) throws XlException
   {
      try 
      {
         // Attributes go out in the order ApplicationCode, UserCode, UserEMailAddress, inside one
         // element with an empty namespace.
         p_Output.startTag("", "ModifyUserEMailAddress");
         XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
         XlSerializationSupport.packAttribute(p_Output, "UserCode", m_UserCode);
         XlSerializationSupport.packAttribute(p_Output, "UserEMailAddress", m_UserEMailAddress);
         p_Output.endTag("", "ModifyUserEMailAddress");
      }
      catch (Exception p_Exception)
      {
         // Any exception, including an XlException from packAttribute, is rewrapped as
         // PackingFailed.
         throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
      }
   }
   

   // ///////////////////////////////////////////////////////////////////////
   // Getters and setters
   // 
   
   public boolean isNullApplicationCode()
   {
      return (m_ApplicationCode == null);
   }
   
   public String getApplicationCode() throws XlException
   {
      if (m_ApplicationCode == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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
      return (m_UserCode == null);
   }
   
   public String getUserCode() throws XlException
   {
      if (m_UserCode == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "UserCode");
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

   public boolean isNullUserEMailAddress()
   {
      return (m_UserEMailAddress == null);
   }
   
   /**
    * Throws ElementIsNull naming the field when unset; test isNullUserEMailAddress first if the
    * value may be missing.
    */
   public String getUserEMailAddress() throws XlException
   {
      if (m_UserEMailAddress == null)
      {
         throw new XlException(XlGenericExceptions.ElementIsNull, "UserEMailAddress");
      }
      return m_UserEMailAddress;
   }
   
   public void setUserEMailAddress(String p_Value)
   {
      m_UserEMailAddress = p_Value;
   }
   
   public void resetUserEMailAddress()
   {
      // Afterwards getUserEMailAddress throws ElementIsNull and isNullUserEMailAddress returns
      // true.
      m_UserEMailAddress = null;
   }

}
