/*
 * Gives access to the traffic control service over a TravelAlert connection and creates requests
 * bound to the connection held by XlInterface.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class TrafficControlInterface extends XlInterface
{
	private TravelAlertConnection m_Connection;
	
	public TrafficControlInterface(TravelAlertConnection p_Connection)
	{
		// Passes the service path and name on to XlInterface.
		super(p_Connection, "\\ProcessingArea\\AppFx\\TrafficControlMgr", "AppFx.Geographic.Generic.TrafficControl");
	}

	public TrafficControl_QueryTrafficJamsForPositionRequest createQueryTrafficJamsForPositionRequest()
	{
		return new TrafficControl_QueryTrafficJamsForPositionRequest(getConnection());
	}
	
}
