/*
 * Maps gender to the numeric codes 0 (MALE) and 1 (FEMALE), and converts a code's decimal text
 * back to the constant.
 */
package nl.wellenix.SensorCityMobility;

public enum UserGender {
  // ******************************************************************
  // Enumeration
  // ******************************************************************

  FEMALE(1),
  MALE(0);

  // ******************************************************************
  // Fields
  // ******************************************************************

  private long m_Value;

  // ******************************************************************
  // Construction / Initialization
  // ******************************************************************

  UserGender(long p_Value) {
    m_Value = p_Value;
  }

  // ******************************************************************
  // Methods
  // ******************************************************************

  public Long getValue() {
    return m_Value;
  }

  /**
   * Exact string match on "1" or "0"; any other text returns null, and a null argument throws
   * NullPointerException.
   */
  public static UserGender fromString(String p_Value) {
    if (p_Value.equals(UserGender.FEMALE.getValue().toString())) {
      return UserGender.FEMALE;
    }
    if (p_Value.equals(UserGender.MALE.getValue().toString())) {
      return UserGender.MALE;
    }
    return null;
  }
}
