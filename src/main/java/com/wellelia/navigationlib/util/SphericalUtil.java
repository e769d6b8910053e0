package com.wellelia.navigationlib.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * The navigation library's spherical geometry, done by android-maps-utils' SphericalUtil:
 * distances in metres, headings in degrees clockwise from north.
 */
public class SphericalUtil {

	public static double computeDistanceBetween(LatLng from, LatLng to) {
		return com.google.maps.android.SphericalUtil.computeDistanceBetween(from, to);
	}

	public static double computeHeading(LatLng from, LatLng to) {
		return com.google.maps.android.SphericalUtil.computeHeading(from, to);
	}

	public static LatLng computeOffset(LatLng from, double distance, double heading) {
		return com.google.maps.android.SphericalUtil.computeOffset(from, distance, heading);
	}
}
