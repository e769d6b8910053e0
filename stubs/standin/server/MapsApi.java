package standin.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Stands in for Google's maps web service at maps.googleapis.com, for the two calls that the app's
 * xlgeo classes make. Geocoding (XML): the gazetteer's places whose address holds every word of the
 * asked address, or ZERO_RESULTS. Directions (JSON): one route of straight legs between the given
 * points (origin, waypoints, destination, each "latitude,longitude"), each leg's distance over the
 * globe (haversine), its duration from that at a plain speed per travel mode, the points as encoded
 * polylines; a leg's end that lies near a gazetteer place is named by its address. The route also
 * carries the fields that the navigation view's RouteJsonParser requires. Texts are Dutch, as the
 * app asks (language=nl).
 */
class MapsApi
{
  static final String HOST = "maps.googleapis.com";
  /** Metres per second for each travel mode. */
  private static final Map<String, Double> SPEEDS = Map.of("driving", 50 / 3.6, "bicycling", 15 / 3.6, "transit", 30 / 3.6,
      "walking", 5 / 3.6);
  /** How near, in metres, a point must lie to a gazetteer place to go by its address. */
  private static final double NEAR = 50;
  private static final Locale DUTCH = Locale.forLanguageTag("nl-NL");

  private final Store m_Store;

  MapsApi(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.addSite(HOST, this::answer);
  }

  private void answer(HttpExchange p_Exchange) throws IOException
  {
    Map<String, String> l_Query = new HashMap<String, String>();
    for (String l_Pair : String.valueOf(p_Exchange.getRequestURI().getRawQuery()).split("&"))
    {
      int l_Equals = l_Pair.indexOf('=');
      if (l_Equals > 0)
      {
        l_Query.put(l_Pair.substring(0, l_Equals), URLDecoder.decode(l_Pair.substring(l_Equals + 1), StandardCharsets.UTF_8));
      }
    }
    String l_Path = p_Exchange.getRequestURI().getPath();
    if (l_Path.equals("/maps/api/geocode/xml"))
    {
      StandInServer.send(p_Exchange, "application/xml; charset=UTF-8", geocode(l_Query.get("address")).getBytes(StandardCharsets.UTF_8));
    }
    else if (l_Path.equals("/maps/api/directions/json"))
    {
      StandInServer.send(p_Exchange, "application/json; charset=UTF-8", directions(l_Query).getBytes(StandardCharsets.UTF_8));
    }
    else
    {
      p_Exchange.sendResponseHeaders(404, -1);
    }
  }

  private String geocode(String p_Address)
  {
    Reply l_Reply = new Reply().open("GeocodeResponse");
    if (p_Address == null || p_Address.isBlank())
    {
      return l_Reply.value("status", "INVALID_REQUEST").close().toString();
    }
    List<Element> l_Found = new ArrayList<Element>();
    for (Element l_Place : m_Store.places())
    {
      if (words(l_Place.getAttribute("Address")).containsAll(words(p_Address)))
      {
        l_Found.add(l_Place);
      }
    }
    l_Reply.value("status", l_Found.isEmpty() ? "ZERO_RESULTS" : "OK");
    for (Element l_Place : l_Found)
    {
      l_Reply.open("result").value("formatted_address", l_Place.getAttribute("Address")).open("geometry").open("location")
          .value("lat", l_Place.getAttribute("Latitude")).value("lng", l_Place.getAttribute("Longitude")).close().close().close();
    }
    return l_Reply.close().toString();
  }

  static List<String> words(String p_Text)
  {
    return Arrays.asList(p_Text.toLowerCase(Locale.ROOT).trim().split("[\\s,]+"));
  }

  private String directions(Map<String, String> p_Query)
  {
    String l_Mode = p_Query.getOrDefault("mode", "driving");
    if (!p_Query.containsKey("origin") || !p_Query.containsKey("destination") || !SPEEDS.containsKey(l_Mode))
    {
      return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
    }
    List<String> l_Given = new ArrayList<String>();
    l_Given.add(p_Query.get("origin"));
    if (p_Query.containsKey("waypoints"))
    {
      l_Given.addAll(Arrays.asList(p_Query.get("waypoints").split("\\|")));
    }
    l_Given.add(p_Query.get("destination"));
    List<LatLng> l_Points = new ArrayList<LatLng>();
    for (String l_Text : l_Given)
    {
      String[] l_Parts = l_Text.split(",");
      try
      {
        l_Points.add(new LatLng(Double.parseDouble(l_Parts[0].trim()), Double.parseDouble(l_Parts[1].trim())));
      }
      catch (RuntimeException p_Exception)
      {
        return "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
      }
    }
    return route(l_Points, l_Mode);
  }

