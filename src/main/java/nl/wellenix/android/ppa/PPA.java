/*
 * Holds process-wide state for the app as static fields behind an Application subclass. onCreate
 * stores the instance in _app and picks the application code, and most static methods read _app,
 * so they need onCreate to have run first. initMapLibraryManager or rebindMaplibrary creates the
 * shared MapLibraryManager. The document, event, trip, trip-location and notification managers are
 * then built lazily from whatever manager is set on their first call, and they keep it. Trip flags
 * and user details persist in SharedPreferences, and the active trip persists as a serialized
 * private file. Registered UI handlers receive integer message codes, for example when a trace
 * item is added to the bounded trace list.
 */
package nl.wellenix.android.ppa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.wellenix.android.map.ApplicationCodeMandatoryException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.MapNarrowcast;
import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.map.xldocuments.XlDocumentManager;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.data.TraceItem;
import nl.wellenix.android.ppa.library.EventMapUpdateHandler;
import nl.wellenix.android.ppa.library.GooglePlayServices;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.tripcontrol.XlTripControlManager;
import nl.wellenix.android.ppa.triplocationcontrol.TripLocationControlManager;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;
import nl.wellenix.android.ppa.xlevents.XlEventManager;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnotifications.XlNotificationManager;

/**
 * The platform creates one instance as the application object, but every field is static, so all
 * callers in the process share one copy.
 */
public class PPA extends Application {

    /**
     * No method of this class reads or writes this field; the parameter of rebindMaplibrary with
     * the same name shadows it.
     */
    public static MainActivity mainActivity;


    /**
     * Chooses the production or test key in onCreate, and the service host argument in
     * initMapLibraryManager and rebindMaplibrary.
     */
    static public final boolean ISPROD = BuildConfig.PRODUCTION;


    // File in which the active trip is stored
    public final static String FILENAME_ACTIVE_TRIP = "XLW-ActiveTrip";

    /**
     * Strong reference kept until setActivity replaces it, so it can outlive the screen it points
     * to.
     */
    private static Activity _savedActivity;

    private static Fragment _savedFragment;



    public static String SENDER_ID = "YOUR_GCM_SENDER_ID";


    public static String REGISTRATION_KEY = "registrationKey";


    /**
     * Fixed to the Google type and returned by getApplicationNavigationType; rebindMaplibrary
     * passes the same constant directly rather than reading this field.
     */
    private static final XlNavEnums.NavType _navType = XlNavEnums.NavType.NAV_TYPE_GOOGLE;


    //Application token for regular and PPA
    private static String _applicationCode;
    /**
     * Both keys are read from resources in onCreate, and only one is copied into _applicationCode.
     */
    private static String _PPA_PROD;
    private static String _PPA_DEVELOPMENT;


    // keep references to all created handlers, which are used to update the UI
    private static ArrayList<Handler> handlers = new ArrayList<>();

    /**
     * Capped by addTraceItemToArray; getTraceItems hands out this same list, not a copy.
     */
    private static ArrayList<TraceItem> traceItems = new ArrayList<>();

    /**
     * Kept only in memory, so it starts empty again in every new process.
     */
    private static String _password = "";

    private static Boolean _userIsLoggingIn = false;

    /**
     * Values for Message.what sent through sendMessageToHandlers; receiving handlers switch on
     * these numbers, so both sides must use the same constants.
     */
    public static final int GCM_REGISTRATION_DONE = 0;
    public static final int MAPLIBRARYMANAGER_LOGIN_SUCCESSFULL = 1; // Login successfull
    public static final int MAPLIBRARYMANAGER_LOGIN_FAILURE = 3; // Login failed
    public static final int MAPLIBRARYMANAGER_TRACE_RECEIVED = 4;
    public static final int MAPLIBRARYMANAGER_LIBRARY_STARTED = 5;
    public static final int DOCUMENTS_QUERY_DONE = 5;

