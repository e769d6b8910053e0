package com.wellelia.navigationlib;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener,
		TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener , GoogleMap.OnMapLoadedCallback {
	
	private NavigationLibraryPreferences preferences;
	private static SystemMonitor sm;
	
	ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines;
	
	private ArrayList<MAP_POINT_EX> routePoints;
	
	private int step;
	private int leg;
	private boolean isNavigationRunning;
	private String routeNames[];
	private double currentSpeedInKm;
	private Context context;
	
	MATCH_CANDIDATE rMatched;
	
	private DirectionResult directionResult=null;
	
	private void highlightSelectedRouteStepDelay(){
		try{
			for(int i=0;i<highlightedStepPolylines.size();i++){
				for(int j=0;j<highlightedStepPolylines.get(i).size();j++){
					// Wider lines while navigating. An exception stops updating the remaining
					// polylines.
					if(isNavigationRunning)
						highlightedStepPolylines.get(i).get(j).polyline.setWidth(25);
					else
						highlightedStepPolylines.get(i).get(j).polyline.setWidth(10);							
					highlightedStepPolylines.get(i).get(j).polyline.setVisible(true);
				}
			}
		}catch(Exception npe){
			saveExceptionLog("highlightSelectedRouteStepDelay() : "+npe.toString());
		}
	}
	
	
	private MAP_POINT_EX getNearestCordinateIndex(){
		try{
			MAP_POINT_EX mCordinate = null;
			
			// Flag 1 picks the segment start and 2 the segment end. Flag 0 picks whichever end is
			// nearer the projected point, and any other value picks the end. Y is used as latitude
			// and X as longitude.
			if(rMatched.nClosestSegFlag==1){
				mCordinate = routePoints.get(rMatched.nClosestSegIdx);
			}
			else if(rMatched.nClosestSegFlag==2){
				mCordinate = routePoints.get(rMatched.nClosestSegIdx+1);
			}
			else if(rMatched.nClosestSegFlag==0){
				double dis1 = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()), new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()));
				double dis2 = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()), new LatLng(rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()));
				
				if(dis1<dis2){
					mCordinate = routePoints.get(rMatched.nClosestSegIdx);
				}
				else{
					mCordinate = routePoints.get(rMatched.nClosestSegIdx+1);
				}
			}
			else{
				mCordinate = routePoints.get(rMatched.nClosestSegIdx+1);
			}
			
			return mCordinate;
		}
		catch(Exception npe){
			saveExceptionLog("getNearestCordinateIndex() : "+npe.toString());
		}
		// Returns null when rMatched or routePoints is unusable or the index is out of range.
		return null;
	}
	
	/**
	 * Orders by ascending distance; a failed comparison counts as equal.
	 */
	public class RouteIntersectionPointComparator implements Comparator<RouteIntersectionPoint> {
		@Override
		public int compare(RouteIntersectionPoint rip1,RouteIntersectionPoint rip2) {
			int asVal=0;
			try{
				if (rip1.distance<rip2.distance) {
					asVal = -1;
				} else if (rip1.distance>rip2.distance) {
					asVal = 1;
				}
			}
			catch(Exception npe){
				saveExceptionLog("compare(RouteIntersectionPoint rip1,RouteIntersectionPoint rip2) : "+npe.toString());
			}
			return asVal;
		}
	}
	
	/**
	 * Speed in km/h divided by 3.6 gives m/s, so the threshold is 24 seconds of travel. At 54 km/h
	 * that is 15 m/s, so 360 m. At zero speed only a distance of 0 or less passes.
	 */
	private boolean isTimeToShowDiversionInfo(double distanceRemaining){
		try{
			double hoursRemaining = 24.0;
			double currentSpeedInMeter = currentSpeedInKm/3.6;
			if(distanceRemaining<=hoursRemaining*currentSpeedInMeter){
				return true;
			}
		}
		catch(Exception npe){
			saveExceptionLog("isTimeToShowDiversionInfo(double distanceRemaining) : "+npe.toString());
		}
		return false;
	}
	
	
	public void enableGoogleMapTrafficInformation(boolean status){
		try{
			// Preferences are created lazily because they may be needed before any other setup.
			if(preferences==null){
				preferences = new NavigationLibraryPreferences(context);
			}
			preferences.setGoogleMapTrafficInformationOn(status);
		}
		catch(Exception npe){
			saveExceptionLog("enableGoogleMapTrafficInformation(boolean status) : "+npe.toString());
		}
	}
	
	public boolean isGoogleMapTrafficInformationEnabled(){
		boolean status=false;
		try{
			if(preferences==null){
				preferences = new NavigationLibraryPreferences(context);
			}
			status = preferences.isGoogleMapTrafficInformationOn();
		}
		catch(Exception npe){
			saveExceptionLog("isGoogleMapTrafficInformationEnabled() : "+npe.toString());
		}
		
		return status;
	}
	
	private double calculateBearingFromLastBearingChange(double currentBearing){
		// Whole seconds only: diffInMillis/1000 is long division, so a call under 1000 ms after
		// the last one leaves a large turn unchanged.
		long diffInMillis = System.currentTimeMillis()-AllPreviousStatus.lastTimeOfBearingChange;
		
		double tempBearing=0;
		if(AllPreviousStatus.lastBearing>currentBearing){
			tempBearing = AllPreviousStatus.lastBearing - currentBearing;
		}
		else
			tempBearing = currentBearing - AllPreviousStatus.lastBearing;
		
		if(tempBearing>180)
			tempBearing=360-tempBearing;
		
		// Rotation is rate-limited only when the shortest turn between old and new bearing exceeds
		// 30 degrees; smaller changes snap straight to the new bearing.
		if(tempBearing>30){//if more than 30 degree rotation
			if(AllPreviousStatus.lastBearing>currentBearing){
				// A raw difference over 180 means the short way crosses 0/360. For example, last
				// 340 and current 40 steps upward, 30 degrees per elapsed second, through 360.
				if(AllPreviousStatus.lastBearing-currentBearing>180){
					AllPreviousStatus.lastBearing += diffInMillis/1000*30f;
				}
				else
					AllPreviousStatus.lastBearing -= diffInMillis/1000*30f;
			}
			else{
				if(currentBearing-AllPreviousStatus.lastBearing>180){
					AllPreviousStatus.lastBearing -= diffInMillis/1000*30f;
				}
				else
					AllPreviousStatus.lastBearing += diffInMillis/1000*30f;
			}
					
			// Keeps the stored bearing within 0..360 after a step across north.
			if(AllPreviousStatus.lastBearing>360)
				AllPreviousStatus.lastBearing -= 360;
			if(AllPreviousStatus.lastBearing<0)
				AllPreviousStatus.lastBearing += 360;
		}
		else
			AllPreviousStatus.lastBearing = currentBearing;
		// The timestamp is reset on every call, so each call measures only the time since the
		// previous call.
		AllPreviousStatus.lastTimeOfBearingChange = System.currentTimeMillis();
		return AllPreviousStatus.lastBearing;
	}
	
	
	/*********************************************************Streetname Allocation Work************************************************************************** */
	
	private class StreetNameBean{
		public String streetName;
		public double totalLength;
		public float score;
		public int routeIndex;
	}
	
	public class StreetNameComparator implements Comparator<StreetNameBean> {
		@Override
		public int compare(StreetNameBean lhs,StreetNameBean rhs) {
			int asVal=0;
			if (lhs.score<rhs.score) {
				asVal = 1;
			} else if (lhs.score>rhs.score) {
				asVal = -1;
			}
			
			return asVal;
		}
	}
	
	/**
	 * Each route gets the highest-scoring street name not already used by an earlier route. If
	 * every name is taken, it falls back to its top name. Only indices 0-3 are assigned; later
	 * routes keep a null entry. Each route needs at least one step for get(0).
	 */
	public void allocateRouteNames() {
		routeNames = new String[directionResult.routes.size()];
		
		for (int i=0; i<directionResult.routes.size(); i++) {
			ArrayList<StreetNameBean> routeName = new ArrayList<StreetNameBean>();
			StreetNameBean snb;
			int pos;
			
			for (Legs leg : directionResult.routes.get(i).legs) {
				for (Steps step : leg.steps) {
					// Steps on the same street add to one entry, so repeated names are scored by
					// combined length.
					pos = getPositionOfStreetName(routeName, step.street_name);
					if (pos>=0) { // Street Name found
						routeName.get(pos).totalLength += step.distance.value;
					}
					else { // StreetName not found
						snb = new StreetNameBean();
						snb.routeIndex = i;
						snb.streetName = step.street_name;
						snb.totalLength = step.distance.value;
						snb.score = 0;
						routeName.add(snb);
					}
				}
			}
			
			routeName = getListBySortedScoreOfStreetName(routeName);
		
			switch (i) {
			case 0:
				routeNames[i] = routeName.get(0).streetName;
				sm.printLog("RouteNames 0", routeNames[i]+" - "+routeName.get(0).score+" - "+routeName.get(0).totalLength);
				break;
				
			case 1:
				int k=0;
				for (k=0; k<routeName.size(); k++) {
					String name = routeName.get(k).streetName;
					if (!name.equals(routeNames[i-1])) {
						routeNames[i] = name;
						sm.printLog("RouteNames 1", routeNames[i]+" - "+routeName.get(k).score+" - "+routeName.get(k).totalLength);
						break;
					}
				}
				if (k==routeName.size()) {
					routeNames[i] = routeName.get(0).streetName;
				}
				break;
				
			case 2:
				k=0;
				for (k=0; k<routeName.size(); k++) {
					String name = routeName.get(k).streetName;
					if (!name.equals(routeNames[i-2]) && !name.equals(routeNames[i-1])) {
						routeNames[i] = name;
						sm.printLog("RouteNames 2", routeNames[i]+" - "+routeName.get(k).score+" - "+routeName.get(k).totalLength);
						break;
					}
				}
				if (k==routeName.size()) {
					routeNames[i] = routeName.get(0).streetName;
				}
				break;
				
			case 3:
				k=0;
				for (k=0; k<routeName.size(); k++) {
					String name = routeName.get(k).streetName;
					if (!name.equals(routeNames[i-3]) && !name.equals(routeNames[i-2]) && !name.equals(routeNames[i-1])) {
						routeNames[i] = name;
						sm.printLog("RouteNames 3", routeNames[i]+" - "+routeName.get(k).score+" - "+routeName.get(k).totalLength);
						break;
					}
				}
				if (k==routeName.size()) {
					routeNames[i] = routeName.get(0).streetName;
				}
				break;
			}
		}
	}
	
	private int getPositionOfStreetName(ArrayList<StreetNameBean> routeName, String streetName) {
		for (int i=0; i<routeName.size(); i++) {
			if (routeName.get(i).streetName.equals(streetName)) return i;
		}
		return -1;
	}
	
	private ArrayList<StreetNameBean> getListBySortedScoreOfStreetName(ArrayList<StreetNameBean> routeName) {
		Matcher matcher;
		// Matches a single A or N, one space and 1-3 digits, for example "A 12".
		Pattern regex = Pattern.compile("(^[AN])[ ]([0-9]{1,3}$)");
		
		for (int i=0; i<routeName.size(); i++) {
			matcher = regex.matcher(routeName.get(i).streetName);
			
			int score = 0;
			if (matcher.matches()) score = 100;
			// The total length is in the same unit as step.distance.value. 2400 gives 12.0, and +=
			// truncates the double sum into the int score.
			score += routeName.get(i).totalLength/1000*5;
			int strLength = routeName.get(i).streetName.length();
			// Names longer than 4 characters lose 5 per extra character. "Main Street" (11) loses
			// 35.
			if (strLength>4) {
				score -= 5*(strLength-4); 
			}
			
			routeName.get(i).score = score;
		}
		
		// Sorts by descending score; ties keep their list order.
		Collections.sort(routeName, new StreetNameComparator());
	
		return routeName;
	}
	
}
