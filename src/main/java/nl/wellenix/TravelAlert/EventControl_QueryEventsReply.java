/*
 * Holds the parsed reply to a QueryEvents call as a list of event records, each field kept as the
 * raw text read from XML. The outer unpack walks the reply element and descends into an Events
 * element. For every child start tag there, it creates an EventForQuery whose own unpack reads
 * that child's fields. Fields stay as strings and are converted only when a typed getter is
 * called, so a malformed date or number shows up at read time rather than during parsing. Getters
 * throw ElementIsNull for fields the XML did not contain, and the isNull methods let callers test
 * first.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;

public class EventControl_QueryEventsReply implements Serializable
{
    /**
     * One event record. Each field is null until unpack or a setter fills it, and null is what the
     * isNull methods and getters treat as absent.
     */
    public class EventForQuery implements Serializable
    {
        /**
         * The two date-time fields use the text form yyyy/MM/dd HH:mm:ss:SSS, while the two
         * date-only fields below use yyyy/MM/dd.
         */
        private String m_EventActiveBeginTime = null;
        private String m_EventActiveEndTime = null;
        private String m_EventBeginDate = null;
        private String m_EventCode = null;
        private String m_EventEndDate = null;
        /**
         * Coordinates are kept as text and converted with new Double only on read, so whatever
         * text the XML supplies is stored even if it is not a number.
         */
        private String m_EventLocationLatitude = null;
        private String m_EventLocationLongitude = null;
        private String m_EventLocationName = null;
        private String m_EventName = null;

        public EventForQuery()
        {
        }

        /**
         * Sets every field back to null; unpack calls it first so that fields missing from a new
         * record don't keep values from an earlier one.
         */
        public void reset()
        {
            m_EventActiveBeginTime = null;
            m_EventActiveEndTime = null;
            m_EventBeginDate = null;
            m_EventCode = null;
            m_EventEndDate = null;
            m_EventLocationLatitude = null;
            m_EventLocationLongitude = null;
            m_EventLocationName = null;
            m_EventName = null;
        }

        /**
         * Expects the parser on this record's start tag and leaves it on this record's end tag,
         * which is where the caller's loop needs it before calling next().
         */
        public void unpack(XmlPullParser p_Input)
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            try
            {
                reset();
                // The loop stops at the first END_TAG it meets, so each field handler must leave
                // the parser on that field's own end tag; otherwise the rest of the record would
                // be cut off.
                int l_EventType = p_Input.next();
                while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
                {
                    switch (l_EventType)
                    {
                        // Only start tags are handled; text, whitespace and other events between
                        // fields fall through to the next() call and are skipped.
                        case XmlPullParser.START_TAG:
                            String l_NodeName = p_Input.getName();
                            // Names are matched exactly and case-sensitively, a repeated name
                            // overwrites the earlier value, and any name not listed goes to
                            // cleanupNode instead of being stored.
                            if (l_NodeName.equals("EventActiveBeginTime"))
                            {
                                m_EventActiveBeginTime = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventActiveEndTime"))
                            {
                                m_EventActiveEndTime = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventBeginDate"))
                            {
                                m_EventBeginDate = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventCode"))
                            {
                                m_EventCode = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventEndDate"))
                            {
                                m_EventEndDate = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventLocationLatitude"))
                            {
                                m_EventLocationLatitude = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventLocationLongitude"))
                            {
                                m_EventLocationLongitude = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventLocationName"))
                            {
                                m_EventLocationName = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else if (l_NodeName.equals("EventName"))
                            {
                                m_EventName = nl.wellenix.XlSupport.Generic.XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else
                                nl.wellenix.XlSupport.Generic.XlSerializationSupport.cleanupNode(p_Input);
                            break;
                    }
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception)
            {
                // Any failure, whether from the parser or the attribute helper, is wrapped
                // together with its cause as UnpackingFailed, so callers only need to catch
                // XlException.
                throw new nl.wellenix.XlSupport.Generic.XlException(p_Exception, nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.UnpackingFailed);
            }
        }

        public boolean isNullEventActiveBeginTime()
        {
            return (m_EventActiveBeginTime == null);
        }

        /**
         * Parses with a fresh SimpleDateFormat in the JVM's default time zone; DateFormat.parse
         * stops once the pattern is satisfied, so a sequence suffix such as ":007" added by the
         * two-argument setter is ignored.
         */
        public Date getEventActiveBeginTime()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventActiveBeginTime == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventActiveBeginTime");
            try
            {
                // A new formatter per call means no SimpleDateFormat instance, which is not
                // thread-safe, is shared between calls.
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_EventActiveBeginTime);
            }
            catch (Exception e)
            {
                // The cause is dropped here and the offending text is passed instead, so the error
                // names the value that would not parse.
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.InvalidDateTimeValue, m_EventActiveBeginTime);
            }
        }

        /**
         * Formats in the default time zone to millisecond precision; passing null throws
         * NullPointerException, so use resetEventActiveBeginTime to clear the field.
         */
        public void setEventActiveBeginTime(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_EventActiveBeginTime = l_Format.format(p_Value);
        }

        /**
         * Appends a colon and the sequence number padded to at least three digits: 7 gives ":007",
         * 42 gives ":042" and 1234 gives ":1234". The getter's pattern does not read this extra
         * field.
         */
        public void setEventActiveBeginTime(Date p_Value, int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_EventActiveBeginTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
        }

        public void resetEventActiveBeginTime()
        {
            m_EventActiveBeginTime = null;
        }

        public boolean isNullEventActiveEndTime()
        {
            return (m_EventActiveEndTime == null);
        }

        /**
         * Follows the same parsing rules as getEventActiveBeginTime, including ignoring a trailing
         * sequence suffix.
         */
        public Date getEventActiveEndTime()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventActiveEndTime == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventActiveEndTime");
            try
            {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_EventActiveEndTime);
            }
            catch (Exception e)
            {
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.InvalidDateTimeValue, m_EventActiveEndTime);
            }
        }

        public void setEventActiveEndTime(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_EventActiveEndTime = l_Format.format(p_Value);
        }

        /**
         * Follows the same suffix rule as the begin-time overload, so sequence number 5 adds
         * ":005" after the milliseconds.
         */
        public void setEventActiveEndTime(Date p_Value, int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_EventActiveEndTime = l_Format.format(p_Value)  + String.format(":%03d", p_SequenceNumber);
        }

        public void resetEventActiveEndTime()
        {
            m_EventActiveEndTime = null;
        }

        public boolean isNullEventBeginDate()
        {
            return (m_EventBeginDate == null);
        }

        /**
         * Parsed with yyyy/MM/dd only, so the returned Date is midnight of that day in the default
         * time zone.
         */
        public Date getEventBeginDate()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventBeginDate == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventBeginDate");
            try
            {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
                return l_Format.parse(m_EventBeginDate);
            }
            catch (Exception e)
            {
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.InvalidDateTimeValue, m_EventBeginDate);
            }
        }

        /**
         * Only year, month and day are kept; the time of day in p_Value is lost, so a get after
         * this set returns midnight of the same local day.
         */
        public void setEventBeginDate(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            m_EventBeginDate = l_Format.format(p_Value);
        }

        public void resetEventBeginDate()
        {
            m_EventBeginDate = null;
        }

        public boolean isNullEventCode()
        {
            return (m_EventCode == null);
        }

        /**
         * String fields are returned exactly as stored with no conversion, so absence is the only
         * thing that makes this getter throw.
         */
        public String getEventCode()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventCode == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventCode");
            return m_EventCode;
        }

        public void setEventCode(String p_Value)
        {
            m_EventCode = p_Value;
        }

        public void resetEventCode()
        {
            m_EventCode = null;
        }

        public boolean isNullEventEndDate()
        {
            return (m_EventEndDate == null);
        }

        public Date getEventEndDate()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventEndDate == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventEndDate");
            try
            {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
                return l_Format.parse(m_EventEndDate);
            }
            catch (Exception e)
            {
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.InvalidDateTimeValue, m_EventEndDate);
            }
        }

        public void setEventEndDate(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            m_EventEndDate = l_Format.format(p_Value);
        }

        public void resetEventEndDate()
        {
            m_EventEndDate = null;
        }

        public boolean isNullEventLocationLatitude()
        {
            return (m_EventLocationLatitude == null);
        }

        /**
         * new Double throws NumberFormatException for non-numeric text, and it is not caught here,
         * so unlike the date getters this failure is not wrapped in XlException.
         */
        public Double getEventLocationLatitude()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventLocationLatitude == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventLocationLatitude");
            return new Double(m_EventLocationLatitude);
        }

        /**
         * Stored through Double.toString, so 52.0 becomes "52.0" and 0.0001 becomes "1.0E-4"; a
         * null argument throws NullPointerException.
         */
        public void setEventLocationLatitude(Double p_Value)
        {
            m_EventLocationLatitude = p_Value.toString();
        }

        public void resetEventLocationLatitude()
        {
            m_EventLocationLatitude = null;
        }

        public boolean isNullEventLocationLongitude()
        {
            return (m_EventLocationLongitude == null);
        }

        public Double getEventLocationLongitude()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventLocationLongitude == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventLocationLongitude");
            return new Double(m_EventLocationLongitude);
        }

        public void setEventLocationLongitude(Double p_Value)
        {
            m_EventLocationLongitude = p_Value.toString();
        }

        public void resetEventLocationLongitude()
        {
            m_EventLocationLongitude = null;
        }

        public boolean isNullEventLocationName()
        {
            return (m_EventLocationName == null);
        }

        public String getEventLocationName()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventLocationName == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventLocationName");
            return m_EventLocationName;
        }

        public void setEventLocationName(String p_Value)
        {
            m_EventLocationName = p_Value;
        }

        public void resetEventLocationName()
        {
            m_EventLocationName = null;
        }

        public boolean isNullEventName()
        {
            return (m_EventName == null);
        }

        public String getEventName()
            throws nl.wellenix.XlSupport.Generic.XlException
        {
            if (m_EventName == null)
                throw new nl.wellenix.XlSupport.Generic.XlException(nl.wellenix.XlSupport.Generic.XlGenericExceptions.ElementIsNull, "EventName");
            return m_EventName;
        }

        public void setEventName(String p_Value)
        {
            m_EventName = p_Value;
        }

        public void resetEventName()
        {
            m_EventName = null;
        }

    }

    /**
     * Records are kept in document order, and every unpack call clears and refills the list.
     */
    private ArrayList<EventForQuery> m_Events = new ArrayList<EventForQuery>();

    /**
     * Parsing happens during construction, so a reply either comes back filled or construction
     * throws XlException.
     */
    public EventControl_QueryEventsReply(XmlPullParser p_Input)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        unpack(p_Input);
    }

    public void reset()
    {
        m_Events.clear();
    }

    /**
     * Expects the parser on the reply's start tag and reads only a child named Events; every other
     * child goes to cleanupNode.
     */
    public void unpack(XmlPullParser p_Input)
        throws nl.wellenix.XlSupport.Generic.XlException
    {
        try
        {
            reset();
            int l_EventType = p_Input.next();
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
            {
                switch (l_EventType)
                {
                    case XmlPullParser.START_TAG:
                        // Every start tag inside Events becomes a record, whatever its name. An
                        // empty Events element leaves the list empty, and a second Events element
                        // appends to the same list.
                        if (p_Input.getName().equals("Events"))
                        {
                            l_EventType = p_Input.next();
                            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
                            {
                                switch (l_EventType)
                                {
                                    case XmlPullParser.START_TAG:
                                        EventForQuery l_EventForQuery = new EventForQuery();
                                        // EventForQuery.unpack leaves the parser on the record's
                                        // end tag, so the following next() moves to the next
                                        // sibling instead of ending the Events loop early.
                                        l_EventForQuery.unpack(p_Input);
                                        m_Events.add(l_EventForQuery);
                                        break;
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else
                            nl.wellenix.XlSupport.Generic.XlSerializationSupport.cleanupNode(p_Input);
                        // After the inner loop the parser sits on the Events end tag, and the
                        // outer next() moves past it.
                        break;
                }
                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception)
        {
            throw new nl.wellenix.XlSupport.Generic.XlException(p_Exception, nl.wellenix.XlSupport.Messaging.XlMessagingExceptions.UnpackingFailed);
        }
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes alter this reply and a later
     * unpack clears the list the caller holds.
     */
    public ArrayList<EventForQuery> getEvents()
    {
        return m_Events;
    }


}
