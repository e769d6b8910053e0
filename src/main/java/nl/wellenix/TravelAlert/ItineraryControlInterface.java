/*
 * Hands out the seven ItineraryControl request objects, each built with the connection held by the
 * XlInterface base class, so each can be sent without passing a connection.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class ItineraryControlInterface extends XlInterface
{
   private TravelAlertConnection m_Connection;

   public ItineraryControlInterface(TravelAlertConnection p_Connection)
   {
    // Registers the base with a backslash-separated path and the service class name; the request
    // classes pass their own slash-separated path literal to postServiceRequest, independent of
    // this string.
    super(p_Connection, "\\ProcessingArea\\AppFx\\ItineraryControlMgr", "AppFx.Itinerary.Generic.ItineraryControl");
   }
   
   public ItineraryControl_GetDefaultsRequest createGetDefaultsRequest() 
   {
    // Each call builds a new request, so callers never share request state.
    return new ItineraryControl_GetDefaultsRequest(getConnection());
   }

   public ItineraryControl_GetItineraryRequest createGetItineraryRequest() 
   {
    return new ItineraryControl_GetItineraryRequest(getConnection());
   }

   public ItineraryControl_ObtainItineraryRequest createObtainItineraryRequest() 
   {
    return new ItineraryControl_ObtainItineraryRequest(getConnection());
   }

   public ItineraryControl_SetDefaultsRequest createSetDefaultsRequest() 
   {
    return new ItineraryControl_SetDefaultsRequest(getConnection());
   }

   public ItineraryControl_SetItineraryRequest createSetItineraryRequest() 
   {
    return new ItineraryControl_SetItineraryRequest(getConnection());
   }

   public ItineraryControl_SetTripModeRequest createSetTripModeRequest() 
   {
    return new ItineraryControl_SetTripModeRequest(getConnection());
   }

   public ItineraryControl_TransactItineraryRequest createTransactItineraryRequest() 
   {
    return new ItineraryControl_TransactItineraryRequest(getConnection());
   }

}
