/*
 * Serializable record of a from and to double range with a double duration.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Durations implements Serializable {

    private static final long serialVersionUID = 217559835250237676L;

    public double from;
    public double duration;
    public double to;
}
