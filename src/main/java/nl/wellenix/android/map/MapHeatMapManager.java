/*
 * Fetches heatmap definitions and heatmap tile values from the remote system and keeps them in
 * static caches that every instance shares. Each refresh method starts a worker thread that sends
 * the request, converts the reply into local map types and stores it in the cache, then clears a
 * volatile loading flag. The calling thread spins on that flag and then reads the cache, so the
 * call is synchronous for the caller. The get methods only read the caches, so refreshHeatMaps
 * must run before getHeatMaps, and refreshHeatmapTiles must run with the same six arguments before
 * getHeatMapTiles finds anything.
 */
package nl.wellenix.android.map;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.TravelAlert.HeatmapControl_QueryHeatmapsReply;
import nl.wellenix.TravelAlert.HeatmapControl_QueryHeatmapsRequest;
import nl.wellenix.TravelAlert.HeatmapControl_QueryTilesReply;
import nl.wellenix.TravelAlert.HeatmapControl_QueryTilesRequest;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;

public final class MapHeatMapManager 
{
	/**
	 * Supplies a TravelAlertConnection for each request; when null, both refresh methods skip the
	 * request and return whatever is cached.
	 */
	private MapConnectionManager connection;
	private String applicationCode;
	/**
	 * Static so the static process methods can log; each constructed manager overwrites it, and
	 * the last one wins.
	 */
	private static MapTraceManager traceManager;
	/**
	 * Null until the first reply is processed; each processed reply replaces the whole list rather
	 * than merging into it.
	 */
	private static ArrayList<MapHeatMap> heatMaps;
	/**
	 * The key is the heatmap code followed by the five indexes as decimal digits, each preceded
	 * by a comma. For example, code "A" with indexes 1, 2, 3, 4, 5 gives "A,1,2,3,4,5".
	 */
	private static HashMap<String,ArrayList<MapHeatmapTile>> heatMapTilesMapping= new HashMap<String,ArrayList<MapHeatmapTile>>();
	/**
	 * Set by the calling thread and cleared by the worker; volatile makes the worker's write
	 * visible to the spinning caller.
	 */
	private static volatile boolean loadingHeatmaps = false;
	private static volatile boolean loadingHeatmapTiles = false;
	

	protected MapHeatMapManager(MapConnectionManager p_Connection, String p_ApplicationCode, MapTraceManager p_TraceManager)
	{
		connection = p_Connection;	
		traceManager = p_TraceManager;
		applicationCode = p_ApplicationCode;
	
	}

	/**
	 * Get heat maps from the system; this is the first step in order to retrieve any heatmap tiles. 
	 * The request is executed on a separate thread; this method waits until it has completed.
	 */
	public ArrayList<MapHeatMap> refreshHeatMaps()
	{
		// Set before the thread starts so the wait loop below cannot see a stale false and return
		// before the worker has run.
		loadingHeatmaps = true;
		if (connection != null)
		{
			Thread l_BackGroundThread = new Thread(new Runnable() {				
				public void run() {

					try
					{
						TravelAlertConnection m_Connection = connection.getConnection();
						HeatmapControl_QueryHeatmapsRequest l_Request = m_Connection.getHeatmapControlInterface().createQueryHeatmapsRequest();
						l_Request.setApplicationCode(applicationCode);
						HeatmapControl_QueryHeatmapsReply l_Reply = l_Request.send();
						processHeatMaps(l_Reply);
					}
					catch (XlException e)
					{
						// The finally block clears the flag too, which also ends the caller's wait
						// when an unchecked exception escapes the request.
						loadingHeatmaps = false;
						traceManager.logException(e, "MapTrafficManager", TraceType.ERROR);
					}							
					finally
					{
						loadingHeatmaps = false;
					}
				}
			});
			l_BackGroundThread.start();		
		}
		// Since we want to return datapoints synchronously we have to wait until they are loaded from the system.
		while (connection != null && loadingHeatmaps)
		{
			
		}
		// If the request threw, processHeatMaps never ran, so this returns the previous list, or
		// null if no reply was ever processed.
		return heatMaps;
	}
	
	/**
	 * Gets the HeatMaps from the local cache. refreshHeatMaps must be called first to update the cache
	 */
	public ArrayList<MapHeatMap> getHeatMaps()
	{
		// Returns the shared static list itself, so a later refresh replaces what this returns but
		// does not change a list already handed out.
		return this.heatMaps;		
	}
	
