/*
 * A data holder, serializable and cloneable, for a map point tied to route, leg and step indexes,
 * with a bearing, a distance and a list of further points of the same type.
 */
package com.wellelia.navigationlib.util;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteIntersectionPoint implements Cloneable,Serializable{
	private static final long serialVersionUID = 5382943274266301051L;
	public LatLng diversionPoint;
	public double distance;
	public double here_node_id;
	public int routeNo;
	public int legNo;
	public int stepNo;
	public float bearing;
	public ArrayList<RouteIntersectionPoint> alternateRoutePoint;
	
	public RouteIntersectionPoint() {
		this.alternateRoutePoint = new ArrayList<RouteIntersectionPoint>();
	}
	
	public Object clone() throws CloneNotSupportedException{
		// super.clone copies fields shallowly, so the copy shares diversionPoint and the
		// alternateRoutePoint list with the original.
		return super.clone();
	}
}
