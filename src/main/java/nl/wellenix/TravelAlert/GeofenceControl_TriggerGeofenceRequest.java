/*
 * Builds and sends a request that triggers a geofence for a device within an application. Callers
 * set the four string fields, then call send(). send() needs a connection: it creates an XlRequest
 * and posts this object to the geofence control service path with the operation name
 * "TriggerGeofence". pack writes the fields as one XML element, and the reply object is built from
 * whatever postServiceRequest returns. The trigger type is kept as the text of its enum's numeric
 * code and mapped back on get. The connection is transient, so a Java-deserialized instance has no
 * connection until one is passed to send(XlConnection).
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

public class GeofenceControl_TriggerGeofenceRequest implements IXlMessageRequest, Serializable
{
  // Constructors
  public GeofenceControl_TriggerGeofenceRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  // Methods
  public GeofenceControl_TriggerGeofenceReply send() throws XlException
  {
    // The connection is null when the constructor was given null, or after Java deserialization
    // because the field is transient; the check fails here before any request is created.
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    XlRequest l_Request = m_Connection.createRequest();
    // The value returned by postServiceRequest goes straight into the reply's constructor, so any
    // failure in building the reply surfaces from this call.
    return new GeofenceControl_TriggerGeofenceReply(l_Request.postServiceRequest(this, "/AppFx/GeofenceControlMgr/AppFx.Geographic.Generic.GeofenceControl", "TriggerGeofence"));
  }
  
  public GeofenceControl_TriggerGeofenceReply send(XlConnection p_Connection) throws XlException
  {
    // The new connection replaces the stored one and stays, so a later send() with no argument
    // reuses it.
    m_Connection = p_Connection;
    return send();
  }
  
  /**
   * Only the four payload fields are cleared; the connection is kept, so the same object can be
   * filled and sent again.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
    m_GeofenceCode = null;
    m_GeofenceTriggerType = null;
  }
  
  // Packers
  @Override public void pack(XmlSerializer p_Output) throws XlException
  {  
    try
    {
      // The element name matches the operation name that send() posts with.
      p_Output.startTag("", "TriggerGeofence");
      XlSerializationSupport.packAttribute(p_Output,"ApplicationCode", m_ApplicationCode);
      XlSerializationSupport.packAttribute(p_Output,"DeviceCode", m_DeviceCode);
      XlSerializationSupport.packAttribute(p_Output,"GeofenceCode", m_GeofenceCode);
      XlSerializationSupport.packAttribute(p_Output,"GeofenceTriggerType", m_GeofenceTriggerType);
      p_Output.endTag("", "TriggerGeofence");
    }
    catch (Exception p_Exception)
    {
      // Any exception from the serializer or packAttribute is wrapped as PackingFailed, with the
      // original exception kept as the cause.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }
  
  // ApplicationCode methods
  public boolean isNullApplicationCode()
  {
    return (m_ApplicationCode == null);
  }
  public String getApplicationCode() throws XlException
  {
    // Getters throw instead of returning null, so callers that may see an unset field should test
    // isNullApplicationCode() first; the other three getters follow the same rule.
    if (m_ApplicationCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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
  
  // DeviceCode methods
  public boolean isNullDeviceCode()
  {
    return (m_DeviceCode == null);
  }
  public String getDeviceCode() throws XlException
  {
    if (m_DeviceCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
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
  
  // GeofenceCode methods
  public boolean isNullGeofenceCode()
  {
    return (m_GeofenceCode == null);
  }
  public String getGeofenceCode() throws XlException
  {
    if (m_GeofenceCode == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCode");
    return m_GeofenceCode;
  }
  public void setGeofenceCode(String p_Value)
  {
    m_GeofenceCode = p_Value;
  }
  public void resetGeofenceCode()
  {
    m_GeofenceCode = null;
  }
  
  // GeofenceTriggerType methods
  public boolean isNullGeofenceTriggerType()
  {
    return (m_GeofenceTriggerType == null);
  }
  public GeofenceTriggerType getGeofenceTriggerType() throws XlException
  {
    if (m_GeofenceTriggerType == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceTriggerType");
    // The stored text is the numeric code, e.g. ENTERED is kept as "1" and fromString("1") gives
    // ENTERED back.
    return GeofenceTriggerType.fromString(m_GeofenceTriggerType);
  }
  public void setGeofenceTriggerType(GeofenceTriggerType p_Value)
  {
    // The enum's Long code is stored as text, e.g. LEFT becomes "2"; a null argument throws
    // NullPointerException, so use resetGeofenceTriggerType() to clear the field.
    m_GeofenceTriggerType = p_Value.getValue().toString();
  }
  public void resetGeofenceTriggerType()
  {
    m_GeofenceTriggerType = null;
  }
  
  // Variables
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  private String m_GeofenceCode = null;
  private String m_GeofenceTriggerType = null;
  /**
   * Marked transient, so Java serialization writes only the payload strings and not the
   * connection.
   */
  private transient XlConnection m_Connection;

}