    public static boolean isAdvertisementVisible() {
        return _advertisementVisible;
    }

    public static void setAdvertisementVisible(boolean _advertisementVisible) {
        PPA._advertisementVisible = _advertisementVisible;
    }

    /**
     * In-memory flag only, false again after each process start.
     */
    private static boolean _advertisementVisible = false;

    static public boolean isRegularApp() {
        // Tells the two app variants apart by package suffix; for example a package ending in
        // "regular_dev" gives true, and any other suffix gives false.
        String packageName = _app.getPackageName();
        return (packageName.endsWith("regular") || packageName.endsWith("regular_dev"));
    }

    static public boolean getMenuNeedsUpdate() {
        return _menuNeedsUpdate;
    }

    static public void setMenuNeedsUpdate(boolean updateRequired) {
        _menuNeedsUpdate = updateRequired;
    }

    /**
     * Plain flag for callers to set and poll; nothing in this class acts on it.
     */
    private static boolean _menuNeedsUpdate = false;


    /**
     * Assigned in onCreate, and null before that.
     */
    static private PPA _app; // needed for getResources.

    /**
     * Null until initMapLibraryManager or rebindMaplibrary creates it, and cleared by
     * resetMapLibraryManager.
     */
    private static MapLibraryManager _mapLibraryManager;


    /**
     * GPS check without dialogs; always reports GPS as enabled.
     *
     * @param activity
     */
    static public boolean GPSEnabled(final Activity activity) {
        return true;
    }

