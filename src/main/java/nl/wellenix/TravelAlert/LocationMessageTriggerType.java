/*
 * Maps the two location message trigger kinds to the numeric codes 1 and 2, and maps the decimal
 * text of those codes back to a constant.
 */
package nl.wellenix.TravelAlert;

public enum LocationMessageTriggerType
{
  ENTERED(1),
  LEFT(2);

  private long m_Value;

  private LocationMessageTriggerType(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static LocationMessageTriggerType fromString(String p_Value)
  {
    // The text must match exactly: "1" gives ENTERED, "2" gives LEFT, and anything else gives
    // null; a null argument throws NullPointerException.
    return (p_Value.equals(ENTERED.getValue().toString())?ENTERED:(p_Value.equals(LEFT.getValue().toString())?LEFT:null));
  }
}
