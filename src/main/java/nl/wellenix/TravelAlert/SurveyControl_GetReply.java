/*
 * Turns an XML reply read through an XmlPullParser into a tree of mutable objects: the reply holds
 * a survey id and one Survey, which holds a list of topics, each topic holds questions, and each
 * question holds answers. Each level's unpack clears that level with reset, then walks parser
 * events up to its own end tag. Along the way it stores known child elements as strings, hands
 * each list item to a fresh child object's unpack, and skips unknown elements. Typed getters parse
 * the stored strings on demand and throw XlException for values never set. Every level advances
 * one shared parser, so each unpack starts on its element's start tag and returns on its end tag.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Top-level reply object, filled from the parser as soon as it is built. Field initializers run
 * before the constructor body, so m_Survey already exists when the constructor calls unpack.
 * Calling unpack again on the same instance replaces the content but keeps the same Survey object.
 */
public class SurveyControl_GetReply implements Serializable
{
    /**
     * Constructor
     */
    public SurveyControl_GetReply(XmlPullParser p_Input) throws XlException
    {
        // Unpack element
        unpack(p_Input);
    }
    
    /**
     * Declare internal variables
     */
    private Survey m_Survey = new Survey();
    /**
     * Null means no SurveyId element was read since the last reset. getSurveyId throws in that
     * case, so callers check isNullSurveyId first.
     */
    private String m_SurveyId;
    
    /**
     * Member definition Survey
     */
    public class Survey implements Serializable
    {
        /**
         * Constructor
         */
        public Survey()
        {
            // The list is created once and never replaced. It must exist here because reset clears
            // it rather than allocating a new one, and any reference handed out by getTopics stays
            // tied to this instance.
            m_Topics = new ArrayList<SurveyTopic>();
        }
    
        /**
         * Declare internal variables
         */
        private String m_SurveyTypeCode;
        private String m_SurveyTypeName;
        /**
         * Kept as text even though its getter returns a Long. Parsing happens only on read, so a
         * non-numeric value is stored without complaint and fails only when fetched.
         */
        private String m_SurveyTypeQueueExpirationDuration;
        /**
         * Same text-now, parse-later scheme as the expiration duration above.
         */
        private String m_SurveyTypeVersionNumber;
        /**
         * Filled in document order, with one entry for each child start tag inside a Topics
         * element.
         */
        private ArrayList<SurveyTopic> m_Topics;
        
        /**
         * Reset element
         */
        public void reset()
        {
            // Clears every property so that values from a previous unpack cannot survive into the
            // new one. A reply that lacks an element leaves that property null rather than stale.
            m_SurveyTypeCode = null;
            m_SurveyTypeName = null;
            m_SurveyTypeQueueExpirationDuration = null;
            m_SurveyTypeVersionNumber = null;
            // Cleared in place, so a list obtained earlier through getTopics becomes empty too.
            m_Topics.clear();		
        }
        
