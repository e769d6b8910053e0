/*
 * Builds and sends the SurveyControl Set message, which reports how a survey ended and what
 * answers were given. Scalar fields are held as strings: the completion mode as its numeric code
 * and the completion time as formatted text, with typed setters and getters doing the conversion.
 * Answers nest as ReplyAnswer objects inside ReplyTopic objects inside m_Topics, and callers add
 * them through the live lists from getTopics and getAnswers. send posts this object so that pack
 * writes the whole tree under a Set element, then parses the result into a SurveyControl_SetReply.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

/*
    Interface SurveyControl, Message Set
*/    
public class SurveyControl_SetRequest implements IXlMessageRequest, Serializable
{
    /**
     * The topic list is created here and never reassigned, so getTopics always returns the same
     * list that pack reads.
     */
    public SurveyControl_SetRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
        m_Topics = new ArrayList<ReplyTopic>();
    }


    /**
     * Throws NoConnectionAvailable when no connection is held, which is the case after
     * deserialization because m_Connection is transient.
     */
    public SurveyControl_SetReply send() throws XlException
    {
        if(m_Connection == null) 
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        
        XlRequest l_Request = m_Connection.createRequest();
        return new SurveyControl_SetReply(l_Request.postServiceRequest(this, "/AppFx/SurveyControlMgr/AppFx.Survey.Generic.SurveyControl", "Set"));
    }

    /**
     * Keeps the passed connection for later send calls; passing null ends in
     * NoConnectionAvailable.
     */
    public SurveyControl_SetReply send(XlConnection p_Connection) throws XlException
    {
        m_Connection = p_Connection;
        return send();
    }

        
    /**
     * Empties the topic list in place instead of replacing it, so lists obtained earlier from
     * getTopics see the cleared state; the connection is kept.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_SurveyCompletionMode = null;
        m_SurveyCompletionTime = null;
        m_SurveyId = null;
        m_Topics.clear();
    }
    
    /**
     * Scalar fields go to packAttribute first and the topics follow; an empty topic list writes no
     * Topics element at all.
     */
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "Set");
        
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "SurveyCompletionMode", m_SurveyCompletionMode);
            XlSerializationSupport.packAttribute(p_Output, "SurveyCompletionTime", m_SurveyCompletionTime);
            XlSerializationSupport.packAttribute(p_Output, "SurveyId", m_SurveyId);

            if(m_Topics.size() > 0)
            {
                // An outer Topics element wraps the topics, and each topic is written under the
                // same name, which gives nested Topics elements.
                p_Output.startTag("", "Topics");
                for(ReplyTopic l_Packable : m_Topics)
                {
                    l_Packable.pack(p_Output, "Topics");
                }
                p_Output.endTag("", "Topics");
            }

            p_Output.endTag("", "Set");
        }
        catch (Exception p_Exception)
        {
            // Exceptions from nested topic packing are already XlExceptions, but they are wrapped
            // again here as PackingFailed.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }
    
    
    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode == null;  
    }
          
    public String getApplicationCode() throws XlException
    {
        if(m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        
        return m_ApplicationCode;
    }
    
    public void setApplicationCode(String p_Value)
    {
        m_ApplicationCode = p_Value;
    }
    
    public void resetApplicationCode()
    {
        m_ApplicationCode = null;    
    }
          
          
    public boolean isNullDeviceCode()
    {
        return m_DeviceCode == null;  
    }
          
    public String getDeviceCode() throws XlException
    {
        if(m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        
        return m_DeviceCode;
    }
    
    public void setDeviceCode(String p_Value)
    {
        m_DeviceCode = p_Value;
    }
    
    public void resetDeviceCode()
    {
        m_DeviceCode = null;    
    }
          
          
    public boolean isNullSurveyCompletionMode()
    {
        return m_SurveyCompletionMode == null;  
    }
          
    /**
     * The stored string is only ever a code written by the setter, so fromString finds a match;
     * ElementIsNull is thrown when nothing was set.
     */
    public SurveyCompletionMode getSurveyCompletionMode() throws XlException
    {
        if(m_SurveyCompletionMode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyCompletionMode");
        
        return SurveyCompletionMode.fromString(m_SurveyCompletionMode);
    }
    
    /**
     * Stores the enum's code as decimal text, so TIMEOUT becomes "2"; a null argument throws
     * NullPointerException, so use resetSurveyCompletionMode to clear the field.
     */
    public void setSurveyCompletionMode(SurveyCompletionMode p_Value)
    {
        m_SurveyCompletionMode = p_Value.getValue().toString();
    }
    
    public void resetSurveyCompletionMode()
    {
        m_SurveyCompletionMode = null;    
    }
          
          
    public boolean isNullSurveyCompletionTime()
    {
        return m_SurveyCompletionTime == null;  
    }
          
    /**
     * The pattern matches the one the setters use. Because DateFormat.parse(String) need not
     * consume the whole text, a value with a ":nnn" sequence suffix still parses and the suffix is
     * dropped; unparseable text raises InvalidDateTimeValue carrying the raw string.
     */
    public Date getSurveyCompletionTime() throws XlException
    {
        if(m_SurveyCompletionTime == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyCompletionTime");
        
        try
        {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads.
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS"); 
            return l_Format.parse(m_SurveyCompletionTime);
        }
        catch(Exception e)
        {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_SurveyCompletionTime);
        }
    }
    
    /**
     * Formats in the JVM's default time zone to millisecond precision: year/month/day, a space,
     * then hours:minutes:seconds:milliseconds.
     */
    public void setSurveyCompletionTime(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_SurveyCompletionTime = l_Format.format(p_Value);
    }
    
    
    public void setSurveyCompletionTime(Date p_Value, int p_SequenceNumber)
    {
        // The sequence number is appended as a three-digit ":nnn" suffix
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        // %03d pads to at least three digits, so 7 becomes ":007" while 1234 stays ":1234" with
        // four digits.
        m_SurveyCompletionTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }
    
    
    public void resetSurveyCompletionTime()
    {
        m_SurveyCompletionTime = null;    
    }
          
          
    public boolean isNullSurveyId()
    {
        return m_SurveyId == null;  
    }
          
    public String getSurveyId() throws XlException
    {
        if(m_SurveyId == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyId");
        
        return m_SurveyId;
    }
    
    public void setSurveyId(String p_Value)
    {
        m_SurveyId = p_Value;
    }
    
    public void resetSurveyId()
    {
        m_SurveyId = null;    
    }
    
        
    /**
     * Returns the live list, not a copy; topics added to it are the ones pack writes.
     */
    public ArrayList<ReplyTopic> getTopics()
    {
        return m_Topics;
    }
    
            
    /**
     * A non-static inner class, so instances are created through an existing request, as
     * request.new ReplyAnswer(), and serializing one also serializes that request. Each answer is
     * written as one element, with its three fields passed to packAttribute.
     */
    public class ReplyAnswer implements Serializable
    {
        public void reset()
        {
            m_SurveyAnswerText = null;
            m_SurveyAnswerValue = null;
            m_SurveyQuestionTypeCode = null;
        }
        
        /**
         * The element name comes from the caller; ReplyTopic passes "Answers", the same name as
         * the wrapping element.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);
            
                XlSerializationSupport.packAttribute(p_Output, "SurveyAnswerText", m_SurveyAnswerText);
                XlSerializationSupport.packAttribute(p_Output, "SurveyAnswerValue", m_SurveyAnswerValue);
                XlSerializationSupport.packAttribute(p_Output, "SurveyQuestionTypeCode", m_SurveyQuestionTypeCode);

                p_Output.endTag("", p_Name);
            }
            catch (Exception p_Exception)
            {
                // Any failure becomes PackingFailed, which ReplyTopic's pack then wraps a second
                // time.
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }
        
            
        public boolean isNullSurveyAnswerText()
        {
            return m_SurveyAnswerText == null;  
        }
              
        /**
         * Throws ElementIsNull naming the field instead of returning null; use
         * isNullSurveyAnswerText to test first.
         */
        public String getSurveyAnswerText() throws XlException
        {
            if(m_SurveyAnswerText == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyAnswerText");
            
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
              
              
        public boolean isNullSurveyAnswerValue()
        {
            return m_SurveyAnswerValue == null;  
        }
              
        public String getSurveyAnswerValue() throws XlException
        {
            if(m_SurveyAnswerValue == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyAnswerValue");
            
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
              
              
        public boolean isNullSurveyQuestionTypeCode()
        {
            return m_SurveyQuestionTypeCode == null;  
        }
              
        public String getSurveyQuestionTypeCode() throws XlException
        {
            if(m_SurveyQuestionTypeCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyQuestionTypeCode");
            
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
              
              
        private String      m_SurveyAnswerText;
        private String      m_SurveyAnswerValue;
        private String      m_SurveyQuestionTypeCode;
             
    }

   
            
    /**
     * An inner class like ReplyAnswer, created as request.new ReplyTopic(); it holds the answers
     * for one topic together with its topic type code.
     */
    public class ReplyTopic implements Serializable
    {
        public ReplyTopic()
        {
            // The answer list is made once here and reset only empties it, so getAnswers always
            // returns the list that pack reads.
            m_Answers = new ArrayList<ReplyAnswer>();
        }

        public void reset()
        {
            m_Answers.clear();
            m_SurveyTopicTypeCode = null;
        }
        
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);
            
                // No Answers element is written when the list is empty; otherwise each answer is
                // nested under an Answers wrapper that has the same element name.
                if(m_Answers.size() > 0)
                {
                    p_Output.startTag("", "Answers");
                    for(ReplyAnswer l_Packable : m_Answers)
                    {
                        l_Packable.pack(p_Output, "Answers");
                    }
                    p_Output.endTag("", "Answers");
                }
                // The topic type code is passed to packAttribute after the answers have been
                // written.
                XlSerializationSupport.packAttribute(p_Output, "SurveyTopicTypeCode", m_SurveyTopicTypeCode);

                p_Output.endTag("", p_Name);
            }
            catch (Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }
        
            
        /**
         * Returns the live list; callers add answers to it directly.
         */
        public ArrayList<ReplyAnswer> getAnswers()
        {
            return m_Answers;
        }
            
        public boolean isNullSurveyTopicTypeCode()
        {
            return m_SurveyTopicTypeCode == null;  
        }
              
        public String getSurveyTopicTypeCode() throws XlException
        {
            if(m_SurveyTopicTypeCode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "SurveyTopicTypeCode");
            
            return m_SurveyTopicTypeCode;
        }
        
        public void setSurveyTopicTypeCode(String p_Value)
        {
            m_SurveyTopicTypeCode = p_Value;
        }
        
        public void resetSurveyTopicTypeCode()
        {
            m_SurveyTopicTypeCode = null;    
        }
              
              
        private ArrayList<ReplyAnswer> m_Answers;
        private String      m_SurveyTopicTypeCode;
             
    }

       
    private String       m_ApplicationCode;
    private String       m_DeviceCode;
    /**
     * Holds the decimal code of a SurveyCompletionMode, or null when unset.
     */
    private String       m_SurveyCompletionMode;
    /**
     * Holds the formatted completion time, possibly with a ":nnn" sequence suffix, or null when
     * unset.
     */
    private String       m_SurveyCompletionTime;
    private String       m_SurveyId;
    private ArrayList<ReplyTopic> m_Topics;
     
        
    /**
     * Transient, so a serialized request carries no connection and must be sent through
     * send(XlConnection).
     */
    private transient XlConnection   m_Connection;
}
