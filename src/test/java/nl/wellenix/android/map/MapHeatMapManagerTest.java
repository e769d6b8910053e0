package nl.wellenix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/**
 * The heat map tiles of the visible area, from the library's start. The stand-in's heat map Crowds
 * covers 52.0850 to 52.0950 north, 5.1000 to 5.1150 east, its tiles counted from that south-west
 * corner; at zoom level 1 a tile is 0.0025 degrees wide and 0.00125 high, at 0 twice that. Its
 * counts by the position: 8 in tile (2, 3) of level 1, 12 and 20 in (3, 3); 30 in the car park,
 * (2, 7), out of sight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapHeatMapManagerTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  private MapLibraryRun m_Run;

  @Test
  public void theTilesOfTheVisibleAreaAtAZoomLevelComeBack() throws Exception
  {
    MapHeatMapManager l_HeatMaps = start();
    MapHeatMap l_Crowds = l_HeatMaps.refreshHeatMaps().get(0);
    assertEquals("Crowds", l_Crowds.getHeatmapCode());
    assertEquals(25.0, l_Crowds.getHeatmapRanges().get(2).getHeatmapRangeMinimumValue(), 0);

    ArrayList<MapHeatmapTile> l_Tiles = tiles(l_HeatMaps, l_Crowds, 1);
    assertEquals("[(2, 3) 8.0, (3, 3) 32.0]", text(l_Tiles));
    assertSame(l_Tiles, l_HeatMaps.getHeatMapTiles("Crowds", 1, 3, 2, 3, 2));
  }

  @Test
  public void eachZoomLevelsTilesAreKeptApart() throws Exception
  {
    MapHeatMapManager l_HeatMaps = start();
    MapHeatMap l_Crowds = l_HeatMaps.refreshHeatMaps().get(0);
    ArrayList<MapHeatmapTile> l_Fine = tiles(l_HeatMaps, l_Crowds, 1);
    assertEquals("[(1, 1) 40.0]", text(tiles(l_HeatMaps, l_Crowds, 0)));
    assertSame(l_Fine, l_HeatMaps.getHeatMapTiles("Crowds", 1, 3, 2, 3, 2));
    assertNull(l_HeatMaps.getHeatMapTiles("Crowds", 23, 3, 2, 3, 2));
    // A whole row at level 1 is not what level 11 holds, though their indexes read alike.
    l_HeatMaps.refreshHeatmapTiles("Crowds", 1, 12, 0, 1, 3);
    assertNull(l_HeatMaps.getHeatMapTiles("Crowds", 11, 2, 0, 1, 3));
  }

  private MapHeatMapManager start() throws Exception
  {
    m_Run = MapLibraryRun.loggedOn();
    m_Run.fix(52.0896, 5.1080, 10);
    return m_Run.m_Manager.getMapHeatmapManager();
  }

  /** The tiles of the area in sight round the position (330 m north and south, 340 m east and west) at the zoom level. */
  private ArrayList<MapHeatmapTile> tiles(MapHeatMapManager p_HeatMaps, MapHeatMap p_HeatMap, int p_ZoomLevel)
  {
    XlGeoCoordinateM l_Here = m_Run.m_Manager.getCurrentLocation();
    LatLngBounds l_Visible = new LatLngBounds(new LatLng(l_Here.getLatitude() - 0.0015, l_Here.getLongitude() - 0.0025),
        new LatLng(l_Here.getLatitude() + 0.0015, l_Here.getLongitude() + 0.0025));
    MapHeatmapZoomLevel l_Level = p_HeatMap.getHeatmapZoomLevels().get(p_ZoomLevel);
    MapArea l_Area = p_HeatMap.getArea();
    int l_X = tile(l_Visible.southwest.longitude, l_Area.getMinimumLongitude(), l_Level.getTileWidthInDegrees());
    int l_Y = tile(l_Visible.southwest.latitude, l_Area.getMinimumLatitude(), l_Level.getTileHeightInDegrees());
    int l_XCount = tile(l_Visible.northeast.longitude, l_Area.getMinimumLongitude(), l_Level.getTileWidthInDegrees()) - l_X + 1;
    int l_YCount = tile(l_Visible.northeast.latitude, l_Area.getMinimumLatitude(), l_Level.getTileHeightInDegrees()) - l_Y + 1;
    return p_HeatMaps.refreshHeatmapTiles(p_HeatMap.getHeatmapCode(), p_ZoomLevel, l_XCount, l_X, l_YCount, l_Y);
  }

  private static int tile(double p_Degrees, double p_Origin, double p_Size)
  {
    return (int) Math.floor((p_Degrees - p_Origin) / p_Size);
  }

  private static String text(List<MapHeatmapTile> p_Tiles)
  {
    List<String> l_Texts = new ArrayList<String>();
    for (MapHeatmapTile l_Tile : p_Tiles)
    {
      l_Texts.add("(" + l_Tile.getTileXPos() + ", " + l_Tile.getTileYPos() + ") " + l_Tile.getHeatmapTileValue());
    }
    return l_Texts.toString();
  }
}
