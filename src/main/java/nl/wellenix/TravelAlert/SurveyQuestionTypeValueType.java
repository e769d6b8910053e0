/*
 * Assigns each survey question value type a numeric code from 1 to 8 and converts the code's
 * decimal text back to the enum. fromString tests each constant in turn by exact string
 * comparison, returning null when none match and throwing NullPointerException on null input.
 */
package nl.wellenix.TravelAlert;

/*
    SurveyQuestionTypeValueType
*/
public enum SurveyQuestionTypeValueType
{
    /**
     * Declared alphabetically, so ordinal() is not the code: BOOL has ordinal 0 but code 5.
     */
    BOOL(5),
    DATE(6),
    DATETIME(8),
    FLOAT(2),
    INTEGER(1),
    STRING(3),
    TEXT(4),
    TIME(7);
    
    public Long getValue()
    {
        return m_Value;
    }
    
    public static SurveyQuestionTypeValueType fromString(String p_Value) {
        return 
            (p_Value.equals(BOOL.getValue().toString())) ? BOOL :
            (p_Value.equals(DATE.getValue().toString())) ? DATE :
            (p_Value.equals(DATETIME.getValue().toString())) ? DATETIME :
            (p_Value.equals(FLOAT.getValue().toString())) ? FLOAT :
            (p_Value.equals(INTEGER.getValue().toString())) ? INTEGER :
            (p_Value.equals(STRING.getValue().toString())) ? STRING :
            (p_Value.equals(TEXT.getValue().toString())) ? TEXT :
            (p_Value.equals(TIME.getValue().toString())) ? TIME :
            null;
    }
        
    private long m_Value;
    
    private SurveyQuestionTypeValueType(long p_Value)
    {
        m_Value = p_Value;
    }
}
