/*
 * Drives the started app through news, push messages and trip reminders, with the server rule's
 * store seeded before the app asks for data. Each test starts the app through Screens.started or
 * startedWithTrip, acts on it, and then polls with waitUntil, because fetching and broadcast
 * handling finish later than the call that starts them. The push helper sends the app a broadcast
 * shaped as a cloud message. The alarm helper picks the reminder out of the alarms the shadow
 * alarm manager holds. The at helper writes times some days ahead in the pattern the trips and
 * push identifiers use.
 */
package nl.wellenix.android.ppa;

import static nl.wellenix.android.ppa.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.wellenix.android.ppa.broadcastreceivers.XlAlarmManager;
import nl.wellenix.android.ppa.fragments.EventHomeFragment;
import nl.wellenix.android.ppa.fragments.EventNotificationsListFragment;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import com.google.android.gms.maps.model.LatLng;

import standin.server.StandInServerRule;
import standin.server.Store;

/**
 * Notifications, push and alarms: the news (the notifications) listed anew from the menu with one
 * added since the start; a push message whose event batch updates a trip (and one that only tells
 * of deleted messages, which fetches nothing); a trip reminder's alarm, which notifies and sets the
 * next one.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest
{
  /**
   * One hour in milliseconds; HOUR / 2 is the 30-minute reminder offset, and l_Trip * 24 * HOUR
   * puts trip 1 one day and trip 2 two days ahead.
   */
  private static final long HOUR = 3600000L;

  /**
   * JUnit makes a new test object, and with it a new rule, for each test method.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userSeesTheNewsWithANotificationAddedSinceTheStart() throws Exception
  {
    AppUser l_User = Screens.started();
    // Added after the start, so the list only has it if the news screen fetches anew when opened
    // from the menu.
    m_Server.getStore().addNotification("2", "P+R Westraven vol", "Neem de bus vanaf P+R Papendorp.");
    ListView l_News = (ListView) Screens.menu(l_User, R.string.news, EventNotificationsListFragment.class).getView()
        .findViewById(R.id.listview_notifications);
    // Two rows: the notification present from the start plus the one added above.
    l_User.waitUntil("the added notification", () -> l_News.getCount() == 2);
    assertEquals("Welkom", rows(l_News).get(0).get(0));
    assertEquals("P+R Westraven vol", rows(l_News).get(1).get(0));
  }

  @Test
  public void aPushMessageUpdatesTheTripThatItsEventBatchNames() throws Exception
  {
    Store l_Store = m_Server.getStore();
    AppUser l_User = startedWithTrip(l_Store);
    // Its reminder 45 minutes before the departure (the sixth of the reminder choices), kept on the device.
    ArrayList<XlTrip> l_Stored = PPA.getXlTripControlManager().getTrips();
    // Nine reminder choices; index 5 (the sixth) alone is on.
    l_Stored.get(0).setBoolNotifications(new boolean[] {false, false, false, false, false, true, false, false, false});
    // The changed list is written back under XlTrips, so the reminder choice is stored with the
    // trip before the push arrives.
    PPA.writeToFile("XlTrips", l_Stored);
    // The event is addressed to this device's identifier under batch-1, the batch id the push
    // names; the new times are 09:15 and 10:45 thirty days ahead, replacing 08:30 and 10:00 from
    // startedWithTrip.
    l_Store.addEvent(PPA.getMapLibraryManager().getDeviceIdentifier(), "batch-1", "NavFxTrip", "TripUpdated", "<Push><Identifiers>"
        + "<Identifier Name=\"TripId\">T-1</Identifier><Identifier Name=\"TripEstimatedDepartureTime\">" + at(30, 9, 15) + ":000:000</Identifier>"
        + "<Identifier Name=\"TripEstimatedArrivalTime\">" + at(30, 10, 45) + ":000:000</Identifier>"
        + "<Identifier Name=\"EventParkingTicket\">PT-0042</Identifier></Identifiers></Push>");

    // A null type makes an ordinary message, the kind that fetches its event batch.
    push(l_User.shown().getApplication(), null);
    // Both must hold: the store has handed out its queued event, and a trip now carries the ticket
    // PT-0042 from that event.
    l_User.waitUntil("the trip updated", () -> l_Store.m_Events.isEmpty() && PPA.getXlTripControlManager().getTrips().stream().anyMatch(p_Trip -> "PT-0042".equals(p_Trip.getEventParkingTicket())));
    ListView l_Trips = (ListView) Screens.menu(l_User, R.string.home, EventHomeFragment.class).getView().findViewById(R.id.listview);
    l_User.waitUntil("the trip shown", () -> l_Trips.getCount() == 2);
    // Row 1 holds the trip, showing the pushed times 09:15 and 10:45.
    assertEquals("[Zomerfestival Utrecht, Vertrek, 09:15, Utrecht Centraal, Aankomst, 10:45, Maliebaan, Utrecht]", rows(l_Trips).get(1).toString());
    // The reminder is due 45 minutes before the new departure.
    long l_Due = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(at(30, 8, 30)).getTime();
    AlarmManager l_Alarms = (AlarmManager) l_User.shown().getSystemService(Context.ALARM_SERVICE);
    l_User.waitUntil("the reminder at 08:30", () -> shadowOf(l_Alarms).getScheduledAlarms().stream().anyMatch(p_Alarm -> p_Alarm.triggerAtTime == l_Due));
  }

  @Test
  public void aPushThatTellsOfDeletedMessagesFetchesNothing() throws Exception
  {
    Store l_Store = m_Server.getStore();
    AppUser l_User = startedWithTrip(l_Store);
    l_Store.addEvent(PPA.getMapLibraryManager().getDeviceIdentifier(), "batch-1", "NavFxTrip", "TripRemoved",
        "<Push><Identifiers><Identifier Name=\"TripId\">T-1</Identifier></Identifiers></Push>");

    push(l_User.shown().getApplication(), "deleted_messages");
    // The wake lock released after being taken marks the broadcast as handled; the null check
    // covers the time before any lock exists.
    l_User.waitUntil("the message handled", () -> ShadowPowerManager.getLatestWakeLock() != null && !ShadowPowerManager.getLatestWakeLock().isHeld());
    // The event is still queued and the trip still listed, so the batch was not fetched.
    assertEquals(1, l_Store.m_Events.size());
    assertEquals(1, PPA.getXlTripControlManager().getTrips().size());
  }

  @Test
  public void aTripReminderAlarmNotifiesAndSetsTheNextReminder() throws Exception
  {
    AppUser l_User = Screens.started();
    Application l_App = l_User.shown().getApplication();
    // Reminders 30 minutes before each departure (the fifth of the reminder choices).
    boolean[] l_Reminders = new boolean[9];
    // Index 4, the fifth choice, is the 30-minute reminder.
    l_Reminders[4] = true;
    ArrayList<XlTrip> l_Trips = new ArrayList<XlTrip>();
    for (int l_Trip = 1; l_Trip <= 2; l_Trip++)
    {
      // Both trips share the one reminder array.
      XlTrip l_Planned = new XlTrip("Naar het festival, dag " + l_Trip, new ArrayList<Date>(), "Utrecht Centraal", new LatLng(52.08943, 5.11012), "T-" + l_Trip,
          0, 0, false, false, false, false, false, false, false, new Date(), XlTravelTimeType.XlTravelTimeType_Departure, "Maliebaan, Utrecht",
          new LatLng(52.0894, 5.1077), l_Reminders, null);
      // Trip 1 departs 24 hours from now, trip 2 departs 48 hours from now.
      l_Planned.setTripEstimatedDepartureTime(new Date(System.currentTimeMillis() + l_Trip * 24 * HOUR));
      l_Trips.add(l_Planned);
    }
    // Trip 2's departure, kept for checking the next reminder after the first has fired.
    long l_Second = l_Trips.get(1).getTripEstimatedDepartureTime().getTime();
    // Only the earliest reminder is expected as scheduled: trip 1's departure minus 1,800,000 ms.
    PPA.getXlTripControlManager().setAlarmManager(l_Trips);
    ShadowAlarmManager.ScheduledAlarm l_First = alarm(l_App);
    assertEquals(l_Trips.get(0).getTripEstimatedDepartureTime().getTime() - HOUR / 2, l_First.triggerAtTime);

    // Fires the alarm's pending intent as the alarm manager would at its time.
    l_First.operation.send();
    NotificationManager l_Notifications = (NotificationManager) l_App.getSystemService(Context.NOTIFICATION_SERVICE);
    l_User.waitUntil("the reminder", () -> !shadowOf(l_Notifications).getAllNotifications().isEmpty());
    Notification l_Reminder = shadowOf(l_Notifications).getAllNotifications().get(0);
    assertEquals("Naar het festival, dag 1", shadowOf(l_Reminder).getContentTitle());
    assertEquals("Over 30 minuten moet u vertrekken", shadowOf(l_Reminder).getContentText());
    // The reminder alarm found now belongs to trip 2: its departure minus 30 minutes.
    ShadowAlarmManager.ScheduledAlarm l_Next = alarm(l_App);
    assertEquals(l_Second - HOUR / 2, l_Next.triggerAtTime);
  }

  /** The app started with a trip to the event that the user planned before, listed on its home screen. */
  private static AppUser startedWithTrip(Store p_Store) throws Exception
  {
    // The trip as the server store keeps it: a map of string fields, with times in the at pattern
    // plus ":000" for milliseconds.
    Map<String, String> l_Trip = new HashMap<String, String>();
    l_Trip.put("UserCode", "4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01");
    l_Trip.put("TripId", "T-1");
    l_Trip.put("TripDescription", "Naar het Zomerfestival");
    l_Trip.put("TripFromAddress", "Utrecht Centraal");
    l_Trip.put("TripFromLocationLatitude", "52.08943");
    l_Trip.put("TripFromLocationLongitude", "5.11012");
    l_Trip.put("TripToAddress", "Maliebaan, Utrecht");
    l_Trip.put("TripToLocationLatitude", "52.0894");
    l_Trip.put("TripToLocationLongitude", "5.1077");
    l_Trip.put("TripRangeLower", "0");
    l_Trip.put("TripRangeUpper", "0");
    l_Trip.put("TripTime", at(30, 10, 0) + ":000");
    l_Trip.put("TripTimeType", "arrival_time");
    l_Trip.put("EventCode", "Zomerfestival");
    // Departs 08:30 to arrive at the 10:00 arrival time; the push test moves these times.
    l_Trip.put("TripEstimatedDepartureTime", at(30, 8, 30) + ":000");
    l_Trip.put("TripEstimatedArrivalTime", at(30, 10, 0) + ":000");
    // Keyed by T-1, the TripId that the push events name.
    p_Store.m_Trips.put("T-1", l_Trip);
    AppUser l_User = Screens.started();
    // Returns only once the app has loaded this one trip from the server.
    l_User.waitUntil("the trip", () -> PPA.getXlTripControlManager().getTrips().size() == 1);
    return l_User;
  }

  /** A push message for the app, as Google Cloud Messaging hands it on, of the type (an ordinary message: null). */
  private static void push(Application p_App, String p_Type)
  {
    // The cloud messaging receive action; the category and package are the app's own, so the
    // broadcast goes to this app alone.
    Intent l_Message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(p_App.getPackageName()).setPackage(p_App.getPackageName());
    // Matches the batch id of the events the tests add.
    l_Message.putExtra("EventBatchId", "batch-1");
    // The extra is left out for ordinary messages.
    if (p_Type != null)
    {
      l_Message.putExtra("message_type", p_Type);
    }
    p_App.sendBroadcast(l_Message);
  }

  /** The trip reminder's alarm. */
  private static ShadowAlarmManager.ScheduledAlarm alarm(Application p_App)
  {
    // Goes through the scheduled alarms in the shadow's order and returns the first match.
    for (ShadowAlarmManager.ScheduledAlarm l_Alarm : shadowOf((AlarmManager) p_App.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
    {
      // The saved intent's target class tells the reminder apart from any other alarm the app
      // sets.
      if (shadowOf(l_Alarm.operation).getSavedIntent().getComponent().getClassName().equals(XlAlarmManager.class.getName()))
      {
        return l_Alarm;
      }
    }
    // With no reminder scheduled the test fails here.
    throw new AssertionError("No reminder set");
  }

  /** The time on the day so many days from now, to the second as the protocol writes it. */
  private static String at(int p_Days, int p_Hour, int p_Minute)
  {
    // Local time now; adding days rolls over months and years. For example, at(30, 8, 30) gives
    // the date 30 days ahead at 08:30:00.
    Calendar l_Day = Calendar.getInstance();
    l_Day.add(Calendar.DAY_OF_MONTH, p_Days);
    l_Day.set(Calendar.HOUR_OF_DAY, p_Hour);
    l_Day.set(Calendar.MINUTE, p_Minute);
    l_Day.set(Calendar.SECOND, 0);
    // Milliseconds are not cleared, but the pattern leaves them out.
    return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(l_Day.getTime());
  }
}
