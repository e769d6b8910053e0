package nl.wellenix.TravelAlert;

/**
 * Trip modes
 */
public enum TripMode
{
    /**
     * Declared in name order, not value order, so ordinal() differs from getValue(). For example,
     * BOTH has ordinal 0 but value 2.
     */
    BOTH(2L),
    CAR(0L),
    PUBLICTRANSPORTATION(1L),
    ;
    
    private long m_Value;

    /**
     * Constructor
     * 
     * @param value
     */
    TripMode(long value)
    {
        m_Value = value;
    }

    /**
     * Get value
     * 
     * @return Long
     */
    public Long getValue()
    {
        return (m_Value);
    }

    /**
     * Get TripMode from String
     * 
     * @param p_Value
     * @return TripMode
     */
    public static TripMode fromString(String p_Value)
    {
        // Matches the exact decimal text: "1" gives PUBLICTRANSPORTATION, but "01" or "1.0" give
        // null. A null argument throws NullPointerException.
        return (p_Value.equals(BOTH.getValue().toString()) ? TripMode.BOTH :
                p_Value.equals(CAR.getValue().toString()) ? TripMode.CAR :
                p_Value.equals(PUBLICTRANSPORTATION.getValue().toString()) ? TripMode.PUBLICTRANSPORTATION :
                null);
    }
}
