/*
 * Serializable holder of a long distance and a LatLng position, read and written through plain
 * getters and setters with no checks.
 */
package com.wellelia.navigationlib.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class CurrentPosition implements Serializable {

    private static final long serialVersionUID = 5357762206349623953L;

    private long distanceToRoute = 0;

    /**
     * Null until setLastPositionOnRoute is first called, so readers of getLastPositionOnRoute must
     * handle null.
     */
    private LatLng lastPositionOnRoute = null;

    public long getDistanceToRoute() {
        return distanceToRoute;
    }

    public void setDistanceToRoute(long distanceToRoute) {
        this.distanceToRoute = distanceToRoute;
    }

    public LatLng getLastPositionOnRoute() {
        return lastPositionOnRoute;
    }

    public void setLastPositionOnRoute(LatLng nearestPositionOnRoute) {
        this.lastPositionOnRoute = nearestPositionOnRoute;
    }
}
