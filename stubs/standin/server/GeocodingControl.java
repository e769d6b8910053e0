package standin.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.w3c.dom.Element;

/**
 * The stand-in's GeocodingControl, from the data file's gazetteer: Geocode gives the places whose
 * address holds every word of the asked description (as the maps site's geocoding does), Georesolve
 * the place nearest to the given coordinate.
 */
class GeocodingControl
{
  static final String PATH = "AppFx/GeocodingControlMgr/AppFx.Geographic.Generic.GeocodingControl";

  private final Store m_Store;

  GeocodingControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "Geocode", this::geocode);
    p_Server.add(PATH, "Georesolve", this::georesolve);
  }

  private void geocode(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Description = p_Request.required("LocationDescription");
    p_Reply.open("Locations");
    for (Element l_Place : m_Store.places())
    {
      if (MapsApi.words(l_Place.getAttribute("Address")).containsAll(MapsApi.words(l_Description)))
      {
        location(p_Reply, l_Place);
      }
    }
    p_Reply.close();
  }

  private void georesolve(Request p_Request, Reply p_Reply) throws Fault
  {
    LatLng l_Point = new LatLng(Double.parseDouble(p_Request.required("LocationLatitude")), Double.parseDouble(p_Request.required("LocationLongitude")));
    location(p_Reply.open("Locations"), nearest(m_Store, l_Point)).close();
  }

  /** The gazetteer's place nearest to the point. */
  static Element nearest(Store p_Store, LatLng p_Point)
  {
    Element l_Nearest = null;
    double l_Distance = Double.MAX_VALUE;
    for (Element l_Place : p_Store.places())
    {
      double l_To = SphericalUtil.computeDistanceBetween(p_Point, new LatLng(Double.parseDouble(l_Place.getAttribute("Latitude")),
          Double.parseDouble(l_Place.getAttribute("Longitude"))));
      if (l_To < l_Distance)
      {
        l_Nearest = l_Place;
        l_Distance = l_To;
      }
    }
    return l_Nearest;
  }

  private static Reply location(Reply p_Reply, Element p_Place)
  {
    return p_Reply.open("Location").value("LocationResolvedDescription", p_Place.getAttribute("Address"))
        .value("LocationLatitude", p_Place.getAttribute("Latitude")).value("LocationLongitude", p_Place.getAttribute("Longitude")).close();
  }
}
