/*
 * Numbers the days from Monday as 1 to Sunday as 7 and parses that decimal text back into a day.
 * The constants are declared alphabetically, so ordinal() and values() order do not follow the day
 * codes; use getValue for the number.
 */
package nl.wellenix.TravelAlert;

public enum WeekDay
{
  FRIDAY(5),
  MONDAY(1),
  SATURDAY(6),
  SUNDAY(7),
  THURSDAY(4),
  TUESDAY(2),
  WEDNESDAY(3);

  private long m_Value;

  WeekDay(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  /**
   * Tests the constants in declaration order; "1" to "7" return a day, any other text returns
   * null, and null input throws NullPointerException.
   */
  public static WeekDay fromString(String p_Value)
  {
    return (p_Value.equals(FRIDAY.getValue().toString())) ? FRIDAY : ((p_Value.equals(MONDAY
        .getValue().toString())) ? MONDAY : ((p_Value.equals(SATURDAY.getValue().toString())) ? SATURDAY
        : ((p_Value.equals(SUNDAY.getValue().toString())) ? SUNDAY : ((p_Value
            .equals(THURSDAY.getValue().toString())) ? THURSDAY : ((p_Value.equals(TUESDAY
            .getValue().toString())) ? TUESDAY
            : ((p_Value.equals(WEDNESDAY.getValue().toString())) ? WEDNESDAY : null))))));
  }
}
