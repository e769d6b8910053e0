/*
 * Wraps a latitude and longitude in an XlGeoCoordinate and hands the position, RD x/y and distance
 * questions on to it, so the navigation interfaces never expose the geo classes. Any
 * IXlNavCoordinate or IXlNavLine passed in is rebuilt as fresh XlGeoCoordinate objects from its
 * latitude and longitude before the wrapped coordinate measures against it. Only the bounds test
 * is worked out here, on raw degrees.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavLine;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoCoordinate;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoLine;

/**
 * A coordinate of the navigation layer. It keeps an XlGeoCoordinate, which gives the RD x and y
 * and the distances.
 */
public class XlNavCoordinate implements IXlNavCoordinate, Serializable {

    /**
     * Set by the constructor through init, so it is never null once the object exists.
     */
    private XlGeoCoordinate _coordinate;

    public XlNavCoordinate(double latitude, double longitude) {
        init(latitude, longitude);
    }

    /**
     * A second call moves this coordinate by swapping in a new XlGeoCoordinate; it does not change
     * the old one in place.
     */
    @Override
    public void init(double latitude, double longitude) {
        _coordinate = new XlGeoCoordinate(latitude, longitude);
    }

    @Override
    public double getLatitude() {
        return _coordinate.getLatitude();
    }

    @Override
    public double getLongitude() {
        return _coordinate.getLongitude();
    }

    @Override
    public double getX() {
        return _coordinate.getRDX();
    }

    @Override
    public double getY() {
        return _coordinate.getRDY();
    }

    /**
     * Edges count as inside.
     */
    @Override
    public boolean boundedWith(IXlNavCoordinate northEastBounds, IXlNavCoordinate southWestBounds) {
        // Compares plain degrees: with south-west 52.0/5.0 and north-east 52.1/5.1, the point
        // 52.1/5.05 counts as inside because both tests use >= and <=.
        return getLatitude() >= southWestBounds.getLatitude() && getLatitude() <= northEastBounds.getLatitude()
                && getLongitude() >= southWestBounds.getLongitude() && getLongitude() <= northEastBounds.getLongitude();
    }

    /**
     * Distance in meters.
     */
    @Override
    public int distanceToCoordinate(IXlNavCoordinate targetCoordinate) {
        return _coordinate.distanceToCoordinate(toGeoCoordinate(targetCoordinate));
    }

    /**
     * Distance in meters to the nearest point of the line (RD).
     */
    @Override
    public int distanceToLine(IXlNavLine line) {
        // Both ends of the line go through toGeoCoordinate, so the line may hold any
        // IXlNavCoordinate implementation.
        return _coordinate.distanceToLine(new XlGeoLine(toGeoCoordinate(line.getfrom()), toGeoCoordinate(line.getTo())));
    }

    /**
     * Uses only latitude and longitude, so it accepts any implementation and makes a new object on
     * each call.
     */
    private static XlGeoCoordinate toGeoCoordinate(IXlNavCoordinate coordinate) {
        return new XlGeoCoordinate(coordinate.getLatitude(), coordinate.getLongitude());
    }
}
