/*
 * Groups the LocationMessageControl operations behind one connection. The constructor passes the
 * connection, a fixed processing-area path and the service name to XlInterface. Each create method
 * returns a new request bound to getConnection(), which the caller then fills and sends.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

// LocationMessageControl
//===========================================================================================================
public class LocationMessageControlInterface extends XlInterface
{
    private TravelAlertConnection m_Connection;

    public LocationMessageControlInterface(TravelAlertConnection p_Connection)
    {
        super(p_Connection, "\\ProcessingArea\\ErpFx\\LocationMessageControlMgr", "ErpFx.Location.Generic.LocationMessageControl");
    }

    public LocationMessageControl_LoadLocationMapRequest createLoadLocationMapRequest()
    {
        // Each call builds a new request object, so separate calls do not share field values.
        return new LocationMessageControl_LoadLocationMapRequest(getConnection());
    }

    public LocationMessageControl_ObtainLocationMessagesForAreaRequest createObtainLocationMessagesForAreaRequest()
    {
        return new LocationMessageControl_ObtainLocationMessagesForAreaRequest(getConnection());
    }

    public LocationMessageControl_ObtainLocationMessagesForGeofenceRequest createObtainLocationMessagesForGeofenceRequest()
    {
        return new LocationMessageControl_ObtainLocationMessagesForGeofenceRequest(getConnection());
    }
}
