/*
 * Callbacks that carry trip results back: the added trip, success flags for modify, delete, start
 * and end, trip data, queried trip lists, a status bitmap and route deviation messages.
 */
package nl.wellenix.android.ppa.tripcontrol;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface TripControlListener
{
		
	void onTripAdded(XlTrip trip);
	void onTripModified(boolean result);
	void onTripDeleted(boolean result);
	void onTripStarted(boolean result, String parkingLocationCode);
	void onTripEnded(boolean result, long minutesTillLeave, long minutesParked, long parkDuration);
	void onTripDataObtained (String tripData, boolean uploading, String parkingLocationCode);
	void onQueryTripsCompleted(ArrayList<XlTrip> trips);
	void onStatusObtained(Bitmap result);
	void onRouteDeviated(String message);
	
}
