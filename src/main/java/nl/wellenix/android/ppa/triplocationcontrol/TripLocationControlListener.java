/*
 * Callbacks for trip-location results: add, modify and delete report success, a query delivers a
 * list (null on failure), and a read delivers one location.
 */
package nl.wellenix.android.ppa.triplocationcontrol;

import java.util.ArrayList;

public interface TripLocationControlListener
{
	public void onLocationAdded(boolean success);
	public void onQueryLocationsCompleted(ArrayList<TripLocation> tripLocations);
	public void onLocationModified(boolean success);
	public void onLocationDeleted(boolean success);
	public void onLocationRead(TripLocation tripLocation);
}
