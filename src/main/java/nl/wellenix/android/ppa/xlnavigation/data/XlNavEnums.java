package nl.wellenix.android.ppa.xlnavigation.data;

/**
 * The navigation layer's enumerations: the navigation library to use and the kinds of marker the
 * map draws.
 */
public class XlNavEnums {

    public enum NavType {
        NAV_TYPE_GOOGLE
    }

    public enum MarkerType {
        MarkerType_CurrentLocation,
        MarkerType_Destination
    }
}
