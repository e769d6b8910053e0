/*
 * Holds one leg of a route: its description, begin and end places, duration and distance each with
 * display text, and its steps. init sets every field in one call and each getter only reads one
 * back, so before init they return null or zero.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteLeg;

public class XlNavRouteLeg implements IXlNavRouteLeg, Serializable {

    private String _description;

    @Override
    public void init(String description, IXlNavGeoLocation beginLocation, IXlNavGeoLocation endLocation, int duration, String durationDescription, int distance, String distanceDescription, List steps) {
        _description = description;
        // Narrowed to XlNavGeoLocation, so any other IXlNavGeoLocation implementation throws
        // ClassCastException here, while null passes through the cast.
        _beginLocation = (XlNavGeoLocation) beginLocation;
        _endLocation = (XlNavGeoLocation) endLocation;
        _duration = duration;
        _durationDescription = durationDescription;
        _distance = distance;
        _distanceDescription = distanceDescription;
        // Copies the given list, so later changes to the caller's list do not reach this leg; a
        // null list throws NullPointerException.
        _steps = new ArrayList<>(steps);
    }

    private XlNavGeoLocation _beginLocation;

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public IXlNavGeoLocation getBeginLocation() {
        return _beginLocation;
    }

    @Override
    public IXlNavGeoLocation getEndLocation() {
        return _endLocation;
    }

    private XlNavGeoLocation _endLocation;
    private int _duration;
    private String _durationDescription;
    private int _distance;
    private String _distanceDescription;
    private ArrayList<XlNavRouteStep> _steps;

    public int getDuration()
    {
        return _duration;
    }

    public String getDurationDescription()
    {
        return _durationDescription;
    }

    public int getDistance()
    {
        return _distance;
    }

    public String getDistanceDescription()
    {
        return _distanceDescription;
    }

    @Override
    public List getSteps() {
        return _steps;
    }
}
