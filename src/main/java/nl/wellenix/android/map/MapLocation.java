package nl.wellenix.android.map;

import java.util.Date;

import nl.wellenix.TravelAlert.LocationMode;
import nl.wellenix.TravelAlert.LocationState;

/**
 * Class to hold location information for XL-Map package.
 */
public final class MapLocation
{   
    /**
     * Private data objects.
     */
    private XlGeoCoordinateM m_Coordinate;
    private double m_Accuracy;
    private double m_BatteryLevel;
    private LocationMode m_Mode;
    private LocationState m_State;
    /**
     * Creation time of this object in milliseconds since the epoch, taken in the constructor, not
     * the time the coordinate was measured.
     */
    private long m_Timestamp;
    
    /**
     * Constructor.
     * Protected constructor to prevent external class creations.
     * 
     * @param p_Coordinate Coordinate
     * @param p_Accuracy Accuracy
     * @param p_BatteryLevel Battery Level
     * @param p_Mode LocationMode
     * @param p_State LocationState
     */
    protected MapLocation(XlGeoCoordinateM p_Coordinate, double p_Accuracy, double p_BatteryLevel, LocationMode p_Mode, LocationState p_State)
    {
        // Save parameters.
        m_Coordinate = p_Coordinate;
        // Accuracy and battery level are stored as given, with no range check.
        m_Accuracy = p_Accuracy;
        m_BatteryLevel = p_BatteryLevel;
        m_Mode = p_Mode;
        m_State = p_State;
        
        // Create timestamp.
        m_Timestamp = new Date().getTime();
    }

    /**
     * Returns the coordinate related to this map location.
     * 
     * @return XlGeoCoordinateM
     */
    protected XlGeoCoordinateM getCoordinate()
    {
        // Returns the instance passed to the constructor; nothing is copied here.
        return m_Coordinate;
    }
    
    /**
     * Returns the accuracy of this map location.
     * 
     * @return Accuracy
     */
    protected double getAccuracy()
    {
        return m_Accuracy;
    }
    
    /**
     * Returns the battery level of the device to which this map location belongs.
     * 
     * @return Battery Level
     */
    protected double getBatteryLevel()
    {
        return m_BatteryLevel;
    }
    
    /**
     * Returns the mode of this map location.
     * 
     * @return LocationMode
     */
    protected LocationMode getMode()
    {
        return m_Mode;
    }
     
    /**
     * Returns the state of this map location.
     * 
     * @return LocationState
     */
    protected LocationState getState()
    {
        return m_State;
    }
     
    /**
     * Returns the creation timestamp of this object.
     * 
     * @return Creation Timestamp
     */
    protected long getTimestamp()
    {
        return m_Timestamp;
    }
}
