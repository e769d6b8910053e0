package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * Defines a range of a heat map: the color, description and minimum value of a tile value. 
 */
public final class MapHeatmapRange implements Serializable {
	/**
	 * Values are stored exactly as passed by MapHeatMapManager, with no checks or defaults. The
	 * getters return what the server reply held.
	 */
	private Long m_HeatmapRangeColor = null;
	private String m_HeatmapRangeDescription = null;
	/**
	 * Only a lower bound is kept for each range, and no maximum is stored.
	 */
	private Double m_HeatmapRangeMinimumValue = null;
	
	/**
	 * Creates a range of a heatmap from its color, range description and minimum tile value.
	 */
	protected MapHeatmapRange(Long p_HeatmapRangeColor, String p_HeatmapRangeDescription, Double p_HeatmapRangeMinimumValue) {
		m_HeatmapRangeColor = p_HeatmapRangeColor;
		m_HeatmapRangeDescription = p_HeatmapRangeDescription;
		m_HeatmapRangeMinimumValue = p_HeatmapRangeMinimumValue;
		
	}

	/**
	 * Get the color of the range.
	 * @return The color of the range.
	 */
	public Long getHeatmapRangeColor() {
		return this.m_HeatmapRangeColor;
	}

	/**
	 * Get the description of the range.
	 * @return A string of the range description.
	 */
	public String getHeatmapRangeDescription() {
		return this.m_HeatmapRangeDescription;
	}

	/**
	 * Get the minimum value for the range.
	 * @return The minimum value for the given range.
	 */
	public Double getHeatmapRangeMinimumValue() {
		return this.m_HeatmapRangeMinimumValue;
	}
	
}
