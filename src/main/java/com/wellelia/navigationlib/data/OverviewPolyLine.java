/*
 * Serializable holder of two strings, points and wkt, each null until assigned.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class OverviewPolyLine implements Serializable {

    private static final long serialVersionUID = -1710320956953202734L;

    public String points;
    public String wkt;
}
