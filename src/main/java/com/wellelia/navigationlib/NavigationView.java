/*
 * Hosts a Google map and navigation dashboards inside a LinearLayout. It parses route JSON or
 * accepts a Route, draws each route as a polyline whose list index equals the route index, lets
 * the user pick one, and then guides along it. During guidance, each fix given to
 * setCurrentLocation is snapped to routePoints by MatchToRouteEx. displayNaviationInfo then turns
 * the matched leg, step and remaining distance into instructions, speech, speed limit, ETA, ETD
 * and delay labels. When fixes stop arriving, a one-second Handler tick predicts travel along
 * routePoints; when matches fail, alternate routes are tried and a reroute is signalled. The usual
 * call order is showRoutes or setRoute(Route), then setRoute(), startNavigationGuidance, repeated
 * setCurrentLocation and stopNavigationGuidance; setReRoute replays that chain for a new route
 * set.
 */
package com.wellelia.navigationlib;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.Delays;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.NavigationInformation;
import com.wellelia.navigationlib.data.OverviewPolyLine;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.RouteInformation;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.SpeedLimits;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.DestinationReachedListener;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.NoLocationFoundListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.PredictionStatusIndicationListener;
import com.wellelia.navigationlib.listeners.ReRouteIndicationListener;
import com.wellelia.navigationlib.listeners.ReverseDirectionIndicationListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.AlternateRouteInfo;
import com.wellelia.navigationlib.util.DialogSignleChoiceList;
import com.wellelia.navigationlib.util.DistanceCalculation;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.OnInfoWindowElemTouchListener;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.wellelia.navigationlib.util.RouteJsonParser;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.wellelia.navigationlib.util.Utility;
import com.wellelia.navigationlib.wms.TileProviderFactory;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.VisibleRegion;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class NavigationView.
 */
public class NavigationView extends LinearLayout implements  GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener ,GoogleMap.OnMarkerClickListener,GoogleMap.OnMapLoadedCallback{
	private static final int MAX_SPEED_INDICATION_INTERVAL = 5;
	/**
	 * Shown on tvVersion when debug logging is on and returned by getNavigationModuleVersion.
	 * updateInfo also begins its debug text with it.
	 */
	private static String VERSION_CODE = "v2.0.0.50";
	/**
	 * Labels that updateInfo places before the route arrival time, the selected route index and
	 * the remaining distance, one per line, in the debug text.
	 */
	private static String NEW_ROUTE_ARRIVED = "New Route Arrived:";
	private static String CURRENTLY_MATCH_ROUTE = "Currently Matched Route:";
	private static String DISTANCE = "Distance:";
	private Context context;
	/**
	 * Dashboard containers whose orientation setLayOutAsPerOriantation switches: HORIZONTAL in
	 * landscape and VERTICAL in portrait. The first is used for WITH_MANEUVER and the second for
	 * WITHOUT_MANEUVER.
	 */
	private LinearLayout layDashBoardConatiner,layDashBoardConatinerLandScap;
	private Resources resources;
	/**
	 * One label per route, filled by allocateRouteNames in route order. Indexes above 3 stay null
	 * because only cases 0 to 3 are handled there.
	 */
	private String[] routeNames;
	/**
	 * POI category names from resources. The info window finds a POI's category here
	 * case-insensitively and builds the drawable name from the index, so index 2 loads drawable p2
	 * and an unknown category falls back to p0.
	 */
	private String[] listCategory;
	private LinearLayout llNextDirection,layAlternateRoutes;
	private MapFragment fragment;
	/**
	 * Obtained synchronously from the map fragment in initControls. Every polyline, marker, camera
	 * and overlay call in this class goes through it, and map.clear() in showRoutes and
	 * stopNavigationGuidance removes all of them at once.
	 */
	private GoogleMap map;
	// variable to store current navigation step number
	private int step;
	// variable to store current navigating leg number
	private int leg;
	/**
	 * Holds one inflated route_button per route. Each button's view id is its route index, which
	 * the click handler compares with selectedPolylineNumber.
	 */
	private LinearLayout llRouteButton;
	/**
	 * User POIs. A marker's title is the decimal index of its POI in this list; the info window
	 * adapter, the edit and delete listeners and onPOIUpdated all parse that title back into an
	 * index here.
	 */
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	/**
	 * Markers parallel to listPoi at the same index. Deleting a POI removes its marker from the
	 * map but shrinks neither list, so other titles still point at the right entries.
	 */
	private ArrayList<Marker> listMarker = new ArrayList<Marker>();
	/**
	 * Markers added by loadPOIFromServer once a POI icon bitmap finishes loading; cleared in
	 * stopNavigationGuidance.
	 */
	private ArrayList<Marker> listServerMarker = new ArrayList<Marker>();

	/**
	 * Only ever reset to null, alongside motionMarker, whenever the map is cleared.
	 */
	private Marker testingMarker;


	// Route polylines, indexed by route number.
	private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();

	/**
	 * Snapshot refreshed at the end of each displayNaviationInfo call and handed out, as the same
	 * object each time, by getNavigationInformation.
	 */
	private NavigationInformation navInfo;
	/**
	 * Outer POI listener. onPOIAdded, onPOIUpdated and the delete button ask it first and change
	 * the map only when it approves.
	 */
	private POIListener poiListener;

	private ImageView ivIcon;
	private TextView tvTitle;
	private TextView tvSnippet;
	/**
	 * Route-selection and navigation header and footer panels. setScreenPanel,
	 * displayAlternateRoute and stopNavigationGuidance toggle their visibility.
	 */
	private LinearLayout llHeaderRoutes,llHeaderNavigation,llFooterNavigation,llFooterParent,llFooterRoutes;
	private RelativeLayout rlInfo;
	private View layNavigationView;
	/**
	 * Wrapper around the map, initialized in initControls with the map and a 59 dp offset. The
	 * info window adapter registers each shown marker and its view here so that the buttons inside
	 * the window receive touches.
	 */
	private MapWrapperLayout llMapContainer;
	private TextView tvVersion;
	/**
	 * Many dashboard widgets come in three copies: a plain one for the map view, and WithDelay and
	 * WithOutDelay ones for the two dashboard layouts. Updates write every copy, so whichever
	 * layout setDashboardViewType shows is current.
	 */
	private ImageView ivDirectionSymbol;
	private ImageView ivDirectionSymbolWithDelay;
	private ImageView ivDirectionNextSymbol;
	private ImageView ivDirectionNextSymbolWithDelay;
	private TableRow trMaeuverRow;
	private TextView tvRoadName;
	private TextView tvRoadNameLandScap;
	private TextView tvRoadNameWithOutDelay;
	private TextView tvRoadNameWithDelay;
	private TextView tvCurrentSpeed;
	private TextView tvCurrentSpeedWithOutDelay;
	private TextView tvCurrentSpeedWithDelay;
	private TextView tvExitDistance;
	private TextView tvExitDistanceWithOutDelay;
	private TextView tvExitDistanceWithDelay;
	private TextView tvStreetBoard;
	private TextView tvStreetBoardWithoutDelay;
	private TextView tvStreetBoardWithDelay;
	private TextView tvSuggestedSpeedWithOutDelay;
	private TextView tvSuggestedSpeedWithDelay;
	// Selected route ETD and delay text, reused for the selected alternate row.
	private TextView tvDelay;
	private TextView tvDelayWithOutDelay;
	private TextView tvDelayWithDelay;
	private TextView tvETD;
	private TextView tvETDWithOutDelay;
	private TextView tvETDWithDelay;
	private TextView tvETA;
	private TextView tvETAWithOutDelay;
	private TextView tvETAWithDelay;
	private TextView tvRemainWithOutDelay;
	private TextView tvRemainWithDelay;
	private TextView tvDistanceUnitWithOutDelay;
	private TextView tvDistanceUnitWithDelay;
	private TextView tvSpeedMeasure;
	private TextView tvSpeedMeasureWithDelay;
	private TextView tvSpeedMeasureWithOutDelay;
	/**
	 * Shared image loader singleton. loadPOIFromServer initializes it with its configuration
	 * before displaying server POI icons.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in initControls: arrow_30 is shown for empty or failing image URIs, and images are
	 * cached on disk, decoded as RGB_565, scaled exactly and faded in over 300 ms.
	 */
	private DisplayImageOptions options;
	/**
	 * Route footer labels written by updateETA every minute and read back as text by
	 * getRouteInformation.
	 */
	private TextView tvRouteStartTime, tvRouteOptimum, tvRouteEndTime;
	private TextView tvRouteETA, tvRouteKM, tvRouteDelay, tvRouteTotalKmWithDelay, tvRouteTotalKmWitOuthDelay;
	//views of the Navigation Screen
	private TextView tvMaxSpeed, tvDisplayText;

	/**
	 * Callbacks supplied by the host. Each call site checks its listener for null first, except
	 * the map-loaded callback, which shows a toast when none is set.
	 */
	private PredictionStatusIndicationListener predictionStatusIndicationListener;
	private ReRouteIndicationListener reRouteIndicationListener;
	private ReverseDirectionIndicationListener reverseDirectionListener;
	private DestinationReachedListener destinationReachedListener;
	private NoLocationFoundListener noLocationFoundListener;
	private MapLoadingCompletedListener mapLoadingCompletedListener;

	private PolylineOptions mapRoute;
	// shows motion marker on route
	private Marker motionMarker;
	// Parsed directions response used for alternate-route rows.
	// variable to store routes of the direction result
	private DirectionResult directionResult = null;

	/**
	 * Same value as the numerator of the tap tolerance formula in onMapClick, which uses the
	 * literal rather than this field.
	 */
	private final long METER_PER_PIXEL = 646200;

	/**
	 * Persistent settings and last-fix data. It is created in initControls, replaced in
	 * setDestinationReachedListener with an instance built on the given context, and recreated by
	 * the traffic methods only if it is still null.
	 */
	private NavigationLibraryPreferences preferences;

	double reRoutingDistanceLocal = -1;
	/**
	 * Once-per-step flags. displayNaviationInfo clears them whenever the leg or step changes, so a
	 * step's distance announcement and its maneuver announcement are each spoken at most once.
	 */
	private boolean stepFirstMsgSpeakOut = false;
	private boolean stepSecondMsgSpeakOut = false;

	/**
	 * Counts consecutive off-route fixes above 5 km/h while no alternate route is being tracked.
	 * When it exceeds 3 the reroute listener fires and the count restarts from zero.
	 */
	private int reRoutingCount = 0;
	/**
	 * Counts consecutive displayNaviationInfo calls that land on an earlier step than the previous
	 * call. The wrong-direction warning is spoken only when the count equals exactly 3.
	 */
	private int wrongDirectionCount = 0;
	// check if naviigation tartd n not
	private boolean isNavigationRunning = false;
	int currentPointWhileStartNavigation = 0;
	/**
	 * Server POI lists indexed by route number; loadPOIFromServer reads the list belonging to the
	 * selected route.
	 */
	private ArrayList<ArrayList<POI>> listPoiFromServer = new ArrayList<ArrayList<POI>>();
	/**
	 * Image views used as image-loading targets. Each view's tag is its POI index, which is read
	 * back when loading completes.
	 */
	private ArrayList<ImageView> listIcons = new ArrayList<ImageView>();
	/**
	 * Cleared whenever the speed falls at least 5 km/h below the limit, or the position has no
	 * limit.
	 */
	private boolean isSpeedAlarmPlayed = false;
	private boolean isFirstMsgPlayed = false;
	private boolean isSecondMsgPlayed = false;
	private boolean isThirdMsgPlayed = false;
	/**
	 * preNearestLatLngPosition indexes routePoints and is moved forward by prediction.
	 * nearestLatLngPosition holds that point's coordinate index.
	 */
	// variables to store matched point on route
	private int nearestLatLngPosition = 0;
	/**
	 * Set from rMatched.nClosestSegIdx on the first prediction tick, then advanced by
	 * calculateInputsForPredictionAndShowOnRoute as predicted travel passes route points.
	 */
	private int preNearestLatLngPosition = 0;
	private long zoomUpdatedTime = 0;
	private final int IGNORSPEED = 5;
	/**
	 * Meters left in the current step, set by displayNaviationInfo. ETA, ETD, proportional delay
	 * and the dashboard distances all start from it.
	 */
	private double remaingDistance = 0;
	/**
	 * Holds the same meters-left value. It is used to derive the distance already covered in the
	 * step (step length minus it) for speed-limit and substep-delay lookups; the next fix starts
	 * from the value left by the previous one.
	 */
	private double remaingDistanceOnRoute = 0;

	/**
	 * Polyline of the confirmed route, set by both setRoute overloads.
	 */
	private Polyline selectedPolyline;

	/**
	 * Bounds computed by the last setMapBound call; setModeOverview animates back to them.
	 */
	private LatLngBounds routeBounds;
	/**
	 * Epoch milliseconds equal to the guidance start time plus the route's total duration in
	 * seconds times 1000.
	 */
	private long startTimeinMinute;
	boolean needTocheckSecondMsg = false;

	/**
	 * Counts prediction ticks since the last good match. Both a good and a failed match reset it,
	 * and reaching waitingInterval fires the no-location listener.
	 */
	private int countDownCounter = 0;
	/**
	 * Counts ticks of the max-speed runnable. The fifth tick triggers the speeding alert and
	 * resets the count.
	 */
	private int maxSpeedCounter = 0;
	/**
	 * Number of prediction ticks allowed before the no-location callback fires.
	 * setNoLocationFoundListener stores its argument plus 2.
	 */
	private int waitingInterval = 120;
	private RouteInformation routeInfo;
	/**
	 * Selected route length in meters, recomputed by updateETA and after an automatic route
	 * switch. Traveled distance and proportional delay are measured against it.
	 */
	private int totalRouteDistance = 0;
	/**
	 * Flattened points of the selected route in grid coordinates, rebuilt by AddRoute.
	 */
	// variable to store routePoints of destination
	private ArrayList<MAP_POINT_EX> routePoints = new ArrayList<MAP_POINT_EX>();

	/**
	 * Result of the most recent MatchToRouteEx call. After a true return its segment start, end
	 * and projection hold latitude in Y and longitude in X. Many methods read it afterwards, so
	 * any extra matcher call, such as those made by the alternate or intersection checks, replaces
	 * what they see.
	 */
	MATCH_CANDIDATE rMatched = new MATCH_CANDIDATE();

	/**
	 * Matcher tuning: a radius of 100 when the preference gives 0, no angle credit for heading
	 * differences of 60 degrees or more, distance weights of 20 and 80 percent, a 30 to 70 km/h
	 * band in which the weights are blended, and a minimum total score of 42 out of 100.
	 */
	private int ROUTE_MATCHER_DEFAULT_SEARCH = 100;
	private int ROUTE_MATCHER_MAX_DIFF_ANGLE = 60;
	private int ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE = 20;
	private int ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE = 80;
	private int ROUTE_MATCHER_MIN_SPEED = 30;
	private int ROUTE_MATCHER_MAX_SPEED = 70;
	private int ROUTE_MATCHER_MIN_SCORE = 42;
	/**
	 * Weights set by SetDistanceWeights before matching starts. With 20 and 80 they become max
	 * distance 0.8, min distance 0.2, min speed 0.2 and max speed 0.8, so the angle and distance
	 * weights sum to 1 in every speed band.
	 */
	private double m_dMaxDistanceWeightage, m_dMinDistanceWeightage, m_dMaxSpeedWeightage, m_dMinSpeedWeightage;
	private int m_nMinSpeed;

	private String NEW_LINE = "\n";

	/**
	 * Clock time, as HH:mm, when the latest route set arrived; shown in the debug text.
	 */
	private String routeTime = "";

	/**
	 * True after showRoutes. Both setRoute overloads clear it, after which route button taps and
	 * map taps no longer change the selection.
	 */
	private boolean isAllowRouteSelection = true;

	/**
	 * Three timers: handler drives the prediction ticks, etaHandler refreshes the route footer
	 * every minute, and maxSpeedHandler delays the speeding alert. Route changes and guidance
	 * start and stop remove their pending callbacks so old ticks do not run against a new route.
	 */
	private Handler handler;
	private Handler etaHandler;
	private Runnable etaRunnable;
	private Runnable runnable;
	private Handler maxSpeedHandler;
	private Runnable maxSpeedRunnable;

	/**
	 * Set by setReRoute for the length of its stop, show, set and start chain. While set, the
	 * selected index and debug logs are kept, the new route closest to the last one is picked, the
	 * start announcement is skipped and the last fix is replayed; startNavigationGuidance clears
	 * it.
	 */
	private boolean isFromReRoute = false;

	/**
	 * Reference arrival time in epoch milliseconds, -1 until set. ETA shows later arrival
	 * estimates as plus or minus whole minutes against it, and updateETA resets it unless
	 * rerouting.
	 */
	private long firstETA = -1;
	/**
	 * Set by handleMaxSpeed after alerting. No new alert is armed until the speed drops 5 km/h
	 * below the limit or the limit disappears.
	 */
	private boolean speedIndicationPlayed = false;
	private JSONObject projectedJson = new JSONObject();
	/**
	 * Debug buffer of projected match points. writeProjectedGPSLog writes its first item and then
	 * replaces it with an empty array.
	 */
	private JSONArray projectedArray = new JSONArray();
	/**
	 * Zero means no prediction has been accumulated yet, and the next prediction starts from the
	 * current fix.
	 */
	// variable to store distance used for prediction along the route
	private double gloableDistance = 0;
	/**
	 * Remaining delay in whole minutes for the selected route, published through navInfo.delay.
	 */
	private int finalDelay = 0;
	/**
	 * Signed whole-minute difference between the current ETA and firstETA, positive when later;
	 * published through navInfo.ETADifference.
	 */
	private int delayMinutes = 0;
	// variable to store whether the current maneuver is complex
	private boolean isComplexMEnuever = false;
	private JSONObject currentJson = new JSONObject();
	/**
	 * Debug buffer of raw fixes. writeCurrentGPSLog writes its first item and then empties it.
	 */
	private JSONArray currentArray = new JSONArray();

	/**
	 * Camera padding in pixels. initControls replaces the default with the visible frame width
	 * divided by 6.5, so a width of 1080 px gives 166.
	 */
	private int boundPadding=160;
	/**
	 * Set when guidance starts, so the next fix snaps the camera to itself and sets the marker
	 * icon.
	 */
	private boolean isFirstTimeLocation=false;
	/**
	 * Static, so every instance and the static saveExceptionLog share the monitor most recently
	 * created in initControls.
	 */
	private static SystemMonitor sm;
	/**
	 * Tells the ETA runnable that its next run is the first, which aligns the run after it to the
	 * start of a minute.
	 */
	private boolean isFirst=true;
	/**
	 * Overview mode flag. While it is true the camera stops following the position, dashboard
	 * switching is skipped and the position marker shows a circle.
	 */
	private boolean isRouteInfoON=false;
	// Chosen from the route polyline's z-index; selects the maneuver icon variant.
	private boolean darkGrey=false;
	private int notFoundMatchStepCounter=0;
	// Currently selected route.
	// variable to store selected polylineNo
	private int selectedPolylineNumber;
	/**
	 * Counts consecutive fixes that matched the same alternate route; performAlternateRouteCheck
	 * switches to that route at 3.
	 */
	private int selectedRouteCount=0;
	/**
	 * Debug log files. resetLogFileVariables appends a timestamp to these names, the START flags
	 * record whether the JSON header is still to be written, and GPS_FILE_START and GPS_FILE_END
	 * wrap the written objects into one array.
	 */
	private String PROJECT_GPS_FILE="Projected_GPS_";
	private boolean PROJECT_GPS_FILE_FILE_START=true;
	private boolean PROJECT_GPS_FILE_FILE_END=false;
	private String CURRENT_GPS_FILE="Current_GPS_";
	private boolean CURRENT_GPS_FILE_FILE_START=true;
	private boolean CURRENT_GPS_FILE_FILE_END=false;
	private String PREROUTE_GPS_FILE="PreRoute_GPS_";
	private boolean PREROUTE_GPS_FILE_FILE_START=true;
	private boolean PREROUTE_GPS_FILE_FILE_END=false;
	private String GPS_FILE_START = "{\"Route\":[";
	private String GPS_FILE_END = "]}";

	// variable to store current speed in km
	private double currentSpeedInKm;
	/**
	 * Set by startNavigationGuidance; setDestinationReachedListener flushes the debug logs only
	 * after a route has started.
	 */
	private boolean isRouteStarted = false;

	/**
	 * Set by getRemainingDelay to whether the position lies inside one of its step's delay
	 * substeps.
	 */
	private boolean isDelayAvailableForCurrentSubstep = false;
	/**
	 * Receives the route and its index whenever the selection changes, whether by tap, button, a
	 * new route set or an automatic switch.
	 */
	private RouteSelectionListener routeSelectionListener;
	/**
	 * Speed limit in km/h at the current position, 0 when no limit range covers it. It drives the
	 * suggested-speed labels and navInfo.maximumSpeed.
	 */
	private int maxSpeedForCurrentLocation = 0;
	/**
	 * Delay highlight polylines, one inner list per route in drawing order.
	 * startNavigationGuidance widens the selected route's list and hides the others.
	 */
	ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines = new ArrayList<ArrayList<HighlightedRouteStepWithColor>>();

	private DisplayMetrics displayMatrics;
	// Used to cap alternate-route road-name width.
	private int deviceWidth = 0, deviceHeight = 0;
	/**
	 * False while instructions are hidden for reverse driving; both speakOut and the speeding
	 * alert check it.
	 */
	private boolean allowSpeakOut = true;
	/**
	 * Counts consecutive fixes above 5 km/h whose heading differs by 90 degrees or more from the
	 * matched segment; at 3 the reverse-direction handling runs.
	 */
	private int numberOfTimesUserIsInReVerseDirection = 0;
	private final float MAX_BEARING_SWING = 30.0f;
	/**
	 * Created in initControls with this view as its init listener. The TTS setters and speakOut
	 * create a new engine if it is null, and onDetachedFromWindow shuts it down and sets it to
	 * null.
	 */
	private TextToSpeech tts;

	/**
	 * Last requested dashboard type. setModeNavigation reapplies it, and orientation changes
	 * consult it.
	 */
	private DASHBOARD_VIEW_TYPE currentViewType;

	// Inflates the alternate-route row layout.
	private LayoutInflater inflater;
	//views and components for info window
	private ViewGroup infoWindow;
	/**
	 * Buttons inside the shared info window, shown only for markers whose title parses as a POI
	 * index.
	 */
	private Button btnEdit, btnDelete;
	private OnInfoWindowElemTouchListener editButtonListener, deleteButtonListner;

	/**
	 * Rebuilt for each route set and each intersection pass; it supplies the alternate points of
	 * each route and the divergence points.
	 */
	private AlternateRouteInfo alternateRouteInfo;
	/**
	 * Created anew by showRoutes and setRoute(Route). It does the highlight and swap work and
	 * formats the button times.
	 */
	private PaintRoute paintRoute;

	/**
	 * Meters traveled from the route start, computed as total route length minus remaining route
	 * distance.
	 */
	double traveledDistance = 0;

	/**
	 * Index of the intersection the alternate rows were last shown for, -1 before any. When the
	 * position passes that intersection the rows are removed.
	 */
	int currentDiversionIndex = -1;
	/**
	 * Divergence points of the selected route, each carrying its distance from the start, sorted
	 * ascending by processIntersectionPoints.
	 */
	private ArrayList<RouteIntersectionPoint> routeIntersenctionPoint;
	private View layDashboardWithoutDelay;
	private View layDashWithDelay;
	/**
	 * Newest WMS overlay added by showOverlayInformation; this is the one hideOverlayInformation
	 * removes.
	 */
	private TileOverlay tileOverlay;
	/**
	 * Kept so that displayOverlayText can cancel the pending hide scheduled by its previous call.
	 */
	private Handler overlayTextHandler;
	private Runnable overlayTextRunnable;



	/**
	 * Sets the context and initializes the controls.
	 * @param context the context
	 */
	public NavigationView(Context context) {
		super(context);
		this.context = context;
		this.initControls();
	}

    /**
     * All three constructors store the context and run initControls, which casts it to Activity,
     * so the view needs an Activity context. A failure there is only logged, which leaves later
     * fields null.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControls();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
	
	/**
	 * Inflates the map layout and initializes the map, the info window and the navigation views
	 */
	private void initControls()
	{
		
		// Setup order matters. The display metrics are read before getPixelsFromDp needs them for
		// the map wrapper, the map is taken from the fragment before any listener is attached, and
		// the inflated layout is added to this view only at the end.
		try
		{
			((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	//keep awake the screen for continuous tracking
			
			this.inflater = ((Activity)context).getLayoutInflater();
			
			View v = inflater.inflate(R.layout.fragment_map, null, false);
			
			// The inflated frame is stretched to fill this LinearLayout both ways.
			FrameLayout fl = (FrameLayout) v.findViewById(R.id.list_content);
			fl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT));
			
			displayMatrics = context.getResources().getDisplayMetrics(); 
			deviceWidth = displayMatrics.widthPixels; 
			deviceHeight = displayMatrics.heightPixels;
			
			Rect rect = new Rect();
			Window window = ((Activity)context).getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			
			// Padding scales with the visible frame width: a frame whose right edge is at 1080 px
			// gives (int)(1080 / 6.5) = 166.
			boundPadding = (int) ((double) rect.right/6.5);	//padding derived from the visible screen width
			
			//save system monitor info
			sm = new SystemMonitor(this.context);			//loggs goes in here
			sm.saveGeneralAppEvent("onCreateView called");
			sm.saveCPUInfo();								//save phone cpu details
			sm.saveRamInfo();								//log ram information of android phone
			sm.moveLogFileToBackUp();						//move log file to backup
			
			MapsInitializer.initialize(this.context);		//google map initializer
			// Passing this view as the init listener means onInit sets the Dutch locale once the
			// engine is ready.
			tts = new TextToSpeech(this.context, this);		//text to speech 
			
			navInfo = new NavigationInformation();			//object for getting navigation information
			routeInfo = new RouteInformation();				//object for getting route information
			
			preferences = new NavigationLibraryPreferences(this.context);
			// The persisted dashboard type starts as "none", so guidance begins with the map view
			// until setDashboardViewType chooses a dashboard.
			preferences.setCurrentDashBoardType("none");
			
			resources = getResources();
			
			/*push all categories to string array form xml resources, see resources in values folder to modify*/
			listCategory = resources.getStringArray(R.array.arr_poi_category);
			
			FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
			
			// Looked up through the activity's fragment manager by id, so the map fragment must be
			// attached to that activity by the time this runs.
			fragment = (MapFragment) fragmentManager.findFragmentById(R.id.map);
			tvDisplayText = (TextView) v.findViewById(R.id.tvDislayText);
			
			map = fragment.getMap();								//get object of map
			map.animateCamera(CameraUpdateFactory.zoomTo(10), 1000, null);
			map.setMyLocationEnabled(true);				//location configuration
			map.setOnMapClickListener(this);				//map click listener
			map.setOnMapLoadedCallback(this);
			map.setOnMapLongClickListener(this);			//Map long click listener
			
			map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(52.3167, 5.55)));			
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setOnMarkerClickListener(this);
			
