package nl.wellenix.android.ppa.xlnavigation.xlgeo;

/**
 * A straight line between two coordinates, for XlGeoCoordinate.distanceToLine.
 */
public class XlGeoLine {

	public XlGeoCoordinate m_From;
	public XlGeoCoordinate m_To;

	public XlGeoLine(XlGeoCoordinate p_From, XlGeoCoordinate p_To) {
		m_From = p_From;
		m_To = p_To;
	}
}
