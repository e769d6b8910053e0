/*
 * Maps the four trip-leg travel modes to numeric codes and reads them back from their decimal
 * text.
 */
package nl.wellenix.TravelAlert;

public enum TripLegMode
	{
	BICYCLE(2),
	CAR(0),
	FOOT(3),
	PUBLICTRANSPORTATION(1);

	private long m_Value;

	TripLegMode(long p_Value)
		{
		m_Value = p_Value;
		}

	public Long getValue()
		{
		return m_Value;
		}

	/**
	 * "1" gives PUBLICTRANSPORTATION; names, padded text or unknown codes return null, and null
	 * input throws NullPointerException.
	 */
	public static TripLegMode fromString(String p_Value)
		{
		return p_Value.equals(BICYCLE.getValue().toString())?BICYCLE:
			   p_Value.equals(CAR.getValue().toString())?CAR:
			   p_Value.equals(FOOT.getValue().toString())?FOOT:
			   p_Value.equals(PUBLICTRANSPORTATION.getValue().toString())?PUBLICTRANSPORTATION:null;
		}
	}
