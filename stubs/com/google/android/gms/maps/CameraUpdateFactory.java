/*
 * Each move is worked out only when the map applies it, from the camera and view size at that
 * moment; unlike the library, this stub needs no MapsInitializer call before its factory methods
 * can be used.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services' CameraUpdateFactory: the camera moves the project makes.
 * Fitting bounds needs a map that has been laid out, as on a device.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, viewport) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, viewport) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, viewport) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, viewport) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    /** The highest zoom at which the bounds, with padding pixels on each side, fit in the view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, viewport) -> {
            if (viewport.width == 0 || viewport.height == 0) {
                throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1;
            }
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double tile = Projection.TILE_DP * viewport.density;
            double zoomX = log2(Math.max(1, viewport.width - 2 * padding) / (tile * Math.max(east - west, 1e-9)));
            double zoomY = log2(Math.max(1, viewport.height - 2 * padding) / (tile * Math.max(south - north, 1e-9)));
            LatLng centre = Projection.fromWorld((west + east) / 2, (north + south) / 2);
            return new CameraPosition(centre, (float) Math.min(zoomX, zoomY), current.tilt, current.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
