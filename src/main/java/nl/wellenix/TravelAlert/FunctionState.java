/*
 * Pairs ACTIVE and BLOCKED with codes 0 and 1; fromString reverses getValue's text, so "1" gives
 * BLOCKED, and returns null for any other text.
 */
package nl.wellenix.TravelAlert;

/**
* This enumeration represents the "FunctionState" enumeration.
*/
public enum FunctionState
{
  ACTIVE                                ( 0L ),
  BLOCKED                               ( 1L ),
  ;

  private long m_Value = 0L;

  FunctionState(long p_Value)
  {
    m_Value = p_Value;
  }

  public Long getValue()
  {
    return m_Value;
  }

  public static FunctionState fromString(String p_Value)
  {
              if (p_Value.equals(ACTIVE.getValue().toString())) return ACTIVE;
         else if (p_Value.equals(BLOCKED.getValue().toString())) return BLOCKED;
    else return null;
  }
}
