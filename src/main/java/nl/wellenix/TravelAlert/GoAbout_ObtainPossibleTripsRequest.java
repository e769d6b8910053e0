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
 * Obtain the possible trips that will get traveler from a to b.
 */

public class GoAbout_ObtainPossibleTripsRequest implements IXlMessageRequest, Serializable
{
  /**
   * Transient, so after deserialization send() fails with NoConnectionAvailable until
   * send(XlConnection) sets a connection.
   */
  private transient XlConnection m_Connection;

  // The transaction parameters
  
  private String m_FromLocationLatitude = null;
  /**
   * Values are kept as strings in wire form; null means not set, and reset() or the reset methods
   * put it back.
   */
  private String m_FromLocationLongitude = null;
  private String m_MaxTripCount = null;
  private String m_ToLocationLatitude = null;
  private String m_ToLocationLongitude = null;
  private String m_TripDepartureTime = null;

  /**
   * Constructor
   *
   * @param p_Connection The connection to be used to send the request to
   */
  public GoAbout_ObtainPossibleTripsRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  /**
   * Sends the request to the server and returns the result.
   *
   * @return The reply to the request
   */
  public GoAbout_ObtainPossibleTripsReply send() throws XlException
  {
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
	
    XlRequest l_Request = m_Connection.createRequest();
    return new GoAbout_ObtainPossibleTripsReply(l_Request.postServiceRequest(this, "/AppFx/GoAboutServiceMgr/AppFx.External.GoAbout.GoAbout", "ObtainPossibleTrips"));
  }
  
  /**
   * Sends the request to the server and returns the result.
   *
   * @param p_Connection The connection to be used to send the request to
   * @return The reply to the request
   */
  public GoAbout_ObtainPossibleTripsReply send(XlConnection p_Connection) throws XlException
  {
    m_Connection = p_Connection;
    return send();
  }
  
  /**
   * Clears only the parameters; the connection stays, so the same object can be filled and sent
   * again.
   */
  public void reset()
  {
    m_FromLocationLatitude = null;
    m_FromLocationLongitude = null;
    m_MaxTripCount = null;
    m_ToLocationLatitude = null;
    m_ToLocationLongitude = null;
    m_TripDepartureTime = null;
  }
  
  // <<<<<<< Section "Interface (IXlMessageRequest)" >>>>>>>>>>
  
  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      p_Output.startTag("", "ObtainPossibleTrips");
	
