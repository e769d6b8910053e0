package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.NavBarItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServerRule;
import standin.server.Store;

/** The start: from the launcher through log-in, loading and the disclaimer to the main screen and its menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userReachesTheMainScreenLoggedOnToTheServer() throws Exception
  {
    AppUser l_User = new AppUser();
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    Activity l_Main = l_User.acceptDisclaimer(MainActivity.class, R.id.container);

    assertTrue(l_Main.getSharedPreferences("XLW-Settings", Context.MODE_PRIVATE).getBoolean("DisClaimerAccepted", false));
    // The map library logged on with the account, from this device.
    assertEquals(MapLibraryState.Account, PPA.getMapLibraryManager().getState());
    Store.Device l_Device = m_Server.getStore().m_Devices.get(PPA.getMapLibraryManager().getDeviceIdentifier());
    assertEquals("4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01", l_Device.m_UserCode);

    // The home screen, and the menu of a logged-on user of events.
    assertNotNull(l_Main.getFragmentManager().findFragmentByTag("EventTripsListPlanHome"));
    ListView l_Menu = (ListView) l_Main.findViewById(R.id.left_drawer);
    List<String> l_Titles = new ArrayList<String>();
    for (int l_Row = 0; l_Row < l_Menu.getCount(); l_Row++)
    {
      l_Titles.add(l_Main.getString(((NavBarItem) l_Menu.getItemAtPosition(l_Row)).title));
    }
    assertEquals("[Home, Evenementen, Berichten, Account, Uitloggen, Instellingen, Info, App beoordelen]", l_Titles.toString());
  }
}
