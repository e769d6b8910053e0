/*
 * Single callback given a nearest LatLng point, returning nothing.
 */
package com.wellelia.navigationlib.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface ReverseDirectionIndicationListener {

    public void onReverseDirectionIndication(LatLng nearestpoint);

}
