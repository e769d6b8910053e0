package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Polyline: a line of points on the stand-in map, which draws
 * the lines in z-index order.
 */
public final class Polyline {
    private final List<Polyline> polylinesOnMap;
    private final View mapView;
    private final List<LatLng> points;
    private int color;
    private float width;
    private float zIndex;
    private boolean visible = true;

    /** Made by the map, which hands in its list of lines and the view that draws them. */
    public Polyline(PolylineOptions options, List<Polyline> polylinesOnMap, View mapView) {
        this.polylinesOnMap = polylinesOnMap;
        this.mapView = mapView;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    /** A copy: changing it leaves the line as it is. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        mapView.postInvalidate();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        mapView.postInvalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.postInvalidate();
    }

    public void remove() {
        polylinesOnMap.remove(this);
        mapView.postInvalidate();
    }
}
