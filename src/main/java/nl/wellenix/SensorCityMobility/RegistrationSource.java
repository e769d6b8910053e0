/*
 * Maps the three ways a registration can originate to the numeric codes 0, 1 and 2, and converts
 * the decimal text of a code back to a constant.
 */
package nl.wellenix.SensorCityMobility;

public enum RegistrationSource {
  // ******************************************************************
  // Enumeration
  // ******************************************************************

  INCARDEVICE(2),
  MOBILEDEVICE(1),
  PORTAL(0);

  // ******************************************************************
  // Fields
  // ******************************************************************

  private long m_Value;

  // ******************************************************************
  // Construction / Initialization
  // ******************************************************************

  RegistrationSource(long p_Value) {
    m_Value = p_Value;
  }

  // ******************************************************************
  // Methods
  // ******************************************************************

  public Long getValue() {
    // Boxes the stored long so that callers, including fromString, can call toString on it.
    return m_Value;
  }

  /**
   * Compares the input with each constant's decimal text, so "1" gives MOBILEDEVICE while "01" or
   * " 1" match nothing and give null; a null argument throws NullPointerException.
   */
  public static RegistrationSource fromString(String p_Value) {
    if (p_Value.equals(RegistrationSource.INCARDEVICE.getValue().toString())) {
      return RegistrationSource.INCARDEVICE;
    }
    if (p_Value.equals(RegistrationSource.MOBILEDEVICE.getValue().toString())) {
      return RegistrationSource.MOBILEDEVICE;
    }
    if (p_Value.equals(RegistrationSource.PORTAL.getValue().toString())) {
      return RegistrationSource.PORTAL;
    }
    return null;
  }
}
