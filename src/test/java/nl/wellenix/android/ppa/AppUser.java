package nl.wellenix.android.ppa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import nl.wellenix.TravelAlert.LocationState;
import nl.wellenix.android.map.MapLibraryConfig;
import nl.wellenix.android.map.MapLibraryService;
import nl.wellenix.android.map.MapLocationManager;
import nl.wellenix.android.map.xlbeacon.IBeaconProtocol;
import nl.wellenix.android.map.xldocuments.XlDocumentUploadManager;
import nl.wellenix.android.ppa.activities.DisclaimerActivity;
import nl.wellenix.android.ppa.activities.LoginActivity;
import nl.wellenix.android.ppa.data.NavBarItem;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Uses the app under Robolectric as a person does: starts it from its launcher, logs in, accepts the
 * disclaimer. Robolectric leaves to its caller what the system does between screens, so this also
 * creates each activity that the one shown starts, starts the services that the app starts and
 * connects the map library's service to those who bind it once it has started, and lets the main
 * thread run while the app waits for the server.
 */
public class AppUser
{
  private static final long TIMEOUT = 30000;

  private final Application m_App = RuntimeEnvironment.getApplication();
  private final Map<String, ServiceController<? extends Service>> m_Services = new HashMap<String, ServiceController<? extends Service>>();
  private final Set<ServiceConnection> m_Connected = new HashSet<ServiceConnection>();
  private Activity m_Shown;

  public AppUser() throws Exception
  {
    // What the system gives the app: a device id. Robolectric would connect the map library's
    // service as soon as it is bound, before its start; step() connects it once started.
    Settings.Secure.putString(m_App.getContentResolver(), Settings.Secure.ANDROID_ID, "5b21c9e07a4d3f18");
    shadowOf(m_App).declareComponentUnbindable(new ComponentName(m_App, MapLibraryService.class));
    newProcess();
  }

  /** The screen shown now. */
  public Activity shown()
  {
    return m_Shown;
  }

  /** The screen shown in the main part of the activity shown. */
  public Fragment screen()
  {
    return m_Shown.getFragmentManager().findFragmentById(R.id.container);
  }

  /** Taps the app's icon: the launcher activity of its package. */
  public Activity launch() throws Exception
  {
    show(m_App.getPackageManager().getLaunchIntentForPackage(m_App.getPackageName()));
    step();
    return m_Shown;
  }

  /** Logs in on the log-in screen once it offers its form, then waits for the disclaimer. */
  public Activity logIn(String p_EMailAddress, String p_Password) throws Exception
  {
    waitFor(LoginActivity.class, R.id.login_form);
    ((EditText) m_Shown.findViewById(R.id.email)).setText(p_EMailAddress);
    ((EditText) m_Shown.findViewById(R.id.password)).setText(p_Password);
    m_Shown.findViewById(R.id.sign_in_button).performClick();
    return waitFor(DisclaimerActivity.class, R.id.agree_button);
  }

  /** Agrees to the disclaimer and waits for the screen it leads to to show the given view. */
  public Activity acceptDisclaimer(Class<? extends Activity> p_Next, int p_ViewId) throws Exception
  {
    m_Shown.findViewById(R.id.agree_button).performClick();
    return waitFor(p_Next, p_ViewId);
  }

  /** Lets the app run until the given screen is shown with the given view visible. */
  public Activity waitFor(Class<? extends Activity> p_Screen, int p_ViewId) throws Exception
  {
    long l_End = System.currentTimeMillis() + TIMEOUT;
    while (!(p_Screen.isInstance(m_Shown) && m_Shown.findViewById(p_ViewId) != null && m_Shown.findViewById(p_ViewId).isShown()))
    {
      if (System.currentTimeMillis() > l_End)
      {
        throw new AssertionError("Waited in vain for " + p_Screen.getSimpleName() + ", shown: " + m_Shown.getClass().getSimpleName());
      }
      step();
    }
    return m_Shown;
  }

