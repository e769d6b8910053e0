package nl.wellenix.android.ppa.xlnavigation.xlgeo;

/**
 * A described coordinate, as XlGeoCoder finds it for an address.
 */
public class XlGeoLocation {

	private String m_Description;
	private XlGeoCoordinate m_Coordinate;

	public XlGeoLocation(String p_Description, XlGeoCoordinate p_Coordinate) {
		m_Description = p_Description;
		m_Coordinate = p_Coordinate;
	}

	/***
	 * @return the formatted address, null when nothing was found
	 */
	public String getDescription() {
		return m_Description;
	}

	public XlGeoCoordinate getCoordinate() {
		return m_Coordinate;
	}
}
