/*
 * Builds an ObtainItinerary request with an application code, a calendar timestamp and a device
 * code, posts it over an XlConnection and parses the answer into an
 * ItineraryControl_ObtainItineraryReply. All fields are held as text, with null meaning unset, and
 * pack writes them inside an ObtainItinerary element in field order. The timestamp is stored as
 * "yyyy/MM/dd HH:mm:ss:SSS" text in the default time zone, optionally followed by a sequence
 * suffix.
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
 * <p>This is the class for ItineraryControl_ObtainItineraryRequest</p>
 */
public class ItineraryControl_ObtainItineraryRequest implements IXlMessageRequest, Serializable
{
 private String m_ApplicationCode            = null;
 private String m_CalendarTimestamp          = null;
 private String m_DeviceCode                 = null;
 /**
  * Transient, so after deserialization send() throws NoConnectionAvailable until
  * send(XlConnection) supplies a connection.
  */
 private transient XlConnection m_Connection;

 public ItineraryControl_ObtainItineraryRequest(XlConnection p_Connection)
 {
  m_Connection = p_Connection;
 }

 public ItineraryControl_ObtainItineraryReply send() throws XlException
 {
  if (m_Connection == null)
  {
   throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
  }

  XlRequest l_Request = m_Connection.createRequest();
  // Operation name "ObtainItinerary" on the shared ItineraryControl service path.
  return new ItineraryControl_ObtainItineraryReply(l_Request.postServiceRequest(this, "/AppFx/ItineraryControlMgr/AppFx.Itinerary.Generic.ItineraryControl", "ObtainItinerary"));
 }

 public ItineraryControl_ObtainItineraryReply send(XlConnection p_Connection) throws XlException
 {
  m_Connection = p_Connection;
  return send();
 }

 public void reset()
 {
  m_ApplicationCode = null;
  m_CalendarTimestamp = null;
  m_DeviceCode = null;
 }

 public void pack(XmlSerializer p_Output) throws XlException
 {
  try
  {												
   p_Output.startTag("", "ObtainItinerary");		
   XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
   // The timestamp goes out exactly as stored, including any sequence suffix added by the
   // two-argument setter.
   XlSerializationSupport.packAttribute(p_Output, "CalendarTimestamp", m_CalendarTimestamp);
   XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
   p_Output.endTag("", "ObtainItinerary");			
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
 // Getters / setters for m_CalendarTimestamp 
 // -------------------------------------------------------------------------------------
 public boolean isNullCalendarTimestamp()
 {
  return(m_CalendarTimestamp == null) ? true : false;
 }

 public Date getCalendarTimestamp() throws XlException
 {
  if (m_CalendarTimestamp == null)
  {
   throw new XlException(XlGenericExceptions.ElementIsNull, "CalendarTimestamp");
  }

  try
  {
   // Uses the same pattern as both setters. parse(String) ignores text after the match, so a
   // sequence suffix is dropped: e.g. a time part "12:30:45:123:007" reads back as 12:30:45.123,
   // and the 7 is lost.
   SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
   return l_Format.parse(m_CalendarTimestamp);
  }
  catch (Exception e)
  {
   // Only an unparseable value reaches here, and it is reported with the raw stored text.
   throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_CalendarTimestamp);
  }
 }

 public void setCalendarTimestamp(Date p_Value)
 {
  SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
  // Keeps millisecond precision, e.g. a time of 12:30:45.123 becomes "12:30:45:123" after the date
  // part; the quoted literal space separates date and time.
  m_CalendarTimestamp = l_Format.format(p_Value);
 }

 public void setCalendarTimestamp(Date p_Value, int p_SequenceNumber)
 {
  SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
  // Appends the sequence number zero-padded to at least three digits, e.g. 7 gives ":007" and 1234
  // gives ":1234", so two values in the same millisecond still produce different strings.
  m_CalendarTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
 }

 public void resetCalendarTimestamp()
 {
  m_CalendarTimestamp = null;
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

}
