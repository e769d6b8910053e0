/*
 * Exercises MapGeofenceManager with the geofences its server hands out. The tests check each
 * geofence's Inside or Outside state, the foreground scan interval while inside, and the triggers
 * the server stores. The first test builds the manager directly, waits for obtainGeofences to fill
 * MapLibraryConfig, and feeds positions by hand. The others start the whole library through
 * MapLibraryRun and feed Android location fixes, so triggers and notifications arrive on other
 * threads. Every check of the server's store therefore polls, and the pauses after a trigger give
 * a duplicate time to appear before counting.
 */
package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Map;

import nl.wellenix.android.map.enums.MapGeofenceState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;
import standin.server.Store;

/**
 * The geofences of the server stand-in's data file (a circle of 250 m round 52.0894, 5.1077 and a
 * rectangle north of it) checked against positions as the location manager hands them on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapGeofenceManagerTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void geofencesAreEnteredAndLeftByTheirShapeAndOverrideTheProfileWhileInside() throws Exception
  {
    Application l_App = RuntimeEnvironment.getApplication();
    MapConnectionManager l_Connection = new MapConnectionManager("PPA", "dev-services.example");
    // MapLibraryConfig keeps geofences statically. Clearing them means the wait loop below sees
    // only the result of this fetch, not one left by an earlier test.
    MapLibraryConfig.create(l_App, l_Connection, "device-1", "", "PPA", new ArrayList<String>(), "dev-services.example");
    MapLibraryConfig.setGeofences(null);
    MapGeofenceManager l_Manager = new MapGeofenceManager(l_App, l_Connection, new MapTraceManager(l_App, l_Connection));
    // The fetch is not awaited here; the loop polls up to 50 times 100 ms, five seconds, for the
    // geofences to appear.
    l_Manager.obtainGeofences(false);
    for (int l_Wait = 0; l_Wait < 50 && MapLibraryConfig.getGeofences() == null; l_Wait++)
    {
      Thread.sleep(100);
    }
    MapGeofence l_Circle = MapLibraryConfig.getGeofences().get("EventGrounds");
    MapGeofence l_Rectangle = MapLibraryConfig.getGeofences().get("ParkingNorth");

    // In the circle's bounding box, 317 m from its center: outside.
    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0914, 5.1110, 10));
    // Neither geofence contains the point, and the scan interval has its outside value of 1.
    assertEquals(MapGeofenceState.Outside, l_Circle.getState());
    assertEquals(MapGeofenceState.Outside, l_Rectangle.getState());
    assertEquals(1, MapLibraryConfig.getForegroundScanInterval());

    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0896, 5.1080, 10));
    assertEquals(MapGeofenceState.Inside, l_Circle.getState());
    // While inside the circle, the scan interval becomes 2 in place of the profile's 1.
    assertEquals(2, MapLibraryConfig.getForegroundScanInterval());
    // Entering is expected as trigger type "1"; leaving, further on, as type "2".
    awaitTrigger("EventGrounds", "1", "device-1");

    // In the rectangle, 525 m north of the circle's center.
    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0940, 5.1060, 10));
    assertEquals(MapGeofenceState.Outside, l_Circle.getState());
    assertEquals(MapGeofenceState.Inside, l_Rectangle.getState());
    // Inside the rectangle the interval is 1 again, so only the circle changed it.
    assertEquals(1, MapLibraryConfig.getForegroundScanInterval());
    awaitTrigger("EventGrounds", "2", "device-1");
    awaitTrigger("ParkingNorth", "1", "device-1");
  }

  /** From the library's start, positions crossing the circle: one trigger each way, none while inside. */
  @Test
  public void crossingAGeofenceTriggersItOncePerCrossing() throws Exception
  {
    // The whole library is started and logged on, and the test then waits until the geofence list
    // holds EventGrounds.
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    MapLibraryRun.await("geofences", () -> l_Run.m_Manager.getGeofences() != null && l_Run.m_Manager.getGeofences().containsKey("EventGrounds"));

    // 52.0860 is 0.0034 degrees, about 378 m, south of the center and outside its 250 m. 52.0890
    // is about 45 m off and inside, so the second fix is the crossing.
    l_Run.fix(52.0860, 5.1077, 10);
    l_Run.fix(52.0890, 5.1077, 10);
    awaitTrigger("EventGrounds", "1", MapLibraryRun.DEVICE);
    // The pause lets a duplicate trigger, if any, reach the store before the next fixes and the
    // count.
    Thread.sleep(500);
    // A further fix inside must not trigger again; the fix after it leaves the circle and must
    // send type "2".
    l_Run.fix(52.0896, 5.1080, 10);
    l_Run.fix(52.0860, 5.1077, 10);
    awaitTrigger("EventGrounds", "2", MapLibraryRun.DEVICE);
    Thread.sleep(500);

    // Only triggers of this device are counted, expecting one for entering and one for leaving.
    int l_Triggers = 0;
    for (Map<String, String> l_Trigger : m_Server.getStore().m_GeofenceTriggers)
    {
      l_Triggers += MapLibraryRun.DEVICE.equals(l_Trigger.get("DeviceCode")) ? 1 : 0;
    }
    assertEquals(2, l_Triggers);
    assertEquals(MapGeofenceState.Outside, l_Run.m_Manager.getGeofences().get("EventGrounds").getState());
    assertEquals(300, l_Run.m_Manager.getGeofenceTriggerCooldown());
  }

  /** A position inside that follows the entering one at once, while its trigger is being sent: the trigger is sent once. */
  @Test
  public void aTriggerIsSentOnceThoughPositionsFollowFast() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    MapLibraryRun.await("geofences", () -> l_Run.m_Manager.getGeofences() != null && l_Run.m_Manager.getGeofences().containsKey("EventGrounds"));

    // fix idles the main looper after each position, yet the third fix, also inside, follows while
    // the entry trigger may still be out.
    l_Run.fix(52.0860, 5.1077, 10);
    l_Run.fix(52.0890, 5.1077, 10);
    l_Run.fix(52.0896, 5.1080, 10);
    awaitTrigger("EventGrounds", "1", MapLibraryRun.DEVICE);
    Thread.sleep(500);
    // Here every trigger in the store is counted, not only this device's.
    assertEquals(1, m_Server.getStore().m_GeofenceTriggers.size());
  }

  /** A geofence update that the server queues for the device, fetched on its push: handed on, and cleared at the server. */
  @Test
  public void aQueuedGeofenceUpdateReachesTheHandlersAndIsCleared() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    // Queues a GeofencesUpdated event for the device in batch "batch-1", to be fetched when that
    // batch is named.
    l_Store.addEvent(MapLibraryRun.DEVICE, "batch-1", "Geofence", "GeofencesUpdated", "EventGrounds");

    // Passes the batch id as a push would deliver it.
    l_Run.m_Manager.processRemoteNotification("batch-1");

    // MapLibraryRun records notifications as title, dot, text, so this string shows the event
    // reached the handler.
    MapLibraryRun.await("notification", () -> l_Run.m_Notifications.contains("Geofence.GeofencesUpdated"));
    // An empty event list shows the batch was cleared at the server after being fetched.
    MapLibraryRun.await("cleared batch", () -> l_Store.m_Events.isEmpty());
  }

  /**
   * Polls up to 50 times 100 ms for a stored trigger matching geofence, type and device, and
   * returns at the first match.
   */
  private void awaitTrigger(String p_GeofenceCode, String p_TriggerType, String p_DeviceCode) throws Exception
  {
    for (int l_Wait = 0; l_Wait < 50; l_Wait++)
    {
      for (Map<String, String> l_Trigger : m_Server.getStore().m_GeofenceTriggers)
      {
        if (p_GeofenceCode.equals(l_Trigger.get("GeofenceCode")) && p_TriggerType.equals(l_Trigger.get("GeofenceTriggerType"))
            && p_DeviceCode.equals(l_Trigger.get("DeviceCode")))
        {
          return;
        }
      }
      Thread.sleep(100);
    }
    // Reached only when five seconds pass without a match, failing with the type and geofence it
    // missed.
    assertTrue("No trigger " + p_TriggerType + " of " + p_GeofenceCode, false);
  }
}
