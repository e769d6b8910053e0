package standin.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

/**
 * The stand-in's TripControl: the trips kept for the users, each as the values the app sent, with
 * the times the server estimates: the drive from the trip's start to its end at the maps site's
 * plain speed, leaving at the trip's time or arriving then (TripTimeType); a departure that has
 * passed fails. A trip to an event that parks near it with tickets (ParkingMode 0) gets a parking
 * ticket. A device begins one trip at a time: the trip data is the route, as the maps site answers
 * it (Base64 of its JSON), from the position given at its beginning or its last deviation to the
 * trip's end; ending it tells the time travelled and the time saved against the estimate, that
 * trip's and all the user's trips' so far. A query gives the trips of the device's user.
 */
class TripControl
{
  static final String PATH = "NavFx/TripControlMgr/NavFx.Trip.Generic.TripControl";
  /** How long a departure may have passed, in milliseconds, before planning the trip fails. */
  private static final long LATE = 5 * 60 * 1000;
  /** The lists in a trip, and the value each of their items holds. */
  private static final String[][] LISTS = {{"TripExclusions", "TripExclusionDate"}, {"TripNotifications", "TripNotificationInterval"}};

  private final Store m_Store;
  private final MapsApi m_Maps;

  TripControl(Store p_Store)
  {
    m_Store = p_Store;
    m_Maps = new MapsApi(p_Store);
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryTrips", this::queryTrips);
    p_Server.add(PATH, "Add", this::add);
    p_Server.add(PATH, "Modify", this::modify);
    p_Server.add(PATH, "Delete", this::delete);
    p_Server.add(PATH, "BeginTrip", this::beginTrip);
    p_Server.add(PATH, "DeviateFromRoute", this::deviateFromRoute);
    p_Server.add(PATH, "ObtainTripData", this::obtainTripData);
    p_Server.add(PATH, "EndTrip", this::endTrip);
  }

  private void queryTrips(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    p_Reply.open("Trips");
    for (Map<String, String> l_Trip : m_Store.m_Trips.values())
    {
      if (l_Device.m_UserCode.equals(l_Trip.get("UserCode")))
      {
        p_Reply.open("Trip");
        for (Map.Entry<String, String> l_Value : l_Trip.entrySet())
        {
          String[] l_List = list(l_Value.getKey());
          if (l_List != null)
          {
            p_Reply.open(l_List[0]);
            for (String l_Item : l_Value.getValue().isEmpty() ? new String[0] : l_Value.getValue().split("\\|"))
            {
              p_Reply.open(l_List[0]).value(l_List[1], l_Item).close();
            }
            p_Reply.close();
          }
          else if (!l_Value.getKey().equals("UserCode"))
          {
            p_Reply.value(l_Value.getKey(), l_Value.getValue());
          }
        }
        p_Reply.close();
      }
    }
    p_Reply.close();
  }

  private void add(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Trip = plan(p_Request, l_Device);
    if (m_Store.m_Trips.containsKey(l_Trip.get("TripId")))
    {
      throw p_Request.fault("DuplicateTrip", "A trip " + l_Trip.get("TripId") + " exists");
    }
    keep(l_Trip, p_Reply);
  }

  private void modify(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Trip = plan(p_Request, l_Device);
    trip(p_Request, l_Device, l_Trip.get("TripId"));
    keep(l_Trip, p_Reply);
  }

  private void delete(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    m_Store.m_Trips.remove(trip(p_Request, l_Device, p_Request.required("TripId")).get("TripId"));
  }

  private void beginTrip(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Active = new HashMap<String, String>();
    l_Active.put("TripId", trip(p_Request, l_Device, p_Request.required("TripId")).get("TripId"));
    l_Active.put("SessionId", UUID.randomUUID().toString());
    l_Active.put("Begun", String.valueOf(System.currentTimeMillis()));
    l_Active.put("TripPreviewMode", String.valueOf(Boolean.parseBoolean(p_Request.text("TripPreviewMode"))));
    route(p_Request, l_Device, l_Active);
    m_Store.m_ActiveTrips.put(l_Device.m_Code, l_Active);
    p_Reply.value("SessionId", l_Active.get("SessionId")).value("TripData", l_Active.get("TripData"));
  }

