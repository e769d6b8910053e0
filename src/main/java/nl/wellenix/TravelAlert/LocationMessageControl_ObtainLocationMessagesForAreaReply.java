/*
 * Parses an XML reply that lists location messages into a tree of mutable objects: the outer
 * object holds a list of LocationMessage entries, and each entry owns one OrganisationHeader.
 * Parsing starts in the constructor. Each unpack first resets its own state, then advances the
 * pull parser event by event. Known child elements go to a nested unpack or to
 * XlSerializationSupport.unpackAttribute, and unknown ones go to cleanupNode. Values are kept as
 * the raw strings read from XML. Typed getters convert them on read and throw XlException when the
 * value is absent, and typed setters convert back to strings.
 */
package nl.wellenix.TravelAlert;

import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

/// 
/// LocationMessageControl.ObtainLocationMessagesForArea reply.
/// 
public class LocationMessageControl_ObtainLocationMessagesForAreaReply implements java.io.Serializable
{
    /**
     * Holds every parsed message in document order. It is created once and never replaced: reset
     * clears it in place, and getLocationMessages hands out this same list.
     */
    private ArrayList<LocationMessage> m_LocationMessages = new ArrayList<LocationMessage>();

    /// 
    /// Constructor

    ///
    /// <param name=XmlPullParser>Xml stream</param>
    /// 
    public LocationMessageControl_ObtainLocationMessagesForAreaReply(org.xmlpull.v1.XmlPullParser p_Input) throws XlException
    {
        // Parsing happens during construction, so a parse error surfaces as an XlException from
        // the constructor and the caller never receives the instance.
        unpack(p_Input);
    }

    /// 
    /// Reset all elements to null.
    /// 
    public void reset()
    {
        // Clears in place rather than allocating, so a list reference obtained earlier from
        // getLocationMessages becomes empty too.
        m_LocationMessages.clear();
    }

    /// 
    /// "unpack", parse the xml.
    /// 