  /** The directions answer (JSON) of one route of straight legs through the points, at the travel mode's speed. */
  String route(List<LatLng> p_Points, String p_Mode)
  {
    StringBuilder l_Legs = new StringBuilder();
    for (int l_Index = 1; l_Index < p_Points.size(); l_Index++)
    {
      LatLng l_From = p_Points.get(l_Index - 1);
      LatLng l_To = p_Points.get(l_Index);
      long l_Distance = Math.round(SphericalUtil.computeDistanceBetween(l_From, l_To));
      String l_Span = span(l_From, l_To, l_Distance, seconds(l_Distance, p_Mode));
      String l_Step = "{" + l_Span + ",\"html_instructions\":" + quote("Ga naar <b>" + address(l_To) + "</b>")
          + ",\"instructions\":" + quote("Ga naar <b>" + address(l_To) + "</b>") + ",\"street_name\":\"\",\"maneuver\":\"\""
          + ",\"travel_mode\":" + quote(p_Mode.toUpperCase(Locale.ROOT)) + ",\"color_hex\":\"#386aac\",\"icon_ref\":0"
          + ",\"segments\":[],\"here_node_ids\":[],\"polyline\":{\"points\":" + quote(PolyUtil.encode(List.of(l_From, l_To))) + "}}";
      l_Legs.append(l_Index > 1 ? "," : "").append('{').append(l_Span).append(",\"start_address\":").append(quote(address(l_From)))
          .append(",\"end_address\":").append(quote(address(l_To))).append(",\"steps\":[").append(l_Step).append("]}");
    }
    double l_South = p_Points.stream().mapToDouble(p_Point -> p_Point.latitude).min().getAsDouble();
    double l_West = p_Points.stream().mapToDouble(p_Point -> p_Point.longitude).min().getAsDouble();
    double l_North = p_Points.stream().mapToDouble(p_Point -> p_Point.latitude).max().getAsDouble();
    double l_East = p_Points.stream().mapToDouble(p_Point -> p_Point.longitude).max().getAsDouble();
    return "{\"status\":\"OK\",\"routes\":[{\"summary\":\"\",\"destination_message\":\"\",\"delay_seconds\":0"
        + ",\"bounds\":{\"northeast\":" + point(new LatLng(l_North, l_East)) + ",\"southwest\":" + point(new LatLng(l_South, l_West))
        + "},\"overview_polyline\":{\"points\":" + quote(PolyUtil.encode(p_Points)) + "},\"legs\":[" + l_Legs + "]}]}";
  }

  /** How long the travel mode takes over the distance in metres, in whole seconds. */
  static long seconds(double p_Metres, String p_Mode)
  {
    return Math.round(p_Metres / SPEEDS.get(p_Mode));
  }

  /** The members that a leg and its step share: distance, duration and the two ends. */
  private static String span(LatLng p_From, LatLng p_To, long p_Metres, long p_Seconds)
  {
    long l_Minutes = Math.max(1, Math.round(p_Seconds / 60.0));
    String l_Distance = p_Metres < 1000 ? p_Metres + " m" : String.format(DUTCH, "%.1f km", p_Metres / 1000.0);
    String l_Duration = l_Minutes < 60 ? l_Minutes + " min" : l_Minutes / 60 + " uur " + l_Minutes % 60 + " min";
    return "\"distance\":{\"text\":" + quote(l_Distance) + ",\"value\":" + p_Metres + "},\"duration\":{\"text\":" + quote(l_Duration)
        + ",\"value\":" + p_Seconds + "},\"start_location\":" + point(p_From) + ",\"end_location\":" + point(p_To);
  }

  private static String point(LatLng p_Point)
  {
    return "{\"lat\":" + p_Point.latitude + ",\"lng\":" + p_Point.longitude + ",\"here_nodeid\":0}";
  }

  /** The address of the gazetteer place near the point, else the point's coordinates. */
  private String address(LatLng p_Point)
  {
    for (Element l_Place : m_Store.places())
    {
      LatLng l_Location = new LatLng(Double.parseDouble(l_Place.getAttribute("Latitude")), Double.parseDouble(l_Place.getAttribute("Longitude")));
      if (SphericalUtil.computeDistanceBetween(p_Point, l_Location) <= NEAR)
      {
        return l_Place.getAttribute("Address");
      }
    }
    return String.format(Locale.ROOT, "%.5f,%.5f", p_Point.latitude, p_Point.longitude);
  }

  private static String quote(String p_Text)
  {
    return '"' + p_Text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }
}
