package nl.wellenix.android.map.xlbeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.wellenix.android.R;
import nl.wellenix.android.map.MapLibraryRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import standin.server.StandInServerRule;

/** The beacons of the stand-in's data (a Type 2 geofence, a Type 3 beacon location) coming into range of the started library and leaving it. */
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
    BeaconListenerService l_Service = started(l_Run).get();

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

  /** The messages of a beacon location, delayed by one and two minutes: each shown when its own alarm goes off. */
  @Test
  public void theDelayedMessagesOfABeaconLocationAreEachShownAtTheirTime() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    BeaconListenerService l_Service = started(l_Run).get();

    IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange(new IBeacon(UUID, 2, 3, -59));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.getScanPeriodWaitTime()));
    MapLibraryRun.await("message alarm", () -> !messageAlarms(l_Run).isEmpty());
    assertEquals("Today's menu", fireNextMessageAlarm(l_Run));
    assertEquals("Rate your meal", fireNextMessageAlarm(l_Run));
  }

  /**
   * A beacon location entered again before its delayed messages are due, its first message gone
   * off, then the service destroyed: each receiver of the messages goes when done with.
   */
  @Test
  public void theReceiversOfDelayedMessagesGoWhenDoneWith() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    ServiceController<BeaconListenerService> l_Service = started(l_Run);
    int l_Receivers = shadowOf(l_Run.m_App).getRegisteredReceivers().size();
    IBeacon l_Beacon = new IBeacon(UUID, 2, 3, -59);

    IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange(l_Beacon);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.get().getScanPeriodWaitTime()));
    MapLibraryRun.await("message alarm", () -> !messageAlarms(l_Run).isEmpty());
    long l_FirstDue = messageAlarms(l_Run).get(0).getTriggerAtMs();
    // Out, in, out (a beacon location is left on its second exit), and in again.
    IBeacon[][] l_Scans = { {}, { l_Beacon }, {}, { l_Beacon } };
    for (IBeacon[] l_InRange : l_Scans)
    {
      IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange(l_InRange);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.get().getScanPeriodWaitTime()));
    }
    MapLibraryRun.await("the messages of the new entry", () -> messageAlarms(l_Run).get(0).getTriggerAtMs() > l_FirstDue);
    assertEquals(l_Receivers + 2, shadowOf(l_Run.m_App).getRegisteredReceivers().size());

    assertEquals("Today's menu", fireNextMessageAlarm(l_Run));
    assertEquals(l_Receivers + 1, shadowOf(l_Run.m_App).getRegisteredReceivers().size());
    l_Service.destroy();
    assertEquals(l_Receivers, shadowOf(l_Run.m_App).getRegisteredReceivers().size());
  }

  /** The service destroyed while its next scan is due: neither that scan nor the scanner, which outlives it, reaches it after. */
  @Test
  public void aDestroyedServiceHearsOfNoBeaconAfter() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    ServiceController<BeaconListenerService> l_Service = started(l_Run);
    // A beacon of no geofence: only found.
    IBeaconProtocol.getInstance(l_Run.m_App).setBeaconsInRange(new IBeacon(UUID, 9, 9, -59));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(l_Service.get().getScanPeriodWaitTime()));
    int l_Found = Collections.frequency(broadcasts(l_Run), BeaconListenerService.BROADCAST_TYPE_DISCOVERED);
    assertTrue(l_Found > 0);

    l_Service.destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3 * l_Service.get().getScanPeriodWaitTime()));
    IBeaconProtocol.getInstance(l_Run.m_App).scanIBeacons(true);
    MapLibraryRun.idle();
    assertEquals(l_Found, Collections.frequency(broadcasts(l_Run), BeaconListenerService.BROADCAST_TYPE_DISCOVERED));
  }

  /** The map service starts the beacon service once it has the geofences: the service that start makes, started. */
  private static ServiceController<BeaconListenerService> started(MapLibraryRun p_Run) throws Exception
  {
    shadowOf(((BluetoothManager) p_Run.m_App.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    // A notification shows the app's icon, which Android has from the manifest and Robolectric only when given.
    shadowOf(p_Run.m_App.getPackageManager()).setApplicationIcon(p_Run.m_App.getPackageName(), p_Run.m_App.getDrawable(R.drawable.ic_launcher));
    Intent[] l_Start = new Intent[1];
    MapLibraryRun.await("beacon service start", () -> (l_Start[0] = shadowOf(p_Run.m_App).getNextStartedService()) != null
        && BeaconListenerService.class.getName().equals(l_Start[0].getComponent().getClassName()));
    ServiceController<BeaconListenerService> l_Service = Robolectric.buildService(BeaconListenerService.class, l_Start[0]).create().startCommand(0, 1);
    MapLibraryRun.idle();
    return l_Service;
  }

  /** The alarms set for delayed location messages (the only wake-up alarms at wall-clock time here), earliest first. */
  private static List<ScheduledAlarm> messageAlarms(MapLibraryRun p_Run)
  {
    List<ScheduledAlarm> l_Alarms = new ArrayList<ScheduledAlarm>();
    for (ScheduledAlarm l_Alarm : shadowOf((AlarmManager) p_Run.m_App.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
    {
      if (l_Alarm.getType() == AlarmManager.RTC_WAKEUP)
      {
        l_Alarms.add(l_Alarm);
      }
    }
    return l_Alarms;
  }

  /** The earliest message alarm gone off: the title of the notification shown then. */
  private static String fireNextMessageAlarm(MapLibraryRun p_Run)
  {
    NotificationManager l_Notifications = (NotificationManager) p_Run.m_App.getSystemService(Context.NOTIFICATION_SERVICE);
    l_Notifications.cancelAll();
    shadowOf((AlarmManager) p_Run.m_App.getSystemService(Context.ALARM_SERVICE)).fireAlarm(messageAlarms(p_Run).get(0));
    MapLibraryRun.idle();
    Notification l_Shown = shadowOf(l_Notifications).getNotification(1);
    return l_Shown == null ? null : l_Shown.extras.getString(Notification.EXTRA_TITLE);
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
