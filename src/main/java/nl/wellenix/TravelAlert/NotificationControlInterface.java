/*
 * Binds an XlInterface to the notification-control processing path and service name, and makes
 * ObtainNotificationUpdates requests that use the interface's connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class NotificationControlInterface extends XlInterface {
  // Variables.
  private TravelAlertConnection m_Connection;
  
  public NotificationControlInterface(TravelAlertConnection p_Connection) {
    super(p_Connection,"\\ProcessingArea\\AppFx\\GeoNotificationControlMgr","AppFx.Geographic.Generic.NotificationControl");
  }
  
  public NotificationControl_ObtainNotificationUpdatesRequest 
    createObtainNotificationUpdatesRequest() {
    
    // Passes on the connection held by the base interface, so the request can be sent without a
    // separate connection.
    return new NotificationControl_ObtainNotificationUpdatesRequest(getConnection());
  }
}
