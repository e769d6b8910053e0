/*
 * Gives each comparison operator a fixed numeric code. The codes do not follow declaration order,
 * so ordinal() cannot stand in for getValue(): GE has ordinal 1 but value 5.
 */
package nl.wellenix.TravelAlert;

/**
 * ExpressionOperator (Enumerated)
 *
 */
public enum ExpressionOperator
{
    EQ(0), 
    GE(5), 
    GT(3), 
    LE(4), 
    LT(2), 
    NE(1);
    
    private long m_Value;
    
    ExpressionOperator(long p_Value)
    {
        m_Value = p_Value;
    }

    public Long getValue() 
    {
        return m_Value;
    }
    
    public static ExpressionOperator fromString(String p_Value)
    {
        ExpressionOperator result = null;
        // Matches the exact decimal text of each code, so "3" yields GT; unknown text yields null,
        // and null input throws NullPointerException.
        if (p_Value.equals(EQ.getValue().toString()))
            result = EQ;
        else
        if (p_Value.equals(GE.getValue().toString()))
            result = GE;
        else
        if (p_Value.equals(GT.getValue().toString()))
            result = GT;
        else
        if (p_Value.equals(LE.getValue().toString()))
            result = LE;
        else
        if (p_Value.equals(LT.getValue().toString()))
            result = LT;
        else
        if (p_Value.equals(NE.getValue().toString()))
            result = NE;
        return result;
    }
}
