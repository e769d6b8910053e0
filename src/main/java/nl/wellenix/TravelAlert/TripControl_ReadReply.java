/*
 * Parses an XML element that holds one trip record into a reusable Trip object and exposes its
 * fields through typed accessors. The constructor runs unpack, which clears the held Trip and
 * walks the children of the current element, handing a child named Trip to Trip.unpack and any
 * other child to cleanupNode. Trip.unpack fills its scalar fields through unpackAttribute and
 * builds TripExclusion and TripNotification lists from the items inside their wrapper elements.
 * Scalar values stay as the text read from XML; getters convert that text on each call to Date,
 * Double, Long or Boolean, or throw XlException when it is absent, and setters format values back
 * into the same text forms. Each unpack level resets its own state first and wraps any failure as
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
 * The nested types are inner classes, not static ones, so every Trip, TripExclusion and
 * TripNotification holds a hidden reference to its enclosing TripControl_ReadReply; Java
 * serialization of any of them therefore also writes that enclosing object, which then has to be
 * serializable as well, as it is.
 */
public class TripControl_ReadReply implements Serializable {
    /**
     * Keeps every scalar field as text, with null meaning the element was absent; typed getters
     * parse that text on each call and setters format it back, so the stored form is the same
     * whether a value came from unpack or from a setter.
     */
    public class Trip implements Serializable {
        private String m_EventCode = null;
        private String m_EventParkingLocationCode = null;
        private String m_EventParkingTicket = null;
        /**
         * Date-only text in yyyy/MM/dd form, read and written only through the EventProgramDate
         * accessors.
         */
        private String m_EventProgramDate = null;
        private String m_TripDescription = null;
        /**
         * This field, the departure time and TripTime use the pattern yyyy/MM/dd HH:mm:ss:SSS,
         * optionally followed by a :NNN sequence suffix written by the two-argument setters.
         */
        private String m_TripEstimatedArrivalTime = null;
        private String m_TripEstimatedDepartureTime = null;
        private String m_TripEstimatedFailReason = null;
        /**
         * Filled from the items inside a TripExclusions wrapper element; within this class the
         * list object is only cleared, never replaced, so a reference obtained from
         * getTripExclusions keeps pointing at the current contents.
         */
        private ArrayList<TripExclusion> m_TripExclusions = new ArrayList<TripExclusion>();
        private String m_TripFromAddress = null;
        private String m_TripFromLocationLatitude = null;
        private String m_TripFromLocationLongitude = null;
        private String m_TripId = null;
        private ArrayList<TripNotification> m_TripNotifications = new ArrayList<TripNotification>();
        /**
         * Range bounds are whole numbers kept as text and parsed with Long by their getters.
         */
        private String m_TripRangeLower = null;
        private String m_TripRangeUpper = null;
        /**
         * The seven day flags hold text; their getters give true only for the text "true" in any
         * letter case.
         */
        private String m_TripRepeatEveryFriday = null;
        private String m_TripRepeatEveryMonday = null;
        private String m_TripRepeatEverySaturday = null;
        private String m_TripRepeatEverySunday = null;
        private String m_TripRepeatEveryThursday = null;
        private String m_TripRepeatEveryTuesday = null;
        private String m_TripRepeatEveryWednesday = null;
        private String m_TripTime = null;
        private String m_TripTimeType = null;
        private String m_TripToAddress = null;
        private String m_TripToLocationLatitude = null;
        private String m_TripToLocationLongitude = null;
        
        
        /**
         * Returns the Trip to its freshly built state, scalars to null and both lists emptied in
         * place; unpack calls it first so a reused Trip keeps nothing from an earlier message.
         */
        public void reset() {
            m_EventCode = null;
            m_EventParkingLocationCode = null;
            m_EventParkingTicket = null;
            m_EventProgramDate = null;
            m_TripDescription = null;
            m_TripEstimatedArrivalTime = null;
            m_TripEstimatedDepartureTime = null;
            m_TripEstimatedFailReason = null;
            m_TripExclusions.clear();
            m_TripFromAddress = null;
            m_TripFromLocationLatitude = null;
            m_TripFromLocationLongitude = null;
            m_TripId = null;
            m_TripNotifications.clear();
            m_TripRangeLower = null;
            m_TripRangeUpper = null;
            m_TripRepeatEveryFriday = null;
            m_TripRepeatEveryMonday = null;
            m_TripRepeatEverySaturday = null;
            m_TripRepeatEverySunday = null;
            m_TripRepeatEveryThursday = null;
            m_TripRepeatEveryTuesday = null;
            m_TripRepeatEveryWednesday = null;
            m_TripTime = null;
            m_TripTimeType = null;
            m_TripToAddress = null;
            m_TripToLocationLatitude = null;
            m_TripToLocationLongitude = null;
        }
        
