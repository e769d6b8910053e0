package com.wellelia.navigationlib;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.NavigationInformation;
import com.wellelia.navigationlib.data.RouteInformation;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.DestinationReachedListener;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.NoLocationFoundListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.PredictionStatusIndicationListener;
import com.wellelia.navigationlib.listeners.ReRouteIndicationListener;
import com.wellelia.navigationlib.listeners.ReverseDirectionIndicationListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.AlternateRouteInfo;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.OnInfoWindowElemTouchListener;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class NavigationView.
 */
public class NavigationView extends LinearLayout implements  GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener ,GoogleMap.OnMarkerClickListener,GoogleMap.OnMapLoadedCallback{
	private static final int MAX_SPEED_INDICATION_INTERVAL = 5;
	/**
	 * These static strings are not final, so a change made through any instance is seen by all
	 * instances.
	 */
	private static String VERSION_CODE = "v2.0.0.50";
	private static String NEW_ROUTE_ARRIVED = "New Route Arrived:";
	private static String CURRENTLY_MATCH_ROUTE = "Currently Matched Route:";
	private static String DISTANCE = "Distance:";
	private Context context;
	private LinearLayout layDashBoardConatiner,layDashBoardConatinerLandScap;
	private Resources resources;
	private String[] routeNames;
	private String[] listCategory;
	private LinearLayout llNextDirection,layAlternateRoutes;
	private MapFragment fragment;
	private GoogleMap map;
	private int step;
	private int leg;
	private LinearLayout llRouteButton;
	/**
	 * The marker, polyline and POI lists start empty rather than null, so they can be iterated
	 * before anything is added.
	 */
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	private ArrayList<Marker> listMarker = new ArrayList<Marker>();
	private ArrayList<Marker> listServerMarker = new ArrayList<Marker>();

	private Marker testingMarker;


	private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();

	private NavigationInformation navInfo;
	private POIListener poiListener;

	private ImageView ivIcon;
	private TextView tvTitle;
	private TextView tvSnippet;
	private LinearLayout llHeaderRoutes,llHeaderNavigation,llFooterNavigation,llFooterParent,llFooterRoutes;
	private RelativeLayout rlInfo;
	private View layNavigationView;
	private MapWrapperLayout llMapContainer;
	private TextView tvVersion;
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
	 * The shared Universal Image Loader instance must be initialised with a configuration before
	 * it can display images. getInstance alone does not do that.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private TextView tvRouteStartTime, tvRouteOptimum, tvRouteEndTime;
	private TextView tvRouteETA, tvRouteKM, tvRouteDelay, tvRouteTotalKmWithDelay, tvRouteTotalKmWitOuthDelay;
	private TextView tvMaxSpeed, tvDisplayText;

	private PredictionStatusIndicationListener predictionStatusIndicationListener;
	private ReRouteIndicationListener reRouteIndicationListener;
	private ReverseDirectionIndicationListener reverseDirectionListener;
	private DestinationReachedListener destinationReachedListener;
	private NoLocationFoundListener noLocationFoundListener;
	private MapLoadingCompletedListener mapLoadingCompletedListener;

	private PolylineOptions mapRoute;
	private Marker motionMarker;
	private DirectionResult directionResult = null;

	private final long METER_PER_PIXEL = 646200;

	private NavigationLibraryPreferences preferences;

	double reRoutingDistanceLocal = -1;
	private boolean stepFirstMsgSpeakOut = false;
	private boolean stepSecondMsgSpeakOut = false;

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

	private Polyline selectedPolyline;

	private LatLngBounds routeBounds;
	private long startTimeinMinute;
	boolean needTocheckSecondMsg = false;

	private int countDownCounter = 0;
	private int maxSpeedCounter = 0;
	private int waitingInterval = 120;
	private RouteInformation routeInfo;
	private int totalRouteDistance = 0;
	private ArrayList<MAP_POINT_EX> routePoints = new ArrayList<MAP_POINT_EX>();

	/**
	 * The candidate is created up front, so it is not null at construction.
	 */
	MATCH_CANDIDATE rMatched = new MATCH_CANDIDATE();