        /**
         * Serialization support
         * Unpacking support
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            // Any exception while reading is caught below and rethrown as XlException, including
            // one from a nested topic unpack. Properties read before the failure stay set, because
            // reset only runs at the start.
            try
            {
                // Reset object
                reset();
                
                // Iterate until end of document or end of the current element
                int l_EventType = p_Input.next();
                // The first next() moves off this element's start tag, so the caller must leave
                // the parser on that start tag. The loop stops at the first END_TAG it meets,
                // which is this element's own end tag as long as every branch below returns with
                // the parser on its child's end tag. For an empty Survey element the loop ends at
                // once and everything stays reset. Text events are passed over.
                while(l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
                {
                    // Check to see what event we have
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        // Determine what tag we have encountered
                        String l_NodeName = p_Input.getName();
                        // Names are matched exactly and case-sensitively. A repeated element
                        // overwrites the value read earlier.
                        if (l_NodeName.equals("SurveyTypeCode"))
                        {
                            // unpackAttribute supplies the element's value. Like every branch
                            // here, it is expected to leave the parser on that element's end tag,
                            // so that the next() at the bottom moves to the following sibling.
                            m_SurveyTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyTypeName"))
                        {
                            m_SurveyTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyTypeQueueExpirationDuration"))
                        {
                            // Stored as text; conversion to Long waits until
                            // getSurveyTypeQueueExpirationDuration is called.
                            m_SurveyTypeQueueExpirationDuration = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyTypeVersionNumber"))
                        {
                            m_SurveyTypeVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("Topics"))
                        {
                            // Inner loop over the Topics container. Every child start tag counts
                            // as one topic whatever its name, and the loop stops on the Topics end
                            // tag. An empty Topics element yields END_TAG immediately and adds
                            // nothing.
                            int l_EventType1 = p_Input.next();
                            while(l_EventType1 != XmlPullParser.END_DOCUMENT && l_EventType1 != XmlPullParser.END_TAG)
                            {
                                // Whitespace text between items is skipped; only start tags create
                                // entries.
                                if (l_EventType1 == XmlPullParser.START_TAG)
                                {
                                    // A fresh object per item, so entries never share state. new
                                    // SurveyTopic() binds to the same enclosing reply instance as
                                    // this Survey.
                                    SurveyTopic l_SurveyTopic = new SurveyTopic();
                                    // The topic's unpack consumes everything up to the item's end
                                    // tag, and the next() below then steps past that tag.
                                    l_SurveyTopic.unpack(p_Input);
                                    // Added only after unpack returns normally. A second Topics
                                    // element appends to this same list, because reset ran only
                                    // once at the start.
                                    m_Topics.add(l_SurveyTopic);
                                }
                                // Moves to the next item or to the Topics end tag. The outer
                                // next() at the bottom then steps past that end tag.
                                l_EventType1 = p_Input.next();
                            };
                        }
                        else
                        {
                            // Unknown elements go to cleanupNode. Without it, their child tags
                            // would be read as properties of this survey and their end tags would
                            // stop this loop early.
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    // Steps past the end tag the branch left the parser on, or past a text event.
                    l_EventType = p_Input.next();
                };
            }
            catch (Exception p_Exception)
            {
                // Wraps the cause together with the UnpackingFailed code. Because any Exception is
                // caught, a failure deep in an answer arrives wrapped once for each enclosing
                // unpack level.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }
        
        /**
         * Property SurveyTypeCode control routines
         * 
         */
        public boolean isNullSurveyTypeCode()
        {
            // True after reset, after resetSurveyTypeCode, or when the reply had no such element.
            // Use this before the getter to avoid its exception.
            return m_SurveyTypeCode == null;
        }
        /**
         * Throws instead of returning null, and names the missing element in the exception.
         */
        public String getSurveyTypeCode() throws XlException
        {
            if (m_SurveyTypeCode == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTypeCode");
            }
            return m_SurveyTypeCode;
        }
        /**
         * Accepts null, which has the same effect as resetSurveyTypeCode.
         */
        public void setSurveyTypeCode(String p_Value)
        {
            m_SurveyTypeCode = p_Value;
        }
        public void resetSurveyTypeCode()
        {
            m_SurveyTypeCode = null;
        }	
        /**
         * Property SurveyTypeName control routines
         * 
         */
        public boolean isNullSurveyTypeName()
        {
            // Same null convention as the code property: true means the getter would throw.
            return m_SurveyTypeName == null;
        }
        public String getSurveyTypeName() throws XlException
        {
            if (m_SurveyTypeName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTypeName");
            }
            return m_SurveyTypeName;
        }
        /**
         * Any string is stored as given, and null counts as unset.
         */
        public void setSurveyTypeName(String p_Value)
        {
            m_SurveyTypeName = p_Value;
        }
        public void resetSurveyTypeName()
        {
            m_SurveyTypeName = null;
        }	
        /**
         * Property SurveyTypeQueueExpirationDuration control routines
         * 
         */
        public boolean isNullSurveyTypeQueueExpirationDuration()
        {
            return m_SurveyTypeQueueExpirationDuration == null;
        }
        /**
         * Parses the stored text on every call with new Long(String): "300" gives 300. Text that
         * is not a decimal long, such as "5m", throws NumberFormatException, which reaches the
         * caller unwrapped.
         */
        public Long getSurveyTypeQueueExpirationDuration() throws XlException
        {
            if (m_SurveyTypeQueueExpirationDuration == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTypeQueueExpirationDuration");
            }
            return new Long(m_SurveyTypeQueueExpirationDuration);
        }
        /**
         * Stores the decimal text of the value, so 300L becomes "300". Unlike the String setters,
         * a null argument throws NullPointerException from toString; clear the value with
         * resetSurveyTypeQueueExpirationDuration instead.
         */
        public void setSurveyTypeQueueExpirationDuration(Long p_Value)
        {
            m_SurveyTypeQueueExpirationDuration = p_Value.toString();
        }
        public void resetSurveyTypeQueueExpirationDuration()
        {
            m_SurveyTypeQueueExpirationDuration = null;
        }	
        /**
         * Property SurveyTypeVersionNumber control routines
         * 
         */
        public boolean isNullSurveyTypeVersionNumber()
        {
            return m_SurveyTypeVersionNumber == null;
        }
        /**
         * Parsed on each call like the duration: "12" gives 12, and a non-numeric string throws
         * NumberFormatException.
         */
        public Long getSurveyTypeVersionNumber() throws XlException
        {
            if (m_SurveyTypeVersionNumber == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTypeVersionNumber");
            }
            return new Long(m_SurveyTypeVersionNumber);
        }
        /**
         * Stores toString() of the Long, so a null argument throws; use
         * resetSurveyTypeVersionNumber to clear.
         */
        public void setSurveyTypeVersionNumber(Long p_Value)
        {
            m_SurveyTypeVersionNumber = p_Value.toString();
        }
        public void resetSurveyTypeVersionNumber()
        {
            m_SurveyTypeVersionNumber = null;
        }	
        /**
         * Property Topics control routines
         * 
         */
        public ArrayList<SurveyTopic> getTopics()
        {
            // Returns the live list, not a copy. Caller edits change this survey, and a later
            // reset or unpack empties it in place.
            return m_Topics;
        }	
    }	
    /**
     * Member definition SurveyTopic
     */
    public class SurveyTopic implements Serializable
    {
        /**
         * Constructor
         */
        public SurveyTopic()
        {
            // Allocated once so that reset can clear it; getQuestions hands out this same list.
            m_Questions = new ArrayList<SurveyQuestion>();
        }
    
