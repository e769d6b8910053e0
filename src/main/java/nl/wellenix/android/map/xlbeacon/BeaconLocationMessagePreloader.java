package nl.wellenix.android.map.xlbeacon;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.TravelAlert.GeofenceTriggerType;
import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.android.map.MapGeofence;
import nl.wellenix.android.map.MapLibraryService;
import nl.wellenix.android.map.xlorganisation.Geofence;
import nl.wellenix.android.map.xlorganisation.XlOrganisationManager;

/**
 * Loads, while online, the location messages of every beacon geofence into the organisation
 * manager's local store, so that a beacon met later while offline still has its messages.
 * Executed with the MapLibraryService and its geofences.
 */
public class BeaconLocationMessagePreloader extends AsyncTask<Object, Void, ArrayList<Geofence>> {

    private MapLibraryService _mapLibService;

    @Override
    protected ArrayList<Geofence> doInBackground(Object... params) {
        _mapLibService = (MapLibraryService) params[0];
        HashMap<String, MapGeofence> geofences = (HashMap<String, MapGeofence>) params[1];

        ArrayList<Geofence> beaconGeofences = new ArrayList<>();
        for (MapGeofence mapGeofence : geofences.values()) {
            if (mapGeofence.getType() == GeofenceType.BEACON || mapGeofence.getType() == GeofenceType.BEACONLOCATION) {
                beaconGeofences.add(new Geofence(mapGeofence.getGeofenceCode(), GeofenceTriggerType.ENTERED, mapGeofence.getType()));
            }
        }
        return beaconGeofences;
    }

    @Override
    protected void onPostExecute(ArrayList<Geofence> beaconGeofences) {
        // The organisation manager stores what it obtains; no listener is registered here.
        if (!beaconGeofences.isEmpty()) {
            new XlOrganisationManager(_mapLibService, _mapLibService).obtainLocationMessagesForGeofence(beaconGeofences);
        }
    }
}
