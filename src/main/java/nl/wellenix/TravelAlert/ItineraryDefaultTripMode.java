/*
 * Maps the three default trip modes to fixed numeric codes: CAR 0, PUBLICTRANSPORTATION 1, BOTH 2.
 */
package nl.wellenix.TravelAlert;

public enum ItineraryDefaultTripMode { BOTH(2L), CAR(0L), PUBLICTRANSPORTATION(1L);
	private long m_Value;

	private ItineraryDefaultTripMode(long p_Value) {
		m_Value = p_Value;
	}

	public Long getValue() {
		return m_Value;
	}

	/**
	 * Matches the decimal text of each code, so "2" gives BOTH; unknown text returns null, and
	 * null input throws NullPointerException.
	 */
	public static ItineraryDefaultTripMode fromString(String p_Value) {
		return (p_Value.equals(BOTH.getValue().toString())) ? BOTH :
			   (p_Value.equals(CAR.getValue().toString())) ? CAR :
			   (p_Value.equals(PUBLICTRANSPORTATION.getValue().toString())) ? PUBLICTRANSPORTATION :
			   null;
	}
}
