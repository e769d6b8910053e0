/*
 * A Robolectric test drives the app through a TripUser against the server rule, and checks results
 * by reading the rule's Store maps directly. The first test plans a trip with
 * RoutePlanningTest.planTrip, then changes it to an arrival time, begins it, restarts the app,
 * begins it again and backs out, and finally deletes it. The second test puts a trip in the Store
 * before the app starts and waits for the app to fetch and list it. The helper begin builds on
 * tripOption, and every step that depends on the app or the server waits for it with waitUntil or
 * waitForScreen.
 */
package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.google.maps.android.SphericalUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.fragments.EventHomeFragment;
import nl.wellenix.android.ppa.fragments.EventPlanTripFragment;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.fragments.EventTripsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;
import standin.server.Store;

/** Trip control: a planned trip changed, begun, kept over a restart, ended and deleted at the server. */
@RunWith(RobolectricTestRunner.class)
public class TripControlTest
{
  /**
   * JUnit builds a new test instance for each method, so each test gets its own rule object and
   * Store.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userChangesBeginsEndsAndDeletesAPlannedTrip() throws Exception
  {
    Store l_Store = m_Server.getStore();
    TripUser l_User = TripUser.atTheMainScreen();
    // A position is handed to the app before planning, so it has a current location when the trip
    // is planned.
    TripUser.position(l_User, RoutePlanningTest.DAM.latitude, RoutePlanningTest.DAM.longitude, 0);
    RoutePlanningTest.planTrip(l_User, 8, 30, 0, 0);
    // With one trip planned, the first key is that trip's id; the call throws
    // NoSuchElementException if planning stored none.
    String l_TripId = l_Store.m_Trips.keySet().iterator().next();

    // Changed to arrive at 11:00: the server leaves the drive's time before.
    tripOption(l_User, 1);
    l_User.waitForScreen(EventPlanTripFragment.class);
    l_User.tap(R.id.radio_arrival);
    l_User.tap(R.id.trip_time);
    TimePickerDialog l_Time = (TimePickerDialog) l_User.dialog();
    // This only sets the picker; the positive button below commits the time.
    l_Time.updateTime(11, 0);
    l_User.tap(l_Time.getButton(DialogInterface.BUTTON_POSITIVE));
    l_User.tap(R.id.button_save);
    l_User.waitForScreen(EventTripsListFragment.class);
    Map<String, String> l_Trip = l_Store.m_Trips.get(l_TripId);
    assertEquals("arrival_time", l_Trip.get("TripTimeType"));
    // This pattern matches the Store's time strings, where milliseconds follow a colon.
    SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
    Date l_Arrival = l_Format.parse(l_Trip.get("TripEstimatedArrivalTime"));
    assertEquals("11:00", new SimpleDateFormat("HH:mm").format(l_Arrival));
    // The drive is in whole seconds at 50 km/h (13.89 m/s); for example, 10,000 m gives 720 s.
    long l_Drive = Math.round(SphericalUtil.computeDistanceBetween(RoutePlanningTest.DAM, RoutePlanningTest.FESTIVAL) / (50 / 3.6));
    // The departure must equal the arrival minus the drive in milliseconds exactly, so the server
    // has to round the drive the same way.
    assertEquals(l_Arrival.getTime() - l_Drive * 1000, l_Format.parse(l_Trip.get("TripEstimatedDepartureTime")).getTime());

    // Begun: the server has its route from here, and the app keeps it as its active trip over a restart.
    String l_Device = PPA.getMapLibraryManager().getDeviceIdentifier();
    begin(l_User);
    assertEquals(l_TripId, l_Store.m_ActiveTrips.get(l_Device).get("TripId"));
    // restart waits for the app's threads to end and keeps the library's state before it starts a
    // new process.
    l_User.restart();
    l_User.waitFor(MainActivity.class, R.id.container);
    l_User.home();
    // These three checks are read from the new process, so they prove the active trip was kept.
    assertEquals(l_TripId, PPA.getActiveTrip().getTripId());
    assertTrue(PPA.getActiveTrip().getTripData().length() > 0);
    assertEquals(l_TripId, PPA.getXlTripControlManager().getActiveTripId());

    // Begun again and left unagreed, it ends; then deleted, the server has no trip left.
    begin(l_User);
    l_User.back();
    l_User.waitUntil("the trip ended", () -> l_Store.m_ActiveTrips.isEmpty());
    l_User.waitUntil("the active trip cleared", () -> PPA.getXlTripControlManager().getActiveTripId().isEmpty());
    l_User.waitForScreen(EventHomeFragment.class);
    // Option 2 is delete; the positive button of the following dialog confirms it.
    tripOption(l_User, 2);
    l_User.tap(((AlertDialog) l_User.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    l_User.waitUntil("the trip deleted", () -> l_Store.m_Trips.isEmpty());
    // The app's own list is checked as well as the server's Store.
    assertTrue(PPA.getXlTripControlManager().getTrips().isEmpty());
  }

  @Test
  public void theTripsPlannedElsewhereComeFromTheServer() throws Exception
  {
    // The trip is built as the Store keeps trips, as a map of field names to strings.
    Map<String, String> l_Trip = new LinkedHashMap<String, String>();
    l_Trip.put("UserCode", "4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01");
    l_Trip.put("EventCode", "Zomerfestival");
    l_Trip.put("TripDescription", "Zomerfestival Utrecht");
    l_Trip.put("TripEstimatedArrivalTime", "2031/06/01 09:45:00:000");
    l_Trip.put("TripEstimatedDepartureTime", "2031/06/01 09:00:00:000");
    l_Trip.put("TripFromAddress", "Dam 1, 1012 JS Amsterdam, Nederland");
    l_Trip.put("TripFromLocationLatitude", "52.3731");
    l_Trip.put("TripFromLocationLongitude", "4.8913");
    l_Trip.put("TripId", "{elsewhere}");
    l_Trip.put("TripRangeLower", "0");
    l_Trip.put("TripRangeUpper", "0");
    l_Trip.put("TripTime", "2031/06/01 09:00:00:000");
    l_Trip.put("TripTimeType", "departure_time");
    l_Trip.put("TripToAddress", "Maliebaan, Utrecht");
    l_Trip.put("TripToLocationLatitude", "52.0894");
    l_Trip.put("TripToLocationLongitude", "5.1077");
    // The trip is stored before the app starts, so it can reach the app only when the app fetches
    // from the server.
    m_Server.getStore().m_Trips.put("{elsewhere}", l_Trip);

    TripUser l_User = TripUser.atTheMainScreen();
    l_User.waitUntil("the trip from the server", () -> PPA.getXlTripControlManager().getTripWithId("{elsewhere}") != null);
    // The row's texts are joined in screen order: departure label, time and origin, then arrival
    // label, time and destination.
    l_User.waitUntil("the trip listed", () -> Screens.texts(l_User.screen().getView()).toString()
        .contains("Vertrek, 09:00, Dam 1, 1012 JS Amsterdam, Nederland, Aankomst, 09:45, Maliebaan, Utrecht"));
  }

  /** Taps the first planned trip on the home screen and picks the option: start, change, delete. */
  static void tripOption(TripUser p_User, int p_Option) throws Exception
  {
    p_User.choose(R.string.home);
    p_User.home();
    // Index 1 is the row tapped as the first planned trip; tapRow waits until the list holds that
    // row.
    p_User.tapRow(p_User.screen().getView(), R.id.listview, 1);
    // The option is an index into the dialog's items: 0 start, 1 change, 2 delete.
    shadowOf((AlertDialog) p_User.dialog()).clickOnItem(p_Option);
    p_User.step();
  }

  /** Starts the first planned trip: the disclaimer, once the server has begun the trip. */
  static void begin(TripUser p_User) throws Exception
  {
    tripOption(p_User, 0);
    p_User.waitForScreen(EventTripDisclaimerFragment.class);
    // The agree button is shown only once the trip is begun, and by then the waiting text is
    // hidden.
    p_User.waitUntil("the trip begun", () -> p_User.shown().findViewById(R.id.button_agree).isShown());
    assertFalse(p_User.shown().findViewById(R.id.text_wait).isShown());
  }
}