        /**
         * Declare internal variables
         */
        private ArrayList<SurveyQuestion> m_Questions;
        /**
         * Null until a SurveyTopicTypeCode element is read; the three text properties follow the
         * same convention.
         */
        private String m_SurveyTopicTypeCode;
        private String m_SurveyTopicTypeName;
        private String m_SurveyTopicTypeText;
        
        /**
         * Reset element
         */
        public void reset()
        {
            // Emptying the question list drops every question object read earlier, together with
            // their answers.
            m_Questions.clear();
            m_SurveyTopicTypeCode = null;
            m_SurveyTopicTypeName = null;
            m_SurveyTopicTypeText = null;		
        }
        
        /**
         * Serialization support
         * Unpacking support
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            // Mirrors Survey.unpack. Any failure, including one inside a question, is rethrown as
            // XlException, and values read before it stay set.
            try
            {
                // Reset object
                reset();
                
                // Iterate until end of document or end of the current element
                int l_EventType = p_Input.next();
                // Entered with the parser on this topic's start tag, which Survey's item loop
                // guarantees. The loop ends on the topic's own end tag, and an empty topic element
                // ends it at once.
                while(l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
                {
                    // Check to see what event we have
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        // Determine what tag we have encountered
                        String l_NodeName = p_Input.getName();
                        // Branch order has no effect; each name matches at most one branch.
                        if (l_NodeName.equals("Questions"))
                        {
                            // Every child start tag inside Questions becomes one question,
                            // whatever its name. An empty Questions element adds nothing.
                            int l_EventType1 = p_Input.next();
                            while(l_EventType1 != XmlPullParser.END_DOCUMENT && l_EventType1 != XmlPullParser.END_TAG)
                            {
                                if (l_EventType1 == XmlPullParser.START_TAG)
                                {
                                    // New object per question; it shares the enclosing reply
                                    // instance with this topic.
                                    SurveyQuestion l_SurveyQuestion = new SurveyQuestion();
                                    // Returns with the parser on the question's end tag, which the
                                    // next() below steps past.
                                    l_SurveyQuestion.unpack(p_Input);
                                    // Appended in document order. A second Questions element in
                                    // the same topic appends rather than replaces.
                                    m_Questions.add(l_SurveyQuestion);
                                }
                                // Advances to the next question or to the Questions end tag.
                                l_EventType1 = p_Input.next();
                            };
                        }
                        else if (l_NodeName.equals("SurveyTopicTypeCode"))
                        {
                            m_SurveyTopicTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyTopicTypeName"))
                        {
                            m_SurveyTopicTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyTopicTypeText"))
                        {
                            m_SurveyTopicTypeText = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            // Skips unknown elements so that their end tags do not end this loop
                            // early.
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    // Moves past the end tag of the child just handled.
                    l_EventType = p_Input.next();
                };
            }
            catch (Exception p_Exception)
            {
                // Nested XlExceptions from questions are wrapped again here with UnpackingFailed.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }
        
        /**
         * Property Questions control routines
         * 
         */
        public ArrayList<SurveyQuestion> getQuestions()
        {
            // Live list shared with this topic: reset or unpack clears it in place.
            return m_Questions;
        }
        /**
         * Property SurveyTopicTypeCode control routines
         * 
         */
        public boolean isNullSurveyTopicTypeCode()
        {
            // True when no SurveyTopicTypeCode was read or it was reset.
            return m_SurveyTopicTypeCode == null;
        }
        /**
         * Throws XlException naming the element instead of returning null.
         */
        public String getSurveyTopicTypeCode() throws XlException
        {
            if (m_SurveyTopicTypeCode == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTopicTypeCode");
            }
            return m_SurveyTopicTypeCode;
        }
        /**
         * Null is accepted and leaves the property unset.
         */
        public void setSurveyTopicTypeCode(String p_Value)
        {
            m_SurveyTopicTypeCode = p_Value;
        }
        public void resetSurveyTopicTypeCode()
        {
            m_SurveyTopicTypeCode = null;
        }	
        /**
         * Property SurveyTopicTypeName control routines
         * 
         */
        public boolean isNullSurveyTopicTypeName()
        {
            return m_SurveyTopicTypeName == null;
        }
        /**
         * Same throw-on-null rule as the other getters.
         */
        public String getSurveyTopicTypeName() throws XlException
        {
            if (m_SurveyTopicTypeName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTopicTypeName");
            }
            return m_SurveyTopicTypeName;
        }
        public void setSurveyTopicTypeName(String p_Value)
        {
            m_SurveyTopicTypeName = p_Value;
        }
        public void resetSurveyTopicTypeName()
        {
            m_SurveyTopicTypeName = null;
        }	
        /**
         * Property SurveyTopicTypeText control routines
         * 
         */
        public boolean isNullSurveyTopicTypeText()
        {
            return m_SurveyTopicTypeText == null;
        }
        /**
         * The text property follows the same throw-on-null rule.
         */
        public String getSurveyTopicTypeText() throws XlException
        {
            if (m_SurveyTopicTypeText == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTopicTypeText");
            }
            return m_SurveyTopicTypeText;
        }
        /**
         * Stored as given; null leaves the property unset.
         */
        public void setSurveyTopicTypeText(String p_Value)
        {
            m_SurveyTopicTypeText = p_Value;
        }
        public void resetSurveyTopicTypeText()
        {
            m_SurveyTopicTypeText = null;
        }	
    }	
    /**
     * Member definition SurveyQuestion
     */
    public class SurveyQuestion implements Serializable
    {
        /**
         * Constructor
         */
        public SurveyQuestion()
        {
            // Created once; reset only clears it, so getAnswers always returns this same list.
            m_Answers = new ArrayList<SurveyQuestionAnswer>();
        }
    
