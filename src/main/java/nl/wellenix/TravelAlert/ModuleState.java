/*
 * Maps module states to numeric codes 0 and 1; fromString turns that exact decimal text back into
 * a state, or null when unmatched.
 */
package nl.wellenix.TravelAlert;

public enum ModuleState
{
   ACTIVE(0L),
   BLOCKED(1L);
   private long m_Value;

   ModuleState(long p_Value)
   {
      m_Value = p_Value;
   }

   public Long getValue()
   {
      return (m_Value);
   }

   static public ModuleState fromString(String p_Value)
   {
      return (p_Value.equals(ACTIVE.getValue().toString()) ? ACTIVE
            : p_Value.equals(BLOCKED.getValue().toString()) ? BLOCKED : null);
   }
}
