/*
 * Activity that shows three tabs for a trip that ends in parking: a parking ticket QR code or
 * ticket document, a map for storing or showing the parked car's position, and a walking route
 * between the car and the event. onCreate inflates the three tab views and creates their MapViews,
 * and the first onResume builds the tabs and listeners. Each tab's content factory sets up its map
 * only when that content is first needed. Car position and parking note live in PPA's trip control
 * manager, and PPA's return-trip flag flips the walking route's direction. Walking routes are
 * requested through a fresh XlNavManager and come back through fireRouteUpdate.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.library.qrcoder.QRCodeEncoder;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavManager;
import nl.wellenix.android.ppa.xlnavigation.xlgeo.XlGeoDirections;

import org.apache.commons.lang3.StringUtils;

public class ParkingInformationAndWalkingRouteActivity extends Activity implements IXlNavUpdateManager.onRouteUpdateListener {

    private int _activeStep = 0;
    /**
     * Reference to the activity, used inside anonymous listeners and factories, where plain this
     * would mean the listener object.
     */
    private Activity _this = this;

    /**
     * Both MapViews need every lifecycle call forwarded to them, so onResume, onPause and
     * onDestroy call through to each one.
     */
    private MapView _mapViewPark;
    private MapView _mapViewWalking;
    /**
     * Null until the Parking tab's content factory runs and assigns it.
     */
    private GoogleMap _mapPark;
    /**
     * Null until the Walking tab's content factory runs; tabWalkingRouteSelected returns early
     * while it is still null.
     */
    private GoogleMap _mapWalking;
    private LinearLayout _walkingTripInformation;
    private TextView _walkingLoadingInformation;

    /**
     * Active trip, read once in onCreate; it supplies the ticket string, event code and
     * description.
     */
    private XlTrip _trip;

    private XlNavManager _NavManager;
    private TextView _destinationAddress;
    private TextView _destinationDistance;
    private TextView _destinationDuration;
    private TextView _destinationName;
    private TabHost _tabHost;
    private TabWidget _tabWiget;
    private ImageView _parkingTicketQrCode;
    private RadioButton _parkCarHere;
    private RadioButton _showCarLocation;
    private RadioButton _routeMap;
    private RadioButton _instructions;
    private TextView _carNotParked;
    private RelativeLayout _relativeLayoutParkingMaps;
    private LinearLayout _parkingViewBottomButtons;
    private Button _parkMyCar;
    private Button _removeMyCar;
    /**
     * Marker added by the most recent showParkingPlaceOnMap call, kept so the remove-car action
     * can take it off the map.
     */
    private Marker _carLocationMarker;
    private LinearLayout _parkingInformationLayout;
    private TextView _parkingInformationText;
    private RelativeLayout _relativeLayoutMap;
    private Button _walkingRouteReturnTrip;
    private TextView _textParkCarFirst;

    /**
     * The three tab content views are inflated once in onCreate with no parent, and the tab
     * factories return these same instances.
     */
    private View _parkingTicketView;
    private View _parkingView;
    private View _walkingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, because the tab factories and walking route need it
        // later.
        _trip = PPA.getActiveTrip();

        setContentView(R.layout.activity_parking_information_and_walking_route);

        _tabHost = (TabHost) findViewById(R.id.tabhost);
        _tabWiget = _tabHost.getTabWidget();
        // setup() must run before tabs are added to a TabHost that is not hosted by a TabActivity;
        // tabs are added later, from onResume.
        _tabHost.setup();
        // Inflated without a root so the TabHost can attach the view when the tab factory returns
        // it.
        _parkingTicketView = getLayoutInflater().inflate(R.layout.view_parking_ticket, null, false);
        _parkingTicketQrCode = (ImageView)_parkingTicketView.findViewById(R.id.qr_code);

        _parkingView = getLayoutInflater().inflate(R.layout.view_parking, null, false);
        _mapViewPark = (MapView)_parkingView.findViewById(R.id.map_route);
        // The null bundle means no saved map state is restored into the parking map.
        _mapViewPark.onCreate(null);
        _parkCarHere = (RadioButton)_parkingView.findViewById(R.id.button_park);
        _showCarLocation = (RadioButton)_parkingView.findViewById(R.id.button_car_location);
        _carNotParked = (TextView)_parkingView.findViewById(R.id.car_not_parked);
        _relativeLayoutParkingMaps = (RelativeLayout)_parkingView.findViewById(R.id.layout_maps);
        _parkingViewBottomButtons=(LinearLayout)_parkingView.findViewById(R.id.buttons);
        _parkMyCar=(Button) _parkingView.findViewById(R.id.button_park_my_car);
        _removeMyCar=(Button) _parkingView.findViewById(R.id.button_remove_my_car);
        _parkingInformationLayout = (LinearLayout) _parkingView.findViewById(R.id.parking_information_layout);
        _parkingInformationText = (TextView)_parkingView.findViewById(R.id.parking_information);

        _walkingView = getLayoutInflater().inflate(R.layout.view_walking_route, null, false);
        _mapViewWalking = (MapView)_walkingView.findViewById(R.id.map_route);
        _textParkCarFirst = (TextView)_walkingView.findViewById(R.id.text_park_car_first);
        _relativeLayoutMap = (RelativeLayout)_walkingView.findViewById(R.id.relativelayout_map);
        _destinationName = (TextView)_walkingView.findViewById(R.id.destination_name);
        _destinationAddress = (TextView) _walkingView.findViewById(R.id.address);
        _destinationDistance = (TextView) _walkingView.findViewById(R.id.distance);
        _destinationDuration = (TextView) _walkingView.findViewById(R.id.time);
        _walkingLoadingInformation = (TextView) _walkingView.findViewById(R.id.walking_loading);
        _walkingTripInformation = (LinearLayout) _walkingView.findViewById(R.id.walking_trip_information);
        _walkingRouteReturnTrip=(Button) _walkingView.findViewById(R.id.button_return_trip);
        // Every new instance starts on the outward leg: the walking route runs car to event, and
        // the return-trip controls stay visible.
        PPA.userIsOnReturnTrip(false);
        _mapViewWalking.onCreate(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both maps are resumed, even if their tab has not been shown yet.
        _mapViewPark.onResume();
        _mapViewWalking.onResume();
        // Tabs and listeners are set up on the first resume only.
        if (_tabHost.getTabWidget().getTabCount() == 0)
            buildScreen();
    }

    @Override
    protected void onPause() {
        // Maps are paused before the activity's own onPause, the reverse of the order used in
        // onResume.
        _mapViewPark.onPause();
        _mapViewWalking.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        _mapViewPark.onDestroy();
        _mapViewWalking.onDestroy();
        super.onDestroy();
    }

    /**
     * Runs once, from the first onResume. The tab-change listener is registered after createTabs,
     * so selecting the first tab while tabs are added does not reach it.
     */
    private void buildScreen() {
        createTabs();

        _tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            // These tab ids must match the tags given in createTabs. Selecting Walking also
            // reloads the walking route every time.
            public void onTabChanged(String tabId) {
                if (tabId.equals("ParkingTicket")) {
                    getActionBar().setTitle(R.string.parking_card);
                }
                if (tabId.equals("Parking")) {
                    getActionBar().setTitle(R.string.trip_parking);
                }
                if (tabId.equals("Walking")) {
                    getActionBar().setTitle(R.string.trip_walking);
                    tabWalkingRouteSelected();
                }
            }
        });

        // Both radio buttons share one handler, which picks its branch by view id.
        _parkCarHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonClickedParking(view);
            }
        });

        _showCarLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonClickedParking(view);
            }
        });

        // The statistic is logged before the check. If a position is already stored, the user must
        // confirm the overwrite; otherwise the note dialog opens straight away.
        _parkMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPA.getMapLibraryManager().logTrace("Car.PositionStored","Parking",  "",TraceType.STATISTIC);
                if(PPA.getXlTripControlManager().isCarParked()){
                    AlertDialog.Builder adb = new AlertDialog.Builder(_this);
                    adb.setTitle(R.string.trip_car_overwrite_parking_location);
                    // No action is needed; the dialog closes itself.
                    adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            parkCar();

                        }
                    });
                    AlertDialog ad = adb.create();
                    ad.show();
                }else{
                    parkCar();
                }
            }
        });

        // Asks for confirmation, then clears the stored position.
        _removeMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPA.getMapLibraryManager().logTrace("Car.PositionCleared","Parking",  "",TraceType.STATISTIC);
                AlertDialog.Builder adb = new AlertDialog.Builder(_this);
                adb.setTitle(R.string.trip_car_remove_parking_location);
                adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing goes through the same parkCar call, storing a zero coordinate
                        // and an empty note.
                        PPA.getXlTripControlManager().parkCar(new XlGeoCoordinateM(0,0,0),"");
                        if(_carLocationMarker!=null)
                        _carLocationMarker.remove();
                        // performClick checks the park radio button and runs its click listener,
                        // which switches the panel back to the park controls.
                        _parkCarHere.performClick();

                    }
                });
                AlertDialog ad = adb.create();
                ad.show();
            }
        });

        // Two-stage button. The first press asks for confirmation, sets the return-trip flag,
        // relabels the button and reloads the walking route in reverse. A press with the flag
        // already set opens CalculateReturnTripActivity and finishes this activity.
        _walkingRouteReturnTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPA.getMapLibraryManager().logTrace("Trip.ReturnTripCreated","Navigation",  "",TraceType.STATISTIC);
                if(PPA.isUserOnReturnTrip()){
                    Intent returnTripActivity = new Intent(_this, CalculateReturnTripActivity.class);
                    startActivity(returnTripActivity);
                    finish();
                }else{
                    AlertDialog.Builder adb= new AlertDialog.Builder(_this);
                    adb.setMessage(R.string.trip_sure_to_return);
                    adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Pops the fragment back stack up to and including the entry named
                            // "stack", if there is one.
                            getFragmentManager().popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            PPA.userIsOnReturnTrip(true);
                            _walkingRouteReturnTrip.setText(R.string.start_navigation);

                            // load the walking route for the return trip
                            tabWalkingRouteSelected();
                        }
                    });
                    AlertDialog ad = adb.create();
                    ad.show();
                }
            }
        });

        // If the shared return-trip flag is already set when the screen is built, the park and
        // return-trip controls are hidden.
        if(PPA.isUserOnReturnTrip()){
            _parkingViewBottomButtons.setVisibility(View.GONE);
            _walkingRouteReturnTrip.setVisibility(View.GONE);
            _parkMyCar.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for an optional free-text note, then stores the current location with it. Cancel stores
     * nothing.
     */
    public void parkCar () {
        // Density scales the 16 dp margins to pixels.
        float px = Resources.getSystem().getDisplayMetrics().density;
        final EditText input = new EditText(this);
        input.setHint(R.string.details_parking_Location_hint);
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
        lp.setMargins((int) (16 * px), 0, (int) (16 * px), 0);
        input.setLayoutParams(lp);

        // Holds the dialog that is already shown, not a builder.
        AlertDialog dialogBuilder = new AlertDialog.Builder(_this)
                .setTitle(R.string.details_parking_location)
                .setView(input)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The note may be empty. An empty note is later left out of the parking
                        // information panel.
                        Editable value = input.getText();
                        PPA.getXlTripControlManager().parkCar(PPA.getMapLibraryManager().getCurrentLocation(), value.toString());

                        // Switches to the car-location view, which runs the button_car_location
                        // branch and places the marker.
                        _showCarLocation.performClick();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();

    }

    /**
     * Each branch acts only when the clicked button ended up checked. It relies on _mapPark being
     * set, which the Parking tab's factory does before the view holding these buttons is shown.
     */
    public void onRadioButtonClickedParking(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.button_park:
                if (checked){
                    _carNotParked.setVisibility(View.GONE);
                    _relativeLayoutParkingMaps.setVisibility(View.VISIBLE);
                    _parkMyCar.setVisibility(View.VISIBLE);
                    _removeMyCar.setVisibility(View.GONE);
                    _parkingInformationLayout.setVisibility(View.GONE);
                    // Clearing also removes any car marker. While a car is parked, the marker
                    // stays visible in park mode.
                    if(!PPA.getXlTripControlManager().isCarParked())
                        _mapPark.clear();

                }

                break;
            case R.id.button_car_location:
                if (checked){
                    _parkMyCar.setVisibility(View.GONE);
                    // Without a stored position there is nothing to show, so the message replaces
                    // the map.
                    if(!PPA.getXlTripControlManager().isCarParked()){
                        _carNotParked.setVisibility(View.VISIBLE);
                        _relativeLayoutParkingMaps.setVisibility(View.GONE);
                    }else{
                        String parkingInformation = PPA.getXlTripControlManager().getParkingInformation();
                        // An empty note leaves the information layout as it was. The park branch
                        // is what hides it.
                        if(!parkingInformation.isEmpty()){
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
     * Reads the stored car position, sets the buttons for the current trip leg, adds a parking
     * marker and centres the map on it.
     */
    private void showParkingPlaceOnMap() {
        XlGeoCoordinateM carLocation = PPA.getXlTripControlManager().getCarLocation();
        // On the return trip the stored position can't be cleared from here.
        if(PPA.isUserOnReturnTrip()){
            _removeMyCar.setVisibility(View.GONE);
        }else{
            _removeMyCar.setVisibility(View.VISIBLE);
            _parkMyCar.setVisibility(View.GONE);
        }
        MarkerOptions mkO = new MarkerOptions();
        mkO.position(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()));
        mkO.icon(BitmapDescriptorFactory.fromResource(R.drawable.market_parking));
        // Each call adds a new marker; the field keeps only the latest one.
        _carLocationMarker = _mapPark.addMarker(mkO);
        // Zoom 14, the same level the Parking tab uses for the user's own location.
        _mapPark.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()), 14));
    }


    /**
     * Builds the three tabs in the same way: an indicator inflated from trip_tab_item, plus a
     * content factory. The tags "ParkingTicket", "Parking" and "Walking" are the ids the
     * tab-change listener compares against.
     */
    private void createTabs() {

        final TabHost.TabSpec tabParkingTicket = _tabHost.newTabSpec("ParkingTicket");
        // Inflated against the tab widget so it gets matching layout params, with attachToRoot
        // false because the TabHost attaches it.
        View viewTabParkingTicket = getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWiget, false);
        ImageView imageRoute = (ImageView) viewTabParkingTicket.findViewById(R.id.image);
        TextView tvTitleRoute = (TextView) viewTabParkingTicket.findViewById(R.id.title);
        tvTitleRoute.setText(R.string.parking_card);
        imageRoute.setImageResource(R.drawable.icon_ticket);
        tabParkingTicket.setIndicator(viewTabParkingTicket);
        tabParkingTicket.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                // Show QRCode
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point point = new android.graphics.Point();
                display.getSize(point);

                String QRCode="";
                // A QR code is used only when the trip has an estimated arrival time and a
                // non-empty ticket string; StringUtils.isEmpty also treats null as empty.
                if(_trip.getTripEstimatedArrivalTime()!=null && !StringUtils.isEmpty(_trip.getEventParkingTicket())){
                    QRCode=_trip.getEventParkingTicket();
                }

                if(!QRCode.isEmpty()){
                    QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(QRCode, null,
                            "TEXT_TYPE",
                            BarcodeFormat.QR_CODE.toString(), point.x);

                    Bitmap bitmap;
                    try {
                        bitmap = qrCodeEncoder.encodeAsBitmap();
                        _parkingTicketQrCode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }else{
                    // With no ticket string, the info_root area is filled with the
                    // "ParkingTicketInformation" document instead. Any failure is logged.
                    try {
                        LinearLayout layout = (LinearLayout)_parkingTicketView.findViewById(R.id.info_root);
                        PPA.getDocumentUIManager(getApplicationContext()).createDocumentLayout(layout, _this, "ParkingTicketInformation", "", 15, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The same view instance is returned to the TabHost every time.
                return _parkingTicketView;
            }
         });
        _tabHost.addTab(tabParkingTicket);

        final TabHost.TabSpec tabParking = _tabHost.newTabSpec("Parking");
        View viewTabParking = getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWiget, false);
        ImageView imageParking = (ImageView) viewTabParking.findViewById(R.id.image);
        TextView tvTitleParking = (TextView) viewTabParking.findViewById(R.id.title);
        tvTitleParking.setText(R.string.trip_parking);
        imageParking.setImageResource(R.drawable.trip_parking);
        tabParking.setIndicator(viewTabParking);
        tabParking.setContent(new TabHost.TabContentFactory() {
            // Logs a view statistic, then sets up the parking map centred on the user's current
            // location.
            public View createTabContent(String tag) {

                //track car position viewed
                PPA.getMapLibraryManager().logTrace("Car.PositionViewed","Parking",  "",TraceType.STATISTIC);

                XlGeoCoordinateM coordinate = PPA.getMapLibraryManager().getCurrentLocation();
                MapsInitializer.initialize(_this);
                // The map view is resumed again here, before its map is read.
                _mapViewPark.onResume();
                // The map is fetched synchronously from the MapView and kept in _mapPark for the
                // radio-button handler and showParkingPlaceOnMap.
                _mapPark = _mapViewPark.getMap();
                _mapPark.setMyLocationEnabled(true);
                _mapPark.getUiSettings().setZoomControlsEnabled(false);
                //Move the camera instantly to the actual location.
                _mapPark.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()), 14));

                // On the return trip the car marker is shown at once, without waiting for a
                // radio-button click.
                if(PPA.isUserOnReturnTrip()){
                    showParkingPlaceOnMap();
                }
                return _parkingView;
            }
        });
        _tabHost.addTab(tabParking);

        final TabHost.TabSpec tabWalking = _tabHost.newTabSpec("Walking");
        View viewTabWalking = getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWiget, false);
        ImageView imageWalking = (ImageView) viewTabWalking.findViewById(R.id.image);
        TextView tvTitleWalking = (TextView) viewTabWalking.findViewById(R.id.title);
        tvTitleWalking.setText(R.string.trip_walking);
        imageWalking.setImageResource(R.drawable.walking_steps);
        tabWalking.setIndicator(viewTabWalking);
        tabWalking.setContent(new TabHost.TabContentFactory() {
            // Sets up the walking map and loads the route once the map has finished loading.
            // Because this factory assigns _mapWalking before the tab-change listener fires, the
            // route can also be requested from that listener.
            public View createTabContent(String tag) {
                _mapViewWalking.onResume();
                _mapWalking = _mapViewWalking.getMap();

                _mapWalking.getUiSettings().setMyLocationButtonEnabled(true);
                _mapWalking.setMyLocationEnabled(true);
                _mapWalking.getUiSettings().setZoomControlsEnabled(false);

                MapsInitializer.initialize(_this);

                _mapWalking.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        tabWalkingRouteSelected();
                    }
                });
                // Without a stored car position there is no start point, so the map is hidden and
                // the park-first text is shown.
                if(!PPA.getXlTripControlManager().isCarParked()){
                    _relativeLayoutMap.setVisibility(View.GONE);
                    _textParkCarFirst.setVisibility(View.VISIBLE);
                }
                return _walkingView;
            }
        });
        _tabHost.addTab(tabWalking);
    }

    /**
     * Returns until the Walking tab's map exists. Otherwise it clears the map, shows the loading
     * text and sets the map or the park-first text by parked state. If parked, it requests a
     * walking route between the car and the event location, and the result arrives asynchronously
     * in fireRouteUpdate.
     */
    private void tabWalkingRouteSelected()
    {
        if(_mapWalking==null)
            return;

        //track walking route started
        PPA.getMapLibraryManager().logTrace("WalkingRoute.Started","Navigation",  "",TraceType.STATISTIC);
        _mapWalking.clear();
        _walkingLoadingInformation.setVisibility(View.VISIBLE);
        if(!PPA.getXlTripControlManager().isCarParked()){
            _relativeLayoutMap.setVisibility(View.GONE);
            _textParkCarFirst.setVisibility(View.VISIBLE);
        }else{
            _relativeLayoutMap.setVisibility(View.VISIBLE);
            _textParkCarFirst.setVisibility(View.GONE);
        }

        if(PPA.getXlTripControlManager().isCarParked()) {
            XlGeoCoordinateM carLocation = PPA.getXlTripControlManager().getCarLocation();

            XlEvent event;
            try {
                // If the event lookup fails, a toast is shown and the method returns, leaving the
                // loading text visible.
                event = PPA.getXlEventManager().getEvent(_trip.getEventCode());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.error_walking_route, Toast.LENGTH_SHORT).show();
                return;
            }
            XlGeoCoordinateM eventLocation = event.getEventLocation();

            ArrayList<XlNavGeoLocation> routePoints = new ArrayList<XlNavGeoLocation>();
            // Locations carry only coordinates; their names are empty.
            XlNavGeoLocation tripFromLocation = new XlNavGeoLocation("", new XlNavCoordinate(carLocation.getLatitude(), carLocation.getLongitude()));
            XlNavGeoLocation tripToLocation = new XlNavGeoLocation("", new XlNavCoordinate(eventLocation.getLatitude(), eventLocation.getLongitude()));
            // Example: outward the points are [car, event]; after the return trip is confirmed
            // they are [event, car].
            if(PPA.isUserOnReturnTrip()){
                routePoints.add(tripToLocation);
                routePoints.add(tripFromLocation);
            }else{
                routePoints.add(tripFromLocation);
                routePoints.add(tripToLocation);
            }
            // Each request creates and initialises its own manager and registers this activity as
            // its route listener.
            XlNavManager navManager = new XlNavManager();

            navManager.init(PPA.getMapLibraryManager(), XlNavEnums.NavType.NAV_TYPE_GOOGLE);
            navManager.getNavUpdateManager().registerRouteUpdateListener(this);
            navManager.getNavRouteManager().getDirectionsToLocationFromCoordinate(routePoints,  XlGeoDirections.GeoTravelModes.Walking, null, null, false);
        }
    }

    @Override
    public void fireRouteUpdate(List routes) {

        if (routes.size() > 0) {

            XlNavRoute route = (XlNavRoute) routes.get(0);
            // The trip control manager draws the chosen route onto the walking map.
            PPA.getXlTripControlManager().setMapWithAvailableRoutes(_mapWalking, route);
            _walkingLoadingInformation.setVisibility(View.GONE);
            _walkingTripInformation.setVisibility(View.VISIBLE);

            _destinationDistance.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDistanceDescription());
            _destinationDuration.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDurationDescription());
            _destinationAddress.setText(((XlNavRouteLeg) route.getLegs().get(0)).getDescription());
            _destinationName.setText(_trip.getTripDescription());

        } else {
            Toast.makeText(getApplicationContext(), R.string.error_walking_route, Toast.LENGTH_SHORT).show();
            _walkingLoadingInformation.setVisibility(View.GONE);
        }
    }
}
