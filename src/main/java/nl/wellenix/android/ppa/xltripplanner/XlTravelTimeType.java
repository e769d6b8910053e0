package nl.wellenix.android.ppa.xltripplanner;

/**
 * Whether a trip time is an arrival time or a departure time.
 */
public enum XlTravelTimeType {
    XlTravelTimeType_Arrival, 					// Travel Time Type: Arrival
    XlTravelTimeType_Departure					// Travel Time Type: Departure
}