        /**
         * Reads the children of the current Trip element up to its closing tag and assigns each
         * known child to its field by exact, case-sensitive name; a child that appears twice keeps
         * the later value, and one that is missing stays null after the reset.
         */
        public void unpack(XmlPullParser p_Input) throws XlException {
            try {
                reset();
                // The first next() moves off the Trip start tag, so the parser must stand on that
                // tag when this is called, as the outer unpack ensures.
                int l_EventType = p_Input.next();
                // The loop takes the first END_TAG it reads as the close of Trip, so each branch
                // below must leave the parser on the closing tag of the child it handled;
                // otherwise that child's end tag would end the loop early and the remaining fields
                // would be left null.
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG) {
                    // Only START_TAG events are acted on; text, whitespace and other events
                    // between children are passed over by the next() at the bottom of the loop.
                    switch (l_EventType) {
                        case XmlPullParser.START_TAG :
                        	// On a START_TAG the parser reports the element name, which selects
                        	// one branch of the chain below.
                        	String l_NodeName = p_Input.getName();
                        	if (l_NodeName.equals("EventCode")) {
                                m_EventCode = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("EventParkingLocationCode")) {
                                m_EventParkingLocationCode = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("EventParkingTicket")) {
                                m_EventParkingTicket = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("EventProgramDate")) {
                                m_EventProgramDate = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripDescription")) {
                                m_TripDescription = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripEstimatedArrivalTime")) {
                                m_TripEstimatedArrivalTime = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripEstimatedDepartureTime")) {
                                m_TripEstimatedDepartureTime = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripEstimatedFailReason")) {
                                m_TripEstimatedFailReason = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripExclusions")) {
	                            // The wrapper's children are read here directly: each start tag,
	                            // whatever its name, starts a TripExclusion whose unpack consumes
	                            // that item up to its end tag, so the END_TAG this loop finally
	                            // meets is the wrapper's own.
	                            int l_ExclusionEventType = p_Input.next();
	                            while (l_ExclusionEventType != XmlPullParser.END_DOCUMENT && l_ExclusionEventType != XmlPullParser.END_TAG) {
		                            if (l_ExclusionEventType == XmlPullParser.START_TAG) {
			                            TripExclusion l_TripExclusion = new TripExclusion();
			                            l_TripExclusion.unpack(p_Input);
			                            // Items are appended, so a second TripExclusions wrapper
			                            // within the same Trip adds to the first instead of
			                            // replacing it.
			                            m_TripExclusions.add(l_TripExclusion);
		                            }
		                            l_ExclusionEventType = p_Input.next();
	                            }
                            } else if (l_NodeName.equals("TripFromAddress")) {
                                m_TripFromAddress = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripFromLocationLatitude")) {
                                m_TripFromLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripFromLocationLongitude")) {
                                m_TripFromLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripId")) {
                                m_TripId = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripNotifications")) {
	                            // Same pattern as the exclusions: every child start tag becomes
	                            // one TripNotification, the item's unpack consumes it, and the
	                            // loop stops at the wrapper's END_TAG.
	                            int l_NotificationEventType = p_Input.next();
	                            while (l_NotificationEventType != XmlPullParser.END_DOCUMENT && l_NotificationEventType != XmlPullParser.END_TAG) {
		                            if (l_NotificationEventType == XmlPullParser.START_TAG) {
			                            TripNotification l_TripNotification = new TripNotification();
			                            l_TripNotification.unpack(p_Input);
			                            // Appended like exclusions, so notifications from repeated
			                            // wrappers accumulate until the next reset.
			                            m_TripNotifications.add(l_TripNotification);
		                            }
		                            l_NotificationEventType = p_Input.next();
	                            }
                            } else if (l_NodeName.equals("TripRangeLower")) {
                                m_TripRangeLower = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRangeUpper")) {
                                m_TripRangeUpper = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEveryFriday")) {
                                m_TripRepeatEveryFriday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEveryMonday")) {
                                m_TripRepeatEveryMonday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEverySaturday")) {
                                m_TripRepeatEverySaturday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEverySunday")) {
                                m_TripRepeatEverySunday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEveryThursday")) {
                                m_TripRepeatEveryThursday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEveryTuesday")) {
                                m_TripRepeatEveryTuesday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripRepeatEveryWednesday")) {
                                m_TripRepeatEveryWednesday = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripTime")) {
                                m_TripTime = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripTimeType")) {
                                m_TripTimeType = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripToAddress")) {
                                m_TripToAddress = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripToLocationLatitude")) {
                                m_TripToLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
                            } else if (l_NodeName.equals("TripToLocationLongitude")) {
                                m_TripToLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
                            } else
                                XlSerializationSupport.cleanupNode(p_Input);

                            // Every START_TAG branch, including the cleanupNode fallback for names
                            // not listed above, ends here, and the next() below then reads past
                            // the child just handled.
                            break;
                    } // switch

                    // Advancing at the bottom rather than inside each branch keeps one next() per
                    // child, which matches the handlers leaving the parser on that child's end
                    // tag.
                    l_EventType = p_Input.next();
                } // while
            } // try
            catch(Exception p_Exception) {
                // Any failure, including a parser error or an XlException from a nested item's
                // unpack, is wrapped as UnpackingFailed; an error inside an exclusion is therefore
                // wrapped by TripExclusion, again here, and a third time by the outer unpack.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            } // catch
        } // unpack()

