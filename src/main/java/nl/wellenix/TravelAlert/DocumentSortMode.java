/*
 * Pairs the two sort modes with codes 0 and 1; the query documents request stores this code's text
 * and converts it back through fromString.
 */
package nl.wellenix.TravelAlert;

public enum DocumentSortMode
{
  CODE(0L),
  PUBLISHTIME(1L);
  
  private long m_Value;
  
  DocumentSortMode(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentSortMode fromString(String p_Value)
  {
    if (p_Value.equals(CODE.getValue().toString()))
      return CODE;
    if (p_Value.equals(PUBLISHTIME.getValue().toString()))
      return PUBLISHTIME;
    return null;
  } // fromString

} // DocumentSortMode
