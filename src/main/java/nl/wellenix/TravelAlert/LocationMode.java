/*
 * Numeric codes for location modes; fromString maps their decimal text back to a constant.
 */
package nl.wellenix.TravelAlert;

public enum LocationMode
{
  GPS(0), NETWORK(1), PASSIVE(2);

  private long m_Value;

  private LocationMode(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static LocationMode fromString(String p_Value)
  {
    // "0" gives GPS and "2" gives PASSIVE; text that does not match exactly, such as "01" or " 1",
    // returns null.
    return (p_Value.equals(GPS.getValue().toString())?GPS:(p_Value.equals(NETWORK.getValue().toString())?NETWORK:(p_Value.equals(PASSIVE.getValue().toString())?PASSIVE:null)));
  }
}
