package nl.wellenix.android.ppa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import nl.wellenix.TravelAlert.LocationState;
import nl.wellenix.android.map.MapLibraryConfig;
import nl.wellenix.android.map.MapLibraryService;
import nl.wellenix.android.map.MapLocationManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.xlbeacon.IBeaconProtocol;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.NavBarItem;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user of the trip jobs: starts the app in a new process and goes through it to the main
 * screen, is somewhere (positions handed to Android's location manager), and uses the screens:
 * the menu, lists, buttons and dialogs, waiting for what the app does meanwhile.
 */
public class TripUser
{
  private static final long TIMEOUT = 30000;

  public AppUser m_User;
  private long m_FixTime = System.currentTimeMillis();

  /** A new process of the app, started from its launcher to the main screen as the stand-in's user. */
  public static TripUser atTheMainScreen() throws Exception
  {
    TripUser l_User = new TripUser();
    l_User.restart();
    l_User.m_User.logIn("anna@example.org", "tulip42");
    l_User.m_User.acceptDisclaimer(MainActivity.class, R.id.container);
    l_User.home();
    return l_User;
  }

  /** Waits for the home screen to show the planned trips, as a user does before going on. */
  public void home() throws Exception
  {
    waitUntil("the planned trips", () -> screen() != null && screen().getView() != null
        && ((AdapterView<?>) screen().getView().findViewById(R.id.listview)).getAdapter() != null);
  }

  /**
   * The app in a new process, what it keeps on the device kept: the static state of its classes
   * as first loaded (Robolectric keeps it from one test to the next), then the launcher.
   */
  public void restart() throws Exception
  {
    // The process ends at rest: none of its threads still at the app's or library's work.
    waitUntil("the app's threads to end", () -> Thread.getAllStackTraces().entrySet().stream().noneMatch(p_Thread -> p_Thread.getKey() != Thread.currentThread()
        && Arrays.stream(p_Thread.getValue()).anyMatch(p_Frame -> p_Frame.getClassName().startsWith("nl.wellenix."))));
    if (PPA.getMapLibraryManager() != null)
    {
      // What the library keeps on the device by the time its process ends.
      MapLibraryConfig.profileIsDirty = true;
      Method l_Persist = MapLibraryConfig.class.getDeclaredMethod("persistState", Context.class);
      l_Persist.setAccessible(true);
      l_Persist.invoke(null, RuntimeEnvironment.getApplication());
    }
    // The process's bindings end with it.
    for (ServiceConnection l_Connection : new ArrayList<ServiceConnection>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()))
    {
      RuntimeEnvironment.getApplication().unbindService(l_Connection);
    }
    clear(PPA.class, "mainActivity", "_savedActivity", "_savedFragment", "_mapLibraryManager", "_XlDocumentUIManager", "_XlDocumentManager",
        "_XlEventManager", "_XlTripControlManager", "_tripLocationControlManager", "_XlNotificationManager", "narrowcastArrayList", "_activeTrip");
    set(PPA.class, "handlers", new ArrayList<Object>());
    clear(XlNavFactory.class, "_instance");
    clear(MapLibraryService.class, "m_TraceManager", "m_UpdateManager", "m_LocationManager", "m_GeofenceManager", "m_NarrowcastManager");
    clear(MapLibraryConfig.class, "m_Geofences", "nextEventDataCheckTime");
    clear(IBeaconProtocol.class, "instance");
    set(MapLocationManager.class, "m_LocationState", LocationState.UNKNOWN);
    set(MapLocationManager.class, "inBackground", true);
    m_User = new AppUser();
    m_User.launch();
  }

  private static void clear(Class<?> p_Class, String... p_Names) throws Exception
  {
    for (String l_Name : p_Names)
    {
      set(p_Class, l_Name, null);
    }
  }

  private static void set(Class<?> p_Class, String p_Name, Object p_Value) throws Exception
  {
    Field l_Field = p_Class.getDeclaredField(p_Name);
    l_Field.setAccessible(true);
    assertTrue(Modifier.isStatic(l_Field.getModifiers()));
    l_Field.set(null, p_Value);
  }

  public Activity shown()
  {
    return m_User.shown();
  }

  /** The screen shown in the main part of the activity shown. */
  public Fragment screen()
  {
    return shown().getFragmentManager().findFragmentById(R.id.container);
  }

  /** Lets the app run until the activity shown shows a screen of the class, and gives it. */
  public <T extends Fragment> T waitForScreen(Class<T> p_Screen) throws Exception
  {
    waitUntil(p_Screen.getSimpleName(), () -> p_Screen.isInstance(screen()) && screen().isResumed());
    return p_Screen.cast(screen());
  }

  /** Lets the app run until the condition holds. */
  public void waitUntil(String p_What, BooleanSupplier p_Condition) throws Exception
  {
    long l_End = System.currentTimeMillis() + TIMEOUT;
    while (!p_Condition.getAsBoolean())
    {
      assertTrue("Waited in vain for " + p_What + (m_User == null ? "" : ", shown: " + shown().getClass().getSimpleName() + " " + screen()),
          System.currentTimeMillis() < l_End);
      if (m_User == null)
      {
        Thread.sleep(50);
      }
      else
      {
        m_User.step();
      }
    }
  }

  /** Where the user is now: a GPS and a network position, as Android reports them. */
  public void position(double p_Latitude, double p_Longitude) throws Exception
  {
    m_FixTime = Math.max(m_FixTime + 1000, System.currentTimeMillis());
    LocationManager l_Manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    for (String l_Provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
    {
      Location l_Location = new Location(l_Provider);
      l_Location.setLatitude(p_Latitude);
      l_Location.setLongitude(p_Longitude);
      l_Location.setAccuracy(5);
      l_Location.setSpeed(10);
      l_Location.setTime(m_FixTime);
      l_Location.setElapsedRealtimeNanos(m_FixTime * 1000000);
      shadowOf(l_Manager).simulateLocation(l_Location);
    }
    waitUntil("the position", () -> {
      XlGeoCoordinateM l_Current = PPA.getMapLibraryManager().getCurrentLocation();
      return l_Current != null && l_Current.getLatitude() == p_Latitude && l_Current.getLongitude() == p_Longitude;
    });
  }

  /** Picks the entry of the main screen's menu with the title. */
  public void menu(int p_Title) throws Exception
  {
    ListView l_Menu = (ListView) shown().findViewById(R.id.left_drawer);
    for (int l_Row = 0; l_Row < l_Menu.getCount(); l_Row++)
    {
      if (((NavBarItem) l_Menu.getItemAtPosition(l_Row)).title == p_Title)
      {
        l_Menu.performItemClick(l_Menu.getChildAt(l_Row), l_Row, l_Row);
        m_User.step();
        return;
      }
    }
    throw new AssertionError("No menu entry " + shown().getString(p_Title));
  }

  /** Taps the row of the list in the view once it has one. */
  public void tapRow(View p_Root, int p_ListId, int p_Row) throws Exception
  {
    AdapterView<?> l_List = (AdapterView<?>) p_Root.findViewById(p_ListId);
    waitUntil("row " + p_Row, () -> l_List.getCount() > p_Row);
    l_List.performItemClick(l_List.getAdapter().getView(p_Row, null, l_List), p_Row, p_Row);
    m_User.step();
  }

  public void tap(int p_ViewId) throws Exception
  {
    tap(shown().findViewById(p_ViewId));
  }

  public void tap(View p_View) throws Exception
  {
    assertTrue(p_View + " is not shown", p_View.isShown());
    p_View.performClick();
    m_User.step();
  }

  /** The dialog shown last, once it shows. */
  public Dialog dialog() throws Exception
  {
    waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  /** The texts of the text views in the view and below it, in order. */
  public static List<String> texts(View p_View)
  {
    List<String> l_Texts = new ArrayList<String>();
    if (p_View instanceof TextView)
    {
      l_Texts.add(((TextView) p_View).getText().toString());
    }
    if (p_View instanceof android.view.ViewGroup)
    {
      for (int l_Child = 0; l_Child < ((android.view.ViewGroup) p_View).getChildCount(); l_Child++)
      {
        l_Texts.addAll(texts(((android.view.ViewGroup) p_View).getChildAt(l_Child)));
      }
    }
    return l_Texts;
  }
}
