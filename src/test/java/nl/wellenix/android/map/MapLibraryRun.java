package nl.wellenix.android.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.map.enums.MapTraceType;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * For the tests of the map library's jobs, as a @Rule: the library started as PPA starts it (its
 * service created, started and bound in the system's order) and logged on anonymously to the server
 * stand-in, positions handed to it as Android's LocationManager reports them; after the test the
 * service is destroyed, as the system stops it, so that the next test's start builds its managers
 * on its own application.
 */
public class MapLibraryRun extends ExternalResource implements MapUpdateHandler
{
  public Application m_App;
  public MapLibraryManager m_Manager;
  private ServiceController<MapLibraryService> m_Service;
  private volatile XlGeoCoordinateM m_Location;

  public void logOnAnonymously() throws Exception
  {
    m_App = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(m_App.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9c2b7d41e0a6c8");
    m_Service = Robolectric.buildService(MapLibraryService.class).create();
    shadowOf(m_App).setComponentNameAndServiceForBindService(new ComponentName(m_App, MapLibraryService.class), m_Service.get().onBind(null));
    ArrayList<String> l_ModuleCodes = new ArrayList<String>();
    l_ModuleCodes.add("PPA");
    m_Manager = new MapLibraryManager(m_App, "gcm-registration-id", "PPA", this, l_ModuleCodes, "dev-services.example", "");
    m_Service.withIntent(shadowOf(m_App).getNextStartedService()).startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    m_Manager.logonAnonymous();
    await("anonymous logon", () -> MapLibraryState.Anonymous.equals(m_Manager.getState()));
    // The location client that the logon starts connects on the main thread's next turn.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  protected void after()
  {
    if (m_Service != null)
    {
      m_Service.destroy();
    }
  }

  /** A position, as the device's GPS and network report it, handed on until the library holds it. */
  public void moveTo(final double p_Latitude, final double p_Longitude) throws Exception
  {
    ShadowLocationManager l_LocationManager = shadowOf(m_App.getSystemService(LocationManager.class));
    for (String l_Provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER })
    {
      Location l_Location = new Location(l_Provider);
      l_Location.setLatitude(p_Latitude);
      l_Location.setLongitude(p_Longitude);
      l_Location.setAccuracy(10);
      l_Location.setTime(System.currentTimeMillis());
      l_Location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      l_LocationManager.setProviderEnabled(l_Provider, true);
      l_LocationManager.simulateLocation(l_Location);
    }
    await("the position", () -> m_Location != null && m_Location.getLatitude() == p_Latitude && m_Location.getLongitude() == p_Longitude);
  }

  /** Waits up to 10 s for the condition, letting the main thread run what the background work posts. */
  public static void await(String p_What, BooleanSupplier p_Condition) throws Exception
  {
    for (int l_Wait = 0; l_Wait < 100 && !p_Condition.getAsBoolean(); l_Wait++)
    {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("No " + p_What, p_Condition.getAsBoolean());
  }

  public void onLibraryStarted()
  {
  }

  public void onLogon()
  {
  }

  public void onError(String p_Message, Exception p_Exception)
  {
  }

  public void onRemoteNotification(Date p_MessageDateTime, String p_MessageTitle, String p_MessageText, String p_MessageCode)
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
    m_Location = p_Location;
  }

  public void onTraceLog(String p_Source, String p_Message, String p_Code, MapTraceType p_MapTraceType)
  {
  }
}
