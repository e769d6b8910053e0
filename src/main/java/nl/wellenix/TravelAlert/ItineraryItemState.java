/*
 * Maps each itinerary item state to a fixed numeric code and back: getValue gives the code as a
 * Long, and fromString turns the code's decimal text into the matching constant. Codes do not
 * follow declaration order, so ordinal() is not the code.
 */
package nl.wellenix.TravelAlert;

public enum ItineraryItemState
{
    ACTIVE(1L),
    COMPLETED(2L),
    ISSUEIMPOSSIBLETRIP(11L),
    ISSUELOCATIONMISMATCH(12L),
    ISSUENODESTINATION(13L),
    ISSUENOLOCATION(10L),
    MISSED(3L),
    PLANNED(0L);
    
    private ItineraryItemState(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue()
    {
        return m_Value;
    }

    public static ItineraryItemState fromString(String p_Value)
    {
        // Compares against each code's text, so "11" gives ISSUEIMPOSSIBLETRIP, while "011" or "
        // 11" match nothing and give null.
        return (p_Value.equals(ACTIVE.getValue().toString()) ? ACTIVE :
               (p_Value.equals(COMPLETED.getValue().toString()) ? COMPLETED :
               (p_Value.equals(ISSUEIMPOSSIBLETRIP.getValue().toString()) ? ISSUEIMPOSSIBLETRIP :
               (p_Value.equals(ISSUELOCATIONMISMATCH.getValue().toString()) ? ISSUELOCATIONMISMATCH :
               (p_Value.equals(ISSUENODESTINATION.getValue().toString()) ? ISSUENODESTINATION :
               (p_Value.equals(ISSUENOLOCATION.getValue().toString()) ? ISSUENOLOCATION :
               (p_Value.equals(MISSED.getValue().toString()) ? MISSED :
               (p_Value.equals(PLANNED.getValue().toString()) ? PLANNED :
               null))))))));
    }

    private long m_Value;
    
}
