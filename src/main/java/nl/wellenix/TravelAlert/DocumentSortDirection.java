/*
 * Pairs the two sort directions with codes 0 and 1; the query documents request stores a direction
 * as this code's text and turns it back with fromString.
 */
package nl.wellenix.TravelAlert;

public enum DocumentSortDirection
{
  ASCENDING(0L),
  DESCENDING(1L);
  
  private long m_Value;
  
  DocumentSortDirection(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentSortDirection fromString(String p_Value)
  {
    if (p_Value.equals(ASCENDING.getValue().toString()))
      return ASCENDING;
    if (p_Value.equals(DESCENDING.getValue().toString()))
      return DESCENDING;
    return null;
  } // fromString

} // DocumentSortDirection
