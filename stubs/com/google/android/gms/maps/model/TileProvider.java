package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' TileProvider: hands the map the image of one map tile.
 */
public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
