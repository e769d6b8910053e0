/*
 * Asks the navigation manager of the Google type for directions between the Dam in Amsterdam and
 * Utrecht Centraal. It then checks the route the route manager keeps as current. A route-update
 * listener collects notifications in a list, and the test pumps the main looper until one arrives
 * or ten seconds pass. The route must have a single leg whose ends, distance and description match
 * the two points.
 */
package nl.wellenix.android.ppa.xlnavigation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServerRule;

/** Directions through the navigation manager that the app binds, from the stand-in's maps site. */
@RunWith(RobolectricTestRunner.class)
public class XlNavFactoryTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void directionsBetweenTwoPointsComeBackAsARouteWhoseLegJoinsThem() throws Exception
  {
    IXlNavManager l_Manager = XlNavFactory.getInstance().getNavigationManager(XlNavEnums.NavType.NAV_TYPE_GOOGLE, PPA.getMapLibraryManager());
    List<List> l_Updates = new ArrayList<List>();
    // Each update's list is added to l_Updates. Here that list serves only as a signal that an
    // update came.
    l_Manager.getNavUpdateManager().registerRouteUpdateListener((IXlNavUpdateManager.onRouteUpdateListener) l_Updates::add);
    XlNavCoordinate l_Dam = new XlNavCoordinate(52.3731, 4.8913);
    XlNavGeoLocation l_Utrecht = new XlNavGeoLocation("Utrecht Centraal", new XlNavCoordinate(52.08943, 5.11012));

    // The destination comes first and the origin second, so the leg checked below must begin at
    // the Dam and end at Utrecht.
    l_Manager.getNavRouteManager().getDirectionsToLocationFromCoordinate(l_Utrecht, l_Dam);
    // Polls every 10 ms for at most 10 s. If no update comes, the loop simply ends and the route
    // assertions decide.
    for (long l_End = System.currentTimeMillis() + 10000; l_Updates.isEmpty() && System.currentTimeMillis() < l_End; Thread.sleep(10))
    {
      ShadowLooper.idleMainLooper();
    }

    IXlNavRoute l_Route = l_Manager.getNavRouteManager().getCurrentRoute();
    assertEquals(1, l_Route.getLegs().size());
    IXlNavRouteLeg l_Leg = (IXlNavRouteLeg) l_Route.getLegs().get(0);
    assertEquals(l_Dam.getLatitude(), l_Leg.getBeginLocation().getCoordinate().getLatitude(), 1e-9);
    assertEquals(l_Dam.getLongitude(), l_Leg.getBeginLocation().getCoordinate().getLongitude(), 1e-9);
    assertEquals(l_Utrecht.getCoordinate().getLatitude(), l_Leg.getEndLocation().getCoordinate().getLatitude(), 1e-9);
    assertEquals(l_Utrecht.getCoordinate().getLongitude(), l_Leg.getEndLocation().getCoordinate().getLongitude(), 1e-9);
    // The leg's distance may differ by up to 2 m from the great-circle distance between its ends.
    assertEquals(l_Dam.distanceToCoordinate(l_Utrecht.getCoordinate()), l_Leg.getDistance(), 2);
    assertEquals("Utrecht Centraal, Stationshal 12, 3511 CE Utrecht, Nederland", l_Leg.getDescription());
    // Only two route coordinates: the leg's start and end.
    assertEquals(2, l_Route.getCoordinates().size());
  }
}
