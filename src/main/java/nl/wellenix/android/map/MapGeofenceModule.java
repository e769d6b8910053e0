/*
 * Holds one module code and the functions a geofence overrides in it, one level above
 * MapGeofenceFunction.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A profile module whose functions a geofence overrides.
 */
public final class MapGeofenceModule implements Serializable {
	private static final long serialVersionUID = 1L;

	private String m_ModuleCode;
	/**
	 * Starts empty, so getFunctions gives no null before setFunctions is called.
	 */
	private ArrayList<MapGeofenceFunction> m_Functions = new ArrayList<MapGeofenceFunction>();

	protected MapGeofenceModule(String p_ModuleCode) {
		m_ModuleCode = p_ModuleCode;
	}

	public String getModuleCode() {
		return m_ModuleCode;
	}

	public ArrayList<MapGeofenceFunction> getFunctions() {
		return m_Functions;
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	protected void setFunctions(ArrayList<MapGeofenceFunction> p_Functions) {
		m_Functions = p_Functions;
	}
}
