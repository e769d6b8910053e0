/*
 * Pairs the two property requirement kinds with codes 0 and 1 and maps the code's decimal text
 * back, returning null otherwise.
 */
package nl.wellenix.TravelAlert;

public enum DocumentPropertyRequirementType
{
  MANDATORY(1L),
  OPTIONAL(0L);
  
  private long m_Value;
  
  DocumentPropertyRequirementType(long p_Value)
  { m_Value = p_Value; }
  
  public Long getValue()
  { return m_Value; }
  
  public static DocumentPropertyRequirementType fromString(String p_Value)
  {
    if (p_Value.equals(MANDATORY.getValue().toString()))
      return MANDATORY;
    if (p_Value.equals(OPTIONAL.getValue().toString()))
      return OPTIONAL;
    return null;
  } // fromString

} // DocumentPropertyRequirementType
