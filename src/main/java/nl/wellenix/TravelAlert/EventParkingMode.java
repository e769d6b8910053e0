/*
 * Maps parking modes to the numeric codes 1 and 0. fromString matches a code's decimal text, so
 * "1" gives INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS, and any other text gives null.
 */
package nl.wellenix.TravelAlert;

/**
 * EventParkingMode (Enumerated)
 *
 */
public enum EventParkingMode
{
    INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS(1), 
    NEAREVENTWITHTICKETS(0);
    
    private long m_Value;
    
    EventParkingMode(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue() 
    {
        return m_Value;
    }
    
    public static EventParkingMode fromString(String p_Value)
    {
        EventParkingMode result = null;
        // Calls equals on the argument, so null input throws NullPointerException, and text such
        // as "01" matches nothing.
        if (p_Value.equals(INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS.getValue().toString()))
            result = INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS;
        else
        if (p_Value.equals(NEAREVENTWITHTICKETS.getValue().toString()))
            result = NEAREVENTWITHTICKETS;
        return result;
    }
}