	private int ROUTE_MATCHER_DEFAULT_SEARCH = 100;
	private int ROUTE_MATCHER_MAX_DIFF_ANGLE = 60;
	/**
	 * The minimum and maximum distance weightages add up to 100 (20 + 80). These matcher settings
	 * are plain instance fields, not constants, so each view can hold its own values.
	 */
	private int ROUTE_MATCHER_MIN_DISTANCE_WEIGHTAGE = 20;
	private int ROUTE_MATCHER_MAX_DISTANCE_WEIGHTAGE = 80;
	private int ROUTE_MATCHER_MIN_SPEED = 30;
	private int ROUTE_MATCHER_MAX_SPEED = 70;
	private int ROUTE_MATCHER_MIN_SCORE = 42;
	/**
	 * Java starts these at 0.0 and 0 until they are assigned.
	 */
	private double m_dMaxDistanceWeightage, m_dMinDistanceWeightage, m_dMaxSpeedWeightage, m_dMinSpeedWeightage;
	private int m_nMinSpeed;

	/**
	 * This is a bare line feed, not the platform line separator.
	 */
	private String NEW_LINE = "\n";

	private String routeTime = "";

	private boolean isAllowRouteSelection = true;

	private Handler handler;
	private Handler etaHandler;
	private Runnable etaRunnable;
	private Runnable runnable;
	private Handler maxSpeedHandler;
	private Runnable maxSpeedRunnable;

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

	private int boundPadding=160;
	private boolean isFirstTimeLocation=false;
	/**
	 * This field is static, so one monitor is shared by every NavigationView in the process rather
	 * than held per view.
	 */
	private static SystemMonitor sm;
	private boolean isFirst=true;
	private boolean isRouteInfoON=false;
	private boolean darkGrey=false;
	private int notFoundMatchStepCounter=0;
	private int selectedPolylineNumber;
	private int selectedRouteCount=0;
	private String PROJECT_GPS_FILE="Projected_GPS_";
	private boolean PROJECT_GPS_FILE_FILE_START=true;
	private boolean PROJECT_GPS_FILE_FILE_END=false;
	private String CURRENT_GPS_FILE="Current_GPS_";
	private boolean CURRENT_GPS_FILE_FILE_START=true;
	private boolean CURRENT_GPS_FILE_FILE_END=false;
	private String PREROUTE_GPS_FILE="PreRoute_GPS_";
	private boolean PREROUTE_GPS_FILE_FILE_START=true;
	private boolean PREROUTE_GPS_FILE_FILE_END=false;
	/**
	 * Together with GPS_FILE_END this wraps a log as {"Route":[ ... ]}. Entries written between
	 * the two must be comma-separated JSON values for the whole file to parse.
	 */
	private String GPS_FILE_START = "{\"Route\":[";
	private String GPS_FILE_END = "]}";

	private double currentSpeedInKm;
	private boolean isRouteStarted = false;

	private boolean isDelayAvailableForCurrentSubstep = false;
	private RouteSelectionListener routeSelectionListener;
	private int maxSpeedForCurrentLocation = (int) 0;
	ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines = new ArrayList<ArrayList<HighlightedRouteStepWithColor>>();

	private DisplayMetrics displayMatrics;
	private int deviceWidth = 0, deviceHeight = 0;
	private boolean allowSpeakOut = true;
	private int numberOfTimesUserIsInReVerseDirection = 0;
	private final float MAX_BEARING_SWING = 30.0f;
	private TextToSpeech tts;

	private DASHBOARD_VIEW_TYPE currentViewType;

	private LayoutInflater inflater;
	private ViewGroup infoWindow;
	private Button btnEdit, btnDelete;
	private OnInfoWindowElemTouchListener editButtonListener, deleteButtonListner;

	private AlternateRouteInfo alternateRouteInfo;
	private PaintRoute paintRoute;

	double traveledDistance = 0;

	int currentDiversionIndex = -1;
	private ArrayList<RouteIntersectionPoint> routeIntersenctionPoint;
	private View layDashboardWithoutDelay;
	private View layDashWithDelay;
	private TileOverlay tileOverlay;



	/**
	 * Sets the context and initializes the controls.
	 * @param context the context
	 */
	public NavigationView(Context context) {
		// Only a single-argument constructor exists, so this view can be created in code but not
		// inflated from a layout file. Inflation needs a constructor that also takes an
		// AttributeSet.
		super(context);
		this.context = context;
		// initControls runs from the constructor, so it may rely only on state that already
		// exists. context is assigned just above, and field initialisers such as the lists and the
		// image loader have already run by this point.
		this.initControls();
	}

}
