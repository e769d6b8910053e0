package nl.wellenix.android.map.xlbeacon;

import java.io.Serializable;

/**
 * Stand-in for the Bluetooth beacon scanner's beacon: one iBeacon, known by its proximity UUID,
 * major and minor numbers, with the signal power it sent.
 */
public class IBeacon implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String uuidHexStringDashed;
    private final int major;
    private final int minor;
    private final int txPower;

    public IBeacon(String uuidHexStringDashed, int major, int minor, int txPower) {
        this.uuidHexStringDashed = uuidHexStringDashed;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
    }

    public String getUuidHexStringDashed() {
        return uuidHexStringDashed;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getTxPower() {
        return txPower;
    }

    /** UUID.major.minor, one beacon's region. */
    String regionKey() {
        return uuidHexStringDashed.toUpperCase() + "." + major + "." + minor;
    }
}
