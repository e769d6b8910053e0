/*
 * Pairs each sort direction with a numeric code; getValue gives the code, and fromString maps the
 * code's decimal text back to a constant, returning null when no code matches.
 */
package nl.wellenix.TravelAlert;

/**
* This enumeration represents the "FolderMeasurementSortDirection" enumeration.
*/
public enum FolderMeasurementSortDirection
{
  ASCENDING                            ( 0L ),
  DESCENDING                           ( 1L ),
  ;

  private long m_Value = 0L;

  FolderMeasurementSortDirection(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static FolderMeasurementSortDirection fromString(String p_Value)
  {
              // A null argument throws NullPointerException here, since equals is called on it.
              if (p_Value.equals(ASCENDING.getValue().toString())) return ASCENDING;
         else if (p_Value.equals(DESCENDING.getValue().toString())) return DESCENDING;
    else return null;
  }
}
