package nl.wellenix.android.map.xlorganisation;

/**
 * The kind of geofence a message on a location map belongs to.
 */
public enum MapGeofenceType
{
    Circle,
    Rectangle,
    Beacon
}
