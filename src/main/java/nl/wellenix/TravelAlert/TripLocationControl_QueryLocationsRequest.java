/*
 * Builds and sends a QueryLocations request carrying an application code and a device code. send
 * checks for a connection and creates an XlRequest from it. It then posts this object to the
 * TripLocationControl service path under the method name QueryLocations. The parser that comes
 * back is turned into a TripLocationControl_QueryLocationsReply. pack writes the two codes inside
 * a QueryLocations element.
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

/**
 * TripLocationControl. List locations
 */
public class TripLocationControl_QueryLocationsRequest implements IXlMessageRequest, Serializable
{
    /**
     * Both codes stay null until set, and pack passes them to packAttribute whether or not they
     * are set.
     */
    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    /**
     * Transient, so a deserialized request has no connection, and send() throws
     * NoConnectionAvailable until send(XlConnection) supplies one.
     */
    private transient XlConnection m_Connection;

    /**
     * Constructor
     * 
     * @param p_Connection
     */
    public TripLocationControl_QueryLocationsRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    /**
     * Send message
     * 
     * @return TripLocationControl_QueryLocationsReply
     * @throws XlException
     */
    public TripLocationControl_QueryLocationsReply send() throws XlException
    {
        // A null connection ends the call here, before any request is created; it can come from
        // the constructor, from send(null) or from deserialization.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }

        XlRequest m_Request = m_Connection.createRequest();
        // The returned parser goes straight into the reply constructor, which unpacks the whole
        // reply before send returns, so reading errors surface here as XlException.
        return new TripLocationControl_QueryLocationsReply(m_Request.postServiceRequest(this,
                "/NavFx/LocationControlMgr/NavFx.Trip.Generic.TripLocationControl", "QueryLocations"));
    }

    /**
     * Send message
     * 
     * @param p_Connection
     * @return TripLocationControl_QueryLocationsReply
     * @throws XlException
     */
    public TripLocationControl_QueryLocationsReply send(XlConnection p_Connection) throws XlException
    {
        // The connection is kept, so later calls to send() reuse it.
        m_Connection = p_Connection;
        return (send());
    }

    /**
     * Reset
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
    }

    /**
     * Pack
     * 
     * @param p_Output
     * @throws XlException
     */
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            /* --------------------------------------------------------- */
            /* Message request                                           */
            /* --------------------------------------------------------- */

            p_Output.startTag("", "QueryLocations");

            /* --------------------------------------------------------- */
            /* Attributes                                                */
            /* --------------------------------------------------------- */

            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);

            p_Output.endTag("", "QueryLocations");
        }
        catch (Exception p_Exception)
        {
            // Serializer exceptions and any XlException from packAttribute are both wrapped as
            // PackingFailed.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }

    /**
     * Get/Set methods
     */
    public boolean isNullApplicationCode()
    {
        return (m_ApplicationCode == null);
    }
    
    /**
     * Throws ElementIsNull naming the field when it is unset; call isNullApplicationCode first to
     * avoid it.
     */
    public String getApplicationCode() throws XlException
    {
        if (m_ApplicationCode == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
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

    /**
     * Get/Set methods
     */
    public boolean isNullDeviceCode()
    {
        return (m_DeviceCode == null);
    }
    
    public String getDeviceCode() throws XlException
    {
        if (m_DeviceCode == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        }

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

}
