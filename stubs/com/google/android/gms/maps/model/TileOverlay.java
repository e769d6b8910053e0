package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Play services' TileOverlay: a layer of tiles kept on the stand-in map (which
 * does not draw them: the tiles are not fetched) until it is removed.
 */
public final class TileOverlay {
    private final List<TileOverlay> overlaysOnMap;

    /** Made by the map, which hands in its list of overlays. */
    public TileOverlay(List<TileOverlay> overlaysOnMap) {
        this.overlaysOnMap = overlaysOnMap;
    }

    public void remove() {
        overlaysOnMap.remove(this);
    }
}
