package standin.server;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The stand-in's GeofenceControl: the application's geofences from the data file, each with the
 * profile values it overrides; the triggers the app sends kept, with the device that sent them.
 * A circle's bounding box is computed from its center and radius, a rectangle's center and radius
 * (to a corner) from its box.
 */
class GeofenceControl
{
  static final String PATH = "AppFx/GeofenceControlMgr/AppFx.Geographic.Generic.GeofenceControl";
  private static final String CIRCLE = "0";
  private static final double METERS_PER_DEGREE = 111320.0;

  private final Store m_Store;

  GeofenceControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "ObtainGeofences", this::obtainGeofences);
    p_Server.add(PATH, "TriggerGeofence", this::triggerGeofence);
  }

  private void obtainGeofences(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    p_Reply.open("Geofences");
    for (Element l_Geofence : geofences(p_Request))
    {
      double[] l_Box = box(l_Geofence);
      double l_CenterLatitude = (l_Box[0] + l_Box[2]) / 2;
      double l_CenterLongitude = (l_Box[1] + l_Box[3]) / 2;
      String l_Distance = l_Geofence.getAttribute("CenterDistance");
      if (l_Distance.isEmpty())
      {
        double l_North = (l_Box[2] - l_CenterLatitude) * METERS_PER_DEGREE;
        double l_East = (l_Box[3] - l_CenterLongitude) * METERS_PER_DEGREE * Math.cos(Math.toRadians(l_CenterLatitude));
        l_Distance = String.valueOf(Math.round(Math.hypot(l_North, l_East)));
      }
      p_Reply.open("Geofence").value("GeofenceCode", l_Geofence.getAttribute("Code"))
          .value("GeofenceType", l_Geofence.getAttribute("Type")).value("GeofenceTriggerMode", l_Geofence.getAttribute("TriggerMode"))
          .value("GeofenceCenterLatitude", l_CenterLatitude).value("GeofenceCenterLongitude", l_CenterLongitude)
          .value("GeofenceCenterDistance", l_Distance)
          .value("GeofenceMinimumLatitude", l_Box[0]).value("GeofenceMinimumLongitude", l_Box[1])
          .value("GeofenceMaximumLatitude", l_Box[2]).value("GeofenceMaximumLongitude", l_Box[3]);
      p_Reply.open("ModuleOverrides");
      String l_Module = null;
      String l_Function = null;
      // Overrides come grouped by module and function, in the data file's order.
      for (Element l_Override : Store.elements(l_Geofence, "Override"))
      {
        if (!l_Override.getAttribute("Module").equals(l_Module))
        {
          if (l_Module != null)
          {
            p_Reply.close().close().close().close();
          }
          l_Module = l_Override.getAttribute("Module");
          l_Function = null;
          p_Reply.open("ModuleOverride").value("ModuleCode", l_Module).open("FunctionOverrides");
        }
        if (!l_Override.getAttribute("Function").equals(l_Function))
        {
          if (l_Function != null)
          {
            p_Reply.close().close();
          }
          l_Function = l_Override.getAttribute("Function");
          p_Reply.open("FunctionOverride").value("FunctionCode", l_Function).open("PropertyOverrides");
        }
        p_Reply.open("PropertyOverride").value("PropertyCode", l_Override.getAttribute("Property"))
            .value("PropertyValue", l_Override.getAttribute("Value")).close();
      }
      if (l_Module != null)
      {
        p_Reply.close().close().close().close();
      }
      p_Reply.close().close();
    }
    p_Reply.close();
  }

  /** A geofence of the application entered, left or found on start (GeofenceTriggerType 1, 2, 0). */
  private void triggerGeofence(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Code = p_Request.required("GeofenceCode");
    boolean l_Known = false;
    for (Element l_Geofence : geofences(p_Request))
    {
      l_Known |= l_Geofence.getAttribute("Code").equals(l_Code);
    }
    if (!l_Known)
    {
      throw p_Request.fault("UnknownGeofence", "No geofence " + l_Code);
    }
    if (!p_Request.required("GeofenceTriggerType").matches("[012]"))
    {
      throw p_Request.fault("BadTriggerType", "No trigger type " + p_Request.text("GeofenceTriggerType"));
    }
    Map<String, String> l_Record = p_Request.record();
    p_Request.required("DeviceCode");
    m_Store.m_GeofenceTriggers.add(l_Record);
  }

  private List<Element> geofences(Request p_Request) throws Fault
  {
    Element l_Application = m_Store.application(p_Request);
    return Store.elements(l_Application, "Geofence");
  }

  /** Minimum latitude and longitude, maximum latitude and longitude. */
  static double[] box(Element p_Geofence)
  {
    if (CIRCLE.equals(p_Geofence.getAttribute("Type")))
    {
      double l_Latitude = Double.parseDouble(p_Geofence.getAttribute("CenterLatitude"));
      double l_Longitude = Double.parseDouble(p_Geofence.getAttribute("CenterLongitude"));
      double l_Radius = Double.parseDouble(p_Geofence.getAttribute("CenterDistance"));
      double l_DeltaLatitude = l_Radius / METERS_PER_DEGREE;
      double l_DeltaLongitude = l_Radius / (METERS_PER_DEGREE * Math.cos(Math.toRadians(l_Latitude)));
      return new double[] { l_Latitude - l_DeltaLatitude, l_Longitude - l_DeltaLongitude, l_Latitude + l_DeltaLatitude, l_Longitude + l_DeltaLongitude };
    }
    return new double[] { Double.parseDouble(p_Geofence.getAttribute("MinimumLatitude")), Double.parseDouble(p_Geofence.getAttribute("MinimumLongitude")),
        Double.parseDouble(p_Geofence.getAttribute("MaximumLatitude")), Double.parseDouble(p_Geofence.getAttribute("MaximumLongitude")) };
  }
}
