/*
 * Holds a latitude/longitude pair in degrees together with RD x/y values in metres, derived by a
 * polynomial series around a fixed reference point. The constructor computes RD, and the latitude
 * and longitude setters recompute it through updateRD. distanceToCoordinate works on a sphere from
 * the degrees, while distanceToLine works in the flat RD plane; both return whole metres.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import java.io.Serializable;

public class XlGeoCoordinate implements Serializable {
	
	/**
	 * Public and writable, but only the setters keep m_RDX and m_RDY in step with these fields.
	 */
	public double m_Latitude;
	public double m_Longitude;
	public double m_RDX;
	public double m_RDY;
	
	static final double g_Pi = 3.14159265358979323846;
	
	public XlGeoCoordinate(double p_Latitude, double p_Longitude) {
		m_Latitude = p_Latitude;
		m_Longitude = p_Longitude;
		
		double E = p_Longitude;
		double N = p_Latitude;
		
		// At latitude No and longitude Eo both sums are zero, so that point maps exactly to RD
		// (155000, 463000).
		double Xo = 155000;
		double Yo = 463000;
		double Eo = 5.38720621;
		double No = 52.15517440;
		
		double dF;
		double dL;
		
		double SumX; 
		double SumY; 
		
		// The factor 0.36 (3600/10000) converts degree differences into units of 10000 arc
		// seconds, the scaled unit the series works in.
		dF = 0.36*(N - No);
		dL = 0.36*(E - Eo);
		
		// omrekening naar RD-coordinaten (benaderingsreeks)
		SumX = 190094.945*dL + -11832.228*dF*dL + -114.221*Math.pow(dF, 2.0)*dL + (-32.391*Math.pow(dL, 3.0)
				+ -0.705*dF + -2.34*Math.pow(dF, 3.0)*dL + -0.608*dF*Math.pow(dL, 3.0)
				+ -0.008*Math.pow(dL, 2.0) + 0.148*Math.pow(dF, 2.0)*Math.pow(dL, 3.0));
		SumY = 309056.544*dF + 3638.893*Math.pow(dL, 2.0) + 73.077*Math.pow(dF, 2.0)
				+ -157.984*dF*Math.pow(dL, 2.0) + 59.788*Math.pow(dF, 3.0) + 0.433*dL
				+ -6.439*Math.pow(dF, 2.0)*Math.pow(dL, 2.0) + -0.032*dF*dL + 0.092*Math.pow(dL, 4.0)
				+ -0.054*dF*Math.pow(dL, 4.0);
		
		// Example: at latitude No and one degree east of Eo, dF = 0 and dL = 0.36, giving roughly
		// RD (223433, 463472).
		m_RDX = Xo + SumX;
		m_RDY = Yo + SumY;
		
	}
	
	/***
	 * @return the m_Latitude
	 */
	public double getLatitude() {
		return m_Latitude;
	}

	/***
	 * @param p_Latitude the m_Latitude to set
	 */
	public void setLatitude(double p_Latitude) {
		this.m_Latitude = p_Latitude;
		updateRD();
	}

	/***
	 * @return the m_Longitude
	 */
	public double getLongitude() {
		return m_Longitude;
	}

	/***
	 * @param p_Longitude the m_Longitude to set
	 */
	public void setLongitude(double p_Longitude) {
		this.m_Longitude = p_Longitude;
		updateRD();
	}
	
	private void updateRD() {
		// Reuses the constructor's series through a temporary object instead of repeating the
		// formula.
		XlGeoCoordinate l_Coordinate = new XlGeoCoordinate(m_Latitude, m_Longitude);
		m_RDX = l_Coordinate.m_RDX;
		m_RDY = l_Coordinate.m_RDY;
	}
	
	/***
	 * @return the m_RDX
	 */
	public double getRDX() {
		return m_RDX;
	}

	/***
	 * @return the m_RDY
	 */
	public double getRDY() {
		return m_RDY;
	}

	double deg2rad(double p_Degrees) {
		return g_Pi * p_Degrees / 180.0;
	}
	
	double rad2deg(double p_Radians) {
		return 180.0 * p_Radians / g_Pi;
	}
	
	/***
	 * Berekening van afstand tussen coordinaten
	 * @param p_Coordinate punt
	 * @return afstand in meters.
	 */
	public int distanceToCoordinate(XlGeoCoordinate p_Coordinate) {
		
		double theta;
		double dist;

		// Uses colatitudes (90 minus latitude) in the spherical law of cosines: the cosine of the
		// central angle is cos·cos + sin·sin·cos(longitude difference).
		double l_CosLatitude = Math.cos(this.deg2rad(90 - this.m_Latitude)) * Math.cos(this.deg2rad(90 -  p_Coordinate.m_Latitude));
		double l_SinLatitude = Math.sin(this.deg2rad(90 - this.m_Latitude)) * Math.sin(this.deg2rad(90 - p_Coordinate.m_Latitude));
		
		double l_SinLongitude = Math.cos(this.deg2rad(this.m_Longitude -  p_Coordinate.m_Longitude));
		
		theta = Math.acos(l_SinLatitude * l_SinLongitude + l_CosLatitude);
		
		// 6371 is the mean Earth radius in km. Example: two equator points one degree of longitude
		// apart give theta ≈ 0.0174533 rad, or about 111.195 km.
		dist = theta * 6371;
		
		// terug rekenen naar meters
		double l_Distance = dist * 1000;
		
		// The cast truncates toward zero, so 111194.9 m becomes 111194.
		return (int)l_Distance;
		
	}
	
	/***
	 * Berekening van afstand tot lijn
	 * @param p_Line lijn
	 * @return afstand in meters (RD)
	 */
	public int distanceToLine(XlGeoLine p_Line) {
		
		double l_LineX = p_Line.m_To.m_RDX - p_Line.m_From.m_RDX;
		double l_LineY = p_Line.m_To.m_RDY - p_Line.m_From.m_RDY;
		
		double l_CurrentX = this.m_RDX - p_Line.m_From.m_RDX;
		double l_CurrentY = this.m_RDY - p_Line.m_From.m_RDY;
		
		// Projects the point onto the From–To segment. lambda is the position along the segment,
		// clamped to [0,1] so the nearest point never lies beyond either end.
		double l_Length = Math.pow(l_LineX, 2.0) + Math.pow(l_LineY, 2.0);

		// A zero-length line gives lambda 0, so the result is the distance to m_From.
		double l_Lambda = l_Length == 0 ? 0 : (l_LineX*l_CurrentX + l_LineY*l_CurrentY) / l_Length;
		
		double l_X = Math.min(Math.max(l_Lambda, 0), 1) * l_LineX;
		double l_Y = Math.min(Math.max(l_Lambda, 0), 1) * l_LineY;
		
		// Example: segment (0,0) to (100,0) and point (150,30) give lambda 1.5, clamped to 1, so
		// the nearest point is (100,0). The distance is floor(58.3) = 58.
		Double l_Distance = Math.floor(Math.sqrt(Math.pow(l_CurrentX - l_X, 2.0) + Math.pow(l_CurrentY - l_Y, 2.0)));
		
		return l_Distance.intValue();
	}
	
}
