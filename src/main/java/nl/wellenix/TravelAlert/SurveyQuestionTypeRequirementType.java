/*
 * Maps a question's mandatory or optional status to code 1 or 0 and back; fromString matches only
 * the exact text "1" or "0" and otherwise returns null.
 */
package nl.wellenix.TravelAlert;

/*
    SurveyQuestionTypeRequirementType
*/
public enum SurveyQuestionTypeRequirementType
{
    /**
     * MANDATORY comes first, so its ordinal 0 differs from its code 1.
     */
    MANDATORY(1),
    OPTIONAL(0);
    
    public Long getValue()
    {
        return m_Value;
    }
    
    public static SurveyQuestionTypeRequirementType fromString(String p_Value) {
        return 
            (p_Value.equals(MANDATORY.getValue().toString())) ? MANDATORY :
            (p_Value.equals(OPTIONAL.getValue().toString())) ? OPTIONAL :
            null;
    }
        
    private long m_Value;
    
    private SurveyQuestionTypeRequirementType(long p_Value)
    {
        m_Value = p_Value;
    }
}
