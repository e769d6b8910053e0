package nl.wellenix.android.ppa.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelia.navigationlib.NavigationView;
import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.listeners.DestinationReachedListener;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.ReRouteIndicationListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.library.SimpleGestureFilter;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.tripcontrol.XlTripControlManager;

/*
 * This activity is the navigation activity. In this activity the navigationview is used
 */
public class NavigationActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener, RouteSelectionListener, DestinationReachedListener, ReRouteIndicationListener, MapLoadingCompletedListener, TripControlListener, MapUpdateHandler {

	private Button _buttonParkCar;
	private NavigationView _navigationView;
	private LinearLayout _nav;
	private LinearLayout _timeline;
	private ImageView _swipeInfo;
	private TextView _speed;
	private TextView _timeLeft;
	private TextView _arrivalTime;
	private TextView _extraTime;
	private View _speechView;
	private HashMap<String, String> _properties;
	private MapLibraryManager _mapLibraryManager;
	private XlTripControlManager _xlTripControlManager;
	private NotificationManager _notificationManager;
	private Handler _handler;
	private Route _selectedRoute;
	private boolean _deviateFromRouteBusy = false;
	private int _deviateFromRouteMinimalDistance;
	/**
	 * Seconds. It is multiplied by 1000 before being compared with elapsed milliseconds.
	 */
	private int _deviateFromRouteThreshold;
	private Date _deviateFromRouteStartTime = new Date();
	/**
	 * Gives the anonymous listeners below a reference to this activity when creating intents.
	 */
	private Activity _this = this;
	private boolean _configSelectedDashboard = false;
	/**
	 * "F" enables swiping between screens, and "D" forces the dashboard without maneuver.
	 */
	private String _navigationMode = "F";
	private int _navigationGeofence = 0;
	private int _parkingGeofence = 0;
	// Detect the gestures
	private SimpleGestureFilter detector;

	private void assignViews() {
		_buttonParkCar = (Button) findViewById(R.id.button_park_car);
		_nav = (LinearLayout) findViewById(R.id.nav);
		_timeline = (LinearLayout) findViewById(R.id.timeline);
		_speed = (TextView) findViewById(R.id.speed);
		_arrivalTime = (TextView) findViewById(R.id.arrival_time);
		_timeLeft = (TextView) findViewById(R.id.time_left);
		_extraTime = (TextView) findViewById(R.id.extra_time);
		_swipeInfo = (ImageView) findViewById(R.id.swipe_info);
		_speechView = findViewById(R.id.repeat_speech);
	}

	@Override
	public boolean dispatchTouchEvent(@SuppressWarnings("NullableProblems") MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Save selected route
		outState.putSerializable("SelectedRoute", _selectedRoute);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Initialize the activity NavigationView is instantiated and set the selected route
	 *
	 * @param savedInstanceState
	 *            =the state of the app, needed to retrieve the selected route after a restore
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);

		// Detector to set the swipe actions
		detector = new SimpleGestureFilter(this, this);

		// The selected route is retrieved from the intent
		if (getIntent().getExtras() != null) {
			// noinspection ConstantConditions
			if (getIntent().getExtras().containsKey("Route")) {
				_selectedRoute = (Route) getIntent().getExtras().get("Route");
			}
		}

