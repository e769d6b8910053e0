package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;
import standin.server.Store;

/** After a reboot the receiver starts the map service, which takes up location logging for the user logged on before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapServiceBootBroadcastReceiverTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void theServiceRestartsAfterABootAndLogsPositionsAgain() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    // The process ends, and its location updates with it; what the library stored stays.
    MapLocationManager.mLocationClient.disconnect();
    MapLibraryRun l_Rebooted = new MapLibraryRun();
    l_Rebooted.start();
    shadowOf(l_Run.m_App).clearStartedServices();

    l_Run.m_App.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    MapLibraryRun.idle();
    Intent l_Start = MapLibraryRun.libraryStart(l_Run.m_App);
    assertEquals(MapLibraryService.class.getName(), l_Start.getComponent().getClassName());
    l_Rebooted.m_Service.withIntent(l_Start).startCommand(0, 1);
    MapLibraryRun.await("location client", () -> MapLocationManager.mLocationClient.isConnected());
    l_Rebooted.fix(52.0800, 5.1200, 10);

    MapLibraryRun.await("logged position", () -> l_Store.m_Locations.size() == 1);
    assertEquals(MapLibraryRun.DEVICE, l_Store.m_Locations.get(0).get("DeviceCode"));
  }
}
