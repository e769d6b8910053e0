package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;

import com.wellelia.navigationlib.data.MAP_POINT;

import org.junit.Test;

/**
 * The geometry that the view's map matcher rests on: grid coordinates, the closest point of a
 * segment and the distance along a route.
 */
public class MapMatchingTest {

	private static MAP_POINT point(double x, double y) {
		MAP_POINT point = new MAP_POINT();
		point.setX(x);
		point.setY(y);
		return point;
	}

	@Test
	public void gridCoordinatesAreMetresAndComeBack() {
		MAP_POINT grid = PolyUtil.ConvertToGridCoordinates(point(1.0, 0.0));
		assertEquals(111319.49, grid.getX(), 0.01);
		assertEquals(0.0, grid.getY(), 1e-6);

		MAP_POINT back = PolyUtil.ConvertFromGridCoordinates(PolyUtil.ConvertToGridCoordinates(point(5.01, 52.006)));
		assertEquals(5.01, back.getX(), 1e-9);
		assertEquals(52.006, back.getY(), 1e-9);
	}

	@Test
	public void theClosestPointOfASegmentAndWhereItLies() {
		MAP_POINT foot = PolyUtil.ProjectPointToLineSegment(30, 40, 0, 0, 100, 0);
		assertEquals(3, PolyUtil.nFlag);
		assertEquals(30, foot.getX(), 1e-9);
		assertEquals(0, foot.getY(), 1e-9);
		assertEquals(1600, PolyUtil.GetSqrShortestDistance(30, 40, 0, 0, 100, 0), 1e-9);

		MAP_POINT before = PolyUtil.ProjectPointToLineSegment(-30, 40, 0, 0, 100, 0);
		assertEquals(1, PolyUtil.nFlag);
		assertEquals(0, before.getX(), 1e-9);

		assertEquals(30 * 30 + 40 * 40, PolyUtil.GetSqrShortestDistance(130, 40, 0, 0, 100, 0), 1e-9);
		assertEquals(2, PolyUtil.nFlag);
	}

	@Test
	public void distanceAlongTheRouteInKilometresNauticalAndStatuteMiles() {
		// One hundredth of a degree east at 52 degrees north.
		double km = Utility.distance(52.0, 5.0, 52.0, 5.01, 'K');
		assertEquals(0.685, km, 0.001);
		assertEquals(km / 1.609344 * 0.8684, Utility.distance(52.0, 5.0, 52.0, 5.01, 'N'), 1e-9);
		assertEquals(km / 1.609344, Utility.distance(52.0, 5.0, 52.0, 5.01, 'M'), 1e-9);
	}

	@Test
	public void aRepeatedRoutePointAddsNoDistance() {
		// At this latitude rounding puts the cosine of the zero angle just above 1.
		assertEquals(0.0, Utility.distance(52.013, 5.0, 52.013, 5.0, 'K'), 0.0);
	}
}
