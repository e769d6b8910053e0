/*
 * Logs app traces through the manager of a logged-on run, gives a location fix, and waits until
 * the server store holds each trace by its code. trace scans the store's trace list and returns
 * the first entry whose TraceCode matches, or null, which is what the awaits poll for.
 */
package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Map;
import java.util.stream.IntStream;

import nl.wellenix.TravelAlert.TraceType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;
import standin.server.Store;

/** A trace that the app logs, as PPA's screens do, through the started library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapTraceManagerTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void aTraceReachesTheUpdateHandlerAndGoesUpWithTheLocations() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();

    l_Run.m_Manager.logTrace("App.RatingStarted", "App", "", TraceType.STATISTIC);
    // Asserted straight after logTrace, so the run's update handler gets the trace during the
    // call.
    assertTrue(l_Run.m_Traces.contains("App|App.RatingStarted||STATISTIC"));
    // The fix gives the library a position to log, and the trace goes up with it.
    l_Run.fix(52.0800, 5.1200, 10);

    MapLibraryRun.await("trace at the server", () -> trace(l_Store, "App.RatingStarted") != null);
    Map<String, String> l_Trace = trace(l_Store, "App.RatingStarted");
    assertEquals("App", l_Trace.get("TraceSource"));
    // TraceType.STATISTIC reaches the server as "4", and the DeviceCode is the run's device.
    assertEquals("4", l_Trace.get("TraceType"));
    assertEquals(MapLibraryRun.DEVICE, l_Trace.get("DeviceCode"));
  }

  @Test
  public void tracesLoggedAtOnceAllGoUp() throws Exception
  {
    Store l_Store = m_Server.getStore();
    MapLibraryRun l_Run = MapLibraryRun.loggedOn();
    // Eight traces logged back to back before any fix, with codes App.Trace0 to App.Trace7.
    for (int l_Trace = 0; l_Trace < 8; l_Trace++)
    {
      l_Run.m_Manager.logTrace("App.Trace" + l_Trace, "App", "", TraceType.STATISTIC);
    }
    l_Run.fix(52.0800, 5.1200, 10);

    // Passes only once every one of the eight codes is in the store.
    MapLibraryRun.await("all traces at the server", () -> IntStream.range(0, 8).allMatch(l_Trace -> trace(l_Store, "App.Trace" + l_Trace) != null));
  }

  private static Map<String, String> trace(Store p_Store, String p_Code)
  {
    for (Map<String, String> l_Trace : p_Store.m_Traces)
    {
      // Called on p_Code, so a stored trace without a TraceCode does not throw.
      if (p_Code.equals(l_Trace.get("TraceCode")))
      {
        return l_Trace;
      }
    }
    return null;
  }
}
