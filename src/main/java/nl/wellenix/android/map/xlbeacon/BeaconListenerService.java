/*
 * Runs as a sticky Android service that turns beacon enter and exit callbacks into geofence
 * events, fetched location messages, notifications and app-wide broadcasts. Setup waits for
 * MapLibraryService to bind. init then builds the organisation manager, reads geofences, restores
 * state saved with Java serialization and starts the shared static scanner. enterRegion and
 * exitRegion match the beacon against geofence codes, update per-beacon and per-location counters,
 * persist them and ask the organisation manager for messages. Those messages come back in
 * onLocationMessagesForGeofenceObtained, which loads missing documents and then stores messages or
 * fires notifications, either at once or by alarm. Every outward event is a broadcast on the
 * BROADCAST action with a "type" extra.
 */
package nl.wellenix.android.map.xlbeacon;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nl.wellenix.TravelAlert.GeofenceTriggerMode;
import nl.wellenix.TravelAlert.GeofenceTriggerType;
import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.android.R;
import nl.wellenix.android.map.MapGeofence;
import nl.wellenix.android.map.MapLibraryService;
import nl.wellenix.android.map.xldocuments.XlDocumentManager;
import nl.wellenix.android.map.xldocuments.onXlDocumentManagerUpdateListener;
import nl.wellenix.android.map.xlorganisation.Geofence;
import nl.wellenix.android.map.xlorganisation.LocationMapSegment;
import nl.wellenix.android.map.xlorganisation.XlLocationMessage;
import nl.wellenix.android.map.xlorganisation.XlOrganisationManager;
import nl.wellenix.android.map.xlorganisation.XlOrganisationObtainLocationMessagesListener;

/**
 * Implements the scanner listener plus the organisation and document manager listeners, so all
 * three deliver their callbacks to this one instance and its maps.
 */
