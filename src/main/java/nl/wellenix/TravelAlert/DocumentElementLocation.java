/*
 * Pairs each element location with a numeric code and turns that code's decimal text back into the
 * constant, giving null for text that matches neither code.
 */
package nl.wellenix.TravelAlert;

public enum DocumentElementLocation
{
  BODY(1L),
  HEADER(0L);
  
  private long m_Value;
  
  DocumentElementLocation(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentElementLocation fromString(String p_Value)
  {
    if (p_Value.equals(BODY.getValue().toString()))
      return BODY;
    if (p_Value.equals(HEADER.getValue().toString()))
      return HEADER;
    return null;
  } // fromString

} // DocumentElementLocation
