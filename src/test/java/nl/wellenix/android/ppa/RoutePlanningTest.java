package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import nl.wellenix.android.ppa.fragments.EventFragment;
import nl.wellenix.android.ppa.fragments.EventPlanTripFragment;
import nl.wellenix.android.ppa.fragments.EventTripsListFragment;
import nl.wellenix.android.ppa.fragments.EventsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;

/** Route planning: a trip to an event, leaving at a chosen time, its arrival estimated by the server. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest
{
  static final LatLng DAM = new LatLng(52.3731, 4.8913);
  static final LatLng FESTIVAL = new LatLng(52.0894, 5.1077);

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userPlansATripToTheEventLeavingAtAChosenTime() throws Exception
  {
    TripUser l_User = TripUser.atTheMainScreen();
    TripUser.position(l_User, DAM.latitude, DAM.longitude, 0);
    planTrip(l_User, 8, 30, 2, 3);

    // The server keeps the trip as sent, with the arrival after the drive from the Dam.
    Map<String, String> l_Trip = m_Server.getStore().m_Trips.values().iterator().next();
    assertEquals("departure_time", l_Trip.get("TripTimeType"));
    assertEquals("10", l_Trip.get("TripRangeLower"));
    assertEquals("15", l_Trip.get("TripRangeUpper"));
    Date l_Departure = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS").parse(l_Trip.get("TripEstimatedDepartureTime"));
    long l_Drive = Math.round(SphericalUtil.computeDistanceBetween(DAM, FESTIVAL) / (50 / 3.6));
    String l_Arrival = new SimpleDateFormat("HH:mm").format(new Date(l_Departure.getTime() + l_Drive * 1000));
    assertEquals("08:30", new SimpleDateFormat("HH:mm").format(l_Departure));

    // The list of planned trips shows it.
    String l_Texts = Screens.texts(l_User.screen().getView()).toString();
    assertTrue(l_Texts, l_Texts.contains("Zomerfestival Utrecht, Vertrek, 08:30, Huidige locatie, Aankomst, " + l_Arrival + ", Maliebaan, Utrecht"));
  }

  @Test
  public void aTripThatTheServerRefusesIsNotListedAsPlanned() throws Exception
  {
    m_Server.getStore().m_Refused.add("Add");
    TripUser l_User = TripUser.atTheMainScreen();
    TripUser.position(l_User, DAM.latitude, DAM.longitude, 0);
    openPlan(l_User, 0);
    l_User.tap(R.id.button_save);
    l_User.waitUntil("the answer", () -> !(l_User.screen() instanceof EventPlanTripFragment) || l_User.shown().findViewById(R.id.button_save).isEnabled());
    assertTrue(l_User.screen() instanceof EventPlanTripFragment);
  }

  static void planTrip(TripUser p_User, int p_Hour, int p_Minute, int p_Before, int p_After) throws Exception
  {
    planTrip(p_User, 0, p_Hour, p_Minute, p_Before, p_After);
  }

  /**
   * From the main screen: the events, the one in the row (0 the first), planning a trip to it,
   * leaving (or arriving) at the time, in the window of before and after times five minutes; saved,
   * the trips are listed.
   */
  static void planTrip(TripUser p_User, int p_Event, int p_Hour, int p_Minute, int p_Before, int p_After) throws Exception
  {
    openPlan(p_User, p_Event);
    p_User.tap(R.id.radio_departure);
    p_User.tap(R.id.trip_time);
    TimePickerDialog l_Time = (TimePickerDialog) p_User.dialog();
    l_Time.updateTime(p_Hour, p_Minute);
    p_User.tap(l_Time.getButton(DialogInterface.BUTTON_POSITIVE));
    p_User.tap(R.id.trip_optimize);
    Dialog l_Window = p_User.dialog();
    ((NumberPicker) l_Window.findViewById(R.id.time_before)).setValue(p_Before);
    ((NumberPicker) l_Window.findViewById(R.id.time_after)).setValue(p_After);
    p_User.tap(((AlertDialog) l_Window).getButton(DialogInterface.BUTTON_POSITIVE));
    p_User.tap(R.id.button_save);
    p_User.waitForScreen(EventTripsListFragment.class);
    p_User.waitUntil("the trip listed", () -> p_User.screen().getView().findViewById(R.id.listview).isShown());
  }

  /** From the main screen: the events, the one in the row (0 the first), planning a trip to it. */
  private static void openPlan(TripUser p_User, int p_Event) throws Exception
  {
    p_User.choose(R.string.title_events);
    p_User.tapRow(p_User.waitForScreen(EventsFragment.class).getView(), R.id.listview, p_Event);
    p_User.tapRow(p_User.waitForScreen(EventFragment.class).getView(), R.id.listview, 0);
    p_User.waitForScreen(EventPlanTripFragment.class);
  }
}
