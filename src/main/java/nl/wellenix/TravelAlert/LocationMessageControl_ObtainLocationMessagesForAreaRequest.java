/*
 * Builds and sends the ObtainLocationMessagesForArea service request, which carries an application
 * code, a device code and a bounding box of four coordinates. Callers fill the fields through
 * setters and through the Area returned by getArea, then call send. Send needs a connection, given
 * either to the constructor or to send(XlConnection). The request is posted with its service path
 * and operation name, and the result is wrapped in a reply object. Every field is a nullable
 * string, where null means unset; getters throw ElementIsNull for an unset field, and reset clears
 * all fields but keeps the connection.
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

/***********************************************************************************************************/
/* ObtainLocationMessagesForAreaRequest                                                                    */
/***********************************************************************************************************/
public class LocationMessageControl_ObtainLocationMessagesForAreaRequest implements IXlMessageRequest, Serializable // <ObtainLocationMessagesForAreaRequest>
{
    /**
     * Area is an inner, non-static class, so each instance belongs to an enclosing request; the
     * request creates exactly one and getArea hands out that same instance for callers to fill.
     */
    public class Area implements Serializable // <Area>
    {
        /**
         * Called from the enclosing request's reset, which clears the box in place instead of
         * replacing the Area object.
         */
        public void reset() // Resets the element's attributes to their empty values
        {
            m_MaximumLatitude = null;
            m_MaximumLongitude = null;
            m_MinimumLatitude = null;
            m_MinimumLongitude = null;
        }
        
        /**
         * Writes one element named p_Name whose attributes are maximum latitude, maximum
         * longitude, minimum latitude and minimum longitude, in that order. Any exception raised
         * while writing is rethrown as PackingFailed.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);
                {
                    XlSerializationSupport.packAttribute(p_Output, "MaximumLatitude", m_MaximumLatitude);
                    XlSerializationSupport.packAttribute(p_Output, "MaximumLongitude", m_MaximumLongitude);
                    XlSerializationSupport.packAttribute(p_Output, "MinimumLatitude", m_MinimumLatitude);
                    XlSerializationSupport.packAttribute(p_Output, "MinimumLongitude", m_MinimumLongitude);
                }
                p_Output.endTag("", p_Name);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }
        
        public boolean isNullMaximumLatitude() // <MaximumLatitude Null>
        {
            return (m_MaximumLatitude == null);
        }
        
        public Double getMaximumLatitude() throws XlException // Returns the element's value
        {
            // An unset coordinate throws instead of returning null, so callers with optional
            // bounds should test isNullMaximumLatitude first.
            if (m_MaximumLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "MaximumLatitude");
            // Parses the stored text back into a Double; since setMaximumLatitude stored
            // Double.toString output, a value such as 52.37 comes back as 52.37.
            return new Double(m_MaximumLatitude);
        }
        
        public void setMaximumLatitude(Double p_Value) // <MaximumLatitude Set>
        {
            // Stores the text form, so a null argument throws NullPointerException here;
            // resetMaximumLatitude is the way to clear the value.
            m_MaximumLatitude = p_Value.toString();
        }
        
        public void resetMaximumLatitude() // Sets the value of the element to NULL;
        {
            m_MaximumLatitude = null;
        }
        
        public boolean isNullMaximumLongitude() // <MaximumLongitude Null>
        {
            return (m_MaximumLongitude == null);
        }
        
        public Double getMaximumLongitude() throws XlException // Returns the element's value
        {
            if (m_MaximumLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "MaximumLongitude");
            return new Double(m_MaximumLongitude);
        }
        
        public void setMaximumLongitude(Double p_Value) // <MaximumLongitude Set>
        {
            // Same text conversion as the other setters, so a null argument also fails here; clear
            // with resetMaximumLongitude.
            m_MaximumLongitude = p_Value.toString();
        }
        
        public void resetMaximumLongitude() // Sets the value of the element to NULL;
        {
            m_MaximumLongitude = null;
        }
        
        public boolean isNullMinimumLatitude() // <MinimumLatitude Null>
        {
            return (m_MinimumLatitude == null);
        }
        
        public Double getMinimumLatitude() throws XlException // Returns the element's value
        {
            if (m_MinimumLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "MinimumLatitude");
            return new Double(m_MinimumLatitude);
        }
        
        public void setMinimumLatitude(Double p_Value) // <MinimumLatitude Set>
        {
            m_MinimumLatitude = p_Value.toString();
        }
        
        public void resetMinimumLatitude() // Sets the value of the element to NULL;
        {
            m_MinimumLatitude = null;
        }
        
        public boolean isNullMinimumLongitude() // <MinimumLongitude Null>
        {
            return (m_MinimumLongitude == null);
        }
        
        public Double getMinimumLongitude() throws XlException // Returns the element's value
        {
            if (m_MinimumLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "MinimumLongitude");
            return new Double(m_MinimumLongitude);
        }
        
        public void setMinimumLongitude(Double p_Value) // <MinimumLongitude Set>
        {
            m_MinimumLongitude = p_Value.toString();
        }
        
        public void resetMinimumLongitude() // Sets the value of the element to NULL;
        {
            m_MinimumLongitude = null;
        }
        
        /**
         * The coordinates are kept as text, which is the form handed to packAttribute; null means
         * the bound is unset.
         */
        private String m_MaximumLatitude = null;
        private String m_MaximumLongitude = null;
        private String m_MinimumLatitude = null;
        private String m_MinimumLongitude = null;
    }
    
