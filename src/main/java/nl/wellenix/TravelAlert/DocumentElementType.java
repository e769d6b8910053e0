/*
 * Pairs each document element kind with a numeric code and maps the code's decimal text back to
 * its constant. The constants are listed alphabetically rather than by code, and the codes cover 0
 * to 17 with no gaps or repeats, so any valid code string matches exactly one branch of
 * fromString.
 */
package nl.wellenix.TravelAlert;

public enum DocumentElementType
{
  AUDIO(6L),
  BEGINCOLUMNS(15L),
  BEGINLIST(13L),
  COLUMNBREAK(17L),
  ENDCOLUMNS(16L),
  ENDLIST(14L),
  FILELINK(11L),
  HEADER(0L),
  IMAGE(2L),
  INPUTPROPERTY(10L),
  INSERTPROPERTY(9L),
  LINE(4L),
  OUTPUTPROPERTY(8L),
  SPACER(3L),
  TEXT(1L),
  URL(5L),
  VIDEO(12L),
  YOUTUBEVIDEO(7L);
  
  private long m_Value;
  
  DocumentElementType(long p_Value)
  { m_Value = p_Value; }
  
  /**
   * Returns a boxed Long so that fromString can call toString on it and compare the decimal text.
   */
  public Long getValue()
  { return m_Value; }
  
  /**
   * Compares whole strings, so "7" falls through every earlier test and returns YOUTUBEVIDEO,
   * while "07" or " 7" match nothing; a null argument throws NullPointerException at the first
   * equals call.
   */
  public static DocumentElementType fromString(String p_Value)
  {
    if (p_Value.equals(AUDIO.getValue().toString()))
      return AUDIO;
    if (p_Value.equals(BEGINCOLUMNS.getValue().toString()))
      return BEGINCOLUMNS;
    if (p_Value.equals(BEGINLIST.getValue().toString()))
      return BEGINLIST;
    if (p_Value.equals(COLUMNBREAK.getValue().toString()))
      return COLUMNBREAK;
    if (p_Value.equals(ENDCOLUMNS.getValue().toString()))
      return ENDCOLUMNS;
    if (p_Value.equals(ENDLIST.getValue().toString()))
      return ENDLIST;
    if (p_Value.equals(FILELINK.getValue().toString()))
      return FILELINK;
    if (p_Value.equals(HEADER.getValue().toString()))
      return HEADER;
    if (p_Value.equals(IMAGE.getValue().toString()))
      return IMAGE;
    if (p_Value.equals(INPUTPROPERTY.getValue().toString()))
      return INPUTPROPERTY;
    if (p_Value.equals(INSERTPROPERTY.getValue().toString()))
      return INSERTPROPERTY;
    if (p_Value.equals(LINE.getValue().toString()))
      return LINE;
    if (p_Value.equals(OUTPUTPROPERTY.getValue().toString()))
      return OUTPUTPROPERTY;
    if (p_Value.equals(SPACER.getValue().toString()))
      return SPACER;
    if (p_Value.equals(TEXT.getValue().toString()))
      return TEXT;
    if (p_Value.equals(URL.getValue().toString()))
      return URL;
    if (p_Value.equals(VIDEO.getValue().toString()))
      return VIDEO;
    if (p_Value.equals(YOUTUBEVIDEO.getValue().toString()))
      return YOUTUBEVIDEO;
    // Reached only when the text equals none of the eighteen codes.
    return null;
  } // fromString

} // DocumentElementType
