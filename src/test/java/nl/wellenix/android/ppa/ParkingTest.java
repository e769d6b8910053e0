package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wellelia.navigationlib.NavigationView;

import java.util.Locale;


import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.activities.NavigationActivity;
import nl.wellenix.android.ppa.fragments.EventTripDestinationReachedFragment;
import nl.wellenix.android.ppa.fragments.OvRoute_Fragment;
import nl.wellenix.android.ppa.fragments.ParkingInfoAndWalkingRouteFragment;
import nl.wellenix.android.ppa.regular.RegularApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.server.StandInServerRule;

/** Parking and the return trip: the car parked near the event, the trip turned round, the way back to the car on foot and by public transport. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RegularApp.RealTabHost.class, RegularApp.RealTabSpec.class})
public class ParkingTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userParksNearTheEventFindsTheWayBackAndTurnsTheTripRound() throws Exception
  {
    TripUser l_User = TripUser.atTheMainScreen();
    l_User.choose(R.string.settings).getView().findViewById(R.id.checkbox_max_speed_warning).performClick();
    TripUser.position(l_User, RoutePlanningTest.DAM.latitude, RoutePlanningTest.DAM.longitude, 0);
    RoutePlanningTest.planTrip(l_User, 8, 30, 0, 0);
    TripControlTest.begin(l_User);
    l_User.tap(R.id.button_agree);
    l_User.waitFor(NavigationActivity.class, R.id.nav);
    // The speed warning switched off in the settings, the spoken instructions left on.
    NavigationView l_View = (NavigationView) ((ViewGroup) l_User.shown().findViewById(R.id.nav)).getChildAt(0);
    assertFalse(l_View.isMaxSpeedSoundEnable());
    assertTrue(l_View.isVoiceSoundOn());

    // Near the event the car is parked there.
    LatLng l_Car = SphericalUtil.computeOffset(RoutePlanningTest.FESTIVAL, 120, 0);
    TripUser.position(l_User, l_Car.latitude, l_Car.longitude, 180);
    l_User.waitUntil("the park button", () -> l_User.shown().findViewById(R.id.button_park_car).isShown());
    l_User.tap(R.id.button_park_car);
    l_User.waitFor(MainActivity.class, R.id.container);
    l_User.waitForScreen(EventTripDestinationReachedFragment.class);
    tab(l_User, "Parking");
    l_User.tap(R.id.button_park_my_car);
    XlGeoCoordinateM l_Parked = PPA.getXlTripControlManager().getCarLocation();
    assertEquals(l_Car.latitude, l_Parked.getLatitude(), 1e-9);

    // Walked to the event; there the return trip: the trip turned round, from the event to where it began.
    TripUser.position(l_User, RoutePlanningTest.FESTIVAL.latitude, RoutePlanningTest.FESTIVAL.longitude, 0);
    tab(l_User, "Walking");
    walkingRoute(l_User);
    l_User.tap(R.id.button_return_trip);
    l_User.tap(((AlertDialog) l_User.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    l_User.waitUntil("the return trip", () -> PPA.isUserOnReturnTrip() && l_User.screen() instanceof EventTripDestinationReachedFragment);
    walkingRoute(l_User);
    // The screen covered for a moment and shown again: the trip stays turned round.
    ReflectionHelpers.callInstanceMethod(l_User.shown(), "performPause");
    ReflectionHelpers.callInstanceMethod(l_User.shown(), "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    l_User.step();
    assertEquals("Huidige locatie", PPA.getActiveTrip().getTripToAddress());
    assertEquals(RoutePlanningTest.DAM.latitude, PPA.getActiveTrip().getTripToLocation().latitude, 1e-9);
    assertEquals(RoutePlanningTest.FESTIVAL.latitude, PPA.getActiveTrip().getTripFromLocation().latitude, 1e-9);

    // Back to the car from the event: on foot, and by public transport.
    l_User.choose(R.string.menu_back_to_car);
    l_User.waitForScreen(ParkingInfoAndWalkingRouteFragment.class);
    // The walking route from here to the car, its length on screen.
    l_User.waitUntil("the walking route", () -> l_User.shown().findViewById(R.id.walking_trip_information).isShown()
        && ((TextView) l_User.shown().findViewById(R.id.distance)).getText().toString().equals("120 m"));
    tab(l_User, "Instructions");
    ViewGroup l_Rows = (ViewGroup) l_User.shown().findViewById(R.id.instructions_view);
    l_User.waitUntil("the public transport", () -> l_Rows.findViewById(R.id.ov_address) != null);
    assertEquals("Lopen", ((TextView) l_Rows.findViewById(R.id.ov_address)).getText().toString());
    l_User.tap(l_Rows.getChildAt(0));
    l_User.waitForScreen(OvRoute_Fragment.class);
    // Its leg: on foot from here to the car.
    View l_Leg = l_User.screen().getView();
    assertEquals("52.08940,5.10770", ((TextView) l_Leg.findViewById(R.id.ov_address)).getText().toString());
    assertEquals(String.format(Locale.ROOT, "%.5f,%.5f", l_Car.latitude, l_Car.longitude), ((TextView) l_Leg.findViewById(R.id.ov_name)).getText().toString());
  }

  @Test
  public void userParksAtTheEventWithTicketsAndShowsTheTicket() throws Exception
  {
    TripUser l_User = TripUser.atTheMainScreen();
    TripUser.position(l_User, RoutePlanningTest.DAM.latitude, RoutePlanningTest.DAM.longitude, 0);
    // The second event, the swim marathon on the Merwedekanaal, parks with tickets.
    RoutePlanningTest.planTrip(l_User, 1, 8, 30, 0, 0);
    TripControlTest.begin(l_User);
    l_User.tap(R.id.button_agree);
    l_User.waitFor(NavigationActivity.class, R.id.nav);
    TripUser.position(l_User, 52.0783, 5.1040, 180);
    l_User.waitUntil("the park button", () -> l_User.shown().findViewById(R.id.button_park_car).isShown());
    l_User.tap(R.id.button_park_car);
    l_User.waitFor(MainActivity.class, R.id.container);
    l_User.waitForScreen(EventTripDestinationReachedFragment.class);

    // The Parkeerkaart tab: the QR code of the ticket that the server gave the trip.
    Bitmap l_Code = ((BitmapDrawable) ((ImageView) l_User.shown().findViewById(R.id.qr_code)).getDrawable()).getBitmap();
    int[] l_Pixels = new int[l_Code.getWidth() * l_Code.getHeight()];
    l_Code.getPixels(l_Pixels, 0, l_Code.getWidth(), 0, 0, l_Code.getWidth(), l_Code.getHeight());
    String l_Read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(l_Code.getWidth(), l_Code.getHeight(), l_Pixels)))).getText();
    assertEquals(m_Server.getStore().m_Trips.values().iterator().next().get("EventParkingTicket"), l_Read);
  }

  /** The walking route to the car on the screen's Looproute tab: its length and time. */
  private static void walkingRoute(TripUser p_User) throws Exception
  {
    p_User.waitUntil("the walking route", () -> p_User.shown().findViewById(R.id.walking_trip_information).isShown());
    assertEquals("120 m", ((TextView) p_User.shown().findViewById(R.id.distance)).getText().toString());
    assertEquals("1 min", ((TextView) p_User.shown().findViewById(R.id.time)).getText().toString());
  }

  /** Taps the tab of the screen's tabs. */
  private static void tab(TripUser p_User, String p_Tag) throws Exception
  {
    ((TabHost) p_User.screen().getView().findViewById(R.id.tabhost)).setCurrentTabByTag(p_Tag);
    p_User.step();
  }
}
