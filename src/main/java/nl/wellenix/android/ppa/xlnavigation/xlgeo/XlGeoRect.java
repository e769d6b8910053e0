package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import java.io.Serializable;

/**
 * A rectangle given by its north-east and south-west corners, such as the bounds of a route.
 */
public class XlGeoRect implements Serializable {

	public XlGeoCoordinate m_NorthEast;
	public XlGeoCoordinate m_SouthWest;

	public XlGeoRect(XlGeoCoordinate p_NorthEast, XlGeoCoordinate p_SouthWest) {
		m_NorthEast = p_NorthEast;
		m_SouthWest = p_SouthWest;
	}

	public XlGeoCoordinate getNorthEast() {
		return m_NorthEast;
	}

	public XlGeoCoordinate getSouthWest() {
		return m_SouthWest;
	}
}
