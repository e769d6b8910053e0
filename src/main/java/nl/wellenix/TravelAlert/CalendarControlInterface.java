/*
 * Passes the connection, a service path and a service name to XlInterface, and createLogRequest
 * builds each log request on the connection that base class returns.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class CalendarControlInterface extends XlInterface
{
   private TravelAlertConnection m_Connection;

   public CalendarControlInterface(TravelAlertConnection p_Connection) 
   {  super(p_Connection,"\\ProcessingArea\\AppFx\\CalendarControlMgr","AppFx.Logging.Generic.CalendarControl");
   }

   public CalendarControl_LogRequest createLogRequest()
   {  return new CalendarControl_LogRequest(getConnection());
   }

}
