package nl.wellenix.android.map.xlbeacon;

/**
 * Stand-in for the Bluetooth beacon scanner's listener: hears each beacon a scan finds, the
 * regions entered and left, and the scan's state.
 */
public interface IBeaconListener {
    void beaconFound(IBeacon iBeacon);

    void enterRegion(IBeacon iBeacon);

    void exitRegion(IBeacon iBeacon);

    /** One of IBeaconProtocol's SEARCH_ states. */
    void searchState(int state);

    void operationError(int status);
}
