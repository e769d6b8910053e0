/*
 * Shows a public transport trip, passed in the fragment arguments under "Trip", as two tabs: a
 * list of per-leg instructions and a map drawing the legs. onCreateView sets up the embedded
 * MapView and, when a trip is present, builds the tabs. Each tab's content factory moves a view
 * from the inflated layout into the tab and fills it: the list as soon as its content is created,
 * the map once the map has loaded. The lifecycle overrides forward resume, pause and destroy to
 * the MapView, which needs those calls to run.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;

import nl.wellenix.TravelAlert.TripLegModality;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.goabout.GoAboutTrip;
import nl.wellenix.android.ppa.goabout.GoAboutTripLeg;

public class OvRoute_Fragment extends Fragment {

    private GoAboutTrip _goAboutTrip;
    private LinearLayout _instructions;
    private GoogleMap _googleMap;
    private MapView _mapView;
    private View _rootView;

    private TabHost _tabHost;
    private TabWidget _tabWidget;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _rootView = inflater.inflate(R.layout.fragment_ov_route, container, false);
        _instructions = (LinearLayout) _rootView.findViewById(R.id.instructions_view);
        _tabHost = (TabHost) _rootView.findViewById(R.id.tabhost);

        _mapView = (MapView) _rootView.findViewById(R.id.map_route);
        // MapView needs its own lifecycle calls, and onCreate must run before the map is fetched.
        // Passing null means no saved map state is restored.
        _mapView.onCreate(null);
        _googleMap = _mapView.getMap();
        // Maps must be initialised before BitmapDescriptorFactory and CameraUpdateFactory are used
        // later for the markers and the camera move.
        MapsInitializer.initialize(getActivity());
        _googleMap.setMyLocationEnabled(true);

        // The trip arrives as a Serializable argument. A missing bundle or key leaves _goAboutTrip
        // null.
        if (getArguments() != null && getArguments().containsKey("Trip")) {
            _goAboutTrip = (GoAboutTrip) getArguments().getSerializable("Trip");
        }

        if (_goAboutTrip == null) {
            // No trip was passed; close the activity.
            getActivity().finish();
            // Returning here skips buildTabs, so no tab or leg code runs without a trip.
            return _rootView;
        }
        getActivity().getActionBar().setTitle(R.string.public_transport_details_title);
        buildTabs();
        return _rootView;
    }

    /**
     * These three overrides mirror the fragment lifecycle onto the MapView. Without them the map
     * would not start rendering, pause, or release its resources.
     */
    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * The TabHost comes from a layout rather than a TabActivity, so setup() must run before any
     * tab is added. Each tab's indicator is inflated from trip_tab_item, with its image hidden and
     * its title padded.
     */
    private void buildTabs() {
        // Creating Tab Host Widget
        _tabWidget = _tabHost.getTabWidget();
        _tabHost.setup();

        // Creating tabs
        TabHost.TabSpec tabInstructions = _tabHost.newTabSpec("TabInstructions");
        TabHost.TabSpec tabMap = _tabHost.newTabSpec("TabMap");

        // Creating View's
        View viewTabInstructions = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        View viewTabMap = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);

        // Configure View's (image, text, padding)

        viewTabInstructions.findViewById(R.id.image).setVisibility(TextView.GONE);
        ((TextView) viewTabInstructions.findViewById(R.id.title)).setText(R.string.public_transport_details_instructions);
        // setPadding takes raw pixels, so these values do not scale with screen density.
        viewTabInstructions.findViewById(R.id.title).setPadding(16, 20, 16, 20);

        viewTabMap.findViewById(R.id.image).setVisibility(TextView.GONE);
        viewTabMap.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        ((TextView) viewTabMap.findViewById(R.id.title)).setText(R.string.public_transport_details_map);

        tabInstructions.setIndicator(viewTabInstructions);
        tabMap.setIndicator(viewTabMap);

        // Set Content for each tab
        tabInstructions.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                ScrollView tripView = (ScrollView) _rootView.findViewById(R.id.scrollView);
                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup) tripView.getParent()).removeView(tripView);
                view.addView(tripView);
                showInstructions();


                return view;
            }
        });

        tabMap.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                LinearLayout tripView = (LinearLayout) _rootView.findViewById(R.id.googlemap_view);
                // The map container is made visible and then moved into the tab the same way as
                // the scroll view.
                tripView.setVisibility(View.VISIBLE);
                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup) tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                // Drawing waits until the map has loaded, because a newLatLngBounds camera update
                // needs the map's size to be known.
                _googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        showInstructionsOnMap();

                    }
                });


                return view;
            }
        });

        // Adding tabs into tabhost
        _tabHost.addTab(tabInstructions);
        _tabHost.addTab(tabMap);
    }

    /**
     * Adds one row to _instructions per leg, in trip order. Each leg runs in its own try block. A
     * leg that throws, for instance on a null modality or null bus line text, is only logged and
     * its row is never added, since addView comes last; later legs still render.
     */
    private void showInstructions() {
        for (GoAboutTripLeg goAboutTripLeg : _goAboutTrip.getTripLegs()) {
            try {
                View listviewItem = getActivity().getLayoutInflater().inflate(R.layout.listviewitem_ov_item, null);
                // Times show as hours and minutes on a 24-hour clock, for example 14:05. A null
                // time shows as an empty string.
                SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm");
                ((TextView) (listviewItem.findViewById(R.id.ov_leave_time))).setText(goAboutTripLeg.getTripLegDepartureTime() == null ? "" : dataFormat.format(goAboutTripLeg.getTripLegDepartureTime()));
                ((TextView) (listviewItem.findViewById(R.id.ov_arrival_time))).setText(goAboutTripLeg.getTripLegArrivalTime() == null ? "" : dataFormat.format(goAboutTripLeg.getTripLegArrivalTime()));
                ((TextView) (listviewItem.findViewById(R.id.ov_address))).setText(goAboutTripLeg.getTripLegFromLocationDescription());
                ((TextView) (listviewItem.findViewById(R.id.ov_name))).setText(goAboutTripLeg.getTripLegToLocationDescription());
                String lineInformation;
                // The modality decides the text. Walk uses trip_walk alone and bus is parsed as
                // below. Train becomes trip_train + ", " + trip_direction + " " + the line text,
                // and any other modality shows the raw line text.
                if (goAboutTripLeg.getTripLegModality().equals(TripLegModality.WALK))
                    lineInformation = getResources().getString(R.string.trip_walk);
                else if (goAboutTripLeg.getTripLegModality().equals(TripLegModality.BUS)) {
                    // Bus line information is read as "direction,line". For "Centraal,12" this
                    // gives trip_bus + ", " + trip_line + " 12 " + trip_direction + " Centraal".
                    // Anything after a second comma is ignored. With nothing after the comma,
                    // the line part is left empty.
                    if (goAboutTripLeg.getTripLegLineInformation().contains(",")) {
                        // Limit -1 keeps a trailing empty field, which is what lets index 1 exist
                        // for input such as "Centraal,".
                        String[] tripLineInformation = goAboutTripLeg.getTripLegLineInformation().split("\\,", -1);
                        lineInformation = getResources().getString(R.string.trip_bus) + ", ";
                        lineInformation = lineInformation + getResources().getString(R.string.trip_line) + " " + tripLineInformation[1] + " ";
                        lineInformation = lineInformation + getResources().getString(R.string.trip_direction) + " " + tripLineInformation[0];
                    } else {
                        lineInformation = getResources().getString(R.string.trip_bus);
                        // Without a comma the whole text is taken as the line. For example, "12"
                        // gives trip_bus + ", 12", while empty text leaves just trip_bus.
                        if (!goAboutTripLeg.getTripLegLineInformation().isEmpty())
                            lineInformation += ", " + goAboutTripLeg.getTripLegLineInformation();
                    }

                } else if (goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAIN)) {
                    lineInformation = getResources().getString(R.string.trip_train) + ", ";
                    lineInformation = lineInformation + getResources().getString(R.string.trip_direction) + " " + goAboutTripLeg.getTripLegLineInformation();
                } else
                    lineInformation = goAboutTripLeg.getTripLegLineInformation();
                ((TextView) (listviewItem.findViewById(R.id.line_information))).setText(lineInformation);
                // An empty result, which only the raw-text branch for other modalities can
                // produce, hides the line row instead of leaving a blank gap.
                if (lineInformation.isEmpty())
                    listviewItem.findViewById(R.id.line_information).setVisibility(View.GONE);

                ((ImageView) listviewItem.findViewById(R.id.ov_image)).setImageResource(
                        goAboutTripLeg.getTripLegModality().equals(TripLegModality.BUS)
                                ? R.drawable.iconpublictransportbus :
                                goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAIN)
                                        ? R.drawable.iconpublictransporttrain :
                                        goAboutTripLeg.getTripLegModality().equals(TripLegModality.WALK)
                                                ? R.drawable.iconpublictransportwalk :
                                                goAboutTripLeg.getTripLegModality().equals(TripLegModality.FERRY)
                                                        ? R.drawable.iconpublictransportboat :
                                                        goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAM)
                                                                ? R.drawable.iconpublictransporttram :
                                                                goAboutTripLeg.getTripLegModality().equals(TripLegModality.SUBWAY)
                                                                        ? R.drawable.iconpublictransportmetro :
                                                                        goAboutTripLeg.getTripLegModality().equals(TripLegModality.BICYCLE)
                                                                                ? R.drawable.iconpublictransportbicycle :
                                                                                goAboutTripLeg.getTripLegModality().equals(TripLegModality.TAXI)
                                                                                        ? R.drawable.iconpublictransporttaxi
                                                                                        : R.drawable.iconpublictransportother);

                _instructions.addView(listviewItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each leg is drawn as one straight geodesic segment from its from-coordinates to its
     * to-coordinates, 10 pixels wide in the actionbar colour. The map therefore shows leg
     * endpoints joined, not the travelled path.
     */
    private void showInstructionsOnMap() {
        for (GoAboutTripLeg goAboutTripLeg : _goAboutTrip.getTripLegs()) {
            try {
                LatLng start = new LatLng(goAboutTripLeg.getTripLegFromLocationLatitude(), goAboutTripLeg.getTripLegFromLocationLongitude());
                LatLng end = new LatLng(goAboutTripLeg.getTripLegToLocationLatitude(), goAboutTripLeg.getTripLegToLocationLongitude());
                _googleMap.addPolyline(new PolylineOptions()
                        .add(start, end)
                        .width(10)
                        .color(getResources().getColor(R.color.actionbar))
                        .geodesic(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bounds builder collects only the two marker positions, so the camera frames the
            // trip's overall start and end.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            MarkerOptions markerStart = new MarkerOptions();
            // The start marker sits at the first leg's origin.
            LatLng startPos = new LatLng(_goAboutTrip.getTripLegs().get(0).getTripLegFromLocationLatitude(), _goAboutTrip.getTripLegs().get(0).getTripLegFromLocationLongitude());
            markerStart.position(startPos);
            markerStart.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start));
            _googleMap.addMarker(markerStart);
            builder.include(startPos);


            MarkerOptions markerEnd = new MarkerOptions();
            // The end marker sits at the last leg's destination, at index size() - 1. With one
            // leg, both markers come from that same leg.
            LatLng endPos = new LatLng(_goAboutTrip.getTripLegs().get(_goAboutTrip.getTripLegs().size() - 1).getTripLegToLocationLatitude(), _goAboutTrip.getTripLegs().get(_goAboutTrip.getTripLegs().size() - 1).getTripLegToLocationLongitude());
            markerEnd.position(endPos);
            markerEnd.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end));
            _googleMap.addMarker(markerEnd);
            builder.include(endPos);

            LatLngBounds bounds = builder.build();
            // 250 is padding in pixels on each side of the bounds. On a small screen, a padding
            // that large leaves a narrow area for the route itself.
            _googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250));
        }
    }
}
