package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * Represents a heatmap at a certain zoomlevel, with the height and width in degrees of a tile.
 * 
 */
public final class MapHeatmapZoomLevel  implements Serializable{
	
	/**
	 * This holds the server's zoom index. getHeatMapTiles accepts only 0 to 22 for the matching
	 * argument.
	 */
	private Long m_HeatmapZoomLevelIndex = null;
	private Double m_TileHeightInDegrees = null;
	private Double m_TileWidthInDegrees = null;
	
	/**
	 * The constructor is protected on a final class, so only this package creates zoom levels. All
	 * values are stored unchecked.
	 */
	protected MapHeatmapZoomLevel(Long p_HeatmapZoomLevelIndex, Double p_TileHeightInDegrees, Double p_TileWidthInDegrees)
	{
		m_HeatmapZoomLevelIndex = p_HeatmapZoomLevelIndex;
		m_TileHeightInDegrees = p_TileHeightInDegrees;
		m_TileWidthInDegrees = p_TileWidthInDegrees;
		
	}
	
	/**
	 * 
	 * @return A long value that represents the zoomlevel of the heatmap.
	 */
	public Long getHeatmapZoomLevelIndex() {
		return this.m_HeatmapZoomLevelIndex;
	}
	/**
	 * 
	 * @return A double value that represents  the height of the tiles in degrees.
	 */
	public Double getTileHeightInDegrees() {
		return this.m_TileHeightInDegrees;
	}
	/**
	 * 
	 * @return A double value that represents  the width of the tiles in degrees.
	 */
	public Double getTileWidthInDegrees() {
		return this.m_TileWidthInDegrees;
	}

}
