/*
 * Parses the reply to a QueryMessages call into a list of Message entries. The constructor runs
 * unpack, which walks the parser's events: each child of a Messages element becomes a Message,
 * whose own unpack fills five string fields, and any other element is handed to cleanupNode.
 * Fields keep the raw text that was read. The typed getters convert it on demand, turning
 * MessageCreateTime into a Date and MessageLevel into the enum, and throw ElementIsNull when a
 * field was absent.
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

public class MessageControl_QueryMessagesReply implements Serializable
{
  /**
   * Filled only by unpack, whose first step empties it, so a second unpack replaces the entries
   * rather than appending to them.
   */
  private ArrayList<Message> m_Messages = new ArrayList<Message>();

  public MessageControl_QueryMessagesReply(XmlPullParser p_Input) throws XlException
  {
    unpack(p_Input);
  }

  public void reset()
  {
    m_Messages.clear();
  }

  public void unpack(XmlPullParser p_Input) throws XlException
  {
    try
    {
      reset();

      // The loop stops at the first END_TAG it sees, which it treats as the enclosing element's
      // close, or at END_DOCUMENT, and it skips the text between elements. This works only if
      // every nested handler returns with the parser on its own element's END_TAG, as
      // Message.unpack does.
      int l_EventType = p_Input.next();
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
      {
        if (l_EventType == XmlPullParser.START_TAG)
        {
          String l_NodeName = p_Input.getName();
          if (l_NodeName.equals("Messages"))
          {
            l_EventType = p_Input.next();
            // Every child start tag inside Messages becomes a Message, whatever its name; a
            // Messages element with two children adds two entries, and a second Messages element
            // adds to the same list.
            while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
            {
              if (l_EventType == XmlPullParser.START_TAG)
              {
                Message l_Message = new Message();
                l_Message.unpack(p_Input);
                m_Messages.add(l_Message);
              }

              // After Message.unpack the parser sits on that message's END_TAG, so next moves to
              // the following sibling or to the END_TAG of Messages, which ends this loop.
              l_EventType = p_Input.next();
            }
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
      // Any failure, including one inside a Message, becomes UnpackingFailed; when unpack is
      // called on an existing reply, entries added before the failure stay in the list.
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
    }
  }

/////////////////////////////////////////////////////// Messages Accessors

    public ArrayList<Message> getMessages()
    {
        return m_Messages;
    }

  /**
   * Non-static inner class: each Message refers to its enclosing reply, and serializing one also
   * serializes that reply.
   */
  public class Message implements Serializable
  {
    private String m_MessageCreateTime = null;
    private String m_MessageId = null;
    private String m_MessageLevel = null;
    private String m_MessageName = null;
    private String m_MessageText = null;

    public void reset()
    {
      m_MessageCreateTime = null;
      m_MessageId = null;
      m_MessageLevel = null;
      m_MessageName = null;
      m_MessageText = null;
    }

    public void unpack(XmlPullParser p_Input) throws XlException
    {
      try
      {
        reset();

        // Reads the message's child elements until its END_TAG and leaves the parser there for the
        // caller; an element that appears twice keeps the last value, and unknown elements go to
        // cleanupNode.
        int l_EventType = p_Input.next();
        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
        {
          if (l_EventType == XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();
            if (l_NodeName.equals("MessageCreateTime"))
            {
              m_MessageCreateTime = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("MessageId"))
            {
              m_MessageId = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("MessageLevel"))
            {
              m_MessageLevel = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("MessageName"))
            {
              m_MessageName = XlSerializationSupport.unpackAttribute(p_Input);
            }
            else if (l_NodeName.equals("MessageText"))
            {
              m_MessageText = XlSerializationSupport.unpackAttribute(p_Input);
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
        throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
    }

  /////////////////////////////////////////////////// MessageCreateTime Accessors

    public boolean isNullMessageCreateTime()
    {
      return (m_MessageCreateTime == null);
    }

    public Date getMessageCreateTime() throws XlException
    {
      if (m_MessageCreateTime == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageCreateTime");
      try
      {
        // Parsed in the JVM default time zone with SimpleDateFormat's default lenient parsing;
        // parse(String) need not consume the whole text, so trailing text is ignored.
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        return l_Format.parse(m_MessageCreateTime);
      }
      catch (Exception e)
      {
        // The error carries the raw stored text, not the parse exception.
        throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_MessageCreateTime);
      }
    }

    public void setMessageCreateTime(Date p_Value)
    {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      m_MessageCreateTime = l_Format.format(p_Value);
    }

    public void setMessageCreateTime(Date p_Value, int p_SequenceNumber)
    {
      SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
      // Appends a fourth group: sequence 7 adds ":007", but 1234 adds ":1234" because %03d only
      // sets a minimum width. getMessageCreateTime ignores this suffix, so it is not part of the
      // returned Date.
      m_MessageCreateTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber);
    }

    public void resetMessageCreateTime()
    {
      m_MessageCreateTime = null;
    }

  /////////////////////////////////////////////////////// MessageId Accessors

    public boolean isNullMessageId()
    {
      return (m_MessageId == null);
    }

    public String getMessageId() throws XlException
    {
      if (m_MessageId == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageId");
      return m_MessageId;
    }

    public void setMessageId(String p_Value)
    {
      m_MessageId = p_Value;
    }

    public void resetMessageId()
    {
      m_MessageId = null;
    }

  /////////////////////////////////////////////////////// MessageLevel Accessors

    public boolean isNullMessageLevel()
    {
      return (m_MessageLevel == null);
    }

    public MessageLevel getMessageLevel() throws XlException
    {
      if (m_MessageLevel == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageLevel");
      // fromString returns null for a code MessageLevel does not know, so this can return null
      // even when the field is set.
      return MessageLevel.fromString(m_MessageLevel);
    }

    public void setMessageLevel(MessageLevel p_Value)
    {
      // Stores the decimal code, so WARNING is stored as "1"; a null argument throws
      // NullPointerException.
      m_MessageLevel = p_Value.getValue().toString();
    }

    public void resetMessageLevel()
    {
      m_MessageLevel = null;
    }

  /////////////////////////////////////////////////////// MessageName Accessors

    public boolean isNullMessageName()
    {
      return (m_MessageName == null);
    }

    public String getMessageName() throws XlException
    {
      if (m_MessageName == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageName");
      return m_MessageName;
    }

    public void setMessageName(String p_Value)
    {
      m_MessageName = p_Value;
    }

    public void resetMessageName()
    {
      m_MessageName = null;
    }

  /////////////////////////////////////////////////////// MessageText Accessors

    public boolean isNullMessageText()
    {
      return (m_MessageText == null);
    }

    public String getMessageText() throws XlException
    {
      if (m_MessageText == null) throw new XlException(XlGenericExceptions.ElementIsNull,"MessageText");
      return m_MessageText;
    }

    public void setMessageText(String p_Value)
    {
      m_MessageText = p_Value;
    }

    public void resetMessageText()
    {
      m_MessageText = null;
    }
  }
}
