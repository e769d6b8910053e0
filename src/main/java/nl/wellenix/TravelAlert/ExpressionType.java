/*
 * Holds the numeric codes for expression kinds: AND is 0, OR is 1 and COMPARE is 2, although
 * COMPARE is declared second.
 */
package nl.wellenix.TravelAlert;

/**
 * ExpressionType (Enumerated)
 *
 */
public enum ExpressionType
{
    AND(0), 
    COMPARE(2), 
    OR(1);
    
    private long m_Value;
    
    ExpressionType(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue() 
    {
        return m_Value;
    }
    
    public static ExpressionType fromString(String p_Value)
    {
        ExpressionType result = null;
        // Text matching no code returns null, and null input throws NullPointerException.
        if (p_Value.equals(AND.getValue().toString()))
            result = AND;
        else
        if (p_Value.equals(COMPARE.getValue().toString()))
            result = COMPARE;
        else
        if (p_Value.equals(OR.getValue().toString()))
            result = OR;
        return result;
    }
}
