/*
 * Checks that XlFolderMeasurementManager delivers folder measurement collations to its listener,
 * with the test class itself as that listener. Each test logs the map library on through
 * MapLibraryRun, starts a load on a new manager and then polls the fields that the callbacks set.
 * The first test collates per user over every folder of an organisation. The second collates a
 * single folder, then expects a refused load to reach the failure callback.
 */
package nl.wellenix.android.map.xlmeasurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import nl.wellenix.TravelAlert.FolderMeasurementCollationType;
import nl.wellenix.TravelAlert.FolderMeasurementSortDirection;
import nl.wellenix.android.map.MapLibraryRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/**
 * Folder measurement collations, from the library's start. The stand-in's organisation WLX has the
 * folders F-NORTH (Anna's steps 5400 and 6200, Bram's 7100) and F-SOUTH (Cleo's 9000; Bram's 3000
 * three days later) in the first two days of June 2024.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XlFolderMeasurementManagerTest implements XlFolderMeasurementUpdateListener
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  private MapLibraryRun m_Run;

  /**
   * GregorianCalendar counts months from zero. BEGIN and END bound the period the collations
   * cover, and the figures asserted below show that measurements outside this period are left out.
   */
  private static final Date BEGIN = new GregorianCalendar(2024, 5, 1).getTime();
  private static final Date END = new GregorianCalendar(2024, 5, 2).getTime();

  /**
   * The callbacks write these fields and the await loops read them. volatile makes each write
   * visible to the polling thread, whichever thread delivers the callback.
   */
  private volatile String m_MeasurementCode;
  private volatile ArrayList<XlFolderMeasurementCollation> m_Collations;
  private volatile boolean m_Failed;

  @Test
  public void theCollationsOfTheMeasurementsReachTheListener() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    new XlFolderMeasurementManager(this, m_Run.m_Manager.getMapLibService(), "WLX")
        .loadFolderMeasurementsCollations("", BEGIN, END, "Steps", FolderMeasurementCollationType.USER, FolderMeasurementSortDirection.DESCENDING);
    MapLibraryRun.await("collations", () -> m_Collations != null);
    assertEquals("Steps", m_MeasurementCode);
    // Values are summed per user over both folders and listed highest first: 5400 plus 6200 gives
    // 11600, then 9000, then 7100. The later 3000 falls outside BEGIN to END.
    assertEquals("[u-anna Anna 11600.0, u-cleo Cleo 9000.0, u-bram Bram 7100.0]", text(m_Collations));
  }

  @Test
  public void oneFolderIsCollatedAloneAndARefusalReachesTheListenerAsAFailure() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    // An empty organisation with the folder F-NORTH gives only that folder's users, listed lowest
    // first.
    new XlFolderMeasurementManager(this, m_Run.m_Manager.getMapLibService(), "")
        .loadFolderMeasurementsCollations("F-NORTH", BEGIN, END, "Steps", FolderMeasurementCollationType.USER, FolderMeasurementSortDirection.ASCENDING);
    MapLibraryRun.await("collations", () -> m_Collations != null);
    assertEquals("[u-bram Bram 7100.0, u-anna Anna 11600.0]", text(m_Collations));

    // m_Collations still holds the list from the first load, so only m_Failed can show how this
    // refused load ended.
    new XlFolderMeasurementManager(this, m_Run.m_Manager.getMapLibService(), "XYZ")
        .loadFolderMeasurementsCollations("", BEGIN, END, "Steps", FolderMeasurementCollationType.FOLDER, FolderMeasurementSortDirection.ASCENDING);
    MapLibraryRun.await("the failure", () -> m_Failed);
  }

  private static String text(List<XlFolderMeasurementCollation> p_Collations)
  {
    List<String> l_Texts = new ArrayList<String>();
    for (XlFolderMeasurementCollation l_Collation : p_Collations)
    {
      // Each entry becomes its code, name and value joined by spaces. The list's toString then
      // wraps them in brackets and commas, which is the form the assertions expect.
      l_Texts.add(l_Collation.getFolderMeasurementSourceCode() + " " + l_Collation.getFolderMeasurementSourceName() + " " + l_Collation.getFolderMeasurementValue());
    }
    return l_Texts.toString();
  }

  public void onFolderMeasurementsLoaded(String p_MeasurementCode, ArrayList<XlFolderMeasurementCollation> p_Collations)
  {
    m_MeasurementCode = p_MeasurementCode;
    m_Collations = p_Collations;
  }

  public void onFolderMeasurementsLoadingFailed()
  {
    m_Failed = true;
  }
}
