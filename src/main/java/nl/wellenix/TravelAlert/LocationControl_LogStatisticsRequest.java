/*
 * Builds the LogStatistics service message: an application code, a device code and device info,
 * plus a three-level tree of counts in which days hold map tiles and tiles hold per-state counts.
 * Callers create the inner objects from a request instance, set their values, and add them to the
 * lists returned by getDays, getTiles and getStates. send posts the request, and pack walks the
 * tree depth first. Every scalar is kept as text, with a getter that parses it and throws
 * ElementIsNull when it is unset.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.IXlMessageRequest;
import nl.wellenix.XlSupport.Messaging.XlConnection;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;
import nl.wellenix.XlSupport.Messaging.XlRequest;

import org.xmlpull.v1.XmlSerializer;

// Log statistics for processing
//===========================================================================================================
public class LocationControl_LogStatisticsRequest implements IXlMessageRequest, Serializable
{
    /**
     * Null means not set. m_Days is never reassigned, only cleared by reset, and getDays exposes
     * it for filling.
     */
    private String m_ApplicationCode = null;
    private ArrayList<StatisticForDay> m_Days = new ArrayList<>();
    private String m_DeviceCode = null;
    private String m_DeviceInfo = null;

    // StatisticForState
    //=======================================================================================================
    public class StatisticForState implements Serializable
    {
        /**
         * An inner class, created through a request instance as request.new StatisticForState();
         * it holds one state code and its count as text.
         */
        private String m_LocationState = null;
        private String m_StatisticCount = null;

        public void reset()
        {
            m_LocationState = null;
            m_StatisticCount = null;
        }

        /**
         * Passes LocationState and StatisticCount to packAttribute inside an element named by the
         * caller. Any failure is rethrown as PackingFailed.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);

                XlSerializationSupport.packAttribute(p_Output, "LocationState", m_LocationState);
                XlSerializationSupport.packAttribute(p_Output, "StatisticCount", m_StatisticCount);

                p_Output.endTag("", p_Name);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }

        //***** LocationState
        public boolean isNullLocationState() { return m_LocationState == null; }
        /**
         * The state is stored as the text of its numeric value and mapped back through
         * LocationState.fromString.
         */
        public LocationState getLocationState() throws XlException
        {
            if(m_LocationState == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationState");

            return LocationState.fromString(m_LocationState);
        }
        public void setLocationState(LocationState p_Value){ m_LocationState = p_Value.getValue().toString(); }
        public void resetLocationState(){ m_LocationState = null; }


        //***** StatisticCount
        public boolean isNullStatisticCount() { return m_StatisticCount == null; }
        /**
         * Parses with the Long(String) constructor, so 42 stored as "42" returns 42. Non-numeric
         * text would throw NumberFormatException, which is not wrapped.
         */
        public Long getStatisticCount() throws XlException
        {
            if(m_StatisticCount == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "StatisticCount");

            return new Long(m_StatisticCount);
        }
        /**
         * toString on a null Long throws NullPointerException; use resetStatisticCount to clear
         * the field.
         */
        public void setStatisticCount(Long p_Value){ m_StatisticCount = p_Value.toString(); }
        public void resetStatisticCount(){ m_StatisticCount = null; }
    }
    //=======================================================================================================

    // StatisticForTile
    //=======================================================================================================
    public class StatisticForTile implements Serializable
    {
        /**
         * The counts per state for one tile; reset clears it in place, and getStates returns this
         * same list.
         */
        private ArrayList<StatisticForState> m_States = new ArrayList<>();
        private String m_TileXPos = null;
        private String m_TileYPos = null;

        public void reset()
        {
            m_States.clear();
            m_TileXPos = null;
            m_TileYPos = null;
        }

        /**
         * Writes the caller-named element, then a States wrapper only when at least one count
         * exists, with each count also named States, then TileXPos and TileYPos through
         * packAttribute. A tile with two counts gives Tiles > States > States, States.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);

                if(m_States.size() > 0)
                {
                    p_Output.startTag("", "States");

                    for(StatisticForState l_Item : m_States)
                        l_Item.pack(p_Output, "States");

                    p_Output.endTag("", "States");
                }

                XlSerializationSupport.packAttribute(p_Output, "TileXPos", m_TileXPos);
                XlSerializationSupport.packAttribute(p_Output, "TileYPos", m_TileYPos);

                p_Output.endTag("", p_Name);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }

        //***** States
        public ArrayList<StatisticForState> getStates(){ return m_States; }


        //***** TileXPos
        public boolean isNullTileXPos() { return m_TileXPos == null; }
        /**
         * Coordinates are whole numbers stored as text, so 12 and -3 round trip as "12" and "-3".
         */
        public Long getTileXPos() throws XlException
        {
            if(m_TileXPos == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TileXPos");

            return new Long(m_TileXPos);
        }
        /**
         * A null argument throws NullPointerException, as in the other setters.
         */
        public void setTileXPos(Long p_Value){ m_TileXPos = p_Value.toString(); }
        public void resetTileXPos(){ m_TileXPos = null; }


        //***** TileYPos
        public boolean isNullTileYPos() { return m_TileYPos == null; }
        public Long getTileYPos() throws XlException
        {
            if(m_TileYPos == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "TileYPos");

            return new Long(m_TileYPos);
        }
        public void setTileYPos(Long p_Value){ m_TileYPos = p_Value.toString(); }
        public void resetTileYPos(){ m_TileYPos = null; }
    }
    //=======================================================================================================

    // StatisticForDay
    //=======================================================================================================
    public class StatisticForDay implements Serializable
    {
        /**
         * The tiles counted on this day, cleared in place by reset.
         */
        private ArrayList<StatisticForTile> m_Tiles = new ArrayList<>();
        private String m_WeekDay = null;

        public void reset()
        {
            m_Tiles.clear();
            m_WeekDay = null;
        }

        /**
         * Same shape as a tile, one level up: a Tiles wrapper only when the list is non-empty,
         * each tile written as an element named Tiles, then WeekDay through packAttribute.
         */
        public void pack(XmlSerializer p_Output, String p_Name) throws XlException
        {
            try
            {
                p_Output.startTag("", p_Name);

                if(m_Tiles.size() > 0)
                {
                    p_Output.startTag("", "Tiles");

                    for(StatisticForTile l_Item : m_Tiles)
                        l_Item.pack(p_Output, "Tiles");

                    p_Output.endTag("", "Tiles");
                }

                XlSerializationSupport.packAttribute(p_Output, "WeekDay", m_WeekDay);

                p_Output.endTag("", p_Name);
            }
            catch(Exception p_Exception)
            {
                throw new XlException(p_Exception, XlMessagingExceptions.PackingFailed);
            }
        }

        //***** Tiles
        public ArrayList<StatisticForTile> getTiles(){ return m_Tiles; }


        //***** WeekDay
        public boolean isNullWeekDay() { return m_WeekDay == null; }
        /**
         * Stored as the text of the numeric value of a WeekDay and read back through
         * WeekDay.fromString.
         */
        public WeekDay getWeekDay() throws XlException
        {
            if(m_WeekDay == null)
                throw new XlException(XlGenericExceptions.ElementIsNull, "WeekDay");

            return WeekDay.fromString(m_WeekDay);
        }
        public void setWeekDay(WeekDay p_Value){ m_WeekDay = p_Value.getValue().toString(); }
        public void resetWeekDay(){ m_WeekDay = null; }
    }
    //=======================================================================================================


    private transient XlConnection m_Connection = null;

    // Constructor
    //=======================================================================================================
    public LocationControl_LogStatisticsRequest(XlConnection p_Connection)
    {
        // May be null; send() then throws NoConnectionAvailable.
        m_Connection = p_Connection;
    }
    //=======================================================================================================

    // IXlMessageRequest
    //=======================================================================================================
    public LocationControl_LogStatisticsReply send() throws XlException
    {
        // The transient connection is null after Java deserialization, so this check fires unless
        // send(XlConnection) supplies a connection.
        if (m_Connection == null)
            throw new XlException(XlMessagingExceptions.NoConnectionAvailable);

        // Posts to the same service path as the Log request, but to the LogStatistics operation.
        // The result goes into a LogStatisticsReply, whose constructor unpacks it at once.
        XlRequest l_Request = m_Connection.createRequest();
        return new LocationControl_LogStatisticsReply(l_Request.postServiceRequest(this, "/AppFx/LocationControlMgr/AppFx.Logging.Generic.LocationControl", "LogStatistics"));
    }

    public LocationControl_LogStatisticsReply send(XlConnection p_Connection) throws XlException
    {
        // Replaces the stored connection, so later calls to send() without an argument reuse it.
        m_Connection = p_Connection;
        return send();
    }

    /**
     * Empties the day list in place; the days removed from it are no longer part of this request.
     */
    public void reset()
    {
        m_ApplicationCode = null;
        m_Days.clear();
        m_DeviceCode = null;
        m_DeviceInfo = null;
    }

    /**
     * Writes ApplicationCode, then a Days wrapper when the list is non-empty with each day named
     * Days, then DeviceCode and DeviceInfo. One day holding one tile with one count nests as
     * LogStatistics > Days > Days > Tiles > Tiles > States > States.
     */
    public void pack(XmlSerializer p_Output) throws XlException
    {
        try
        {
            p_Output.startTag("", "LogStatistics");

            XlSerializationSupport.packAttribute(p_Output, "ApplicationCode", m_ApplicationCode);

            if(m_Days.size() > 0)
            {
                p_Output.startTag("", "Days");

                for(StatisticForDay l_Item : m_Days)
                    l_Item.pack(p_Output, "Days");

                p_Output.endTag("", "Days");
            }

            XlSerializationSupport.packAttribute(p_Output, "DeviceCode", m_DeviceCode);
            XlSerializationSupport.packAttribute(p_Output, "DeviceInfo", m_DeviceInfo);

            p_Output.endTag("", "LogStatistics");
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
     * Throws ElementIsNull rather than returning null; the device code and device info getters
     * below follow the same rule.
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

    // Days
    //=======================================================================================================
    public ArrayList<StatisticForDay> getDays(){ return m_Days; }
    //=======================================================================================================

    // DeviceCode
    //=======================================================================================================
    public boolean isNullDeviceCode() { return m_DeviceCode == null; }
    public String getDeviceCode() throws XlException
    {
        if(m_DeviceCode == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceCode");

        return m_DeviceCode;
    }
    public void setDeviceCode(String p_Value){ m_DeviceCode = p_Value; }
    public void resetDeviceCode(){ m_DeviceCode = null; }
    //=======================================================================================================

    // DeviceInfo
    //=======================================================================================================
    public boolean isNullDeviceInfo() { return m_DeviceInfo == null; }
    public String getDeviceInfo() throws XlException
    {
        if(m_DeviceInfo == null)
            throw new XlException(XlGenericExceptions.ElementIsNull, "DeviceInfo");

        return m_DeviceInfo;
    }
    public void setDeviceInfo(String p_Value){ m_DeviceInfo = p_Value; }
    public void resetDeviceInfo(){ m_DeviceInfo = null; }
    //=======================================================================================================
}
