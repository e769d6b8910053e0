/*
 * Unit tests on plain coordinate and line objects, with no Android runner and no server. They
 * cover the great-circle distance between two points, the distance from a point to a line, picking
 * the closest of several lines, and the bounds check with its edges.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The coordinate rules that routes and the walking route rest on: distances and bounds. */
public class XlNavCoordinateTest
{
  @Test
  public void distanceToCoordinateIsTheDistanceOverTheGlobeInMetres()
  {
    // one degree of latitude on a globe of 6371 km: 6371000 * pi / 180 = 111194.9 m
    assertEquals(111194, new XlNavCoordinate(52.0, 5.0).distanceToCoordinate(new XlNavCoordinate(53.0, 5.0)), 1);
  }

  @Test
  public void distanceToLineIsToItsNearestPointAndTheNearestLineIsFound()
  {
    XlNavLine l_Line = line(52.0, 5.0, 52.0, 5.1);
    XlNavCoordinate l_Beside = new XlNavCoordinate(52.01, 5.05);
    XlNavCoordinate l_Beyond = new XlNavCoordinate(52.0, 5.2);
    // The point is 0.01 degree north of the middle of an east-west line. Its nearest point is
    // therefore straight south at 52.0, 5.05, within 10 m.
    assertEquals(l_Beside.distanceToCoordinate(new XlNavCoordinate(52.0, 5.05)), l_Beside.distanceToLine(l_Line), 10);
    // Beyond the line's east end, the nearest point is that end at 52.0, 5.1, not a point on the
    // line's extension; the tolerance is 30 m.
    assertEquals(l_Beyond.distanceToCoordinate(new XlNavCoordinate(52.0, 5.1)), l_Beyond.distanceToLine(l_Line), 30);

    XlNavLine l_Far = line(53.0, 6.0, 53.1, 6.0);
    // The result is the index of the closest line in the list. The point lies beside the second
    // line, so the result is 1.
    assertEquals(1, XlNavLine.determineClosestLineFromCoordinate(new XlNavCoordinate(53.05, 6.01), Arrays.asList(l_Line, l_Far)));
    // An empty list gives -1.
    assertEquals(-1, XlNavLine.determineClosestLineFromCoordinate(l_Beside, new ArrayList<XlNavLine>()));
  }

  @Test
  public void boundedWithTakesTheNorthEastCornerFirstAndHoldsItsEdges()
  {
    XlNavCoordinate l_NorthEast = new XlNavCoordinate(53.0, 6.0);
    XlNavCoordinate l_SouthWest = new XlNavCoordinate(52.0, 5.0);
    assertTrue(new XlNavCoordinate(52.5, 5.5).boundedWith(l_NorthEast, l_SouthWest));
    // A point on the south and east edges at once counts as inside, so the edges belong to the
    // bounds.
    assertTrue(new XlNavCoordinate(52.0, 6.0).boundedWith(l_NorthEast, l_SouthWest));
    assertFalse(new XlNavCoordinate(53.1, 5.5).boundedWith(l_NorthEast, l_SouthWest));
    assertFalse(new XlNavCoordinate(52.5, 4.9).boundedWith(l_NorthEast, l_SouthWest));
    // The same corners passed in the other order bound nothing, so the north-east corner must come
    // first.
    assertFalse(new XlNavCoordinate(52.5, 5.5).boundedWith(l_SouthWest, l_NorthEast));
  }

  /**
   * Builds a line through init from its two ends, given as latitude and longitude pairs.
   */
  private static XlNavLine line(double p_FromLatitude, double p_FromLongitude, double p_ToLatitude, double p_ToLongitude)
  {
    XlNavLine l_Line = new XlNavLine();
    l_Line.init(new XlNavCoordinate(p_FromLatitude, p_FromLongitude), new XlNavCoordinate(p_ToLatitude, p_ToLongitude));
    return l_Line;
  }
}