    /**
     * Check if the user has enabled the GPS and whether a newer version of the software is available or required.
     *
     * @param activity
     */
    static public boolean GPSEnabled(final Activity activity, boolean uets) {
        final LocationManager lm;
        lm = (LocationManager) _app.getSystemService(Context.LOCATION_SERVICE);

        // Both the GPS and the network provider must be on; if either is off, the dialog is shown
        // and false is returned at once, without waiting for the user.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    activity);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Show location settings when the user acknowledges
                            // the alert dialog
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings so the user can switch providers
                            // on; the caller is expected to check again later.
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
            Dialog alertDialog = builder.create();
            // Touching outside the dialog does not close it, so the user must press OK.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            return false;
        } else {
            // The version check runs only when a manager exists and it supplies profile
            // properties; otherwise the method falls through and returns true.
            if (PPA.getMapLibraryManager() != null) {
                HashMap<String, String> properties = PPA.getMapLibraryManager()
                        .getCustomProfileProperties();
                if (properties != null) {
                    // version from DX
                    String currentDXVersion = "0", currentDXMinimumVersion = "0";
                    // Versions are compared part by part. A missing key, or a value of 0, leaves
                    // that threshold at 0 and turns its check off. For example, a minimum of "2.1"
                    // blocks an installed "2.0", and a minimum of "2.10" an installed "2.9".
                    try {
                        // The installed versionName is what gets compared with the server
                        // thresholds.
                        String currentVersion = activity.getPackageManager()
                                .getPackageInfo(activity.getPackageName(), 0).versionName;

                        // Picks the two thresholds out of the profile properties by exact key;
                        // other keys are ignored.
                        for (Map.Entry<String, String> pairs : properties.entrySet()) {
                            if (pairs.getKey().equals("AndroidMinimumVersionNumber")) {
                                currentDXMinimumVersion = pairs.getValue();
                            } else if (pairs.getKey().equals("AndroidVersionNumber")) {
                                currentDXVersion = pairs.getValue();
                            }
                        }
                        // The hard minimum takes precedence: failing it gives a dialog with only
                        // OK and returns false, so the caller should stop.
                        if (compareVersions(currentDXMinimumVersion, "0") > 0
                                && compareVersions(currentVersion, currentDXMinimumVersion) < 0) {
                            // Show minimum version warning
                            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                    activity);
                            builder.setTitle(R.string.new_version_title);
                            builder.setMessage(R.string.new_version_required);
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            try {
                                                // Tries the store app's market scheme first, and
                                                // falls back to the web store page when no activity
                                                // handles that scheme.
                                                activity.startActivity(new Intent(
                                                        Intent.ACTION_VIEW, Uri
                                                        .parse("market://details?id="
                                                                + activity.getPackageName())));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                activity.startActivity(new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                                + activity.getPackageName())));
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                            Dialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            return false;
                        } else if (compareVersions(currentDXVersion, "0") > 0
                                && compareVersions(currentVersion, currentDXVersion) < 0) {
                            // Show version update and ask to continue
                            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                    activity);
                            // Soft update: the dialog offers the store, but the method returns
                            // true, so the caller continues whatever the user picks.
                            builder.setTitle(R.string.new_version_title);
                            builder.setMessage(R.string.new_version_available);
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            try {
                                                activity.startActivity(new Intent(
                                                        Intent.ACTION_VIEW, Uri
                                                        .parse("market://details?id="
                                                                + activity.getPackageName())));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                activity.startActivity(new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                                + activity.getPackageName())));
                                            }
                                            dialog.dismiss();
                                        }
                                    });

                            // Continue
                            builder.setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            Dialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            return true;
        }

    }

    // Compares dotted version numbers part by part, a missing part counting as 0.
    private static int compareVersions(String version, String other) {
        // Splits on a literal dot. For example, "2.10" against "2.9" compares 2 with 2 and then 10
        // with 9, giving a positive result. "1.0" against "1" compares 0 with a missing part, also
        // counted as 0, and gives 0. A part that is not a number throws NumberFormatException to
        // the caller.
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int compared = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                    i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
            if (compared != 0)
                return compared;
        }
        return 0;
    }

    static public MapLibraryManager getMapLibraryManager() {
        return _mapLibraryManager;
    }

    static public void resetMapLibraryManager() {
        // Only the reference is cleared; managers built lazily earlier keep the instance they were
        // given.
        _mapLibraryManager = null;
    }


    private static XlDocumentUIManager _XlDocumentUIManager;

    public static XlDocumentUIManager getDocumentUIManager(Context context) {
        // Created once; the context of the first caller is used for construction, and contexts
        // passed later are ignored.
        if (_XlDocumentUIManager == null) {
            _XlDocumentUIManager = new XlDocumentUIManager(getDocumentManager(context), context);
        }
        return _XlDocumentUIManager;
    }


    private static XlDocumentManager _XlDocumentManager;

    public static XlDocumentManager getDocumentManager(Context context) {
        if (_XlDocumentManager == null) {
            // Calls into the current MapLibraryManager, so that manager must exist on the first
            // call. The organisation code comes from the app resources.
            _XlDocumentManager = new XlDocumentManager(getMapLibraryManager().getMapLibService(), _app.getResources().getString(R.string.organisation_code));

        }
        return _XlDocumentManager;
    }


    private static XlEventManager _XlEventManager;

    public static XlEventManager getXlEventManager() {
        if (_XlEventManager == null) {
            // Built once with whatever manager is set at the time, which may be null; later
            // rebinds do not update it.
            _XlEventManager = new XlEventManager(getMapLibraryManager(), "");
        }
        return _XlEventManager;
    }

    private static XlTripControlManager _XlTripControlManager;

    public static XlTripControlManager getXlTripControlManager() {
        if (_XlTripControlManager == null) {
            // Uses the application context rather than an activity, so the instance holds no
            // screen alive.
            _XlTripControlManager = new XlTripControlManager(getMapLibraryManager(), _app.getApplicationContext());
        }
        return _XlTripControlManager;
    }

    private static TripLocationControlManager _tripLocationControlManager;

    public static TripLocationControlManager getTripLocationControlManager() {
        if (_tripLocationControlManager == null) {
            // Same lazy pattern: the first call fixes both the manager and the context used.
            _tripLocationControlManager = new TripLocationControlManager(getMapLibraryManager(), _app.getApplicationContext());
        }
        return _tripLocationControlManager;
    }


    private static XlNotificationManager _XlNotificationManager;

    public static XlNotificationManager getXlNotificationManager(Context context) {
        if (_XlNotificationManager == null) {
            // Keeps the context of the first caller for its whole life, even when that context is
            // an activity.
            _XlNotificationManager = new XlNotificationManager(getMapLibraryManager(), context);
        }
        return _XlNotificationManager;
    }

    /**
     * Remember the current activity.
     * @param activity
     */
    public static void setActivity(Activity activity) {
        _savedActivity = activity;
    }

    public static Activity getActivity() {
        return _savedActivity;
    }

    public static void setFragment(Fragment fragment) {
        _savedFragment = fragment;
    }

    public static Fragment getFragment() {
        return _savedFragment;
    }


    /**
     * Save whether the user is on a trip
     *
     * @param on
     */
    public static void userIsOnTrip(Boolean on) {
        final String Prefkey = "XLW-OnTrip";
        // The trip flag and the return-trip flag share the "XLW-OnTrip" preferences file. apply
        // updates memory at once and writes to disk in the background.
        SharedPreferences shpreff = _app.getApplicationContext().getSharedPreferences(Prefkey, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shpreff.edit();
        edit.putBoolean("UserisOnTrip", on);
        edit.apply();
        // Switching the trip off also clears the return-trip flag, so this method never leaves a
        // return trip set without a trip.
        if (!on) {
            // If trip is deactivated and on return trip is active deactivate on return trip
            userIsOnReturnTrip(false);
        }
    }

    /**
     * Return true if user is qualified as on trip and false if not.
     */
    public static boolean isUserOnTrip() {
        final String Prefkey = "XLW-OnTrip";
        SharedPreferences shpreff = _app.getApplicationContext().getSharedPreferences(Prefkey, Context.MODE_PRIVATE);
        // Gives false when the flag has never been written.
        return shpreff.getBoolean("UserisOnTrip", false);

    }

    /**
     * Sets only the return-trip flag and leaves the main trip flag unchanged.
     */
    public static void userIsOnReturnTrip(Boolean on) {
        final String Prefkey = "XLW-OnTrip";
        SharedPreferences shpreff = _app.getApplicationContext().getSharedPreferences(Prefkey, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shpreff.edit();
        edit.putBoolean("OnReturnTrip", on);
        edit.apply();
    }

    public static boolean isUserOnReturnTrip() {
        final String Prefkey = "XLW-OnTrip";
        SharedPreferences shpreff = _app.getApplicationContext().getSharedPreferences(Prefkey, Context.MODE_PRIVATE);
        // Defaults to false when the key is missing.
        if (shpreff.getBoolean("OnReturnTrip", false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Memory cache in front of the "XLW-ActiveTrip" file. getActiveTrip fills it from the file on
     * first use, or returns null when no file exists.
     */
    private static XlTrip _activeTrip;

    /**
     * Return the active trip from memory, or else from local storage
     */
    public static XlTrip getActiveTrip() {
        // only query the file if the activeTrip is not in memory otherwise take from memory
        return (_activeTrip != null) ? _activeTrip : (fileExist(FILENAME_ACTIVE_TRIP) ? (_activeTrip = ((XlTrip) PPA.readFromFile((FILENAME_ACTIVE_TRIP)))) : null);
    }

    public static void setActiveTrip(XlTrip activeTrip) {
        // Memory and file are updated together. Null deletes the file, so a later process also
        // sees no active trip. A failed write is only logged, so memory can hold a trip that the
        // file does not.
        _activeTrip = activeTrip;
        if (activeTrip == null) {
            deleteLocalFile(FILENAME_ACTIVE_TRIP);
        } else {
            writeToFile(FILENAME_ACTIVE_TRIP, activeTrip);
        }
    }


    public static String getApplicationCode() {
        // Null until onCreate has run.
        return _applicationCode;
    }

    public static XlNavEnums.NavType getApplicationNavigationType() {
        return _navType;
    }

    public static ArrayList<TraceItem> getTraceItems() {
        // Callers get the live list and can change it directly.
        return traceItems;
    }


    // Fields for narrowcast items

    private static ArrayList<MapNarrowcast> narrowcastArrayList;

    public static void setNarrowCastItems(ArrayList<MapNarrowcast> messagesArrayList) {
        // Stores the caller's list itself; the getter returns null until this has been called.
        narrowcastArrayList = messagesArrayList;
    }

    public static ArrayList<MapNarrowcast> getNarrowCastItems() {
        return narrowcastArrayList;
    }

    public static void setUserCode(String userCode) {
        // User code and e-mail share the "XLW-UserCode" file. commit writes synchronously, unlike
        // the apply used for the trip flags.
        SharedPreferences prefs = _app.getApplicationContext().getSharedPreferences("XLW-UserCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("UserCode", userCode);
        edit.commit();
    }

    public static String getUserCode() {
        SharedPreferences prefs = _app.getApplicationContext().getSharedPreferences("XLW-UserCode", Context.MODE_PRIVATE);
        // Returns an empty string when no code has been saved.
        return prefs.getString("UserCode", "");
    }


    public static void setUserEmail(String userEmail) {
        SharedPreferences prefs = _app.getApplicationContext().getSharedPreferences("XLW-UserCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Same file and synchronous commit as setUserCode.
        editor.putString("UserEmail", userEmail);
        editor.commit();
    }

    public static String getUserEmail() {
        SharedPreferences prefs = _app.getApplicationContext().getSharedPreferences("XLW-UserCode", Context.MODE_PRIVATE);
        // Returns an empty string when no address has been saved.
        return prefs.getString("UserEmail", "");
    }

    /**
     * Set the password given by the user
     *
     * @param _password
     */
    public static void setPassword(String _password) {
        // Kept only in memory and never written to preferences or files.
        PPA._password = _password;
    }

    /**
     * Get the password given by the user
     */
    public static String getPassword() {
        return _password;
    }

    public static void setUserIsLogginIn(Boolean userIsLoggingIn) {
        // A boxed Boolean, so passing null makes the getter return null rather than false.
        _userIsLoggingIn = userIsLoggingIn;
    }

    public static Boolean getUserIsLogginIn() {
        return _userIsLoggingIn;
    }


    /***
     * (non-Javadoc)
     *
     * @see Application#onCreate()
     */
    @Override
    public void onCreate() {
        // Order matters: _app must be set before the resource lookups below, and before any static
        // helper that reads it.
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        _app = this;

        _PPA_PROD = _app.getResources().getString(R.string.production_key);
        _PPA_DEVELOPMENT = _app.getResources().getString(R.string.test_key);

        // The build flag selects which key becomes the application code passed to
        // MapLibraryManager.
        if (ISPROD) {
            _applicationCode = _PPA_PROD;

        } else {
            _applicationCode = _PPA_DEVELOPMENT;
        }
    }

    public static Application getContext() {
        // Returns null if called before onCreate.
        return _app;
    }

    /**
     * Is the device online?
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) _app
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false; otherwise the result follows isConnected.
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * General OK-only dialog. Unlike the version and location dialogs, it can still be dismissed
     * by touching outside it.
     */
    public static void showDialog(Activity activity, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public static MapLibraryManager initMapLibraryManager(Activity activity) {
        // Passes logon false, which neither creates the manager nor logs on; it only returns the
        // current one, possibly null.
        return initMapLibraryManager(false, activity);
    }

    /**
     * Initialise the MapLibraryManager, or log on anonymously when it already exists.
     *
     * @param logon
     * @param activity
     */
    public static MapLibraryManager initMapLibraryManager(boolean logon, Activity activity) {

        // Three outcomes. With no manager and logon true, a manager is created. With an existing
        // manager and logon true, an anonymous logon runs. With logon false, the current value,
        // possibly null, is returned unchanged.
        if (_mapLibraryManager == null && logon) {

            // A Google Play services key is required; a null or empty key shows the toast and
            // leaves the manager null.
            String gmsKey = GooglePlayServices.getGMSKey(_app.getBaseContext());
            EventMapUpdateHandler eventMapUpdateHandler = new EventMapUpdateHandler(activity);

            ArrayList<String> moduleCodes = new ArrayList<String>();
            // The same single module code is sent by rebindMaplibrary.
            moduleCodes.add("PPA");

            if (gmsKey != null && !gmsKey.equalsIgnoreCase("")) {
                try {
                    // The host argument is empty in production builds and the development host
                    // otherwise.
                    _mapLibraryManager = new MapLibraryManager(_app
                            .getApplicationContext(), gmsKey, _applicationCode,
                            eventMapUpdateHandler,
                            moduleCodes,
                            (ISPROD ? "" : "dev-services.example"),
                            "");

                } catch (ApplicationCodeMandatoryException e) {
                    // A missing application code is only logged, so the method returns null and
                    // callers must check for it.
                    Log.d("XL-Exception", String.valueOf(e.getMessage()));
                }
            } else {
                Toast.makeText(
                        getContext(),
                        "GCM SERVICES GOOGLE NOT AVAILABLE, TRY AGAIN LATER",
                        Toast.LENGTH_LONG).show();
            }
        } else if (logon) {
            _mapLibraryManager.logonAnonymous();
        }
        return _mapLibraryManager;
    }


    /**
     * Reinitialise the MapLibraryManager.
     *
     * @param applicationContext
     * @param mainActivity
     */
    public static MapLibraryManager rebindMaplibrary(Context applicationContext, Object mainActivity) {
        // Unlike initMapLibraryManager, this always replaces the shared manager with a new one.
        try {

            ArrayList<MapUpdateHandler> arrayList = new ArrayList<MapUpdateHandler>();
            try {
                // If the object is not a MapUpdateHandler, it is skipped and only the event
                // handler below is registered.
                MapUpdateHandler eventMapUpdateHandlerActivity = (MapUpdateHandler) mainActivity;
                arrayList.add(eventMapUpdateHandlerActivity);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            ArrayList<String> moduleCodes = new ArrayList<String>();
            moduleCodes.add("PPA");
            // This cast has no inner catch. A non-Activity object ends in the outer catch before
            // assignment, so the old manager stays in place and null is returned.
            EventMapUpdateHandler eventMapUpdateHandler = new EventMapUpdateHandler((Activity) mainActivity);
            arrayList.add(eventMapUpdateHandler);
            String gmsKey = GooglePlayServices.getGMSKey(_app.getBaseContext());
            // A different constructor from the one in initMapLibraryManager; it takes a list of
            // update handlers in place of a single handler.
            _mapLibraryManager = new MapLibraryManager(arrayList, applicationContext, _applicationCode, gmsKey,
                    (ISPROD ? "" : "dev-services.example"),
                    moduleCodes, "");

            //Bind the navigation object to MapLibraryManager
            XlNavFactory.getInstance().getNavigationManager(XlNavEnums.NavType.NAV_TYPE_GOOGLE, _mapLibraryManager);


            return _mapLibraryManager;
        } catch (Exception e) {
            // A failure after the assignment above, such as in the navigation binding, still
            // leaves the new manager in the field even though null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public static void addHandler(Handler handler) {
        // Ignores null, and ignores a handler already present, so each handler gets at most one
        // copy of each message.
        if (handler != null && !handlers.contains(handler))
            handlers.add(handler);
    }

    public static void removeHandler(Handler handler) {
        // Removes by equality; an unregistered handler is a no-op.
        handlers.remove(handler);
    }

    public static void sendMessageToHandlers(int what) {
        for (Handler handler : handlers) {
            // Each handler gets its own Message with only what set, delivered later on that
            // handler's looper.
            Message msg = handler.obtainMessage();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    public static void resetHandlers() {
        // Replaces the list, dropping every registration at once.
        handlers = new ArrayList<Handler>();
    }

    public static void addTraceItemToArray(String RequestTypeCode,
                                           String InvokedMethod, String RequestValue,
                                           MapTraceType mapTraceType) {
        Integer drawable;
        // Day-first, 24-hour timestamp taken when the item is added.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        // ERROR gives the red icon and WARNING the yellow one; every other trace type gets the
        // blue info icon.
        switch (mapTraceType) {
            case ERROR:
                drawable = R.drawable.logging_error_red;
                break;
            case WARNING:
                drawable = R.drawable.logging_warning_yellow;
                break;
            default:
                drawable = R.drawable.logging_info_blue;
                break;
        }

        TraceItem traceItem = new TraceItem(RequestTypeCode, InvokedMethod, RequestValue,
                dateFormat.format(date), drawable, mapTraceType);

        // The oldest items are dropped before the append so that the newest 200 remain, so the
        // list never holds more than 201 items after this call. For example, 201 items are cut to
        // 200, and the new one makes 201 again.
        if (traceItems.size() > 200)
            traceItems.subList(0, traceItems.size() - 200).clear();
        traceItems.add(traceItem);
        // Handlers are told with code 4 after the item is already in the list, so they can read it
        // straight away.
        sendMessageToHandlers(MAPLIBRARYMANAGER_TRACE_RECEIVED);
    }

    public static String removeAccents(String s) {
        if (s == null) {
            return null;
        }
        // NFD splits an accented letter into its base letter and a combining mark, and the regex
        // removes the marks; for example "é" becomes "e". Null in gives null out.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll(
                "\\p{InCombiningDiacriticalMarks}+", "");
    }


    public static void writeToFile(final String filename, Object request) {
        // Uses Java serialization into app-private storage and overwrites any existing file. The
        // object must be Serializable; failures are logged and never thrown, so callers cannot
        // tell that a write failed.
        try {
            FileOutputStream fos = getContext().openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(request);
            os.close();
        } catch (FileNotFoundException ex) {
            Log.w("XlError", "Error: File Not Found " +
                    filename);
        } catch (IOException ex) {
            Log.w("XlError", "Error: IOException " +
                    filename);
        } catch (Exception ex) {
            Log.w("XlError", String.valueOf(ex.getMessage()));
        }
    }

    public static Object readFromFile(final String filename) {
        // Stays null on every failure path, so a null result can mean a missing file, a corrupt
        // file or the wrong class. Only the general IOException branch logs anything.
        Object result = null;

        FileInputStream fis = null;
        try {
            fis = getContext().openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        } catch (FileNotFoundException ex) {
            // missing file: return null
        } catch (StreamCorruptedException ex) {
            // unreadable file: return null
        } catch (IOException ex) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (ClassNotFoundException ex) {
            // unknown class: return null
        } catch (ClassCastException ex) {
            // unexpected content: return null
        } catch (ArrayIndexOutOfBoundsException ex) {
            // incomplete file: return null
        } catch (Exception ex) {
            // any other read failure: return null
        } finally {
            // Closes the raw stream even when reading failed before the object stream was closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    public static void deleteLocalFile(final String filename) {
        // Checks existence first, and ignores the result of delete.
        if (fileExist(filename)) {
            File file = getContext().getFileStreamPath(filename);
            file.delete();
        }
    }

    /***
     * Check if localfile exist
     */
    public static boolean fileExist(final String filename) {
        // Resolves the name inside the app's private files directory, the same place
        // openFileOutput writes to.
        File file = getContext().getFileStreamPath(filename);
        return (file.exists());
    }
}
