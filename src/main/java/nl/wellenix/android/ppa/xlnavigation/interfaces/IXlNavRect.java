/*
 * Contract for a rectangle given by its north-east and south-west corners.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavRect {
    void init(IXlNavCoordinate northEastBounds, IXlNavCoordinate southWestBounds);

    IXlNavCoordinate getNorthEast();
    IXlNavCoordinate getSouthWest();
}
