/*
 * Holds one step of a route leg: a description, begin and end coordinates, and a duration and
 * distance each with display text. init sets every field in one call and each getter returns one
 * field unchanged, so before init they give null or zero.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavRouteStep;

public class XlNavRouteStep implements IXlNavRouteStep, Serializable {

    private String _description;
    private XlNavCoordinate _beginLocation;
    private XlNavCoordinate _endLocation;
    private int _duration;
    private String _durationDescription;
    private int _Distance;
    private String _DistanceDescription;

    @Override
    public void init(String description, IXlNavCoordinate beginCoordinate, IXlNavCoordinate endCoordinate, int duration, String durationDescription, int distance, String distanceDescription) {
        this._description = description;
        // Narrowed to XlNavCoordinate, so any other IXlNavCoordinate implementation throws
        // ClassCastException, while null passes through.
        this._beginLocation = (XlNavCoordinate)beginCoordinate;
        this._endLocation = (XlNavCoordinate)endCoordinate;
        this._duration = duration;
        this._durationDescription = durationDescription;
        // The distance pair lives in the capitalised fields, which getDistance and
        // getDistanceDescription read.
        this._Distance = distance;
        this._DistanceDescription = distanceDescription;
    }

    @Override
    public String getDescription()
    {
        return _description;
    }

    @Override
    public IXlNavCoordinate getBeginLocation() {
        return _beginLocation;
    }

    @Override
    public IXlNavCoordinate getEndLocation() {
        return _endLocation;
    }

    @Override
    public int getDuration()
    {
        return _duration;
    }

    @Override
    public String getDurationDescription()
    {
        return _durationDescription;
    }

    @Override
    public int getDistance()
    {
        return _Distance;
    }

    @Override
    public String getDistanceDescription()
    {
        return _DistanceDescription;
    }
}
