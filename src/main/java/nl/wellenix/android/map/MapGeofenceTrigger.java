package nl.wellenix.android.map;

import java.util.Calendar;

import nl.wellenix.TravelAlert.GeofenceTriggerType;

/**
 * A geofence transition waiting to be sent to the server, with the time it happened.
 */
public final class MapGeofenceTrigger {
	private String m_GeofenceCode;
	private GeofenceTriggerType m_TriggerType;
	private Calendar m_TriggerDate = Calendar.getInstance();

	protected MapGeofenceTrigger(String p_GeofenceCode, GeofenceTriggerType p_TriggerType) {
		m_GeofenceCode = p_GeofenceCode;
		m_TriggerType = p_TriggerType;
	}

	public String getGeofenceCode() {
		return m_GeofenceCode;
	}

	public GeofenceTriggerType getTriggerType() {
		return m_TriggerType;
	}

	/**
	 * A copy, so a caller that adds to it to compute an expiry leaves the trigger time as it was.
	 */
	public Calendar getTriggerDate() {
		return (Calendar) m_TriggerDate.clone();
	}
}
