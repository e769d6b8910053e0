package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;
import standin.server.Store;

/**
 * Location logging against the server stand-in's development profile: a fix is logged once per
 * scan interval of its stage (stationary 3 s, pre-movement and moving 1 s), a move beyond the
 * stage's distance counts as movement and two of them make the state moving; logged fixes go up
 * at once, then every 5 s, or every 2 s while not stationary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLocationManagerTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void positionsAreLoggedAtTheirStagesIntervalAndMovementChangesTheState() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();

    // Logged and up at once, stationary; the next, 111 m on, comes within the stationary interval.
    l_Run.fix(52.0800, 5.1200, 10);
    l_Run.fix(52.0810, 5.1200, 10);
    // 222 m from the last logged: pre-movement; then a second move: moving.
    Thread.sleep(3500);
    l_Run.fix(52.0820, 5.1200, 10);
    Thread.sleep(2100);
    l_Run.fix(52.0830, 5.1200, 10);

    MapLibraryRun.await("three logged positions", () -> l_Store.m_Locations.size() >= 3);
    String l_Logged = "";
    for (Map<String, String> l_Location : l_Store.m_Locations)
    {
      l_Logged += l_Location.get("LocationLatitude") + " " + l_Location.get("LocationState") + " " + l_Location.get("DeviceCode") + "; ";
    }
    assertEquals("52.08 1 3f9c2b7d41e0a6c8; 52.082 2 3f9c2b7d41e0a6c8; 52.083 3 3f9c2b7d41e0a6c8; ", l_Logged);
    assertEquals(4, l_Run.m_Locations.size());
  }

  /**
   * Every fix checked (scan intervals of 0, so no distance for the stage either, and the first fix,
   * compared with itself, counts as a move): a move counts once it reaches past the accuracy spread
   * of the two fixes; two moves make the state moving, three still fixes post-movement, five more
   * stationary.
   */
  @Test
  public void movementDetectionCountsTheProfilesThresholds() throws Exception
  {
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    checkEveryFix();
    // Latitude, accuracy: 30 m on at 10 m and 50 m accuracy is within the spread, 44 m is not.
    double[][] l_Fixes = { { 52.08000, 10 }, { 52.08027, 50 }, { 52.08067, 10 }, { 52.08107, 10 }, { 52.08107, 20 }, { 52.08107, 10 },
        { 52.08107, 20 }, { 52.08107, 10 }, { 52.08107, 20 }, { 52.08107, 10 }, { 52.08107, 20 } };
    String l_States = "";
    for (double[] l_Fix : l_Fixes)
    {
      Thread.sleep(2);
      l_Run.fix(l_Fix[0], 5.1200, (float) l_Fix[1]);
      try (ObjectInputStream l_In = new ObjectInputStream(l_Run.m_App.openFileInput("MapLocationState.state")))
      {
        l_States += ((MapLocationState) l_In.readObject()).getLocationState().getValue() + " ";
      }
    }
    assertEquals("2 2 3 3 3 3 4 4 4 4 1 ", l_States);
  }

  /** A count per weekday, tile of the statistics config and state; the week's counts go up in the Sunday night window. */
  @Test
  public void theWeeksStatisticsGoUpOnSundayNight() throws Exception
  {
    Store l_Store = m_Server.getStore();
    TimeZone l_Zone = TimeZone.getDefault();
    try
    {
      MapLibraryRun l_Run = MapLibraryRun.loggedOn();
      TimeZone.setDefault(zoneWhereItIs(Calendar.SATURDAY, 12));
      l_Run.fix(52.0800, 5.1200, 10);
      MapLibraryRun.await("statistics config", () -> MapLibraryConfig.getStatisticsConfig() != null);
      Thread.sleep(3100);
      l_Run.fix(52.0800, 5.1200, 10);
      TimeZone.setDefault(zoneWhereItIs(Calendar.SUNDAY, 1));
      MapLibraryConfig.setNextStatisticsUploadTime(System.currentTimeMillis());
      // Logged a scan interval on, after the communication threshold of 5 s: the week goes up.
      Thread.sleep(3100);
      l_Run.fix(52.0800, 5.1200, 10);

      MapLibraryRun.await("statistics", () -> l_Store.m_Statistics.size() >= 2);
      String l_Counts = "";
      for (Map<String, String> l_Count : l_Store.m_Statistics)
      {
        l_Counts += l_Count.get("WeekDay") + " " + l_Count.get("TileXPos") + " " + l_Count.get("TileYPos") + " " + l_Count.get("LocationState") + "; ";
      }
      assertEquals("6 178 134 1; 7 178 134 1; ", l_Counts);
      assertEquals("1", l_Store.m_Statistics.get(1).get("StatisticCount"));
    }
    finally
    {
      TimeZone.setDefault(l_Zone);
    }
  }

  private static void checkEveryFix()
  {
    for (String l_Stage : new String[] { "StageStationary", "StagePreMovement", "StageMoving", "StagePostMovement" })
    {
      MapLibraryConfig.getProfileLookup().put(l_Stage + ".ScanInterval", "0");
    }
  }

  /** A zone in which it is now the day of the week at the hour. */
  private static TimeZone zoneWhereItIs(int p_Day, int p_Hour)
  {
    Calendar l_Utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    Calendar l_Then = (Calendar) l_Utc.clone();
    l_Then.set(Calendar.DAY_OF_WEEK, p_Day);
    l_Then.set(Calendar.HOUR_OF_DAY, p_Hour);
    return new SimpleTimeZone((int) (l_Then.getTimeInMillis() - l_Utc.getTimeInMillis()), "Test");
  }
}
