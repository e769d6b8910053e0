/*
 * Bundles, as one serializable value, the current, last known and last logged positions, the
 * movement state and when the next back-office location is due. It is built whole in the
 * constructor and has only getters, so a change means building a new one.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.Date;

import nl.wellenix.TravelAlert.LocationState;

/**
 * What MapLocationManager keeps in a file between fixes and across restarts: the positions, the
 * movement state and when the next location is due for the back office.
 */
public final class MapLocationState implements Serializable {
	/**
	 * Kept fixed so a state file written before still reads back; changing it makes such files
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private XlGeoCoordinateM m_CurrentLocation;
	private XlGeoCoordinateM m_LastKnownLocation;
	private XlGeoCoordinateM m_LastLoggedLocation;
	private LocationState m_LocationState;
	/**
	 * Date is mutable and the getter hands out this same object, so a caller changing it changes
	 * the stored state.
	 */
	private Date m_NextBackOfficeLocationTimeStamp;

	protected MapLocationState(XlGeoCoordinateM p_CurrentLocation, XlGeoCoordinateM p_LastKnownLocation, XlGeoCoordinateM p_LastLoggedLocation,
			LocationState p_LocationState, Date p_NextBackOfficeLocationTimeStamp) {
		m_CurrentLocation = p_CurrentLocation;
		m_LastKnownLocation = p_LastKnownLocation;
		m_LastLoggedLocation = p_LastLoggedLocation;
		m_LocationState = p_LocationState;
		m_NextBackOfficeLocationTimeStamp = p_NextBackOfficeLocationTimeStamp;
	}

	public XlGeoCoordinateM getCurrentLocation() {
		return m_CurrentLocation;
	}

	public XlGeoCoordinateM getLastKnownLocation() {
		return m_LastKnownLocation;
	}

	public XlGeoCoordinateM getLastLoggedLocation() {
		return m_LastLoggedLocation;
	}

	public LocationState getLocationState() {
		return m_LocationState;
	}

	public Date getNextBackOfficeLocationTimeStamp() {
		return m_NextBackOfficeLocationTimeStamp;
	}
}
