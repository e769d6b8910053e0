/*
 * Contract for a latitude and longitude point set through init, with X and Y accessors, a bounds
 * test and integer distances to a point or line.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavCoordinate
{
    void init(double latitude, double longitude);

    double getLatitude();

    double getLongitude();

    double getX();

    double getY();

    boolean boundedWith(IXlNavCoordinate northEastBounds, IXlNavCoordinate southWestBounds);

    int distanceToCoordinate(IXlNavCoordinate targetCoordinate);

    int distanceToLine(IXlNavLine line);
}