        /**
         * Declare internal variables
         */
        private ArrayList<SurveyQuestionAnswer> m_Answers;
        /**
         * Every question property below is null until its element is read and is stored as the raw
         * element text.
         */
        private String m_SurveyAnswerText;
        private String m_SurveyAnswerValue;
        /**
         * Stored as text; its getter converts it with SurveyQuestionTypeBaseType.fromString.
         */
        private String m_SurveyQuestionTypeBaseType;
        private String m_SurveyQuestionTypeCode;
        private String m_SurveyQuestionTypeDependencyCode;
        private String m_SurveyQuestionTypeName;
        private String m_SurveyQuestionTypeRangeMaximumName;
        /**
         * Text parsed into a Long by its getter, as is the minimum value below.
         */
        private String m_SurveyQuestionTypeRangeMaximumValue;
        private String m_SurveyQuestionTypeRangeMinimumName;
        private String m_SurveyQuestionTypeRangeMinimumValue;
        private String m_SurveyQuestionTypeRangeName;
        /**
         * Stored as text and converted by SurveyQuestionTypeRequirementType.fromString on read.
         */
        private String m_SurveyQuestionTypeRequirementType;
        private String m_SurveyQuestionTypeText;
        /**
         * Stored as text and converted by SurveyQuestionTypeValueType.fromString on read.
         */
        private String m_SurveyQuestionTypeValueType;
        
        /**
         * Reset element
         */
        public void reset()
        {
            // Clears the answer list and nulls all fourteen text properties, so a reused question
            // keeps nothing from earlier XML.
            m_Answers.clear();
            m_SurveyAnswerText = null;
            m_SurveyAnswerValue = null;
            m_SurveyQuestionTypeBaseType = null;
            m_SurveyQuestionTypeCode = null;
            m_SurveyQuestionTypeDependencyCode = null;
            m_SurveyQuestionTypeName = null;
            m_SurveyQuestionTypeRangeMaximumName = null;
            m_SurveyQuestionTypeRangeMaximumValue = null;
            m_SurveyQuestionTypeRangeMinimumName = null;
            m_SurveyQuestionTypeRangeMinimumValue = null;
            m_SurveyQuestionTypeRangeName = null;
            m_SurveyQuestionTypeRequirementType = null;
            m_SurveyQuestionTypeText = null;
            m_SurveyQuestionTypeValueType = null;		
        }
        
