package nl.wellenix.SensorCityMobility;

/**
 * Maps fuel types to the numeric codes 0 to 6, and converts a code's decimal text back to the
 * constant. The constants are declared alphabetically, not in code order, so ordinal() does not
 * equal getValue(); for example, DIESEL has code 1.
 */
public enum VehicleFuelType {
  // ******************************************************************
  // Enumeration
  // ******************************************************************

  COMPRESSEDNATURALGAS(3),
  DIESEL(1),
  ELECTRIC(5),
  GASOLINE(0),
  HYBRID(6),
  HYDROGEN(4),
  LIQUIDPETROLGAS(2);

  // ******************************************************************
  // Fields
  // ******************************************************************

  private long m_Value;

  // ******************************************************************
  // Construction / Initialization
  // ******************************************************************

  VehicleFuelType(long p_Value) {
    m_Value = p_Value;
  }

  // ******************************************************************
  // Methods
  // ******************************************************************

  public Long getValue() {
    return m_Value;
  }

  /**
   * Walks an else-if chain in declaration order, comparing the input with each code's decimal
   * text. For example, "5" fails the first two checks and matches ELECTRIC. Text outside "0" to
   * "6" returns null, and a null argument throws NullPointerException.
   */
  public static VehicleFuelType fromString(String p_Value) {
    if (p_Value.equals(VehicleFuelType.COMPRESSEDNATURALGAS.getValue().toString())) {
      return VehicleFuelType.COMPRESSEDNATURALGAS;
    }
    else if (p_Value.equals(VehicleFuelType.DIESEL.getValue().toString())) {
      return VehicleFuelType.DIESEL;
    }
    else if (p_Value.equals(VehicleFuelType.ELECTRIC.getValue().toString())) {
      return VehicleFuelType.ELECTRIC;
    }
    else if (p_Value.equals(VehicleFuelType.GASOLINE.getValue().toString())) {
      return VehicleFuelType.GASOLINE;
    }
    else if (p_Value.equals(VehicleFuelType.HYBRID.getValue().toString())) {
      return VehicleFuelType.HYBRID;
    }
    else if (p_Value.equals(VehicleFuelType.HYDROGEN.getValue().toString())) {
      return VehicleFuelType.HYDROGEN;
    }
    else if (p_Value.equals(VehicleFuelType.LIQUIDPETROLGAS.getValue().toString())) {
      return VehicleFuelType.LIQUIDPETROLGAS;
    }
    return null;
  }
}
