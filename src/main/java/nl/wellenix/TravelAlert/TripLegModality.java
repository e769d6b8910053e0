/*
 * Maps trip-leg transport modes to numeric codes, and fromString turns the decimal text of a code
 * back into its constant.
 */
package nl.wellenix.TravelAlert;

public enum TripLegModality
	{
	BICYCLE(4),
	BUS(2),
	CAR(5),
	FERRY(6),
	SUBWAY(7),
	TAXI(9),
	TRAIN(3),
	TRAM(8),
	UNKNOWN(0),
	WALK(1);

	private long m_Value;

	TripLegModality(long p_Value)
		{
		m_Value = p_Value;
		}

	/**
	 * Boxes the stored long into a Long; fromString compares against its toString().
	 */
	public Long getValue()
		{
		return m_Value;
		}

	/**
	 * "3" gives TRAIN and "0" gives UNKNOWN; names like "TRAIN", text like "03" or " 3", and
	 * unknown codes return null, while a null argument throws NullPointerException.
	 */
	public static TripLegModality fromString(String p_Value)
		{
		return p_Value.equals(BICYCLE.getValue().toString())?BICYCLE:
			   p_Value.equals(BUS.getValue().toString())?BUS:
			   p_Value.equals(CAR.getValue().toString())?CAR:
			   p_Value.equals(FERRY.getValue().toString())?FERRY:
			   p_Value.equals(SUBWAY.getValue().toString())?SUBWAY:
			   p_Value.equals(TAXI.getValue().toString())?TAXI:
			   p_Value.equals(TRAIN.getValue().toString())?TRAIN:
			   p_Value.equals(TRAM.getValue().toString())?TRAM:
			   p_Value.equals(UNKNOWN.getValue().toString())?UNKNOWN:
			   p_Value.equals(WALK.getValue().toString())?WALK:null;
		}
	}
