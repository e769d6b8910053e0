/*
 * Holds a geocoded place: coordinates, address parts, a type string and a resolved description.
 * The constructor sets all of these and they cannot be changed afterwards. Only the image can be
 * changed later, through setLocationImage.
 */
package nl.wellenix.android.ppa.data;

import android.graphics.Bitmap;

import java.io.Serializable;

public class GeoCodeLocation implements Serializable {

	private String _locationCity;
	/**
	 * Coordinates are stored exactly as given, with no range check on latitude or longitude.
	 */
	private double _locationLatitude;
	private double _locationLongitude;
	private String _locatioPostalCode;
	private String _locationResolvedDescription;
	private String _locationStreetAddress;
	private String _locationStreetNumber;
	private String _locationType;
	/**
	 * The constructor does not set this, so it is null until setLocationImage is called.
	 */
	private Bitmap _locationImage;
	
	public GeoCodeLocation(String locationCity, double locationLatitude, double locationLongitude,
						   String locatioPostalCode, String locationResolvedDescription, String locationStreetAddress, String locationStreetNumber, String locationType) {
		_locationCity = locationCity;
		_locationLatitude = locationLatitude;
		_locationLongitude = locationLongitude;
		_locatioPostalCode = locatioPostalCode;
		_locationResolvedDescription = locationResolvedDescription;
		_locationStreetAddress = locationStreetAddress;
		_locationStreetNumber = locationStreetNumber;
		_locationType = locationType;
	}
	
	public String getLocationCity() {
		return _locationCity;
	}
	
	public double getLocationLatitude() {
		return _locationLatitude;
	}
	
	public double getLocationLongitude() {
		return _locationLongitude;
	}
	
	public String getLocatioPostalCode() {
		return _locatioPostalCode;
	}
	
	/**
	 * TripsViaLocationArrayAdapter shows this text as the whole row, so a null or empty value
	 * gives a blank row.
	 */
	public String getLocationResolvedDescription() {
		return _locationResolvedDescription;
	}
	
	public String getLocationStreetAddress() {
		return _locationStreetAddress;
	}
	
	public String getLocationStreetNumber() {
		return _locationStreetNumber;
	}

	public String getLocationType() {
		return _locationType;
	}
	
	public Bitmap getLocationImage() {
		return _locationImage;
	}
	
	public void setLocationImage(Bitmap locationImage) {
		_locationImage = locationImage;
	}
}
