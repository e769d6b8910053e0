/*
 * Serializable latitude and longitude pair plus a node id held as a double.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;

public class MapPoint implements Serializable {

    private static final long serialVersionUID = 1607912745565040092L;
    public double lat;
    public double lng;
    public double here_nodeid;
}
