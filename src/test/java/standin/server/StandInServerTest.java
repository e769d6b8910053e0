/*
 * Robolectric tests that send ApplicationControl requests through a TravelAlertConnection and
 * check the replies against the store held by StandInServerRule. One test registers an anonymous
 * user for a device and then obtains that device's profile. The other seeds a user straight into
 * the store and has a password change refused because the old password is wrong. The tests read
 * and write the store's fields directly, so they can set up state or check side effects without
 * sending another request.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import nl.wellenix.TravelAlert.ApplicationControl_ChangeUserPasswordRequest;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileRequest;
import nl.wellenix.TravelAlert.ApplicationControl_RegisterAnonymousUserRequest;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in answering the project's TravelAlert requests, sent to dev-services.example as the app sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  /**
   * Built when JUnit constructs the test instance, before the rule wraps the test method, but used
   * only inside the test methods.
   */
  private final TravelAlertConnection m_Connection = new TravelAlertConnection("dev-services.example", "PPA", null);

  @Test
  public void anonymousUsersDeviceGetsTheApplicationsProfile() throws Exception
  {
    ApplicationControl_RegisterAnonymousUserRequest l_Register = m_Connection.getApplicationControlInterface().createRegisterAnonymousUserRequest();
    l_Register.setApplicationCode("PPA");
    l_Register.setDeviceCode("device-1");
    String l_UserCode = l_Register.send().getUserCode();
    // The user code in the reply must be the one the server filed under the device code, which
    // shows that the registration reached the store.
    assertEquals(l_UserCode, m_Server.getStore().m_Devices.get("device-1").m_UserCode);

    ApplicationControl_ObtainProfileRequest l_Obtain = m_Connection.getApplicationControlInterface().createObtainProfileRequest();
    l_Obtain.setApplicationCode("PPA");
    l_Obtain.setDeviceCode("device-1");
    // Takes the first module and, below, the first function and property, so the profile is
    // expected to list the application's own module first; an empty list throws
    // IndexOutOfBoundsException instead of failing an assertion.
    ApplicationControl_ObtainProfileReply.Module l_Module = l_Obtain.send().getModules().get(0);
    assertEquals("PPA", l_Module.getModuleCode());
    ApplicationControl_ObtainProfileReply.Property l_Property = l_Module.getFunctions().get(0).getProperties().get(0);
    assertEquals("AndroidMinimumVersionNumber", l_Property.getPropertyCode());
    assertEquals("1.0", l_Property.getPropertyValue());
  }

  @Test
  public void wrongOldPasswordIsRefusedWithTheServersCode() throws Exception
  {
    // Adds the user directly to the store without a registration request, and sets the password by
    // hand so the test controls the old value.
    Store.User l_User = m_Server.getStore().addUser("PPA");
    l_User.m_Password = "old";
    ApplicationControl_ChangeUserPasswordRequest l_Change = m_Connection.getApplicationControlInterface().createChangeUserPasswordRequest();
    l_Change.setApplicationCode("PPA");
    l_Change.setUserCode(l_User.m_Code);
    l_Change.setUserPassword("guess");
    l_Change.setNewUserPassword("new");
    try
    {
      l_Change.send();
      // Runs only if send returns normally; fail throws an AssertionError, which is not an
      // XlException, so the catch below does not swallow it.
      fail();
    }
    catch (XlException p_Exception)
    {
      assertEquals("InvalidPassword", p_Exception.getExceptionCode());
      assertEquals("ApplicationControl", p_Exception.getExceptionSource());
      assertEquals("The password is not correct", p_Exception.getExceptionText());
    }
    // A refused change must leave the stored password as it was.
    assertEquals("old", l_User.m_Password);
  }
}
