/*
 * Builds the payload of a calendar log message and posts it to a remote service. A request holds
 * an application code, a device code and a list of Calendar objects, and each Calendar holds a
 * list of Appointment objects and a timestamp. Every value is stored as a string. Typed setters
 * turn dates, numbers and enum codes into text, and typed getters turn the text back or throw when
 * the value is unset. send() posts the request through an XlConnection to a fixed service path and
 * operation, and pack() writes the whole tree as nested XML in a fixed order.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Calendar and Appointment are non-static inner classes, so they are created through an existing
 * request, as in l_Request.new Calendar(). Serializing one of them also serializes its enclosing
 * request.
 */
public class CalendarControl_LogRequest implements IXlMessageRequest, Serializable {
  /**
   * One appointment inside a calendar. Each of its eleven fields stays null until set, and null is
   * the only "not present" marker that the isNull and get methods check.
   */
  public class Appointment implements Serializable {
    private String m_AppointmentArrivalTripMode = null;
    private String m_AppointmentBeginTime = null;
    private String m_AppointmentCode = null;
    private String m_AppointmentDepartureTripMode = null;
    private String m_AppointmentDescription = null;
    private String m_AppointmentEndTime = null;
    private String m_AppointmentLocationDescription = null;
    private String m_AppointmentLocationLatitude = null;
    private String m_AppointmentLocationLongitude = null;
    private String m_AppointmentLocationResolvedDescription = null;
    private String m_AppointmentName = null;

    /**
     * Puts every field back to null, so each getter throws ElementIsNull again until its setter is
     * called.
     */
    public void reset() {
      m_AppointmentArrivalTripMode = null;
      m_AppointmentBeginTime = null;
      m_AppointmentCode = null;
      m_AppointmentDepartureTripMode = null;
      m_AppointmentDescription = null;
      m_AppointmentEndTime = null;
      m_AppointmentLocationDescription = null;
      m_AppointmentLocationLatitude = null;
      m_AppointmentLocationLongitude = null;
      m_AppointmentLocationResolvedDescription = null;
      m_AppointmentName = null;
    }

