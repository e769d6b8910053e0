/*
 * Plays one trip in the regular app from start to destination. A favourite seeded at the server is
 * chosen, the disclaimer is agreed, and the navigation menu's single instruction is checked.
 * Simulated position fixes then move the user onto the route, a kilometre sideways to force a
 * re-route, and on to the end. The test follows each stage through the server's stored active trip
 * and time saved. The feedback property switched on at the start is switched off again after the
 * test, so later tests see it off.
 */
package nl.wellenix.android.ppa.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.Map;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.Screens;
import nl.wellenix.android.ppa.TripUser;
import nl.wellenix.android.ppa.activities.DestinationReachedActivity;
import nl.wellenix.android.ppa.activities.NavigationActivity;
import nl.wellenix.android.ppa.activities.NavigationMenu;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.fragments.FavoritesFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.StandInServerRule;
import standin.server.Store;

import org.w3c.dom.Element;

import static org.robolectric.Shadows.shadowOf;

/** Navigation: leaving now for a favourite, the route chosen, followed, left and re-routed, to the destination. */
@RunWith(RegularApp.class)
public class NavigationTest
{
  /**
   * UTRECHT is the start position and AHOY the favourite's destination. All route geometry below
   * is computed between these two points with SphericalUtil.
   */
  private static final LatLng UTRECHT = new LatLng(52.0894, 5.1077);
  private static final LatLng AHOY = new LatLng(51.8838, 4.488);

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * Created with the test instance, so every helper call below shares the main activity that start
   * records in it.
   */
  private final RegularAppUser m_User = new RegularAppUser();

  public NavigationTest() throws Exception
  {
  }

