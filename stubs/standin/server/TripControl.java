package standin.server;

import java.util.Map;

/**
 * The stand-in's TripControl: the trips kept for the users, each as the values the app sent; a
 * query gives the trips of the device's user.
 */
class TripControl
{
  static final String PATH = "NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl";

  private final Store m_Store;

  TripControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryTrips", this::queryTrips);
  }

  private void queryTrips(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.m_Devices.get(p_Request.required("DeviceCode"));
    if (l_Device == null)
    {
      throw p_Request.fault("UnknownDevice", "The device is not registered");
    }
    p_Reply.open("Trips");
    for (Map<String, String> l_Trip : m_Store.m_Trips.values())
    {
      if (l_Device.m_UserCode.equals(l_Trip.get("UserCode")))
      {
        p_Reply.open("Trip");
        for (Map.Entry<String, String> l_Value : l_Trip.entrySet())
        {
          if (!l_Value.getKey().equals("UserCode"))
          {
            p_Reply.value(l_Value.getKey(), l_Value.getValue());
          }
        }
        p_Reply.close();
      }
    }
    p_Reply.close();
  }
}
