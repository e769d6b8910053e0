package com.wellelia.navigationlib;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.Delays;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.OverviewPolyLine;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.AlternateRouteInfo;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.wellelia.navigationlib.util.Utility;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener,POIListener, TextToSpeech.OnInitListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback{

    private ArrayList<Polyline> listPolylines = new ArrayList<>();
    private DirectionResult directionResult = null;
    private boolean isNavigationRunning;
    private double remaingDistanceOnRoute;
    private int boundPadding;
    private int totalRouteDistance;
    private Marker motionMarker;
    private int selectedPolylineNumber;
    private TableRow trMaeuverRow;
    private RelativeLayout rlInfo;
    private  int leg;
    private PaintRoute paintRoute;
    private LinearLayout llFooterParent;
    private static SystemMonitor sm;
    private ArrayList<RouteIntersectionPoint> routeIntersenctionPoint;
    private AlternateRouteInfo alternateRouteInfo;
    private LinearLayout llFooterNavigation;
    private LinearLayout llFooterRoutes;
    private LinearLayout llHeaderRoutes;
    private LinearLayout layAlternateRoutes;
    private LinearLayout llNextDirection;
    private View layDashboardWithoutDelay;
    private View layDashWithDelay;
    private View layNavigationView;
    private LatLngBounds routeBounds;
    private NavigationLibraryPreferences preferences;
    private MapWrapperLayout llMapContainer;
    private boolean isRouteInfoON;
    private GoogleMap map;

    private RouteSelectionListener routeSelectionListener;
    MATCH_CANDIDATE rMatched;
    private int selectedRouteCount;
    private DASHBOARD_VIEW_TYPE currentViewType;


    private String CURRENT_GPS_FILE ;
    private boolean CURRENT_GPS_FILE_FILE_START;

    private String GPS_FILE_START ;
    private String GPS_FILE_END;

    private boolean isDelayAvailableForCurrentSubstep;

    public class RouteIntersectionPointComparator implements Comparator<RouteIntersectionPoint>{
        @Override
        public int compare(RouteIntersectionPoint rip1, RouteIntersectionPoint rip2) {
            // Points whose distances cannot be compared are treated as equal, so the sort still
            // completes.
            int i = 0;
            try {
                if (rip1.distance < rip2.distance)
                    i = -1;
                else if (rip1.distance > rip2.distance)
                    i = 1;
            }catch(Exception npe){
                NavigationView.saveExceptionLog("compare(RouteIntersectionPoint rip1,RouteIntersectionPoint rip2) : "+npe.toString());
            }
            return i;
        }
    }


    private JSONArray currentArray;

    private void writeCurrentGPSLog(){
        try {
            // A non-empty buffer appends its entry to the log file. An empty buffer writes the
            // closing marker instead.
            if(currentArray.length()>0) {
                // The first entry is preceded by the start marker, and every later entry by a
                // comma. Together they keep the file a single comma-separated list.
                if (CURRENT_GPS_FILE_FILE_START) {
                    sm.saveProjectedPoint(GPS_FILE_START, CURRENT_GPS_FILE);
                    // Only the first buffered entry is written. The buffer is then replaced, so it
                    // holds at most one entry between writes.
                    sm.saveProjectedPoint(currentArray.getJSONObject(0).toString(), CURRENT_GPS_FILE);
                    CURRENT_GPS_FILE_FILE_START = false;
                } else {
                    sm.saveProjectedPoint("," + currentArray.getJSONObject(0).toString(), CURRENT_GPS_FILE);
                }
                currentArray = new JSONArray();
            }
            else {
                sm.saveProjectedPoint(GPS_FILE_END, CURRENT_GPS_FILE);
            }
        }catch(Exception npe){
            saveExceptionLog("writeCurrentGPSLog() : "+npe.toString());
        }
    }

    private void writeLog(){
        try {
            // Logging runs only while the debug flag is set. The projected log is written before
            // the current log.
            if(SystemMonitor.getDebugLog()) {
                writeProjectedGPSLog();
                writeCurrentGPSLog();
            }
        }catch(Exception npe){
            saveExceptionLog("writeLog() : "+npe.toString());
        }
    }


    public void setModeOverview(){
        try{
            // These calls have no effect unless navigation is running.
            if(isNavigationRunning) {
                layNavigationView.setVisibility(VISIBLE);
                layDashWithDelay.setVisibility(GONE);
                layDashboardWithoutDelay.setVisibility(GONE);
                llMapContainer.setVisibility(VISIBLE);
                rlInfo.setVisibility(VISIBLE);
                displayAlternateRoute(false);
                // routeBounds must already be set for the overview camera to fit the route with
                // boundPadding.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(routeBounds, boundPadding);
                map.animateCamera(cu);
                isRouteInfoON = true;
                // The circle icon marks overview mode. setModeNavigation sets the arrow icon back.
                if(motionMarker!=null) motionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle));
            }
        }catch(Exception npe){
            saveExceptionLog("setModeOverview() : "+npe.toString());
        }
    }

    private void displayAlternateRoute(boolean visible){
        try{
            // Showing leaves the route header and footer as they are. Hiding clears them and keeps
            // the navigation footer and info panel visible.
            if(visible) {
                trMaeuverRow.setVisibility(VISIBLE);
                llNextDirection.setVisibility(VISIBLE);
                llFooterParent.setVisibility(VISIBLE);
            }else {
                llFooterRoutes.setVisibility(GONE);
                llHeaderRoutes.setVisibility(GONE);
                trMaeuverRow.setVisibility(GONE);
                llNextDirection.setVisibility(GONE);
                llFooterParent.setVisibility(VISIBLE);
                llFooterNavigation.setVisibility(VISIBLE);
                rlInfo.setVisibility(VISIBLE);
            }
        }catch (Exception npe){
            saveExceptionLog("displayAlternateRoute(boolean visible) : "+npe.toString());
        }
    }

    public void setModeNavigation(){
        try {
            if (isNavigationRunning) {
                // NONE is the default when no dashboard type has been chosen yet.
                if (currentViewType == null) {
                    currentViewType = DASHBOARD_VIEW_TYPE.NONE;
                }
                isRouteInfoON = false;
                displayAlternateRoute(true);
                setDashboardViewType(currentViewType);
                if(motionMarker!=null) motionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_30));
            }
        }catch(Exception npe){
            saveExceptionLog("setModeNavigation() : "+npe.toString());
        }
    }

    public void setMaxSpeedSoundEnable( boolean isSoundON){
        try {
            preferences.setMaxSpeedSoundOnOff(isSoundON);
        }
        catch (Exception npe){
            saveExceptionLog("setMaxSpeedSoundEnable(boolean isSoundON) : "+npe.toString());
        }
    }

    public boolean isMaxSpeedSoundEnable(){
        // Reports false when the preference cannot be read.
        boolean maxSpeedSoundOn = false;
        try {
            maxSpeedSoundOn =  preferences.isMaxSpeedSoundOn();
        }
        catch (Exception npe){
            saveExceptionLog("isMaxSpeedSoundEnable() : "+npe.toString());
        }
        return maxSpeedSoundOn;
    }

    // Switches to an alternate route once the position has matched it three times in a row.
    private void performAlternateRouteCheck(MAP_POINT pt, float bearing,
                                            float speed, float accuracy, int searchDistance){
        try {
            int onGoingRouteNo = selectedPolylineNumber;
            for (int routeNo = 0; routeNo < listPolylines.size(); routeNo++) {
                if (routeNo != onGoingRouteNo) {
                    selectedPolylineNumber = routeNo;
                    AddRoute();
                    boolean isMatchd = MatchToRouteEx(pt, bearing, speed,
                            accuracy, searchDistance);
                    if (isMatchd) {
                        // The counter grows only while successive fixes keep matching the same
                        // alternate route. A match on a different route restarts it at 1.
                        if (selectedRouteCount > 0 && AllPreviousStatus.lastMatchedAlternateRoute == selectedPolylineNumber) {
                            selectedRouteCount++;
                        } else if (selectedRouteCount == 0) {
                            selectedRouteCount++;
                        } else {
                            if (AllPreviousStatus.lastMatchedAlternateRoute != selectedPolylineNumber) {
                                selectedRouteCount = 1;
                            }
                        }
                        AllPreviousStatus.lastMatchedAlternateRoute = selectedPolylineNumber;
                        // Only the first matching alternate route in list order is counted for
                        // this fix. Lower-numbered routes win when several match.
                        break;
                    }
                    else {
                        // A miss on the route that was being counted clears the run. The three
                        // matches must therefore come from consecutive fixes.
                        if (AllPreviousStatus.lastMatchedAlternateRoute == selectedPolylineNumber) {
                            selectedRouteCount = 0;
                        }
                    }
                }
            }

            // selectedPolylineNumber is left on the matched route only on this branch. That is
            // what makes the switch; the route-dependent state below is rebuilt for it.
            if(selectedRouteCount ==3){
                selectedRouteCount = 0;
                paintRoute.swapHighlightRoute(selectedPolylineNumber,onGoingRouteNo, listPolylines);
                routeSelectionListener.onRouteSelected(directionResult.routes.get(selectedPolylineNumber), selectedPolylineNumber);
                processIntersectionPoints();
                totalRouteDistance = 0;
                for (Legs lg : directionResult.routes.get(selectedPolylineNumber).legs)
                    totalRouteDistance += lg.distance.value;
                highlightSelectedRouteStepDelay();
                layAlternateRoutes.removeAllViews();
            } else {
                // With no switch, the original route is restored and re-added. The probing above
                // changed both selectedPolylineNumber and the added route.
                selectedPolylineNumber = onGoingRouteNo;
                AddRoute();
            }
        }catch(Exception npe){
            saveExceptionLog(" performAlternateRouteCheck(MAP_POINT pt, float bearing,float speed, float accuracy, int searchDistance) : "+npe.toString());
        }
    }


    ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines;

    // Highlights steps with 2 to 4 minutes of delay in orange and 4 or more minutes in red.
    private void drawStepBasedonDelayValue(boolean isThich){

        try {
        for(int i=0;i<directionResult.routes.size();i++){
            ArrayList<HighlightedRouteStepWithColor> polilineList = new ArrayList<HighlightedRouteStepWithColor>();
            for(int j=0;j<directionResult.routes.get(i).legs.size();j++){
                for(int k=0;k<directionResult.routes.get(i).legs.get(j).steps.size();k++){
                    int stepdelay = 0;
                    for(int a=0;a<directionResult.routes.get(i).legs.get(j).steps.get(k).subteps.delays.size();a++){
                        stepdelay +=directionResult.routes.get(i).legs.get(j).steps.get(k).subteps.delays.get(a).delay;
                    }
                    // Integer division truncates to whole minutes. For example, 119 s counts as 1
                    // minute and gets no colour, 120 s is orange, and 240 s is red.
                    int roundupdelay = stepdelay/60;
                    if(roundupdelay>=Integer.MAX_VALUE) roundupdelay=0;
                    if(roundupdelay>=2 &&roundupdelay<4){
                       polilineList.add(drawStepWithColor(getResources().getColor(R.color.orange),directionResult.routes.get(i).legs.get(j).steps.get(k).polyline,isThich,i));
                    }
                    else if(roundupdelay>=4){
                        polilineList.add(drawStepWithColor(getResources().getColor(R.color.red),directionResult.routes.get(i).legs.get(j).steps.get(k).polyline,isThich,i));
                    }
                }
            }
            // One list is appended per route, even when it is empty, so the outer index follows
            // the route index. Entries can be null when drawStepWithColor fails.
            highlightedStepPolylines.add(polilineList);
        }
        }
        catch (Exception npe){
            saveExceptionLog("drawStepBasedonDelayValue(boolean isThich) : "+npe.toString());
        }


    }

    private HighlightedRouteStepWithColor drawStepWithColor(int color, OverviewPolyLine polyline, boolean isThich, int routePosition){


        try {
            HighlightedRouteStepWithColor color1 = new HighlightedRouteStepWithColor();
            PolylineOptions po;



            po = new PolylineOptions();
            po.color(color);
            po.addAll(PolyUtil.decode(polyline.points));
            Polyline polyline1;
            if (isThich) {
                // Thick mode draws at width 25. Otherwise the Maps default width is used.
                polyline1 =  map.addPolyline(po.width(25));
            } else {
                polyline1 =  map.addPolyline(po);
            }
            // The z-index of 11 puts delay highlights above polylines drawn with a lower z-index.
            polyline1.setZIndex(11);

            color1.polyline = polyline1;
            color1.color = color;
            return color1;

        }catch(Exception npe) {
            saveExceptionLog("drawStepWithColor(int color,OverviewPolyLine polyline, boolean isThich, int routePosition) : " + npe.toString());
            return null;
        }
    }



    // Returns the delay in seconds still ahead on the route from the current position in the given step.
    private double getRemainingDelay(int routePosition, int letPosition, int stepPosition) {

        try {
            double delaySec = 0;
            double substepDis, disFromCurrentsubStep, remianinDisCurrentSubStep, delayInCurrentSubStep;
            boolean isMatchSubStepFound = false;
            // stepTravelDis is how far into this step the position lies, taken as the step length
            // minus the distance still left in it. Example: a 1000 m step with 700 m left gives
            // 300 m travelled.
            double stepTravelDis = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).distance.value - remaingDistanceOnRoute;
            for (int i = 0; i < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); i++) {
                // A delay range covers travel in the half-open interval (from, to]. A match
                // therefore always has to > from, so substepDis below is never zero.
                if (stepTravelDis > directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from && stepTravelDis <= directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to) {
                    isMatchSubStepFound = true;
                    isDelayAvailableForCurrentSubstep = true;
                    substepDis = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to - directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from;
                    disFromCurrentsubStep = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).distance.value - directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to;
                    remianinDisCurrentSubStep = remaingDistanceOnRoute - disFromCurrentsubStep;
                    // The range's delay is prorated by the share of the range still ahead.
                    // Example: a range from 200 to 400 with a 60 s delay, in the step above, gives
                    // 1000 - 400 = 600, then 700 - 600 = 100 m left, and 60 * 100 / 200 = 30 s.
                    delayInCurrentSubStep = (directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).delay * remianinDisCurrentSubStep) / substepDis;
                    delaySec = delaySec + delayInCurrentSubStep;
                    // Every range after the matched one is added in full, so the ranges must be
                    // listed in travel order.
                    for (int j = i + 1; j < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); j++) {
                        delaySec = delaySec + directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(j).delay;
                    }
                    break;
                }
            }

            // When the position falls in no range, only ranges that start ahead of it are counted.
            // A range already passed adds nothing.
            if (!isMatchSubStepFound) {
                isDelayAvailableForCurrentSubstep = false;
                for (int i = 0; i < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); i++) {
                    if (stepTravelDis < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from) {
                        delaySec = delaySec + directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).delay;
                    }
                }
            }


            // The rest of the current leg is counted from the next step. localStep is then reset
            // so each later leg is counted from its first step.
            int localStep = stepPosition + 1;
            for (int i = letPosition; i < directionResult.routes.get(routePosition).legs.size(); i++) {
                for (int j = localStep; j < directionResult.routes.get(routePosition).legs.get(i).steps.size(); j++) {
                    for (int k = 0; k < directionResult.routes.get(routePosition).legs.get(i).steps.get(j).subteps.delays.size(); k++) {
                        delaySec = delaySec + directionResult.routes.get(routePosition).legs.get(i).steps.get(j).subteps.delays.get(k).delay;
                    }
                }
                localStep = 0;
            }


            return delaySec;


        }catch(Exception npe) {
            saveExceptionLog("getRemainingDelay(int routePosition, int letPosition,int stepPosition) : " + npe.toString());
            // -1 marks a failed lookup and is not a delay.
            return -1;
        }
    }

    private void processIntersectionPoints(){
        try{
            alternateRouteInfo  = new AlternateRouteInfo(directionResult);
            routeIntersenctionPoint = alternateRouteInfo.findWhereHereNodeIDChange(directionResult,selectedPolylineNumber);
            for (RouteIntersectionPoint rip : routeIntersenctionPoint)
            {
                rip.distance =  calculateDistanceFromSourceToDiversion(rip);
            }
            // The sort leaves intersection points in ascending distance from the route start.
            Collections.sort(routeIntersenctionPoint,new RouteIntersectionPointComparator());
        }
        catch (Exception npe){
            saveExceptionLog("processIntersectionPoints() : "+npe.toString());
        }
    }

    private double calculateDistanceFromSourceToDiversion(RouteIntersectionPoint diversion){
        try{
            boolean isPointMatched = false;
            long distance = 0;
            MAP_POINT pt =  new MAP_POINT();
            pt.setX(diversion.diversionPoint.longitude);
            pt.setY(diversion.diversionPoint.latitude);
            // The diversion point is matched with a fixed speed of 50 and accuracy of 15, since no
            // real fix exists for it. The loop below reads rMatched, so it depends on this match.
            boolean result = MatchToRouteEx(pt,diversion.bearing,50,15,preferences.getSearchDistance());
            if(result) {
                for (int i = 0; i < directionResult.routes.get(selectedPolylineNumber).legs.size(); i++) {
                    Legs leg = directionResult.routes.get(selectedPolylineNumber).legs.get(i);
                    for (int j = 0; j < leg.steps.size(); j++) {
                        // Distance is the sum of all whole steps before the matched step, plus the
                        // part of the matched step up to the projected point.
                        if (rMatched.nClosestSegStep == j && rMatched.nClosestSegLeg == i){
                            distance += getRemainginDistanceInStep();
                            isPointMatched = true;
                            break;
                        }
                        else{
                            distance += leg.steps.get(j).distance.value;
                        }
                    }
                    if(isPointMatched){
                        break;
                    }
                }
            }
            // Returns 0 when the point does not match the route, and -1 on an exception. Either
            // value sorts before real distances.
            return distance;
        }
        catch (Exception npe){
            saveExceptionLog("calculateDistanceFromSourceToDiversion(RouteIntersectionPoint diversion) : "+npe.toString());
            return -1;
        }
    }

    private double getRemainginDistanceInStep(){
        try{
            // This distance runs from the matched segment's start to the projected point, in
            // metres.
            double remianingDis  = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptClosestSegStart.getY(),rMatched.ptClosestSegStart.getX()),
                    new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()));
            if( rMatched.nClosestSegIdx>0) {
                MAP_POINT_EX endPointIdx = getNearestCordinateIndex();
                List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(endPointIdx.getnLegIdx()).steps.get(endPointIdx.getnStepIdx()).polyline.points);
                // Segment lengths from the step's first coordinate up to the matched coordinate
                // are added. The result is measured from the start of the step.
                for(int i=0;i<endPointIdx.getnCordinateIdx();i++){
                    double disToAdd = Utility.distance(listLatLng.get(i).latitude,listLatLng.get(i).longitude,listLatLng.get(i+1).latitude,listLatLng.get(i+1).longitude,'K');
                    // The per-segment value is scaled by 1000 so it adds to the metre value above.
                    remianingDis+=disToAdd*1000;
                }
            }
            return remianingDis;
        }
        catch (Exception npe){
            saveExceptionLog(" getRemainginDistanceInStep() : "+npe.toString());
            return -1;
        }
    }


}
