package com.wellelia.navigationlib;

import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map view that runs guidance and handles its own map, marker, POI and text-to-speech callbacks.
 */
public class NavigationView extends LinearLayout implements
		GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener,
		TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback{

	private Handler etaHandler;
	private Runnable etaRunnable;
	private Handler handler;
	private LinearLayout layAlternateRoutes;
	private View layDashWithDelay;
	private View layDashboardWithoutDelay;
	private View layNavigationView;
	private int leg;
	private MapWrapperLayout llMapContainer;
	private double m_dMaxDistanceWeightage, m_dMinDistanceWeightage;
	private double m_dMaxSpeedWeightage, m_dMinSpeedWeightage;
	private int m_nMinSpeed;
	private GoogleMap map;
	private Handler maxSpeedHandler;
	private Runnable maxSpeedRunnable;
	private Marker motionMarker;
	private NavigationLibraryPreferences preferences;
	private Runnable runnable;
	private int selectedPolylineNumber;
	private int step;
	private Marker testingMarker;
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	private ArrayList<Marker> listMarker = new ArrayList<Marker>();
 	private ArrayList<Marker> listServerMarker = new ArrayList<Marker>();
	private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();
	private DirectionResult directionResult = null;
	double reRoutingDistanceLocal;
	private boolean isNavigationRunning;
	private ArrayList<ArrayList<POI>> listPoiFromServer;
	private ArrayList<ImageView> listIcons;
	private int countDownCounter;
 	private int maxSpeedCounter;
 	/**
 	 * Flattened points of the selected route in grid coordinates, rebuilt by AddRoute.
 	 */
 	private ArrayList<MAP_POINT_EX> routePoints;
  	MATCH_CANDIDATE rMatched;
	private int ROUTE_MATCHER_DEFAULT_SEARCH;
	private int ROUTE_MATCHER_MAX_DIFF_ANGLE;
	private int ROUTE_MATCHER_MIN_SPEED;
 	private int ROUTE_MATCHER_MAX_SPEED;
	private int ROUTE_MATCHER_MIN_SCORE;
	private boolean isFromReRoute;
	private JSONArray projectedArray;
	private boolean PROJECT_GPS_FILE_FILE_END;
	private boolean CURRENT_GPS_FILE_FILE_END;

	// Builds the list of route points (in grid coordinates) from the selected route's steps
	private void AddRoute() {
		try {
 			routePoints.clear();
 			for(int i=0;i< directionResult.routes.get(selectedPolylineNumber).legs.size();i++)
			{
 				for(int j=0;j<directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.size();j++)
				{
  					List<LatLng> listLatLng=PolyUtil.decode(((Steps) directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j)).polyline.points);
  					for(int k=0;k<listLatLng.size();k++)
					{
  						MAP_POINT_EX mapPointEx=new MAP_POINT_EX();
  						// Leg, step and coordinate indices are kept so a matched segment can be
  						// traced back to the route step it lies on.
  						mapPointEx.setnLegIdx(i);
  						mapPointEx.setnStepIdx(j);
  						// Distance is measured from the start of this step's own polyline, so the
  						// speed limit is looked up by position within the step, not along the
  						// whole route.
  						double coverDistance=0;
  						for(int a=1;a<=k;a++)
						{
  							 coverDistance=coverDistance + SphericalUtil.computeDistanceBetween(
								listLatLng.get(a-1), listLatLng.get(a));
  						}
  						mapPointEx.setnSpeedLimit(getMaxSpeed(((Steps) directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j)).subteps.speed_limits,coverDistance));
  						MAP_POINT mapPoint=new MAP_POINT();
  						mapPoint.setX(listLatLng.get(k).longitude);
  						mapPoint.setY(listLatLng.get(k).latitude);
  						
  						mapPointEx.setPt(PolyUtil.ConvertToGridCoordinates(mapPoint));
  						mapPointEx.setnCordinateIdx(k);
  						routePoints.add(mapPointEx);
					}
				}
			} 
 		} catch (Exception npe) { 
 			saveExceptionLog("AddRoute() : " + npe.toString());
 		}
	}
	
	private boolean  MatchToRouteEx(MAP_POINT pt, float nGpsAngle, float nGpsSpeed, float fHdop, double dSearchDistance) {

		  try
		  {
	    // Route points are stored in grid coordinates by AddRoute, so the GPS point must be
	    // converted the same way before any distance is measured.
	    pt = PolyUtil.ConvertToGridCoordinates(pt);
		ArrayList<MATCH_CANDIDATE> listMatchCandidate=new ArrayList<MATCH_CANDIDATE>();

	    double dDistance;
	    double dDistanceMin = 1000000.0;

	    // Zero means use the configured default radius.
	    if(dSearchDistance == 0) {
	        dSearchDistance = ROUTE_MATCHER_DEFAULT_SEARCH;
	    }

	    double dHdopRange = PolyUtil.HdopToRange(fHdop);
	    // A poor fix widens the search to at least the HDOP range.
	    if(dSearchDistance < dHdopRange) {
	        dSearchDistance = dHdopRange;
 	    }

	    // Compared against the squared segment distance, so no square root is taken per segment.
	    double dDistanceMax = dSearchDistance * dSearchDistance;


	    int nLines = routePoints.size()-1;
	    
	    // An empty route makes get(0) throw, and the catch below returns false.
	    MAP_POINT ptPrev=routePoints.get(0).getPt();
	     
 	    boolean bInRange = false;
	     for(int f=1;f<nLines;f++) {
	    	MAP_POINT ptCur = routePoints.get(f).getPt();
	          
	        int nFlag = PolyUtil.nFlag;
	        
	        dDistance = PolyUtil.GetSqrShortestDistance(pt.getX(), pt.getY(), ptPrev.getX(), ptPrev.getY(), ptCur.getX(), ptCur.getY());
	         if(dDistance < dDistanceMax) {
	            MATCH_CANDIDATE oCandidateTmp=new MATCH_CANDIDATE();
	            oCandidateTmp.nClosestSegIdx = f-1;
	            oCandidateTmp.ptClosestSegStart = ptPrev;
	            oCandidateTmp.ptClosestSegEnd = ptCur;
	            oCandidateTmp.dClosestSegDistance = Math.sqrt(dDistance);
	            oCandidateTmp.nClosestSegFlag = nFlag;
	            // Leg and step come from the segment's end point.
	            oCandidateTmp.nClosestSegLeg = routePoints.get(f).getnLegIdx(); // the leg no of this coordinate
	            oCandidateTmp.nClosestSegStep = routePoints.get(f).getnStepIdx();
	              oCandidateTmp.nSpeedLimit =routePoints.get(f).getnSpeedLimit();
	          
	            dDistanceMin = dDistance;
	            
	            bInRange = true;
	              
	            listMatchCandidate.add(oCandidateTmp);
	        }
	        else if(dDistance < dDistanceMin)
	        {
	            dDistanceMin = dDistance;
	                       
	        }
	        ptPrev = ptCur;
	    }

	    // With no segment inside the search radius, only the cost and nearest distance of the
	    // previous rMatched are overwritten.
	    if(!bInRange) {
	        rMatched.dTotalCost = 0;
	        rMatched.dClosestSegDistance = Math.sqrt(dDistanceMin);
	        return false;
	    }
	     MATCH_CANDIDATE oCandidate=new MATCH_CANDIDATE();
	    double dCostMax=-1 ;
	     for(int i=0;i<listMatchCandidate.size();i++)
	     {
	        double dX = listMatchCandidate.get(i).ptClosestSegEnd.getX() - listMatchCandidate.get(i).ptClosestSegStart.getX();
	        double dY = listMatchCandidate.get(i).ptClosestSegEnd.getY() - listMatchCandidate.get(i).ptClosestSegStart.getY();
	        // Heading is converted from the math angle (counterclockwise from +X) to a compass
	        // bearing clockwise from +Y. With X east and Y north, a segment with dX=0, dY=1 gives
	        // 90 → heading 0, and dX=-1, dY=0 gives 180 → -90 → 270.
	        int nHeadingOriginal = (int) Math.ceil(180*Math.atan2(dY, dX)/Math.PI);
	        int nHeading=90 - nHeadingOriginal;
	        while(nHeading<0)
	        	nHeading=nHeading+360;
	        
	        listMatchCandidate.get(i).nClosestSegAngle	= nHeading;

	        double nDiffAngle = nGpsAngle - nHeading;

	        // Folds the difference into 0..180, so GPS 350 against heading 10 gives -20 → 340 → 20
	        // degrees.
	        if ( nDiffAngle < 0) nDiffAngle += 360;
	        if ( nDiffAngle > 180) nDiffAngle = 360-nDiffAngle;

	        
	        // 1 when heading matches exactly, falling linearly to 0 at
	        // ROUTE_MATCHER_MAX_DIFF_ANGLE and clamped there.
	        double dAngleCost = (ROUTE_MATCHER_MAX_DIFF_ANGLE - nDiffAngle)/ROUTE_MATCHER_MAX_DIFF_ANGLE;
	        if(dAngleCost < 0){
	            dAngleCost = 0;
	       }

	        // Calculate error cost based upon distance
	        double dDistanceCost = (dSearchDistance -listMatchCandidate.get(i).dClosestSegDistance)/dSearchDistance;

	    
	        // calculate overall cost
	        double dTotalCost=0;
	        double dWeightDistance = 0;
	        double dWeightAngle = 0;
	        double dWeightPerpendicular;
	        double dWeightSpeed = 1.0;

	       
	        // Increase second best cost when the closest point isnt perpendicular
	        if(listMatchCandidate.get(i).nClosestSegFlag!=3) {
	            dWeightPerpendicular = 0.75;
	        }
	        else{
	        	 dWeightPerpendicular = 1.0;
	        }

	        if(nGpsSpeed < ROUTE_MATCHER_MIN_SPEED) {

	            dWeightDistance = m_dMaxDistanceWeightage;
	            dWeightAngle = m_dMinSpeedWeightage;
	        }
	        else if(nGpsSpeed > ROUTE_MATCHER_MAX_SPEED) {
	            dWeightDistance = m_dMinDistanceWeightage;
	            dWeightAngle = m_dMaxSpeedWeightage;
	        }
	        else {
	            double dWeightDiff = m_dMaxSpeedWeightage - m_dMinSpeedWeightage;

	            // Calculate the weight to give the angle cost..
	            double dSpeedChangeFactor = (nGpsSpeed - m_nMinSpeed) * 1.0f / (ROUTE_MATCHER_MAX_SPEED - m_nMinSpeed);
	            double dCostWeightage = m_dMinSpeedWeightage + dWeightDiff * dSpeedChangeFactor;


	            // 0.0 would be using just the distance cost, 1.0 would be using just the heading cost
	            dWeightAngle = dCostWeightage;

	            // Calculate the weight to give the distance cost...
	            dWeightDistance = 1.0 - dCostWeightage;

	          
	        }


	        dTotalCost = (dAngleCost * dWeightAngle + dDistanceCost * dWeightDistance)  * dWeightSpeed * dWeightPerpendicular ;

	        // Return in user cost
	        listMatchCandidate.get(i).dTotalCost =100.0 * dTotalCost;
	        listMatchCandidate.get(i).dAngleCost = dAngleCost;
	        listMatchCandidate.get(i).dDistanceCost = dDistanceCost;

	        // Strict comparison keeps the first candidate among equal scores.
	        if(dCostMax<listMatchCandidate.get(i).dTotalCost)
	        {
	        	 dCostMax =listMatchCandidate.get(i).dTotalCost;
	        	 oCandidate=listMatchCandidate.get(i);
	        }

	    }
	     // A failed score still replaces rMatched, but with grid-coordinate points and no
	     // projected point.
	     if(oCandidate.dTotalCost < ROUTE_MATCHER_MIN_SCORE) {
	        rMatched = oCandidate;
	        return false;
	    }
	     
	     //perpendicular foot position
	        MAP_POINT resultPoint =PolyUtil.ProjectPointToLineSegment(pt.getX(), pt.getY(), oCandidate.ptClosestSegStart.getX(), oCandidate.ptClosestSegStart.getY(),  oCandidate.ptClosestSegEnd.getX(), oCandidate.ptClosestSegEnd.getY());
	        oCandidate.ptProjected = new MAP_POINT();
	        oCandidate.ptProjected.setX(resultPoint.getX());
	        oCandidate.ptProjected.setY(resultPoint.getY());
	    rMatched = oCandidate;
	         
	       // rMatched and oCandidate are the same object here, so these conversions leave the
	       // candidate's points in X=longitude, Y=latitude rather than grid units.
	       rMatched.ptClosestSegEnd= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptClosestSegEnd);
	       rMatched.ptClosestSegStart= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptClosestSegStart);
	       rMatched.ptProjected= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptProjected);

	         

	        // In debug mode every successful match appends the projected point and rewrites the
	        // projected-GPS log.
	        if(SystemMonitor.getDebugLog()) {

				try { 
					if(rMatched.ptProjected!=null)
					{
					JSONObject gpsData = new JSONObject();
					gpsData.put("Latitude", String.valueOf(rMatched.ptProjected.getY()));
					gpsData.put("Longitude", String.valueOf(rMatched.ptProjected.getX()));
	
					projectedArray.put(gpsData);
					writeProjectedGPSLog();
					}
				} catch (Exception e) { 
					e.printStackTrace();
				}

 	        }

	    
	    return  true;
 	  }
		  catch (Exception npe) { 
			  saveExceptionLog("MatchToRouteEx(MAP_POINT pt, float nGpsAngle,float nGpsSpeed, float fHdop, double dSearchDistance) " + npe.toString());
			} return false;
	}
	
	
	public void stopNavigationGuidance() {
		try {
  			layAlternateRoutes.removeAllViews();

			countDownCounter = 0;
			maxSpeedCounter = 0;
  			clearHeaderAndFooter();
  			preferences.setLatLngOfLastLocation("");
			preferences.setSpeedOfLastLocation(0);
			preferences.setTimeOfLastLocation(0);
			
			listIcons.clear();
			listMarker.clear();
			listPoi.clear();
			listPoiFromServer.clear();
			listPolylines.clear();
			listServerMarker.clear();
			directionResult=null;
 		
			// During a re-route the selected route index and GPS-log end flags are kept.
			if (!isFromReRoute) {
				selectedPolylineNumber = 0;
				PROJECT_GPS_FILE_FILE_END=true;
				CURRENT_GPS_FILE_FILE_END=true;
				PROJECT_GPS_FILE_FILE_END=true;
 			}
 			leg = 0;
 			step = 0;

 			layNavigationView.setVisibility(View.VISIBLE);
 			layDashWithDelay.setVisibility(View.GONE);
			layDashboardWithoutDelay.setVisibility(View.GONE);
			llMapContainer.setVisibility(View.VISIBLE);
			isNavigationRunning = false;

			setScreenPanel(SCREEN_PANELS.NONE);

			map.setMyLocationEnabled(true);
			// Clearing the map removes every marker and polyline; the marker fields are nulled
			// below so they do not point at removed markers.
			map.clear();
			motionMarker = null;
			testingMarker = null;
			// Removes pending periodic callbacks so they stop firing after guidance ends.
			if(runnable!=null)
			handler.removeCallbacks(runnable);
			if(etaRunnable!=null)
			etaHandler.removeCallbacks(etaRunnable);
			if (maxSpeedRunnable != null) {
				maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
				maxSpeedCounter=0;
 			}
			// Logs are written and reset only on a real stop, not on a re-route.
			if(SystemMonitor.getDebugLog()) {
				 if(!isFromReRoute) {
					 writeLog();
					 resetLogFileVariables();
				}
			}
		}	 catch (Exception npe) { 
			saveExceptionLog("stopNavigationGuidance() : " + npe.toString());
		}
	}

	   public float getCurrentPosition() {
		 		try {
			  return (float) reRoutingDistanceLocal;
		  } catch (Exception npe) { 
			  saveExceptionLog("getCurrentPosition() : " + npe.toString());
		  }
		  return -1;  
		 } 
	 
	
}
