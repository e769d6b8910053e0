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

// begin of class TripControl_BeginTripRequest
public class TripControl_BeginTripRequest implements IXlMessageRequest, Serializable
{

  // begin of private attribute specification for attribute(s)
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  private String m_LocationAccuracy = null;
  private String m_LocationBearing = null;
  private String m_LocationLatitude = null;
  private String m_LocationLongitude = null;
  private String m_LocationSpeed = null;
  private String m_TripId = null;
  private String m_TripPreviewMode = null;
  // end of attribute specification

  private transient XlConnection m_Connection;

  /**
   * The connection may be null here. It is only checked when send() runs, and it can still be
   * supplied later through send(XlConnection).
   */
  public TripControl_BeginTripRequest(XlConnection p_Connection)
  {
     super();
     m_Connection = p_Connection;
  }

  /**
   * Throws NoConnectionAvailable when no connection was given. This also happens after
   * deserialization, because the connection field is transient and comes back null.
   */
  public TripControl_BeginTripReply send() throws XlException
  {
     if (m_Connection == null)
     {  throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
     }

     // A new XlRequest is created on every call, so the same request object can be sent more than
     // once. The reply constructor consumes the parser that is returned.
     XlRequest l_Request = m_Connection.createRequest();

     /* The postServiceRequest call results in the processing of the request and in an XmlPullParser which
        will provide the reply.
      */
     return new TripControl_BeginTripReply(l_Request.postServiceRequest(this, "/NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl", "BeginTrip"));
  }

  /**
   * Replaces the stored connection for this call and all later send() calls. A null argument ends
   * in NoConnectionAvailable.
   */
  public TripControl_BeginTripReply send(XlConnection p_Connection) throws XlException
  {
     m_Connection = p_Connection;
     return send();
  }

  // begin of public method specification for class
  public void reset()
  {
     // Clears every element so that a reused request packs none of the earlier values. The
     // connection is left as it is.
     m_ApplicationCode = null;
     m_DeviceCode = null;
     m_LocationAccuracy = null;
     m_LocationBearing = null;
     m_LocationLatitude = null;
     m_LocationLongitude = null;
     m_LocationSpeed = null;
     m_TripId = null;
     m_TripPreviewMode = null;
  }
  // end of public method specification for class

  @Override
  public void pack(XmlSerializer p_Output) throws XlException
  {
     try
     {
        // The element name is the same as the operation name that send() passes to
        // postServiceRequest.
        p_Output.startTag("", "BeginTrip");


        // Every field is handed to packAttribute in this fixed order, including the null ones. How
        // a null value is written is up to packAttribute.
        XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);

        XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);

        XlSerializationSupport.packAttribute(p_Output, "LocationAccuracy", m_LocationAccuracy);

        XlSerializationSupport.packAttribute(p_Output, "LocationBearing", m_LocationBearing);

        XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);

        XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);

        XlSerializationSupport.packAttribute(p_Output, "LocationSpeed", m_LocationSpeed);

        XlSerializationSupport.packAttribute(p_Output, "TripId", m_TripId);

        XlSerializationSupport.packAttribute(p_Output, "TripPreviewMode", m_TripPreviewMode);

        p_Output.endTag("", "BeginTrip");
     }
     catch (Exception p_Exception)
     {
        // Any failure, a serializer error included, is rethrown as PackingFailed with the original
        // exception as its cause.
        throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
     }
  }

  // begin of public method specification for attribute(s)
  public boolean isNullApplicationCode()
  {
     return (m_ApplicationCode == null);
  }

  /**
   * Throws ElementIsNull with the element name instead of returning null. Call
   * isNullApplicationCode() first when the value is optional.
   */
  public String getApplicationCode() throws XlException
  {
     if (m_ApplicationCode == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullDeviceCode()
  {
     return (m_DeviceCode == null);
  }

  public String getDeviceCode() throws XlException
  {
     if (m_DeviceCode == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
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
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullLocationAccuracy()
  {
     return (m_LocationAccuracy == null);
  }

  /**
   * All values are held as strings, in the form pack() writes them. This getter parses the string
   * on every call, and a value stored by the setter always parses back: 12.5 is kept as "12.5" and
   * read back as 12.5.
   */
  public Double getLocationAccuracy() throws XlException
  {
     if (m_LocationAccuracy == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "LocationAccuracy");
     }

     return new Double(m_LocationAccuracy);
  }

  public void setLocationAccuracy(Double p_Value)
  {
     // A null argument throws NullPointerException here. Use resetLocationAccuracy() to clear the
     // value.
     m_LocationAccuracy = p_Value.toString();
  }

  public void resetLocationAccuracy()
  {
     m_LocationAccuracy = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullLocationBearing()
  {
     return (m_LocationBearing == null);
  }

  public Double getLocationBearing() throws XlException
  {
     if (m_LocationBearing == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "LocationBearing");
     }

     return new Double(m_LocationBearing);
  }

  public void setLocationBearing(Double p_Value)
  {
     // A null argument throws NullPointerException. Clear the value with resetLocationBearing().
     m_LocationBearing = p_Value.toString();
  }

  public void resetLocationBearing()
  {
     m_LocationBearing = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullLocationLatitude()
  {
     return (m_LocationLatitude == null);
  }

  public Double getLocationLatitude() throws XlException
  {
     if (m_LocationLatitude == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
     }

     return new Double(m_LocationLatitude);
  }

  public void setLocationLatitude(Double p_Value)
  {
     // A null argument throws NullPointerException. Clear the value with resetLocationLatitude().
     m_LocationLatitude = p_Value.toString();
  }

  public void resetLocationLatitude()
  {
     m_LocationLatitude = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullLocationLongitude()
  {
     return (m_LocationLongitude == null);
  }

  public Double getLocationLongitude() throws XlException
  {
     if (m_LocationLongitude == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
     }

     return new Double(m_LocationLongitude);
  }

  public void setLocationLongitude(Double p_Value)
  {
     m_LocationLongitude = p_Value.toString();
  }

  public void resetLocationLongitude()
  {
     m_LocationLongitude = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullLocationSpeed()
  {
     return (m_LocationSpeed == null);
  }

  public Double getLocationSpeed() throws XlException
  {
     if (m_LocationSpeed == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "LocationSpeed");
     }

     return new Double(m_LocationSpeed);
  }

  public void setLocationSpeed(Double p_Value)
  {
     m_LocationSpeed = p_Value.toString();
  }

  public void resetLocationSpeed()
  {
     m_LocationSpeed = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullTripId()
  {
     return (m_TripId == null);
  }

  /**
   * Throws ElementIsNull when no trip id is set. Check isNullTripId() first.
   */
  public String getTripId() throws XlException
  {
     if (m_TripId == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");
     }

     return m_TripId;
  }

  public void setTripId(String p_Value)
  {
     m_TripId = p_Value;
  }

  public void resetTripId()
  {
     m_TripId = null;
  }
  // end of public method specification for attribute(s)

  // begin of public method specification for attribute(s)
  public boolean isNullTripPreviewMode()
  {
     return (m_TripPreviewMode == null);
  }

  public Boolean getTripPreviewMode() throws XlException
  {
     if (m_TripPreviewMode == null)
     {  throw new XlException(XlGenericExceptions.ElementIsNull, "TripPreviewMode");
     }

     // new Boolean(String) gives true only for "true" in any letter case. Any other stored text
     // reads as false.
     return new Boolean(m_TripPreviewMode);
  }

  public void setTripPreviewMode(Boolean p_Value)
  {
     // Stores "true" or "false". A null argument throws NullPointerException, so use
     // resetTripPreviewMode() to clear the value.
     m_TripPreviewMode = p_Value.toString();
  }

  public void resetTripPreviewMode()
  {
     m_TripPreviewMode = null;
  }
  // end of public method specification for attribute(s)
}
// end of class TripControl_BeginTripRequest