public class BeaconListenerService extends Service implements
        IBeaconListener, XlOrganisationObtainLocationMessagesListener, onXlDocumentManagerUpdateListener {

    /**
     * Returned from onBind; MyBinder.getService hands local clients this instance directly.
     */
    private final IBinder _binder = new MyBinder();

    public class MyBinder extends Binder {
        public BeaconListenerService getService() {
            return BeaconListenerService.this;
        }
    }

    // BROADCAST
    public static final String BROADCAST = "nl.wellenix.android.beaconlistenerservice";

    /**
     * Values of the "type" extra on BROADCAST intents; only DISCOVERED also carries a "beacon"
     * extra holding the IBeacon.
     */
    public static final String BROADCAST_TYPE_DISCOVERED = "BROADCAST_BEACONS_DISCOVERED";
    public static final String BROADCAST_TYPE_REGION_ENTERED = "BROADCAST_REGION_ENTERED";
    public static final String BROADCAST_TYPE_REGION_EXITED = "BROADCAST_REGION_EXITED";
    public static final String BROADCAST_TYPE_LOCATION_ENTERED = "BROADCAST_LOCATION_ENTERED";
    public static final String BROADCAST_TYPE_LOCATION_EXITED = "BROADCAST_LOCATION_EXITED";
    public static final String BROADCAST_TYPE_MESSAGES_UPDATED = "BROADCAST_LOCATIONMESSAGES_UPDATED";
    public static final String BROADCAST_TYPE_DOCUMENTS_LOADED = "BROADCAST_DOCUMENTS_LOADED";

    // BEACONPROTOCOL
    private static IBeaconProtocol _beaconManager;
    private static IBeaconListener _listener;
    /**
     * Rebuilt before every send, so it only ever holds the most recent intent.
     */
    private static Intent _broadcast;

    // HANDLER VARIABLES
    private static long _lastCheckedTimer = 0;
    /**
     * Both are created on the first qualifying state in searchState and then reused; the runnable
     * restarts the scan and stamps _lastCheckedTimer.
     */
    private Handler _handler;
    private Runnable _runnable;

    private boolean _isRunning;
    private boolean _traceGeofenceEvents = false;
    /**
     * Keyed by the uppercase UUID.major.minor string; holds beacons of BEACON geofences currently
     * inside, so a repeat enter broadcasts nothing.
     */
    private HashMap<String, IBeacon> _enteredBeacons = new HashMap<>();
    /**
     * Keyed by a message's geofence code; restored from disk in init and copied out by
     * getLocationMessages.
     */
    private HashMap<String, XlLocationMessage> _activeLocationMessages = new HashMap<>();;
    /**
     * Receivers waiting for delayed-message alarms, keyed by their action string; onDestroy
     * unregisters whatever is still here.
     */
    private HashMap<String, BroadcastReceiver> _delayedMessageReceivers = new HashMap<>();

    /**
     * Counters for BEACONLOCATION geofences keyed by UUID.major, so all minors of one major share
     * a count. List1 holds locations just entered; an exit that brings the count to zero moves the
     * key to list2 at 0, and a later exit from list2 at count 1 or below fires LEFT.
     */
    private HashMap<String, Integer> _beaconLocationsList1 = new HashMap<>();
    private HashMap<String, Integer> _beaconLocationsList2 = new HashMap<>();

    /**
     * Time of the last enter or exit per full uppercase beacon string.
     */
    private HashMap<String, Date> _beaconEntered = new HashMap<>();
    private static final String FILENAME_BEACON_ENTERED = "xl-BeaconEntered";
    private static final String FILENAME_ENTERED_BEACONS = "xl-EnteredBeacons";
    private static final String FILENAME_BEACON_EXITED = "xl-BeaconExited";
    private static final String FILENAME_ACTIVE_LOCATION_MESSAGES = "xl-ActiveLocationMessages";
    private static final String FILENAME_BEACON_LOCATIONS_LIST1 = "xl-BeaconLocationsList1";
    private static final String FILENAME_BEACON_LOCATIONS_LIST2 = "xl-BeaconLocationsList2";

    /**
     * Seconds searchState waits before restarting a scan; the default 15 gives a 15000 ms delay.
     */
    private int _scanPeriodWaitTime = 15;
    /**
     * Refreshed from the map service in init and at each enter and exit.
     */
    private int _geofenceCooldown = 0;
    /**
     * Context used when building the notification and its PendingIntent.
     */
    private Service _this = this;

    private XlOrganisationManager _organisationManager;
    private MapLibraryService _mapLibService;
    /**
     * Geofences from the map service; null or empty until init succeeds, and enter and exit then
     * match no geofence.
     */
    private HashMap<String, MapGeofence> _geofences;
    /**
     * Number of one-minute retries init has made while no geofences were available; reset once
     * some arrive.
     */
    private int _geofencesTried = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _listener = this;

        // Bluetooth Low Energy scanning arrived with API 18, so on older devices the service ends
        // itself.
        if (Build.VERSION.SDK_INT < 18) {
            Log.d("XL-INFO", "Beacon service not started, below Android 4.3!");
            stopSelf();
        } else {
            Log.d("XL-INFO", "Start Beacon Manager: running " + (_isRunning ? "true" : "false"));

            // init needs the map service; when it isn't bound yet, init runs from
            // onServiceConnected instead of here.
            if (_mapLibService == null) {
                Log.w("XL-INFO", "3");
                Intent i = new Intent(getApplicationContext(), MapLibraryService.class);
                bindService(i, _serviceConnection, 0);
            } else {
                Log.w("XL-INFO", "4");
                init();
            }
            Log.w("XL-INFO", "5");

            _isRunning = true;
        }

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("XL-INFO", "BeaconListenerService onCreate called");

        // Flags 0 omit BIND_AUTO_CREATE, so this only connects if MapLibraryService is already
        // running; onStartCommand binds again while the reference is still null.
        Intent i = new Intent(getApplicationContext(), MapLibraryService.class);
        bindService(i, _serviceConnection, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("XL-INFO", "BeaconListenerService destroy called");
        _isRunning = false;

        // Receivers still waiting for delayed-message alarms are unregistered together with the
        // service.
        for (BroadcastReceiver br : _delayedMessageReceivers.values())
            unregisterReceiver(br);
        // The static scanner outlives this service, so it stops and lets go of it here, and the
        // pending rescan is dropped.
        if (_beaconManager != null) {
            _beaconManager.scanIBeacons(false);
            _beaconManager.setListener(null);
        }
        if (_handler != null && _runnable != null)
            _handler.removeCallbacks(_runnable);
        unbindService(_serviceConnection);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // restart on destroy
        Intent restartService = new Intent(getApplicationContext(), this.getClass());
        restartService.setPackage(getPackageName());
        // FLAG_ONE_SHOT lets the restart intent be used once; the alarm starts this service again
        // 2000 ms after the task is removed, on the elapsed-realtime clock, which does not wake a
        // sleeping device.
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000, restartServicePI);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    /**
     * Once the map service is bound, init runs from the connection callback; a disconnect only
     * clears the reference, and init does not run again until the next connection.
     */
    private ServiceConnection _serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            MapLibraryService.MapLibraryBinder b = (MapLibraryService.MapLibraryBinder) binder;
            // The cast relies on the binder coming from MapLibraryService in this process.
            _mapLibService = b.getService();
            Log.w("XL-INFO", "MapService connected");

            init();
        }

        public void onServiceDisconnected(ComponentName className) {
            _mapLibService = null;
            Log.w("XL-INFO", "MapService disconnected");
        }
    };

    /**
     * Delegates to IBeaconProtocol.configureBluetoothAdapter; when this is false, init stops
     * before reading geofences or scanning.
     */
    public boolean hasDeviceBluetoothEnabled() {
        if (IBeaconProtocol.configureBluetoothAdapter(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the static scanner reference and runs init, which fetches the scanner again, reloads
     * geofences and saved state, and restarts scanning.
     */
    public void rescanForBeacons() {
        if (_beaconManager != null) {
            _beaconManager = null;
        }

        init();
    }

    /**
     * Returns a new list, so callers can change it without touching the map; the order follows the
     * HashMap and is unspecified.
     */
    public ArrayList<XlLocationMessage> getLocationMessages() {
        ArrayList<XlLocationMessage> locs = new ArrayList<>();

        if (_activeLocationMessages != null) {
            for (XlLocationMessage v : _activeLocationMessages.values()) {
                locs.add(v);
            }
        }

        return locs;
    }


    private void triggerServerGeofence() {

    }

    // BEACONLISTENER
    public void enterRegion(IBeacon iBeacon) {
        // Called by the scanner when a beacon comes into range. A matched BEACON geofence fires
        // ENTERED only on the first entry. A BEACONLOCATION geofence fires only when its
        // UUID.major key is in neither counter list; otherwise the enter only raises that key's
        // count.
        _geofenceCooldown = _mapLibService.getGeofenceTriggerCooldown();

        boolean broadcastRegionEntered = false;
        String broadcastType = "";
        ArrayList<Geofence> beaconCodesToLoad = new ArrayList<>();

        MapGeofence activeMapGeofence = null;
        // The UUID is uppercased here, so map keys are uppercase, while the geofence matching
        // below compares the UUID exactly as returned.
        String ibeaconString = iBeacon.getUuidHexStringDashed().toUpperCase()
                + "." + iBeacon.getMajor()
                + "." + iBeacon.getMinor();

        Log.d("XL-INFO", "ENTER REGION: " + (ibeaconString));

        try {
            // check beacons from geofence
            for (MapGeofence mapGeofence : _geofences.values()) {
                boolean equalsTest = true;
                String[] splittedGeofenceCode = mapGeofence.getGeofenceCode().split("\\.");
                // Only a beacon's code, UUID.major.minor, has three parts; the others can't match.
                if (splittedGeofenceCode.length < 3)
                    continue;

                // The UUID compare is exact and case-sensitive; major and minor accept "*" as a
                // wildcard, so a code "<uuid>.5.*" matches major 5 with any minor.
                if (!iBeacon.getUuidHexStringDashed().equals(splittedGeofenceCode[0]))
                    equalsTest = false;
                if (!splittedGeofenceCode[1].equals("*") && !splittedGeofenceCode[1].equals(String.valueOf(iBeacon.getMajor())))
                    equalsTest = false;
                if (!splittedGeofenceCode[2].equals("*") && !splittedGeofenceCode[2].equals(String.valueOf(iBeacon.getMinor())))
                    equalsTest = false;

                // Every matching geofence overwrites the previous one, so when several match, the
                // last in map iteration order wins.
                if (equalsTest)
                    activeMapGeofence = mapGeofence;
            }

            if (activeMapGeofence != null) {
                // BEACON SIGNAL
                if (activeMapGeofence.getTriggerMode() == GeofenceTriggerMode.CLIENT
                        || activeMapGeofence.getTriggerMode() == GeofenceTriggerMode.BOTH) {

                    // CLIENT and BOTH modes are handled here; SERVER and BOTH also reach the
                    // server branch below.
                    if (activeMapGeofence.getType() == GeofenceType.BEACONLOCATION) {
                        String beaconLocationCode = iBeacon.getUuidHexStringDashed().toUpperCase() + "." + iBeacon.getMajor();

                        // Trace for one key: the first enter puts list1=1 and fires ENTERED; a
                        // second enter makes it 2, and these bumps never broadcast.
                        if (!_beaconLocationsList1.containsKey(beaconLocationCode) && !_beaconLocationsList2.containsKey(beaconLocationCode)) {
                            Log.d("XL-INFO", "REGION LOCATION ENTERED: " + (beaconLocationCode));

                            _beaconLocationsList1.put(beaconLocationCode, 1);

                            broadcastRegionEntered = true;
                            beaconCodesToLoad.add(new Geofence(activeMapGeofence.getGeofenceCode(), GeofenceTriggerType.ENTERED, activeMapGeofence.getType()));
                            broadcastType = BROADCAST_TYPE_LOCATION_ENTERED;

                            writeToFile(FILENAME_BEACON_LOCATIONS_LIST1, _beaconLocationsList1);

                            if (_traceGeofenceEvents)
                                _mapLibService.logTrace(activeMapGeofence.getGeofenceCode(), "Geofence.BeaconLocation", "TriggerType: Entered\nBeaconRssi: " +  iBeacon.getTxPower());
                        } else if (_beaconLocationsList1.containsKey(beaconLocationCode)) {
                            // Repeat enters only raise the count, which is persisted each time
                            // without any broadcast.
                            _beaconLocationsList1.put(beaconLocationCode, _beaconLocationsList1.get(beaconLocationCode) + 1);
                            writeToFile(FILENAME_BEACON_LOCATIONS_LIST1, _beaconLocationsList1);
                            Log.d("XL-INFO", "EXISTING REGION LOCATION ENTERED LIST1: " + (beaconLocationCode) + " : " + _beaconLocationsList1.get(beaconLocationCode).toString());
                        } else if (_beaconLocationsList2.containsKey(beaconLocationCode)) {
                            _beaconLocationsList2.put(beaconLocationCode, _beaconLocationsList2.get(beaconLocationCode) + 1);
                            writeToFile(FILENAME_BEACON_LOCATIONS_LIST2, _beaconLocationsList2);
                            Log.d("XL-INFO", "EXISTING REGION LOCATION ENTERED LIST2: " + (beaconLocationCode) + " : " + _beaconLocationsList2.get(beaconLocationCode).toString());
                        }

                    } else if (activeMapGeofence.getType() == GeofenceType.BEACON) {
                        // The timestamp is refreshed on every enter, repeats included, and both
                        // maps are rewritten to disk each time.
                        _beaconEntered.put(ibeaconString, new Date());
                        Log.d("XL-INFO", "REGION ENTERED: " + iBeacon.getUuidHexStringDashed() + "." + iBeacon.getMajor() + "." + iBeacon.getMinor());

                        if (!_enteredBeacons.containsKey(ibeaconString)) {
                            _enteredBeacons.put(ibeaconString, iBeacon);

                            beaconCodesToLoad.add(new Geofence(activeMapGeofence.getGeofenceCode(), GeofenceTriggerType.ENTERED, activeMapGeofence.getType()));

                            broadcastRegionEntered = true;
                            broadcastType = BROADCAST_TYPE_REGION_ENTERED;

                            if (_traceGeofenceEvents)
                                _mapLibService.logTrace(activeMapGeofence.getGeofenceCode(), "Geofence.Beacon", "TriggerType: Entered\nBeaconRssi: " +  iBeacon.getTxPower());
                        }

                        writeToFile(FILENAME_BEACON_ENTERED, _beaconEntered);
                        writeToFile(FILENAME_ENTERED_BEACONS, _enteredBeacons);
                    }
                }

                // LOCATION SIGNAL
                if (activeMapGeofence.getTriggerMode() == GeofenceTriggerMode.SERVER
                        || activeMapGeofence.getTriggerMode() == GeofenceTriggerMode.BOTH) {
                    triggerServerGeofence();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All triggered geofences go out in one request; results arrive in
        // onLocationMessagesForGeofenceObtained through the listener registered in init.
        if (beaconCodesToLoad.size() > 0)
            _organisationManager.obtainLocationMessagesForGeofence(beaconCodesToLoad);

        // The broadcast goes out right after the request is made, before any messages come back.
        if (broadcastRegionEntered) {
            // No need to specify class name, as we've already defined action:
            _broadcast = new Intent(BROADCAST);
            _broadcast.putExtra("type", broadcastType);

            sendBroadcast(_broadcast, null);
        }
    }

    public void exitRegion(IBeacon iBeacon) {
        // Handles the matched geofence whatever its trigger mode. BEACON geofences drop the beacon
        // from _enteredBeacons and broadcast REGION_EXITED if it was there. BEACONLOCATION
        // geofences step their counters down and fire LEFT only from list2.
        _geofenceCooldown = _mapLibService.getGeofenceTriggerCooldown();

        boolean broadcastRegionExited = false;
        String broadcastType = "";
        ArrayList<Geofence> beaconCodesToLoad = new ArrayList<>();

        String ibeaconString = iBeacon.getUuidHexStringDashed().toUpperCase()
                + "." + iBeacon.getMajor()
                + "." + iBeacon.getMinor();

        Log.d("XL-INFO", "EXIT REGION: " + ibeaconString);

        MapGeofence activeMapGeofence = null;

        try {
            for (MapGeofence mapGeofence : _geofences.values()) {
                boolean equalsTest = true;
                String[] splittedGeofenceCode = mapGeofence.getGeofenceCode().split("\\.");
                // Only a beacon's code, UUID.major.minor, has three parts; the others can't match.
                if (splittedGeofenceCode.length < 3)
                    continue;

                if (!iBeacon.getUuidHexStringDashed().equals(splittedGeofenceCode[0]))
                    equalsTest = false;
                if (!splittedGeofenceCode[1].equals("*") && !splittedGeofenceCode[1].equals(String.valueOf(iBeacon.getMajor())))
                    equalsTest = false;
                if (!splittedGeofenceCode[2].equals("*") && !splittedGeofenceCode[2].equals(String.valueOf(iBeacon.getMinor())))
                    equalsTest = false;

                if (equalsTest)
                    activeMapGeofence = mapGeofence;
            }

            if (activeMapGeofence != null) {
                if (activeMapGeofence.getType() == GeofenceType.BEACONLOCATION) {
                    String beaconLocationCode = iBeacon.getUuidHexStringDashed().toUpperCase() + "." + iBeacon.getMajor();

                    // REMOVE FROM LIST1 en verplaats naar LIST2
                    if (_beaconLocationsList1.containsKey(beaconLocationCode)) {

                        // Trace: with list1=2 an exit gives 1; another exit gives 0, which removes
                        // the key and puts it in list2 at 0, or adds 1 if list2 already held it.
                        // No event fires while the key is in list1.
                        for (Iterator<Map.Entry<String, Integer>> it = _beaconLocationsList1.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, Integer> entry = it.next();

                            if (entry.getKey().equals(beaconLocationCode)) {
                                if ((entry.getValue() - 1) == 0) {
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException while walking the entry set.
                                    it.remove();

                                    if (_beaconLocationsList2.containsKey(beaconLocationCode))
                                        _beaconLocationsList2.put(beaconLocationCode, _beaconLocationsList2.get(beaconLocationCode) + 1);
                                    else
                                        _beaconLocationsList2.put(beaconLocationCode, 0);

                                    Log.d("XL-INFO", "MOVED BEACONLOCATION FROM LIST1 to LIST2 : " + (beaconLocationCode));
                                } else {
                                    // Replacing the value of an existing key is not a structural
                                    // change, so the iteration can go on.
                                    _beaconLocationsList1.put(beaconLocationCode, _beaconLocationsList1.get(beaconLocationCode) - 1);
                                    Log.d("XL-INFO", "BEACONLOCATION LEFT IN LIST1 : " + (_beaconLocationsList1.get(beaconLocationCode).toString()));
                                }
                            }
                        }

                        writeToFile(FILENAME_BEACON_LOCATIONS_LIST1, _beaconLocationsList1);
                        writeToFile(FILENAME_BEACON_LOCATIONS_LIST2, _beaconLocationsList2);

                    } else if (_beaconLocationsList2.containsKey(beaconLocationCode)) {

                        for (Iterator<Map.Entry<String, Integer>> it = _beaconLocationsList2.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, Integer> entry = it.next();

                            if (entry.getKey().equals(beaconLocationCode)) {
                                // A count of 0 or 1 leads to LEFT: from list2=0 an exit gives -1,
                                // and from 1 it gives 0; a count of 2 only drops to 1.
                                if ((entry.getValue() - 1) <= 0) {
                                    if (entry.getKey().equals(beaconLocationCode)) {
                                        Log.d("XL-INFO", "REMOVE BEACON FROM LIST2 AND SEND BROADCAST");

                                        it.remove();
                                        // LEFT is requested with the geofence's full code, not
                                        // with the UUID.major key.
                                        beaconCodesToLoad.add(new Geofence(activeMapGeofence.getGeofenceCode(), GeofenceTriggerType.LEFT, activeMapGeofence.getType()));

                                        broadcastType = BROADCAST_TYPE_LOCATION_EXITED;
                                        broadcastRegionExited = true;

                                        // Stamping the full beacon string records the time of this
                                        // LEFT event.
                                        _beaconEntered.put(ibeaconString, new Date());
                                        writeToFile(FILENAME_BEACON_ENTERED, _beaconEntered);

                                        if (_traceGeofenceEvents)
                                            _mapLibService.logTrace(activeMapGeofence.getGeofenceCode(), "Geofence.BeaconLocation", "TriggerType: Left\nBeaconRssi: " +  iBeacon.getTxPower());
                                    }
                                } else {
                                    _beaconLocationsList2.put(beaconLocationCode, _beaconLocationsList2.get(beaconLocationCode) - 1);
                                    Log.d("XL-INFO", "BEACONLOCATION LEFT IN LIST2 : " + (_beaconLocationsList2.get(beaconLocationCode).toString()));
                                }
                            }
                        }

                        writeToFile(FILENAME_BEACON_LOCATIONS_LIST2, _beaconLocationsList2);
                    }
                } else if (activeMapGeofence.getType() == GeofenceType.BEACON) {
                    _beaconEntered.put(ibeaconString, new Date());
                    Log.d("XL-INFO", "REGION EXITED: " + iBeacon.getUuidHexStringDashed() + "." + iBeacon.getMajor() + "." + iBeacon.getMinor());

                    for (Iterator<Map.Entry<String, IBeacon>> it = _enteredBeacons.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, IBeacon> entry = it.next();
                        // Keys are stored uppercase, so uppercasing here keeps the compare in line
                        // with ibeaconString.
                        if (entry.getKey().toString().toUpperCase().equals(ibeaconString)) {
                            it.remove();
                            broadcastRegionExited = true;
                            broadcastType = BROADCAST_TYPE_REGION_EXITED;

                            if (_traceGeofenceEvents)
                                _mapLibService.logTrace(activeMapGeofence.getGeofenceCode(), "Geofence.Beacon", "TriggerType: Left\nBeaconRssi: " +  iBeacon.getTxPower());
                        }
                    }

                    writeToFile(FILENAME_BEACON_ENTERED, _beaconEntered);
                    writeToFile(FILENAME_ENTERED_BEACONS, _enteredBeacons);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when no geofence matched: it removes any active message whose key, uppercased,
        // equals the full beacon string, then persists the map.
        try {
            // REMOVE FROM ACTIVE LOCATIONMESSAGES
            for (Iterator<Map.Entry<String, XlLocationMessage>> it = _activeLocationMessages.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, XlLocationMessage> entry = it.next();
                if (entry.getKey().toString().toUpperCase().equals(ibeaconString))
                    it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        writeToFile(FILENAME_ACTIVE_LOCATION_MESSAGES, _activeLocationMessages);

        if (beaconCodesToLoad.size() > 0)
            _organisationManager.obtainLocationMessagesForGeofence(beaconCodesToLoad);

        if (broadcastRegionExited) {
            _broadcast = new Intent(BROADCAST);
            _broadcast.putExtra("type", broadcastType);

            sendBroadcast(_broadcast, null);
        }
    }

    /**
     * Passes every sighting straight on as a DISCOVERED broadcast with the beacon attached; no
     * geofence logic runs here.
     */
    public void beaconFound(IBeacon iBeacon) {
        _broadcast = new Intent(BROADCAST);
        _broadcast.putExtra("type", BROADCAST_TYPE_DISCOVERED);
        _broadcast.putExtra("beacon", iBeacon);

        sendBroadcast(_broadcast, null);
    }

    @Override
    public void searchState(int state) {
        Log.d("XL-INFO", "searchState: " + String.valueOf(state));

        // State 2 or 3 schedules the next scan after getScanPeriodWaitTime seconds, and other
        // states only log. Calling removeCallbacks first keeps at most one rescan pending, so
        // repeated states push the start back instead of stacking scans.
        if (state == 3 || state == 2) {
            if (_handler == null)
                _handler = new Handler();

            if (_runnable == null) {
                _runnable = new Runnable() {

                    @Override
                    public void run() {
                        // Stamping the shared static time lets checkBeaconScannerStillRunning see
                        // that scanning is still alive.
                        _lastCheckedTimer = new Date().getTime();

                        Log.d("XL-INFO", "Start scanning beacons");
                        _beaconManager.scanIBeacons(true);
                    }
                };
            }

            _handler.removeCallbacks(_runnable);
            _handler.postDelayed(_runnable, (getScanPeriodWaitTime() * 1000));
        }
    }

    @Override
    public void operationError(int status) {
        Log.d("XL-INFO -  error", "Status: " + String.valueOf(status));
    }

    @Override
    public void onLocationMessagesForAreaObtained
            (ArrayList < XlLocationMessage > xlLocationMessages) {

    }

    /**
     * Runs for each batch of messages the organisation manager returns. Documents not yet on the
     * device are loaded first. DOCUMENTS_LOADED is broadcast at once if none are missing, or later
     * from loadDocumentsReady after a successful load. Each geofence's messages are then stored or
     * turned into notifications according to its type.
     */
    @Override
    public void onLocationMessagesForGeofenceObtained(ArrayList<XlLocationMessage> xlLocationMessages, ArrayList<Geofence> geofences) {
        // Ends up holding the last message's document code, which is what every trace line below
        // reports.
        String documentCode = "";

        try {
            // A new document manager is made for each batch and reports back to this service's
            // loadDocumentsReady.
            XlDocumentManager _documentManager = new XlDocumentManager(_mapLibService, _mapLibService.getOrganisationCode());
            _documentManager.registerLoadDocumentsListener(this);

            ArrayList<String> documentCodes = new ArrayList<>();

            for (XlLocationMessage locationMessage : xlLocationMessages) {
                documentCode = locationMessage.getDocumentCode();
                if (!_documentManager.getDocumentExists(locationMessage.getDocumentCode(), locationMessage.getFolderId()))
                    documentCodes.add(locationMessage.getDocumentCode());
            }

            if (documentCodes.size() > 0) {
                // All missing documents are loaded with the folder id of the first message in the
                // batch.
                _documentManager.LoadDocuments(documentCodes, xlLocationMessages.get(0).getFolderId());
            } else {
                 _broadcast = new Intent(BROADCAST);
                _broadcast.putExtra("type", BROADCAST_TYPE_DOCUMENTS_LOADED);

                sendBroadcast(_broadcast, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (Geofence geofence : geofences) {
            // For a BEACON geofence, every message in the batch is stored, not only those matching
            // this geofence, and an existing entry for a code is kept rather than replaced.
            // MESSAGES_UPDATED is broadcast once per BEACON geofence.
            if (geofence.getGeofenceType() == GeofenceType.BEACON) {
                for (XlLocationMessage locationMessage : xlLocationMessages) {
                    if (!_activeLocationMessages.containsKey(locationMessage.getGeoFenceCode())) {
                        _activeLocationMessages.put(locationMessage.getGeoFenceCode(), locationMessage);
                        _organisationManager.addToHitBeacons(locationMessage);

                        if (_traceGeofenceEvents)
                            _mapLibService.logTrace(geofence.getGeofenceCode(), "Geofence.Beacon", "LocationMessageCode: " + locationMessage.getLocationMessageCode() + "\nDocumentCode: " + documentCode);
                    }
                }

                writeToFile(FILENAME_ACTIVE_LOCATION_MESSAGES, _activeLocationMessages);

                _broadcast = new Intent(BROADCAST);
                _broadcast.putExtra("type", BROADCAST_TYPE_MESSAGES_UPDATED);

                sendBroadcast(_broadcast, null);
            } else if (geofence.getGeofenceType() == GeofenceType.BEACONLOCATION) {
                for (XlLocationMessage locationMessage : xlLocationMessages) {
                    if (locationMessage.getGeoFenceCode().equals(geofence.getGeofenceCode())) {
                        if (_traceGeofenceEvents)
                            _mapLibService.logTrace(geofence.getGeofenceCode(), "Geofence.BeaconLocation", "LocationMessageCode: " + locationMessage.getLocationMessageCode() + "\nDocumentCode: " + documentCode);

                        // A positive delay counts minutes: a delay of 5 sets the alarm 300000 ms
                        // from now on the wall clock, waking the device.
                        if (locationMessage.getLocationMessageDelay() > 0) {
                            // The message id makes the action unique per message; the same string
                            // serves as the map key, the IntentFilter and the alarm intent.
                            String action = "fireNotification" + locationMessage.getMessageId();
                            BroadcastReceiver br = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // The receiver is one-shot: it removes itself from the system
                                    // and from the map before recording the hit and notifying.
                                    unregisterReceiver(this);
                                    _delayedMessageReceivers.remove(action);
                                    _organisationManager.addToHitBeacons(locationMessage);
                                    sendNotification(locationMessage);
                                }
                            };

                            // Registered before the alarm is set, so the receiver is in place when
                            // the alarm fires.
                            registerReceiver(br, new IntentFilter(action));
                            // The same message again replaces its pending alarm below, so its
                            // earlier receiver goes.
                            BroadcastReceiver earlier = _delayedMessageReceivers.put(action, br);
                            if (earlier != null)
                                unregisterReceiver(earlier);

                            Long triggerTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(locationMessage.getLocationMessageDelay());
                            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            // The message's own action makes its PendingIntent distinct, so a later
                            // set replaces only the same message's pending alarm, and only that
                            // message's receiver reacts when it arrives.
                            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(action), 0);
                            am.set(AlarmManager.RTC_WAKEUP, triggerTime, pi);
                        } else {
                            _organisationManager.addToHitBeacons(locationMessage);
                            sendNotification(locationMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts with notification id 1 every time, so each new message replaces the previous
     * notification. Tapping it opens the app's launch activity with the message in the
     * "LocationMessage" extra. FLAG_UPDATE_CURRENT with request code 0 makes the single
     * PendingIntent carry the newest message.
     */
    private void sendNotification(XlLocationMessage locationMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Drawable myIcon = null;

        try {
            myIcon = getPackageManager().getApplicationIcon(getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String pack = getPackageName();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pack);
        launchIntent.putExtra("LocationMessage", locationMessage);

        PendingIntent intent = PendingIntent.getActivity(_this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(_this)
                .setSmallIcon(R.drawable.icon_beacon_notifier)
                .setLargeIcon(drawableToBitmap(myIcon))
                .setContentTitle(locationMessage.getLocationMessageName())
                .setContentText(locationMessage.getLocationMessageDescription())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        builder.setContentIntent(intent);

        notificationManager.notify(1, builder.build());
    }

    @Override
    public void onLocationMapLoaded(ArrayList<LocationMapSegment> locationMapSegments) {

    }

    /**
     * A BitmapDrawable returns its own bitmap as it is; any other drawable is drawn at its
     * intrinsic size into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Sets up the managers and, when Bluetooth is ready and geofences exist, restores the saved
     * maps and starts a scan. A return inside the first try ends the whole method, so a missing
     * adapter or an empty geofence map leaves scanning off. An exception there is only printed,
     * and the restore and scan steps still run.
     */
    public void init() {
        try {
            Log.w("XL-INFO", "6");

            _organisationManager = new XlOrganisationManager(this, _mapLibService);
            _organisationManager.registerLocationMessagesListener(this);
            _beaconManager = IBeaconProtocol.getInstance(this);
            // CHECK IF BLUETOOTH HARDWARE IS AVAILABLE AND ENABLED ON THE DEVICE
            if (!hasDeviceBluetoothEnabled()) {
                return;
            }
            Log.w("XL-INFO", "7");

            // Geofences are read only after the Bluetooth check passes.
            _geofences = _mapLibService.getGeoFences();

            if (_geofences == null || _geofences.size() == 0) {
                Log.d("XL-INFO", "Empty geofences array");

                // retry up to three times, one minute apart
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the first empty read schedules a run; the runs that see
                        // _geofencesTried at 0, 1 and 2 call init again, each scheduling another
                        // run, and the run that sees 3 stops, so at most three retries follow.
                        if (_geofencesTried < 3) {
                            _geofencesTried++;
                            init();
                        }
                    }
                }, 60 * 1000);

                return;
            }

            // Reset so that a later empty read gets a fresh three retries.
            _geofencesTried = 0;

            // The geofences go to BeaconLocationMessagePreloader only when a network is connected.
            if (isOnline(this))
                new BeaconLocationMessagePreloader().execute(_mapLibService, _geofences);

            Log.w("XL-INFO", "8");

            _traceGeofenceEvents = _mapLibService.getTraceGeofences();
            _geofenceCooldown = _mapLibService.getGeofenceTriggerCooldown();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each restore keeps the in-memory map when its file is absent; a failed read yields null,
        // which the check below turns into a full reset.
        try {
            if (fileExist(FILENAME_ACTIVE_LOCATION_MESSAGES))
                _activeLocationMessages = (HashMap<String, XlLocationMessage>) readFromFile(FILENAME_ACTIVE_LOCATION_MESSAGES);
        }
        catch (Exception ex) {}

        try {
            if (fileExist(FILENAME_BEACON_ENTERED))
                _beaconEntered = (HashMap<String, Date>) readFromFile(FILENAME_BEACON_ENTERED);
        } catch (Exception ex) {}

        try {
            if (fileExist(FILENAME_ENTERED_BEACONS))
                _enteredBeacons = (HashMap<String, IBeacon>) readFromFile(FILENAME_ENTERED_BEACONS);
        }catch (Exception ex) { }


        // If any of the three restored maps is null, all five maps, both counter lists included,
        // start over empty together.
        if (_beaconEntered == null || _activeLocationMessages == null || _enteredBeacons == null) {
            Log.w("XL-INFO", "9");
            _activeLocationMessages = new HashMap<>();
            _beaconEntered = new HashMap<>();
            _beaconLocationsList1 = new HashMap<>();
            _beaconLocationsList2 = new HashMap<>();
            _enteredBeacons = new HashMap<>();
        }

        // Any pending rescan is cancelled, so the scan started below is the only one scheduled.
        if (_handler != null && _runnable != null) {
            Log.w("XL-INFO", "10");
            try {
                _handler.removeCallbacks(_runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.w("XL-INFO", "11");

        _lastCheckedTimer = new Date().getTime();
        // The listener is set before reset and scan, so callbacks from the new scan reach this
        // instance.
        _beaconManager.setListener(this);
        _beaconManager.reset();
        _beaconManager.scanIBeacons(true);

        Log.d("XL-INFO|", "Beacon service started");
    }

    public void queryDocumentTypesReady(boolean isSuccessfull) {

    }

    public void queryDocumentsReady(boolean isSuccessfull) {

    }

    @Override
    public void loadDocumentsReady(boolean isSuccessfull, View documentPreviewView, ArrayList<String> documentFilePaths) {
        // Broadcasts DOCUMENTS_LOADED only on success; a failed load sends nothing.
        if (isSuccessfull) {
            // No need to specify class name, as we've already defined action:
            _broadcast = new Intent(BROADCAST);
            _broadcast.putExtra("type", BROADCAST_TYPE_DOCUMENTS_LOADED);

            sendBroadcast(_broadcast, null);
        }
    }

    @Override
    public void updateDocumentsReady(boolean isSuccessfull) {

    }

    public int getScanPeriodWaitTime() {
        return _scanPeriodWaitTime;
    }

    public void setScanPeriodWaitTime(int scanPeriodWaitTime) {
        this._scanPeriodWaitTime = scanPeriodWaitTime;
    }

    /**
     * Static, so it runs without a service instance. If more than two minutes (120000 ms) have
     * passed since the last recorded scan start, it starts the service, whose onStartCommand runs
     * init and a new scan. The time is stamped first, so calls within the next two minutes do
     * nothing; after the process starts the value is 0, so the first call always starts the
     * service.
     */
    public static void checkBeaconScannerStillRunning(Context context) {
        if (_lastCheckedTimer + (60 * 1000 * 2) < new Date().getTime()) {
            _lastCheckedTimer = new Date().getTime();

            Log.d("XL-INFO", "Start scanning beacons from broadcastreceiver");

            Intent intent = new Intent(context, BeaconListenerService.class);
            context.startService(intent);
        }
    }

    private boolean isOnline(Context context) {
        // Returns true only when an active network exists and reports itself connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected())
                return true;
        }
        return false;
    }


    /***
     *  Persistence
     *
     */
    private void writeToFile(String file, Object request) {
        // Writes the whole object with Java serialization into the map service's private file
        // storage, replacing the file each time; failures are only logged, and the in-memory state
        // stays as it was.
        try {
            FileOutputStream fos = _mapLibService.openFileOutput(file, Context.MODE_PRIVATE);

            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(request);
            os.close();
        } catch (FileNotFoundException e) {
            Log.w("XlError", "Error: File Not Found " + file);
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + file);
        } catch (Exception e) {
            Log.w("XlError", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns null on any failure; only IOException is logged, while missing, corrupted or
     * incompatible files fail silently.
     */
    private Object readFromFile(String filename) {
        Object result = null;

        try (FileInputStream fis = _mapLibService.openFileInput(filename)) {
            ObjectInputStream is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        } catch (FileNotFoundException | StreamCorruptedException e) {
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
        }

        return result;
    }

    private boolean fileExist(String filename) {
        // Looks in the same private file directory, through the map service's context, that the
        // read and write helpers use.
        File file = _mapLibService.getFileStreamPath(filename);
        return file.exists();
    }
}
