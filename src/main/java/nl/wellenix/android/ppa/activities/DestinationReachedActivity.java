/*
 * Shows the end-of-trip screen: it ends the active trip, shows travel time and savings, and offers
 * follow-up actions. onCreate reads the ShowTripFeedback profile property to choose between the
 * feedback rows and a logo. It then parks the car or hands parking to MainActivity, depending on
 * the event parking mode of the active trip, and may request public-transport trips from
 * GoAboutManager. Finally it registers as trip-control listener, ends the trip and wires the
 * buttons. Results arrive later in onPossibleTripsObtained, which fills the transit list, and in
 * onTripEnded, which replaces the progress bars with formatted times.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.wellenix.TravelAlert.EventParkingMode;
import nl.wellenix.TravelAlert.TripLegModality;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.goabout.GoAboutLocation;
import nl.wellenix.android.ppa.goabout.GoAboutManager;
import nl.wellenix.android.ppa.goabout.GoAboutTrip;
import nl.wellenix.android.ppa.goabout.GoAboutTripLeg;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;

public class DestinationReachedActivity extends Activity implements TripControlListener, GoAboutManager.GoAboutManagerListener{

    private MapLibraryManager _mapLibraryManager;

    /**
     * The three progress bars stay visible until a successful onTripEnded hides them.
     */
    private ProgressBar _progressTravelTime;
    private ProgressBar _progressSavings;
    private ProgressBar _progressTravelTotal;

    private TextView _txtTravelTime;
    private TextView _txtSavings;
    private TextView _txtSavingsTotal;

    private Button _menuSaveAsFavorite;
    private Button _menuReturnTrip;
    private Button _menuStartNewTrip;

    /**
     * Made visible only for the public-transport parking mode.
     */
    private LinearLayout _ovLayout;
    /**
     * Receives one inflated row per GoAboutTrip.
     */
    private LinearLayout _ovItems;

    /**
     * Gives anonymous click listeners the activity as Intent and View context, because inside them
     * this is the listener.
     */
    private Activity _this = this;

    /**
     * Assign all the GUI components to global var's
     */
    private void assignViews(){

        // Must run after setContentView, otherwise findViewById returns null and later calls on
        // these fields throw.
        _progressTravelTime = (ProgressBar)findViewById(R.id.progress_travel_time);
        _txtTravelTime =(TextView)findViewById(R.id.txt_travel_time);

        _progressSavings = (ProgressBar)findViewById(R.id.progress_savings);
        _txtSavings = (TextView)findViewById(R.id.txt_savings);

        _progressTravelTotal = (ProgressBar)findViewById(R.id.progress_travel_total);
        _txtSavingsTotal = (TextView)findViewById(R.id.txt_savings_total);

        _menuSaveAsFavorite = findViewById(R.id.menu_save_as_favorite);
        _menuReturnTrip = findViewById(R.id.menu_return_trip);
        _menuStartNewTrip = findViewById(R.id.menu_start_new_trip);

        _ovLayout = findViewById(R.id.ov_layout);
        _ovItems = findViewById(R.id.ov_items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_reached);
        //assign views
        assignViews();

        // The logo is the default; only a ShowTripFeedback value that Boolean.parseBoolean reads
        // as true (case-insensitive "true") hides it. A value such as "yes" or "1" keeps the logo.
        boolean showLogo = true;

        //Check if library needs to show trip feedback at the end of a trip.
        HashMap<String, String> _properties = PPA.getMapLibraryManager().getCustomProfileProperties();

        // PPA.getMapLibraryManager() must not be null here, but a null property map simply keeps
        // the default.
        if(_properties != null) {
            for (Map.Entry<String, String> Set : _properties.entrySet()) {
                if (Set.getKey().equals("ShowTripFeedback")) {
                    if(Boolean.parseBoolean(Set.getValue())){
                        showLogo = false;
                    } else {
                        showLogo = true;
                    }
                }
            }
        }

        //If trip feedback is not enabled, hide the feedback of the trip. Show the XL Logo instead.
        if(showLogo) {
            // The feedback rows are hidden, but onTripEnded still writes their texts.
            findViewById(R.id.logo).setVisibility(View.VISIBLE);

            findViewById(R.id.row_1).setVisibility(View.GONE);
            findViewById(R.id.row_2).setVisibility(View.GONE);

        }

        _mapLibraryManager = PPA.getMapLibraryManager();

        // Without an event, the car is parked at the current location with an empty string. With
        // an event, the parking mode decides. Any mode other than the two checked neither parks
        // nor navigates, and only ends the trip further down.
        if (PPA.getActiveTrip().getEvent() == null) {
            PPA.getXlTripControlManager().parkCar(PPA.getMapLibraryManager().getCurrentLocation(), "");
        } else {
            if (PPA.getActiveTrip().getEvent().getEventParkingMode().equals(EventParkingMode.INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS)) {
                PPA.getXlTripControlManager().parkCar(PPA.getMapLibraryManager().getCurrentLocation(), "");
                // For this mode the car is parked here and the transit section is shown while
                // trips are requested.
                _ovLayout.setVisibility(View.VISIBLE);

                GoAboutManager manager = new GoAboutManager(this, _mapLibraryManager.getMapLibService());
                // Requests trips from the current location to the event location, with 3L and the
                // current time as further arguments. The answer arrives in
                // onPossibleTripsObtained.
                manager.obtainPossibleTrips(_mapLibraryManager.getCurrentLocation().getLatitude(), _mapLibraryManager.getCurrentLocation().getLongitude(), PPA.getActiveTrip().getEvent().getEventLocation().getLatitude(), PPA.getActiveTrip().getEvent().getEventLocation().getLongitude(), 3L, new Date());
            } else if(PPA.getActiveTrip().getEvent().getEventParkingMode().equals(EventParkingMode.NEAREVENTWITHTICKETS)) {
                //The controlActivity(MainActivity) handles parking near the event.
                Intent controlActivity = new Intent(this, nl.wellenix.android.ppa.activities.MainActivity.class);
                // onCreate does not stop after this start, so the listener is still registered and
                // endTrip is still called below.
                controlActivity.putExtra("Parking", true);
                controlActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(controlActivity);
            }
        }

        //Register listener
        PPA.getXlTripControlManager().registerTripControlListener(this);
        //End trip
        PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());

        // Buttons are wired last, after endTrip has been requested.
        setButtonOnClicks();
    }

    @Override
    public void onGeolocationsResolved(ArrayList<GoAboutLocation> goAboutLocations) {

    }

    @Override
    public void onPossibleTripsObtained(ArrayList<GoAboutTrip> possibleTrips) {
        // The waiting view is hidden whatever the result; an empty list shows no_results instead.
        findViewById(R.id.waiting_view).setVisibility(View.GONE);
        // The start and destination labels come from the first trip: the from-description of its
        // first leg and the to-description of its last leg. These reads sit outside the per-trip
        // try, so a first trip with no legs throws.
        if(possibleTrips.size() > 0) {
            findViewById(R.id.logo).setVisibility(View.GONE);
            findViewById(R.id.start_destination).setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.start)).setText(possibleTrips.get(0).getTripLegs().get(0).getTripLegFromLocationDescription());
            ((TextView)findViewById(R.id.destination)).setText(possibleTrips.get(0).getTripLegs().get(possibleTrips.get(0).getTripLegs().size() - 1).getTripLegToLocationDescription());
            for (final GoAboutTrip goAboutTrip : possibleTrips) {
                // Each trip has its own try, so a row that fails is printed and skipped while the
                // other trips still appear. The row is added only at the end, so a failed row is
                // never partly shown.
                try {
                    View listviewItem = getLayoutInflater().inflate(R.layout.listviewitem_ov_overview, null);
                    // Formats in 24-hour clock, for example 14:05.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    ((TextView) listviewItem.findViewById(R.id.ov_leave_time)).setText(sdf.format(goAboutTrip.getTripDepartureTime()));
                    ((TextView) listviewItem.findViewById(R.id.ov_arrival_time)).setText(sdf.format(goAboutTrip.getTripArrivalTime()));

                    // Adds one icon per leg, in leg order.
                    for (GoAboutTripLeg goAboutTripLeg : goAboutTrip.getTripLegs()) {
                        ImageView image = new ImageView(_this);
                        // Chained comparisons pick an icon for bus, train, walk, ferry, tram,
                        // subway, bicycle or taxi. Any other modality gets the "other" icon.
                        image.setImageResource(goAboutTripLeg.getTripLegModality().equals(TripLegModality.BUS) ? R.drawable.iconpublictransportbus : goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAIN) ? R.drawable.iconpublictransporttrain : goAboutTripLeg.getTripLegModality().equals(TripLegModality.WALK) ? R.drawable.iconpublictransportwalk : goAboutTripLeg.getTripLegModality().equals(TripLegModality.FERRY) ? R.drawable.iconpublictransportboat : goAboutTripLeg.getTripLegModality().equals(TripLegModality.TRAM) ? R.drawable.iconpublictransporttram : goAboutTripLeg.getTripLegModality().equals(TripLegModality.SUBWAY) ? R.drawable.iconpublictransportmetro : goAboutTripLeg.getTripLegModality().equals(TripLegModality.BICYCLE) ? R.drawable.iconpublictransportbicycle : goAboutTripLeg.getTripLegModality().equals(TripLegModality.TAXI) ? R.drawable.iconpublictransporttaxi : R.drawable.iconpublictransportother);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are given in pixels, so there are 16 px between icons.
                        params.setMargins(0, 0, 16, 0);
                        image.setLayoutParams(params);
                        ((LinearLayout) listviewItem.findViewById(R.id.transporation_icons)).addView(image);
                    }

                    // goAboutTrip is final, so each row's listener captures its own trip and
                    // passes it as the Trip extra with the OVRoute key.
                    listviewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent showFragment = new Intent(_this, ShowFragment.class);
                            showFragment.putExtra("Fragment", "OVRoute");
                            showFragment.putExtra("Trip", goAboutTrip);
                            startActivity(showFragment);
                        }
                    });

                    _ovItems.addView(listviewItem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } else {
            findViewById(R.id.no_results).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Convert a timespan to a text like: xx Uur \n yy Minuten
     * @param time time in seconds.
     */
    private String secondsToText(long time){
        // Splits seconds into whole hours and leftover minutes and drops the remaining seconds.
        // For example, 5430 gives hours 1 and minutes 1830/60 = 30, so "1 <hour>\n30 <min>". 125
        // gives "2 <min>" with no hour line, and 0 gives "0 <min>".
        String text = "";

        int hours = 0;
        int minutes;
        // The hour split happens only from 3600 seconds up; below that, minutes is simply time/60.
        if (time >= 3600){
            hours = (int)(time / 3600);
            minutes = (int)(time % 3600) / 60;
        } else {
            minutes = (int)(time / 60);
        }

        if (hours > 0) text += hours + " " + getResources().getString(R.string.hour) + "\n";
        // From 51 hours up the minutes are left out: 190800 s is 53 h and yields only the hour
        // line.
        if (hours < 51) text += minutes + " " + getResources().getString(R.string.minutes_short);

        return text;
    }

    /**
     * Each button opens ShowFragment with its own Fragment key: ReturnTrip, AddFavorite or
     * NewTrip. This activity is not finished, so it stays under the new one.
     */
    private void setButtonOnClicks() {
        _menuReturnTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showFragment = new Intent(_this, ShowFragment.class);
                showFragment.putExtra("Fragment", "ReturnTrip");
                startActivity(showFragment);
            }
        });

        _menuSaveAsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showFragment = new Intent(_this, ShowFragment.class);
                showFragment.putExtra("Fragment", "AddFavorite");
                startActivity(showFragment);
            }
        });

        _menuStartNewTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent showFragment = new Intent(_this, ShowFragment.class);
                showFragment.putExtra("Fragment", "NewTrip");
                startActivity(showFragment);
            }
        });
    }

    /**
     * Override overflow menu (right-top three dot icon)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.destination_reached, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // The settings item opens MainActivity in a cleared task. Every other item goes to the
            // default handling below.
            Intent controlActivity = new Intent(this, MainActivity.class);
            controlActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(controlActivity);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back navigation is disabled
     * */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onTripAdded(XlTrip trip) {

    }

    @Override
    public void onTripDeleted(boolean successful) {

    }

    @Override
    public void onTripModified(boolean successful) {

    }

    @Override
    public void onTripStarted(boolean successful, String tripData) {

    }

    @Override
    public void onTripEnded(boolean success, long actualTravelTime, long totalTravelTimeSaved, long travelTimeToday) {
        // Unregisters on the first end callback. When success is false, nothing is written and the
        // progress bars keep showing.
        PPA.getXlTripControlManager().unregisterTripControlListener(this);
        if(success) {
            // The fourth parameter, travelTimeToday, fills the savings text, and
            // totalTravelTimeSaved fills the total text.
            _txtTravelTime.setText(secondsToText(actualTravelTime));
            _txtSavings.setText(secondsToText(travelTimeToday));
            _txtSavingsTotal.setText(secondsToText(totalTravelTimeSaved));

            _progressSavings.setVisibility(View.GONE);
            _progressTravelTime.setVisibility(View.GONE);
            _progressTravelTotal.setVisibility(View.GONE);

            _txtTravelTime.setVisibility(View.VISIBLE);
            _txtSavings.setVisibility(View.VISIBLE);
            _txtSavingsTotal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatusObtained(Bitmap statusImage) {

    }

    @Override
    public void onTripDataObtained(String tripData, boolean tripIsActive, String tripUpdateReason) {

    }

    @Override
    public void onQueryTripsCompleted(ArrayList<XlTrip> trips) {

    }

    @Override
    public void onRouteDeviated(String tripData) {

    }
}
