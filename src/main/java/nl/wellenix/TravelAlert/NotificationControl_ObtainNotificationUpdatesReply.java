/*
 * Holds the answer to an ObtainNotificationUpdates call. The constructor reads a reply element
 * from an XmlPullParser and fills a queue begin time and a list of NotificationUpdate entries,
 * each read by the same scanning pattern one level deeper. Every value is stored as a String,
 * either the element text as read or text a setter built. Typed getters convert on demand and
 * throw XlException when the value is absent or a date will not parse. Setters go the other way,
 * formatting Dates with one shared pattern and enum values by their numeric code.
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

public class NotificationControl_ObtainNotificationUpdatesReply implements Serializable
{        
    /**
     * Null means the element was absent or has been reset; the getter then throws instead of
     * returning null.
     */
    private String m_NotificationQueueBeginTime    = null;
    /**
     * Created once and only ever cleared, never replaced, so a reference obtained from
     * getNotificationUpdates stays tied to this reply across later unpack calls.
     */
    private ArrayList<NotificationUpdate> m_NotificationUpdates = new ArrayList<NotificationUpdate>();

    /**
     * Parsing happens inside the constructor, so a malformed reply surfaces here as XlException
     * and no partly built reply reaches the caller.
     */
    public NotificationControl_ObtainNotificationUpdatesReply(XmlPullParser p_Input)
        throws XlException
    {
        unpack(p_Input);
    }

    public void reset()
    {
        m_NotificationQueueBeginTime    = null;
        m_NotificationUpdates.clear();
    }

    public void unpack(XmlPullParser p_Input)
        throws XlException
    {
        String l_NodeName;
        int l_EventType;

        try
        {
            // Without this, unpacking twice into the same object would append the second reply's
            // updates after the first's and keep a stale begin time.
            reset();

            // The first next() moves off the tag the parser is sitting on, so callers are expected
            // to position it on the reply's opening tag. The loop ends at the first END_TAG it
            // reads itself, which is the reply's closing tag, or at END_DOCUMENT.
            l_EventType = p_Input.next();

            while( l_EventType != XmlPullParser.END_DOCUMENT
                   && l_EventType != XmlPullParser.END_TAG
                    )
            {
               // Text and other non-tag events between children fall through to the next() at the
               // bottom and are ignored.
               if( l_EventType == XmlPullParser.START_TAG )
               {
                   l_NodeName = p_Input.getName();

                   if( l_NodeName.equals("NotificationQueueBeginTime") )
                   {
                       // The element's content is taken by XlSerializationSupport, and scanning
                       // resumes with the next() at the bottom of the loop. Where that helper
                       // leaves the parser therefore decides what the loop sees next.
                       m_NotificationQueueBeginTime    = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationUpdates") )
                   {
                        // A nested loop walks the children of NotificationUpdates. An empty list
                        // element yields END_TAG on this first next(), which leaves the list
                        // empty.
                        l_EventType = p_Input.next();

                        while( l_EventType != XmlPullParser.END_DOCUMENT
                               && l_EventType != XmlPullParser.END_TAG
                                )
                        {
                           // The child's tag name is not checked, so any start tag here is read as
                           // one update. Its unpack reads up to the END_TAG it meets itself, which
                           // is that child's own closing tag.
                           if( l_EventType == XmlPullParser.START_TAG )
                           {
                                NotificationUpdate l_NotificationUpdate = new NotificationUpdate();
                                l_NotificationUpdate.unpack(p_Input);

                                m_NotificationUpdates.add(l_NotificationUpdate);
                           }

                           // After the last child this yields the END_TAG of NotificationUpdates,
                           // which ends the inner loop; the outer next() below then steps past it.
                           l_EventType = p_Input.next();
                        }
                   }
                   else
                   {
                       // Elements with any other name go to cleanupNode instead of being stored,
                       // so they never reach either field.
                       XlSerializationSupport.cleanupNode(p_Input);
                   }
               }

               l_EventType = p_Input.next();
            }


        }
        catch( Exception p_Exception )
        {
            // Any failure is wrapped as UnpackingFailed with the original as cause. This includes
            // an XlException from a nested NotificationUpdate.unpack, which is wrapped a second
            // time. Fields read before the failure stay set.
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
        }
    }

    /**
     * Lets callers test for presence first, because the getter throws on a missing value rather
     * than returning null.
     */
    public boolean isNullNotificationQueueBeginTime()
    {
        return m_NotificationQueueBeginTime==null;
    }

    /**
     * A fresh SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads. Parsing uses the default time zone and lenient rules, so an out-of-range field such
     * as month 13 rolls over instead of failing.
     */
    public Date getNotificationQueueBeginTime() throws XlException
    {
        if( m_NotificationQueueBeginTime==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationQueueBeginTime");
        }

        try
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            return l_Format.parse(m_NotificationQueueBeginTime);
        }
        catch(Exception e)
        {
            // The parse exception itself is dropped; only the offending text travels in the
            // XlException.
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_NotificationQueueBeginTime);
        }
    }

    
    /**
     * Writes text in the same pattern the getter parses, with a literal space between date and
     * time and milliseconds after a third colon, e.g. a time part like 14:05:09:042. A null Date
     * throws from format.
     */
    public void setNotificationQueueBeginTime(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationQueueBeginTime = l_Format.format(p_Value);
    }
    
    
    /**
     * Appends a colon and the sequence number padded to at least three digits, so 7 becomes :007
     * while 1234 stays :1234. DateFormat.parse in the getter may stop before the end of the text,
     * so this suffix is not reflected in the Date the getter returns.
     */
    public void setNotificationQueueBeginTime(Date p_Value
                                             ,int p_SequenceNumber
                                              )
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationQueueBeginTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetNotificationQueueBeginTime()
    {
        m_NotificationQueueBeginTime = null;
    }

    /**
     * Returns the live list, not a copy. Changes made by callers alter this reply, and a later
     * unpack or reset clears the list they hold.
     */
    public ArrayList<NotificationUpdate> getNotificationUpdates()
    {
        return m_NotificationUpdates;
    }

    
