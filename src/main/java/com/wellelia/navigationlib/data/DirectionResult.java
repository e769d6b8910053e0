/*
 * Serializable top-level result holding a status string and a list of Route objects, which starts
 * as an empty list rather than null.
 */
package com.wellelia.navigationlib.data;

import java.io.Serializable;
import java.util.ArrayList;

public class DirectionResult implements Serializable {
    private static final long serialVersionUID = -5712941840133721160L;
    public String status;
    public ArrayList<Route> routes = new ArrayList<Route>();


}
