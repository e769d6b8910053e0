/*
 * Builds a GetItinerary request with an application code, a device code and an itinerary date,
 * posts it over an XlConnection and parses the answer into an ItineraryControl_GetItineraryReply.
 * Fields are kept as text with null meaning unset, and pack writes them inside a GetItinerary
 * element. The date travels as "yyyy/MM/dd" text: setItineraryDate formats a Date in the default
 * time zone and getItineraryDate parses it back. Any time of day is therefore dropped, and the
 * getter yields local midnight of that day.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>This is the class for ItineraryControl_GetItineraryRequest</p>
 */
public class ItineraryControl_GetItineraryRequest implements IXlMessageRequest, Serializable
{
 private String m_ApplicationCode            = null;
 private String m_DeviceCode                 = null;
 private String m_ItineraryDate              = null;
 /**
  * Transient, so after deserialization send() fails with NoConnectionAvailable until a connection
  * is supplied through send(XlConnection).
  */
 private transient XlConnection m_Connection;

 public ItineraryControl_GetItineraryRequest(XlConnection p_Connection)
 {
  m_Connection = p_Connection;
 }

 public ItineraryControl_GetItineraryReply send() throws XlException
 {
  if (m_Connection == null)
  {
   throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
  }

  XlRequest l_Request = m_Connection.createRequest();
  // Same service path as the other ItineraryControl requests; only the operation name
  // "GetItinerary" differs.
  return new ItineraryControl_GetItineraryReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "GetItinerary"));
 }

 public ItineraryControl_GetItineraryReply send(XlConnection p_Connection) throws XlException
 {
  m_Connection = p_Connection;
  return send();
 }

 public void reset()
 {
  m_ApplicationCode = null;
  m_DeviceCode = null;
  m_ItineraryDate = null;
 }

 public void pack(XmlSerializer p_Output) throws XlException
 {
  try
  {												
   p_Output.startTag("", "GetItinerary");		
   XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
   XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
   // The date is written in its stored text form, so pack does no date formatting.
   XlSerializationSupport.packAttribute(p_Output, "ItineraryDate", m_ItineraryDate);
   p_Output.endTag("", "GetItinerary");			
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

 public void setDeviceCode(String p_Value)
 {
  m_DeviceCode = p_Value;
 }

 public void resetDeviceCode()
 {
  m_DeviceCode = null;
 }

 // -------------------------------------------------------------------------------------
 // Getters / setters for m_ItineraryDate 
 // -------------------------------------------------------------------------------------
 public boolean isNullItineraryDate()
 {
  return(m_ItineraryDate == null) ? true : false;
 }

 public Date getItineraryDate() throws XlException
 {
  if (m_ItineraryDate == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");
  }

  try
  {
   // A new formatter is made on each call; the pattern must stay identical to the one in
   // setItineraryDate, or stored values stop parsing.
   SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
   // The formatter is lenient by default, so out-of-range parts roll over (month 13 becomes
   // January of the next year), and parse(String) ignores text after a match. Only a parse failure
   // reaches the catch, where it becomes InvalidDateTimeValue carrying the raw text.
   return l_Format.parse(m_ItineraryDate);
  }
  catch (Exception e)
  {
   throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
  }
 }

 public void setItineraryDate(Date p_Value)
 {
  SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
  // Formats in the JVM's default time zone, and hours, minutes and seconds are discarded.
  m_ItineraryDate = l_Format.format(p_Value);
 }

 public void resetItineraryDate()
 {
  m_ItineraryDate = null;
 }

}
