/*
 * Maps each trip node mode to a fixed numeric code and back: getValue returns the code as a Long,
 * and fromString compares the given text with each code's decimal text in turn.
 */
package nl.wellenix.TravelAlert;

/**
 * Trip node modes
 */
public enum TripNodeMode
{
    BOAT(3L),
    BUS(2L),
    BYCICLE(5L),
    CAR(8L),
    FOOT(6L),
    METRO(4L),
    TRAIN(1L),
    TRAM(7L),
    UNKNOWN(0L),
    ;
    
    private long m_Value;

    /**
     * Constructor
     * 
     * @param value
     */
    TripNodeMode(long value)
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
     * Get TripNodeMode from String
     * 
     * @param p_Value
     * @return TripNodeMode
     */
    public static TripNodeMode fromString(String p_Value)
    {
        // Matching is by exact text, so "3" gives BOAT but "03" or " 3" gives null, as does any
        // unlisted code; a null argument throws NullPointerException.
        return (p_Value.equals(BOAT.getValue().toString()) ? TripNodeMode.BOAT :
                p_Value.equals(BUS.getValue().toString()) ? TripNodeMode.BUS :
                p_Value.equals(BYCICLE.getValue().toString()) ? TripNodeMode.BYCICLE :
                p_Value.equals(CAR.getValue().toString()) ? TripNodeMode.CAR :
                p_Value.equals(FOOT.getValue().toString()) ? TripNodeMode.FOOT :
                p_Value.equals(METRO.getValue().toString()) ? TripNodeMode.METRO :
                p_Value.equals(TRAIN.getValue().toString()) ? TripNodeMode.TRAIN :
                p_Value.equals(TRAM.getValue().toString()) ? TripNodeMode.TRAM :
                p_Value.equals(UNKNOWN.getValue().toString()) ? TripNodeMode.UNKNOWN :
                null);
    }
}
