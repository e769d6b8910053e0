/*
 * Declares the trip planner trip class, which has no fields or methods.
 */
package nl.wellenix.android.ppa.xltripplanner;

public class XlTripPlannerTrip {

}
