/*
 * Serializable step of a leg: duration, distance, polyline, start and end MapPoints, instruction
 * text and display fields.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Steps implements Serializable {

    private static final long serialVersionUID = -7291534836086265686L;

    public Duration duration;
    public OverviewPolyLine polyline;
    public MapPoint end_location;
    public MapPoint start_location;
    /**
     * Starts as an empty string rather than null, unlike the other String fields here.
     */
    public String maneuver = "";
    public String instructions;
    public String travel_mode;
    public String color_hex;
    public Distance distance;
    public ArrayList<String> segments = new ArrayList<String>();
    public ArrayList<Double> here_node_ids = new ArrayList<Double>();
    public String street_name;
    public int icon_ref;

    /**
     * Created eagerly, like the two lists above, so all three are non-null right after
     * construction.
     */
    public SubSteps subteps = new SubSteps();

}
