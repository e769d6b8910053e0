/*
 * Lists the base data types a node property can have, each tied to a fixed numeric code. getValue
 * exposes the code, and fromString maps a code's decimal text back to the constant. Unknown text
 * yields null, so callers need to handle a null result.
 */
package nl.wellenix.TravelAlert;

public enum NodePropertyTypeBaseType {
  
  // Enumerates.
  BOOL(2L),
  DATE(6L),
  EMAILADDRESS(10L),
  ENUMERATE(7L),
  FAXNUMBER(13L),
  LOCATIONADDRESS(20L),
  NUMERIC(1L),
  PHONENUMBER(12L),
  PICTURE(8L),
  STRING(3L),
  TEXT(4L),
  TIME(5L),
  WEBADDRESS(11L);
  
  // Variables.
  private long m_Value;
  
  NodePropertyTypeBaseType(long p_Value) {
    m_Value=p_Value;
  }

  // Methods.
  public Long getValue() {
    return m_Value;
  }
  
  /**
   * Matching is exact text equality against each code's decimal form: "3" gives STRING and "20"
   * gives LOCATIONADDRESS, while "03", " 3" or "STRING" match nothing and return null.
   */
  public static NodePropertyTypeBaseType fromString(String p_Value) {
    return p_Value.equals(BOOL.getValue().toString()) ? BOOL :
           p_Value.equals(DATE.getValue().toString()) ? DATE :
           p_Value.equals(EMAILADDRESS.getValue().toString()) ? EMAILADDRESS :
           p_Value.equals(ENUMERATE.getValue().toString()) ? ENUMERATE :
           p_Value.equals(FAXNUMBER.getValue().toString()) ? FAXNUMBER :
           p_Value.equals(LOCATIONADDRESS.getValue().toString()) ? LOCATIONADDRESS :
           p_Value.equals(NUMERIC.getValue().toString()) ? NUMERIC :
           p_Value.equals(PHONENUMBER.getValue().toString()) ? PHONENUMBER : 
           p_Value.equals(PICTURE.getValue().toString()) ? PICTURE : 
           p_Value.equals(STRING.getValue().toString()) ? STRING : 
           p_Value.equals(TEXT.getValue().toString()) ? TEXT : 
           p_Value.equals(TIME.getValue().toString()) ? TIME : 
           p_Value.equals(WEBADDRESS.getValue().toString()) ? WEBADDRESS : null;
  }

}
