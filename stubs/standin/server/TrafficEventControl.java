package standin.server;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The stand-in's TrafficEventControl: the traffic events of the data file whose stretch, from its
 * start to its end, lies within the radius (meters) of the position; its length is that stretch's.
 */
class TrafficEventControl
{
  static final String PATH = "AppFx/TrafficEventControlMgr/AppFx.Geographic.Generic.TrafficEventControl";

  private final Store m_Store;

  TrafficEventControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "GetTrafficEventsForPosition", this::getTrafficEventsForPosition);
  }

  private void getTrafficEventsForPosition(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    double[] l_Position = TrafficControl.position(p_Request);
    p_Reply.open("TrafficEvents");
    for (Element l_Event : m_Store.data("TrafficEvent"))
    {
      double[] l_From = { Double.parseDouble(l_Event.getAttribute("FromLatitude")), Double.parseDouble(l_Event.getAttribute("FromLongitude")) };
      double[] l_To = { Double.parseDouble(l_Event.getAttribute("ToLatitude")), Double.parseDouble(l_Event.getAttribute("ToLongitude")) };
      List<double[]> l_Stretch = Arrays.asList(l_From, l_To);
      if (TrafficControl.distance(l_Position, l_Stretch) <= l_Position[2])
      {
        p_Reply.open("TrafficEvent").value("TrafficEventDelay", Store.attribute(l_Event, "Delay"))
            .value("TrafficEventDetailDescription", l_Event.getAttribute("Detail")).value("TrafficEventEffectDescription", l_Event.getAttribute("Effect"))
            .value("TrafficEventLength", Math.round(TrafficControl.distance(l_From, l_Stretch.subList(1, 2))));
        for (String l_End : new String[] { "From", "To" })
        {
          p_Reply.open("TrafficEventLocation" + l_End).value("TrafficEventHectometerIndicator", Store.attribute(l_Event, l_End + "Hectometer"))
              .value("TrafficEventLatitude", l_Event.getAttribute(l_End + "Latitude")).value("TrafficEventLongitude", l_Event.getAttribute(l_End + "Longitude"))
              .close();
        }
        p_Reply.value("TrafficEventMainDescription", l_Event.getAttribute("Main")).value("TrafficEventRoadCode", l_Event.getAttribute("Road"))
            .value("TrafficEventType", l_Event.getAttribute("Type")).value("TrafficeEventCause", Store.attribute(l_Event, "Cause")).close();
      }
    }
    p_Reply.close();
  }
}
