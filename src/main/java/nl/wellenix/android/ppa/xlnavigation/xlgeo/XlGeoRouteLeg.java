/*
 * Describes one leg of a route: a description, begin and end coordinates, a duration and a
 * distance each held as an int plus a separate text form, and an ordered list of steps. The
 * constructor sets every field, and each setter replaces one of them. Nothing ties the int values
 * to their texts, or the leg's totals to its steps' values, so they agree only if callers keep
 * them in agreement.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import java.io.Serializable;
import java.util.ArrayList;

public class XlGeoRouteLeg implements Serializable {

    private String m_Description;
    private XlGeoCoordinate m_BeginCoordinate;
    private XlGeoCoordinate m_EndCoordinate;
    /**
     * Whole-number duration; the code fixes no unit or range and does not check it against
     * m_DurationDescription.
     */
    private int m_Duration;
    private String m_DurationDescription;
    private int m_Distance;
    private String m_DistanceDescription;
    private ArrayList<XlGeoRouteStep> m_Steps;

    /**
     * Stores all eight arguments as given, with no checks, so any field may start out null.
     */
    public XlGeoRouteLeg(String p_Description, XlGeoCoordinate p_BeginCoordinate, XlGeoCoordinate p_EndCoordinate,
                         int p_Duration, String p_DurationDescription,
                         int p_Distance, String p_DistanceDescription,
                         ArrayList<XlGeoRouteStep> p_Steps) {
        this.m_Description = p_Description;
        this.m_BeginCoordinate = p_BeginCoordinate;
        this.m_EndCoordinate = p_EndCoordinate;
        this.m_Duration = p_Duration;
        this.m_DurationDescription = p_DurationDescription;
        this.m_Distance = p_Distance;
        this.m_DistanceDescription = p_DistanceDescription;
        this.m_Steps = p_Steps;
    }

    public XlGeoCoordinate getBeginCoordinate() {
        return m_BeginCoordinate;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would only be assigned to itself.
     */
    public void setBeginCoordinate(XlGeoCoordinate m_BeginCoordinate) {
        this.m_BeginCoordinate = m_BeginCoordinate;
    }

    public String getDescription() {
        return m_Description;
    }

    public void setDescription(String m_Description) {
        this.m_Description = m_Description;
    }

    public int getDistance() {
        return m_Distance;
    }

    public void setDistance(int m_Distance) {
        this.m_Distance = m_Distance;
    }

    public String getDistanceDescription() {
        return m_DistanceDescription;
    }

    public void setDistanceDescription(String m_DistanceDescription) {
        this.m_DistanceDescription = m_DistanceDescription;
    }

    public int getDuration() {
        return m_Duration;
    }

    public void setDuration(int m_Duration) {
        this.m_Duration = m_Duration;
    }

    public String getDurationDescription() {
        return m_DurationDescription;
    }

    public void setDurationDescription(String m_DurationDescription) {
        this.m_DurationDescription = m_DurationDescription;
    }

    public XlGeoCoordinate getEndCoordinate() {
        return m_EndCoordinate;
    }

    public void setEndCoordinate(XlGeoCoordinate m_EndCoordinate) {
        this.m_EndCoordinate = m_EndCoordinate;
    }

    /**
     * Returns the stored list itself, so adding or removing steps through it changes this leg.
     */
    public ArrayList<XlGeoRouteStep> getSteps() {
        return m_Steps;
    }

    public void setSteps(ArrayList<XlGeoRouteStep> m_Steps) {
        this.m_Steps = m_Steps;
    }
}
