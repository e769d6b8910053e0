package nl.wellenix.android.ppa.xlnavigation.interfaces;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;

/**
 * Map Manager Interface for the Trip Manager
 */
public interface IXlNavMapManager {

    /**
     * Initialization
     * @param mapManager
     * @param routeManager
     * @param poiManager
     */
    void init(MapLibraryManager mapManager, IXlNavRouteManager routeManager, IXlNavPoiManager poiManager);
    /**
     Sets the layer with route information
     @param mapView      MapView object used to interact with the map
     */
    void setMapWithAvailableRoutes(GoogleMap mapView);

    /**
     Sets the layer with route information and a specific alternative route to show in that layer
     @param mapView              MapView object used to interact with the map
     @param selectedAlternativeRouteIndex An alternative route index to show instead of the currently selected route
     */
    void setMapWithAvailableRoutes(GoogleMap mapView, int selectedAlternativeRouteIndex);

    /**
     Sets the layer with route information for the current route
     @param mapView MapView object used to interact with the map
     */
    void setMapWithCurrentRoute(GoogleMap mapView);

    /**
     Sets up a layer with traffic information
     @param mapView      MapView object used to interact with the map
     */
    void setMapWithTrafficInfo(GoogleMap mapView);

    /**
     Displays POI's by their code
     __THIS METHOD DEPENDS ON THE DATA*__
     @param poiTypes     Array with POI Types you want to see
     */
    void showPoisWithType(List poiTypes);

    /**
     Clears all data displayed on the map
     */
    void clearMap();

    /**
     * show the map own button to reach the current location
     */
    void showMyLocationButton();

    /**
     * hide the map own button to reach the current location
     */
    void hideMyLocationButton();

    /**
     * Adds an item to the map by GeoPosition
     * @param coordinate
     * @param markerIcon
     */
    void addMarker(IXlNavCoordinate coordinate, int markerIcon);
}
