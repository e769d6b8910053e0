/*
 * Numeric codes for message severity; fromString turns their decimal text back into a constant.
 */
package nl.wellenix.TravelAlert;

public enum MessageLevel
{
  /**
   * The declared order is not the code order (CRITICAL comes first with 2), so compare codes with
   * getValue, not ordinal().
   */
  CRITICAL(2),
  INFORMATION(0),
  WARNING(1);

  private long m_Value;

  private MessageLevel(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static MessageLevel fromString(String p_Value)
  {
    // "0" gives INFORMATION; unmatched text gives null, and a null argument throws
    // NullPointerException.
    return (p_Value.equals(CRITICAL.getValue().toString())?CRITICAL:(p_Value.equals(INFORMATION.getValue().toString())?INFORMATION:(p_Value.equals(WARNING.getValue().toString())?WARNING:null)));
  }
}
