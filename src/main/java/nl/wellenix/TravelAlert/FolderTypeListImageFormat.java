/*
 * Pairs each image format with a numeric code; fromString maps the code's decimal text back to a
 * constant and returns null when no code matches.
 */
package nl.wellenix.TravelAlert;

/**
* This enumeration represents the "FolderTypeListImageFormat" enumeration.
*/
public enum FolderTypeListImageFormat
{
  /**
   * Constants are declared alphabetically, not by code, so ordinal() differs from getValue():
   * CIRCLE has ordinal 0 but code 3.
   */
  CIRCLE                                 ( 3L ),
  NONE                                   ( 0L ),
  RECTANGLE                              ( 1L ),
  SQUARE                                 ( 2L ),
  ;

  private long m_Value = 0L;

  FolderTypeListImageFormat(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static FolderTypeListImageFormat fromString(String p_Value)
  {
              if (p_Value.equals(CIRCLE.getValue().toString())) return CIRCLE;
         else if (p_Value.equals(NONE.getValue().toString())) return NONE;
         else if (p_Value.equals(RECTANGLE.getValue().toString())) return RECTANGLE;
         else if (p_Value.equals(SQUARE.getValue().toString())) return SQUARE;
    else return null;
  }
}
