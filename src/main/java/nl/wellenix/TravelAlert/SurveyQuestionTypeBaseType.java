/*
 * Assigns each survey question base type a numeric code and converts the code's decimal text back
 * to the enum, returning null for anything unmatched.
 */
package nl.wellenix.TravelAlert;

/*
    SurveyQuestionTypeBaseType
*/
public enum SurveyQuestionTypeBaseType
{
    /**
     * Constants are declared alphabetically, not by code, so ordinal() differs from getValue():
     * VALUE has ordinal 3 but code 0.
     */
    MULTIPLESELECT(2),
    RANGE(3),
    SINGLESELECT(1),
    VALUE(0);
    
    public Long getValue()
    {
        return m_Value;
    }
    
    public static SurveyQuestionTypeBaseType fromString(String p_Value) {
        return 
            (p_Value.equals(MULTIPLESELECT.getValue().toString())) ? MULTIPLESELECT :
            (p_Value.equals(RANGE.getValue().toString())) ? RANGE :
            (p_Value.equals(SINGLESELECT.getValue().toString())) ? SINGLESELECT :
            (p_Value.equals(VALUE.getValue().toString())) ? VALUE :
            null;
    }
        
    private long m_Value;
    
    private SurveyQuestionTypeBaseType(long p_Value)
    {
        m_Value = p_Value;
    }
}
