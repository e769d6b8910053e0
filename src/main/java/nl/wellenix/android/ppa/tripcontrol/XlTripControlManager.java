/*
 * Keeps the app's trips in sync with the TravelAlert trip-control service and tells registered
 * TripControlListener objects about each result. Every service call runs on an AsyncTask: the
 * request is built and sent in doInBackground, and the listeners are called on the UI thread in
 * onPostExecute. Trips are kept in memory in _trips and serialized to the XlTrips file through
 * PPA, and getTrips reloads that list each time it is called. The active session and trip ids, the
 * parked-car location and the time of the last trip query are kept in SharedPreferences, and
 * parking history goes to its own serialized file. The sorted trip list also drives departure
 * reminders through AlarmManager and a chain of up to three dialogs for overlapping future trips.
 */
package nl.wellenix.android.ppa.tripcontrol;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.TravelAlert.TripControl_AddReply;
import nl.wellenix.TravelAlert.TripControl_AddRequest;
import nl.wellenix.TravelAlert.TripControl_BeginTripReply;
import nl.wellenix.TravelAlert.TripControl_BeginTripRequest;
import nl.wellenix.TravelAlert.TripControl_DeleteRequest;
import nl.wellenix.TravelAlert.TripControl_DeviateFromRouteReply;
import nl.wellenix.TravelAlert.TripControl_DeviateFromRouteRequest;
import nl.wellenix.TravelAlert.TripControl_EndTripReply;
import nl.wellenix.TravelAlert.TripControl_EndTripRequest;
import nl.wellenix.TravelAlert.TripControl_ModifyReply;
import nl.wellenix.TravelAlert.TripControl_ModifyRequest;
import nl.wellenix.TravelAlert.TripControl_ObtainStatusReply;
import nl.wellenix.TravelAlert.TripControl_ObtainStatusRequest;
import nl.wellenix.TravelAlert.TripControl_ObtainTripDataReply;
import nl.wellenix.TravelAlert.TripControl_ObtainTripDataRequest;
import nl.wellenix.TravelAlert.TripControl_QueryTripsReply;
import nl.wellenix.TravelAlert.TripControl_QueryTripsRequest;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.broadcastreceivers.XlAlarmManager;
import nl.wellenix.android.ppa.data.GeoCodeLocation;
import nl.wellenix.android.ppa.fragments.EventPlanTripFragment;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.views.XlNavMap;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

public class XlTripControlManager {

    /**
     * Service gateway that supplies the connection, application code, device identifier and
     * current location. Every background task fills it from PPA.getMapLibraryManager() when it is
     * null, so a null passed to the constructor only matters if PPA cannot supply one either; in
     * that case the task returns null and no request is sent.
     */
    private MapLibraryManager _mapLibraryManager;
    /**
     * Listeners called from each task's onPostExecute. Each callback loop takes an iterator over
     * whatever list this field holds when the loop starts, so replacing the field never disturbs a
     * loop that is already running.
     */
    private ArrayList<TripControlListener> _tripControlListeners;
    /**
     * Parking history file in app-private storage. It is read and written only through the private
     * readFromFile and writeToFile helpers below.
     */
    private final String FILENAME_PARKING_HISTORY = "XlParkingHistory";
    /**
     * Trip list file. Unlike the parking history, it is read and written through PPA.readFromFile
     * and PPA.writeToFile.
     */
    private final String FILENAME_TRIPS = "XlTrips";
    private Context _context;
    /**
     * In-memory trip list. getTrips replaces it from disk on every call, addTripToDisk and
     * removeTrip change it and write it back, and SetAlarmManagerForLocalNotificatons reads it
     * without reloading, so that method sees whatever the last load or write left here.
     */
    private ArrayList<XlTrip> _trips = new ArrayList<XlTrip>();

    /**
     * An empty string means "no cached value". getActiveTripId and getSessionId then fall back to
     * SharedPreferences, and setActiveTrip("", "") clears both the cache and the stored value.
     */
    private String _activeTripId = "";
    private String _sessionId = "";

    /**
     * Index i of a trip's boolean notification array means _notificationMinutes[i] minutes before
     * departure. For example, a set flag at index 3 means 15 minutes and one at index 8 means 90
     * minutes. Index 0 (0 minutes) is handled separately by SetAlarmManagerForLocalNotificatons.
     */
    private Integer[] _notificationMinutes = new Integer[] {0, 5, 10, 15, 30, 45, 60, 75, 90};
    /**
     * Conflict dialogs shown in the current round. processTripConflicts replaces the vector at the
     * start of each round, and the trip links built in createDialog dismiss every dialog in it
     * that is still showing.
     */
    private Vector<AlertDialog> _dialogs = new Vector<AlertDialog>();

    /**
     * Only stores its arguments and does no I/O. _trips stays empty until getTrips or an add,
     * modify or query fills it.
     */
    public XlTripControlManager(MapLibraryManager mapLibraryManager, Context context) {
        _mapLibraryManager = mapLibraryManager;
        _tripControlListeners = new ArrayList<TripControlListener>();
        _context = context;
    }

    /**
     * Drops all listeners by swapping in a new list, so a callback loop already under way still
     * reaches the listeners it started with.
     */
    public void resetTripControlListner() {
        _tripControlListeners = new ArrayList<TripControlListener>();
    }

    /**
     * Takes Object so that an Activity or Fragment can register itself; the cast fails fast with a
     * message that names the object.
     */
    public void registerTripControlListener(Object tripControlListenerObject) {
        TripControlListener tripControlListener = null;

        try {
            tripControlListener = (TripControlListener) tripControlListenerObject;
        } catch (ClassCastException e) {
            // The listener does not implement TripControlListener

            throw new ClassCastException(tripControlListenerObject.toString()
                    + " must implement TripControlListener");
        }

        // Duplicates are not checked, so a listener that registers twice receives every callback
        // twice.
        _tripControlListeners.add(tripControlListener);
    }

