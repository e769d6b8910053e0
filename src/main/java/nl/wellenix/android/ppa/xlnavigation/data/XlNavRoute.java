/*
 * Keeps a route's encoded polyline, bounding rectangle and legs, and during init decodes the
 * polyline into XlNavCoordinate points for getCoordinates. The points depend only on the polyline
 * string. Until init runs, every getter returns null.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRect;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRoute;

/**
 * One route: its encoded polyline, bounding rectangle and legs (XlNavRouteLeg). The coordinates
 * are the points of the polyline, decoded once in init.
 */
public class XlNavRoute implements IXlNavRoute, Serializable {

    private String _polyLine;
    private XlNavRect _boundingRect;
    private ArrayList<XlNavRouteLeg> _legs;
    private ArrayList<XlNavCoordinate> _coordinates;

    @Override
    public void init(String polyLine, IXlNavRect boundingRect, List routeLegs) {
        _polyLine = polyLine;
        _boundingRect = (XlNavRect) boundingRect;
        // Copies the caller's list, so later changes to it do not reach this route. The raw List's
        // element types are not checked here.
        _legs = new ArrayList<XlNavRouteLeg>(routeLegs);
        // A new list on each init, so calling init again replaces the points instead of adding to
        // them.
        _coordinates = new ArrayList<XlNavCoordinate>();
        // PolyUtil.decode gives the points in polyline order; an empty polyline yields no
        // coordinates.
        for (LatLng point : PolyUtil.decode(polyLine)) {
            _coordinates.add(new XlNavCoordinate(point.latitude, point.longitude));
        }
    }

    @Override
    public String getPolyLine() {
        return _polyLine;
    }

    @Override
    public IXlNavRect getBoundingRect() {
        return _boundingRect;
    }

    @Override
    public List getLegs() {
        return _legs;
    }

    @Override
    public List getCoordinates() {
        return _coordinates;
    }
}
