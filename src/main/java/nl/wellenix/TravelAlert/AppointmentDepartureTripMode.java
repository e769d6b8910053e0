/*
 * Maps the three departure trip modes to fixed numbers (CAR 0, PUBLICTRANSPORTATION 1, BOTH 2).
 * fromString compares the text with each value's decimal form, so "0" gives CAR and unmatched text
 * gives null.
 */
package nl.wellenix.TravelAlert;

public enum AppointmentDepartureTripMode 
{ 
   BOTH(2),
   CAR(0),
   PUBLICTRANSPORTATION(1)
   ; 
   private long m_Value; 
   AppointmentDepartureTripMode(long p_Value) 
   { 
      m_Value=p_Value; 
   } 
   public Long getValue()
   { 
      return m_Value; 
   } 
   public static AppointmentDepartureTripMode fromString(String p_Value) 
   {
      return p_Value.equals(BOTH.getValue().toString()) ?BOTH:p_Value.equals(CAR.getValue().toString()) ?CAR:p_Value.equals(PUBLICTRANSPORTATION.getValue().toString()) ?PUBLICTRANSPORTATION:null;
   }
};
