/*
 * Serializable point with a step index and a double step_interpolation value.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Waypoint implements Serializable {

    private static final long serialVersionUID = -8586329830654933866L;
    public MapPoint location;
    public int step_index;
    public double step_interpolation;
}
