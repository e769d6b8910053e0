/*
 * Contract for drawing on a GoogleMap: init binds the map with padding, a focus coordinate and a
 * traffic switch; then polylines and typed markers are added, the camera moved to a coordinate, or
 * the view fitted to a list of locations.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;

public interface IXlNavMap {

    void init(GoogleMap mapReference, int paddingBetweenLocations, XlGeoCoordinateM focusCoordinate, boolean showTraffic);

    void addPolylineToMapWithPath(Polyline pOverlay);

    void addPolylineToMapWithPath(Polyline pOverlay, Color lineColor, int width);

    void addMarkerToMap(XlNavEnums.MarkerType type, XlGeoCoordinateM position, String title, String description);

    void animateToLocation(XlGeoCoordinateM location);

    void setBoundingArea(List locations);
}
