/*
 * Maps each file language to a fixed numeric code, and back again from that code's decimal text.
 */
package nl.wellenix.TravelAlert;

public enum FileLanguage {
	/**
	 * Codes are explicit and unrelated to declaration order. Reordering the constants does not
	 * change them, but editing a number does.
	 */
	DUTCH(0L),

	DUTCHBELGIAN(91L),

	ENGLISH(1L),

	ENGLISHGB(101L),

	ENGLISHUSA(102L),

	FRENCH(3L),

	GERMAN(2L),

	ITALIAN(6L),

	PORTUGUESE(5L),

	PORTUGUESEBRAZILIAN(501L),

	RUSSIAN(7L),

	SPANISH(4L);

	private long m_Value;

	private FileLanguage(final long p_Value) {
		m_Value = p_Value;
	}

	public Long getValue() {
		return m_Value;
	}

	/**
	 * Compares the input with each code's decimal string, so "91" gives DUTCHBELGIAN, while "091"
	 * or "Dutch" gives null. A null input throws NullPointerException.
	 */
	public static FileLanguage fromString(final String p_Value) {
		return p_Value.equals(DUTCH.getValue().toString()) ? DUTCH
				: p_Value.equals(DUTCHBELGIAN.getValue().toString()) ? DUTCHBELGIAN
						: p_Value.equals(ENGLISH.getValue().toString()) ? ENGLISH
								: p_Value.equals(ENGLISHGB.getValue().toString()) ? ENGLISHGB
										: p_Value.equals(ENGLISHUSA.getValue().toString()) ? ENGLISHUSA
												: p_Value.equals(FRENCH.getValue().toString()) ? FRENCH
														: p_Value.equals(GERMAN.getValue().toString()) ? GERMAN
																: p_Value.equals(ITALIAN.getValue().toString()) ? ITALIAN
																		: p_Value.equals(PORTUGUESE.getValue().toString()) ? PORTUGUESE
																				: p_Value.equals(PORTUGUESEBRAZILIAN.getValue().toString()) ? PORTUGUESEBRAZILIAN
																						: p_Value.equals(RUSSIAN.getValue().toString()) ? RUSSIAN
																								: p_Value.equals(SPANISH.getValue().toString()) ? SPANISH
																										: null;
	}
}
