/*
 * Binds a folder measurement control service interface to a TravelAlertConnection and creates
 * collate requests for it.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class FolderMeasurementControlInterface extends XlInterface {
	public FolderMeasurementControlInterface(final TravelAlertConnection p_Connection) {
		// Passes the base class a backslash-separated service path and the service name.
		super(p_Connection, "\\ProcessingArea\\ErpFx\\FolderMeasurementControlMgr", "ErpFx.Document.Generic.FolderMeasurementControl");
	}

	private TravelAlertConnection m_Connection;

	/**
	 * Builds a new request on each call from the connection that getConnection() returns.
	 */
	public FolderMeasurementControl_CollateRequest createCollateRequest() {
		return new FolderMeasurementControl_CollateRequest(getConnection());
	}
}
