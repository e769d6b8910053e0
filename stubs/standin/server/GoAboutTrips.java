package standin.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * The stand-in's GoAbout ObtainPossibleTrips: public transport trips between two points, computed
 * from the gazetteer's places as stops. A trip walks from the start to the place nearest it, rides
 * to the place nearest the end (by train over 20 km, else by bus) and walks on; when both are the
 * same place it only walks. Rides leave every quarter hour; the trips are those whose ride leaves
 * first after the walk from the departure time, MaxTripCount of them (3 when not given). Speeds are
 * the maps site's for walking and transit.
 */
class GoAboutTrips
{
  static final String PATH = "AppFx/GoAboutServiceMgr/AppFx.External.GoAbout.GoAbout";
  private static final long QUARTER = 15 * 60 * 1000;
  private static final double TRAIN = 20000;

  private final Store m_Store;

  GoAboutTrips(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "ObtainPossibleTrips", this::obtainPossibleTrips);
  }

  private void obtainPossibleTrips(Request p_Request, Reply p_Reply) throws Fault
  {
    LatLng l_From = point(p_Request, "FromLocation");
    LatLng l_To = point(p_Request, "ToLocation");
    long l_Departure;
    int l_Count;
    try
    {
      l_Departure = new SimpleDateFormat(NotificationControl.TIME).parse(p_Request.required("TripDepartureTime")).getTime();
      l_Count = p_Request.text("MaxTripCount") == null ? 3 : Integer.parseInt(p_Request.text("MaxTripCount"));
    }
    catch (ParseException | NumberFormatException p_Exception)
    {
      throw p_Request.fault("InvalidValue", String.valueOf(p_Exception.getMessage()));
    }
    Element l_Board = nearest(l_From);
    Element l_Alight = nearest(l_To);
    p_Reply.open("Trips");
    if (l_Board == l_Alight)
    {
      trip(p_Reply, List.of(new Leg(l_From, "", l_To, "", "1", l_Departure, walk(l_From, l_To))));
    }
    else
    {
      LatLng l_BoardPoint = point(l_Board);
      LatLng l_AlightPoint = point(l_Alight);
      long l_Ride = 1000 * MapsApi.seconds(SphericalUtil.computeDistanceBetween(l_BoardPoint, l_AlightPoint), "transit");
      String l_Modality = SphericalUtil.computeDistanceBetween(l_BoardPoint, l_AlightPoint) > TRAIN ? "3" : "2";
      long l_FirstRide = (l_Departure + walk(l_From, l_BoardPoint) + QUARTER - 1) / QUARTER * QUARTER;
      for (int l_Trip = 0; l_Trip < l_Count; l_Trip++)
      {
        long l_Leaves = l_FirstRide + l_Trip * QUARTER;
        List<Leg> l_Legs = new ArrayList<Leg>();
        l_Legs.add(new Leg(l_From, "", l_BoardPoint, name(l_Board), "1", l_Leaves - walk(l_From, l_BoardPoint), walk(l_From, l_BoardPoint)));
        l_Legs.add(new Leg(l_BoardPoint, name(l_Board), l_AlightPoint, name(l_Alight), l_Modality, l_Leaves, l_Ride));
        l_Legs.add(new Leg(l_AlightPoint, name(l_Alight), l_To, "", "1", l_Leaves + l_Ride, walk(l_AlightPoint, l_To)));
        trip(p_Reply, l_Legs);
      }
    }
    p_Reply.close();
  }

  /** One leg: its ends and their names, its modality's code, when it leaves (ms) and how long it takes (ms). */
  private static class Leg
  {
    final LatLng m_From;
    final String m_FromName;
    final LatLng m_To;
    final String m_ToName;
    final String m_Modality;
    final long m_Leaves;
    final long m_Takes;

    Leg(LatLng p_From, String p_FromName, LatLng p_To, String p_ToName, String p_Modality, long p_Leaves, long p_Takes)
    {
      m_From = p_From;
      m_FromName = p_FromName;
      m_To = p_To;
      m_ToName = p_ToName;
      m_Modality = p_Modality;
      m_Leaves = p_Leaves;
      m_Takes = p_Takes;
    }
  }

  private void trip(Reply p_Reply, List<Leg> p_Legs)
  {
    SimpleDateFormat l_Format = new SimpleDateFormat(NotificationControl.TIME);
    Leg l_First = p_Legs.get(0);
    Leg l_Last = p_Legs.get(p_Legs.size() - 1);
    Leg l_Ride = p_Legs.get(p_Legs.size() / 2);
    long l_Arrives = l_Last.m_Leaves + l_Last.m_Takes;
    double l_Distance = 0;
    String l_Modalities = "";
    p_Reply.open("Trip").open("TripLegs");
    for (Leg l_Leg : p_Legs)
    {
      l_Distance += SphericalUtil.computeDistanceBetween(l_Leg.m_From, l_Leg.m_To);
      l_Modalities += l_Leg.m_Modality;
      p_Reply.open("TripLeg").value("TripLegArrivalTime", l_Format.format(new Date(l_Leg.m_Leaves + l_Leg.m_Takes)))
          .value("TripLegDepartureTime", l_Format.format(new Date(l_Leg.m_Leaves)))
          .value("TripLegFromLocationDescription", l_Leg.m_FromName.isEmpty() ? coordinates(l_Leg.m_From) : l_Leg.m_FromName)
          .value("TripLegFromLocationLatitude", l_Leg.m_From.latitude).value("TripLegFromLocationLongitude", l_Leg.m_From.longitude)
          .value("TripLegLineInformation", l_Leg.m_Modality.equals("1") ? null : l_Ride.m_ToName).value("TripLegModality", l_Leg.m_Modality)
          .value("TripLegToLocationDescription", l_Leg.m_ToName.isEmpty() ? coordinates(l_Leg.m_To) : l_Leg.m_ToName)
          .value("TripLegToLocationLatitude", l_Leg.m_To.latitude).value("TripLegToLocationLongitude", l_Leg.m_To.longitude).close();
    }
    String l_Description = l_Ride.m_FromName.isEmpty() ? "Lopen" : l_Ride.m_FromName + " - " + l_Ride.m_ToName;
    String l_Descriptor = l_Description + " " + new SimpleDateFormat("HH:mm").format(new Date(l_First.m_Leaves));
    p_Reply.close().value("TripArrivalTime", l_Format.format(new Date(l_Arrives))).value("TripDepartureTime", l_Format.format(new Date(l_First.m_Leaves)))
        .value("TripDescription", l_Description)
        .value("TripDescriptor", l_Descriptor).value("TripDistance", Math.round(l_Distance)).value("TripDuration", (l_Arrives - l_First.m_Leaves) / 1000)
        .value("TripFromLocationLatitude", l_First.m_From.latitude).value("TripFromLocationLongitude", l_First.m_From.longitude)
        .value("TripHRef", "trips/" + l_Descriptor).value("TripModalityBus", l_Modalities.contains("2"))
        .value("TripModalityTrain", l_Modalities.contains("3")).value("TripModalityWalk", l_Modalities.contains("1"))
        .value("TripToLocationLatitude", l_Last.m_To.latitude).value("TripToLocationLongitude", l_Last.m_To.longitude)
        .value("TripTransferCount", 0).value("TripUrl", "http://" + StandInServer.HOST + "/goabout/trips/" + l_Descriptor).close();
  }

  /** The gazetteer's place nearest the point. */
  private Element nearest(LatLng p_Point)
  {
    Element l_Nearest = null;
    for (Element l_Place : m_Store.places())
    {
      if (l_Nearest == null || SphericalUtil.computeDistanceBetween(p_Point, point(l_Place)) < SphericalUtil.computeDistanceBetween(p_Point, point(l_Nearest)))
      {
        l_Nearest = l_Place;
      }
    }
    return l_Nearest;
  }

  private static long walk(LatLng p_From, LatLng p_To)
  {
    return 1000 * MapsApi.seconds(SphericalUtil.computeDistanceBetween(p_From, p_To), "walking");
  }

  /** A place's name: its address up to the first comma. */
  private static String name(Element p_Place)
  {
    return p_Place.getAttribute("Address").split(",")[0];
  }

  private static LatLng point(Element p_Place)
  {
    return new LatLng(Double.parseDouble(p_Place.getAttribute("Latitude")), Double.parseDouble(p_Place.getAttribute("Longitude")));
  }

  /** The position of the request's values p_Name + "Latitude" and p_Name + "Longitude". */
  static LatLng point(Request p_Request, String p_Name) throws Fault
  {
    try
    {
      return new LatLng(Double.parseDouble(p_Request.required(p_Name + "Latitude")), Double.parseDouble(p_Request.required(p_Name + "Longitude")));
    }
    catch (NumberFormatException p_Exception)
    {
      throw p_Request.fault("InvalidValue", p_Name + " is no position");
    }
  }

  private static String coordinates(LatLng p_Point)
  {
    return String.format(Locale.ROOT, "%.5f,%.5f", p_Point.latitude, p_Point.longitude);
  }
}
