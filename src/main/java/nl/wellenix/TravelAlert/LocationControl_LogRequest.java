/*
 * Builds the Log service message from an application code, a device code and a list of location
 * fixes, and posts it through an XlConnection. Callers create Location objects from a request
 * instance, fill them through the typed setters, add them to the list returned by getLocations,
 * and call send. send hands this object to postServiceRequest, and pack writes the XML tree. Every
 * value, numeric or enum, is held as text, so getters parse on read; each field has an isNull
 * test, a getter that throws on null, a setter and a reset.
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

// Log messages for processing
//===========================================================================================================
public class LocationControl_LogRequest implements IXlMessageRequest,Serializable
{
    /**
     * Both codes are stored exactly as given, and null means not set.
     */
    private String m_ApplicationCode = null;
    private String m_DeviceCode = null;
    /**
     * Created once and never reassigned, so reset clears it in place. getLocations returns this
     * same list, and adding to that list is the only shown way to attach fixes.
     */
    private ArrayList<Location> m_Locations = new ArrayList<>();

    // Location object representation
    //=======================================================================================================
    public class Location implements Serializable
    {
        /**
         * Location is an inner class, so it is created as request.new Location() and keeps a
         * reference to that request, which Java serialization also writes out. Each field holds
         * the text its setter produced, for example setLocationSpeed(12.5) stores "12.5", and null
         * marks the value as absent.
         */
        private String m_LocationAccuracy = null;
        private String m_LocationBatteryLevel = null;
        private String m_LocationBearing = null;
        private String m_LocationLatitude = null;
        private String m_LocationLongitude = null;
        private String m_LocationMode = null;
        private String m_LocationSpeed = null;
        private String m_LocationState = null;
        private String m_LocationTimestamp = null;

        /**
         * Sets all nine fields back to null so the same object can be refilled.
         */
        public void reset()
        {
            m_LocationAccuracy = null;
            m_LocationBatteryLevel = null;
            m_LocationBearing = null;
            m_LocationLatitude = null;
            m_LocationLongitude = null;
            m_LocationMode = null;
            m_LocationSpeed = null;
            m_LocationState = null;
            m_LocationTimestamp = null;
        }

        /**
         * Writes one element named by the caller and passes all nine fields to packAttribute in a
         * fixed order, null or not. Whether a null field becomes an attribute depends on that
         * helper. Any exception from the serializer or the helper is rethrown as an XlException
         * with PackingFailed.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);

                XlSerializationSupport.packAttribute(p_Output, "LocationAccuracy", m_LocationAccuracy);
                XlSerializationSupport.packAttribute(p_Output, "LocationBatteryLevel", m_LocationBatteryLevel);
                XlSerializationSupport.packAttribute(p_Output, "LocationBearing", m_LocationBearing);
                XlSerializationSupport.packAttribute(p_Output, "LocationLatitude", m_LocationLatitude);
                XlSerializationSupport.packAttribute(p_Output, "LocationLongitude", m_LocationLongitude);
                XlSerializationSupport.packAttribute(p_Output, "LocationMode", m_LocationMode);
                XlSerializationSupport.packAttribute(p_Output, "LocationSpeed", m_LocationSpeed);
                XlSerializationSupport.packAttribute(p_Output, "LocationState", m_LocationState);
                XlSerializationSupport.packAttribute(p_Output, "LocationTimestamp", m_LocationTimestamp);

                p_Output.endTag("", p_Name);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }

        //***** LocationAccuracy
        public boolean isNullLocationAccuracy() { return m_LocationAccuracy == null; }
        /**
         * Parses the stored text with the Double(String) constructor, so a value reads back as it
         * was set: 3.25 is stored as "3.25" and returns 3.25. Battery level, bearing, latitude,
         * longitude and speed follow the same pattern. Non-numeric text would raise
         * NumberFormatException, which is not wrapped here.
         */
        public Double getLocationAccuracy() throws XlException
        {
            if(m_LocationAccuracy == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationAccuracy");

            return new Double(m_LocationAccuracy);
        }
        /**
         * Calls toString on the argument, so a null Double throws NullPointerException. To clear
         * the field, use resetLocationAccuracy instead.
         */
        public void setLocationAccuracy(Double p_Value){ m_LocationAccuracy = p_Value.toString(); }
        public void resetLocationAccuracy(){ m_LocationAccuracy = null; }


        //***** LocationBatteryLevel
        public boolean isNullLocationBatteryLevel() { return m_LocationBatteryLevel == null; }
        public Double getLocationBatteryLevel() throws XlException
        {
            if(m_LocationBatteryLevel == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationBatteryLevel");

            return new Double(m_LocationBatteryLevel);
        }
        public void setLocationBatteryLevel(Double p_Value){ m_LocationBatteryLevel = p_Value.toString(); }
        public void resetLocationBatteryLevel(){ m_LocationBatteryLevel = null; }


        //***** LocationBearing
        public boolean isNullLocationBearing() { return m_LocationBearing == null; }
        public Double getLocationBearing() throws XlException
        {
            if(m_LocationBearing == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationBearing");

            return new Double(m_LocationBearing);
        }
        public void setLocationBearing(Double p_Value){ m_LocationBearing = p_Value.toString(); }
        public void resetLocationBearing(){ m_LocationBearing = null; }


        //***** LocationLatitude
        public boolean isNullLocationLatitude() { return m_LocationLatitude == null; }
        public Double getLocationLatitude() throws XlException
        {
            if(m_LocationLatitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");

            return new Double(m_LocationLatitude);
        }
        public void setLocationLatitude(Double p_Value){ m_LocationLatitude = p_Value.toString(); }
        public void resetLocationLatitude(){ m_LocationLatitude = null; }


        //***** LocationLongitude
        public boolean isNullLocationLongitude() { return m_LocationLongitude == null; }
        public Double getLocationLongitude() throws XlException
        {
            if(m_LocationLongitude == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");

            return new Double(m_LocationLongitude);
        }
        public void setLocationLongitude(Double p_Value){ m_LocationLongitude = p_Value.toString(); }
        public void resetLocationLongitude(){ m_LocationLongitude = null; }


        //***** LocationMode
        public boolean isNullLocationMode() { return m_LocationMode == null; }
        /**
         * The mode is stored as the text of its numeric value, so this getter depends on
         * LocationMode.fromString mapping that text back to a constant.
         */
        public LocationMode getLocationMode() throws XlException
        {
            if(m_LocationMode == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationMode");

            return LocationMode.fromString(m_LocationMode);
        }
        /**
         * Stores p_Value.getValue().toString(), so a null mode throws NullPointerException.
         */
        public void setLocationMode(LocationMode p_Value){ m_LocationMode = p_Value.getValue().toString(); }
        public void resetLocationMode(){ m_LocationMode = null; }


        //***** LocationSpeed
        public boolean isNullLocationSpeed() { return m_LocationSpeed == null; }
        public Double getLocationSpeed() throws XlException
        {
            if(m_LocationSpeed == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationSpeed");

            return new Double(m_LocationSpeed);
        }
        public void setLocationSpeed(Double p_Value){ m_LocationSpeed = p_Value.toString(); }
        public void resetLocationSpeed(){ m_LocationSpeed = null; }


        //***** LocationState
        public boolean isNullLocationState() { return m_LocationState == null; }
        public LocationState getLocationState() throws XlException
        {
            if(m_LocationState == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationState");

            // Same text round trip as the mode, through LocationState.fromString.
            return LocationState.fromString(m_LocationState);
        }
        public void setLocationState(LocationState p_Value){ m_LocationState = p_Value.getValue().toString(); }
        public void resetLocationState(){ m_LocationState = null; }


        //***** LocationTimestamp
        public boolean isNullLocationTimestamp() { return m_LocationTimestamp == null; }
        /**
         * Parses with the same pattern the setters use. DateFormat.parse(String) stops once the
         * pattern is matched, so the sequence suffix written by the two-argument setter is left
         * unread and does not reach the returned Date. A parse failure is reported as
         * InvalidDateTimeValue, carrying the raw text.
         */
        public Date getLocationTimestamp() throws XlException
        {
            if(m_LocationTimestamp == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationTimestamp");

            try
            {
                // The pattern is year/month/day, one space, then
                // hours:minutes:seconds:milliseconds on a 24-hour clock, in the JVM default time
                // zone.
                SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
                return l_Format.parse(m_LocationTimestamp);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_LocationTimestamp);
            }
        }

        public void setLocationTimestamp(Date p_Value)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            // Both writing and reading use the default zone, so text written under one zone and
            // read under another shifts the instant.
            m_LocationTimestamp = l_Format.format(p_Value);
        }

        public void setLocationTimestamp(Date p_Value, int p_SequenceNumber)
        {
            SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
            // Appends the sequence number after a colon, padded to at least three digits: 7 gives
            // ":007" and 1234 gives ":1234". Two fixes in the same millisecond can therefore still
            // carry different text.
            m_LocationTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
        }

        public void resetLocationTimestamp(){ m_LocationTimestamp = null; }
    }
    //=======================================================================================================


    private transient XlConnection m_Connection = null;

    // Constructor
    //=======================================================================================================
    public LocationControl_LogRequest(XlConnection p_Connection)
    {
        // May be null; send() then fails until a connection is supplied through
        // send(XlConnection).
        m_Connection = p_Connection;
    }
    //=======================================================================================================

    // IXlMessageRequest
    //=======================================================================================================
    public LocationControl_LogReply send() throws XlException
    {
        // The connection field is transient, so it is null again after Java deserialization, and
        // this check fires unless send(XlConnection) is used.
        if (m_Connection == null)
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // Each send creates a fresh XlRequest and posts this object to the Log operation at the
        // fixed service path. The reply is built from whatever postServiceRequest returns.
        XlRequest l_Request = m_Connection.createRequest();
        return new LocationControl_LogReply(l_Request.postServiceRequest(this, "/AppFx/LocationControlMgr/AppFx.Logging.Generic.LocationControl", "Log"));
    }

    public LocationControl_LogReply send(XlConnection p_Connection) throws XlException
    {
        // Replaces the stored connection, so later calls to send() without an argument reuse it.
        m_Connection = p_Connection;
        return send();
    }

    /**
     * The list is emptied in place, so a reference taken earlier from getLocations also sees it
     * empty.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_DeviceCode = null;
        m_Locations.clear();
    }

    /**
     * Writes a Log element with the two codes, then a Locations wrapper only when at least one fix
     * exists, holding one element per fix that is also named Locations. Two fixes give Log >
     * Locations > Locations, Locations; with no fixes the wrapper is omitted. Any exception is
     * rethrown as PackingFailed.
     */
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "Log");

            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);

            if(m_Locations.size() > 0)
            {
                p_Output.startTag("", "Locations");

                for(Location l_Item : m_Locations)
                    l_Item.pack(p_Output, "Locations");

                p_Output.endTag("", "Locations");
            }

            p_Output.endTag("", "Log");
        }
        catch (Exception p_Exception)
        {
            throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
        }
    }
    //=======================================================================================================

    // ApplicationCode
    //=======================================================================================================
    public boolean isNullApplicationCode() { return m_ApplicationCode == null; }
    /**
     * Throws ElementIsNull instead of returning null, so call isNullApplicationCode first when the
     * code may be unset.
     */
    public String getApplicationCode() throws XlException
    {
        if(m_ApplicationCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "ApplicationCode");

        return m_ApplicationCode;
    }
    public void setApplicationCode(String p_Value){ m_ApplicationCode = p_Value; }
    public void resetApplicationCode(){ m_ApplicationCode = null; }
    //=======================================================================================================

    // DeviceCode
    //=======================================================================================================
    public boolean isNullDeviceCode() { return m_DeviceCode == null; }
    /**
     * Same null rule as the application code.
     */
    public String getDeviceCode() throws XlException
    {
        if(m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

        return m_DeviceCode;
    }
    public void setDeviceCode(String p_Value){ m_DeviceCode = p_Value; }
    public void resetDeviceCode(){ m_DeviceCode = null; }
    //=======================================================================================================

    // Locations
    //=======================================================================================================
    public ArrayList<Location> getLocations(){ return m_Locations; }
    //=======================================================================================================
}
