/*
 * Checks organisation lookups, location messages, location maps and narrowcasts against the server
 * store for a logged-on run placed inside EventGrounds. The test object is itself the listener for
 * all three callback interfaces. Each callback stores its argument in a field, and the tests poll
 * those fields with MapLibraryRun.await until they are non-null. An XlOrganisationManager built on
 * the manager's service sends the requests, and entered() turns the library's inside geofences
 * into the request's geofence list. The offline test clears the active network and nulls the
 * fields so that only new answers count. codes and ids turn lists into "[a, b]" strings so that
 * order and content are checked in one assertEquals.
 */
package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.google.android.gms.maps.model.LatLng;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.wellenix.TravelAlert.GeofenceTriggerType;
import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.android.map.enums.MapGeofenceState;
import nl.wellenix.android.map.enums.MapMessageLevel;
import nl.wellenix.android.map.xlorganisation.Geofence;
import nl.wellenix.android.map.xlorganisation.LocationMapMessage;
import nl.wellenix.android.map.xlorganisation.LocationMapSegment;
import nl.wellenix.android.map.xlorganisation.XlLocationMessage;
import nl.wellenix.android.map.xlorganisation.XlOrganisation;
import nl.wellenix.android.map.xlorganisation.XlOrganisationManager;
import nl.wellenix.android.map.xlorganisation.XlOrganisationManagerListener;
import nl.wellenix.android.map.xlorganisation.XlOrganisationObtainLocationMessagesListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/**
 * Organisations, location messages and narrowcasts, from the library's start at a position in the
 * stand-in's EventGrounds geofence (250 m round 52.0894, 5.1077; ParkingNorth begins 380 m north
 * of the position). The stand-in's organisation WLX has messages on entering and on leaving
 * EventGrounds, and on entering ParkingNorth, as has organisation CTY.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLocationMessagesTest implements XlOrganisationManagerListener, XlOrganisationObtainLocationMessagesListener, MapNarrowcastUpdateHandler
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * Kept in a field so a test can pass its manager to entered.
   */
  private MapLibraryRun m_Run;

  /**
   * Keyed by organisation code, so the two validity answers can arrive in either order and the
   * await waits for size 2.
   */
  private final Map<String, Boolean> m_Validity = new HashMap<String, Boolean>();
  private XlOrganisation m_Organisation;
  private ArrayList<XlLocationMessage> m_AreaMessages;
  private ArrayList<XlLocationMessage> m_GeofenceMessages;
  private ArrayList<LocationMapSegment> m_Segments;
  /**
   * volatile so the list written by onNarrowcastRefresh is seen by the thread polling in await.
   */
  private volatile ArrayList<MapNarrowcast> m_Narrowcasts;

  @Test
  public void theMessagesOfThePositionsAreaAndGeofenceReachTheHandlers() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    // About 22 m north and 20 m east of the EventGrounds centre, roughly 30 m from it, so well
    // inside its 250 m.
    m_Run.fix(52.0896, 5.1080, 10);
    XlOrganisationManager l_Organisations = new XlOrganisationManager(m_Run.m_App, m_Run.m_Manager.getMapLibService());
    l_Organisations.registerOrganisationListener(this);
    l_Organisations.registerLocationMessagesListener(this);

    // Three requests are in flight at once, and each answer comes back only through a listener
    // callback.
    l_Organisations.validateOrganisationCode("WLX");
    l_Organisations.validateOrganisationCode("XYZ");
    l_Organisations.readOrganisation("WLX");
    MapLibraryRun.await("organisation", () -> m_Validity.size() == 2 && m_Organisation != null);
    assertEquals(Boolean.TRUE, m_Validity.get("WLX"));
    assertEquals(Boolean.FALSE, m_Validity.get("XYZ"));
    assertEquals("Wellenix Events", m_Organisation.getOrganisationName());
    // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this checks that the image is PNG
    // data.
    assertEquals("PNG", new String(m_Organisation.getOrganisationImage(), 1, 3, StandardCharsets.US_ASCII));

    // The area around the position, 220 m north and south, short of ParkingNorth; and the
    // geofences that the position is in, entered.
    l_Organisations.obtainLocationMessagesForArea("PPA", new LatLng(52.0876, 5.1050), new LatLng(52.0916, 5.1110));
    // Asks with every geofence the library has as Inside, each marked ENTERED.
    l_Organisations.obtainLocationMessagesForGeofence(entered(m_Run.m_Manager));
    MapLibraryRun.await("location messages", () -> m_AreaMessages != null && m_GeofenceMessages != null);
    // The area brings both of WLX's EventGrounds messages in the listener's order, while entering
    // EventGrounds brings only GateA.
    assertEquals("[GateA, SeeYou]", codes(m_AreaMessages));
    assertEquals("[GateA]", codes(m_GeofenceMessages));
    XlLocationMessage l_GateA = m_GeofenceMessages.get(0);
    assertEquals("WLX", l_GateA.getOrganisation().getOrganisationCode());

    // Uses the map code carried by the message received for the geofence.
    l_Organisations.loadLocationMap(l_GateA.getLocationMapCode(), "WLX");
    MapLibraryRun.await("location map", () -> m_Segments != null);
    LocationMapMessage l_Placed = m_Segments.get(0).getLocationMapMessages().get(0);
    assertEquals("GateA", l_Placed.getLocationMessageCode());
    // Placement on the loaded map: x of 6 and a zone bottom of 22 for GateA in the first segment.
    assertEquals(6, l_Placed.getLocationMessageX());
    assertEquals(22, l_Placed.getLocationMessageZoneYBottom());

    // Narrowcasts: the one for every device, and the one for devices inside EventGrounds, once the
    // library has told the server that it started inside (trigger type 0).
    List<Map<String, String>> l_Triggers = m_Server.getStore().m_GeofenceTriggers;
    // The inside-only narrowcast depends on the server knowing that the device is in EventGrounds.
    // refreshNarrowcasts returns at once, so without this wait M-2 could be missing.
    MapLibraryRun.await("the trigger", () -> l_Triggers.stream().anyMatch(p_Trigger -> "EventGrounds".equals(p_Trigger.get("GeofenceCode"))));
    MapNarrowcastManager l_Narrowcasts = m_Run.m_Manager.getMapNarrowcastManager();
    l_Narrowcasts.registerUpdateHandler(this);
    // Returns the list directly and also calls onNarrowcastRefresh on the registered handler,
    // which the await below waits for.
    ArrayList<MapNarrowcast> l_Refreshed = l_Narrowcasts.refreshNarrowcasts();
    // M-2, the inside-only narrowcast, comes before M-1, and it is the one with the WARNING level.
    assertEquals("[M-2, M-1]", ids(l_Refreshed));
    assertEquals(MapMessageLevel.WARNING, l_Refreshed.get(0).getMessageLevel());
    MapLibraryRun.await("narrowcasts", () -> m_Narrowcasts != null);
    assertEquals(2, m_Narrowcasts.size());
    l_Narrowcasts.unregisterUpdateHandler(this);
  }

  @Test
  public void withoutTheServerTheMessagesStoredForTheAreaAndGeofenceAreGiven() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    m_Run.fix(52.0896, 5.1080, 10);
    XlOrganisationManager l_Organisations = new XlOrganisationManager(m_Run.m_App, m_Run.m_Manager.getMapLibService());
    l_Organisations.registerLocationMessagesListener(this);
    LatLng l_SouthWest = new LatLng(52.0876, 5.1050);
    LatLng l_NorthEast = new LatLng(52.0916, 5.1110);
    l_Organisations.obtainLocationMessagesForArea("PPA", l_SouthWest, l_NorthEast);
    l_Organisations.obtainLocationMessagesForGeofence(entered(m_Run.m_Manager));
    MapLibraryRun.await("location messages", () -> m_AreaMessages != null && m_GeofenceMessages != null);

    // With no active network the library answers from what it stored during the online requests
    // above.
    shadowOf(m_Run.m_App.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    // Cleared so the checks below see only the offline answers.
    m_AreaMessages = null;
    m_GeofenceMessages = null;
    l_Organisations.obtainLocationMessagesForArea("PPA", l_SouthWest, l_NorthEast);
    // Asserted with no wait: the stored area messages reach the listener before
    // obtainLocationMessagesForArea returns, unlike the geofence messages, which are awaited.
    assertEquals("[GateA, SeeYou]", codes(m_AreaMessages));
    l_Organisations.obtainLocationMessagesForGeofence(entered(m_Run.m_Manager));
    MapLibraryRun.await("stored geofence messages", () -> m_GeofenceMessages != null);
    assertEquals("[GateA]", codes(m_GeofenceMessages));

    // An area never asked for online has nothing stored, and no answer comes.
    m_AreaMessages = null;
    // An area north of the one asked for online; after 300 ms the listener has still had no call.
    l_Organisations.obtainLocationMessagesForArea("PPA", new LatLng(52.0930, 5.1040), new LatLng(52.0955, 5.1090));
    Thread.sleep(300);
    assertNull(m_AreaMessages);
  }

  @Test
  public void aNarrowcastDeletedOnTheDeviceStaysDeleted() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    MapNarrowcastManager l_Narrowcasts = m_Run.m_Manager.getMapNarrowcastManager();
    assertTrue(ids(l_Narrowcasts.refreshNarrowcasts()).contains("M-1"));

    // The message goes from the local list at once, while the deletion reaches the server later,
    // hence the await on m_DeletedMessages.
    l_Narrowcasts.removeMessage("M-1");
    assertFalse(ids(l_Narrowcasts.getNarrowcasts()).contains("M-1"));
    List<Map<String, String>> l_Deleted = m_Server.getStore().m_DeletedMessages;
    MapLibraryRun.await("the deletion", () -> !l_Deleted.isEmpty());
    // A fresh refresh after the server has the deletion still leaves M-1 out.
    assertFalse(ids(l_Narrowcasts.refreshNarrowcasts()).contains("M-1"));
  }

  /** The geofences of the library that the position is in, as entered. */
  private static ArrayList<Geofence> entered(MapLibraryManager p_Manager)
  {
    // Empty when no geofence is Inside; GeofenceType is always CIRCLE here.
    ArrayList<Geofence> l_Entered = new ArrayList<Geofence>();
    for (MapGeofence l_Geofence : p_Manager.getGeofences().values())
    {
      if (MapGeofenceState.Inside.equals(l_Geofence.getState()))
      {
        l_Entered.add(new Geofence(l_Geofence.getGeofenceCode(), GeofenceTriggerType.ENTERED, GeofenceType.CIRCLE));
      }
    }
    return l_Entered;
  }

  private static String codes(List<XlLocationMessage> p_Messages)
  {
    // ArrayList.toString gives "[GateA, SeeYou]", keeping the list's order.
    List<String> l_Codes = new ArrayList<String>();
    for (XlLocationMessage l_Message : p_Messages)
    {
      l_Codes.add(l_Message.getLocationMessageCode());
    }
    return l_Codes.toString();
  }

  private static String ids(List<MapNarrowcast> p_Narrowcasts)
  {
    // Same "[M-2, M-1]" form as codes, built from message ids.
    List<String> l_Ids = new ArrayList<String>();
    for (MapNarrowcast l_Narrowcast : p_Narrowcasts)
    {
      l_Ids.add(l_Narrowcast.getMessageId());
    }
    return l_Ids.toString();
  }

  public void onOrganisationCodeValidityChecked(String p_OrganisationCode, boolean p_IsValid)
  {
    // Put rather than assigned, so both organisation codes stay.
    m_Validity.put(p_OrganisationCode, p_IsValid);
  }

  public void onOrganisationWithCodeReceived(XlOrganisation p_Organisation)
  {
    m_Organisation = p_Organisation;
  }

  public void onLocationMessagesForAreaObtained(ArrayList<XlLocationMessage> p_Messages)
  {
    m_AreaMessages = p_Messages;
  }

  /**
   * Only the messages are kept; the geofences passed back are ignored.
   */
  public void onLocationMessagesForGeofenceObtained(ArrayList<XlLocationMessage> p_Messages, ArrayList<Geofence> p_Geofences)
  {
    m_GeofenceMessages = p_Messages;
  }

  public void onLocationMapLoaded(ArrayList<LocationMapSegment> p_Segments)
  {
    m_Segments = p_Segments;
  }

  public void onNarrowcastRefresh(ArrayList<MapNarrowcast> p_Narrowcasts)
  {
    // The one callback whose field is volatile, since await polls it.
    m_Narrowcasts = p_Narrowcasts;
  }

  /**
   * Ignored; the tests use refreshNarrowcasts and onNarrowcastRefresh only.
   */
  public void onNarrowcastReceived(MapNarrowcast p_Narrowcast)
  {
  }

  public void onError(String p_Message, Exception p_Exception)
  {
  }
}
