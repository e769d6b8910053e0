/*
 * Lists the planned trips, grouped under a header for each day, and offers start, edit and delete
 * for each trip. onResume shows the list after a 100 ms delay and, when the trip manager says a
 * refresh is needed, registers as listener and queries trips; onQueryTripsCompleted unregisters,
 * takes the new list and redraws. Starting a trip needs a connection and both estimated times, and
 * it sets the active trip before opening the disclaimer fragment. Editing finds the trip's event
 * and opens the plan-trip fragment with the "Event" argument. Deleting asks for confirmation,
 * removes the trip and rebuilds the list.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventTripsListArrayAdapter;
import nl.wellenix.android.ppa.data.TripListViewItem;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlevents.XlEvent;

public class EventTripsListFragment extends Fragment implements EventTripsListArrayAdapter.onButtonClickedListener, TripControlListener {

    private ListView                        _listview;
    private ImageButton						_addTrip;
    private EventTripsListArrayAdapter      _tripItemsAdapter;
    private ArrayList<TripListViewItem>     _items;
    private TextView                        _noPlannedTrips;
    /**
     * Used inside anonymous listeners, where `this` would be the inner class rather than the
     * fragment.
     */
    private EventTripsListFragment          _fragment = this;
    /**
     * Only decides empty-state visibility; taken from getTrips at creation and replaced by query
     * results.
     */
    private ArrayList<XlTrip>               _plannedTrips;
    /**
     * A new handler is made on each resume; onPause drops its pending callbacks so showTrips never
     * runs on a paused screen.
     */
    private Handler                         _handler;

    public EventTripsListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.app_name);

        // Inflate the layout for this fragment
        _plannedTrips = PPA.getXlTripControlManager().getTrips();
        View rootView = inflater.inflate(R.layout.fragment_event_trips_list, container, false);

        _listview = (ListView) rootView.findViewById(R.id.listview);
        _noPlannedTrips = (TextView) rootView.findViewById(R.id.no_planned_trips);
        _addTrip = (ImageButton) rootView.findViewById(R.id.add_trip);

        _addTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                // Clear the back stack before showing EventsFragment
                fm.popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container, new EventsFragment()).addToBackStack("stack").commit();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check if there are any planned trips
        if (_plannedTrips.size() == 0) {
            _noPlannedTrips.setVisibility(View.VISIBLE);
            _listview.setVisibility(View.GONE);
        }
        _handler = new Handler();
        // The 100 ms delay is cancelled by onPause if it has not run yet.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTrips();
                // Refresh needed
                if (PPA.getXlTripControlManager().checkQueryTripsRefreshNeeded()) {
                    PPA.getXlTripControlManager().registerTripControlListener(_fragment);
                    PPA.getXlTripControlManager().queryTrips();
                }
            }
        },100);
    }

    @Override
    public void onPause() {
        super.onPause();
        _handler.removeCallbacksAndMessages(null);
        PPA.getXlTripControlManager().unregisterTripControlListener(_fragment);
    }

    /**
     * Rebuilds the items, installs a fresh adapter and sets the click listener each time it runs,
     * so repeated calls replace rather than add.
     */
    private void showTrips() {

        // Check if there are any planned trips
        if (_plannedTrips.size() == 0) {
            _noPlannedTrips.setVisibility(View.VISIBLE);
            _listview.setVisibility(View.GONE);
        }
        else {
            _noPlannedTrips.setVisibility(View.GONE);
            _listview.setVisibility(View.VISIBLE);
        }

        // Build array listview items
        createTripItemsList();

        // Create new adapter
        _tripItemsAdapter = new EventTripsListArrayAdapter(getActivity(), _items, _fragment);

        // Set arrayadapter
        _listview.setAdapter(_tripItemsAdapter);

        // Handle listview touch events.
        _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final int selected = position;
                // Header rows carry no trip and open no menu.
                if (!_items.get(position).getIsHeader()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle(R.string.trip_options);
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.setItems(R.array.trip_item_options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FragmentManager fm;
                            fm = getFragmentManager();
                            // The index follows R.array.trip_item_options as handled here: 0
                            // starts, 1 edits the plan, 2 deletes.
                            switch (which) {
                                case 0:
                                    // Offline or missing times shows a toast and leaves the active
                                    // trip unchanged.
                                    if (PPA.isOnline()) {
                                        if (CheckTripInformationAvailable(_items.get(selected).getTrip())) {
                                            PPA.setActiveTrip(_items.get(selected).getTrip());
                                            fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, new EventTripDisclaimerFragment()).addToBackStack("stack").commit();
                                        } else {
                                            Toast.makeText(getActivity().getApplicationContext(), R.string.error_missing_trip_information, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity().getApplicationContext(), R.string.internet_required_navigation_start, Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 1:
                                    XlEvent event = getEvent(_items.get(selected).getTrip().getEventCode());
                                    // When no loaded event has the trip's code, nothing happens
                                    // and the menu just closes.
                                    if (event != null) {
                                        EventPlanTripFragment planTripFragment = new EventPlanTripFragment(event, null, _items.get(selected).getTrip());
                                        Bundle args = new Bundle();
                                        // Flag that the fragment is opened for an event
                                        args.putBoolean("Event", true);
                                        planTripFragment.setArguments(args);
                                        fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, planTripFragment).addToBackStack("stack").commit();
                                    }
                                    break;
                                case 2:
                                    deleteTrip(_items.get(selected).getTrip());
                                    break;
                            }
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    /**
     * Both estimated departure and arrival times must be set; either being null blocks starting.
     */
    private boolean CheckTripInformationAvailable(XlTrip trip) {
        // Trip information is available when estimated departure and arrival times are known
        return (trip.getTripEstimatedDepartureTime() != null && trip.getTripEstimatedArrivalTime() != null);
    }

    /**
     * Linear search of the loaded events by code; the first match wins, and null is returned when
     * the list is null or has no match.
     */
    private XlEvent getEvent(String eventcode) {

        ArrayList<XlEvent> _events = PPA.getXlEventManager().getEvents();
        if (_events == null) {
            return null;
        }

        for (XlEvent event : _events) {
            if (event.getEventCode().equals(eventcode)) {
                return event;
            }
        }

        return null;
    }

    private void deleteTrip(final XlTrip trip) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.trip_delete);
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is rebuilt from the manager's trips, not from _plannedTrips.
                PPA.getXlTripControlManager().removeTrip(trip.getTripId());
                createTripItemsList();
                _tripItemsAdapter = new EventTripsListArrayAdapter(getActivity(), _items, _fragment);
                _listview.setAdapter(_tripItemsAdapter);

                // Check if there are any remaining planned trips
                if (_items.size() == 0) {
                    _noPlannedTrips.setVisibility(View.VISIBLE);
                    _listview.setVisibility(View.GONE);
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sorts the trips by XlTrip's natural order, then starts a header whenever a trip falls a
     * whole day or more after the current section's first trip.
     */
    private void createTripItemsList() {
        _items = new ArrayList<TripListViewItem>();
        Date sectionDate = null;

        // Retrieve all planned trips
        ArrayList<XlTrip> trips = PPA.getXlTripControlManager().getTrips();

        // Sort the trips based on date/time
        Collections.sort(trips);

        // iterate through all trips and create listview items
        Date tripdate;
        for (XlTrip trip : trips) {

            // get trip date
            if (trip.getTripEstimatedDepartureTime() != null) {
                tripdate = trip.getTripEstimatedDepartureTime();
            }
            else {
                tripdate = trip.getTripTime();
            }

            // Example: section starts at 09:00 and the next trip departs 08:00 the following day,
            // 23 hours later, giving 0 days and the same section; 10:00 that day is 25 hours, 1
            // day, and a new header.
            if (sectionDate != null && getDaysDifference(sectionDate, tripdate) <=0) {
                // Same section we can add trip to current section list
                TripListViewItem item = new TripListViewItem(false, "", trip, false);
                _items.add(item);
            }
            else {
                // New section
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE d MMMM yyyy");
                TripListViewItem Header = new TripListViewItem(true, sdf.format(tripdate), null, false);
                _items.add(Header);
                // Later trips are compared with this first trip of the section, not with the
                // previous trip.
                sectionDate = tripdate;

                // Now add current trip to items list
                TripListViewItem item = new TripListViewItem(false, "", trip, false);
                _items.add(item);
            }
        }
    }

    /**
     * Whole days from first to last, truncated toward zero: 36 hours gives 1, minus 12 hours gives
     * 0, and a null argument gives 0.
     */
    public int getDaysDifference(Date first, Date last)
    {
        if (first == null || last == null)
        {
            return 0;
        }

        long diff = last.getTime() - first.getTime();
        // One day is 86,400,000 ms, which fits in an int; the cast of the quotient keeps only
        // whole days.
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        return days;
    }

    @Override
    public void buttonClicked(int buttonIndex) {

    }

    @Override
    public void onTripAdded(XlTrip pAddedTrip) {

    }

    @Override
    public void onTripDeleted(boolean success) {

    }

    @Override
    public void onTripModified(boolean success) {

    }

    @Override
    public void onTripStarted(boolean success, String description) {

    }

    @Override
    public void onTripEnded(boolean success, long actualtraveltime, long fuelsaved, long timesaved) {

    }

    @Override
    public void onStatusObtained(Bitmap StatusImage) {

    }

    @Override
    public void onTripDataObtained(String tripData, boolean success, String response) {

    }

    @Override
    public void onQueryTripsCompleted(ArrayList<XlTrip> arrayList) {
        // Unregisters before redrawing so the one query answer is handled once.
        PPA.getXlTripControlManager().unregisterTripControlListener(_fragment);
        _plannedTrips = arrayList;
        showTrips();
    }

    @Override
    public void onRouteDeviated(String s) {

    }
}
