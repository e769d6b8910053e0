/*
 * Connects the navigation screen's map calls to a GoogleMap. init stores the map, switches on
 * traffic and the requested my-location layer, and places the camera. Later calls add start or end
 * markers, fit the camera around a set of points, or clear the map. The map is held in _googleMaps
 * and only init sets it, so init must run before any call that draws or moves the camera.
 */
package nl.wellenix.android.ppa.xlnavigation.views;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavMap;

public class XlNavMap implements IXlNavMap {

	/**
	 * Set only in init; addMarkerToMap, setBoundingArea and clearMap all dereference it.
	 */
	GoogleMap _googleMaps;
	
	public XlNavMap() {

	}
	
	@Override
	public void init(GoogleMap map, int zoomLevel, XlGeoCoordinateM coordinate, boolean enableMyLocation) {

		_googleMaps = map;
        _googleMaps.setMyLocationEnabled(enableMyLocation);
        _googleMaps.setTrafficEnabled(true);

        // The camera jumps rather than animates, so the map opens already centred on the given
        // coordinate at zoomLevel.
        CameraPosition campos = new CameraPosition.Builder()
        .zoom(zoomLevel)
        .target(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()))
        .build();
        _googleMaps.moveCamera(CameraUpdateFactory.newCameraPosition(campos));
		
	}

	@Override
	public void animateToLocation(XlGeoCoordinateM coordinates) {
		
	}
	
	@Override
	public void addMarkerToMap(XlNavEnums.MarkerType markerType, XlGeoCoordinateM coordinates, String title, String description) {

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(new LatLng(coordinates.getLatitude(), coordinates.getLongitude()));
		markerOptions.title(title);
		// Only the current-location and destination types get the start or end icon; any other
		// type keeps the map's default marker.
		switch(markerType) {
			case MarkerType_CurrentLocation:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start));
				break;
			case MarkerType_Destination:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end));
				break;
			default:
				break;
		}
		_googleMaps.addMarker(markerOptions);
		
	}

	@Override
	public void addPolylineToMapWithPath(Polyline polyline) {
		
	}
	
	@Override
	public void addPolylineToMapWithPath(Polyline polyline, Color color, int width) {
		
	}

	@Override
	public void setBoundingArea(List locations) {
		
		// Each bound starts at 0 and is taken from a point while it still equals 0; after that,
		// points only widen it. An empty list leaves all four at 0, giving bounds at (0,0).
		double minLatitude = 0;
		double maxLatitude = 0;
		double minLongitude = 0;
		double maxLongitude = 0;
		
		// Iterates an ArrayList copy of the list; every element must be a LatLng, or the cast
		// throws ClassCastException.
		for(Object xLocationObject : new ArrayList<Object>(locations)){
			LatLng xLocation = (LatLng) xLocationObject;
			
			if(minLatitude  == 0) {
				minLatitude = xLocation.latitude;
			}
			if(maxLatitude  == 0) {
				maxLatitude = xLocation.latitude;
			}
			if(minLongitude  == 0) {
				minLongitude = xLocation.longitude;
			}
			if(maxLongitude  == 0) {
				maxLongitude = xLocation.longitude;
			}
			
			if (xLocation.latitude < minLatitude) {
				minLatitude = xLocation.latitude;
			}
			if (xLocation.latitude > maxLatitude) {
				maxLatitude = xLocation.latitude;
			}
			
			if (xLocation.longitude < minLongitude) {
				minLongitude = xLocation.longitude;
			}
			if (xLocation.longitude > maxLongitude) {
				maxLongitude = xLocation.longitude;
			}
		}

		// Example: points (52.1, 4.3) and (51.9, 5.0) give south-west (51.9, 4.3) and north-east
		// (52.1, 5.0). The camera then animates to fit them with 210 pixels of padding.
		LatLngBounds latLngBounds = new LatLngBounds(
				new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude));

		_googleMaps.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 210));		
	}

	public void clearMap() {
		_googleMaps.clear();
	}
	
}
