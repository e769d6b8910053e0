/*
 * Runs the client's example sequence against the server that StandInServerRule brings up for the
 * test: register a primary user, verify it, read it back, give it a vehicle, and list its
 * vehicles. Every step builds a request from the one ApplicationControlInterface, fills it through
 * setters and calls send. The steps are tied together only by the shared user code, so the
 * registration must come first. The user and the first vehicle are printed, then the family name,
 * the user type and the single plate are asserted.
 */
package nl.wellenix.SensorCityMobility;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/**
 * The SensorCityMobility client's example (README): registers a primary user, verifies it, reads it
 * back, sets a vehicle for it and reads the user's vehicles, against the server stand-in, and prints
 * the user and vehicle it read back. Run: mvn -B -q -o test -Dtest=SensorCityMobilityExampleTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorCityMobilityExampleTest
{
  /**
   * As a JUnit rule, the server is set up before the test method and torn down after it.
   */
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void primaryUserGetsAVehicle() throws Exception
  {
    // The third argument is null here, while XlRequestTest passes a key in that place when it
    // wants the exchange encrypted.
    ApplicationControlInterface l_Control = new SensorCityMobilityConnection("dev-services.example", "Mobility", null).getApplicationControlInterface();
    // A random code gives every run a user of its own, so the registration cannot clash with one
    // made before.
    String l_UserCode = UUID.randomUUID().toString();

    ApplicationControl_RegisterPrimaryUserRequest l_Register = l_Control.createRegisterPrimaryUserRequest();
    l_Register.setUserCode(l_UserCode);
    l_Register.setUserPassword("tulip42");
    l_Register.setUserEMailAddress("jan@example.org");
    l_Register.setUserGivenName("Jan");
    l_Register.setUserFamilyName("Visser");
    l_Register.send();

    // Verification uses the same password that the registration set.
    ApplicationControl_VerifyUserRequest l_Verify = l_Control.createVerifyUserRequest();
    l_Verify.setUserCode(l_UserCode);
    l_Verify.setUserPassword("tulip42");
    l_Verify.send();

    ApplicationControl_GetUserRequest l_GetUser = l_Control.createGetUserRequest();
    l_GetUser.setUserCode(l_UserCode);
    // The reply is kept and asserted only at the end, after the vehicle steps.
    ApplicationControl_GetUserReply l_User = l_GetUser.send();

    ApplicationControl_SetUserVehicleRequest l_SetVehicle = l_Control.createSetUserVehicleRequest();
    l_SetVehicle.setUserCode(l_UserCode);
    // The vehicle is filled in through getVehicle on the request before it is sent.
    l_SetVehicle.getVehicle().setVehicleLicensePlate("12-ABC-3");
    l_SetVehicle.getVehicle().setVehicleFuelType(VehicleFuelType.ELECTRIC);
    l_SetVehicle.send();

    ApplicationControl_GetUserVehiclesRequest l_GetVehicles = l_Control.createGetUserVehiclesRequest();
    l_GetVehicles.setUserCode(l_UserCode);
    List<ApplicationControl_GetUserVehiclesReply.VehicleLicensePlate> l_Vehicles = l_GetVehicles.send().getVehicles();

    System.out.println("User " + l_UserCode + ": " + l_User.getUserGivenName() + " " + l_User.getUserFamilyName()
        + " <" + l_User.getUserEMailAddress() + ">, " + l_User.getUserType());
    // The first vehicle is read before the size check, so with no vehicles the test ends on an
    // IndexOutOfBoundsException here.
    System.out.println("Vehicle: " + l_Vehicles.get(0).getVehicleLicensePlate());
    assertEquals("Visser", l_User.getUserFamilyName());
    assertEquals(UserType.PRIMARY, l_User.getUserType());
    assertEquals(1, l_Vehicles.size());
    assertEquals("12-ABC-3", l_Vehicles.get(0).getVehicleLicensePlate());
  }
}
