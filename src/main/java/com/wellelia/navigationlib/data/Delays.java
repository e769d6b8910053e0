/*
 * Serializable record pairing a from and to double range with an int delay.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Delays implements Serializable {
    private static final long serialVersionUID = 3889188296496324245L;

    public double from;
    public double to;
    public int delay;
}
