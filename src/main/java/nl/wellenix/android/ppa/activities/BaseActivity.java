/*
 * Provides an Activity base that implements MapUpdateHandler with empty callbacks, so subclasses
 * override only the events they need. On creation it checks for an existing map library manager.
 * If there is none, it asks PPA to rebind the library and passes itself as the handler. If one
 * exists, it calls onLibraryStarted directly.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;

public class BaseActivity  extends Activity implements MapUpdateHandler  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //check if the mapManager is created for library
        if (PPA.getMapLibraryManager() == null){
            Log.d("XL-INFO", "MAPLIBRARYMANAGER NULL, NEW INIT");
            PPA.rebindMaplibrary(getApplicationContext(), this);
        }
        else{
            //MapLibrary already started
            onLibraryStarted();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLocationUpdate(XlGeoCoordinateM coordinate) {

    }

    @Override
    public void onRemoteNotification(Date timeStamp, String moduleCode, String eventCode, String eventData) {

    }

    @Override
    public void onProfileLoaded() {

    }

    @Override
    public void onLogon() {

    }

    @Override
    public void onLogoff() {

    }

    @Override
    public void onError(String errorCode, Exception exception) {

    }

    @Override
    public void onLibraryStarted() {

    }

    @Override
    public void onTraceLog(String traceSource, String traceCode, String traceText, MapTraceType traceType) {

    }
}
