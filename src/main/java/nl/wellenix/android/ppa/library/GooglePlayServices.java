/*
 * Checks that Google Play services is usable and obtains the GCM registration id. The id is cached
 * in private shared preferences together with the app version code. RegisterGMS reuses a stored id
 * or registers anew. On both paths, and also when registration fails with an IOException, the
 * handlers in PPA receive code 0. getGMSKey reads the stored id back for other code. The static
 * gcm and regid fields keep the last instance and id between calls.
 */
package nl.wellenix.android.ppa.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import nl.wellenix.android.ppa.PPA;

public class GooglePlayServices {

    private static GoogleCloudMessaging gcm;
    private static String regid;
    public static final String PROPERTY_REG_ID = "GMSKey";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String TAG = "XLW-GMS";


    /**
     * Returns true only when Play services is available. Otherwise it shows the library's error
     * dialog for a recoverable problem, finishing the activity if the user cancels, or a toast for
     * an unsupported device, and returns false.
     */
    public static boolean CheckPlayServices(final Activity activity) {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
                // 1001 is the request code returned to the activity's onActivityResult after the
                // dialog's resolution.
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status,
                        activity, 1001);
                errorDialog.setOnCancelListener(new Dialog.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.finish();
                    }
                });
                errorDialog.show();
            }
            else {
                Toast.makeText(activity,
                        "This device is not supported by Google Play Services.", Toast.LENGTH_LONG)
                        .show();
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the stored id, or an empty string when none has been saved; it does no version
     * check.
     */
    public static String getGMSKey(Context applicationContext){
        final SharedPreferences prefs = getGCMPreferences(applicationContext);
        String regid = prefs.getString(PROPERTY_REG_ID, "");
        return regid;
    }

    public static void RegisterGMS(Activity activity){
        gcm = GoogleCloudMessaging.getInstance(activity);
        regid = getRegistrationId(activity.getApplicationContext());

        // An empty id means none was stored, so registration runs. gcm.register blocks on the
        // network, so this path must be called off the main thread.
        if (regid.isEmpty()) {
            registerInBackground(activity.getBaseContext());
        }
        else {
            PPA.sendMessageToHandlers(0);
        }
    }

    private static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // A changed app version is only logged; the stored ID is still returned.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // A missing stored version reads as Integer.MIN_VALUE, so it is reported as changed.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
        }
        return registrationId;
    }

    /**
     * Reads versionCode from the package manager; failing to find the app's own package becomes an
     * unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getGCMPreferences(Context context){
        return context.getSharedPreferences("XLW-GMS-Key", Context.MODE_PRIVATE);
    }

    /**
     * When register throws an IOException nothing is stored, so the next RegisterGMS call tries
     * again.
     */
    private static void registerInBackground(Context context) {
        String msg = "";
        try {
            if(gcm == null){
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            regid = gcm.register(PPA.SENDER_ID);
            msg = "Device registered, registration ID=" + regid;
            // Keep the registration ID so the next start can reuse it.
            storeRegistrationId(context, regid);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
            Log.d("XL-GCM_ERROR", String.valueOf(ex.getMessage()));
        }


        PPA.sendMessageToHandlers(0);
    }

    /**
     * Saves the id with the current version code; commit writes synchronously.
     */
    private static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

}
