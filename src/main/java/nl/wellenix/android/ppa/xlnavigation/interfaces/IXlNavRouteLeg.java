/*
 * Contract for one leg of a route, implemented by XlNavRouteLeg: begin and end places, duration
 * and distance with display texts, and its steps, all set by init.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

public interface IXlNavRouteLeg
{
    void init(String description, IXlNavGeoLocation beginLocation, IXlNavGeoLocation endLocation, int duration, String durationDescription, int distance, String distanceDescription, List steps);

    String getDescription();
    IXlNavGeoLocation getBeginLocation();
    IXlNavGeoLocation getEndLocation();
    int getDuration();
    String getDurationDescription();
    int getDistance();
    String getDistanceDescription();
    List getSteps();
}