        // EventCode
        public boolean isNullEventCode() {
            return m_EventCode == null;
        }
        /**
         * Like every getter in these classes, throws ElementIsNull naming the field instead of
         * returning null, so an optional element should be tested with its isNull method first.
         */
        public String getEventCode() throws XlException {
            if (m_EventCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "EventCode");

            return m_EventCode;
        }
        /**
         * Accepts null, which has the same effect as resetEventCode; the String setters store the
         * value unchanged.
         */
        public void setEventCode(String p_Value) {
            m_EventCode = p_Value;
        }
        public void resetEventCode() {
            m_EventCode = null;
        }

        // EventParkingLocationCode
        public boolean isNullEventParkingLocationCode() {
            return m_EventParkingLocationCode == null;
        }
        public String getEventParkingLocationCode() throws XlException {
            if (m_EventParkingLocationCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingLocationCode");

            return m_EventParkingLocationCode;
        }
        public void setEventParkingLocationCode(String p_Value) {
            m_EventParkingLocationCode = p_Value;
        }
        public void resetEventParkingLocationCode() {
            m_EventParkingLocationCode = null;
        }

        // EventParkingTicket
        public boolean isNullEventParkingTicket() {
            return m_EventParkingTicket == null;
        }
        public String getEventParkingTicket() throws XlException {
            if (m_EventParkingTicket == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "EventParkingTicket");

            return m_EventParkingTicket;
        }
        public void setEventParkingTicket(String p_Value) {
            m_EventParkingTicket = p_Value;
        }
        public void resetEventParkingTicket() {
            m_EventParkingTicket = null;
        }

        // EventProgramDate
        public boolean isNullEventProgramDate() {
            return m_EventProgramDate == null;
        }
        /**
         * A new SimpleDateFormat is built on each call, so no formatter is shared between calls or
         * threads; parsing uses the JVM default time zone and locale, and text that does not begin
         * with a date in this pattern is reported as InvalidDateTimeValue carrying that text.
         */
        public Date getEventProgramDate() throws XlException {
            if (m_EventProgramDate == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "EventProgramDate");

            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
                return l_Format.parse(m_EventProgramDate);
            }
            catch(Exception p_Exception) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_EventProgramDate);
            }
        }
        /**
         * Stores only the day part of p_Value, formatted in the default time zone, so reading it
         * back gives the start of that day rather than the original time.
         */
        public void setEventProgramDate(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            m_EventProgramDate = l_Format.format(p_Value);
        }
        public void resetEventProgramDate() {
            m_EventProgramDate = null;
        }

        // TripDescription
        public boolean isNullTripDescription() {
            return m_TripDescription == null;
        }
        public String getTripDescription() throws XlException {
            if (m_TripDescription == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");

            return m_TripDescription;
        }
        public void setTripDescription(String p_Value) {
            m_TripDescription = p_Value;
        }
        public void resetTripDescription() {
            m_TripDescription = null;
        }

        // TripEstimatedArrivalTime
        public boolean isNullTripEstimatedArrivalTime() {
            return m_TripEstimatedArrivalTime == null;
        }
        /**
         * The pattern has a literal space and a colon before the milliseconds;
         * DateFormat.parse(String) stops once the pattern is matched, so a sequence suffix added
         * by the two-argument setter is left unread and does not change the returned Date.
         */
        public Date getTripEstimatedArrivalTime() throws XlException {
            if (m_TripEstimatedArrivalTime == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedArrivalTime");

            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_TripEstimatedArrivalTime);
            }
            catch(Exception p_Exception) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedArrivalTime);
            }
        }
        /**
         * Writes the time without a suffix; the result reads back through the getter to the same
         * millisecond, as the pattern keeps milliseconds.
         */
        public void setTripEstimatedArrivalTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripEstimatedArrivalTime = l_Format.format(p_Value);
        }
        /**
         * Appends a zero-padded sequence number after the milliseconds, e.g. 7 becomes ":007" and
         * 42 becomes ":042"; %03d only sets a minimum width, so 1234 stays four digits and -5
         * becomes "-05".
         */
        public void setTripEstimatedArrivalTime(Date p_Value, int p_SequenceNumber) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripEstimatedArrivalTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
        }
        public void resetTripEstimatedArrivalTime() {
            m_TripEstimatedArrivalTime = null;
        }

        // TripEstimatedDepartureTime
        public boolean isNullTripEstimatedDepartureTime() {
            return m_TripEstimatedDepartureTime == null;
        }
        public Date getTripEstimatedDepartureTime() throws XlException {
            if (m_TripEstimatedDepartureTime == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedDepartureTime");

            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_TripEstimatedDepartureTime);
            }
            catch(Exception p_Exception) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEstimatedDepartureTime);
            }
        }
        public void setTripEstimatedDepartureTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripEstimatedDepartureTime = l_Format.format(p_Value);
        }
        /**
         * Same suffix rule as setTripEstimatedArrivalTime(Date, int), and the getter likewise
         * ignores the suffix when parsing.
         */
        public void setTripEstimatedDepartureTime(Date p_Value, int p_SequenceNumber) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripEstimatedDepartureTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
        }
        public void resetTripEstimatedDepartureTime() {
            m_TripEstimatedDepartureTime = null;
        }

        // TripEstimatedFailReason
        public boolean isNullTripEstimatedFailReason() {
            return m_TripEstimatedFailReason == null;
        }
        public String getTripEstimatedFailReason() throws XlException {
            if (m_TripEstimatedFailReason == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripEstimatedFailReason");

            return m_TripEstimatedFailReason;
        }
        public void setTripEstimatedFailReason(String p_Value) {
            m_TripEstimatedFailReason = p_Value;
        }
        public void resetTripEstimatedFailReason() {
            m_TripEstimatedFailReason = null;
        }

        // TripExclusions
        public ArrayList<TripExclusion> getTripExclusions() {
            // Returns the live list rather than a copy, so callers can add or remove exclusions
            // directly, and those changes are cleared by the next reset or unpack.
            return m_TripExclusions;
        }

        // TripFromAddress
        public boolean isNullTripFromAddress() {
            return m_TripFromAddress == null;
        }
        public String getTripFromAddress() throws XlException {
            if (m_TripFromAddress == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromAddress");

            return m_TripFromAddress;
        }
        public void setTripFromAddress(String p_Value) {
            m_TripFromAddress = p_Value;
        }
        public void resetTripFromAddress() {
            m_TripFromAddress = null;
        }

        // TripFromLocationLatitude
        public boolean isNullTripFromLocationLatitude() {
            return m_TripFromLocationLatitude == null;
        }
        /**
         * Parses with the Double constructor; text that is not a decimal number throws
         * NumberFormatException, which is unchecked and therefore leaves this method as is rather
         * than as an XlException.
         */
        public Double getTripFromLocationLatitude() throws XlException {
            if (m_TripFromLocationLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLatitude");

            return new Double(m_TripFromLocationLatitude);
        }
        /**
         * Stores Double.toString of the value, e.g. 52.37 becomes "52.37" while 0.00001 becomes
         * "1.0E-5", which the getter parses back to the same number; a null argument fails on
         * toString, so clearing needs resetTripFromLocationLatitude.
         */
        public void setTripFromLocationLatitude(Double p_Value) {
            m_TripFromLocationLatitude = p_Value.toString();
        }
        public void resetTripFromLocationLatitude() {
            m_TripFromLocationLatitude = null;
        }

        // TripFromLocationLongitude
        public boolean isNullTripFromLocationLongitude() {
            return m_TripFromLocationLongitude == null;
        }
        public Double getTripFromLocationLongitude() throws XlException {
            if (m_TripFromLocationLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripFromLocationLongitude");

            return new Double(m_TripFromLocationLongitude);
        }
        /**
         * Same text form and null rule as the latitude setter.
         */
        public void setTripFromLocationLongitude(Double p_Value) {
            m_TripFromLocationLongitude = p_Value.toString();
        }
        public void resetTripFromLocationLongitude() {
            m_TripFromLocationLongitude = null;
        }

        // TripId
        public boolean isNullTripId() {
            return m_TripId == null;
        }
        public String getTripId() throws XlException {
            if (m_TripId == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripId");

            return m_TripId;
        }
        public void setTripId(String p_Value) {
            m_TripId = p_Value;
        }
        public void resetTripId() {
            m_TripId = null;
        }

        // TripNotifications
        public ArrayList<TripNotification> getTripNotifications() {
            // Returns the live notification list, shared with this Trip in the same way as the
            // exclusions.
            return m_TripNotifications;
        }

        // TripRangeLower
        public boolean isNullTripRangeLower() {
            return m_TripRangeLower == null;
        }
        /**
         * Parses whole-number text with the Long constructor, e.g. "15" gives 15, while "1.5" or a
         * value beyond the long range throws an unchecked NumberFormatException.
         */
        public Long getTripRangeLower() throws XlException {
            if (m_TripRangeLower == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeLower");

            return new Long(m_TripRangeLower);
        }
        /**
         * Stores Long.toString of the value, e.g. 15 becomes "15"; a null argument fails on
         * toString, so clearing needs resetTripRangeLower.
         */
        public void setTripRangeLower(Long p_Value) {
            m_TripRangeLower = p_Value.toString();
        }
        public void resetTripRangeLower() {
            m_TripRangeLower = null;
        }

        // TripRangeUpper
        public boolean isNullTripRangeUpper() {
            return m_TripRangeUpper == null;
        }
        public Long getTripRangeUpper() throws XlException {
            if (m_TripRangeUpper == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRangeUpper");

            return new Long(m_TripRangeUpper);
        }
        public void setTripRangeUpper(Long p_Value) {
            m_TripRangeUpper = p_Value.toString();
        }
        public void resetTripRangeUpper() {
            m_TripRangeUpper = null;
        }

        // TripRepeatEveryFriday
        public boolean isNullTripRepeatEveryFriday() {
            return m_TripRepeatEveryFriday == null;
        }
        /**
         * new Boolean(text) yields true only for "true" in any letter case; any other non-null
         * text, e.g. "1" or "yes", gives false without an error, which holds for all seven day
         * flags.
         */
        public Boolean getTripRepeatEveryFriday() throws XlException {
            if (m_TripRepeatEveryFriday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryFriday");

            return new Boolean(m_TripRepeatEveryFriday);
        }
        /**
         * Stores "true" or "false"; a null argument fails on toString, so a flag is cleared only
         * with its reset method, and the other day setters behave the same.
         */
        public void setTripRepeatEveryFriday(Boolean p_Value) {
            m_TripRepeatEveryFriday = p_Value.toString();
        }
        public void resetTripRepeatEveryFriday() {
            m_TripRepeatEveryFriday = null;
        }

        // TripRepeatEveryMonday
        public boolean isNullTripRepeatEveryMonday() {
            return m_TripRepeatEveryMonday == null;
        }
        public Boolean getTripRepeatEveryMonday() throws XlException {
            if (m_TripRepeatEveryMonday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryMonday");

            return new Boolean(m_TripRepeatEveryMonday);
        }
        public void setTripRepeatEveryMonday(Boolean p_Value) {
            m_TripRepeatEveryMonday = p_Value.toString();
        }
        public void resetTripRepeatEveryMonday() {
            m_TripRepeatEveryMonday = null;
        }

        // TripRepeatEverySaturday
        public boolean isNullTripRepeatEverySaturday() {
            return m_TripRepeatEverySaturday == null;
        }
        public Boolean getTripRepeatEverySaturday() throws XlException {
            if (m_TripRepeatEverySaturday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySaturday");

            return new Boolean(m_TripRepeatEverySaturday);
        }
        public void setTripRepeatEverySaturday(Boolean p_Value) {
            m_TripRepeatEverySaturday = p_Value.toString();
        }
        public void resetTripRepeatEverySaturday() {
            m_TripRepeatEverySaturday = null;
        }

        // TripRepeatEverySunday
        public boolean isNullTripRepeatEverySunday() {
            return m_TripRepeatEverySunday == null;
        }
        public Boolean getTripRepeatEverySunday() throws XlException {
            if (m_TripRepeatEverySunday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEverySunday");

            return new Boolean(m_TripRepeatEverySunday);
        }
        public void setTripRepeatEverySunday(Boolean p_Value) {
            m_TripRepeatEverySunday = p_Value.toString();
        }
        public void resetTripRepeatEverySunday() {
            m_TripRepeatEverySunday = null;
        }

        // TripRepeatEveryThursday
        public boolean isNullTripRepeatEveryThursday() {
            return m_TripRepeatEveryThursday == null;
        }
        public Boolean getTripRepeatEveryThursday() throws XlException {
            if (m_TripRepeatEveryThursday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryThursday");

            return new Boolean(m_TripRepeatEveryThursday);
        }
        public void setTripRepeatEveryThursday(Boolean p_Value) {
            m_TripRepeatEveryThursday = p_Value.toString();
        }
        public void resetTripRepeatEveryThursday() {
            m_TripRepeatEveryThursday = null;
        }

        // TripRepeatEveryTuesday
        public boolean isNullTripRepeatEveryTuesday() {
            return m_TripRepeatEveryTuesday == null;
        }
        public Boolean getTripRepeatEveryTuesday() throws XlException {
            if (m_TripRepeatEveryTuesday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryTuesday");

            return new Boolean(m_TripRepeatEveryTuesday);
        }
        public void setTripRepeatEveryTuesday(Boolean p_Value) {
            m_TripRepeatEveryTuesday = p_Value.toString();
        }
        public void resetTripRepeatEveryTuesday() {
            m_TripRepeatEveryTuesday = null;
        }

        // TripRepeatEveryWednesday
        public boolean isNullTripRepeatEveryWednesday() {
            return m_TripRepeatEveryWednesday == null;
        }
        public Boolean getTripRepeatEveryWednesday() throws XlException {
            if (m_TripRepeatEveryWednesday == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripRepeatEveryWednesday");

            return new Boolean(m_TripRepeatEveryWednesday);
        }
        public void setTripRepeatEveryWednesday(Boolean p_Value) {
            m_TripRepeatEveryWednesday = p_Value.toString();
        }
        public void resetTripRepeatEveryWednesday() {
            m_TripRepeatEveryWednesday = null;
        }

        // TripTime
        public boolean isNullTripTime() {
            return m_TripTime == null;
        }
        /**
         * Parses with the same date-time pattern as the estimated times, in the default time zone,
         * ignoring any sequence suffix.
         */
        public Date getTripTime() throws XlException {
            if (m_TripTime == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripTime");

            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_TripTime);
            }
            catch(Exception p_Exception) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripTime);
            }
        }
        public void setTripTime(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripTime = l_Format.format(p_Value);
        }
        /**
         * Appends the same :NNN suffix as the estimated-time setters, e.g. 3 becomes ":003".
         */
        public void setTripTime(Date p_Value, int p_SequenceNumber) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            m_TripTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
        }
        public void resetTripTime() {
            m_TripTime = null;
        }

        // TripTimeType
        public boolean isNullTripTimeType() {
            return m_TripTimeType == null;
        }
        /**
         * Returned as stored; this class applies no check on which texts are valid.
         */
        public String getTripTimeType() throws XlException {
            if (m_TripTimeType == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripTimeType");

            return m_TripTimeType;
        }
        public void setTripTimeType(String p_Value) {
            m_TripTimeType = p_Value;
        }
        public void resetTripTimeType() {
            m_TripTimeType = null;
        }

        // TripToAddress
        public boolean isNullTripToAddress() {
            return m_TripToAddress == null;
        }
        public String getTripToAddress() throws XlException {
            if (m_TripToAddress == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripToAddress");

            return m_TripToAddress;
        }
        public void setTripToAddress(String p_Value) {
            m_TripToAddress = p_Value;
        }
        public void resetTripToAddress() {
            m_TripToAddress = null;
        }

        // TripToLocationLatitude
        public boolean isNullTripToLocationLatitude() {
            return m_TripToLocationLatitude == null;
        }
        public Double getTripToLocationLatitude() throws XlException {
            if (m_TripToLocationLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLatitude");

            return new Double(m_TripToLocationLatitude);
        }
        public void setTripToLocationLatitude(Double p_Value) {
            m_TripToLocationLatitude = p_Value.toString();
        }
        public void resetTripToLocationLatitude() {
            m_TripToLocationLatitude = null;
        }

        // TripToLocationLongitude
        public boolean isNullTripToLocationLongitude() {
            return m_TripToLocationLongitude == null;
        }
        public Double getTripToLocationLongitude() throws XlException {
            if (m_TripToLocationLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripToLocationLongitude");

            return new Double(m_TripToLocationLongitude);
        }
        public void setTripToLocationLongitude(Double p_Value) {
            m_TripToLocationLongitude = p_Value.toString();
        }
        public void resetTripToLocationLongitude() {
            m_TripToLocationLongitude = null;
        }
    } // class Trip

    /**
     * One exclusion item from inside a TripExclusions wrapper; its only field is a date in
     * yyyy/MM/dd form.
     */
    public class TripExclusion implements Serializable {
        private String m_TripExclusionDate = null;

        public void reset() {
            m_TripExclusionDate = null;
        }

        /**
         * Called by Trip.unpack while the parser stands on the item's start tag; reads that item's
         * children until its end tag, keeping TripExclusionDate and handing any other child to
         * cleanupNode.
         */
        public void unpack(XmlPullParser p_Input) throws XlException{
            try {
                reset();
                // As in Trip.unpack, the loop ends at the first END_TAG, which must be the item's
                // own, so cleanupNode and unpackAttribute have to leave the parser on the closing
                // tag of the child they handled.
                int l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG) {
                    switch (l_EventType) {
                        case XmlPullParser.START_TAG :
                            if (p_Input.getName().equals("TripExclusionDate")) {
                                m_TripExclusionDate = XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else
                                XlSerializationSupport.cleanupNode(p_Input);

                            break;
                    } // switch

                    l_EventType = p_Input.next();
                } // while
            } // try
            catch(Exception p_Exception) {
                // Wrapped here once, then again by Trip.unpack and by the outer unpack.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            } // catch
        } // unpack()

        // TripExclusionDate
        public boolean isNullTripExclusionDate() {
            return m_TripExclusionDate == null;
        }
        /**
         * Same date-only parsing as EventProgramDate, with InvalidDateTimeValue for text that does
         * not start with a yyyy/MM/dd date.
         */
        public Date getTripExclusionDate() throws XlException {
            if (m_TripExclusionDate == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripExclusionDate");

            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
                return l_Format.parse(m_TripExclusionDate);
            }
            catch(Exception p_Exception) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripExclusionDate);
            }
        }
        /**
         * Keeps only the day part of p_Value, formatted in the default time zone.
         */
        public void setTripExclusionDate(Date p_Value) {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
            m_TripExclusionDate = l_Format.format(p_Value);
        }
        public void resetTripExclusionDate() {
            m_TripExclusionDate = null;
        }
    } // class TripExclusion

    /**
     * One notification item from inside a TripNotifications wrapper, holding an interval as
     * whole-number text.
     */
    public class TripNotification implements Serializable {
        private String m_TripNotificationInterval = null;

        public void reset() {
            m_TripNotificationInterval = null;
        }

        /**
         * Mirrors TripExclusion.unpack, keeping only TripNotificationInterval and leaving the
         * parser on the item's end tag for Trip.unpack's loop.
         */
        public void unpack(XmlPullParser p_Input) throws XlException{
            try {
                reset();
                int l_EventType = p_Input.next();
                while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG) {
                    switch (l_EventType) {
                        case XmlPullParser.START_TAG :
                            if (p_Input.getName().equals("TripNotificationInterval")) {
                                m_TripNotificationInterval = XlSerializationSupport.unpackAttribute(p_Input);
                            }
                            else
                                XlSerializationSupport.cleanupNode(p_Input);

                            break;
                    } // switch

                    l_EventType = p_Input.next();
                } // while
            } // try
            catch(Exception p_Exception) {
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            } // catch
        } // unpack()

        // TripNotificationInterval
        public boolean isNullTripNotificationInterval() {
            return m_TripNotificationInterval == null;
        }
        /**
         * Parses with Long, so text that is not a whole number throws NumberFormatException
         * unwrapped, just like the range getters.
         */
        public Long getTripNotificationInterval() throws XlException {
            if (m_TripNotificationInterval == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNotificationInterval");

            return new Long(m_TripNotificationInterval);
        }
        /**
         * Stores Long.toString of the value; a null argument fails on toString, so clearing needs
         * resetTripNotificationInterval.
         */
        public void setTripNotificationInterval(Long p_Value) {
            m_TripNotificationInterval = p_Value.toString();
        }
        public void resetTripNotificationInterval() {
            m_TripNotificationInterval = null;
        }
    } // class TripNotification

    /**
     * Created together with this object and never reassigned here, so every unpack refills this
     * same Trip and getTrip always returns the same instance.
     */
    private Trip m_Trip = new Trip();

    /**
     * Builds the object straight from the parser, which must stand on the start tag of the element
     * that encloses Trip; any parse failure leaves the constructor as an XlException.
     */
    public TripControl_ReadReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    } // TripControl_ReadReply();

    /**
     * Delegates to Trip.reset, since the Trip is the only state held here.
     */
    public void reset() {
        m_Trip.reset();
    } // reset()

    /**
     * Reads the children of the current element until its END_TAG or END_DOCUMENT, acting only on
     * START_TAG events, so the parser must stand on that element's start tag when this is called.
     */
    public void unpack(XmlPullParser p_Input) throws XlException{
        try {
            reset();
            int l_EventType = p_Input.next();
            while (l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG) {
                switch (l_EventType) {
                    case XmlPullParser.START_TAG :
                        // Only a child named Trip is read; if several appear, each call to
                        // Trip.unpack resets the same Trip first, so the last one fully replaces
                        // the earlier ones, lists included.
                        if (p_Input.getName().equals("Trip")) {
                            m_Trip.unpack(p_Input);
                        }
                        else
                            XlSerializationSupport.cleanupNode(p_Input);

                        break;
                } // switch

                // Works because Trip.unpack and cleanupNode leave the parser on the closing tag of
                // the child they consumed, so this next() moves to the following sibling or to the
                // enclosing end tag.
                l_EventType = p_Input.next();
            } // while
        } // try
        catch(Exception p_Exception) {
            // Wraps every failure, including those already wrapped by Trip.unpack or by a nested
            // item's unpack, as UnpackingFailed.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        } // catch
    }

    // Trip
    public Trip getTrip() {
        // Returns the held Trip itself, not a copy, so values read or changed through it are
        // overwritten by the next unpack or reset.
        return m_Trip;
    }
} // class TripControl_ReadReply
