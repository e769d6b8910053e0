/*
 * Builds and sends an ObtainNotificationUpdates call. Callers set an application code and a
 * last-update timestamp. send() then creates an XlRequest from the bound connection and posts this
 * object to the notification control service path. The returned parser is wrapped in a
 * NotificationControl_ObtainNotificationUpdatesReply. pack writes both values as children of an
 * ObtainNotificationUpdates element, and the timestamp uses the same date pattern as the reply.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class NotificationControl_ObtainNotificationUpdatesRequest implements IXlMessageRequest,  Serializable
{
    private String m_ApplicationCode                         = null;
    private String m_LastUpdateTimestamp                     = null;

    /**
     * Transient, so a deserialized request has no connection, and send() throws
     * NoConnectionAvailable until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;

    public NotificationControl_ObtainNotificationUpdatesRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    /**
     * A new XlRequest is created on every call. The operation name posted here matches the element
     * name that pack writes.
     */
    public NotificationControl_ObtainNotificationUpdatesReply send()
        throws XlException
    {
        if( m_Connection==null )
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }

        XlRequest l_Request;

        l_Request = m_Connection.createRequest();

        // The reply constructor unpacks the returned parser at once, so a malformed answer fails
        // inside send.
        return new NotificationControl_ObtainNotificationUpdatesReply(l_Request.postServiceRequest(this
                                                                                                  ,"/AppFx/GeoNotificationControlMgr/AppFx.Geographic.Generic.NotificationControl"
                                                                                                  ,"ObtainNotificationUpdates"
                                                                                                   )
                                                                       );
    }

    public NotificationControl_ObtainNotificationUpdatesReply send(XlConnection p_Connection)
        throws XlException
    {
        // Rebinds the request, so this connection is also used by later calls to send().
        m_Connection = p_Connection;
        return send();
    }


    public void reset()
    {
        m_ApplicationCode                           = null;
        m_LastUpdateTimestamp                       = null;
    }

    
    /**
     * Writes the two children in a fixed order, ApplicationCode then LastUpdateTimestamp. Any
     * error, including one from the serializer, is rethrown as PackingFailed.
     */
    public void pack(XmlSerializer p_Output)
        throws XlException
    {
        try
        {
            p_Output.startTag("","ObtainNotificationUpdates");

            XlSerializationSupport.packAttribute(p_Output
                                                ,"ApplicationCode"
                                                ,m_ApplicationCode
                                                 );

            XlSerializationSupport.packAttribute(p_Output
                                                ,"LastUpdateTimestamp"
                                                ,m_LastUpdateTimestamp
                                                 );

            p_Output.endTag("", "ObtainNotificationUpdates");
        }
        catch( Exception p_Exception )
        {
            throw new XlException(p_Exception,XlMessagingExceptions.PackingFailed);
        }
    }


    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode==null;
    }

    public String getApplicationCode() throws XlException
    {
        if( m_ApplicationCode==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"ApplicationCode");
        }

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

    public boolean isNullLastUpdateTimestamp()
    {
        return m_LastUpdateTimestamp==null;
    }

    /**
     * Parsing is lenient and uses the default time zone, the same as the reply's date getters.
     */
    public Date getLastUpdateTimestamp() throws XlException
    {
        if( m_LastUpdateTimestamp==null )
        {
            throw new XlException(XlGenericExceptions.ElementIsNull,"LastUpdateTimestamp");
        }

        try
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            return l_Format.parse(m_LastUpdateTimestamp);
        }
        catch(Exception e)
        {
            throw new XlException(XlGenericExceptions.InvalidDateTimeValue,m_LastUpdateTimestamp);
        }
    }

    
    public void setLastUpdateTimestamp(Date p_Value)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        m_LastUpdateTimestamp = l_Format.format(p_Value);
    }
    
    
    public void setLastUpdateTimestamp(Date p_Value
                                      ,int p_SequenceNumber
                                       )
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
        // Sequence 12 adds :012 after the milliseconds; the getter's parse may stop before this
        // suffix.
        m_LastUpdateTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
    }

    public void resetLastUpdateTimestamp()
    {
        m_LastUpdateTimestamp = null;
    }
    
}
// NotificationControl_ObtainNotificationUpdatesRequest
