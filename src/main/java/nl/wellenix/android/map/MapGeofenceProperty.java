package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * A property value that a geofence overrides while the device is inside it.
 */
public final class MapGeofenceProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	private String m_PropertyCode;
	private String m_PropertyValue;

	protected MapGeofenceProperty(String p_PropertyCode, String p_PropertyValue) {
		m_PropertyCode = p_PropertyCode;
		m_PropertyValue = p_PropertyValue;
	}

	public String getPropertyCode() {
		return m_PropertyCode;
	}

	public String getPropertyValue() {
		return m_PropertyValue;
	}
}
