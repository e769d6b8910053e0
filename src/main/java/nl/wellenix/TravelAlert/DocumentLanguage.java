/*
 * Pairs each document language with a numeric code and maps the code's decimal text back to its
 * constant. The codes are not contiguous: the first eight run from 0 to 7, the rest are larger
 * values, so a code cannot be used as a position in values().
 */
package nl.wellenix.TravelAlert;

public enum DocumentLanguage
{
  DUTCH(0L),
  DUTCHBELGIAN(91L),
  ENGLISH(1L),
  ENGLISHGB(101L),
  ENGLISHUSA(102L),
  FRENCH(3L),
  GERMAN(2L),
  ITALIAN(6L),
  PORTUGUESE(5L),
  PORTUGUESEBRAZILIAN(501L),
  RUSSIAN(7L),
  SPANISH(4L);
  
  private long m_Value;
  
  DocumentLanguage(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  /**
   * Matching is exact on the whole text, so "1" yields ENGLISH and "101" yields ENGLISHGB even
   * though one contains the other, while "8" yields null.
   */
  public static DocumentLanguage fromString(String p_Value)
  {
    if (p_Value.equals(DUTCH.getValue().toString()))
      return DUTCH;
    if (p_Value.equals(DUTCHBELGIAN.getValue().toString()))
      return DUTCHBELGIAN;
    if (p_Value.equals(ENGLISH.getValue().toString()))
      return ENGLISH;
    if (p_Value.equals(ENGLISHGB.getValue().toString()))
      return ENGLISHGB;
    if (p_Value.equals(ENGLISHUSA.getValue().toString()))
      return ENGLISHUSA;
    if (p_Value.equals(FRENCH.getValue().toString()))
      return FRENCH;
    if (p_Value.equals(GERMAN.getValue().toString()))
      return GERMAN;
    if (p_Value.equals(ITALIAN.getValue().toString()))
      return ITALIAN;
    if (p_Value.equals(PORTUGUESE.getValue().toString()))
      return PORTUGUESE;
    if (p_Value.equals(PORTUGUESEBRAZILIAN.getValue().toString()))
      return PORTUGUESEBRAZILIAN;
    if (p_Value.equals(RUSSIAN.getValue().toString()))
      return RUSSIAN;
    if (p_Value.equals(SPANISH.getValue().toString()))
      return SPANISH;
    return null;
  } // fromString

} // DocumentLanguage
