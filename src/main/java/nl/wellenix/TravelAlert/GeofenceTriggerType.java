/*
 * Maps the three geofence trigger events to numeric codes, ACTIVATED 0, ENTERED 1 and LEFT 2; the
 * trigger request stores the type as this code in text form.
 */
package nl.wellenix.TravelAlert;

public enum GeofenceTriggerType
{
  ACTIVATED(Long.valueOf(0)),
  ENTERED(Long.valueOf(1)),
  LEFT(Long.valueOf(2));

  private long m_Value;

  private GeofenceTriggerType(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Matches the text against each code's decimal string, e.g. "2" gives LEFT; unknown text returns
   * null, and null input throws NullPointerException.
   */
  public static GeofenceTriggerType fromString(String p_Value)
  {
    if (p_Value.equals(GeofenceTriggerType.ACTIVATED.getValue().toString())) return GeofenceTriggerType.ACTIVATED;
    else if (p_Value.equals(GeofenceTriggerType.ENTERED.getValue().toString())) return GeofenceTriggerType.ENTERED;
    else if (p_Value.equals(GeofenceTriggerType.LEFT.getValue().toString())) return GeofenceTriggerType.LEFT;
    else return null;
  }
}