	/**
	 * A null reply still replaces the cache with an empty list; a heatmap whose getters throw is
	 * logged and left out, and the rest are kept.
	 */
	private static void processHeatMaps(HeatmapControl_QueryHeatmapsReply p_Reply)
	{
		ArrayList<MapHeatMap> result = new ArrayList<MapHeatMap>();
		MapArea area;
		String heatMapCode;
		ArrayList<MapHeatmapRange> heatMapRanges;
		String heatMapText;
		ArrayList<MapHeatmapZoomLevel> heatmapZoomLevels;
		
		if (p_Reply != null)
		{
			for (HeatmapControl_QueryHeatmapsReply.Heatmap l_DataPoint : p_Reply.getHeatmaps())
			{
				try {
					// Can be null when reading the area bounds throws, and the heatmap is still
					// added with that null area.
					area = processArea(l_DataPoint.getArea());
					heatMapCode = l_DataPoint.getHeatmapCode();
					heatMapRanges = processHeatMapRanges(l_DataPoint.getHeatmapRanges());
					heatMapText = l_DataPoint.getHeatmapText();
					heatmapZoomLevels = processHeatmapZoomLevels(l_DataPoint.getHeatmapZoomLevels());
					MapHeatMap item = new MapHeatMap(area, heatMapCode, heatMapRanges, heatMapText, heatmapZoomLevels);
					result.add(item);
				} catch (XlException e) {
					traceManager.logException(e, "MapTrafficManager", TraceType.ERROR);
				}
			}
		}
		// Assigned before the flag is cleared so the waiting caller reads the new list.
		heatMaps = result;
		loadingHeatmaps = false;
	}
	
