/*
 * Pairs appointment and trip items with codes 1 and 2; fromString maps "1" or "2" back to the
 * constant and any other string to null.
 */
package nl.wellenix.TravelAlert;

public enum ItineraryItemType
{
    APPOINTMENT(1L),
    TRIP(2L);
    
    private ItineraryItemType(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue()
    {
        return m_Value;
    }

    public static ItineraryItemType fromString(String p_Value)
    {
        return (p_Value.equals(APPOINTMENT.getValue().toString()) ? APPOINTMENT :
               (p_Value.equals(TRIP.getValue().toString()) ? TRIP :
               null));
    }

    private long m_Value;
}
