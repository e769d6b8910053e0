/*
 * Creates the return leg of the active trip and then sends the user back to MainActivity. onResume
 * builds a new XlTrip from the active trip's fields, registers this activity as trip-control
 * listener and asks the manager to add the trip. onTripAdded then rejects a trip with a fail
 * reason; otherwise handleTripAdded re-reads the trip and checks its estimated times. Every
 * outcome opens MainActivity in a cleared task, and only the success path adds the ReturnTrip
 * extra. The id in _newTripId stops the trip from being created again on later resumes and is used
 * to look the stored trip up.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

public class CalculateReturnTripActivity extends Activity implements TripControlListener {

    /**
     * Braced random UUID of the return trip; it is null until the first onResume and set
     * afterwards, so each activity instance adds at most one trip.
     */
    private String _newTripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_return_trip);

    }

    @Override
    protected void onResume() {
        super.onResume();
        PPA.setActivity(this);
        // Later resumes, for example after the screen turns off and on, only refresh PPA's
        // activity reference.
        if (_newTripId != null)
            return;

        //create new trip
        XlTrip trip = PPA.getActiveTrip();
        // Holds one notification flag per entry of the event_notification_long array, all false
        // except index 0. The array needs at least one entry, or the next line throws.
        boolean defaultBoolNotifications[] = new boolean[getResources().getStringArray(R.array.event_notification_long).length];
        defaultBoolNotifications[0] = true;
        // The id is the UUID string wrapped in braces, in the form {xxxxxxxx-xxxx-...}.
        _newTripId = "{" + UUID.randomUUID().toString() + "}";

        // Copies description, exclusions and event from the active trip, which must not be null.
        // Its to-address and to-location fill the first address pair and its from-address and
        // from-location the second, the reverse of the order they were read in. Departure is the
        // current time.
        XlTrip returnTrip = new XlTrip(trip.getTripDescription(), trip.getTripExclusions(), trip.getTripToAddress(), trip.getTripToLocation(), this._newTripId, 0L, 0L, false, false, false, false, false, false, false, new Date(), XlTravelTimeType.XlTravelTimeType_Departure, trip.getTripFromAddress(), trip.getTripFromLocation(), defaultBoolNotifications, trip.getEvent());

        // Registering before addTrip means a callback that arrives during addTrip is still
        // received.
        PPA.getXlTripControlManager().registerTripControlListener(this);
        PPA.setActivity(this);
        PPA.getXlTripControlManager().addTrip(returnTrip);



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears PPA's activity reference while the screen is hidden; onResume sets it again.
        PPA.setActivity(null);
    }

    @Override
    protected void onDestroy() {
        // onTripAdded may already have unregistered this listener, so this can be a second
        // removal.
        PPA.getXlTripControlManager().unregisterTripControlListener(this);
        super.onDestroy();
    }

    public void PushReceived() {

    }

    private void handleTripAdded(){
        try {
            // Looks the trip up again by _newTripId instead of using the callback argument. A null
            // result makes CheckTripInformationAvailable throw, which is caught below.
            XlTrip trip = PPA.getXlTripControlManager().getTripWithId(this._newTripId);
            if (CheckTripInformationAvailable(trip)) {
                Intent controlActivity = new Intent(this, MainActivity.class);
                controlActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The ReturnTrip extra is added only when both estimated times are present.
                controlActivity.putExtra("ReturnTrip", true);
                startActivity(controlActivity);
                finish();
            }
            else{
                Toast.makeText(getApplicationContext(), R.string.trip_create_failed, Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(this, MainActivity.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
                finish();
            }
        }
        catch(Exception ex){
            // Any exception, including a missing trip, takes the same toast-and-return path as
            // missing estimates.
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.trip_create_failed), Toast.LENGTH_SHORT).show();
            Intent mainActivity = new Intent(this, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivity);
            finish();
        }
    }

    /**
     * Back navigation is disabled
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onTripAdded(XlTrip xlTrip) {
        // Unregisters first, so only the first onTripAdded after registration is handled.
        PPA.getXlTripControlManager().unregisterTripControlListener(CalculateReturnTripActivity.this);
        // A non-empty fail reason ends the flow with a long toast that appends the reason. A null
        // trip or an empty reason goes on to handleTripAdded.
        if (xlTrip != null && xlTrip.getTripEstimatedFailReason() != null && !xlTrip.getTripEstimatedFailReason().isEmpty()){
            //error in trip creation
            //show trip failed info, use strings to setText
            //return to main screen
            Toast.makeText(getApplicationContext(), getString(R.string.trip_create_failed) + ", " + xlTrip.getTripEstimatedFailReason(), Toast.LENGTH_LONG).show();

            Intent controlActivity = new Intent(CalculateReturnTripActivity.this, MainActivity.class);
            controlActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(controlActivity);
            finish();
            return;
        }
        handleTripAdded();
    }

    private boolean CheckTripInformationAvailable(XlTrip trip){
        // Creation counts as successful only when both estimated departure and arrival times are
        // set.
        if (trip.getTripEstimatedDepartureTime() == null || trip.getTripEstimatedArrivalTime() == null)
            return false;
        return true;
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
    public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {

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
