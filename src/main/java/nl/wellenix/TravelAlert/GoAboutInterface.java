/*
 * Creates the three GoAbout request types. The constructor hands the connection, a service path
 * and a service name to XlInterface. Each create method returns a fresh request bound to the
 * connection from getConnection().
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class GoAboutInterface extends XlInterface
{
  // Constructors
  public GoAboutInterface(TravelAlertConnection p_Connection)
  {
    super(p_Connection, "\\ProcessingArea\\AppFx\\GoAboutServiceMgr", "AppFx.External.GoAbout.GoAbout");
  }
  
  // Other methods
  public GoAbout_GeoresolveRequest createGeoresolveRequest()
  {
    // Each call builds a new, empty request; fields must be set on it before calling send().
    return new GoAbout_GeoresolveRequest(getConnection());
  }
  
  public GoAbout_InitializeRequest createInitializeRequest()
  {
    return new GoAbout_InitializeRequest(getConnection());
  }
  
  public GoAbout_ObtainPossibleTripsRequest createObtainPossibleTripsRequest()
  {
    return new GoAbout_ObtainPossibleTripsRequest(getConnection());
  }
  
  // Variables
  private TravelAlertConnection m_Connection;

}
