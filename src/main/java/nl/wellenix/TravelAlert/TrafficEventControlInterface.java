/*
 * Wraps a connection for the traffic-event control service, passing that service's processing path
 * and name to XlInterface, and creates position-based event requests bound to the base class's
 * connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class TrafficEventControlInterface extends XlInterface
{

	private TravelAlertConnection m_Connection;

	public TrafficEventControlInterface(TravelAlertConnection p_Connection)
	{
		super(p_Connection, "\\ProcessingArea\\AppFx\\TrafficEventControlMgr", "AppFx.Geographic.Generic.TrafficEventControl");
	}

	public TrafficEventControl_GetTrafficEventsForPositionRequest createGetTrafficEventsForPositionRequest()
	{
		return new TrafficEventControl_GetTrafficEventsForPositionRequest(getConnection());
	}
}
