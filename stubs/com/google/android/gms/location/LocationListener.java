package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' LocationListener: hears the positions a LocationClient hands on.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
