/*
 * Pairs each image type with a fixed numeric code: getValue exposes the code as a Long, and
 * fromString maps its decimal text back to a constant.
 */
package nl.wellenix.TravelAlert;

//===========================================================================================================
public enum LocationImageType
{
    CUSTOM(4),
    DEFAULT(0),
    HOME(1),
    PERSON(3),
    WORK(2);

    //-------------------------------------------------------------------------------------------------------
    private long m_Value;
    //-------------------------------------------------------------------------------------------------------
    LocationImageType(long p_Value)
    {
        m_Value = p_Value;
    }
    //-------------------------------------------------------------------------------------------------------
    public Long getValue()
    {
        return m_Value;
    }
    //-------------------------------------------------------------------------------------------------------
    public static LocationImageType fromString(String p_Value)
    {
         // Matches the exact decimal text of each code, so "3" gives PERSON while "03", " 3" or
         // "7" give null. A null argument throws NullPointerException.
         return p_Value.equals(CUSTOM.getValue().toString()) ? CUSTOM :
                p_Value.equals(DEFAULT.getValue().toString()) ? DEFAULT :
                p_Value.equals(HOME.getValue().toString()) ? HOME :
                p_Value.equals(PERSON.getValue().toString()) ? PERSON :
                p_Value.equals(WORK.getValue().toString()) ? WORK :
                    null;
    }
}
