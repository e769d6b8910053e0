package com.wellelia.navigationlib.data;

import java.io.Serializable;

/**
 * A point of the map matcher: X and Y are longitude and latitude in degrees, or metres east and
 * north once PolyUtil.ConvertToGridCoordinates has turned it into grid coordinates.
 */
public class MAP_POINT implements Serializable {

    private static final long serialVersionUID = 3318476525103574082L;

    private double x;

    private double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
