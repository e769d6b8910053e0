package nl.wellenix.android.ppa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;
import java.util.Arrays;

import nl.wellenix.android.map.MapLibraryConfig;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user of the trip jobs: starts the app from its launcher to the main screen, is somewhere
 * (positions handed to Android's location manager), and uses the screens: lists, buttons and
 * dialogs, waiting for what the app does meanwhile.
 */
public class TripUser extends AppUser
{
  private static long s_FixTime;

  /** The app started from its launcher to the main screen as the stand-in's user. */
  public static TripUser atTheMainScreen() throws Exception
  {
    TripUser l_User = new TripUser();
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    l_User.acceptDisclaimer(MainActivity.class, R.id.container);
    l_User.home();
    return l_User;
  }

  public TripUser() throws Exception
  {
  }

  /** Waits for the home screen to show the planned trips, as a user does before going on. */
  public void home() throws Exception
  {
    waitUntil("the planned trips", () -> screen() != null && screen().getView() != null
        && ((AdapterView<?>) screen().getView().findViewById(R.id.listview)).getAdapter() != null);
  }

  /** The app in a new process, once the old one is at rest, from its launcher; what it keeps on the device kept. */
  public void restart() throws Exception
  {
    waitUntil("the app's threads to end", () -> Thread.getAllStackTraces().entrySet().stream().noneMatch(p_Thread -> p_Thread.getKey() != Thread.currentThread()
        && Arrays.stream(p_Thread.getValue()).anyMatch(p_Frame -> p_Frame.getClassName().startsWith("nl.wellenix."))));
    // What the library keeps on the device by the time its process ends.
    MapLibraryConfig.profileIsDirty = true;
    Method l_Persist = MapLibraryConfig.class.getDeclaredMethod("persistState", Context.class);
    l_Persist.setAccessible(true);
    l_Persist.invoke(null, RuntimeEnvironment.getApplication());
    newProcess();
    launch();
  }

  /** Lets the app run until the activity shown shows a screen of the class, and gives it. */
  public <T extends Fragment> T waitForScreen(Class<T> p_Screen) throws Exception
  {
    waitUntil(p_Screen.getSimpleName(), () -> p_Screen.isInstance(screen()) && screen().isResumed());
    return p_Screen.cast(screen());
  }

  /** Where the user of the app is now, heading so: a GPS and a network position, as Android reports them. */
  public static void position(AppUser p_User, double p_Latitude, double p_Longitude, float p_Bearing) throws Exception
  {
    s_FixTime = Math.max(s_FixTime + 1000, System.currentTimeMillis());
    LocationManager l_Manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    for (String l_Provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
    {
      Location l_Location = new Location(l_Provider);
      l_Location.setLatitude(p_Latitude);
      l_Location.setLongitude(p_Longitude);
      l_Location.setAccuracy(5);
      l_Location.setSpeed(10);
      l_Location.setBearing(p_Bearing);
      l_Location.setTime(s_FixTime);
      l_Location.setElapsedRealtimeNanos(s_FixTime * 1000000);
      shadowOf(l_Manager).simulateLocation(l_Location);
    }
    p_User.waitUntil("the position", () -> {
      XlGeoCoordinateM l_Current = PPA.getMapLibraryManager().getCurrentLocation();
      return l_Current != null && l_Current.getLatitude() == p_Latitude && l_Current.getLongitude() == p_Longitude;
    });
  }

  /** Taps the row of the list in the view once it has one. */
  public void tapRow(View p_Root, int p_ListId, int p_Row) throws Exception
  {
    AdapterView<?> l_List = (AdapterView<?>) p_Root.findViewById(p_ListId);
    waitUntil("row " + p_Row, () -> l_List.getCount() > p_Row);
    l_List.performItemClick(l_List.getAdapter().getView(p_Row, null, l_List), p_Row, p_Row);
    step();
  }

  public void tap(int p_ViewId) throws Exception
  {
    tap(shown().findViewById(p_ViewId));
  }

  public void tap(View p_View) throws Exception
  {
    assertTrue(p_View + " is not shown", p_View.isShown());
    p_View.performClick();
    step();
  }

  /** The back button: Android pops the back stack of screens first (Robolectric's Activity.onBackPressed only finishes). */
  public void back() throws Exception
  {
    if (!shown().getFragmentManager().popBackStackImmediate())
    {
      shown().onBackPressed();
    }
    step();
  }

  /** The dialog shown last, once it shows. */
  public Dialog dialog() throws Exception
  {
    waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }
}
