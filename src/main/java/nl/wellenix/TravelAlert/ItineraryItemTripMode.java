/*
 * Maps trip modes to numeric codes: car 0, public transportation 1, both 2. getValue returns the
 * code, and fromString reverses it from its exact decimal text, returning null when no code
 * matches.
 */
package nl.wellenix.TravelAlert;

public enum ItineraryItemTripMode
{
    BOTH(2L),
    CAR(0L),
    PUBLICTRANSPORTATION(1L);
    
    private ItineraryItemTripMode(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue()
    {
        return m_Value;
    }

    public static ItineraryItemTripMode fromString(String p_Value)
    {
        return (p_Value.equals(BOTH.getValue().toString()) ? BOTH :
               (p_Value.equals(CAR.getValue().toString()) ? CAR :
               (p_Value.equals(PUBLICTRANSPORTATION.getValue().toString()) ? PUBLICTRANSPORTATION :
               null)));
    }

    private long m_Value;
    
}
