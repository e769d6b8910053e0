/*
 * Contract for one step within a leg, implemented by XlNavRouteStep: like a leg, but bounded by
 * coordinates instead of places and with no steps of its own.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

public interface IXlNavRouteStep {
    void init(String description, IXlNavCoordinate beginCoordinate, IXlNavCoordinate endCoordinate, int duration, String durationDescription, int distance, String distanceDescription);

    String getDescription();
    IXlNavCoordinate getBeginLocation();
    IXlNavCoordinate getEndLocation();
    int getDuration();
    String getDurationDescription();
    int getDistance();
    String getDistanceDescription();
}
