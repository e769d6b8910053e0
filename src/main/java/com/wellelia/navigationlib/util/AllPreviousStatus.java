package com.wellelia.navigationlib.util;

import android.location.Location;

import com.wellelia.navigationlib.data.Route;
import com.google.android.gms.maps.model.LatLng;

/** This class for that which data to validated, In that we want to store current
 * location object, current route object, Prevoise location , Prevoise route object etc.
 * In that for whewre here is changed or not that we have to check and for those data 
 * in that situation that class maintain data
 */
public class AllPreviousStatus {
	/**
	 * Process-wide static state shared by all callers. A value of -1 means no leg, step or matched
	 * alternate route yet. lastLocation starts null, while lastOnRouteLocation starts as an empty
	 * Location object.
	 */
	public static int lastLeg = -1, lastStep = -1, lastRouteIndex = 0;
	public static LatLng lastLatLng = null;
	public static double lastGPSTime = 0, lastBearing=0;
	public static Location lastLocation,  lastOnRouteLocation = new Location("");;
	public static Route lastRoute;
	public static int lastMatchedAlternateRoute = -1;
	public static long lastTimeOfBearingChange=0;
	
}
