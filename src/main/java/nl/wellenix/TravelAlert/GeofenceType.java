/*
 * Maps the four geofence shapes to numeric codes. The codes do not follow declaration order:
 * CIRCLE 0, RECTANGLE 1, BEACON 2, BEACONLOCATION 3.
 */
package nl.wellenix.TravelAlert;

public enum GeofenceType
{
  BEACON(Long.valueOf(2)),
  BEACONLOCATION(Long.valueOf(3)),
  CIRCLE(Long.valueOf(0)),
  RECTANGLE(Long.valueOf(1));

  private long m_Value;

  private GeofenceType(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Matches on the code's decimal text, so "0" gives CIRCLE even though BEACON is declared first;
   * unknown text returns null.
   */
  public static GeofenceType fromString(String p_Value)
  {
    if (p_Value.equals(GeofenceType.BEACON.getValue().toString())) return GeofenceType.BEACON;
    else if (p_Value.equals(GeofenceType.BEACONLOCATION.getValue().toString())) return GeofenceType.BEACONLOCATION;
    else if (p_Value.equals(GeofenceType.CIRCLE.getValue().toString())) return GeofenceType.CIRCLE;
    else if (p_Value.equals(GeofenceType.RECTANGLE.getValue().toString())) return GeofenceType.RECTANGLE;
    else return null;
  }
}
