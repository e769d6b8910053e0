/*
 * Contract for a route set from a polyline string, a bounding rectangle and a list of legs, with
 * its coordinates also readable.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

public interface IXlNavRoute {
    void init(String polyLine, IXlNavRect boundingRect, List routeLegs);

    String getPolyLine();
    IXlNavRect getBoundingRect();
    List getLegs();
    List getCoordinates();
}
