package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' TileOverlayOptions: the tile provider an overlay draws from.
 */
public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
