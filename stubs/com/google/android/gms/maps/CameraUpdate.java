package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Play services' CameraUpdate: a move of the camera, worked out from where the
 * camera is and the map view's size when the map applies it.
 */
public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition current, Projection.Viewport viewport);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
