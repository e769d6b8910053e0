package com.wellelia.navigationlib.util;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The layout around the map. The map draws a marker's info window as a picture, so its buttons
 * get no touches of their own: while the window is shown, this layout hands each touch on to the
 * window's view, moved to where the window stands above its marker.
 */
public class MapWrapperLayout extends RelativeLayout {

	private GoogleMap map;

	/**
	 * The height in pixels between the marker's anchor and the bottom of its info window.
	 */
	private int bottomOffsetPixels;

	private Marker marker;

	private View infoWindow;

	public MapWrapperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(GoogleMap map, int bottomOffsetPixels) {
		this.map = map;
		this.bottomOffsetPixels = bottomOffsetPixels;
	}

	public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
		this.marker = marker;
		this.infoWindow = infoWindow;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (map != null && marker != null && infoWindow != null && marker.isInfoWindowShown()) {
			// The window stands centred above the marker, its bottom bottomOffsetPixels above it.
			Point point = map.getProjection().toScreenLocation(marker.getPosition());
			MotionEvent copy = MotionEvent.obtain(ev);
			copy.offsetLocation(-point.x + infoWindow.getWidth() / 2,
					-point.y + infoWindow.getHeight() + bottomOffsetPixels);
			handled = infoWindow.dispatchTouchEvent(copy);
			copy.recycle();
		}
		return handled || super.dispatchTouchEvent(ev);
	}
}
