/*
 * Fetches directions on a background thread, converts the returned geo routes into the navigation
 * route model, and publishes them through the update manager. A request records its destination in
 * history through the data manager, sets the busy flag, clears the current route and starts an
 * AsyncTask that calls XlGeoDirections. The task hands its result to onDirectionsCompleted on the
 * UI thread. That method converts each route, makes the first one current, clears the busy flag
 * and fires the route update. init must run before any request, and a request made while another
 * is in flight is dropped without any callback.
 */
package nl.wellenix.android.ppa.xlnavigation.managers;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRect;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteStep;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavDataManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoCoordinate;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoDirections;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoRoute;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoRouteStep;

public class XlNavRouteManager implements IXlNavRouteManager {

    /**
     * Created in init and called only from the background tasks.
     */
    private XlGeoDirections _directions;
    private XlNavUpdateManager _updateManager;
    private XlNavDataManager _dataManager;
    private ArrayList<XlNavRoute> _availableRoutes;
    private XlNavRoute _currentRoute;
    /**
     * Reset to 0 by every request and changed afterwards only by setSelectedRouteIndex.
     */
    private int _selectedRouteIndex;
    private ArrayList<XlNavCoordinate> _wayPoints;
    /**
     * Set to true when a request starts and cleared only in onDirectionsCompleted, so at most one
     * request is in flight at a time.
     */
    private boolean _directionsBusy;

    private MapLibraryManager _mapLibraryManager ;

    /**
     * The managers are cast to the concrete classes, so any other implementation throws
     * ClassCastException here.
     */
    public void init(MapLibraryManager libraryManager, IXlNavDataManager dataManager, IXlNavUpdateManager updateManager) {
        this._mapLibraryManager = libraryManager;
        this._dataManager = (XlNavDataManager)dataManager;
        this._updateManager = (XlNavUpdateManager)updateManager;

        this._directions = new XlGeoDirections();
    }

    /**
     * Falls back to the map library manager from PPA when init supplied none, and uses its current
     * location as the start point.
     */
    public void getDirectionsToLocation(IXlNavGeoLocation destinationGeoLocation) {
        if (this._mapLibraryManager == null) {
            this._mapLibraryManager = PPA.getMapLibraryManager();
        }

        XlNavCoordinate currentCoordinate = new XlNavCoordinate(this._mapLibraryManager.getCurrentLocation().getLatitude(), this._mapLibraryManager.getCurrentLocation().getLongitude());
        this.getDirectionsToLocationFromCoordinate(destinationGeoLocation, currentCoordinate);
    }

    /**
     * Single-destination request for driving directions, with alternatives requested.
     */
    public void getDirectionsToLocationFromCoordinate(IXlNavGeoLocation destinationLocation, IXlNavCoordinate fromCoordinate) {
        if (!this._directionsBusy) {
            this._dataManager.addHistory(destinationLocation);

            this._directionsBusy = true;
            // Clearing the current route lets onDirectionsCompleted make the first returned route
            // the current one.
            this._currentRoute = null;
            this._selectedRouteIndex = 0;

            final XlGeoCoordinate fromLocation = new XlGeoCoordinate(fromCoordinate.getLatitude(), fromCoordinate.getLongitude());
            final XlGeoCoordinate toLocation = new XlGeoCoordinate(destinationLocation.getCoordinate().getLatitude(), destinationLocation.getCoordinate().getLongitude());

            new AsyncTask<Void, Void, ArrayList<XlGeoRoute>>() {
                @Override
                protected ArrayList<XlGeoRoute> doInBackground(Void... voids) {
                    ArrayList<XlGeoRoute> geoRoute = null;
                    try {
                        // Any exception is swallowed and a null list is returned, which
                        // onDirectionsCompleted treats as zero routes, so listeners receive an
                        // empty list.
                        geoRoute = _directions.directionsFromCoordinate(fromLocation, toLocation, XlGeoDirections.GeoTravelModes.Driving, true);
                    } catch (Exception error) {
                    }

                    return geoRoute;
                }

                @Override
                protected void onPostExecute(ArrayList<XlGeoRoute> route) {
                    // Runs on the UI thread, so route state and listeners are touched there.
                    onDirectionsCompleted(route);
                    super.onPostExecute(route);
                }
            }.execute();
        }
    }

