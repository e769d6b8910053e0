/*
 * Shows the way back to a parked car in three tabs: a walking route, public-transport trips to the
 * car, and a map of locations resolved around the user. onCreateView inflates the layouts, starts
 * the map views and calls buildScreen, which wires the parking and return-trip buttons and builds
 * the tabs. Each tab builds its content only when first shown, then starts an asynchronous
 * request. Results come back through fireRouteUpdate for the walking route,
 * onPossibleTripsObtained for trips and onGeolocationsResolved for locations. The car position and
 * the return-trip flag live in the shared PPA state and are read again on every action.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.TravelAlert.TripLegModality;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.CalculateReturnTripActivity;
import nl.wellenix.android.ppa.goabout.GoAboutLocation;
import nl.wellenix.android.ppa.goabout.GoAboutManager;
import nl.wellenix.android.ppa.goabout.GoAboutTrip;
import nl.wellenix.android.ppa.goabout.GoAboutTripLeg;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavManager;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoDirections;

/**
 * The fragment is its own listener for both kinds of request: the navigation manager calls
 * fireRouteUpdate with walking routes, and GoAboutManager calls onGeolocationsResolved and
 * onPossibleTripsObtained.
 */
public class ParkingInfoAndWalkingRouteFragment extends Fragment implements IXlNavUpdateManager.onRouteUpdateListener, GoAboutManager.GoAboutManagerListener {
    private OnFragmentInteractionListener mListener;
    /**
     * Root of the inflated fragment layout; callbacks find their views in it, and the tab
     * factories move some of its children into tab containers.
     */
    private View _rootView;

    //region Active trip properties
    private XlTrip _trip;
    //endregion

    //region TabItem properties
    private TabWidget _tabWidget;
    /**
     * Taken from the root layout instead of a TabActivity, so setup() must run before any tab is
     * added.
     */
    private TabHost _tabHost;


    /**
     * Supplies the current location and the map service that each new GoAboutManager is built
     * with.
     */
    private MapLibraryManager _mapLibraryManager;

    //region Parking view
    private View _parkingView;
    private MapView _mapViewPark;
    /**
     * Map of the parking view, taken from _mapViewPark in onCreateView. It holds the car marker
     * and is cleared when the user switches to park mode with no car parked.
     */
    private GoogleMap _mapPark;
    private TextView _carNotParked;
    private RadioButton _parkCarHere;
    private RadioButton _showCarLocation;
    private Button _parkMyCar;
    private Button _removeMyCar;
    private LinearLayout _parkingInformationLayout;
    private TextView _parkingInformationText;
    /**
     * Marker from the last showParkingPlaceOnMap call. Each call replaces this reference, so only
     * the newest marker can be removed through it.
     */
    private Marker _carLocationMarker;

    //region Toolbar buttons
    private RadioButton _instructions;
    private RadioButton _routeMap;
    /**
     * Holds one row per public-transport trip, plus the waiting and no-results placeholders until
     * rows replace them. The Instructions tab moves it into its own container.
     */
    private LinearLayout _ovInstructions;
    //Public Transportation Map
    private GoogleMap _ovGoogleMap;
    private MapView _ovMapView;
    /**
     * Kept so the marker click listener can map a tapped marker back to its location by comparing
     * coordinates.
     */
    private ArrayList<GoAboutLocation> _goAboutLocations;
    //endregion
    //endregion

    //region Parking ticket view properties
    private View _parkingTicketView;
    private ImageView _parkingTicketQrCode;
    //endregion

    //region Walking route properties
    private View _walkingView;
    private RelativeLayout _relativeLayoutMap;
    private MapView _mapViewWalking;
    /**
     * Stays null until the Walking tab content is created; tabWalkingRouteSelected does nothing
     * while it is null.
     */
    private GoogleMap _mapWalking;
    private TextView _textParkCarFirst;
    private TextView _destinationName;
    private TextView _destinationAddress;
    private TextView _destinationDistance;
    private TextView _destinationDuration;
    private TextView _walkingLoadingInformation;
    private LinearLayout _walkingTripInformation;
    private Button _walkingRouteReturnTrip;
    private LinearLayout _parkingViewBottomButtons;
    //endregion

