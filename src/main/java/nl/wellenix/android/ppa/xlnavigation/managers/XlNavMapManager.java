/*
 * Draws navigation data on Google Maps views, each wrapped in an `XlNavMap`: one view for traffic
 * information and one for the available routes. Routes and the selected index come from the route
 * manager passed to `init`. When `init` was not called, the map library manager is fetched from
 * `PPA` at drawing time. `clearMap` clears whichever wrapper has been created.
 */
package nl.wellenix.android.ppa.xlnavigation.managers;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavMapManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavPoiManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteManager;
import nl.wellenix.android.ppa.xlnavigation.views.XlNavMap;

public class XlNavMapManager implements IXlNavMapManager 
{
    XlNavMap _mapTrafficInfoGoogle;
    GoogleMap _mapTrafficInfoView;
    XlNavMap _mapAvailableRoutesGoogle;
    GoogleMap _mapAvailableRoutesView;
    
    
    XlNavRouteManager _routeManager;
    XlNavPoiManager _poiManager;
    MapLibraryManager _mapLibraryManager;
    
    @Override
    public void init(MapLibraryManager mapLibraryManager, IXlNavRouteManager routeManager, IXlNavPoiManager poiManager) {
        _mapLibraryManager = mapLibraryManager;
        // These casts require the concrete `XlNavRouteManager` and `XlNavPoiManager`; any other
        // implementation throws `ClassCastException` here.
        _routeManager = (XlNavRouteManager)routeManager;
        _poiManager = (XlNavPoiManager)poiManager;
    }

    @Override
    public void setMapWithTrafficInfo(GoogleMap view) 
    {
        
        if(_mapLibraryManager == null)
            _mapLibraryManager = PPA.getMapLibraryManager();
        
        // TODO show traffic info
        _mapTrafficInfoView = view;
        // A new wrapper replaces any earlier one on every call, with the same arguments the
        // available-routes map uses.
        _mapTrafficInfoGoogle = new XlNavMap();
        _mapTrafficInfoGoogle.init(_mapTrafficInfoView, 10, _mapLibraryManager.getCurrentLocation(), true); 
    }

    @Override
    public void showMyLocationButton() {
        // TODO
    }

    @Override
    public void hideMyLocationButton() {
        // TODO
    }

    @Override
    public void showPoisWithType(List poiTypes) {
        // TODO
    }

    @Override
    public void addMarker(IXlNavCoordinate coordinate, int imageName) 
    {
        // Not implemented yet
    }

    @Override
    public void setMapWithCurrentRoute(GoogleMap view) {
        // TODO
    }
    
    /*
     * Zet de map met alle beschikbare routes
     */
    @Override
    public void setMapWithAvailableRoutes(GoogleMap view)
    {
    	// Delegates with the route manager's currently selected index.
    	setMapWithAvailableRoutes(view, _routeManager.getSelectedRouteIndex());
    }
    
    /*
     * Zet de map met alle beschikbare routes en een specifieke 
     */
    @Override
    public void setMapWithAvailableRoutes(GoogleMap view, int selectedRouteNumber)
    {
    	// Collect all routes and all destinations
    	ArrayList<XlNavRoute> routes = new ArrayList<XlNavRoute>(_routeManager.getAvailableRoutes());
    	
    	// `count` is the index of the route being drawn; it selects which route gets start and end
    	// markers and which one is highlighted.
    	int count = 0;
    	PolylineOptions inactiveRoute;
    	// Stays an empty line if `selectedRouteNumber` matches no route (say -1, or 3 with three
    	// routes); then every route is drawn grey and an empty blue line is added.
    	PolylineOptions activeRoute = new PolylineOptions();    	
    	// Collects every point of every route, so the final bounds cover all alternatives and not
    	// just the selected one.
    	ArrayList<LatLng> allCoordinates = new ArrayList<LatLng>();
    	    	
        if(_mapLibraryManager == null)
            _mapLibraryManager = PPA.getMapLibraryManager();
                
        _mapAvailableRoutesView = view;
        _mapAvailableRoutesGoogle = new XlNavMap();
        _mapAvailableRoutesGoogle.init(_mapAvailableRoutesView, 10, _mapLibraryManager.getCurrentLocation(), true);
        _mapAvailableRoutesView.setTrafficEnabled(false);
        // The map is cleared before drawing, so calling this again does not stack earlier lines
        // and markers.
        _mapAvailableRoutesGoogle.clearMap();
        
        for(XlNavRoute route : routes)
        {
        	int i = 0;
            // Each route starts as a grey, 10-wide geodesic line.
            inactiveRoute = new PolylineOptions().color(Color.parseColor("#888888")).width(10).geodesic(true);
        	
        	for(XlNavCoordinate coordinate : new ArrayList<XlNavCoordinate>(route.getCoordinates()))
        	{
        		// Only the first route places markers: a current-location marker at index 0 and a
        		// destination marker at the last index. For 5 points these are i=0 and i=4; a
        		// one-point route gets only the current-location marker.
        		if(count == 0)
        		{        	    
        			if(i==0 || i==route.getCoordinates().size() - 1){        	            
	        			XlNavEnums.MarkerType type;
	        			if(i==0)
	        				type = XlNavEnums.MarkerType.MarkerType_CurrentLocation;
	        			else
	        				type = XlNavEnums.MarkerType.MarkerType_Destination;
	        			
	        			_mapAvailableRoutesGoogle.addMarkerToMap(type, new XlGeoCoordinateM(coordinate.getLatitude(), coordinate.getLongitude(), 1), "", "");
        	        }
        		}
        		
                inactiveRoute.add(new LatLng(coordinate.getLatitude(),coordinate.getLongitude()));
        		allCoordinates.add(new LatLng(coordinate.getLatitude(),coordinate.getLongitude()));
        		i++;
        	}
            
            // The selected route is not added here but after the loop, once restyled.
            if(count == selectedRouteNumber)
            {                
            	activeRoute = inactiveRoute;
            }
            else
            {
                _mapAvailableRoutesView.addPolyline(inactiveRoute);
            }
            
            count++;
        }
        // `activeRoute` is the very object built for the selected route, so this recolours it blue
        // and widens it to 15 while keeping it geodesic.
        activeRoute = activeRoute.color(Color.parseColor("#386aac")).width(15);
        _mapAvailableRoutesView.addPolyline(activeRoute);
        
        _mapAvailableRoutesGoogle.setBoundingArea(allCoordinates);
    }

    /*
     * Clear the map
     */
	@Override
	public void clearMap() 
	{
	    // Either wrapper may be null if its `setMap…` method was never called.
	    if(_mapAvailableRoutesGoogle != null)
	        _mapAvailableRoutesGoogle.clearMap();
		if(_mapTrafficInfoGoogle != null)
			_mapTrafficInfoGoogle.clearMap();
	}
}
