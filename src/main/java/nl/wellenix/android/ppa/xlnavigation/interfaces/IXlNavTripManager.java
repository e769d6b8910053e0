package nl.wellenix.android.ppa.xlnavigation.interfaces;

import android.view.View;

import java.util.Date;

import nl.wellenix.android.map.MapLibraryManager;

/**
 * Follows a running trip. Positions come in through setCurrentPosition, and speed, remaining time,
 * remaining distance and ETA are read back from them. Units differ per getter: speed in km/u, time
 * in minutes, distance in meters, all returned as int. Initialization is named initWith here,
 * unlike the init of the other managers. Speech warnings and speech route guidance are switched
 * separately.
 */
public interface IXlNavTripManager {

    /**
     * Initialization
     * @param mapManager
     * @param routeManager
     * @param updateManager
     */
    void initWith(MapLibraryManager mapManager, IXlNavRouteManager routeManager, IXlNavUpdateManager updateManager);

    /**
     Sets the layer with information for the current trip
     @param mapView MapView object used to interact with the map
     */
    void setMapWithCurrentRouteForView(View mapView);

    /**
     Starts current trip
     */
    void startTrip();

    /**
     Stops the current trip
     */
    void stopTrip();

    /**
     Sets user position
     @param coord    Position of the user
     */
    void setCurrentPosition(IXlNavCoordinate coord, double accuracy, double bearing, double speed);

    /**
     Calculates current speed bases on the last two positions

     @return Returns the speed in km/u
     */
    int getSpeed();

    /**
     Gets remaining time to current route destination

     @return Remaining time in minutes
     */
    int getRemainingTime(); // In minuten

    /**
     Gets the remaining distance to current route destination

     @return Remaining distance to current route destination
     */
    int getRemainingDistance(); // In meters

    /**
     Calculates ETA based on current position, current target and current speed

     @return Estimated time of arrival.
     */
    Date getETA();

    /**
     Gets a flag indicating if speech warnings are enabled

     @return Is Speech warning enabled
     */
    boolean getIsSpeechWarningEnabled();

    /**
     Gets a flag indicating if the speech route is enabled

     @return Is Speech route enabled
     */
    boolean getIsSpeechRouteEnabled();

    /**
     Enables or disables the speech warnings

     @param speechWarningsEnabled Set to true to enable the speech messages
     */
    void setSpeechWarningsEnabled(boolean speechWarningsEnabled);

    /**
     Enables or disables the speech route

     @param speechRouteEnabled Set to true to enable the speech messages
     */
    void setSpeechRouteEnabled(boolean speechRouteEnabled);
}
