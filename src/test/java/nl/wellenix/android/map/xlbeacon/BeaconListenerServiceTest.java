package nl.wellenix.android.map.xlbeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.MapLibraryRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/** The beacon of the stand-in's data (a Type 2 geofence) coming into range of the started library and leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeaconListenerServiceTest
{
  private static final String UUID = "6A1F3C2E-8B4D-4F7A-9C21-5E0D3B7A1F64";

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void aBeaconOfAGeofenceEntersAndLeavesItsRegionWithItsMessages() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    shadowOf(((BluetoothManager) l_Run.m_App.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    // The map service starts the beacon service once it has the geofences.
    Intent[] l_Start = new Intent[1];
    MapLibraryRun.await("beacon service start", () -> (l_Start[0] = shadowOf(l_Run.m_App).getNextStartedService()) != null
        && BeaconListenerService.class.getName().equals(l_Start[0].getComponent().getClassName()));
    BeaconListenerService l_Service = Robolectric.buildService(BeaconListenerService.class, l_Start[0]).create().startCommand(0, 1).get();
    MapLibraryRun.idle();

    IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange(new IBeacon(UUID, 1, 7, -59), new IBeacon(UUID, 1, 8, -59));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.getScanPeriodWaitTime()));
    MapLibraryRun.await("location message", () -> l_Service.getLocationMessages().size() == 1);
    assertEquals("Welcome at the main stage", l_Service.getLocationMessages().get(0).getLocationMessageName());
    assertTrue(broadcasts(l_Run).contains(BeaconListenerService.BROADCAST_TYPE_REGION_ENTERED));

    IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.getScanPeriodWaitTime()));
    assertEquals(0, l_Service.getLocationMessages().size());
    assertTrue(broadcasts(l_Run).contains(BeaconListenerService.BROADCAST_TYPE_REGION_EXITED));
  }

  private static List<String> broadcasts(MapLibraryRun p_Run)
  {
    List<String> l_Types = new ArrayList<String>();
    for (Intent l_Intent : shadowOf(p_Run.m_App).getBroadcastIntents())
    {
      l_Types.add(l_Intent.getStringExtra("type"));
    }
    return l_Types;
  }
}
