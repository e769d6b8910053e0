/*
 * Pairs each type view mode with a code from 0 to 3 and maps the decimal text of that code back to
 * its constant, returning null otherwise.
 */
package nl.wellenix.TravelAlert;

public enum DocumentTypeViewMode
{
  DOCUMENT(0L),
  MUSIC(2L),
  PHOTO(1L),
  VIDEO(3L);
  
  private long m_Value;
  
  DocumentTypeViewMode(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentTypeViewMode fromString(String p_Value)
  {
    if (p_Value.equals(DOCUMENT.getValue().toString()))
      return DOCUMENT;
    if (p_Value.equals(MUSIC.getValue().toString()))
      return MUSIC;
    if (p_Value.equals(PHOTO.getValue().toString()))
      return PHOTO;
    if (p_Value.equals(VIDEO.getValue().toString()))
      return VIDEO;
    return null;
  } // fromString

} // DocumentTypeViewMode
