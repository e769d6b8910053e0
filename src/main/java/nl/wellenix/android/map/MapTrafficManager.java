/*
 * Fetches the traffic jams around a position from the server and keeps the latest result for the
 * whole process. refreshTrafficJams starts a background thread that builds and sends the query.
 * processTrafficJams turns the reply into MapTrafficJam objects, replaces the shared list, clears
 * the loading flag and notifies the registered MapTrafficUpdateHandlers. The jam list, loading
 * flag, trace manager and handler list are static, so every instance shares them, and the trace
 * manager passed to the most recent constructor call is used by all. The query position is either
 * the location manager's current fix, read again on each refresh, or a fixed coordinate set with
 * useLocation.
 */
package nl.wellenix.android.map;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TrafficControl_QueryTrafficJamsForPositionReply;
import nl.wellenix.TravelAlert.TrafficControl_QueryTrafficJamsForPositionRequest;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;

public final class MapTrafficManager {

    /**
     * Null until the first reply is processed; it is replaced as a whole, never modified in place.
     */
    private static ArrayList<MapTrafficJam> trafficJams;
    private MapConnectionManager connection;
    private double locationBoundingRadius;
    private boolean isCurrentLocation;
    private XlGeoCoordinateM location;
    private String applicationCode;
    private String deviceCode;
    private MapLocationManager locationManager;
    private static MapTraceManager traceManager;
    /**
     * volatile so the caller waiting in refreshTrafficJams sees the background thread clear it.
     */
    private static volatile boolean loadingTrafficJams = false;

    private static ArrayList<MapTrafficUpdateHandler> m_UpdateHandlers = new ArrayList<>();

    protected MapTrafficManager(MapConnectionManager connection, String p_ApplicationCode, String p_DeviceCode, double locationBoundingRadius, MapLocationManager p_LocationManager, MapTraceManager p_Tracemanager) {
        this.connection = connection;
        this.locationManager = p_LocationManager;
        traceManager = p_Tracemanager;
        this.locationBoundingRadius = locationBoundingRadius;
        this.applicationCode = p_ApplicationCode;
        this.deviceCode = p_DeviceCode;
        isCurrentLocation = true;
        // Reads the location manager's current fix at once, so m_MyLocation must be set before
        // this constructor runs; the altitude is 0.
        location = new XlGeoCoordinateM(locationManager.m_MyLocation.getLatitude(), locationManager.m_MyLocation.getLongitude(), 0f);
    }

    public void useCurrentLocation() {
        location = new XlGeoCoordinateM(locationManager.m_MyLocation.getLatitude(), locationManager.m_MyLocation.getLongitude(), 0f);
        isCurrentLocation = true;
    }

    public void useLocation(XlGeoCoordinateM p_Coordinate) {
        location = p_Coordinate;
        isCurrentLocation = false;
    }

