/*
 * Builds and sends the query for traffic events around a position and returns the parsed reply.
 * The caller sets the five fields and then calls send, which gets an XlRequest from the stored
 * connection and posts this object, as an IXlMessageRequest, to the traffic event control service
 * path under the operation name GetTrafficEventsForPosition. The pull parser that comes back is
 * handed to the reply's constructor. pack writes one GetTrafficEventsForPosition element and
 * passes each field to packAttribute under its own name.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

public class TrafficEventControl_GetTrafficEventsForPositionRequest implements IXlMessageRequest, Serializable
{
    /**
     * A null connection is accepted here; send then fails with NoConnectionAvailable unless
     * send(XlConnection) supplies one.
     */
    public TrafficEventControl_GetTrafficEventsForPositionRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    public TrafficEventControl_GetTrafficEventsForPositionReply send() throws XlException
    {
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }
        else
        {
            XlRequest l_Request = m_Connection.createRequest();
            // The reply is parsed completely before it is returned, so a malformed answer surfaces
            // from send as an XlException.
            return new TrafficEventControl_GetTrafficEventsForPositionReply(l_Request.postServiceRequest(this, "/AppFx/TrafficEventControlMgr/AppFx.Geographic.Generic.TrafficEventControl", "GetTrafficEventsForPosition"));
        }
    }

    public TrafficEventControl_GetTrafficEventsForPositionReply send(XlConnection p_Connection) throws XlException
    {
        // The given connection is kept, so later calls to send() reuse it; passing null makes this
        // call throw NoConnectionAvailable.
        m_Connection = p_Connection;
        return send();
    }

    public void reset()
    {
        // Clears all five fields but keeps the connection, so the same object can be refilled and
        // sent again.
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_LocationBoundingRadius = null;
        m_LocationLatitude = null;
        m_LocationLongitude = null;
    }

    @Override
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "GetTrafficEventsForPosition");
            // The five fields are written in this fixed order, and each is passed even when it is
            // still null.
            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "LocationBoundingRadius", m_LocationBoundingRadius);
            XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
            XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
            p_Output.endTag("", "GetTrafficEventsForPosition");
        }
        catch (Exception p_Exception)
        {
            // Any serializer failure is wrapped as PackingFailed with the cause kept.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }
    private String m_ApplicationCode = null;

    public boolean isNullApplicationCode()
    {
        return m_ApplicationCode == null;
    }

    public String getApplicationCode() throws XlException
    {
        if (m_ApplicationCode == null)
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
    private String m_DeviceCode = null;

    public boolean isNullDeviceCode()
    {
        return m_DeviceCode == null;
    }

    public String getDeviceCode() throws XlException
    {
        if (m_DeviceCode == null)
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
    private String m_LocationBoundingRadius = null;

    public boolean isNullLocationBoundingRadius()
    {
        return m_LocationBoundingRadius == null;
    }

    public Double getLocationBoundingRadius() throws XlException
    {
        if (m_LocationBoundingRadius == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "LocationBoundingRadius");
        return new Double(m_LocationBoundingRadius);
    }

    public void setLocationBoundingRadius(Double p_Value)
    {
        // Stored as Double.toString text, e.g. 2.5 becomes "2.5", which getLocationBoundingRadius
        // parses back; a null argument throws.
        m_LocationBoundingRadius = p_Value.toString();
    }

    public void resetLocationBoundingRadius()
    {
        m_LocationBoundingRadius = null;
    }
    private String m_LocationLatitude = null;

    public boolean isNullLocationLatitude()
    {
        return m_LocationLatitude == null;
    }

    public Double getLocationLatitude() throws XlException
    {
        if (m_LocationLatitude == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
        return new Double(m_LocationLatitude);
    }

    public void setLocationLatitude(Double p_Value)
    {
        m_LocationLatitude = p_Value.toString();
    }

    public void resetLocationLatitude()
    {
        m_LocationLatitude = null;
    }
    private String m_LocationLongitude = null;

    public boolean isNullLocationLongitude()
    {
        return m_LocationLongitude == null;
    }

    public Double getLocationLongitude() throws XlException
    {
        if (m_LocationLongitude == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
        return new Double(m_LocationLongitude);
    }

    public void setLocationLongitude(Double p_Value)
    {
        m_LocationLongitude = p_Value.toString();
    }

    public void resetLocationLongitude()
    {
        m_LocationLongitude = null;
    }
    /**
     * Transient, so it is not serialised: a deserialised request has a null connection and send()
     * throws NoConnectionAvailable until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;
}