  private void deviateFromRoute(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Active = active(p_Request, l_Device);
    route(p_Request, l_Device, l_Active);
    l_Active.put("TripUpdateReason", "DeviatedFromRoute");
    p_Reply.value("TripData", l_Active.get("TripData"));
  }

  private void obtainTripData(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Trip = trip(p_Request, l_Device, p_Request.required("TripId"));
    Map<String, String> l_Active = m_Store.m_ActiveTrips.get(l_Device.m_Code);
    boolean l_IsActive = l_Active != null && l_Active.get("TripId").equals(l_Trip.get("TripId"));
    p_Reply.value("EventParkingLocationCode", l_Trip.get("EventParkingLocationCode")).value("TripIsActive", l_IsActive);
    if (l_IsActive)
    {
      p_Reply.value("SessionId", l_Active.get("SessionId")).value("TripData", l_Active.get("TripData"))
          .value("TripPreviewMode", l_Active.get("TripPreviewMode")).value("TripUpdateReason", l_Active.get("TripUpdateReason"));
    }
  }

  private void endTrip(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.device(p_Request);
    Map<String, String> l_Active = active(p_Request, l_Device);
    m_Store.m_ActiveTrips.remove(l_Device.m_Code);
    Map<String, String> l_Trip = m_Store.m_Trips.get(l_Active.get("TripId"));
    long l_Travelled = (System.currentTimeMillis() - Long.parseLong(l_Active.get("Begun"))) / 1000;
    long l_Saved = 0;
    if (l_Trip != null)
    {
      l_Saved = Math.max(0, (time(p_Request, l_Trip.get("TripEstimatedArrivalTime")).getTime()
          - time(p_Request, l_Trip.get("TripEstimatedDepartureTime")).getTime()) / 1000 - l_Travelled);
    }
    long l_Total = m_Store.m_TimeSaved.merge(l_Device.m_UserCode, l_Saved, Long::sum);
    p_Reply.value("ActualTravelTime", l_Travelled).value("TotalTravelTimeSaved", l_Total).value("TravelTimeSaved", l_Saved);
  }