    ///
    /// <param name=XmlPullParser>Xml stream</param>
    /// 
    public void unpack(org.xmlpull.v1.XmlPullParser p_Input) throws XlException
    {
        try
        {
            // Resetting first makes a repeated unpack replace the previous content instead of
            // appending to it.
            reset();
            // Calling next() before looking at anything steps off the tag the parser currently
            // stands on, so this loop reads the children of that element.
            int l_EventType = p_Input.next();
            // Nested handlers consume whole child elements, so the first END_TAG reached at this
            // level is the one closing the enclosing element; END_DOCUMENT stops the loop on input
            // that ends early.
            while ((l_EventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) && (l_EventType != org.xmlpull.v1.XmlPullParser.END_TAG))
            {
                if (l_EventType == org.xmlpull.v1.XmlPullParser.START_TAG)
                {
                    String l_NodeName = p_Input.getName();
                    // The match is exact and case-sensitive. A second LocationMessages element
                    // would add to the same list, because nothing resets between the two.
                    if (l_NodeName.equals("LocationMessages"))
                    {
                        // Enters the LocationMessages element. Every START_TAG directly inside it
                        // is taken as one message, whatever its name. For example, two child
                        // elements named A and B yield a list of size two.
                        l_EventType = p_Input.next();
                        while ((l_EventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) && (l_EventType != org.xmlpull.v1.XmlPullParser.END_TAG))
                        {
                            if (l_EventType == org.xmlpull.v1.XmlPullParser.START_TAG)
                            {
                                // LocationMessage is a non-static inner class, so each instance is
                                // created through, and keeps a reference to, this reply object.
                                LocationMessage l_LocationMessage = new LocationMessage();
                                // The nested unpack returns after consuming the child's END_TAG,
                                // so the next() below lands on the following sibling or on the
                                // closing tag of LocationMessages.
                                l_LocationMessage.unpack(p_Input);
                                m_LocationMessages.add(l_LocationMessage);
                            }
                            // When this inner loop stops on the END_TAG of LocationMessages, the
                            // outer loop's next() moves past it and scanning of the reply's
                            // remaining children resumes.
                            l_EventType = p_Input.next();
                        }
                    }
                    else
                        XlSerializationSupport.cleanupNode(p_Input);
                }
                // Text, whitespace and other non-tag events are read past without effect.
                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            // Every exception, including parser I/O errors and runtime errors from the nested
            // parses, is wrapped with UnpackingFailed. When unpack is called directly on an
            // existing object, messages added before the failure stay in the list.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    ///
    /// Element LocationMessages
    /// 
    public ArrayList<LocationMessage> getLocationMessages()
    {
        // Returns the live list, not a copy, so additions or removals by the caller change this
        // reply's content.
        return m_LocationMessages;
    }

    ///
    /// Helper class for source LocationMessage
    /// 
    public class LocationMessage implements java.io.Serializable
    {
        /**
         * All ten fields hold text exactly as read or set. A null field means the element was
         * absent or was reset.
         */
        private String m_DocumentCode = null;
        /**
         * Stored as text and parsed to Long only when getDocumentVersionNumber is called.
         */
        private String m_DocumentVersionNumber = null;
        private String m_FolderId = null;
        private String m_GeofenceCode = null;
        private String m_LocationMapCode = null;
        private String m_LocationMessageCode = null;
        /**
         * Kept as text. The Long conversion happens in the getter, so malformed input is only
         * detected when the value is read.
         */
        private String m_LocationMessageDelayDuration = null;
        private String m_LocationMessageDescription = null;
        private String m_LocationMessageName = null;
        /**
         * Stored as text and turned into a LocationMessageTriggerType by fromString each time it
         * is read.
         */
        private String m_LocationMessageTriggerType = null;
        /**
         * Never null. The organisation is created with the message and reused on every unpack.
         */
        private OrganisationHeader m_Organisation = new OrganisationHeader();

        ///
        /// Reset all elements to null.
        /// 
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
            // The organisation is reset rather than replaced, so a reference earlier obtained from
            // getOrganisation stays attached to this message and sees the cleared values.
            m_Organisation.reset();
        }

        ///
        /// "unpack", parse the xml.
        /// 

        ///
        /// <param name=XmlPullParser>Xml stream</param>
        /// 
        public void unpack(org.xmlpull.v1.XmlPullParser p_Input) throws XlException
        {
            try
            {
                // Clears all fields first, so elements missing from this XML chunk read as null
                // instead of keeping values from an earlier parse.
                reset();
                int l_EventType = p_Input.next();
                // Ends on the END_TAG of this message's own element, because each recognised child
                // is fully consumed by unpackAttribute, Organisation's unpack or cleanupNode.
                while ((l_EventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) && (l_EventType != org.xmlpull.v1.XmlPullParser.END_TAG))
                {
                    if (l_EventType == org.xmlpull.v1.XmlPullParser.START_TAG)
                    {
                        String l_NodeName = p_Input.getName();
                        // Names are compared exactly. If an element name occurs twice, the later
                        // value overwrites the earlier one. Unrecognised elements are skipped
                        // whole by cleanupNode so the depth stays aligned.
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
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Moves on to the next sibling or to the closing tag of this message.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                // Wraps any failure with UnpackingFailed. Fields read before the failure keep
                // their values.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        ///
        /// Element DocumentCode
        /// 
        public boolean isNullDocumentCode()
        {
            // Lets callers test for absence without catching the exception that getDocumentCode
            // throws on null.
            return (m_DocumentCode == null);
        }

        public String getDocumentCode() throws XlException
        {
            // An absent value throws ElementIsNull with the element name as detail, rather than
            // returning null.
            if (m_DocumentCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentCode");
            else
                return m_DocumentCode;
        }

        public void setDocumentCode(String p_Value)
        {
            // Passing null has the same effect as resetDocumentCode.
            m_DocumentCode = p_Value;
        }

        public void resetDocumentCode()
        {
            m_DocumentCode = null;
        }

        ///
        /// Element DocumentVersionNumber
        /// 
        public boolean isNullDocumentVersionNumber()
        {
            return (m_DocumentVersionNumber == null);
        }

        public Long getDocumentVersionNumber() throws XlException
        {
            // Parses on each read, for example "7" becomes 7L. Text such as "7.5" makes the Long
            // constructor throw NumberFormatException, which this method does not catch or wrap.
            if (m_DocumentVersionNumber == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "DocumentVersionNumber");
            else
                return new Long(m_DocumentVersionNumber);
        }

        public void setDocumentVersionNumber(Long p_Value)
        {
            // Stores the decimal text of the value, for example 12L becomes "12". A null argument
            // throws NullPointerException; use resetDocumentVersionNumber to clear instead.
            m_DocumentVersionNumber = p_Value.toString();
        }

        public void resetDocumentVersionNumber()
        {
            m_DocumentVersionNumber = null;
        }

        ///
        /// Element FolderId
        /// 
        public boolean isNullFolderId()
        {
            return (m_FolderId == null);
        }

        public String getFolderId() throws XlException
        {
            // Absent means the element was missing or reset; the exception names FolderId.
            if (m_FolderId == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "FolderId");
            else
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

        ///
        /// Element GeofenceCode
        /// 
        public boolean isNullGeofenceCode()
        {
            return (m_GeofenceCode == null);
        }

        public String getGeofenceCode() throws XlException
        {
            // Throws ElementIsNull with the name GeofenceCode instead of returning null.
            if (m_GeofenceCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "GeofenceCode");
            else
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

        ///
        /// Element LocationMapCode
        /// 
        public boolean isNullLocationMapCode()
        {
            return (m_LocationMapCode == null);
        }

        public String getLocationMapCode() throws XlException
        {
            // Throws ElementIsNull with the name LocationMapCode instead of returning null.
            if (m_LocationMapCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMapCode");
            else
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

        ///
        /// Element LocationMessageCode
        /// 
        public boolean isNullLocationMessageCode()
        {
            return (m_LocationMessageCode == null);
        }

        public String getLocationMessageCode() throws XlException
        {
            // Throws ElementIsNull with the name LocationMessageCode instead of returning null.
            if (m_LocationMessageCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageCode");
            else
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

        ///
        /// Element LocationMessageDelayDuration
        /// 
        public boolean isNullLocationMessageDelayDuration()
        {
            return (m_LocationMessageDelayDuration == null);
        }

        public Long getLocationMessageDelayDuration() throws XlException
        {
            // Parses the stored text with the Long constructor on each call, for example "30"
            // becomes 30L. Non-integer text throws NumberFormatException, not XlException.
            if (m_LocationMessageDelayDuration == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageDelayDuration");
            else
                return new Long(m_LocationMessageDelayDuration);
        }

        public void setLocationMessageDelayDuration(Long p_Value)
        {
            // Stores the value's decimal text. A null argument throws NullPointerException, so
            // clearing must go through resetLocationMessageDelayDuration.
            m_LocationMessageDelayDuration = p_Value.toString();
        }

        public void resetLocationMessageDelayDuration()
        {
            m_LocationMessageDelayDuration = null;
        }

        ///
        /// Element LocationMessageDescription
        /// 
        public boolean isNullLocationMessageDescription()
        {
            return (m_LocationMessageDescription == null);
        }

        public String getLocationMessageDescription() throws XlException
        {
            // Throws ElementIsNull with the name LocationMessageDescription instead of returning
            // null.
            if (m_LocationMessageDescription == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageDescription");
            else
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

        ///
        /// Element LocationMessageName
        /// 
        public boolean isNullLocationMessageName()
        {
            return (m_LocationMessageName == null);
        }

        public String getLocationMessageName() throws XlException
        {
            // Throws ElementIsNull with the name LocationMessageName instead of returning null.
            if (m_LocationMessageName == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageName");
            else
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

        ///
        /// Element LocationMessageTriggerType
        /// 
        public boolean isNullLocationMessageTriggerType()
        {
            return (m_LocationMessageTriggerType == null);
        }

        public LocationMessageTriggerType getLocationMessageTriggerType() throws XlException
        {
            // Absence is checked before conversion, so fromString only ever receives non-null text
            // here.
            if (m_LocationMessageTriggerType == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMessageTriggerType");
            else
                return LocationMessageTriggerType.fromString(m_LocationMessageTriggerType);
        }

        public void setLocationMessageTriggerType(LocationMessageTriggerType p_Value)
        {
            // Stores the string form of the enum's getValue() result, which is the text fromString
            // receives when the field is read back. A null argument throws NullPointerException.
            m_LocationMessageTriggerType = p_Value.getValue().toString();
        }

        public void resetLocationMessageTriggerType()
        {
            m_LocationMessageTriggerType = null;
        }

        ///
        /// Element Organisation
        /// 
        public OrganisationHeader getOrganisation()
        {
            // Returns the owned object, not a copy, so setters called on it change this message.
            // It is never null, even when no Organisation element was present.
            return m_Organisation;
        }
    }

    ///
    /// Helper class for source OrganisationHeader
    /// 
    public class OrganisationHeader implements java.io.Serializable
    {
        /**
         * All ten fields hold the raw text of their elements. Null means absent, and reset
         * restores every field to null.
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

        ///
        /// Reset all elements to null.
        /// 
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

        ///
        /// "unpack", parse the xml.
        /// 

        ///
        /// <param name=XmlPullParser>Xml stream</param>
        /// 
        public void unpack(org.xmlpull.v1.XmlPullParser p_Input) throws XlException
        {
            try
            {
                // Clearing first ensures organisation fields that are missing from this chunk do
                // not keep values from a previous message's parse.
                reset();
                int l_EventType = p_Input.next();
                // Stops at the END_TAG of the Organisation element itself, since every child is
                // consumed whole by unpackAttribute or cleanupNode.
                while ((l_EventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) && (l_EventType != org.xmlpull.v1.XmlPullParser.END_TAG))
                {
                    if (l_EventType == org.xmlpull.v1.XmlPullParser.START_TAG)
                    {
                        String l_NodeName = p_Input.getName();
                        // Unlike LocationMessage, this level has no nested objects. Every
                        // recognised child becomes a string field, and a repeated name keeps its
                        // last value.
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
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Advances to the next sibling or to Organisation's closing tag.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                // Wraps any failure with UnpackingFailed. The exception then propagates out of the
                // message's unpack, which wraps it again.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        ///
        /// Element CategoryCode
        /// 
        public boolean isNullCategoryCode()
        {
            return (m_CategoryCode == null);
        }

        public String getCategoryCode() throws XlException
        {
            // Throws ElementIsNull with the name CategoryCode instead of returning null.
            if (m_CategoryCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "CategoryCode");
            else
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

        ///
        /// Element OrganisationAddress
        /// 
        public boolean isNullOrganisationAddress()
        {
            return (m_OrganisationAddress == null);
        }

        public String getOrganisationAddress() throws XlException
        {
            // Throws ElementIsNull with the name OrganisationAddress instead of returning null.
            if (m_OrganisationAddress == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddress");
            else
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

        ///
        /// Element OrganisationAddressLatitude
        /// 
        public boolean isNullOrganisationAddressLatitude()
        {
            return (m_OrganisationAddressLatitude == null);
        }

        public Double getOrganisationAddressLatitude() throws XlException
        {
            // Converted on each read with the Double constructor, for example "52.37" becomes
            // 52.37. Unparsable text throws NumberFormatException, which is not wrapped in
            // XlException.
            if (m_OrganisationAddressLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressLatitude");
            else
                return new Double(m_OrganisationAddressLatitude);
        }

        public void setOrganisationAddressLatitude(Double p_Value)
        {
            // Stores Double.toString output, which may use exponent form, for example 0.0001 is
            // stored as "1.0E-4". The getter parses that form back to the same value.
            m_OrganisationAddressLatitude = p_Value.toString();
        }

        public void resetOrganisationAddressLatitude()
        {
            m_OrganisationAddressLatitude = null;
        }

        ///
        /// Element OrganisationAddressLongitude
        /// 
        public boolean isNullOrganisationAddressLongitude()
        {
            return (m_OrganisationAddressLongitude == null);
        }

        public Double getOrganisationAddressLongitude() throws XlException
        {
            // Same conversion as the latitude: text is parsed to Double on each call, and absence
            // throws ElementIsNull.
            if (m_OrganisationAddressLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressLongitude");
            else
                return new Double(m_OrganisationAddressLongitude);
        }

        public void setOrganisationAddressLongitude(Double p_Value)
        {
            // Stores Double.toString text. A null argument throws NullPointerException; use
            // resetOrganisationAddressLongitude to clear.
            m_OrganisationAddressLongitude = p_Value.toString();
        }

        public void resetOrganisationAddressLongitude()
        {
            m_OrganisationAddressLongitude = null;
        }

        ///
        /// Element OrganisationAddressName
        /// 
        public boolean isNullOrganisationAddressName()
        {
            return (m_OrganisationAddressName == null);
        }

        public String getOrganisationAddressName() throws XlException
        {
            // Throws ElementIsNull with the name OrganisationAddressName instead of returning
            // null.
            if (m_OrganisationAddressName == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressName");
            else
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

        ///
        /// Element OrganisationAddressPostalCode
        /// 
        public boolean isNullOrganisationAddressPostalCode()
        {
            return (m_OrganisationAddressPostalCode == null);
        }

        public String getOrganisationAddressPostalCode() throws XlException
        {
            // Kept as a string, so leading zeros in a postal code survive. Absence throws
            // ElementIsNull.
            if (m_OrganisationAddressPostalCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationAddressPostalCode");
            else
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

        ///
        /// Element OrganisationCity
        /// 
        public boolean isNullOrganisationCity()
        {
            return (m_OrganisationCity == null);
        }

        public String getOrganisationCity() throws XlException
        {
            // Throws ElementIsNull with the name OrganisationCity instead of returning null.
            if (m_OrganisationCity == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCity");
            else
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

        ///
        /// Element OrganisationCode
        /// 
        public boolean isNullOrganisationCode()
        {
            return (m_OrganisationCode == null);
        }

        public String getOrganisationCode() throws XlException
        {
            // Throws ElementIsNull with the name OrganisationCode instead of returning null.
            if (m_OrganisationCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationCode");
            else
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

        ///
        /// Element OrganisationName
        /// 
        public boolean isNullOrganisationName()
        {
            return (m_OrganisationName == null);
        }

        public String getOrganisationName() throws XlException
        {
            // Throws ElementIsNull with the name OrganisationName instead of returning null.
            if (m_OrganisationName == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationName");
            else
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

        ///
        /// Element OrganisationWebsiteUrl
        /// 
        public boolean isNullOrganisationWebsiteUrl()
        {
            return (m_OrganisationWebsiteUrl == null);
        }

        public String getOrganisationWebsiteUrl() throws XlException
        {
            // Returned as the stored text with no URL parsing or validation. Absence throws
            // ElementIsNull.
            if (m_OrganisationWebsiteUrl == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "OrganisationWebsiteUrl");
            else
                return m_OrganisationWebsiteUrl;
        }

        public void setOrganisationWebsiteUrl(String p_Value)
        {
            // Stores the value as given. Passing null marks the field absent, so the getter throws
            // afterwards.
            m_OrganisationWebsiteUrl = p_Value;
        }

        public void resetOrganisationWebsiteUrl()
        {
            // Same effect as passing null to setOrganisationWebsiteUrl, after which
            // isNullOrganisationWebsiteUrl returns true.
            m_OrganisationWebsiteUrl = null;
        }
    }
}
