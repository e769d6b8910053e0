package nl.wellenix.android.map.xlorganisation;

import java.util.ArrayList;

/**
 * Callbacks of XlOrganisationManager with the location messages and location maps it obtained.
 */
public interface XlOrganisationObtainLocationMessagesListener {

    public void onLocationMessagesForAreaObtained(ArrayList<XlLocationMessage> xlLocationMessages);
    public void onLocationMessagesForGeofenceObtained(ArrayList<XlLocationMessage> xlLocationMessages, ArrayList<Geofence> geofences);
    public void onLocationMapLoaded(ArrayList<LocationMapSegment> locationMapSegments);
}
