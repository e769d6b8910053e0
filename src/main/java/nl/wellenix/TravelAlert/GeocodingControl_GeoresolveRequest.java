/*
 * Builds a single-coordinate geocoding request and writes it as a Georesolve element carrying
 * latitude and longitude. It posts the request over an XlConnection and parses the response into a
 * GeoresolveReply. Callers set the coordinates through the Double setters, then call send() or
 * send(XlConnection), and the messaging layer calls pack() to serialise the request.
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

public class GeocodingControl_GeoresolveRequest implements IXlMessageRequest, Serializable
{
   /**
    * Coordinates are held as Double.toString text, and null means the value is not set.
    */
   private String m_LocationLatitude = null;
   private String m_LocationLongitude = null;
   /**
    * The field is transient, so a deserialised request has no connection, and send() throws
    * NoConnectionAvailable until one is given.
    */
   private transient XlConnection m_Connection = null;

   public GeocodingControl_GeoresolveRequest(XlConnection p_Connection)
   {
      m_Connection = p_Connection;
   }

   public GeocodingControl_GeoresolveReply send() throws XlException
   {
      if (m_Connection == null)
         throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      XlRequest l_Request = m_Connection.createRequest();
      // The post result goes straight to the GeoresolveReply constructor, which parses it
      // immediately, so parse errors come out of send(). The operation name matches the root
      // element that pack() writes.
      return new GeocodingControl_GeoresolveReply(l_Request.postServiceRequest(this, "/AppFx/GeocodingControlMgr/AppFx.Geographic.Generic.GeocodingControl", "Georesolve"));
   }

   public GeocodingControl_GeoresolveReply send(XlConnection p_Connection) throws XlException
   {
      // Stores the given connection, so later calls to send() without an argument use it.
      m_Connection = p_Connection;
      return send();
   }

   public void reset()
   {
      m_LocationLatitude = null;
      m_LocationLongitude = null;
   }

   public void pack(XmlSerializer p_Output) throws XlException
   {
      try
      {
         p_Output.startTag("", "Georesolve");
         XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
         XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
         p_Output.endTag("", "Georesolve");
      }
      catch (Exception p_Exception)
      {
         throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
      }
   }

   public boolean isNullLocationLatitude() { return m_LocationLatitude==null; }
   public Double getLocationLatitude() throws XlException { if (m_LocationLatitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude"); return new Double(m_LocationLatitude); }
   /**
    * A value of -3.5 is stored as "-3.5" and parsed back by getLocationLatitude. Passing a null
    * argument throws NullPointerException.
    */
   public void setLocationLatitude(Double p_Value) { m_LocationLatitude = p_Value.toString(); }
   public void resetLocationLatitude() { m_LocationLatitude=null; }

   public boolean isNullLocationLongitude() { return m_LocationLongitude==null; }
   public Double getLocationLongitude() throws XlException { if (m_LocationLongitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude"); return new Double(m_LocationLongitude); }
   public void setLocationLongitude(Double p_Value) { m_LocationLongitude = p_Value.toString(); }
   public void resetLocationLongitude() { m_LocationLongitude=null; }

}
