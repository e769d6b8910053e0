/*
 * Shows where the car is parked on an embedded map in one tab and lists past parking places in a
 * second tab, with buttons to store or clear the car's position. onCreateView finds the views,
 * builds the tabs, attaches the click handlers, loads the history and then calls
 * showParkingPlaceOnMap. That method brings the marker, the buttons, the note text and the history
 * list in line with the car location held by the trip control manager. Storing asks for a
 * free-text note and saves the current location with it. Clearing saves a zero coordinate, which
 * showParkingPlaceOnMap treats as "no car parked". The MapView lifecycle calls are forwarded from
 * the fragment and rely on onCreateView having already assigned _mapView.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.tripcontrol.XlParkingHistory;

public class ParkingFragment extends Fragment {

    private View _rootView;
    private MapView _mapView;
    private GoogleMap _googleMap;
    private Button _btnParkMyCar;
    private Button _btnRemoveMyCar;
    private TabHost _tabHost;
    private LinearLayout _parkingInformationView;
    private TextView _parkingInformationText;
    private ListView _parkingHistoryListView;
    private ParkingHistoryArrayAdapter _parkingHistoryArrayAdapter;
    /**
     * Backing list of the history adapter: the adapter is built over this very object, so it is
     * assigned before the adapter is constructed and later refilled in place with clear and addAll
     * rather than replaced.
     */
    private ArrayList<XlParkingHistory> _xlParkingHistories;

    /**
     * Used as the parent when inflating the tab indicator views, so they get this widget's layout
     * params without being attached to it.
     */
    private TabWidget _tabWiget;
    /**
     * The one marker this fragment places; it is removed before a new one is added, so at most one
     * car marker is on the map.
     */
    private Marker _carLocationMarker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle forwarded to it; this fails if onCreateView has not
        // run yet, because _mapView is only set there.
        _mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        _mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _mapView.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_parking, container, false);

        _tabHost = (TabHost) _rootView.findViewById(R.id.tabhost);
        _mapView = (MapView) _rootView.findViewById(R.id.map_route);
        _btnParkMyCar = (Button)_rootView.findViewById(R.id.button_park_my_car);
        _btnRemoveMyCar = (Button)_rootView.findViewById(R.id.button_remove_my_car);
        _parkingInformationView = (LinearLayout)_rootView.findViewById(R.id.parking_information_layout);
        _parkingInformationText = (TextView) _rootView.findViewById(R.id.parking_information);

        _parkingHistoryListView = (ListView) _rootView.findViewById(R.id.parking_history);
        // Passing null instead of savedInstanceState means no saved map state is restored when the
        // fragment is recreated.
        _mapView.onCreate(null);

        _googleMap = _mapView.getMap();
        MapsInitializer.initialize(this.getActivity());

        buildTabs();
        addOnClicks();

        // Must come before the adapter is built at the next step, since the adapter's constructor
        // takes this list.
        _xlParkingHistories = PPA.getXlTripControlManager().getParkingHistory();
        // The "no history" hint is checked here and again whenever a parked car is shown.
        if(_xlParkingHistories.size() > 0){
            _rootView.findViewById(R.id.no_parking_history).setVisibility(View.GONE);
        }

        _parkingHistoryArrayAdapter = new ParkingHistoryArrayAdapter(getActivity(), R.layout.listviewitem_parkinghistory);
        _parkingHistoryListView.setAdapter(_parkingHistoryArrayAdapter);

        // Initial sync of buttons, marker and note text with whatever location is already stored.
        showParkingPlaceOnMap();

        return _rootView;
    }

    private void addOnClicks() {
        _btnParkMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is logged on every tap, even if the user then cancels a dialog.
                PPA.getMapLibraryManager().logTrace("Car.PositionStored","Parking", "", TraceType.STATISTIC);

                // A car is already parked, so the user first confirms overwriting; only "yes" goes
                // on to the note dialog.
                if(PPA.getXlTripControlManager().isCarParked()){
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                            getActivity());

                    // Setting Dialog Title
                    alertDialog2.setTitle(R.string.trip_car_overwrite_parking_location);

                    alertDialog2.setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                    alertDialog2.setPositiveButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    parkCar();
                                    // parkCar only opens a dialog and returns, so this refresh
                                    // runs before any new location is stored; the Ok handler in
                                    // parkCar refreshes again afterwards.
                                    showParkingPlaceOnMap();
                                }
                            });
                    // Showing Alert Dialog
                    alertDialog2.create().show();
                }
                else{
                    // No car is parked, so the confirmation is skipped and the note dialog opens
                    // directly.
                    parkCar();
                }
            }
        });

        _btnRemoveMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on tap, before the user confirms or declines the removal.
                PPA.getMapLibraryManager().logTrace("Car.PositionCleared","Parking", "", TraceType.STATISTIC);

                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                        getActivity());

                // Setting Dialog Title
                alertDialog2.setTitle(R.string.trip_car_remove_parking_location);

                alertDialog2.setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                alertDialog2.setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing stores a (0, 0, 0) coordinate with an empty note;
                                // because its latitude is 0, the following refresh hides the
                                // remove button and the note panel, shows the park button and
                                // drops the marker.
                                PPA.getXlTripControlManager().parkCar(new XlGeoCoordinateM(0, 0, (float) 0), "");
                                showParkingPlaceOnMap();
                            }
                        });
                // Showing Alert Dialog
                alertDialog2.create().show();
            }
        });
    }

    /**
     * Asks for a free-text note in a dialog; only the Ok button stores anything, and both the
     * location and the note are read at the moment Ok is pressed.
     */
    public void parkCar(){
        // Margins are 16 units scaled by the full screen density.
        float pixelFactor = Resources.getSystem().getDisplayMetrics().density;

        final EditText input = new EditText(getActivity());
        input.setHint(R.string.details_parking_Location_hint);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        // For example, at a density of 2.0 each side margin is (int)(16 * 2.0) = 32 pixels.
        params.setMargins((int) (16 * pixelFactor), 0, (int) (16 * pixelFactor), 0);
        input.setLayoutParams(params);

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.details_parking_location)
                .setView(input)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The same note text goes both to the active parking record and, on the
                        // next line, to the history.
                        PPA.getXlTripControlManager().parkCar(PPA.getMapLibraryManager().getCurrentLocation(), input.getText().toString());
                        PPA.getXlTripControlManager().addParkingToHistory(PPA.getMapLibraryManager().getCurrentLocation(), input.getText().toString());

                        // Refresh the map once more after 2 seconds
                        new Handler().postDelayed(new Runnable() {
                            // The Handler was created inside a click callback, so this runnable
                            // runs on the UI thread, which is required for touching views and the
                            // map.
                            public void run() {
                                showParkingPlaceOnMap();
                            }
                        }, 2000);

                        // Immediate refresh; the delayed one above repeats it after 2000 ms.
                        showParkingPlaceOnMap();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                    }
                }).show();
    }

    /**
     * Creates two tabs whose contents are views taken from the fragment's own inflated layout, and
     * an indicator for each inflated from the same item layout.
     */
    private void buildTabs() {

        _tabWiget = _tabHost.getTabWidget();

        // setup() must run before addTab when the TabHost is looked up by id rather than provided
        // by a TabActivity.
        _tabHost.setup();

        TabHost.TabSpec tabParking = _tabHost.newTabSpec("TabParking");
        TabHost.TabSpec tabHistory = _tabHost.newTabSpec("TabHistory");

        View viewTabParking = this.getActivity().getLayoutInflater().inflate( R.layout.trip_tab_item, _tabWiget, false );
        View viewTabHistory = this.getActivity().getLayoutInflater().inflate( R.layout.trip_tab_item, _tabWiget, false );

        viewTabParking.findViewById(R.id.image).setVisibility(View.GONE);
        ((TextView) viewTabParking.findViewById(R.id.title)).setText(R.string.trip_parking);
        // Padding here is in raw pixels, not scaled by density as the margins in parkCar are.
        viewTabParking.findViewById(R.id.title).setPadding(16, 20, 16, 20);

        viewTabHistory.findViewById(R.id.image).setVisibility(View.GONE);
        viewTabHistory.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        ((TextView) viewTabHistory.findViewById(R.id.title)).setText(R.string.title_history);

        tabParking.setIndicator(viewTabParking);
        tabHistory.setIndicator(viewTabHistory);

        // The map layout already sits in the fragment layout, so it is detached from its current
        // parent and rehosted in a new LinearLayout; adding a view that still has a parent throws
        // IllegalStateException.
        tabParking.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                RelativeLayout tripView = (RelativeLayout) _rootView.findViewById(R.id.layout_maps);
                tripView.setVisibility(View.VISIBLE);
                LinearLayout view = new LinearLayout(getActivity());
                ((ViewGroup)tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                // Any exception thrown by these map calls, such as a missing location permission
                // or a null current location, is swallowed, so the tab still shows but the camera
                // is not centred.
                try {
                    _googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    _googleMap.setMyLocationEnabled(true);

                    XlGeoCoordinateM location = PPA.getMapLibraryManager().getCurrentLocation();
                    // Zoom level 14, the same as when centring on the parked car.
                    _googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14));
                }catch (Exception exe){

                }


                return view;
            }
        });

        // Moves the history section out of the fragment layout into the tab in the same way as the
        // map tab.
        tabHistory.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                LinearLayout tripView = (LinearLayout) _rootView.findViewById(R.id.parking_history_view);
                tripView.setVisibility(View.VISIBLE);
                LinearLayout view = new LinearLayout(getActivity());
                ((ViewGroup)tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                return view;

            }
        });

        _tabHost.addTab(tabParking);
        _tabHost.addTab(tabHistory);
    }

    /**
     * Latitude 0 means "no car parked"; any other value places the marker, centres the camera,
     * swaps the buttons and refreshes the note and the history.
     */
    private void showParkingPlaceOnMap(){
        XlGeoCoordinateM carLocation = PPA.getXlTripControlManager().getCarLocation();

        // Only latitude is compared, and exactly: a stored location with latitude 0 is treated as
        // cleared whatever its longitude is.
        if(carLocation.getLatitude() == 0){
            _btnRemoveMyCar.setVisibility(View.GONE);
            _btnParkMyCar.setVisibility(View.VISIBLE);
            _parkingInformationView.setVisibility(View.GONE);

            // Removes the marker from the map, but the field keeps its reference.
            if(_carLocationMarker != null)
                _carLocationMarker.remove();
        }
        else{

            if(_carLocationMarker != null)
                _carLocationMarker.remove();

            // A new marker is added after the old one is removed, because refreshes can run
            // several times for one parking action (immediately and after 2 seconds).
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.market_parking));
            _carLocationMarker = _googleMap.addMarker(markerOptions);
            _googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(carLocation.getLatitude(), carLocation.getLongitude()), 14));

            _btnRemoveMyCar.setVisibility(View.VISIBLE);
            _btnParkMyCar.setVisibility(View.GONE);

            // When the note is empty, the panel's visibility is left as it was rather than hidden.
            if(!PPA.getXlTripControlManager().getParkingInformation().isEmpty()){
                _parkingInformationView.setVisibility(View.VISIBLE);
                _parkingInformationText.setText(PPA.getXlTripControlManager().getParkingInformation());
            }

            // The history list is reloaded and refreshed only when a car is parked.
            _xlParkingHistories.clear();
            _xlParkingHistories.addAll(PPA.getXlTripControlManager().getParkingHistory());
            _parkingHistoryArrayAdapter.notifyDataSetChanged();
            // The "no history" hint is only ever hidden, never shown again, once any entry exists.
            if(_xlParkingHistories.size() > 0){
                _rootView.findViewById(R.id.no_parking_history).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Raw ArrayAdapter over the shared _xlParkingHistories list; each row shows only the entry's
     * parking location text.
     */
    class ParkingHistoryArrayAdapter extends ArrayAdapter {
        public ParkingHistoryArrayAdapter(Context context, int resource) {
            super(context, resource, _xlParkingHistories);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the ListView has no recycled view to reuse.
            if (convertView == null)
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.listviewitem_parkinghistory, parent, false);

            // Reads from the shared list directly; it is the same object the adapter was
            // constructed with, so position indexes match.
            XlParkingHistory parkingHistory = _xlParkingHistories.get(position);

            TextView parkingLocation = (TextView) convertView.findViewById(R.id.parking_location);
            parkingLocation.setText(parkingHistory.getParkingLocation());

            return convertView;
        }
    }
}
