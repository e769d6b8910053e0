/*
 * Drives the regular app's history screen. Destinations are written straight into the navigation
 * data manager's history, and the screen is opened from the main menu. One row is then removed in
 * delete mode, and the remaining row is tapped to start a trip. Each stage is checked both on the
 * list's rows and on the data behind them: first the data manager's history, then the server's
 * stored trip. So the screen and its data must agree.
 */
package nl.wellenix.android.ppa.regular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.AddressSearchItem;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.fragments.HistoryFragment;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.StandInServerRule;

/** History: the destinations travelled to before, one removed, one chosen again. */
@RunWith(RegularApp.class)
public class HistoryTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void destinationsUsedBeforeAreRemovedOrChosenAgain() throws Exception
  {
    RegularAppUser l_User = new RegularAppUser();
    Activity l_Main = l_User.start(52.0894, 5.1077);
    // Destinations of earlier trips, as route planning and trips keep them.
    XlNavDataManager l_Data = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
    l_Data.addHistory(new XlNavGeoLocation("Dam 1, 1012 JS Amsterdam, Nederland", new XlNavCoordinate(52.3731, 4.8913)));
    l_Data.addHistory(new XlNavGeoLocation("Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland", new XlNavCoordinate(51.8838, 4.488)));
    // The Amsterdam destination is added twice, yet the expected list below holds only two rows
    // for three additions, so a repeated destination must appear once.
    l_Data.addHistory(new XlNavGeoLocation("Dam 1, 1012 JS Amsterdam, Nederland", new XlNavCoordinate(52.3731, 4.8913)));

    l_User.menu(R.string.title_history);
    ListView l_List = (ListView) l_User.waitFor(HistoryFragment.class).getView().findViewById(R.id.history_listview);
    // Each row reads as addressLine1|addressLine2, with the address split at its first comma. So
    // 'Dam 1, 1012 JS Amsterdam, Nederland' gives 'Dam 1' and ' 1012 JS Amsterdam, Nederland',
    // keeping the leading space.
    assertEquals("[Dam 1| 1012 JS Amsterdam, Nederland, Ahoy| Ahoyweg 10, 3084 BA Rotterdam, Nederland]", rows(l_List).toString());

    // Removed: checked in the delete mode, deleted once confirmed.
    shadowOf(l_Main).clickMenuItem(R.id.button_delete);
    // The row view is taken from the adapter and its checkbox clicked, which marks the first row,
    // Dam, for deletion. The delete button then asks for confirmation, which yes answers.
    l_List.getAdapter().getView(0, null, l_List).findViewById(R.id.item_checkbox).performClick();
    l_User.tap(R.id.delete_button);
    l_User.yes();
    assertEquals("[Ahoy| Ahoyweg 10, 3084 BA Rotterdam, Nederland]", rows(l_List).toString());
    // The data manager must agree with the screen: one history item left after the delete.
    assertEquals(1, l_Data.getHistoryItems().size());

    // Chosen again: the trip from here to there, added at the server (its disclaimer follows).
    l_List.performItemClick(null, 0, 0);
    // Tapping the remaining Ahoy row asks whether to travel there, and answering yes leads to the
    // trip's disclaimer screen.
    l_User.yes();
    l_User.waitFor(EventTripDisclaimerFragment.class);
    // The server keeps added trips by trip id, so the app's active trip id finds the stored
    // fields. The destination address and coordinates must be those of the chosen row.
    Map<String, String> l_Trip = m_Server.getStore().m_Trips.get(PPA.getActiveTrip().getTripId());
    assertEquals("Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland", l_Trip.get("TripToAddress"));
    assertEquals(51.8838, Double.parseDouble(l_Trip.get("TripToLocationLatitude")), 1e-9);
    assertEquals(4.488, Double.parseDouble(l_Trip.get("TripToLocationLongitude")), 1e-9);
  }

  /**
   * Reads every row through its adapter item, joining the two address lines with '|'. The
   * assertions can then compare the whole list, in order, as one string.
   */
  private static List<String> rows(ListView p_List)
  {
    List<String> l_Rows = new ArrayList<String>();
    for (int l_Row = 0; l_Row < p_List.getCount(); l_Row++)
    {
      AddressSearchItem l_Item = (AddressSearchItem) p_List.getItemAtPosition(l_Row);
      l_Rows.add(l_Item.addressLine1 + "|" + l_Item.addressLine2);
    }
    return l_Rows;
  }
}
