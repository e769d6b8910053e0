package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.TravelAlert.TrafficEventType;
import nl.wellenix.android.map.enums.TrafficJamTypeCode;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEvent;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEventListener;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEventManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/**
 * Traffic jams and events round the position, from the library's start. Of the stand-in's jams the
 * one on the A12 lies 1.8 km from the event grounds and 41 km from Leiden, the one on the A4 43 km
 * and 15 m; the profile's radius is 25 km. Of its events the road works on the Croeselaan lie 150 m
 * from the event grounds, the accident on the A2 3.6 km.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapTrafficManagerTest implements MapTrafficUpdateHandler, XlTrafficEventListener
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  private MapLibraryRun m_Run;

  private volatile ArrayList<MapTrafficJam> m_Jams;
  private ArrayList<XlTrafficEvent> m_Events;

  @Test
  public void theJamsAndEventsWithinTheRadiusOfThePositionComeBack() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    m_Run.fix(52.0896, 5.1080, 10);
    MapTrafficManager l_Traffic = m_Run.m_Manager.getMapTrafficManager();
    l_Traffic.registerUpdateHandler(this);
    l_Traffic.refreshTrafficJams();
    MapLibraryRun.await("jams", () -> m_Jams != null);
    l_Traffic.unregisterUpdateHandler(this);
    assertEquals("[A12]", roads(m_Jams));
    MapTrafficJam l_Jam = m_Jams.get(0);
    assertEquals(TrafficJamTypeCode.Stop, l_Jam.getTrafficJamTypeCode());
    assertEquals(2, l_Jam.getTrafficJamLocations().size());
    assertEquals(1116, l_Jam.getTrafficJamLength(), 1);

    // The events as the app's favourites screen asks for them: within 300 m of the current location.
    XlTrafficEventManager l_Events = new XlTrafficEventManager(m_Run.m_Manager);
    l_Events.registerUpdateListener(this);
    l_Events.getTrafficEvents();
    MapLibraryRun.await("events", () -> m_Events != null);
    assertEquals(1, m_Events.size());
    XlTrafficEvent l_Event = m_Events.get(0);
    assertEquals("Croeselaan", l_Event.getTrafficEventRoadCode());
    assertEquals(TrafficEventType.INCIDENT, l_Event.getTrafficEventType());
    assertEquals(261, l_Event.getTrafficEventLength().longValue());
    assertEquals(52.087, l_Event.getTrafficEventLatitudeTo(), 1e-9);
  }

  @Test
  public void aFixedLocationIsQueriedUntilTheCurrentOneIsAskedForAgainWhichFollowsTheDevice() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    m_Run.fix(52.0896, 5.1080, 10);
    MapTrafficManager l_Traffic = m_Run.m_Manager.getMapTrafficManager();
    l_Traffic.useLocation(new XlGeoCoordinateM(52.1460, 4.4800, 0f));
    assertEquals("[A4]", roads(l_Traffic.refreshTrafficJams()));
    l_Traffic.useCurrentLocation();
    assertEquals("[A12]", roads(l_Traffic.refreshTrafficJams()));
    m_Run.fix(52.1460, 4.4800, 10);
    assertEquals("[A4]", roads(l_Traffic.refreshTrafficJams()));
  }

  private static String roads(List<MapTrafficJam> p_Jams)
  {
    List<String> l_Roads = new ArrayList<String>();
    for (MapTrafficJam l_Jam : p_Jams)
    {
      l_Roads.add(l_Jam.getTrafficJamRoadCode());
    }
    return l_Roads.toString();
  }

  public void onRefresh(ArrayList<MapTrafficJam> p_TrafficJams)
  {
    m_Jams = p_TrafficJams;
  }

  public void onTrafficEventsLoaded(ArrayList<XlTrafficEvent> p_Events)
  {
    m_Events = p_Events;
  }

  public void onError(String p_Message, Exception p_Exception)
  {
  }
}
