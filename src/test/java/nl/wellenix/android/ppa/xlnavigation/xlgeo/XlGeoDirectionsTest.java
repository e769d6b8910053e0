/*
 * Requests walking directions through three waypoints (Amsterdam, Utrecht, Rotterdam) without the
 * Android runner, and checks the first route returned. The route must have one leg per consecutive
 * pair, legs joining the points in order, three route coordinates, and a bounding rectangle that
 * spans all three points.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

import standin.server.StandInServerRule;

/** Directions along waypoints at maps.googleapis.com, which the stand-in answers with straight legs. */
public class XlGeoDirectionsTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void aRouteAlongWaypointsHasALegFromEachPointToTheNext() throws Exception
  {
    ArrayList<XlGeoCoordinate> l_Points = new ArrayList<XlGeoCoordinate>(Arrays.asList(new XlGeoCoordinate(52.3731, 4.8913),
        new XlGeoCoordinate(52.08943, 5.11012), new XlGeoCoordinate(51.92493, 4.4688)));

    // Both -1 values and false are passed as they stand, and only the first route of the returned
    // list is checked.
    XlGeoRoute l_Route = new XlGeoDirections().directionsFromCoordinate(l_Points, XlGeoDirections.GeoTravelModes.Walking, -1, -1, false).get(0);

    assertEquals(2, l_Route.getLegs().size());
    // Leg i runs from point i to point i + 1, with a distance within 2 m of the great-circle
    // distance between them.
    for (int l_Index = 0; l_Index < 2; l_Index++)
    {
      XlGeoRouteLeg l_Leg = l_Route.getLegs().get(l_Index);
      assertEquals(l_Points.get(l_Index).getLatitude(), l_Leg.getBeginCoordinate().getLatitude(), 1e-9);
      assertEquals(l_Points.get(l_Index).getLongitude(), l_Leg.getBeginCoordinate().getLongitude(), 1e-9);
      assertEquals(l_Points.get(l_Index + 1).getLatitude(), l_Leg.getEndCoordinate().getLatitude(), 1e-9);
      assertEquals(l_Points.get(l_Index + 1).getLongitude(), l_Leg.getEndCoordinate().getLongitude(), 1e-9);
      assertEquals(l_Points.get(l_Index).distanceToCoordinate(l_Points.get(l_Index + 1)), l_Leg.getDistance(), 2);
    }
    assertEquals(3, l_Route.getCoordinates().size());
    // The north-east corner combines the largest latitude (Amsterdam, 52.3731) with the largest
    // longitude (Utrecht, 5.11012), taken from different points. The south-west corner holds
    // Rotterdam's 51.92493 and 4.4688.
    assertEquals(52.3731, l_Route.getBoundingRect().getNorthEast().getLatitude(), 1e-9);
    assertEquals(5.11012, l_Route.getBoundingRect().getNorthEast().getLongitude(), 1e-9);
    assertEquals(51.92493, l_Route.getBoundingRect().getSouthWest().getLatitude(), 1e-9);
    assertEquals(4.4688, l_Route.getBoundingRect().getSouthWest().getLongitude(), 1e-9);
  }
}
