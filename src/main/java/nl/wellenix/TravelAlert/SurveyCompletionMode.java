/*
 * Assigns each survey completion outcome a fixed numeric code and converts between the enum and
 * that code's decimal string.
 */
package nl.wellenix.TravelAlert;

/*
    SurveyCompletionMode
*/
public enum SurveyCompletionMode
{
    COMPLETED(0),
    REJECTED(1),
    TIMEOUT(2);
    
    public Long getValue()
    {
        return m_Value;
    }
    
    /**
     * Compares against each code's decimal text, so "1" gives REJECTED while "01" or "x" gives
     * null; a null argument throws NullPointerException.
     */
    public static SurveyCompletionMode fromString(String p_Value) {
        return 
            (p_Value.equals(COMPLETED.getValue().toString())) ? COMPLETED :
            (p_Value.equals(REJECTED.getValue().toString())) ? REJECTED :
            (p_Value.equals(TIMEOUT.getValue().toString())) ? TIMEOUT :
            null;
    }
        
    private long m_Value;
    
    private SurveyCompletionMode(long p_Value)
    {
        m_Value = p_Value;
    }
}
