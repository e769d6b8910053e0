/*
 * Holds one traffic jam: its type, road, road side, timestamp, the coordinates along it, its
 * hectometer range and its length. MapTrafficManager.processTrafficJams builds these from a server
 * reply and hands lists of them to traffic update handlers. Outside code can only read the values,
 * through getters, since the constructor is protected. The class is Serializable.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.android.map.enums.TrafficJamTypeCode;

/*
 * Traffic jam for updating traffic jam info for the map
 */
public final class MapTrafficJam implements Serializable {
	
	private TrafficJamTypeCode trafficJamTypeCode;
	private String trafficJamTypeDescription;
	private String trafficJamRoadCode;
	private String trafficJamRoadSideCode;
	private Date trafficJamTimestamp;
	/**
	 * Package-private, unlike the other fields, and it holds the caller's list itself rather than
	 * a copy.
	 */
	ArrayList<XlGeoCoordinateM> trafficJamLocations;
	private double trafficJamHectometerIndicatorFrom;
	private double trafficJamHectometerIndicatorTo;
	private double trafficJamLength;

	protected MapTrafficJam(int trafficJamTypeCode, String trafficJamTypeDescription, String trafficJamRoadCode, String trafficJamRoadSideCode,
			Date trafficJamTimestamp, ArrayList<XlGeoCoordinateM> trafficJamLocations, double trafficJamHectometerIndicatorFrom,
			double trafficJamHectometerIndicatorTo, double trafficJamLength) {
		super();
		// The caller has already parsed the reply's code string to an int; here it is mapped to
		// the enum.
		this.trafficJamTypeCode = TrafficJamTypeCode.getByCode(trafficJamTypeCode);
		this.trafficJamTypeDescription = trafficJamTypeDescription;
		this.trafficJamRoadCode = trafficJamRoadCode;
		this.trafficJamRoadSideCode = trafficJamRoadSideCode;
		this.trafficJamTimestamp = trafficJamTimestamp;
		this.trafficJamLocations = trafficJamLocations;
		this.trafficJamHectometerIndicatorFrom = trafficJamHectometerIndicatorFrom;
		this.trafficJamHectometerIndicatorTo = trafficJamHectometerIndicatorTo;
		this.trafficJamLength = trafficJamLength;
	}

	public TrafficJamTypeCode getTrafficJamTypeCode() {
		return trafficJamTypeCode;
	}

	public String getTrafficJamTypeDescription() {
		return trafficJamTypeDescription;
	}

	public String getTrafficJamRoadCode() {
		return trafficJamRoadCode;
	}

	public String getTrafficJamRoadSideCode() {
		return trafficJamRoadSideCode;
	}

	public Date getTrafficJamTimestamp() {
		return trafficJamTimestamp;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show in this object.
	 */
	public ArrayList<XlGeoCoordinateM> getTrafficJamLocations() {
		return trafficJamLocations;
	}

	public double getTrafficJamHectometerIndicatorFrom() {
		return trafficJamHectometerIndicatorFrom;
	}

	public double getTrafficJamHectometerIndicatorTo() {
		return trafficJamHectometerIndicatorTo;
	}

	public double getTrafficJamLength() {
		return trafficJamLength;
	}
	
	
	
}
