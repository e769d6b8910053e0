/*
 * Serializable holder for a heatmap: its area, code, text, value ranges and zoom levels, all set
 * together by the protected constructor. Only the area can be replaced afterwards. The getters
 * return the stored lists themselves, so changes callers make to those lists change this object.
 */
package nl.wellenix.android.map;

import java.io.Serializable;
import java.util.ArrayList;

public final class MapHeatMap implements Serializable
{
    /* Members
	-------------------------------------------------------------------------------------------------*/
    private MapArea m_Area = new MapArea(null,null,null,null);
    private String m_HeatmapCode = null;
    /**
     * The constructor replaces this default with its argument, so callers never get this list
     * back.
     */
    private ArrayList<MapHeatmapRange> m_HeatmapRanges = new ArrayList<MapHeatmapRange>();
    private String m_HeatmapText = null;
    private ArrayList<MapHeatmapZoomLevel> m_HeatmapZoomLevels = new ArrayList<MapHeatmapZoomLevel>();
	
	
    /* Constructor
	-------------------------------------------------------------------------------------------------*/
    protected MapHeatMap(
    	MapArea p_Area, 
    	String p_HeatmapCode, 
    	ArrayList<MapHeatmapRange> p_HeatmapRanges,
    	String p_HeatmapText,
    	ArrayList<MapHeatmapZoomLevel> p_HeatmapZoomLevels)
    {
		// Arguments are stored as given, null included, which overrides the non-null defaults of
		// the field initialisers.
		m_Area = p_Area;
		m_HeatmapCode = p_HeatmapCode;
		m_HeatmapRanges = p_HeatmapRanges;
		m_HeatmapText = p_HeatmapText;
		m_HeatmapZoomLevels = p_HeatmapZoomLevels;
    	
    }	
    
	
	/* Properties
	-------------------------------------------------------------------------------------------------*/
    public MapArea getArea()
    {
    	return m_Area;
    }
    public void setArea(MapArea p_Value)
    {
    	m_Area = p_Value;
    }
    
    public String getHeatmapCode()
    {
    	return m_HeatmapCode;
    }

    public ArrayList<MapHeatmapRange> getHeatmapRanges()
    {
    	return m_HeatmapRanges;
    	
    }

    public String getHeatmapText()
    {
    	return m_HeatmapText;
    }

    public ArrayList<MapHeatmapZoomLevel> getHeatmapZoomLevels()
    {
    	return m_HeatmapZoomLevels;
    }

}
