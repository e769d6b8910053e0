package nl.wellenix.android.ppa.xlnavigation.interfaces;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;

/**
 * Top-level entry point. One object hands out the map, update, data, POI and route managers, and
 * keeps the avoid-highways, avoid-tolls and avoid-ferries switches. The navigation library is
 * chosen through init.
 */
public interface IXlNavManager {
    /**
     * Initialization
     */
    void init(MapLibraryManager mapManager, XlNavEnums.NavType navigationLibraryToUse);

    /**
     * Takes no payload, so any reaction must rely on state the manager already holds.
     */
    void onRemoteNotificationReceived();

    /**
     * Returns the navigation map manager
     */
    IXlNavMapManager getNavMapManager();

    /**
     * Returns the navigation update manager
     */
    IXlNavUpdateManager getNavUpdateManager();

    /**
     * Returns the data manager
     */
    IXlNavDataManager getNavDataManager();

    /**
     * Returns the navigation POI manager
     */
    IXlNavPoiManager getNavPoiManager();

    /**
     * Returns the navigation route manager
     */
    IXlNavRouteManager getNavRouteManager();

    /**
     * Switch avoid highways on or off
     * @param newValue
     */
    void setAvoidHighWays(boolean newValue);

    /**
     * Switch avoid tolls on or off
     * @param newValue
     */
    void setAvoidTollRoads(boolean newValue);

    /**
     * Switch avoid ferries on or off
     * @param newValue
     */
    void setAvoidFerry(boolean newValue);

    /**
     * Is avoid highways switched on?
     */
    boolean getAvoidHighWays();

    /**
     * Is avoid tolls switched on?
     */
    boolean getAvoidTollRoads();

    /**
     * Is avoid ferries switched on?
     */
    boolean getAvoidFerry();

    /**
     * Is a trip busy?
     */
    boolean getOnTrip();
}
