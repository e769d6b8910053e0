/*
 * Pairs the two type directions with codes 1 and 2, so "0" matches no constant and fromString
 * returns null for it.
 */
package nl.wellenix.TravelAlert;

public enum DocumentTypeDirection
{
  INPUT(1L),
  OUTPUT(2L);
  
  private long m_Value;
  
  DocumentTypeDirection(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentTypeDirection fromString(String p_Value)
  {
    if (p_Value.equals(INPUT.getValue().toString()))
      return INPUT;
    if (p_Value.equals(OUTPUT.getValue().toString()))
      return OUTPUT;
    return null;
  } // fromString

} // DocumentTypeDirection
