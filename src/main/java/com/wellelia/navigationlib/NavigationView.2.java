package com.wellelia.navigationlib;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.listeners.POIListener;
import com.google.android.gms.maps.GoogleMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as a layout and also as the handler for map clicks, long clicks, marker clicks,
 * map-loaded callbacks, POI events and text-to-speech initialisation. It only receives these calls
 * once it is registered with each source.
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

    private final long METER_PER_PIXEL = 646200;
    double reRoutingDistanceLocal = -1;
    private boolean stepFirstMsgSpeakOut = false;
    private boolean stepSecondMsgSpeakOut = false;
    /**
     * Shared Universal Image Loader singleton. The library must be initialised with a
     * configuration before it can display images.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int reRoutingCount = 0;
    private int wrongDirectionCount = 0;
    private boolean isNavigationRunning = false;
    int currentPointWhileStartNavigation = 0;
    private ArrayList<ArrayList<POI>> listPoiFromServer = new ArrayList<ArrayList<POI>>();
    private ArrayList<ImageView> listIcons = new ArrayList<ImageView>();

    private boolean isSpeedAlarmPlayed = false;
    private boolean isFirstMsgPlayed = false;
    private boolean isSecondMsgPlayed = false;
    private boolean isThirdMsgPlayed = false;

    private int nearestLatLngPosition = 0;
    private int preNearestLatLngPosition = 0;
    private long zoomUpdatedTime = 0;
    private final int IGNORSPEED = 5;

    private double remaingDistance = 0;
    private double remaingDistanceOnRoute = 0;

    private int boundPadding = 160;
    boolean needTocheckSecondMsg = false;

    private int countDownCounter = 0;
    private int maxSpeedCounter = 0;
    private int waitingInterval = 120;

    private int totalRouteDistance = 0;

    private Context context;
    private ArrayList<MAP_POINT_EX> routePoints = new ArrayList<MAP_POINT_EX>();
    MATCH_CANDIDATE rMatched = new MATCH_CANDIDATE();

    private int ROUTE_MATCHER_DEFAULT_SEARCH = 100;
    private int ROUTE_MATCHER_MAX_DIFF_ANGLE = 60;
    private int ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE = 20;
    private int ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE = 80;
    private int ROUTE_MATCHER_MIN_SPEED = 30;
    private int ROUTE_MATCHER_MAX_SPEED = 70;
    private int ROUTE_MATCHER_MIN_SCORE = 42;
    private String NEW_LINE = "\n";

    private String routeTime = "";

    private boolean isAllowRouteSelection = true;
    private boolean isFromReRoute = false;

    private long firstETA = -1;

    private boolean speedIndicationPlayed = false;

    private JSONObject projectedJson = new JSONObject();
    private JSONArray projectedArray = new JSONArray();

    private double gloableDistance = 0;
    private int finalDelay = 0;
    private int delayMinutes = 0;
    private boolean isComplexMEnuever = false;
    private JSONObject currentJson = new JSONObject();
    private JSONArray currentArray = new JSONArray();
    private boolean isFirstTimeLocation = false;
    private boolean isFirst = true;
    private boolean isRouteInfoON = false;

    private boolean darkGrey = false;

    private int notFoundMatchStepCounter = 0;
    private int selectedRouteCount = 0;

    private String PROJECT_GPS_FILE = "Projected_GPS_";
    private boolean PROJECT_GPS_FILE_FILE_START = true;
    private boolean PROJECT_GPS_FILE_FILE_END = false;

    private String CURRENT_GPS_FILE = "Current_GPS_";
    private boolean CURRENT_GPS_FILE_FILE_START = true;
    private boolean CURRENT_GPS_FILE_FILE_END = false;

    private String PREROUTE_GPS_FILE = "PreRoute_GPS_";
    private boolean PREROUTE_GPS_FILE_FILE_START = true;
    private boolean PREROUTE_GPS_FILE_FILE_END = false;

    /**
     * Pairs with GPS_FILE_END so that a log written between the two reads as one JSON object,
     * {"Route":[ ... ]}. The entries in between form the array.
     */
    private String GPS_FILE_START = "{\"Route\":[";
    private String GPS_FILE_END = "]}";
    private boolean isRouteStarted = false;

    private boolean isDelayAvailableForCurrentSubstep = false;
    private int maxSpeedForCurrentLocation = 0;

    ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines = new ArrayList<ArrayList<HighlightedRouteStepWithColor>>();

    private int deviceWidth = 0;
    private int deviceHeight = 0;

    private boolean allowSpeakOut = true;

    private int numberOfTimesUserIsInReVerseDirection = 0;

    private final float MAX_BEARING_SWING = 30;

    double traveledDistance = 0;
    int currentDiversionIndex = -1;

    /**
     * Only the XML-inflation constructors exist, so the view cannot be created in code from a
     * Context alone. The context field is set before initControls() so it is already available
     * when that runs.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControls();
    }

    /**
     * Gives the same setup as the two-argument constructor, for inflation with a default style
     * attribute.
     */
    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