  /** The trip in the request as the app sent it, for the device's user, with the times estimated. */
  private Map<String, String> plan(Request p_Request, Store.Device p_Device) throws Fault
  {
    Request l_Request = p_Request.element("Trip");
    if (l_Request == null)
    {
      throw p_Request.fault("MissingValue", "Trip is required");
    }
    Map<String, String> l_Trip = l_Request.record();
    for (String l_Name : new String[] {"TripId", "TripTime", "TripTimeType", "TripFromLocationLatitude", "TripFromLocationLongitude",
        "TripToLocationLatitude", "TripToLocationLongitude"})
    {
      l_Request.required(l_Name);
    }
    for (String[] l_List : LISTS)
    {
      StringBuilder l_Items = new StringBuilder();
      for (Request l_Item : l_Request.items(l_List[0]))
      {
        l_Items.append(l_Items.length() > 0 ? "|" : "").append(l_Item.text(l_List[1]));
      }
      l_Trip.put(l_List[0], l_Items.toString());
    }
    l_Trip.put("UserCode", p_Device.m_UserCode);

    long l_Drive = 1000 * MapsApi.seconds(SphericalUtil.computeDistanceBetween(point(l_Trip, "TripFrom"), point(l_Trip, "TripTo")), "driving");
    long l_Time = time(p_Request, l_Trip.get("TripTime")).getTime();
    long l_Departure = l_Trip.get("TripTimeType").equals("arrival_time") ? l_Time - l_Drive : l_Time;
    SimpleDateFormat l_Format = new SimpleDateFormat(NotificationControl.TIME);
    l_Trip.put("TripEstimatedDepartureTime", l_Format.format(new Date(l_Departure)));
    l_Trip.put("TripEstimatedArrivalTime", l_Format.format(new Date(l_Departure + l_Drive)));
    l_Trip.remove("TripEstimatedFailReason");
    if (l_Departure < System.currentTimeMillis() - LATE)
    {
      l_Trip.put("TripEstimatedFailReason", "De vertrektijd is al voorbij");
    }
    Element l_Event = event(p_Request, l_Trip.get("EventCode"));
    if (l_Event != null && l_Event.getAttribute("ParkingMode").equals("0") && !l_Trip.containsKey("EventParkingTicket"))
    {
      l_Trip.put("EventParkingLocationCode", l_Event.getAttribute("Code") + "-P");
      l_Trip.put("EventParkingTicket", l_Event.getAttribute("Code") + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
    }
    return l_Trip;
  }

  /** Keeps a planned trip, unless it failed, and answers what the server added to it. */
  private void keep(Map<String, String> p_Trip, Reply p_Reply)
  {
    if (!p_Trip.containsKey("TripEstimatedFailReason"))
    {
      m_Store.m_Trips.put(p_Trip.get("TripId"), p_Trip);
    }
    p_Reply.open("Trip");
    for (String l_Name : new String[] {"EventParkingLocationCode", "EventParkingTicket", "TripEstimatedArrivalTime", "TripEstimatedDepartureTime",
        "TripEstimatedFailReason", "TripToAddress", "TripToLocationLatitude", "TripToLocationLongitude"})
    {
      p_Reply.value(l_Name, p_Trip.get(l_Name));
    }
    p_Reply.close();
  }

  /** The route from the request's position to the trip's end, kept with the position as the trip data. */
  private void route(Request p_Request, Store.Device p_Device, Map<String, String> p_Active) throws Fault
  {
    Map<String, String> l_Trip = trip(p_Request, p_Device, p_Active.get("TripId"));
    String l_Route = m_Maps.route(List.of(GoAboutTrips.point(p_Request, "Location"), point(l_Trip, "TripTo")), "driving");
    p_Active.put("TripData", Base64.getEncoder().encodeToString(l_Route.getBytes(StandardCharsets.UTF_8)));
  }

  /** The user's trip with the id, or a refusal. */
  private Map<String, String> trip(Request p_Request, Store.Device p_Device, String p_TripId) throws Fault
  {
    Map<String, String> l_Trip = m_Store.m_Trips.get(p_TripId);
    if (l_Trip == null || !p_Device.m_UserCode.equals(l_Trip.get("UserCode")))
    {
      throw p_Request.fault("UnknownTrip", "No trip " + p_TripId);
    }
    return l_Trip;
  }

  /** The trip the device has begun, when it is the request's, or a refusal. */
  private Map<String, String> active(Request p_Request, Store.Device p_Device) throws Fault
  {
    Map<String, String> l_Active = m_Store.m_ActiveTrips.get(p_Device.m_Code);
    if (l_Active == null || !l_Active.get("TripId").equals(p_Request.required("TripId")))
    {
      throw p_Request.fault("TripNotBegun", "The trip " + p_Request.text("TripId") + " is not begun");
    }
    return l_Active;
  }

  private Element event(Request p_Request, String p_Code) throws Fault
  {
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    for (Element l_Event : l_Application == null || p_Code == null ? List.<Element>of() : Store.elements(l_Application, "Event"))
    {
      if (l_Event.getAttribute("Code").equals(p_Code))
      {
        return l_Event;
      }
    }
    return null;
  }

  private static String[] list(String p_Name)
  {
    for (String[] l_List : LISTS)
    {
      if (l_List[0].equals(p_Name))
      {
        return l_List;
      }
    }
    return null;
  }

  /** The trip's start ("TripFrom") or end ("TripTo"). */
  private static LatLng point(Map<String, String> p_Trip, String p_Which)
  {
    return new LatLng(Double.parseDouble(p_Trip.get(p_Which + "LocationLatitude")), Double.parseDouble(p_Trip.get(p_Which + "LocationLongitude")));
  }

  private static Date time(Request p_Request, String p_Text) throws Fault
  {
    try
    {
      return new SimpleDateFormat(NotificationControl.TIME).parse(p_Text);
    }
    catch (ParseException | NullPointerException p_Exception)
    {
      throw p_Request.fault("InvalidValue", "No time: " + p_Text);
    }
  }
}
