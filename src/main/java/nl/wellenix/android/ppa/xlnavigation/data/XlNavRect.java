/*
 * Stores the two corner coordinates given to init and returns them unchanged. Nothing checks that
 * the north-east corner really lies north and east of the south-west one.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRect;

/**
 * A rectangle given by its north-east and south-west corners, which must be XlNavCoordinate
 * instances.
 */
public class XlNavRect implements IXlNavRect, Serializable {

    private XlNavCoordinate _northEast;
    private XlNavCoordinate _southWest;

    @Override
    public void init(IXlNavCoordinate northEastBounds, IXlNavCoordinate southWestBounds) {
        // Either cast throws ClassCastException when given any other IXlNavCoordinate
        // implementation.
        _northEast = (XlNavCoordinate) northEastBounds;
        _southWest = (XlNavCoordinate) southWestBounds;
    }

    @Override
    public IXlNavCoordinate getNorthEast() {
        return _northEast;
    }

    @Override
    public IXlNavCoordinate getSouthWest() {
        return _southWest;
    }
}
