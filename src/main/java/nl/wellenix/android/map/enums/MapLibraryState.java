/*
 * States of the map library, coded 0 for inactive, 1 for anonymous use and 2 for use with an
 * account.
 */
package nl.wellenix.android.map.enums;

public enum MapLibraryState {
    Inactive(0),
    Anonymous(1),
    Account(2);

    private int code;

    MapLibraryState(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Labels match the constant names; any other value would read "Unknown".
     */
    public static String getDisplayName(MapLibraryState l_LocationStages) {
        String l_result;

        switch(l_LocationStages) {
            case Inactive:
                l_result = "Inactive";
                break;
            case Anonymous:
                l_result = "Anonymous";
                break;
            case Account:
                l_result = "Account";
                break;
            default:
                l_result = "Unknown";
        }

        return l_result;
    }
}
