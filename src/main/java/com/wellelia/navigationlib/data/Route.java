package com.wellelia.navigationlib.data;

import com.wellelia.navigationlib.util.RouteIntersectionPoint;

import java.io.Serializable;
import java.util.ArrayList;

public class Route implements Serializable {


    private static final long serialVersionUID = -3618921389196028005L;

    public String summary;
    public Bounds bounds;
    public OverviewPolyLine overview_polyline;
    public ArrayList<Legs> legs = new ArrayList<Legs>();
    public String copyrights;

    // This parameter will hold the information how much more time it will take to reach the
    // destination including traffic, event details(accidents,road works etc)
    public String destination_message;

    /**
     * Starts at 100, not zero, so a route whose delay is never set still reports 100.
     */
    public long delay_seconds = 100;

    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<RouteIntersectionPoint> alternateRoutePoint = new ArrayList<RouteIntersectionPoint>();


}
