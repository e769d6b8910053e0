/*
 * Turns the XML body returned for the ObtainEventData call into a list of event batches, each
 * holding its own list of events. The constructor unpacks at once, and parsing descends by
 * delegation. The reply finds an EventBatches element and hands each of its children to
 * EventBatch.unpack, which in turn hands each child of its Events element to Event.unpack. Every
 * level reads with next() until the END_TAG that closes its own element, skips unknown elements
 * through cleanupNode and wraps any failure as UnpackingFailed. Scalar values stay as text, and
 * the timestamp getters parse them on demand.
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

public class ApplicationControl_ObtainEventDataReply implements Serializable {

    /**
     * Live list returned by getEventBatches. reset clears this same list instead of replacing it,
     * so a list a caller already holds becomes empty when unpack runs again.
     */
    private ArrayList<EventBatch> m_EventBatches = new ArrayList<EventBatch>();

    public ApplicationControl_ObtainEventDataReply(XmlPullParser p_Input) throws XlException {
        unpack(p_Input);
    }

    public void reset() {
        this.m_EventBatches.clear();
    }

    /**
     * Reads what follows the parser's current position until the first END_TAG at this level,
     * which closes the enclosing element. Elements other than EventBatches are skipped with
     * cleanupNode. reset runs only once at the start, so a second EventBatches element appends to
     * the same list.
     */
    public void unpack(XmlPullParser p_Input) throws XlException {
        try {
            this.reset();
            int l_EventType = p_Input.next();
            while ( ! (l_EventType == XmlPullParser.END_DOCUMENT) && ! (l_EventType == XmlPullParser.END_TAG) ) {
                if ( l_EventType == XmlPullParser.START_TAG ) {
                    // Every START_TAG inside EventBatches is taken as a batch, whatever its name.
                    // The inner loop stops on the END_TAG of EventBatches, and the outer next()
                    // then moves past it.
                    if ( p_Input.getName().equals("EventBatches") ) {
                        l_EventType = p_Input.next();
                        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                            if (l_EventType == XmlPullParser.START_TAG) {
                                EventBatch l_EventBatch = new EventBatch();
                                // The batch's unpack consumes input through the batch's own
                                // closing tag, so the following next() lands on the next sibling
                                // or on the END_TAG of EventBatches.
                                l_EventBatch.unpack(p_Input);
                                this.m_EventBatches.add(l_EventBatch);
                            }
                            l_EventType = p_Input.next();
                        }
                    } else {
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                l_EventType = p_Input.next();
            }
        } catch (Exception p_Exception) {
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
        }
    }

    public ArrayList<EventBatch> getEventBatches() {
        return this.m_EventBatches;
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to the enclosing reply. It can
     * only be created through a reply instance, and serializing an event also serializes that
     * reply.
     */
    public class Event implements Serializable {

        private String m_EventCode = null;
        private String m_EventData = null;
        private String m_EventTimestamp = null;
        private String m_ModuleCode = null;

        public void reset() {
            this.m_EventCode = null;
            this.m_EventData = null;
            this.m_EventTimestamp = null;
            this.m_ModuleCode = null;
        }

        /**
         * Called with the parser on the event's opening tag. Each recognised child is read through
         * unpackAttribute, and anything else is skipped with cleanupNode. The loop relies on each
         * handled child leaving the parser at that child's closing tag, because any END_TAG seen
         * here ends the event. A repeated child overwrites the earlier value.
         */
        public void unpack(XmlPullParser p_Input) throws XlException {
            try {
                this.reset();
                int l_EventType = p_Input.next();
                while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                    if (l_EventType == XmlPullParser.START_TAG) {
                        String l_NodeName = p_Input.getName();
                        if ( l_NodeName.equals("EventCode") ) {
                            this.m_EventCode = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("EventData") ) {
                            this.m_EventData = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("EventTimestamp") ) {
                            this.m_EventTimestamp = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("ModuleCode") ) {
                            this.m_ModuleCode = XlSerializationSupport.unpackAttribute(p_Input);
                        } else {
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    l_EventType = p_Input.next();
                }
            } catch (Exception p_Exception) {
                throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
            }
        }

        /**
         * Event fields share one pattern: isNull tests for unset, get throws ElementIsNull naming
         * the field when unset, and set and reset store the given value or null.
         */
        public boolean isNullEventCode() { return (this.m_EventCode == null); }
        public String getEventCode() throws XlException
        {
            if (this.m_EventCode == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventCode"); }
            return this.m_EventCode;
        }
        public void setEventCode(String p_Value) { this.m_EventCode = p_Value; }
        public void resetEventCode() { this.m_EventCode = null; }

        public boolean isNullEventData() { return (this.m_EventData == null); }
        public String getEventData() throws XlException
        {
            if (this.m_EventData == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventData"); }
            return this.m_EventData;
        }
        public void setEventData(String p_Value) { this.m_EventData = p_Value; }
        public void resetEventData() { this.m_EventData = null; }

        public boolean isNullEventTimestamp() { return (this.m_EventTimestamp == null); }
        /**
         * Parses pattern yyyy/MM/dd HH:mm:ss:SSS, with a colon before the milliseconds, in the
         * default time zone. Text written by the sequence-number setter carries an extra :NNN
         * suffix. DateFormat.parse(String) ignores trailing text, so that suffix is dropped and
         * only the time down to milliseconds comes back. Unparseable text becomes
         * InvalidDateTimeValue with the raw value.
         */
        public Date getEventTimestamp() throws XlException
        {
            if (this.m_EventTimestamp == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventTimestamp"); }
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(this.m_EventTimestamp);
            } catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,this.m_EventTimestamp);
            }
        }
        public void setEventTimestamp(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventTimestamp = l_Format.format(p_Value);
        }
        /**
         * Appends the sequence number as a colon and at least three digits: 7 gives :007 and 1234
         * gives :1234. Two stamps in the same millisecond therefore differ in text when their
         * numbers differ.
         */
        public void setEventTimestamp(Date p_Value,int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventTimestamp = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetEventTimestamp() { this.m_EventTimestamp = null; }

        public boolean isNullModuleCode() { return (this.m_ModuleCode == null); }
        public String getModuleCode() throws XlException
        {
            if (this.m_ModuleCode == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"ModuleCode"); }
            return this.m_ModuleCode;
        }
        public void setModuleCode(String p_Value) { this.m_ModuleCode = p_Value; }
        public void resetModuleCode() { this.m_ModuleCode = null; }

    }

    /**
     * Also an inner class of the reply, which lets its unpack create Event instances directly,
     * bound to the same enclosing reply.
     */
    public class EventBatch implements Serializable {

        private String m_EventBatchCollectTimestamp = null;
        private String m_EventBatchId = null;
        private String m_EventBatchTimestamp = null;
        private ArrayList<Event> m_Events = new ArrayList<Event>();

        public void reset() {
            this.m_EventBatchCollectTimestamp = null;
            this.m_EventBatchId = null;
            this.m_EventBatchTimestamp = null;
            this.m_Events.clear();
        }

        /**
         * Same walk as Event.unpack, except that an Events child opens a nested loop. In that loop
         * every START_TAG, whatever its name, is unpacked as an Event and appended; the loop stops
         * at the END_TAG of Events, and the outer next() then moves past it. reset runs first, so
         * unpacking a batch again drops the events of an earlier read.
         */
        public void unpack(XmlPullParser p_Input) throws XlException {
            try {
                this.reset();
                int l_EventType = p_Input.next();
                while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                    if (l_EventType == XmlPullParser.START_TAG) {
                        String l_NodeName = p_Input.getName();
                        if ( l_NodeName.equals("EventBatchCollectTimestamp") ) {
                            this.m_EventBatchCollectTimestamp = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("EventBatchId") ) {
                            this.m_EventBatchId = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("EventBatchTimestamp") ) {
                            this.m_EventBatchTimestamp = XlSerializationSupport.unpackAttribute(p_Input);
                        } else if ( l_NodeName.equals("Events") ) {
                            l_EventType = p_Input.next();
                            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG)) {
                                if (l_EventType == XmlPullParser.START_TAG) {
                                    Event l_Event = new Event();
                                    l_Event.unpack(p_Input);
                                    this.m_Events.add(l_Event);
                                }
                                l_EventType = p_Input.next();
                            }
                        } else {
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    l_EventType = p_Input.next();
                }
            } catch (Exception p_Exception) {
                throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
            }
        }

        public boolean isNullEventBatchCollectTimestamp() { return (this.m_EventBatchCollectTimestamp == null); }
        public Date getEventBatchCollectTimestamp() throws XlException
        {
            if (this.m_EventBatchCollectTimestamp == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventBatchCollectTimestamp"); }
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(this.m_EventBatchCollectTimestamp);
            } catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, this.m_EventBatchCollectTimestamp);
            }
        }
        public void setEventBatchCollectTimestamp(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventBatchCollectTimestamp = l_Format.format(p_Value);
        }
        /**
         * Adds the same :NNN sequence suffix as Event.setEventTimestamp; the getter parses it away
         * again.
         */
        public void setEventBatchCollectTimestamp(Date p_Value,int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventBatchCollectTimestamp = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetEventBatchCollectTimestamp() { this.m_EventBatchCollectTimestamp = null; }

        public boolean isNullEventBatchId() { return (this.m_EventBatchId == null); }
        public String getEventBatchId() throws XlException
        {
            if (this.m_EventBatchId == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventBatchId"); }
            return this.m_EventBatchId;
        }
        public void setEventBatchId(String p_Value) { this.m_EventBatchId = p_Value; }
        public void resetEventBatchId() { this.m_EventBatchId = null; }

        public boolean isNullEventBatchTimestamp() { return (this.m_EventBatchTimestamp == null); }
        public Date getEventBatchTimestamp() throws XlException
        {
            if (this.m_EventBatchTimestamp == null) { throw new XlException(XlGenericExceptions.ElementIsNull,"EventBatchTimestamp"); }
            try {
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(this.m_EventBatchTimestamp);
            } catch (Exception e) {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue,this.m_EventBatchTimestamp);
            }
        }
        public void setEventBatchTimestamp(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventBatchTimestamp = l_Format.format(p_Value);
        }
        public void setEventBatchTimestamp(Date p_Value,int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            this.m_EventBatchTimestamp = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
        }
        public void resetEventBatchTimestamp() { this.m_EventBatchTimestamp = null; }

        /**
         * Returns the live list, so callers can add or remove events directly; reset and unpack
         * clear it in place.
         */
        public ArrayList<Event> getEvents() { return this.m_Events; }

    }

}
