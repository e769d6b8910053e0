package com.wellelia.navigationlib.wms;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * Tile providers for map overlays from a WMS server.
 */
public class TileProviderFactory {

	private static final int TILE_SIZE = 256;

	/**
	 * Half the width of the spherical Mercator world, in metres.
	 */
	private static final double WORLD_HALF = 20037508.34789244;

	/**
	 * The OSGeo demonstration server's world map, asked for in spherical Mercator.
	 */
	private static final String OSGEO_WMS = "http://vmap0.tiles.osgeo.org/wms/vmap0?service=WMS&version=1.1.1"
			+ "&request=GetMap&layers=basic&styles=&srs=EPSG:900913&format=image/png&transparent=true"
			+ "&width=" + TILE_SIZE + "&height=" + TILE_SIZE + "&bbox=%f,%f,%f,%f";

	public static TileProvider getOsgeoWmsTileProvider() {
		return new TileProvider() {
			/**
			 * The tile's image from the server, or null when it can't be had.
			 */
			@Override
			public Tile getTile(int x, int y, int zoom) {
				// Tile (x, y) at zoom z covers 1/2^z of the world each way, y counted from the north.
				double size = 2 * WORLD_HALF / (1 << zoom);
				double minX = -WORLD_HALF + x * size;
				double maxY = WORLD_HALF - y * size;
				try (InputStream in = new URL(String.format(Locale.US, OSGEO_WMS, minX, maxY - size, minX + size, maxY)).openStream()) {
					return new Tile(TILE_SIZE, TILE_SIZE, in.readAllBytes());
				} catch (IOException e) {
					return null;
				}
			}
		};
	}
}
