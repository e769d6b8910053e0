/*
 * Checks the settings, info, rating and trace log screens, each opened from the menu after start
 * launches the app, logs in, accepts the disclaimer and waits for the home list's adapter. Each
 * test drives the one m_User of its test object. The rating test branches on the stars given: 4
 * leads to the store link, and 2 opens a feedback screen. The two trace tests check what the log
 * screen shows and how many trace items are kept.
 */
package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellelia.navigationlib.NavigationView;

import java.util.List;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.TraceItem;
import nl.wellenix.android.ppa.fragments.InfoFragment;
import nl.wellenix.android.ppa.fragments.LoggingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServerRule;

/** Settings, info, rating the app and the log of traces, each from the menu of the started app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInfoRateLoggingTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * JUnit makes a new test object for each test, so each test gets its own user.
   */
  private final AppUser m_User = new AppUser();

  public SettingsInfoRateLoggingTest() throws Exception
  {
  }

  @Test
  public void settingsShowTheAccountAndProfileAndKeepTheChoices() throws Exception
  {
    Activity l_Main = start();
    View l_Settings = m_User.choose(R.string.settings).getView();
    assertEquals("anna@example.org", text(l_Settings, R.id.account_name));
    assertTrue(l_Settings.findViewById(R.id.profile_layout).isShown());
    assertEquals("Development", text(l_Settings, R.id.profile_name));
    // The expected text includes the navigation library's own reported version, so it follows that
    // library.
    assertEquals("App versie: 1.0; navigatie versie: " + NavigationView.getNavigationModuleVersion(), text(l_Settings, R.id.version));

    l_Settings.findViewById(R.id.checkbox_spoken_instructions).performClick();
    // The stored value is read with a default of true, so false proves that the click wrote the
    // choice.
    assertFalse(l_Main.getSharedPreferences("UserSettings", Context.MODE_PRIVATE).getBoolean("SpokenInstructions", true));
  }

  @Test
  public void infoShowsTheAboutDocument() throws Exception
  {
    start();
    Fragment l_Info = m_User.choose(R.string.title_info);
    assertTrue(l_Info instanceof InfoFragment);
    assertEquals("Over deze app", m_User.shown().getActionBar().getTitle());
    // Lists the visible non-empty texts in view order.
    assertEquals("[Over deze app, Ontwikkelversie, verbonden met de ontwikkelserver.]", Screens.texts(l_Info.getView()).toString());
  }

  @Test
  public void aGoodRatingLeadsToTheStoreAPoorOneToTheFeedback() throws Exception
  {
    Activity l_Main = start();
    View l_Rate = m_User.choose(R.string.menu_rate_app).getView();
    ((RatingBar) l_Rate.findViewById(R.id.ratingbar)).setRating(4);
    assertTrue(l_Rate.findViewById(R.id.store_block).isShown());
    // The rating is recorded as the newest trace item; the four fields are joined with "|" for a
    // single comparison.
    TraceItem l_Rating = PPA.getTraceItems().get(PPA.getTraceItems().size() - 1);
    assertEquals("App|App.RatingCompleted|4.0|STATISTIC", l_Rating.source + "|" + l_Rating.code + "|" + l_Rating.description + "|" + l_Rating.mapTraceType);
    l_Rate.findViewById(R.id.store_review).performClick();
    // The intent that the review button started.
    assertEquals("market://details?id=nl.wellenix.android.ppa", shadowOf(l_Main).getNextStartedActivity().getDataString());

    l_Rate = m_User.choose(R.string.menu_rate_app).getView();
    ((RatingBar) l_Rate.findViewById(R.id.ratingbar)).setRating(2);
    // A step lets the screen change that a poor rating causes run before the checks.
    m_User.step();
    Fragment l_Feedback = l_Main.getFragmentManager().findFragmentById(R.id.container);
    assertTrue(l_Feedback instanceof InfoFragment);
    assertEquals("Uw mening", l_Main.getActionBar().getTitle());
    assertEquals("[Uw mening, Jammer dat de app u niet bevalt. Laat ons weten wat beter kan via feedback@example.org.]", Screens.texts(l_Feedback.getView()).toString());
  }

  @Test
  public void cancellingTheRatingReturnsToTheScreenBefore() throws Exception
  {
    start();
    Fragment l_Before = m_User.choose(R.string.title_info);
    m_User.choose(R.string.menu_rate_app).getView().findViewById(R.id.cancel).performClick();
    // The same fragment instance, not a new screen of the same type.
    assertSame(l_Before, m_User.screen());
  }

  @Test
  public void theLogShowsTheNewestTracesFirstOnceTheTestScreensAreOn() throws Exception
  {
    Activity l_Main = start();
    m_User.choose(R.string.settings).getView().findViewById(R.id.checkbox_additional_menu).performClick();
    // Turning on the extra menu asks for confirmation; the positive button confirms it, which puts
    // the logging entry in the menu.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    Fragment l_Logging = m_User.choose(R.string.menu_logging);
    assertTrue(l_Logging instanceof LoggingFragment);
    // The library traces as the app works; the log shows it on top, at most 25 (the first count offered).
    for (int l_Trace = 0; l_Trace < 30; l_Trace++)
    {
      PPA.getMapLibraryManager().logTrace("Trace" + l_Trace, "Test", "", TraceType.WARNING);
    }
    // A step lets the log screen take in the 30 new traces.
    m_User.step();
    LinearLayout l_Rows = (LinearLayout) ((ScrollView) l_Logging.getView().findViewById(R.id.logging_scrollview)).getChildAt(0);
    // Only 25 of the 30 traces are shown, newest first: Trace29, then Trace28.
    assertEquals(25, l_Rows.getChildCount());
    assertEquals("Trace29", text(l_Rows.getChildAt(0), R.id.item_code));
    assertEquals("Trace28", text(l_Rows.getChildAt(1), R.id.item_code));
    assertEquals("Test", text(l_Rows.getChildAt(0), R.id.item_source));
  }

  @Test
  public void theTraceListKeepsTheNewest() throws Exception
  {
    for (int l_Trace = 0; l_Trace < 250; l_Trace++)
    {
      PPA.addTraceItemToArray("Test", "Trace" + l_Trace, "", MapTraceType.ERROR);
    }
    List<TraceItem> l_Kept = PPA.getTraceItems();
    // 250 added, 201 kept, with the oldest dropped: indexes 0 to 200 hold Trace49 to Trace249,
    // since 249 - 49 + 1 = 201.
    assertEquals(201, l_Kept.size());
    assertEquals("Trace49", l_Kept.get(0).code);
    assertEquals("Trace248", l_Kept.get(199).code);
    assertEquals("Trace249", l_Kept.get(200).code);
    // An ERROR trace gets the red error icon.
    assertEquals(R.drawable.logging_error_red, (int) l_Kept.get(200).icon);
  }

  /** The main screen after the start, once its home screen shows the trips. */
  private Activity start() throws Exception
  {
    m_User.launch();
    m_User.logIn("anna@example.org", "tulip42");
    Activity l_Main = m_User.acceptDisclaimer(MainActivity.class, R.id.container);
    // The home list gets its adapter once the trips are loaded, so the menu is used only after
    // that.
    m_User.waitUntil("the trips", () -> ((ListView) l_Main.findViewById(R.id.listview)).getAdapter() != null);
    return l_Main;
  }

  private static String text(View p_View, int p_Id)
  {
    // The view with the id must be a TextView, or the cast throws.
    return ((TextView) p_View.findViewById(p_Id)).getText().toString();
  }
}
