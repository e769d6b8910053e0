/*
 * Pairs each topic header view mode with a code from 0 to 3 and maps the code's decimal text back
 * to its constant.
 */
package nl.wellenix.TravelAlert;

public enum DocumentTypeTopicHeaderViewMode
{
  BULLETS(1L),
  BUTTONS(3L),
  HIDDEN(2L),
  TEXT(0L);
  
  private long m_Value;
  
  DocumentTypeTopicHeaderViewMode(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  /**
   * Listed alphabetically, not by code; "3" therefore matches BUTTONS at the second test, and
   * unmatched text returns null.
   */
  public static DocumentTypeTopicHeaderViewMode fromString(String p_Value)
  {
    if (p_Value.equals(BULLETS.getValue().toString()))
      return BULLETS;
    if (p_Value.equals(BUTTONS.getValue().toString()))
      return BUTTONS;
    if (p_Value.equals(HIDDEN.getValue().toString()))
      return HIDDEN;
    if (p_Value.equals(TEXT.getValue().toString()))
      return TEXT;
    return null;
  } // fromString

} // DocumentTypeTopicHeaderViewMode
