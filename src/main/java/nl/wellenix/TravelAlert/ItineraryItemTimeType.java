/*
 * Maps arrival and departure to codes 0 and 1; fromString accepts only the exact text "0" or "1"
 * and returns null for anything else.
 */
package nl.wellenix.TravelAlert;

public enum ItineraryItemTimeType
{
    ARRIVAL(0),
    DEPARTURE(1);
    
    private ItineraryItemTimeType(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue()
    {
        return m_Value;
    }

    public static ItineraryItemTimeType fromString(String p_Value)
    {
        return (p_Value.equals(ARRIVAL.getValue().toString()) ? ARRIVAL :
               (p_Value.equals(DEPARTURE.getValue().toString()) ? DEPARTURE :
               null));
    }

    private long m_Value;
    
}
