/*
 * Tracks the device position against geofences downloaded from the TravelAlert server and reports
 * start-inside, entry and exit events back to it. obtainGeofences fetches geofences on a
 * background thread, stores them by code, persists them through MapLibraryConfig and then re-runs
 * checkGeofencesState with the last known location. checkGeofencesState moves each geofence
 * between the None, Inside and Outside states, queues a MapGeofenceTrigger on each change and
 * calls checkTriggers. checkTriggers drops triggers past their one-hour window and hands the rest
 * to triggerGeofence, which sends each on its own thread. Failed requests go to processException,
 * which repeats them at most once per communication-threshold window.
 */
package nl.wellenix.android.map;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.wellenix.TravelAlert.GeofenceControlInterface;
import nl.wellenix.TravelAlert.GeofenceControl_ObtainGeofencesReply;
import nl.wellenix.TravelAlert.GeofenceControl_ObtainGeofencesRequest;
import nl.wellenix.TravelAlert.GeofenceControl_TriggerGeofenceRequest;
import nl.wellenix.TravelAlert.GeofenceTriggerType;
import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.android.map.enums.MapGeofenceState;
import nl.wellenix.android.map.xlbeacon.BeaconListenerService;

public class MapGeofenceManager {
    private static final String TAG = "MapGeofenceManager";
    /**
     * Geofences keyed by geofence code, so a download with an existing code replaces the stored
     * entry. The put in obtainGeofences and the whole of checkGeofencesState both lock this
     * object.
     */
    private HashMap<String, MapGeofence> geofences = new HashMap<String, MapGeofence>();
    /**
     * Queue of triggers not yet confirmed as sent. It is copy-on-write so checkTriggers can
     * iterate it while send threads remove the triggers that succeeded.
     */
    private CopyOnWriteArrayList<MapGeofenceTrigger> triggers = new CopyOnWriteArrayList<MapGeofenceTrigger>();
    /**
     * Triggers whose send thread is running. triggerGeofence adds before starting a thread, and
     * the thread removes the trigger on success and on failure, so a trigger already being sent is
     * not sent again in parallel.
     */
    private final Set<MapGeofenceTrigger> pendingTriggers = Collections.newSetFromMap(new ConcurrentHashMap<MapGeofenceTrigger, Boolean>());
    private MapTraceManager traceManager;
    private Context context;
    private MapConnectionManager connection;
    /**
     * Last coordinate given to checkGeofencesState, kept even when null; obtainGeofences re-checks
     * against it once new geofences are stored.
     */
    private XlGeoCoordinateM location = null;

    /**
     * Earliest time processException may retry again; null until the first failure.
     */
    private Calendar nextUploadTime = null;

    public MapGeofenceManager(Context context, MapConnectionManager connection, MapTraceManager traceManager) {
        this.context = context;
        this.traceManager = traceManager;
        this.connection = connection;
    }