    /**
     * Multi-point request that needs at least two locations, otherwise it does nothing. Every
     * location, intermediate ones included, is sent in list order, with the first as origin and
     * the last as destination.
     */
    public void getDirectionsToLocationFromCoordinate(ArrayList<XlNavGeoLocation> locations, XlGeoDirections.GeoTravelModes travelMode, Date arrivalTime, Date departureTime, boolean alternatives) {
        if (!this._directionsBusy && locations.size() >= 2) {
            final ArrayList<XlGeoCoordinate> directionsCoordinates = new ArrayList<XlGeoCoordinate>();
            for (IXlNavGeoLocation location : locations) {
                directionsCoordinates.add(new XlGeoCoordinate(((XlNavGeoLocation)location).getCoordinate().getLatitude(), ((XlNavGeoLocation)location).getCoordinate().getLongitude()));
            }

            XlNavCoordinate fromCoordinate = (XlNavCoordinate)locations.get(0).getCoordinate();
            XlNavCoordinate toCoordinate = (XlNavCoordinate)locations.get(locations.size() - 1).getCoordinate();

            final XlGeoCoordinate fromLocation = new XlGeoCoordinate(fromCoordinate.getLatitude(), fromCoordinate.getLongitude());
            final XlGeoCoordinate toLocation = new XlGeoCoordinate(toCoordinate.getLatitude(), toCoordinate.getLongitude());

            // Only the final destination is added to history.
            this._dataManager.addHistory(locations.get(locations.size() - 1));

            this._directionsBusy = true;
            this._currentRoute = null;
            this._selectedRouteIndex = 0;

            // A value of -1 means no time was given. Otherwise milliseconds are turned into whole
            // seconds by integer division, so 90500 ms becomes 90.
            long arrivalUnixTimeStamp = -1;
            long departureUnixTimeStamp = -1;

            if (arrivalTime != null) {
                arrivalUnixTimeStamp = arrivalTime.getTime() / 1000;
            }
            if (departureTime != null) {
                departureUnixTimeStamp = departureTime.getTime() / 1000;
            }

            final long finalArrivalUnixTimeStamp = arrivalUnixTimeStamp;
            final long finalDepartureUnixTimeStamp = departureUnixTimeStamp;

            final XlGeoDirections.GeoTravelModes travelModeType = travelMode;
            final boolean finalAlternatives = alternatives;
            new AsyncTask<Void, Void, ArrayList<XlGeoRoute>>() {
                @Override
                protected ArrayList<XlGeoRoute> doInBackground(Void... voids) {
                    ArrayList<XlGeoRoute> geoRoute = null;
                    try {
                        // Failures are swallowed as in the single-destination request and produce
                        // a null result.
                        geoRoute = _directions.directionsFromCoordinate(directionsCoordinates, travelModeType, finalArrivalUnixTimeStamp, finalDepartureUnixTimeStamp, finalAlternatives);
                    } catch (Exception error) {
                    }

                    return geoRoute;
                }

                @Override
                protected void onPostExecute(ArrayList<XlGeoRoute> route) {
                    onDirectionsCompleted(route);
                    super.onPostExecute(route);
                }
            }.execute();

        }
    }

    /**
     * Replaces the available-route list on every completion instead of appending to it. With a
     * null or empty result the list is empty and the current route stays null.
     */
    public void onDirectionsCompleted(ArrayList<XlGeoRoute> routes) {
        this._availableRoutes = new ArrayList<XlNavRoute>();

        if (routes != null) {
            for (XlGeoRoute geoRoute : routes) {
                XlNavRoute navRoute = this.convertGeoRouteToNavRouteWithGeoRoute(geoRoute);
                // _currentRoute was nulled when the request started, so only the first converted
                // route becomes current.
                if (this._currentRoute == null) {
                    this._currentRoute = navRoute;
                }
                this._availableRoutes.add(navRoute);
            }
        }

        // The flag is cleared before listeners are notified, so a listener can start a new request
        // from within its callback.
        this._directionsBusy = false;

        this._updateManager.fireRouteUpdate(this._availableRoutes);
    }

    public IXlNavRoute getCurrentRoute() {
        return this._currentRoute;
    }

