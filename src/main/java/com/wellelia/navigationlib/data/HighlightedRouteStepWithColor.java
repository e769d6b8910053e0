/*
 * Pairs a Google Maps Polyline with an int color; both fields are public and start unset.
 */
package com.wellelia.navigationlib.data;

import com.google.android.gms.maps.model.Polyline;

import java.io.Serializable;

public class HighlightedRouteStepWithColor implements Serializable {

    private static final long serialVersionUID = 8388654456784739383L;

    public Polyline polyline;
    public int color;

}
