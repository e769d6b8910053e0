/*
 * Groups the geofence control service under one connection: the constructor registers the manager
 * path and the class name with the base class. Each create method returns a request bound to
 * getConnection().
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class GeofenceControlInterface extends XlInterface
{
   private TravelAlertConnection m_Connection = null;

   public GeofenceControlInterface(TravelAlertConnection p_Connection)
   {
      super(p_Connection, "\\ProcessingArea\\AppFx\\GeofenceControlMgr", "AppFx.Geographic.Generic.GeofenceControl");
   }

   /**
    * Each call builds a new request object, so callers do not share request state.
    */
   public GeofenceControl_ObtainGeofencesRequest createObtainGeofencesRequest()
   {
      return new GeofenceControl_ObtainGeofencesRequest(getConnection());
   }

   public GeofenceControl_TriggerGeofenceRequest createTriggerGeofenceRequest()
   {
      return new GeofenceControl_TriggerGeofenceRequest(getConnection());
   }

}
