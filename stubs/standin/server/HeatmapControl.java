package standin.server;

import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * The stand-in's HeatmapControl: the application's heat maps from the data file, each over an
 * area with its zoom levels' tile sizes. At a zoom level the area is cut into tiles from its
 * south-west corner, X counting east and Y north from 0; a tile's value is the sum of the heat
 * map's counts within it (counts outside the area are in no tile). QueryTiles answers the tiles
 * with counts in the range asked for.
 */
class HeatmapControl
{
  static final String PATH = "AppFx/HeatmapControlMgr/AppFx.Geographic.Generic.HeatmapControl";

  private final Store m_Store;

  HeatmapControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryHeatmaps", this::queryHeatmaps);
    p_Server.add(PATH, "QueryTiles", this::queryTiles);
  }

  private void queryHeatmaps(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Reply.open("Heatmaps");
    for (Element l_Heatmap : Store.elements(m_Store.application(p_Request), "Heatmap"))
    {
      p_Reply.open("Heatmap").open("Area");
      for (String l_Name : new String[] { "MaximumLatitude", "MaximumLongitude", "MinimumLatitude", "MinimumLongitude" })
      {
        p_Reply.value(l_Name, l_Heatmap.getAttribute(l_Name));
      }
      p_Reply.close().value("HeatmapCode", l_Heatmap.getAttribute("Code")).open("HeatmapRanges");
      for (Element l_Range : Store.elements(l_Heatmap, "Range"))
      {
        p_Reply.open("HeatmapRange").value("HeatmapRangeColor", l_Range.getAttribute("Color"))
            .value("HeatmapRangeDescription", l_Range.getAttribute("Description")).value("HeatmapRangeMinimumValue", l_Range.getAttribute("MinimumValue")).close();
      }
      p_Reply.close().value("HeatmapText", l_Heatmap.getAttribute("Text")).open("HeatmapZoomLevels");
      for (Element l_Level : Store.elements(l_Heatmap, "ZoomLevel"))
      {
        p_Reply.open("HeatmapZoomLevel").value("HeatmapZoomLevelIndex", l_Level.getAttribute("Index"))
            .value("TileHeightInDegrees", l_Level.getAttribute("TileHeightInDegrees")).value("TileWidthInDegrees", l_Level.getAttribute("TileWidthInDegrees")).close();
      }
      p_Reply.close().close();
    }
    p_Reply.close();
  }

  private void queryTiles(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Code = p_Request.required("HeatmapCode");
    String l_Index = p_Request.required("HeatmapZoomLevelIndex");
    Element l_Heatmap = null;
    Element l_Level = null;
    for (Element l_Candidate : Store.elements(m_Store.application(p_Request), "Heatmap"))
    {
      for (Element l_ZoomLevel : Store.elements(l_Candidate, "ZoomLevel"))
      {
        if (l_Candidate.getAttribute("Code").equals(l_Code) && l_ZoomLevel.getAttribute("Index").equals(l_Index))
        {
          l_Heatmap = l_Candidate;
          l_Level = l_ZoomLevel;
        }
      }
    }
    if (l_Level == null)
    {
      throw p_Request.fault("UnknownHeatmap", "No heat map " + l_Code + " at zoom level " + l_Index);
    }
    long l_XPos = Long.parseLong(p_Request.required("TileXPos"));
    long l_YPos = Long.parseLong(p_Request.required("TileYPos"));
    long l_XCount = Long.parseLong(p_Request.required("TileXCount"));
    long l_YCount = Long.parseLong(p_Request.required("TileYCount"));
    double l_Width = Double.parseDouble(l_Level.getAttribute("TileWidthInDegrees"));
    double l_Height = Double.parseDouble(l_Level.getAttribute("TileHeightInDegrees"));
    double l_South = Double.parseDouble(l_Heatmap.getAttribute("MinimumLatitude"));
    double l_West = Double.parseDouble(l_Heatmap.getAttribute("MinimumLongitude"));
    double l_North = Double.parseDouble(l_Heatmap.getAttribute("MaximumLatitude"));
    double l_East = Double.parseDouble(l_Heatmap.getAttribute("MaximumLongitude"));
    // Keyed by Y then X, so the tiles come row by row from the south-west.
    Map<Long, Map<Long, Double>> l_Tiles = new TreeMap<Long, Map<Long, Double>>();
    for (Element l_Count : Store.elements(l_Heatmap, "Count"))
    {
      double l_Latitude = Double.parseDouble(l_Count.getAttribute("Latitude"));
      double l_Longitude = Double.parseDouble(l_Count.getAttribute("Longitude"));
      long l_X = (long) Math.floor((l_Longitude - l_West) / l_Width);
      long l_Y = (long) Math.floor((l_Latitude - l_South) / l_Height);
      if (l_South <= l_Latitude && l_Latitude <= l_North && l_West <= l_Longitude && l_Longitude <= l_East
          && l_XPos <= l_X && l_X < l_XPos + l_XCount && l_YPos <= l_Y && l_Y < l_YPos + l_YCount)
      {
        l_Tiles.computeIfAbsent(l_Y, p_Y -> new TreeMap<Long, Double>()).merge(l_X, Double.parseDouble(l_Count.getAttribute("Value")), Double::sum);
      }
    }
    p_Reply.open("HeatmapTiles");
    for (Map.Entry<Long, Map<Long, Double>> l_Row : l_Tiles.entrySet())
    {
      for (Map.Entry<Long, Double> l_Tile : l_Row.getValue().entrySet())
      {
        p_Reply.open("HeatmapTile").value("HeatmapTileValue", l_Tile.getValue()).value("TileXPos", l_Tile.getKey()).value("TileYPos", l_Row.getKey()).close();
      }
    }
    p_Reply.close();
  }
}
