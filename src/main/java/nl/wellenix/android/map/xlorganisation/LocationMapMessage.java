/*
 * Describes one message placed on a location map. It holds document, geofence and message codes, a
 * name and a description, a point given by X and Y, and a rectangular zone given by its left,
 * right, bottom and top edges. LocationMapSegment keeps lists of these. Every value is set by the
 * constructor and only read afterwards.
 */
package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;

public class LocationMapMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _documentCode;
    private String _geofenceCode;
    private MapGeofenceType _mapGeofenceType;
    /**
     * Named with a capital L, unlike its neighbours; getLocationMessageCode reads this field.
     */
    private String _LocationMessageCode;
    private String _locationMessageDescription;
    private String _locationMessageName;
    /**
     * The point is stored as whole-number long coordinates; no unit or scaling is applied in this
     * class.
     */
    private long _locationMessageX;
    private long _locationMessageY;
    /**
     * The four zone edges are stored as given. Nothing here checks that left is at most right or
     * that bottom is at most top.
     */
    private long _locationMessageZoneXLeft;
    private long _locationMessageZoneXRight;
    private long _locationMessageZoneYBottom;
    private long _locationMessageZoneYTop;

    /**
     * Arguments must follow this order exactly. For example, the zone edges come as XLeft, XRight,
     * YBottom, YTop. Because adjacent parameters share a type (String or long), swapping two of
     * them still compiles and silently stores the wrong values.
     */
    public LocationMapMessage(String documentCode, String geofenceCode, MapGeofenceType mapGeofenceType, String locationMessageCode, String locationMessageDescription,
                              String locationMessageName, long locationMessageX, long locationMessageY,
                              long locationMessageZoneXLeft, long locationMessageZoneXRight, long locationMessageZoneYBottom, long locationMessageZoneYTop)
    {
        _documentCode = documentCode;
        _geofenceCode = geofenceCode;
        _mapGeofenceType = mapGeofenceType;
        _LocationMessageCode = locationMessageCode;
        _locationMessageDescription = locationMessageDescription;
        _locationMessageName = locationMessageName;
        _locationMessageX = locationMessageX;
        _locationMessageY = locationMessageY;
        _locationMessageZoneXLeft = locationMessageZoneXLeft;
        _locationMessageZoneXRight = locationMessageZoneXRight;
        _locationMessageZoneYBottom = locationMessageZoneYBottom;
        _locationMessageZoneYTop = locationMessageZoneYTop;
    }

    public String getDocumentCode()
    {
        return _documentCode;
    }

    public String getGeofenceCode()
    {
        return _geofenceCode;
    }

    public MapGeofenceType getMapGeofenceType()
    {
        return _mapGeofenceType;
    }

    public String getLocationMessageCode()
    {
        return _LocationMessageCode;
    }

    public String getLocationMessageDescription()
    {
        return _locationMessageDescription;
    }

    public String getLocationMessageName()
    {
        return _locationMessageName;
    }

    public long getLocationMessageX()
    {
        return _locationMessageX;
    }

    public long getLocationMessageY()
    {
        return _locationMessageY;
    }

    public long getLocationMessageZoneXLeft()
    {
        return _locationMessageZoneXLeft;
    }

    public long getLocationMessageZoneXRight()
    {
        return _locationMessageZoneXRight;
    }

    public long getLocationMessageZoneYBottom()
    {
        return _locationMessageZoneYBottom;
    }

    public long getLocationMessageZoneYTop()
    {
        return _locationMessageZoneYTop;
    }
}