      // The attributes are written between startTag and endTag, in this fixed order.
      XlSerializationSupport.packAttribute(p_Output, "FromLocationLatitude", m_FromLocationLatitude);
      XlSerializationSupport.packAttribute(p_Output, "FromLocationLongitude", m_FromLocationLongitude);
      XlSerializationSupport.packAttribute(p_Output, "MaxTripCount", m_MaxTripCount);
      XlSerializationSupport.packAttribute(p_Output, "ToLocationLatitude", m_ToLocationLatitude);
      XlSerializationSupport.packAttribute(p_Output, "ToLocationLongitude", m_ToLocationLongitude);
      XlSerializationSupport.packAttribute(p_Output, "TripDepartureTime", m_TripDepartureTime);
      p_Output.endTag("", "ObtainPossibleTrips");
    }
    catch(Exception p_Exception)
    {
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }
  
  // <<<<<<< Section "FromLocationLatitude" >>>>>>>>>>
  
  /**
   * @return True if the FromLocationLatitude is null and false otherwise.
   */
  public boolean isNullFromLocationLatitude()
  {
    return (m_FromLocationLatitude == null);
  }
  
  /**
   * @return The FromLocationLatitude
   */
  public Double getFromLocationLatitude() throws XlException
  {
    if (m_FromLocationLatitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FromLocationLatitude");
    // The string can only come from Double.toString in the setter, so it parses back to the same
    // value. For example, 52.37 is stored as "52.37".
    return new Double(m_FromLocationLatitude);
  }
  
  /**
   * @param p_Value The new FromLocationLatitude
   */
  public void setFromLocationLatitude(Double p_Value)
  {
    // A null value throws NullPointerException; use resetFromLocationLatitude to clear the value.
    m_FromLocationLatitude = p_Value.toString();
  }
  
  /**
   * Resets the FromLocationLatitude to null.
   */
  public void resetFromLocationLatitude()
  {
    m_FromLocationLatitude = null;
  }
  
  // <<<<<<< Section "FromLocationLongitude" >>>>>>>>>>
  
  /**
   * @return True if the FromLocationLongitude is null and false otherwise.
   */
  public boolean isNullFromLocationLongitude()
  {
    return (m_FromLocationLongitude == null);
  }
  
  /**
   * @return The FromLocationLongitude
   */
  public Double getFromLocationLongitude() throws XlException
  {
    if (m_FromLocationLongitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "FromLocationLongitude");
    return new Double(m_FromLocationLongitude);
  }
  
  /**
   * @param p_Value The new FromLocationLongitude
   */
  public void setFromLocationLongitude(Double p_Value)
  {
    m_FromLocationLongitude = p_Value.toString();
  }
  
  /**
   * Resets the FromLocationLongitude to null.
   */
  public void resetFromLocationLongitude()
  {
    m_FromLocationLongitude = null;
  }
  
  // <<<<<<< Section "MaxTripCount" >>>>>>>>>>
  
  /**
   * @return True if the MaxTripCount is null and false otherwise.
   */
  public boolean isNullMaxTripCount()
  {
    return (m_MaxTripCount == null);
  }
  
  /**
   * @return The MaxTripCount
   */
  public Long getMaxTripCount() throws XlException
  {
    if (m_MaxTripCount == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "MaxTripCount");
    // The value is stored by Long.toString, so it always parses back; for example, 5 is stored as
    // "5".
    return new Long(m_MaxTripCount);
  }
  
  /**
   * @param p_Value The new MaxTripCount
   */
  public void setMaxTripCount(Long p_Value)
  {
    // A null value throws NullPointerException; use resetMaxTripCount to clear the value.
    m_MaxTripCount = p_Value.toString();
  }
  
  /**
   * Resets the MaxTripCount to null.
   */
  public void resetMaxTripCount()
  {
    m_MaxTripCount = null;
  }
  
  // <<<<<<< Section "ToLocationLatitude" >>>>>>>>>>
  
  /**
   * @return True if the ToLocationLatitude is null and false otherwise.
   */
  public boolean isNullToLocationLatitude()
  {
    return (m_ToLocationLatitude == null);
  }
  
  /**
   * @return The ToLocationLatitude
   */
  public Double getToLocationLatitude() throws XlException
  {
    if (m_ToLocationLatitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ToLocationLatitude");
    return new Double(m_ToLocationLatitude);
  }
  
  /**
   * @param p_Value The new ToLocationLatitude
   */
  public void setToLocationLatitude(Double p_Value)
  {
    m_ToLocationLatitude = p_Value.toString();
  }
  
  /**
   * Resets the ToLocationLatitude to null.
   */
  public void resetToLocationLatitude()
  {
    m_ToLocationLatitude = null;
  }
  
  // <<<<<<< Section "ToLocationLongitude" >>>>>>>>>>
  
  /**
   * @return True if the ToLocationLongitude is null and false otherwise.
   */
  public boolean isNullToLocationLongitude()
  {
    return (m_ToLocationLongitude == null);
  }
  
  /**
   * @return The ToLocationLongitude
   */
  public Double getToLocationLongitude() throws XlException
  {
    if (m_ToLocationLongitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ToLocationLongitude");
    return new Double(m_ToLocationLongitude);
  }
  
  /**
   * @param p_Value The new ToLocationLongitude
   */
  public void setToLocationLongitude(Double p_Value)
  {
    m_ToLocationLongitude = p_Value.toString();
  }
  
  /**
   * Resets the ToLocationLongitude to null.
   */
  public void resetToLocationLongitude()
  {
    m_ToLocationLongitude = null;
  }
  
  // <<<<<<< Section "TripDepartureTime" >>>>>>>>>>
  
  /**
   * @return True if the TripDepartureTime is null and false otherwise.
   */
  public boolean isNullTripDepartureTime()
  {
    return (m_TripDepartureTime == null);
  }
  
  /**
   * @return The TripDepartureTime
   */
  public Date getTripDepartureTime() throws XlException
  {
    if (m_TripDepartureTime == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "TripDepartureTime");
    try
    {
      // Must match the pattern used by the setters. The fields are year/month/day, a space, then
      // 24-hour hour:minute:second:millisecond, in the default time zone.
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      return (l_Format.parse(m_TripDepartureTime));
    }
    catch(Exception l_Exception)
    {
      // Any parse failure is reported with the raw stored string, and the cause is dropped.
      throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripDepartureTime);
    }
  }
  
  /**
   * @param p_Value The new TripDepartureTime
   */
  public void setTripDepartureTime(Date p_Value)
  {
    // A new formatter is made on each call because SimpleDateFormat instances are not thread-safe
    // to share. A null date throws.
    SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
    
    m_TripDepartureTime = l_Format.format(p_Value);
  }
  
  /**
   * @param p_Value The new TripDepartureTime
   */
  public void setTripDepartureTime(Date p_Value, int p_SequenceNumber)
  {
    SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
    
    // Appends the sequence number padded to at least three digits. For example, 7 gives ":007" and
    // 1234 gives ":1234". DateFormat.parse(String) ignores trailing text, so the getter drops this
    // suffix.
    m_TripDepartureTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
  }
  
  /**
   * Resets the TripDepartureTime to null.
   */
  public void resetTripDepartureTime()
  {
    m_TripDepartureTime = null;
  }
  
}
