/*
 * Numeric codes for location states; each code can be converted to its decimal text and back.
 */
package nl.wellenix.TravelAlert;

public enum LocationState
{
  /**
   * The declared order differs from the codes (MOVING comes first but has 3), so use getValue, not
   * ordinal(), for the code.
   */
  MOVING(3),
  POSTMOVEMENT(4),
  PREMOVEMENT(2),
  STATIONARY(1),
  UNKNOWN(0);

  private long m_Value;

  private LocationState(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static LocationState fromString(String p_Value)
  {
    // Unmatched text returns null, not UNKNOWN; only "0" yields UNKNOWN.
    return (p_Value.equals(MOVING.getValue().toString())?MOVING:(p_Value.equals(POSTMOVEMENT.getValue().toString())?POSTMOVEMENT:(p_Value.equals(PREMOVEMENT.getValue().toString())?PREMOVEMENT:(p_Value.equals(STATIONARY.getValue().toString())?STATIONARY:(p_Value.equals(UNKNOWN.getValue().toString())?UNKNOWN:null)))));
  }
}