  @Test
  public void userNavigatesToAFavouriteOffTheRouteAndBackToItsEnd() throws Exception
  {
    Store l_Store = m_Server.getStore();
    // The favourite is put into the server's trip locations before the app starts, so the
    // favourites grid can load it from the server.
    RegularAppUser.favourite(l_Store, "{7d1e0c52-3f4a-4b8e-9c61-2a5f8e0b3d17}", "Concert", "Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland", AHOY.latitude, AHOY.longitude);

    // The trip's feedback shown (the data file's profile hides it), for this test only.
    feedback(l_Store).setAttribute("Value", "true");
    m_User.start(UTRECHT.latitude, UTRECHT.longitude);
    TripUser.position(m_User, UTRECHT.latitude, UTRECHT.longitude, 0);
    m_User.waitFor(FavoritesFragment.class);
    GridView l_Grid = (GridView) m_User.screen().getView().findViewById(R.id.grid_favorites);
    // Two grid items are expected once the server's favourite has loaded, and the click at
    // position 1 opens it.
    m_User.until("the favourite from the server", () -> l_Grid.getCount() == 2);
    l_Grid.performItemClick(null, 1, 0);
    // The second choice (index 1) of the favourite's dialog is clicked. step lets the app show the
    // next dialog, which yes confirms.
    shadowOf(m_User.dialog()).clickOnItem(1);
    m_User.step();
    m_User.yes();

    // The trip added and begun at the server; agreed, the selection hands on the server's route (the view picks the first).
    m_User.waitFor(EventTripDisclaimerFragment.class);
    // The wait lasts until the agree button is shown; only then is it tapped.
    m_User.until("the trip begun", () -> m_User.shown().findViewById(R.id.button_agree).isShown());
    m_User.tap(R.id.button_agree);
    m_User.waitFor(NavigationActivity.class, R.id.nav);

    // Its instructions, in the navigation's menu: the one step of the server's route.
    shadowOf(m_User.shown()).clickMenuItem(R.id.navigation_menu);
    m_User.step();
    ListView l_Steps = (ListView) m_User.waitFor(NavigationMenu.class, R.id.listview).findViewById(R.id.listview);
    assertEquals(1, l_Steps.getCount());
    // The single step's texts as shown: the destination, the distance with a decimal comma, and
    // the time in minutes, in the app's Dutch wording.
    assertEquals("[Ga naar Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland, Afstand: 48,2 km, Tijd: 58 min]",
        Screens.texts(l_Steps.getAdapter().getView(0, null, l_Steps)).toString());
    m_User.shown().findViewById(R.id.button_back_to_navigation).performClick();
    // Active trips are kept at the server by device identifier. This same map is read again later,
    // so the server's updates to it must be visible through it.
    String l_Device = PPA.getMapLibraryManager().getDeviceIdentifier();
    Map<String, String> l_Active = l_Store.m_ActiveTrips.get(l_Device);

    // On the route, then a kilometre beside it: the server routes from there.
    float l_Heading = (float) SphericalUtil.computeHeading(UTRECHT, AHOY);
    // A point a tenth of the way from Utrecht to Ahoy, headed from one towards the other, puts the
    // user on the straight route.
    LatLng l_OnRoute = SphericalUtil.interpolate(UTRECHT, AHOY, 0.1);
    TripUser.position(m_User, l_OnRoute.latitude, l_OnRoute.longitude, l_Heading);
    // Moving 1000 m at the heading plus 90 degrees, that is to the right of travel, puts the user
    // a kilometre off the route.
    LatLng l_Beside = SphericalUtil.computeOffset(l_OnRoute, 1000, l_Heading + 90);
    // Four fixes at 0, 100, 200 and 300 m further along the heading keep the user moving while off
    // the route.
    for (int l_Fix = 0; l_Fix < 4; l_Fix++)
    {
      LatLng l_Next = SphericalUtil.computeOffset(l_Beside, 100 * l_Fix, l_Heading);
      TripUser.position(m_User, l_Next.latitude, l_Next.longitude, l_Heading);
    }
    // The server must record DeviatedFromRoute as the update reason, with non-empty TripData,
    // before the test goes on.
    m_User.until("the new route", () -> "DeviatedFromRoute".equals(l_Active.get("TripUpdateReason")));
    assertTrue(l_Active.toString(), l_Active.get("TripData").length() > 0);

    // Along the new route to its end: the destination reached, the trip ended.
    LatLng l_From = SphericalUtil.computeOffset(l_Beside, 300, l_Heading);
    // Starting from the last off-route fix (300 m along), fixes are placed at half, 99% and all of
    // the way to Ahoy. The last fix lands exactly on the destination, and the next line waits for
    // the destination-reached screen.
    for (double l_Part : new double[] {0.5, 0.99, 1})
    {
      LatLng l_Next = SphericalUtil.interpolate(l_From, AHOY, l_Part);
      TripUser.position(m_User, l_Next.latitude, l_Next.longitude, (float) SphericalUtil.computeHeading(l_From, AHOY));
    }
    m_User.waitFor(DestinationReachedActivity.class, R.id.row_1);
    // The trip counts as ended once the server's active trips are empty.
    m_User.until("the trip ended", () -> l_Store.m_ActiveTrips.isEmpty());
    m_User.until("the times", () -> m_User.shown().findViewById(R.id.txt_savings).isShown());
    // The time saved is kept in seconds, and only the first stored value is read. It must exceed
    // 50 * 60 = 3000 s. The screen shows whole minutes by integer division, so 3100 s shows as '51
    // min.'.
    long l_Saved = l_Store.m_TimeSaved.values().iterator().next();
    assertTrue(l_Saved > 50 * 60);
    assertEquals(l_Saved / 60 + " min.", ((TextView) m_User.shown().findViewById(R.id.txt_savings)).getText().toString());
  }

  /**
   * Runs after the test whether it passed or failed, setting ShowTripFeedback back to false in the
   * shared server data.
   */
  @After
  public void hideFeedback() throws Exception
  {
    feedback(m_Server.getStore()).setAttribute("Value", "false");
  }

  /**
   * Finds the Property element with code ShowTripFeedback among the PPA application's properties.
   * Optional.get throws if there is none, so the test fails at once.
   */
  private static Element feedback(Store p_Store)
  {
    return Store.elements(p_Store.application("PPA"), "Property").stream().filter(p_Property -> p_Property.getAttribute("Code").equals("ShowTripFeedback"))
        .findFirst().get();
  }
}
