/*
 * Maps the three geofence trigger modes to numeric codes: SERVER 0, CLIENT 1, BOTH 2.
 */
package nl.wellenix.TravelAlert;

public enum GeofenceTriggerMode
{
  BOTH(Long.valueOf(2)),
  CLIENT(Long.valueOf(1)),
  SERVER(Long.valueOf(0));

  private long m_Value;

  private GeofenceTriggerMode(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Compares the text with each code's decimal form, so "1" gives CLIENT; unknown text gives null,
   * and a null argument throws NullPointerException.
   */
  public static GeofenceTriggerMode fromString(String p_Value)
  {
    if (p_Value.equals(GeofenceTriggerMode.BOTH.getValue().toString())) return GeofenceTriggerMode.BOTH;
    else if (p_Value.equals(GeofenceTriggerMode.CLIENT.getValue().toString())) return GeofenceTriggerMode.CLIENT;
    else if (p_Value.equals(GeofenceTriggerMode.SERVER.getValue().toString())) return GeofenceTriggerMode.SERVER;
    else return null;
  }
}
