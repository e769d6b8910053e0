package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the outcome of connecting to the services.
 * The stand-in services are always there, so no failure has a resolution to offer.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    public boolean hasResolution() {
        return false;
    }
}