        /**
         * Serialization support
         * Unpacking support
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            // Failures inside answers or parsing are caught and rethrown as XlException; values
            // read before the failure stay set.
            try
            {
                // Reset object
                reset();
                
                // Iterate until end of document or end of the current element
                int l_EventType = p_Input.next();
                // Entered on the question's start tag; ends on its end tag, and an empty question
                // element ends the loop at once.
                while(l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
                {
                    // Check to see what event we have
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        // Determine what tag we have encountered
                        String l_NodeName = p_Input.getName();
                        // The answer container; scalar elements follow in the else-if chain.
                        if (l_NodeName.equals("Answers"))
                        {
                            // Every child start tag inside Answers becomes one answer. An empty
                            // Answers element adds none.
                            int l_EventType1 = p_Input.next();
                            while(l_EventType1 != XmlPullParser.END_DOCUMENT && l_EventType1 != XmlPullParser.END_TAG)
                            {
                                if (l_EventType1 == XmlPullParser.START_TAG)
                                {
                                    // Fresh answer object per item; it shares the enclosing reply
                                    // instance.
                                    SurveyQuestionAnswer l_SurveyQuestionAnswer = new SurveyQuestionAnswer();
                                    // The answer's unpack consumes up to the item's end tag, so
                                    // the following next() moves to the next sibling.
                                    l_SurveyQuestionAnswer.unpack(p_Input);
                                    // Appended only after a successful unpack, in document order.
                                    m_Answers.add(l_SurveyQuestionAnswer);
                                }
                                // Advances to the next answer or to the Answers end tag.
                                l_EventType1 = p_Input.next();
                            };
                        }
                        else if (l_NodeName.equals("SurveyAnswerText"))
                        {
                            // A repeated element overwrites the earlier value; the later text
                            // wins.
                            m_SurveyAnswerText = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyAnswerValue"))
                        {
                            m_SurveyAnswerValue = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeBaseType"))
                        {
                            // Kept as raw text; interpretation happens in
                            // getSurveyQuestionTypeBaseType.
                            m_SurveyQuestionTypeBaseType = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeCode"))
                        {
                            m_SurveyQuestionTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeDependencyCode"))
                        {
                            m_SurveyQuestionTypeDependencyCode = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeName"))
                        {
                            m_SurveyQuestionTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRangeMaximumName"))
                        {
                            m_SurveyQuestionTypeRangeMaximumName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRangeMaximumValue"))
                        {
                            // Raw text; a non-numeric value is accepted here and only fails when
                            // read through the Long getter.
                            m_SurveyQuestionTypeRangeMaximumValue = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRangeMinimumName"))
                        {
                            m_SurveyQuestionTypeRangeMinimumName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRangeMinimumValue"))
                        {
                            // Same deferred parsing as the maximum value.
                            m_SurveyQuestionTypeRangeMinimumValue = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRangeName"))
                        {
                            m_SurveyQuestionTypeRangeName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeRequirementType"))
                        {
                            m_SurveyQuestionTypeRequirementType = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeText"))
                        {
                            m_SurveyQuestionTypeText = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionTypeValueType"))
                        {
                            m_SurveyQuestionTypeValueType = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            // Unknown elements are skipped so that their inner tags are not taken
                            // for question properties.
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    // Steps past the end tag of the child just handled.
                    l_EventType = p_Input.next();
                };
            }
            catch (Exception p_Exception)
            {
                // Wraps any failure, including a nested answer's XlException, with
                // UnpackingFailed.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }
        
        /**
         * Property Answers control routines
         * 
         */
        public ArrayList<SurveyQuestionAnswer> getAnswers()
        {
            // Live list: caller changes alter this question, and reset or unpack clears it in
            // place.
            return m_Answers;
        }
        /**
         * Property SurveyAnswerText control routines
         * 
         */
        public boolean isNullSurveyAnswerText()
        {
            // True when no SurveyAnswerText was read or it was reset.
            return m_SurveyAnswerText == null;
        }
        /**
         * Throws XlException naming the element rather than returning null.
         */
        public String getSurveyAnswerText() throws XlException
        {
            if (m_SurveyAnswerText == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyAnswerText");
            }
            return m_SurveyAnswerText;
        }
        public void setSurveyAnswerText(String p_Value)
        {
            m_SurveyAnswerText = p_Value;
        }
        public void resetSurveyAnswerText()
        {
            m_SurveyAnswerText = null;
        }	
        /**
         * Property SurveyAnswerValue control routines
         * 
         */
        public boolean isNullSurveyAnswerValue()
        {
            return m_SurveyAnswerValue == null;
        }
        /**
         * Same throw-on-null rule for the answer value text.
         */
        public String getSurveyAnswerValue() throws XlException
        {
            if (m_SurveyAnswerValue == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyAnswerValue");
            }
            return m_SurveyAnswerValue;
        }
        public void setSurveyAnswerValue(String p_Value)
        {
            m_SurveyAnswerValue = p_Value;
        }
        public void resetSurveyAnswerValue()
        {
            m_SurveyAnswerValue = null;
        }	
        /**
         * Property SurveyQuestionTypeBaseType control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeBaseType()
        {
            return m_SurveyQuestionTypeBaseType == null;
        }
        /**
         * Returns the typed form of the stored text.
         */
        public SurveyQuestionTypeBaseType getSurveyQuestionTypeBaseType() throws XlException
        {
            if (m_SurveyQuestionTypeBaseType == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeBaseType");
            }
            // The conversion of unrecognised text is left entirely to
            // SurveyQuestionTypeBaseType.fromString.
            return SurveyQuestionTypeBaseType.fromString(m_SurveyQuestionTypeBaseType);
        }
        public void setSurveyQuestionTypeBaseType(SurveyQuestionTypeBaseType p_Value)
        {
            // Stores getValue().toString() of the given constant, which is the form fromString
            // later reads back. A null argument throws NullPointerException.
            m_SurveyQuestionTypeBaseType = p_Value.getValue().toString();
        }
        public void resetSurveyQuestionTypeBaseType()
        {
            m_SurveyQuestionTypeBaseType = null;
        }	
        /**
         * Property SurveyQuestionTypeCode control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeCode()
        {
            return m_SurveyQuestionTypeCode == null;
        }
        /**
         * Throws if no question type code was read.
         */
        public String getSurveyQuestionTypeCode() throws XlException
        {
            if (m_SurveyQuestionTypeCode == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeCode");
            }
            return m_SurveyQuestionTypeCode;
        }
        public void setSurveyQuestionTypeCode(String p_Value)
        {
            m_SurveyQuestionTypeCode = p_Value;
        }
        public void resetSurveyQuestionTypeCode()
        {
            m_SurveyQuestionTypeCode = null;
        }	
        /**
         * Property SurveyQuestionTypeDependencyCode control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeDependencyCode()
        {
            return m_SurveyQuestionTypeDependencyCode == null;
        }
        /**
         * Throws XlException naming the element when no dependency code was read.
         */
        public String getSurveyQuestionTypeDependencyCode() throws XlException
        {
            if (m_SurveyQuestionTypeDependencyCode == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeDependencyCode");
            }
            return m_SurveyQuestionTypeDependencyCode;
        }
        public void setSurveyQuestionTypeDependencyCode(String p_Value)
        {
            m_SurveyQuestionTypeDependencyCode = p_Value;
        }
        public void resetSurveyQuestionTypeDependencyCode()
        {
            m_SurveyQuestionTypeDependencyCode = null;
        }	
        /**
         * Property SurveyQuestionTypeName control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeName()
        {
            return m_SurveyQuestionTypeName == null;
        }
        public String getSurveyQuestionTypeName() throws XlException
        {
            if (m_SurveyQuestionTypeName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeName");
            }
            return m_SurveyQuestionTypeName;
        }
        public void setSurveyQuestionTypeName(String p_Value)
        {
            m_SurveyQuestionTypeName = p_Value;
        }
        public void resetSurveyQuestionTypeName()
        {
            m_SurveyQuestionTypeName = null;
        }	
        /**
         * Property SurveyQuestionTypeRangeMaximumName control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRangeMaximumName()
        {
            return m_SurveyQuestionTypeRangeMaximumName == null;
        }
        public String getSurveyQuestionTypeRangeMaximumName() throws XlException
        {
            if (m_SurveyQuestionTypeRangeMaximumName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRangeMaximumName");
            }
            return m_SurveyQuestionTypeRangeMaximumName;
        }
        public void setSurveyQuestionTypeRangeMaximumName(String p_Value)
        {
            m_SurveyQuestionTypeRangeMaximumName = p_Value;
        }
        public void resetSurveyQuestionTypeRangeMaximumName()
        {
            m_SurveyQuestionTypeRangeMaximumName = null;
        }	
        /**
         * Property SurveyQuestionTypeRangeMaximumValue control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRangeMaximumValue()
        {
            return m_SurveyQuestionTypeRangeMaximumValue == null;
        }
        /**
         * Parses on each call: "10" gives 10, while "ten" throws NumberFormatException without
         * being wrapped.
         */
        public Long getSurveyQuestionTypeRangeMaximumValue() throws XlException
        {
            if (m_SurveyQuestionTypeRangeMaximumValue == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRangeMaximumValue");
            }
            return new Long(m_SurveyQuestionTypeRangeMaximumValue);
        }
        public void setSurveyQuestionTypeRangeMaximumValue(Long p_Value)
        {
            // Stores the decimal text, so 10L becomes "10"; a null argument throws, so clear it
            // with the reset method.
            m_SurveyQuestionTypeRangeMaximumValue = p_Value.toString();
        }
        public void resetSurveyQuestionTypeRangeMaximumValue()
        {
            m_SurveyQuestionTypeRangeMaximumValue = null;
        }	
        /**
         * Property SurveyQuestionTypeRangeMinimumName control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRangeMinimumName()
        {
            return m_SurveyQuestionTypeRangeMinimumName == null;
        }
        public String getSurveyQuestionTypeRangeMinimumName() throws XlException
        {
            if (m_SurveyQuestionTypeRangeMinimumName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRangeMinimumName");
            }
            return m_SurveyQuestionTypeRangeMinimumName;
        }
        public void setSurveyQuestionTypeRangeMinimumName(String p_Value)
        {
            m_SurveyQuestionTypeRangeMinimumName = p_Value;
        }
        public void resetSurveyQuestionTypeRangeMinimumName()
        {
            m_SurveyQuestionTypeRangeMinimumName = null;
        }	
        /**
         * Property SurveyQuestionTypeRangeMinimumValue control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRangeMinimumValue()
        {
            return m_SurveyQuestionTypeRangeMinimumValue == null;
        }
        /**
         * Parses on each call: "1" gives 1; non-numeric text throws NumberFormatException.
         */
        public Long getSurveyQuestionTypeRangeMinimumValue() throws XlException
        {
            if (m_SurveyQuestionTypeRangeMinimumValue == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRangeMinimumValue");
            }
            return new Long(m_SurveyQuestionTypeRangeMinimumValue);
        }
        public void setSurveyQuestionTypeRangeMinimumValue(Long p_Value)
        {
            // Stores the decimal text; null throws NullPointerException instead of clearing.
            m_SurveyQuestionTypeRangeMinimumValue = p_Value.toString();
        }
        public void resetSurveyQuestionTypeRangeMinimumValue()
        {
            m_SurveyQuestionTypeRangeMinimumValue = null;
        }	
        /**
         * Property SurveyQuestionTypeRangeName control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRangeName()
        {
            return m_SurveyQuestionTypeRangeName == null;
        }
        public String getSurveyQuestionTypeRangeName() throws XlException
        {
            if (m_SurveyQuestionTypeRangeName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRangeName");
            }
            return m_SurveyQuestionTypeRangeName;
        }
        public void setSurveyQuestionTypeRangeName(String p_Value)
        {
            m_SurveyQuestionTypeRangeName = p_Value;
        }
        public void resetSurveyQuestionTypeRangeName()
        {
            m_SurveyQuestionTypeRangeName = null;
        }	
        /**
         * Property SurveyQuestionTypeRequirementType control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeRequirementType()
        {
            return m_SurveyQuestionTypeRequirementType == null;
        }
        /**
         * Typed access to the requirement text.
         */
        public SurveyQuestionTypeRequirementType getSurveyQuestionTypeRequirementType() throws XlException
        {
            if (m_SurveyQuestionTypeRequirementType == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeRequirementType");
            }
            // Conversion of the stored text is done by
            // SurveyQuestionTypeRequirementType.fromString.
            return SurveyQuestionTypeRequirementType.fromString(m_SurveyQuestionTypeRequirementType);
        }
        public void setSurveyQuestionTypeRequirementType(SurveyQuestionTypeRequirementType p_Value)
        {
            // Stores getValue().toString() of the constant; a null argument throws.
            m_SurveyQuestionTypeRequirementType = p_Value.getValue().toString();
        }
        public void resetSurveyQuestionTypeRequirementType()
        {
            m_SurveyQuestionTypeRequirementType = null;
        }	
        /**
         * Property SurveyQuestionTypeText control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeText()
        {
            return m_SurveyQuestionTypeText == null;
        }
        public String getSurveyQuestionTypeText() throws XlException
        {
            if (m_SurveyQuestionTypeText == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeText");
            }
            return m_SurveyQuestionTypeText;
        }
        public void setSurveyQuestionTypeText(String p_Value)
        {
            m_SurveyQuestionTypeText = p_Value;
        }
        public void resetSurveyQuestionTypeText()
        {
            m_SurveyQuestionTypeText = null;
        }	
        /**
         * Property SurveyQuestionTypeValueType control routines
         * 
         */
        public boolean isNullSurveyQuestionTypeValueType()
        {
            return m_SurveyQuestionTypeValueType == null;
        }
        /**
         * Typed access to the value-type text.
         */
        public SurveyQuestionTypeValueType getSurveyQuestionTypeValueType() throws XlException
        {
            if (m_SurveyQuestionTypeValueType == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeValueType");
            }
            // SurveyQuestionTypeValueType.fromString decides how the stored text maps to a
            // constant.
            return SurveyQuestionTypeValueType.fromString(m_SurveyQuestionTypeValueType);
        }
        public void setSurveyQuestionTypeValueType(SurveyQuestionTypeValueType p_Value)
        {
            // Stores getValue().toString() of the constant; a null argument throws.
            m_SurveyQuestionTypeValueType = p_Value.getValue().toString();
        }
        public void resetSurveyQuestionTypeValueType()
        {
            m_SurveyQuestionTypeValueType = null;
        }	
    }	
    /**
     * Member definition SurveyQuestionAnswer
     */
    public class SurveyQuestionAnswer implements Serializable
    {
        /**
         * Constructor
         */
        public SurveyQuestionAnswer()
        {
        }
    