    /**
     * Writes an element named p_Name, then passes the eleven values to packAttribute in
     * declaration order, with unset values passed as null. Any exception from the serializer or
     * from packAttribute is wrapped as a PackingFailed XlException.
     */
    public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
      try {
        p_Output.startTag("", p_Name);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentArrivalTripMode", m_AppointmentArrivalTripMode);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentBeginTime", m_AppointmentBeginTime);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentCode", m_AppointmentCode);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentDepartureTripMode", m_AppointmentDepartureTripMode);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentDescription", m_AppointmentDescription);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentEndTime", m_AppointmentEndTime);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentLocationDescription", m_AppointmentLocationDescription);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentLocationLatitude", m_AppointmentLocationLatitude);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentLocationLongitude", m_AppointmentLocationLongitude);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentLocationResolvedDescription", m_AppointmentLocationResolvedDescription);
        XlSerializationSupport.packAttribute(p_Output, "AppointmentName", m_AppointmentName);
        p_Output.endTag("", p_Name);
      }
      catch(Exception p_Exception) {
        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
      }
    }

    public boolean isNullAppointmentArrivalTripMode() {
      return m_AppointmentArrivalTripMode == null;
    }

    /**
     * Turns the stored code text back into a constant through the enum's own fromString. What
     * comes back for text that matches no constant depends on that method.
     */
    public AppointmentArrivalTripMode getAppointmentArrivalTripMode() throws XlException {
      if(m_AppointmentArrivalTripMode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentArrivalTripMode");
      return AppointmentArrivalTripMode.fromString(m_AppointmentArrivalTripMode);
    }

    public void setAppointmentArrivalTripMode(AppointmentArrivalTripMode p_Value) {
      // Stores the constant's numeric code as decimal text, so a constant whose value is 3 is
      // stored as "3". A null argument throws NullPointerException.
      m_AppointmentArrivalTripMode = p_Value.getValue().toString();
    }

    public void resetAppointmentArrivalTripMode() {
      m_AppointmentArrivalTripMode = null;
    }

    public boolean isNullAppointmentBeginTime() {
      return m_AppointmentBeginTime == null;
    }

    /**
     * Parses with the same pattern the setters use, on a new SimpleDateFormat made for each call,
     * so no formatter instance is shared between calls or threads. Text that does not parse raises
     * an InvalidDateTimeValue XlException that carries the raw text.
     */
    public Date getAppointmentBeginTime() throws XlException {
      if(m_AppointmentBeginTime == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentBeginTime");
      try {
        // The pattern has no zone field and the formatter uses the default time zone, so text
        // written under one zone and read under another shifts by the difference. Milliseconds
        // follow a colon: 14:05:09 plus 7 ms is written as "14:05:09:007".
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        return l_Format.parse(m_AppointmentBeginTime);
      }
      catch(Exception e) {
        throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_AppointmentBeginTime);
      }
    }

    public void setAppointmentBeginTime(Date p_Value) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_AppointmentBeginTime = l_Format.format(p_Value);
    }

    /**
     * Appends the sequence number as at least three digits after one more colon, so 5 gives
     * "...:09:007:005" and 1234 gives "...:09:007:1234". The getter parses only the leading date
     * and time and ignores this suffix, so reading the value back returns the Date without the
     * sequence number.
     */
    public void setAppointmentBeginTime(Date p_Value, int p_SequenceNumber) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_AppointmentBeginTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetAppointmentBeginTime() {
      m_AppointmentBeginTime = null;
    }

    public boolean isNullAppointmentCode() {
      return m_AppointmentCode == null;
    }

    public String getAppointmentCode() throws XlException {
      if(m_AppointmentCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentCode");
      return m_AppointmentCode;
    }

    public void setAppointmentCode(String p_Value) {
      m_AppointmentCode = p_Value;
    }

    public void resetAppointmentCode() {
      m_AppointmentCode = null;
    }

    public boolean isNullAppointmentDepartureTripMode() {
      return m_AppointmentDepartureTripMode == null;
    }

    public AppointmentDepartureTripMode getAppointmentDepartureTripMode() throws XlException {
      if(m_AppointmentDepartureTripMode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentDepartureTripMode");
      return AppointmentDepartureTripMode.fromString(m_AppointmentDepartureTripMode);
    }

    public void setAppointmentDepartureTripMode(AppointmentDepartureTripMode p_Value) {
      m_AppointmentDepartureTripMode = p_Value.getValue().toString();
    }

    public void resetAppointmentDepartureTripMode() {
      m_AppointmentDepartureTripMode = null;
    }

    public boolean isNullAppointmentDescription() {
      return m_AppointmentDescription == null;
    }

    public String getAppointmentDescription() throws XlException {
      if(m_AppointmentDescription == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentDescription");
      return m_AppointmentDescription;
    }

    public void setAppointmentDescription(String p_Value) {
      m_AppointmentDescription = p_Value;
    }

    public void resetAppointmentDescription() {
      m_AppointmentDescription = null;
    }

    public boolean isNullAppointmentEndTime() {
      return m_AppointmentEndTime == null;
    }

    public Date getAppointmentEndTime() throws XlException {
      if(m_AppointmentEndTime == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentEndTime");
      try {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        return l_Format.parse(m_AppointmentEndTime);
      }
      catch(Exception e) {
        throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_AppointmentEndTime);
      }
    }

    public void setAppointmentEndTime(Date p_Value) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_AppointmentEndTime = l_Format.format(p_Value);
    }

    /**
     * Uses the same pattern and sequence suffix as the begin time, and the getter drops the suffix
     * in the same way.
     */
    public void setAppointmentEndTime(Date p_Value, int p_SequenceNumber) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_AppointmentEndTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetAppointmentEndTime() {
      m_AppointmentEndTime = null;
    }

    public boolean isNullAppointmentLocationDescription() {
      return m_AppointmentLocationDescription == null;
    }

    public String getAppointmentLocationDescription() throws XlException {
      if(m_AppointmentLocationDescription == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentLocationDescription");
      return m_AppointmentLocationDescription;
    }

    public void setAppointmentLocationDescription(String p_Value) {
      m_AppointmentLocationDescription = p_Value;
    }

    public void resetAppointmentLocationDescription() {
      m_AppointmentLocationDescription = null;
    }

    public boolean isNullAppointmentLocationLatitude() {
      return m_AppointmentLocationLatitude == null;
    }

    /**
     * For text that is not a number, new Double throws NumberFormatException. That exception is
     * not wrapped in XlException, so callers that catch only XlException do not see it.
     */
    public Double getAppointmentLocationLatitude() throws XlException {
      if(m_AppointmentLocationLatitude == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentLocationLatitude");
      return new Double(m_AppointmentLocationLatitude);
    }

    /**
     * Stores the Double.toString text. For example, 52.1 becomes "52.1", and very small values use
     * exponent form such as "1.0E-5". The getter parses that text back to the same value, and a
     * null argument throws NullPointerException.
     */
    public void setAppointmentLocationLatitude(Double p_Value) {
      m_AppointmentLocationLatitude = p_Value.toString();
    }

    public void resetAppointmentLocationLatitude() {
      m_AppointmentLocationLatitude = null;
    }

    public boolean isNullAppointmentLocationLongitude() {
      return m_AppointmentLocationLongitude == null;
    }

    public Double getAppointmentLocationLongitude() throws XlException {
      if(m_AppointmentLocationLongitude == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentLocationLongitude");
      return new Double(m_AppointmentLocationLongitude);
    }

    public void setAppointmentLocationLongitude(Double p_Value) {
      m_AppointmentLocationLongitude = p_Value.toString();
    }

    public void resetAppointmentLocationLongitude() {
      m_AppointmentLocationLongitude = null;
    }

    public boolean isNullAppointmentLocationResolvedDescription() {
      return m_AppointmentLocationResolvedDescription == null;
    }

    public String getAppointmentLocationResolvedDescription() throws XlException {
      if(m_AppointmentLocationResolvedDescription == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentLocationResolvedDescription");
      return m_AppointmentLocationResolvedDescription;
    }

    public void setAppointmentLocationResolvedDescription(String p_Value) {
      m_AppointmentLocationResolvedDescription = p_Value;
    }

    public void resetAppointmentLocationResolvedDescription() {
      m_AppointmentLocationResolvedDescription = null;
    }

    public boolean isNullAppointmentName() {
      return m_AppointmentName == null;
    }

    public String getAppointmentName() throws XlException {
      if(m_AppointmentName == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "AppointmentName");
      return m_AppointmentName;
    }

    public void setAppointmentName(String p_Value) {
      m_AppointmentName = p_Value;
    }

    public void resetAppointmentName() {
      m_AppointmentName = null;
    }

  }

  /**
   * Groups appointments under one timestamp. Its appointment list is created with the object and
   * is never replaced, only cleared.
   */
  public class Calendar implements Serializable {
    private ArrayList<Appointment> m_Appointments = new ArrayList<Appointment>();
    private String m_CalendarTimestamp = null;

    public void reset() {
      m_Appointments.clear();
      m_CalendarTimestamp = null;
    }

    /**
     * The Appointments wrapper element is written only when the list is non-empty, so an empty
     * calendar carries just its timestamp. Each appointment is packed under the same name as the
     * wrapper, which nests Appointments elements inside an Appointments element. The timestamp
     * comes after the list, and the output order follows this code order.
     */
    public void pack(XmlSerializer p_Output, String p_Name) throws XlException {
      try {
        p_Output.startTag("", p_Name);
        if(m_Appointments.size() > 0) {
          p_Output.startTag("", "Appointments");
          for(Appointment l_Item : m_Appointments) {
            l_Item.pack(p_Output, "Appointments");
          }
          p_Output.endTag("", "Appointments");
        }
        XlSerializationSupport.packAttribute(p_Output, "CalendarTimestamp", m_CalendarTimestamp);
        p_Output.endTag("", p_Name);
      }
      catch(Exception p_Exception) {
        // A PackingFailed XlException thrown by an appointment is caught here as well, so it is
        // wrapped a second time.
        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
      }
    }

    /**
     * Returns the live list, not a copy. Callers add, remove and reorder appointments through it,
     * and pack and reset see those changes.
     */
    public ArrayList<Appointment> getAppointments() {
      return m_Appointments;
    }

    public boolean isNullCalendarTimestamp() {
      return m_CalendarTimestamp == null;
    }

    public Date getCalendarTimestamp() throws XlException {
      if(m_CalendarTimestamp == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "CalendarTimestamp");
      try {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        return l_Format.parse(m_CalendarTimestamp);
      }
      catch(Exception e) {
        throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_CalendarTimestamp);
      }
    }

    public void setCalendarTimestamp(Date p_Value) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_CalendarTimestamp = l_Format.format(p_Value);
    }

    /**
     * Formats like the appointment times, and the getter ignores the sequence suffix in the same
     * way.
     */
    public void setCalendarTimestamp(Date p_Value, int p_SequenceNumber) {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_CalendarTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetCalendarTimestamp() {
      m_CalendarTimestamp = null;
    }

  }

  private String m_ApplicationCode = null;
  private ArrayList<Calendar> m_Calendars = new ArrayList<Calendar>();
  private String m_DeviceCode = null;
  /**
   * Transient fields are not serialized, so a deserialized request has a null connection. In that
   * case send() fails with NoConnectionAvailable until send(XlConnection) supplies one.
   */
  private transient XlConnection m_Connection;

  public CalendarControl_LogRequest(XlConnection p_Connection) {
    m_Connection = p_Connection;
  }

  /**
   * Creates a new XlRequest from the connection on every call and posts this object to the fixed
   * service path with the operation "Log". Whatever postServiceRequest returns goes to the
   * CalendarControl_LogReply constructor, and its XlExceptions propagate unchanged.
   */
  public CalendarControl_LogReply send() throws XlException {
    if(m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    XlRequest l_Request = m_Connection.createRequest();
    return new CalendarControl_LogReply(l_Request.postServiceRequest(this, "/AppFx/CalendarControlMgr/AppFx.Logging.Generic.CalendarControl", "Log"));
  }

  /**
   * Replaces the stored connection before sending, so later calls to send() reuse p_Connection.
   * Passing null leads to NoConnectionAvailable.
   */
  public CalendarControl_LogReply send(XlConnection p_Connection) throws XlException {
    m_Connection = p_Connection;
    return this.send();
  }

  /**
   * Clears the payload but keeps the connection, so the same object can be filled again and sent
   * again.
   */
  public void reset() {
    m_ApplicationCode = null;
    m_Calendars.clear();
    m_DeviceCode = null;
  }

  /**
   * The root element is "Log", the same name as the operation that send() posts. The children come
   * in this order: application code, calendars, device code.
   */
  @Override
  public void pack(XmlSerializer p_Output) throws XlException {
    try {
      p_Output.startTag("", "Log");
      XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
      // The Calendars wrapper is left out when the list is empty, and each calendar is packed
      // under the name "Calendars" again, inside the wrapper.
      if(m_Calendars.size() > 0) {
        p_Output.startTag("", "Calendars");
        for(Calendar l_Item : m_Calendars) {
          l_Item.pack(p_Output, "Calendars");
        }
        p_Output.endTag("", "Calendars");
      }
      XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
      p_Output.endTag("", "Log");
    }
    catch(Exception p_Exception) {
      // A PackingFailed XlException thrown by a calendar is also caught here and wrapped again.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }

  public boolean isNullApplicationCode() {
    return m_ApplicationCode == null;
  }

  /**
   * Like every getter here, it throws ElementIsNull with the field's name rather than returning
   * null, so check isNullApplicationCode first when the value is optional.
   */
  public String getApplicationCode() throws XlException {
    if(m_ApplicationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
    return m_ApplicationCode;
  }

  /**
   * The string setters accept null, which has the same effect as the matching reset method.
   */
  public void setApplicationCode(String p_Value) {
    m_ApplicationCode = p_Value;
  }

  public void resetApplicationCode() {
    m_ApplicationCode = null;
  }

  /**
   * Returns the live list, and there is no setter, so calendars are added to this list directly.
   */
  public ArrayList<Calendar> getCalendars() {
    return m_Calendars;
  }

  public boolean isNullDeviceCode() {
    return m_DeviceCode == null;
  }

  public String getDeviceCode() throws XlException {
    if(m_DeviceCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
    return m_DeviceCode;
  }

  public void setDeviceCode(String p_Value) {
    m_DeviceCode = p_Value;
  }

  public void resetDeviceCode() {
    m_DeviceCode = null;
  }

}
