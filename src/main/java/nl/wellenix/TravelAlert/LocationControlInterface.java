/*
 * Binds the location-control service to a connection and hands out request objects for it.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class LocationControlInterface extends XlInterface
{
    public LocationControlInterface(TravelAlertConnection p_Connection)
    {
        // The base class receives the connection together with the service's path and interface
        // name.
        super(p_Connection, "\\ProcessingArea\\AppFx\\LocationControlMgr", "AppFx.Logging.Generic.LocationControl");
    }

    public LocationControl_GetStatisticsConfigRequest createGetStatisticsConfigRequest()
    {
        // Each factory passes the base class's connection to the new request, so send() can be
        // called on it without supplying a connection.
        return new LocationControl_GetStatisticsConfigRequest(getConnection());
    }
	
    public LocationControl_LogRequest createLogRequest()
    {
        return new LocationControl_LogRequest(getConnection());
    }
	
    public LocationControl_LogStatisticsRequest createLogStatisticsRequest()
    {
        return new LocationControl_LogStatisticsRequest(getConnection());
    }

    private TravelAlertConnection m_Connection;
}
