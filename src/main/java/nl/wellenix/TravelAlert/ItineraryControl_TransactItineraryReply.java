/*
 * Reads an itinerary reply from an XML pull parser into a tree of inner objects: the reply holds
 * one CompletedItinerary, which lists items; each item has three locations and lists properties
 * and trips; each trip lists legs; each leg lists trip nodes, and each node has a departure
 * location. Every type's unpack first calls reset, then reads child events until it meets a
 * closing tag at its own level, passing known children to a nested unpack or to unpackAttribute
 * and all others to cleanupNode. Scalar values are kept as raw element text and converted only by
 * the getters, which throw ElementIsNull when the element was absent. Setters format values back
 * into that text form, and any failure inside an unpack is rethrown as an XlException tagged
 * UnpackingFailed.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Building an instance parses the input at once, so a constructed reply has already been read
 * without an exception; call unpack again to refill the same object from new input.
 */
public class ItineraryControl_TransactItineraryReply implements Serializable {

    /**
     * Created once and refilled in place by reset and unpack, so a reference from
     * getCompletedItinerary stays the same object and shows the values of any later unpack.
     */
    private CompletedItinerary m_CompletedItinerary = new CompletedItinerary();

    /**
     * Any XlException from unpack escapes the constructor, and then no instance is returned.
     */
    public ItineraryControl_TransactItineraryReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    public void reset() {
        m_CompletedItinerary.reset();
    }

