package nl.wellenix.android.map;

import nl.wellenix.TravelAlert.TravelAlertConnection;

/**
 * Hands out the one TravelAlertConnection of the library, to the server address given at the
 * start of MapLibraryService. No encryption key is given, so requests go out unencrypted.
 */
public final class MapConnectionManager {
	private TravelAlertConnection m_Connection;

	protected MapConnectionManager(String p_ApplicationCode, String p_ServerAddress) {
		m_Connection = new TravelAlertConnection(p_ServerAddress, p_ApplicationCode, null);
	}

	public TravelAlertConnection getConnection() {
		return m_Connection;
	}
}
