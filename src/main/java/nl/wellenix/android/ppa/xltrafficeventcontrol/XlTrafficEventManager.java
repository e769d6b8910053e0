/*
 * Fetches traffic events around the device's current location on a background AsyncTask, using the
 * connection, application code and device identifier held by the map library manager. Each entry
 * of the reply is converted into an XlTrafficEvent, and the resulting list is handed to the
 * registered listener once the task completes. The listener field is shared between callers and
 * the completion callback, and it is read only when the task finishes. A listener must therefore
 * be registered by then, or that fetch's result is dropped.
 */
package nl.wellenix.android.ppa.xltrafficeventcontrol;

import android.os.AsyncTask;

import java.util.ArrayList;

import nl.wellenix.TravelAlert.TrafficEventControl_GetTrafficEventsForPositionReply;
import nl.wellenix.TravelAlert.TrafficEventControl_GetTrafficEventsForPositionRequest;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;

public class XlTrafficEventManager {

    /**
     * Read inside the background task on every fetch, for the connection, codes and current
     * location.
     */
    private MapLibraryManager _mapLibraryManager;
    /**
     * Holds a single listener: registering again replaces the previous one, and null means results
     * are discarded.
     */
    private XlTrafficEventListener _xlTrafficEventListener;

    /**
     * TrafficEventManager Constructor
     * @param mapLibraryManager The Map Library Manager
     */
    public XlTrafficEventManager(MapLibraryManager mapLibraryManager) {
        this._mapLibraryManager = mapLibraryManager;
    }

    /**
     * Register a Traffic Event listener
     * @param activity The Activity of the Listener
     */
    public void registerUpdateListener(Object activity) {
        try {
            // Casting null succeeds, so passing null acts the same as unregistering.
            this._xlTrafficEventListener = (XlTrafficEventListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the offending object, so the caller sees which
            // class lacks the interface.
            throw new ClassCastException(activity.toString() + " must implement XlTrafficEventListener");
        }
    }

    /**
     * Unregister a Traffic Event listener
     */
    public void unregisterUpdateListener() {
        this._xlTrafficEventListener = null;
    }

    /**
     * Get the Traffic Events around the Current Location
     */
    public void getTrafficEvents() {
        // Each call builds a new task, and SERIAL_EXECUTOR makes tasks from repeated calls run one
        // after another rather than in parallel.
        new AsyncTask<Void, Void, ArrayList<XlTrafficEvent>>() {
            @Override
            protected ArrayList<XlTrafficEvent> doInBackground(Void... arg0) {
                // Created before the try so that a failure still returns a list: empty if send
                // fails, or partial if conversion fails midway.
                ArrayList<XlTrafficEvent> xlTrafficEvents = new ArrayList<XlTrafficEvent>();
                try {
                    // Create new Get Traffic Events Control Request
                    TrafficEventControl_GetTrafficEventsForPositionRequest getTrafficEventsForPositionRequest = new TrafficEventControl_GetTrafficEventsForPositionRequest(_mapLibraryManager.getConnection());
                    getTrafficEventsForPositionRequest.setApplicationCode(_mapLibraryManager.getApplicationCode());
                    getTrafficEventsForPositionRequest.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                    getTrafficEventsForPositionRequest.setLocationBoundingRadius(300.0);
                    getTrafficEventsForPositionRequest.setLocationLatitude(_mapLibraryManager.getCurrentLocation().getLatitude());
                    getTrafficEventsForPositionRequest.setLocationLongitude(_mapLibraryManager.getCurrentLocation().getLongitude());

                    // Run Get Traffic Events Control Request
                    TrafficEventControl_GetTrafficEventsForPositionReply getTrafficEventsForPositionReply = getTrafficEventsForPositionRequest.send();

                    // Load Traffic Events into an ArrayList
                    for (TrafficEventControl_GetTrafficEventsForPositionReply.TrafficEvent trafficEvent : getTrafficEventsForPositionReply.getTrafficEvents()) {
                        // Absent numeric fields become 0L or 0.0 and an absent cause becomes "",
                        // so a stored zero cannot be told apart from a missing value. For example,
                        // a reply with no delay and a length of 1500 yields delay 0L and length
                        // 1500L. Descriptions, road code and type are passed through unchanged.
                        XlTrafficEvent xlTrafficEvent = new XlTrafficEvent(
                                trafficEvent.isNullTrafficEventDelay() ? 0L : trafficEvent.getTrafficEventDelay().longValue(),
                                trafficEvent.getTrafficEventDetailDescription(),
                                trafficEvent.getTrafficEventEffectDescription(),
                                trafficEvent.isNullTrafficEventLength() ? 0L : trafficEvent.getTrafficEventLength().longValue(),
                                trafficEvent.getTrafficEventLocationFrom().isNullTrafficEventHectometerIndicator() ? 0.0 : trafficEvent.getTrafficEventLocationFrom().getTrafficEventHectometerIndicator().doubleValue(),
                                trafficEvent.getTrafficEventLocationFrom().isNullTrafficEventLatitude() ? 0.0 : trafficEvent.getTrafficEventLocationFrom().getTrafficEventLatitude().doubleValue(),
                                trafficEvent.getTrafficEventLocationFrom().isNullTrafficEventLongitude() ? 0.0 : trafficEvent.getTrafficEventLocationFrom().getTrafficEventLongitude().doubleValue(),
                                trafficEvent.getTrafficEventLocationTo().isNullTrafficEventHectometerIndicator() ? 0.0 : trafficEvent.getTrafficEventLocationTo().getTrafficEventHectometerIndicator().doubleValue(),
                                trafficEvent.getTrafficEventLocationTo().isNullTrafficEventLatitude() ? 0.0 : trafficEvent.getTrafficEventLocationTo().getTrafficEventLatitude().doubleValue(),
                                trafficEvent.getTrafficEventLocationTo().isNullTrafficEventLongitude() ? 0.0 : trafficEvent.getTrafficEventLocationTo().getTrafficEventLongitude().doubleValue(),
                                trafficEvent.getTrafficEventMainDescription(),
                                trafficEvent.getTrafficEventRoadCode(),
                                trafficEvent.getTrafficEventType(),
                                trafficEvent.isNullTrafficeEventCause() ? "" : trafficEvent.getTrafficeEventCause());

                        // The list keeps the order of the reply.
                        xlTrafficEvents.add(xlTrafficEvent);
                    }
                } catch (XlException e) {
                    // Only XlException is caught here; the failure is printed and the list built
                    // so far is still delivered.
                    e.printStackTrace();
                }
                return xlTrafficEvents;
            }

            @Override
            protected void onPostExecute(ArrayList<XlTrafficEvent> trafficEvent) {
                super.onPostExecute(trafficEvent);
                // Checked at completion rather than at start, so unregistering during a fetch
                // suppresses delivery of that result.
                if (_xlTrafficEventListener != null) {
                    _xlTrafficEventListener.onTrafficEventsLoaded(trafficEvent);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
