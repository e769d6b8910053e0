package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.TravelAlert.GeofenceTriggerMode;
import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.android.map.enums.MapGeofenceState;

/**
 * A geofence as ObtainGeofences returns it: its shape (center and radius for a circle, the
 * bounding box for every type), who triggers it, the profile values it overrides, and whether the
 * device was last seen inside it.
 */
public final class MapGeofence implements Serializable {
	private static final long serialVersionUID = 1L;

	private String m_GeofenceCode;
	private GeofenceType m_Type;
	private GeofenceTriggerMode m_TriggerMode;
	/**
	 * Radius of a circle in meters.
	 */
	private Long m_CenterDistance;
	private XlGeoCoordinateM m_CenterCoordinate;
	private XlGeoCoordinateM m_MinimumCoordinate;
	private XlGeoCoordinateM m_MaximumCoordinate;
	private ArrayList<MapGeofenceModule> m_Modules = new ArrayList<MapGeofenceModule>();
	/**
	 * None until MapGeofenceManager first checks a position against this geofence.
	 */
	private MapGeofenceState m_State = MapGeofenceState.None;

	protected MapGeofence(String p_GeofenceCode, GeofenceType p_Type, GeofenceTriggerMode p_TriggerMode, Long p_CenterDistance,
			XlGeoCoordinateM p_CenterCoordinate, XlGeoCoordinateM p_MinimumCoordinate, XlGeoCoordinateM p_MaximumCoordinate) {
		m_GeofenceCode = p_GeofenceCode;
		m_Type = p_Type;
		m_TriggerMode = p_TriggerMode;
		m_CenterDistance = p_CenterDistance;
		m_CenterCoordinate = p_CenterCoordinate;
		m_MinimumCoordinate = p_MinimumCoordinate;
		m_MaximumCoordinate = p_MaximumCoordinate;
	}

	public String getGeofenceCode() {
		return m_GeofenceCode;
	}

	public GeofenceType getType() {
		return m_Type;
	}

	public GeofenceTriggerMode getTriggerMode() {
		return m_TriggerMode;
	}

	public Long getCenterDistance() {
		return m_CenterDistance;
	}

	public XlGeoCoordinateM getCenterCoordinate() {
		return m_CenterCoordinate;
	}

	public XlGeoCoordinateM getMinimumCoordinate() {
		return m_MinimumCoordinate;
	}

	public XlGeoCoordinateM getMaximumCoordinate() {
		return m_MaximumCoordinate;
	}

	public ArrayList<MapGeofenceModule> getModules() {
		return m_Modules;
	}

	protected void setModules(ArrayList<MapGeofenceModule> p_Modules) {
		m_Modules = p_Modules;
	}

	public MapGeofenceState getState() {
		return m_State;
	}

	protected void setState(MapGeofenceState p_State) {
		m_State = p_State;
	}
}
