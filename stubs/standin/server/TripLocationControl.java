package standin.server;

import java.util.Map;

/**
 * The stand-in's TripLocationControl: the favourite locations of each user, kept by LocationId as
 * the app sent them (address, name, coordinates, image type, the image as hex); a device adds,
 * modifies, deletes and queries those of its user.
 */
class TripLocationControl
{
  static final String PATH = "NavFx/LocationControlMgr/NavFx.Trip.Generic.TripLocationControl";

  private final Store m_Store;

  TripLocationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "Add", this::add);
    p_Server.add(PATH, "Modify", this::modify);
    p_Server.add(PATH, "Delete", this::delete);
    p_Server.add(PATH, "QueryLocations", this::queryLocations);
  }

  private void add(Request p_Request, Reply p_Reply) throws Fault
  {
    Map<String, String> l_Location = location(p_Request);
    l_Location.put("UserCode", userCode(p_Request));
    if (m_Store.m_TripLocations.putIfAbsent(l_Location.get("LocationId"), l_Location) != null)
    {
      throw p_Request.fault("DuplicateLocation", "Location " + l_Location.get("LocationId") + " exists");
    }
  }

  private void modify(Request p_Request, Reply p_Reply) throws Fault
  {
    Map<String, String> l_Location = location(p_Request);
    owned(p_Request, l_Location.get("LocationId"));
    l_Location.put("UserCode", userCode(p_Request));
    m_Store.m_TripLocations.put(l_Location.get("LocationId"), l_Location);
  }

  private void delete(Request p_Request, Reply p_Reply) throws Fault
  {
    m_Store.m_TripLocations.remove(owned(p_Request, p_Request.required("LocationId")).get("LocationId"));
  }

  private void queryLocations(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_UserCode = userCode(p_Request);
    p_Reply.open("Locations");
    for (Map<String, String> l_Location : m_Store.m_TripLocations.values())
    {
      if (l_UserCode.equals(l_Location.get("UserCode")))
      {
        p_Reply.open("Location");
        for (Map.Entry<String, String> l_Value : l_Location.entrySet())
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

  private String userCode(Request p_Request) throws Fault
  {
    return m_Store.device(p_Request).m_UserCode;
  }

  /** The Location element's values; its id is required. */
  private static Map<String, String> location(Request p_Request) throws Fault
  {
    Request l_Location = p_Request.element("Location");
    if (l_Location == null)
    {
      throw p_Request.fault("MissingValue", "Location is required");
    }
    l_Location.required("LocationId");
    return l_Location.record();
  }

  /** The kept location with the id, when it is the device's user's. */
  private Map<String, String> owned(Request p_Request, String p_LocationId) throws Fault
  {
    Map<String, String> l_Location = m_Store.m_TripLocations.get(p_LocationId);
    if (l_Location == null || !l_Location.get("UserCode").equals(userCode(p_Request)))
    {
      throw p_Request.fault("UnknownLocation", "No location " + p_LocationId);
    }
    return l_Location;
  }
}
