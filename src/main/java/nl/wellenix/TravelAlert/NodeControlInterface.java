/*
 * Binds an XlInterface to the node control manager service path and interface name, and serves as
 * a factory for get-user-node, get-user-node-type and set-user-node requests. Each request is
 * built on the connection returned by the inherited getConnection().
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class NodeControlInterface extends XlInterface
{
   private TravelAlertConnection m_Connection;

   public NodeControlInterface(TravelAlertConnection p_Connection)
   {
      super(p_Connection, "\\ProcessingArea\\AppFx\\NodeControlMgr","AppFx.Node.Generic.NodeControl");
   }

   public NodeControl_GetUserNodeRequest createGetUserNodeRequest()
   {
      return (new NodeControl_GetUserNodeRequest(getConnection()));
   }
   public NodeControl_GetUserNodeTypeRequest createGetUserNodeTypeRequest()
   {
      return (new NodeControl_GetUserNodeTypeRequest(getConnection()));
   }
   public NodeControl_SetUserNodeRequest createSetUserNodeRequest()
   {
      return (new NodeControl_SetUserNodeRequest(getConnection()));
   }

}
