/*
 * Position relative to a geofence, coded 0 for none, 1 for inside and 2 for outside.
 */
package nl.wellenix.android.map.enums;

public enum MapGeofenceState {
    None(0),
    Inside(1),
    Outside(2);

    private int code;

    MapGeofenceState(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unlike most of these enums, the fallback label is "None" rather than "Unknown".
     */
    public static String getDisplayName(MapGeofenceState geofenceStage) {
        String l_result;

        switch(geofenceStage) {
            case None:
                l_result = "None";
                break;
            case Inside:
                l_result = "Inside";
                break;
            case Outside:
                l_result = "Outside";
                break;
            default:
                l_result = "None";

        }

        return l_result;
    }
}