    //region Navigation properties
    private XlNavManager _NavManager;
    //endregion

    //region GoAbout properties
    private RelativeLayout _relativeLayoutParkingMaps;
    //endregion
    //endregion

    private int _activeStep = 0;
    /**
     * Inside anonymous classes `this` means the anonymous instance, so this field is how they pass
     * the fragment as the GoAboutManager listener.
     */
    private ParkingInfoAndWalkingRouteFragment _this = this;

    public ParkingInfoAndWalkingRouteFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the whole screen on each call. It inflates the root and the separate parking, ticket
     * and walking layouts, finds their views, creates the three MapViews, then hands off to
     * buildScreen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-null _mapViewPark means an earlier onCreateView ran on this instance. The old
        // MapViews are destroyed before their fields are overwritten by the new layout's views.
        if (_mapViewPark != null) {
            _mapViewPark.onDestroy();
            _mapViewWalking.onDestroy();
            _ovMapView.onDestroy();
        }
        // Inflate the layout for this fragment
        _trip = PPA.getActiveTrip();
        _mapLibraryManager = PPA.getMapLibraryManager();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _rootView = inflater.inflate(R.layout.fragment_parking_info_and_walking_route, container, false);
        _tabHost = (TabHost) _rootView.findViewById(R.id.tabhost);
        _tabWidget = _tabHost.getTabWidget();

        // Needed before addTab for a TabHost found by id; it binds the TabWidget and the content
        // frame.
        _tabHost.setup();

        // These layouts are inflated without a parent and do not belong to _rootView, so they must
        // be searched through their own fields.
        _parkingTicketView = getActivity().getLayoutInflater().inflate(R.layout.view_parking_ticket, null, false);
        _parkingTicketQrCode = (ImageView) _parkingTicketView.findViewById(R.id.qr_code);
        _parkingView = getActivity().getLayoutInflater().inflate(R.layout.view_parking, null, false);

        //There is always a map.
        _mapViewPark = (MapView) _parkingView.findViewById(R.id.map_route);
        // MapView.onCreate must run before getMap returns a usable map; passing null restores no
        // saved map state.
        _mapViewPark.onCreate(null);
        _parkCarHere = (RadioButton) _parkingView.findViewById(R.id.button_park);
        _showCarLocation = (RadioButton) _parkingView.findViewById(R.id.button_car_location);
        _carNotParked = (TextView) _parkingView.findViewById(R.id.car_not_parked);
        _relativeLayoutParkingMaps = (RelativeLayout) _parkingView.findViewById(R.id.layout_maps);

        _parkingViewBottomButtons = (LinearLayout) _parkingView.findViewById(R.id.buttons);
        _parkMyCar = (Button) _parkingView.findViewById(R.id.button_park_my_car);
        _removeMyCar = (Button) _parkingView.findViewById(R.id.button_remove_my_car);

        _parkingInformationLayout = (LinearLayout) _parkingView.findViewById(R.id.parking_information_layout);
        _parkingInformationText = (TextView) _parkingView.findViewById(R.id.parking_information);

        _walkingView = getActivity().getLayoutInflater().inflate(R.layout.view_walking_route, null, false);

        _mapViewWalking = (MapView) _walkingView.findViewById(R.id.map_route);
        _textParkCarFirst = (TextView) _walkingView.findViewById(R.id.text_park_car_first);
        _relativeLayoutMap = (RelativeLayout) _walkingView.findViewById(R.id.relativelayout_map);
        _destinationName = (TextView) _walkingView.findViewById(R.id.destination_name);
        _destinationAddress = (TextView) _walkingView.findViewById(R.id.address);
        _destinationDistance = (TextView) _walkingView.findViewById(R.id.distance);
        _destinationDuration = (TextView) _walkingView.findViewById(R.id.time);
        _walkingLoadingInformation = (TextView) _walkingView.findViewById(R.id.walking_loading);
        _walkingTripInformation = (LinearLayout) _walkingView.findViewById(R.id.walking_trip_information);
        _walkingRouteReturnTrip = (Button) _walkingView.findViewById(R.id.button_return_trip);

