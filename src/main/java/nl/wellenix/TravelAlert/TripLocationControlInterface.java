/*
 * Serves as the entry point for the TripLocationControl service. The constructor passes the
 * connection, the service path and the interface name to XlInterface. Each create method returns a
 * new request bound to the inherited getConnection().
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class TripLocationControlInterface extends XlInterface
	{
	private TravelAlertConnection m_Connection;

	public TripLocationControlInterface(TravelAlertConnection p_Connection)
		{
		// Each doubled backslash in the literal is a Java escape for one backslash in the path.
		super(p_Connection,"\\ProcessingArea\\NavFx\\LocationControlMgr","NavFx.Trip.Generic.TripLocationControl");
		}

	/**
	 * Every call builds a separate request, so field values are never shared between operations.
	 */
	public TripLocationControl_AddRequest createAddRequest()
		{
		return new TripLocationControl_AddRequest(getConnection());
		}

	public TripLocationControl_DeleteRequest createDeleteRequest()
		{
		return new TripLocationControl_DeleteRequest(getConnection());
		}

	public TripLocationControl_ModifyRequest createModifyRequest()
		{
		return new TripLocationControl_ModifyRequest(getConnection());
		}

	public TripLocationControl_QueryLocationsRequest createQueryLocationsRequest()
		{
		return new TripLocationControl_QueryLocationsRequest(getConnection());
		}

	public TripLocationControl_ReadRequest createReadRequest()
		{
		return new TripLocationControl_ReadRequest(getConnection());
		}

	}
