package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Play services' Projection: turns points on the ground into pixels of the map
 * view and back. It uses the Web Mercator projection, the world 256 dp wide at zoom 0 and twice as
 * wide at each further level, centred on the camera's target; tilt and bearing are left out.
 */
public final class Projection {
    static final double TILE_DP = 256;

    /** The map view's size in pixels and its pixels per dp. */
    static final class Viewport {
        final int width;
        final int height;
        final float density;

        Viewport(int width, int height, float density) {
            this.width = width;
            this.height = height;
            this.density = density;
        }
    }

    private final CameraPosition camera;
    private final Viewport viewport;
    private final double worldSize;

    Projection(CameraPosition camera, Viewport viewport) {
        this.camera = camera;
        this.viewport = viewport;
        worldSize = TILE_DP * viewport.density * Math.pow(2, camera.zoom);
    }

    /** A longitude as a share of the world's width, 0 at 180 degrees west. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** A latitude as a share of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        dx -= Math.round(dx);
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(viewport.width / 2.0 + dx * worldSize),
                (int) Math.round(viewport.height / 2.0 + dy * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - viewport.width / 2.0) / worldSize;
        double y = worldY(camera.target.latitude) + (point.y - viewport.height / 2.0) / worldSize;
        return fromWorld(x, Math.max(0, Math.min(1, y)));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, viewport.height));
        LatLng nearRight = fromScreenLocation(new Point(viewport.width, viewport.height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(viewport.width, 0));
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, farLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
