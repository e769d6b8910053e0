/*
 * Builds and sends a Read request for one location, carrying an application code, a device code
 * and the location id. send checks for a connection and creates an XlRequest from it. It then
 * posts this object to the TripLocationControl service path under the method name Read. The parser
 * that comes back is turned into a TripLocationControl_ReadReply. pack writes the three values
 * inside a Read element.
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
 * TripLocationControl. Read location
 */
public class TripLocationControl_ReadRequest implements IXlMessageRequest, Serializable
{
    /**
     * All three values stay null until set, and pack passes them to packAttribute whether or not
     * they are set.
     */
    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    private String m_LocationId = null;
    /**
     * Transient, so after deserialization it is null and send() throws NoConnectionAvailable until
     * send(XlConnection) supplies a connection.
     */
    private transient XlConnection m_Connection;

    /**
     * Constructor
     * 
     * @param p_Connection
     */
    public TripLocationControl_ReadRequest(XlConnection p_Connection)
    {
        m_Connection = p_Connection;
    }

    /**
     * Send message
     * 
     * @return TripLocationControl_ReadReply
     * @throws XlException
     */
    public TripLocationControl_ReadReply send() throws XlException
    {
        // A null connection ends the call here, before any request is created; it can come from
        // the constructor, from send(null) or from deserialization.
        if (m_Connection == null)
        {
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);
        }

        XlRequest m_Request = m_Connection.createRequest();
        // The reply constructor unpacks the returned parser completely before send returns, so
        // reading errors surface here as XlException.
        return new TripLocationControl_ReadReply(m_Request.postServiceRequest(this,
                "/NavFx/LocationControlMgr/NavFx.Trip.Generic.TripLocationControl", "Read"));
    }

    /**
     * Send message
     * 
     * @param p_Connection
     * @return TripLocationControl_ReadReply
     * @throws XlException
     */
    public TripLocationControl_ReadReply send(XlConnection p_Connection) throws XlException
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
        m_LocationId = null;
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

            p_Output.startTag("", "Read");

            /* --------------------------------------------------------- */
            /* Attributes                                                */
            /* --------------------------------------------------------- */

            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            // The location id is handed to packAttribute after the two codes, between the Read
            // start and end tags.
            XlSerializationSupport.packAttribute(p_Output, "LocationId", m_LocationId);

            p_Output.endTag("", "Read");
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

    /**
     * Get/Set methods
     */
    public boolean isNullLocationId()
    {
        return (m_LocationId == null);
    }
    
    /**
     * Throws ElementIsNull naming the field when it is unset; call isNullLocationId first to avoid
     * it.
     */
    public String getLocationId() throws XlException
    {
        if (m_LocationId == null)
        {
            throw new XlException(XlGenericExceptions.ElementIsNull, "LocationId");
        }

        return m_LocationId;
    }

    public void setLocationId(String p_Value)
    {
        m_LocationId = p_Value;
    }

    public void resetLocationId()
    {
        m_LocationId = null;
    }

}
