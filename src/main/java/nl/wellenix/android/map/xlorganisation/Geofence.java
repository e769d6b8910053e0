/*
 * Pairs a geofence code with its TravelAlert trigger type and geofence type. The fields have no
 * access modifier, so code in this package can read or overwrite them directly. Code outside the
 * package only gets the getters.
 */
package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;

import nl.wellenix.TravelAlert.GeofenceTriggerType;
import nl.wellenix.TravelAlert.GeofenceType;

public class Geofence implements Serializable
{
    private static final long serialVersionUID = 1L;

    String _geofenceCode;
    GeofenceTriggerType _geofenceTriggerType;
    GeofenceType _geofenceType;

    public Geofence(String geofenceCode, GeofenceTriggerType geofenceTriggerType, GeofenceType geofenceType)
    {
        _geofenceCode = geofenceCode;
        _geofenceTriggerType = geofenceTriggerType;
        _geofenceType = geofenceType;
    }

    public String getGeofenceCode()
    {
        return _geofenceCode;
    }

    public GeofenceTriggerType getGeofenceTriggerType()
    {
        return _geofenceTriggerType;
    }

    public GeofenceType getGeofenceType()
    {
        return _geofenceType;
    }
}
