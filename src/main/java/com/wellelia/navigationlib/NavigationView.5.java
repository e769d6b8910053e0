package com.wellelia.navigationlib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.DestinationReachedListener;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.ReRouteIndicationListener;
import com.wellelia.navigationlib.listeners.ReverseDirectionIndicationListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.RouteJsonParser;
import com.wellelia.navigationlib.util.Utility;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class used for as MapView Implementation and treat as UI and extends
 * <p/>
 * {@link LinearLayout} and Implement{@link GoogleMap.OnMapClickListener}, {@link GoogleMap.OnMarkerClickListener}
 * {@link GoogleMap.OnMapLongClickListener}and {@link GoogleMap.OnMapLoadedCallback} for handling and
 * Method of Layout
 */

public class NavigationView extends LinearLayout implements
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener,
        TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

    private static SystemMonitor sm;
    private ArrayList<Polyline> listPolylines = new ArrayList<>();
    private DirectionResult directionResult = null;
    private boolean isNavigationRunning;// check if naviigation tartd n not
    private int boundPadding;
    private int selectedPolylineNumber;
    private boolean isRouteStarted;
    ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines;
    private boolean isFromReRoute;
    private boolean isFirstTimeLocation;
    private int selectedRouteCount;
    private boolean CURRENT_GPS_FILE_FILE_END;
    private boolean PROJECT_GPS_FILE_FILE_END;
    private String PREROUTE_GPS_FILE;
    private long startTimeinMinute;
    private boolean isAllowRouteSelection;
    private boolean isRouteInfoON;
    private GoogleMap map;
    private int numberOfTimesUserIsInReVerseDirection;
    private ReRouteIndicationListener reRouteIndicationListener;
    private ReverseDirectionIndicationListener reverseDirectionListener;
    private int maxSpeedCounter;
    private DestinationReachedListener destinationReachedListener;
    private MapLoadingCompletedListener mapLoadingCompletedListener;
    private NavigationLibraryPreferences preferences;
    private String routeTime;
    private Context context;
    private TextView tvStreetBoard, tvExitDistance, tvMaxSpeed;
    private TextView tvSpeedMeasure;
    private TextView tvETA, tvETD;
    private PaintRoute paintRoute;
    private Polyline selectedPolyline;
    private TextView tvRouteOptimum;
    private TextView tvStreetBoardWithDelay, tvExitDistanceWithDelay, tvSuggestedSpeedWithDelay, tvSpeedMeasureWithDelay, tvETAWithDelay, tvETDWithDelay;
    private TextView tvStreetBoardWithoutDelay, tvExitDistanceWithOutDelay, tvSuggestedSpeedWithOutDelay, tvSpeedMeasureWithOutDelay, tvETAWithOutDelay, tvETDWithOutDelay;
    private int leg, step;
    private int ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE, ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE;
    private Runnable runnable;
    private Handler handler;
    private Handler etaHandler;
    private Runnable etaRunnable;
    private Handler maxSpeedHandler;
    private Runnable maxSpeedRunnable;

    public void setRoute(Route route) {
        try {
            this.paintRoute = new PaintRoute(context);
            // Static flag shared with the parser. It is cleared first so it stays true only if the
            // new route has a delayed substep.
            RouteJsonParser.IS_DELAY_IN_SUBSTEP = false;
            if (!isFromReRoute) {
                AllPreviousStatus.lastRoute = route;
            }

            // Pending timer callbacks from the previous route are cancelled so they cannot run
            // against the new one.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }

            if (etaRunnable != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }

            if (maxSpeedRunnable != null) {
                maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
                maxSpeedCounter = 0;
            }

            sm.saveGeneralAppEvent(" setRoute with route json");
            isAllowRouteSelection = false;

            // While navigation is running, a new route is ignored apart from the timer
            // cancellation and state above.
            if (!isNavigationRunning) {
                if (preferences.isGoogleMapTrafficInformationOn()) {
                    map.setTrafficEnabled(true);
                } else {
                    map.setTrafficEnabled(false);
                }

                clearHeaderAndFooter();
                numberOfTimesUserIsInReVerseDirection = 0;
                directionResult = new DirectionResult();
                if (route != null) {
                    if (listPolylines != null) {
                        int polylineSize = listPolylines.size();
                        if (polylineSize > 0) {
                            // Polylines are removed from the map before the list is cleared;
                            // clearing alone would leave them drawn.
                            for (int i = 0; i < polylineSize; i++) {
                                listPolylines.get(i).remove();
                            }
                            listPolylines.clear();
                        }
                    }

                    // Stops at the first step with any substep delay. The inner break leaves only
                    // the steps loop, so the flag check below leaves the legs loop.
                    for (int i = 0; i < route.legs.size(); i++) {
                        for (int j = 0; j < route.legs.get(i).steps.size(); j++) {
                            if (route.legs.get(i).steps.get(j).subteps.delays.size() > 0) {
                                RouteJsonParser.IS_DELAY_IN_SUBSTEP = true;
                                break;
                            }
                        }

                        if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
                            break;
                        }
                    }

                    directionResult.routes.add(route);
                    drawPath(route.legs, R.color.route_plain, false);
                    highlightedStepPolylines.clear();
                    if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
                        drawStepBasedonDelayValue(false);
                    }
                    isNavigationRunning = false;
                    // Throws if drawPath added no polyline. The exception is caught below and only
                    // logged.
                    selectedPolyline = listPolylines.get(0);
                    selectedPolylineNumber = 0;

                    if (directionResult.routes.size() > 0) {
                        setScreenPanel(SCREEN_PANELS.ROUTES);
                    }
                    paintRoute.highlightBlueRoute(directionResult.routes.size(), listPolylines);
                    paintRoute.displayDestinationIcon(directionResult.routes.get(selectedPolylineNumber), map);

                    setMapBound(directionResult.routes);

                    etaHandler();
                    // The camera bounds use only the first and last points of the selected
                    // polyline. This move is issued after setMapBound, as its last step.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    List<com.google.android.gms.maps.model.LatLng> llang = selectedPolyline.getPoints();
                    if (SystemMonitor.getDebugLog())
                        Utility.writePolyLine(llang, context, PREROUTE_GPS_FILE);
                    builder.include(new LatLng(llang.get(0).latitude, llang.get(0).longitude));
                    builder.include(new LatLng(llang.get(llang.size() - 1).latitude, llang.get(llang.size() - 1).longitude));
                    LatLngBounds bounds = builder.build();
                    int padding = boundPadding;
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    map.animateCamera(cu);

                    // This replaces the message stored by setDestinationReachedListener with the
                    // route's own destination message.
                    preferences.setDestinationMessage(directionResult.routes.get(selectedPolylineNumber).destination_message);

                }
            }
        } catch (Exception e) {
            // Every failure in this method is swallowed, and it is recorded only when debug
            // logging is on.
            saveExceptionLog("setRoute(Route route) : " + e.toString());
        }
    }

    /**
     * Records only when debug logging is enabled. sm is static and shared by all instances.
     */
    public static void saveExceptionLog(String methodName) {
        if (SystemMonitor.getDebugLog()) {
            sm.saveGeneralAppEvent(methodName);
        }
    }


    /**
     * Set Route By using ....listPolyline index
     */
    public void setRoute() {
        /**
         * if user already in *navigation* state then no need to reroute set route
         */
        try {
            if (directionResult != null && !isNavigationRunning) {
                if (preferences.isGoogleMapTrafficInformationOn()) {
                    map.setTrafficEnabled(true);
                } else {
                    map.setTrafficEnabled(false);
                }
                numberOfTimesUserIsInReVerseDirection = 0;
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                if (maxSpeedRunnable != null) {
                    maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
                    maxSpeedCounter = 0;
                }
                if (!isFromReRoute) {
                    // The chosen alternative becomes the last route only for a user selection, not
                    // during a reroute.
                    AllPreviousStatus.lastRoute = directionResult.routes.get(selectedPolylineNumber);
                }
                isAllowRouteSelection = false;
                isNavigationRunning = false;
                setScreenPanel(SCREEN_PANELS.ROUTES);
                // Assumes listPolylines and directionResult.routes use the same index for the same
                // route. Nothing is redrawn here.
                selectedPolyline = listPolylines.get(selectedPolylineNumber);
                ArrayList<Route> currentRouteList = new ArrayList<>();
                currentRouteList.add(directionResult.routes.get(selectedPolylineNumber));
                setMapBound(currentRouteList);
            }
        } catch (Exception e) {
            saveExceptionLog("setRoute() : ");
        }
    }

    public void setReRouteIndicationListener(ReRouteIndicationListener reRouteIndicationListener) {
        try {
            this.reRouteIndicationListener = reRouteIndicationListener;


        } catch (Exception e) {
            saveExceptionLog("setReRouteIndicationListener(ReRouteIndicationListener reRouteIndicationListener) : " + e.toString());
        }
    }

    public void setReverseDirectionIndicationListener(ReverseDirectionIndicationListener reverseDirectionListener) {
        try {
            this.reverseDirectionListener = reverseDirectionListener;
        } catch (Exception e) {
            saveExceptionLog("setReverseDirectionIndicationListener(ReverseDirectionIndicationListener reverseDirectionListener) : " + e.toString());
        }
    }


    /**
     * Sets the destination reached listener together with the destination radius and message
     */
    public void setDestinationReachedListener(DestinationReachedListener destinationReachedListener, int radius, String destinationReachedMessage, Context mContext) {
        try {
            sm.saveGeneralAppEvent("================== set destination reached =========================================");
            sm.saveGeneralAppEvent(radius + " meaage " + destinationReachedMessage);
            sm.saveGeneralAppEvent("====================================================================================");
            this.destinationReachedListener = destinationReachedListener;
            // Preferences are created here. Calls that use preferences before this throw, get
            // caught and are logged, so isVoiceSoundOn() then returns false.
            preferences = new NavigationLibraryPreferences(mContext);
            preferences.setDestinationRadius(radius);
            preferences.setDestinationMessage(destinationReachedMessage);
            // Marks both GPS log files as ended before any pending log is written and the log
            // variables are reset.
            PROJECT_GPS_FILE_FILE_END = CURRENT_GPS_FILE_FILE_END = PROJECT_GPS_FILE_FILE_END = true;
            if (SystemMonitor.getDebugLog()) {
                if (isRouteStarted) {
                    writeLog();
                }
                resetLogFileVariables();
            }
        } catch (Exception e) {
            saveExceptionLog("DestinationReachedListener destinationReachedListener, int radius," +
                    "String destinationReachedMessage, Context mContext) : " + e.toString());
        }
    }


    /**
     * Set listener which called when map loading is completed
     *
     * @param mapLoadingCompletedListener
     */
    public void setMapLoadingCompetedListener(MapLoadingCompletedListener mapLoadingCompletedListener) {
        try {
            this.mapLoadingCompletedListener = mapLoadingCompletedListener;
        } catch (Exception e) {
            saveExceptionLog("setMapLoadingCompetedListener(MapLoadingCompletedListener mapLoadingCompletedListener) : " + e.toString());
        }
    }


    /**
     * @param isOnVoiceSound used  as setVoiceSound
     */
    public void setVoiceSound(boolean isOnVoiceSound) {
        try {
            preferences.setVoiceSound(isOnVoiceSound);
        } catch (Exception e) {
            saveExceptionLog("setVoiceSound(boolean isVoiceSoundOn) : " + e.toString());
        }
    }

    public boolean isVoiceSoundOn() {
        boolean value = false;
        try {
            value = preferences.isVoiceSoundOn();
        } catch (Exception e) {
            saveExceptionLog("isVoiceSoundOn() : " + e.toString());
        }
        return value;
    }

    /**
     * Play last instruction
     */
    public void playLastInstruction() {
        try {
            preferences.getLastInstruction();
            speakOut(preferences.getLastInstruction());
        } catch (Exception e) {
            saveExceptionLog("playLastInstruction() : " + e.toString());
        }
    }

    /**
     * set custom points of interest
     *
     * @param pois
     */
    public void setCustomPOIs(ArrayList<POI> pois) {

    }

    /**
     * After start naviagtion used for ..if ..route go off from direction start reroute call
     *
     * @param jsonStringForRoute
     */
    public void setReRoute(String jsonStringForRoute) {
        try {
            // 24-hour reroute time, for example "14:05".
            routeTime = DateFormat.format("HH:mm", new Date()).toString();
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            if (maxSpeedRunnable != null) {
                maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
                maxSpeedCounter = 0;
            }
            if (etaHandler != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }
            // Set before the route is rebuilt. It keeps AllPreviousStatus.lastRoute unchanged and
            // suppresses the spoken start message. startNavigationGuidance() clears it, and so
            // does a non-OK status.
            isFromReRoute = true;
            clearHeaderAndFooter();
            // Step tracking restarts at the first step. -1 marks that no step has been announced
            // yet.
            leg = 0;
            step = 0;
            AllPreviousStatus.lastLeg = -1;
            AllPreviousStatus.lastStep = -1;
            try {
                // Only a case-insensitive "OK" status proceeds. setRoute() and
                // startNavigationGuidance() act only while isNavigationRunning is false, so
                // guidance is stopped before the new route is parsed, selected and started.
                if (new JSONObject(jsonStringForRoute).getString("status").equalsIgnoreCase("OK")) {
                    stopNavigationGuidance();
                    showRoutes(jsonStringForRoute);
                    setRoute();
                    startNavigationGuidance();

                } else {
                    isFromReRoute = false;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
                tvMaxSpeed.setVisibility(GONE);
            }
        } catch (Exception e) {
            saveExceptionLog("setReRoute(String jsonStringForRoute) : " + e.toString());
        }
    }

    /**
     * It is plain method used for start navigation on map ...
     * <p/>
     * when we click on start button it  called
     */
    public void startNavigationGuidance() {
        try {
            // Traffic is always turned off, even when guidance is already running.
            map.setTrafficEnabled(false);
            if (!isNavigationRunning) {
                if (preferences != null) {
                    preferences.setSpeedOfLastLocation(0.00f);
                }

                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                if (etaHandler != null) {
                    etaHandler.removeCallbacks(etaRunnable);
                }

                if (maxSpeedRunnable != null) {
                    maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
                    maxSpeedCounter = 0;
                }
                isNavigationRunning = true;
                // Any other stored dashboard type leaves the current view type unchanged.
                if (preferences.getCurrentDashBoardType().equalsIgnoreCase("none")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.NONE);
                } else if (preferences.getCurrentDashBoardType().equalsIgnoreCase("with_maneuver")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.WITH_MANEUVER);
                } else if (preferences.getCurrentDashBoardType().equalsIgnoreCase("with_out_maneuver")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER);
                }
                String str = getResources().getString(R.string.ni_navigation_start);
                // The start announcement is spoken and shown only for a fresh start, not after a
                // reroute.
                if (!isFromReRoute) {
                    speakOut(str);
                    tvStreetBoard.setText(str);
                    tvStreetBoardWithDelay.setText(str);
                    tvStreetBoardWithoutDelay.setText(str);
                }
                AllPreviousStatus.lastLeg = -1;
                AllPreviousStatus.lastStep = -1;
                leg = 0;
                step = 0;
                if (directionResult == null) {
                    Utility.showToast(context, "No data found.");
                    return;
                }

                preferences.setDestinationMessage(directionResult.routes.get(selectedPolylineNumber).destination_message);

                setScreenPanel(SCREEN_PANELS.NAVIGATION);
                Route route = directionResult.routes.get(selectedPolylineNumber);

                if (!isFromReRoute) {
                    tvStreetBoard.setText(Html.fromHtml(str));
                    tvExitDistance.setText("");
                    tvExitDistanceWithDelay.setText("");
                    tvExitDistanceWithOutDelay.setText("");
                    tvMaxSpeed.setVisibility(GONE);
                    tvSuggestedSpeedWithDelay.setVisibility(GONE);
                    tvSuggestedSpeedWithOutDelay.setVisibility(GONE);
                    tvSpeedMeasure.setVisibility(INVISIBLE);
                    tvSpeedMeasureWithDelay.setVisibility(INVISIBLE);
                    tvSpeedMeasureWithOutDelay.setVisibility(INVISIBLE);
                }



                int totalTime = 0;
                for (Legs lg : route.legs) {
                    totalTime = (int) (totalTime + lg.duration.value);
                }
                // Epoch milliseconds of expected arrival: now plus the summed leg durations, which
                // are in seconds.
                startTimeinMinute = System.currentTimeMillis() + (totalTime * 1000);
                // Whole minutes only: a leg total of 3725 s becomes 3720 s (62 min). Expected
                // arrival time above is taken before this rounding.
                totalTime = totalTime - (totalTime % 60);
                // With under 60 s of total duration, the ETA, ETD and summary texts are not set
                // here.
                if (totalTime > 0) {
                    String dis = ETD(totalTime);
                    tvETD.setText(dis);
                    tvETDWithDelay.setText(dis);
                    tvETDWithOutDelay.setText(dis);
                    // Route delay is also floored to whole minutes and added only to the ETA
                    // figure. For example, 3720 s plus a 130 s delay (120 s after flooring) gives
                    // 3840 s, while ETD keeps 3720 s.
                    totalTime = totalTime + (int) ((directionResult.routes.get(selectedPolylineNumber).delay_seconds) - ((directionResult.routes.get(selectedPolylineNumber).delay_seconds) % 60));
                    String etaStr = ETA(totalTime);
                    tvETA.setText(etaStr);
                    tvETAWithDelay.setText(etaStr);
                    tvETAWithOutDelay.setText(etaStr);
                    tvRouteOptimum.setText(route.summary);
                }
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setCompassEnabled(false);
                map.setPadding(0, 0, 0, 0);
                // Alternate-route matching starts over for the new guidance session.
                selectedRouteCount = 0;
                AllPreviousStatus.lastMatchedAlternateRoute = -1; // intialize with -1
                // The selected route is repainted plain and widened to 25 for navigation.
                listPolylines.get(selectedPolylineNumber).setColor(getResources().getColor(R.color.route_plain));
                listPolylines.get(selectedPolylineNumber).setWidth(25f);

                if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
                    // Delay-coloured step lines stay visible and widened only for the selected
                    // route; those of other routes are hidden.
                    for (int i = 0; i < highlightedStepPolylines.size(); i++) {
                        for (int j = 0; j < highlightedStepPolylines.get(i).size(); j++) {
                            if (i == selectedPolylineNumber) {
                                highlightedStepPolylines.get(i).get(j).polyline.setWidth(25f);
                            } else {
                                highlightedStepPolylines.get(i).get(j).polyline.setVisible(false);
                            }
                        }
                    }
                }

                map.setMyLocationEnabled(false);
                // The route is handed over first. Intersection points and distance weights are
                // then computed for it before the first location arrives.
                AddRoute();


                processIntersectionPoints();
                SetDistanceWeights(ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE, ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE);
                isFirstTimeLocation = true;
                // After a reroute, the last known location is replayed so guidance resumes from
                // the current position rather than waiting for a new fix.
                if (isFromReRoute) {
                    if (AllPreviousStatus.lastLocation != null) {
                        setCurrentLocation(AllPreviousStatus.lastLocation);
                    }
                    isFromReRoute = false;
                } else {
                    // Log files are reset only for a fresh start, so a reroute keeps writing to
                    // the same logs.
                    resetLogFileVariables();
                }
                // Guidance begins at leg 0, step 0 once setup is done.
                AllPreviousStatus.lastLeg = 0;
                AllPreviousStatus.lastStep = 0;
            }
            // Set even when guidance was already running.
            isRouteStarted = true;
            // Route-info overview mode is reapplied after starting.
            if (isRouteInfoON) {
                setModeOverview();
            }
        } catch (Exception e) {
            saveExceptionLog("startNavigationGuidance() : " + e.toString());
        }
    }

}
