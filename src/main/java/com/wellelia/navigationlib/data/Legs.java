/*
 * Serializable leg of a route: distance, duration, start and end MapPoints, and an ordered list of
 * Steps that starts empty rather than null.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Legs implements Serializable {

    private static final long serialVersionUID = -1425442665241464442L;
    public Distance distance;
    public Duration duration;
    public MapPoint end_location;
    public MapPoint start_location;
    public ArrayList<Steps> steps = new ArrayList<Steps>();
}
