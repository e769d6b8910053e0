/*
 * Gives the two collation choices, folder and user, fixed numeric codes and reads them back from
 * text.
 */
package nl.wellenix.TravelAlert;

public enum FolderMeasurementCollationType {
	FOLDER(1L),

	USER(0L);

	private long m_Value;

	private FolderMeasurementCollationType(final long p_Value) {
		m_Value = p_Value;
	}

	public Long getValue() {
		return m_Value;
	}

	/**
	 * "1" gives FOLDER, "0" gives USER, and any other text gives null; a null argument throws
	 * NullPointerException.
	 */
	public static FolderMeasurementCollationType fromString(final String p_Value) {
		return p_Value.equals(FOLDER.getValue().toString()) ? FOLDER : p_Value.equals(USER.getValue().toString()) ? USER : null;
	}
}
