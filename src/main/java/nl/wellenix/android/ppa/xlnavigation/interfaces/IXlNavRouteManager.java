package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoDirections;

/**
 * Directions are requested through the getDirections methods, and the result is read back with
 * getCurrentRoute. Avoid settings live on the manager.
 */
public interface IXlNavRouteManager
{
    /**
     * Initialization method
     *
     * @param mapManager
     * @param dataManager
     * @param updateManager
     */
    void init(MapLibraryManager mapManager, IXlNavDataManager dataManager, IXlNavUpdateManager updateManager);

    /**
     * Set the selected route
     *
     * @param routeIndex
     */
    void setSelectedRouteIndex(int routeIndex);

    /**
     * Set the waypoints for a trip
     *
     * @param wayPoints
     */
    void setWayPoints(List wayPoints);

    /**
     * Requests directions to an address using the current position
     *
     * @param destination
     */
    void getDirectionsToLocation(IXlNavGeoLocation destination);

    /**
     * Requests directions to an address using a specific position
     *
     * @param destination
     * @param userLocation
     */
    void getDirectionsToLocationFromCoordinate(IXlNavGeoLocation destination, IXlNavCoordinate userLocation);

    /**
     * Unlike the other request methods, this one takes a concrete ArrayList of XlNavGeoLocation,
     * so other IXlNavGeoLocation implementations cannot be passed. Both dates are passed together
     * with ptimeIsArrival.
     */
    void getDirectionsToLocationFromCoordinate(ArrayList<XlNavGeoLocation> wayPoints, XlGeoDirections.GeoTravelModes ptravelMode, Date dateTimeDeparture, Date dateTimeArrival, boolean ptimeIsArrival);

    /**
     * Gets the current route
     */
    IXlNavRoute getCurrentRoute();
}
