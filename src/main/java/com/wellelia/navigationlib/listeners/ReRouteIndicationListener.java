/*
 * Single callback given a double distance and a nearest LatLng, returning a boolean.
 */
package com.wellelia.navigationlib.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface ReRouteIndicationListener {

    public boolean onReRouteIndicated(double dDistance, LatLng nearestpoint);
}
