/*
 * Maps file kinds to numeric codes, and back again from their decimal text.
 */
package nl.wellenix.TravelAlert;

public enum FileType {
	DOCUMENT(2L),

	FILE(1L),

	FOLDER(0L);

	private long m_Value;

	private FileType(final long p_Value) {
		m_Value = p_Value;
	}

	public Long getValue() {
		return m_Value;
	}

	/**
	 * Only an exact string match counts: "2" gives DOCUMENT, "02" gives null, and a null input
	 * throws NullPointerException.
	 */
	public static FileType fromString(final String p_Value) {
		return p_Value.equals(DOCUMENT.getValue().toString()) ? DOCUMENT : p_Value.equals(FILE.getValue().toString()) ? FILE : p_Value
				.equals(FOLDER.getValue().toString()) ? FOLDER : null;
	}
}
