package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;

/**
 * Point-of-interest manager
 */
public interface IXlNavPoiManager {

    /**
     * Initialization method
     * @param poiMapManager
     * @param updateManager
     * @param dataManager
     */
    void init(MapLibraryManager poiMapManager, IXlNavUpdateManager updateManager, IXlNavDataManager dataManager);

    /**
     * Refreshes the data
     */
    void refresh();

    /**
     * Returns a list of POI types
     */
    List getPoiTypes();

    /**
     * Returns a list of POI's for a POI type
     */
    List getPoiTypes(IXlNavPoiType poiType);
}
