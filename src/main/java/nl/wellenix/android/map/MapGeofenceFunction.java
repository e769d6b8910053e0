/*
 * Holds one function code and the property overrides a geofence gives it; MapGeofenceModule lists
 * these, and each lists MapGeofenceProperty values.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A profile function of a module, with the properties a geofence overrides for it.
 */
public final class MapGeofenceFunction implements Serializable {
	private static final long serialVersionUID = 1L;

	private String m_FunctionCode;
	private ArrayList<MapGeofenceProperty> m_Properties = new ArrayList<MapGeofenceProperty>();

	protected MapGeofenceFunction(String p_FunctionCode) {
		m_FunctionCode = p_FunctionCode;
	}

	public String getFunctionCode() {
		return m_FunctionCode;
	}

	public ArrayList<MapGeofenceProperty> getProperties() {
		return m_Properties;
	}

	/**
	 * Takes the caller's list itself, not a copy, so later changes to that list show here.
	 */
	protected void setProperties(ArrayList<MapGeofenceProperty> p_Properties) {
		m_Properties = p_Properties;
	}
}
