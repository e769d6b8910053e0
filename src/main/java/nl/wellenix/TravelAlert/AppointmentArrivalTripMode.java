/*
 * Maps the three arrival trip modes to fixed numbers (CAR 0, PUBLICTRANSPORTATION 1, BOTH 2) and
 * back. fromString matches decimal text, so "2" gives BOTH and "5" gives null.
 */
package nl.wellenix.TravelAlert;

public enum AppointmentArrivalTripMode 
{ 
   BOTH(2),
   CAR(0),
   PUBLICTRANSPORTATION(1)
   ; 
   private long m_Value; 
   AppointmentArrivalTripMode(long p_Value) 
   { 
      m_Value=p_Value; 
   } 
   public Long getValue()
   { 
      return m_Value; 
   } 
   public static AppointmentArrivalTripMode fromString(String p_Value) 
   {
      // A null argument throws NullPointerException because equals is called on it.
      return p_Value.equals(BOTH.getValue().toString()) ?BOTH:p_Value.equals(CAR.getValue().toString()) ?CAR:p_Value.equals(PUBLICTRANSPORTATION.getValue().toString()) ?PUBLICTRANSPORTATION:null;
   }
};
