package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

/**
 * Stand-in for Google Play services' Marker: a point on the stand-in map, which draws it, finds it
 * under a tap and shows one marker's info window at a time.
 */
public final class Marker {
    private final List<Marker> markersOnMap;
    private final View mapView;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float alpha;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by the map, which hands in its list of markers and the view that draws them. */
    public Marker(MarkerOptions options, List<Marker> markersOnMap, View mapView) {
        this.markersOnMap = markersOnMap;
        this.mapView = mapView;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        alpha = options.alpha;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.postInvalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.postInvalidate();
    }

    /** Null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.postInvalidate();
    }

    public void showInfoWindow() {
        synchronized (markersOnMap) {
            for (Marker marker : markersOnMap) {
                marker.infoWindowShown = false;
            }
        }
        infoWindowShown = true;
        mapView.postInvalidate();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        mapView.postInvalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        markersOnMap.remove(this);
        mapView.postInvalidate();
    }
}
