/*
 * Binds the schedule-control service path and name to a connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class ScheduleControlInterface extends XlInterface 
{
  private TravelAlertConnection m_Connection;
  
   public ScheduleControlInterface(TravelAlertConnection p_Connection)
   {
       super(p_Connection, "\\ProcessingArea\\ErpFx\\ScheduleControlMgr", "ErpFx.Plan.Generic.ScheduleControl");
   }
   
   /**
    * Builds the request on the connection the base class holds, so requests are created through
    * the base class's getConnection().
    */
   public ScheduleControl_QueryTimeslotsRequest createQueryTimeslotsRequest()
   {
     return( new ScheduleControl_QueryTimeslotsRequest(getConnection()) );
   }
}
