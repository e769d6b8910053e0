package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class NavigationInformation implements Serializable {

    private static final long serialVersionUID = 7762975898972806859L;

    // Current speed in KM/H
    public int currentSpeedInKMH = 0;

    // Maximum speed allowed
    public int maximumSpeed = 0;

    /**
     * Delay between the ETA calculated by routing engine and the ETA estimated by prediction engine
     **/
    public int ETADifference = 0;

    /**
     * Expected Time of Arrival
     **/
    public String ETA;

    /**
     * Expected Time of Departure
     **/
    public String ETD;

    /**
     * Whole-number delay, zero by default; ETA and ETD start null.
     */
    public int delay = 0;
}
