/*
 * Pairs the two topic link display modes with codes 0 and 1 and maps the code's decimal text back,
 * returning null for anything else.
 */
package nl.wellenix.TravelAlert;

public enum DocumentTopicLinksDisplayMode
{
  DYNAMIC(1L),
  STATIC(0L);
  
  private long m_Value;
  
  DocumentTopicLinksDisplayMode(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentTopicLinksDisplayMode fromString(String p_Value)
  {
    if (p_Value.equals(DYNAMIC.getValue().toString()))
      return DYNAMIC;
    if (p_Value.equals(STATIC.getValue().toString()))
      return STATIC;
    return null;
  } // fromString

} // DocumentTopicLinksDisplayMode