	private static MapArea processArea(HeatmapControl_QueryHeatmapsReply.Area p_Area)
	{
		MapArea result = null;
		try 
		{
			result  = new MapArea(p_Area.getMaximumLatitude(), p_Area.getMaximumLongitude(), p_Area.getMinimumLatitude(), p_Area.getMinimumLongitude());
		} catch (XlException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The loop sits inside the try, so the first failing range ends conversion: if the third range
	 * throws, only the first two are returned.
	 */
	private static ArrayList<MapHeatmapRange> processHeatMapRanges(ArrayList<HeatmapControl_QueryHeatmapsReply.HeatmapRange> p_HeatMapRanges)
	{
		ArrayList<MapHeatmapRange> result = new ArrayList<MapHeatmapRange>();
		try
		{
			for (HeatmapControl_QueryHeatmapsReply.HeatmapRange hr : p_HeatMapRanges) 
			{
				result.add(new MapHeatmapRange(hr.getHeatmapRangeColor(),hr.getHeatmapRangeDescription(),hr.getHeatmapRangeMinimumValue()));
			}			
		} catch (XlException e) 
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * As with ranges, a throwing zoom level stops the loop and keeps the levels converted before
	 * it.
	 */
	private static ArrayList<MapHeatmapZoomLevel> processHeatmapZoomLevels(ArrayList<HeatmapControl_QueryHeatmapsReply.HeatmapZoomLevel> p_HeatMapZoomLevels)
	{
		ArrayList<MapHeatmapZoomLevel> result = new ArrayList<MapHeatmapZoomLevel>();
		try
		{
			for (HeatmapControl_QueryHeatmapsReply.HeatmapZoomLevel hzml : p_HeatMapZoomLevels)
			{
				result.add(new MapHeatmapZoomLevel(hzml.getHeatmapZoomLevelIndex(), hzml.getTileHeightInDegrees(), hzml.getTileWidthInDegrees()));
			}
			
		} catch (XlException e)
		{
			e.printStackTrace();
		}
		return result;		
	}
	
	/**
	 * Gets the heatmap tiles from the cache. refreshHeatmapTiles must be called first to update the cache
	 */
	public ArrayList<MapHeatmapTile> getHeatMapTiles(String heatMapCode, int heatMapZoomLevelIndex, int tileXCount, int tileXPos, int tileYCount, int tileYPos)
	{
		ArrayList<MapHeatmapTile> result = null;
		// Invalid arguments return null without a lookup: the code must have 1 to 254 characters,
		// the zoom index must be 0 to 22, and the counts and positions must not be negative.
		if (heatMapCode != null && heatMapCode.length() > 0 && heatMapCode.length() < 255 && heatMapZoomLevelIndex >= 0  && heatMapZoomLevelIndex < 23  && tileXCount >= 0  &&  tileXPos >=0 && tileYCount >= 0  && tileYPos >=0)
		{
			// Must match the key built in refreshHeatmapTiles character for character, or cached
			// tiles are never found.
			String key = heatMapCode + "," + String.valueOf(heatMapZoomLevelIndex)+ "," + String.valueOf(tileXCount)+ "," + String.valueOf(tileXPos)
					    + "," + String.valueOf(tileYCount)+ "," + String.valueOf(tileYPos);
			if (heatMapTilesMapping.size() > 0)
		    {
				result = heatMapTilesMapping.get(key);
		    }
		}
		return result;
	}
	
	/**
	 * Requests heatmap tiles from the system, stores them in the cache and returns them.
	 */
	public ArrayList<MapHeatmapTile> refreshHeatmapTiles(String heatMapCode, int heatMapZoomLevelIndex, int tileXCount, int tileXPos, int tileYCount, int tileYPos)
	{
		loadingHeatmapTiles = true;
		// Built without the checks getHeatMapTiles applies; string concatenation turns a null code
		// into the text "null" in the key.
		final String key = heatMapCode + "," + String.valueOf(heatMapZoomLevelIndex)+ "," + String.valueOf(tileXCount)+ "," + String.valueOf(tileXPos)
			    + "," + String.valueOf(tileYCount)+ "," + String.valueOf(tileYPos);
		if (connection != null)
		{
			// Final copies of the arguments, which the anonymous Runnable needs in order to
			// capture them.
			final String final_HeatMapCode=heatMapCode;
			final int final_HeatMaspZoomLevelIndex=heatMapZoomLevelIndex;
			final int final_TileXCount=tileXCount;
			final int final_TileXPos=tileXPos;
			final int final_TileYCount=tileYCount;
			final int final_TileYPos=tileYPos;
		
		
			Thread l_BackGroundThread = new Thread(new Runnable() {				
				public void run() {

					try
					{
						TravelAlertConnection m_Connection = connection.getConnection();
						HeatmapControl_QueryTilesRequest l_Request = m_Connection.getHeatmapControlInterface().createQueryTilesRequest();
						l_Request.setApplicationCode(applicationCode);
						l_Request.setHeatmapCode(final_HeatMapCode);
						l_Request.setHeatmapZoomLevelIndex(new Long(final_HeatMaspZoomLevelIndex));
						l_Request.setTileXCount(new Long(final_TileXCount));
						l_Request.setTileYCount(new Long(final_TileYCount));
						l_Request.setTileXPos(new Long(final_TileXPos));
						l_Request.setTileYPos(new Long(final_TileYPos));
						HeatmapControl_QueryTilesReply l_Reply = l_Request.send();
						// Stores the converted tiles under the key computed on the calling thread,
						// which the caller then reads back.
						processHeatmapTiles(l_Reply, key);
					}
					catch (XlException e)
					{
						loadingHeatmapTiles = false;
						traceManager.logException(e, "MapTrafficManager", TraceType.ERROR);
					}							
					finally
					{
						loadingHeatmapTiles = false;
					}
				}
			});
			l_BackGroundThread.start();		
		}
		// Since we want to return datapoints synchronously we have to wait until they are loaded from the system.
		while (connection != null && loadingHeatmapTiles)
		{
			
		}
		// Null when the request failed and this key was never cached before; after a failed
		// refresh, an earlier list for the key is returned unchanged.
		ArrayList<MapHeatmapTile> result = null;
		if (heatMapTilesMapping.size() > 0)
	    {
			result = heatMapTilesMapping.get(key);
	    }
		
		return result;
	}
	
	/**
	 * A null reply still stores an empty list under the key; a tile whose getters throw is logged
	 * and skipped.
	 */
	private static void processHeatmapTiles(HeatmapControl_QueryTilesReply p_Reply,String key)
	{
		ArrayList<MapHeatmapTile>  heatmapTiles = new ArrayList<MapHeatmapTile>();
		MapHeatmapTile mapHeatmapTile;
		
		if (p_Reply != null)
		{
			for (HeatmapControl_QueryTilesReply.HeatmapTile heatmapTile : p_Reply.getHeatmapTiles())
			{
				try {
					mapHeatmapTile = new MapHeatmapTile(heatmapTile.getHeatmapTileValue(),heatmapTile.getTileXPos(), heatmapTile.getTileYPos() );
					heatmapTiles.add(mapHeatmapTile);
				} catch (XlException e) {
					traceManager.logException(e, "MapTrafficManager", TraceType.ERROR);
				}
			}
		}
		
		
		// Replaces any earlier list for this key, and does so before the flag is cleared so the
		// waiting caller sees it.
		heatMapTilesMapping.put(key, heatmapTiles);
		loadingHeatmapTiles = false;
	}

}