    /**
     * Loop used by every unpack here: move one event forward, act only on START_TAG, and stop at
     * END_DOCUMENT or at the first END_TAG seen at this level. Nested unpack calls return while
     * the parser is on their own closing tag, so that END_TAG is not mistaken for this element's
     * end. Text and other events between children are passed over.
     */
    public void unpack(XmlPullParser p_Input) throws XlException {
        int		l_EventType;

        try {
            // Clearing first makes elements that are missing from this input read as null
            // afterwards, instead of keeping values from an earlier unpack.
            reset();
            l_EventType = p_Input.next();
            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                if (l_EventType == p_Input.START_TAG) {
                    // Only a child named CompletedItinerary is read into the model; if it occurs
                    // twice, the second unpack resets the object and overwrites the first.
                    if (p_Input.getName().equals("CompletedItinerary")) m_CompletedItinerary.unpack(p_Input);
                    else XlSerializationSupport.cleanupNode(p_Input);
                }
                // After a nested unpack the parser is on that child's closing tag, so this call
                // moves to the next sibling or to the reply's own closing tag.
                l_EventType = p_Input.next();
            }
        }
        catch (Exception p_Exception) {
            // Every exception is wrapped here, including an XlException from a nested unpack, so a
            // failure inside a trip node reaches the caller wrapped once for each enclosing
            // unpack.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }

    /**
     * Returns the live object, not a copy.
     */
    public CompletedItinerary getCompletedItinerary() {
        return m_CompletedItinerary;
    }


    /**
     * One stop within a leg. Unlike the leg, trip and item times, its departure time holds only a
     * time of day with milliseconds and no calendar date.
     */
    public class CompletedItineraryTripNode implements Serializable {

        /**
         * Like the Location fields of CompletedItineraryItem, this is built once and reset in
         * place, so the getter never returns null even when the element was missing; in that case
         * its coordinates are null.
         */
        private Location m_TripNodeDepartureLocation = new Location();
        /**
         * Raw element text; null means the element was absent or has been cleared. The other
         * String fields of these classes follow the same rule.
         */
        private String m_TripNodeDepartureTime = null;
        private String m_TripNodeDescription = null;
        private String m_TripNodeMode = null;
        private String m_TripNodePlatform = null;
        private String m_TripNodeTravelTime = null;

        /**
         * The location object is reset, not replaced, so callers that hold a reference to it see
         * it emptied.
         */
        public void reset() {
            m_TripNodeDepartureLocation.reset();
            m_TripNodeDepartureTime = null;
            m_TripNodeDescription = null;
            m_TripNodeMode = null;
            m_TripNodePlatform = null;
            m_TripNodeTravelTime = null;
        }

        /**
         * Same loop as the reply's unpack, one level deeper. Each recognised name stores its
         * value, and a repeated element overwrites the earlier value.
         */
        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Without this, a node object read twice would keep fields that the second input
                // leaves out.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        if (l_NodeName.equals("TripNodeDepartureLocation")) {
                            // Location.unpack resets both coordinates before it reads, so a
                            // departure location that has only a latitude leaves the longitude
                            // null.
                            m_TripNodeDepartureLocation.unpack(p_Input);
                        }
                        else if (l_NodeName.equals("TripNodeDepartureTime"))
                            m_TripNodeDepartureTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripNodeDescription"))
                            m_TripNodeDescription = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripNodeMode"))
                            m_TripNodeMode = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripNodePlatform"))
                            m_TripNodePlatform = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripNodeTravelTime"))
                            m_TripNodeTravelTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Moves past the child that was just handled; the loop ends at this node's own
                    // closing tag.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                // Wraps every failure, including a nested Location failure, in UnpackingFailed.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        public Location getTripNodeDepartureLocation() {
            return m_TripNodeDepartureLocation;
        }
        /**
         * Check this before calling the getter to avoid ElementIsNull. Every field below has the
         * same isNull, get, set and reset pattern.
         */
        public boolean isNullTripNodeDepartureTime() {
            return m_TripNodeDepartureTime == null;
        }
        /**
         * Parses with HH:mm:ss:SSS, so text such as 08:15:30:250 gives 8 h 15 min 30 s 250 ms on
         * the formatter's default base day in the default time zone. Text that fails to parse
         * becomes InvalidDateTimeValue carrying the raw text. A new formatter is built on every
         * call, so no formatter instance is shared between calls or threads.
         */
        public Date getTripNodeDepartureTime() throws XlException {
            if (m_TripNodeDepartureTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripNodeDepartureTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
                return (l_Format.parse(m_TripNodeDepartureTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripNodeDepartureTime);
            }
        }
        /**
         * p_Value must not be null. Only the time of day to the millisecond is kept, so the date
         * part of p_Value is dropped and does not come back through the getter.
         */
        public void setTripNodeDepartureTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
            m_TripNodeDepartureTime = l_Format.format(p_Value);
        }
        public void resetTripNodeDepartureTime() {
            m_TripNodeDepartureTime = null;
        }
        public boolean isNullTripNodeDescription() {
            return m_TripNodeDescription == null;
        }
        public String getTripNodeDescription() throws XlException {
            if (m_TripNodeDescription == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripNodeDescription");
            return (m_TripNodeDescription);
        }
        public void setTripNodeDescription(String p_Value) {
            m_TripNodeDescription = p_Value;
        }
        public void resetTripNodeDescription() {
            m_TripNodeDescription = null;
        }
        public boolean isNullTripNodeMode() {
            return m_TripNodeMode == null;
        }
        /**
         * Absence is the only case checked here; turning the stored text into the enum is left to
         * TripNodeMode.fromString.
         */
        public TripNodeMode getTripNodeMode() throws XlException {
            if (m_TripNodeMode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripNodeMode");
            return (TripNodeMode.fromString(m_TripNodeMode));
        }
        /**
         * Stores the text form of the enum's getValue(); a null p_Value throws
         * NullPointerException, so use resetTripNodeMode to clear the field.
         */
        public void setTripNodeMode(TripNodeMode p_Value) {
            m_TripNodeMode = p_Value.getValue().toString();
        }
        public void resetTripNodeMode() {
            m_TripNodeMode = null;
        }
        public boolean isNullTripNodePlatform() {
            return m_TripNodePlatform == null;
        }
        public String getTripNodePlatform() throws XlException {
            if (m_TripNodePlatform == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripNodePlatform");
            return (m_TripNodePlatform);
        }
        public void setTripNodePlatform(String p_Value) {
            m_TripNodePlatform = p_Value;
        }
        public void resetTripNodePlatform() {
            m_TripNodePlatform = null;
        }
        public boolean isNullTripNodeTravelTime() {
            return m_TripNodeTravelTime == null;
        }
        /**
         * new Long reads decimal text, so "125" gives 125. Non-numeric text throws
         * NumberFormatException from the Long constructor, and that exception is not turned into
         * an XlException here. The other Long getters in this file behave the same way.
         */
        public Long getTripNodeTravelTime() throws XlException {
            if (m_TripNodeTravelTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripNodeTravelTime");
            return (new Long(m_TripNodeTravelTime));
        }
        /**
         * p_Value must not be null; its decimal toString, such as "125", is stored and is what the
         * getter parses back.
         */
        public void setTripNodeTravelTime(Long p_Value) {
            m_TripNodeTravelTime = p_Value.toString();
        }
        public void resetTripNodeTravelTime() {
            m_TripNodeTravelTime = null;
        }
    }


    /**
     * One leg of a trip: an ordered list of trip nodes, plus begin and end times that include the
     * calendar date, a delay and a mode.
     */
    public class CompletedItineraryTripLeg implements Serializable {

        /**
         * Filled in document order from the Nodes element. reset clears it and unpack refills it;
         * the list object itself is never replaced.
         */
        private ArrayList<CompletedItineraryTripNode> m_Nodes = new ArrayList<>();
        private String m_TripLegBeginTime = null;
        private String m_TripLegDelay = null;
        private String m_TripLegEndTime = null;
        private String m_TripLegMode = null;

        /**
         * Clearing the list, not replacing it, means a list obtained earlier from getNodes is
         * emptied as well.
         */
        public void reset() {
            m_Nodes.clear();
            m_TripLegBeginTime = null;
            m_TripLegDelay = null;
            m_TripLegEndTime = null;
            m_TripLegMode = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // Every start tag directly inside Nodes is read as a trip node whatever
                        // its name. A new node object is made for each one, so list entries never
                        // share state. The inner loop stops on the closing Nodes tag, and the
                        // outer next() then steps past it.
                        if (l_NodeName.equals("Nodes")) {
                            l_EventType = p_Input.next();
                            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                                if (l_EventType == p_Input.START_TAG) {
                                    CompletedItineraryTripNode  l_CompletedItineraryTripNode = new CompletedItineraryTripNode();
                                    l_CompletedItineraryTripNode.unpack(p_Input);
                                    // Nodes are appended in the order they occur, so the list
                                    // index follows document order.
                                    m_Nodes.add(l_CompletedItineraryTripNode);
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else if (l_NodeName.equals("TripLegBeginTime"))
                            m_TripLegBeginTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripLegDelay"))
                            m_TripLegDelay = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripLegEndTime"))
                            m_TripLegEndTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripLegMode"))
                            m_TripLegMode = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // When Nodes or a nested unpack was just handled, the parser is on that
                    // child's closing tag, so this call moves to what follows it.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                // Nested node failures arrive here already wrapped once and get wrapped again.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        /**
         * Returns the live list; changes made by a caller change this leg, and the next unpack
         * clears them.
         */
        public ArrayList<CompletedItineraryTripNode> getNodes() {
            return m_Nodes;
        }
        public boolean isNullTripLegBeginTime() {
            return m_TripLegBeginTime == null;
        }
        /**
         * Pattern yyyy/MM/dd HH:mm:ss:SSS, with a literal space between date and time.
         * DateFormat.parse(String) ignores text after the part it matched, so a value written by
         * the sequence-numbered setter parses back to the same instant and its suffix is dropped.
         */
        public Date getTripLegBeginTime() throws XlException {
            if (m_TripLegBeginTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripLegBeginTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return (l_Format.parse(m_TripLegBeginTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripLegBeginTime);
            }
        }
        /**
         * p_Value must not be null; the full date and time to the millisecond are kept.
         */
        public void setTripLegBeginTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripLegBeginTime = l_Format.format(p_Value);
        }
        /**
         * Appends the sequence number after one more colon, zero-padded to at least three digits:
         * 7 gives :007, 42 gives :042, 1234 gives :1234. The getter ignores this suffix when it
         * parses.
         */
        public void setTripLegBeginTime(Date p_Value,int p_SequenceNumber) {
            SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

            m_TripLegBeginTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetTripLegBeginTime() {
            m_TripLegBeginTime = null;
        }
        public boolean isNullTripLegDelay() {
            return m_TripLegDelay == null;
        }
        /**
         * Parses the delay text as a decimal Long; non-numeric text throws NumberFormatException
         * rather than ElementIsNull.
         */
        public Long getTripLegDelay() throws XlException {
            if (m_TripLegDelay == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripLegDelay");
            return (new Long(m_TripLegDelay));
        }
        public void setTripLegDelay(Long p_Value) {
            m_TripLegDelay = p_Value.toString();
        }
        public void resetTripLegDelay() {
            m_TripLegDelay = null;
        }
        public boolean isNullTripLegEndTime() {
            return m_TripLegEndTime == null;
        }
        /**
         * Same pattern and parse rules as getTripLegBeginTime, including the dropped sequence
         * suffix.
         */
        public Date getTripLegEndTime() throws XlException {
            if (m_TripLegEndTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripLegEndTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return (l_Format.parse(m_TripLegEndTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripLegEndTime);
            }
        }
        public void setTripLegEndTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripLegEndTime = l_Format.format(p_Value);
        }
        /**
         * Same suffix rule as setTripLegBeginTime(Date, int): the padded sequence number follows
         * the milliseconds after a colon.
         */
        public void setTripLegEndTime(Date p_Value,int p_SequenceNumber) {
            SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

            m_TripLegEndTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetTripLegEndTime() {
            m_TripLegEndTime = null;
        }
        public boolean isNullTripLegMode() {
            return m_TripLegMode == null;
        }
        /**
         * Only absence is checked here; conversion to the enum is left to TripLegMode.fromString.
         */
        public TripLegMode getTripLegMode() throws XlException {
            if (m_TripLegMode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripLegMode");
            return (TripLegMode.fromString(m_TripLegMode));
        }
        /**
         * Stores the text form of getValue(); p_Value must not be null.
         */
        public void setTripLegMode(TripLegMode p_Value) {
            m_TripLegMode = p_Value.getValue().toString();
        }
        public void resetTripLegMode() {
            m_TripLegMode = null;
        }
    }


    /**
     * One trip within an itinerary item: an ordered list of legs, plus begin and end times with
     * the calendar date, a delay, a description and a mode.
     */
    public class CompletedItineraryTrip implements Serializable {

        /**
         * Filled in document order from the Legs element and cleared in place by reset.
         */
        private ArrayList<CompletedItineraryTripLeg> m_Legs = new ArrayList<>();
        private String m_TripBeginTime = null;
        private String m_TripDelay = null;
        private String m_TripDescription = null;
        private String m_TripEndTime = null;
        private String m_TripMode = null;

        public void reset() {
            m_Legs.clear();
            m_TripBeginTime = null;
            m_TripDelay = null;
            m_TripDescription = null;
            m_TripEndTime = null;
            m_TripMode = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Clears the legs and all scalar fields, so a trip read twice holds only the
                // second input.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // Every start tag directly inside Legs becomes a new
                        // CompletedItineraryTripLeg whatever its name. The inner loop ends on the
                        // closing Legs tag, which the outer next() then steps past.
                        if (l_NodeName.equals("Legs")) {
                            l_EventType = p_Input.next();
                            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                                if (l_EventType == XmlPullParser.START_TAG) {
                                    CompletedItineraryTripLeg  l_CompletedItineraryTripLeg = new CompletedItineraryTripLeg();
                                    l_CompletedItineraryTripLeg.unpack(p_Input);
                                    // Each leg is fully unpacked, including its nodes, before it
                                    // is added, so the list never holds a half-read leg unless an
                                    // exception ends the whole unpack.
                                    m_Legs.add(l_CompletedItineraryTripLeg);
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else if (l_NodeName.equals("TripBeginTime"))
                            m_TripBeginTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripDelay"))
                            m_TripDelay = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripDescription"))
                            m_TripDescription = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripEndTime"))
                            m_TripEndTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("TripMode"))
                            m_TripMode = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Moves to the next child of the trip or to the trip's own closing tag.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<CompletedItineraryTripLeg> getLegs() {
            return m_Legs;
        }
        public boolean isNullTripBeginTime() {
            return m_TripBeginTime == null;
        }
        /**
         * Parsed with the same date-and-time pattern as the leg times; trailing text such as a
         * sequence suffix is ignored, and text that fails to parse gives InvalidDateTimeValue.
         */
        public Date getTripBeginTime() throws XlException {
            if (m_TripBeginTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripBeginTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return (l_Format.parse(m_TripBeginTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripBeginTime);
            }
        }
        public void setTripBeginTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripBeginTime = l_Format.format(p_Value);
        }
        /**
         * Writes the formatted time followed by a colon and the sequence number, padded to at
         * least three digits, so 5 gives :005.
         */
        public void setTripBeginTime(Date p_Value,int p_SequenceNumber) {
            SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

            m_TripBeginTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetTripBeginTime() {
            m_TripBeginTime = null;
        }
        public boolean isNullTripDelay() {
            return m_TripDelay == null;
        }
        /**
         * Decimal text such as "30" gives 30; non-numeric text throws NumberFormatException from
         * the Long constructor.
         */
        public Long getTripDelay() throws XlException {
            if (m_TripDelay == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripDelay");
            return (new Long(m_TripDelay));
        }
        public void setTripDelay(Long p_Value) {
            m_TripDelay = p_Value.toString();
        }
        public void resetTripDelay() {
            m_TripDelay = null;
        }
        public boolean isNullTripDescription() {
            return m_TripDescription == null;
        }
        /**
         * Returned exactly as read from the element, with no conversion.
         */
        public String getTripDescription() throws XlException {
            if (m_TripDescription == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripDescription");
            return (m_TripDescription);
        }
        public void setTripDescription(String p_Value) {
            m_TripDescription = p_Value;
        }
        public void resetTripDescription() {
            m_TripDescription = null;
        }
        public boolean isNullTripEndTime() {
            return m_TripEndTime == null;
        }
        /**
         * Same parse rules as getTripBeginTime.
         */
        public Date getTripEndTime() throws XlException {
            if (m_TripEndTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripEndTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return (l_Format.parse(m_TripEndTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_TripEndTime);
            }
        }
        public void setTripEndTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripEndTime = l_Format.format(p_Value);
        }
        /**
         * Same suffix rule as setTripBeginTime(Date, int).
         */
        public void setTripEndTime(Date p_Value,int p_SequenceNumber) {
            SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

            m_TripEndTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetTripEndTime() {
            m_TripEndTime = null;
        }
        public boolean isNullTripMode() {
            return m_TripMode == null;
        }
        /**
         * Absence is the only case checked here; mapping the text to a TripMode is left to
         * TripMode.fromString.
         */
        public TripMode getTripMode() throws XlException {
            if (m_TripMode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"TripMode");
            return (TripMode.fromString(m_TripMode));
        }
        /**
         * p_Value must not be null; the text of getValue() is stored.
         */
        public void setTripMode(TripMode p_Value) {
            m_TripMode = p_Value.getValue().toString();
        }
        public void resetTripMode() {
            m_TripMode = null;
        }
    }


    /**
     * A code and value pair attached to an itinerary item; both parts are kept and returned as
     * plain strings with no conversion.
     */
    public class ItineraryProperty implements Serializable {

        private String m_ItineraryPropertyCode = null;
        private String m_ItineraryPropertyValue = null;

        public void reset() {
            m_ItineraryPropertyCode = null;
            m_ItineraryPropertyValue = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Without the reset, a property read twice would keep a code or value that the
                // second input leaves out.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // A repeated code or value element overwrites the earlier text; any other
                        // child goes to cleanupNode.
                        if (l_NodeName.equals("ItineraryPropertyCode"))
                            m_ItineraryPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("ItineraryPropertyValue"))
                            m_ItineraryPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                // Failures are wrapped in UnpackingFailed like every other unpack in this file.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        public boolean isNullItineraryPropertyCode() {
            return m_ItineraryPropertyCode == null;
        }
        public String getItineraryPropertyCode() throws XlException {
            if (m_ItineraryPropertyCode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryPropertyCode");
            return (m_ItineraryPropertyCode);
        }
        public void setItineraryPropertyCode(String p_Value) {
            m_ItineraryPropertyCode = p_Value;
        }
        public void resetItineraryPropertyCode() {
            m_ItineraryPropertyCode = null;
        }
        public boolean isNullItineraryPropertyValue() {
            return m_ItineraryPropertyValue == null;
        }
        public String getItineraryPropertyValue() throws XlException {
            if (m_ItineraryPropertyValue == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryPropertyValue");
            return (m_ItineraryPropertyValue);
        }
        public void setItineraryPropertyValue(String p_Value) {
            m_ItineraryPropertyValue = p_Value;
        }
        public void resetItineraryPropertyValue() {
            m_ItineraryPropertyValue = null;
        }
    }


    /**
     * A latitude and longitude pair kept as text and read as Double by the getters. An instance
     * with neither element present keeps both fields null.
     */
    public class Location implements Serializable {

        private String m_LocationLatitude = null;
        private String m_LocationLongitude = null;

        public void reset() {
            m_LocationLatitude = null;
            m_LocationLongitude = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Resets both coordinates so that a location repeated in the input never mixes
                // values from two elements.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // Coordinates are matched by element name, so their order in the input
                        // does not matter.
                        if (l_NodeName.equals("LocationLatitude"))
                            m_LocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("LocationLongitude"))
                            m_LocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        public boolean isNullLocationLatitude() {
            return m_LocationLatitude == null;
        }
        /**
         * new Double reads decimal text, so "12.5" gives 12.5. Text that is not a number throws
         * NumberFormatException, which is not wrapped into an XlException.
         */
        public Double getLocationLatitude() throws XlException {
            if (m_LocationLatitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"LocationLatitude");
            return (new Double(m_LocationLatitude));
        }
        /**
         * Stores Double.toString of p_Value: 12.5 stays "12.5", while values below 0.001 in size
         * take exponent form, such as 1.0E-4, which new Double reads back. p_Value must not be
         * null.
         */
        public void setLocationLatitude(Double p_Value) {
            m_LocationLatitude = p_Value.toString();
        }
        public void resetLocationLatitude() {
            m_LocationLatitude = null;
        }
        public boolean isNullLocationLongitude() {
            return m_LocationLongitude == null;
        }
        /**
         * Same parsing and exception rules as getLocationLatitude.
         */
        public Double getLocationLongitude() throws XlException {
            if (m_LocationLongitude == null) throw new XlException(XlGenericExceptions.ElementIsNull,"LocationLongitude");
            return (new Double(m_LocationLongitude));
        }
        public void setLocationLongitude(Double p_Value) {
            m_LocationLongitude = p_Value.toString();
        }
        public void resetLocationLongitude() {
            m_LocationLongitude = null;
        }

    }


    /**
     * One entry of the itinerary: from, to and parking locations, a list of properties, a sequence
     * number, a time and its type, a trip mode and a list of trips.
     */
    public class CompletedItineraryItem implements Serializable {

        /**
         * The three Location fields are built once and reset in place, so their getters never
         * return null; a missing location element leaves that object's coordinates null.
         */
        private Location m_ItineraryItemFromLocation = new Location();
        private Location m_ItineraryItemParkingLocation = new Location();
        /**
         * Holds properties in document order; it is cleared by reset, never replaced.
         */
        private ArrayList<ItineraryProperty> m_ItineraryItemProperties = new ArrayList<ItineraryProperty>();
        private String m_ItineraryItemSequenceNumber = null;
        private String m_ItineraryItemTime = null;
        private String m_ItineraryItemTimeType = null;
        private Location m_ItineraryItemToLocation = new Location();
        private String m_ItineraryItemTripMode = null;
        /**
         * Trips in document order, each one unpacked with all of its legs and nodes before it is
         * added.
         */
        private ArrayList<CompletedItineraryTrip> m_Trips = new ArrayList<>();

        /**
         * Resets the locations in place and clears both lists, so references that callers hold
         * from the getters are emptied, not detached.
         */
        public void reset() {
            m_ItineraryItemFromLocation.reset();
            m_ItineraryItemParkingLocation.reset();
            m_ItineraryItemProperties.clear();
            m_ItineraryItemSequenceNumber = null;
            m_ItineraryItemTime = null;
            m_ItineraryItemTimeType = null;
            m_ItineraryItemToLocation.reset();
            m_ItineraryItemTripMode = null;
            m_Trips.clear();
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Ensures an item read twice reflects only its latest input.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // Each location element is read into its own preconstructed object;
                        // Location.unpack resets it first.
                        if (l_NodeName.equals("ItineraryItemFromLocation"))
                            m_ItineraryItemFromLocation.unpack(p_Input);
                        else if (l_NodeName.equals("ItineraryItemParkingLocation"))
                            m_ItineraryItemParkingLocation.unpack(p_Input);
                        else if (l_NodeName.equals("ItineraryItemProperties")) {
                            // Every start tag directly inside ItineraryItemProperties becomes a
                            // new ItineraryProperty whatever its name; the inner loop stops on the
                            // closing tag of the properties element.
                            l_EventType = p_Input.next();
                            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                                if (l_EventType == XmlPullParser.START_TAG) {
                                    ItineraryProperty   l_ItineraryProperty = new ItineraryProperty();
                                    l_ItineraryProperty.unpack(p_Input);
                                    m_ItineraryItemProperties.add(l_ItineraryProperty);
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else if (l_NodeName.equals("ItineraryItemSequenceNumber"))
                            m_ItineraryItemSequenceNumber = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("ItineraryItemTime"))
                            m_ItineraryItemTime = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("ItineraryItemTimeType"))
                            m_ItineraryItemTimeType = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("ItineraryItemToLocation"))
                            m_ItineraryItemToLocation.unpack(p_Input);
                        else if (l_NodeName.equals("ItineraryItemTripMode"))
                            m_ItineraryItemTripMode = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("Trips")) {
                            // Every start tag directly inside Trips becomes a new
                            // CompletedItineraryTrip; the loop ends on the closing Trips tag, and
                            // the outer next() below steps past it.
                            l_EventType = p_Input.next();
                            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                                if (l_EventType == XmlPullParser.START_TAG) {
                                    CompletedItineraryTrip  l_CompletedItineraryTrip = new CompletedItineraryTrip();
                                    l_CompletedItineraryTrip.unpack(p_Input);
                                    m_Trips.add(l_CompletedItineraryTrip);
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Moves to the item's next child or to its own closing tag.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                // Any nested failure, even one from a node several levels down, is rewrapped here.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        public Location getItineraryItemFromLocation() {
            return m_ItineraryItemFromLocation;
        }
        public Location getItineraryItemParkingLocation() {
            return m_ItineraryItemParkingLocation;
        }
        /**
         * Returns the live list, so changes made by a caller stay until the next reset or unpack.
         */
        public ArrayList<ItineraryProperty> getItineraryItemProperties() {
            return m_ItineraryItemProperties;
        }
        public boolean isNullItineraryItemSequenceNumber() {
            return m_ItineraryItemSequenceNumber == null;
        }
        /**
         * Decimal text such as "3" gives 3; non-numeric text throws NumberFormatException from the
         * Long constructor.
         */
        public Long getItineraryItemSequenceNumber() throws XlException {
            if (m_ItineraryItemSequenceNumber == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryItemSequenceNumber");
            return (new Long(m_ItineraryItemSequenceNumber));
        }
        public void setItineraryItemSequenceNumber(Long p_Value) {
            m_ItineraryItemSequenceNumber = p_Value.toString();
        }
        public void resetItineraryItemSequenceNumber() {
            m_ItineraryItemSequenceNumber = null;
        }
        public boolean isNullItineraryItemTime() {
            return m_ItineraryItemTime == null;
        }
        /**
         * Uses the same date-and-time pattern as the trip and leg times; a sequence suffix after
         * the milliseconds is ignored during the parse.
         */
        public Date getItineraryItemTime() throws XlException {
            if (m_ItineraryItemTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryItemTime");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return (l_Format.parse(m_ItineraryItemTime));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_ItineraryItemTime);
            }
        }
        public void setItineraryItemTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_ItineraryItemTime = l_Format.format(p_Value);
        }
        /**
         * Formats p_Value and appends a colon with the sequence number padded to three digits, so
         * 12 gives :012.
         */
        public void setItineraryItemTime(Date p_Value,int p_SequenceNumber) {
            SimpleDateFormat    l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");

            m_ItineraryItemTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetItineraryItemTime() {
            m_ItineraryItemTime = null;
        }
        public boolean isNullItineraryItemTimeType() {
            return m_ItineraryItemTimeType == null;
        }
        /**
         * Absence is checked here; interpreting the text is left to
         * ItineraryItemTimeType.fromString.
         */
        public ItineraryItemTimeType getItineraryItemTimeType() throws XlException {
            if (m_ItineraryItemTimeType == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryItemTimeType");
            return (ItineraryItemTimeType.fromString(m_ItineraryItemTimeType));
        }
        /**
         * p_Value must not be null; the text of getValue() is stored.
         */
        public void setItineraryItemTimeType(ItineraryItemTimeType p_Value) {
            m_ItineraryItemTimeType = p_Value.getValue().toString();
        }
        public void resetItineraryItemTimeType() {
            m_ItineraryItemTimeType = null;
        }

        /**
         * Never null, because the field is built once and reset in place.
         */
        public Location getItineraryItemToLocation() {
            return m_ItineraryItemToLocation;
        }
        public boolean isNullItineraryItemTripMode() {
            return m_ItineraryItemTripMode == null;
        }
        /**
         * Absence is checked here; mapping the text to the enum is left to
         * ItineraryItemTripMode.fromString.
         */
        public ItineraryItemTripMode getItineraryItemTripMode() throws XlException {
            if (m_ItineraryItemTripMode == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryItemTripMode");
            return (ItineraryItemTripMode.fromString(m_ItineraryItemTripMode));
        }
        public void setItineraryItemTripMode(ItineraryItemTripMode p_Value) {
            m_ItineraryItemTripMode = p_Value.getValue().toString();
        }
        public void resetItineraryItemTripMode() {
            m_ItineraryItemTripMode = null;
        }
        /**
         * Returns the live list of trips, not a copy.
         */
        public ArrayList<CompletedItineraryTrip> getTrips() {
            return m_Trips;
        }
    }


    /**
     * Root of the parsed model: an ordered list of items plus an itinerary date and a version
     * number, filled by the reply's unpack.
     */
    public class CompletedItinerary implements Serializable {

        /**
         * Filled from the Items element in document order and cleared in place by reset.
         */
        private ArrayList<CompletedItineraryItem> m_Items = new ArrayList<>();
        private String m_ItineraryDate = null;
        private String m_ItineraryVersionNumber = null;

        public void reset() {
            m_Items.clear();
            m_ItineraryDate = null;
            m_ItineraryVersionNumber = null;
        }

        public void unpack(XmlPullParser p_Input) throws XlException {
            int		l_EventType;

            try {
                String	l_NodeName;

                // Clears the items and both scalars, so a second unpack replaces the whole
                // itinerary rather than appending to it.
                reset();
                l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                    if (l_EventType == p_Input.START_TAG) {
                        l_NodeName = p_Input.getName();
                        // Every start tag directly inside Items becomes a new
                        // CompletedItineraryItem whatever its name. The inner loop ends on the
                        // closing Items tag, which the outer next() then steps past.
                        if (l_NodeName.equals("Items")) {
                            l_EventType = p_Input.next();
                            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != p_Input.END_TAG) {
                                if (l_EventType == XmlPullParser.START_TAG) {
                                    CompletedItineraryItem  l_CompletedItineraryItem = new CompletedItineraryItem();
                                    l_CompletedItineraryItem.unpack(p_Input);
                                    // Each item is fully unpacked, with its trips, legs and nodes,
                                    // before it is appended.
                                    m_Items.add(l_CompletedItineraryItem);
                                }
                                l_EventType = p_Input.next();
                            }
                        }
                        else if (l_NodeName.equals("ItineraryDate"))
                            m_ItineraryDate = XlSerializationSupport.unpackAttribute(p_Input);
                        else if (l_NodeName.equals("ItineraryVersionNumber"))
                            m_ItineraryVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
                        else
                            XlSerializationSupport.cleanupNode(p_Input);
                    }
                    // Moves to the next child or to the itinerary's closing tag, where the loop
                    // ends and the reply's loop takes over.
                    l_EventType = p_Input.next();
                }
            }
            catch (Exception p_Exception) {
                // Wraps any failure, so a bad item ends the whole itinerary unpack with
                // UnpackingFailed.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }

        /**
         * Returns the live list; it is emptied by the next reset or unpack.
         */
        public ArrayList<CompletedItineraryItem> getItems() {
            return m_Items;
        }
        public boolean isNullItineraryDate() {
            return m_ItineraryDate == null;
        }
        /**
         * Pattern yyyy/MM/dd has no time fields, so the result is midnight of that day in the
         * default time zone; any text after the date part is ignored by the parse.
         */
        public Date getItineraryDate() throws XlException {
            if (m_ItineraryDate == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryDate");
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
                return (l_Format.parse(m_ItineraryDate));
            }
            catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_ItineraryDate);
            }
        }
        /**
         * Keeps only the calendar date of p_Value in the default time zone, and its time of day is
         * lost. p_Value must not be null.
         */
        public void setItineraryDate(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            m_ItineraryDate = l_Format.format(p_Value);
        }
        public void resetItineraryDate() {
            m_ItineraryDate = null;
        }
        public boolean isNullItineraryVersionNumber() {
            return m_ItineraryVersionNumber == null;
        }
        /**
         * Decimal text such as "2" gives 2; non-numeric text throws NumberFormatException from the
         * Long constructor instead of an XlException.
         */
        public Long getItineraryVersionNumber() throws XlException {
            if (m_ItineraryVersionNumber == null) throw new XlException(XlGenericExceptions.ElementIsNull,"ItineraryVersionNumber");
            return (new Long(m_ItineraryVersionNumber));
        }
        /**
         * p_Value must not be null; its decimal toString is stored.
         */
        public void setItineraryVersionNumber(Long p_Value) {
            m_ItineraryVersionNumber = p_Value.toString();
        }
        public void resetItineraryVersionNumber() {
            m_ItineraryVersionNumber = null;
        }
    }
}