    /**
     * An index at or beyond the route count is ignored. This must not be called before the first
     * completion, because the route list is created only in onDirectionsCompleted.
     */
    public void setSelectedRouteIndex(int selectedRouteIndex) {
        if (selectedRouteIndex < this._availableRoutes.size()) {
            this._currentRoute = this._availableRoutes.get(selectedRouteIndex);
            this._selectedRouteIndex = selectedRouteIndex;
        }
    }

    /**
     * Stores the caller's list itself, and a list that is not an ArrayList throws
     * ClassCastException.
     */
    public void setWayPoints(List wayPoints) {
        this._wayPoints = (ArrayList)wayPoints;
    }

    /**
     * Copies every coordinate into new XlNavCoordinate objects, step by step inside each leg and
     * leg by leg, so the result keeps the order of legs and steps.
     */
    private XlNavRoute convertGeoRouteToNavRouteWithGeoRoute(XlGeoRoute geoRoute) {
        ArrayList<XlNavRouteLeg> routeLegs = new ArrayList<XlNavRouteLeg>();
        for(XlGeoRouteLeg geoRouteLeg : geoRoute.getLegs()) {

            ArrayList<XlNavRouteStep> routeSteps = new ArrayList<XlNavRouteStep>();
            for(XlGeoRouteStep geoRouteStep : geoRouteLeg.getSteps()) {

                XlNavRouteStep navRouteStep = new XlNavRouteStep();

                XlNavCoordinate startCoord = new XlNavCoordinate(geoRouteStep.getBeginCoordinate().getLatitude(), geoRouteStep.getBeginCoordinate().getLongitude());
                XlNavCoordinate endCoord = new XlNavCoordinate(geoRouteStep.getEndCoordinate().getLatitude(), geoRouteStep.getEndCoordinate().getLongitude());
                navRouteStep.init(geoRouteStep.getDescription(), startCoord, endCoord, geoRouteStep.getDuration(), geoRouteStep.getDurationDescription(), geoRouteStep.getDistance(), geoRouteStep.getDistanceDescription());

                routeSteps.add(navRouteStep);
            }

            XlNavCoordinate startCoord = new XlNavCoordinate(geoRouteLeg.getBeginCoordinate().getLatitude(), geoRouteLeg.getBeginCoordinate().getLongitude());
            XlNavCoordinate endCoord = new XlNavCoordinate(geoRouteLeg.getEndCoordinate().getLatitude(), geoRouteLeg.getEndCoordinate().getLongitude());
            // The start and end locations of a leg both carry the leg's description.
            XlNavGeoLocation startLoc = new XlNavGeoLocation(geoRouteLeg.getDescription(), startCoord);
            XlNavGeoLocation endLoc = new XlNavGeoLocation(geoRouteLeg.getDescription(), endCoord);

            XlNavRouteLeg navRouteLeg = new XlNavRouteLeg();
            navRouteLeg.init(geoRouteLeg.getDescription(), startLoc, endLoc, geoRouteLeg.getDuration(), geoRouteLeg.getDurationDescription(), geoRouteLeg.getDistance(), geoRouteLeg.getDistanceDescription(), routeSteps);

            routeLegs.add(navRouteLeg);
        }

        // The bounding rectangle is rebuilt from its south-west and north-east corners, and the
        // polyline is passed on unchanged.
        XlNavCoordinate southWestCoord = new XlNavCoordinate(geoRoute.getBoundingRect().getSouthWest().getLatitude(), geoRoute.getBoundingRect().getSouthWest().getLongitude());
        XlNavCoordinate northeastCoord = new XlNavCoordinate(geoRoute.getBoundingRect().getNorthEast().getLatitude(), geoRoute.getBoundingRect().getNorthEast().getLongitude());
        XlNavRect rect = new XlNavRect();
        rect.init(southWestCoord, northeastCoord);

        XlNavRoute route = new XlNavRoute();
        route.init(geoRoute.getPolyLine(), rect, routeLegs);

        return route;
    }

    /**
     * Returns the live list, which is null until the first request completes.
     */
    public ArrayList<XlNavRoute> getAvailableRoutes() {
        return this._availableRoutes;
    }

    public int getSelectedRouteIndex() {
        return this._selectedRouteIndex;
    }

    public ArrayList<XlNavCoordinate> getWayPoints() {
        return this._wayPoints;
    }
}