		// In case this activity is restored because of a pause, the route is retrieved from the savedInstanceState.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("SelectedRoute")) {
				// A saved route takes precedence over the one passed in the intent. The key must
				// match the one written in onSaveInstanceState.
				_selectedRoute = (Route) savedInstanceState.getSerializable("SelectedRoute");
			}
		}

		// Instantiate the NotificationManager
		_notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);

		// Handler used to refresh the navigation information
		_handler = new Handler();

		// Get destination and set as title
		XlTrip trip = PPA.getActiveTrip();
		getActionBar().setTitle(trip.getTripToAddress());

		// Keep device on while navigating
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		assignViews();

		LinearLayout layout = (LinearLayout) findViewById(R.id.nav);
		_navigationView = new NavigationView(this);
		_navigationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		_navigationView.setMapLoadingCompetedListener(this);
		_navigationView.setReRouteIndicationListener(this);
		_navigationView.setRouteSelectionListener(this);
		layout.addView(_navigationView);

		// Initiate maplibrary
		_mapLibraryManager = PPA.getMapLibraryManager();
		// onLibraryStarted runs directly only when the manager is already available. Until it
		// runs, the geofences, deviation settings, trip control listener and button handlers are
		// not set up.
		if (_mapLibraryManager == null) {
			// Rebind map
			Log.d("XL-INFO", "MAPLIBRARYMANAGER NULL, NEW INIT");
			PPA.rebindMaplibrary(getApplicationContext(), this);
		} else {
			// Maplibrary available
			onLibraryStarted();
		}
	}

	// Create notification that will be shown to the user when the app is no longer open
	private void createNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentTitle("Superroute");
		builder.setContentText("Terug naar navigatie");
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setOngoing(true);

		Intent intentActivity = new Intent(getApplicationContext(), NavigationActivity.class);

		intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntentActivity = PendingIntent.getActivity(getApplicationContext(), 0, intentActivity, 0);

		builder.setContentIntent(pendingIntentActivity);

		// Id 2 identifies the navigation notification. The cancel(2) calls in the menu and
		// park-button handlers rely on the same id.
		_notificationManager.notify(2, builder.build());
	}

	// Schedule a runnable that retrieves the information from the navigationview and sets it in the view
	private void setInformation() {
		// delay to decrease or increase refresh speed.
		int delay = 1000;
		_handler.removeCallbacksAndMessages(null);
		_handler.postDelayed(new Runnable() {
			public void run() {
				// Hold maximum speed
				int maximumSpeed = 0;
				try {
					// Get maximum speed on the particular spot
					maximumSpeed = _navigationView.getNavigationInformation().maximumSpeed;
				} catch (Exception ex) {

				}
				// Hold delay
				int delay = 0;
				try {
					// Delay to destination, can lower for example if user is on a faster road.
					delay = _navigationView.getNavigationInformation().delay;
				} catch (Exception ex) {

				}
				// Set values
				int currentSpeedInKMH = 0;
				try {
					currentSpeedInKMH = _navigationView.getNavigationInformation().currentSpeedInKMH;
				} catch (Exception ex) {
				}

				int _maximumSpeed = maximumSpeed;
				int _currentSpeedInKMH = currentSpeedInKMH;
				_speed.setText(String.valueOf(_currentSpeedInKMH));

				// If the speed is more than 5 km/h above the maximum speed
				if (_currentSpeedInKMH > (_maximumSpeed + 5) && _maximumSpeed > 0) {
					_speed.setTextColor(Color.parseColor("#ff3b30"));
				} else {
					_speed.setTextColor(Color.parseColor("#000000"));
				}
				// Show the other information like arrival time, time left and extra time needed.
				try {
					_arrivalTime.setText(_navigationView.getNavigationInformation().ETA);
					_timeLeft.setText(_navigationView.getNavigationInformation().ETD);
				} catch (Exception ex) {
				}
				showCorrectScreen();

				_extraTime.setText("+" + delay);

				// If there is extra timeneeded/longer route than expected the timeview should light up
				if (delay > 0) {
					_extraTime.setTextColor(Color.parseColor("#ff3b30"));
				} else {
					_extraTime.setTextColor(Color.parseColor("#000000"));
				}
				// Start this runnable again with a delay so the information refreshes every second
				// Only run it again if this activity is running
				if (PPA.getActivity() != null && PPA.getActivity() instanceof NavigationActivity) {
					setInformation();
				} else {
					_handler.removeCallbacks(this);
				}
			}
		}, delay);
	}

	// Put the new route from the backend so it can be used in the navigationview
	private void putJsonInNavigationView(String routesJson) {
		try {
			// Decode the base64 encoded json string
			byte[] data = Base64.decode(routesJson, Base64.DEFAULT);
			String jsonStringWithRoutes = new String(data, "UTF-8");
			// Stop current navigation
			_navigationView.stopNavigationGuidance();

			// Set new trip
			_navigationView.setReRoute(jsonStringWithRoutes);

			_navigationView.setScreenPanel(SCREEN_PANELS.NAVIGATION);
			showCorrectScreen();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		if (_mapLibraryManager != null) {
			// Location updates are requested at interval 1 while visible and reset in onPause.
			_mapLibraryManager.registerUpdateHandler(this);
			_mapLibraryManager.setLocationUpdateInterval(1);
		}
		// PPA's activity must point here for the refresh loop in setInformation to keep
		// rescheduling.
		PPA.setActivity(this);
		super.onStart();
	}

	@Override
	protected void onPause() {
		if (_mapLibraryManager != null) {
			_mapLibraryManager.unregisterUpdateHandler(this);
			_mapLibraryManager.resetLocationUpdateInterval();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (_mapLibraryManager != null) {
			Location location = new Location("Provider");

			location.setLongitude(PPA.getMapLibraryManager().getCurrentLocation().getLongitude());
			location.setLatitude(PPA.getMapLibraryManager().getCurrentLocation().getLatitude());
			location.setAccuracy(PPA.getMapLibraryManager().getCurrentLocation().getAccuracy());
			// A fixed speed of 15 is set here rather than a measured one. This seeds the
			// navigation view with the last known position before live updates arrive.
			location.setSpeed(15);
			_navigationView.setCurrentLocation(location);
		}
		showCorrectScreen();

		// Set voice and maxspeedsound from settings
		SharedPreferences settings = getSharedPreferences("UserSettings", MODE_PRIVATE);
		// The voice reads the "SpokenInstructions" setting, the maximum-speed sound the "SpeedWarning"
		// setting; both default to true.
		_navigationView.setVoiceSound(settings.getBoolean("SpokenInstructions", true));
		_navigationView.setMaxSpeedSoundEnable(settings.getBoolean("SpeedWarning", true));
	}

	// Information on the bottom about the swiping on the screen.
	private void showSwipeInfo() {
		// Only if long route is selected the swipe will work.
		if (_navigationMode.equals("F")) {
			_swipeInfo.setAlpha(0f);
			_swipeInfo.setVisibility(View.VISIBLE);
			// The hint fades in over 1 s, stays for 3 s, then fades out over 1 s. It is then set
			// to GONE so it no longer takes layout space.
			_swipeInfo.animate().setDuration(1000).alpha(1f).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					_swipeInfo.animate().setDuration(1000).setStartDelay(3000).alpha(0f).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							_swipeInfo.setVisibility(View.GONE);
						}
					});
				}
			});

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_handler.removeCallbacksAndMessages(null);
		if (_xlTripControlManager != null) {
			_xlTripControlManager.unregisterTripControlListener(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Don't do anything
		// It should not be possible to exit the navigation with the back button
	}

	@Override
	public boolean onCreateOptionsMenu(@SuppressWarnings("NullableProblems") Menu menu) {

		getMenuInflater().inflate(R.menu.navigation, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(@SuppressWarnings("NullableProblems") MenuItem item) {

		if (item.getItemId() == R.id.navigation_menu) {
			// Cancel navigation notification
			_notificationManager.cancel(2);

			// Open navigation menu activity
			Intent navigationMenu = new Intent(this, NavigationMenu.class);
			// NavigationMenu receives the route under the same "Route" key that onCreate reads.
			navigationMenu.putExtra("Route", _selectedRoute);
			startActivity(navigationMenu);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestinationReached() {
		PPA.getMapLibraryManager().logTrace("Trip.Completed", "Navigation", "", TraceType.STATISTIC);
		Log.d("XL-INFO", "Destination reached");
		// Three outcomes: the park button on an outbound trip, ending the trip and restarting
		// MainActivity in a cleared task on a return trip, or DestinationReachedActivity for the
		// regular app.
		if (!PPA.isRegularApp()) {
			if (!PPA.isUserOnReturnTrip()) {
				_buttonParkCar.setVisibility(View.VISIBLE);
			} else {
				// If the user is on the return trip and the destination is reached, the trip must be finished
				PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());
				// Show new main activity
				Intent mainActivity = new Intent(_this, MainActivity.class);
				mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				PPA.setActivity(null);
				startActivity(mainActivity);
				finish();
			}
		} else {
			Intent destinationReachedIntent = new Intent(_this, DestinationReachedActivity.class);
			startActivity(destinationReachedIntent);
			PPA.setActivity(null);
			finish();
		}
	}

	@Override
	public boolean onReRouteIndicated(double distanceToRoute, LatLng location) {
		PPA.addTraceItemToArray("NavigationActivity", "onReRouteIndicated", "Distance: " + distanceToRoute, MapTraceType.INFORMATION);
		// Only one deviation request is in flight at a time. Further indications are ignored until
		// holdDeviateUntilTresholdReached clears the busy flag after new route data arrives.
		if (!_deviateFromRouteBusy && distanceToRoute > _deviateFromRouteMinimalDistance) {
			_deviateFromRouteBusy = true;
			_deviateFromRouteStartTime = new Date();
			_mapLibraryManager.logTrace("PPA-R", "NavigationActivity", "DeviateFromRouteIndicated - distance:" + distanceToRoute);
			Log.d("XL-INFO", "DeviateFromRouteIndicated - distance:" + distanceToRoute);
			_xlTripControlManager.registerTripControlListener(this);
			_xlTripControlManager.deviateFromRoute(PPA.getActiveTrip().getTripId());
		}
		return false;
	}

	@Override
	public void onMapLoadingCompletd() {
		// After the map loading is completed, the navigation can start.
		setInformation();
		// Guidance starts only once the map has loaded, and it always uses the route currently in
		// _selectedRoute.
		_navigationView.setRoute(_selectedRoute);
		_navigationView.startNavigationGuidance();
		_navigationView.setScreenPanel(SCREEN_PANELS.NAVIGATION);
		showSwipeInfo();
	}

	@Override
	public void onTripAdded(XlTrip xlTrip) {
		// Empty
	}

	@Override
	public void onTripDeleted(boolean b) {
		// Empty
	}

	@Override
	public void onTripStarted(boolean b, String s) {
		// Empty
	}

	@Override
	public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {
		// Empty
	}

	@Override
	public void onStatusObtained(Bitmap bitmap) {
		// Empty
	}

	@Override
	public void onTripModified(boolean b) {
		// Empty
	}

	// Request the current trip data of the active trip
	public void tripDataUpdateNeeded() {
		PPA.getXlTripControlManager().obtainTripData(PPA.getActiveTrip().getTripId());
	}

	@Override
	public void onTripDataObtained(String routesJson, boolean tripIsActive, String tripUpdateReason) {
		Log.d("XL-INFO", "onTripDataObtained");
		PPA.addTraceItemToArray("NavigationActivity", "onTripDataObtained", "Tripdata obtained", MapTraceType.INFORMATION);
		// Put new json in navigation
		putJsonInNavigationView(routesJson);
		// New route data also restarts the wait that eventually re-enables deviation handling.
		holdDeviateUntilTresholdReached();
	}

	// Code that prevents ppa-r from re-route request too often.
	// Deviation handling stays blocked until the configured threshold has passed since the last deviation.
	private void holdDeviateUntilTresholdReached() {
		// Deviation handling stays blocked because the busy flag is cleared only here. The
		// threshold is in seconds: a threshold of 30 is met once at least 30000 ms have passed
		// since the deviation started.
		int timePassedDeviate = (int) (new Date().getTime() - _deviateFromRouteStartTime.getTime());
		if (timePassedDeviate >= _deviateFromRouteThreshold * 1000) {
			_deviateFromRouteBusy = false;
		} else {
			// Until the threshold is reached, this re-checks later on the main thread. The delay
			// equals the time already passed, so the check after 10000 ms runs again at about
			// 20000 ms.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					holdDeviateUntilTresholdReached();
				}
			}, timePassedDeviate);
		}
	}

	@Override
	public void onQueryTripsCompleted(ArrayList<XlTrip> arrayList) {
		// Empty
	}

	@Override
	public void onRouteDeviated(String routesJson) {
		Log.d("XL-INFO", "onRouteDeviated");
		putJsonInNavigationView(routesJson);
		// Same sequence as onTripDataObtained: apply the new route, then wait out the threshold.
		holdDeviateUntilTresholdReached();
	}

	@Override
	public void onLocationUpdate(XlGeoCoordinateM location) {
		Log.d("Location Update", location.getLatitude() + ", " + location.getLongitude() + "Ac: " + location.getAccuracy() + " Speed: " + location.getSpeed());
		Location loc = new Location("Provider");
		loc.setLongitude(location.getLongitude());
		loc.setLatitude(location.getLatitude());
		loc.setAccuracy(location.getAccuracy());
		loc.setBearing((float) location.getBearing());
		loc.setSpeed((float) location.getSpeed());

		// Check distance if the destination is relevant
		Location destination = new Location("Provider");
		destination.setLongitude(PPA.getActiveTrip().getTripToLocation().longitude);
		destination.setLatitude(PPA.getActiveTrip().getTripToLocation().latitude);

		if (!PPA.isRegularApp()) {
			// distanceTo gives metres, so with the default of 500 the park button appears within
			// 500 m of the destination. Nothing here hides it again once shown.
			if (loc.distanceTo(destination) <= _parkingGeofence) {
				// Geofence reached, show button
				_buttonParkCar.setVisibility(View.VISIBLE);
			}
		}

		_navigationView.setCurrentLocation(loc);
	}

	@Override
	public void onRemoteNotification(Date date, String s, String s2, String s3) {
		// Empty
	}

	@Override
	public void onProfileLoaded() {
		// Empty
	}

	@Override
	public void onLogon() {
		// Empty
	}

	@Override
	public void onLogoff() {
		// Empty
	}

	@Override
	public void onError(String s, Exception e) {
		// Empty
	}

	@Override
	public void onLibraryStarted() {
		_mapLibraryManager = PPA.getMapLibraryManager();
		_properties = _mapLibraryManager.getCustomProfileProperties();
		// Set destination geofence
		_navigationGeofence = 500;
		_parkingGeofence = 500;
		if (_properties != null) {
			// Loop through list of custom properties
			for (Map.Entry<String, String> item : _properties.entrySet()) {
				String key = item.getKey();
				if (key.equals("DeviateFromRouteMinimalDistance")) {
					_deviateFromRouteMinimalDistance = Integer.parseInt(item.getValue());
				} else if (key.equals("DeviateFromRouteThreshold")) {
					_deviateFromRouteThreshold = Integer.parseInt(item.getValue());
				} else if (key.equals("NavigationMode")) {
					_navigationMode = item.getValue();
				} else if (key.equals("DestinationGeofence")) {
					_navigationGeofence = Integer.parseInt(item.getValue());
				} else if (key.equals("ParkingGeofence")) {
					_parkingGeofence = Integer.parseInt(item.getValue());
				}
			}
		} else {
			// These defaults apply only when no custom properties exist at all.
			_deviateFromRouteMinimalDistance = 50;
			_deviateFromRouteThreshold = 30;
		}

		// Dashboard mode "D" makes showCorrectScreen ignore the swipe selection. Swiping itself
		// works only in mode "F".
		if (_navigationMode.equals("D")) {
			_configSelectedDashboard = true;
		}

		_navigationView.setDestinationReachedListener(this, _navigationGeofence, getResources().getString(R.string.destination_reached), this);

		try {
			Location loc = new Location("Provider");
			loc.setLongitude(PPA.getMapLibraryManager().getCurrentLocation().getLongitude());
			loc.setLatitude(PPA.getMapLibraryManager().getCurrentLocation().getLatitude());
			loc.setAccuracy(PPA.getMapLibraryManager().getCurrentLocation().getAccuracy());
			// Same seeding as in onResume, with the same fixed speed of 15. A failure here is
			// printed and does not stop the rest of the setup.
			loc.setSpeed(15);
			_navigationView.setCurrentLocation(loc);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		_xlTripControlManager = PPA.getXlTripControlManager();
		_xlTripControlManager.registerTripControlListener(this);

		_buttonParkCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel navigation notification
				_notificationManager.cancel(2);

				if (PPA.isRegularApp()) {
					// Open the destination reached activity
					Intent destinationReachedIntent = new Intent(_this, DestinationReachedActivity.class);
					startActivity(destinationReachedIntent);
				} else {
					Intent mainActivity = new Intent(_this, MainActivity.class);
					mainActivity.putExtra("ParkingInformation", true);
					startActivity(mainActivity);
				}
			}
		});

		_speechView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				_navigationView.playLastInstruction();
			}
		});
		_mapLibraryManager.setLocationUpdateInterval(1);
	}

	@Override
	public void onTraceLog(String event, String key, String data, MapTraceType traceType) {
		// Empty
	}

	@Override
	public void onRouteSelected(Route route, int routeNumber) {
		// Keeping the chosen route here means it is saved in onSaveInstanceState and handed to
		// NavigationMenu.
		_selectedRoute = route;
		Log.d("XL-INFO", "ONROUTESELECTED");
		_navigationView.setScreenPanel(SCREEN_PANELS.NAVIGATION);
	}

	@Override
	public void onSwipe(int direction) {
		// If long route is enable, the user can swipe
		if (_navigationMode.equals("F")) {
			// Screens cycle through 0 to 2 in both directions. Going back from 0 gives 2, and
			// going forward from 2 gives 0.
			if (direction == 3) {
				// Go to the previous screen, wrapping around to the last one
				if (_showScreen == 0) {
					_showScreen = 2;
				} else {
					_showScreen--;
				}
			}
			if (direction == 4) {
				// Go to the next screen, wrapping around to the first one
				if (_showScreen == 2) {
					_showScreen = 0;
				} else {
					_showScreen++;
				}
			}
			showCorrectScreen();

		}
	}

	@Override
	public void onDoubleTap() {
		// Empty
	}

	private int _showScreen = 0;

	// Show one of 3 screens to the user
	private void showCorrectScreen() {
		// showCorrectScreen is also reached from onResume and the refresh runnable, so it
		// tolerates a missing navigation view.
		if (_navigationView != null) {
			// If the dashboard mode is configured, always show the dashboard without maneuver
			if (_configSelectedDashboard) {
				_navigationView.setDashboardViewType(DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER);
				// Hide the timeline
				_timeline.setVisibility(View.GONE);
			} else {
				// Otherwise the behavior depends on the screen the user has selected
				switch (_showScreen) {
				case 0:
					// Simple navigation
					_navigationView.setModeNavigation();
					_navigationView.setDashboardViewType(DASHBOARD_VIEW_TYPE.NONE);
					_timeline.setVisibility(View.GONE);
					break;
				case 1:
					// Advanced navigation
					_navigationView.setModeNavigation();
					_navigationView.setDashboardViewType(DASHBOARD_VIEW_TYPE.WITH_MANEUVER);
					_timeline.setVisibility(View.GONE);
					break;
				// The overview does not change the dashboard type, so the previous screen's type
				// remains.
				case 2:
					// Overview
					_navigationView.setModeOverview();
					_timeline.setVisibility(View.GONE);
					break;
				}

			}
		}
	}

}
