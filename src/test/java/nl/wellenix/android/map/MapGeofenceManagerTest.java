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
    MapLibraryConfig.create(l_App, l_Connection, "device-1", "", "PPA", new ArrayList<String>(), "dev-services.example");
    MapLibraryConfig.setGeofences(null);
    MapGeofenceManager l_Manager = new MapGeofenceManager(l_App, l_Connection, new MapTraceManager(l_App, l_Connection));
    l_Manager.obtainGeofences(false);
    for (int l_Wait = 0; l_Wait < 50 && MapLibraryConfig.getGeofences() == null; l_Wait++)
    {
      Thread.sleep(100);
    }
    MapGeofence l_Circle = MapLibraryConfig.getGeofences().get("EventGrounds");
    MapGeofence l_Rectangle = MapLibraryConfig.getGeofences().get("ParkingNorth");

    // In the circle's bounding box, 317 m from its center: outside.
    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0914, 5.1110, 10));
    assertEquals(MapGeofenceState.Outside, l_Circle.getState());
    assertEquals(MapGeofenceState.Outside, l_Rectangle.getState());
    assertEquals(1, MapLibraryConfig.getForegroundScanInterval());

    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0896, 5.1080, 10));
    assertEquals(MapGeofenceState.Inside, l_Circle.getState());
    assertEquals(2, MapLibraryConfig.getForegroundScanInterval());
    awaitTrigger("EventGrounds", "1");

    // In the rectangle, 525 m north of the circle's center.
    l_Manager.checkGeofencesState(new XlGeoCoordinateM(52.0940, 5.1060, 10));
    assertEquals(MapGeofenceState.Outside, l_Circle.getState());
    assertEquals(MapGeofenceState.Inside, l_Rectangle.getState());
    assertEquals(1, MapLibraryConfig.getForegroundScanInterval());
    awaitTrigger("EventGrounds", "2");
    awaitTrigger("ParkingNorth", "1");
  }

  private void awaitTrigger(String p_GeofenceCode, String p_TriggerType) throws Exception
  {
    for (int l_Wait = 0; l_Wait < 50; l_Wait++)
    {
      for (Map<String, String> l_Trigger : m_Server.getStore().m_GeofenceTriggers)
      {
        if (p_GeofenceCode.equals(l_Trigger.get("GeofenceCode")) && p_TriggerType.equals(l_Trigger.get("GeofenceTriggerType"))
            && "device-1".equals(l_Trigger.get("DeviceCode")))
        {
          return;
        }
      }
      Thread.sleep(100);
    }
    assertTrue("No trigger " + p_TriggerType + " of " + p_GeofenceCode, false);
  }
}
