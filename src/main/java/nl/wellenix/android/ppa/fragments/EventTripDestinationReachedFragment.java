/*
 * Shows the arrival screen of an event trip as three tabs: a parking ticket drawn as a QR code, a
 * parking map where the user stores or removes the car's location, and a walking map with the
 * route back to the car. onCreateView inflates the three tab bodies and keeps their widgets in
 * fields. onResume registers the fragment for map-library updates and, on the first resume of a
 * view, calls buildScreen, which adds the tabs and wires the listeners. Tab contents and both
 * GoogleMap objects are created lazily by the tab content factories when a tab is first shown,
 * while car state lives in the shared trip control manager reached through PPA. A return trip
 * replaces this fragment with a new instance whose arguments carry "return_trip", and walking
 * routes arrive later through fireRouteUpdate.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.library.qrcoder.QRCodeEncoder;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavLine;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements MapUpdateHandler so the map library can push location and status callbacks, and the
 * route-update listener so requested walking routes are delivered to fireRouteUpdate.
 */
public class EventTripDestinationReachedFragment extends Fragment implements
		MapUpdateHandler, IXlNavUpdateManager.onRouteUpdateListener {
	private OnFragmentInteractionListener _Listener;
	/**
	 * Lets the anonymous listeners below reach this fragment's activity.
	 */
	private EventTripDestinationReachedFragment _fragment = this;
	/**
	 * Read once, when the fragment is constructed; on a return trip it is reversed and written
	 * back as PPA's active trip.
	 */
	private XlTrip _trip = PPA.getActiveTrip();
	private XlNavManager _NavManager;
	private TabHost _tabHost;
	private TabWidget _tabWiget;
	private LayoutInflater _inflater;
	private MapView _mapViewPark;
	private MapView _mapViewWalking;
	/**
	 * Null until the Parking tab content is first created.
	 */
	private GoogleMap _mapPark;
	/**
	 * Marker most recently added by showParkingPlaceOnMap; removed when the user clears the car's
	 * location.
	 */
	private Marker _carLocationMarker;
	/**
	 * Null until the Walking tab content is first created, which is why tabWalkingRouteSelected
	 * checks it.
	 */
	private GoogleMap _mapWalking;
	private View _parkingTicketView;
	private View _parkingView;
	private View _walkingView;
	private ImageView _parkingTicketQrCode;
	private RadioButton _parkCarHere;
	private RadioButton _showCarLocation;
	private RadioButton _instructions;
	private RadioButton _routeMap;
	private TextView _carNotParked;
	private RelativeLayout _relativeLayoutParkingMaps;
	private Button _parkMyCar;
	private Button _removeMyCar;
	private TextView _textParkCarFirst;
	private RelativeLayout _relativeLayoutMap;
	private TextView _walkingLoadingInformation;
	private LinearLayout _walkingTripInformation;
	private TextView _destinationName;
	private TextView _destinationAddress;
	private TextView _destinationDistance;
	private TextView _destinationDuration;
	private Button _walkingRouteReturnTrip;
	private LinearLayout _parkingViewBottomButtons;
	/**
	 * Index last returned by determineClosestLineFromCoordinate, compared against each new
	 * location update.
	 */
	private int _activeStep = 0;

	/**
	 * Only inflates views and looks up widgets; the tabs are built later from onResume, once the
	 * map library manager exists. Each MapView gets onCreate(null), so neither map reuses saved
	 * state.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set the ActionBar title
		getActivity().getActionBar().setTitle(R.string.parking_card);
		_inflater = inflater;

		// The root only holds the tab host; the three tab bodies are inflated without a parent and
		// handed to the TabHost by the content factories in createTabs.
		View rootView = inflater.inflate(
				R.layout.fragment_event_trip_navigation, container, false);

		// Create the tab host
		_tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
		_tabWiget = _tabHost.getTabWidget();
		// setup() must run before createTabs adds any tab to this host.
		_tabHost.setup();

		// Create the parking ticket view
		_parkingTicketView = _inflater.inflate(R.layout.view_parking_ticket,
				null, false);
		_parkingTicketQrCode = (ImageView) _parkingTicketView
				.findViewById(R.id.qr_code);

		// Create the map parking view
		_parkingView = _inflater.inflate(R.layout.view_parking, null, false);
		_mapViewPark = (MapView) _parkingView.findViewById(R.id.map_route);
		// A MapView needs onCreate before use; onResume and onDestroy forward the matching
		// lifecycle calls to both map views.
		_mapViewPark.onCreate(null);
		_parkCarHere = (RadioButton) _parkingView.findViewById(R.id.button_park);
		_showCarLocation = (RadioButton) _parkingView
				.findViewById(R.id.button_car_location);
		_carNotParked = (TextView) _parkingView
				.findViewById(R.id.car_not_parked);
		_relativeLayoutParkingMaps = (RelativeLayout) _parkingView
				.findViewById(R.id.layout_maps);
		_parkingViewBottomButtons = (LinearLayout) _parkingView
				.findViewById(R.id.buttons);
		_parkMyCar = (Button) _parkingView.findViewById(R.id.button_park_my_car);
		_removeMyCar = (Button) _parkingView
				.findViewById(R.id.button_remove_my_car);

		// Create the walking view
		_walkingView = _inflater.inflate(R.layout.view_walking_route, null,
				false);
		_mapViewWalking = (MapView) _walkingView.findViewById(R.id.map_route);
		_textParkCarFirst = (TextView) _walkingView
				.findViewById(R.id.text_park_car_first);
		_relativeLayoutMap = (RelativeLayout) _walkingView
				.findViewById(R.id.relativelayout_map);
		_destinationName = (TextView) _walkingView
				.findViewById(R.id.destination_name);
		_destinationAddress = (TextView) _walkingView
				.findViewById(R.id.address);
		_destinationDistance = (TextView) _walkingView
				.findViewById(R.id.distance);
		_destinationDuration = (TextView) _walkingView.findViewById(R.id.time);

		_walkingLoadingInformation = (TextView) _walkingView
				.findViewById(R.id.walking_loading);
		_walkingTripInformation = (LinearLayout) _walkingView
				.findViewById(R.id.walking_trip_information);
		_walkingRouteReturnTrip = (Button) _walkingView
				.findViewById(R.id.button_return_trip);
		_mapViewWalking.onCreate(null);
		return rootView;
	}

	/**
	 * Runs once per created view, from onResume. The tabs are created first because the
	 * return-trip branch below selects tab index 2, which must already exist.
	 */
	private void buildScreen() {
		createTabs();
		// The tab ids match the tags given in createTabs. Only selecting Walking does more than
		// retitle the action bar: it refreshes the walking map and route each time.
		_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) { 
				// Set the text
				if (tabId.equals("ParkingTicket")) {
					getActivity().getActionBar().setTitle(R.string.parking_card);
				}
				if (tabId.equals("Parking")) {
					getActivity().getActionBar().setTitle(R.string.trip_parking);
				}

				if (tabId.equals("Walking")) {
					getActivity().getActionBar()
							.setTitle(R.string.trip_walking);
					tabWalkingRouteSelected();
				} 
			}
		});

		_parkCarHere.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRadioButtonClickedParking(v);
			}
		});

		_showCarLocation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRadioButtonClickedParking(v);
			}
		});

		// With a location already stored the user must confirm the overwrite. Both branches store
		// the current location, then click the car location radio button, whose handler shows the
		// new marker.
		_parkMyCar.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Ask before overwriting an existing parking location
				if (PPA.getXlTripControlManager().isCarParked()) {
					// Create the dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle(R.string.trip_car_overwrite_parking_location);
					builder.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});

					builder.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									PPA.getXlTripControlManager().parkCar(
											PPA.getMapLibraryManager()
													.getCurrentLocation(), "");

									// performClick checks the radio button and also runs its click
									// listener, so onRadioButtonClickedParking updates the layout.
									_showCarLocation.performClick();
								}
							});
					builder.create().show();
				} else {
					PPA.getXlTripControlManager().parkCar(
							PPA.getMapLibraryManager().getCurrentLocation(), "");

					_showCarLocation.performClick();
				}
			}
		});

		_removeMyCar.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle(R.string.trip_car_remove_parking_location);
				builder.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				builder.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Stores a zero coordinate with an empty string through parkCar in
								// place of the car's location, drops the marker, then switches
								// back to the park-here view.
								PPA.getXlTripControlManager().parkCar(
										new XlGeoCoordinateM(0.0, 0.0, 0.0F), "");
								if (_carLocationMarker != null) {
									_carLocationMarker.remove();
								}

								_parkCarHere.performClick();
							}
						});
				builder.create().show();
			}
		});

		// The "return_trip" key is set by the return-trip button below. The "return_trip_reversed"
		// flag is written into the same arguments, so a later build of a recreated view sees true
		// and leaves the trip as it is. For example, the first build turns A to B into B to A and
		// sets the flag; a second build keeps B to A.
		if (this.getArguments() != null) {
			if (this.getArguments().containsKey("return_trip")) {
				_Listener.onFragmentInteraction(Uri.parse("refreshMenu"));
				if (!this.getArguments().getBoolean("return_trip_reversed")) {
					_trip.reverseTrip();
					PPA.setActiveTrip(_trip);
					this.getArguments().putBoolean("return_trip_reversed", true);
				}
				// Index 2 is the third tab added in createTabs, the Walking tab.
				_tabHost.setCurrentTab(2);
			}
		}

		// Confirming pops back-stack entries down to and including the one named "stack", marks
		// the user as returning, and puts a fresh instance in the container. That instance's
		// "return_trip" argument makes it reverse the trip and open the Walking tab.
		_walkingRouteReturnTrip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_fragment.getActivity());
				builder.setMessage(R.string.trip_sure_to_return);
				builder.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				builder.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface editToDialog,
									int which) {

								FragmentManager fragmentManager = getFragmentManager();

								// Pop the current fragment
								fragmentManager.popBackStack(
										"stack",
										FragmentManager.POP_BACK_STACK_INCLUSIVE);
								PPA.userIsOnReturnTrip(true);

								Bundle args = new Bundle();
								args.putBoolean("return_trip", true);
								EventTripDestinationReachedFragment tripNavigationFragment = new EventTripDestinationReachedFragment();
								tripNavigationFragment.setArguments(args);

								// Create the fragment
								fragmentManager
										.beginTransaction()
										.setTransition(
												FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
										.replace(R.id.container,
												tripNavigationFragment).commit();

							}

						});
				builder.create().show();
			}
		});

		// During a return trip the parking buttons and the return-trip button are hidden, so the
		// screen only shows where the car is.
		if (PPA.isUserOnReturnTrip()) {
			_parkingViewBottomButtons.setVisibility(LinearLayout.GONE);
			_walkingRouteReturnTrip.setVisibility(Button.GONE);
		}

		if (PPA.isUserOnReturnTrip()) {
			_parkMyCar.setVisibility(Button.GONE);
		}
	}

	/**
	 * The map views are resumed on every resume. Registration and building only happen when PPA
	 * has a map library manager; otherwise the tabs stay unbuilt until a later resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		_mapViewPark.onResume();
		_mapViewWalking.onResume();

		if (PPA.getMapLibraryManager() != null) {
			PPA.getMapLibraryManager().registerUpdateHandler(this);
			_NavManager = (XlNavManager) XlNavFactory.getInstance()
					.getNavigationManager();

			// Built only while the tab host has no tabs yet, so once per created view.
			if (_tabHost.getTabWidget().getTabCount() == 0) {
				buildScreen();
			}
		}
	}

	/**
	 * This method will get called after the map is loaded or when the active
	 * screen becomes the walking route.
	 */
	private void tabWalkingRouteSelected() {
		// Without a walking map nothing happens. A tab-change call that comes before the map
		// exists does nothing, and onMapLoaded calls this method again later.
		if (_mapWalking != null) {
			// Clear the map
			_mapWalking.clear();

			if (!PPA.getXlTripControlManager().isCarParked()) {
				_relativeLayoutMap.setVisibility(LinearLayout.GONE);
				_textParkCarFirst.setVisibility(TextView.VISIBLE);
			} else {
				_relativeLayoutMap.setVisibility(LinearLayout.VISIBLE);
				_textParkCarFirst.setVisibility(TextView.GONE);
			}

			if (PPA.getXlTripControlManager().isCarParked()) {
				XlGeoCoordinateM carLocation = PPA.getXlTripControlManager()
						.getCarLocation();
				MarkerOptions marker = new MarkerOptions();
				marker.position(new LatLng(carLocation.getLatitude(), carLocation
						.getLongitude()));
				marker.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.market_parking));
				// No reference is kept; the next clear() removes this marker.
				_mapWalking.addMarker(marker);
			}

			if (PPA.getXlTripControlManager().isCarParked()) {
				// The walking route, as the back-to-car screen asks for it, delivered to fireRouteUpdate.
				ParkingInfoAndWalkingRouteFragment.walkingRouteToCar(this);
			}
		}
	}

	/**
	 * Uses only the first route and its first leg, cast from the raw list. A null or empty list
	 * shows a toast and leaves the loading text visible.
	 */
	@Override
	public void fireRouteUpdate(List routes) {
		if (routes != null && routes.size() > 0) {
			// Draws the route on the walking map through the shared trip control manager.
			PPA.getXlTripControlManager().setMapWithAvailableRoutes(
					_mapWalking, (XlNavRoute) routes.get(0));

			XlNavRouteLeg routeleg = (XlNavRouteLeg) ((XlNavRoute) routes.get(0)).getLegs().get(
					0);

			// Set the distance
			_destinationDistance.setText(routeleg.getDistanceDescription());
			_destinationDuration.setText(routeleg.getDurationDescription());

			// Hide the loading screen
			_walkingLoadingInformation.setVisibility(TextView.GONE);
			_walkingTripInformation.setVisibility(LinearLayout.VISIBLE);
		} else {
			Toast.makeText(getActivity(), R.string.error_walking_route,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The view id tells which radio button was clicked, and it acts only if that button is now
	 * checked. It always ends by sending "refreshMenu" to the host activity, even for an unknown
	 * id.
	 */
	public void onRadioButtonClickedParking(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.button_park:
			if (checked) {
				_carNotParked.setVisibility(TextView.GONE);
				_relativeLayoutParkingMaps.setVisibility(LinearLayout.VISIBLE);
				_parkMyCar.setVisibility(Button.VISIBLE);
				_removeMyCar.setVisibility(Button.GONE);

				// Clear the map
				if (!PPA.getXlTripControlManager().isCarParked()) {
					_mapPark.clear();
				}
			}
			break;
		case R.id.button_car_location:
			if (checked) {
				_parkMyCar.setVisibility(Button.GONE);
				// Is the car parked?
				if (!PPA.getXlTripControlManager().isCarParked()) {
					_carNotParked.setVisibility(TextView.VISIBLE);
					_relativeLayoutParkingMaps
							.setVisibility(LinearLayout.GONE);
				} else {
					showParkingPlaceOnMap();
				}
			}
			break;
		default: 
			break;
		}

		_Listener.onFragmentInteraction(Uri.parse("refreshMenu"));
	}

	/**
	 * Needs _mapPark, so it only works after the Parking tab content has been created. The camera
	 * uses zoom 14, the same level the Parking tab starts with.
	 */
	private void showParkingPlaceOnMap() {
		XlGeoCoordinateM carLocation = PPA.getXlTripControlManager()
				.getCarLocation();

		// On a return trip neither the remove button nor the park button is offered.
		if (PPA.isUserOnReturnTrip()) {
			_removeMyCar.setVisibility(Button.GONE);
		} else {
			_removeMyCar.setVisibility(Button.VISIBLE);
			_parkMyCar.setVisibility(Button.GONE);
		}

		MarkerOptions marker = new MarkerOptions();
		marker.position(new LatLng(carLocation.getLatitude(), carLocation
				.getLongitude()));
		marker.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.market_parking));
		_carLocationMarker = _mapPark.addMarker(marker);

		_mapPark.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				carLocation.getLatitude(), carLocation.getLongitude()), 14));
	}

	/**
	 * Adds the tabs in the order ParkingTicket (0), Parking (1), Walking (2); buildScreen's
	 * setCurrentTab(2) depends on this order. Each indicator is inflated from trip_tab_item into
	 * the tab widget.
	 */
	private void createTabs() {
		/** Creating Parking Ticket tab */
		TabHost.TabSpec tabParkingTicket = _tabHost.newTabSpec("ParkingTicket");
		View viewTabParkingTicket = _inflater.inflate(
				R.layout.trip_tab_item, _tabWiget, false);
		ImageView imageRoute = (ImageView) viewTabParkingTicket
				.findViewById(R.id.image);
		TextView titleBikeMode = (TextView) viewTabParkingTicket
				.findViewById(R.id.title);
		titleBikeMode.setText(R.string.parking_card);
		imageRoute.setImageResource(R.drawable.icon_ticket);
		tabParkingTicket.setIndicator(viewTabParkingTicket);
		tabParkingTicket.setContent(new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				// The QR bitmap size comes from the screen width in pixels; a display 1080 pixels
				// wide passes 1080 to the encoder.
				WindowManager manager = (WindowManager) getActivity()
						.getSystemService(Activity.WINDOW_SERVICE);
				Display display = manager.getDefaultDisplay();
				Point point = new Point();
				display.getSize(point);

				String QRCode = "";
				// The ticket text is used only when the trip has an estimated arrival time and a
				// non-empty ticket; otherwise the empty string is passed on.
				if (_trip.getTripEstimatedArrivalTime() != null && !StringUtils.isEmpty(_trip.getEventParkingTicket())) {
					QRCode = _trip.getEventParkingTicket();
				}

				QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(QRCode, null,
						"TEXT_TYPE", BarcodeFormat.QR_CODE.toString(),
						point.x);
				try {
					Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
					_parkingTicketQrCode.setImageBitmap(bitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
				return _parkingTicketView;
			}
		});

		_tabHost.addTab(tabParkingTicket);

		/** Defining Parking Tab Content */
		TabHost.TabSpec tabParking = _tabHost.newTabSpec("Parking");
		View viewTabParking = _inflater.inflate(R.layout.trip_tab_item,
				_tabWiget, false);
		ImageView imageParking = (ImageView) viewTabParking
				.findViewById(R.id.image);
		TextView titleParking = (TextView) viewTabParking
				.findViewById(R.id.title);
		titleParking.setText(R.string.trip_parking);
		imageParking.setImageResource(R.drawable.trip_parking);
		tabParking.setIndicator(viewTabParking);

		tabParking.setContent(new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				// The camera starts at the map library's current location, not at the car.
				XlGeoCoordinateM coordinate = PPA.getMapLibraryManager()
						.getCurrentLocation();

				// Initializes the Maps API before the map and its factories are used.
				MapsInitializer.initialize(getActivity());
				_mapViewPark.onResume();
				_mapPark = _mapViewPark.getMap();
				_mapPark.setMyLocationEnabled(true);
				_mapPark.getUiSettings().setZoomControlsEnabled(false);
				_mapPark.moveCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(coordinate.getLatitude(), coordinate
								.getLongitude()), 14));

				// On a return trip the Parking tab opens already showing the stored car location.
				if (PPA.isUserOnReturnTrip()) {
					showParkingPlaceOnMap();
				}
				return _parkingView;
			}
		});

		_tabHost.addTab(tabParking);

		/** Defining Walking Tab Content */
		TabHost.TabSpec tabWalking = _tabHost.newTabSpec("Walking");
		View viewTabWalking = _inflater.inflate(R.layout.trip_tab_item,
				_tabWiget, false);
		ImageView imageWalking = (ImageView) viewTabWalking
				.findViewById(R.id.image);
		TextView titleWalking = (TextView) viewTabWalking
				.findViewById(R.id.title);
		titleWalking.setText(R.string.trip_walking);
		imageWalking.setImageResource(R.drawable.walking_steps);
		tabWalking.setIndicator(viewTabWalking);
		tabWalking.setContent(new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				_mapViewWalking.onResume();
				_mapWalking = _mapViewWalking.getMap();
				_mapWalking.getUiSettings().setMyLocationButtonEnabled(true);
				_mapWalking.setMyLocationEnabled(true);
				_mapWalking.getUiSettings().setZoomControlsEnabled(false);

				MapsInitializer.initialize(getActivity());
				// Route work waits until the map has loaded, and tabWalkingRouteSelected then
				// finds a usable map.
				_mapWalking.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

					@Override
					public void onMapLoaded() { 
						tabWalkingRouteSelected();
					}
				});

				// Only the not-parked layout is set here; the parked layout is set by
				// tabWalkingRouteSelected.
				if (!PPA.getXlTripControlManager().isCarParked()) {
					_relativeLayoutMap.setVisibility(LinearLayout.GONE);
					_textParkCarFirst.setVisibility(TextView.VISIBLE);
				}

				return _walkingView;
			}
		});

		_tabHost.addTab(tabWalking);
	}

	/**
	 * Ends both map views and unregisters from the map library registered with in onResume.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_mapViewPark.onDestroy();
		_mapViewWalking.onDestroy();

		PPA.getMapLibraryManager().unregisterUpdateHandler(this);
	}

	private void checkTripSteps() { 
	}
  
	/**
	 * Selects the Parking tab by its tag rather than by its index.
	 */
	public void onGotoParkCar() {
		_tabHost.setCurrentTabByTag("Parking");
	}

	/**
	 * Converts the update to an XlNavCoordinate and asks XlNavLine for the index of the closest
	 * line in the list. A changed index is stored and followed by a call to checkTripSteps.
	 */
	@Override
	public void onLocationUpdate(XlGeoCoordinateM coordinate) {
		// Determine where the user is
		ArrayList<XlNavLine> lines = new ArrayList<XlNavLine>();
		XlNavCoordinate coordinateN = new XlNavCoordinate(coordinate
				.getLatitude(), coordinate.getLongitude());
		int activeStep = XlNavLine.determineClosestLineFromCoordinate(
				coordinateN, lines);

		// Has the active step changed?
		if (_activeStep != activeStep) {
			_activeStep = activeStep;
			checkTripSteps();
		}
	}

	/**
	 * These callbacks are required by MapUpdateHandler and do nothing in this fragment.
	 */
	@Override
	public void onRemoteNotification(Date issueDate, String title,
			String description, String URL) {
	}

	@Override
	public void onProfileLoaded() {
	}

	@Override
	public void onLogon() {
	}

	@Override
	public void onLogoff() {
	}

	@Override
	public void onError(String message, Exception exception) {
	}

	@Override
	public void onLibraryStarted() {
	}

	@Override
	public void onTraceLog(String module, String message, String stackTrace,
			MapTraceType type) {
	}

	/**
	 * The host activity must implement OnFragmentInteractionListener; any other activity fails at
	 * once with a ClassCastException naming it. buildScreen and the radio handler rely on
	 * _Listener being set.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			_Listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment no longer holds the departing activity.
		_Listener = null;
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated to
	 * the activity.
	 */
	public interface OnFragmentInteractionListener {
		/**
		 * Called with "refreshMenu" whenever this fragment wants the host to refresh its menu.
		 */
		public void onFragmentInteraction(Uri uri);
	}
}
