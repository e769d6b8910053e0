package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/** The stand-in's LocationControl: the statistics config from the data file; logged locations and statistics kept. */
class LocationControl
{
  static final String PATH = "AppFx/LocationControlMgr/AppFx.Logging.Generic.LocationControl";

  private final Store m_Store;

  LocationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "GetStatisticsConfig", this::getStatisticsConfig);
    p_Server.add(PATH, "Log", this::log);
    p_Server.add(PATH, "LogStatistics", this::logStatistics);
  }

  private void getStatisticsConfig(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    Element l_Config = l_Application == null ? null : Request.child(l_Application, "StatisticsConfig");
    if (l_Config == null)
    {
      throw p_Request.fault("NoStatisticsConfig", "No statistics config for " + p_Request.text("ApplicationCode"));
    }
    p_Reply.open("StatisticsConfig").open("Area");
    for (String l_Name : new String[] { "MaximumLatitude", "MaximumLongitude", "MinimumLatitude", "MinimumLongitude" })
    {
      p_Reply.value(l_Name, l_Config.getAttribute(l_Name));
    }
    p_Reply.close().value("TileHeightInDegrees", l_Config.getAttribute("TileHeightInDegrees"))
        .value("TileWidthInDegrees", l_Config.getAttribute("TileWidthInDegrees")).close();
  }

  /** Each location, with the device that sent it; one without a numeric position refuses them all. */
  private void log(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_DeviceCode = p_Request.required("DeviceCode");
    List<Map<String, String>> l_Records = new ArrayList<Map<String, String>>();
    for (Request l_Location : p_Request.items("Locations"))
    {
      Double.parseDouble(l_Location.required("LocationLatitude"));
      Double.parseDouble(l_Location.required("LocationLongitude"));
      Map<String, String> l_Record = l_Location.record();
      l_Record.put("DeviceCode", l_DeviceCode);
      l_Records.add(l_Record);
    }
    m_Store.m_Locations.addAll(l_Records);
  }

  /** One record a day, tile and location state, with its count; a count that is no number refuses them all. */
  private void logStatistics(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_DeviceCode = p_Request.required("DeviceCode");
    List<Map<String, String>> l_Records = new ArrayList<Map<String, String>>();
    for (Request l_Day : p_Request.items("Days"))
    {
      for (Request l_Tile : l_Day.items("Tiles"))
      {
        for (Request l_State : l_Tile.items("States"))
        {
          Map<String, String> l_Record = l_State.record();
          Long.parseLong(l_State.required("StatisticCount"));
          l_Record.put("DeviceCode", l_DeviceCode);
          l_Record.put("WeekDay", l_Day.text("WeekDay"));
          l_Record.put("TileXPos", l_Tile.text("TileXPos"));
          l_Record.put("TileYPos", l_Tile.text("TileYPos"));
          l_Records.add(l_Record);
        }
      }
    }
    m_Store.m_Statistics.addAll(l_Records);
  }
}
