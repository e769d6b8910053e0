/*
 * Pairs each document property type with a numeric code and maps the code's decimal text back to
 * its constant. The codes run from 1 to 12 with no repeats, and no constant uses 0, so "0" returns
 * null.
 */
package nl.wellenix.TravelAlert;

public enum DocumentPropertyType
{
  BOOL(7L),
  DATE(9L),
  DATETIME(8L),
  FILE(12L),
  FLOAT(4L),
  IMAGE(11L),
  INTEGER(1L),
  MULTIPLESELECT(2L),
  RANGE(3L),
  STRING(5L),
  TEXT(6L),
  TIME(10L);
  
  private long m_Value;
  
  DocumentPropertyType(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  /**
   * Checks the constants one by one in declaration order, comparing the argument with each code's
   * decimal text; for example "9" returns DATE, and anything outside 1 to 12 returns null.
   */
  public static DocumentPropertyType fromString(String p_Value)
  {
    if (p_Value.equals(BOOL.getValue().toString()))
      return BOOL;
    if (p_Value.equals(DATE.getValue().toString()))
      return DATE;
    if (p_Value.equals(DATETIME.getValue().toString()))
      return DATETIME;
    if (p_Value.equals(FILE.getValue().toString()))
      return FILE;
    if (p_Value.equals(FLOAT.getValue().toString()))
      return FLOAT;
    if (p_Value.equals(IMAGE.getValue().toString()))
      return IMAGE;
    if (p_Value.equals(INTEGER.getValue().toString()))
      return INTEGER;
    if (p_Value.equals(MULTIPLESELECT.getValue().toString()))
      return MULTIPLESELECT;
    if (p_Value.equals(RANGE.getValue().toString()))
      return RANGE;
    if (p_Value.equals(STRING.getValue().toString()))
      return STRING;
    if (p_Value.equals(TEXT.getValue().toString()))
      return TEXT;
    if (p_Value.equals(TIME.getValue().toString()))
      return TIME;
    return null;
  } // fromString

} // DocumentPropertyType