/**
 * A non-static inner class, so each instance holds a reference to the reply that created it. The
 * new NotificationUpdate() in the reply's unpack binds to that reply, outside code needs reply.new
 * NotificationUpdate(), and serializing one update also serializes its enclosing reply.
 */
public class NotificationUpdate implements Serializable
{        
    /**
     * Each of these ten fields keeps the element text as read, or the text a setter built; null
     * means absent.
     */
    private String m_NotificationCreateTime        = null;
    private String m_NotificationId                = null;
    private String m_NotificationLatitude          = null;
    private String m_NotificationLongitude         = null;
    private String m_NotificationName              = null;
    private String m_NotificationText              = null;
    private String m_NotificationType              = null;
    private String m_NotificationUpdateTime        = null;
    private String m_NotificationUpdateTimestamp   = null;
    private String m_NotificationUpdateType        = null;

    public NotificationUpdate()
    {
    }

    public void reset()
    {
        m_NotificationCreateTime        = null;
        m_NotificationId                = null;
        m_NotificationLatitude          = null;
        m_NotificationLongitude         = null;
        m_NotificationName              = null;
        m_NotificationText              = null;
        m_NotificationType              = null;
        m_NotificationUpdateTime        = null;
        m_NotificationUpdateTimestamp   = null;
        m_NotificationUpdateType        = null;
    }

