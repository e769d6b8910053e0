package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class RouteInformation implements Serializable {

    private static final long serialVersionUID = -894277483929566728L;
    /**
     * Every value here, including times, delay and distance, is stored as text.
     */
    public String startTime;
    public String endTime;

    // Approximate time to reach destination
    public String ETA;

    // Delay if the route is calculated with uncertainty
    public String delay;

    // Total distance
    public String totalDistance;
}