			mapRoute = new PolylineOptions();
			mapRoute.color(getResources().getColor(R.color.red));
			mapRoute.width(5);	
			
			llMapContainer = (MapWrapperLayout) v.findViewById(R.id.llMapContainer);
			// The offset is 59 dp converted with the screen density, for example 162 px at density
			// 2.75.
			llMapContainer.init(map, getPixelsFromDp(context, 59.0F));
	        // A single info window view is inflated once and refilled for each marker that opens
	        // it.
	        this.infoWindow = (ViewGroup)((Activity)context).getLayoutInflater().inflate(R.layout.custome_info_window, null);
	        this.tvTitle = (TextView)this.infoWindow.findViewById(R.id.tvTitle);
	        this.ivIcon= (ImageView)this.infoWindow.findViewById(R.id.ivIcon);
	        this.tvSnippet = (TextView)this.infoWindow.findViewById(R.id.tvSnippet);
	        this.btnEdit = (Button)this.infoWindow.findViewById(R.id.iBtnEdit);
	        this.btnDelete = (Button)this.infoWindow.findViewById(R.id.iBtnDelete);
		        
	        
	        // Edit handling: the marker title gives the POI index, and the POI's position field is
	        // set to that index so that onPOIUpdated can replace the list entry and the marker at
	        // the same slot. The category dialog reports back through this view's POIListener
	        // methods.
	        this.editButtonListener = new OnInfoWindowElemTouchListener(this.btnEdit)
	        {
	        	@Override
	        	protected void onClickConfirmed(View v, Marker marker) 
	        	{
	        		POI poi = new POI();
					poi = listPoi.get(Integer.parseInt(marker.getTitle()));
					poi.position = Integer.parseInt(marker.getTitle());
					
					DialogSignleChoiceList dialogCatagory = DialogSignleChoiceList.newInstance(resources.getString(R.string.string_select_poi_category), 
							resources.getStringArray(R.array.arr_poi_category), poi);
					dialogCatagory.setPOIListener(NavigationView.this);
					dialogCatagory.show(((Activity) context).getFragmentManager(), "listDialog");
					
					marker.hideInfoWindow();
	        	}
	        	
	        	// While the button is pressed it shows the black edit icon, which is restored on
	        	// release or cancel; the superclass handler still gets every event.
	        	@Override
	    		public boolean onTouch(View vv, MotionEvent event) 
	        	{
	    			Button img = (Button) vv;
	    			switch( event.getAction() ) 
	    			{
	    			    case MotionEvent.ACTION_DOWN:
	    			        img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_edit_black );
	    			        break;
	    			    case MotionEvent.ACTION_MOVE:
	    			        break;
	    			    case MotionEvent.ACTION_CANCEL:
	    			    case MotionEvent.ACTION_UP:
	    			    	img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_edit );
	    			        break;
	    			}
	    			return super.onTouch(vv, event);
	    		}
	        };
	        
			// Delete handling: the outer listener decides. Only on true are the window closed and
			// the marker at the title index removed; listPoi and listMarker keep their size.
			this.deleteButtonListner = new OnInfoWindowElemTouchListener(this.btnDelete)
	        {
	        	@Override
	        	protected void onClickConfirmed(View v, Marker marker) 
	        	{
	        		boolean isDeleted = poiListener.onPOIDeleted(listPoi.get(Integer.parseInt(marker.getTitle())));
	        		if(isDeleted)
	        		{
	        			marker.hideInfoWindow();
	        			listMarker.get(Integer.parseInt(marker.getTitle())).remove();
	        		}
	        	}
	        	
	        	@Override
	    		public boolean onTouch(View vv, MotionEvent event) 
	        	{
	    			Button img = (Button) vv;
	    			switch( event.getAction() )
	    			{
	    			    case MotionEvent.ACTION_DOWN:
	    			        img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_discard_black );
	    			        break;
	    			    case MotionEvent.ACTION_MOVE:
	    			        break;
	    			    case MotionEvent.ACTION_CANCEL:
	    			    case MotionEvent.ACTION_UP:
	    			    	img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_discard );
	    			        break;
	    			}
	    			return super.onTouch(vv, event);
	    		}
	        };
	        
	        this.btnEdit.setOnTouchListener(this.editButtonListener);
	        this.btnDelete.setOnTouchListener(this.deleteButtonListner);
	      
			// Returning null from getInfoWindow makes the map draw its default frame around
			// whatever getInfoContents returns.
			map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() 
			{
				@Override
				public View getInfoWindow (Marker marker) 
				{
					return null;
				}
				
				@Override
				public View getInfoContents (final Marker marker)
				{
					
					if(marker.getTitle().equalsIgnoreCase("navigation_pointer"))
					{
						marker.hideInfoWindow();
					}
					else if(marker.getSnippet().equalsIgnoreCase("destination"))
					{
						// A destination marker loses its snippet. Both this branch and the
						// position-pointer branch return null, so the map shows its default
						// contents for those markers.
						marker.setSnippet("");
					}
					else
					{
						// A numeric title means a user POI whose name, detail and category icon
						// are shown with edit and delete buttons. Any other title, such as a
						// server POI's name, throws NumberFormatException and shows the title
						// alone.
						try
						{
							/**
							 * Setting the information window, draw the image from the respected category number that assigned in the list, 
							 * if user is switch the marker after that immediately the image will be redraw on new location
							 */
							tvTitle.setText(listPoi.get(Integer.parseInt(marker.getTitle())).name);
							tvSnippet.setText(listPoi.get(Integer.parseInt(marker.getTitle())).detail);
							editButtonListener.setMarker(marker);
							deleteButtonListner.setMarker(marker);
							
							btnEdit.setVisibility(View.VISIBLE);	//showing edit and delete button on marker and poi
							btnDelete.setVisibility(View.VISIBLE);
							tvSnippet.setVisibility(View.VISIBLE);
							
							int selectedCategory = 0;
							
							// The category search stops at the first case-insensitive match; with
							// no match selectedCategory stays 0.
							for(int i=0; i<listCategory.length; i++)
							{
								if(listCategory[i].equalsIgnoreCase(listPoi.get(Integer.parseInt(marker.getTitle())).category))
								{
									selectedCategory = i;
									break;
								}
							}
							
							ivIcon.setVisibility(View.VISIBLE);
							ivIcon.setImageResource(getResources().getIdentifier("p" + selectedCategory, "drawable", 
									((Activity)context).getPackageName()));
						}
						catch(NumberFormatException e)
						{
							tvTitle.setText(marker.getTitle());
							btnEdit.setVisibility(View.GONE);
							btnDelete.setVisibility(View.GONE);
							tvSnippet.setVisibility(View.GONE);
						}
						
					    // The wrapper needs the current marker and view to route touches to the
					    // buttons before the view is returned.
					    llMapContainer.setMarkerWithInfoWindow(marker, infoWindow);
					    return infoWindow;	
					}
					return null;
				}
			});
			
			layAlternateRoutes = (LinearLayout) v.findViewById(R.id.layAlternateRoute);
			layNavigationView = v.findViewById(R.id.layNavigationView);
			layDashWithDelay = v.findViewById(R.id.layDashboardWithDelay);
			layDashboardWithoutDelay = v.findViewById(R.id.layDashboardWithOutDelay);
			
			//navigation view
			rlInfo = (RelativeLayout) v.findViewById(R.id.rlInfo);
			llHeaderRoutes = (LinearLayout) v.findViewById(R.id.llHeaderRoutes);
			tvRouteOptimum = (TextView) v.findViewById(R.id.tvRouteOptimum);
			llHeaderNavigation = (LinearLayout) v.findViewById(R.id.llHeaderNavigation);
			trMaeuverRow = (TableRow) v.findViewById(R.id.trMaeuverRow);
			llNextDirection = (LinearLayout) v.findViewById(R.id.llNextDirection);
			llFooterParent =(LinearLayout)v.findViewById(R.id.llFooterParent);
			
			ivDirectionSymbol = (ImageView) v.findViewById(R.id.ivDirectionSymbol);
			ivDirectionSymbolWithDelay = (ImageView) v.findViewById(R.id.ivDirectionSymbolWithDelay);
			
			tvStreetBoard = (TextView) v.findViewById(R.id.tvStreetBoard);
			tvStreetBoardWithDelay = (TextView) v.findViewById(R.id.tvStreetBoardWithDelay);
			tvStreetBoardWithoutDelay =(TextView) v.findViewById(R.id.tvStreetBoardDB);
			
			tvExitDistance = (TextView) v.findViewById(R.id.tvExitDistance);
			tvExitDistanceWithDelay = (TextView)v.findViewById(R.id.tvExitDistanceWithDelay);
			tvExitDistanceWithOutDelay = (TextView) v.findViewById(R.id.tvExitDistanceWithOutDelay);
			llFooterRoutes = (LinearLayout) v.findViewById(R.id.llFooterRoutes);
			llRouteButton = (LinearLayout) v.findViewById(R.id.llRouteButton);
			tvRouteStartTime = (TextView) v.findViewById(R.id.tvRouteStartTime);
			tvRouteEndTime = (TextView) v.findViewById(R.id.tvRouteEndTime);
			tvRouteETA = (TextView) v.findViewById(R.id.tvRouteETA);
			tvRouteDelay = (TextView) v.findViewById(R.id.tvRouteDelay);
			tvRouteKM = (TextView) v.findViewById(R.id.tvRouteKm);
			
			llFooterNavigation = (LinearLayout) v.findViewById(R.id.llFooterNavigation);
			
			tvMaxSpeed = (TextView)v.findViewById(R.id.tvSuggestedSpeed);
			tvSuggestedSpeedWithDelay= (TextView)v.findViewById(R.id.tvSuggestedSpeedWithDelay);
			tvSuggestedSpeedWithOutDelay = (TextView)v.findViewById(R.id.tvSuggestedSpeedDB);
			
			
			tvRoadName = (TextView) v.findViewById(R.id.tvRoadName);
			tvRoadNameWithDelay = (TextView) v.findViewById(R.id.tvRoadNameWithDelay);
			tvRoadNameLandScap = (TextView) v.findViewById(R.id.tvRoadNameLandScap);
			tvRoadNameWithOutDelay = (TextView)v.findViewById(R.id.tvRoadNameDB);
			
			tvCurrentSpeed = (TextView) v.findViewById(R.id.tvCurrentSpeed);
			tvCurrentSpeedWithDelay = (TextView)v.findViewById(R.id.tvCurrentSpeedWithDelay);
			tvCurrentSpeedWithOutDelay = (TextView) v.findViewById(R.id.tvCurrentSpeedDB);
					
			tvSpeedMeasure = (TextView) v.findViewById(R.id.tvSpeedMeasure);
			tvSpeedMeasureWithDelay = (TextView) v.findViewById(R.id.tvSpeedMeasureWithDelay);
			tvSpeedMeasureWithOutDelay = (TextView) v.findViewById(R.id.tvSpeedMeasureDB);
			
			tvETA = (TextView) v.findViewById(R.id.tvETA);
			tvETAWithDelay = (TextView) v.findViewById(R.id.tvETAWithDelay);
			tvETAWithOutDelay = (TextView) v.findViewById(R.id.tvETADB);
			
			tvETD = (TextView) v.findViewById(R.id.tvETD);
			tvETDWithDelay = (TextView) v.findViewById(R.id.tvETDWithDelay);
			tvETDWithOutDelay = (TextView) v.findViewById(R.id.tvETDDB);
			
			tvDelay = (TextView) v.findViewById(R.id.tvDelay);
			tvDelayWithDelay = (TextView) v.findViewById(R.id.tvDelayWithDelay);
			tvDelayWithOutDelay = (TextView) v.findViewById(R.id.tvDelayWithOutDelay);
			
			tvVersion = (TextView)v.findViewById(R.id.tvVersion);
			tvVersion.setText(VERSION_CODE);
			// The version label is visible only when debug logging is on.
			if(SystemMonitor.getDebugLog())
			{
				tvVersion.setVisibility(View.VISIBLE);
			}
			else
			{
				tvVersion.setVisibility(View.GONE);
			}
			
			tvRouteTotalKmWithDelay = (TextView) v.findViewById(R.id.tvRouteTotalKmWithDelay);
			tvDistanceUnitWithDelay = (TextView) v.findViewById(R.id.tvDistanceUnitWithDelay);
			tvRouteTotalKmWitOuthDelay = (TextView) v.findViewById(R.id.tvRouteTotalKmDB);
			tvDistanceUnitWithOutDelay = (TextView) v.findViewById(R.id.tvDistanceUnitWithOutDelay);
			tvRemainWithDelay = (TextView) v.findViewById(R.id.tvRemainWithDelay);
			tvRemainWithOutDelay = (TextView) v.findViewById(R.id.tvRemainWithOutDelay);
			
			//images 
			ivDirectionNextSymbolWithDelay = (ImageView) v.findViewById(R.id.ivDirectionNextSymbolWithDelay);
			ivDirectionNextSymbol = (ImageView) v.findViewById(R.id.ivDirectionNextSymbol);
			
			
			//containers
			layDashBoardConatinerLandScap = (LinearLayout) v.findViewById(R.id.layDashBoardConatinerLandScap);
			layDashBoardConatiner = (LinearLayout) v.findViewById(R.id.layDashBoardContainer);
			
			
			//change the screen back panel = null/none
			setScreenPanel(SCREEN_PANELS.NONE);
			
			options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.arrow_30)
            .showImageOnFail(R.drawable.arrow_30)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
			
			
			addView(v);
			
			// In debug mode the version label is immediately turned into the multi-line debug
			// text.
			if(SystemMonitor.getDebugLog()==true)
			{
				updateInfo();			//handles and show results
			}
			

		}
		catch(Exception npe)
		{
			// Any failure during setup is only logged. Fields assigned after the failing step stay
			// null, and later calls then fail into their own catch blocks.
			saveExceptionLog("initControls() : " + npe.toString());
		}
	}


	@Override
	public void onInit(int status) {
		// The locale is set only on successful engine start; a failed start leaves the engine
		// unconfigured.
		if (status == TextToSpeech.SUCCESS) {
			try {
				tts.setLanguage(new Locale("nl", "NL"));
			} catch (Exception npe) {
				saveExceptionLog("onInit(int status) : " + npe.toString());
			}
		}
	}


	/**
	 * Builds the debug label: version, route arrival time, selected route index and remaining
	 * distance to the destination. Nothing is shown unless debug logging is on.
	 */
	private void updateInfo() {
		try {
			if (SystemMonitor.getDebugLog()) {
				try {
					StringBuilder sr = new StringBuilder();
					sr.append(VERSION_CODE);
					sr.append(NEW_LINE);
					sr.append(NEW_ROUTE_ARRIVED);
					if (routeTime != null) {
						sr.append(routeTime);
					}
					sr.append(NEW_LINE);
					sr.append(CURRENTLY_MATCH_ROUTE);
					sr.append(selectedPolylineNumber);
					sr.append(NEW_LINE);
					sr.append(DISTANCE);
					// With a known step distance, the rest of the route is added. Below 1000 m it
					// prints whole meters, otherwise km with two decimals, so 1534.7 m becomes
					// "1.53 km"; before any fix it shows the whole route length.
					if (remaingDistance > 0) {
						double totalRemainingDistance = getTotalRouteRemainingDiastance(remaingDistance);
						if (totalRemainingDistance < 1000) {
							sr.append(String.valueOf((int) totalRemainingDistance));
							sr.append(" m");
						} else {
							sr.append(String.format("%.2f", totalRemainingDistance / 1000));
							sr.append(" km");
						}
					} else {
						sr.append(String.format("%.2f", (float) totalRouteDistance / 1000) + " km");
					}
					tvVersion.setText(sr.toString());
				} catch (NullPointerException e) {
					e.printStackTrace();
					tvVersion.setText(VERSION_CODE + NEW_LINE + NEW_ROUTE_ARRIVED + NEW_LINE + CURRENTLY_MATCH_ROUTE + NEW_LINE +DISTANCE);
				}
			}
		}
		catch (Exception npe) {
			saveExceptionLog("updateInfo() : " + npe.toString());
		}
	}
	public void setPOIListener(POIListener addPOIListener) {
		try {
			poiListener = addPOIListener;
		}
		catch (Exception npe) {
			saveExceptionLog("setPOIListener(POIListener addPOIListener) : " + npe.toString());
		}
	}

	public void setUpdatedLocationData(String updatedLocationData) {
	}

	public void setNoLocationFoundListener(NoLocationFoundListener noLocationFoundListener, int waitingInterval) {
		try {
			// The interval counts prediction ticks, which start 2 s after a good match and repeat
			// every second. An argument of 10 is stored as 12, so the callback comes about 13 s
			// after the last good match.
			this.noLocationFoundListener = noLocationFoundListener;
			this.waitingInterval = waitingInterval + 2;
		}
		catch (Exception npe) {
			saveExceptionLog("setNoLocationFoundListener(NoLocationFoundListener noLocationFoundListener, int waitingInterval) : " +
					npe.toString());
		}
	}

	public void showRoutes(String jsonStringForRoutes) {
		// Parses the routes, draws them all and prepares route selection. All of this happens only
		// when guidance is not running; during guidance only the timers are stopped and selection
		// is re-enabled.
		try {
			// Reset here so that only the parse below can turn substep delay handling on for this
			// route set.
			RouteJsonParser.IS_DELAY_IN_SUBSTEP = false;
			paintRoute = new PaintRoute(context);
			routeTime = DateFormat.format("HH:mm", new Date()).toString();
			sm.saveGeneralAppEvent("===========================================================");
			sm.saveGeneralAppEvent(" routeTime " + routeTime + "  Route Json  " + jsonStringForRoutes);
			sm.saveGeneralAppEvent("===========================================================");
			// Stops prediction, ETA and speeding timers so none of them runs against the routes
			// about to be replaced.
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
			isAllowRouteSelection = true;
			if (!isNavigationRunning) {
				try {
					clearHeaderAndFooter();
					// A fresh route set starts from route 0, while a reroute keeps the index until
					// getIndexOfReRoute picks one.
					if (!isFromReRoute) {
						selectedPolylineNumber = 0;
					}
					notFoundMatchStepCounter = 0;
					numberOfTimesUserIsInReVerseDirection = 0;
					leg = 0;
					step = 0;
					isNavigationRunning = false;
					// Clearing the map removes every polyline and marker, which is why the
					// polyline list is emptied and the marker references are nulled here.
					map.clear();
					if (preferences.isGoogleMapTrafficInformationOn()) {
						map.setTrafficEnabled(true);
					} else {
						map.setTrafficEnabled(false);
					}
					motionMarker = null;
					testingMarker = null;
					listPoiFromServer.clear();
					listPolylines.clear();
					directionResult = null;
					RouteJsonParser jsonParser = new RouteJsonParser();
					directionResult = jsonParser.parseRouteJson(jsonStringForRoutes);
					if (directionResult != null && directionResult.routes != null) {
						if (directionResult.routes.size() > 0) {
							// On reroute the new index is the route sharing most node ids with the
							// last confirmed route; otherwise the current index is remembered as
							// the last route index for a later reroute.
							if (isFromReRoute) {
								// Find new Position for Re Route
								if (AllPreviousStatus.lastRoute != null)
								{
									selectedPolylineNumber = getIndexOfReRoute(
											AllPreviousStatus.lastRoute, directionResult.routes);
									sm.saveGeneralAppEvent("REROUTE--->>>NewPOSITION"
											+ selectedPolylineNumber);
								}
								else
								{
									selectedPolylineNumber = 0;
									sm.saveGeneralAppEvent("REROUTE--->>>LAST ROUTE WAS NULL");
								}
							} else
							{
								AllPreviousStatus.lastRouteIndex=selectedPolylineNumber;
							}
							// Each drawPath call appends one polyline, so drawing in route order
							// keeps listPolylines index equal to route index. Only the selected
							// route gets the plain color; the others get the translucent variant.
							for (int i = 0; i < directionResult.routes.size(); i++) {
								if (i == selectedPolylineNumber) {
									drawPath(directionResult.routes.get(i).legs,
											R.color.route_plain, false);
								} else {
									drawPath(directionResult.routes.get(i).legs,
											R.color.route_plain_alfa, false);
								}
							}
							// Delay highlights are redrawn after the routes, so they sit above
							// them, and one list per route is appended in route order.
							if(RouteJsonParser.IS_DELAY_IN_SUBSTEP)
							{
								highlightedStepPolylines.clear();
							}
							drawStepBasedonDelayValue(false);
							// The ROUTES panel reads the selected route's summary, so it has to
							// follow the parse.
							setScreenPanel(SCREEN_PANELS.ROUTES);
							etaHandler();
							// Highlighting, the destination icon, camera bounds and alternate
							// points all use the same parsed result and the selected index.
							paintRoute.highlightBlueRoute(directionResult.routes.size(),
									listPolylines);
							paintRoute.displayDestinationIcon(directionResult.routes.get(selectedPolylineNumber), map);
							setMapBound(directionResult.routes);
							alternateRouteInfo = new AlternateRouteInfo(directionResult);
							for (Route route : directionResult.routes) {
								route.alternateRoutePoint = alternateRouteInfo.getAllHereNodeIDdetailForRoute(route);
							}
							// Buttons appear only when there is more than one route.
							displayRouteButton(directionResult.routes.size());
							if (routeSelectionListener != null) {
								routeSelectionListener.onRouteSelected(
										directionResult.routes.get(selectedPolylineNumber),
										selectedPolylineNumber);
							} else {
								Toast.makeText(context, "Please set route selection listener.", Toast.LENGTH_SHORT).show();
							}
						} else {
							// With no routes, the response's own "status" text is shown; if the
							// JSON has no status, the JSONException is caught and printed.
							Utility.showToast(context,
									new JSONObject(jsonStringForRoutes).getString("status"));
						}
					} else {
						Utility.showToast(context,
								new JSONObject(jsonStringForRoutes).getString("status"));
					}
				}
				catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (SystemMonitor.getDebugLog()) {
				updateInfo();
			}
		}
		catch (Exception npe) {
			saveExceptionLog("showRoutes(String jsonStringForRoutes) : " + npe.toString());
		}
	}

	public void displayRouteButton(int noOfButton) {
		try {
			llRouteButton.removeAllViews();
			// With a single route the button bar is hidden and no buttons are built.
			if (noOfButton > 1) {
				android.widget.LinearLayout.LayoutParams lprams = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				llRouteButton.setVisibility(View.VISIBLE);
				OnClickListener buttonClick = new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps are ignored once a route is confirmed or when the current route is
						// tapped again; the view id set below equals the route index.
						if (isAllowRouteSelection && v.getId() != selectedPolylineNumber) {
							paintRoute.highlightRouteButton(llRouteButton, v.getId());
							// swapHighlightRoute returns the index that becomes the selected
							// route.
							selectedPolylineNumber = paintRoute.swapHighlightRoute(v.getId(), selectedPolylineNumber, listPolylines);
							if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
								highlightSelectedRouteStepDelay();
							}
							if (routeSelectionListener != null) {
								routeSelectionListener.onRouteSelected(directionResult.routes.get(selectedPolylineNumber), selectedPolylineNumber);
							} else {
								Toast.makeText(context, "Please set route selection listener.", Toast.LENGTH_SHORT).show();
							}
							// The ETA ticker restarts so the footer shows the newly selected route
							// at once.
							etaHandler();
						}
					}
				};
				for (int i = 0; i < noOfButton; i++) {
					View view = inflater.inflate(R.layout.route_button, null);
					view.setLayoutParams(lprams);
					view.setId(i);
					Route route = directionResult.routes.get(i);
					int duration = 0;
					// Total duration in seconds over all legs, floored to whole minutes: 3725 s
					// becomes 3720.
					for (Legs lg : route.legs) {
						duration += lg.duration.value;
					}
					// Round down to whole minutes
					duration -= duration % 60;
					TextView txtRouteTime = (TextView) view.findViewById(R.id.tvRouteTime);
					txtRouteTime.setText(paintRoute.getTime(duration, false));
					// Delay in whole minutes by integer division, so 150 s shows "+2" and 59 s
					// shows "+0".
					int delay = (int) (directionResult.routes.get(i).delay_seconds / 60L);
					TextView txtRouteDelay = (TextView) view.findViewById(R.id.tvRouteDelay);
					txtRouteDelay.setText("+" + delay);
					int totalDistance = 0;
					for (Legs lg : route.legs) {
						totalDistance += lg.distance.value;
					}
					TextView txtRouteDistance = (TextView) view.findViewById(R.id.tvRouteDistance);
					// The distance is shown in km with two decimals, for example 12340 m as "12.34
					// km".
					txtRouteDistance.setText(String.format("%.2f", (float) totalDistance / 1000) + " km");
					paintRoute.highlightButtonInfo(view, paintRoute.getBackgroundColor(i));
					// A positive delay turns the delay text red; otherwise the layout's color
					// stays.
					if (delay > 0) {
						txtRouteDelay.setTextColor(getResources().getColor(R.color.red));
					}
					view.setOnClickListener(buttonClick);
					llRouteButton.addView(view);
				}
			} else {
				llRouteButton.setVisibility(View.GONE);
			}
		}
		catch (Exception npe) {
			saveExceptionLog("displayRouteButton(int noOfButton) : " + npe.toString());
		}
	}

	public String secondsToString(float duration, boolean isHrsMinForm) {
		String s = null;
		int i = (int) duration;
		int hr = 0, sec = 0, min = 0;

		try {
			// Splits seconds into hours and minutes. For 3725 s: seconds 5, minutes (3725 / 60) %
			// 60 = 2, hours 1, giving "1Hrs 2min" in word form or " 1: 2" with the space-padded
			// "%2d" format.
			sec = i % 60;
			min += (int) (duration / 60) % 60;
			if (min >= 60) {
				min = 0;
				hr++;
			}
			hr += (int) (duration / 3600);

			if (isHrsMinForm) {
				if (hr == 0) {
					s = min + "min";
				} else {
					s = hr + "Hrs " + min + "min";
				}
			} else {
				s = String.format("%2d", hr) + ":" + String.format("%2d", min);
			}
		} catch (Exception npe) {
			saveExceptionLog("secondsToString(float duration, boolean isHrsMinForm) : " + npe.toString());
		}
		return s;
	}

	private void drawPath(ArrayList<Legs> legsList, int route_color, boolean isThich) {
		// Concatenates every step polyline of every leg, in order, into one polyline and appends
		// it to listPolylines, so the caller's drawing order fixes the route index. A thick line
		// is 25 px wide; otherwise the map's default width is used.
		try {
			Polyline polyline;
			PolylineOptions po = new PolylineOptions();
			po.color(getResources().getColor(route_color));

			for (int i = 0; i < legsList.size(); i++) {
				for (int j = 0; j < legsList.get(i).steps.size(); j++) {
					po.color(getResources().getColor(route_color));
					po.addAll(PolyUtil.decode(legsList.get(i).steps.get(j).polyline.points));
				}
			}
			if (isThich) {
				polyline = map.addPolyline(po.width(25));
				listPolylines.add(polyline);
			} else {
				polyline = map.addPolyline(po);
				listPolylines.add(polyline);
			}

		} catch (Exception npe) {
			saveExceptionLog("drawPath(ArrayList<Legs> legsList, int route_color,\tboolean isThich) : " + npe.toString());
		}
	}

	private int getIndexOfReRoute(Route lastRoute, ArrayList<Route> routeList) {
		// Chooses which new route continues the last confirmed one. With a single new route, or
		// when the last selection was route 0, it returns 0. Otherwise it picks the route with the
		// highest node-id overlap percentage; ties and all-zero overlaps keep the earliest index.
		// It returns -1 on failure.
		try {
			int tempRouteIndex = 0;
			for (int k = routeList.size() - 1; k >= 0; k--) {
				sm.saveGeneralAppEvent("REROUTE--->>>NewRoute:" + k
						+ ": " + String.valueOf(routeList.get(k)));
			}
			sm.saveGeneralAppEvent("REROUTE--->>>Last Route"+lastRoute);
			if (routeList.size() == 1) {
				sm.saveGeneralAppEvent("REROUTE--->>>New Routes Are only 1");
				return tempRouteIndex;
			}
			if (AllPreviousStatus.lastRouteIndex == 0)
			{
				sm.saveGeneralAppEvent("REROUTE--->>>Last Route Was Selected as optimal");
				tempRouteIndex = 0;
				return tempRouteIndex;
			}
			// Pick the new route sharing the most node ids with the last route
			float maxRouteMatchPosition = 0;
			for (int k = 0; k < routeList.size(); k++) {
				float per = isRouteMatched(routeList.get(k), lastRoute);
				if (per > maxRouteMatchPosition) {
					maxRouteMatchPosition = per;
					tempRouteIndex = k;
				}
			}
			return tempRouteIndex;
		} catch (Exception npe) {
			saveExceptionLog("getIndexOfReRoute(Route lastRoute, ArrayList<Route> routeList) : " + npe.toString());
			return -1;
		}
	}

	private float isRouteMatched(Route newRoute, Route lastRoute) {
		// Returns the whole-number percentage of the new route's node ids that also appear in the
		// last route, counting duplicates each time. For example, 30 of 40 ids found gives 75.
		int per;
		try {
			int counter = 0;
			ArrayList<Double> arrLast;
			ArrayList<Double> arrNew;

			arrLast = getAllNodeIds(lastRoute);
			arrNew = getAllNodeIds(newRoute);

			for (int i = arrNew.size() - 1; i >= 0; i--) {
				Double d = arrNew.get(i);
				if (arrLast.contains(d)) {
					counter++;
				}
			}
			per = counter * 100 / arrNew.size();
			return per;
		} catch (Exception npe) {
			saveExceptionLog("isRouteMatched(Route newRoute, Route lastRoute) : " + npe.toString());
		}
		return -1;
	}

	private ArrayList<Double> getAllNodeIds(Route route) {
		// Concatenates the here_node_ids of every step in leg and step order; it returns null on
		// failure.
		ArrayList<Double> list = null;

		try {
			list = new ArrayList<Double>();

			for (int i = 0; i < route.legs.size(); i++) {
				for (int j = 0; j < route.legs.get(i).steps.size(); j++) {
					list.addAll(route.legs.get(i).steps.get(j).here_node_ids);
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("getAllNodeIds(Route route) : " + npe.toString());
			list = null;
		}
		return list;
	}

	public void showOverlayes(ArrayList<POI> listPoi) {
		try {
			// Only replaces the POI list reference; no markers are drawn here, but the info
			// windows of existing markers now read from this list by index.
			this.listPoi = listPoi;
		} catch (Exception npe) {
			saveExceptionLog("showOverlayes(ArrayList<POI> listPoi) : " + npe.toString());
		}
	}

    public void setRoute(Route route) {
        // Installs one given route as the only route. It records it as the last route unless
        // rerouting, stops the timers and disables selection. When guidance is not running, it
        // also replaces directionResult with a one-route result, redraws it and frames the camera.
        try {
            this.paintRoute = new PaintRoute(context);
            RouteJsonParser.IS_DELAY_IN_SUBSTEP = false;
            if (!isFromReRoute) {
                AllPreviousStatus.lastRoute = route;
            }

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
                    // Old route polylines are removed one by one rather than by clearing the map,
                    // so markers stay in place.
                    if (listPolylines != null) {
                        int polylineSize = listPolylines.size();
                        if (polylineSize > 0) {
                            for (int i = 0; i < polylineSize; i++) {
                                listPolylines.get(i).remove();
                            }
                            listPolylines.clear();
                        }
                    }

                    // Looks for any step with substep delays; the second break leaves the leg loop
                    // as soon as one is found.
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
                    // The given route is drawn alone, so it is route 0.
                    selectedPolyline = listPolylines.get(0);
                    selectedPolylineNumber = 0;

                    if (directionResult.routes.size() > 0) {
                        setScreenPanel(SCREEN_PANELS.ROUTES);
                    }
                    paintRoute.highlightBlueRoute(directionResult.routes.size(), listPolylines);
                    paintRoute.displayDestinationIcon(directionResult.routes.get(selectedPolylineNumber), map);

                    setMapBound(directionResult.routes);

                    etaHandler();
                    // After setMapBound, the camera is also fitted to a box spanning only the
                    // polyline's first and last points.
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

                    preferences.setDestinationMessage(directionResult.routes.get(selectedPolylineNumber).destination_message);

                }
            }
        } catch (Exception e) {
            saveExceptionLog("setRoute(Route route) : " + e.toString());
        }
    }

    public static void saveExceptionLog(String methodName) {
        // Static and quiet unless debug logging is on; it logs through the shared monitor.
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
            // Confirms the currently selected route among those shown. It records it as the last
            // route unless rerouting, disables further selection, remembers its polyline and
            // frames only that route. Nothing happens without routes or while guidance runs.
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
                    AllPreviousStatus.lastRoute = directionResult.routes.get(selectedPolylineNumber);
                }
                isAllowRouteSelection = false;
                isNavigationRunning = false;
                setScreenPanel(SCREEN_PANELS.ROUTES);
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
            // Stores the listener plus a radius and message in a new preferences object built on
            // the given context. The radius is compared in meters with the distance from the last
            // fix to the route's end. startNavigationGuidance later overwrites the message with
            // the selected route's destination_message.
            sm.saveGeneralAppEvent("================== set destination reached =========================================");
            sm.saveGeneralAppEvent(radius + " meaage " + destinationReachedMessage);
            sm.saveGeneralAppEvent("====================================================================================");
            this.destinationReachedListener = destinationReachedListener;
            preferences = new NavigationLibraryPreferences(mContext);
            preferences.setDestinationRadius(radius);
            preferences.setDestinationMessage(destinationReachedMessage);
            PROJECT_GPS_FILE_FILE_END = CURRENT_GPS_FILE_FILE_END = PROJECT_GPS_FILE_FILE_END = true;
            // In debug mode, the open GPS logs are closed if a route was started, and new
            // timestamped file names are prepared.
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
            // Stored persistently; speakOut checks it on every message.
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
            // Repeats the message that speakOut last stored, which is saved even when speech was
            // muted.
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
            // Replaces the active route with a new response while keeping guidance going. Timers
            // are stopped and leg and step reset, and the last leg and step are set to -1 so that
            // the next display call treats the position as a step change.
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
            isFromReRoute = true;
            clearHeaderAndFooter();
            leg = 0;
            step = 0;
            AllPreviousStatus.lastLeg = -1;
            AllPreviousStatus.lastStep = -1;
            try {
                // Only an OK status triggers the chain. stop clears isNavigationRunning, which
                // showRoutes and setRoute() both require, and start then resumes guidance and
                // clears the reroute flag. Any other status leaves the old route guiding and
                // clears the flag.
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
                // A missing view or route element on the way shows up here, and the speed limit
                // label is hidden.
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
            // Traffic display is switched off for guidance whatever the preference says.
            map.setTrafficEnabled(false);
            // The full setup runs only when guidance is not already running; a repeated call only
            // marks the route as started and reapplies overview mode.
            if (!isNavigationRunning) {
                if (preferences != null) {
                    // Resetting the stored last speed keeps setSpeedManually from estimating speed
                    // from a fix of an earlier session.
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
                // Guidance is marked running before the dashboard is restored, because
                // setDashboardViewType changes layouts only while running.
                isNavigationRunning = true;
                if (preferences.getCurrentDashBoardType().equalsIgnoreCase("none")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.NONE);
                } else if (preferences.getCurrentDashBoardType().equalsIgnoreCase("with_maneuver")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.WITH_MANEUVER);
                } else if (preferences.getCurrentDashBoardType().equalsIgnoreCase("with_out_maneuver")) {
                    setDashboardViewType(DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER);
                }
                String str = getResources().getString(R.string.ni_navigation_start);
                // The start announcement is spoken and shown only on a fresh start, not after a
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
                // Without routes, a toast is shown and setup stops here.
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



                // Route duration in seconds. Both labels are floored to whole minutes, and ETA
                // adds the floored delay: 3725 s with 130 s of delay gives ETD from 3720 s and ETA
                // from 3840 s, that is now plus 1 h 4 min.
                int totalTime = 0;
                for (Legs lg : route.legs) {
                    totalTime = (int) (totalTime + lg.duration.value);
                }
                startTimeinMinute = System.currentTimeMillis() + (totalTime * 1000);
                totalTime = totalTime - (totalTime % 60);
                if (totalTime > 0) {
                    String dis = ETD(totalTime);
                    tvETD.setText(dis);
                    tvETDWithDelay.setText(dis);
                    tvETDWithOutDelay.setText(dis);
                    totalTime = totalTime + (int) ((directionResult.routes.get(selectedPolylineNumber).delay_seconds) - ((directionResult.routes.get(selectedPolylineNumber).delay_seconds) % 60));
                    String etaStr = ETA(totalTime);
                    tvETA.setText(etaStr);
                    tvETAWithDelay.setText(etaStr);
                    tvETAWithOutDelay.setText(etaStr);
                    tvRouteOptimum.setText(route.summary);
                }
                // Zoom, my-location and compass controls are hidden, and padding is cleared,
                // undoing the bottom padding that setMapBound adds when several routes are shown.
                map.getUiSettings().setZoomControlsEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setCompassEnabled(false);
                map.setPadding(0, 0, 0, 0);
                selectedRouteCount = 0;
                // -1 means no alternate route has matched yet.
                AllPreviousStatus.lastMatchedAlternateRoute = -1; // intialize with -1
                // The selected route is drawn plain and 25 px wide; its delay highlights are
                // widened to match, and other routes' highlights are hidden.
                listPolylines.get(selectedPolylineNumber).setColor(getResources().getColor(R.color.route_plain));
                listPolylines.get(selectedPolylineNumber).setWidth(25f);

                if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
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

                // The map's own location dot is turned off because motionMarker shows the
                // position.
                map.setMyLocationEnabled(false);
                // routePoints must be built before the intersection pass and before any fix is
                // matched, since both match against it.
                AddRoute();


                processIntersectionPoints();
                // The weights are set after the intersection pass has already matched divergence
                // points.
                SetDistanceWeights(ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE, ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE);
                isFirstTimeLocation = true;
                // After a reroute, the last fix is replayed at once so the new route is matched
                // without waiting for the next fix.
                if (isFromReRoute) {
                    if (AllPreviousStatus.lastLocation != null) {
                        setCurrentLocation(AllPreviousStatus.lastLocation);
                    }
                    isFromReRoute = false;
                } else {
                    resetLogFileVariables();
                }
                // Leg 0, step 0 is the starting reference for the step-change and wrong-direction
                // checks.
                AllPreviousStatus.lastLeg = 0;
                AllPreviousStatus.lastStep = 0;
            }
            isRouteStarted = true;
            if (isRouteInfoON) {
                setModeOverview();
            }
        } catch (Exception e) {
            saveExceptionLog("startNavigationGuidance() : " + e.toString());
        }
    }

	// Builds the list of route points (in grid coordinates) from the selected route's steps
	private void AddRoute() {
		// Flattens the selected route's step polylines into routePoints in travel order. Each
		// point records its leg, its step, its index inside that step's polyline, its grid
		// position and the speed limit at its distance along the step.
		try {
 			routePoints.clear();
 			for(int i=0;i< directionResult.routes.get(selectedPolylineNumber).legs.size();i++)
			{
 				for(int j=0;j<directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.size();j++)
				{
  					List<LatLng> listLatLng=PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j).polyline.points);
  					for(int k=0;k<listLatLng.size();k++)
					{
  						MAP_POINT_EX mapPointEx=new MAP_POINT_EX();
  						mapPointEx.setnLegIdx(i);
  						mapPointEx.setnStepIdx(j);
  						// Covered distance is re-summed from the step's first point for every
  						// point; segment lengths of 120 m and 250 m give covered distances 0, 120
  						// and 370.
  						double coverDistance=0;
  						for(int a=1;a<=k;a++)
						{
  							 coverDistance=coverDistance + SphericalUtil.computeDistanceBetween(
								listLatLng.get(a-1), listLatLng.get(a));
  						}
  						// getMaxSpeed needs the distance to lie strictly inside a limit range, so
  						// the first point of a step (covered 0) gets 0 whenever a range starts at
  						// 0.
  						mapPointEx.setnSpeedLimit(getMaxSpeed(directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j).subteps.speed_limits,coverDistance));
  						MAP_POINT mapPoint=new MAP_POINT();
  						mapPoint.setX(listLatLng.get(k).longitude);
  						mapPoint.setY(listLatLng.get(k).latitude);
  						
  						// The matcher compares fixes with these grid points and converts each fix
  						// the same way before comparing.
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

		  // Scores every routePoints segment whose squared distance to the fix is inside the
		  // search radius and keeps the best candidate in rMatched. It returns true only when the
		  // best score reaches the minimum; an empty routePoints throws on the first read and ends
		  // in the catch, returning false.
		  try
		  {
	    pt = PolyUtil.ConvertToGridCoordinates(pt);
		ArrayList<MATCH_CANDIDATE> listMatchCandidate=new ArrayList<MATCH_CANDIDATE>();

	    double dDistance;
	    double dDistanceMin = 1000000.0;

	    // A zero search distance falls back to the default radius of 100.
	    if(dSearchDistance == 0) {
	        dSearchDistance = ROUTE_MATCHER_DEFAULT_SEARCH;
	    }

	    // The radius is widened to the range derived from the accuracy value passed in as fHdop
	    // when that range is larger.
	    double dHdopRange = PolyUtil.HdopToRange(fHdop);
	    if(dSearchDistance < dHdopRange) {
	        dSearchDistance = dHdopRange;
 	    }

	    // Squared distances avoid a square root per segment: a radius of 100 is compared as 10000.
	    double dDistanceMax = dSearchDistance * dSearchDistance;


	    int nLines = routePoints.size()-1;
	    
	    MAP_POINT ptPrev=routePoints.get(0).getPt();
	     
 	    boolean bInRange = false;
	     for(int f=1;f<=nLines;f++) {
	    	MAP_POINT ptCur = routePoints.get(f).getPt();
	          
	        dDistance = PolyUtil.GetSqrShortestDistance(pt.getX(), pt.getY(), ptPrev.getX(), ptPrev.getY(), ptCur.getX(), ptCur.getY());
	        // PolyUtil.nFlag is left by the distance call just made. Later code treats 1 as
	        // nearest to the segment start, 2 as nearest to its end, 3 as a perpendicular foot and
	        // 0 as needing a distance comparison.
	        int nFlag = PolyUtil.nFlag;
	        
	         if(dDistance < dDistanceMax) {
	            MATCH_CANDIDATE oCandidateTmp=new MATCH_CANDIDATE();
	            oCandidateTmp.nClosestSegIdx = f-1;
	            oCandidateTmp.ptClosestSegStart = ptPrev;
	            oCandidateTmp.ptClosestSegEnd = ptCur;
	            oCandidateTmp.dClosestSegDistance = Math.sqrt(dDistance);
	            oCandidateTmp.nClosestSegFlag = nFlag;
	            // Leg and step come from the segment's end point, so a segment crossing a step
	            // boundary belongs to the later step.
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

	    // With no segment in range, the cost is zeroed and the nearest distance is kept as the
	    // off-route distance. Other rMatched fields keep the values of the earlier match.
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
	        // Segment heading from grid deltas, turned into a clockwise angle from north for x
	        // east and y north: due north (dx 0) gives 90 - 90 = 0, and due east gives 90.
	        int nHeadingOriginal = (int) Math.ceil(180*Math.atan2(dY, dX)/Math.PI);
	        int nHeading=90 - nHeadingOriginal;
	        while(nHeading<0)
	        	nHeading=nHeading+360;
	        
	        listMatchCandidate.get(i).nClosestSegAngle	= nHeading;

	        // The heading difference is folded into 0 to 180: a fix heading of 350 against a
	        // segment of 10 gives 340, which folds to 20.
	        double nDiffAngle = nGpsAngle - nHeading;

	        if ( nDiffAngle < 0) nDiffAngle += 360;
	        if ( nDiffAngle > 180) nDiffAngle = 360-nDiffAngle;

	        
	        // Angle cost falls linearly from 1 at 0 degrees to 0 at 60, so 30 degrees gives 0.5,
	        // and anything larger is clamped to 0.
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

	        // Below 30 km/h distance dominates (0.8 distance, 0.2 angle), above 70 km/h heading
	        // dominates (0.2, 0.8), and in between the weights blend: at 50 km/h the factor is 0.5
	        // and both weights are 0.5.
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
	            double dSpeedChangeFactor = (nGpsSpeed - ROUTE_MATCHER_MIN_SPEED) * 1.0f / (ROUTE_MATCHER_MAX_SPEED - ROUTE_MATCHER_MIN_SPEED);
	            double dCostWeightage = m_dMinSpeedWeightage + dWeightDiff * dSpeedChangeFactor;


	            // 0.0 would be using just the distance cost, 1.0 would be using just the heading cost
	            dWeightAngle = dCostWeightage;

	            // Calculate the weight to give the distance cost...
	            dWeightDistance = 1.0 - dCostWeightage;

	          
	        }


	        // Example: angle cost 0.5 and distance cost 0.75 at 50 km/h on a perpendicular foot
	        // give (0.25 + 0.375) × 100 = 62.5, which passes the minimum of 42.
	        dTotalCost = (dAngleCost * dWeightAngle + dDistanceCost * dWeightDistance)  * dWeightSpeed * dWeightPerpendicular ;

	        // Return in user cost
	        listMatchCandidate.get(i).dTotalCost =100.0 * dTotalCost;
	        listMatchCandidate.get(i).dAngleCost = dAngleCost;
	        listMatchCandidate.get(i).dDistanceCost = dDistanceCost;

	        // dCostMax starts at -1, so the first candidate is always taken, and on equal scores
	        // the earlier segment stays.
	        if(dCostMax<listMatchCandidate.get(i).dTotalCost)
	        {
	        	 dCostMax =listMatchCandidate.get(i).dTotalCost;
	        	 oCandidate=listMatchCandidate.get(i);
	        }

	    }
	     // A rejected best candidate is still stored, in grid coordinates and without a
	     // projection, and false is returned.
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
	         
	       rMatched.ptClosestSegEnd= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptClosestSegEnd);
	       rMatched.ptClosestSegStart= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptClosestSegStart);
	       rMatched.ptProjected= PolyUtil.ConvertFromGridCoordinates(oCandidate.ptProjected);

	         

	        // In debug mode each accepted projection is buffered and written straight to the
	        // projected GPS log.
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
  			// Tears guidance down. The stored last location is cleared so the next session's speed
  			// estimate starts fresh, and the route, POI and polyline lists are emptied, so
  			// directionResult is null afterwards.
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
 		
			// During a reroute the selected index and the log files are kept, because showRoutes
			// picks the continuing route next.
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
			// isNavigationRunning is cleared before setScreenPanel, because the NONE panel hides
			// panels only when guidance is not running.
			isNavigationRunning = false;

			setScreenPanel(SCREEN_PANELS.NONE);

			// The map dot comes back and the map is cleared, so the position marker is recreated
			// on the next guided fix.
			map.setMyLocationEnabled(true);
			map.clear();
			motionMarker = null;
			testingMarker = null;
			if(runnable!=null)
			handler.removeCallbacks(runnable);
			if(etaRunnable!=null)
			etaHandler.removeCallbacks(etaRunnable);
			if (maxSpeedRunnable != null) {
				maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
				maxSpeedCounter=0;
 			}
			// Outside a reroute, debug logs are closed and new file names prepared.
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

	public void setCurrentLocation(Location currentLocation) {
		// Per-fix pipeline. The fix is recorded and the marker ensured; then come first-fix
		// camera, speed fill-in and display, the speed-limit check and route matching. A match
		// leads to heading checks, display updates and a prediction timer; a miss leads to
		// alternate-route checks and reroute counting. Fixes are ignored unless guidance runs and
		// the fix is non-null.
		try {

			if (isNavigationRunning && currentLocation != null) {

				// Kept for the destination check and for replaying after a reroute.
				AllPreviousStatus.lastLocation = currentLocation;

				// The marker is created at the first guided fix and recreated after any map clear
				// has nulled it.
				if (motionMarker == null) {

					motionMarker = map
							.addMarker(new MarkerOptions()
									.position(
											new LatLng(currentLocation
													.getLatitude(),
													currentLocation
															.getLongitude()))
									.title("navigation_pointer"));

				}

				// On the first fix the bearing seeds the camera smoothing, the camera jumps to
				// tilt 90 and zoom 11, and the marker icon follows overview mode.
				if (isFirstTimeLocation) {
					AllPreviousStatus.lastBearing = currentLocation
							.getBearing();

					LatLng currentLatLng = new LatLng(
							currentLocation.getLatitude(),
							currentLocation.getLongitude());
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.tilt(90).zoom(11).target(currentLatLng)
							.bearing(currentLocation.getBearing()).build();

					map.animateCamera(CameraUpdateFactory
							.newCameraPosition(cameraPosition));

					if (isRouteInfoON) {
						motionMarker
								.setIcon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_circle));
					} else {
						motionMarker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.arrow_30));
					}

					isFirstTimeLocation = false;
				}

				if (SystemMonitor.getDebugLog()) {
					try {
						JSONObject objGps = new JSONObject();
						objGps.put("Latitude",
								String.valueOf(currentLocation.getLatitude()));
						objGps.put("Longitude",
								String.valueOf(currentLocation.getLongitude()));
						objGps.put("Bearing",
								String.valueOf(currentLocation.getBearing()));
						objGps.put("Speed",
								String.valueOf(currentLocation.getSpeed()));
						objGps.put("Accuracy",
								String.valueOf(currentLocation.getAccuracy()));
						objGps.put("Timestemp",
								String.valueOf(System.currentTimeMillis()));
						currentArray.put(objGps);

						writeCurrentGPSLog();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				Location newLocation = setSpeedManually(currentLocation);

				// m/s to km/h: 13.9 m/s is 50.04 km/h.
				currentSpeedInKm = newLocation.getSpeed() * 3.6;

				// The current speed and its unit are shown only above 5 km/h.
				if (currentSpeedInKm > 5) {
					tvCurrentSpeed.setVisibility(View.VISIBLE);
					tvCurrentSpeedWithDelay.setVisibility(View.VISIBLE);
					tvCurrentSpeedWithOutDelay.setVisibility(View.VISIBLE);
					tvSpeedMeasure.setVisibility(View.VISIBLE);
					tvSpeedMeasureWithDelay.setVisibility(View.VISIBLE);
					tvSpeedMeasureWithOutDelay.setVisibility(View.VISIBLE);

					int speed = (int) (newLocation.getSpeed() * 3.6f);
					tvCurrentSpeed.setText(speed + "");
					tvCurrentSpeedWithDelay.setText(speed + "");
					tvCurrentSpeedWithOutDelay.setText(speed + "");
				} else {
					tvCurrentSpeed.setVisibility(View.INVISIBLE);
					tvCurrentSpeedWithDelay.setVisibility(View.INVISIBLE);
					tvCurrentSpeedWithOutDelay.setVisibility(View.INVISIBLE);
					tvSpeedMeasure.setVisibility(View.INVISIBLE);
					tvSpeedMeasureWithDelay.setVisibility(View.INVISIBLE);
					tvSpeedMeasureWithOutDelay.setVisibility(View.INVISIBLE);
				}

				if (isNavigationRunning && directionResult != null) {

					// The limit is looked up at the distance covered in the step, computed from
					// the previous update's remaining distance: an 800 m step with 300 m left
					// gives 500 m.
					int maxSpeed = getMaxSpeed(
							directionResult.routes.get(selectedPolylineNumber).legs
									.get(leg).steps.get(step).subteps.speed_limits,
							directionResult.routes.get(selectedPolylineNumber).legs
									.get(leg).steps.get(step).distance.value
									- remaingDistanceOnRoute);

					// Hysteresis around the limit: with a limit of 80, a speed above 85 arms the
					// alert once, below 75 clears it, and in between nothing changes.
					if (maxSpeed != 0) {
						if (currentSpeedInKm > (maxSpeed + 5)) {
							if (!speedIndicationPlayed) {
								performMaxSpeedIndication();
							}
						} else if (currentSpeedInKm < (maxSpeed - 5)) {
							speedIndicationPlayed = false;

							tvCurrentSpeed.setTextColor(getResources().getColor(
									R.color.dark_blue));
							tvCurrentSpeedWithDelay.setTextColor(Color.BLACK);
							tvCurrentSpeedWithOutDelay.setTextColor(Color.BLACK);

							isSpeedAlarmPlayed = false;

							if (maxSpeedRunnable != null) {
								maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
								maxSpeedCounter = 0;
							}
						}
					} else {
						// No limit at this position clears the alert state and the pending alert
						// tick.
						speedIndicationPlayed = false;

						tvCurrentSpeed.setTextColor(getResources().getColor(
								R.color.dark_blue));
						tvCurrentSpeedWithDelay.setTextColor(Color.BLACK);
						tvCurrentSpeedWithOutDelay.setTextColor(Color.BLACK);
						isSpeedAlarmPlayed = false;

						if (maxSpeedRunnable != null) {
							maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
							maxSpeedCounter = 0;
						}
					}


					// The first fix seeds the last known position.
					if(AllPreviousStatus.lastLatLng == null) {
						AllPreviousStatus.lastLatLng = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
					}

					MAP_POINT pt = new MAP_POINT();
					pt.setX(newLocation.getLongitude());
					pt.setY(newLocation.getLatitude());

					// The fix is matched using its bearing, its speed in km/h, its accuracy as the
					// HDOP input and the stored search distance.
					final boolean result = MatchToRouteEx(pt,newLocation.getBearing(),(float) currentSpeedInKm,newLocation.getAccuracy(),preferences.getSearchDistance());

					if (result) {


						reRoutingCount = 0;

						AllPreviousStatus.lastLatLng = new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX());

						double segmentBearing = 0.0f;
						// A zero-length segment, where a point repeats, takes its bearing toward
						// the point two ahead when one exists.
						if((rMatched.ptClosestSegStart.getY() == rMatched.ptClosestSegEnd.getY() && rMatched.ptClosestSegStart.getX() == rMatched.ptClosestSegEnd.getX()) && (rMatched.nClosestSegIdx+2 < routePoints.size()))
						{
							MAP_POINT ptStartDest = PolyUtil.ConvertFromGridCoordinates(routePoints.get(rMatched.nClosestSegIdx+2).getPt());
							segmentBearing = SphericalUtil.computeHeading(new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
									new LatLng(ptStartDest.getY(), ptStartDest.getX()));
						}
						else
						{
							segmentBearing = SphericalUtil.computeHeading(new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
									new LatLng(rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()));
						}

						boolean goodMatched = true;
						//check if the angle between the heading and the segment is within our threshold
						double angle = 0;


						// Negative headings are shifted into 0 to 360 before comparing with the
						// fix bearing, and the difference is folded to at most 180: 10 against 350
						// gives 20.
						if (segmentBearing < 0) segmentBearing += 360;
						if(segmentBearing > newLocation.getBearing())
						{
							angle = segmentBearing - newLocation.getBearing();
						}
						else
						{
							angle = newLocation.getBearing() - segmentBearing;
						}


						if(angle > 180)
							angle = 360 - angle;

						// Only moving fixes count. Fixes at 5 km/h or less neither add to nor
						// clear the reverse counter.
						if(currentSpeedInKm > 5) {
							if(angle >= 90)
								numberOfTimesUserIsInReVerseDirection++;
							else
								numberOfTimesUserIsInReVerseDirection = 0;
						}

						// On the third consecutive reversed fix the marker and camera follow the
						// raw fix and instructions and speech are hidden. The listener is told,
						// and the counter is reset only when a listener exists.
						if(numberOfTimesUserIsInReVerseDirection >= 3)
						{
							goodMatched = false;

							animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

							setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());

							hideInstructions();

							if(reverseDirectionListener != null)
							{
								numberOfTimesUserIsInReVerseDirection = 0;
								reverseDirectionListener.onReverseDirectionIndication(new LatLng(newLocation.getLatitude(),newLocation.getLongitude()));
							}
						}
						else
						{
							// At 50 km/h or more, a heading off by more than 60 degrees keeps the
							// match from driving the display, though instructions stay visible.
							if(currentSpeedInKm >= 50)
							{
								if(angle > 60)
								{
									goodMatched = false;

									animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

									setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());

								}
							}

							// Showing instructions also re-enables speech after a reverse episode.
							showInstructions();

						}

						// Leg and step follow the match even when it is not used for display.
						leg = rMatched.nClosestSegLeg;
						step = rMatched.nClosestSegStep;

						// The coordinate index inside the step polyline depends on the matcher
						// flag: 1 takes the segment start, 2 its end, 0 the nearer of the two by
						// geodesic distance, and anything else the end.
						if(rMatched.nClosestSegFlag == 1)
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx).getnCordinateIdx();
						else if(rMatched.nClosestSegFlag == 2)
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();
						else if(rMatched.nClosestSegFlag == 0)
						{
							double distFromStart = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),new LatLng(rMatched.ptClosestSegStart.getY(),rMatched.ptClosestSegStart.getX()));
							double distFromEnd = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),new LatLng(rMatched.ptClosestSegEnd.getY(),rMatched.ptClosestSegEnd.getX()));
							if(distFromStart <distFromEnd )
								nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx).getnCordinateIdx();
							else
								nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();
						}
						else
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();

						sm.saveGeneralAppEvent("---- "+"bearing"+" ---- "+segmentBearing);


						// A good match drives the display from the projected point, moves the
						// marker there and points the camera along the segment. A pending complex
						// maneuver gets zoom 17 once, and the projection is saved as the seed for
						// prediction.
						if (goodMatched) {

							displayNaviationInfo(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),leg,step,newLocation.getSpeed(),false);

							animateMarker(motionMarker,new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),false);

							if(isComplexMEnuever)
							{
								setCameraPositionOnMap(17,newLocation,(float) segmentBearing);

								isComplexMEnuever = false;
							}
							else
							{
								setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,(float) segmentBearing);
							}


							AllPreviousStatus.lastOnRouteLocation.setLatitude(rMatched.ptProjected.getY());
							AllPreviousStatus.lastOnRouteLocation.setLongitude(rMatched.ptProjected.getX());
							AllPreviousStatus.lastOnRouteLocation.setBearing((float) segmentBearing);
							AllPreviousStatus.lastOnRouteLocation.setSpeed(newLocation.getSpeed());
							AllPreviousStatus.lastOnRouteLocation.setAccuracy(newLocation.getAccuracy());
						}

						// A match ends any running prediction, and the listener hears that it
						// stopped.
						if (countDownCounter > 0) {
							if(predictionStatusIndicationListener != null)
								predictionStatusIndicationListener.onPredictionStopped();
						}

						countDownCounter = 0;

						// The previous prediction timer is dropped before a new one is armed. The
						// new one exists only with a no-location listener, first fires after 2 s
						// and then every second.
						if (handler != null) {
							handler.removeCallbacks(runnable);
							handler = null;
							runnable = null;
						}

						if (noLocationFoundListener != null && isNavigationRunning) {
							if (handler == null) {
								handler = new Handler();
								runnable = new Runnable() {

									@Override
									public void run() {
										// Each tick counts toward the no-location limit. The first
										// tick announces prediction and starts from the last
										// matched segment; every tick moves the predicted position
										// forward until the limit fires the callback and stops the
										// timer.
										countDownCounter++;

										if (countDownCounter >= waitingInterval) {
											countDownCounter = 0;


											noLocationFoundListener.onNoLocationFound();

											if (handler != null) {
												handler.removeCallbacks(runnable);
												handler = null;
												runnable = null;
											}

										} else {

											if (countDownCounter == 1) {


												if(predictionStatusIndicationListener != null)
													predictionStatusIndicationListener.onPredictionStarted();

												// The matched segment index doubles as the
												// routePoints index where prediction starts.
												preNearestLatLngPosition = rMatched.nClosestSegIdx;
												System.out
														.println("preNearestLatLngPosition:"
																+ preNearestLatLngPosition);
												System.out
														.println("routePoints"
																+ routePoints
																.size());
											}


											calculateInputsForPredictionAndShowOnRoute();


											if (isNavigationRunning) {
												handler.postDelayed(runnable, 1000);
											}
										}
									}
								};
								handler.postDelayed(runnable, 2000);
							}
						}

					}
					else
					{

						// The off-route distance is the matcher's nearest distance, read before
						// the alternate check replaces rMatched.
						double offRouteDistance = rMatched.dClosestSegDistance;
						// This may switch the selected route, and it updates selectedRouteCount.
						performAlternateRouteCheck(pt,newLocation.getBearing(),(float) currentSpeedInKm,newLocation.getAccuracy(),preferences.getSearchDistance());

						// Reroute counting pauses while an alternate route is being tracked, and
						// the tracking count is cleared once it reaches 3.
						if(selectedRouteCount == 0)
						{
							if(currentSpeedInKm > 5)
								reRoutingCount++;
							else
								reRoutingCount = 0;
						}
						else
						{
							if(selectedRouteCount >= 3)
								selectedRouteCount = 0;
						}

						// The fourth consecutive moving off-route fix moves the marker and camera
						// to the raw fix, flushes debug logs and reports the distance and
						// position. The counter resets whether or not a listener is set.
						if (reRoutingCount > 3) {

							animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

							setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());


							reRoutingCount = 0;
							if (reRouteIndicationListener != null) {
								if (SystemMonitor.getDebugLog())
								{

									writeLog();

								}
								reRouteIndicationListener.onReRouteIndicated(offRouteDistance,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()));
							}
						}

						// Off-route fixes cancel prediction.
						countDownCounter = 0;
						if (handler != null) {
							handler.removeCallbacks(runnable);
							handler = null;
							runnable = null;
						}
					}

				}

				AllPreviousStatus.lastGPSTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			saveExceptionLog("setCurrentLocation(Location currentLocation) : "
					+ e.toString());
		}
	}


	private void checkRouteIntersection(int stepNo, int legNo) {
		try {
			// Traveled distance is route length minus remaining route distance: a 20000 m route
			// with 12500 m left gives 7500.
			traveledDistance = totalRouteDistance
					- getTotalRouteRemainingDiastance(remaingDistanceOnRoute);

			double disstanceToShow;
			// The list is sorted by distance from the start. The first intersection still ahead
			// gets rows once the show window is reached, and they are refilled on each later call.
			// When the intersection last shown is passed, its rows are removed.
			for (int i = 0; i < routeIntersenctionPoint.size(); i++) {
				RouteIntersectionPoint rip = routeIntersenctionPoint.get(i);
				if (rip.distance > traveledDistance) {
					currentDiversionIndex = i;
					disstanceToShow = (rip.distance - traveledDistance);
					if (isTimeToShowDiversionInfo(disstanceToShow)) {
						if (layAlternateRoutes.getChildCount() == 0) {

							sm.saveGeneralAppEvent("Diversion at "+ rip.distance +" meters, dialog created at "+traveledDistance+" meters from source");
							// One row for the selected route plus one per alternate point.
							createAlternateRouteInformationDiaglog(
									rip.alternateRoutePoint.size() + 1);
						}
					}
					if (layAlternateRoutes.getChildCount() > 0) {
						displayAlternateRouteInformation(0, rip);
						return;
					}
				} else {

					if (currentDiversionIndex == i) {
						if (layAlternateRoutes.getChildCount() > 0) {

							sm.saveGeneralAppEvent("Diversion at "+ rip.distance +" meters, dialog removed at "+traveledDistance+" meters from source");
							layAlternateRoutes.removeAllViews();
						}
					}

				}
			}
		} catch (Exception e) {
			saveExceptionLog("checkRouteIntersection(int stepNo, int legNo) : "
					+ e.toString());
		}
	}

    // ──────────────────────────────────────────────────────────────────────────
    // Builds the alternate route rows, separated by thin divider rows
    // ──────────────────────────────────────────────────────────────────────────

    private void createAlternateRouteInformationDiaglog(int size) {
        try {
            // Rows are built only when the container is empty. A thin divider follows each row but
            // the last, so size 3 yields row, divider, row, divider, row, and row k sits at child
            // 2k.
            if (layAlternateRoutes.getChildCount() == 0) {
                for (int i = 0; i < size; i++) {
                    View view = inflater.inflate(R.layout.alternate_route_item, null, false);
                    ImageView ivAlternateRoute = view.findViewById(R.id.ivAlternateManuer);
                    TextView tvAlternateETD = view.findViewById(R.id.tvAlternateETD);
                    TextView tvAlternateDelay = view.findViewById(R.id.tvAlternateDelay);
                    TextView tvAlternateRoad = view.findViewById(R.id.tvAlternateRoad);
                    // The road name is capped at 42 percent of the screen width, 453 px on a 1080
                    // px screen.
                    tvAlternateRoad.setMaxWidth((int) (deviceWidth * 0.42));
                    layAlternateRoutes.addView(view);
                    if (i < size - 1) {
                        TableRow.LayoutParams parms = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2);
                        TableRow tr = new TableRow(getContext());
                        tr.setLayoutParams(parms);
                        tr.setBackgroundColor(getResources().getColor(R.color.dark_blue_border));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        layAlternateRoutes.addView(tr);
                    }

                }
            }
        } catch (Exception npe) {
            this.saveExceptionLog("createAlternateRouteInformationDiaglog(int size) : " + npe.toString());
        }

    }

    // ──────────────────────────────────────────────────────────────────────────
    // Fills the row for this route point, then recursively for its alternate points
    // ──────────────────────────────────────────────────────────────────────────
    private void displayAlternateRouteInformation(int index, RouteIntersectionPoint alternateRouteInfo) {
        try {
            // Fills the row at the given index, then each alternate point two children further on,
            // skipping the divider between rows.
            int routeNo = alternateRouteInfo.routeNo;
            int legNo = alternateRouteInfo.legNo;
            int stepNo = alternateRouteInfo.stepNo;
            fillingAlternateRouteInformation(index, routeNo, legNo, stepNo);
            for (int k = 0; k < alternateRouteInfo.alternateRoutePoint.size(); k++) {
                index = index + 2;
                displayAlternateRouteInformation(index, alternateRouteInfo.alternateRoutePoint.get(k));
            }
        } catch (Exception npe) {
            this.saveExceptionLog("displayAlternateRouteInformation(int index,RouteIntersectionPoint alternateRouteInfo) : " + npe.toString());
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Fills one alternate route row with icon, ETD, delay and street name
    // ──────────────────────────────────────────────────────────────────────────
    private void fillingAlternateRouteInformation(int index, int routeNo, int legNo, int stepNo) {
        try {
            // Alternate routes get their own remaining time and delay from the given leg and step;
            // the selected route copies the dashboard values.
            DistanceCalculation distanceCalculation = remainingTotalSeconds(routeNo, legNo, stepNo);
            int zIndex = (int) listPolylines.get(routeNo).getZIndex();
            // The route polyline's z-index picks the icon shade: 9 gives dark grey, 8 light grey,
            // and any other value keeps the previous choice.
            if (zIndex == 9) {
                darkGrey = true;
            } else if (zIndex == 8) {
                darkGrey = false;
            }
            View currentView = layAlternateRoutes.getChildAt(index);
            ImageView ivAlternateRoute = currentView.findViewById(R.id.ivAlternateManuer);
            ivAlternateRoute.setImageResource(getManeuverIcon(routeNo, legNo, stepNo, darkGrey));
            TextView tvAlternateETD, tvAlternateDelay = currentView.findViewById(R.id.tvAlternateDelay);
            if (routeNo == selectedPolylineNumber) {
                tvAlternateETD = currentView.findViewById(R.id.tvAlternateETD);
                tvAlternateETD.setText(tvETD.getText().toString());

                tvAlternateDelay.setText(" " + tvDelay.getText().toString());
                // A delay text that is still dark blue means no delay, and it is shown grey;
                // otherwise the dashboard's delay colors are copied.
                if (tvDelay.getTextColors().getDefaultColor() == getResources().getColor(R.color.dark_blue)) {
                    tvAlternateDelay.setTextColor(Color.parseColor("#555555"));
                } else {
                    tvAlternateDelay.setTextColor(tvDelay.getTextColors());
                }
                TextView tvAlternateRoad = currentView.findViewById(R.id.tvAlternateRoad);
                tvAlternateRoad.setText(getSteetName(routeNo, legNo, stepNo));
            } else {
                tvAlternateETD = currentView.findViewById(R.id.tvAlternateETD);
                tvAlternateETD.setText(distanceCalculation.getETD());

                tvAlternateDelay.setText(" +" + distanceCalculation.getFinalDelay());
                // A positive alternate delay is red, otherwise grey.
                if (distanceCalculation.getFinalDelay() > 0) {
                    tvAlternateDelay.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tvAlternateDelay.setTextColor(Color.parseColor("#555555"));
                }
                TextView tvAlternateRoad = currentView.findViewById(R.id.tvAlternateRoad);
                tvAlternateRoad.setText(getSteetName(routeNo, legNo, stepNo));
            }
        } catch (Exception npe) {
            this.saveExceptionLog("fillingAlternateRouteInformation(int index, int routeNo,int legNo, int stepNo) : " + npe.toString());
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Function to get steet name according to the legs and steps
    // ──────────────────────────────────────────────────────────────────────────
    private String getSteetName(int routeNo, int legNo, int stepNo) {
        String streetName = null;
        try {
            // Returns the name of the step after the given one, crossing into the next leg's first
            // step from a non-final leg's last step. At the route's very last step it returns that
            // step's own name; for example, step 3 of a 4-step leg 0 on a 2-leg route gives leg 1
            // step 0.
            if (legNo < directionResult.routes.get(routeNo).legs.size() - 1) {
                if (directionResult.routes.get(routeNo).legs.get(legNo).steps.size() - 1 == stepNo) {
                    streetName = directionResult.routes.get(routeNo).legs.get(legNo + 1).steps.get(0).street_name;
                } else {
                    streetName = directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo + 1).street_name;
                }
            } else if (directionResult.routes.get(routeNo).legs.get(legNo).steps.size() - 1 > stepNo) {
                streetName = directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo + 1).street_name;
            } else {
                streetName = directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo).street_name;
            }
        } catch (Exception npe) {
            this.saveExceptionLog("getSteetName(int routeNo, int legNo, int stepNo) : " + npe.toString());
        }
        return streetName;
    }

	// This method is used to show turn icon on direction view
	private int getManeuverIcon(int Num, int legNo, int stepNo, boolean isFirst) {
		int imageSource = 0;
		try {
			// Maps the step's icon_ref to a drawable. The selected route gets the full-color set,
			// other routes the dark or light grey set chosen by the flag, codes with no case give
			// 0 and a failure gives -1.
			int temp = directionResult.routes.get(Num).legs.get(legNo).steps.get(stepNo).icon_ref;
			switch (temp) {
			case 1:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.straight;
				} else {
					if (isFirst) {
						imageSource = R.drawable.straight_darkgrey;
					} else {
						imageSource = R.drawable.straight_lightgrey;
					}
				}
				break;
			case 2:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_slight_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_slight_right_darkgrey;
					} else {
						imageSource = R.drawable.turn_slight_right_lightgrey;
					}
				}
				break;
			case 3:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_slight_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_slight_left_darkgrey;
					} else {
						imageSource = R.drawable.turn_slight_left_lightgrey;
					}
				}
				break;
			case 4:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_right_darkgrey;
					} else {
						imageSource = R.drawable.turn_right_lightgrey;
					}
				}
				break;
			case 5:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_left_darkgrey;
					} else {
						imageSource = R.drawable.turn_left_lightgrey;

					}
				}
				break;
			case 6:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_right_sharp;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_right_sharp_darkgrey;
					} else {
						imageSource = R.drawable.turn_right_sharp_lightgrey;
					}
				}
				break;
			case 7:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_left_sharp;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_left_sharp_darkgrey;
					} else {
						imageSource = R.drawable.turn_left_sharp_lightgrey;
					}
				}
				break;
			case 8:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.enter_motorway;
				} else {
					if (isFirst) {
						imageSource = R.drawable.enter_motorway_darkgrey;
					} else {
						imageSource = R.drawable.enter_motorway_lightgrey;
					}
				}
				break;
			case 9:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.exit_motorway;
				} else {
					if (isFirst) {
						imageSource = R.drawable.exit_motorway_darkgrey;
					} else {
						imageSource = R.drawable.exit_motorway_lightgrey;
					}
				}
				break;
			case 10:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.start;
				} else {
					if (isFirst) {
						imageSource = R.drawable.start_darkgrey;
					} else {
						imageSource = R.drawable.start_lightgrey;
					}
				}
				break;
			case 11:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.destination_reached;
				} else {
					if (isFirst) {
						imageSource = R.drawable.destination_reached_darkgrey;
					} else {
						imageSource = R.drawable.destination_reached_lightgrey;
					}
				}
				break;
			case 13:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_0_lightgrey;
					}
				}

				break;

			case 14:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_1_lightgrey;
					}
				}
				break;
			case 15:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_2_lightgrey;
					}
				}
				break;

			case 16:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_0_lightgrey;
					}
				}
				break;

			case 17:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_1_lightgrey;
					}
				}
				break;
			case 18:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_2_lightgrey;
					}
				}
				break;
			case 19:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_3_lightgrey;
					}
				}
				break;
			case 20:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_0_lightgrey;
					}
				}
				break;
			case 21:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_1_lightgrey;
					}
				}
				break;
			case 22:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_2_lightgrey;
					}
				}
				break;
			case 23:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_3_lightgrey;
					}
				}
				break;
			case 24:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_4;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_4_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_4_lightgrey;
					}
				}
				break;
			case 25:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_0_lightgrey;
					}
				}
				break;
			case 26:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_1_lightgrey;
					}
				}
				break;
			case 27:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_2_lightgrey;
					}
				}
				break;
			case 28:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_3_lightgrey;
					}
				}
				break;
			case 29:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_4;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_4_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_4_lightgrey;
					}
				}
				break;
			case 30:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_5;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_5_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_5_lightgrey;
					}
				}
				break;
			case 31:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.uturn_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.uturn_right_darkgrey;
					} else {
						imageSource = R.drawable.uturn_right_lightgrey;
					}
				}
				break;
			case 32:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.uturn_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.uturn_left_darkgrey;
					} else {
						imageSource = R.drawable.uturn_left_lightgrey;
					}
				}
				break;
			case 33:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.merge;
				} else {
					if (isFirst) {
						imageSource = R.drawable.merge_darkgrey;
					} else {
						imageSource = R.drawable.merge_lightgrey;
					}
				}
				break;
			case 34:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.fork_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.fork_right_darkgrey;
					} else {
						imageSource = R.drawable.fork_right_lightgrey;
					}
				}
				break;
			case 35:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.fork_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.fork_left_darkgrey;
					} else {
						imageSource = R.drawable.fork_left_lightgrey;
					}
				}
				break;
			case 36:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.keep_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.keep_right_darkgrey;
					} else {
						imageSource = R.drawable.keep_right_lightgrey;
					}
				}
				break;
			case 37:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.keep_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.keep_left_darkgrey;
					} else {
						imageSource = R.drawable.keep_left_lightgrey;
					}
				}
				break;
			case 38:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ramp_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ramp_right_darkgrey;
					} else {
						imageSource = R.drawable.ramp_right_lightgrey;
					}
				}
				break;
			case 39:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ramp_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ramp_left_darkgrey;
					} else {
						imageSource = R.drawable.ramp_left_lightgrey;
					}
				}
				break;
			case 40:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ferry;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ferry_darkgrey;
					} else {
						imageSource = R.drawable.ferry_lightgrey;
					}
				}
				break;
			case 41:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.train;
				} else {
					if (isFirst) {
						imageSource = R.drawable.train_darkgrey;
					} else {
						imageSource = R.drawable.train_lightgrey;
					}
				}
				break;

			}

		} catch (Exception npe) {
			saveExceptionLog("getManeuverIcon(int routeNo, int legNo, int stepNo,boolean isFirstAlternateRoute) : "
					+ npe.toString());
			imageSource = -1;
		}
		return imageSource;
	}

	// This method is used to calculate inputs for prediction between location
	// updates and show to route
	private void calculateInputsForPredictionAndShowOnRoute() {
		try {
			MAP_POINT mapPoint1, mapPoint2;
			// Dead reckoning along routePoints. The two points bounding the current prediction
			// segment are converted back to latitude and longitude.
			mapPoint1 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition).getPt());
			mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1).getPt());
			// Nothing happens when fewer than two points remain past the segment start, so
			// prediction stops near the route end.
			if (preNearestLatLngPosition + 2 < routePoints.size()) {

				// A repeated point is skipped so that the segment has a length.
				if (isMapPointSame(mapPoint1, mapPoint2)) {
					preNearestLatLngPosition = preNearestLatLngPosition + 1;
					mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1)
							.getPt());
				}
				double distanceBetweenMappointAndLocation = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint1.getY(),
						mapPoint1.getX()), new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
						AllPreviousStatus.lastOnRouteLocation.getLongitude()));
				double distanceBetweenTwomappoints = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint1.getY(),
						mapPoint1.getX()), new LatLng(mapPoint2.getY(), mapPoint2.getX()));
				double timeDiff = 25;
				// Each tick adds the last on-route speed times 25 to the predicted distance. The
				// first tick also adds the distance from the segment start to the last on-route
				// point: 40 m and 10 m/s give 290 m.
				if (gloableDistance == 0) {
					gloableDistance = distanceBetweenMappointAndLocation
							+ AllPreviousStatus.lastOnRouteLocation.getSpeed() * timeDiff;
				} else {
					gloableDistance = gloableDistance + AllPreviousStatus.lastOnRouteLocation.getSpeed() * timeDiff;
				}
				// Whole segments are consumed until the remainder fits: 290 m over segments of
				// 100, 120 and 150 m leaves 70 m into the third segment.
				if (gloableDistance > distanceBetweenTwomappoints) {
					MAP_POINT tlMapPoint = null;
					while (gloableDistance > distanceBetweenTwomappoints
							&& preNearestLatLngPosition < routePoints.size()) {
						mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1)
								.getPt());
						gloableDistance = gloableDistance - distanceBetweenTwomappoints;
						preNearestLatLngPosition = preNearestLatLngPosition + 1;
						// The reads one ahead are not bounded by the loop condition. Going past the
						// end of routePoints throws, and the catch below ends this update.
						tlMapPoint = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1).getPt());

						if (isMapPointSame(mapPoint2, tlMapPoint)) { // skip a duplicated map point
							preNearestLatLngPosition = preNearestLatLngPosition + 1;
							tlMapPoint = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1).getPt());

						}

						distanceBetweenTwomappoints = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint2.getY(),
								mapPoint2.getX()), new LatLng(tlMapPoint.getY(), tlMapPoint.getX()));

					}
					// Leg and step follow the route point that prediction has reached.
					leg = routePoints.get(preNearestLatLngPosition).getnLegIdx();
					step = routePoints.get(preNearestLatLngPosition).getnStepIdx();
					double bearing1 = SphericalUtil.computeHeading(new LatLng(mapPoint2.getY(), mapPoint2.getX()),
							new LatLng(tlMapPoint.getY(), tlMapPoint.getX()));
					// The predicted point is placed the leftover distance along the current
					// segment's heading from its start.
					findAheadPredicationPoint(new LatLng(mapPoint2.getY(), mapPoint2.getX()), (float) gloableDistance,
							(float) bearing1, AllPreviousStatus.lastOnRouteLocation.getAccuracy());
				} else {

					double bearing2 = SphericalUtil.computeHeading(new LatLng(mapPoint1.getY(), mapPoint1.getX()),
							new LatLng(mapPoint2.getY(), mapPoint2.getX()));
					findAheadPredicationPoint(new LatLng(mapPoint1.getY(), mapPoint1.getX()), (float) gloableDistance,
							(float) bearing2, AllPreviousStatus.lastOnRouteLocation.getAccuracy());
				}
				// Converts the routePoints index back to a coordinate index inside the step, which
				// the following display call sums from.
				nearestLatLngPosition = routePoints.get(preNearestLatLngPosition).getnCordinateIdx();

				// The display is driven with the two-point distance mode, summing the step from
				// the predicted coordinate index to its end.
				displayNaviationInfo(
						new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
								AllPreviousStatus.lastOnRouteLocation.getLongitude()),
						leg, step, AllPreviousStatus.lastOnRouteLocation.getSpeed(), true);

				animateMarker(motionMarker, new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
						AllPreviousStatus.lastOnRouteLocation.getLongitude()), false);

				if (isComplexMEnuever) {
					setCameraPositionOnMap(17.0f, AllPreviousStatus.lastOnRouteLocation,
							AllPreviousStatus.lastOnRouteLocation.getBearing());
					isComplexMEnuever = false;
				} else {

					setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),
							AllPreviousStatus.lastOnRouteLocation, AllPreviousStatus.lastOnRouteLocation.getBearing());
				}
			}

		} catch (Exception npe) {
			saveExceptionLog("calculateInputsForPredictionAndShowOnRoute() : " + npe.toString());
		}
	}

	/**
	 * Lazily built case tables shared by all instances, used by the two switches further down.
	 */
	private static int[] dashboardViewTypeCases;
	private static int[] screenPanelCases;

	/**
	 * The case numbers of the switches on a DASHBOARD_VIEW_TYPE, by ordinal: case n is the enum's
	 * nth constant.
	 */
	private static int[] dashboardViewTypeCases() {
		if (dashboardViewTypeCases == null) {
			int[] table = new int[DASHBOARD_VIEW_TYPE.values().length];
			for (DASHBOARD_VIEW_TYPE type : DASHBOARD_VIEW_TYPE.values())
				table[type.ordinal()] = type.ordinal() + 1;
			dashboardViewTypeCases = table;
		}
		return dashboardViewTypeCases;
	}

	/**
	 * The case numbers of the switches on a SCREEN_PANELS, by ordinal: case n is the enum's nth
	 * constant.
	 */
	private static int[] screenPanelCases() {
		if (screenPanelCases == null) {
			int[] table = new int[SCREEN_PANELS.values().length];
			for (SCREEN_PANELS panels : SCREEN_PANELS.values())
				table[panels.ordinal()] = panels.ordinal() + 1;
			screenPanelCases = table;
		}
		return screenPanelCases;
	}

	/**
	 * Method to set Prediction Status Provider
	 * 
	 * @param predictionStatusIndicationListener
	 */
	public void setPredictionStatusIndicationListener(
			PredictionStatusIndicationListener predictionStatusIndicationListener) {
		try {
			this.predictionStatusIndicationListener = predictionStatusIndicationListener;
		} catch (Exception npe) {
			saveExceptionLog("setPredictionStatusIndicationListener(PredictionStatusIndicationListener predictionStatusIndicationListener) : "
					+ npe.toString());
		}
	}

	/**
	 * Check if two given coordinates are same or not
	 * 
	 * @param first
	 * @param second
	 * @return true if same else false
	 */
	private boolean isMapPointSame(MAP_POINT first, MAP_POINT second) {
		// Exact equality of both coordinates, with no tolerance; a null argument is logged and
		// reported as different.
		boolean status = false;
		try {
			if (first.getX() == second.getX()) {
				if (first.getY() == second.getY()) {
					status = true;
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("isMapPointSame(MAP_POINT first, MAP_POINT second) : "
					+ npe.toString());
		}
		return status;
	}

	/**
	 * This method will draw ovelayer over google map show overlay over google
	 * map
	 * 
	 * @param overlayInformation
	 */
	public void showOverlayInformation(String overlayInformation) {
		// Each call adds another tile overlay from the factory, and only the newest one is kept
		// for hideOverlayInformation.
		try {
			TileProvider wmsTileProvider = TileProviderFactory
					.getOsgeoWmsTileProvider();
			tileOverlay = map
					.addTileOverlay(new TileOverlayOptions()
							.tileProvider(wmsTileProvider));
		} catch (Exception npe) {
			saveExceptionLog("showOverlayInformation(String overlayInformation) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will hide ovelayer hide overlay on google map
	 */
	public void hideOverlayInformation() {
		try {
			if (tileOverlay != null) {
				tileOverlay.remove();
			}
		} catch (Exception npe) {
			saveExceptionLog("hideOverlayInformation() : " + npe.toString());
		}
	}

	/**
	 * This method will play audible message. play TTS
	 * 
	 * @param msg
	 */
	public void playAudibleMessage(String msg) {
		try {
			// Goes through speakOut, so the voice setting applies and the message becomes the last
			// instruction.
			speakOut(msg);
		} catch (Exception npe) {
			saveExceptionLog("playAudibleMessage(String msg) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will display text on screen for given duration (duration is
	 * in milliseconds)
	 * 
	 * @param text
	 */
	public void displayOverlayText(final String text,
			final long durationInMilliseconds) {
		try {
			tvDisplayText.setVisibility(View.VISIBLE);
			// A null text keeps the previous text but still shows it and restarts the timeout.
			if (text != null) {
				tvDisplayText.setText(text);
			}
			// Each call cancels the hide posted by the previous call, so only the latest deadline
			// hides the text. new Handler() binds to the calling thread's Looper, so this must run
			// on a Looper thread such as the UI thread.
			if (overlayTextHandler != null) {
				overlayTextHandler.removeCallbacks(overlayTextRunnable);
			}
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					tvDisplayText.setVisibility(View.GONE);
				}
			};
			Handler handler = new Handler();
			overlayTextHandler = handler;
			overlayTextRunnable = runnable;
			handler.postDelayed(runnable, durationInMilliseconds);
		} catch (Exception npe) {
			saveExceptionLog("displayOverlayText(final String text,final long durationInMilliseconds) : "
					+ npe.toString());
		}
	}

	/**
	 * Listener called, when user tap on the map.
	 */
	@Override
	public void onMapClick(LatLng point) {
		try {
			// Tap selection works only before a route is confirmed and before guidance starts.
			if (isAllowRouteSelection) {
				if (!isNavigationRunning) {
					ArrayList<Integer> selectedRoute = new ArrayList<Integer>();
					int clickedRoute = -1;

					// The tap tolerance shrinks with zoom as 646200 / 1.72^zoom, floored at 1:
					// zoom 15 gives about 189 and zoom 10 about 2851.
					long toleranceEarth = (long) (646200.0
							/ Math.pow(1.72, map.getCameraPosition().zoom));
					if (toleranceEarth < 1) {
						toleranceEarth = 1;
					}

					// The last polyline hit becomes the candidate, but hitting a polyline at
					// z-index 10 cancels the tap and stops the search.
					for (int i = 0; i < listPolylines.size(); i++) {
						boolean onEdgeOrPath = PolyUtil.isLocationOnEdgeOrPath(
								point, listPolylines.get(i).getPoints(), false, true,
								toleranceEarth);
						if (onEdgeOrPath) {
							clickedRoute = i;
							selectedRoute.add(i);
							if (listPolylines.get(i).getZIndex() == 10F) {
								clickedRoute = -1;
								break;
							}
						}
					}
					// When exactly two polylines are hit, the one with the higher z-index wins.
					if (selectedRoute.size() == 2) {
						int firstZindex = (int) listPolylines.get(
								selectedRoute.get(0)).getZIndex();
						int secondZindex = (int) listPolylines.get(
								selectedRoute.get(1)).getZIndex();
						if (firstZindex > secondZindex) {
							clickedRoute = selectedRoute.get(0);
						} else {
							clickedRoute = selectedRoute.get(1);
						}
					}

					// A chosen route is highlighted, its delays shown, the ETA ticker restarted,
					// its button marked and the listener told.
					if (clickedRoute > -1) {
						selectedPolylineNumber = paintRoute.swapHighlightRoute(
								clickedRoute, selectedPolylineNumber,
								listPolylines);

						if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
							highlightSelectedRouteStepDelay();
						}
						etaHandler();

						paintRoute.highlightRouteButton(llRouteButton,
								clickedRoute);

						if (routeSelectionListener != null)
							routeSelectionListener.onRouteSelected(
									directionResult.routes
											.get(selectedPolylineNumber),
									selectedPolylineNumber);
						else
							Toast.makeText(context,
									"Please set route selection listener.",
									Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("onMapClick(LatLng point) : " + npe.toString());
		}
	}

	/**
	 * Set bounds for routes.
	 * @param listRoute
	 */
	private void setMapBound(ArrayList<Route> listRoute) {
		try {
			// Bounds cover every step's start and end point of every given route, framed with half
			// of boundPadding. The bounds are kept for overview mode, and an empty list fails in
			// build and is only logged.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			for (Route routeBean : listRoute) {
				for (int i = 0; i < routeBean.legs.size(); i++) {
					for (Steps routeSegment : routeBean.legs.get(i).steps) {
						builder.include(new LatLng(routeSegment.start_location.lat,routeSegment.start_location.lng));
						builder.include(new LatLng(routeSegment.end_location.lat,routeSegment.end_location.lng));
					}
				}
			}
			LatLngBounds bounds = builder.build();
			routeBounds = bounds;
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
					boundPadding / 2);
			// With several routes, the map gets bottom padding of twice boundPadding, for example
			// 332 px for 166, which stays until guidance starts.
			if (listRoute.size() > 1) {
				map.setPadding(0, 0, 0, boundPadding * 2);
			}
			map.animateCamera(cu);
		} catch (Exception npe) {
			saveExceptionLog("setMapBound(ArrayList<Route> listRoute) : "
					+ npe.toString());
		}
	}

	public void enableMapFeature(boolean enable) {
		try {
			// One switch for the location dot, 3D buildings and every gesture.
			map.setMyLocationEnabled(enable);
			map.setBuildingsEnabled(enable);
			map.getUiSettings().setAllGesturesEnabled(enable);
		} catch (Exception npe) {
			saveExceptionLog("enableMapFeature(boolean enable) : "
					+ npe.toString());
		}
	}

	@Override
	public void onMapLongClick(LatLng point) {
	}

	/**
	 * This method will called when new POI is added.
	 * @return 0 when handled, -1 on error
	 */
	@Override
	public long onPOIAdded(POI poi) {
		// The outer listener supplies the id, and -1 means it refused. An accepted POI gets a
		// marker titled with its list index and an icon named by icon_ref. The result is 0
		// whenever no exception occurs, refusal included.
		long result = -1;
		try {
			long poiID = poiListener.onPOIAdded(poi);
			poi.id = String.valueOf(poiID);
			if (poiID != -1) {
				listPoi.add(poi);
				Marker newMarker = map.addMarker(new MarkerOptions().icon(
						BitmapDescriptorFactory.fromResource(getResources()
								.getIdentifier(
										poi.icon_ref,
										"drawable",
										context.getPackageName())))
						.title(String.valueOf(listPoi.size() - 1))
						.position(new LatLng(poi.lat, poi.lng))
						.snippet(poi.detail));
				listMarker.add(newMarker);
			}
			result = 0;
		} catch (Exception npe) {
			saveExceptionLog("onPOIAdded(POI poi) : " + npe.toString());
		}
		return result;
	}

	@Override
	public boolean onPOIDeleted(POI poi) {
		return false;
	}

	/**
	 * This method will called, when POI is update.
	 */
	@Override
	public boolean onPOIUpdated(POI poi) {
		boolean isUpdated = false;
		try {
			// On approval, the POI and its marker are replaced in place at poi.position, which the
			// edit listener set. The result is true whenever no exception occurs, even when the
			// listener refused.
			isUpdated = poiListener.onPOIUpdated(poi);
			if (isUpdated) {
				listPoi.set(poi.position, poi);
				Marker oldMarker = listMarker.get(poi.position);
				oldMarker.setIcon(BitmapDescriptorFactory.fromResource(getResources()
								.getIdentifier(
										poi.icon_ref,
										"drawable",
										context.getPackageName())));
				

				oldMarker.setTitle(String.valueOf(poi.position));
				oldMarker.setPosition(new LatLng(poi.lat, poi.lng));
				oldMarker.setSnippet(poi.detail);
				listMarker.set(poi.position, oldMarker);
			}
			isUpdated = true;
		} catch (Exception npe) {
			saveExceptionLog("onPOIUpdated(POI poi) : " + npe.toString());
			isUpdated = false;
		}
		return isUpdated;
	}

	private int getPixelsFromDp(Context context, float dp) {
		int pixels = -1;
		try {
			float scale = displayMatrics.density;
			// Rounds to the nearest pixel: 59 dp at density 2.75 is 162.25 + 0.5, giving 162.
			pixels = (int) (dp * scale + 0.5f);
		} catch (Exception npe) {
			saveExceptionLog("getPixelsFromDp(Context context, float dp) : "
					+ npe.toString());
			pixels = -1;
		}
		return pixels;
	}

	public void setDashboardViewType(DASHBOARD_VIEW_TYPE type) {

		try {
			// While guiding and not in overview, the chosen dashboard is shown and persisted. In
			// overview only the type is remembered. Before guidance only the persisted string
			// changes, and startNavigationGuidance applies it.
			if (isNavigationRunning) {
				currentViewType = type;
				if (!isRouteInfoON) {
					// The table maps each ordinal to ordinal plus 1, so case 1 is the first
					// declared constant. The strings written here are the ones
					// startNavigationGuidance reads back.
					switch (dashboardViewTypeCases()[type.ordinal()]) {
					case 1:
						preferences.setCurrentDashBoardType("none");
						layNavigationView.setVisibility(View.VISIBLE);
						layDashWithDelay.setVisibility(View.GONE);
						layDashboardWithoutDelay.setVisibility(View.GONE);
						llMapContainer.setVisibility(View.VISIBLE);
						break;
					case 2:
						preferences.setCurrentDashBoardType("with_maneuver");
						layNavigationView.setVisibility(View.GONE);
						layDashWithDelay.setVisibility(View.VISIBLE);
						layDashboardWithoutDelay.setVisibility(View.GONE);
						llMapContainer.setVisibility(View.GONE);
						break;
					case 3:
						preferences.setCurrentDashBoardType("with_out_maneuver");
						layNavigationView.setVisibility(View.GONE);
						layDashWithDelay.setVisibility(View.GONE);
						layDashboardWithoutDelay.setVisibility(View.VISIBLE);
						llMapContainer.setVisibility(View.GONE);
						break;
					default:
						break;
					}
				}
				setLayOutAsPerOriantation();
			} else {
				currentViewType = type;
				switch (dashboardViewTypeCases()[type.ordinal()]) {
				case 1:
					preferences.setCurrentDashBoardType("none");
					break;
				case 2:
					preferences.setCurrentDashBoardType("with_maneuver");
					break;
				case 3:
					preferences.setCurrentDashBoardType("with_out_maneuver");
					break;
				default:
					break;
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("setDashboardViewType(DASHBOARD_VIEW_TYPE type) : "
					+ npe.toString());
		}

	}

	public void setScreenPanel(SCREEN_PANELS mode) {
		try {
			// Cases 1 to 4 act only before guidance and cases 5 to 7 only during it, so a panel
			// for the other phase changes nothing. Cases 2 and 4 read the selected route's summary
			// and need directionResult.
			switch (screenPanelCases()[mode.ordinal()]) {
			case 1:
				if (!isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
					rlInfo.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (!isNavigationRunning) {
					// The routes header stays hidden for a null or empty summary, for "route
					// summary" in any case, and for any summary containing "null".
					if (directionResult.routes.get(selectedPolylineNumber).summary == null
							|| directionResult.routes.get(selectedPolylineNumber).summary
							.toLowerCase().equalsIgnoreCase("route summary")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.equalsIgnoreCase("")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.toLowerCase().contains("null")) {
						llHeaderRoutes.setVisibility(View.GONE);
					} else {
						llHeaderRoutes.setVisibility(View.VISIBLE);
					}

					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.VISIBLE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 3:
				if (!isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.VISIBLE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 4:
				if (!isNavigationRunning) {
					if (directionResult.routes.get(selectedPolylineNumber).summary == null
							|| directionResult.routes.get(selectedPolylineNumber).summary
							.toLowerCase().equalsIgnoreCase("route summary")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.equalsIgnoreCase("")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.toLowerCase().contains("null")) {
						llHeaderRoutes.setVisibility(View.GONE);
					} else {
						llHeaderRoutes.setVisibility(View.VISIBLE);
					}

					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 5:
				if (isNavigationRunning) {
					rlInfo.setVisibility(View.VISIBLE);
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.VISIBLE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				if (isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				if (isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.VISIBLE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		} catch (Exception npe) {
			saveExceptionLog("setScreenPanel(SCREEN_PANELS mode) : "
					+ npe.toString());
		}
	}

	public static String getNavigationModuleVersion() {
		return VERSION_CODE;
	}

	/**
	 * This method will set pitch value to the TTS.
	 * @param mContext
	 * @param pitch
	 */
	public void setTTSPitch(Context mContext, float pitch) {
		try {
			// With an engine present, the pitch is applied at once. Otherwise a new engine is
			// created whose init sets the Dutch locale, and the pitch is applied to it right away.
			if (tts != null) {
				tts.setPitch(pitch);
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(new Locale(
											"nl", "NL"));
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Utility.showToast(context,
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				tts.setPitch(pitch);
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSPitch(Context mContext, float pitch) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will set the rate for TTS.
	 * @param mContext
	 * @param speechRate
	 */
	public void setTTSRate(Context mContext, float speechRate) {
		try {
			// Same pattern as the pitch setter, applied to speech rate.
			if (tts != null) {
				tts.setSpeechRate(speechRate);
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(new Locale(
											"nl", "NL"));
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Utility.showToast(context,
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				tts.setSpeechRate(speechRate);
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSRate(Context mContext, float speechRate) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will set the local for TTS.
	 * @param mContext
	 * @param locale
	 */
	public void setTTSLocale(Context mContext, Locale locale) {
		try {
			// An unsupported or missing locale is reported with a toast. A newly created engine
			// gets the locale both immediately and again in its init callback.
			if (tts != null) {
				int result = tts.setLanguage(locale);
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Utility.showToast(context,
							"This Language is not supported");
				}
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(locale);
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Log.e("TTS",
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				int result = tts.setLanguage(locale);
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Utility.showToast(context,
							"This Language is not supported");
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSLocale(Context mContext, Locale locale) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will return the selected locale.
	 * @return locale
	 */
	public Locale getTTSLocale() {
		Locale locale = null;
		try {
			// A null engine throws here, which is logged and returns null.
			locale = tts.getLanguage();
		} catch (Exception npe) {
			saveExceptionLog("getTTSLocale() : " + npe.toString());
			locale = null;
		}
		return locale;
	}

	private void speakOut(final String message) {
		// Logged with the current leg and step. Speech happens only when not muted by reverse
		// driving and with voice on; a message arriving while the engine speaks is dropped, and
		// QUEUE_FLUSH replaces anything queued. The message is always stored as the last
		// instruction.
		try {
			sm.saveGeneralAppEvent("===== SPEAK OUT INFO ===== Message "+message+" Leg "+leg+" Step "+step);
			if (allowSpeakOut && preferences.isVoiceSoundOn()) {
				if (tts == null) {
					tts = new TextToSpeech(context,
							new TextToSpeech.OnInitListener() {
								@Override
								public void onInit(int status) {
									if (status == TextToSpeech.SUCCESS) {
										if (!tts.isSpeaking()) {
											tts.speak(message,
													TextToSpeech.QUEUE_FLUSH,
													null);
										}
									}
								}
							});
				} else {
					if (!tts.isSpeaking()) {
						tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			}
			preferences.setLastInstruction(message);
		} catch (Exception npe) {
			saveExceptionLog("speakOut(final String message) : "
					+ npe.toString());
		}
	}

	/**
	 * Step-time thresholds in seconds for displayNaviationInfo. More than 30 (40 when every limit
	 * is 80 or more) shows "go ahead"; above 7 shows the instruction with the distance
	 * announcement; 7 or less gives the maneuver announcement.
	 */
	private static final int ICON_VIEW_DURATION_TWO = 7;
	private static final int ICON_VIEW_DURATION_ONE = 30;
	private static final int ICON_VIEW_DURATION_ONE_COMPLEX = 40;
	/**
	 * ETA labels update only above this speed in km/h.
	 */
	private static final int SPEED_TO_SHOW_ETX_FIRST = 5;


	/**
	 * this method estimates the speed for a location in case the service
	 * /device failed to provide one; the speed is calculated from the distance
	 * to the last location and the time elapsed since it
	 * 
	 * @param location
	 *            location coming from the location service
	 * @return location location with calculated speed, or null on error
	 */
	private Location setSpeedManually(Location location) {
		try {
			long currentTime = System.currentTimeMillis();
			long lastTime = preferences.getTimeOfLastLocation();
			float currentSpeed = location.getSpeed();
			float lastSpeed = preferences.getSpeedOfLastLocation();
			// setting latlng object for current location
			LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());

			// we have setup preivous speed already
			if (lastSpeed != 0) {
				// get latlng fom last speed
				String strLastPoint = preferences.getLatLngOfLastLocation();
				// The last position is stored as "lat/lng" text and parsed back here; this happens
				// only when a last speed was stored.
				LatLng lastPoint = new LatLng(Double.valueOf(strLastPoint.split("/")[0]), Double.valueOf(strLastPoint
						.split("/")[1]));


				// The speed is estimated only when the device reports zero right after a stored
				// speed above 5, so a genuine stop from low speed keeps its zero. Fixes less than
				// a second apart give no whole-second time difference to divide by.
				if (currentSpeed == 0 && lastSpeed > 5 && currentTime - lastTime >= 1000) {
					// calculate distance between points
					double distanceDifference = SphericalUtil.computeDistanceBetween(lastPoint, currentPoint);
					// now calculate time difference i.e. current time minus
					// time of last location
					long timeDifference = (currentTime - lastTime) / 1000;
					// now speed on calculated distance on calculated time
					currentSpeed = (float) (distanceDifference / timeDifference);
					// Example: 30 m covered after 2500 ms gives integer seconds 2 and an estimate
					// of 15 m/s.
					location.setSpeed(currentSpeed);
				}
			}
			// The stored speed is the possibly estimated one, so an estimate can seed the next
			// check.
			preferences.setLatLngOfLastLocation(location.getLatitude() + "/" + location.getLongitude());
			preferences.setSpeedOfLastLocation(currentSpeed);
			preferences.setTimeOfLastLocation(currentTime);
		} catch (Exception npe) {
			saveExceptionLog("setSpeedManually(Location location) : " + npe.toString());
			location = null;
		}
		return location;
	}

	/**
	 * this will calulate remaining distance for current step
	 * 
	 * @return remaining distance for current step, or -1 on error
	 */
	private double getRemainingDistanceForCurrentStep() {
		double dis1 = 0, dis2 = 0, d = 0;
		try {
			// dis1 is the matched segment's length and dis2 the distance from its start to the
			// projection. A projection inside the segment counts the rest of the segment, then the
			// step polyline from the end point's coordinate index.
			dis1 = SphericalUtil.computeDistanceBetween(
					new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()), new LatLng(
							rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()));
			dis2 = SphericalUtil.computeDistanceBetween(
					new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
					new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()));
			int startPointIdx = 0;
			if (dis1 > dis2) {
				d = dis1 - dis2;
				startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 1).getnCordinateIdx();
			} else
			{
				// A projection at or past the segment end measures to the next distinct point,
				// stepping over a repeated point, and sums the step from there. Near the end of
				// routePoints it returns just the distance from the segment end to the projection.
				if (rMatched.nClosestSegIdx + 2 < routePoints.size()) {

					MAP_POINT closestEndNext = null;
					// checking for duplicate latlngs
					if (isMapPointSame(
							rMatched.ptClosestSegEnd,
							PolyUtil.ConvertFromGridCoordinates((routePoints.get(rMatched.nClosestSegIdx + 2).getPt())))) {
						if (rMatched.nClosestSegIdx + 3 < routePoints.size()) {
							closestEndNext = PolyUtil.ConvertFromGridCoordinates(routePoints.get(
									rMatched.nClosestSegIdx + 3).getPt());
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 2).getnCordinateIdx();
						} else {
							return SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptClosestSegEnd.getY(),
									rMatched.ptClosestSegEnd.getX()), new LatLng(rMatched.ptProjected.getY(),
									rMatched.ptProjected.getX()));
						}

					} else {
						closestEndNext = PolyUtil.ConvertFromGridCoordinates(routePoints
								.get(rMatched.nClosestSegIdx + 2).getPt());
						if (rMatched.nClosestSegIdx + 3 < routePoints.size()) {
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 3).getnCordinateIdx();
						} else {
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 2).getnCordinateIdx();
						}
					}
					d = SphericalUtil.computeDistanceBetween(
							new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()), new LatLng(
									closestEndNext.getY(), closestEndNext.getX()));
				} else {
					return SphericalUtil.computeDistanceBetween(
							new LatLng(rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()), new LatLng(
									rMatched.ptProjected.getY(), rMatched.ptProjected.getX()));
				}
			}

			List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(leg).steps
					.get(step).polyline.points);

			// Step polyline distances are summed in km from Utility.distance and scaled to meters.
			// Example: 50 m left on the segment plus 300 m of later step points gives 350.
			for (int i = startPointIdx; i < listLatLng.size() - 1; i++) {
				d = d + Utility.distance(listLatLng.get(i).latitude, listLatLng.get(i).longitude,
						listLatLng.get(i + 1).latitude, listLatLng.get(i + 1).longitude, 'K') * 1000;
			}
			return d;

		} catch (Exception npe) {
			saveExceptionLog("getRemainingDistanceForCurrentStep() : " + npe.toString());
			return -1;
		}
	}

	/**
	 * this is the core method of our navigation service, it shows the display
	 * info on a location change
	 * 
	 * @param latLng
	 *            current location latLngObject
	 * @param legNo
	 *            legNo of current route
	 * @param stepNo
	 *            step no of current route
	 * @param currentSpeed
	 *            speed of current location
	 * @param isTwoPoint
	 *            true if the remaining distance is measured from the nearest
	 *            polyline position instead of the matched route point
	 */
	private void displayNaviationInfo(final LatLng latLng, final int legNo, final int stepNo,
			final double currentSpeed, final boolean isTwoPoint) {
		try {
			List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
					.get(stepNo).polyline.points);

			// Prediction passes true, and the distance is summed from the current coordinate index
			// to the end of the step polyline. Matches use the projection-based step distance
			// instead.
			if (isTwoPoint) {
				remaingDistanceOnRoute = 0;
				remaingDistance = 0;
				for (int i = nearestLatLngPosition; i < listLatLng.size() - 1; i++) {
					double distance = Utility.distance(listLatLng.get(i).latitude, listLatLng.get(i).longitude,
							listLatLng.get(i + 1).latitude, listLatLng.get(i + 1).longitude, 'K');
					distance = distance * 1000;
					remaingDistanceOnRoute = remaingDistanceOnRoute + distance;
					remaingDistance = remaingDistance + distance;
				}
			} else {
				remaingDistanceOnRoute = getRemainingDistanceForCurrentStep();
				remaingDistance = remaingDistanceOnRoute;
			}

			// The limit is looked up at the distance covered in the step, step length minus
			// distance left.
			maxSpeedForCurrentLocation = getMaxSpeed(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
					.get(stepNo).subteps.speed_limits,
					(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).distance.value - remaingDistanceOnRoute));

			sm.saveGeneralAppEvent("-- Max Speed for current road -- " + maxSpeedForCurrentLocation);

			long currentStepValue = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).distance.value;
			long currentStepDuration = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).duration.value;

			// A new leg or step clears the next-step icon and re-arms both announcements for that
			// step.
			if (AllPreviousStatus.lastLeg != legNo || AllPreviousStatus.lastStep != stepNo) {
				ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
				ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);
				stepFirstMsgSpeakOut = false;
				stepSecondMsgSpeakOut = false;
				needTocheckSecondMsg = false;
			}
			if (maxSpeedForCurrentLocation > 0) {
				tvMaxSpeed.setVisibility(View.VISIBLE);
				tvSuggestedSpeedWithDelay.setVisibility(View.VISIBLE);
				tvSuggestedSpeedWithOutDelay.setVisibility(View.VISIBLE);

				tvMaxSpeed.setText("" + maxSpeedForCurrentLocation);
				tvSuggestedSpeedWithDelay.setText("" + maxSpeedForCurrentLocation);
				tvSuggestedSpeedWithOutDelay.setText("" + maxSpeedForCurrentLocation);

			} else {
				tvMaxSpeed.setVisibility(View.GONE);
				tvSuggestedSpeedWithDelay.setVisibility(View.GONE);
				tvSuggestedSpeedWithOutDelay.setVisibility(View.GONE);

			}


			// A non-empty road name is written to all copies. An empty one hides only the plain
			// label, and the other copies keep their old text.
			if (!directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name.equalsIgnoreCase("")) {
				tvRoadName.setVisibility(View.VISIBLE);
				tvRoadName.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameLandScap.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameWithDelay.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameWithOutDelay.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);

			} else {
				tvRoadName.setVisibility(View.INVISIBLE);
			}
			// Landing on an earlier step counts toward the wrong-direction warning, which is
			// spoken on the third consecutive time. Going from step 5 to step 4 in the same leg
			// counts; other cases reset the count and continue with guidance.
			if (AllPreviousStatus.lastLeg >= legNo && AllPreviousStatus.lastStep > stepNo) {
				wrongDirectionCount++;
				if (wrongDirectionCount == 3)
				{
					speakOut(getResources().getString(R.string.ni_wrong_direction));
				}
			} else {
				wrongDirectionCount = 0;

				// Remaining step time scales the step duration by the fraction of distance left:
				// 250 m of a 1000 m, 100 s step gives 25 s.
				int remaingDurationForCurrentStep = (int) ((remaingDistance * currentStepDuration) / currentStepValue);
				int durationLimitForCurrentStep = ICON_VIEW_DURATION_ONE;
				// Steps where every limit is at least 80 km/h (or with no limits at all) use the
				// longer 40 s threshold.
				if(isMaxSpeedAboveLimit(directionResult.routes.get(selectedPolylineNumber).legs
						.get(legNo).steps
						.get(stepNo).subteps.speed_limits))
					durationLimitForCurrentStep = ICON_VIEW_DURATION_ONE_COMPLEX;

				// Far from the maneuver: "go ahead" with the road name, or a no-street variant,
				// and the straight icon.
				if (remaingDurationForCurrentStep > durationLimitForCurrentStep) {
					// show go ahead for current street_name
					if (!directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name
							.equalsIgnoreCase("")
							&& directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name != null) {
						tvStreetBoard.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);

						tvStreetBoardWithDelay.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);
						tvStreetBoardWithoutDelay.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);

					} else {
						tvStreetBoard.setText(getResources().getString(R.string.ni_go_ahead_no_street));

						tvStreetBoardWithDelay.setText(getResources().getString(R.string.ni_go_ahead_no_street));
						tvStreetBoardWithoutDelay.setText(getResources()
								.getString(R.string.ni_go_ahead_no_street));

					}
					displayNavigationICon(1, 1);
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
				} else if (remaingDurationForCurrentStep > ICON_VIEW_DURATION_TWO) {
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
					tvStreetBoard.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
							.get(stepNo).instructions));

					tvStreetBoardWithDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));
					tvStreetBoardWithoutDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));

					// display current step
					displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref, 1);

					String msg1 = "";
					// display next step
					if (directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.size() > stepNo + 1) {
						// A following step of at most 7 s adds its maneuver to the announcement
						// after the literal "en daarna" and shows its icon as the next symbol.
						if (directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo + 1).duration.value <= ICON_VIEW_DURATION_TWO) {
							msg1 = "en daarna"
									+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
											.get(stepNo + 1).maneuver;
							// show next icon
							ivDirectionNextSymbol.setVisibility(View.VISIBLE);
							ivDirectionNextSymbolWithDelay.setVisibility(View.VISIBLE);
							displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs
									.get(legNo).steps.get(stepNo + 1).icon_ref, 2);
						} else {
							ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
							ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);

						}
					} else {
						ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
						ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);

					}

					if (!stepFirstMsgSpeakOut) {
						// speak out

						String msg = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
								.get(stepNo).instructions;
						// The spoken distance is rounded by roundUpDistance: 380 m is said as 400
						// meters, and 1500 m as 1.5 km.
						String s = (roundUpDistance(remaingDistanceOnRoute) >= 1000) ? getResources().getString(
								R.string.ni_after)
								+ roundUpDistance(remaingDistanceOnRoute) / 1000f
								+ getResources().getString(R.string.ni_kms) + " " : getResources().getString(
								R.string.ni_after)
								+ roundUpDistance(remaingDistanceOnRoute)
								+ getResources().getString(R.string.ni_meters) + " ";
						msg = s + msg + msg1;
						speakOut(msg);
						stepFirstMsgSpeakOut = true;
					}
				} else {
					// display current step
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
					tvStreetBoard.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
							.get(stepNo).instructions));

					tvStreetBoardWithDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));
					tvStreetBoardWithoutDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));

					displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref, 1);
					if (ivDirectionNextSymbol.getVisibility() != View.VISIBLE)
						isComplextMenuever(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref);

					// speak second msg
					if (!stepSecondMsgSpeakOut) {
						String msg = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
								.get(stepNo).maneuver;
						speakOut(msg);
						stepSecondMsgSpeakOut = true;
					}
				}

				// On the route's last step, the raw last fix is compared with the end of the
				// polyline. Inside the destination radius the listener is told and guidance stops,
				// which also clears the route data.
				if (stepNo == directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.size() - 1
						&& legNo == directionResult.routes.get(selectedPolylineNumber).legs.size() - 1) {
					// if last step and leg of route and our current location is
					// near to polyline end
					double compareDistance = SphericalUtil.computeDistanceBetween(new LatLng(
							AllPreviousStatus.lastLocation.getLatitude(), AllPreviousStatus.lastLocation.getLongitude()),
							listLatLng.get(listLatLng.size() - 1));
					sm.saveGeneralAppEvent("===========================================================");
					sm.saveGeneralAppEvent(remaingDistanceOnRoute + " leg " + legNo + " step " + stepNo);
					sm.saveGeneralAppEvent("===========================================================");

					if (compareDistance < preferences.getDestinationRadius()) {
						// destination reached let inform main class

						if (destinationReachedListener != null) {
							destinationReachedListener.onDestinationReached();
						} else
							sm.saveGeneralAppEvent("======================== destination listener is null");
						stopNavigationGuidance();

					}
				}

			}
			if (isNavigationRunning) {

			// Also refreshes the ETD and delay labels. ETA changes only with a positive time and
			// above 5 km/h, floored to the minute.
			int seconds = remainingTotalSeconds(legNo, stepNo, latLng, currentSpeed);

			// set ETA, rounded down to whole minutes
			if (seconds > 0 && currentSpeedInKm > SPEED_TO_SHOW_ETX_FIRST) {
				seconds = seconds - (seconds % 60);

				String etaStr=ETA(seconds);
                tvETA.setText(etaStr);
				tvETAWithDelay.setText(etaStr);
				tvETAWithOutDelay.setText(etaStr);
					if(SystemMonitor.getDebugLog())
						updateInfo();
			}
			// The alternate-route rows follow the new traveled distance.
			checkRouteIntersection(stepNo, legNo);
			}//if (isNavigationRunning)
			// The navInfo snapshot copies the displayed ETA and ETD text along with speed, delay,
			// limit and ETA difference.
			navInfo.currentSpeedInKMH = (int) currentSpeedInKm;
			navInfo.ETA = tvETA.getText().toString();
			navInfo.ETD = tvETD.getText().toString();
			navInfo.delay = finalDelay;
			navInfo.maximumSpeed = maxSpeedForCurrentLocation;
			navInfo.ETADifference = delayMinutes;

			// Stored last, so the step-change and backward checks above compare against the
			// previous call.
			AllPreviousStatus.lastLeg = legNo;
			AllPreviousStatus.lastStep = stepNo;

		} catch (Exception npe) {
			saveExceptionLog("displayNaviationInfo(LatLng latLng, int leg, int step,double speed, boolean fromPrediction) : "
										+ npe.toString());
		}
	}

	public void setRouteSelectionListener(RouteSelectionListener routeSelectionListener) {
		try {
			this.routeSelectionListener = routeSelectionListener;
		} catch (Exception npe) {
			saveExceptionLog("setRouteSelectionListener(RouteSelectionListener routeSelectionListener) : "
										+ npe.toString());
		}
	}

	private DistanceCalculation remainingTotalSeconds(int routeNo, int legPos, int stepPos) {
		// Estimates ETD and remaining delay for any route from a given leg and step. The first
		// step's time is scaled by the current remaining distance and later steps add their full
		// durations. Example: 25 s plus 60 and 90 s gives 175 s, shown as "00:03", or "00:02"
		// after flooring when moving above 5 km/h.
		try {
			double distanceRemianging = 0;
			distanceRemianging = remaingDistance; // Remaining distance
			long totalSecond = 0;

			for (int i = legPos; i < directionResult.routes
					.get(routeNo).legs.size(); i++) {

				// later legs are counted from their first step
				int firstStep = (i == legPos) ? stepPos : 0;
				for (int j = firstStep; j < directionResult.routes
						.get(routeNo).legs.get(i).steps.size(); j++) {
					if (i == legPos && j == stepPos)
						totalSecond = (long) ((directionResult.routes
								.get(routeNo).legs.get(legPos).steps
								.get(stepPos).duration.value * remaingDistance) / directionResult.routes
								.get(routeNo).legs.get(legPos).steps
								.get(stepPos).distance.value);
					else {
						distanceRemianging = distanceRemianging
								+ directionResult.routes
										.get(routeNo).legs.get(i).steps
										.get(j).distance.value;
						totalSecond = totalSecond
								+ directionResult.routes
										.get(routeNo).legs.get(i).steps
										.get(j).duration.value;
					}
				}
			}

			int totalRouteDistance = 0;

			// calculate total distance
			for (Legs lg : directionResult.routes
					.get(routeNo).legs) {
				totalRouteDistance = (int) (totalRouteDistance + lg.distance.value);
			}

			int finalDelay = 0;
			// Without substep data, the delay is prorated by remaining distance: 600 s with 5000
			// of 20000 m left gives 150 s, floored to 2 whole minutes.
			if (directionResult.routes
					.get(routeNo).delay_seconds != 0) {
				double remainingDelay = 0;
				if (RouteJsonParser.IS_DELAY_IN_SUBSTEP)
					remainingDelay = getRemainingDelay(routeNo, legPos, stepPos);
				else
					remainingDelay = (directionResult.routes.get(
							routeNo).delay_seconds * distanceRemianging)
							/ totalRouteDistance;
				sm.saveGeneralAppEvent("-------- distanceRemianging "
						+ distanceRemianging + "  toatal delay  "
						+ directionResult.routes
								.get(routeNo).delay_seconds
						+ "  " + totalRouteDistance);
				// delay in whole minutes
				finalDelay = (int) ((int) (remainingDelay - remainingDelay % 60) / 60.0);

				if (finalDelay >= Integer.MAX_VALUE) {
					finalDelay = 0;
					sm.saveGeneralAppEvent("=================== INTEGER OVERFLOW FOUND =======");
				}
			}

			// Get ETD
			if (totalSecond > 0 && currentSpeedInKm > 5) {
				totalSecond = totalSecond - (totalSecond % 60);
			}
			String edtStr = ETD((int) totalSecond);
			
			DistanceCalculation delayRemaingTime=new DistanceCalculation();
			delayRemaingTime.setFinalDelay(finalDelay);
			delayRemaingTime.setETD(edtStr);
			return delayRemaingTime;

		} catch (Exception e) {
			saveExceptionLog("remainingTotalSeconds(int routeNo, int legPos,int stepPos) : "+e.toString());
		}
		return null;
	}

	/**
	 * Calculates ETD and remaining delay of the selected route from the given
	 * leg and step, and updates the labels.
	 * 
	 * @param leg
	 *            leg position
	 * @param step
	 *            step position
	 * 
	 * @return remaining seconds including the remaining delay
	 */
	private int remainingTotalSeconds(int leg, int step,
			LatLng latlng,double speed) {
		// Same estimate for the selected route, but the ETD, delay text and delay color are
		// written here. The result is the remaining seconds plus the remaining delay, both floored
		// to whole minutes: 1000 s and 150 s return 960 + 120 = 1080.
		try {
			double distanceRemianging = 0;
			distanceRemianging = remaingDistance; // Remaining distance
			long totalSecond = 0;

			for (int i = leg; i < directionResult.routes
					.get(selectedPolylineNumber).legs.size(); i++) {

				// later legs are counted from their first step
				int firstStep = (i == leg) ? step : 0;
				for (int j = firstStep; j < directionResult.routes
						.get(selectedPolylineNumber).legs.get(i).steps.size(); j++) {
					if (i == leg && j == step)
						totalSecond = (long) ((directionResult.routes
								.get(selectedPolylineNumber).legs.get(leg).steps
								.get(step).duration.value * remaingDistance) / directionResult.routes
								.get(selectedPolylineNumber).legs.get(leg).steps
								.get(step).distance.value);
					else {
						distanceRemianging = distanceRemianging
								+ directionResult.routes
										.get(selectedPolylineNumber).legs.get(i).steps
										.get(j).distance.value;
						totalSecond = totalSecond
								+ directionResult.routes
										.get(selectedPolylineNumber).legs.get(i).steps
										.get(j).duration.value;
					}
				}
			}

			// Get ETD
			String edtStr = ETD((int) (totalSecond - (totalSecond % 60)));
			tvETD.setText(edtStr);
			tvETDWithDelay.setText(edtStr);
			tvETDWithOutDelay.setText(edtStr);

			double remainingDelay = 0;

			// The proportional fallback divides by the field totalRouteDistance, which updateETA
			// keeps for the selected route.
			if (RouteJsonParser.IS_DELAY_IN_SUBSTEP)
				remainingDelay = getRemainingDelay(selectedPolylineNumber, leg, step);
			else
				remainingDelay = (directionResult.routes.get(
						selectedPolylineNumber).delay_seconds * distanceRemianging)
						/ totalRouteDistance;

			if (remainingDelay != 0) {
				remainingDelay = (int) (remainingDelay - remainingDelay % 60);
				finalDelay = (int) (remainingDelay / 60.0);
				sm.saveGeneralAppEvent(" DistanceRemianging = "
						+ distanceRemianging + "  toatal delay = "
						+ directionResult.routes
								.get(selectedPolylineNumber).delay_seconds
						+ "  " + totalRouteDistance);

				if (finalDelay >= Integer.MAX_VALUE) {
					finalDelay = 0;
					sm.saveGeneralAppEvent("=================== INTEGER OVERFLOW FOUND =======");
				}

				tvDelayWithDelay.setText("+"
						+ String.valueOf(finalDelay));
				tvDelayWithOutDelay.setText("+"
						+ String.valueOf(finalDelay));
				tvDelay.setText("+" + String.valueOf(finalDelay));

				// Red for a positive delay. Otherwise the dashboards use black_border and the map
				// view dark blue, which fillingAlternateRouteInformation reads as meaning no
				// delay.
				if (finalDelay > 0) {
					tvDelayWithDelay.setTextColor(getResources().getColor(
							R.color.red));
					tvDelayWithOutDelay.setTextColor(getResources().getColor(
							R.color.red));
					tvDelay.setTextColor(getResources().getColor(
							R.color.red));
				} else {
					tvDelayWithDelay.setTextColor(getResources().getColor(
							R.color.black_border));
					tvDelayWithOutDelay.setTextColor(getResources().getColor(
							R.color.black_border));
					tvDelay.setTextColor(getResources().getColor(
							R.color.dark_blue));
				}
			} else {
				tvDelayWithDelay.setText("+0");
				tvDelayWithOutDelay.setText("+0");
				tvDelay.setText("+0");
				tvDelayWithDelay.setTextColor(getResources().getColor(
						R.color.black_border));
				tvDelayWithOutDelay.setTextColor(getResources().getColor(
						R.color.black_border));
				tvDelay.setTextColor(getResources().getColor(
						R.color.dark_blue));
			}

			totalSecond = totalSecond - (totalSecond % 60);
			remainingDelay = remainingDelay - (remainingDelay % 60.0);

			return (int) (long) (totalSecond + remainingDelay);

		} catch (Exception e) {
			saveExceptionLog(" remainingTotalSeconds(int leg, int step, LatLng latlng,double speed) : "+e.toString());
		}
		return 0;
	}

	private String ETA(int totalSecond) {
		// Formats now plus the hours and minutes in totalSecond as HH:mm, dropping leftover
		// seconds: 3840 s at 14:50 gives "15:54".
		try {

			long hours = TimeUnit.SECONDS.toHours(totalSecond);

			long minute = TimeUnit.SECONDS.toMinutes(totalSecond)
					- (TimeUnit.SECONDS.toHours(totalSecond) * 60);
			long remainderSeconds = TimeUnit.SECONDS.toSeconds(totalSecond)
					- (TimeUnit.SECONDS.toMinutes(totalSecond) * 60);

			Calendar now = Calendar.getInstance(); // Creates calendar
			Calendar tmp = (Calendar) now.clone();
			tmp.add(Calendar.HOUR_OF_DAY, (int) hours);
			tmp.add(Calendar.MINUTE, (int) minute);

			// The first call, or updateETA, fixes the reference arrival. Later calls show the
			// difference in minutes, rounding up past 30 s, so 151 s late shows red "+3" and a gap
			// under a minute shows "+0".
			if (firstETA == -1)
				firstETA = tmp.getTimeInMillis();
			else {
				String strManageDelay = "";
				int timeDiff = 0;
				if (tmp.getTimeInMillis() > firstETA) {
					strManageDelay = "+";
					timeDiff = (int) ((tmp.getTimeInMillis() - firstETA) / 1000); // in seconds
				} else {
					strManageDelay = "-";
					timeDiff = (int) ((firstETA - tmp.getTimeInMillis()) / 1000);
				}

				int diffMinutes = 0;
				if (timeDiff > 59) {
					diffMinutes = timeDiff / 60;
					if ((timeDiff % 60) > 30)
						diffMinutes++;
					tvRemainWithDelay.setText(strManageDelay
							+ String.valueOf(diffMinutes));
					tvRemainWithOutDelay.setText(strManageDelay
							+ String.valueOf(diffMinutes));
					if (strManageDelay.equalsIgnoreCase("+")) {
						tvRemainWithDelay.setTextColor(getResources().getColor(
								R.color.red));
						tvRemainWithOutDelay.setTextColor(getResources()
								.getColor(R.color.red));
						delayMinutes = diffMinutes;
					}

					else {
						// An earlier arrival is stored as a negative minute count, so 4 minutes
						// early becomes -4.
						delayMinutes = diffMinutes - (diffMinutes * 2);
						tvRemainWithDelay.setTextColor(Color.BLACK);
						tvRemainWithOutDelay.setTextColor(Color.BLACK);
					}
				} else {
					tvRemainWithDelay.setText("+0");
					tvRemainWithOutDelay.setText("+0");
					tvRemainWithDelay.setTextColor(Color.BLACK);
					tvRemainWithOutDelay.setTextColor(Color.BLACK);
				}

			}

			String strHour = "";
			String strMinute = "";
			if (tmp.get(Calendar.HOUR_OF_DAY) < 10)
				strHour = "0" + tmp.get(Calendar.HOUR_OF_DAY);
			else
				strHour = "" + tmp.get(Calendar.HOUR_OF_DAY);

			if (tmp.get(Calendar.MINUTE) < 10)
				strMinute = "0" + tmp.get(Calendar.MINUTE);
			else
				strMinute = "" + tmp.get(Calendar.MINUTE);
			long timeperiod1 = (60 * hours + minute) * 60000L;
			long recTime1 = System.currentTimeMillis();
			double diffMinutes1 = (recTime1 + timeperiod1 - startTimeinMinute) / 60000L;
			return strHour + ":" + strMinute;
		} catch (Exception e) {
			saveExceptionLog("ETA(int totalSecond) : "+e.toString());
		}
		return null;
	}

	private String ETD(int totalSecond) {
		// Formats a duration as hours and minutes, rounding 30 s or more up: 3725 s gives "01:02",
		// 3755 s gives "01:03" and 40000 s gives "11:07". The difference is taken between two
		// calendars with seconds zeroed.
		try {

			long hours = TimeUnit.SECONDS.toHours(totalSecond);
			long minute = TimeUnit.SECONDS.toMinutes(totalSecond)
					- (TimeUnit.SECONDS.toHours(totalSecond) * 60);
			long remainderSeconds = TimeUnit.SECONDS.toSeconds(totalSecond)
					- (TimeUnit.SECONDS.toMinutes(totalSecond) * 60);
			if (remainderSeconds >= 30) {
				minute = minute + 1;
				if (minute >= 60) {
					minute = 0;
					hours = hours + 1;
				}
			}

			Calendar now = Calendar.getInstance(); // Creates calendar
			Calendar tmp = (Calendar) now.clone();
			tmp.add(Calendar.HOUR_OF_DAY, (int) hours);
			tmp.add(Calendar.MINUTE, (int) minute);

			now.set(Calendar.SECOND, 0);
			tmp.set(Calendar.SECOND, 0);

			Date d1 = null;
			Date d2 = null;

			d1 = now.getTime();
			d2 = tmp.getTime();
			long diff = d2.getTime() - d1.getTime();
			long diffMinutes = 0;

			diffMinutes = diff / (1000 * 60);

			if ((diffMinutes / 60) >= 10 && (diffMinutes % 60) > 9)
				return (diffMinutes / 60) + ":" + (diffMinutes % 60);
			else if ((diffMinutes / 60) >= 10
					&& (diffMinutes % 60) <= 9)
				return (diffMinutes / 60) + ":0" + (diffMinutes % 60);
			else if ((diffMinutes / 60) < 10
					&& (diffMinutes % 60) > 9)
				return "0" + (diffMinutes / 60) + ":" + (diffMinutes % 60);
			else
				return "0" + (diffMinutes / 60) + ":0" + (diffMinutes % 60);

		} catch (Exception e) {
			saveExceptionLog("ETD(int totalSecond) : "+e.toString());
		}
		return null;
	}
	
	private void loadPOIFromServer() {
		try {

			// The loader gets a LIFO queue, below-normal thread priority and MD5 disk-cache names.
			// An image view is made per server POI of the selected route, tagged with its index.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO).build();
			imageLoader.init(config);
			listIcons = new ArrayList<ImageView>();

			for (int m = 0; m < listPoiFromServer.get(selectedPolylineNumber).size(); m++) {

				View customMarkerView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.custom_marker, null);
				final ImageView ivMarker = (ImageView) customMarkerView
						.findViewById(R.id.ivCustomMarker);
				ivMarker.setTag(m);
				listIcons.add(ivMarker);

			}
			int pois = listPoiFromServer.get(selectedPolylineNumber).size();
			for (int m = 0; m < pois; m++) {
				imageLoader.displayImage(
						listPoiFromServer.get(selectedPolylineNumber).get(m).icon_ref,
						listIcons.get(m), options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								switch (failReason.getType()) {
								case IO_ERROR:
								case DECODING_ERROR:
								case NETWORK_DENIED:
								case OUT_OF_MEMORY:
								case UNKNOWN:
								default:
									break;
								}

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// The tag gives the POI index. A marker titled with the POI's name
								// gets the loaded bitmap, so its info window takes the non-numeric
								// title path.
								int poiIndex = Integer.valueOf(view.getTag()
										.toString());
								Marker serverMarkers = map
										.addMarker(new MarkerOptions()
												.title(listPoiFromServer
														.get(selectedPolylineNumber).get(poiIndex).name)
												.position(
														new LatLng(
																listPoiFromServer
																		.get(selectedPolylineNumber)
																		.get(poiIndex).lat,
																listPoiFromServer
																		.get(selectedPolylineNumber)
																		.get(poiIndex).lng))
												.snippet(listPoiFromServer
														.get(selectedPolylineNumber).get(poiIndex).detail));

								serverMarkers
										.setIcon(BitmapDescriptorFactory
												.fromBitmap(loadedImage));
								listServerMarker.add(serverMarkers);
							}
						});
			}
		} catch (Exception e) {
			saveExceptionLog("loadPOIFromServer() : " +e.toString());
		}
	}

	// whichView == 1 updates the current direction icons, any other value the next direction icons
	private void displayNavigationICon(int iconRef, int whichView) {
		try {
			// Uses the same icon codes as getManeuverIcon; codes without a case leave both icons
			// unchanged.
			switch (iconRef) {
			case 1:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.straight);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.straight);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.straight);
					ivDirectionNextSymbol.setImageResource(R.drawable.straight);
				}
				break;
			case 2:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_slight_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_slight_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_slight_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_slight_right);
				}
				break;
			case 3:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_slight_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_slight_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_slight_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_slight_left);
				}
				break;
			case 4:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_right);
				}
				break;
			case 5:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_left);
				}
				break;
			case 6:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_right_sharp);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_right_sharp);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_right_sharp);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_right_sharp);
				}
				break;
			case 7:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_left_sharp);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_left_sharp);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_left_sharp);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_left_sharp);
				}
				break;
			case 8:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.enter_motorway);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.enter_motorway);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.enter_motorway);
					ivDirectionNextSymbol.setImageResource(R.drawable.enter_motorway);
				}
				break;
			case 9:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.exit_motorway);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.exit_motorway);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.exit_motorway);
					ivDirectionNextSymbol.setImageResource(R.drawable.exit_motorway);
				}
				break;
			case 10:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.start);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.start);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.start);
					ivDirectionNextSymbol.setImageResource(R.drawable.start);
				}
				break;
			case 11:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.destination_reached);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.destination_reached);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.destination_reached);
					ivDirectionNextSymbol.setImageResource(R.drawable.destination_reached);
				}
				break;
			case 13:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_0);
				}
				break;
			case 14:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_1);
				}
				break;
			case 15:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_2);
				}
				break;
			case 16:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_0);
				}
				break;
			case 17:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_1);
				}

				break;
			case 18:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_2);
				}
				break;
			case 19:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_3);
				}
				break;
			case 20:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_0);
				}
				break;
			case 21:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_1);
				}
				break;
			case 22:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_2);
				}
				break;
			case 23:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_3);
				}
				break;
			case 24:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_4);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_4);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_4);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_4);
				}
				break;
			case 25:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_0);
				}
				break;
			case 26:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_1);
				}
				break;
			case 27:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_2);
				}
				break;
			case 28:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_3);
				}
				break;
			case 29:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_4);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_4);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_4);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_4);
				}
				break;
			case 30:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_5);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_5);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_5);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_5);
				}
				break;
			case 31:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.uturn_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.uturn_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.uturn_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.uturn_right);
				}
				break;
			case 32:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.uturn_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.uturn_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.uturn_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.uturn_left);
				}
				break;
			case 33:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.merge);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.merge);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.merge);
					ivDirectionNextSymbol.setImageResource(R.drawable.merge);
				}
				break;
			case 34:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.fork_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.fork_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.fork_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.fork_right);
				}
				break;
			case 35:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.fork_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.fork_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.fork_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.fork_left);
				}
				break;
			case 36:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.keep_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.keep_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.keep_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.keep_right);
				}
				break;
			case 37:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.keep_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.keep_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.keep_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.keep_left);
				}
				break;
			case 38:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ramp_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ramp_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ramp_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.ramp_right);
				}
				break;
			case 39:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ramp_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ramp_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ramp_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.ramp_left);
				}
				break;
			case 40:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ferry);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ferry);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ferry);
					ivDirectionNextSymbol.setImageResource(R.drawable.ferry);
				}
				break;
			case 41:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.train);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.train);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.train);
					ivDirectionNextSymbol.setImageResource(R.drawable.train);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			saveExceptionLog("displayNavigationICon(int iconRef, int from) : " + e.toString());
		}
	}

    private double calculateDisFromCenter(double currentSpeed) {
        double distance = -1;
        try {
            // How far ahead of the position the camera target is put, in km, from the visible map
            // diagonal. At 1080 × 1920 px the pixel diagonal is about 2203; with 1500 m visible
            // and under 50 km/h, (180 × 1500 / 2203) / 1000 gives about 0.123 km.
            VisibleRegion vr = map.getProjection().getVisibleRegion();
            double left = vr.latLngBounds.southwest.longitude;
            double top = vr.latLngBounds.northeast.latitude;
            double right = vr.latLngBounds.northeast.longitude;
            double bottom = vr.latLngBounds.southwest.latitude;

            double mapDiameter = Math.sqrt(
                    (displayMatrics.widthPixels * displayMatrics.widthPixels)
                            + (displayMatrics.heightPixels * displayMatrics.heightPixels));

            double actualMapDis = SphericalUtil.computeDistanceBetween(new LatLng(top, left), new LatLng(bottom, right));
            if (currentSpeed < 50)
                distance = (((displayMatrics.widthPixels / 6) * actualMapDis) / mapDiameter) / 1000;
            else if (currentSpeed < 70)
                distance = ((displayMatrics.widthPixels / 4) * actualMapDis / mapDiameter) / 1000;
            else
                distance = ((displayMatrics.widthPixels / 3) * actualMapDis / mapDiameter) / 1000;
        } catch (Exception npe) {

            saveExceptionLog("calculateDisFromCenter(double currentSpeed)  : " + npe.toString());
        }
        return distance;
    }

    private float calculateZoomLevel(float currentSpeed) {
        // Zoom by speed band in km/h: 16 below 50, then 15.5, 15, 14.5 and 14 up to 150, 13 below
        // 200, and 12 from there on, so 95 km/h gives 14.5.
        float zooLevel = 16;
        boolean updateZoom = true;
        if (updateZoom) {
            if (currentSpeed < 50) {
                zooLevel = 16;
            } else if (currentSpeed < 70) {
                zooLevel = 15.5f;
            } else if (currentSpeed < 90) {
                zooLevel = 15;
            } else if (currentSpeed < 110) {
                zooLevel = 14.5f;
            } else if (currentSpeed < 150) {
                zooLevel = 14;
            } else if (currentSpeed < 200) {
                zooLevel = 13;
            } else if (currentSpeed < 250) {
                zooLevel = 12;
            } else
                zooLevel = 12;

        }
        return zooLevel;
    }


    private void showInstructions() {
        // Restores the guidance widgets hidden for reverse driving and re-enables speech. The
        // next-step icon is left to displayNaviationInfo, and the limit label returns only when a
        // limit exists.
        try {
            ivDirectionSymbol.setVisibility(VISIBLE);
            ivDirectionSymbolWithDelay.setVisibility(VISIBLE);
            tvStreetBoard.setVisibility(VISIBLE);
            tvStreetBoardWithDelay.setVisibility(VISIBLE);
            tvStreetBoardWithoutDelay.setVisibility(VISIBLE);
            tvExitDistance.setVisibility(VISIBLE);
            tvExitDistanceWithDelay.setVisibility(VISIBLE);
            tvExitDistanceWithOutDelay.setVisibility(VISIBLE);
            tvETA.setVisibility(VISIBLE);
            tvETAWithDelay.setVisibility(VISIBLE);
            tvETAWithOutDelay.setVisibility(VISIBLE);
            tvETD.setVisibility(VISIBLE);
            tvETDWithDelay.setVisibility(VISIBLE);
            tvETDWithOutDelay.setVisibility(VISIBLE);
            tvDelay.setVisibility(VISIBLE);
            tvDelayWithDelay.setVisibility(VISIBLE);
            tvDelayWithOutDelay.setVisibility(VISIBLE);
            tvSuggestedSpeedWithDelay.setVisibility(VISIBLE);
            tvSuggestedSpeedWithOutDelay.setVisibility(VISIBLE);
            if (maxSpeedForCurrentLocation > 0) {
                tvMaxSpeed.setVisibility(VISIBLE);
            }
            tvRoadName.setVisibility(VISIBLE);
            // Only the road-name copy for the current orientation is shown.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvRoadNameLandScap.setVisibility(VISIBLE);
            } else {
                tvRoadNameWithDelay.setVisibility(VISIBLE);
            }
            tvRoadNameWithOutDelay.setVisibility(VISIBLE);
            tvRemainWithDelay.setVisibility(VISIBLE);
            tvRemainWithOutDelay.setVisibility(VISIBLE);


            tvRouteTotalKmWithDelay.setVisibility(VISIBLE);
            tvDistanceUnitWithDelay.setVisibility(VISIBLE);
            tvRouteTotalKmWitOuthDelay.setVisibility(VISIBLE);
            tvDistanceUnitWithOutDelay.setVisibility(VISIBLE);
            layAlternateRoutes.setVisibility(VISIBLE);
            allowSpeakOut = true;
        } catch (Exception npe) {

            saveExceptionLog("showInstructions() : " + npe.toString());
        }
    }

    private void hideInstructions() {
        // Hides all guidance text and icons, including the next-step icons, and mutes speech until
        // showInstructions runs.
        try {
            ivDirectionSymbol.setVisibility(INVISIBLE);
            ivDirectionSymbolWithDelay.setVisibility(INVISIBLE);
            ivDirectionNextSymbol.setVisibility(INVISIBLE);
            ivDirectionNextSymbolWithDelay.setVisibility(INVISIBLE);
            tvStreetBoard.setVisibility(INVISIBLE);
            tvStreetBoardWithDelay.setVisibility(INVISIBLE);
            tvStreetBoardWithoutDelay.setVisibility(INVISIBLE);
            tvExitDistance.setVisibility(INVISIBLE);
            tvExitDistanceWithDelay.setVisibility(INVISIBLE);
            tvExitDistanceWithOutDelay.setVisibility(INVISIBLE);
            tvETA.setVisibility(INVISIBLE);
            tvETAWithDelay.setVisibility(INVISIBLE);
            tvETAWithOutDelay.setVisibility(INVISIBLE);
            tvETD.setVisibility(INVISIBLE);
            tvETDWithDelay.setVisibility(INVISIBLE);
            tvETDWithOutDelay.setVisibility(INVISIBLE);
            tvDelay.setVisibility(INVISIBLE);
            tvDelayWithDelay.setVisibility(INVISIBLE);
            tvDelayWithOutDelay.setVisibility(INVISIBLE);
            tvMaxSpeed.setVisibility(INVISIBLE);
            tvSuggestedSpeedWithDelay.setVisibility(INVISIBLE);
            tvSuggestedSpeedWithOutDelay.setVisibility(INVISIBLE);
            tvRoadName.setVisibility(INVISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvRoadNameLandScap.setVisibility(INVISIBLE);
            } else {
                tvRoadNameWithDelay.setVisibility(INVISIBLE);
            }
            tvRoadNameWithOutDelay.setVisibility(INVISIBLE);
            tvRemainWithDelay.setVisibility(INVISIBLE);
            tvRemainWithOutDelay.setVisibility(INVISIBLE);

            tvRouteTotalKmWithDelay.setVisibility(INVISIBLE);
            tvDistanceUnitWithDelay.setVisibility(INVISIBLE);
            tvRouteTotalKmWitOuthDelay.setVisibility(INVISIBLE);
            tvDistanceUnitWithOutDelay.setVisibility(INVISIBLE);
            layAlternateRoutes.setVisibility(INVISIBLE);
            allowSpeakOut = false;
        } catch (Exception npe) {

            saveExceptionLog("hideInstructions() : " + npe.toString());
        }
    }

    private void setCameraPositionOnMap(float zoomLevel, Location location, double bearing) {

        // Bearing smoothing runs even in overview mode, so its state keeps advancing.
        double actualBearing = calculateBearingFromLastBearingChange(bearing);
        try {
            // In overview the camera is left alone. Otherwise it is tilted 90 degrees, turned to
            // the smoothed bearing and aimed at a point shifted ahead along that bearing, over
            // 1000 ms.
            if (!isRouteInfoON) {
                CameraPosition pos = new CameraPosition.Builder().tilt(90).zoom(zoomLevel)
                        .target(calculateMapCenterOffset(new LatLng(location.getLatitude(), location.getLongitude()), calculateDisFromCenter(location.getSpeed() * 3.6), actualBearing))
                        .bearing((float) actualBearing).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), 1000, null);
            }

        } catch (Exception npe) {

            saveExceptionLog("setCameraPositionOnMap(float zoomLevel, Location location,double bearing) : " + npe.toString());
        }
    }

    private long roundUpDistance(double distance) {

        long roundNumber = 0;


        try {
            // Rounds to a friendly value for speech and display. Up to 1000 m it rounds to the
            // leading power of ten, so 47 gives 50, 347 gives 300 and 380 gives 400. Up to 10 km
            // it rounds to hundreds, so 2360 gives 2400 and 2350 gives 2300 because halves round
            // down. Anything at 10 m or less gives 10, and beyond 10000 km gives 0.
            if (distance > 10) {
                if (distance <= 1000) {
                    long test = (long) Math.pow(10, String.valueOf((long) distance).length() - 1);
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 10000) {
                    long test = 100;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 100000) {
                    long test = 1000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 1000000) {
                    long test = 10000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 10000000) {
                    long test = 100000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                }
            } else {
                roundNumber = 10;
            }
        } catch (Exception npe) {
            saveExceptionLog("roundUpDistance(double distance) : " + npe.toString());
            roundNumber = -1;
        }
        return roundNumber;
    }

    private LatLng calculateMapCenterOffset(LatLng center, double disInKmFromCenter, double bearingDeg) {
        LatLng newPosition = null;
        // Destination point on a sphere of radius 6371 km: the distance divided by the radius is
        // the angular distance in radians. 0.1 km north from the equator gives about 0.0009
        // degrees of latitude.
        double distanceInKM = disInKmFromCenter / 6371;
        //center-point(lat/lng)
        try {
            double bearing = radiansFromDegrees(bearingDeg);
            double lat1 = radiansFromDegrees(center.latitude);
            double lon1 = radiansFromDegrees(center.longitude);

            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distanceInKM) +
                    Math.cos(lat1) * Math.sin(distanceInKM) * Math.cos(bearing));

            double lon2 = lon1 +
                    Math.atan2(Math.sin(bearing) * Math.sin(distanceInKM) * Math.cos(lat1),
                            Math.cos(distanceInKM) - Math.sin(lat1) * Math.sin(lat2));

            // Longitude is wrapped into -π to π before converting back to degrees.
            lon2 = Math.IEEEremainder((lon2 + 3 * Math.PI), (2 * Math.PI));
            lon2 = lon2 - Math.PI;
            newPosition = new LatLng(degreesFromRadians(lat2), degreesFromRadians(lon2));
        } catch (Exception npe) {

            saveExceptionLog("calculateMapCenterOffset(LatLng latLng, double distanceKM,double bearingDegree) : " + npe.toString());
        }


        return newPosition;
    }

    private double degreesFromRadians(double radians) {
        return radians * 180.0F / Math.PI;
    }

    private double radiansFromDegrees(double degrees) {
        return degrees * Math.PI / 180.0F;
    }


    public RouteInformation getRouteInformation() {
        try {
            // Returns the same object each call, refilled from the footer text that updateETA last
            // wrote.
            routeInfo.endTime = tvRouteEndTime.getText().toString().trim();
            routeInfo.ETA = tvRouteETA.getText().toString().trim();
            routeInfo.startTime = tvRouteStartTime.getText().toString().trim();
            routeInfo.totalDistance = tvRouteKM.getText().toString().trim();
            return routeInfo;
        } catch (Exception npe) {

            saveExceptionLog("getRouteInformation() : " + npe.toString());
            return null;
        }

    }

    public NavigationInformation getNavigationInformation() {
        try {
            return navInfo;
        } catch (Exception npe) {

            saveExceptionLog("getNavigationInformation() : " + npe.toString());
            return null;
        }

    }

    private void clearHeaderAndFooter() {
        try {
            // Blanks direction icons and guidance text before a new route or session.
            ivDirectionSymbol.setImageBitmap(null);
            ivDirectionSymbolWithDelay.setImageBitmap(null);


            tvDelay.setText("");
            tvDelayWithDelay.setText("");

            tvCurrentSpeed.setText("");
            tvCurrentSpeedWithDelay.setText("");
            tvCurrentSpeedWithOutDelay.setText("");

            tvDisplayText.setText("");
            tvETA.setText("");
            tvETAWithDelay.setText("");
            tvETAWithOutDelay.setText("");

            tvETD.setText("");
            tvETDWithDelay.setText("");
            tvETDWithOutDelay.setText("");


            tvExitDistance.setText("");
            tvExitDistanceWithDelay.setText("");
            tvExitDistanceWithOutDelay.setText("");

            tvStreetBoard.setText("");
            tvStreetBoardWithDelay.setText("");
            tvStreetBoardWithoutDelay.setText("");

            tvTitle.setText("");
            tvMaxSpeed.setText("");
            tvMaxSpeed.setVisibility(GONE);

            tvSuggestedSpeedWithDelay.setText("");
            tvSuggestedSpeedWithOutDelay.setText("");

            tvRoadName.setText("");
            tvRoadNameLandScap.setText("");
            tvRoadNameWithDelay.setText("");
            tvRoadNameWithOutDelay.setText("");
            tvRouteDelay.setText("");

            tvRouteEndTime.setText("");
            tvRouteKM.setText("");
        } catch (Exception npe) {

            saveExceptionLog("clearHeaderAndFooter() : " + npe.toString());
        }
    }

    private boolean isMaxSpeedAboveLimit(ArrayList<SpeedLimits> speeds) {
        try {
            // True unless some range is below 80 km/h, so an empty list counts as true; a null
            // list is logged and gives false.
            for (int i = 0; i < speeds.size(); i++) {
                if (speeds.get(i).speed_limit < 80)
                    return false;
            }
        } catch (Exception npe) {

            saveExceptionLog("isMaxSpeedAboveLimit(ArrayList<SpeedLimits> speedLimits) : " + npe.toString());
            return false;
        }
        return true;
    }

    private int getMaxSpeed(ArrayList<SpeedLimits> speedLimits, double coveredDistance) {

        int maxSpeed = 0;
        try {
            // Returns the first range whose bounds strictly contain the distance, else 0. With
            // ranges 0 to 500 and 500 to 1200, exactly 500 gives 0. A null list is caught inside
            // and also gives 0.
            try {
                for (int i = 0; i < speedLimits.size(); i++) {
                    if (coveredDistance > speedLimits.get(i).from && coveredDistance < (speedLimits.get(i).to)) {
                        maxSpeed = speedLimits.get(i).speed_limit;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception npe) {

            saveExceptionLog("getMaxSpeed(ArrayList<SpeedLimits> speedLimits,double coveredDistance) : " + npe.toString());
            return -1;
        }
        return maxSpeed;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Re-applies the dashboard orientation after rotation.
            setLayOutAsPerOriantation();
        } catch (Exception npe) {

            saveExceptionLog("onConfigurationChanged(Configuration newConfig) : " + npe.toString());
        }


    }

    private void setLayOutAsPerOriantation() {
        try {
            // Only the two dashboard types are affected; NONE or a null type leaves layouts as
            // they are.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (currentViewType == DASHBOARD_VIEW_TYPE.WITH_MANEUVER) {
                    tvRoadNameLandScap.setVisibility(VISIBLE);
                    tvRoadNameWithDelay.setVisibility(GONE);
                    layDashBoardConatiner.setOrientation(HORIZONTAL);
                } else if (currentViewType == DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER) {
                    layDashBoardConatinerLandScap.setOrientation(HORIZONTAL);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentViewType == DASHBOARD_VIEW_TYPE.WITH_MANEUVER) {
                    tvRoadNameLandScap.setVisibility(GONE);
                    tvRoadNameWithDelay.setVisibility(VISIBLE);
                    layDashBoardConatiner.setOrientation(VERTICAL);
                } else if (currentViewType == DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER) {
                    layDashBoardConatinerLandScap.setOrientation(VERTICAL);
                }
            }
        } catch (Exception npe) {

            saveExceptionLog("setLayOutAsPerOriantation() : " + npe.toString());
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        try {
            // Shuts the TTS engine down and cancels the three timers when the view leaves the
            // window.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            if (etaHandler != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }
            if (maxSpeedHandler != null) {
                maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
            }

            super.onDetachedFromWindow();
        } catch (Exception npe) {

            saveExceptionLog("onDetachedFromWindow() : " + npe.toString());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        boolean isUserMarkerClicked = false;
        try {
            // Returning true for the position marker consumes its click. Other markers return
            // false, so the map opens their info windows through the adapter.
            if (marker.getTitle().equalsIgnoreCase("navigation_pointer"))
                isUserMarkerClicked = true;
            else
                isUserMarkerClicked = false;
        } catch (Exception npe) {

            saveExceptionLog("onMarkerClick(Marker marker) : " + npe.toString());
        }

        return isUserMarkerClicked;
    }


    private void setDistanceOnDashboard(double fDistanceLeft) {
        double totalRemainingDistance;
        try {
            // The dashboard shows distance to the destination, and the exit label shows the
            // rounded step distance. A raw 960 m rounds to 1000 and is not under 1000, so it shows
            // "1.0 km"; 7800 m rounds to 8000 and shows "8 km".
            if (fDistanceLeft > 0) {
                totalRemainingDistance = getTotalRouteRemainingDiastance(fDistanceLeft);
                if (totalRemainingDistance < 1000) {
                    tvRouteTotalKmWithDelay.
                            setText(String.valueOf(((int) totalRemainingDistance)));
                    tvDistanceUnitWithDelay.setText("m");

                    tvRouteTotalKmWitOuthDelay.
                            setText(String.valueOf(((int) totalRemainingDistance)));
                    tvDistanceUnitWithOutDelay.setText("m");
                } else {
                    tvRouteTotalKmWithDelay.
                            setText(String.format("%.2f", (totalRemainingDistance) / 1000));
                    tvDistanceUnitWithDelay.setText("km");


                    tvRouteTotalKmWitOuthDelay.
                            setText(String.format("%.2f", (totalRemainingDistance) / 1000));
                    tvDistanceUnitWithOutDelay.setText("km");

                }

                if((int) roundUpDistance(fDistanceLeft)<1000) {
                    tvExitDistance.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                    tvExitDistanceWithDelay.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                    tvExitDistanceWithOutDelay.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                }else if(fDistanceLeft<5000) {
                    tvExitDistance.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                    tvExitDistanceWithDelay.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                    tvExitDistanceWithOutDelay.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                }else{
                    tvExitDistance.setText(
                            String.valueOf(( int ) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                    tvExitDistanceWithDelay.setText(
                            String.valueOf(
                                    (int) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                    tvExitDistanceWithOutDelay.setText(
                            String.valueOf(
                                    (int) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                }

            }
        } catch(Exception npe) {
          saveExceptionLog(
              "setDistanceOnDashboard(double distance)" + " : " +
                    npe.toString());
        }




    }


    private double getTotalRouteRemainingDiastance(double currentStepRemainingDistance) {
        double tempDistance = currentStepRemainingDistance;
        try {
            // Adds the steps after the current one in the current leg, then every step of later
            // legs, using the leg and step fields. Example: leg 0 steps of 500, 800 and 300 m, at
            // step 1 with 200 m left, plus a 1000 m leg 1, gives 1500.
            int nStepPos = step + 1;

            for (int i = leg ; i < directionResult.routes.get(selectedPolylineNumber).legs.size() ; i++)
            {
                for (int j = nStepPos ; j < directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.size(); j++)
                {
                    tempDistance += directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j).distance.value;
                }

                nStepPos = 0;	 // later legs are counted from their first step
            }
            return tempDistance;
        } catch(Exception npe) {
            saveExceptionLog(
                "getTotalRouteRemainingDiastance(double currentStepRemainingDistance)" + " : " +
                    npe.toString());

        }
            return -1;
        }

    @Override
    public void onMapLoaded() {
        try {
            // Registered as the map-loaded callback in initControls; without a listener, a toast
            // asks for one.
            if (mapLoadingCompletedListener != null) {
                mapLoadingCompletedListener.onMapLoadingCompletd();
            } else {
                Toast.makeText(context,
                        "Please set MapLoadingCompletedListener first.", Toast.LENGTH_SHORT).show();
            }
        } catch(Exception npe) {
            saveExceptionLog(
                "onMapLoaded()" + " : " +
                    npe.toString());

        }

    }


    public LatLng getNextLatLngForPredication(int position, int nLeg, int nStep) {
       LatLng tempLatLng=null;
        try {

            Legs tmpLeg = new Legs();
            // Returns the coordinate after the given index in the step. Past the step's end it
            // returns the first point of the next step, then of the next leg's first step, and
            // past the route's end the route's final point.
            tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(nLeg);

            Steps tmpStep = new Steps();
            tmpStep = tmpLeg.steps.get(nStep);

            List<LatLng>arrSteps = PolyUtil.decode(tmpStep.polyline.points);
            if (position < arrSteps.size() - 1) {
                tempLatLng = arrSteps.get(position + 1);
            }else if(nStep < tmpLeg.steps.size() - 1) {
                tmpStep = new Steps();
                Steps tmpStepNext = tmpLeg.steps.get(nStep + 1);
                tempLatLng = PolyUtil.decode(tmpStepNext.polyline.points).get(0);

            }else if(nLeg < directionResult.routes.get(selectedPolylineNumber).legs.size() - 1) {
                Legs tmpLegNext = new Legs();
                tmpLegNext =
                    directionResult.routes.get(selectedPolylineNumber).legs.get(nLeg + 1);
                Steps tmpStepNext = new Steps();
                tmpStepNext = tmpLegNext.steps.get(0);
                tempLatLng = PolyUtil.decode(tmpStepNext.polyline.points).get(0);


            }else{
                Legs tmpLegLast = new Legs();
                tmpLegLast =
                    directionResult.routes.get(selectedPolylineNumber).legs.get(
                        directionResult.routes.get(selectedPolylineNumber).legs.size()-1);

                Steps tmpStepLast = new Steps();
                tmpStepLast = tmpLegLast.steps.get(tmpLegLast.steps.size()-1);
                List<LatLng> arrStepsLast=null;
                arrStepsLast = PolyUtil.decode(tmpStepLast.polyline.points);
                tempLatLng = arrStepsLast.get(arrStepsLast.size()-1);

            }
        } catch(Exception npe) {
            saveExceptionLog(
                "getNextLatLngForPredication(int position, int leg, int step)" + " : " +
                    npe.toString());

        }
        return tempLatLng;
    }


    public LatLng getPreviousLatLngForPredication() {
      LatLng tempLatLng=null;
        try {

            Legs tmpLeg = new Legs();
            // Returns the coordinate before the current one. At a step's first point it returns
            // the previous step's last point, then the previous leg's last point, and at the
            // route's start its first point.
            tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(leg);

            Steps tmpStep = new Steps();
            tmpStep = tmpLeg.steps.get(step);

            List<LatLng> arrSteps = PolyUtil.decode(tmpStep.polyline.points);
            if (nearestLatLngPosition != 0) {
                tempLatLng = arrSteps.get(nearestLatLngPosition - 1);
            } else if (step != 0) {
                tmpStep = tmpLeg.steps.get(step - 1);
                arrSteps.clear();
                arrSteps = PolyUtil.decode(tmpStep.polyline.points);
                tempLatLng = arrSteps.get(arrSteps.size() - 1);

            } else if (leg != 0) {
                tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(leg - 1);
                tmpStep = tmpLeg.steps.get(tmpLeg.steps.size() - 1);

                arrSteps.clear();
                arrSteps = PolyUtil.decode(tmpStep.polyline.points);
                tempLatLng = arrSteps.get(arrSteps.size() - 1);

            } else {
                tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(0);
                tmpStep = tmpLeg.steps.get(0);
                arrSteps.clear();
                tempLatLng = PolyUtil.decode(tmpStep.polyline.points).get(0);

            }
        } catch (Exception npe) {
          saveExceptionLog(
              "getPreviousLatLngForPredication()" + " : " +
                    npe.toString());

        }
        return tempLatLng;

    }


    public void findAheadPredicationPoint(LatLng matchedLatLng, float speed,
                                          float bearing, float accuracy) {

        try {
            // The speed argument is used as a distance in meters along the bearing; callers pass
            // the leftover predicted distance. Only position, bearing and accuracy change, so the
            // next tick reuses the stored speed.
            LatLng latlngDst= SphericalUtil.computeOffset(matchedLatLng, speed, bearing);
            AllPreviousStatus.lastGPSTime = System.currentTimeMillis();

            AllPreviousStatus.lastOnRouteLocation.setLatitude(latlngDst.latitude);
            AllPreviousStatus.lastOnRouteLocation.setLongitude(latlngDst.longitude);

            AllPreviousStatus.lastOnRouteLocation.setBearing(bearing);
            AllPreviousStatus.lastOnRouteLocation.setAccuracy(accuracy);

        } catch (Exception npe) {
           saveExceptionLog(
               "findAheadPredicationPoint(LatLng matchedLatLng, float speed,float bearing, float accuracy)" +
                    " : " +
                    npe.toString());

        }

    }




    private void performMaxSpeedIndication() {
        try {
            // Each call schedules one tick 1 s later, and the runnable does not repost itself. The
            // counter therefore advances once per over-limit fix, and the fifth tick fires the
            // alert when speech is allowed.
            maxSpeedHandler = new Handler();
            maxSpeedRunnable = new Runnable() {
                @Override
                public void run() {
                    maxSpeedCounter++;

                    if (maxSpeedCounter >= 5) {
                        maxSpeedCounter = 0;

                        if (allowSpeakOut) {
                            handleMaxSpeed();
                        }

                    }

                }
            };
            maxSpeedHandler.postDelayed(maxSpeedRunnable, 1 * 1000);
        } catch(Exception npe) {
            saveExceptionLog(
                "performMaxSpeedIndication()" + " : " +
                    npe.toString());

        }

    }

    private void handleMaxSpeed() {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCurrentSpeed.setTextColor(getResources().getColor(R.color.red));

                    tvCurrentSpeedWithDelay.setTextColor(getResources().getColor(R.color.red));
                    tvCurrentSpeedWithOutDelay.setTextColor(getResources().getColor(R.color.red));



                    if(preferences.isMaxSpeedSoundOn()) {
                        MediaPlayer tmpMP = MediaPlayer.create(context, R.raw.ppa_speeding_warning);
                        tmpMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        tmpMP.start();
                    }
                    speedIndicationPlayed = true;
                }
            });
        } catch(Exception npe) {
            saveExceptionLog(
                "handleMaxSpeed()" + " : " +
                    npe.toString());

        }

    }

    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        try {


            // Nothing moves when the marker, target or map is missing.
            if (marker == null || toPosition == null || map == null) {
                return;
            }

            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = map.getProjection();
            Point startPoint = proj.toScreenLocation(marker.getPosition());
            if (startPoint != null) {
                // The start position is taken through the screen projection of the marker's
                // current position.
                final LatLng startLatLng = proj.fromScreenLocation(startPoint);

                final Interpolator interpolator = new LinearInterpolator();

                if (startLatLng != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Linear interpolation over 1000 ms, repainting every 16 ms: at 500 ms
                            // the marker is halfway. Visibility is set only on the last frame.
                            long elapsed = SystemClock.uptimeMillis() - start;
                            float t = interpolator.getInterpolation(elapsed
                                    / 1000.0f);
                            double lng = t * toPosition.longitude + (1 - t)
                                    * startLatLng.longitude;
                            double lat = t * toPosition.latitude + (1 - t)
                                    * startLatLng.latitude;
                            marker.setPosition(new LatLng(lat, lng));

                            if (t < 1.0) {
                                // Post again 16ms later.
                                handler.postDelayed(this, 16);
                            } else {
                                if (hideMarker) {
                                    marker.setVisible(false);
                                } else {
                                    marker.setVisible(true);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception npe) {
           saveExceptionLog(
               "animateMarker(final Marker marker, final LatLng toPosition,final boolean hideMarker)" +
                    " : " +
                    npe.toString());

        }
    }


    public void setSearchDistance(int m_nSearchDistance) {
      try {
        // Stored persistently and read on every fix. A value of 0 means the default radius of 100,
        // and poor accuracy can still widen it.
        preferences.setSearchDistance(m_nSearchDistance);
      } catch(Exception npe) {
          saveExceptionLog(
              "setSearchDistance(int mSearchDistance)" + " : " +
                    npe.toString());

        }

    }

    private void SetDistanceWeights(int nMin, int nMax) {
        try {
            // Percentages become fractions: 20 and 80 give distance weights 0.2 and 0.8, and the
            // speed weights are their complements, 0.2 and 0.8.
            m_dMinDistanceWeightage = nMin / 100.0f;
            m_dMaxDistanceWeightage = nMax / 100.0f;

            m_dMinSpeedWeightage = 1 - m_dMaxDistanceWeightage;
            m_dMaxSpeedWeightage = 1 - m_dMinDistanceWeightage;
        } catch(Exception npe){
            saveExceptionLog(
                "SetDistanceWeights(int nMin, int nMax)" + " : " +
                    npe.toString());

        }

    }

    private void etaHandler() {
        try {
            // Restarts the footer ticker. It runs updateETA on the next loop pass, then at the
            // start of the next minute, then every 60 s: started at 14:05:42, the second run comes
            // 18 s later.
            isFirst = true;
            if (etaHandler != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }

            etaHandler = new Handler();

            etaRunnable = new Runnable() {
                @Override
                public void run() {
                    updateETA();

                    if (isFirst) {
                        isFirst = false;

                        Calendar cal = Calendar.getInstance();

                        // wait until the start of the next minute
                        int sec = cal.get(Calendar.SECOND);
                        sec = 60 - sec;

                        etaHandler.postDelayed(etaRunnable, (sec * 1000));
                    } else {
                        etaHandler.postDelayed(etaRunnable, 60000);
                    }

                }
            };

            etaHandler.postDelayed(etaRunnable, 0);
        } catch(Exception npe) {
            saveExceptionLog(
                "etaHandler()" + " : " +
                    npe.toString());

        }

    }

    private void updateETA() {
        try {
            // Fills the route footer: duration floored to minutes, start time now, and end time
            // now plus duration and floored delay. Example: 3725 s and 130 s at 14:50 give 15:54.
            // The start hour is not zero-padded.
            Route route = directionResult.routes.get(selectedPolylineNumber);

            int timeLeft = 0;
            for (Legs lg : route.legs) {
                timeLeft += lg.duration.value;
            }
            timeLeft -= timeLeft % 60;

            tvRouteETA.setText(paintRoute.getTime(timeLeft, true));

            timeLeft +=
                    ( directionResult.routes.get(selectedPolylineNumber).delay_seconds
                            - directionResult.routes.get(selectedPolylineNumber).delay_seconds % 60)
                    ;

            Calendar cal = Calendar.getInstance();

            tvRouteStartTime.setText(
                    new StringBuilder().append(cal.get(Calendar.HOUR_OF_DAY)).append(":").append
                            (String.format("%02d", cal.get(Calendar.MINUTE))));

            cal.add(Calendar.SECOND, timeLeft);

            tvRouteEndTime.setText(new StringBuilder().append(cal.get(Calendar.HOUR_OF_DAY)).append
                    (":").append(String.format("%02d", cal.get(Calendar.MINUTE))));

            int delaySec = (int)directionResult.routes.get(selectedPolylineNumber).delay_seconds;
            int delayMin=delaySec/60;
            // Delay minutes by integer division, red when positive, otherwise a fixed blue.
            tvRouteDelay.setText("+"+delayMin);

            if(delayMin>0) {
                tvRouteDelay.setTextColor(getResources().getColor(R.color.red));
            }else{
                tvRouteDelay.setTextColor(Color.rgb(44,85,156)) ;
            }

            // Outside a reroute, the end time becomes the reference that ETA compares against.
            if (!isFromReRoute) {
                firstETA = cal.getTimeInMillis();
            }

            // Keeps totalRouteDistance in step with the selected route for delay and
            // traveled-distance math.
            totalRouteDistance = 0;
            for(Legs lg : route.legs){
                totalRouteDistance+=lg.distance.value;
            }
            tvRouteKM.setText(String.format("%.2f", (totalRouteDistance)/1000.0f)+" km");


        } catch(Exception npe) {
            saveExceptionLog("updateETA()" + " : " +
                npe.toString());

        }
    }


    private void isComplextMenuever(int id) {
        try {
            // Icon codes 1 to 3 are not complex; every other code is. The next camera move then
            // zooms to 17 once.
            if (id >= 1 && id <= 3) {
                isComplexMEnuever = false;
            } else {
                isComplexMEnuever = true;
            }
        } catch(Exception npe) {
            saveExceptionLog("isComplextMenuever(int id) " + " : " +
                npe.toString());

        }

    }

    private void resetLogFileVariables() {
       try {
           // Every file name gets the same millisecond timestamp, and each file will get its JSON
           // header on its next write.
           String file_num=String.valueOf( System.currentTimeMillis())+".txt";


        PROJECT_GPS_FILE = "Projected_GPS_"+file_num;
        CURRENT_GPS_FILE = "Current_GPS_"+file_num;
        PREROUTE_GPS_FILE = "PreRoute_GPS_"+file_num;

        PROJECT_GPS_FILE_FILE_START = true;
        PROJECT_GPS_FILE_FILE_END = false;

        CURRENT_GPS_FILE_FILE_START = true;
        CURRENT_GPS_FILE_FILE_END = false;

        PREROUTE_GPS_FILE_FILE_START = true;
        PREROUTE_GPS_FILE_FILE_END = false;
       } catch(Exception npe) {
          saveExceptionLog(
              "resetLogFileVariables() : " +
                    npe.toString());

        }

    }

    private void writeProjectedGPSLog(){
        try {
            // Writes the single buffered point, preceded by the header on a file's first write or
            // by a comma later. An empty buffer writes the closing "]}" instead, so a finished
            // file reads {"Route":[{...},{...}]}.
            if (projectedArray.length() > 0) {

                if (PROJECT_GPS_FILE_FILE_START) {
                    sm.saveProjectedPoint(GPS_FILE_START, PROJECT_GPS_FILE);
                    sm.saveProjectedPoint(projectedArray.getJSONObject(0).toString(),
                            PROJECT_GPS_FILE);
                    PROJECT_GPS_FILE_FILE_START = false;
                } else {
                    sm.saveProjectedPoint("," + projectedArray.getJSONObject(0).toString(),
                            PROJECT_GPS_FILE);
                }
                projectedArray = new JSONArray();
            } else {
                sm.saveProjectedPoint(GPS_FILE_END, PROJECT_GPS_FILE);
            }
        } catch(Exception npe) {
            saveExceptionLog(
                "writeProjectedGPSLog()" + " : " +
                    npe.toString());

        }
    }

    private void writeCurrentGPSLog(){
        try {
            // Same scheme for raw fixes, written through the same monitor call into the
            // current-GPS file.
            if(currentArray.length()>0) {
                if (CURRENT_GPS_FILE_FILE_START) {
                    sm.saveProjectedPoint(GPS_FILE_START, CURRENT_GPS_FILE);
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
            // Flushes, or closes with an empty buffer, both debug GPS files.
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
            // Only during guidance: the map view is shown, dashboards and maneuver rows are
            // hidden, the camera is fitted to the route bounds and the position marker becomes a
            // circle.
            if(isNavigationRunning) {
                layNavigationView.setVisibility(VISIBLE);
                layDashWithDelay.setVisibility(GONE);
                layDashboardWithoutDelay.setVisibility(GONE);
                llMapContainer.setVisibility(VISIBLE);
                rlInfo.setVisibility(VISIBLE);
                displayAlternateRoute(false);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(routeBounds, boundPadding);
                map.animateCamera(cu);
                isRouteInfoON = true;
                if(motionMarker!=null) motionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_circle));
            }
        }catch(Exception npe){
            saveExceptionLog("setModeOverview() : "+npe.toString());
        }
    }

    private void displayAlternateRoute(boolean visible){
        try{
            // true shows the maneuver row, next direction and footer. false hides route headers,
            // footer, maneuver and next direction, and shows the navigation footer and info panel.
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
                // The overview flag is cleared before the dashboard is reapplied, because
                // setDashboardViewType does not switch layouts in overview.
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
            // Checked by handleMaxSpeed at the moment the alert plays.
            preferences.setMaxSpeedSoundOnOff(isSoundON);
        }
        catch (Exception npe){
            saveExceptionLog("setMaxSpeedSoundEnable(boolean isSoundON) : "+npe.toString());
        }
    }

    public boolean isMaxSpeedSoundEnable(){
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
            // Temporarily selects each other route, rebuilds routePoints and runs the matcher; the
            // first match ends the search. Each trial overwrites rMatched.
            int onGoingRouteNo = selectedPolylineNumber;
            for (int routeNo = 0; routeNo < listPolylines.size(); routeNo++) {
                if (routeNo != onGoingRouteNo) {
                    selectedPolylineNumber = routeNo;
                    AddRoute();
                    boolean isMatchd = MatchToRouteEx(pt, bearing, speed,
                            accuracy, searchDistance);
                    if (isMatchd) {
                        // A repeat match of the same route counts up, a different route restarts
                        // at 1, and a miss on the last matched route clears the count.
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
                        break;
                    }
                    else {
                        if (AllPreviousStatus.lastMatchedAlternateRoute == selectedPolylineNumber) {
                            selectedRouteCount = 0;
                        }
                    }
                }
            }

            // On the third consecutive match the switch becomes permanent: highlight, listener,
            // intersections, route length and delay highlights are updated and rows removed, with
            // routePoints already built for the new route. Otherwise the original selection and
            // its routePoints are restored.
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
                selectedPolylineNumber = onGoingRouteNo;
                AddRoute();
            }
        }catch(Exception npe){
            saveExceptionLog(" performAlternateRouteCheck(MAP_POINT pt, float bearing,float speed, float accuracy, int searchDistance) : "+npe.toString());
        }
    }

    // Highlights steps with 2 to 4 minutes of delay in orange and 4 or more minutes in red.
    private void drawStepBasedonDelayValue(boolean isThich){

        try {
        for(int i=0;i<directionResult.routes.size();i++){
            ArrayList<HighlightedRouteStepWithColor> polilineList = new ArrayList<HighlightedRouteStepWithColor>();
            for(int j=0;j<directionResult.routes.get(i).legs.size();j++){
                for(int k=0;k<directionResult.routes.get(i).legs.get(j).steps.size();k++){
                    // Substep delays are summed in seconds and converted to whole minutes: 119 s
                    // gives 1 (none), 170 or 230 s give orange, and 240 s gives red.
                    int stepdelay = 0;
                    for(int a=0;a<directionResult.routes.get(i).legs.get(j).steps.get(k).subteps.delays.size();a++){
                        stepdelay +=directionResult.routes.get(i).legs.get(j).steps.get(k).subteps.delays.get(a).delay;
                    }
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
            // One list per route in route order, so list index matches route index when the outer
            // list started empty.
            highlightedStepPolylines.add(polilineList);
        }
        }
        catch (Exception npe){
            saveExceptionLog("drawStepBasedonDelayValue(boolean isThich) : "+npe.toString());
        }


    }

    private HighlightedRouteStepWithColor drawStepWithColor(int color, OverviewPolyLine polyline, boolean isThich, int routePosition){


        // Each delay step becomes its own polyline at z-index 11, above the route polylines whose
        // z-index values 8 to 10 are checked elsewhere.
        try {
            HighlightedRouteStepWithColor color1 = new HighlightedRouteStepWithColor();
            PolylineOptions po;



            po = new PolylineOptions();
            po.color(color);
            po.addAll(PolyUtil.decode(polyline.points));
            Polyline polyline1;
            if (isThich) {
                polyline1 =  map.addPolyline(po.width(25));
            } else {
                polyline1 =  map.addPolyline(po);
            }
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
            // Distance traveled in the step is step length minus remaining distance; the delay
            // substep containing it, exclusive at from and inclusive at to, is prorated. Example:
            // a 1000 m step, substep 200 to 600 with 120 s, 700 m left: 300 m traveled, 400 m
            // after the substep, 300 m of substep left, giving 120 × 300 / 400 = 90 s plus later
            // substeps.
            double stepTravelDis = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).distance.value - remaingDistanceOnRoute;
            for (int i = 0; i < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); i++) {
                if (stepTravelDis > directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from && stepTravelDis <= directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to) {
                    isMatchSubStepFound = true;
                    isDelayAvailableForCurrentSubstep = true;
                    substepDis = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to - directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from;
                    disFromCurrentsubStep = directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).distance.value - directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).to;
                    remianinDisCurrentSubStep = remaingDistanceOnRoute - disFromCurrentsubStep;
                    delayInCurrentSubStep = (directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).delay * remianinDisCurrentSubStep) / substepDis;
                    delaySec = delaySec + delayInCurrentSubStep;
                    for (int j = i + 1; j < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); j++) {
                        delaySec = delaySec + directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(j).delay;
                    }
                    break;
                }
            }

            // Outside any substep, every substep that starts ahead of the traveled distance counts
            // in full.
            if (!isMatchSubStepFound) {
                isDelayAvailableForCurrentSubstep = false;
                for (int i = 0; i < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.size(); i++) {
                    if (stepTravelDis < directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).from) {
                        delaySec = delaySec + directionResult.routes.get(routePosition).legs.get(letPosition).steps.get(stepPosition).subteps.delays.get(i).delay;
                    }
                }
            }


            // Delays of all later steps and legs count in full.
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
            return -1;
        }
    }

    private void processIntersectionPoints(){
        try{
            // Finds where other routes diverge from the selected one, measures each divergence
            // from the start by matching it onto routePoints, and sorts them ascending.
            // routePoints must already hold the selected route.
            alternateRouteInfo  = new AlternateRouteInfo(directionResult);
            routeIntersenctionPoint = alternateRouteInfo.findWhereHereNodeIDChange(directionResult,selectedPolylineNumber);
            for (RouteIntersectionPoint rip : routeIntersenctionPoint)
            {
                rip.distance =  calculateDistanceFromSourceToDiversion(rip);
            }
            Collections.sort(routeIntersenctionPoint,new RouteIntersectionPointComparator());
        }
        catch (Exception npe){
            saveExceptionLog("processIntersectionPoints() : "+npe.toString());
        }
    }

    private double calculateDistanceFromSourceToDiversion(RouteIntersectionPoint diversion){
        // The divergence point is matched as if at 50 km/h with accuracy 15, so distance and
        // heading weigh equally. Full step lengths before the matched step are added to the
        // distance into that step: steps of 400 and 600 m and 150 m in give 1150. No match gives
        // 0.
        try{
            boolean isPointMatched = false;
            long distance = 0;
            MAP_POINT pt =  new MAP_POINT();
            pt.setX(diversion.diversionPoint.longitude);
            pt.setY(diversion.diversionPoint.latitude);
            boolean result = MatchToRouteEx(pt,diversion.bearing,50,15,preferences.getSearchDistance());
            if(result) {
                for (int i = 0; i < directionResult.routes.get(selectedPolylineNumber).legs.size(); i++) {
                    Legs leg = directionResult.routes.get(selectedPolylineNumber).legs.get(i);
                    for (int j = 0; j < leg.steps.size(); j++) {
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
            return distance;
        }
        catch (Exception npe){
            saveExceptionLog("calculateDistanceFromSourceToDiversion(RouteIntersectionPoint diversion) : "+npe.toString());
            return -1;
        }
    }

    private double getRemainginDistanceInStep(){
        try{
            // Distance from the segment start to the projection, plus the step polyline from its
            // first coordinate up to the nearest coordinate index. For a match on the first
            // segment only the first part counts.
            double remianingDis  = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptClosestSegStart.getY(),rMatched.ptClosestSegStart.getX()),
                    new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()));
            if( rMatched.nClosestSegIdx>0) {
                MAP_POINT_EX endPointIdx = getNearestCordinateIndex();
                List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(endPointIdx.getnLegIdx()).steps.get(endPointIdx.getnStepIdx()).polyline.points);
                for(int i=0;i<endPointIdx.getnCordinateIdx();i++){
                    double disToAdd = Utility.distance(listLatLng.get(i).latitude,listLatLng.get(i).longitude,listLatLng.get(i+1).latitude,listLatLng.get(i+1).longitude,'K');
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
	
	private void highlightSelectedRouteStepDelay(){
		try{
			// Shows every route's delay highlights, 25 px wide during guidance and 10 px before
			// it.
			for(int i=0;i<highlightedStepPolylines.size();i++){
				for(int j=0;j<highlightedStepPolylines.get(i).size();j++){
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
			// Same flag rule as setCurrentLocation, returning the routePoints entry instead of its
			// coordinate index.
			MAP_POINT_EX mCordinate = null;
			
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
		return null;
	}
	
	public class RouteIntersectionPointComparator implements Comparator<RouteIntersectionPoint> {
		/**
		 * Ascending by distance with equal distances returning 0; Collections.sort is stable, so
		 * ties keep their original order.
		 */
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
	
	private boolean isTimeToShowDiversionInfo(double distanceRemaining){
		try{
			// Rows appear within 24 seconds of travel at the current speed: 50 km/h is 13.9 m/s,
			// about 333 m. When stopped, an intersection still ahead is never within the window.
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
			// Stored persistently and read when routes are shown; guidance always switches traffic
			// off.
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
		// Smooths camera rotation. A change of 30 degrees or less is taken directly; a bigger one
		// turns the last bearing 30 degrees per whole elapsed second the shorter way, so calls
		// less than a second apart leave it unchanged. Example: from 10 toward 90 after 2.4 s
		// gives 70.
		long diffInMillis = System.currentTimeMillis()-AllPreviousStatus.lastTimeOfBearingChange;
		
		double tempBearing=0;
		if(AllPreviousStatus.lastBearing>currentBearing){
			tempBearing = AllPreviousStatus.lastBearing - currentBearing;
		}
		else
			tempBearing = currentBearing - AllPreviousStatus.lastBearing;
		
		if(tempBearing>180)
			tempBearing=360-tempBearing;
		
		if(tempBearing>30){//if more than 30 degree rotation
			if(AllPreviousStatus.lastBearing>currentBearing){
				// Going the other way round across north: from 350 toward 60 after 1 s gives 380,
				// which wraps to 20.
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
					
			if(AllPreviousStatus.lastBearing>360)
				AllPreviousStatus.lastBearing -= 360;
			if(AllPreviousStatus.lastBearing<0)
				AllPreviousStatus.lastBearing += 360;
		}
		else
			AllPreviousStatus.lastBearing = currentBearing;
		AllPreviousStatus.lastTimeOfBearingChange = System.currentTimeMillis();
		return AllPreviousStatus.lastBearing;
	}
	
	
	/*********************************************************Streetname Allocation Work************************************************************************** */
	
	private class StreetNameBean{
		/**
		 * Per-route tally of one street name: its summed step length and the score used to rank
		 * it.
		 */
		public String streetName;
		public double totalLength;
		public float score;
		public int routeIndex;
	}
	
	public class StreetNameComparator implements Comparator<StreetNameBean> {
		/**
		 * Orders by descending score.
		 */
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
	
	public void allocateRouteNames() {
		// Gives each route a label. Step lengths are summed per street name and ranked by score;
		// route 0 takes the top name, and routes 1 to 3 take the best name not used by earlier
		// routes, falling back to their top name when all are taken.
		routeNames = new String[directionResult.routes.size()];
		
		for (int i=0; i<directionResult.routes.size(); i++) {
			ArrayList<StreetNameBean> routeName = new ArrayList<StreetNameBean>();
			StreetNameBean snb;
			int pos;
			
			for (Legs leg : directionResult.routes.get(i).legs) {
				for (Steps step : leg.steps) {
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
		// Exact, case-sensitive match; -1 when the name is new.
		for (int i=0; i<routeName.size(); i++) {
			if (routeName.get(i).streetName.equals(streetName)) return i;
		}
		return -1;
	}
	
	private ArrayList<StreetNameBean> getListBySortedScoreOfStreetName(ArrayList<StreetNameBean> routeName) {
		Matcher matcher;
		// A name that is exactly A or N, a space and 1 to 3 digits earns 100. Each km adds 5, and
		// each character beyond 4 costs 5. "A 12" over 12.4 km scores 162, while a 9-character
		// name over 3 km scores 15 - 25 = -10.
		Pattern regex = Pattern.compile("(^[AN])[ ]([0-9]{1,3}$)");
		
		for (int i=0; i<routeName.size(); i++) {
			matcher = regex.matcher(routeName.get(i).streetName);
			
			int score = 0;
			if (matcher.matches()) score = 100;
			score += routeName.get(i).totalLength/1000*5;
			int strLength = routeName.get(i).streetName.length();
			if (strLength>4) {
				score -= 5*(strLength-4); 
			}
			
			routeName.get(i).score = score;
		}
		
		Collections.sort(routeName, new StreetNameComparator());
	
		return routeName;
	}

}
