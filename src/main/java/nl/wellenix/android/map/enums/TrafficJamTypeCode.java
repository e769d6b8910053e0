/*
 * Kinds of traffic jam coded 1 to 3 (Stop, Slow, SlowStop), with lookup from the code and a label.
 */
package nl.wellenix.android.map.enums;

public enum TrafficJamTypeCode {
    Stop(1),
    Slow(2),
    SlowStop(3);

    private int code;

    TrafficJamTypeCode(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes start at 1, so 0, like any other unknown code, falls back to Slow rather than Stop;
     * e.g. getByCode(0) returns Slow.
     */
    public static TrafficJamTypeCode getByCode(int code) {
        TrafficJamTypeCode l_result;

        switch(code) {
            case 1:
                l_result = TrafficJamTypeCode.Stop;
                break;
            case 2:
                l_result = TrafficJamTypeCode.Slow;
                break;
            case 3:
                l_result = TrafficJamTypeCode.SlowStop;
                break;
            default:
                l_result = TrafficJamTypeCode.Slow;
        }
        return l_result;
    }

    /**
     * Labels equal the constant names; the default branch also yields "Slow".
     */
    public static String getDisplayName(TrafficJamTypeCode level) {
        String l_result;

        switch(level) {
            case Slow:
                l_result = "Slow";
                break;
            case SlowStop:
                l_result = "SlowStop";
                break;
            case Stop:
                l_result = "Stop";
                break;
            default:
                l_result = "Slow";
        }

        return l_result;
    }
}
