/*
 * Builds a batch geocoding request holding a list of coordinate pairs, writes it as a
 * GeoresolveList element and posts it over an XlConnection, wrapping the result in a
 * GeoresolveListReply. Callers fetch the live list with getResolveRequests(), add ResolveRequest
 * entries, fill each entry through its setters, then call send(). ResolveRequest is an inner,
 * non-static class, so its entries must be created through an instance of the outer class. The
 * messaging layer calls pack() to serialise the request, and pack() asks each entry to write its
 * own element.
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

public class GeocodingControl_GeoresolveListRequest implements IXlMessageRequest, Serializable
{
   /**
    * This is the list getResolveRequests() returns, so entries are added to it directly; reset()
    * empties it so the object can be reused.
    */
   private ArrayList<ResolveRequest> m_ResolveRequests = new ArrayList<ResolveRequest>();
   /**
    * The field is transient, so after Java deserialisation it is null and send() throws
    * NoConnectionAvailable until send(XlConnection) supplies a connection.
    */
   private transient XlConnection m_Connection = null;

   public GeocodingControl_GeoresolveListRequest(XlConnection p_Connection)
   {
      m_Connection = p_Connection;
   }

   public GeocodingControl_GeoresolveListReply send() throws XlException
   {
      if (m_Connection == null)
         throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
      // A fresh request object is created on every call, so each send posts on its own.
      XlRequest l_Request = m_Connection.createRequest();
      return new GeocodingControl_GeoresolveListReply(l_Request.postServiceRequest(this, "/AppFx/GeocodingControlMgr/AppFx.Geographic.Generic.GeocodingControl", "GeoresolveList"));
   }

   public GeocodingControl_GeoresolveListReply send(XlConnection p_Connection) throws XlException
   {
      // This replaces the stored connection, so later calls to send() without an argument reuse
      // this one.
      m_Connection = p_Connection;
      return send();
   }

   public void reset()
   {
      this.m_ResolveRequests.clear();
   }

   public void pack(XmlSerializer p_Output) throws XlException
   {
      try
      {
         p_Output.startTag("", "GeoresolveList");
         // With an empty list the ResolveRequests wrapper is left out entirely, which leaves only
         // an empty GeoresolveList element.
         if (m_ResolveRequests.size()>0)
         {
            p_Output.startTag("", "ResolveRequests");
            for (ResolveRequest l_ResolveRequest : m_ResolveRequests)
               l_ResolveRequest.pack(p_Output, "ResolveRequests");
            p_Output.endTag("", "ResolveRequests");
         }
         p_Output.endTag("", "GeoresolveList");
      }
      catch (Exception p_Exception)
      {
         throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
      }
   }
   @SuppressWarnings("unused")
   public class ResolveRequest implements Serializable
   {
      /**
       * Coordinates are kept as their Double.toString text, and null means the value is not set.
       */
      private String m_LocationLatitude = null;
      private String m_LocationLongitude = null;

      public void reset()
      {
         m_LocationLatitude = null;
         m_LocationLongitude = null;
      }

      public void pack(XmlSerializer p_Output, String p_Name) throws XlException
      {
         try
         {
            p_Output.startTag("", p_Name);
            XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
            XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
            p_Output.endTag("", p_Name);
         }
         catch (Exception p_Exception)
         {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
         }
      }

      public boolean isNullLocationLatitude() { return m_LocationLatitude==null; }
      public Double getLocationLatitude() throws XlException { if (m_LocationLatitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude"); return new Double(m_LocationLatitude); }
      /**
       * A value of 52.37 is stored as "52.37", which getLocationLatitude parses back. Passing null
       * throws NullPointerException, so use resetLocationLatitude to clear the value.
       */
      public void setLocationLatitude(Double p_Value) { m_LocationLatitude = p_Value.toString(); }
      public void resetLocationLatitude() { m_LocationLatitude=null; }

      public boolean isNullLocationLongitude() { return m_LocationLongitude==null; }
      public Double getLocationLongitude() throws XlException { if (m_LocationLongitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude"); return new Double(m_LocationLongitude); }
      public void setLocationLongitude(Double p_Value) { m_LocationLongitude = p_Value.toString(); }
      public void resetLocationLongitude() { m_LocationLongitude=null; }
   }

   public ArrayList<ResolveRequest> getResolveRequests() { return m_ResolveRequests; }

}
