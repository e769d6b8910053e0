/*
 * Binds an XlInterface to the event control service path and name, and creates query and read
 * event requests built on the connection that getConnection returns.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class EventControlInterface
  extends XlInterface
{
  public EventControlInterface(TravelAlertConnection p_Connection)
  {
    // The backslashes are escaped, so the path passed at run time is
    // \ProcessingArea\ErpFx\EventControlMgr.
    super(p_Connection, "\\ProcessingArea\\ErpFx\\EventControlMgr", "ErpFx.Event.Generic.EventControl");
  }

  public EventControl_QueryEventsRequest createQueryEventsRequest()
  { return new EventControl_QueryEventsRequest(getConnection()); }

  public EventControl_ReadEventRequest createReadEventRequest()
  { return new EventControl_ReadEventRequest(getConnection()); }

  private TravelAlertConnection m_Connection;
} // EventControlInterface
