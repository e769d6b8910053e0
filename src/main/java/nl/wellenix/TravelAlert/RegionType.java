/*
 * Maps two region kinds to numeric codes. fromString matches decimal text, so "1" gives ADDRESS,
 * "0" gives CITY, and anything else gives null.
 */
package nl.wellenix.TravelAlert;

public enum RegionType 
{
  ADDRESS(1),
  CITY(0);

  private long m_Value;
    
  private RegionType(long p_Value)
  {
    m_Value = p_Value;
  }
    
  public Long getValue()
  {
    return(m_Value);
  }
  
  public static RegionType fromString(String p_Value)
  {
    return( p_Value.equals(ADDRESS.getValue().toString()) ? ADDRESS :
      p_Value.equals(CITY.getValue().toString()) ? CITY : null );

  } 
}
