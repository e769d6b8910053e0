package standin.server;

import java.util.Map;

import nl.wellenix.SensorCityMobility.UserType;

/**
 * The stand-in's ApplicationControl of the MobFx service path, as the SensorCityMobility client
 * calls it: primary users registered with a code of the client's choosing, their verification and
 * details, and their vehicles by license plate, all kept in the store's memory.
 */
class MobilityApplicationControl
{
  static final String PATH = "MobFx/ApplicationControlMgr/MobFx.Application.Generic.ApplicationControl";

  /** The values that GetUser answers with, as its reply reads them. */
  private static final String[] USER_VALUES = {"UserAddressCity", "UserAddressCountryCode", "UserAddressHouseNumber",
      "UserAddressPostalCode", "UserAddressStreet", "UserBirthDate", "UserEMailAddress", "UserFamilyName", "UserGender",
      "UserGivenName", "UserHasParkingWareAccount", "UserInitials", "UserInsertions", "UserMobilePhoneNumber",
      "UserPhoneNumber", "UserProvisioningCode", "UserType"};

  private final Store m_Store;

  MobilityApplicationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "RegisterPrimaryUser", this::registerPrimaryUser);
    p_Server.add(PATH, "VerifyUser", this::verifyUser);
    p_Server.add(PATH, "GetUser", this::getUser);
    p_Server.add(PATH, "SetUserVehicle", this::setUserVehicle);
    p_Server.add(PATH, "GetUserVehicles", this::getUserVehicles);
  }

  /** Keeps the user's values under its code, with the vehicles it brings. */
  private void registerPrimaryUser(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_UserCode = p_Request.required("UserCode");
    p_Request.required("UserPassword");
    Map<String, String> l_User = p_Request.record();
    l_User.put("UserType", UserType.PRIMARY.getValue().toString());
    if (m_Store.m_MobilityUsers.putIfAbsent(l_UserCode, l_User) != null)
    {
      throw p_Request.fault("UserExists", "User " + l_UserCode + " is already registered");
    }
    for (Request l_Vehicle : p_Request.items("Vehicles"))
    {
      setVehicle(l_Vehicle, l_UserCode);
    }
  }

  private void verifyUser(Request p_Request, Reply p_Reply) throws Fault
  {
    if (!user(p_Request).get("UserPassword").equals(p_Request.text("UserPassword")))
    {
      throw p_Request.fault("InvalidPassword", "The password is not correct");
    }
  }

  private void getUser(Request p_Request, Reply p_Reply) throws Fault
  {
    Map<String, String> l_User = user(p_Request);
    for (String l_Name : USER_VALUES)
    {
      p_Reply.value(l_Name, l_User.get(l_Name));
    }
  }

  private void setUserVehicle(Request p_Request, Reply p_Reply) throws Fault
  {
    user(p_Request);
    Request l_Vehicle = p_Request.element("Vehicle");
    if (l_Vehicle == null)
    {
      throw p_Request.fault("MissingValue", "Vehicle is required");
    }
    setVehicle(l_Vehicle, p_Request.text("UserCode"));
  }

  /** The license plates of the user's vehicles, each item named like its list. */
  private void getUserVehicles(Request p_Request, Reply p_Reply) throws Fault
  {
    user(p_Request);
    p_Reply.open("Vehicles");
    for (Map.Entry<String, Map<String, String>> l_Vehicle : m_Store.m_Vehicles.entrySet())
    {
      if (l_Vehicle.getValue().get("UserCode").equals(p_Request.text("UserCode")))
      {
        p_Reply.open("Vehicles").value("VehicleLicensePlate", l_Vehicle.getKey()).close();
      }
    }
    p_Reply.close();
  }

  private Map<String, String> user(Request p_Request) throws Fault
  {
    Map<String, String> l_User = m_Store.m_MobilityUsers.get(p_Request.required("UserCode"));
    if (l_User == null)
    {
      throw p_Request.fault("UnknownUser", "No user " + p_Request.text("UserCode"));
    }
    return l_User;
  }

  /** The vehicle, by its license plate, now belongs to the user. */
  private void setVehicle(Request p_Vehicle, String p_UserCode) throws Fault
  {
    Map<String, String> l_Vehicle = p_Vehicle.record();
    l_Vehicle.put("UserCode", p_UserCode);
    m_Store.m_Vehicles.put(p_Vehicle.required("VehicleLicensePlate"), l_Vehicle);
  }
}
