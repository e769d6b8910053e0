/*
 * Parses the XML reply of the position-based traffic event query into an object tree: the reply
 * holds a list of TrafficEvent, and each TrafficEvent holds two TrafficEventLocation objects.
 * Construction runs unpack, which moves a pull parser forward. Each level reads the start tags of
 * its children and returns when it meets an end tag at its own level, handing nested elements to
 * the level below. Every value is kept as the raw text read, and typed getters convert it on
 * demand, so bad numbers fail only when read, not while parsing.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TrafficEventControl_GetTrafficEventsForPositionReply implements Serializable
{
    /**
     * Parsing happens during construction, so a parse failure leaves the constructor as an
     * XlException and the caller never receives a partly filled reply.
     */
    public TrafficEventControl_GetTrafficEventsForPositionReply(XmlPullParser p_Input) throws XlException
    {
        unpack(p_Input);
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to the enclosing reply;
     * serialising an event therefore also serialises that reply and its whole list.
     */
    public class TrafficEvent implements Serializable
    {
        private String m_TrafficEventDelay = null;

        /**
         * Sets the scalar fields to null but resets the two location objects in place rather than
         * replacing them, so references taken earlier from getTrafficEventLocationFrom or
         * getTrafficEventLocationTo stay valid and see the cleared state.
         */
        public void reset()
        {
            m_TrafficEventDelay = null;
            m_TrafficEventDetailDescription = null;
            m_TrafficEventEffectDescription = null;
            m_TrafficEventLength = null;
            m_TrafficEventLocationFrom.reset();
            m_TrafficEventLocationTo.reset();
            m_TrafficEventMainDescription = null;
            m_TrafficEventRoadCode = null;
            m_TrafficEventType = null;
            m_TrafficeEventCause = null;
        }

        /**
         * Expects the parser on this event's start tag and reads children until the first end tag
         * at this level, which is the event's own closing tag. That holds only if every child
         * handler leaves the parser on that child's end tag; stopping earlier would let a child's
         * end tag end this loop, and the remaining fields would fall to the caller's loop. Names
         * are matched exactly and case-sensitively, and a repeated element overwrites the earlier
         * value.
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            try
            {
                // Clearing first means an element missing from this event leaves its field null
                // instead of keeping a value from a previous unpack.
                reset();

                int l_EventType = p_Input.next();
                while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
                {
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        String l_NodeName = p_Input.getName();
                        if (l_NodeName.equals("TrafficEventDelay"))
                        {
                            m_TrafficEventDelay = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventDetailDescription"))
                        {
                            m_TrafficEventDetailDescription = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventEffectDescription"))
                        {
                            m_TrafficEventEffectDescription = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventLength"))
                        {
                            m_TrafficEventLength = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventLocationFrom"))
                        {
                            // TrafficEventLocation.unpack reads up to this element's end tag, so
                            // the loop here resumes with the event's next child; a second
                            // TrafficEventLocationFrom overwrites the first.
                            m_TrafficEventLocationFrom.unpack(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventLocationTo"))
                        {
                            m_TrafficEventLocationTo.unpack(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventMainDescription"))
                        {
                            m_TrafficEventMainDescription = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventRoadCode"))
                        {
                            m_TrafficEventRoadCode = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventType"))
                        {
                            m_TrafficEventType = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficeEventCause"))
                        {
                            // The tag is matched with exactly this spelling; a tag spelled any
                            // other way goes to cleanupNode and the cause stays null.
                            m_TrafficeEventCause = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            // Any element name not listed above goes to cleanupNode and is stored
                            // in no field.
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                // Every failure is wrapped as UnpackingFailed with the cause kept, including one
                // from a nested location unpack that is already an XlException, which is wrapped a
                // second time.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        public boolean isNullTrafficEventDelay()
        {
            return m_TrafficEventDelay == null;
        }

        /**
         * Converts the stored text with new Long, e.g. "15" gives 15L; text that is not a whole
         * number throws NumberFormatException here rather than during unpack. Throws ElementIsNull
         * when the element was absent.
         */
        public Long getTrafficEventDelay() throws XlException
        {
            if (m_TrafficEventDelay == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventDelay");
            return new Long(m_TrafficEventDelay);
        }

        public void setTrafficEventDelay(Long p_Value)
        {
            // p_Value must not be null, since toString is called on it; use resetTrafficEventDelay
            // to clear the value.
            m_TrafficEventDelay = p_Value.toString();
        }

        public void resetTrafficEventDelay()
        {
            m_TrafficEventDelay = null;
        }
        private String m_TrafficEventDetailDescription = null;

        public boolean isNullTrafficEventDetailDescription()
        {
            return m_TrafficEventDetailDescription == null;
        }

        public String getTrafficEventDetailDescription() throws XlException
        {
            if (m_TrafficEventDetailDescription == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventDetailDescription");
            return m_TrafficEventDetailDescription;
        }

        public void setTrafficEventDetailDescription(String p_Value)
        {
            m_TrafficEventDetailDescription = p_Value;
        }

        public void resetTrafficEventDetailDescription()
        {
            m_TrafficEventDetailDescription = null;
        }
        private String m_TrafficEventEffectDescription = null;

        public boolean isNullTrafficEventEffectDescription()
        {
            return m_TrafficEventEffectDescription == null;
        }

        public String getTrafficEventEffectDescription() throws XlException
        {
            if (m_TrafficEventEffectDescription == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventEffectDescription");
            return m_TrafficEventEffectDescription;
        }

        public void setTrafficEventEffectDescription(String p_Value)
        {
            m_TrafficEventEffectDescription = p_Value;
        }

        public void resetTrafficEventEffectDescription()
        {
            m_TrafficEventEffectDescription = null;
        }
        private String m_TrafficEventLength = null;

        public boolean isNullTrafficEventLength()
        {
            return m_TrafficEventLength == null;
        }

        public Long getTrafficEventLength() throws XlException
        {
            if (m_TrafficEventLength == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventLength");
            // Same conversion as the delay: "250" gives 250L, and non-numeric text fails only at
            // this point.
            return new Long(m_TrafficEventLength);
        }

        public void setTrafficEventLength(Long p_Value)
        {
            m_TrafficEventLength = p_Value.toString();
        }

        public void resetTrafficEventLength()
        {
            m_TrafficEventLength = null;
        }
        /**
         * Never null: it is created with the event, is only reset in place, and has no setter, so
         * callers read it through the returned reference.
         */
        private TrafficEventLocation m_TrafficEventLocationFrom = new TrafficEventLocation();

        public TrafficEventLocation getTrafficEventLocationFrom()
        {
            return m_TrafficEventLocationFrom;
        }
        private TrafficEventLocation m_TrafficEventLocationTo = new TrafficEventLocation();

        public TrafficEventLocation getTrafficEventLocationTo()
        {
            return m_TrafficEventLocationTo;
        }
        private String m_TrafficEventMainDescription = null;

        public boolean isNullTrafficEventMainDescription()
        {
            return m_TrafficEventMainDescription == null;
        }

        public String getTrafficEventMainDescription() throws XlException
        {
            if (m_TrafficEventMainDescription == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventMainDescription");
            return m_TrafficEventMainDescription;
        }

        public void setTrafficEventMainDescription(String p_Value)
        {
            m_TrafficEventMainDescription = p_Value;
        }

        public void resetTrafficEventMainDescription()
        {
            m_TrafficEventMainDescription = null;
        }
        private String m_TrafficEventRoadCode = null;

        public boolean isNullTrafficEventRoadCode()
        {
            return m_TrafficEventRoadCode == null;
        }

        public String getTrafficEventRoadCode() throws XlException
        {
            if (m_TrafficEventRoadCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventRoadCode");
            return m_TrafficEventRoadCode;
        }

        public void setTrafficEventRoadCode(String p_Value)
        {
            m_TrafficEventRoadCode = p_Value;
        }

        public void resetTrafficEventRoadCode()
        {
            m_TrafficEventRoadCode = null;
        }

        private String m_TrafficEventType = null;

        public boolean isNullTrafficEventType()
        {
            return m_TrafficEventType == null;
        }

        /**
         * Maps the stored code through TrafficEventType.fromString: "1" gives DELAY, "0" gives
         * INCIDENT, and any other text gives null, so this getter can return null even though the
         * field is set.
         */
        public TrafficEventType getTrafficEventType() throws XlException
        {
            if (m_TrafficEventType == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventType");

            return TrafficEventType.fromString(m_TrafficEventType);
        }

        public void setTrafficEventType(TrafficEventType p_Value)
        {
            // Stores the constant's numeric code as text, e.g. DELAY becomes "1", which fromString
            // maps back to DELAY.
            m_TrafficEventType = p_Value.getValue().toString();
        }

        public void resetTrafficEventType()
        {
            m_TrafficEventType = null;
        }
        private String m_TrafficeEventCause = null;

        public boolean isNullTrafficeEventCause()
        {
            return m_TrafficeEventCause == null;
        }

        public String getTrafficeEventCause() throws XlException
        {
            if (m_TrafficeEventCause == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficeEventCause");
            return m_TrafficeEventCause;
        }

        public void setTrafficeEventCause(String p_Value)
        {
            m_TrafficeEventCause = p_Value;
        }

        public void resetTrafficeEventCause()
        {
            m_TrafficeEventCause = null;
        }
    }
    /**
     * Filled only by unpack, in document order; it stays empty when the reply has no TrafficEvents
     * element.
     */
    private ArrayList<TrafficEvent> m_TrafficEvents = new ArrayList<TrafficEvent>();

    public void reset()
    {
        m_TrafficEvents.clear();
    }

    /**
     * Reads the reply's children and expands only an element named TrafficEvents; the loop ends at
     * the first end tag at this level or at end of document. The list is cleared first, so a
     * second call replaces the events instead of adding to them.
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        try
        {
            reset();

            int l_EventType = p_Input.next();
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
            {
                if (l_EventType == XmlPullParser.START_TAG)
                {
                    String l_NodeName = p_Input.getName();
                    if (l_NodeName.equals("TrafficEvents"))
                    {
                        // Every child element of TrafficEvents is one traffic event
                        l_EventType = p_Input.next();
                        // Ends at the TrafficEvents end tag. Each child gets a fresh TrafficEvent,
                        // so events share no state, and each unpack leaves the parser on that
                        // child's end tag, from which next() moves to the following sibling. A
                        // second TrafficEvents element appends to the same list.
                        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
                        {
                            if (l_EventType == XmlPullParser.START_TAG)
                            {
                                TrafficEvent l_TrafficEvent = new TrafficEvent();
                                l_TrafficEvent.unpack(p_Input);
                                m_TrafficEvents.add(l_TrafficEvent);
                            }
                            l_EventType = p_Input.next();
                        }
                    }
                    else
                    {
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                // After the inner loop the parser sits on the TrafficEvents end tag; this next()
                // steps past it so that tag does not end the outer loop.
                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    public ArrayList<TrafficEvent> getTrafficEvents()
    {
        // Returns the internal list itself, not a copy: a later reset or unpack empties what the
        // caller holds, and changes the caller makes show up in this reply.
        return m_TrafficEvents;
    }

    /**
     * Inner class parsed the same way as TrafficEvent, from the children of a
     * TrafficEventLocationFrom or TrafficEventLocationTo element; values stay as text until a
     * getter converts them to Double.
     */
    public class TrafficEventLocation implements Serializable
    {
        private String m_TrafficEventHectometerIndicator = null;

        public void reset()
        {
            m_TrafficEventHectometerIndicator = null;
            m_TrafficEventLatitude = null;
            m_TrafficEventLongitude = null;
        }

        /**
         * Starts with the parser on the location element's start tag and stops on its end tag, the
         * position TrafficEvent.unpack relies on to continue with the event's next child.
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            try
            {
                // Clearing first keeps a location reused across events from holding coordinates
                // that the current element does not contain.
                reset();

                int l_EventType = p_Input.next();
                while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
                {
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        String l_NodeName = p_Input.getName();
                        if (l_NodeName.equals("TrafficEventHectometerIndicator"))
                        {
                            m_TrafficEventHectometerIndicator = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventLatitude"))
                        {
                            m_TrafficEventLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        if (l_NodeName.equals("TrafficEventLongitude"))
                        {
                            m_TrafficEventLongitude = XlSerializationSupport.unpackAttribute(p_Input);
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

        public boolean isNullTrafficEventHectometerIndicator()
        {
            return m_TrafficEventHectometerIndicator == null;
        }

        public Double getTrafficEventHectometerIndicator() throws XlException
        {
            if (m_TrafficEventHectometerIndicator == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventHectometerIndicator");
            // new Double parses the stored text, e.g. "12.3" gives 12.3; non-numeric text throws
            // NumberFormatException here.
            return new Double(m_TrafficEventHectometerIndicator);
        }

        public void setTrafficEventHectometerIndicator(Double p_Value)
        {
            // Stores Double.toString output, so 12.3 becomes "12.3", which the getter parses back;
            // a null argument throws.
            m_TrafficEventHectometerIndicator = p_Value.toString();
        }

        public void resetTrafficEventHectometerIndicator()
        {
            m_TrafficEventHectometerIndicator = null;
        }
        private String m_TrafficEventLatitude = null;

        public boolean isNullTrafficEventLatitude()
        {
            return m_TrafficEventLatitude == null;
        }

        public Double getTrafficEventLatitude() throws XlException
        {
            if (m_TrafficEventLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventLatitude");
            // Same text round trip as the other Double fields; ElementIsNull is thrown if the
            // element was absent from the parsed location.
            return new Double(m_TrafficEventLatitude);
        }

        public void setTrafficEventLatitude(Double p_Value)
        {
            m_TrafficEventLatitude = p_Value.toString();
        }

        public void resetTrafficEventLatitude()
        {
            m_TrafficEventLatitude = null;
        }
        private String m_TrafficEventLongitude = null;

        public boolean isNullTrafficEventLongitude()
        {
            return m_TrafficEventLongitude == null;
        }

        public Double getTrafficEventLongitude() throws XlException
        {
            if (m_TrafficEventLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficEventLongitude");
            return new Double(m_TrafficEventLongitude);
        }

        public void setTrafficEventLongitude(Double p_Value)
        {
            // A null argument throws because toString is called on it; resetTrafficEventLongitude
            // is the way to clear the value.
            m_TrafficEventLongitude = p_Value.toString();
        }

        public void resetTrafficEventLongitude()
        {
            m_TrafficEventLongitude = null;
        }
    }
}
