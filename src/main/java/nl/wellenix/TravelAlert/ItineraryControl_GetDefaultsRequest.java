/*
 * Builds a GetDefaults request carrying an application code and a device code, posts it over an
 * XlConnection and parses the answer into an ItineraryControl_GetDefaultsReply. Callers set the
 * fields and then call send, and pack writes them inside a GetDefaults element. Both fields are
 * plain strings, with null meaning unset, and reset clears them while keeping the connection.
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

/**
 * <p>This is the class for ItineraryControl_GetDefaultsRequest</p>
 */
public class ItineraryControl_GetDefaultsRequest implements IXlMessageRequest, Serializable
{
 private String m_ApplicationCode            = null;
 private String m_DeviceCode                 = null;
 /**
  * Transient, so a deserialized request has no connection, and send() throws NoConnectionAvailable
  * until send(XlConnection) provides one.
  */
 private transient XlConnection m_Connection;

 public ItineraryControl_GetDefaultsRequest(XlConnection p_Connection)
 {
  m_Connection = p_Connection;
 }

 public ItineraryControl_GetDefaultsReply send() throws XlException
 {
  if (m_Connection == null)
  {
   throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
  }

  XlRequest l_Request = m_Connection.createRequest();
  // Posts to the ItineraryControl service path with the operation name "GetDefaults"; each send
  // creates its own XlRequest from the connection.
  return new ItineraryControl_GetDefaultsReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "GetDefaults"));
 }

 public ItineraryControl_GetDefaultsReply send(XlConnection p_Connection) throws XlException
 {
  // The new connection is kept, so later send() calls reuse it.
  m_Connection = p_Connection;
  return send();
 }

 public void reset()
 {
  m_ApplicationCode = null;
  m_DeviceCode = null;
 }

 public void pack(XmlSerializer p_Output) throws XlException
 {
  try
  {												
   // The element name matches the operation, and any failure while writing is rethrown as
   // PackingFailed.
   p_Output.startTag("", "GetDefaults");		
   XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
   XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
   p_Output.endTag("", "GetDefaults");			
  }
  catch (Exception p_Exception)
  {
   throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
  }
 } 

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_ApplicationCode 
 // -------------------------------------------------------------------------------------
 public boolean isNullApplicationCode()
 {
  return(m_ApplicationCode == null) ? true : false;
 }

 public String getApplicationCode() throws XlException
 {
  // Throws rather than returning null; check isNullApplicationCode first to avoid the exception.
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

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_DeviceCode 
 // -------------------------------------------------------------------------------------
 public boolean isNullDeviceCode()
 {
  return(m_DeviceCode == null) ? true : false;
 }

 public String getDeviceCode() throws XlException
 {
  if (m_DeviceCode == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
  }

  return m_DeviceCode;
 }

 /**
  * Stores the value as given, so passing null marks the field unset, the same as resetDeviceCode.
  */
 public void setDeviceCode(String p_Value)
 {
  m_DeviceCode = p_Value;
 }

 public void resetDeviceCode()
 {
  m_DeviceCode = null;
 }

}
