/*
 * Entry point for the message control service. It binds a TravelAlertConnection to the service
 * path and name given to XlInterface, and each factory method passes that connection, obtained
 * through getConnection, to a new request object.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class MessageControlInterface extends XlInterface
{
  private TravelAlertConnection m_Connection;

  public MessageControlInterface(TravelAlertConnection p_Connection)
  {
    super(p_Connection,"\\ProcessingArea\\AppFx\\MessageControlMgr", "AppFx.Application.Generic.MessageControl");
  }

  public MessageControl_DeleteMessageRequest createDeleteMessageRequest()
  {
    return new MessageControl_DeleteMessageRequest(getConnection());
  }
  
  public MessageControl_QueryMessagesRequest createQueryMessagesRequest()
  {
    return new MessageControl_QueryMessagesRequest(getConnection());
  }

}
