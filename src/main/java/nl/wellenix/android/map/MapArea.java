package nl.wellenix.android.map;

import java.io.Serializable;

/**
 * The area a heat map covers, as the bounds of QueryHeatmaps give it.
 */
public final class MapArea implements Serializable {
	private static final long serialVersionUID = 1L;

	private Double m_MaximumLatitude;
	private Double m_MaximumLongitude;
	private Double m_MinimumLatitude;
	private Double m_MinimumLongitude;

	protected MapArea(Double p_MaximumLatitude, Double p_MaximumLongitude, Double p_MinimumLatitude, Double p_MinimumLongitude) {
		m_MaximumLatitude = p_MaximumLatitude;
		m_MaximumLongitude = p_MaximumLongitude;
		m_MinimumLatitude = p_MinimumLatitude;
		m_MinimumLongitude = p_MinimumLongitude;
	}

	/** The area's south-west corner, where a heat map's tiles are counted from. */
	public Double getMinimumLatitude() {
		return m_MinimumLatitude;
	}

	public Double getMinimumLongitude() {
		return m_MinimumLongitude;
	}
}
