package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * The XlGeoCoordinateM class represents a location based on latitude, longitude and accuracy.
 */
public class XlGeoCoordinateM implements Serializable {
	static final double g_Pi = 3.141592653589793;
	
	private static final long serialVersionUID = 1L;
	private double m_Latitude;
	private double m_Longitude;
	private float m_Accuracy;
	private double m_RDX;
	private double m_RDY;
	private double m_Speed = 0.0;
	private double m_Bearing = 0.0;

	public XlGeoCoordinateM(double p_Latitude, double p_Longitude, float p_Accuracy) {
		m_Latitude = p_Latitude;
		m_Longitude = p_Longitude;
		m_Accuracy = p_Accuracy;
		// Converts latitude and longitude to RD X/Y with a polynomial around a fixed reference
		// point. There is no range check, and precision falls away from that point.
		double N = p_Latitude;
		double E = p_Longitude;		
		// Multiplying by 0.36 turns degrees into units of 10,000 arc-seconds (3600 / 10000).
		double dF = 0.36 * (N - 52.1551744);
		double dL = 0.36 * (E - 5.38720621);
		
		double SumX = (
				190094.945 * dL) + 
				(-11832.228 * dF * dL) + 
				(-114.221 * (Math.pow(dF, 2)) * dL) + 
				((-32.391 * (Math.pow(dL, 3))) + 
				(-0.705 * dF) +
				(-2.340 * (Math.pow(dF, 3)) * dL) + 
				(-0.608 * dF * (Math.pow(dL, 3))) + 
				(-0.008 * (Math.pow(dL, 2))) + 
				(0.148 * (Math.pow(dF, 2)) * (Math.pow(dL, 3))));    

		double SumY = (
				309056.544 * dF) + 
				(3638.893 * (Math.pow(dL, 2))) + 
				(73.077 * (Math.pow(dF, 2))) + 
				(-157.984 * dF * (Math.pow(dL, 2))) + 
				(59.788 * (Math.pow(dF, 3))) + 
				(0.433 * dL) +
				(-6.439 * (Math.pow(dF, 2)) * (Math.pow(dL, 2))) + 
				(-0.032 * dF * dL) + 
				(0.092 * Math.pow(dL, 4)) + 
				(-0.054 * dF * (Math.pow(dL, 4)));
		
		// At latitude 52.1551744 and longitude 5.38720621, dF and dL are 0, both sums are 0, and
		// the result is RDX 155000, RDY 463000.
		m_RDX = 155000 + SumX;
		m_RDY = 463000 + SumY;
	}
	
	/**
	 * The three-argument constructor leaves speed and bearing at 0.0.
	 */
	public XlGeoCoordinateM(double p_Latitude, double p_Longitude, float p_Accuracy, double speed, double bearing) {
		this(p_Latitude, p_Longitude, p_Accuracy);
		m_Speed = speed;
		m_Bearing = bearing;
	}
	
	public double getLatitude() {
		return m_Latitude;
	}
	
	public double getLongitude() {
		return m_Longitude;
	}
	
	public double getRDX() {
		return m_RDX;
	}
	
	public double getRDY() {
		return m_RDY;
	}
	
	public float getAccuracy() {
		return m_Accuracy;
	}
	
	public double getSpeed() {
		return m_Speed;
	}
	
	public double getBearing() {
		return m_Bearing;
	}
	
	/**
	 * Convert degrees to radians
	 *
	 * @param p_Degrees degrees
	 * @return radians
	 */
	private double deg2rad(double p_Degrees) {
		return (g_Pi * p_Degrees / 180.0);
	}
	
	/**
	 * Convert radians to degrees
	 *
	 * @param p_Radians radians
	 * @return degrees
	 */
	private double rad2deg(double p_Radians) {
		return (180.0 * p_Radians / g_Pi);
	}
	
	/**
	 * Calculate the distance between two (2) geo-coordinates using the spherical law of cosines.
	 *
	 * @param p_Coordinate another coordinate
	 * @return distance in meters
	 */
	public int distanceToCoordinate(XlGeoCoordinateM p_Coordinate) {
		/* Mathematical Representation where d = distance and R = Earth's radius
		d = R * acos(cos(radians(90-Latitude1)) * cos(radians(90-Latitude2)) +
		sin(radians(90-Latitude1)) * sin(radians(90-Latitude2)) *
		cos(radians(Longitude1-Longitude2)))
		*/
		double l_SinLatitude, 
			   l_CosLatitude, 
			   l_SinLongitude;
		// These hold the products of the cosines and sines of the two colatitudes. l_SinLongitude
		// holds the cosine of the longitude difference.
		l_CosLatitude = Math.cos(deg2rad(90.0 - m_Latitude)) * Math.cos(deg2rad(90.0 - p_Coordinate.m_Latitude));
		l_SinLatitude = Math.sin(deg2rad(90.0 - m_Latitude)) * Math.sin(deg2rad(90.0 - p_Coordinate.m_Latitude));
		l_SinLongitude = Math.cos(deg2rad(m_Longitude - p_Coordinate.m_Longitude));
		double l_Result = Math.acos(l_SinLatitude * l_SinLongitude + l_CosLatitude);
		return (int)(6371.0 * l_Result*1000);
	}

    /**
     * Edges count as inside. minimumCoordinate must hold the smaller latitude and longitude, or no
     * point matches.
     */
    public boolean boundedWithin(XlGeoCoordinateM minimumCoordinate, XlGeoCoordinateM maximumCoordinate) {
        boolean result = false;

        // TODO: check for maps that cross the date line...
        if (this.m_Latitude >= minimumCoordinate.getLatitude() && this.m_Latitude <= maximumCoordinate.getLatitude() &&
                this.m_Longitude >= minimumCoordinate.getLongitude() && this.m_Longitude <= maximumCoordinate.getLongitude()) {
            result = true;
        }

        return result;
    }
}