    /**
     * A point must first fall inside the box from minimum to maximum coordinate; a CIRCLE geofence
     * also needs its distance to the center below the center distance. The state decides the
     * event: from None, inside gives ACTIVATED and outside becomes Outside silently; Inside to
     * outside gives LEFT; Outside to inside gives ENTERED. Staying in the same state queues
     * nothing.
     */
    public synchronized void checkGeofencesState(XlGeoCoordinateM coordinate) {
        location = coordinate;
        // Returning here also skips persisting and sending, so queued triggers wait for a later
        // call.
        if (location == null || geofences.isEmpty()) return;
        Iterator iter = geofences.keySet().iterator();

        while (iter.hasNext()) {
            MapGeofence mapGeofence = geofences.get(iter.next());
            boolean insideGeofence = location.boundedWithin(mapGeofence.getMinimumCoordinate(), mapGeofence.getMaximumCoordinate());
            if (insideGeofence && GeofenceType.CIRCLE.equals(mapGeofence.getType())) {
                // For example, with center distance 500, a point inside the box but 600 from the
                // center counts as outside, which trims the box corners off the circle.
                insideGeofence = mapGeofence.getCenterCoordinate().distanceToCoordinate(location) < mapGeofence.getCenterDistance();
            }

            if (MapLibraryConfig.isVerboseLogging() && insideGeofence) {
                traceManager.logTrace(TAG," Inside geofence: " + mapGeofence.getGeofenceCode(), TraceType.INFORMATION);
            }

            switch (mapGeofence.getState()) {
                case None:
                    if (insideGeofence) {
                        mapGeofence.setState(MapGeofenceState.Inside);

                        if (MapLibraryConfig.isVerboseLogging()) {
                            traceManager.logTrace(TAG,"----- Started in geofence: ", TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"GeofenceCode: " + mapGeofence.getGeofenceCode(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterDistance: " + mapGeofence.getCenterDistance(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterCoordinate: " + mapGeofence.getCenterCoordinate().getLatitude() + " " + mapGeofence.getCenterCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MinCoordinate: " + mapGeofence.getMinimumCoordinate().getLatitude() + " " + mapGeofence.getMinimumCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MaxCoordinate: " + mapGeofence.getMaximumCoordinate().getLatitude() + " " + mapGeofence.getMaximumCoordinate().getLongitude(), TraceType.INFORMATION);
                        }

                        addTrigger(mapGeofence.getGeofenceCode(), GeofenceTriggerType.ACTIVATED);
                    } else {
                        mapGeofence.setState(MapGeofenceState.Outside);
                    }

                    break;
                case Inside:
                    if (!insideGeofence) {
                        mapGeofence.setState(MapGeofenceState.Outside);

                        if (MapLibraryConfig.isVerboseLogging()) {
                            traceManager.logTrace(TAG,"----- Exited geofence: ", TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"GeofenceCode: " + mapGeofence.getGeofenceCode(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterDistance: " + mapGeofence.getCenterDistance(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterCoordinate: " + mapGeofence.getCenterCoordinate().getLatitude() + " " + mapGeofence.getCenterCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MinCoordinate: " + mapGeofence.getMinimumCoordinate().getLatitude() + " " + mapGeofence.getMinimumCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MaxCoordinate: " + mapGeofence.getMaximumCoordinate().getLatitude() + " " + mapGeofence.getMaximumCoordinate().getLongitude(), TraceType.INFORMATION);
                        }

                        addTrigger(mapGeofence.getGeofenceCode(), GeofenceTriggerType.LEFT);
                    }
                    break;
                case Outside:
                    if (insideGeofence) {

                        mapGeofence.setState(MapGeofenceState.Inside);

                        if (MapLibraryConfig.isVerboseLogging()) {
                            traceManager.logTrace(TAG,"----- Entered geofence: ", TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"GeofenceCode: " + mapGeofence.getGeofenceCode(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterDistance: " + mapGeofence.getCenterDistance(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"CenterCoordinate: " + mapGeofence.getCenterCoordinate().getLatitude() + " " + mapGeofence.getCenterCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MinCoordinate: " + mapGeofence.getMinimumCoordinate().getLatitude() + " " + mapGeofence.getMinimumCoordinate().getLongitude(), TraceType.INFORMATION);
                            traceManager.logTrace(TAG,"MaxCoordinate: " + mapGeofence.getMaximumCoordinate().getLatitude() + " " + mapGeofence.getMaximumCoordinate().getLongitude(), TraceType.INFORMATION);
                        }

                        addTrigger(mapGeofence.getGeofenceCode(), GeofenceTriggerType.ENTERED);
                    }
                    break;
            }
        }

        // States are written back and persisted before sending, so the new Inside/Outside states
        // are stored even if the sends fail.
        MapLibraryConfig.setGeofences(geofences);
        MapLibraryConfig.persistState(context);

        // This sends every still-valid queued trigger, including older ones that failed earlier,
        // not only those added in this pass.
        checkTriggers();
    }

    /**
     * Only queues the trigger; nothing is sent until checkTriggers runs. Each call creates a new
     * trigger, so two transitions of one geofence give two entries.
     */
    public void addTrigger(String geofenceCode, GeofenceTriggerType triggerType) {
        MapGeofenceTrigger trigger = new MapGeofenceTrigger(geofenceCode, triggerType);
        this.triggers.add(trigger);
    }


    /**
     * Splits the queue into triggers still inside their window, which are sent, and expired ones,
     * which are removed. Example: a trigger dated 10:00 and checked at 10:30 becomes 11:00 after
     * the hour is added, which is after 10:30, so it is sent; checked at 11:15 it is removed
     * instead.
     */
    public void checkTriggers() {
        // check times and remove old triggers;
        Calendar currentDate = Calendar.getInstance();
        CopyOnWriteArrayList<MapGeofenceTrigger> validTriggers = new CopyOnWriteArrayList<MapGeofenceTrigger>();
        for (MapGeofenceTrigger trigger : triggers) {
            Calendar triggerDate = trigger.getTriggerDate();
            triggerDate.add(Calendar.HOUR, 1);
            if (triggerDate.after(currentDate)) {
                validTriggers.add(trigger);
            } else {
                // Removing while looping is allowed because the iterator of a CopyOnWriteArrayList
                // walks a snapshot.
                triggers.remove(trigger);
            }
        }

        Iterator<MapGeofenceTrigger> mapGeofenceIterator = validTriggers.iterator();


        while (mapGeofenceIterator.hasNext()) {
            MapGeofenceTrigger trigger = mapGeofenceIterator.next();
            triggerGeofence(trigger);
        }
    }

    /**
     * Sends one trigger on a new thread. On success it leaves both the queue and the pending set;
     * on failure it leaves only the pending set, so the next checkTriggers, including the one
     * processException may start, sends it again.
     */
    public void triggerGeofence(final MapGeofenceTrigger geofenceTrigger) {
        // add returns false when an equal trigger is already pending, which stops a second thread
        // for it.
        if (!pendingTriggers.add(geofenceTrigger)) return;
        Thread l_BackGroundThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // A missing or empty application code becomes an exception so it takes the
                    // same retry path as a failed request.
                    if (MapLibraryConfig.getApplicationCode() == null ||
                            MapLibraryConfig.getApplicationCode().isEmpty()) {
                        throw new Exception("Empty application code");
                    }

                    TravelAlertConnection travelAlertConnection = connection.getConnection();
                    GeofenceControlInterface geofenceControlInterface = new GeofenceControlInterface(travelAlertConnection);
                    GeofenceControl_TriggerGeofenceRequest triggerGeofenceRequest = geofenceControlInterface.createTriggerGeofenceRequest();
                    triggerGeofenceRequest.setApplicationCode(MapLibraryConfig.getApplicationCode());
                    triggerGeofenceRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());
                    triggerGeofenceRequest.setGeofenceCode(geofenceTrigger.getGeofenceCode());
                    triggerGeofenceRequest.setGeofenceTriggerType(geofenceTrigger.getTriggerType());

                    triggerGeofenceRequest.send();
                    // Remove from the buffer
                    triggers.remove(geofenceTrigger);
                    pendingTriggers.remove(geofenceTrigger);
                } catch (Exception p_Exception) {
                    pendingTriggers.remove(geofenceTrigger);
                    processException("triggerGeofence", p_Exception, false);
                }
            }
        });
        l_BackGroundThread.start();
    }

    /**
     * Downloads every geofence for this application and device on a background thread and turns
     * each reply entry, with its module, function and property overrides, into a MapGeofence tree.
     * Stored geofences missing from the reply are kept. After storing and persisting, it can start
     * the beacon listener service and re-evaluates the last location so the new geofences get a
     * state.
     */
    public void obtainGeofences(final boolean startBeaconManager) {
        Thread l_BackGroundThread = new Thread(new Runnable() {
            public void run() {
                try {
                    if (MapLibraryConfig.getApplicationCode() == null ||
                            MapLibraryConfig.getApplicationCode().isEmpty()) {
                        throw new Exception("Empty application code");
                    }
                    TravelAlertConnection travelConnection = connection.getConnection();
                    GeofenceControlInterface geofenceControlInterface = new GeofenceControlInterface(travelConnection);
                    GeofenceControl_ObtainGeofencesRequest obtainGeofenceRequest = geofenceControlInterface.createObtainGeofencesRequest();
                    obtainGeofenceRequest.setApplicationCode(MapLibraryConfig.getApplicationCode());
                    obtainGeofenceRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());

                    for (GeofenceControl_ObtainGeofencesReply.Geofence geofence : obtainGeofenceRequest.send().getGeofences()) {
                        ArrayList<MapGeofenceModule> mapGeofenceModules = new ArrayList<MapGeofenceModule>();

                        geofence.getGeofenceTriggerMode();
                        MapGeofence mapGeofence = new MapGeofence(geofence.getGeofenceCode(),
                                geofence.getGeofenceType(),
                                geofence.getGeofenceTriggerMode(),
                                geofence.getGeofenceCenterDistance(),
                                new XlGeoCoordinateM(geofence.getGeofenceCenterLatitude(), geofence.getGeofenceCenterLongitude(), 0),
                                new XlGeoCoordinateM(geofence.getGeofenceMinimumLatitude(), geofence.getGeofenceMinimumLongitude(), 0),
                                new XlGeoCoordinateM(geofence.getGeofenceMaximumLatitude(), geofence.getGeofenceMaximumLongitude(), 0)
                        );

                        // The tree is built bottom-up: each property list is filled before it is
                        // set on its function, and each function list before it is set on its
                        // module.
                        for (GeofenceControl_ObtainGeofencesReply.ModuleOverride moduleOverride : geofence.getModuleOverrides()) {
                            MapGeofenceModule mapGeofenceModule = new MapGeofenceModule(moduleOverride.getModuleCode());
                            ArrayList<MapGeofenceFunction> mapGeofenceFunctions = new ArrayList<MapGeofenceFunction>();

                            for (GeofenceControl_ObtainGeofencesReply.FunctionOverride functionOverride : moduleOverride.getFunctionOverrides()) {
                                MapGeofenceFunction mapGeofenceFunction = new MapGeofenceFunction(functionOverride.getFunctionCode());
                                ArrayList<MapGeofenceProperty> mapGeofenceProperties = new ArrayList<MapGeofenceProperty>();

                                for (GeofenceControl_ObtainGeofencesReply.PropertyOverride propertyOverride : functionOverride.getPropertyOverrides()) {
                                    MapGeofenceProperty mapGeofenceProperty = new MapGeofenceProperty(propertyOverride.getPropertyCode(),
                                            propertyOverride.getPropertyValue());

                                    mapGeofenceProperties.add(mapGeofenceProperty);
                                }
                                mapGeofenceFunction.setProperties(mapGeofenceProperties);
                                mapGeofenceFunctions.add(mapGeofenceFunction);

                            }
                            mapGeofenceModule.setFunctions(mapGeofenceFunctions);
                            mapGeofenceModules.add(mapGeofenceModule);
                        }
                        mapGeofence.setModules(mapGeofenceModules);
                        // Locking each put stops it interleaving with checkGeofencesState
                        // iterating the same map.
                        synchronized (MapGeofenceManager.this) {
                            geofences.put(mapGeofence.getGeofenceCode(), mapGeofence);
                        }
                    }
                    MapLibraryConfig.setGeofences(geofences);
                    MapLibraryConfig.profileIsDirty = true;

                    MapLibraryConfig.persistState(context);

                    // The beacon service is started only after the geofences are stored and
                    // persisted.
                    if (startBeaconManager) {
                        // start the beacon listener service
                        Intent beaconService = new Intent(context, BeaconListenerService.class);
                        context.startService(beaconService);
                    }
                    // If no location has been seen yet, location is null and this call returns at
                    // once.
                    checkGeofencesState(location);
                } catch (Exception p_Exception) {
                    // startBeaconManager is forwarded so a retry repeats the same request, service
                    // start included.
                    processException("obtainGeofences", p_Exception, startBeaconManager);
                }
            }
        });
        l_BackGroundThread.start();
    }

    /**
     * Limits retries: only when no window is set or the last one has passed does it set a new
     * window and repeat the failed transaction at once; failures inside the window are dropped.
     * The exception itself is not logged or used.
     */
    public void processException(String transactionId, Exception exception, boolean startBeaconManager) {
        if (nextUploadTime == null || (nextUploadTime != null && nextUploadTime.before(Calendar.getInstance()))) {
            nextUploadTime = Calendar.getInstance();
            // The threshold is divided by 60000, so 300000 gives 5. With unit "M" the window is 5
            // minutes, raised to at least 1. Otherwise the same 5 is added as seconds and raised
            // to at least 60, giving 60 seconds. Integer division turns anything under 60000 into
            // 0.
            int threshold = MapLibraryConfig.getCommunicationThreshold() / 60000;
            if (MapLibraryConfig.getIntervalUnit().equals("M")) {
                if (threshold < 1) threshold = 1;
                nextUploadTime.add(Calendar.MINUTE, threshold);
            } else {
                if (threshold < 60) threshold = 60;
                nextUploadTime.add(Calendar.SECOND, threshold);
            }

            // The window is set before the retry, so a retry that fails again inside it does not
            // start another one.
            if ("triggerGeofence".equals(transactionId)) {
                checkTriggers();
            } else if ("obtainGeofences".equals(transactionId)) {
                obtainGeofences(startBeaconManager);
            }
        }
    }
}