    public ArrayList<MapTrafficJam> refreshTrafficJams() {
        // Set before the thread starts, so the wait below cannot miss it; with no connection it
        // stays false and the current list is returned at once.
        loadingTrafficJams = connection != null;
        //BACKGROUND THREAD
        if (connection != null) {
            Thread l_BackGroundThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // In current-location mode the fix is read again on each refresh; after
                        // useLocation the fixed coordinate is sent.
                        if (MapTrafficManager.this.isCurrentLocation()) {
                            location = new XlGeoCoordinateM(locationManager.m_MyLocation.getLatitude(), locationManager.m_MyLocation.getLongitude(), 0f);
                        }
                        //Query traffic jams around the location
                        TravelAlertConnection l_Connection = connection.getConnection();

                        TrafficControl_QueryTrafficJamsForPositionRequest l_Request = l_Connection.getTrafficControlInterface().createQueryTrafficJamsForPositionRequest();
                        l_Request.setApplicationCode(applicationCode);
                        l_Request.setDeviceCode(deviceCode);
                        l_Request.setLocationBoundingRadius(locationBoundingRadius);
                        l_Request.setLocationLatitude(location.getLatitude());
                        l_Request.setLocationLongitude(location.getLongitude());


                        TrafficControl_QueryTrafficJamsForPositionReply l_Reply = l_Request.send();

                        // processTrafficJams clears the loading flag, which ends the wait in the
                        // calling thread.
                        MapTrafficManager.processTrafficJams(l_Reply);

                    } catch (XlException p_Exception) {
                        Log.d("XL-MapTrafficManager", String.valueOf(p_Exception.getMessage()));
                        // Cleared here too, so a failed query still releases the waiting caller,
                        // which then gets the previous list.
                        loadingTrafficJams = false;
                        traceManager.logException(p_Exception, "MapTrafficManager", TraceType.ERROR);
                        try {
                            // Handlers are called on this background thread, from a snapshot of
                            // the list.
                            for (MapTrafficUpdateHandler l_UpdateHandler : copyUpdateHandlers()) {
                                l_UpdateHandler.onError("Error in refreshing Traffic Jams", p_Exception);
                            }
                        } catch (Exception p_HandlerException) {
                            traceManager.logException(p_HandlerException, "MapTrafficManager.refreshTrafficJams");
                        }
                    }
                }
            });
            l_BackGroundThread.start();
        }

        // Keeps the calling thread looping until the background thread clears the flag.
        while (loadingTrafficJams == true) {
            //WAIT UNTIL THREAD IS READY
        }

        return trafficJams;
    }

    public ArrayList<MapTrafficJam> getTrafficJams() {
        return trafficJams;
    }

    /**
     * A null reply gives an empty list. Each jam is converted on its own, so one bad entry is
     * skipped without losing the rest: of three jams where the second has type code "A", two are
     * kept.
     */
    private static void processTrafficJams(TrafficControl_QueryTrafficJamsForPositionReply p_Reply) {
        ArrayList<MapTrafficJam> l_NewTrafficJams = new ArrayList<>();
        //UPDATE JAMS
        if (p_Reply != null) {
            int l_TrafficJamTypeCode = 0;
            String l_TrafficJamTypeDescription;
            String l_TrafficJamRoadCode;
            String l_TrafficJamRoadSideCode;
            Date l_TrafficJamTimestamp;
            ArrayList<XlGeoCoordinateM> l_TrafficJamLocations;
            double l_TrafficJamHectometerIndicatorFrom;
            double l_TrafficJamHectometerIndicatorTo;
            double l_TrafficJamLength;

            for (TrafficControl_QueryTrafficJamsForPositionReply.TrafficJam l_TrafficJam : p_Reply.getTrafficJams()) {

                try {
                    // The type code arrives as a string; a non-numeric value throws
                    // NumberFormatException, and the jam is skipped and logged without notifying
                    // handlers.
                    l_TrafficJamTypeCode = Integer.parseInt(l_TrafficJam.getTrafficJamTypeCode());
                    l_TrafficJamTypeDescription = l_TrafficJam.getTrafficJamTypeDescription();
                    l_TrafficJamRoadCode = l_TrafficJam.getTrafficJamRoadCode();
                    l_TrafficJamRoadSideCode = l_TrafficJam.getTrafficJamRoadSideCode();
                    l_TrafficJamTimestamp = l_TrafficJam.getTrafficJamTimestamp();
                    l_TrafficJamHectometerIndicatorFrom = l_TrafficJam.getTrafficJamHectometerIndicatorFrom();
                    l_TrafficJamHectometerIndicatorTo = l_TrafficJam.getTrafficJamHectometerIndicatorTo();
                    l_TrafficJamLength = l_TrafficJam.getTrafficJamLength();
                    l_TrafficJamLocations = new ArrayList<>();

                    for (TrafficControl_QueryTrafficJamsForPositionReply.TrafficJamLocation l_TrafficJamLocation : l_TrafficJam.getTrafficJamLocations()) {
                        // Altitude is 0 for every jam location.
                        l_TrafficJamLocations.add(new XlGeoCoordinateM(l_TrafficJamLocation.getLocationLatitude().doubleValue(), l_TrafficJamLocation.getLocationLongitude().doubleValue(), 0f));
                    }

                    MapTrafficJam l_MapTrafficJam = new MapTrafficJam(l_TrafficJamTypeCode, l_TrafficJamTypeDescription, l_TrafficJamRoadCode, l_TrafficJamRoadSideCode
                            , l_TrafficJamTimestamp, l_TrafficJamLocations, l_TrafficJamHectometerIndicatorFrom, l_TrafficJamHectometerIndicatorTo, l_TrafficJamLength
                    );
                    l_NewTrafficJams.add(l_MapTrafficJam);
                } catch (XlException p_Exception) {
                    Log.d("XL-MapTrafficManager", String.valueOf(p_Exception.getMessage()));
                    traceManager.logException(p_Exception, "MapTrafficManager", TraceType.ERROR);
                    try {
                        for (MapTrafficUpdateHandler l_UpdateHandler : copyUpdateHandlers()) {
                            l_UpdateHandler.onError("Error in processing Traffic Jams", p_Exception);
                        }
                    } catch (Exception p_HandlerException) {
                        traceManager.logException(p_HandlerException, "MapTrafficManager.processTrafficJams");
                    }
                } catch (NumberFormatException p_Exception) {
                    traceManager.logException(p_Exception, "MapTrafficManager.processTrafficJams");
                }
            }


        }
        // The whole list is swapped in at once, so readers see either the old list or the new one.
        trafficJams = l_NewTrafficJams;

        // Cleared before onRefresh runs, so the waiting caller may return before the handlers are
        // notified.
        loadingTrafficJams = false;

        try {
            // An exception from one handler is logged and ends this pass, so later handlers are
            // not called for this refresh.
            for (MapTrafficUpdateHandler l_UpdateHandler : copyUpdateHandlers()) {
                l_UpdateHandler.onRefresh(l_NewTrafficJams);
            }
        } catch (Exception p_Exception) {
            traceManager.logException(p_Exception, "MapTrafficManager.processTrafficJams");
        }
    }

    protected XlGeoCoordinateM getLocation() {
        return location;
    }

    protected boolean isCurrentLocation() {
        return isCurrentLocation;
    }


    public void registerUpdateHandler(MapTrafficUpdateHandler p_Handler) {
        synchronized (m_UpdateHandlers) {
            // Null handlers and handlers already registered are ignored.
            if (p_Handler != null && p_Handler instanceof MapTrafficUpdateHandler && !m_UpdateHandlers.contains(p_Handler)) {
                m_UpdateHandlers.add(p_Handler);
            }
        }
    }

    public void unregisterUpdateHandler(MapTrafficUpdateHandler p_Handler) {
        synchronized (m_UpdateHandlers) {
            if (p_Handler != null && p_Handler instanceof MapTrafficUpdateHandler && m_UpdateHandlers.contains(p_Handler)) {
                m_UpdateHandlers.remove(p_Handler);
            }
        }
    }

    /**
     * Copies under the lock, so handlers are called without holding it and may register or
     * unregister during a callback.
     */
    private static ArrayList<MapTrafficUpdateHandler> copyUpdateHandlers() {
        synchronized (m_UpdateHandlers) {
            return new ArrayList<>(m_UpdateHandlers);
        }
    }

}
