package nl.wellenix.android.map.xlbeacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bluetooth beacon scanner: there is no radio, so a run hands in the beacons in
 * range (setBeaconsInRange). A scan ends on the main thread's next turn: the listener hears each
 * beacon found, enterRegion for a beacon not seen in the scans before, exitRegion for one no
 * longer in range, then the end state.
 */
public class IBeaconProtocol {
    public static final int SEARCH_STARTED = 1;
    public static final int SEARCH_END_EMPTY = 2;
    public static final int SEARCH_END_SUCCESS = 3;

    private static IBeaconProtocol instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IBeacon> beaconsInRange = new ArrayList<>();
    private final Map<String, IBeacon> regionsEntered = new LinkedHashMap<>();
    private IBeaconListener listener;

    public static synchronized IBeaconProtocol getInstance(Context context) {
        if (instance == null) {
            instance = new IBeaconProtocol();
        }
        return instance;
    }

    /** Whether the device has a Bluetooth adapter and it is on. */
    public static boolean configureBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** What the radio would pick up: the beacons now in range. */
    public synchronized void setBeaconsInRange(IBeacon... beacons) {
        beaconsInRange.clear();
        beaconsInRange.addAll(Arrays.asList(beacons));
    }

    public void setListener(IBeaconListener listener) {
        this.listener = listener;
    }

    /** Forgets the regions entered, so the next scan enters each beacon in range again. */
    public synchronized void reset() {
        regionsEntered.clear();
    }

    public void scanIBeacons(boolean enable) {
        if (!enable || listener == null) {
            return;
        }
        final IBeaconListener scanListener = listener;
        scanListener.searchState(SEARCH_STARTED);
        handler.post(() -> endScan(scanListener));
    }

    private void endScan(IBeaconListener scanListener) {
        List<IBeacon> found;
        List<IBeacon> entered = new ArrayList<>();
        List<IBeacon> left = new ArrayList<>();
        synchronized (this) {
            found = new ArrayList<>(beaconsInRange);
            Map<String, IBeacon> inRange = new LinkedHashMap<>();
            for (IBeacon beacon : found) {
                inRange.put(beacon.regionKey(), beacon);
                if (!regionsEntered.containsKey(beacon.regionKey())) {
                    entered.add(beacon);
                }
            }
            for (IBeacon beacon : regionsEntered.values()) {
                if (!inRange.containsKey(beacon.regionKey())) {
                    left.add(beacon);
                }
            }
            regionsEntered.clear();
            regionsEntered.putAll(inRange);
        }
        for (IBeacon beacon : found) {
            scanListener.beaconFound(beacon);
        }
        for (IBeacon beacon : entered) {
            scanListener.enterRegion(beacon);
        }
        for (IBeacon beacon : left) {
            scanListener.exitRegion(beacon);
        }
        scanListener.searchState(found.isEmpty() ? SEARCH_END_EMPTY : SEARCH_END_SUCCESS);
    }
}