    /**
     * The connection may be null here; the missing connection is only reported when send() is
     * called.
     */
    public LocationMessageControl_ObtainLocationMessagesForAreaRequest(XlConnection p_Connection) // Initializes a new request on the given connection
    {
        m_Connection = p_Connection;
    }
    
    public LocationMessageControl_ObtainLocationMessagesForAreaReply send() throws XlException // Sends a message and returns the reply
    {
        // Fails before any request object is created if neither the constructor nor
        // send(XlConnection) supplied a connection.
        if (m_Connection == null)
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // A fresh XlRequest is created on each call to send.
        XlRequest l_Request = m_Connection.createRequest();
        // Passes this object together with the service path and the operation name
        // ObtainLocationMessagesForArea, and wraps whatever postServiceRequest returns in the
        // matching reply type.
        return new LocationMessageControl_ObtainLocationMessagesForAreaReply(l_Request.postServiceRequest(this, "/ErpFx/LocationMessageControlMgr/ErpFx.Location.Generic.LocationMessageControl", "ObtainLocationMessagesForArea"));
    }
    
    public LocationMessageControl_ObtainLocationMessagesForAreaReply send(XlConnection p_Connection) throws XlException // Sends a message and returns the reply
    {
        // Replaces the stored connection, so later calls to send() with no argument also use this
        // one.
        m_Connection = p_Connection;
        
        return send();
    }
    
    /**
     * Resets the existing Area in place, so an Area reference taken earlier from getArea is still
     * the one that gets packed. The connection is left unchanged.
     */
    public void reset() // Resets the element's attributes to their empty values
    {
        m_ApplicationCode = null;
        m_Area.reset();
        m_DeviceCode = null;
    }
    
    @Override
    public void pack(XmlSerializer p_Output) throws XlException // Packs the element to the request
    {
        try
        {
            // Inside the ObtainLocationMessagesForArea element it writes ApplicationCode, then the
            // nested Area element, then DeviceCode, in that order.
            p_Output.startTag("", "ObtainLocationMessagesForArea");
            {
                XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
                m_Area.pack(p_Output, "Area");
                XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            }
            p_Output.endTag("", "ObtainLocationMessagesForArea");
        }
        catch(Exception p_Exception)
        {
            // Serializer failures surface to the caller only as PackingFailed.
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }
    
    public boolean isNullApplicationCode() // <ApplicationCode Null>
    {
        return (m_ApplicationCode == null);
    }
    
    public String getApplicationCode() throws XlException // Returns the element's value
    {
        // Same rule as the coordinate getters: an unset value throws rather than returning null.
        if (m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");
        return m_ApplicationCode;
    }
    
    public void setApplicationCode(String p_Value) // <ApplicationCode Set>
    {
        m_ApplicationCode = p_Value;
    }
    
    public void resetApplicationCode() // Sets the value of the element to NULL;
    {
        m_ApplicationCode = null;
    }
    
    /**
     * The result is never null. It is the live Area object, so changes made through it appear in
     * the next pack.
     */
    public Area getArea() // Returns the element's value
    {
        return m_Area;
    }
    
    public boolean isNullDeviceCode() // <DeviceCode Null>
    {
        return (m_DeviceCode == null);
    }
    
    public String getDeviceCode() throws XlException // Returns the element's value
    {
        // An unset DeviceCode throws, so test isNullDeviceCode first when the value is optional.
        if (m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");
        return m_DeviceCode;
    }
    
    public void setDeviceCode(String p_Value) // <DeviceCode Set>
    {
        m_DeviceCode = p_Value;
    }
    
    public void resetDeviceCode() // Sets the value of the element to NULL;
    {
        m_DeviceCode = null;
    }
    
    private String m_ApplicationCode = null;
    /**
     * Created with the request and never replaced; reset clears it in place.
     */
    private Area m_Area = new Area();
    private String m_DeviceCode = null;

    /**
     * Because this field is transient, it is not written when the request is serialized, so a
     * deserialized request has a null connection and must be sent with send(XlConnection).
     */
    private transient XlConnection m_Connection;
}
