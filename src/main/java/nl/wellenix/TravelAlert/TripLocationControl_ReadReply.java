/*
 * Parses a Read reply for a single location from an XmlPullParser. The constructor runs unpack at
 * once. unpack clears the one Location held by this reply and walks the reply's child elements. A
 * Location element is filled in by Location.unpack, and anything else goes to cleanupNode. The
 * Location keeps its values as raw text and converts latitude, longitude and image type only when
 * a getter is called. Any failure while reading is rethrown as an XlException tagged
 * UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * TripLocationControl. Read location
 */
public class TripLocationControl_ReadReply implements Serializable
{
    /**
     * Created once with the reply and reused: reset and unpack clear and refill this same object
     * rather than replace it, so getLocation never returns null and a reference taken earlier
     * shows the new values.
     */
    private Location m_Location = new Location();

    /**
     * Constructor from serialized data
     * 
     * @param p_Input
     * @throws XlException
     */
    public TripLocationControl_ReadReply(XmlPullParser p_Input) throws XlException
    {
        // unpack begins with next(), so the element the parser sits on is not inspected itself;
        // reading stops at the first end tag at this level or at the end of the document.
        unpack(p_Input);
    }

    /**
     * Reset
     */
    public void reset()
    {
        // Clears the location's fields in place; if the input then holds no Location element,
        // every value getter on it throws ElementIsNull.
        m_Location.reset();
    }

    /**
     * Unpack
     * 
     * @param p_Input
     * @throws XlException
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        // Any exception from the parser or from Location.unpack, an XlException included, is
        // caught below and wrapped as UnpackingFailed.
        try
        {
            /* --------------------------------------------------------- */
            /* Message reply                                             */
            /* --------------------------------------------------------- */

            reset();

            // Non-tag events are skipped, start tags at this level are dispatched by name, and the
            // enclosing element's end tag or the end of the document ends the loop.
            int l_EventType = p_Input.next();
            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
            {
                if (l_EventType == XmlPullParser.START_TAG)
                {
                    // If several Location elements appear, each one resets and refills the same
                    // object, so only the values of the last one remain.
                    if (p_Input.getName().equals("Location") == true)
                    {
                        m_Location.unpack(p_Input);
                    }
                    else
                    {
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }

                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    /**
     * Get methods
     */
    public Location getLocation()
    {
        // Returns the held object itself, not a copy, so changes made through it show in this
        // reply.
        return m_Location;
    }

    /**
     * Class Location
     */
    public class Location implements Serializable
    {
        /**
         * Each field keeps the element text as read; null means absent or cleared, and the typed
         * getters convert on every call.
         */
        private String m_LocationAddress = null;
        private String m_LocationId = null;
        private String m_LocationImage = null;
        private String m_LocationImageType = null;
        private String m_LocationLatitude = null;
        private String m_LocationLongitude = null;
        private String m_LocationName = null;

        /**
         * Reset
         */
        public void reset()
        {
            // Runs at the start of unpack, so elements missing from the new input read as null
            // rather than keeping earlier values.
            m_LocationAddress = null;
            m_LocationId = null;
            m_LocationImage = null;
            m_LocationImageType = null;
            m_LocationLatitude = null;
            m_LocationLongitude = null;
            m_LocationName = null;
        }

        /**
         * Unpack
         * 
         * @param p_Input
         * @throws XlException
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            // Each known child element is read by unpackAttribute into its field, and unknown ones
            // go to cleanupNode. The loop ends on the location's own end tag. If a name repeats,
            // the last value read wins.
            try
            {
                /* --------------------------------------------------------- */
                /* Message reply                                             */
                /* --------------------------------------------------------- */

                reset();

                int l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
                {
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        String l_NodeName = p_Input.getName();
                        if (l_NodeName.equals("LocationAddress") == true)
                        {
                            m_LocationAddress = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationId") == true)
                        {
                            m_LocationId = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationImage") == true)
                        {
                            m_LocationImage = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationImageType") == true)
                        {
                            m_LocationImageType = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationLatitude") == true)
                        {
                            m_LocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationLongitude") == true)
                        {
                            m_LocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("LocationName") == true)
                        {
                            m_LocationName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }

                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                // Failures are rewrapped as UnpackingFailed; fields read before the failure keep
                // their values.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationAddress()
        {
            return (m_LocationAddress == null);
        }
        
        /**
         * Throws an XlException of kind ElementIsNull naming the element when no value is held;
         * call isNullLocationAddress first. The other getters below follow the same rule.
         */
        public String getLocationAddress() throws XlException
        {
            if (m_LocationAddress == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationAddress");
            }

            return m_LocationAddress;
        }

        public void setLocationAddress(String p_Value)
        {
            m_LocationAddress = p_Value;
        }

        public void resetLocationAddress()
        {
            m_LocationAddress = null;
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationId()
        {
            return (m_LocationId == null);
        }
        
        public String getLocationId() throws XlException
        {
            if (m_LocationId == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationId");
            }

            return m_LocationId;
        }

        public void setLocationId(String p_Value)
        {
            m_LocationId = p_Value;
        }

        public void resetLocationId()
        {
            m_LocationId = null;
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationImage()
        {
            return (m_LocationImage == null);
        }
        
        public String getLocationImage() throws XlException
        {
            if (m_LocationImage == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationImage");
            }

            return m_LocationImage;
        }

        public void setLocationImage(String p_Value)
        {
            m_LocationImage = p_Value;
        }

        public void resetLocationImage()
        {
            m_LocationImage = null;
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationImageType()
        {
            return (m_LocationImageType == null);
        }
        
        /**
         * Converts the stored text through LocationImageType.fromString on every call.
         */
        public LocationImageType getLocationImageType() throws XlException
        {
            if (m_LocationImageType == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationImageType");
            }

            return LocationImageType.fromString(m_LocationImageType);
        }

        public void setLocationImageType(LocationImageType p_Value)
        {
            // Stores the text of the enum's value, the form fromString reads back; p_Value must
            // not be null.
            m_LocationImageType = p_Value.getValue().toString();
        }

        public void resetLocationImageType()
        {
            m_LocationImageType = null;
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationLatitude()
        {
            return (m_LocationLatitude == null);
        }
        
        /**
         * Parses with new Double on every call, so "52.37" gives 52.37; non-numeric text throws
         * NumberFormatException rather than an XlException.
         */
        public Double getLocationLatitude() throws XlException
        {
            if (m_LocationLatitude == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
            }

            return new Double(m_LocationLatitude);
        }

        public void setLocationLatitude(Double p_Value)
        {
            // Stores Double.toString of the value, so 4.9 round-trips as "4.9"; p_Value must not
            // be null, and resetLocationLatitude clears it.
            m_LocationLatitude = p_Value.toString();
        }

        public void resetLocationLatitude()
        {
            m_LocationLatitude = null;
        }

        /**
         * Get/Set methods
         */
        public boolean isNullLocationLongitude()
        {
            return (m_LocationLongitude == null);
        }
        
        /**
         * Same parsing as getLocationLatitude, applied to the longitude text.
         */
        public Double getLocationLongitude() throws XlException
        {
            if (m_LocationLongitude == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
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

        /**
         * Get/Set methods
         */
        public boolean isNullLocationName()
        {
            return (m_LocationName == null);
        }
        
        public String getLocationName() throws XlException
        {
            if (m_LocationName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationName");
            }

            return m_LocationName;
        }

        public void setLocationName(String p_Value)
        {
            m_LocationName = p_Value;
        }

        public void resetLocationName()
        {
            m_LocationName = null;
        }

    }
}
