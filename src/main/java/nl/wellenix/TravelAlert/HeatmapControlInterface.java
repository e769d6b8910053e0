package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

/**
 * Interface to the server process which runs the transactions offered by the specified server class.
 */

public class HeatmapControlInterface extends XlInterface
{
  private TravelAlertConnection m_Connection;

  /**
   * Constructor
   *
   * @param p_Connection The connection to be used to send the requests to
   */
  public HeatmapControlInterface(TravelAlertConnection p_Connection)
  {
    // The doubled backslashes are Java escapes, so the process path is
    // \ProcessingArea\AppFx\HeatmapControlMgr. The second argument names the server class.
    super(p_Connection, "\\ProcessingArea\\AppFx\\HeatmapControlMgr", "AppFx.Geographic.Generic.HeatmapControl");
  }
  
  /**
   * Creates a new QueryHeatmaps request for this interface.
   *
   * @return The new QueryHeatmaps request object
   */
  public HeatmapControl_QueryHeatmapsRequest createQueryHeatmapsRequest()
  {
    // Each call returns a new, empty request bound to this interface's connection.
    return new HeatmapControl_QueryHeatmapsRequest(getConnection());
  }
  
  /**
   * Creates a new QueryTiles request for this interface.
   *
   * @return The new QueryTiles request object
   */
  public HeatmapControl_QueryTilesRequest createQueryTilesRequest()
  {
    // A fresh object per call keeps parameters from leaking between requests.
    return new HeatmapControl_QueryTilesRequest(getConnection());
  }
  
}
