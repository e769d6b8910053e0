/*
 * Maps each user code state to a fixed numeric code and back, with getValue giving the code as a
 * Long and fromString matching the code's decimal text.
 */
package nl.wellenix.TravelAlert;

/**
 * User code states
 */
public enum UserCodeState
{
    ACTIVE(2L),
    NEW(1L),
    NOTAVAILABLE(3L),
    UNKNOWN(0L),
    ;
    
    private long m_Value;

    /**
     * Constructor
     * 
     * @param value
     */
    UserCodeState(long value)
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
     * Get UserCodeState from String
     * 
     * @param p_Value
     * @return UserCodeState
     */
    public static UserCodeState fromString(String p_Value)
    {
        // Exact text match: "2" gives ACTIVE, while an unlisted code such as "4" gives null.
        return (p_Value.equals(ACTIVE.getValue().toString()) ? UserCodeState.ACTIVE :
                p_Value.equals(NEW.getValue().toString()) ? UserCodeState.NEW :
                p_Value.equals(NOTAVAILABLE.getValue().toString()) ? UserCodeState.NOTAVAILABLE :
                p_Value.equals(UNKNOWN.getValue().toString()) ? UserCodeState.UNKNOWN :
                null);
    }
}
