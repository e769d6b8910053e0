package standin.server;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The stand-in's TrafficControl: the traffic jams of the data file whose road lies within the
 * radius (meters) of the position, each with its length measured along its locations.
 */
class TrafficControl
{
  static final String PATH = "AppFx/TrafficControlMgr/AppFx.Geographic.Generic.TrafficControl";
  private static final double EARTH_RADIUS = 6371000.0;

  private final Store m_Store;

  TrafficControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryTrafficJamsForPosition", this::queryTrafficJamsForPosition);
  }

  private void queryTrafficJamsForPosition(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    double[] l_Position = position(p_Request);
    p_Reply.open("TrafficJams");
    for (Element l_Jam : m_Store.data("TrafficJam"))
    {
      List<double[]> l_Line = new ArrayList<double[]>();
      for (Element l_Location : Store.elements(l_Jam, "Location"))
      {
        l_Line.add(new double[] { Double.parseDouble(l_Location.getAttribute("Latitude")), Double.parseDouble(l_Location.getAttribute("Longitude")) });
      }
      if (distance(l_Position, l_Line) <= l_Position[2])
      {
        double l_Length = 0;
        for (int l_Index = 1; l_Index < l_Line.size(); l_Index++)
        {
          l_Length += distance(l_Line.get(l_Index - 1), l_Line.subList(l_Index, l_Index + 1));
        }
        p_Reply.open("TrafficJam").value("TrafficJamHectometerIndicatorFrom", l_Jam.getAttribute("HectometerFrom"))
            .value("TrafficJamHectometerIndicatorTo", l_Jam.getAttribute("HectometerTo")).value("TrafficJamLength", Math.round(l_Length))
            .open("TrafficJamLocations");
        for (double[] l_Point : l_Line)
        {
          p_Reply.open("TrafficJamLocation").value("LocationLatitude", l_Point[0]).value("LocationLongitude", l_Point[1]).close();
        }
        p_Reply.close().value("TrafficJamRoadCode", l_Jam.getAttribute("Road")).value("TrafficJamRoadSideCode", l_Jam.getAttribute("RoadSide"))
            .value("TrafficJamTimestamp", l_Jam.getAttribute("Timestamp")).value("TrafficJamTypeCode", l_Jam.getAttribute("Type"))
            .value("TrafficJamTypeDescription", l_Jam.getAttribute("TypeDescription")).close();
      }
    }
    p_Reply.close();
  }

  /** LocationLatitude, LocationLongitude and LocationBoundingRadius of the request. */
  static double[] position(Request p_Request) throws Fault
  {
    return new double[] { Double.parseDouble(p_Request.required("LocationLatitude")), Double.parseDouble(p_Request.required("LocationLongitude")),
        Double.parseDouble(p_Request.required("LocationBoundingRadius")) };
  }

  /**
   * Meters from the position (latitude, longitude) to the nearest point of the line through the
   * points, measured on the plane that touches the earth at the position.
   */
  static double distance(double[] p_Position, List<double[]> p_Line)
  {
    double l_Nearest = Double.MAX_VALUE;
    double[] l_Previous = null;
    for (double[] l_Point : p_Line)
    {
      double[] l_To = plane(p_Position, l_Point);
      double[] l_From = l_Previous == null ? l_To : plane(p_Position, l_Previous);
      double l_DeltaX = l_To[0] - l_From[0];
      double l_DeltaY = l_To[1] - l_From[1];
      double l_Squared = l_DeltaX * l_DeltaX + l_DeltaY * l_DeltaY;
      double l_Along = l_Squared == 0 ? 0 : Math.max(0, Math.min(1, -(l_From[0] * l_DeltaX + l_From[1] * l_DeltaY) / l_Squared));
      l_Nearest = Math.min(l_Nearest, Math.hypot(l_From[0] + l_Along * l_DeltaX, l_From[1] + l_Along * l_DeltaY));
      l_Previous = l_Point;
    }
    return l_Nearest;
  }

  /** The point's east and north offset in meters from the position. */
  private static double[] plane(double[] p_Position, double[] p_Point)
  {
    return new double[] { Math.toRadians(p_Point[1] - p_Position[1]) * Math.cos(Math.toRadians(p_Position[0])) * EARTH_RADIUS,
        Math.toRadians(p_Point[0] - p_Position[0]) * EARTH_RADIUS };
  }
}
