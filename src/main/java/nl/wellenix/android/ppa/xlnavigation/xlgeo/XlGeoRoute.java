/*
 * Holds one route as plain data: a polyline string, the ordered legs, a bounding rectangle, a
 * coordinate list and an input coordinate. The constructor stores each argument as given, and the
 * accessors read or replace single fields with no checks and no derived values.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every field, so every object reachable from them must be Serializable
 * too, or writing fails with NotSerializableException.
 */
public class XlGeoRoute implements Serializable {
    private String m_PolyLine;
    private ArrayList<XlGeoRouteLeg> m_Legs;
    private XlGeoRect m_BoundingRect;
    private ArrayList<XlGeoCoordinate> m_Coordinates;
    private XlGeoCoordinate m_InputCoordinate;

    /**
     * Stores all five arguments as given, nulls included; nothing is validated or filled in.
     */
    public XlGeoRoute(String p_PolyLine, ArrayList<XlGeoRouteLeg> p_Legs,
                             XlGeoRect p_BoundingRect, ArrayList<XlGeoCoordinate> p_Coordinates,
                             XlGeoCoordinate p_InputCoordinate)
    {
        this.m_PolyLine = p_PolyLine;
        this.m_Legs = p_Legs;
        this.m_BoundingRect = p_BoundingRect;
        this.m_Coordinates = p_Coordinates;
        this.m_InputCoordinate = p_InputCoordinate;
    }

    public XlGeoRect getBoundingRect() {
        return m_BoundingRect;
    }

    public void setBoundingRect(XlGeoRect p_BoundingRect) {
        this.m_BoundingRect = p_BoundingRect;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this route.
     */
    public ArrayList<XlGeoCoordinate> getCoordinates() {
        return m_Coordinates;
    }

    public void setCoordinates(ArrayList<XlGeoCoordinate> p_Coordinates) {
        this.m_Coordinates = p_Coordinates;
    }

    public ArrayList<XlGeoRouteLeg> getLegs() {
        return m_Legs;
    }

    public void setLegs(ArrayList<XlGeoRouteLeg> p_Legs) {
        this.m_Legs = p_Legs;
    }

    public String getPolyLine() {
        return m_PolyLine;
    }

    public void setPolyLine(String p_PolyLine) {
        this.m_PolyLine = p_PolyLine;
    }

    /**
     * There is no setter for this field, so the constructor is the only place that sets it.
     */
    public XlGeoCoordinate getInputCoordinate() {
        return m_InputCoordinate;
    }
}
