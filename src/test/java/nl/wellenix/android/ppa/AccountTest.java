/*
 * Drives the account screens through AppUser as a user would, and checks the result both on screen
 * and in the server's Store. m_Users holds each account's password, and m_Devices holds the device
 * links that linked scans. Every test starts from the launcher. startLoggedIn logs in and accepts
 * the disclaimer, while logOut confirms the dialog and waits for a replacement MainActivity before
 * checking the unlink. awaitToast clears Robolectric's recorded toast before polling, so a toast
 * left over from an earlier step cannot satisfy the wait.
 */
package nl.wellenix.android.ppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import nl.wellenix.android.ppa.activities.LoginActivity;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.fragments.ChangePasswordFragment;
import nl.wellenix.android.ppa.fragments.EventHomeFragment;
import nl.wellenix.android.ppa.fragments.EventLoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServerRule;
import standin.server.Store;

/** The account: log in, reset and change the password, log out, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
  /**
   * The user code of the account these tests log in with. The store's users map is keyed by it,
   * and linked compares each device against it.
   */
  private static final String ANNA = "4f1c2a60-0c1e-4d7b-9a51-7d0e3b2f6a01";

  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  private final AppUser m_User = new AppUser();
  /**
   * Field initializers run in textual order, so m_Server is already set when this line runs.
   * Moving this field above the rule would make it dereference null.
   */
  private final Store m_Store = m_Server.getStore();

  /**
   * AppUser's constructor throws Exception, and Java requires every constructor to declare a
   * checked exception thrown by a field initializer. This empty constructor exists to carry that
   * declaration.
   */
  public AccountTest() throws Exception
  {
  }

  @Test
  public void logInRefusesAnEmptyFieldAndAWrongPassword() throws Exception
  {
    Activity l_Login = m_User.launch();
    m_User.waitFor(LoginActivity.class, R.id.login_form);
    EditText l_Password = (EditText) l_Login.findViewById(R.id.password);
    ((EditText) l_Login.findViewById(R.id.email)).setText("anna@example.org");
    l_Login.findViewById(R.id.sign_in_button).performClick();
    // With only the address filled in, sign-in puts the required-field error on the password
    // field. String.valueOf turns a missing error into the text "null", so the assertion fails
    // cleanly instead of throwing.
    assertEquals(l_Login.getString(R.string.error_field_required), String.valueOf(l_Password.getError()));

    // This is one character off the right password. The server refuses it, the failure toast
    // shows, the form stays on screen and no device gets linked.
    l_Password.setText("tulip43");
    l_Login.findViewById(R.id.sign_in_button).performClick();
    awaitToast(R.string.login_failure);
    m_User.waitFor(LoginActivity.class, R.id.login_form);
    assertFalse(linked(ANNA));

    // logIn waits for the disclaimer, and by that point the device is linked to the account.
    m_User.logIn("anna@example.org", "tulip42");
    assertTrue(linked(ANNA));
  }

  @Test
  public void registerOnAFirstStartOpensTheRegistrationPage() throws Exception
  {
    Activity l_Login = m_User.launch();
    m_User.waitFor(LoginActivity.class, R.id.login_form);
    // Register is tapped only after the map library holds the profile's custom properties. The
    // activity it starts must then carry the registration address.
    m_User.waitUntil("the profile", () -> !PPA.getMapLibraryManager().getCustomProfileProperties().isEmpty());
    l_Login.findViewById(R.id.register_button).performClick();
    assertEquals("http://dev-services.example/register", shadowOf(l_Login).getNextStartedActivity().getDataString());
  }

  @Test
  public void resetPasswordForAKnownAndAnUnknownAddress() throws Exception
  {
    Activity l_Login = m_User.launch();
    m_User.waitFor(LoginActivity.class, R.id.login_form);
    ((EditText) l_Login.findViewById(R.id.email)).setText("anna@example.org");
    l_Login.findViewById(R.id.reset_password_button).performClick();
    awaitToast(R.string.login_password_reset_succesfull);
    // The reset replaced the stored password. The new value stands for the password sent to the
    // user and is used to log in below.
    String l_Sent = m_Store.m_Users.get(ANNA).m_Password;
    assertNotEquals("tulip42", l_Sent);

    ((EditText) l_Login.findViewById(R.id.email)).setText("bert@example.org");
    // An address the store does not know gets the failure toast.
    l_Login.findViewById(R.id.reset_password_button).performClick();
    awaitToast(R.string.login_failure);

    // The next log-in logs in, with the password sent.
    m_User.logIn("anna@example.org", l_Sent);
    // Logging in with the sent password leaves the stored password unchanged.
    assertEquals(l_Sent, m_Store.m_Users.get(ANNA).m_Password);
  }

  @Test
  public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() throws Exception
  {
    startLoggedIn();
    m_User.choose(R.string.settings);
    m_User.shown().findViewById(R.id.button_change_password).performClick();
    // Lets the fragment change triggered by the button run before the container is read.
    m_User.step();
    Fragment l_Change = m_User.shown().getFragmentManager().findFragmentById(R.id.container);
    assertTrue(l_Change instanceof ChangePasswordFragment);
    // A wrong current password gives the error toast. The right one, on the next call, changes the
    // stored password to the new one.
    change(l_Change, "tulip43", "lily2024");
    awaitToast(R.string.password_change_error);
    change(l_Change, "tulip42", "lily2024");
    awaitToast(R.string.password_changed);
    assertEquals("lily2024", m_Store.m_Users.get(ANNA).m_Password);

    // The next log-in: after logging out, on the screen of the menu.
    m_User.choose(R.string.title_log_out);
    logOut();
    // After logging out, the menu offers the log-in entry. Its screen is EventLoginFragment, which
    // uses its own field ids.
    Fragment l_Login = m_User.choose(R.string.title_login);
    assertTrue(l_Login instanceof EventLoginFragment);
    EditText l_Password = (EditText) l_Login.getView().findViewById(R.id.password_view);
    ((EditText) l_Login.getView().findViewById(R.id.email_view)).setText("anna@example.org");
    l_Login.getView().findViewById(R.id.sign_in_button).performClick();
    assertEquals(m_User.shown().getString(R.string.error_field_required), String.valueOf(l_Password.getError()));
    // The old password is refused after the change. Only the new one reaches the home screen and
    // links the device again.
    l_Password.setText("tulip42");
    l_Login.getView().findViewById(R.id.sign_in_button).performClick();
    awaitToast(R.string.login_failure);
    l_Password.setText("lily2024");
    l_Login.getView().findViewById(R.id.sign_in_button).performClick();
    m_User.waitUntil("the home screen", () -> m_User.shown().getFragmentManager().findFragmentById(R.id.container) instanceof EventHomeFragment);
    assertTrue(linked(ANNA));
    assertEquals(ANNA, PPA.getUserCode());
  }

  @Test
  public void logOutUnlinksTheDeviceAndRestartsTheMainScreen() throws Exception
  {
    Activity l_Main = startLoggedIn();
    m_User.choose(R.string.title_log_out);
    logOut();

    assertFalse(linked(ANNA));
    assertEquals("", PPA.getUserCode());
    // Log-out finishes the old main screen and shows another MainActivity instance, not the same
    // one.
    assertTrue(l_Main.isFinishing());
    assertNotEquals(l_Main, m_User.shown());
    // The new main screen offers to log in.
    assertTrue(m_User.choose(R.string.title_login) instanceof EventLoginFragment);
  }

  private Activity startLoggedIn() throws Exception
  {
    m_User.launch();
    m_User.logIn("anna@example.org", "tulip42");
    // Accepting the disclaimer leads to MainActivity, and home then waits until its trip list has
    // an adapter.
    return home(m_User.acceptDisclaimer(MainActivity.class, R.id.container));
  }

  /** The main screen once its home screen shows the trips. */
  private Activity home(Activity p_Main) throws Exception
  {
    m_User.waitUntil("the trips", () -> ((ListView) p_Main.findViewById(R.id.listview)).getAdapter() != null);
    return p_Main;
  }

  /** Logs out with the button of the screen shown (settings or log out) and waits for the new main screen. */
  private void logOut() throws Exception
  {
    Activity l_Main = m_User.shown();
    l_Main.findViewById(R.id.button_logout).performClick();
    // Confirms the log-out dialog with its positive button.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The wait checks identity as well as type, because the old screen is also a MainActivity
    // until it is replaced.
    m_User.waitUntil("a new main screen", () -> m_User.shown() != l_Main && m_User.shown() instanceof MainActivity);
    home(m_User.shown());
    // The unlink is awaited only after the new screen shows. The store is polled until no device
    // carries the user code.
    m_User.waitUntil("the unlink", () -> !linked(ANNA));
  }

  /**
   * Fills in the current password, the new one and a confirmation equal to the new one. It then
   * submits through the options-menu item with the change-password id on the screen's activity.
   */
  private static void change(Fragment p_Screen, String p_Current, String p_New) throws Exception
  {
    ((EditText) p_Screen.getView().findViewById(R.id.current_password)).setText(p_Current);
    ((EditText) p_Screen.getView().findViewById(R.id.new_password)).setText(p_New);
    ((EditText) p_Screen.getView().findViewById(R.id.confirm_password)).setText(p_New);
    shadowOf(p_Screen.getActivity()).clickMenuItem(R.id.button_change_password);
  }

  private void awaitToast(int p_Text) throws Exception
  {
    // The expected text is resolved from the activity shown now, before the wait starts.
    String l_Text = m_User.shown().getString(p_Text);
    ShadowToast.reset();
    m_User.waitUntil(l_Text, () -> l_Text.equals(ShadowToast.getTextOfLatestToast()));
  }

  /**
   * Returns true as soon as any device in the store carries the user code, so several devices on
   * one account still count as linked.
   */
  private boolean linked(String p_UserCode)
  {
    for (Store.Device l_Device : m_Store.m_Devices.values())
    {
      if (p_UserCode.equals(l_Device.m_UserCode))
      {
        return true;
      }
    }
    return false;
  }
}
