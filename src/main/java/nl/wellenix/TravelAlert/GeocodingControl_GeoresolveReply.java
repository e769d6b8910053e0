/*
 * Parses a geocoding reply from an XML pull parser into a list of Location entries, each holding
 * the city, coordinates, postal code, street details, description and type of a resolved place.
 * The constructor parses at once, so a malformed reply surfaces as an XlException from the
 * constructor. unpack() walks the top level and descends into a Locations element. It hands every
 * child start tag there to Location.unpack(), which fills fields by element name. Fields that are
 * absent stay null, and their getters then throw ElementIsNull, so callers should test the
 * matching isNull method first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class GeocodingControl_GeoresolveReply implements Serializable
{
   /**
    * unpack() fills this list in document order, and getLocations() hands out this same list.
    */
   private ArrayList<Location> m_Locations = new ArrayList<Location>();

   public GeocodingControl_GeoresolveReply(XmlPullParser p_Input) throws XlException
   {
      unpack(p_Input);
   }

   public void reset()
   {
      this.m_Locations.clear();
   }

   public void unpack(XmlPullParser p_Input) throws XlException
   {
      try
      {
         // Clears earlier results, so calling unpack() again on a reused instance does not append
         // to the old list.
         reset();
         // The first next() steps off the current event, so the parser must be positioned on the
         // element whose children are to be read. The loop stops at the first END_TAG at this
         // level, which is the close of that element.
         int l_EventType = p_Input.next();
         while (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG)
         {
            if (l_EventType==XmlPullParser.START_TAG)
            {
               if (p_Input.getName().equals("Locations"))
               {
                  l_EventType = p_Input.next();
                  // Every start tag inside Locations becomes a Location, whatever its name, and
                  // text between them is skipped by the next() at the bottom. For example,
                  // <Locations><A>..</A><B>..</B></Locations> adds two entries. This inner loop
                  // ends on the Locations end tag, which the outer next() then steps past.
                  while (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG)
                  {
                     if (l_EventType==XmlPullParser.START_TAG)
                     {
                        Location l_Location = new Location();
                        l_Location.unpack(p_Input);
                        m_Locations.add(l_Location);
                     } // end if
                     l_EventType = p_Input.next();
                  } // end while
               } // end if
               else
                  XlSerializationSupport.cleanupNode(p_Input);
            } // end if
            l_EventType = p_Input.next();
         } // end while
      }
      catch (Exception p_Exception)
      {
         // Parser failures and any exception from the helpers are reported as a single
         // UnpackingFailed error that wraps the cause.
         throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
      }
   }
   @SuppressWarnings("unused")
   public class Location implements Serializable
   {
      private String m_LocationCity = null;
      /**
       * Coordinates are kept as the text received and are parsed only when the getters are called.
       */
      private String m_LocationLatitude = null;
      private String m_LocationLongitude = null;
      private String m_LocationPostalCode = null;
      private String m_LocationResolvedDescription = null;
      private String m_LocationStreetAddress = null;
      private String m_LocationStreetNumber = null;
      private String m_LocationType = null;

      public void reset()
      {
         m_LocationCity = null;
         m_LocationLatitude = null;
         m_LocationLongitude = null;
         m_LocationPostalCode = null;
         m_LocationResolvedDescription = null;
         m_LocationStreetAddress = null;
         m_LocationStreetNumber = null;
         m_LocationType = null;
      }

      public void unpack(XmlPullParser p_Input) throws XlException
      {
         try
         {
            // Resetting first means a Location reused for another element never keeps values from
            // the previous one.
            reset();
            int l_EventType = p_Input.next();
            while (l_EventType!=XmlPullParser.END_DOCUMENT && l_EventType!=XmlPullParser.END_TAG)
            {
               if (l_EventType==XmlPullParser.START_TAG)
               {
                  String l_NodeName = p_Input.getName();
                  // Matching is by exact element name, and if a name repeats, the later value
                  // overwrites the earlier one.
                  if (l_NodeName.equals("LocationCity"))
                     m_LocationCity = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationLatitude"))
                     m_LocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationLongitude"))
                     m_LocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationPostalCode"))
                     m_LocationPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationResolvedDescription"))
                     m_LocationResolvedDescription = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationStreetAddress"))
                     m_LocationStreetAddress = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationStreetNumber"))
                     m_LocationStreetNumber = XlSerializationSupport.unpackAttribute(p_Input);
                  else if (l_NodeName.equals("LocationType"))
                     m_LocationType = XlSerializationSupport.unpackAttribute(p_Input);
                  else
                     XlSerializationSupport.cleanupNode(p_Input);
               }
               // The loop ends at the first END_TAG at this level, which closes the location
               // element and returns control to the caller's loop.
               l_EventType = p_Input.next();
            }
         }
         catch (Exception p_Exception)
         {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
         }
      }

      public boolean isNullLocationCity() { return m_LocationCity==null; }
      public String getLocationCity() throws XlException { if (m_LocationCity==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationCity"); return m_LocationCity; }
      public void setLocationCity(String p_Value) { m_LocationCity = p_Value; }
      public void resetLocationCity() { m_LocationCity=null; }

      public boolean isNullLocationLatitude() { return m_LocationLatitude==null; }
      /**
       * new Double(String) throws NumberFormatException when the received text is not a number,
       * for example "abc", and the catch-all wrapping does not apply here.
       */
      public Double getLocationLatitude() throws XlException { if (m_LocationLatitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude"); return new Double(m_LocationLatitude); }
      /**
       * Calling this setter with null throws NullPointerException, so use resetLocationLatitude to
       * clear the value.
       */
      public void setLocationLatitude(Double p_Value) { m_LocationLatitude = p_Value.toString(); }
      public void resetLocationLatitude() { m_LocationLatitude=null; }

      public boolean isNullLocationLongitude() { return m_LocationLongitude==null; }
      public Double getLocationLongitude() throws XlException { if (m_LocationLongitude==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude"); return new Double(m_LocationLongitude); }
      public void setLocationLongitude(Double p_Value) { m_LocationLongitude = p_Value.toString(); }
      public void resetLocationLongitude() { m_LocationLongitude=null; }

      public boolean isNullLocationPostalCode() { return m_LocationPostalCode==null; }
      public String getLocationPostalCode() throws XlException { if (m_LocationPostalCode==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationPostalCode"); return m_LocationPostalCode; }
      public void setLocationPostalCode(String p_Value) { m_LocationPostalCode = p_Value; }
      public void resetLocationPostalCode() { m_LocationPostalCode=null; }

      public boolean isNullLocationResolvedDescription() { return m_LocationResolvedDescription==null; }
      public String getLocationResolvedDescription() throws XlException { if (m_LocationResolvedDescription==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationResolvedDescription"); return m_LocationResolvedDescription; }
      public void setLocationResolvedDescription(String p_Value) { m_LocationResolvedDescription = p_Value; }
      public void resetLocationResolvedDescription() { m_LocationResolvedDescription=null; }

      public boolean isNullLocationStreetAddress() { return m_LocationStreetAddress==null; }
      public String getLocationStreetAddress() throws XlException { if (m_LocationStreetAddress==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationStreetAddress"); return m_LocationStreetAddress; }
      public void setLocationStreetAddress(String p_Value) { m_LocationStreetAddress = p_Value; }
      public void resetLocationStreetAddress() { m_LocationStreetAddress=null; }

      public boolean isNullLocationStreetNumber() { return m_LocationStreetNumber==null; }
      public String getLocationStreetNumber() throws XlException { if (m_LocationStreetNumber==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationStreetNumber"); return m_LocationStreetNumber; }
      public void setLocationStreetNumber(String p_Value) { m_LocationStreetNumber = p_Value; }
      public void resetLocationStreetNumber() { m_LocationStreetNumber=null; }

      public boolean isNullLocationType() { return m_LocationType==null; }
      public String getLocationType() throws XlException { if (m_LocationType==null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationType"); return m_LocationType; }
      public void setLocationType(String p_Value) { m_LocationType = p_Value; }
      public void resetLocationType() { m_LocationType=null; }
   }

   public ArrayList<Location> getLocations() { return m_Locations; }

}
