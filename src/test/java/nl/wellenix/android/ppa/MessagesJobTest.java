package nl.wellenix.android.ppa;

import static nl.wellenix.android.ppa.Screens.choose;
import static nl.wellenix.android.ppa.Screens.rows;
import static nl.wellenix.android.ppa.Screens.shown;
import static nl.wellenix.android.ppa.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import nl.wellenix.android.ppa.fragments.MessagesFragment;
import nl.wellenix.android.ppa.fragments.MessagesMessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServerRule;

/**
 * Messages: the narrowcasts for this device listed with the app's notifications, one read, one
 * deleted on the device and at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void userReadsAMessageAndDeletesIt() throws Exception
  {
    AppUser l_User = Screens.started();
    MessagesFragment l_Messages = Screens.menu(l_User, R.string.messages, MessagesFragment.class);
    ListView l_List = (ListView) l_Messages.getView().findViewById(R.id.logging_listview);
    l_User.waitUntil("the messages", () -> l_List.getCount() == 2);
    // Newest first: the notification of two days ago, then the narrowcast for every device (those
    // for a geofence wait for its entry).
    assertEquals("Welkom", rows(l_List).get(0).get(0));
    assertEquals("[Welcome, The gates open at 10:00., 01/06/2024 09:00:00]", rows(l_List).get(1).toString());

    choose(l_User, l_List, "Welcome");
    MessagesMessageFragment l_Message = shown(l_User, MessagesMessageFragment.class);
    assertEquals("[Welcome, 01/06/2024 09:00:00, The gates open at 10:00.]", texts(l_Message.getView()).toString());

    // Back to the list (Back pops the fragments' back stack, as in EventsJobTest.back), into its
    // delete mode: the list keeps its menu hidden (setHasOptionsMenu(false)), so the test calls the
    // menu's handler; one checked, deleted, confirmed.
    l_User.shown().getFragmentManager().popBackStackImmediate();
    MessagesFragment l_Again = shown(l_User, MessagesFragment.class);
    ListView l_Rows = (ListView) l_Again.getView().findViewById(R.id.logging_listview);
    l_User.waitUntil("the list again", () -> l_Rows.getCount() == 2);
    l_Again.onOptionsItemSelected(new RoboMenuItem(R.id.button_delete));
    ((CheckBox) l_Rows.getAdapter().getView(1, null, l_Rows).findViewById(R.id.item_checkbox)).performClick();
    l_Again.getView().findViewById(R.id.delete_button).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    List<Map<String, String>> l_Deleted = m_Server.getStore().m_DeletedMessages;
    l_User.waitUntil("the deletion", () -> l_Rows.getCount() == 1 && l_Deleted.size() == 1);
    assertEquals("Welkom", rows(l_Rows).get(0).get(0));
    assertEquals("M-1", l_Deleted.get(0).get("MessageId"));
    assertEquals(PPA.getMapLibraryManager().getDeviceIdentifier(), l_Deleted.get(0).get("DeviceCode"));
  }

  @Test
  public void aCancelledCheckIsNotDeletedLater() throws Exception
  {
    AppUser l_User = Screens.started();
    MessagesFragment l_Messages = Screens.menu(l_User, R.string.messages, MessagesFragment.class);
    ListView l_Rows = (ListView) l_Messages.getView().findViewById(R.id.logging_listview);
    l_User.waitUntil("the messages", () -> l_Rows.getCount() == 2);
    // One checked in the delete mode, cancelled; back in the delete mode nothing is checked.
    l_Messages.onOptionsItemSelected(new RoboMenuItem(R.id.button_delete));
    ((CheckBox) l_Rows.getAdapter().getView(1, null, l_Rows).findViewById(R.id.item_checkbox)).performClick();
    l_Messages.getView().findViewById(R.id.cancel_button).performClick();
    l_Messages.onOptionsItemSelected(new RoboMenuItem(R.id.button_delete));
    assertFalse(l_Messages.getView().findViewById(R.id.delete_button).isEnabled());
  }
}
