/*
 * Serializable pair of MapPoint corners, northeast and southwest, both null until assigned.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class Bounds implements Serializable {

    private static final long serialVersionUID = -4527661434472390978L;
    public MapPoint northeast;
    public MapPoint southwest;

}
