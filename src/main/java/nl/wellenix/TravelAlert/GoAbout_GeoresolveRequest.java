/*
 * Sends a coordinate pair for georesolving. Callers set latitude and longitude, then call send(),
 * which posts this object to the GoAbout service path with the operation "Georesolve". pack writes
 * both values as one XML element, and the result is parsed at once into a GoAbout_GeoresolveReply.
 * Coordinates are stored as Double.toString text, and the connection is transient.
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

public class GoAbout_GeoresolveRequest implements IXlMessageRequest, Serializable
{

  // Constructors
  public GoAbout_GeoresolveRequest(XlConnection p_Connection)
  {
    m_Connection = p_Connection;
  }
  
  // Methods
  public GoAbout_GeoresolveReply send() throws XlException
  {
    // Fails early when there is no connection, for example on a deserialized instance that has not
    // yet been given one through send(XlConnection).
    if (m_Connection == null)
      throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
    XlRequest l_Request = m_Connection.createRequest();
    // The reply constructor unpacks immediately, so a malformed reply throws UnpackingFailed from
    // this call.
    return new GoAbout_GeoresolveReply(l_Request.postServiceRequest(this, "/AppFx/GoAboutServiceMgr/AppFx.External.GoAbout.GoAbout", "Georesolve"));
  }
  
  public GoAbout_GeoresolveReply send(XlConnection p_Connection) throws XlException
  {
    // Replaces the stored connection for all later send() calls.
    m_Connection = p_Connection;
    return send();
  }
  
  public void reset()
  {
    m_LocationLatitude = null;
    m_LocationLongitude = null;
  }
  
  
  // Packers
  @Override public void pack(XmlSerializer p_Output) throws XlException
  {
    try
    {
      // The element name matches the operation name passed in send().
      p_Output.startTag("", "Georesolve");
      XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
      XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
      p_Output.endTag("", "Georesolve");
    }
    catch (Exception p_Exception)
    {
      // Serializer failures are wrapped as PackingFailed, with the cause kept.
      throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
    }
  }  
      
  // Methods for Latitude
  public boolean isNullLocationLatitude()
  {
    return (m_LocationLatitude == null);
  }
  public Double getLocationLatitude() throws XlException
  {
    if (m_LocationLatitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
    // Text written by the setter is Double.toString output, which parses back to the same value,
    // e.g. 4.89 becomes "4.89" and then 4.89 again.
    return new Double(m_LocationLatitude);
  }
  public void setLocationLatitude(Double p_Value)
  {
    // A null argument throws NullPointerException; use resetLocationLatitude() to clear the value.
    m_LocationLatitude = p_Value.toString();
  }
  public void resetLocationLatitude()
  {
    m_LocationLatitude = null;
  }
    
  // Methods for Longitude
  public boolean isNullLocationLongitude()
  {
    return (m_LocationLongitude == null);
  }
  public Double getLocationLongitude() throws XlException
  {
    if (m_LocationLongitude == null)
      throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
    return new Double(m_LocationLongitude);
  }
  public void setLocationLongitude(Double p_Value)
  {
    // A null argument throws NullPointerException; use resetLocationLongitude() to clear the
    // value.
    m_LocationLongitude = p_Value.toString();
  }
  public void resetLocationLongitude()
  {
    m_LocationLongitude = null;
  }
      
  // Variables
  private String m_LocationLatitude = null;
  private String m_LocationLongitude = null;
  
  /**
   * Not written by Java serialization, so it must be supplied again after deserialization.
   */
  private transient XlConnection m_Connection;

}
