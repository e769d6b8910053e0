/*
 * Defines the two traffic event kinds, each with a numeric code, and maps the text form of that
 * code back to a constant; the reply's event type getter and setter use both directions.
 */
package nl.wellenix.TravelAlert;

public enum TrafficEventType {

    DELAY (1L),
    INCIDENT (0L);

    private long m_Value;

    TrafficEventType(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue()
    {
        return m_Value;
    }

    // Unknown codes yield null
    public static TrafficEventType fromString(String p_Value)
    {
       if (p_Value.equals(DELAY.getValue().toString()))
                return DELAY;
       else if (p_Value.equals(INCIDENT.getValue().toString()))
                return INCIDENT;
       return null;
    }
}
