package nl.wellenix.android.map;

import java.util.Date;

import nl.wellenix.android.map.enums.MapTraceType;

/*
 * Generic event handler for update notifications.
 */
public interface MapUpdateHandler {
    /*
     * Indicates if the library has started successfully
     */
    void onLibraryStarted();

    /*
     * When an error occurred
     */
    void onError(String p_Message, Exception p_Exception);

    /*
     * When a message from remote was delivered
     */
    void onRemoteNotification(Date p_MessageDateTime, String p_MessageTitle, String p_MessageText, String p_MessageCode);

    /*
     * When the application manually logged on
     */
    void onLogon();

    /*
     * When the application manually logged off
     */
    void onLogoff();

    /*
     * When the profile was loaded from the profile server
     */
    void onProfileLoaded();

    /*
     * When the location was updated by the Location Manager
     */
    void onLocationUpdate(XlGeoCoordinateM p_Location);

    /*
     * Show a trace or log entry
     */
    void onTraceLog(String p_Source, String p_Message, String p_Code, MapTraceType p_MapTraceType);
}