        _ovInstructions = (LinearLayout) _rootView.findViewById(R.id.instructions_view);
        _ovMapView = (MapView) _rootView.findViewById(R.id.map_public_transportations_options);
        _ovMapView.onCreate(null);

        _mapViewWalking.onCreate(null);
        //Ensure MapsInitializer is present, if not: exception!
        MapsInitializer.initialize(getActivity());
        // Initialization has run just before this, which the map classes need before use.
        _mapPark = _mapViewPark.getMap();

        // Hidden at first; no code in this class makes it visible again.
        _walkingRouteReturnTrip.setVisibility(View.GONE);

        getActivity().getActionBar().setTitle(R.string.menu_back_to_car);
        // Writes false to the shared return-trip flag before buildScreen and the tabs read it, so
        // a newly built view orders the walking route from the user to the car.
        PPA.userIsOnReturnTrip(false); //To set the leg correctly
        _mapViewWalking.onCreate(null);
        _ovMapView.onCreate(null);
        // createTabs runs inside buildScreen, and adding the first tab makes it current, so the
        // Walking tab content is built during this call.
        buildScreen();

        return _rootView;
    }

    @Override
    public void onResume() {
        // MapView needs every lifecycle event passed on, so all three maps are resumed, paused and
        // destroyed together with the fragment.
        super.onResume();
        _mapViewPark.onResume();
        _mapViewWalking.onResume();
        _ovMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        _mapViewPark.onPause();
        _mapViewWalking.onPause();
        _ovMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _mapViewPark.onDestroy();
        _mapViewWalking.onDestroy();
        _ovMapView.onDestroy();
    }

    /**
     * Builds the tabs, then wires the parking radio buttons, the park and remove buttons and the
     * return-trip button. Finally it hides the parking controls when the shared flag already says
     * return trip.
     */
    private void buildScreen() {
        createTabs();

        // Both radio buttons use one handler, which tells them apart by view id.
        _parkCarHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonClickedParking(v);
            }
        });

        _showCarLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonClickedParking(v);
            }
        });

        // If a car is already parked, a yes/no dialog asks before the stored location is
        // overwritten; otherwise parkCar opens its details dialog at once.
        _parkMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if car is already parked.
                if (PPA.getXlTripControlManager().isCarParked()) {
                    //Car already parked. Ask if it is ok to override the parking location
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // Add the buttons
                    builder.setTitle(R.string.trip_car_overwrite_parking_location);
                    // An empty handler is enough; AlertDialog closes itself when any of its
                    // buttons is pressed.
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            parkCar();
                        }
                    });

                    // Create the AlertDialog
                    AlertDialog dialog = builder.create();

                    dialog.show();
                }
                else {
                    parkCar();
                }
            }
        });

        // Removing the parking location always asks for confirmation first.
        _removeMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // Add the buttons
                builder.setTitle(R.string.trip_car_remove_parking_location);
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Replaces the stored parking with a zero coordinate and an empty
                        // description through the trip control manager.
                        PPA.getXlTripControlManager().parkCar(new XlGeoCoordinateM(0.0, 0.0, 0.0f), "");

                        //Now delete marker:
                        if (_carLocationMarker != null) _carLocationMarker.remove();
                        // performClick checks the park radio button and runs
                        // onRadioButtonClickedParking with checked true, so the view switches to
                        // park mode. The map is cleared there if the manager no longer reports a
                        // parked car.
                        _parkCarHere.performClick(); //Go to new mode :)
                    }
                });

                // Create the AlertDialog
                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });

        // Works in two steps. Before the return trip, a click asks for confirmation and switches
        // the flag. Once the flag is set, the same button opens CalculateReturnTripActivity.
        _walkingRouteReturnTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PPA.isUserOnReturnTrip()) {
                    Intent returnTripActivity = new Intent(getActivity(), CalculateReturnTripActivity.class);
                    startActivity(returnTripActivity);
                }
                else {
                    //Go to return trip
                    //First ask the user if he is sure
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // Add the buttons
                    builder.setMessage(R.string.trip_sure_to_return);
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                            //Go back to menu
                            getFragmentManager().popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                            // With the flag set and the label changed, the next click takes the
                            // first branch. tabWalkingRouteSelected then asks for the route again
                            // with its two points in reverse order.
                            PPA.userIsOnReturnTrip(true);
                            _walkingRouteReturnTrip.setText(R.string.start_navigation);

                            //Recalculate walking option.
                            tabWalkingRouteSelected();
                        }
                    });

                    // Create the AlertDialog
                    AlertDialog dialog = builder.create();

                    dialog.show();
                }
            }
        });

        //Change ui for return leg
        if (PPA.isUserOnReturnTrip()) {
            _parkingViewBottomButtons.setVisibility(View.GONE);
            _walkingRouteReturnTrip.setVisibility(View.GONE);
            _parkMyCar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a dialog with a free-text field. On Ok, the current map location and the typed text
     * are stored together as the parking place, and the view switches to show-car mode.
     */
    public void parkCar() {
        //Show a popup where the user can give more information about the parking location
        // Set up the input
        float dpValue = Resources.getSystem().getDisplayMetrics().density; // screen density scale

        final EditText input = new EditText(getActivity());
        input.setHint(R.string.details_parking_Location_hint);

        // The no-argument TableLayout.LayoutParams is MATCH_PARENT wide and WRAP_CONTENT high;
        // only the side margins are set.
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
        lp.setMargins((int) (dpValue * 16), 0, (int) (dpValue * 16), 0);

        input.setLayoutParams(lp);

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.details_parking_location)
                .setView(input)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The text is read when Ok is pressed, so it holds what the user typed,
                        // possibly an empty string.
                        Editable value = input.getText();
                        //Park the car here
                        PPA.getXlTripControlManager().parkCar(PPA.getMapLibraryManager().getCurrentLocation(), value.toString());
                        //Go to new mode.
                        _showCarLocation.performClick();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    /**
     * Called from both radio buttons, including through performClick. A RadioButton is already
     * checked when its click listener runs, so the checked test passes for user taps and for
     * performClick; nothing happens when it is false.
     */
    public void onRadioButtonClickedParking(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.button_park:
                if (checked) {
                    _carNotParked.setVisibility(View.GONE);
                    _relativeLayoutParkingMaps.setVisibility(View.VISIBLE);
                    _parkMyCar.setVisibility(View.VISIBLE);
                    _removeMyCar.setVisibility(View.GONE);
                    _parkingInformationLayout.setVisibility(View.GONE);

                    //Clear map when no car is parked
                    if (!PPA.getXlTripControlManager().isCarParked()) {
                        // clear() removes every marker and shape, including the car marker, so the
                        // park view starts from an empty map.
                        _mapPark.clear();
                    }
                }
                break;
            case R.id.button_car_location:
                if (checked) {
                    // In show mode the park button is hidden whether or not a car is parked.
                    _parkMyCar.setVisibility(View.GONE);
                    //Show car location
                    if (!PPA.getXlTripControlManager().isCarParked()) {
                        //Make map invisible
                        _carNotParked.setVisibility(View.VISIBLE);
                        _relativeLayoutParkingMaps.setVisibility(View.GONE);
                    }
                    else {
                        String parkingInformation = PPA.getXlTripControlManager().getParkingInformation();
                        // The details panel appears only for non-empty text; otherwise it keeps
                        // its earlier visibility, which park mode sets to hidden.
                        if (!parkingInformation.isEmpty()) {
                            _parkingInformationLayout.setVisibility(View.VISIBLE);
                            _parkingInformationText.setText(parkingInformation);
                        }
                        showParkingPlaceOnMap();
                    }
                }
                break;
        }
    }

    /**
     * Puts a parking marker at the stored car location and moves the camera there at zoom level
     * 14. Earlier markers stay unless the map was cleared in between.
     */
    private void showParkingPlaceOnMap() {
        XlGeoCoordinateM carLocation = PPA.getXlTripControlManager().getCarLocation();

        // On the return trip neither parking button is offered; otherwise only remove is offered,
        // since the car is already parked.
        if (PPA.isUserOnReturnTrip()) {
            _removeMyCar.setVisibility(View.GONE);
        }
        else {
            _removeMyCar.setVisibility(View.VISIBLE);
            _parkMyCar.setVisibility(View.GONE);
        }

        //Set a marker on the map where the car is parked.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.market_parking));
        _carLocationMarker = _mapPark.addMarker(markerOptions);
        // moveCamera jumps with no animation, so the map opens already centred on the car.
        _mapPark.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()), 14));
    }

    /**
     * Builds three tabs in this order: Walking, Instructions (public transport) and
     * PublicTransportations (location map). clearAllTabs runs first so a repeated call does not
     * add duplicate tabs.
     */
    private void createTabs() {
        _tabHost.clearAllTabs();

        //region walking
        TabHost.TabSpec tabWalking = _tabHost.newTabSpec("Walking");
        View viewTabWalking = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        // These padding values are raw pixels, not dp, so the tab height changes with screen
        // density.
        viewTabWalking.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        ImageView imageWalking = (ImageView) viewTabWalking.findViewById(R.id.image);
        TextView title = (TextView) viewTabWalking.findViewById(R.id.title);
        title.setText(R.string.trip_walking);
        imageWalking.setVisibility(View.GONE);
        tabWalking.setIndicator(viewTabWalking);
        // TabHost runs this factory the first time the tab is shown. The route request waits for
        // the map's load callback, so it only starts after the walking map has loaded.
        tabWalking.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                _mapWalking = _mapViewWalking.getMap();
                _mapWalking.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        //Calculate route for walking.
                        tabWalkingRouteSelected();
                    }
                });

                _mapWalking.getUiSettings().setMyLocationButtonEnabled(true);
                _mapWalking.setMyLocationEnabled(true);
                _mapWalking.getUiSettings().setZoomControlsEnabled(false);

                // Without a parked car the map area is swapped for a "park your car first"
                // message.
                if (!PPA.getXlTripControlManager().isCarParked()) {
                    _relativeLayoutMap.setVisibility(View.GONE);
                    _textParkCarFirst.setVisibility(View.VISIBLE);
                }
               // Returns the separately inflated walking layout as this tab's content.
               return _walkingView;
            }
        });
        _tabHost.addTab(tabWalking);
        //endregion

        //region OV
        TabHost.TabSpec tabInstructions = _tabHost.newTabSpec("Instructions");
        TabHost.TabSpec tabPublicTransportations = _tabHost.newTabSpec("PublicTransportations");

        View viewTabInstructions = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        View viewTabMap = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        viewTabInstructions.findViewById(R.id.image).setVisibility(View.GONE);
        TextView title1 = (TextView) viewTabInstructions.findViewById(R.id.title);
        title1.setText(R.string.parking_public_transportation);
        viewTabInstructions.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        viewTabMap.findViewById(R.id.image).setVisibility(View.GONE);
        viewTabMap.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        TextView title2 = (TextView) viewTabMap.findViewById(R.id.title);
        title2.setText(R.string.parking_search_location);
        tabInstructions.setIndicator(viewTabInstructions);
        tabPublicTransportations.setIndicator(viewTabMap);

        // The instruction list lives in the root layout. It is detached from its parent before
        // being added to a new container, because a View with a parent cannot be added again.
        tabInstructions.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                LinearLayout view = new LinearLayout(getActivity());
                _ovInstructions.setVisibility(View.VISIBLE);

                //First remove it from parent
                ((ViewGroup)_ovInstructions.getParent()).removeView(_ovInstructions);
                view.addView(_ovInstructions);

                if (PPA.getXlTripControlManager().isCarParked()) {
                    //Look up public transport trips from the current location to the parked car.
                    GoAboutManager goAboutManager = new GoAboutManager(_this, _mapLibraryManager.getMapLibService());
                    // Asks for public-transport trips from the current location to the car,
                    // passing the current time; the results arrive in onPossibleTripsObtained.
                    goAboutManager.obtainPossibleTrips(_mapLibraryManager.getCurrentLocation().getLatitude(), _mapLibraryManager.getCurrentLocation().getLongitude(), PPA.getXlTripControlManager().getCarLocation().getLatitude(), PPA.getXlTripControlManager().getCarLocation().getLongitude(), 3L, new Date());
                }
                else {
                    // With no parked car no request is made, so the no-results text replaces the
                    // waiting indicator straight away.
                    _ovInstructions.findViewById(R.id.no_results).setVisibility(View.VISIBLE);
                    _ovInstructions.findViewById(R.id.waiting_view).setVisibility(View.GONE);
                }

                return view;
            }
        });
        // Moves the map block out of the root layout, like the instructions tab does. After the
        // map loads, it asks GoAboutManager to resolve locations around the current position; the
        // results come to onGeolocationsResolved.
        tabPublicTransportations.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                RelativeLayout googleMapView = (RelativeLayout) _rootView.findViewById(R.id.googlemap_view);
                googleMapView.setVisibility(View.VISIBLE);

                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup)googleMapView.getParent()).removeView(googleMapView);

                view.addView(googleMapView);

                //Initialize map for OV
                _ovGoogleMap = _ovMapView.getMap();
                _ovGoogleMap.setMyLocationEnabled(true);

                //Ensure MapsInitializer is present, if not: exception!
                MapsInitializer.initialize(getActivity());

                _ovGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        //Start ResolveGoAbout
                        GoAboutManager goAboutManager = new GoAboutManager(_this, _mapLibraryManager.getMapLibService());
                        goAboutManager.geoResolve(_mapLibraryManager.getCurrentLocation().getLatitude(), _mapLibraryManager.getCurrentLocation().getLongitude());
                    }
                });

                return view;
            }
        });
        _tabHost.addTab(tabInstructions);
        _tabHost.addTab(tabPublicTransportations);
        //endregion
    }

    /**
     * Recalculates the walking route once the walking map exists. It clears the map, shows the
     * loading text, switches between the map and the park-first message, and asks for the route
     * only when a car is parked.
     */
    private void tabWalkingRouteSelected() {
        if (_mapWalking != null) {
            _mapWalking.clear();

            _walkingLoadingInformation.setVisibility(View.VISIBLE);

            if (!PPA.getXlTripControlManager().isCarParked()) {
                //Map cannot be shown.
                _relativeLayoutMap.setVisibility(View.GONE);
                _textParkCarFirst.setVisibility(View.VISIBLE);
            }
            else {
                _relativeLayoutMap.setVisibility(View.VISIBLE);
                _textParkCarFirst.setVisibility(View.GONE);
            }

            // Without a parked car no route is requested, so the loading text set above stays
            // visible.
            if (PPA.getXlTripControlManager().isCarParked()) {
                walkingRouteToCar(this);
            }
        }
    }

    /**
     * Asks for the walking route between the current location and the parked car; the listener
     * hears it in fireRouteUpdate. EventTripDestinationReachedFragment asks for it the same way.
     */
    static void walkingRouteToCar(IXlNavUpdateManager.onRouteUpdateListener listener) {
        //Calculate the route to the parked car.
        XlGeoCoordinateM carLocation = PPA.getXlTripControlManager().getCarLocation();

        // Always two points, start then end; the direction depends on the return-trip flag.
        ArrayList<XlNavGeoLocation> routePoints = new ArrayList<>();

        XlNavGeoLocation tripToLocation = new XlNavGeoLocation("", new XlNavCoordinate(carLocation.getLatitude(), carLocation.getLongitude()));
        XlNavGeoLocation tripFromLocation = new XlNavGeoLocation("", new XlNavCoordinate(PPA.getMapLibraryManager().getCurrentLocation().getLatitude(), PPA.getMapLibraryManager().getCurrentLocation().getLongitude()));

        // On the return trip the route runs from the car to the current position; otherwise from
        // the current position to the car. For example, car A and user B give A→B on the return
        // leg and B→A before it.
        if (PPA.isUserOnReturnTrip()) {
            routePoints.add(tripToLocation);
            routePoints.add(tripFromLocation);
        } else {
            routePoints.add(tripFromLocation);
            routePoints.add(tripToLocation);
        }

        // A new manager is created on each call, so every recalculation registers the
        // listener again on a fresh manager.
        XlNavManager navManager = new XlNavManager();
        // Google directions in walking mode are requested. The result comes asynchronously to the
        // registered listener's fireRouteUpdate.
        navManager.init(PPA.getMapLibraryManager(), XlNavEnums.NavType.NAV_TYPE_GOOGLE);
        navManager.getNavUpdateManager().registerRouteUpdateListener(listener);
        navManager.getNavRouteManager().getDirectionsToLocationFromCoordinate(routePoints, XlGeoDirections.GeoTravelModes.Walking, null, null, false);
    }

    /**
     * Stores the locations, adds one parking marker for each, and animates the camera to fit them
     * all with 250 px padding. An empty list leaves the bounds builder with no points, so build()
     * throws; the catch prints it and no click listener is set.
     */
    @Override
    public void onGeolocationsResolved(ArrayList<GoAboutLocation> goAboutLocations) {
        _goAboutLocations = goAboutLocations;
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (GoAboutLocation goAboutLocation : goAboutLocations) {
                MarkerOptions marker = new MarkerOptions();
                LatLng markerPos = new LatLng(goAboutLocation.getLocationLatitude(), goAboutLocation.getLocationLongitude());
                marker.position(markerPos);
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.market_parking));
                _ovGoogleMap.addMarker(marker);
                builder.include(markerPos);
            }

            LatLngBounds bounds = builder.build();
            _ovGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
            // Each tap scans all stored locations for exact coordinate equality. This works
            // because each marker was built from the same latitude and longitude values.
            _ovGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    for (GoAboutLocation goAboutLocation : _goAboutLocations) {
                        if (goAboutLocation.getLocationLatitude() == marker.getPosition().latitude && goAboutLocation.getLocationLongitude() == marker.getPosition().longitude) {
                            // Every match fills the same name and address fields, so the last
                            // matching location wins and the panel stays visible afterwards.
                            _rootView.findViewById(R.id.marker_information).setVisibility(View.VISIBLE);
                            ((TextView) _rootView.findViewById(R.id.name)).setText(goAboutLocation.getLocationResolvedDescription());
                            ((TextView) _rootView.findViewById(R.id.address)).setText(goAboutLocation.getLocationStreetAddress());
                        }
                    }
                    // Returning false keeps the map's default marker handling, which centres the
                    // camera and shows any info window.
                    return false;
                }
            });

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the waiting view, then fills the instruction list with one row per trip, or shows the
     * no-results text for an empty list.
     */
    @Override
    public void onPossibleTripsObtained(ArrayList<GoAboutTrip> goAboutTrips) {
        _rootView.findViewById(R.id.waiting_view).setVisibility(View.GONE);
        if (goAboutTrips.size() > 0) {
            // Removes every child, including earlier rows and the placeholders, so each new result
            // replaces the whole list.
            _ovInstructions.removeAllViews();
            _ovInstructions.setVisibility(View.VISIBLE);
            for (final GoAboutTrip goAboutTrip : goAboutTrips) {
                //Get first Instructions
                try {
                    View listviewItem = getActivity().getLayoutInflater().inflate(R.layout.listviewitem_ov_item, null);
                    // Times are shown on a 24-hour clock in the device's default time zone.
                    SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
                    ((TextView) listviewItem.findViewById(R.id.ov_leave_time)).setText(timeFormatter.format(goAboutTrip.getTripDepartureTime()));
                    ((TextView) listviewItem.findViewById(R.id.ov_arrival_time)).setText(timeFormatter.format(goAboutTrip.getTripArrivalTime()));
                    ((TextView) listviewItem.findViewById(R.id.ov_address)).setText(goAboutTrip.getTripDescription());

                    // The row shows the first BUS or TRAIN leg, or else the first leg. Legs WALK,
                    // TRAM, BUS pick BUS; WALK, TRAM pick WALK.
                    GoAboutTripLeg tripLeg = null;
                    for (GoAboutTripLeg goAboutTripLeg : goAboutTrip.getTripLegs()) {
                        if (goAboutTripLeg.getTripLegModality().equals(TripLegModality.BUS) || goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAIN)) {
                            tripLeg = goAboutTripLeg;
                            break;
                        }
                    }
                    // An empty leg list makes get(0) throw. The catch below then skips only this
                    // trip's row and the loop goes on with the next trip.
                    if (tripLeg == null) {
                        //Get first one
                        tripLeg = goAboutTrip.getTripLegs().get(0);
                    }
                    ((TextView) listviewItem.findViewById(R.id.ov_name)).setText(tripLeg.getTripLegLineInformation());
                    ((ImageView) listviewItem.findViewById(R.id.ov_image)).setImageResource(tripLeg.getTripLegModality().equals(TripLegModality.BUS) ? R.drawable.iconpublictransportbus : tripLeg.getTripLegModality().equals(TripLegModality.TRAIN) ? R.drawable.iconpublictransporttrain : tripLeg.getTripLegModality().equals(TripLegModality.WALK) ? R.drawable.iconpublictransportwalk : tripLeg.getTripLegModality().equals(TripLegModality.FERRY) ? R.drawable.iconpublictransportboat : tripLeg.getTripLegModality().equals(TripLegModality.TRAM) ? R.drawable.iconpublictransporttram : tripLeg.getTripLegModality().equals(TripLegModality.SUBWAY) ? R.drawable.iconpublictransportmetro : tripLeg.getTripLegModality().equals(TripLegModality.BICYCLE) ? R.drawable.iconpublictransportbicycle : tripLeg.getTripLegModality().equals(TripLegModality.TAXI) ? R.drawable.iconpublictransporttaxi : R.drawable.iconpublictransportother);
                    // The icon line above maps eight modalities to their own drawables and any
                    // other to the generic icon. Tapping a row opens the trip detail screen.
                    listviewItem.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            OvRoute_Fragment ovRoute_fragment = new OvRoute_Fragment();
                            Bundle arguments = new Bundle();
                            // The trip goes into the arguments as a Serializable under the key
                            // "Trip", which the detail fragment reads.
                            arguments.putSerializable("Trip", goAboutTrip);
                            ovRoute_fragment.setArguments(arguments);
                            // Replaces the activity's container and records the change under the
                            // back-stack name "Stack", so Back returns to this screen.
                            getActivity().getFragmentManager().beginTransaction().addToBackStack("Stack").replace(R.id.container, ovRoute_fragment).commit();
                        }
                    });

                    _ovInstructions.addView(listviewItem);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            //Show no results.
            _rootView.findViewById(R.id.no_results).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the routes asked for by walkingRouteToCar. Only the first route and its first leg
     * are used: they are drawn on the walking map and fill the distance, duration and address
     * fields.
     */
    @Override
    public void fireRouteUpdate(List routes) {
        if (routes.size() > 0) {
            //Only the first route is used.
            XlNavRoute route = (XlNavRoute) routes.get(0);
            // The trip control manager draws the route onto the walking map passed in here.
            PPA.getXlTripControlManager().setMapWithAvailableRoutes(_mapWalking, route);

            _walkingLoadingInformation.setVisibility(View.GONE);
            _walkingTripInformation.setVisibility(View.VISIBLE);
            _destinationDistance.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDistanceDescription());
            _destinationDuration.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDurationDescription());
            _destinationAddress.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDescription());
        }
        else {
            // An empty result stops the loading text and shows a short error toast; the trip
            // information panel stays hidden.
            Toast.makeText(getActivity().getApplicationContext(), R.string.error_walking_route, Toast.LENGTH_SHORT).show();
            _walkingLoadingInformation.setVisibility(View.GONE);
        }
    }

    /**
     * Contract for a host that wants Uri messages from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
