/*
 * Serializable record pairing a map coordinate with parking location and parking information
 * strings; it has no setters, so values are fixed at construction.
 */
package nl.wellenix.android.ppa.tripcontrol;

import java.io.Serializable;

import nl.wellenix.android.map.XlGeoCoordinateM;

public class XlParkingHistory implements Serializable
{

	private static final long serialVersionUID = 1L;
	private XlGeoCoordinateM _coordinate;
	private String _parkingLocation;
	private String _parkingInformation;

	/**
	 * Information comes before location here, the reverse of the field order, so swapped string
	 * arguments still compile.
	 */
	public XlParkingHistory(XlGeoCoordinateM coordinate, String information, String location)
	{
		_coordinate = coordinate;
		_parkingInformation = information;
		_parkingLocation = location;
	}

	public XlGeoCoordinateM getCoordinate()
	{
		return _coordinate;
	}

	public String getParkingLocation()
	{
		return _parkingLocation;
	}

	public String getParkingInformation()
	{
		return _parkingInformation;
	}

}
