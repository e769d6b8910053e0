/*
 * Turns the XML reply to a Georesolve request into a list of Location objects, each holding eleven
 * text fields. The constructor unpacks at once. unpack clears the list, then walks child elements
 * until an end tag or the end of the document. It descends into a "Locations" element, where every
 * child start tag becomes a new Location filled by Location.unpack, and skips all other elements
 * through cleanupNode. Location.unpack repeats the same walk one level down, matching child names
 * to fields. The numeric fields are kept as text and parsed to Double when read.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class GoAbout_GeoresolveReply implements Serializable
{
  // Constructors
  public GoAbout_GeoresolveReply(XmlPullParser p_Input) throws XlException
  {
    // Parsing happens in the constructor, so a malformed reply throws here as UnpackingFailed and
    // no reply object is returned.
    unpack(p_Input);
  }
  
  // Methods
  public void reset()
  {
    // Clearing the list makes a repeated unpack replace the earlier locations instead of appending
    // to them.
    m_Locations.clear();
  }
  
  // Unpackers
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    try
    {
      reset();
      // Reads the first event after the current one, so the loop starts on the first child of the
      // element the parser sits on.
      int l_EventType = p_Input.next();
      // The loop relies on each child start tag being consumed through its own end tag, by the
      // inner loop, Location.unpack or cleanupNode, so the END_TAG that stops it belongs to the
      // enclosing element.
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
      {
        // Text and other non-start events fall through to the next() at the bottom and are
        // ignored.
        if (l_EventType == XmlPullParser.START_TAG)
        {
          if (p_Input.getName().equals("Locations"))
          {
            // Inner loop over the children of Locations. It stops at the Locations end tag, and
            // the outer next() then moves past it.
            l_EventType = p_Input.next();
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
            {
              // Any child start tag becomes a Location, whatever its name; for example, two
              // children under Locations give a list of size 2 in document order.
              if (l_EventType == XmlPullParser.START_TAG)
              {
                Location l_Location = new Location();
                // Location.unpack leaves the parser on that child's end tag, so the next() below
                // moves on to the following sibling.
                l_Location.unpack(p_Input);
                m_Locations.add(l_Location);
              }
              l_EventType = p_Input.next();
            }
          }
          else
            XlSerializationSupport.cleanupNode(p_Input);
        }
        l_EventType = p_Input.next();
      }
    }
    catch (Exception p_Exception) 
    {
      // Wraps any parser or I/O failure as UnpackingFailed. Locations added before the failure
      // stay in the list when unpack is called directly.
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }
  
  // GoAbout_GeoresolveReply.Location
  public class Location implements Serializable
  {
    // Methods
    public void reset()
    {
      // Clears every field, so a Location that is unpacked again keeps no values from its previous
      // content.
      m_LocationCity = null;
      m_LocationDescriptor = null;
      m_LocationDistance = null;
      m_LocationHRef = null;
      m_LocationLatitude = null;
      m_LocationLongitude = null;
      m_LocationPostalCode = null;
      m_LocationResolvedDescription = null;
      m_LocationStreetAddress = null;
      m_LocationStreetNumber = null;
      m_LocationType = null;
    }
    
    // Unpackers
    public void unpack(XmlPullParser p_Input) throws XlException
    {
      try
      {
        // Reset first, so fields absent from this element stay null and the matching getters throw
        // ElementIsNull.
        reset();
        int l_EventType = p_Input.next();
        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
        {
          if (l_EventType == XmlPullParser.START_TAG)
          {
            // Each known child name fills one field. If a name appears twice, the later value
            // overwrites the earlier one.
            String l_NodeName = p_Input.getName();
            if (l_NodeName.equals("LocationCity"))
              m_LocationCity = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationDescriptor"))
              m_LocationDescriptor = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationDistance"))
              m_LocationDistance = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationHRef"))
              m_LocationHRef = XlSerializationSupport.unpackAttribute(p_Input);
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
          // Moves past the child just handled. The loop ends on this Location's own end tag, which
          // the caller's next() then steps over.
          l_EventType = p_Input.next();
        }
      }
      catch (Exception p_Exception)
      {
        // Failures inside one Location are wrapped here as UnpackingFailed, and the outer unpack
        // wraps that exception again.
        throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
      }
    }
    
    // Methods for LocationResolvedDescription
    public boolean isNullLocationResolvedDescription()
    {
      return (m_LocationResolvedDescription == null);
    }
    public String getLocationResolvedDescription() throws XlException
    {
      if (m_LocationResolvedDescription == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationResolvedDescription");
      return m_LocationResolvedDescription;
    }
    public void setLocationResolvedDescription(String p_Value)
    {
      m_LocationResolvedDescription = p_Value;
    }
    public void resetLocationResolvedDescription()
    {
      m_LocationResolvedDescription = null;
    }
    
    // Methods for LocationLatitude
    public boolean isNullLocationLatitude()
    {
      return (m_LocationLatitude == null);
    }
    public Double getLocationLatitude() throws XlException
    {
      if (m_LocationLatitude == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
      // Parses the stored text, e.g. "52.37" gives 52.37; text that is not a number throws
      // NumberFormatException, which is not an XlException.
      return new Double(m_LocationLatitude);
    }
    public void setLocationLatitude(Double p_Value)
    {
      // Stores Double.toString output, e.g. 52.0 becomes "52.0"; a null argument throws
      // NullPointerException, so use the reset method to clear the field.
      m_LocationLatitude = p_Value.toString();
    }
    public void resetLocationLatitude()
    {      
      m_LocationLatitude = null;
    }
    
    //Methods for LocationLongitude
    public boolean isNullLocationLongitude()
    {
      return (m_LocationLongitude == null);
    }
    public Double getLocationLongitude() throws XlException
    {
      if (m_LocationLongitude == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
      // Parsed the same way as latitude; non-numeric text from the reply throws
      // NumberFormatException here, not when the reply is unpacked.
      return new Double(m_LocationLongitude);
    }
    public void setLocationLongitude(Double p_Value)
    {
      // Same text form as latitude; null input throws NullPointerException.
      m_LocationLongitude = p_Value.toString();
    }
    public void resetLocationLongitude()
    {
      m_LocationLongitude = null;
    }
    
    //Methods for LocationStreetNumber
    public boolean isNullLocationStreetNumber()
    {
      return (m_LocationStreetNumber == null);
    }
    public String getLocationStreetNumber() throws XlException
    {
      if (m_LocationStreetNumber == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationStreetNumber");
      return m_LocationStreetNumber;
    }
    public void setLocationStreetNumber(String p_Value)
    {
      m_LocationStreetNumber = p_Value;
    }
    public void resetLocationStreetNumber()
    {
      m_LocationStreetNumber = null;
    }
    
    //Methods for LocationStreetAddress
    public boolean isNullLocationStreetAddress()
    {
      return (m_LocationStreetAddress == null);
    }
    public String getLocationStreetAddress() throws XlException
    {
      if (m_LocationStreetAddress == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationStreetAddress");
      return m_LocationStreetAddress;
    }
    public void setLocationStreetAddress(String p_Value)
    {
      m_LocationStreetAddress = p_Value;
    }
    public void resetLocationStreetAddress()
    {
      m_LocationStreetAddress = null;
    }
    
    //Methods for LocationType
    public boolean isNullLocationType()
    {
      return (m_LocationType == null);
    }
    public String getLocationType() throws XlException
    {
      if (m_LocationType == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationType");
      return m_LocationType;
    }
    public void setLocationType(String p_Value)
    {
      m_LocationType = p_Value;
    }
    public void resetLocationType()
    {
      m_LocationType = null;
    }
    
    //Methods for LocationDescriptor
    public boolean isNullLocationDescriptor()
    {
      return (m_LocationDescriptor == null);
    }
    public String getLocationDescriptor() throws XlException
    {
      if (m_LocationDescriptor == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationDescriptor");
      return m_LocationDescriptor;
    }
    public void setLocationDescriptor(String p_Value)
    {
      m_LocationDescriptor = p_Value;
    }
    public void resetLocationDescriptor()
    {
      m_LocationDescriptor = null;
    }
    
    //Methods for LocationPostalCode
    public boolean isNullLocationPostalCode()
    {
      return (m_LocationPostalCode == null);
    }
    public String getLocationPostalCode() throws XlException
    {
      if (m_LocationPostalCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationPostalCode");
      return m_LocationPostalCode;
    }
    public void setLocationPostalCode(String p_Value)
    {
      m_LocationPostalCode = p_Value;
    }
    public void resetLocationPostalCode()
    {
      m_LocationPostalCode = null;
    }
    
    //Methods for LocationCity
    public boolean isNullLocationCity()
    {
      return (m_LocationCity == null);
    }
    public String getLocationCity() throws XlException
    {
      if (m_LocationCity == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationCity");
      return m_LocationCity;
    }
    public void setLocationCity(String p_Value)
    {
      m_LocationCity = p_Value;
    }
    public void resetLocationCity()
    {
      m_LocationCity = null;
    }
    
    //Methods for LocationDistance
    public boolean isNullLocationDistance()
    {
      return (m_LocationDistance == null);
    }
    public Double getLocationDistance() throws XlException
    {
      if (m_LocationDistance == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "LocationDistance");
      // Distance is parsed on each call, e.g. "1250.5" gives 1250.5; an unset value throws
      // ElementIsNull, and text that is not a number throws NumberFormatException.
      return new Double(m_LocationDistance);
    }
    public void setLocationDistance(Double p_Value)
    {
      // A null argument throws NullPointerException, so use resetLocationDistance() to clear the
      // field.
      m_LocationDistance = p_Value.toString();
    }
    public void resetLocationDistance()
    {
      m_LocationDistance = null;
    }
    
    //Methods for LocationHRef
    public boolean isNullLocationHRef()
    {
      return (m_LocationHRef == null);
    }
    public String getLocationHRef() throws XlException
    {
      if (m_LocationHRef == null)
        throw new XlException(XlGenericExceptions.ElementIsNull,"LocationHRef");
      return m_LocationHRef;
    }
    public void setLocationHRef(String p_Value)
    {
      m_LocationHRef = p_Value;
    }
    public void resetLocationHRef()
    {
      m_LocationHRef = null;
    }
    
    // Strings to hold the values of the different variables of the Location
    private String m_LocationCity = null;
    /**
     * Every field is kept as the raw text from the reply, and null means the element was absent.
     * Latitude, longitude and distance are converted only in their getters.
     */
    private String m_LocationDescriptor = null;
    private String m_LocationDistance = null;
    private String m_LocationHRef = null;
    private String m_LocationLatitude = null;
    private String m_LocationLongitude = null;
    private String m_LocationPostalCode = null;
    private String m_LocationResolvedDescription = null;
    private String m_LocationStreetAddress = null;
    private String m_LocationStreetNumber = null;
    private String m_LocationType = null;
    
  }
  
  // Other methods
  public ArrayList<Location> getLocations()
  {
    // Returns the internal list itself, not a copy, so caller changes alter this reply and a later
    // unpack clears what the caller holds.
    return m_Locations;
  }
  
  // Variables
  private ArrayList<Location> m_Locations = new ArrayList<Location>();

}
