/*
 * Serializable record of a from and to double range with an int speed_limit.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class SpeedLimits implements Serializable {

    private static final long serialVersionUID = 6749251855701553909L;

    public double from;
    public double to;
    public int speed_limit;
}
