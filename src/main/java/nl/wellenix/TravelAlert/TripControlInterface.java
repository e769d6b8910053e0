/*
 * Gives access to trip operations. The constructor hands XlInterface a fixed path string and a
 * fixed name string. Each create method returns a new request object for one operation (add, begin
 * trip, delete, deviate from route, end trip, modify, obtain status, obtain trip data, query
 * trips, read), built on the connection that getConnection() returns.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class TripControlInterface extends XlInterface {

	private TravelAlertConnection m_Connection;


	// Constructor
	public TripControlInterface(TravelAlertConnection p_Connection) {
		super(p_Connection, "\\ProcessingArea\\NavFx\\TripControlMgr", "NavFx.Trip.Generic.TripControl");
	}


	// --- Add
	public TripControl_AddRequest  createAddRequest() { return new TripControl_AddRequest(getConnection()); }

	// --- BeginTrip
	public TripControl_BeginTripRequest  createBeginTripRequest() { return new TripControl_BeginTripRequest(getConnection()); }

	// --- Delete
	public TripControl_DeleteRequest  createDeleteRequest() { return new TripControl_DeleteRequest(getConnection()); }

	// --- DeviateFromRoute
	public TripControl_DeviateFromRouteRequest  createDeviateFromRouteRequest() { return new TripControl_DeviateFromRouteRequest(getConnection()); }

	// --- EndTrip
	public TripControl_EndTripRequest  createEndTripRequest() { return new TripControl_EndTripRequest(getConnection()); }

	// --- Modify
	public TripControl_ModifyRequest  createModifyRequest() { return new TripControl_ModifyRequest(getConnection()); }

	// --- ObtainStatus
	public TripControl_ObtainStatusRequest  createObtainStatusRequest() { return new TripControl_ObtainStatusRequest(getConnection()); }

	// --- ObtainTripData
	public TripControl_ObtainTripDataRequest  createObtainTripDataRequest() { return new TripControl_ObtainTripDataRequest(getConnection()); }

	// --- QueryTrips
	public TripControl_QueryTripsRequest  createQueryTripsRequest() { return new TripControl_QueryTripsRequest(getConnection()); }

	// --- Read
	public TripControl_ReadRequest  createReadRequest() { return new TripControl_ReadRequest(getConnection()); }



}	// TripControlInterface
