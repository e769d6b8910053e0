/*
 * Turns an XML reply, read through a pull parser, into a list of location message records that
 * each carry organisation details. The outer unpack walks the root's children. It turns each child
 * element of "LocationMessages" into a LocationMessage, and that message hands its "Organisation"
 * element to its own OrganisationHeader. All three unpack methods share one parser and the same
 * loop shape: step past their own start tag, then handle children until an END_TAG or
 * END_DOCUMENT. Values are kept as raw strings, and typed getters convert them only when read. Any
 * exception raised while parsing is rethrown as an XlException tagged UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class LocationMessageControl_ObtainLocationMessagesForGeofenceReply implements java.io.Serializable
{
  /**
   * Filled only by unpack, one entry per child element of "LocationMessages", in document order.
   * Duplicates are kept, and several "LocationMessages" blocks all append to this same list.
   */
  private ArrayList<LocationMessageControl_ObtainLocationMessagesForGeofenceReply.LocationMessage> m_LocationMessages = new ArrayList<>();

  /**
   * Parses at once, so the parser must be positioned on the reply's root START_TAG, because unpack
   * begins by calling next(). A parse failure surfaces from here as an XlException.
   */
  public LocationMessageControl_ObtainLocationMessagesForGeofenceReply(XmlPullParser p_Input) throws XlException
  {
    unpack(p_Input);
  }

  public void reset()
  {
    // Clears the existing list in place rather than replacing it, so any reference obtained
    // earlier from getLocationMessages is emptied too.
    m_LocationMessages.clear();
  }

  /**
   * Precondition is that the parser sits on this element's START_TAG. The loop ends on the first
   * END_TAG it sees at this level, which is this element's own closing tag only if every child
   * handled below leaves the parser on that child's END_TAG.
   */
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    /*
    * Algorithm
    * If LocationMessages was n-record, repeat it to collect the n LocationMessage nodes
    */
    try {
      // Clearing first means a second unpack on the same object replaces the earlier messages
      // instead of appending to them.
      reset();
      // Moves off the element's own START_TAG so the loop starts at its first child, text or tag.
      int l_EventType = p_Input.next();
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
        if (l_EventType == XmlPullParser.START_TAG) {
          String l_NodeName = p_Input.getName();

          // Collect LocationMessages as n-records
          if (l_NodeName.equals("LocationMessages"))
          {
            // Steps inside "LocationMessages"; this inner loop stops on the END_TAG of the
            // "LocationMessages" element itself.
            l_EventType = p_Input.next();
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
              // Every child element here is treated as a LocationMessage whatever its name, while
              // text and whitespace events are skipped by the next() at the bottom.
              if (l_EventType == XmlPullParser.START_TAG)
              {
                // Store each LocationMessage node
                LocationMessage l_LocationMessage = new LocationMessage();
                // LocationMessage.unpack consumes the whole child and returns with the parser on
                // that child's END_TAG, so the inner loop does not stop early.
                l_LocationMessage.unpack(p_Input);
                m_LocationMessages.add(l_LocationMessage);
              }
              // Advancing from the child's END_TAG reaches either the next sibling or the END_TAG
              // of "LocationMessages", which ends the inner loop.
              l_EventType = p_Input.next();
            }
          }
          // If there are more nodes we do not recognize: loop through all its child node and cleanup it up all.
          else
            XlSerializationSupport.cleanupNode(p_Input);
        }

        // After a "LocationMessages" block the parser rests on its END_TAG. This next() moves past
        // it, so the outer loop does not mistake it for the root's end. For example, a
        // "LocationMessages" element holding two children yields two list entries, and the loop
        // then ends at the root's closing tag.
        l_EventType = p_Input.next();
      }
    }
    catch (Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed); }
  }

  //region ---------- Property LocationMessages (XmlArray) ----------

  public ArrayList<LocationMessageControl_ObtainLocationMessagesForGeofenceReply.LocationMessage> getLocationMessages()
  {
    // Returns the live list, not a copy. Callers can modify it, and a later reset or unpack
    // empties it under them.
    return m_LocationMessages;
  }

  //endregion

  //region ---------- Class OrganisationHeader ----------

  public class OrganisationHeader implements java.io.Serializable
  {
    /**
     * Every field, including the coordinates, is held as text; null means the element was absent
     * from the input or has been reset.
     */
    private String m_CategoryCode = null;
    private String m_OrganisationAddress = null;
    private String m_OrganisationAddressLatitude = null;
    private String m_OrganisationAddressLongitude = null;
    private String m_OrganisationAddressName = null;
    private String m_OrganisationAddressPostalCode = null;
    private String m_OrganisationCity = null;
    private String m_OrganisationCode = null;
    private String m_OrganisationName = null;
    private String m_OrganisationWebsiteUrl = null;

    public OrganisationHeader() { }

    /**
     * Sets every field back to null so the header reads as empty; LocationMessage calls this when
     * it resets.
     */
    public void reset()
    {
      m_CategoryCode = null;
      m_OrganisationAddress = null;
      m_OrganisationAddressLatitude = null;
      m_OrganisationAddressLongitude = null;
      m_OrganisationAddressName = null;
      m_OrganisationAddressPostalCode = null;
      m_OrganisationCity = null;
      m_OrganisationCode = null;
      m_OrganisationName = null;
      m_OrganisationWebsiteUrl = null;
    }

    /**
     * Same walk as the outer unpack. The parser must be on the "Organisation" START_TAG, and on
     * return it sits on that element's END_TAG.
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
      try {
        // Clears earlier values, so any element missing from this input reads as null afterwards
        // instead of keeping an older value.
        reset();
        // Moves past the "Organisation" start tag to its first child.
        int l_EventType = p_Input.next();
        // An END_TAG here is the closing tag of "Organisation", because child elements are
        // consumed inside the branches below.
        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
          if (l_EventType == XmlPullParser.START_TAG) {
            String l_NodeName = p_Input.getName();

            // Names are matched exactly and case-sensitively. If an element appears twice, the
            // later value overwrites the earlier one.
            if (l_NodeName.equals("CategoryCode"))
              m_CategoryCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationAddress"))
              m_OrganisationAddress = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationAddressLatitude"))
              m_OrganisationAddressLatitude = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationAddressLongitude"))
              m_OrganisationAddressLongitude = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationAddressName"))
              m_OrganisationAddressName = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationAddressPostalCode"))
              m_OrganisationAddressPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationCity"))
              m_OrganisationCity = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationCode"))
              m_OrganisationCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationName"))
              m_OrganisationName = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("OrganisationWebsiteUrl"))
              m_OrganisationWebsiteUrl = XlSerializationSupport.unpackAttribute(p_Input);
            // If there are more nodes we do not recognize: loop through all its child node and cleanup it up all.
            else
              XlSerializationSupport.cleanupNode(p_Input);
          }

          // Moves from the END_TAG of the child just handled, or from a text event, on to the next
          // sibling or the parent's closing tag.
          l_EventType = p_Input.next();
        }
      }
      catch (Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed); }
    }

    //region ---------- Property CategoryCode ----------

    public boolean isNullCategoryCode()
    {
      // Lets callers test for presence first, since the matching getter throws instead of
      // returning null.
      return m_CategoryCode == null;
    }

    public String getCategoryCode() throws XlException
    {
      // An absent value raises XlException with ElementIsNull and the element name, rather than
      // returning null.
      if (m_CategoryCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "CategoryCode");
      return m_CategoryCode;
    }

    public void setCategoryCode(String p_Value)
    {
      m_CategoryCode = p_Value;
    }

    public void resetCategoryCode()
    {
      m_CategoryCode = null;
    }

    //endregion
    //region ---------- Property OrganisationAddress ----------

    public boolean isNullOrganisationAddress()
    {
      return m_OrganisationAddress == null;
    }

    public String getOrganisationAddress() throws XlException
    {
      if (m_OrganisationAddress == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddress");
      return m_OrganisationAddress;
    }

    public void setOrganisationAddress(String p_Value)
    {
      m_OrganisationAddress = p_Value;
    }

    public void resetOrganisationAddress()
    {
      m_OrganisationAddress = null;
    }

    //endregion
    //region ---------- Property OrganisationAddressLatitude ----------

    public boolean isNullOrganisationAddressLatitude()
    {
      return m_OrganisationAddressLatitude == null;
    }

    public Double getOrganisationAddressLatitude() throws XlException
    {
      if (m_OrganisationAddressLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressLatitude");
      // Parses the stored text on each call; "52.37" gives 52.37. Text that is not a number throws
      // NumberFormatException here, which is not wrapped as an XlException.
      return new Double(m_OrganisationAddressLatitude);
    }

    public void setOrganisationAddressLatitude(Double p_Value)
    {
      // Stores the Double's string form, so 52.0 is kept as "52.0". Passing null throws
      // NullPointerException instead of clearing the value; use resetOrganisationAddressLatitude
      // for that.
      m_OrganisationAddressLatitude = p_Value.toString();
    }

    public void resetOrganisationAddressLatitude()
    {
      m_OrganisationAddressLatitude = null;
    }

    //endregion
    //region ---------- Property OrganisationAddressLongitude ----------

    public boolean isNullOrganisationAddressLongitude()
    {
      return m_OrganisationAddressLongitude == null;
    }

    public Double getOrganisationAddressLongitude() throws XlException
    {
      if (m_OrganisationAddressLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressLongitude");
      // Parsed on every read in the same way as the latitude, with the same NumberFormatException
      // on non-numeric text.
      return new Double(m_OrganisationAddressLongitude);
    }

    public void setOrganisationAddressLongitude(Double p_Value)
    {
      // A null argument throws NullPointerException here as well;
      // resetOrganisationAddressLongitude is the way to clear the value.
      m_OrganisationAddressLongitude = p_Value.toString();
    }

    public void resetOrganisationAddressLongitude()
    {
      m_OrganisationAddressLongitude = null;
    }

    //endregion
    //region ---------- Property OrganisationAddressName ----------

    public boolean isNullOrganisationAddressName()
    {
      return m_OrganisationAddressName == null;
    }

    public String getOrganisationAddressName() throws XlException
    {
      if (m_OrganisationAddressName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressName");
      return m_OrganisationAddressName;
    }

    public void setOrganisationAddressName(String p_Value)
    {
      m_OrganisationAddressName = p_Value;
    }

    public void resetOrganisationAddressName()
    {
      m_OrganisationAddressName = null;
    }

    //endregion
    //region ---------- Property OrganisationAddressPostalCode ----------

    public boolean isNullOrganisationAddressPostalCode()
    {
      return m_OrganisationAddressPostalCode == null;
    }

    public String getOrganisationAddressPostalCode() throws XlException
    {
      if (m_OrganisationAddressPostalCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressPostalCode");
      return m_OrganisationAddressPostalCode;
    }

    public void setOrganisationAddressPostalCode(String p_Value)
    {
      m_OrganisationAddressPostalCode = p_Value;
    }

    public void resetOrganisationAddressPostalCode()
    {
      m_OrganisationAddressPostalCode = null;
    }

    //endregion
    //region ---------- Property OrganisationCity ----------

    public boolean isNullOrganisationCity()
    {
      return m_OrganisationCity == null;
    }

    public String getOrganisationCity() throws XlException
    {
      if (m_OrganisationCity == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCity");
      return m_OrganisationCity;
    }

    public void setOrganisationCity(String p_Value)
    {
      m_OrganisationCity = p_Value;
    }

    public void resetOrganisationCity()
    {
      m_OrganisationCity = null;
    }

    //endregion
    //region ---------- Property OrganisationCode ----------

    public boolean isNullOrganisationCode()
    {
      return m_OrganisationCode == null;
    }

    public String getOrganisationCode() throws XlException
    {
      if (m_OrganisationCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
      return m_OrganisationCode;
    }

    public void setOrganisationCode(String p_Value)
    {
      m_OrganisationCode = p_Value;
    }

    public void resetOrganisationCode()
    {
      m_OrganisationCode = null;
    }

    //endregion
    //region ---------- Property OrganisationName ----------

    public boolean isNullOrganisationName()
    {
      return m_OrganisationName == null;
    }

    public String getOrganisationName() throws XlException
    {
      if (m_OrganisationName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationName");
      return m_OrganisationName;
    }

    public void setOrganisationName(String p_Value)
    {
      m_OrganisationName = p_Value;
    }

    public void resetOrganisationName()
    {
      m_OrganisationName = null;
    }

    //endregion
    //region ---------- Property OrganisationWebsiteUrl ----------

    public boolean isNullOrganisationWebsiteUrl()
    {
      return m_OrganisationWebsiteUrl == null;
    }

    public String getOrganisationWebsiteUrl() throws XlException
    {
      if (m_OrganisationWebsiteUrl == null) throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationWebsiteUrl");
      return m_OrganisationWebsiteUrl;
    }

    public void setOrganisationWebsiteUrl(String p_Value)
    {
      m_OrganisationWebsiteUrl = p_Value;
    }

    public void resetOrganisationWebsiteUrl()
    {
      m_OrganisationWebsiteUrl = null;
    }

    //endregion
  }

  //endregion
  //region ---------- Class LocationMessage ----------

  public class LocationMessage implements java.io.Serializable
  {
    /**
     * As in OrganisationHeader, each value is kept as raw text and only converted by its typed
     * getter. Null marks an absent element.
     */
    private String m_DocumentCode = null;
    private String m_DocumentVersionNumber = null;
    private String m_FolderId = null;
    private String m_GeofenceCode = null;
    private String m_LocationMapCode = null;
    private String m_LocationMessageCode = null;
    private String m_LocationMessageDelayDuration = null;
    private String m_LocationMessageDescription = null;
    private String m_LocationMessageName = null;
    private String m_LocationMessageTriggerType = null;
    /**
     * Created together with the message and never replaced, so getOrganisation never returns null.
     * When no "Organisation" element was present, every field in it is null.
     */
    private LocationMessageControl_ObtainLocationMessagesForGeofenceReply.OrganisationHeader m_Organisation = new LocationMessageControl_ObtainLocationMessagesForGeofenceReply.OrganisationHeader();

    public LocationMessage() { }

    public void reset()
    {
      m_DocumentCode = null;
      m_DocumentVersionNumber = null;
      m_FolderId = null;
      m_GeofenceCode = null;
      m_LocationMapCode = null;
      m_LocationMessageCode = null;
      m_LocationMessageDelayDuration = null;
      m_LocationMessageDescription = null;
      m_LocationMessageName = null;
      m_LocationMessageTriggerType = null;
      // Clears the nested header in place instead of creating a new one, so a reference taken
      // earlier from getOrganisation remains the header this message uses.
      m_Organisation.reset();
    }

    public void unpack(XmlPullParser p_Input) throws XlException
    {
      try {
        // Resetting first makes a repeated unpack start from empty fields and an empty
        // organisation header.
        reset();
        int l_EventType = p_Input.next();
        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
          if (l_EventType == XmlPullParser.START_TAG) {
            String l_NodeName = p_Input.getName();

            // Exact, case-sensitive matches; a repeated element keeps its last value. An
            // "Organisation" element is passed whole to the header's unpack, which returns on its
            // END_TAG.
            if (l_NodeName.equals("DocumentCode"))
              m_DocumentCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("DocumentVersionNumber"))
              m_DocumentVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("FolderId"))
              m_FolderId = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("GeofenceCode"))
              m_GeofenceCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMapCode"))
              m_LocationMapCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMessageCode"))
              m_LocationMessageCode = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMessageDelayDuration"))
              m_LocationMessageDelayDuration = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMessageDescription"))
              m_LocationMessageDescription = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMessageName"))
              m_LocationMessageName = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("LocationMessageTriggerType"))
              m_LocationMessageTriggerType = XlSerializationSupport.unpackAttribute(p_Input);
            else if (l_NodeName.equals("Organisation"))
              m_Organisation.unpack(p_Input);
            // If there are more nodes we do not recognize: loop through all its child node and cleanup it up all.
            else
              XlSerializationSupport.cleanupNode(p_Input);
          }

          // Advances past the child just consumed, or past a text event, so the loop can reach
          // this message's closing tag.
          l_EventType = p_Input.next();
        }
      }
      catch (Exception p_Exception) { throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed); }
    }

    //region ---------- Property DocumentCode ----------

    public boolean isNullDocumentCode()
    {
      return m_DocumentCode == null;
    }

    public String getDocumentCode() throws XlException
    {
      if (m_DocumentCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentCode");
      return m_DocumentCode;
    }

    public void setDocumentCode(String p_Value)
    {
      m_DocumentCode = p_Value;
    }

    public void resetDocumentCode()
    {
      m_DocumentCode = null;
    }

    //endregion
    //region ---------- Property DocumentVersionNumber ----------

    public boolean isNullDocumentVersionNumber()
    {
      return m_DocumentVersionNumber == null;
    }

    public Long getDocumentVersionNumber() throws XlException
    {
      if (m_DocumentVersionNumber == null) throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionNumber");
      // Parses the stored text as a whole number; "3" gives 3, while "3.0" or other text throws
      // NumberFormatException, which is not wrapped.
      return new Long(m_DocumentVersionNumber);
    }

    public void setDocumentVersionNumber(Long p_Value)
    {
      // Stores the decimal form of the Long; a null argument throws NullPointerException rather
      // than clearing the value.
      m_DocumentVersionNumber = p_Value.toString();
    }

    public void resetDocumentVersionNumber()
    {
      m_DocumentVersionNumber = null;
    }

    //endregion
    //region ---------- Property FolderId ----------

    public boolean isNullFolderId()
    {
      return m_FolderId == null;
    }

    public String getFolderId() throws XlException
    {
      if (m_FolderId == null) throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
      return m_FolderId;
    }

    public void setFolderId(String p_Value)
    {
      m_FolderId = p_Value;
    }

    public void resetFolderId()
    {
      m_FolderId = null;
    }

    //endregion
    //region ---------- Property GeofenceCode ----------

    public boolean isNullGeofenceCode()
    {
      return m_GeofenceCode == null;
    }

    public String getGeofenceCode() throws XlException
    {
      if (m_GeofenceCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCode");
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

    //endregion
    //region ---------- Property LocationMapCode ----------

    public boolean isNullLocationMapCode()
    {
      return m_LocationMapCode == null;
    }

    public String getLocationMapCode() throws XlException
    {
      if (m_LocationMapCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMapCode");
      return m_LocationMapCode;
    }

    public void setLocationMapCode(String p_Value)
    {
      m_LocationMapCode = p_Value;
    }

    public void resetLocationMapCode()
    {
      m_LocationMapCode = null;
    }

    //endregion
    //region ---------- Property LocationMessageCode ----------

    public boolean isNullLocationMessageCode()
    {
      return m_LocationMessageCode == null;
    }

    public String getLocationMessageCode() throws XlException
    {
      if (m_LocationMessageCode == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageCode");
      return m_LocationMessageCode;
    }

    public void setLocationMessageCode(String p_Value)
    {
      m_LocationMessageCode = p_Value;
    }

    public void resetLocationMessageCode()
    {
      m_LocationMessageCode = null;
    }

    //endregion
    //region ---------- Property LocationMessageDelayDuration ----------

    public boolean isNullLocationMessageDelayDuration()
    {
      return m_LocationMessageDelayDuration == null;
    }

    public Long getLocationMessageDelayDuration() throws XlException
    {
      if (m_LocationMessageDelayDuration == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageDelayDuration");
      // Parsed like the version number, so "30" reads as 30 and non-integer text fails with
      // NumberFormatException.
      return new Long(m_LocationMessageDelayDuration);
    }

    public void setLocationMessageDelayDuration(Long p_Value)
    {
      m_LocationMessageDelayDuration = p_Value.toString();
    }

    public void resetLocationMessageDelayDuration()
    {
      m_LocationMessageDelayDuration = null;
    }

    //endregion
    //region ---------- Property LocationMessageDescription ----------

    public boolean isNullLocationMessageDescription()
    {
      return m_LocationMessageDescription == null;
    }

    public String getLocationMessageDescription() throws XlException
    {
      if (m_LocationMessageDescription == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageDescription");
      return m_LocationMessageDescription;
    }

    public void setLocationMessageDescription(String p_Value)
    {
      m_LocationMessageDescription = p_Value;
    }

    public void resetLocationMessageDescription()
    {
      m_LocationMessageDescription = null;
    }

    //endregion
    //region ---------- Property LocationMessageName ----------

    public boolean isNullLocationMessageName()
    {
      return m_LocationMessageName == null;
    }

    public String getLocationMessageName() throws XlException
    {
      if (m_LocationMessageName == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageName");
      return m_LocationMessageName;
    }

    public void setLocationMessageName(String p_Value)
    {
      m_LocationMessageName = p_Value;
    }

    public void resetLocationMessageName()
    {
      m_LocationMessageName = null;
    }

    //endregion
    //region ---------- Property LocationMessageTriggerType ----------

    public boolean isNullLocationMessageTriggerType()
    {
      return m_LocationMessageTriggerType == null;
    }

    public LocationMessageTriggerType getLocationMessageTriggerType() throws XlException
    {
      if (m_LocationMessageTriggerType == null) throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageTriggerType");
      // The stored text is mapped through LocationMessageTriggerType.fromString on every read, so
      // the value depends on how that method maps the text.
      return LocationMessageTriggerType.fromString(m_LocationMessageTriggerType);
    }

    public void setLocationMessageTriggerType(LocationMessageTriggerType p_Value)
    {
      // Stores the text of the enum's getValue(), which the getter later passes to fromString. A
      // null argument throws NullPointerException.
      m_LocationMessageTriggerType = p_Value.getValue().toString();
    }

    public void resetLocationMessageTriggerType()
    {
      m_LocationMessageTriggerType = null;
    }

    //endregion
    //region ---------- Property Organisation (a-record) ----------

    public LocationMessageControl_ObtainLocationMessagesForGeofenceReply.OrganisationHeader getOrganisation()
    {
      // Returns the live nested header, so setters called on it change this message directly.
      return m_Organisation;
    }

    //endregion
  }

  //endregion
}
