package nl.wellenix.android.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import nl.wellenix.TravelAlert.LocationState;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.map.xlbeacon.IBeaconProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The map library run as the app runs it, for the tests of its jobs: a new process, the service
 * created, started and bound in the system's order for MapLibraryManager made as PPA makes it
 * outside production, an anonymous logon against the server stand-in, and positions handed to
 * Android's location manager. It is also the update handler that PPA registers, keeping what it
 * hears.
 */
public final class MapLibraryRun implements MapUpdateHandler
{
  public static final String DEVICE = "3f9c2b7d41e0a6c8";

  public final Application m_App = RuntimeEnvironment.getApplication();
  public final List<String> m_Traces = new CopyOnWriteArrayList<String>();
  public final List<XlGeoCoordinateM> m_Locations = new CopyOnWriteArrayList<XlGeoCoordinateM>();
  public final List<String> m_Notifications = new CopyOnWriteArrayList<String>();
  public ServiceController<MapLibraryService> m_Service;
  public MapLibraryManager m_Manager;
  private long m_FixTime = System.currentTimeMillis();

  /** The library started as PPA starts it and logged on anonymously, its location client connected. */
  public static MapLibraryRun loggedOn() throws Exception
  {
    MapLibraryRun l_Run = started();
    l_Run.m_Manager.logonAnonymous();
    await("the logon", () -> MapLibraryConfig.isProfileLoaded() && MapLocationManager.mLocationClient.isConnected());
    return l_Run;
  }

  /** The library started as PPA starts it, its start settled, not logged on. */
  public static MapLibraryRun started() throws Exception
  {
    MapLibraryRun l_Run = new MapLibraryRun();
    Settings.Secure.putString(l_Run.m_App.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    l_Run.start();
    ArrayList<String> l_ModuleCodes = new ArrayList<String>();
    l_ModuleCodes.add("PPA");
    l_Run.m_Manager = new MapLibraryManager(l_Run.m_App, "gcm-registration-id", "PPA", l_Run, l_ModuleCodes, "dev-services.example", "");
    l_Run.m_Service.withIntent(libraryStart(l_Run.m_App)).startCommand(0, 1);
    idle();
    settle();
    return l_Run;
  }

  /**
   * What a new process gives the library: the static state of its classes as first loaded, which
   * Robolectric keeps from test to test; then its service created and ready to bind, as the system
   * does it.
   */
  public void start() throws Exception
  {
    set(MapLibraryService.class, null, "m_TraceManager", "m_UpdateManager", "m_LocationManager", "m_GeofenceManager", "m_NarrowcastManager");
    set(MapLibraryConfig.class, null, "m_Geofences", "nextEventDataCheckTime");
    set(MapLocationManager.class, LocationState.UNKNOWN, "m_LocationState");
    set(MapLocationManager.class, true, "inBackground");
    set(IBeaconProtocol.class, null, "instance");
    m_Service = Robolectric.buildService(MapLibraryService.class).create();
    shadowOf(m_App).setComponentNameAndServiceForBindService(new ComponentName(m_App, MapLibraryService.class), m_Service.get().onBind(null));
  }

  /**
   * The start settled, as it is by the time the app logs on: the profile request of the start
   * answered; a logon while it is out waits for it rather than asking again.
   */
  public static void settle() throws Exception
  {
    Field l_Obtaining = MapLibraryConfig.class.getDeclaredField("m_ObtainingProfile");
    l_Obtaining.setAccessible(true);
    await("the start's profile answer", () -> {
      try
      {
        return !l_Obtaining.getBoolean(null);
      }
      catch (IllegalAccessException p_Exception)
      {
        throw new IllegalStateException(p_Exception);
      }
    });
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

  /** A network position, a minute after the one before, as Android reports it. */
  public void fix(double p_Latitude, double p_Longitude, float p_Accuracy)
  {
    Location l_Location = new Location(LocationManager.NETWORK_PROVIDER);
    l_Location.setLatitude(p_Latitude);
    l_Location.setLongitude(p_Longitude);
    l_Location.setAccuracy(p_Accuracy);
    m_FixTime += 60000;
    l_Location.setTime(m_FixTime);
    l_Location.setElapsedRealtimeNanos(m_FixTime * 1000000);
    shadowOf((LocationManager) m_App.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l_Location);
    idle();
  }

  /**
   * The library's start that the system is asked for: the next started service that is
   * MapLibraryService. Work of an earlier test (a geofence update starting the beacon service) may
   * have started others since.
   */
  public static Intent libraryStart(Application p_App)
  {
    Intent l_Start = shadowOf(p_App).getNextStartedService();
    while (l_Start != null && !MapLibraryService.class.getName().equals(l_Start.getComponent().getClassName()))
    {
      l_Start = shadowOf(p_App).getNextStartedService();
    }
    return l_Start;
  }

  public static void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits up to ten seconds for the condition, running the main thread's work meanwhile. */
  public static void await(String p_What, BooleanSupplier p_Condition) throws InterruptedException
  {
    boolean l_Met = p_Condition.getAsBoolean();
    for (int l_Wait = 0; l_Wait < 100 && !l_Met; l_Wait++)
    {
      Thread.sleep(100);
      idle();
      l_Met = p_Condition.getAsBoolean();
    }
    assertTrue("No " + p_What, l_Met);
  }

  public void onLibraryStarted()
  {
  }

  public void onError(String p_Message, Exception p_Exception)
  {
  }

  public void onRemoteNotification(Date p_MessageDateTime, String p_MessageTitle, String p_MessageText, String p_MessageCode)
  {
    m_Notifications.add(p_MessageTitle + "." + p_MessageText);
  }

  public void onLogon()
  {
  }

  public void onLogoff()
  {
  }

  public void onProfileLoaded()
  {
  }

  public void onLocationUpdate(XlGeoCoordinateM p_Location)
  {
    m_Locations.add(p_Location);
  }

  public void onTraceLog(String p_Source, String p_Message, String p_Code, MapTraceType p_MapTraceType)
  {
    m_Traces.add(p_Source + "|" + p_Message + "|" + p_Code + "|" + p_MapTraceType);
  }
}
