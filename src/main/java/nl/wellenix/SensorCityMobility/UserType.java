/*
 * Maps a user's type to the numeric codes 0 (PRIMARY) and 1 (SECONDARY), and converts a code's
 * decimal text back to the constant.
 */
package nl.wellenix.SensorCityMobility;

public enum UserType {
  // ******************************************************************
  // Enumeration
  // ******************************************************************

  PRIMARY(0),
  SECONDARY(1);

  // ******************************************************************
  // Fields
  // ******************************************************************

  private long m_Value;

  // ******************************************************************
  // Construction / Initialization
  // ******************************************************************

  UserType(long p_Value) {
    m_Value = p_Value;
  }

  // ******************************************************************
  // Methods
  // ******************************************************************

  public Long getValue() {
    return m_Value;
  }

  /**
   * Exact string match on "0" or "1"; any other text returns null, and a null argument throws
   * NullPointerException.
   */
  public static UserType fromString(String p_Value) {
    if (p_Value.equals(UserType.PRIMARY.getValue().toString())) {
      return UserType.PRIMARY;
    }
    if (p_Value.equals(UserType.SECONDARY.getValue().toString())) {
      return UserType.SECONDARY;
    }
    return null;
  }
}
