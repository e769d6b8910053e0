/*
 * Serializable group of three lists, speed limits, durations and delays, each created empty on
 * construction so callers can add to them without a null check.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SubSteps implements Serializable {

    private static final long serialVersionUID = -7314035648269007988L;

    public ArrayList<SpeedLimits> speed_limits = new ArrayList<SpeedLimits>();
    public ArrayList<Durations> durations = new ArrayList<Durations>();
    public ArrayList<Delays> delays = new ArrayList<Delays>();
}
