/*
 * Pairs each topic background display mode with a code from 0 to 2 and maps the code's decimal
 * text back to its constant.
 */
package nl.wellenix.TravelAlert;

public enum DocumentTopicBackgroundDisplayMode
{
  OPAQUE(0L),
  SEMITRANSPARENT(1L),
  TRANSPARENT(2L);
  
  private long m_Value;
  
  DocumentTopicBackgroundDisplayMode(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  /**
   * Returns null for any text other than "0", "1" or "2"; a null argument throws
   * NullPointerException.
   */
  public static DocumentTopicBackgroundDisplayMode fromString(String p_Value)
  {
    if (p_Value.equals(OPAQUE.getValue().toString()))
      return OPAQUE;
    if (p_Value.equals(SEMITRANSPARENT.getValue().toString()))
      return SEMITRANSPARENT;
    if (p_Value.equals(TRANSPARENT.getValue().toString()))
      return TRANSPARENT;
    return null;
  } // fromString

} // DocumentTopicBackgroundDisplayMode
