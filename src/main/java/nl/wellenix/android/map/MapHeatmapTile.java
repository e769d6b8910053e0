package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * Represents a tile with data for a heatmap: its value and its X and Y position. 
 */
public final class MapHeatmapTile implements Serializable {
	private Double m_HeatmapTileValue = null;
	private Long m_TileXPos = null;
	private Long m_TileYPos = null;
	
	/**
	 * The constructor is protected on a final class, so only code in this package can create
	 * tiles. The positions are stored exactly as read from the reply.
	 */
	protected MapHeatmapTile(Double p_HeatmapTileValue, Long p_TileXpos, Long p_TileYPos)
	{
		m_HeatmapTileValue = p_HeatmapTileValue;
		m_TileXPos = p_TileXpos;
		m_TileYPos = p_TileYPos;
	}
	
	/**
	 * The value for the heatmaptile.
	 * 
	 * @return A double value that represents the value for the heatmaptile.
	 * 
	 */
	public Double getHeatmapTileValue() {
		return m_HeatmapTileValue;
	}

	/**
	 * 
	 * @return The tile X index.
	 */
	public Long getTileXPos() {
		return m_TileXPos;
	}

	/**
	 * 
	 * @return The tile Y index
	 */
	public Long getTileYPos() {
		return m_TileYPos;
	}
}
