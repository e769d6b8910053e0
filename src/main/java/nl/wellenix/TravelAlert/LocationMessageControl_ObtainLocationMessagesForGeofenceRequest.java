/*
 * Builds the ObtainLocationMessagesForGeofence service call from an application code, a device
 * code and any number of Geofence entries. Once the fields are set, send has pack write them as
 * XML, posts them to the LocationMessageControl service and wraps the answer in a
 * LocationMessageControl_ObtainLocationMessagesForGeofenceReply. Each field is held as a nullable
 * string, and a getter throws ElementIsNull when its field is unset, so test with the matching
 * isNull method first. Geofences reach the request only by appending to the list that getGeofences
 * returns.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class LocationMessageControl_ObtainLocationMessagesForGeofenceRequest implements IXlMessageRequest, Serializable
{
  private String m_ApplicationCode = null;
  private String m_DeviceCode = null;
  /**
   * Starts as an empty list rather than null, so pack and reset can use it without a null check;
   * getGeofences hands out this same list.
   */
  private ArrayList<Geofence> m_Geofences = new ArrayList<Geofence>();
  /**
   * Transient: a deserialized request has no connection, and send() throws NoConnectionAvailable
   * until send(XlConnection) supplies one.
   */
  private transient XlConnection m_Connection;

  public LocationMessageControl_ObtainLocationMessagesForGeofenceRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }

  public LocationMessageControl_ObtainLocationMessagesForGeofenceReply send() throws XlException
  {
    if (m_Connection == null) throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

    XlRequest l_Request = m_Connection.createRequest();
    // The reply is parsed before send returns, so transport and parse errors both reach the caller
    // as XlException.
    return new LocationMessageControl_ObtainLocationMessagesForGeofenceReply(l_Request.postServiceRequest(this,"/ErpFx/LocationMessageControlMgr/ErpFx.Location.Generic.LocationMessageControl","ObtainLocationMessagesForGeofence"));
  }

  public LocationMessageControl_ObtainLocationMessagesForGeofenceReply send(XlConnection p_Connection) throws XlException
  {
    // The given connection replaces the stored one and is kept for later send() calls.
    m_Connection = p_Connection;
    return send();
  }

  /**
   * Leaves the connection in place, so a reset request can be filled in and sent again.
   */
  public void reset()
  {
    m_ApplicationCode = null;
    m_DeviceCode = null;
    // Clears the list in place, so a list obtained earlier from getGeofences is emptied as well.
    m_Geofences.clear();
  }

  public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      p_Output.startTag("","ObtainLocationMessagesForGeofence");
      XlSerializationSupport.packAttribute(p_Output,"ApplicationCode",m_ApplicationCode);            // string
      XlSerializationSupport.packAttribute(p_Output,"DeviceCode",m_DeviceCode);                      // string
      // The Geofences wrapper is written only when at least one geofence exists; an empty list
      // produces no element at all.
      if (m_Geofences.size() > 0)
      {
        p_Output.startTag("","Geofences");
        for (Geofence geofence : m_Geofences)
        {
            // Each entry is written under the same tag name, Geofences, as its wrapper, so two
            // geofences give a Geofences element holding two Geofences elements.
            geofence.pack(p_Output, "Geofences");
        }
        p_Output.endTag("","Geofences");
      }

      p_Output.endTag("","ObtainLocationMessagesForGeofence");
    }
    catch (Exception p_Exception)
    {
      // Any serializer or packing error, checked or unchecked, is rethrown as PackingFailed with
      // the cause attached.
      throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
    }
  }

/////////////////////////////////////////////////////// ApplicationCode Accessors

  public boolean isNullApplicationCode()
  {
    return (m_ApplicationCode == null);
  }

  public String getApplicationCode() throws XlException
  {
    if (m_ApplicationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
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

///////////////////////////////////////////////////////// DeviceCode Accessors

  public boolean isNullDeviceCode()
  {
    return (m_DeviceCode == null);
  }

  public String getDeviceCode() throws XlException
  {
    if (m_DeviceCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"DeviceCode");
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

  ////////////////////////////////////////////////////// Geofences Accessor

    public ArrayList<Geofence> getGeofences() { return m_Geofences; }

  /**
   * Non-static inner class: instances are created through a request (request.new Geofence()), and
   * serializing one also serializes its enclosing request.
   */
  public class Geofence implements Serializable
  {
    private String m_GeofenceCode = null;
    /**
     * Holds the trigger type as the string that setGeofenceTriggerType produced, not as an enum
     * constant.
     */
    private String m_GeofenceTriggerType = null;

    public void reset()
    {
      m_GeofenceCode = null;
      m_GeofenceTriggerType = null;
    }

    /**
     * Writes both fields under the tag name the caller passes; the request passes Geofences.
     */
    public void pack(XmlSerializer p_Output, String tagName) throws XlException
    {
      try
      {
        p_Output.startTag("", tagName);
        XlSerializationSupport.packAttribute(p_Output,"GeofenceCode",m_GeofenceCode);    // string
    /*
      GeofenceTriggerType: string|GeofenceTriggerType
    */
        XlSerializationSupport.packAttribute(p_Output,"GeofenceTriggerType",m_GeofenceTriggerType);  // string

        p_Output.endTag("", tagName);
      }
      catch (Exception p_Exception)
      {
        throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
      }
    }

    ///////////////////////////////////////////////////// GeofenceCode Accessors

    public boolean isNullGeofenceCode()
    {
      return (m_GeofenceCode == null);
    }

    public String getGeofenceCode() throws XlException
    {
      if (m_GeofenceCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"GeofenceCode");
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

    ////////////////////////////////////////////// GeofenceTriggerType Accessors

    public boolean isNullGeofenceTriggerType()
    {
      return (m_GeofenceTriggerType == null);
    }

    public GeofenceTriggerType getGeofenceTriggerType() throws XlException
    {
      if (m_GeofenceTriggerType == null) throw new XlException(XlGenericExceptions.ElementIsNull,"GeofenceTriggerType");
      // The stored string is converted back with GeofenceTriggerType.fromString on every call.
      return GeofenceTriggerType.fromString(m_GeofenceTriggerType);
    }

    public void setGeofenceTriggerType(GeofenceTriggerType p_Value)
    {
      // A null argument throws NullPointerException; use resetGeofenceTriggerType to clear the
      // value.
      m_GeofenceTriggerType = p_Value.getValue().toString();
    }

    public void resetGeofenceTriggerType()
    {
      m_GeofenceTriggerType = null;
    }
  }
}
