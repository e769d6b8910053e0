package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

/**
 * Factory for PoiControl request objects. Each create method returns a new request bound to
 * getConnection().
 */
public class PoiControlInterface extends XlInterface
{
	private TravelAlertConnection m_Connection;

	/**
	 * Construct the interface handler.
	 * @param p_Connection: connection over which this interface will be used.
	 */
	public PoiControlInterface(TravelAlertConnection p_Connection)
	{
		// The Java escapes produce single backslashes in the path. This path and the class name
		// are passed to XlInterface for this interface.
		super(p_Connection,"\\ProcessingArea\\AppFx\\PoiControlMgr","AppFx.Geographic.Generic.PoiControl");
	}

	/**
	 * Create an ObtainPoiStateRequest object.
	 *
	 * @returns:The request object.
	 */
	public PoiControl_ObtainPoiStateRequest createObtainPoiStateRequest()
	{
		// Create the request object.
		return new PoiControl_ObtainPoiStateRequest(getConnection());
	}

	/**
	 * Create an QueryPoiTypesRequest object.
	 *
	 * @returns:The request object.
	 */
	public PoiControl_QueryPoiTypesRequest createQueryPoiTypesRequest()
	{
		// Create the request object.
		return new PoiControl_QueryPoiTypesRequest(getConnection());
	}

	/**
	 * Create an QueryPoisForPositionRequest object.
	 *
	 * @returns:The request object.
	 */
	public PoiControl_QueryPoisForPositionRequest createQueryPoisForPositionRequest()
	{
		// Create the request object.
		return new PoiControl_QueryPoisForPositionRequest(getConnection());
	}

}