    /**
     * Applies the same cast rule as registration. Removal happens only when contains() finds the
     * listener by equals().
     */
    public void unregisterTripControlListener(Object tripControlListenerObject) {
        TripControlListener tripControlListener = null;

        try {
            tripControlListener = (TripControlListener) tripControlListenerObject;
        } catch (ClassCastException e) {
            // The listener does not implement TripControlListener

            throw new ClassCastException(tripControlListenerObject.toString()
                    + " must implement TripControlListener");
        }

        if (_tripControlListeners.contains(tripControlListener)) {
            try {
                // Listeners leave from inside their callbacks: the callbacks under way go on over
                // the list as it was.
                _tripControlListeners = new ArrayList<TripControlListener>(_tripControlListeners);
                // ArrayList.remove(Object) removes only the first occurrence, so a listener
                // registered twice keeps one registration.
                _tripControlListeners.remove(tripControlListener);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws a route on the given GoogleMap. A new XlNavMap is bound to the map and the device's
     * current location, traffic is turned off and the map is cleared. The route is then drawn as a
     * polyline with markers at its ends, and every point is passed to setBoundingArea.
     */
    public void setMapWithAvailableRoutes(GoogleMap mapView, XlNavRoute route) {
        PolylineOptions availableRouteLinePolyline = new PolylineOptions();
        final ArrayList<LatLng> coordList = new ArrayList<>();

        final XlNavMap _mapAvailableRoutesGoogle = new XlNavMap();
        _mapAvailableRoutesGoogle.init(mapView, 10, _mapLibraryManager.getCurrentLocation(), true);

        mapView.setTrafficEnabled(false);

        _mapAvailableRoutesGoogle.clearMap();

        int coordinateCount = 0;

        // Geodesic segments follow great-circle paths instead of straight lines in map projection;
        // the width is in screen pixels.
        PolylineOptions line = new PolylineOptions().color(Color.parseColor("#396aac")).width(10).geodesic(true);

        // Loops over a copy of the coordinate list, but the last-index test below still reads the
        // size from the route itself.
        ArrayList<XlNavCoordinate> navCoordinates = new ArrayList<>(route.getCoordinates());
        for (XlNavCoordinate routeCoord : navCoordinates) {

            // With 4 coordinates, index 0 gets the current-location marker, index 3 the
            // destination marker, and indexes 1 and 2 get none. With a single coordinate, both
            // tests hit index 0 and the ternary gives it the current-location marker only.
            if (coordinateCount == 0 || coordinateCount == route.getCoordinates().size() - 1) {
                _mapAvailableRoutesGoogle.addMarkerToMap(coordinateCount == 0 ? XlNavEnums.MarkerType.MarkerType_CurrentLocation : XlNavEnums.MarkerType.MarkerType_Destination, new XlGeoCoordinateM(routeCoord.getLatitude(), routeCoord.getLongitude(), 1.0f), "", "");
            }

            line.add(new LatLng(routeCoord.getLatitude(), routeCoord.getLongitude()));
            coordList.add(new LatLng(routeCoord.getLatitude(), routeCoord.getLongitude()));
            coordinateCount++;

            mapView.addPolyline(line);
        }

        // Receives every route point, in route order, collected alongside the polyline.
        _mapAvailableRoutesGoogle.setBoundingArea(coordList);
    }

    /**
     * Called from beginTrip and endTrip on their background threads, so the blocking commit()
     * writes the preferences before the task's onPostExecute runs. Passing empty strings clears
     * the active trip.
     */
    private void setActiveTrip(String sessionId, String tripId) {
        _activeTripId = tripId;
        _sessionId = sessionId;

        // We need an Editor object to make preference changes.
        // All objects are from android.context.Context

        SharedPreferences mySharedPreferences = _context.getSharedPreferences("XL-ActiveTripParameters", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("SessionId", sessionId);
        editor.putString("TripId", tripId);

        // Commit the edits!
        editor.commit();
    }

    /**
     * Loads lazily. If the stored value is also empty, every call reads SharedPreferences again.
     */
    public String getActiveTripId() {
        if (_activeTripId.equals("")) {
            SharedPreferences sharedPrefs = _context.getSharedPreferences("XL-ActiveTripParameters", Context.MODE_PRIVATE);
            _activeTripId = sharedPrefs.getString("TripId", "");
        }

        return _activeTripId;
    }

    /**
     * Same lazy load as getActiveTripId, using the SessionId key that setActiveTrip writes.
     */
    public String getSessionId() {
        if (_sessionId.equals("")) {
            SharedPreferences sharedPrefs = _context.getSharedPreferences("XL-ActiveTripParameters", Context.MODE_PRIVATE);
            _sessionId = sharedPrefs.getString("SessionId", "");
        }

        return _sessionId;
    }

    /**
     * Inserts or updates by trip id: every entry with a matching id is replaced because the loop
     * does not break, and otherwise the trip is appended. The whole list is then rewritten. Runs
     * on task threads and locks the same monitor as getTrips, removeTrip and emptyTrips. An
     * exception is only printed, which can leave memory and disk out of step.
     */
    private synchronized void addTripToDisk(XlTrip trip) {
        try {
            boolean founded = false;

            for (int i = 0; i < _trips.size(); i++) {
                if (_trips.get(i).getTripId().equals(trip.getTripId())) {
                    _trips.set(i, trip);
                    founded = true;
                }
            }

            if (!founded) {
                _trips.add(trip);
            }

            PPA.writeToFile(FILENAME_TRIPS, _trips);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the last local trip with a matching id, because the loop keeps overwriting
     * tripToDelete. It then starts the asynchronous service delete and rewrites the file. If no
     * local trip matches, the service is not contacted at all.
     */
    public synchronized void removeTrip(String tripId) {

        XlTrip tripToDelete = null;
        for (XlTrip tripPlannerTrip : _trips) {
            if (tripPlannerTrip.getTripId().equals(tripId)) {
                tripToDelete = tripPlannerTrip;
            }
        }

        if (tripToDelete != null) {
            _trips.remove(tripToDelete);
            // Starts an AsyncTask and returns at once, so the file write below happens before the
            // service answers; listeners later receive onTripDeleted.
            deleteTrip(tripId);

            PPA.writeToFile(FILENAME_TRIPS, _trips);
        }
    }

    /**
     * Clears only the local list and its file; nothing is sent to the service.
     */
    public synchronized void emptyTrips() {
        _trips = new ArrayList<XlTrip>();
        PPA.writeToFile(FILENAME_TRIPS, _trips);
    }

    /**
     * Reads the file on every call and replaces _trips with the result. A missing file or a null
     * read result gives an empty list. The list is sorted by XlTrip's natural ordering, and the
     * live field is returned, so changes a caller makes to it affect _trips until the next reload.
     */
    public synchronized ArrayList<XlTrip> getTrips() {
        if (PPA.fileExist(FILENAME_TRIPS)) {
            _trips = (ArrayList<XlTrip>) PPA.readFromFile(FILENAME_TRIPS);
        } else {
            _trips = new ArrayList<XlTrip>();
        }

        if (_trips == null) {
            _trips = new ArrayList<XlTrip>();
        }

        Collections.sort(_trips);

        return _trips;
    }

    /**
     * Reloads the list from disk and returns the first trip whose id matches, or null when none
     * does.
     */
    public XlTrip getTripWithId(String tripId) {
        ArrayList<XlTrip> trips = getTrips();

        for (XlTrip trip : trips) {
            if (trip.getTripId().equals(tripId)){
                return trip;
            }
        }

        return null;
    }

    /**
     * SharedPreferences has no double type, so each coordinate is stored as the raw 64-bit pattern
     * of its double; getCarLocation reverses this with longBitsToDouble. commit() returns only
     * after the write.
     */
    public void parkCar(XlGeoCoordinateM coordinates, String parkingInformation) {

        // We need an Editor object to make preference changes.
        // All objects are from android.context.Context
        SharedPreferences mySharedPreferences = _context.getSharedPreferences("XL-CarLocation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong("Latitude", Double.doubleToRawLongBits(coordinates.getLatitude()));
        editor.putLong("Longitude", Double.doubleToRawLongBits(coordinates.getLongitude()));
        editor.putString("Information", parkingInformation);

        // Commit the edits!
        editor.commit();
    }

    /**
     * Missing keys give bit pattern 0, which decodes to 0.0, so a car that was never parked reads
     * as (0.0, 0.0).
     */
    public XlGeoCoordinateM getCarLocation() {
        SharedPreferences sharedPrefs = _context.getSharedPreferences("XL-CarLocation", Context.MODE_PRIVATE);
        double latitude = Double.longBitsToDouble(sharedPrefs.getLong("Latitude", 0));
        double longitude = Double.longBitsToDouble(sharedPrefs.getLong("Longitude", 0));

        return new XlGeoCoordinateM(latitude, longitude, 1.0f);
    }

    public String getParkingInformation() {
        SharedPreferences sharedPrefs = _context.getSharedPreferences("XL-CarLocation", Context.MODE_PRIVATE);
        return sharedPrefs.getString("Information", "");
    }

    /**
     * Compares the stored bit patterns, not the decoded coordinates: the result is true only when
     * both keys hold a nonzero long. A long is zero only for a missing key or a coordinate of
     * exactly +0.0.
     */
    public boolean isCarParked() {
        SharedPreferences sharedPrefs = _context.getSharedPreferences("XL-CarLocation", Context.MODE_PRIVATE);
        double latitude = sharedPrefs.getLong("Latitude", 0);
        double longitude = sharedPrefs.getLong("Longitude", 0);

        return (latitude != 0 && longitude != 0);

    }

    /**
     * Appends a parking entry with a human-readable origin. The background step reverse-geocodes
     * the coordinate through PPA's map library manager and turns each reply location into a
     * GeoCodeLocation. The UI-thread step picks the description and appends the entry to the
     * parking history file.
     */
    public void addParkingToHistory(final XlGeoCoordinateM coordinateM, final String parkingInformation) {
        new AsyncTask<Void, Void, ArrayList<GeoCodeLocation>>() {

            @Override
            protected ArrayList<GeoCodeLocation> doInBackground(Void... voids) {

                ArrayList<GeocodingControl_GeoresolveReply.Location> locations = null;
                ArrayList<GeoCodeLocation> geoCodeLocations = new ArrayList<GeoCodeLocation>();

                try {
                    // A failed lookup only prints the exception; locations stays null, the list
                    // comes back empty, and onPostExecute uses the fallback text.
                    locations = PPA.getMapLibraryManager().getLocationsForLatLng(coordinateM.getLatitude(), coordinateM.getLongitude());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (locations != null) {
                    for (GeocodingControl_GeoresolveReply.Location location : locations) {

                        GeoCodeLocation geoCodeLocation = null;
                        try {
                            // Each field the reply marks as null becomes "" or 0.0. A location
                            // whose constructor throws XlException is skipped rather than ending
                            // the loop.
                            geoCodeLocation = new GeoCodeLocation(location.isNullLocationCity() ? "" : location.getLocationCity(),
                                    location.isNullLocationLatitude() ? 0.0 : location.getLocationLatitude(),
                                    location.isNullLocationLongitude() ? 0.0 : location.getLocationLongitude(),
                                    location.isNullLocationPostalCode() ? "" : location.getLocationPostalCode(),
                                    location.isNullLocationResolvedDescription() ? "" : location.getLocationResolvedDescription(),
                                    location.isNullLocationStreetAddress() ? "" : location.getLocationStreetAddress(),
                                    location.isNullLocationStreetNumber() ? "" : location.getLocationStreetNumber(),
                                    location.isNullLocationType() ? "" : location.getLocationType());
                        } catch (XlException e) {
                            e.printStackTrace();
                        }

                        if (geoCodeLocation != null)
                            geoCodeLocations.add(geoCodeLocation);
                    }
                }

                return geoCodeLocations;
            }

            @Override
            protected void onPostExecute(ArrayList<GeoCodeLocation> geoCodeLocations) {
                super.onPostExecute(geoCodeLocations);

                String from = "";

                // Only the first resolved location is used; for example, three results give the
                // first one's resolved description.
                if (geoCodeLocations != null && geoCodeLocations.size() != 0) {
                    from = geoCodeLocations.get(0).getLocationResolvedDescription();
                } else {
                    from = _context.getResources().getString(R.string.from_location_cannot_be_resolved);
                }

                XlParkingHistory parking = new XlParkingHistory(coordinateM, parkingInformation, from);
                ArrayList<XlParkingHistory> parkingHistories = new ArrayList<>();
                // A missing, unreadable or null file starts a new list, so after a read failure
                // the file is overwritten with this single entry.
                if (fileExist(FILENAME_PARKING_HISTORY)) {

                    try {
                        parkingHistories = (ArrayList<XlParkingHistory>) readFromFile(FILENAME_PARKING_HISTORY);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        parkingHistories = new ArrayList<>();
                    }

                }

                if (parkingHistories == null) {
                    parkingHistories = new ArrayList<>();
                }

                parkingHistories.add(parking);
                // Rewrites the whole history, including the new entry, in one serialized object.
                writeToFile(FILENAME_PARKING_HISTORY, parkingHistories);

            }
        }.execute();
    }

    /**
     * Returns an empty list when the file is missing. When the file exists but cannot be read,
     * readFromFile returns null without throwing, and that null is what this method returns.
     */
    public ArrayList<XlParkingHistory> getParkingHistory() {
        ArrayList<XlParkingHistory> parkingHistories = new ArrayList<>();

        if (fileExist(FILENAME_PARKING_HISTORY)) {
            try {
                parkingHistories = (ArrayList<XlParkingHistory>) readFromFile(FILENAME_PARKING_HISTORY);
            } catch (Exception ex) {
                ex.printStackTrace();
                parkingHistories = new ArrayList<>();
            }
        }

        return parkingHistories;
    }

    /**
     * Picks the trips that can get a timed reminder and hands them to setAlarmManager in sorted
     * order. A trip is dropped when its flag array is empty, when its first flag is set, or when
     * it has flags but no estimated departure time. For example, [false, false, true] with a
     * departure is kept, [true, true] is dropped, and [] is dropped. Uses _trips as it stands, so
     * callers needing the stored list call getTrips first.
     */
    public void SetAlarmManagerForLocalNotificatons() {
        try {
            // Works on a sorted copy so that the removals below leave _trips untouched.
            ArrayList<XlTrip> tripPlannerTrips = new ArrayList<XlTrip>(_trips);
            Collections.sort(tripPlannerTrips);

            ArrayList<XlTrip> trips = new ArrayList<XlTrip>();

            for (XlTrip tripPlannerTrip : tripPlannerTrips) {
                if (tripPlannerTrip.getBoolNotifications().length > 0) {
                    if (tripPlannerTrip.getBoolNotifications()[0]) {
                        trips.add(tripPlannerTrip);
                    } else if (tripPlannerTrip.getTripEstimatedDepartureTime() == null){
                        trips.add(tripPlannerTrip);
                    }
                } else {
                    trips.add(tripPlannerTrip);
                }
            }

            for (XlTrip trip : trips) {
                // Removal uses XlTrip.equals, so every excluded trip is taken out of the candidate
                // copy.
                tripPlannerTrips.remove(trip);
            }

            // With no candidates left, no alarm is scheduled and earlier alarms are not touched.
            if (tripPlannerTrips.size() > 0) {
                setAlarmManager(tripPlannerTrips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules the reminder for the first trip in the list whose reminder time is still in the
     * future. The flags are scanned from the highest index down to 1, and the first set flag with
     * a positive minute value wins. For example, flags [false, false, true, false, true] pick
     * index 4, which is 15 minutes, so the trigger is the departure time minus 900000 ms. With no
     * such flag the reminder fires at departure. Needs a non-empty list whose head has an
     * estimated departure time.
     */
    public void setAlarmManager(ArrayList<XlTrip> trips) {
        XlTrip trip = trips.get(0);
        long triggerTime = trip.getTripEstimatedDepartureTime().getTime();
        int minutesBefore = 0;

        for (int i = trip.getBoolNotifications().length - 1; i > 0; i--) {
            boolean value = trip.getBoolNotifications()[i];
            if (value) {
                if (_notificationMinutes[i] > 0) {
                    minutesBefore = _notificationMinutes[i];
                    break;
                }
            }
        }

        // Stores the chosen lead time on the trip itself, so it travels in the Parcelable extra
        // that the receiver gets.
        trip.setMinutesTillLeave(minutesBefore);
        // The int product is at most 90 * 60 * 1000 = 5,400,000 ms, well within int range.
        triggerTime = triggerTime - (minutesBefore * 60 * 1000);

        // A future trigger gets one RTC_WAKEUP alarm carrying the whole remaining list. Request
        // code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its extras,
        // and AlarmManager.set replaces any alarm already set for an equal PendingIntent, so only
        // one reminder is pending at a time.
        if (new Date().getTime() < triggerTime) {

            AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(_context, XlAlarmManager.class);
            intent.putParcelableArrayListExtra("TripPlannerTrip", trips);
            PendingIntent pendingIntentAm = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntentAm);
        } else {
            // A trigger that has already passed drops the head trip and tries the next one;
            // recursion goes as deep as the number of passed trips, and nothing is scheduled when
            // all of them have passed.
            trips.remove(0);
            if (trips.size() > 0) {
                setAlarmManager(trips);
            }
        }

        // Runs at every recursion level, so passed trigger times are logged as well as the one
        // actually scheduled.
        Log.v(getClass().getName(), "New notification set for: " + new Date(triggerTime));
    }

    /**
     * Sends a new trip to the service and saves the completed trip locally. The synchronized block
     * covers only creating and starting the task; the request itself runs later on the AsyncTask
     * thread. Optional fields are copied only when non-null or non-empty. The required fields are
     * always copied, and the from and to locations and the time type must be non-null. The reply's
     * estimates, fail reason and parking fields are written back into the same trip object before
     * it is saved.
     */
    public void addTrip(final XlTrip trip) {
        synchronized (this) {
            new AsyncTask<Void, Void, XlTrip>() {

                @Override
                protected XlTrip doInBackground(Void... voids) {
                    try {
                        if (_mapLibraryManager == null) {
                            _mapLibraryManager = PPA.getMapLibraryManager();
                        }

                        if (_mapLibraryManager == null) {
                            return null;
                        } else {

                            TripControl_AddRequest request = new TripControl_AddRequest(_mapLibraryManager.getConnection());
                            request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                            request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());

                            if (trip.getEventCode() != null && !trip.getEventCode().isEmpty()) {
                                request.getTrip().setEventCode(trip.getEventCode());
                            }

                            if (trip.getEventParkingLocationCode() != null && !trip.getEventParkingLocationCode().isEmpty()) {
                                request.getTrip().setEventParkingLocationCode(trip.getEventParkingLocationCode());
                            }

                            if (trip.getEventParkingTicket() != null && !trip.getEventParkingTicket().isEmpty()) {
                                request.getTrip().setEventParkingTicket(trip.getEventParkingTicket());
                            }

                            if (trip.getEventProgramDate() != null) {
                                request.getTrip().setEventProgramDate(trip.getEventProgramDate());
                            }

                            if (trip.getTripEstimatedArrivalTime() != null) {
                                request.getTrip().setTripEstimatedArrivalTime(trip.getTripEstimatedArrivalTime());
                            }

                            if (trip.getTripEstimatedDepartureTime() != null) {
                                request.getTrip().setTripEstimatedDepartureTime(trip.getTripEstimatedDepartureTime());
                            }

                            if (trip.getTripEstimatedFailReason() != null) {
                                request.getTrip().setTripEstimatedFailReason(trip.getTripEstimatedFailReason());
                            }

                            // The service gets the integer notification intervals; the boolean
                            // flags used for local alarms are not sent.
                            if (trip.getIntegerNotifications().size() > 0) {
                                for (Integer notification : trip.getIntegerNotifications()) {

                                    TripControl_AddRequest.TripNotification xlNotification = request.new TripNotification();
                                    xlNotification.setTripNotificationInterval(notification.longValue());

                                    request.getTrip().getTripNotifications().add(xlNotification);
                                }
                            }

                            request.getTrip().setTripDescription(trip.getTripDescription());

                            if (trip.getTripExclusions() != null) {
                                for (Date exclusion : trip.getTripExclusions()) {

                                    TripControl_AddRequest.TripExclusion xlExclusion = request.new TripExclusion();
                                    xlExclusion.setTripExclusionDate(exclusion);

                                    request.getTrip().getTripExclusions().add(xlExclusion);
                                }
                            }

                            request.getTrip().setTripFromAddress(trip.getTripFromAddress());
                            request.getTrip().setTripFromLocationLatitude(trip.getTripFromLocation().latitude);
                            request.getTrip().setTripFromLocationLongitude(trip.getTripFromLocation().longitude);
                            request.getTrip().setTripId(trip.getTripId());
                            request.getTrip().setTripRangeLower(trip.getTripRangeLower());
                            request.getTrip().setTripRangeUpper(trip.getTripRangeUpper());

                            request.getTrip().setTripRepeatEveryMonday(trip.isTripRepeatEveryMonday());
                            request.getTrip().setTripRepeatEveryTuesday(trip.isTripRepeatEveryTuesday());
                            request.getTrip().setTripRepeatEveryWednesday(trip.isTripRepeatEveryWednesday());
                            request.getTrip().setTripRepeatEveryThursday(trip.isTripRepeatEveryThursday());
                            request.getTrip().setTripRepeatEveryFriday(trip.isTripRepeatEveryFriday());
                            request.getTrip().setTripRepeatEverySaturday(trip.isTripRepeatEverySaturday());
                            request.getTrip().setTripRepeatEverySunday(trip.isTripRepeatEverySunday());

                            request.getTrip().setTripTime(trip.getTripTime());
                            // Any time type other than Arrival, including a new enum value, is
                            // sent as "departure_time"; queryTrips maps these strings back.
                            request.getTrip().setTripTimeType(trip.getTripTimeType().equals(XlTravelTimeType.XlTravelTimeType_Arrival) ? "arrival_time" : "departure_time");
                            request.getTrip().setTripToAddress(trip.getTripToAddress());
                            request.getTrip().setTripToLocationLatitude(trip.getTripToLocation().latitude);
                            request.getTrip().setTripToLocationLongitude(trip.getTripToLocation().longitude);

                            // A failed send throws XlException, and the catch below returns null
                            // without saving anything.
                            TripControl_AddReply reply = request.send();

                            if (!reply.getTrip().isNullTripEstimatedArrivalTime()) {
                                trip.setTripEstimatedArrivalTime(reply.getTrip().getTripEstimatedArrivalTime());
                            }

                            if (!reply.getTrip().isNullTripEstimatedDepartureTime()) {
                                trip.setTripEstimatedDepartureTime(reply.getTrip().getTripEstimatedDepartureTime());
                            }

                            if (!reply.getTrip().isNullTripEstimatedFailReason()) {
                                trip.setTripEstimatedFailReason(reply.getTrip().getTripEstimatedFailReason());
                            }

                            if (!reply.getTrip().isNullEventParkingLocationCode()) {
                                trip.setEventParkingLocationCode(reply.getTrip().getEventParkingLocationCode());
                            }

                            if (!reply.getTrip().isNullEventParkingTicket()) {
                                trip.setEventParkingTicket(reply.getTrip().getEventParkingTicket());
                            }

                            // A trip that comes back with a fail reason is still handed to the
                            // listeners but is not stored, so getTrips will not list it.
                            if (trip.getTripEstimatedFailReason() == null || trip.getTripEstimatedFailReason().isEmpty()) {
                                addTripToDisk(trip);
                            }

                        }
                    } catch (XlException e) {
                        e.printStackTrace();
                        return null;
                    }

                    // Listeners get null when the add failed with an XlException or when no map
                    // library manager is available.
                    return trip;
                }

                @Override
                protected void onPostExecute(XlTrip trip) {
                    super.onPostExecute(trip);

                    // The try wraps the whole loop, so an exception thrown by one listener skips
                    // every listener after it.
                    Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                    try {
                        while (tripControlListenerIterator.hasNext()) {
                            TripControlListener tripControlListener = tripControlListenerIterator.next();

                            tripControlListener.onTripAdded(trip);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    /**
     * Asks the service to delete a trip and leaves the local list alone; removeTrip handles the
     * local side. The result is true after a send, false on XlException, and null when no map
     * library manager is available.
     */
    public void deleteTrip(final String tripId) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    if (_mapLibraryManager == null) {
                        _mapLibraryManager = PPA.getMapLibraryManager();
                    }

                    if (_mapLibraryManager == null) {
                        return null;
                    } else {

                        TripControl_DeleteRequest request = new TripControl_DeleteRequest(_mapLibraryManager.getConnection());
                        request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                        request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                        request.setTripId(tripId);

                        request.send();
                    }
                } catch (XlException e) {
                    e.printStackTrace();
                    return false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean deleted) {
                super.onPostExecute(deleted);

                Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                try {
                    while (tripControlListenerIterator.hasNext()) {
                        TripControlListener tripControlListener = tripControlListenerIterator.next();

                        tripControlListener.onTripDeleted(deleted);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Sends an edited trip to the service, writes the reply back into the trip and stores it
     * locally. Unlike addTrip it never sends the fail reason, and it stores the trip whatever fail
     * reason comes back. The result is true only after send and save, false on XlException, and
     * null when no map library manager is available.
     */
    public void modifyTrip(final XlTrip trip) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean result = false;

                try {
                    if (_mapLibraryManager == null) {
                        _mapLibraryManager = PPA.getMapLibraryManager();
                    }

                    if (_mapLibraryManager == null) {
                        return null;
                    } else {

                        TripControl_ModifyRequest request = new TripControl_ModifyRequest(_mapLibraryManager.getConnection());
                        request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                        request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());

                        if (trip.getEventCode() != null && !trip.getEventCode().isEmpty()) {
                            request.getTrip().setEventCode(trip.getEventCode());
                        }

                        if (trip.getEventParkingLocationCode() != null && !trip.getEventParkingLocationCode().isEmpty()) {
                            request.getTrip().setEventParkingLocationCode(trip.getEventParkingLocationCode());
                        }

                        if (trip.getEventParkingTicket() != null && !trip.getEventParkingTicket().isEmpty()) {
                            request.getTrip().setEventParkingTicket(trip.getEventParkingTicket());
                        }

                        if (trip.getEventProgramDate() != null) {
                            request.getTrip().setEventProgramDate(trip.getEventProgramDate());
                        }

                        if (trip.getTripEstimatedArrivalTime() != null) {
                            request.getTrip().setTripEstimatedArrivalTime(trip.getTripEstimatedArrivalTime());
                        }

                        if (trip.getTripEstimatedDepartureTime() != null) {
                            request.getTrip().setTripEstimatedDepartureTime(trip.getTripEstimatedDepartureTime());
                        }

                        if (trip.getIntegerNotifications().size() > 0) {
                            for (Integer notification : trip.getIntegerNotifications()) {

                                TripControl_ModifyRequest.TripNotification xlNotification = request.new TripNotification();
                                xlNotification.setTripNotificationInterval(notification.longValue());

                                request.getTrip().getTripNotifications().add(xlNotification);
                            }
                        }

                        request.getTrip().setTripDescription(trip.getTripDescription());

                        if (trip.getTripExclusions() != null) {
                            for (Date exclusion : trip.getTripExclusions()) {

                                TripControl_ModifyRequest.TripExclusion xlExclusion = request.new TripExclusion();
                                xlExclusion.setTripExclusionDate(exclusion);

                                request.getTrip().getTripExclusions().add(xlExclusion);
                            }
                        }

                        request.getTrip().setTripFromAddress(trip.getTripFromAddress());
                        request.getTrip().setTripFromLocationLatitude(trip.getTripFromLocation().latitude);
                        request.getTrip().setTripFromLocationLongitude(trip.getTripFromLocation().longitude);
                        request.getTrip().setTripId(trip.getTripId());
                        request.getTrip().setTripRangeLower(trip.getTripRangeLower());
                        request.getTrip().setTripRangeUpper(trip.getTripRangeUpper());

                        request.getTrip().setTripRepeatEveryMonday(trip.isTripRepeatEveryMonday());
                        request.getTrip().setTripRepeatEveryTuesday(trip.isTripRepeatEveryTuesday());
                        request.getTrip().setTripRepeatEveryWednesday(trip.isTripRepeatEveryWednesday());
                        request.getTrip().setTripRepeatEveryThursday(trip.isTripRepeatEveryThursday());
                        request.getTrip().setTripRepeatEveryFriday(trip.isTripRepeatEveryFriday());
                        request.getTrip().setTripRepeatEverySaturday(trip.isTripRepeatEverySaturday());
                        request.getTrip().setTripRepeatEverySunday(trip.isTripRepeatEverySunday());

                        request.getTrip().setTripTime(trip.getTripTime());
                        request.getTrip().setTripTimeType(trip.getTripTimeType().equals(XlTravelTimeType.XlTravelTimeType_Arrival) ? "arrival_time" : "departure_time");
                        request.getTrip().setTripToAddress(trip.getTripToAddress());
                        request.getTrip().setTripToLocationLatitude(trip.getTripToLocation().latitude);
                        request.getTrip().setTripToLocationLongitude(trip.getTripToLocation().longitude);

                        TripControl_ModifyReply reply = request.send();

                        if (!reply.getTrip().isNullTripEstimatedArrivalTime()) {
                            trip.setTripEstimatedArrivalTime(reply.getTrip().getTripEstimatedArrivalTime());
                        }

                        if (!reply.getTrip().isNullTripEstimatedDepartureTime()) {
                            trip.setTripEstimatedDepartureTime(reply.getTrip().getTripEstimatedDepartureTime());
                        }

                        if (!reply.getTrip().isNullTripEstimatedFailReason()) {
                            trip.setTripEstimatedFailReason(reply.getTrip().getTripEstimatedFailReason());
                        }

                        if (!reply.getTrip().isNullEventParkingLocationCode()) {
                            trip.setEventParkingLocationCode(reply.getTrip().getEventParkingLocationCode());
                        }

                        if (!reply.getTrip().isNullEventParkingTicket()) {
                            trip.setEventParkingTicket(reply.getTrip().getEventParkingTicket());
                        }

                        // Stores the trip even when the reply carries a fail reason.
                        addTripToDisk(trip);
                        result = true;

                    }
                } catch (XlException e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean modified) {
                super.onPostExecute(modified);

                // Each listener step stores the trip again and then notifies, with its own try, so
                // a listener that throws does not stop the ones after it. With no listeners,
                // nothing extra is written. The trip is stored here even when modified is false.
                Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                while (tripControlListenerIterator.hasNext()) {
                    TripControlListener tripControlListener = tripControlListenerIterator.next();
                    try {
                        addTripToDisk(trip);
                        tripControlListener.onTripModified(modified);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Starts the trip from the device's current location. If no map library manager is available,
     * or reading the location throws, nothing is sent and no listener is called.
     */
    public void beginTrip(String tripId) {
        try {
            if (_mapLibraryManager == null) {
                _mapLibraryManager = PPA.getMapLibraryManager();
            }

            if (_mapLibraryManager != null) {
                LatLng location = new LatLng(_mapLibraryManager.getCurrentLocation().getLatitude(), _mapLibraryManager.getCurrentLocation().getLongitude());

                beginTrip(location, tripId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a real trip; preview mode is off.
     */
    public void beginTrip(LatLng location, String tripId) {
        beginTrip(location, tripId, false);
    }

    /**
     * Sends the start position with bearing, accuracy and speed, plus the preview flag. A reply
     * makes its session id and this trip id the active trip, in preview mode too; an XlException
     * clears the active trip. Listeners get (false, "") when there is no reply and (true, trip
     * data) otherwise.
     */
    public void beginTrip(final LatLng location, final String tripId, final boolean tripPreviewMode) {

        new AsyncTask<Void, Void, TripControl_BeginTripReply>() {

            @Override
            protected TripControl_BeginTripReply doInBackground(Void... voids) {
                TripControl_BeginTripReply tripReply = null;

                try {
                    if (_mapLibraryManager == null) {
                        _mapLibraryManager = PPA.getMapLibraryManager();
                    }

                    if (_mapLibraryManager == null) {
                        return null;
                    } else {

                        TripControl_BeginTripRequest request = new TripControl_BeginTripRequest(_mapLibraryManager.getConnection());
                        request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                        request.setTripPreviewMode(tripPreviewMode);
                        request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                        request.setLocationLatitude(location.latitude);
                        request.setLocationLongitude(location.longitude);
                        request.setTripId(tripId);

                        request.setLocationBearing(_mapLibraryManager.getCurrentLocation().getBearing());
                        request.setLocationAccuracy((double) _mapLibraryManager.getCurrentLocation().getAccuracy());
                        request.setLocationSpeed(_mapLibraryManager.getCurrentLocation().getSpeed());

                        tripReply = request.send();

                        // Runs in the background before onPostExecute, so getActiveTripId called
                        // inside onTripStarted already returns this trip.
                        setActiveTrip(tripReply.getSessionId(), tripId);
                    }
                } catch (XlException e) {
                    setActiveTrip("", "");
                    e.printStackTrace();
                    tripReply = null;
                }

                return tripReply;
            }

            @Override
            protected void onPostExecute(TripControl_BeginTripReply tripReply) {
                super.onPostExecute(tripReply);

                try {
                    Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                    while (tripControlListenerIterator.hasNext()) {
                        TripControlListener tripControlListener = tripControlListenerIterator.next();
                        if (tripReply == null) {
                            tripControlListener.onTripStarted(false, "");
                        } else {
                            tripControlListener.onTripStarted(true, tripReply.getTripData());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Reports the current position, bearing, accuracy and speed for a trip that has left its
     * route. Listeners get the reply's trip data, or "" when the send failed or no map library
     * manager was available.
     */
    public void deviateFromRoute(final String tripId) {
        new AsyncTask<Void, Void, TripControl_DeviateFromRouteReply>() {

            @Override
            protected TripControl_DeviateFromRouteReply doInBackground(Void... voids) {
                TripControl_DeviateFromRouteReply reply = null;

                try {
                    if (_mapLibraryManager == null) {
                        _mapLibraryManager = PPA.getMapLibraryManager();
                    }

                    if (_mapLibraryManager == null) {
                        return null;
                    } else {

                        TripControl_DeviateFromRouteRequest request = new TripControl_DeviateFromRouteRequest(_mapLibraryManager.getConnection());
                        request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                        request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                        request.setLocationLatitude(_mapLibraryManager.getCurrentLocation().getLatitude());
                        request.setLocationLongitude(_mapLibraryManager.getCurrentLocation().getLongitude());
                        request.setTripId(tripId);

                        request.setLocationBearing(_mapLibraryManager.getCurrentLocation().getBearing());
                        request.setLocationAccuracy((double) _mapLibraryManager.getCurrentLocation().getAccuracy());
                        request.setLocationSpeed(_mapLibraryManager.getCurrentLocation().getSpeed());

                        reply = request.send();
                    }
                } catch (XlException e) {
                    e.printStackTrace();
                }

                return reply;
            }

            @Override
            protected void onPostExecute(TripControl_DeviateFromRouteReply reply) {
                super.onPostExecute(reply);

                Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                try {
                    while (tripControlListenerIterator.hasNext()) {
                        TripControlListener tripControlListener = tripControlListenerIterator.next();
                        if (reply == null) {
                            tripControlListener.onRouteDeviated("");
                        } else {
                            tripControlListener.onRouteDeviated(reply.getTripData());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Ends a trip at the current position. The active trip is cleared only after a successful
     * send, so a failed end leaves it in place. Listeners get (false, 0, 0, 0) on failure; on
     * success they get the actual travel time, the total travel time saved and the travel time
     * saved from the reply.
     */
    public void endTrip(final String tripId) {
        synchronized (this) {
            new AsyncTask<Void, Void, TripControl_EndTripReply>() {

                @Override
                protected TripControl_EndTripReply doInBackground(Void... voids) {
                    TripControl_EndTripReply tripReply = null;

                    try {
                        if (_mapLibraryManager == null) {
                            _mapLibraryManager = PPA.getMapLibraryManager();
                        }

                        if (_mapLibraryManager == null) {
                            return null;
                        } else {

                            TripControl_EndTripRequest request = new TripControl_EndTripRequest(_mapLibraryManager.getConnection());
                            request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                            request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                            request.setLocationLatitude(_mapLibraryManager.getCurrentLocation().getLatitude());
                            request.setLocationLongitude(_mapLibraryManager.getCurrentLocation().getLongitude());
                            request.setTripId(tripId);

                            request.setLocationAccuracy((double) _mapLibraryManager.getCurrentLocation().getAccuracy());

                            tripReply = request.send();
                            setActiveTrip("", "");
                        }
                    } catch (XlException e) {
                        e.printStackTrace();
                        tripReply = null;
                    }

                    return tripReply;
                }

                @Override
                protected void onPostExecute(TripControl_EndTripReply tripReply) {
                    super.onPostExecute(tripReply);

                    Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                    try {
                        while (tripControlListenerIterator.hasNext()) {
                            TripControlListener tripControlListener = tripControlListenerIterator.next();
                            if (tripReply == null) {
                                tripControlListener.onTripEnded(false, 0, 0, 0);
                            } else {
                                tripControlListener.onTripEnded(true, tripReply.getActualTravelTime(), tripReply.getTotalTravelTimeSaved(), tripReply.getTravelTimeSaved());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }.execute();
        }
    }

    /**
     * Fetches the service status. Unlike the other tasks, only the send is inside try, so other
     * exceptions here are not caught. On the UI thread the reply's image path is decoded once per
     * listener. A listener gets null when there is no reply, no image, or when
     * BitmapFactory.decodeFile cannot decode the file.
     */
    public void obtainStatus() {
        new AsyncTask<Void, Void, TripControl_ObtainStatusReply>() {

            @Override
            protected TripControl_ObtainStatusReply doInBackground(Void... voids) {
                TripControl_ObtainStatusReply reply = null;

                if (_mapLibraryManager == null) {
                    _mapLibraryManager = PPA.getMapLibraryManager();
                }

                if (_mapLibraryManager != null) {
                    TripControl_ObtainStatusRequest request = new TripControl_ObtainStatusRequest(_mapLibraryManager.getConnection());
                    request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                    request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());

                    try {
                        reply = request.send();
                    } catch (XlException e) {
                        e.printStackTrace();
                    }
                }

                return reply;
            }

            @Override
            protected void onPostExecute(TripControl_ObtainStatusReply reply) {
                super.onPostExecute(reply);

                Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                try {
                    while (tripControlListenerIterator.hasNext()) {
                        TripControlListener tripControlListener = tripControlListenerIterator.next();

                        Bitmap bmp = null;
                        if (reply != null && !reply.isNullStatusImage()) {
                            bmp = BitmapFactory.decodeFile(reply.getStatusImage());
                        }

                        tripControlListener.onStatusObtained(bmp);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Fetches the latest data for a trip. The synchronized block covers only creating and starting
     * the task. Listeners get (trip data, active flag, update reason or "") on success, or ("",
     * false, "") when there is no reply or no data.
     */
    public void obtainTripData(final String tripId) {
        synchronized (this) {
            new AsyncTask<Void, Void, TripControl_ObtainTripDataReply>() {

                @Override
                protected TripControl_ObtainTripDataReply doInBackground(Void... voids) {
                    TripControl_ObtainTripDataReply reply = null;

                    try {
                        if (_mapLibraryManager == null) {
                            _mapLibraryManager = PPA.getMapLibraryManager();
                        }

                        if (_mapLibraryManager != null) {
                            TripControl_ObtainTripDataRequest request = new TripControl_ObtainTripDataRequest(_mapLibraryManager.getConnection());
                            request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                            request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                            request.setTripId(tripId);
                            reply = request.send();
                        }
                    } catch (XlException e) {
                        e.printStackTrace();
                    }

                    return reply;
                }

                @Override
                protected void onPostExecute(TripControl_ObtainTripDataReply reply) {
                    // The shared active trip is updated before the listeners run, so they read the
                    // new data from PPA.getActiveTrip().
                    if (reply != null && !reply.isNullTripData() && PPA.getActiveTrip() != null) {
                        try {
                            PPA.getActiveTrip().setTripData(reply.getTripData());
                        } catch (XlException e) {
                            e.printStackTrace();
                        }
                    }

                    super.onPostExecute(reply);

                    Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                    try {
                        while (tripControlListenerIterator.hasNext()) {
                            TripControlListener tripControlListener = tripControlListenerIterator.next();
                            if (reply == null || reply.isNullTripData()) {
                                tripControlListener.onTripDataObtained("", false, "");
                            } else {
                                tripControlListener.onTripDataObtained(reply.getTripData(), reply.getTripIsActive(), reply.isNullTripUpdateReason() ? "" : reply.getTripUpdateReason());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.execute();
        }
    }

    /**
     * Replaces local knowledge of the service's trips. Each server trip becomes an XlTrip: a null
     * from-address becomes "", null repeat days become false, "arrival_time" maps to Arrival and
     * anything else to Departure. Exclusions, notification intervals and the optional fields set
     * in the reply are then added. Each trip keeps the boolean alarm flags of the local trip with
     * the same id and is upserted to disk. Local trips the server no longer returns stay on disk.
     * Listeners get the list, or null on failure.
     */
    public void queryTrips() {
        new AsyncTask<Void, Void, ArrayList<XlTrip>>() {

            @Override
            protected ArrayList<XlTrip> doInBackground(Void... voids) {
                ArrayList<XlTrip> trips = new ArrayList<XlTrip>();

                try {
                    if (_mapLibraryManager == null) {
                        _mapLibraryManager = PPA.getMapLibraryManager();
                    }

                    if (_mapLibraryManager == null) {
                        return null;
                    } else {
                        TripControl_QueryTripsRequest request = new TripControl_QueryTripsRequest(_mapLibraryManager.getConnection());
                        request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                        request.setApplicationCode(_mapLibraryManager.getApplicationCode());

                        // Read before the send, so the flags copied below reflect the file as it
                        // was when the query started.
                        ArrayList<XlTrip> tripPlannerTrips = getTrips();
                        TripControl_QueryTripsReply reply = request.send();

                        for (TripControl_QueryTripsReply.Trip trip : reply.getTrips()) {
                            XlTrip xlTrip = new XlTrip(trip.getTripDescription(),
                                    new ArrayList<Date>(),
                                    trip.isNullTripFromAddress() ? "" : trip.getTripFromAddress(),
                                    new LatLng(trip.getTripFromLocationLatitude(), trip.getTripFromLocationLongitude()),
                                    trip.getTripId(),
                                    trip.getTripRangeLower(),
                                    trip.getTripRangeUpper(),
                                    trip.isNullTripRepeatEveryMonday() ? false : trip.getTripRepeatEveryMonday(),
                                    trip.isNullTripRepeatEveryTuesday() ? false : trip.getTripRepeatEveryTuesday(),
                                    trip.isNullTripRepeatEveryWednesday() ? false : trip.getTripRepeatEveryWednesday(),
                                    trip.isNullTripRepeatEveryThursday() ? false : trip.getTripRepeatEveryThursday(),
                                    trip.isNullTripRepeatEveryFriday() ? false : trip.getTripRepeatEveryFriday(),
                                    trip.isNullTripRepeatEverySaturday() ? false : trip.getTripRepeatEverySaturday(),
                                    trip.isNullTripRepeatEverySunday() ? false : trip.getTripRepeatEverySunday(),
                                    trip.getTripTime(),
                                    trip.getTripTimeType().equals("arrival_time") ? XlTravelTimeType.XlTravelTimeType_Arrival : XlTravelTimeType.XlTravelTimeType_Departure,
                                    trip.getTripToAddress(),
                                    new LatLng(trip.getTripToLocationLatitude(), trip.getTripToLocationLongitude()),
                                    new boolean[]{},
                                    null);

                            for (TripControl_QueryTripsReply.TripExclusion exclusion : trip.getTripExclusions()) {
                                xlTrip.getTripExclusions().add(exclusion.getTripExclusionDate());
                            }

                            for (TripControl_QueryTripsReply.TripNotification notification : trip.getTripNotifications()) {
                                xlTrip.getIntegerNotifications().add(notification.getTripNotificationInterval().intValue());
                            }

                            if (!trip.isNullEventCode()) {
                                xlTrip.setEventCode(trip.getEventCode());
                            }

                            if (!trip.isNullEventParkingLocationCode()) {
                                xlTrip.setEventParkingLocationCode(trip.getEventParkingLocationCode());
                            }

                            if (!trip.isNullEventParkingTicket()) {
                                xlTrip.setEventParkingTicket(trip.getEventParkingTicket());
                            }

                            if (!trip.isNullEventProgramDate()) {
                                xlTrip.setEventProgramDate(trip.getEventProgramDate());
                            }

                            if (!trip.isNullTripEstimatedArrivalTime()) {
                                xlTrip.setTripEstimatedArrivalTime(trip.getTripEstimatedArrivalTime());
                            }

                            if (!trip.isNullTripEstimatedDepartureTime()) {
                                xlTrip.setTripEstimatedDepartureTime(trip.getTripEstimatedDepartureTime());
                            }

                            if (!trip.isNullTripEstimatedFailReason()) {
                                xlTrip.setTripEstimatedFailReason(trip.getTripEstimatedFailReason());
                            }

                            // The loop does not break, so when several local trips share an id,
                            // the flags of the last one win.
                            for (XlTrip currenttrip : tripPlannerTrips) {
                                if (currenttrip.getTripId().equals(xlTrip.getTripId())) {
                                    xlTrip.setBoolNotifications(currenttrip.getBoolNotifications());
                                }
                            }

                            trips.add(xlTrip);

                            // Every upsert rewrites the whole trip file, so n server trips cause n
                            // writes.
                            addTripToDisk(xlTrip);
                        }
                    }
                } catch (XlException e) {
                    e.printStackTrace();
                    return null;
                }

                return trips;
            }

            @Override
            protected void onPostExecute(ArrayList<XlTrip> trips) {
                super.onPostExecute(trips);

                // The timestamp is updated only after a successful query, so a failed one leaves
                // checkQueryTripsRefreshNeeded returning true.
                if (trips != null) {
                    SharedPreferences preferences = _context.getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("QueryTrips", new Date().getTime());
                    editor.commit();
                }

                try {
                    Iterator<TripControlListener> tripControlListenerIterator = _tripControlListeners.iterator();
                    while (tripControlListenerIterator.hasNext()) {
                        TripControlListener tripControlListener = tripControlListenerIterator.next();
                        try {
                            tripControlListener.onQueryTripsCompleted(trips);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * True when more than 120000 ms (2 minutes) have passed since the last successful query. A
     * missing key reads as 0, so the first call is always true. A clock set back before the stored
     * time gives a negative difference and returns false.
     */
    public boolean checkQueryTripsRefreshNeeded() {
        SharedPreferences preferences = _context.getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);

        Date updateDate = new Date(preferences.getLong("QueryTrips", 0));

        return (new Date().getTime() - updateDate.getTime() > (1000 * 60 * 2));
    }

    /**
     * Overwrites the private file with the Java-serialized object, which therefore must be
     * Serializable throughout. Errors are only logged, so a caller cannot tell whether the write
     * happened. Closing fos again in finally after os.close() has no further effect.
     */
    private void writeToFile(String filename, Object object){
        FileOutputStream fos = null;
        try {
            fos = PPA.getContext().openFileOutput(filename,  Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(object);
            os.close();
        } catch (FileNotFoundException ex) {
            Log.w("XlError", "Error: File Not Found " + filename);
        } catch (IOException ex) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (Exception ex) {
            Log.w("XlError", String.valueOf(ex.getMessage()));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the deserialized object, or null on any failure. A missing file, a corrupt stream
     * and class or cast problems are silent; only other IOExceptions are logged.
     */
    private Object readFromFile(String filename) {
        Object result = null;
        FileInputStream fis = null;

        try {
            fis = PPA.getContext().openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);

            result = is.readObject();

            is.close();
        } catch (FileNotFoundException | StreamCorruptedException ex) {
        } catch (IOException ex) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException ex) {
        } catch (Exception ex) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        return result;
    }

    /**
     * Deletes the named private file if it exists; the result of File.delete is ignored.
     */
    private void deleteFile(String filename){
        if (fileExist(filename)) {
            File file = PPA.getContext().getFileStreamPath(filename);
            file.delete();
        }
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory, the same place
     * openFileOutput writes to.
     */
    private boolean fileExist(String filename){
        File file = PPA.getContext().getFileStreamPath(filename);
        return file.exists();

    }

    /**
     * Looks for neighbouring trips that overlap and shows them, at most once every 900000 ms (15
     * minutes). The timestamp is saved with apply() before the search, so a run that finds nothing
     * still starts a new 15-minute window. Trips come sorted from getTrips, and each one is
     * compared with the trip just before it.
     */
    public void showTripConflicts (final Activity activity) {
        SharedPreferences preferences = _context.getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);

        Date updateDate = new Date(preferences.getLong("processTripConflicts", 0));

        if (new Date().getTime() - updateDate.getTime() < (1000 * 60 * 15)) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("processTripConflicts", new Date().getTime());
        editor.apply();

        ArrayList<XlTrip> trips = getTrips();

        ArrayList<XlTrip[]> conflicts = new ArrayList<>();
        XlTrip previousTrip = null;
        Date mostLeftArrivalTime = null;

        for (XlTrip trip : trips) {
            // A future trip conflicts when the previous trip arrives after this trip departs

            if (previousTrip != null &&
                (trip.getTripEstimatedFailReason() == null || trip.getTripEstimatedFailReason().isEmpty()) &&
                trip.getTripEstimatedDepartureTime() != null &&
                trip.getTripEstimatedArrivalTime() != null &&
                trip.getTripEstimatedArrivalTime().getTime() > new Date().getTime() &&
                mostLeftArrivalTime != null &&
                mostLeftArrivalTime.getTime() > trip.getTripEstimatedDepartureTime().getTime()) {

                // Example: A arrives at 10:30, and B departs at 10:15 and arrives at 11:00, later
                // today, with no fail reason, which gives the pair [A, B]. The earlier trip's own
                // fail reason and times are not checked.
                conflicts.add(new XlTrip[] {previousTrip, trip});
            }

            // Takes the previous trip's arrival at every step, including steps whose test failed,
            // so only adjacent pairs are ever compared.
            mostLeftArrivalTime = trip.getTripEstimatedArrivalTime();
            previousTrip = trip;
        }

        processTripConflicts(conflicts, activity);
    }

    /**
     * Shows the conflicts found by showTripConflicts. More than three give one summary dialog with
     * the count. One to three give a chain in which each dialog's ignore button opens the next
     * pair, numbered "(i/n)". Only the chained dialogs are added to _dialogs, so the trip links
     * can close them.
     */
    private void processTripConflicts(final ArrayList<XlTrip[]> conflicts, final Activity activity) {
        if (conflicts.size() == 0) {
            return;
        }

        _dialogs = new Vector<>();

        if (conflicts.size() > 3) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            alertDialogBuilder.setTitle(R.string.trip_conflict_popup_header);
            // The format string receives the number of conflicts, for example 5.
            alertDialogBuilder.setMessage(String.format(activity.getResources().getString(R.string.trip_conflict_more_then_three_conflicts), conflicts.size()));
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            try{
                // If createDialog returns null, the next call throws and the catch below swallows
                // it, so no dialog appears for this round.
                AlertDialog.Builder alertDialogBuilder = createDialog(activity, conflicts.get(0), " (" + 1 + "/" + conflicts.size() + ")");
                alertDialogBuilder.setPositiveButton(R.string.trip_conflict_popup_ignore, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        // The guard stops the chain after the last pair, so a single conflict
                        // shows one dialog and pressing ignore only closes it.
                        if (conflicts.size() <= 1) {
                            return;
                        }

                        try{
                            AlertDialog.Builder alertDialogBuilder = createDialog(activity, conflicts.get(1), " (" + 2 + "/" + conflicts.size() + ")");
                            alertDialogBuilder.setPositiveButton(R.string.trip_conflict_popup_ignore, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                    if (conflicts.size() <= 2) {
                                        return;
                                    }

                                    try{
                                        AlertDialog.Builder alertDialogBuilder = createDialog(activity, conflicts.get(2), " (" + 3 + "/" + conflicts.size() + ")");
                                        alertDialogBuilder.setPositiveButton(R.string.trip_conflict_popup_ignore, new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = alertDialogBuilder.create();
                                        _dialogs.add(alertDialog);
                                        alertDialog.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            _dialogs.add(alertDialog);
                            alertDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                _dialogs.add(alertDialog);
                alertDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds a conflict dialog for a pair of trips. The layout's header shows the first trip's
     * departure date, and the rows show both trips' departure and arrival times and addresses.
     * Tapping either trip's block dismisses every showing conflict dialog and opens
     * EventPlanTripFragment for that trip on the back stack. Returns a builder with view and title
     * but no buttons, or null when anything throws, such as a missing estimated time.
     */
    private AlertDialog.Builder createDialog(final Activity activity, final XlTrip[] trips, String messageNo) {
        AlertDialog.Builder alertDialogBuilder = null;
        try{
            // SimpleDateFormat without a locale uses the device's default locale, so day and month
            // names follow the system language.
            SimpleDateFormat dateFormatHeader = new SimpleDateFormat("EEEE d MMMM yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            View view = activity.getLayoutInflater().inflate(R.layout.view_trip_conflict, null, false);

            TextView tripTime1 = (TextView) view.findViewById(R.id.trip_time1);
            TextView tripAddress1 = (TextView) view.findViewById(R.id.trip_address1);
            TextView tripTime2 = (TextView) view.findViewById(R.id.trip_time2);
            TextView tripAddress2 = (TextView) view.findViewById(R.id.trip_address2);
            TextView tripTime3 = (TextView) view.findViewById(R.id.trip_time3);
            TextView tripAddress3 = (TextView) view.findViewById(R.id.trip_address3);
            TextView tripTime4 = (TextView) view.findViewById(R.id.trip_time4);
            TextView tripAddress4 = (TextView) view.findViewById(R.id.trip_address4);
            TextView date = (TextView) view.findViewById(R.id.date);

            date.setText(dateFormatHeader.format(trips[0].getTripEstimatedDepartureTime()));
            tripTime1.setText(timeFormat.format(trips[0].getTripEstimatedDepartureTime()));
            tripTime2.setText(timeFormat.format(trips[0].getTripEstimatedArrivalTime()));
            tripTime3.setText(timeFormat.format(trips[1].getTripEstimatedDepartureTime()));
            tripTime4.setText(timeFormat.format(trips[1].getTripEstimatedArrivalTime()));

            tripAddress1.setText(trips[0].getTripFromAddress());
            tripAddress2.setText(trips[0].getTripToAddress());
            tripAddress3.setText(trips[1].getTripFromAddress());
            tripAddress4.setText(trips[1].getTripToAddress());

            LinearLayout firstTrip = (LinearLayout) view.findViewById(R.id.first_trip);
            LinearLayout secondTrip = (LinearLayout) view.findViewById(R.id.second_trip);

            firstTrip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads _dialogs when the click happens; since processTripConflicts replaces
                    // the vector each round, only the current round's dialogs are dismissed.
                    for (AlertDialog dialog : _dialogs) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Replaces whatever fragment is in R.id.container and adds the change to the
                    // back stack, so Back returns to the previous screen.
                    activity.getFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .replace(R.id.container, new EventPlanTripFragment(null, null, trips[0]))
                            .addToBackStack("stack")
                            .commit();
                }
            });

            secondTrip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    for (AlertDialog dialog : _dialogs) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    activity.getFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .replace(R.id.container, new EventPlanTripFragment(null, null, trips[1]))
                            .addToBackStack("stack")
                            .commit();
                }
            });

            alertDialogBuilder = new AlertDialog.Builder(activity);
            // messageNo comes from processTripConflicts, for example " (2/3)".
            String popupTitle = activity.getResources().getString(R.string.trip_conflict_popup_header) + messageNo;
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setTitle(popupTitle);

        } catch (Exception ex) {
            ex.printStackTrace();
            alertDialogBuilder = null;
        }

        return alertDialogBuilder;
    }
}
