package com.wellelia.navigationlib.util;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener of a button in a marker's info window (see MapWrapperLayout): a press that is
 * released on the button is a click, and onClickConfirmed gets it with the marker whose window
 * shows. The window is shown again after each touch, so that it draws the button's new state.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {

	private final View view;

	private Marker marker;

	private boolean pressed = false;

	public OnInfoWindowElemTouchListener(View view) {
		this.view = view;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	@Override
	public boolean onTouch(View vv, MotionEvent event) {
		boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
				&& event.getY() >= 0 && event.getY() <= view.getHeight();
		boolean clicked = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = inside;
			break;
		case MotionEvent.ACTION_MOVE:
			pressed = pressed && inside;
			break;
		case MotionEvent.ACTION_UP:
			clicked = pressed && inside;
			pressed = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			break;
		}
		if (marker != null) {
			marker.showInfoWindow();
		}
		if (clicked) {
			onClickConfirmed(view, marker);
		}
		return pressed || clicked;
	}

	protected abstract void onClickConfirmed(View v, Marker marker);
}
