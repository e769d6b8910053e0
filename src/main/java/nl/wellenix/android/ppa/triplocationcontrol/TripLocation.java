/*
 * Holds one trip location as a serializable value: address, id, raw image bytes with their image
 * type, latitude, longitude and name. Every field is set by the constructor, and only the id can
 * be changed afterwards.
 */
package nl.wellenix.android.ppa.triplocationcontrol;

import java.io.Serializable;

import nl.wellenix.TravelAlert.LocationImageType;

public class TripLocation implements Serializable
{
	
	/**
	 * The image array reference is stored as given, so a caller that keeps the array shares it. A
	 * null image is allowed, and the manager then sends no image.
	 */
	public TripLocation(String locationAddress, String locationId, byte[] locationImage, LocationImageType locationImageType, double locationLatitude, double locationLongitude, String locationName) {
		_locationAddress = locationAddress;
		_locationId = locationId;
		_locationImage = locationImage;
		_locationImageType = locationImageType;
		_locationLatitude = locationLatitude;
		_locationLongitude = locationLongitude;
		_locationName = locationName;
	}

	private String _locationAddress;
	private String _locationId;
	private byte[] _locationImage;
	private LocationImageType _locationImageType;
	private double _locationLatitude;
	private double _locationLongitude;
	private String _locationName;
	
	/**
	 * The only mutator, so a location's id can be assigned after construction while every other
	 * field stays as built.
	 */
	public void setLocationId(String LocationId)
	{
		_locationId = LocationId;
	}
	
	public String getLocationAddress()
	{
		return _locationAddress;
	}
	
	public String getLocationId()
	{
		return _locationId;
	}
	
	public byte[] getLocationImage()
	{
		return _locationImage;
	}
	
	public LocationImageType getLocationImageType()
	{
		return _locationImageType;
	}
	
	public double getLocationLatitude()
	{
		return _locationLatitude;
	}
	
	public double getLocationLongitude()
	{
		return _locationLongitude;
	}
	
	public String getLocationName()
	{
		return _locationName;
	}
}
