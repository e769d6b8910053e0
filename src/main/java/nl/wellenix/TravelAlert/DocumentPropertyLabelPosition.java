/*
 * Pairs each property label position with a numeric code from 0 to 2 and maps the code's decimal
 * text back to its constant.
 */
package nl.wellenix.TravelAlert;

public enum DocumentPropertyLabelPosition
{
  LEFT(1L),
  NONE(0L),
  TOP(2L);
  
  private long m_Value;
  
  DocumentPropertyLabelPosition(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentPropertyLabelPosition fromString(String p_Value)
  {
    if (p_Value.equals(LEFT.getValue().toString()))
      return LEFT;
    if (p_Value.equals(NONE.getValue().toString()))
      return NONE;
    if (p_Value.equals(TOP.getValue().toString()))
      return TOP;
    // Any other text, including "3" or an empty string, gives null rather than an exception.
    return null;
  } // fromString

} // DocumentPropertyLabelPosition