    /**
     * Runs the same scan as the reply's unpack, one level down. It starts with next() off the
     * update's own start tag, fills the fields whose names match, and stops at the END_TAG it
     * reads itself. The caller's next() then moves past that tag.
     */
    public void unpack(XmlPullParser p_Input)
        throws XlException
    {
        String l_NodeName;
        int l_EventType;

        try
        {
            // Clears all ten fields first, so an element that omits a value leaves it null rather
            // than inheriting it from an earlier unpack.
            reset();

            l_EventType = p_Input.next();

            while( l_EventType != XmlPullParser.END_DOCUMENT
                   && l_EventType != XmlPullParser.END_TAG
                    )
            {
               if( l_EventType == XmlPullParser.START_TAG )
               {
                   l_NodeName = p_Input.getName();

                   // When an element name repeats, the later value overwrites the earlier one, so
                   // the last occurrence wins.
                   if( l_NodeName.equals("NotificationCreateTime") )
                   {
                       m_NotificationCreateTime        = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationId") )
                   {
                       m_NotificationId                = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationLatitude") )
                   {
                       m_NotificationLatitude          = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationLongitude") )
                   {
                       m_NotificationLongitude         = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationName") )
                   {
                       m_NotificationName              = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationText") )
                   {
                       m_NotificationText              = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationType") )
                   {
                       m_NotificationType              = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationUpdateTime") )
                   {
                       m_NotificationUpdateTime        = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationUpdateTimestamp") )
                   {
                       m_NotificationUpdateTimestamp   = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else if( l_NodeName.equals("NotificationUpdateType") )
                   {
                       m_NotificationUpdateType        = XlSerializationSupport.unpackAttribute(p_Input);
                   }
                   else
                   {
                       XlSerializationSupport.cleanupNode(p_Input);
                   }
               }

               l_EventType = p_Input.next();
            }


        }
        catch( Exception p_Exception )
        {
            // Wrapped the same way as in the reply, whose own catch then wraps this exception once
            // more.
            throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
        }
    }

    public boolean isNullNotificationCreateTime()
    {
        return m_NotificationCreateTime==null;
    }

    /**
     * Uses the same pattern, lenient parsing and default time zone as the reply's begin-time
     * getter.
     */
    public Date getNotificationCreateTime() throws XlException
    {
        if( m_NotificationCreateTime==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationCreateTime");
        }

        try
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            return l_Format.parse(m_NotificationCreateTime);
        }
        catch(Exception e)
        {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_NotificationCreateTime);
        }
    }

    
    public void setNotificationCreateTime(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationCreateTime = l_Format.format(p_Value);
    }
    
    
    public void setNotificationCreateTime(Date p_Value
                                         ,int p_SequenceNumber
                                          )
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        // With sequence 12 the stored text ends in :012 after the milliseconds.
        m_NotificationCreateTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetNotificationCreateTime()
    {
        m_NotificationCreateTime = null;
    }

    public boolean isNullNotificationId()
    {
        return m_NotificationId==null;
    }

    /**
     * Once the field is non-null, the stored text is returned unchanged, with no trimming or
     * conversion.
     */
    public String getNotificationId() throws XlException
    {
        if( m_NotificationId==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationId");
        }

        return m_NotificationId;
    }

    public void setNotificationId(String p_Value)
    {
        m_NotificationId = p_Value;
    }

    public void resetNotificationId()
    {
        m_NotificationId = null;
    }

    public boolean isNullNotificationLatitude()
    {
        return m_NotificationLatitude==null;
    }

    /**
     * Converts on every call with new Double(String). Text that is not a number throws
     * NumberFormatException, which is not turned into XlException.
     */
    public Double getNotificationLatitude() throws XlException
    {
        if( m_NotificationLatitude==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationLatitude");
        }

        return new Double(m_NotificationLatitude);
    }

    public void setNotificationLatitude(Double p_Value)
    {
        // Stores Double.toString output, so 52.5 stays 52.5 while 0.0001 becomes 1.0E-4; a null
        // argument throws.
        m_NotificationLatitude = p_Value.toString();
    }

    public void resetNotificationLatitude()
    {
        m_NotificationLatitude = null;
    }

    public boolean isNullNotificationLongitude()
    {
        return m_NotificationLongitude==null;
    }

    public Double getNotificationLongitude() throws XlException
    {
        if( m_NotificationLongitude==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationLongitude");
        }

        // Same conversion and failure behaviour as the latitude getter.
        return new Double(m_NotificationLongitude);
    }

    public void setNotificationLongitude(Double p_Value)
    {
        m_NotificationLongitude = p_Value.toString();
    }

    public void resetNotificationLongitude()
    {
        m_NotificationLongitude = null;
    }

    public boolean isNullNotificationName()
    {
        return m_NotificationName==null;
    }

    public String getNotificationName() throws XlException
    {
        if( m_NotificationName==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationName");
        }

        return m_NotificationName;
    }

    public void setNotificationName(String p_Value)
    {
        m_NotificationName = p_Value;
    }

    public void resetNotificationName()
    {
        m_NotificationName = null;
    }

    public boolean isNullNotificationText()
    {
        return m_NotificationText==null;
    }

    public String getNotificationText() throws XlException
    {
        if( m_NotificationText==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationText");
        }

        return m_NotificationText;
    }

    public void setNotificationText(String p_Value)
    {
        m_NotificationText = p_Value;
    }

    public void resetNotificationText()
    {
        m_NotificationText = null;
    }

    public boolean isNullNotificationType()
    {
        return m_NotificationType==null;
    }

    /**
     * A non-null field can still yield null, because fromString returns null for any code it does
     * not know, such as 103.
     */
    public NotificationType getNotificationType() throws XlException
    {
        if( m_NotificationType==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationType");
        }

        return NotificationType.fromString(m_NotificationType);
    }

    public void setNotificationType(NotificationType p_Value)
    {
        // Stores the numeric code rather than the name, so TRAFFICJAM is written as 100.
        m_NotificationType = p_Value.getValue().toString();
    }

    public void resetNotificationType()
    {
        m_NotificationType = null;
    }

    public boolean isNullNotificationUpdateTime()
    {
        return m_NotificationUpdateTime==null;
    }

    /**
     * Same parsing rules and failure mode as the other date getters in this class.
     */
    public Date getNotificationUpdateTime() throws XlException
    {
        if( m_NotificationUpdateTime==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationUpdateTime");
        }

        try
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            return l_Format.parse(m_NotificationUpdateTime);
        }
        catch(Exception e)
        {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_NotificationUpdateTime);
        }
    }

    
    public void setNotificationUpdateTime(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationUpdateTime = l_Format.format(p_Value);
    }
    
    
    public void setNotificationUpdateTime(Date p_Value
                                         ,int p_SequenceNumber
                                          )
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        // A sequence number of 0 gives the suffix :000, so the stored text is always longer than
        // what the one-argument setter writes.
        m_NotificationUpdateTime = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetNotificationUpdateTime()
    {
        m_NotificationUpdateTime = null;
    }

    public boolean isNullNotificationUpdateTimestamp()
    {
        return m_NotificationUpdateTimestamp==null;
    }

    /**
     * The stored text may carry a sequence suffix; the Date returned does not reflect it.
     */
    public Date getNotificationUpdateTimestamp() throws XlException
    {
        if( m_NotificationUpdateTimestamp==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationUpdateTimestamp");
        }

        try
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            return l_Format.parse(m_NotificationUpdateTimestamp);
        }
        catch(Exception e)
        {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_NotificationUpdateTimestamp);
        }
    }

    
    public void setNotificationUpdateTimestamp(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationUpdateTimestamp = l_Format.format(p_Value);
    }
    
    
    public void setNotificationUpdateTimestamp(Date p_Value
                                              ,int p_SequenceNumber
                                               )
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_NotificationUpdateTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetNotificationUpdateTimestamp()
    {
        m_NotificationUpdateTimestamp = null;
    }

    public boolean isNullNotificationUpdateType()
    {
        return m_NotificationUpdateType==null;
    }

    public NotificationUpdateType getNotificationUpdateType() throws XlException
    {
        if( m_NotificationUpdateType==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"NotificationUpdateType");
        }

        // As with the notification type, an unknown code such as 5 returns null rather than
        // throwing.
        return NotificationUpdateType.fromString(m_NotificationUpdateType);
    }

    public void setNotificationUpdateType(NotificationUpdateType p_Value)
    {
        // UPDATED is stored as 1 and REMOVED as 2, matching the codes fromString accepts.
        m_NotificationUpdateType = p_Value.getValue().toString();
    }

    public void resetNotificationUpdateType()
    {
        m_NotificationUpdateType = null;
    }

}
//NotificationUpdate



}
//NotificationControl_ObtainNotificationUpdatesReply
