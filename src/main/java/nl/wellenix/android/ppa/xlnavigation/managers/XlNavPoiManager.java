package nl.wellenix.android.ppa.xlnavigation.managers;

import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavDataManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavPoiManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavPoiType;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;

/**
 * Keeps the shared managers from init. The casts require the concrete XlNavUpdateManager and
 * XlNavDataManager; any other implementation throws ClassCastException.
 */
public class XlNavPoiManager implements IXlNavPoiManager 
{
    XlNavUpdateManager _updateManager;
    XlNavDataManager _dataManager;
    MapLibraryManager _mapLibraryManager;

    @Override
    public void init(MapLibraryManager mapLibraryManager, IXlNavUpdateManager updateManager, IXlNavDataManager dataManager) {
        _mapLibraryManager = mapLibraryManager;
        _updateManager = (XlNavUpdateManager)updateManager;
        _dataManager = (XlNavDataManager)dataManager;
    }
    
    @Override
    public void refresh() {
        // TODO Ask manager for refresh
    }

    /**
     * Both getPoiTypes overloads currently return null rather than an empty list, so callers must
     * check for null.
     */
    @Override
    public List getPoiTypes() {
        // TODO Collect data from image provider
        // TODO get main categories from localResourceManager
        return null;
    }

    @Override
    public List getPoiTypes(IXlNavPoiType parentType) 
    {
        // TODO Filter poiTypes on parent
        // TODO get data from disk
        return null;
    }
}
