/*
 * Maps device kinds to fixed numeric codes and back. getValue returns the code boxed as a Long,
 * and fromString matches decimal text against each code.
 */
package nl.wellenix.TravelAlert;

  public enum DeviceType { ANDROIDPHONE(3L), ANDROIDTABLET(4L), IPAD(1L), IPHONE(0L), IPOD(2L), ONBOARDTABLET(8L), ONBOARDUNIT(7L), PORTAL(10L), VEHICLE(9L), WINDOWSPHONE(5L), WINDOWSTABLET(6L); 
    private long m_Value;
    DeviceType(long p_Value) {
      m_Value = p_Value;
    }
    public Long getValue() {
      return m_Value;
    }
    /**
     * Compares the text with each constant's code in turn. For example, "3" gives ANDROIDPHONE,
     * while "11" or " 3" gives null. A null argument throws NullPointerException.
     */
    public static DeviceType fromString(String p_Value) {
      return p_Value.equals(ANDROIDPHONE.getValue().toString()) ?  ANDROIDPHONE : 
        p_Value.equals(ANDROIDTABLET.getValue().toString()) ?  ANDROIDTABLET : 
        p_Value.equals(IPAD.getValue().toString()) ?  IPAD : 
        p_Value.equals(IPHONE.getValue().toString()) ?  IPHONE : 
        p_Value.equals(IPOD.getValue().toString()) ?  IPOD : 
        p_Value.equals(ONBOARDTABLET.getValue().toString()) ?  ONBOARDTABLET : 
        p_Value.equals(ONBOARDUNIT.getValue().toString()) ?  ONBOARDUNIT : 
        p_Value.equals(PORTAL.getValue().toString()) ?  PORTAL : 
        p_Value.equals(VEHICLE.getValue().toString()) ?  VEHICLE : 
        p_Value.equals(WINDOWSPHONE.getValue().toString()) ?  WINDOWSPHONE : 
        p_Value.equals(WINDOWSTABLET.getValue().toString()) ?  WINDOWSTABLET : 
        null; 
    }
  }
