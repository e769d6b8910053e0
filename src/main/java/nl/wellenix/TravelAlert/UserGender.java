/*
 * Maps each gender to a numeric code and parses that code's decimal text back to the gender.
 */
package nl.wellenix.TravelAlert;

public enum UserGender
{
  FEMALE(1),
  MALE(0);

  private long m_Value;

  UserGender(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Only the exact texts "1" and "0" match; anything else, such as "01", returns null, and a null
   * argument throws NullPointerException.
   */
  public static UserGender fromString(String p_Value)
  {
    return (p_Value.equals(FEMALE.getValue().toString())) ? FEMALE
        : ((p_Value.equals(MALE.getValue().toString())) ? MALE : null);
  }
}
