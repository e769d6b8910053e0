/*
 * Geometry helpers for following a route, plus JSON logging of route points. findPredictedLocation
 * snaps a GPS fix onto the polyline around a given index. In it, isPerpendiculer decides which
 * neighbouring segment the fix projects onto, findPerpendiculerDistance gives the perpendicular
 * distance by Heron's formula, and SphericalUtil supplies headings, distances and the final
 * offset. distance and findNextLatLng are standalone spherical calculations. writePolyLine and
 * writeGPSLog serialise point lists into the same Route JSON layout and pass it to
 * SystemMonitor.savePreRoute.
 */
package com.wellelia.navigationlib.util;

import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utility {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Uses the spherical law of cosines: the central angle in degrees, times 60 nautical miles per
	 * degree, times 1.1515 gives statute miles, the result for any unit other than 'K' or 'N'.
	 * Example: points one degree of latitude apart give 60 × 1.1515 = 69.09 miles, or 69.09 ×
	 * 1.609344 ≈ 111.19 with 'K'.
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1))
				* Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		// For identical or nearly identical points, rounding can push the argument just above 1,
		// so it is clamped to -1..1 before acos.
		dist = Math.max(-1.0, Math.min(1.0, dist));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
		if (unit == 'K') {
			dist = dist * 1.609344;
		} else if (unit == 'N') {
			dist = dist * 0.8684;
		}
		return (dist);
	}

	/*:::	This function converts decimal degrees to radians						 :*/
	private static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/*:::	This function converts radians to decimal degrees						 :*/
	private static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Height of a triangle over baseSide from its three side lengths, via Heron's formula;
	 * findPredictedLocation uses it as the perpendicular distance from a fix to a segment.
	 * Example: sides 3, base 5 and 4 give s = 6, area = √(6·3·1·2) = 6, height = 12 / 5 = 2.4.
	 * Collinear sides give 0, and a zero base gives an infinite or NaN result.
	 */
	public static double findPerpendiculerDistance(double aSide, double baseSide, double cSide) {

		double s = (aSide + baseSide + cSide) / 2;
		double area = Math.sqrt(s * (s - aSide) * (s - baseSide) * (s - cSide));
		return 2 * area / baseSide;

	}

	/**
	 * Instance method, unlike the other helpers. ac and ab are treated as the hypotenuse and a leg
	 * of a right triangle, so bc = √(ac² − ab²); with isSelctedNext, the remainder distance − bc
	 * is used instead. That length is then moved from nearestLatLng along bearing with the
	 * great-circle destination formula on a 6371 km sphere. If ab exceeds ac, bc is NaN.
	 */
	public LatLng findNextLatLng(boolean isSelctedNext, double ac, double ab, double distance, double bearing,
			LatLng nearestLatLng) {
		double R = 6371; // Radius of the Earth

		double bc = Math.sqrt(Math.pow(ac, 2) - Math.pow(ab, 2));

		if (isSelctedNext) {
			bc = distance - bc;
		}

		final double d = bc / R; // Distance in km

		final double brng = Math.toRadians(bearing);
		double lat2rad = Math.toRadians(nearestLatLng.latitude);
		double long2rad = Math.toRadians(nearestLatLng.longitude);

		double lat3rad = Math.asin(Math.sin(lat2rad) * Math.cos(d) + Math.cos(lat2rad) * Math.sin(d) * Math.cos(brng));

		double a = Math.atan2(Math.sin(brng) * Math.sin(d) * Math.cos(lat2rad), Math.cos(d) - Math.sin(lat2rad)
				* Math.sin(lat3rad));

		// Prints the longitude change to standard output on every call.
		System.out.println("a = " + a);

		double lon3rad = long2rad + a;

		// Example: 3.5 rad gives (3.5 + 3π) mod 2π − π ≈ −2.78 rad, the same meridian.
		lon3rad = (lon3rad + 3 * Math.PI) % (2 * Math.PI) - Math.PI; // normalise
																		// to
																		// -180
																		// to
																		// +180

		double lat4degrees = Math.toDegrees(lat3rad);
		double long4degrees = Math.toDegrees(lon3rad);

		LatLng output = new LatLng(lat4degrees, long4degrees);
		return output;
	}

	/**
	 * Tests whether latLngCurrent lies between the lines through A and B that are perpendicular to
	 * AB, so that it projects onto the segment. The heading from A must lie within 90° of the AB
	 * heading, and the heading from B must fall in the opposite half. startLimit and endLimit are
	 * that heading minus and plus 90°, wrapped into 0..360.
	 */
	public static boolean isPerpendiculer(LatLng latLngA, LatLng latLngB, LatLng latLngCurrent) {

		double angleOfStep, startLimit, endLimit, startAngle, endAngle;

		angleOfStep = SphericalUtil.computeHeading(latLngA, latLngB);

		// Example: an AB heading of 45 gives startLimit 360 − 45 = 315 and endLimit 135. The first
		// branch then needs the heading from A in 315..360 or below 135, and the heading from B in
		// 135..315.
		if ((angleOfStep - 90) > 0)
			startLimit = angleOfStep - 90;
		else
			startLimit = 360 - (90 - angleOfStep);

		if ((angleOfStep + 90) <= 360)
			endLimit = angleOfStep + 90;
		else
			endLimit = (angleOfStep + 90) - 360;

		// Main

		if ((angleOfStep >= 0 && angleOfStep <= 180)) {
			/*:::::	 STEP A.1 : CHECK FOR 270+ :::::: */
			startAngle = SphericalUtil.computeHeading(latLngA, latLngCurrent);

			if (startLimit > 270) {

				if ((startAngle >= startLimit && startAngle <= 360) || (startAngle < endLimit)) {

					endAngle = SphericalUtil.computeHeading(latLngB, latLngCurrent);

					if (endAngle >= endLimit && endAngle <= startLimit) {
						return true;
					}

				}
			}/*:::::	 STEP A.2 : CHECK FOR 270- :::::: */
			else {

				if (startAngle >= startLimit && startAngle <= endLimit) {

					endAngle = SphericalUtil.computeHeading(latLngB, latLngCurrent);

					// check 180
					if (endLimit > 180) {

						if ((endAngle >= endLimit && endAngle <= 360) || (endAngle <= startLimit)) {
							return true;
						}

					}
				}

			}
		}else{
			
			// Angle between 180 and 360
			
			// Main
			/*:::::	 	STEP B.1 : CHECK FOR 270+ & 270-:::::: */
			startAngle = SphericalUtil.computeHeading(latLngA, latLngCurrent);

			if (startLimit > 180) {

				if ((startAngle >= startLimit && startAngle <= 360) || (startAngle <= endLimit)) {

					endAngle = SphericalUtil.computeHeading(latLngB, latLngCurrent);

					if (endAngle >= endLimit && endAngle <= startLimit) {
						return true;
					}

				}
			}/*:::::	 	STEP B.2 : CHECK FOR 270- :::::: */
			else {
				
				
				if (startAngle >= startLimit && startAngle <= endLimit) {

					endAngle = SphericalUtil.computeHeading(latLngB, latLngCurrent);

					// check 180
					if (endAngle >= endLimit && endAngle <= 360) {

						return true;

					}
					if (endAngle <= startLimit) {

						return true;

					}

				}

			}
			
		}
		
		// Reached for every case the branches above do not accept, including a point beyond either
		// end of the segment.
		return false;
	}

	/**
	 * Return new Nutral Points based on AB points
	 */
	public static Location findPredictedLocation(LatLng actualLatLng, List<LatLng> listLatLng, int nearestPosition) {

		// Perpendiculer distance needed to calculate
		double distance1 = 0;
		// distance1 and distance2 hold the perpendicular distances to the next and previous
		// segments, and stay 0 when that segment does not match. nearestPosition must be a valid
		// index, since that point is read whatever matches.
		double distance2 = 0;

		boolean isNext = false;
		boolean isPrevious = false;

		double heading = 0;

		// The forward segment is tried only when a following point exists; its heading becomes the
		// direction of the final offset.
		if (nearestPosition + 1 < listLatLng.size()
				&& isPerpendiculer(listLatLng.get(nearestPosition), listLatLng.get(nearestPosition + 1), actualLatLng)) {
			isNext = true;
			distance1 = findPerpendiculerDistance(
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition), actualLatLng),
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition),
							listLatLng.get(nearestPosition + 1)),
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition + 1), actualLatLng));

			heading = SphericalUtil.computeHeading(listLatLng.get(nearestPosition), listLatLng.get(nearestPosition + 1));

		}

		if (nearestPosition > 0
				&& isPerpendiculer(listLatLng.get(nearestPosition - 1), listLatLng.get(nearestPosition), actualLatLng)) {
			isPrevious = true;
			distance2 = findPerpendiculerDistance(
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition - 1), actualLatLng),
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition - 1),
							listLatLng.get(nearestPosition)),
					SphericalUtil.computeDistanceBetween(listLatLng.get(nearestPosition), actualLatLng));

			// A tie keeps the forward segment, since only a strictly smaller previous distance
			// switches to it.
			if (isNext && distance2 < distance1) {
				isNext = false;
			}
			// When both segments match, the nearer segment is kept. The previous one is walked back
			// from the nearest point.
			if (!isNext) {
				heading = SphericalUtil.computeHeading(listLatLng.get(nearestPosition), listLatLng.get(nearestPosition - 1));
			}

		}

		// Main Distance Calculation

		double distanceMain = 0;
		double distanceSecondery = 0;
		if (isNext && isPrevious) {
			distanceMain = Math.min(distance1, distance2);
		} else if (isNext) {
			distanceMain = distance1;
		} else {
			distanceMain = distance2;
		}

		if (isNext || isPrevious) {
			distanceSecondery = SphericalUtil.computeDistanceBetween(actualLatLng, listLatLng.get(nearestPosition));
		}
		// Pythagoras along the segment: the straight distance to the nearest point is the
		// hypotenuse and the perpendicular distance is one leg, e.g. 50 and 30 give 40. When
		// neither segment matched, both are 0 and heading stays 0, so the nearest point itself is
		// returned.
		double distanceToMove = Math.sqrt(Math.pow(distanceSecondery, 2) - Math.pow(distanceMain, 2));

		// The offset runs from the nearest polyline point along the matched segment to the foot of
		// the perpendicular.
		LatLng pointToMove = SphericalUtil.computeOffset(listLatLng.get(nearestPosition), distanceToMove, heading);

		// A Location carrying the snapped point and a fixed accuracy of 8.
		Location tmpLocation = new Location("");
		tmpLocation.setLatitude(pointToMove.latitude);
		tmpLocation.setLongitude(pointToMove.longitude);
		tmpLocation.setAccuracy(8);
		
		return tmpLocation;
	}

	/**
	 * Stores the points as {"Route": [{"Latitude": "…", "Longitude": "…"}, …]}, with coordinates
	 * as strings, then hands the text and fileName to savePreRoute; any failure is only printed.
	 */
	public static void writePolyLine(List<LatLng> list, Context context, String fileName) {

		JSONObject finalObject = new JSONObject();
		SystemMonitor sm = new SystemMonitor(context);
		JSONArray route = new JSONArray();

		try {

			for (int k = 0; k < list.size(); k++) {

				JSONObject gpsData = new JSONObject();
				gpsData.put("Latitude", String.valueOf(list.get(k).latitude));
				gpsData.put("Longitude", String.valueOf(list.get(k).longitude));

				route.put(gpsData);
			}

			finalObject.put("Route", route);
			sm.savePreRoute(finalObject.toString(), fileName);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the same layout as writePolyLine for the route at position. Each step's encoded
	 * polyline is decoded with PolyUtil.decode, and all points are concatenated in leg order, then
	 * step order. An invalid position throws inside the try and only prints a stack trace, so
	 * nothing is saved.
	 */
	public static void writeGPSLog(DirectionResult directionresult, int position, Context context, String fileName) {

		JSONObject finalObject = new JSONObject();
		SystemMonitor sm = new SystemMonitor(context);
		JSONArray route = new JSONArray();

		try {

			for (int i = 0; i < directionresult.routes.get(position).legs.size(); i++) {
				for (int j = 0; j < directionresult.routes.get(position).legs.get(i).steps.size(); j++) {

					List<LatLng> listLatLng = PolyUtil.decode(directionresult.routes.get(position).legs.get(i).steps
							.get(j).polyline.points);

					for (int k = 0; k < listLatLng.size(); k++) {

						JSONObject gpsData = new JSONObject();
						gpsData.put("Latitude", String.valueOf(listLatLng.get(k).latitude));
						gpsData.put("Longitude", String.valueOf(listLatLng.get(k).longitude));

						route.put(gpsData);
					}

				}

			}

			finalObject.put("Route", route);

			sm.savePreRoute(finalObject.toString(), fileName);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
