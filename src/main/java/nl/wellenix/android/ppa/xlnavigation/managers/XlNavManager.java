/*
 * Creates the navigation sub-managers and wires them to one another, and holds the route-avoidance
 * preferences. After `init`, the same sub-manager instances are handed out by the getters. The
 * data and update managers are built first because the route and POI managers receive them, and
 * the map manager in turn receives the route and POI managers.
 */
package nl.wellenix.android.ppa.xlnavigation.managers;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavDataManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavMapManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavPoiManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;

public class XlNavManager implements IXlNavManager 
{
    /**
     * All manager fields stay null until `init` runs, so each getter returns null before then.
     */
    XlNavDataManager _navDataManager;
    XlNavUpdateManager _navUpdateManager;
    XlNavRouteManager _navRouteManager;
    XlNavPoiManager _navPoiManager;
    XlNavMapManager _navMapManager;
    MapLibraryManager _mapLibraryManager;
    XlNavEnums.NavType _navType;
    
    /**
     * The avoid flags start false and are only stored and returned here; nothing in this class
     * passes them to the route manager.
     */
    boolean _avoidHighWays;
    boolean _avoidTollRoads;
    boolean _avoidFerry;
   
    
    @Override
    public void init(MapLibraryManager mapLibraryManager, XlNavEnums.NavType navType) 
    {
        _mapLibraryManager = mapLibraryManager;
        _navType = navType;
        
        // All five sub-managers are constructed before any is initialised, so every reference
        // passed below already exists.
        _navDataManager = new XlNavDataManager();
        _navUpdateManager = new XlNavUpdateManager();
        _navRouteManager = new XlNavRouteManager();
        _navPoiManager = new XlNavPoiManager();
        _navMapManager = new XlNavMapManager();

        // The data and update managers take no dependencies, so they are initialised before the
        // managers that are given them.
        _navDataManager.init();
        _navUpdateManager.init();
        
        _navRouteManager.init(mapLibraryManager, _navDataManager, _navUpdateManager);
        _navPoiManager.init(mapLibraryManager, _navUpdateManager, _navDataManager);
        // The map manager is initialised last because it depends on the route and POI managers set
        // up just above.
        _navMapManager.init(mapLibraryManager, _navRouteManager, _navPoiManager);
    }
    
    @Override
    public void setAvoidHighWays(boolean avoid)
    {
        _avoidHighWays = avoid;
    }
    
    @Override
    public void setAvoidFerry(boolean avoid)
    {
        _avoidFerry = avoid;
    }
  
    @Override
    public void setAvoidTollRoads(boolean avoid)
    {
        _avoidTollRoads = avoid;
    }

    /**
     * Always returns false, whatever the state of the route manager.
     */
    @Override
    public boolean getOnTrip() 
    {
        // TODO look at manager to see if on trip
        return false;
    }
    
    @Override
    public boolean getAvoidHighWays()
    {
        return _avoidHighWays;
    }
    
    @Override
    public boolean getAvoidFerry()
    {
        return _avoidFerry;
    }
    
    @Override
    public boolean getAvoidTollRoads()
    {
        return _avoidTollRoads;
    }
    
    @Override
    public IXlNavRouteManager getNavRouteManager() {
        return _navRouteManager;
    }
    @Override
    public IXlNavPoiManager getNavPoiManager() {
        return _navPoiManager;
    }
    
    @Override
    public IXlNavDataManager getNavDataManager() {
        return _navDataManager;
    }
    
    @Override
    public IXlNavUpdateManager getNavUpdateManager() {
        return _navUpdateManager;
    }
    
    @Override
    public IXlNavMapManager getNavMapManager() {
        return _navMapManager;
    }


    
    @Override
    public void onRemoteNotificationReceived() {
      // Not implemented yet
    }
}