        /**
         * Declare internal variables
         */
        private String m_SurveyQuestionAnswerTypeName;
        /**
         * All three answer properties are null until their elements are read and hold the raw
         * element text.
         */
        private String m_SurveyQuestionAnswerTypeText;
        private String m_SurveyQuestionAnswerTypeValue;
        
        /**
         * Reset element
         */
        public void reset()
        {
            // The answer has no child lists, so reset only nulls its three properties.
            m_SurveyQuestionAnswerTypeName = null;
            m_SurveyQuestionAnswerTypeText = null;
            m_SurveyQuestionAnswerTypeValue = null;		
        }
        
        /**
         * Serialization support
         * Unpacking support
         */
        public void unpack(XmlPullParser p_Input) throws XlException
        {
            // Parse failures are rethrown as XlException with UnpackingFailed, and each enclosing
            // level wraps them again.
            try
            {
                // Reset object
                reset();
                
                // Iterate until end of document or end of the current element
                int l_EventType = p_Input.next();
                // Entered on the answer's start tag and stops on its end tag, which leaves the
                // parser where the question's Answers loop expects it.
                while(l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
                {
                    // Check to see what event we have
                    if (l_EventType == XmlPullParser.START_TAG)
                    {
                        // Determine what tag we have encountered
                        String l_NodeName = p_Input.getName();
                        // A repeated element overwrites the value read earlier.
                        if (l_NodeName.equals("SurveyQuestionAnswerTypeName"))
                        {
                            m_SurveyQuestionAnswerTypeName = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionAnswerTypeText"))
                        {
                            m_SurveyQuestionAnswerTypeText = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else if (l_NodeName.equals("SurveyQuestionAnswerTypeValue"))
                        {
                            m_SurveyQuestionAnswerTypeValue = XlSerializationSupport.unpackAttribute(p_Input);
                        }
                        else
                        {
                            // Skips unknown elements, including nested ones, so that this answer's
                            // end tag is the one that stops the loop.
                            XlSerializationSupport.cleanupNode(p_Input);
                        }
                    }
                    // Steps past the end tag of the child just handled.
                    l_EventType = p_Input.next();
                };
            }
            catch (Exception p_Exception)
            {
                // Wraps the failure with the UnpackingFailed code.
                throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
            }
        }
        
        /**
         * Property SurveyQuestionAnswerTypeName control routines
         * 
         */
        public boolean isNullSurveyQuestionAnswerTypeName()
        {
            // True when no name element was read or it was reset.
            return m_SurveyQuestionAnswerTypeName == null;
        }
        /**
         * Throws XlException naming the element instead of returning null.
         */
        public String getSurveyQuestionAnswerTypeName() throws XlException
        {
            if (m_SurveyQuestionAnswerTypeName == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionAnswerTypeName");
            }
            return m_SurveyQuestionAnswerTypeName;
        }
        public void setSurveyQuestionAnswerTypeName(String p_Value)
        {
            m_SurveyQuestionAnswerTypeName = p_Value;
        }
        public void resetSurveyQuestionAnswerTypeName()
        {
            m_SurveyQuestionAnswerTypeName = null;
        }	
        /**
         * Property SurveyQuestionAnswerTypeText control routines
         * 
         */
        public boolean isNullSurveyQuestionAnswerTypeText()
        {
            return m_SurveyQuestionAnswerTypeText == null;
        }
        /**
         * Same throw-on-null rule for the answer text.
         */
        public String getSurveyQuestionAnswerTypeText() throws XlException
        {
            if (m_SurveyQuestionAnswerTypeText == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionAnswerTypeText");
            }
            return m_SurveyQuestionAnswerTypeText;
        }
        public void setSurveyQuestionAnswerTypeText(String p_Value)
        {
            m_SurveyQuestionAnswerTypeText = p_Value;
        }
        public void resetSurveyQuestionAnswerTypeText()
        {
            m_SurveyQuestionAnswerTypeText = null;
        }	
        /**
         * Property SurveyQuestionAnswerTypeValue control routines
         * 
         */
        public boolean isNullSurveyQuestionAnswerTypeValue()
        {
            return m_SurveyQuestionAnswerTypeValue == null;
        }
        /**
         * Returned as raw text; this property, unlike the range values on questions, has no
         * numeric getter.
         */
        public String getSurveyQuestionAnswerTypeValue() throws XlException
        {
            if (m_SurveyQuestionAnswerTypeValue == null)
            {
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionAnswerTypeValue");
            }
            return m_SurveyQuestionAnswerTypeValue;
        }
        /**
         * Stored as given; null leaves it unset.
         */
        public void setSurveyQuestionAnswerTypeValue(String p_Value)
        {
            m_SurveyQuestionAnswerTypeValue = p_Value;
        }
        public void resetSurveyQuestionAnswerTypeValue()
        {
            m_SurveyQuestionAnswerTypeValue = null;
        }	
    }	
    /**
     * Reset element
     */
    public void reset()
    {
        // Clears the existing Survey in place, which also empties its topic list; the Survey
        // object itself is kept.
        m_Survey.reset();
        // Cleared after the survey so that both levels start empty before unpack reads anything.
        m_SurveyId = null;		
    }
    
    /**
     * Unpacking support
     */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
        // Called by the constructor; it can also be called again to refill this reply from another
        // parser position.
        try
        {
            // Reset object
            reset();
            
            // Iterate until end of document or end of the current element
            int l_EventType = p_Input.next();
            // The caller must leave the parser on the reply element's start tag. The loop ends on
            // that element's end tag, or at end of document if the input is cut short.
            while(l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG)
            {
                // Check to see what event we have
                if (l_EventType == XmlPullParser.START_TAG)
                {
                    // Determine what tag we have encountered
                    String l_NodeName = p_Input.getName();
                    // The existing Survey is refilled, not replaced. Because Survey.unpack resets
                    // first, a second Survey element discards the first entirely, while a second
                    // Topics element inside one survey appends.
                    if (l_NodeName.equals("Survey"))
                    {
                        // Returns with the parser on the Survey end tag, which the next() below
                        // steps past.
                        m_Survey.unpack(p_Input);
                    }
                    else if (l_NodeName.equals("SurveyId"))
                    {
                        // A repeated SurveyId overwrites the earlier value.
                        m_SurveyId = XlSerializationSupport.unpackAttribute(p_Input);
                    }
                    else
                    {
                        // Unknown top-level elements are skipped so that their inner end tags do
                        // not stop this loop.
                        XlSerializationSupport.cleanupNode(p_Input);
                    }
                }
                // Moves past the end tag of the child just handled.
                l_EventType = p_Input.next();
            };
        }
        catch (Exception p_Exception)
        {
            // Wraps any failure, including a nested survey's XlException, with UnpackingFailed.
            // The constructor propagates it, so no instance is returned.
            throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
        }
    }
    
    /**
     * Property Survey control routines
     * 
     */
    public Survey getSurvey()
    {
        // Always the same non-null Survey for the life of this reply; after reset it is empty
        // rather than replaced.
        return m_Survey;
    }
    /**
     * Property SurveyId control routines
     * 
     */
    public boolean isNullSurveyId()
    {
        // True when the reply had no SurveyId element or it was reset.
        return m_SurveyId == null;
    }
    /**
     * Throws XlException naming SurveyId instead of returning null.
     */
    public String getSurveyId() throws XlException
    {
        if (m_SurveyId == null)
        {
            // The element name passed here identifies which value was missing.
            throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyId");
        }
        return m_SurveyId;
    }
    public void setSurveyId(String p_Value)
    {
        // Null is accepted and has the same effect as resetSurveyId.
        m_SurveyId = p_Value;
    }
    public void resetSurveyId()
    {
        // Afterwards isNullSurveyId returns true and getSurveyId throws.
        m_SurveyId = null;
    }	
}
