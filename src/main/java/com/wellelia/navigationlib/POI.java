/*
 * Serializable record of a point with latitude, longitude, rating, position and descriptive
 * strings; every field is public, unchecked, and starts as null or zero.
 */
package com.wellelia.navigationlib;

import java.io.Serializable;

public class POI implements Serializable {

    private static final long serialVersionUID = 1189774934152170019L;

    public double lat;

    public double lng;

    public String name;

    public String category;

    public float rating;

    public String icon_ref;

    public String id;

    public int position;

    public String detail;

    public String formatted_address;

}
