/*
 * Follows the app from the launcher through log-in, loading and the disclaimer to the main screen.
 * AppUser plays the user and the rule's Store stands on the server side. Beyond the first start,
 * the tests check three things. A second start in a new process reaches the main screen passing
 * only the login and load screens. Documents refused on the first start load on the next one. A
 * minimum version above the app's leads to the store page. Each test undoes the Store changes it
 * makes.
 */
package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.ppa.activities.DisclaimerActivity;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.NavBarItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.w3c.dom.Element;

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

    // The disclaimer's acceptance is stored under DisClaimerAccepted in the XLW-Settings
    // preferences, and a missing key reads as false.
    assertTrue(l_Main.getSharedPreferences("XLW-Settings", Context.MODE_PRIVATE).getBoolean("DisClaimerAccepted", false));
    // The map library logged on with the account, from this device.
    assertEquals(MapLibraryState.Account, PPA.getMapLibraryManager().getState());
    // The store keys devices by the identifier the map library reports, and this device must carry
    // the logged-in account's user code.
    Store.Device l_Device = m_Server.getStore().m_Devices.get(PPA.getMapLibraryManager().getDeviceIdentifier());
    assertEquals("4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01", l_Device.m_UserCode);

    // The home screen, and the menu of a logged-on user of events.
    assertNotNull(l_Main.getFragmentManager().findFragmentByTag("EventTripsListPlanHome"));
    // The menu rows hold title resource ids. They are resolved to their texts in row order and
    // compared as one list.
    ListView l_Menu = (ListView) l_Main.findViewById(R.id.left_drawer);
    List<String> l_Titles = new ArrayList<String>();
    for (int l_Row = 0; l_Row < l_Menu.getCount(); l_Row++)
    {
      l_Titles.add(l_Main.getString(((NavBarItem) l_Menu.getItemAtPosition(l_Row)).title));
    }
    assertEquals("[Home, Evenementen, Nieuws, Berichten, Account, Uitloggen, Instellingen, Info, App beoordelen]", l_Titles.toString());
  }

  @Test
  public void aSecondStartGoesStraightToTheMainScreen() throws Exception
  {
    AppUser l_User = new AppUser();
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    l_User.acceptDisclaimer(MainActivity.class, R.id.container);

    // A new process: the user code and the accepted disclaimer stored.
    l_User.newProcess();
    // Records each screen class once per run of consecutive steps on it, so a screen that stays
    // over many steps appears only once. The 30-second cap stops a stuck start from looping
    // forever.
    List<String> l_Screens = new ArrayList<String>();
    long l_End = System.currentTimeMillis() + 30000;
    for (Activity l_Shown = l_User.launch(); !(l_Shown instanceof MainActivity) && System.currentTimeMillis() < l_End; l_Shown = l_User.shown())
    {
      if (l_Screens.isEmpty() || !l_Screens.get(l_Screens.size() - 1).equals(l_Shown.getClass().getSimpleName()))
      {
        l_Screens.add(l_Shown.getClass().getSimpleName());
      }
      l_User.step();
    }
    // No DisclaimerActivity appears this time; only the login and load screens pass before
    // MainActivity.
    assertEquals("[LoginActivity, LoadActivity]", l_Screens.toString());
    l_User.waitFor(MainActivity.class, R.id.container);
    assertEquals(MapLibraryState.Account, PPA.getMapLibraryManager().getState());
  }

  @Test
  public void documentsThatFailedToLoadLoadOnTheNextStart() throws Exception
  {
    AppUser l_User = new AppUser();
    // The store refuses LoadDocuments during the first start only. Clearing the refusal after
    // logIn lets the next start load the documents.
    m_Server.getStore().m_Refused.add("LoadDocuments");
    l_User.launch();
    l_User.logIn("anna@example.org", "tulip42");
    m_Server.getStore().m_Refused.clear();

    l_User.newProcess();
    l_User.launch();
    // The disclaimer was never accepted, so the new start shows it again. The test waits until its
    // welcome text appears.
    Activity l_Disclaimer = l_User.waitFor(DisclaimerActivity.class, R.id.agree_button);
    l_User.waitUntil("the welcome", () -> Screens.texts(l_Disclaimer).toString().contains("Deze app plant uw reis"));
  }

  @Test
  public void aMinimumVersionAboveTheAppsAsksForTheNewOne() throws Exception
  {
    // The profile property of the stand-in's data file, for this test only.
    Element l_Minimum = null;
    // Keeps the last Property whose Code matches. If none matches, l_Minimum stays null and the
    // setAttribute below throws.
    for (Element l_Property : Store.elements(m_Server.getStore().application("PPA"), "Property"))
    {
      l_Minimum = l_Property.getAttribute("Code").equals("AndroidMinimumVersionNumber") ? l_Property : l_Minimum;
    }
    // This raises the minimum above the app's version. The finally block puts back 1.0 even when
    // an assertion fails.
    l_Minimum.setAttribute("Value", "1.1");
    try
    {
      AppUser l_User = new AppUser();
      l_User.launch();
      l_User.logIn("anna@example.org", "tulip42");
      Activity l_Main = l_User.acceptDisclaimer(MainActivity.class, R.id.container);
      ShadowLocationManager l_Locations = shadowOf((LocationManager) l_Main.getSystemService(Context.LOCATION_SERVICE));
      l_Locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
      l_Locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

      // No screen calls the version check (the GPSEnabled that screens call answers true at
      // once): it is called here on the main screen, as a screen would.
      assertFalse(PPA.GPSEnabled(l_Main, true));
      // The dialog raised by the check carries the new-version message, and its positive button
      // should open the app's store page.
      AlertDialog l_Dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(l_Main.getString(R.string.new_version_required), shadowOf(l_Dialog).getMessage().toString());
      l_Dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Runs the main looper so the click's work is done before the started activity is read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("market://details?id=nl.wellenix.android.ppa", shadowOf(l_Main).getNextStartedActivity().getData().toString());
    }
    finally
    {
      l_Minimum.setAttribute("Value", "1.0");
    }
  }
}
