package com.wellelia.navigationlib.util;

import com.wellelia.navigationlib.data.MAP_POINT;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Polyline helpers of the navigation library: decoding and hit-testing route polylines (done by
 * android-maps-utils' PolyUtil) and the map matcher's plane geometry in grid coordinates, which
 * are spherical Mercator metres: X east, Y north. Being conformal, the grid keeps headings, so a
 * segment's angle in it compares with a GPS bearing.
 */
public class PolyUtil {

	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * Assumed user equivalent range error, in metres, of one unit of horizontal dilution of
	 * precision.
	 */
	private static final double RANGE_PER_HDOP = 5.0;

	/**
	 * Where the last GetSqrShortestDistance found the closest point of its segment: 1 the start,
	 * 2 the end, 3 the foot of the perpendicular between them.
	 */
	public static int nFlag = 0;

	public static List<LatLng> decode(String encodedPath) {
		return com.google.maps.android.PolyUtil.decode(encodedPath);
	}

	/**
	 * True when the point lies within toleranceEarth metres of the polyline, or of its closing
	 * edge too when closed.
	 */
	public static boolean isLocationOnEdgeOrPath(LatLng point, List<LatLng> poly, boolean closed,
			boolean geodesic, double toleranceEarth) {
		if (closed) {
			return com.google.maps.android.PolyUtil.isLocationOnEdge(point, poly, geodesic, toleranceEarth);
		}
		return com.google.maps.android.PolyUtil.isLocationOnPath(point, poly, geodesic, toleranceEarth);
	}

	/**
	 * From X longitude and Y latitude in degrees to grid metres; a new point.
	 */
	public static MAP_POINT ConvertToGridCoordinates(MAP_POINT point) {
		MAP_POINT grid = new MAP_POINT();
		grid.setX(EARTH_RADIUS * Math.toRadians(point.getX()));
		grid.setY(EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(point.getY()) / 2)));
		return grid;
	}

	/**
	 * From grid metres back to X longitude and Y latitude in degrees; a new point.
	 */
	public static MAP_POINT ConvertFromGridCoordinates(MAP_POINT grid) {
		MAP_POINT point = new MAP_POINT();
		point.setX(Math.toDegrees(grid.getX() / EARTH_RADIUS));
		point.setY(Math.toDegrees(2 * Math.atan(Math.exp(grid.getY() / EARTH_RADIUS)) - Math.PI / 2));
		return point;
	}

	public static double HdopToRange(float fHdop) {
		return fHdop * RANGE_PER_HDOP;
	}

	/**
	 * The squared distance from point (x, y) to the segment from (x1, y1) to (x2, y2); sets nFlag
	 * to where on the segment the closest point lies.
	 */
	public static double GetSqrShortestDistance(double x, double y, double x1, double y1, double x2, double y2) {
		MAP_POINT closest = ProjectPointToLineSegment(x, y, x1, y1, x2, y2);
		double dX = x - closest.getX();
		double dY = y - closest.getY();
		return dX * dX + dY * dY;
	}

	/**
	 * The point of the segment from (x1, y1) to (x2, y2) closest to (x, y): the foot of the
	 * perpendicular, or the nearer end when the foot falls outside the segment. Sets nFlag.
	 */
	public static MAP_POINT ProjectPointToLineSegment(double x, double y, double x1, double y1, double x2, double y2) {
		double dX = x2 - x1;
		double dY = y2 - y1;
		double lengthSqr = dX * dX + dY * dY;
		double t = lengthSqr == 0 ? 0 : ((x - x1) * dX + (y - y1) * dY) / lengthSqr;
		MAP_POINT result = new MAP_POINT();
		if (t <= 0) {
			nFlag = 1;
			result.setX(x1);
			result.setY(y1);
		} else if (t >= 1) {
			nFlag = 2;
			result.setX(x2);
			result.setY(y2);
		} else {
			nFlag = 3;
			result.setX(x1 + t * dX);
			result.setY(y1 + t * dY);
		}
		return result;
	}
}
