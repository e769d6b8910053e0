/*
 * Starts the map library the way the app does and checks what the server store records. The first
 * test sets a device id, builds the manager with a Handler and delivers the service start command.
 * It checks the state after start, then logs on anonymously and polls until the state is
 * Anonymous. The second test starts through MapLibraryRun.started, logs on with an account, logs
 * off and waits until the device is unlinked. Handler writes two of its callbacks into the test's
 * fields, and those fields are asserted only after the main looper has been idled.
 */
package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.map.enums.MapTraceType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;
import standin.server.Store;

/** The map library started as the app starts it, logging on anonymously to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLibraryStartTest
{
  /**
   * JUnit makes a new test object for each test method, so each test gets its own rule, and its
   * server store is read through getStore.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * Set by Handler.onLibraryStarted, and read only after the main looper has run what the start
   * command posted.
   */
  private boolean m_Started;
  /**
   * Set by Handler.onLogon once the anonymous logon has gone through.
   */
  private boolean m_LoggedOn;

  @Test
  public void anonymousLogonLoadsTheProfile() throws Exception
  {
    Application l_App = RuntimeEnvironment.getApplication();
    // What the system gives the app: a new process, a device id, and the service that the manager
    // starts and then binds, in the system's order (created, started, connected).
    Settings.Secure.putString(l_App.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9c2b7d41e0a6c8");
    // The run's start gives m_Service, the controller through which the library service later gets
    // its start command.
    MapLibraryRun l_Run = new MapLibraryRun();
    l_Run.start();
    ServiceController<MapLibraryService> l_Service = l_Run.m_Service;

    // As PPA.initMapLibraryManager creates it outside production.
    ArrayList<String> l_ModuleCodes = new ArrayList<String>();
    l_ModuleCodes.add("PPA");
    // The Handler passed here sets m_Started and m_LoggedOn. "gcm-registration-id" is the push
    // token that the server must record for the device.
    MapLibraryManager l_Manager = new MapLibraryManager(l_App, "gcm-registration-id", "PPA", new Handler(), l_ModuleCodes, "dev-services.example", "");
    // ServiceController.startCommand(flags, startId): flags 0, start id 1, with the library's
    // start intent.
    l_Service.withIntent(MapLibraryRun.libraryStart(l_App)).startCommand(0, 1);
    // Runs the tasks the start queued on the main thread, so onLibraryStarted has run before the
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(m_Started);
    // Started but not logged on, so the state is still Inactive.
    assertEquals(MapLibraryState.Inactive, l_Manager.getState());

    MapLibraryRun.settle();
    l_Manager.logonAnonymous();
    // Polls at most 100 times, 100 ms apart, which is about 10 s. Each round idles the main looper
    // so callbacks posted there can run. The loop stops early once the state is Anonymous, and the
    // assert below fails on timeout.
    for (int l_Wait = 0; l_Wait < 100 && !MapLibraryState.Anonymous.equals(l_Manager.getState()); l_Wait++)
    {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertEquals(MapLibraryState.Anonymous, l_Manager.getState());
    assertTrue(m_LoggedOn);
    assertEquals("1.0", l_Manager.getCustomProfileProperties().get("AndroidVersionNumber"));
    // Devices are keyed by the ANDROID_ID put into Settings above. The record holds the manager's
    // user code and the constructor's push token.
    Store.Device l_Device = m_Server.getStore().m_Devices.get("3f9c2b7d41e0a6c8");
    assertEquals(l_Manager.getUserCode(), l_Device.m_UserCode);
    assertEquals("gcm-registration-id", l_Device.m_Details.get("DevicePushNotificationToken"));
  }

  @Test
  public void logonByEMailAndLogOffUnlinksTheDevice() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.started();
    l_Run.m_Manager.logonWithAccount("anna@example.org", "tulip42");
    // The state is read from MapLibraryConfig rather than from the manager, while the poll waits
    // for the logon to finish.
    MapLibraryRun.await("the account logon", () -> MapLibraryState.Account.equals(MapLibraryConfig.getState()));
    assertTrue(l_Store.m_Devices.containsKey(MapLibraryRun.DEVICE));
    l_Run.m_Manager.logOff();
    // logOff returns before the unlink, so the test waits until the store no longer holds the
    // run's DEVICE key.
    MapLibraryRun.await("the device unlinked", () -> !l_Store.m_Devices.containsKey(MapLibraryRun.DEVICE));
  }

  /**
   * Records only onLibraryStarted and onLogon, and ignores every other callback.
   */
  private class Handler implements MapUpdateHandler
  {
    public void onLibraryStarted()
    {
      m_Started = true;
    }

    public void onLogon()
    {
      m_LoggedOn = true;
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
    }

    public void onTraceLog(String p_Source, String p_Message, String p_Code, MapTraceType p_MapTraceType)
    {
    }
  }
}