  /** Lets the app run a while: what the server answered meanwhile, the screens and services it started. */
  public void step() throws Exception
  {
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    Intent l_Service;
    while ((l_Service = shadowOf(m_App).getNextStartedService()) != null)
    {
      ServiceController<? extends Service> l_Controller = m_Services.get(l_Service.getComponent().getClassName());
      if (l_Controller == null)
      {
        l_Controller = Robolectric.buildService(Class.forName(l_Service.getComponent().getClassName()).asSubclass(Service.class));
        l_Controller.get().onCreate();
        m_Services.put(l_Service.getComponent().getClassName(), l_Controller);
      }
      // Its creation and start alone: Robolectric's create and startCommand run the main thread
      // after them, and so what the service's threads answered meanwhile (another service's
      // creation right after the map library's start), before the connection that Android gives
      // first.
      l_Controller.get().onStartCommand(l_Service, 0, 1);
    }
    ServiceController<? extends Service> l_MapLibrary = m_Services.get(MapLibraryService.class.getName());
    for (ServiceConnection l_Connection : shadowOf(m_App).getBoundServiceConnections())
    {
      if (l_MapLibrary != null && m_Connected.add(l_Connection))
      {
        l_Connection.onServiceConnected(new ComponentName(m_App, MapLibraryService.class), l_MapLibrary.get().onBind(null));
      }
    }
    Intent l_Screen = shadowOf(m_App).getNextStartedActivity();
    if (l_Screen != null)
    {
      show(l_Screen);
    }
  }

  private void show(Intent p_Intent) throws Exception
  {
    Class<? extends Activity> l_Class = Class.forName(p_Intent.getComponent().getClassName()).asSubclass(Activity.class);
    m_Shown = Robolectric.buildActivity(l_Class, p_Intent).setup().get();
  }

  /**
   * The app's process ends and a new one starts: the static state of the app's and the map
   * library's classes as first loaded (Robolectric keeps it from test to test), the services and
   * the connections to them gone; what the app stored (settings, files) stays.
   */
  public void newProcess() throws Exception
  {
    set(PPA.class, null, "mainActivity", "_savedActivity", "_savedFragment", "_mapLibraryManager", "_XlDocumentUIManager", "_XlDocumentManager",
        "_XlEventManager", "_XlTripControlManager", "_tripLocationControlManager", "_XlNotificationManager", "_activeTrip", "narrowcastArrayList");
    PPA.resetHandlers();
    PPA.getTraceItems().clear();
    PPA.setPassword("");
    PPA.setUserIsLogginIn(false);
    PPA.setMenuNeedsUpdate(false);
    set(PPA.class, false, "_advertisementVisible");
    set(XlNavFactory.class, null, "_instance");
    set(MapLibraryService.class, null, "m_TraceManager", "m_UpdateManager", "m_LocationManager", "m_GeofenceManager", "m_NarrowcastManager");
    set(MapLibraryConfig.class, null, "m_This", "m_Geofences", "nextEventDataCheckTime");
    set(MapLocationManager.class, LocationState.UNKNOWN, "m_LocationState");
    set(MapLocationManager.class, true, "inBackground");
    set(IBeaconProtocol.class, null, "instance");
    set(XlDocumentUploadManager.class, null, "_mapLibraryService");
    m_Services.clear();
    m_Connected.addAll(shadowOf(m_App).getBoundServiceConnections());
    shadowOf(m_App).clearStartedServices();
    shadowOf(m_App).clearNextStartedActivities();
    m_Shown = null;
  }

  private static void set(Class<?> p_Class, Object p_Value, String... p_Names) throws Exception
  {
    for (String l_Name : p_Names)
    {
      Field l_Field = p_Class.getDeclaredField(l_Name);
      l_Field.setAccessible(true);
      l_Field.set(null, p_Value);
    }
  }

  /** Opens MainActivity's menu with the button at the top left and chooses the entry with the title; returns the screen it shows. */
  public Fragment choose(int p_Title) throws Exception
  {
    shadowOf(m_Shown).clickMenuItem(android.R.id.home);
    ListView l_Menu = (ListView) m_Shown.findViewById(R.id.left_drawer);
    for (int l_Row = 0; l_Row < l_Menu.getCount(); l_Row++)
    {
      if (((NavBarItem) l_Menu.getItemAtPosition(l_Row)).title == p_Title)
      {
        l_Menu.performItemClick(l_Menu.getChildAt(l_Row), l_Row, l_Row);
        step();
        return m_Shown.getFragmentManager().findFragmentById(R.id.container);
      }
    }
    throw new AssertionError("No menu entry " + m_Shown.getString(p_Title));
  }

  /** Lets the app run until the condition holds. */
  public void waitUntil(String p_What, BooleanSupplier p_Condition) throws Exception
  {
    long l_End = System.currentTimeMillis() + TIMEOUT;
    while (!p_Condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > l_End)
      {
        throw new AssertionError("Waited in vain for " + p_What + ", shown: " + m_Shown.getClass().getSimpleName());
      }
      step();
    }
  }
}
