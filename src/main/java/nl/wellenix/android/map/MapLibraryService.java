/*
 * A sticky, bindable Android service that keeps the library's managers in static fields and
 * rebuilds its configuration on each start, from intent extras or from saved preferences. It also
 * drives logon, logoff and device unlinking against the server. onStartCommand has to complete a
 * full start before the other methods are used, because it creates the connection manager and the
 * trace, update, geofence, narrowcast, location and event managers that they call. Logon requests
 * run on background threads and report back through Handlers into LogonSuccessful, which sets the
 * library state to Account or Anonymous; many queries answer only in those two states. A repeating
 * alarm, a task-removed alarm and a broadcast receiver keep bringing the service back.
 */
package nl.wellenix.android.map;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import nl.wellenix.TravelAlert.ApplicationControl_ActivateUserRequest;
import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressReply;
import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressRequest;
import nl.wellenix.TravelAlert.ApplicationControl_RegisterAnonymousUserReply;
import nl.wellenix.TravelAlert.ApplicationControl_RegisterAnonymousUserRequest;
import nl.wellenix.TravelAlert.ApplicationControl_UnlinkDeviceRequest;
import nl.wellenix.TravelAlert.DeviceType;
import nl.wellenix.TravelAlert.GeocodingControl_GeocodeReply;
import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.enums.MapLibraryState;

/**
 * Servicecomponent for the Maplibrary functionality <p>
 * Zorgt voor de flowcontrole en gebruikt de onderstaande classes:
 * <ul>
 * <li>MapNarrowcastManager
 * <li>MapHeatMapManager
 * <li>MapTrafficManager
 * <li>MapTraceManager
 * <li>MapUpdateManager
 * <li>MapLocationManager
 * <li>MapEventDataProcessor
 * <li>MapLibraryConfig
 * </ul>
 * <p>
 * Verder zijn er in deze class alle methodes uit de interface voor de externe applicatie(s) geimplementeerd <br>
 * Managed ook de lifecycle van de service <br>
 * En alle evenntual errors worden uiteindelijk hier afgehandeld
 */
public final class MapLibraryService extends Service {
    private static final String TAG = "MapLibraryService";

    /**
     * Suffix of the private file that holds the generated device token; the full name is the
     * application code, an underscore, then this value, so application code "A1" uses
     * "A1_custom.token".
     */
    private static String CUSTOMDEVICETOKEN_FILENAME = "custom.token";

    /**
     * Returned from onBind, so a client in the same process can cast the binder and call
     * getService to reach this instance directly.
     */
    private final IBinder mBinder = new MapLibraryBinder();
    private MapLibraryService _this = this;
    /**
     * Set true only at the end of a full start, and cleared in onCreate, logOff and onDestroy.
     * onStartCommand uses it to decide whether a restart intent from the repeating alarm only
     * re-arms that alarm or runs the full initialization.
     */
    private boolean isRunning;

    /**
     * Binder for in-process clients; getService hands out the outer service instance, not a copy.
     */
    public class MapLibraryBinder extends Binder {
        public MapLibraryService getService() {
            return MapLibraryService.this;
        }
    }

    /**
     * The managers are static, so they outlive a single service instance in the same process;
     * onStartCommand creates each one only while it is still null, and the static LogonSuccessful
     * and processException reach them without an instance.
     */
    private static MapTraceManager m_TraceManager;
    private static MapUpdateManager m_UpdateManager;
    private static MapLocationManager m_LocationManager;
    private static MapConnectionManager m_Connection;
    private static MapGeofenceManager m_GeofenceManager;
    /**
     * Unlike the other managers this one is an instance field, so each new service instance builds
     * its own on its first full start.
     */
    private MapEventDataProcessor m_EventDataProcessor;
    private static MapNarrowcastManager m_NarrowcastManager;

    /**
     * Configuration from the last full start. Empty or missing extras fall back to the
     * "ServiceConfig" preferences, and those preferences are rewritten after every start that has
     * an intent.
     */
    private static String applicationCode = null;
    private static String deviceToken = null;
    /**
     * Taken only from the intent and never saved, so a start without an intent leaves whatever
     * value the field last held in this process.
     */
    private static ArrayList<String> moduleCodes = null;
    private static String serverUrl = "";
    private static String organisationCode = "";

    /**
     * Extra keys read by onStartCommand; USEBEACONS switches on the beacon (lifecycle) manager.
     */
    public static final String USEBEACONS = "USEBEACONS";
    public static final String APPCODE = "APPCODE";
    public static final String DEVICETOKEN = "DEVICETOKEN";
    public static final String MODULECODES = "MODULECODES";
    public static final String SERVERURL = "SERVERURL";
    public static final String ORGANISATIONCODE = "ORGANISATIONCODE";
    /**
     * Reported in the start log line and in the "start" trace.
     */
    private static final String VERSIONNUMBER = "3.22";

    /**
     * KEY names the preference file and XL_DEVICE_ID_KEY the entry in it where getDeviceID keeps
     * the device id.
     */
    public static final String KEY = "IDPref";
    public static final String XL_DEVICE_ID_KEY = "XLDeviceIDKey";

    public static final String EXPIRED = "LibraryExpired";

    /**
     * Listens for time ticks, package replacement and boot completion; registered on every start
     * and unregistered in onDestroy.
     */
    private MapServiceBootBroadcastReceiver _mapServiceBootBroadcastReceiver;

    /**
     * Voorbereiden uiteindelijke creatie van de Service
     */
    public void onCreate() {
        // Arms the repeating restart alarm before anything else. Because isRunning is then set
        // false, an alarm intent that reaches a freshly created instance runs the full
        // initialization instead of only re-arming.
        ensureServiceStaysRunning();

        isRunning = false;
        super.onCreate();
    }

    /**
     * Initialisatie van alle benodigde onderdelen van de Service
     * <p/>
     * Starten eventuele threads en clients
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays false unless the intent asks for beacons on API 18 or later, or, when there is no
        // intent, the saved "UseBeaconManager" flag says so.
        boolean useLifecycleManager = false;

        // Any earlier registration is removed first. Unregistering throws when it was never
        // registered, for example on the first start when the field is still null, and that
        // exception is ignored; the receiver is then created and registered.
        try {
            unregisterReceiver(_mapServiceBootBroadcastReceiver);
        } catch (Exception e) {
        }
        _mapServiceBootBroadcastReceiver = new MapServiceBootBroadcastReceiver();

        IntentFilter l_Filter = new IntentFilter();
        l_Filter.addAction(Intent.ACTION_TIME_TICK);
        l_Filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        l_Filter.addAction(Intent.ACTION_BOOT_COMPLETED);

        registerReceiver(_mapServiceBootBroadcastReceiver, l_Filter);

        // Holds the last known configuration. After a START_STICKY restart Android may pass a null
        // intent, and the else branch below then rebuilds everything from these values.
        SharedPreferences pref = getSharedPreferences("ServiceConfig", Context.MODE_PRIVATE);

        // Only an alarm restart that reaches a service that is already fully running takes this
        // path. Every other start, including an alarm restart after the process was recreated,
        // runs the full initialization.
        if ((intent != null) && (intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false)) && isRunning)
        {
            ensureServiceStaysRunning();
        }
        else {
            if (intent != null) {
                useLifecycleManager = intent.getBooleanExtra(USEBEACONS, false);

                if (useLifecycleManager) {

                    // Bluetooth Low Energy needs API level 18; below that the beacon manager is
                    // switched off and the false value is what gets saved.
                    if (Build.VERSION.SDK_INT < 18) {
                        Log.d("XL-INFO", "SDK not suited voor BLE");
                        useLifecycleManager = false;
                    }
                }

                // Extras win when present and non-empty; each missing one falls back to the value
                // saved from an earlier start.
                serverUrl = intent.getStringExtra(SERVERURL);
                String deviceTokenToCheck = intent.getStringExtra(DEVICETOKEN);
                applicationCode = intent.getStringExtra(APPCODE);
                moduleCodes = intent.getStringArrayListExtra(MODULECODES);
                organisationCode = intent.getStringExtra(ORGANISATIONCODE);

                if (serverUrl == null || serverUrl.isEmpty())
                    serverUrl = pref.getString("ServerUrl", "");

                if (applicationCode == null || applicationCode.isEmpty())
                    applicationCode = pref.getString("ApplicationCode", "");

                if (deviceToken == null || deviceToken.isEmpty())
                    deviceToken = pref.getString("DeviceCode", "");

                if (organisationCode == null || organisationCode.isEmpty())
                    organisationCode = pref.getString("OrganisationCode", "");

                // An explicit token in the intent is used as is. Otherwise a per-application token
                // is read from the private file, or generated and stored there, so one
                // installation keeps the same token across starts.
                if (deviceTokenToCheck == null || deviceTokenToCheck.isEmpty()) {
                    deviceToken = getCustomDeviceToken();
                } else {
                    deviceToken = deviceTokenToCheck;
                }

                // commit writes synchronously, so the saved configuration is already on disk when
                // the managers below are built and when a later start has no intent.
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("ApplicationCode", applicationCode);
                edit.putBoolean("UseBeaconManager", useLifecycleManager);
                edit.putString("DeviceCode", deviceToken);
                edit.putString("ServerUrl", serverUrl);
                edit.putString("OrganisationCode", organisationCode);
                edit.commit();
            } else {
                // Started without an intent, typically the sticky restart, so all values come from
                // preferences. moduleCodes is not among the saved values.
                applicationCode = pref.getString("ApplicationCode", "");
                deviceToken = pref.getString("DeviceCode", "");
                serverUrl = pref.getString("ServerUrl", "");
                organisationCode = pref.getString("OrganisationCode", "");
                useLifecycleManager = pref.getBoolean("UseBeaconManager", false);
            }

            // Without an application code there is nothing to register with, so the service asks
            // to stop itself.
            if (applicationCode == null || applicationCode.isEmpty()) {
                this.stopSelf();
            }

            // Loads the persisted library state first, because the check below compares against
            // the stored application code.
            MapLibraryConfig.retrieveState(getApplicationContext());
            // A new connection manager is built on every full start. Managers that already exist
            // keep the connection they were given when they were created.
            m_Connection = new MapConnectionManager(applicationCode, serverUrl);

            // Recreates the configuration when none is stored, or when the stored application code
            // is empty or differs from the current one. A stored "A" with current code "B"
            // triggers create with "B"; a stored "B" leaves the existing profile in place.
            if ((!MapLibraryConfig.isInitialized()) ||
                    (MapLibraryConfig.isInitialized() && (MapLibraryConfig.getApplicationCode() == null ||
                            MapLibraryConfig.getApplicationCode().equals("") || !MapLibraryConfig.getApplicationCode().equals(applicationCode)))) {
                // Stable id from getDeviceID; it is used as the device code in requests built
                // later from the configuration.
                String m_DeviceID = getDeviceID();

                MapLibraryConfig.create(this, m_Connection, m_DeviceID, deviceToken, applicationCode, moduleCodes, serverUrl);
            }

            // The creation order follows the dependencies. The trace manager comes first because
            // every later manager takes it. The update manager wraps it, the location manager
            // needs the update and geofence managers, and the event processor takes all of them.
            if (m_TraceManager == null)
                m_TraceManager = new MapTraceManager(this, m_Connection);
            if (m_UpdateManager == null)
                m_UpdateManager = new MapUpdateManager(m_TraceManager);

            // Links the update manager back into the trace manager, also when both already existed
            // from an earlier instance.
            if (m_TraceManager != null)
                m_TraceManager.setUpdateManager(m_UpdateManager);

            if (m_GeofenceManager == null)
                m_GeofenceManager = new MapGeofenceManager(this, m_Connection, m_TraceManager);

            if (m_NarrowcastManager == null)
                m_NarrowcastManager = new MapNarrowcastManager(this, m_Connection, m_TraceManager);

            if (m_LocationManager == null)
                m_LocationManager = new MapLocationManager(this, m_Connection, m_UpdateManager, m_TraceManager, m_GeofenceManager);

            if (m_EventDataProcessor == null)
                m_EventDataProcessor = new MapEventDataProcessor(this, m_Connection, m_UpdateManager, m_TraceManager, m_GeofenceManager, m_NarrowcastManager);

            MapEventDataProcessor.checkForUpdates();
            // The beacon flag decides whether the geofence manager also uses the beacon
            // (lifecycle) manager.
            m_GeofenceManager.obtainGeofences(useLifecycleManager);

            // Location monitoring resumes and log files are uploaded only when a user is already
            // logged on with an account or anonymously, and monitoring only when the configuration
            // has it switched on.
            if (MapLibraryState.Account.equals(getState()) || MapLibraryState.Anonymous.equals(getState())) {
                if (MapLibraryConfig.isSignificationLocationChangeActive()) {
                    MapLibraryConfig.profileIsDirty = true;
                    MapLocationManager.startMonitoringSignificantLocationChanges();
                }
                uploadLogs();
            }

            // Static handle used by the static LogonSuccessful and by logOff, which run outside
            // any instance method.
            m_This = this;
            isRunning = true;

            Log.i("XL-MaplibraryService", "Library started, version: " + VERSIONNUMBER + " - " + (useLifecycleManager ? "Beaconmanager started" : "Beaconmanager not started"));
            MapLibraryService.m_TraceManager.logTrace("start", "MapLibraryManager", "Library started, version " + VERSIONNUMBER, TraceType.INFORMATION);

            // Records the running flag in the default preferences, where other components can read
            // it without binding.
            setRunning(true);
        }

        // START_STICKY makes Android recreate the service after it is killed, which leads to the
        // null-intent path above.
        return START_STICKY;
    }

    /*
       * Controle of er al een device ID is opgeslagen
       * Mocht dit niet het geval zijn, gebruik dan de ANDROID_ID en sla deze op
       */
    private String getDeviceID() {
        // Returns the id saved in the KEY preferences. On first use the id is the platform's
        // ANDROID_ID, saved so later calls and restarts return the same value; a missing entry
        // reads as "", which counts as unset.
        SharedPreferences prefs = getSharedPreferences(MapLibraryService.KEY, MODE_PRIVATE);
        String id = prefs.getString(MapLibraryService.XL_DEVICE_ID_KEY, "");

        if ((id == null) || (id.isEmpty())) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            SharedPreferences.Editor edit = getSharedPreferences(MapLibraryService.KEY, MODE_PRIVATE).edit();
            edit.putString(MapLibraryService.XL_DEVICE_ID_KEY, id);
            edit.commit();
        }

        return id;
    }

    /**
     * Runs when the user removes the app's task. It schedules a one-shot alarm that starts this
     * service again; request code 1 keeps this PendingIntent apart from the repeating alarm's
     * request code 0, so neither replaces the other.
     */
    public void onTaskRemoved(Intent rootIntent) {
        rootIntent.getStringExtra(APPCODE);
        Intent restartService = new Intent(getApplicationContext(), this.getClass());
        restartService.setPackage(getPackageName());

        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService,
                PendingIntent.FLAG_ONE_SHOT);

        //Restart the service once it has been killed android
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        // Fires 2000 ms later on the elapsed-time clock. ELAPSED_REALTIME does not wake the
        // device, so a sleeping device starts the service only when it next wakes.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000, restartServicePI);
    }


    /**
     * Returns the token stored for the current application code. When the file is missing or
     * unreadable it builds "xlw:" followed by a lowercase random UUID (36 characters) and stores
     * that for later starts.
     */
    private String getCustomDeviceToken() {
        String customDeviceToken = null;
        customDeviceToken = retrieveCustomDeviceToken(applicationCode);

        if (customDeviceToken == null) {
            UUID uuid = UUID.randomUUID();
            customDeviceToken = "xlw:" + uuid.toString().replace("{", "").toLowerCase();
            persistCustomDeviceToken(applicationCode, customDeviceToken);
        }

        return customDeviceToken;
    }

    /**
     * Writes the token as a serialized String into the private file for that application code,
     * overwriting any earlier one. If the write fails, the next lookup finds nothing and a fresh
     * token is generated.
     */
    protected void persistCustomDeviceToken(String applicationCode, String customDeviceCode) {
        try {
            FileOutputStream fos = openFileOutput(applicationCode + "_" + CUSTOMDEVICETOKEN_FILENAME, 0);
            ObjectOutputStream os = new ObjectOutputStream(fos);

            os.writeObject(customDeviceCode);
            os.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Reads back the serialized String. A missing, corrupt or wrongly typed file yields null,
     * which makes getCustomDeviceToken generate and store a new token.
     */
    protected String retrieveCustomDeviceToken(String applicationCode) {
        String data = null;

        try (FileInputStream fis = openFileInput(applicationCode + "_" + CUSTOMDEVICETOKEN_FILENAME)) {
            ObjectInputStream is = new ObjectInputStream(fis);

            data = (String) is.readObject();
            is.close();
        } catch (FileNotFoundException | StreamCorruptedException e) { /* Niets doen; bestand bestaat blijkbaar nog niet */
        } catch (IOException | ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
        }

        return data;
    }

    /**
     * <h1>Login aan de server met Account en Wachtwoord</h1><p>
     * Er zal een onderscheid gemaakt moeten worden tussen een Email(@) en gewone tekst (voor gebruikersnaam)
     * <p>
     * Verder eerst een controle uitvoeren op een Email, want dit is het startpunt zo maar met een extra thread
     *
     * @param p_UserCode     Wel/geen Email adres
     * @param p_UserPassword gebruikerswachttwoord
     */
    protected void logonWithAccount(String p_UserCode, final String p_UserPassword) {
        setRunning(true);

        // Logon is accepted only from Inactive. The user code is stored and persisted before the
        // server confirms it, so a later load can see the code even if activation fails.
        if (MapLibraryConfig.getState().equals(MapLibraryState.Inactive)) {
            MapLibraryConfig.setUserCode(p_UserCode);
            MapLibraryConfig.profileIsDirty = true;

            MapLibraryConfig.persistState(this);

            // Both Handlers are bound to the caller's looper, so this method must be called from a
            // thread with a Looper. The background thread posts its results to them, and
            // LogonSuccessful and the error reporting then run on that thread.
            final Handler local_Handler = new Handler() {
                @Override
                public void handleMessage(Message p_Msg) {
                    String userCode = (String) p_Msg.obj;

                    LogonSuccessful(userCode);
                }
            };

            final Handler error_Handler = new Handler() {
                @Override
                public void handleMessage(Message p_Msg) {
                    Exception errormessage = (Exception) p_Msg.obj;

                    processException("Logon Error, check the data connection and try again", errormessage);
                }
            };

            Thread l_BackGroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String userCode = p_UserCode;
                    if (userCode.contains("@")) {
                        //Dit is een email adres!
                        try {

                            ApplicationControl_CheckUserEMailAddressRequest l_CheckUserEmailAddressRequest = new ApplicationControl_CheckUserEMailAddressRequest(m_Connection.getConnection());

                            l_CheckUserEmailAddressRequest.setApplicationCode(applicationCode);
                            l_CheckUserEmailAddressRequest.setUserEMailAddress(userCode);
                            ApplicationControl_CheckUserEMailAddressReply l_CheckUserEmailAddressReply = l_CheckUserEmailAddressRequest.send();

                            // An unknown address is turned into an exception so it takes the same
                            // reporting path as a failed request.
                            if (l_CheckUserEmailAddressReply.isNullUserCode()) {
                                throw new Exception("Email unknown");
                            }

                            userCode = l_CheckUserEmailAddressReply.getUserCode();
                        } catch (Exception p_Exception) {
                            // This failure is reported directly from the background thread, not
                            // through error_Handler, and logon stops here.
                            processException("Email unknown", p_Exception);
                            return;
                        }
                    }

                    // Activation sends the application code, the user code and password, the
                    // device type, device code and model. The push token is added only when the
                    // configuration holds a non-empty one.
                    try {
                        ApplicationControl_ActivateUserRequest l_ActivateUserRequest = new ApplicationControl_ActivateUserRequest(m_Connection.getConnection());
                        l_ActivateUserRequest.setApplicationCode(applicationCode);
                        l_ActivateUserRequest.setUserCode(userCode);
                        l_ActivateUserRequest.setUserPassword(p_UserPassword);
                        l_ActivateUserRequest.setDeviceType(DeviceType.ANDROIDPHONE);
                        l_ActivateUserRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());
                        l_ActivateUserRequest.setDeviceModelName(Build.MODEL);

                        if (MapLibraryConfig.getDeviceToken() != null && !MapLibraryConfig.getDeviceToken().equals("")) {
                            l_ActivateUserRequest.setDevicePushNotificationToken(MapLibraryConfig.getDeviceToken());
                        }

                        l_ActivateUserRequest.send();

                    } catch (Exception p_Exception) {
                        Message error_message = error_Handler.obtainMessage();
                        error_message.obj = p_Exception;

                        error_Handler.sendMessage(error_message);
                        return;
                    }

                    // Reached only after activation succeeded. The user code sent on is the
                    // resolved one, so LogonSuccessful takes the account branch.
                    Message l_msg = local_Handler.obtainMessage();
                    l_msg.obj = userCode;
                    local_Handler.sendMessage(l_msg);
                }
            });
            l_BackGroundThread.start();

        } else {
            // Already logged on: listeners still get a logon event and location monitoring is
            // restarted, but the request is reported as InvalidLibraryState.
            m_UpdateManager.fireLogon();

            MapLibraryConfig.profileIsDirty = true;
            MapLocationManager.startMonitoringSignificantLocationChanges();

            processException("InvalidLibraryState", new XlException("InvalidLibraryState", "MapLibraryManager", "Invalid library state for request."));
        }
    }

    /**
     * Verwerkt het resultaat van een aanmelding<p>
     * Een String betekent een aanmelding met account, een RegisterAnonymousUserReply een anonieme aanmelding
     *
     * @param p_Reply gebruikerscode of antwoord op de anonieme registratie
     * @see ApplicationControl_RegisterAnonymousUserReply
     */
    private static void LogonSuccessful(Object p_Reply) {
        // Listeners get the logon event before the type check, so any other object type, or null,
        // only fires that event. A String means an account logon and sets state Account; an
        // anonymous reply sets state Anonymous. Both branches call checkForUpdates with m_This, so
        // a full start must have run first.
        m_UpdateManager.fireLogon();

        if (p_Reply instanceof String) {
            MapLibraryConfig.setUserCode((String) p_Reply);
            MapLibraryConfig.setShouldFireProfileLoaded(true);
            MapLibraryConfig.setState(MapLibraryState.Account);

            MapLibraryConfig.checkForUpdates(m_This, m_Connection);

            MapLibraryConfig.profileIsDirty = true;
            MapLocationManager.startMonitoringSignificantLocationChanges();

            m_TraceManager.logTrace("start", "MapLibraryManager", "Logon with account succeeded with activation of location monitoring", TraceType.INFORMATION);
        } else if (p_Reply instanceof ApplicationControl_RegisterAnonymousUserReply) {
            // A reply without a user code keeps whatever user code the configuration already held.
            // A failure while storing the code is reported, but the state still becomes Anonymous.
            if (((ApplicationControl_RegisterAnonymousUserReply) p_Reply).isNullUserCode() == false) {
                try {
                    MapLibraryConfig.setUserCode(((ApplicationControl_RegisterAnonymousUserReply) p_Reply).getUserCode());
                } catch (XlException p_Exception) {
                    processException("RegistrationError", p_Exception);
                }
            }

            MapLibraryConfig.setShouldFireProfileLoaded(true);
            MapLibraryConfig.setState(MapLibraryState.Anonymous);

            MapLibraryConfig.checkForUpdates(m_This, m_Connection);

            MapLibraryConfig.profileIsDirty = true;
            MapLocationManager.startMonitoringSignificantLocationChanges();

            m_TraceManager.logTrace("start", "MapLibraryManager", "Anoymous logon succeeded with activation of location monitoring", TraceType.INFORMATION);
        }
    }

    protected void setInBackground(boolean inBackground) {
        MapLocationManager.setInBackground(inBackground);
    }

    /**
     * Registers this device anonymously on a background thread; it is only allowed from Inactive,
     * and in any other state it only reports InvalidLibraryState after restarting monitoring.
     */
    protected void logonAnonymous() {
        setRunning(true);

        if (MapLibraryState.Inactive.equals(MapLibraryConfig.getState())) {
            final Handler error_Handler = new Handler() {
                @Override
                public void handleMessage(Message p_Msg) {
                    Exception errormessage = (Exception) p_Msg.obj;

                    processException("Logon Error, check the data connection and try again", errormessage);
                    Log.d("XL-MapLibraryService", "LogonAnonymous failed - Stopping service - " + errormessage.getMessage());
                }
            };

            // Runs on the caller's looper and starts a new attempt by calling logonAnonymous
            // again, which checks the state once more and starts a new thread. The retry is posted
            // with no delay.
            final Handler retry_Handler = new Handler() {
                @Override
                public void handleMessage(Message p_msg) {
                    super.handleMessage(p_msg);
                    logonAnonymous();
                }
            };

            Thread l_BackGroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ApplicationControl_RegisterAnonymousUserReply l_Reply = null;

                    try {
                        TravelAlertConnection l_Connection = m_Connection.getConnection();
                        ApplicationControl_RegisterAnonymousUserRequest l_RegisterAnonymousUserRequest = l_Connection.getApplicationControlInterface().createRegisterAnonymousUserRequest();

                        l_RegisterAnonymousUserRequest.setApplicationCode(applicationCode);
                        l_RegisterAnonymousUserRequest.setDeviceType(DeviceType.ANDROIDPHONE);
                        l_RegisterAnonymousUserRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());
                        l_RegisterAnonymousUserRequest.setDeviceModelName(Build.MODEL);

                        if (MapLibraryConfig.getDeviceToken() != null && !MapLibraryConfig.getDeviceToken().equals("")) {
                            l_RegisterAnonymousUserRequest.setDevicePushNotificationToken(MapLibraryConfig.getDeviceToken());
                        }

                        // A successful send resets the shared failure counter, so a later failure
                        // sequence gets the full retry budget again.
                        l_Reply = l_RegisterAnonymousUserRequest.send();
                        retryCounterLogon = 0;
                    } catch (XlException p_Exception) {
                        Log.i("XL-INFO - Anonymous", p_Exception.getExceptionText() + " : " + p_Exception.getExceptionCode());

                        m_TraceManager.logException(p_Exception, "MapLibraryManager");

                        if (retryCounterLogon >= 5) {
                            Message error_message = error_Handler.obtainMessage();
                            error_message.obj = p_Exception;

                            error_Handler.sendMessage(error_message);
                            return;
                        } else {
                            retryCounterLogon++;

                            Message error_message = retry_Handler.obtainMessage();
                            error_message.obj = p_Exception;

                            retry_Handler.sendMessage(error_message);
                            return;
                        }
                    }

                    // Reached only after a success.
                    Message l_msg = l_Handler.obtainMessage();
                    l_msg.obj = l_Reply;
                    l_Handler.sendMessage(l_msg);
                }
            });

            l_BackGroundThread.start();
        } else {
            m_UpdateManager.fireLogon();
            MapLibraryConfig.profileIsDirty = true;
            MapLocationManager.startMonitoringSignificantLocationChanges();

            processException("InvalidLibraryState", new XlException("InvalidLibraryState", "MapLibraryManager", "Invalid library state for request. Location logging started."));
        }
    }

    /**
     * Counts consecutive failed registrations; logonAnonymous and logonWithToken share it, so
     * failures in one reduce the retries left for the other.
     */
    private int retryCounterLogon = 0;

    /**
     * Anonieme registratie waarbij de gebruiker via het meegegeven token gekoppeld wordt.
     * Bij een fout wordt opnieuw geprobeerd.
     */
    protected void logonWithToken(final String token) {
        // Like logonAnonymous, but the registration carries an association token that links this
        // device to a user. Every failure is reported, not only the last one.
        setRunning(true);
        if (MapLibraryState.Inactive.equals(MapLibraryConfig.getState())) {

            setRunning(true);

            Thread l_BackGroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ApplicationControl_RegisterAnonymousUserReply l_Reply = null;

                    try {
                        TravelAlertConnection l_Connection = m_Connection.getConnection();
                        ApplicationControl_RegisterAnonymousUserRequest l_RegisterAnonymousUserRequest = l_Connection.getApplicationControlInterface().createRegisterAnonymousUserRequest();

                        l_RegisterAnonymousUserRequest.setApplicationCode(applicationCode);
                        l_RegisterAnonymousUserRequest.setDeviceType(DeviceType.ANDROIDPHONE);
                        l_RegisterAnonymousUserRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());
                        l_RegisterAnonymousUserRequest.setDeviceModelName(Build.MODEL);
                        // The only field that differs from the plain anonymous registration.
                        l_RegisterAnonymousUserRequest.setUserAssociationToken(token);

                        if (MapLibraryConfig.getDeviceToken() != null && !MapLibraryConfig.getDeviceToken().equals("")) {
                            l_RegisterAnonymousUserRequest.setDevicePushNotificationToken(MapLibraryConfig.getDeviceToken());
                        }

                        l_Reply = l_RegisterAnonymousUserRequest.send();
                        retryCounterLogon = 0;
                    } catch (XlException p_Exception) {
                        processException("Logon Error, check the data connection and try again", p_Exception);
                        // Up to five consecutive failures each start another attempt on a new
                        // thread, as in logonAnonymous. This thread posts no reply.
                        if (retryCounterLogon < 5) {
                            retryCounterLogon++;
                            // Called from the background thread itself, so the state check and the
                            // new thread run off the main thread. Six consecutive failures, with
                            // the counter at 0 to 5, end the attempts.
                            logonWithToken(token);
                        }
                        return;
                    }

                    Message l_msg = l_Handler.obtainMessage();
                    l_msg.obj = l_Reply;
                    l_Handler.sendMessage(l_msg);
                }
            });

            l_BackGroundThread.start();
        } else {
            m_UpdateManager.fireLogon();
            MapLibraryConfig.profileIsDirty = true;
            MapLocationManager.startMonitoringSignificantLocationChanges();

            processException("InvalidLibraryState", new XlException("InvalidLibraryState", "MapLibraryManager", "Invalid library state for request."));
        }
    }

    /**
     * Set at the end of every full start; it is null until the first one completes.
     */
    private static MapLibraryService m_This;

    /**
     * Created when the class is initialized, bound to the looper of the thread that first loads
     * the class. Successful anonymous and token replies arrive here and are passed to
     * LogonSuccessful.
     */
    final static Handler l_Handler = new Handler() {
        @Override
        public void handleMessage(final Message p_Msg) {
            LogonSuccessful(p_Msg.obj);
        }
    };

    /**
     * Pending traces and locations are uploaded before monitoring stops and the device is
     * unlinked, so they still go up under the current user. The unlink reads the user code before
     * it is cleared below, then the state becomes Inactive, is persisted and listeners get the
     * logoff event.
     */
    protected void logOff() {
        m_TraceManager.uploadTraces(true);
        m_LocationManager.uploadLocations();

        MapLocationManager.stopMonitoringSignificantLocationChanges();
        unlinkDevice();

        isRunning = false;

        MapLibraryConfig.setUserCode(null);
        MapLibraryConfig.setState(MapLibraryState.Inactive);
        MapLibraryConfig.profileIsDirty = true;
        MapLibraryConfig.persistState(m_This.getApplicationContext());

        m_UpdateManager.fireLogoff();
    }

    /**
     * Sends the unlink request on a background thread with values taken from the configuration at
     * call time. A failure is only logged as an ERROR trace, with a message that starts with a
     * fixed prefix and adds the exception text when there is one. Afterwards it logs a "logoff"
     * trace and uploads traces at once.
     */
    protected void unlinkDevice() {
        // Read now: logOff clears the user code right after this thread starts.
        String l_ApplicationCode = MapLibraryConfig.getApplicationCode();
        String l_DeviceCode = MapLibraryConfig.getDeviceCode();
        String l_UserCode = MapLibraryConfig.getUserCode();
        Thread l_BackGroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApplicationControl_UnlinkDeviceRequest l_UnlinkDevice = new ApplicationControl_UnlinkDeviceRequest(m_Connection.getConnection());

                    l_UnlinkDevice.setApplicationCode(l_ApplicationCode);
                    l_UnlinkDevice.setDeviceCode(l_DeviceCode);
                    l_UnlinkDevice.setUserCode(l_UserCode);
                    l_UnlinkDevice.send();
                } catch (Exception e) {
                    String message = "TravelAlertMapUpdateHandler.onLogoff ";
                    if (e.getMessage() != null) {
                        message += e.getMessage();
                    }

                    String exception = e.getMessage();
                    if (exception == null) {
                        exception = "";
                    }

                    m_TraceManager.logException(new Exception(exception), message, TraceType.ERROR);
                }
            }
        });
        l_BackGroundThread.start();

        m_TraceManager.logTrace("AppState", getClass().getName(), "logoff", TraceType.INFORMATION);
        m_TraceManager.uploadTraces(true);
    }

    /**
     * A push notification carries an event batch id; the matching event data is fetched only while
     * logged on.
     */
    protected void processRemoteNotification(String p_EventBatchId) {
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState()))
            MapEventDataProcessor.obtainEventData(p_EventBatchId);
    }

    /**
     * Ignored until a full start has created the update manager. After registering, the same
     * update manager is handed again to the location manager and the event processor so they
     * notify the current set of handlers.
     */
    protected void registerUpdateHandler(MapUpdateHandler p_Handler) {
        Log.d("XL-MaplibraryService", "registerUpdateHandler");

        if (m_UpdateManager != null) {
            m_UpdateManager.registerUpdateHandler(p_Handler);
            if (m_LocationManager != null)
                m_LocationManager.setUpdateManager(m_UpdateManager);
            if (m_EventDataProcessor != null)
                m_EventDataProcessor.setUpdateManager(m_UpdateManager);
        }
    }

    /**
     * Mirror of registerUpdateHandler, but it expects the update manager to exist already.
     */
    protected void unregisterUpdateHandler(MapUpdateHandler p_Handler) {
        m_UpdateManager.unregisterUpdateHandler(p_Handler);

        if (m_LocationManager != null)
            m_LocationManager.setUpdateManager(m_UpdateManager);
        if (m_EventDataProcessor != null)
            m_EventDataProcessor.setUpdateManager(m_UpdateManager);
    }

    protected void syncUpdateHandlers(ArrayList<MapUpdateHandler> updateHandlers) {
        m_UpdateManager.syncUpdateHandlers(updateHandlers);
    }

    protected void resetUpdateHandlers() {
        if (m_UpdateManager != null) {
            m_UpdateManager.resetUpdateHandlers();
        }
    }

    /**
     * Builds a new heatmap manager on every call, and only when the configuration enables heatmaps
     * and a user is logged on; otherwise null, so callers must check.
     */
    protected MapHeatMapManager getMapHeatmapManager() {
        if (MapLibraryConfig.isHeatmap() && (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState())))
            return new MapHeatMapManager(m_Connection, MapLibraryConfig.getApplicationCode(), m_TraceManager);
        else
            return null;
    }

    /**
     * Returns the shared narrowcast manager, but only while logged on; in any other state it
     * returns null.
     */
    public MapNarrowcastManager getMapNarrowcastManager() {
        if (!MapLibraryState.Account.equals(this.getState()) && !MapLibraryState.Anonymous.equals(this.getState())) {
            return null;
        } else {
            return m_NarrowcastManager;
        }
    }

    public boolean getTraceGeofences() {
        return MapLibraryConfig.isGeofenceTrace();
    }

    public TravelAlertConnection getConnection() {
        return m_Connection.getConnection();
    }

    public HashMap<String, MapGeofence> getGeoFences() {
        return MapLibraryConfig.getGeofences();
    }

    /**
     * Geocodes the address with MapGeoCoder over the current connection, on the calling thread.
     */
    public ArrayList<GeocodingControl_GeocodeReply.Location> getLocationsForAddress(String address) {
        ArrayList<GeocodingControl_GeocodeReply.Location> l_locations = null;
        l_locations = MapGeoCoder.geocode(m_Connection.getConnection(), address);

        return l_locations;
    }

    public ArrayList<GeocodingControl_GeoresolveReply.Location> getLocationsForLatLng(double latitude, double longitude) {
        ArrayList<GeocodingControl_GeoresolveReply.Location> l_locations = null;
        l_locations = MapGeoCoder.geoResolve(m_Connection.getConnection(), latitude, longitude);

        return l_locations;
    }

    /**
     * Like the heatmap getter: a new traffic manager on every call, built only when traffic info
     * is enabled and a user is logged on. It uses the bounding radius for traffic jams from the
     * configuration.
     */
    protected MapTrafficManager getMapTrafficManager() {
        if (MapLibraryConfig.isTrafficInfo() && (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState())))
            return new MapTrafficManager(
                    m_Connection,
                    MapLibraryConfig.getApplicationCode(),
                    MapLibraryConfig.getDeviceCode(),
                    MapLibraryConfig.getLocationBoundingRadiusTrafficJam(),
                    m_LocationManager,
                    m_TraceManager);
        else
            return null;
    }

    /**
     * Central error path, also used from background threads. Listeners receive the transaction id
     * and exception through the update manager, and the exception is traced with source
     * "LibraryManager"; both managers must exist.
     */
    private static void processException(final String p_TransactionId, final Exception p_Exception) {
        MapLibraryService.m_UpdateManager.fireException(p_TransactionId, p_Exception);
        MapLibraryService.m_TraceManager.logException(p_Exception, "LibraryManager");
    }

    /**
     * Logs only while logged on, and at INFORMATION level despite being an exception.
     */
    protected void logException(String p_Source, String p_Text) {
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState()))
            m_TraceManager.logException(new Exception(p_Text), p_Source, TraceType.INFORMATION);
    }

    public void logTrace(String code, String source, String text) {
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState()))
            m_TraceManager.logTrace(code, source, text, TraceType.INFORMATION);
    }

    /**
     * Same gate as the other logTrace, with the caller's trace type.
     */
    public void logTrace(String code, String source, String text, TraceType traceType) {
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState()))
            m_TraceManager.logTrace(code, source, text, traceType);
    }

    /**
     * Log files are uploaded only while logged on; it is called at the end of a full start.
     */
    private void uploadLogs() {
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState()))
            m_LocationManager.uploadLogFiles();
    }

    public String getDeviceIdentifier() {
        return MapLibraryConfig.getDeviceCode();
    }

    /**
     * Reports Inactive until the profile is loaded, whatever state is stored. The logged-on checks
     * across this class depend on that.
     */
    protected MapLibraryState getState() {
        return MapLibraryConfig.isProfileLoaded() ? MapLibraryConfig.getState() : MapLibraryState.Inactive;
    }

    /**
     * Empty string rather than null while no profile is loaded; getUserCode below does the same.
     */
    public String getApplicationCode() {
        return MapLibraryConfig.isProfileLoaded() ? MapLibraryConfig.getApplicationCode() : "";
    }

    public String getUserCode() {
        return MapLibraryConfig.isProfileLoaded() ? MapLibraryConfig.getUserCode() : "";
    }

    /**
     * Read from the saved preferences rather than the static field, so it gives the value saved at
     * the last start that had an intent.
     */
    public String getOrganisationCode() {
        SharedPreferences pref = getSharedPreferences("ServiceConfig", Context.MODE_PRIVATE);
        String organisation = pref.getString("OrganisationCode", "");
        return organisation;
    }

    /**
     * An empty map, not null, while no profile is loaded.
     */
    protected HashMap<String, String> getCustomProfileProperties() {
        return MapLibraryConfig.isProfileLoaded() ? MapLibraryConfig.getCustomProfileProperties() : new HashMap<String, String>();
    }

    /**
     * Returns null when not logged on or when the location manager has no fix yet. Otherwise it
     * copies latitude, longitude, accuracy, speed and bearing into the library's own coordinate
     * type.
     */
    protected XlGeoCoordinateM getCurrentLocation() {
        XlGeoCoordinateM loc = null;
        if (MapLibraryState.Account.equals(this.getState()) || MapLibraryState.Anonymous.equals(this.getState())) {
            Location location = m_LocationManager.getCurrentLocation();

            if (location != null)
                loc = new XlGeoCoordinateM(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getSpeed(), location.getBearing());
        }

        return loc;
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Keeps a far-off restart alarm that is pushed forward every two minutes, from API 19 (KITKAT)
     * on; below that no alarm is set. If the process dies, the pushes stop and the alarm fires
     * about 20 minutes (1200000 ms) after the last one, starting the service with the restart
     * extra.
     */
    private void ensureServiceStaysRunning()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Intent restartIntent = new Intent(MapLibraryService.this, MapLibraryService.class);
            restartIntent.putExtra("ALARM_RESTART_SERVICE_DIED", true);

            final AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);

            // Configure the use of watchdog.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Request code 0 with the same intent gives the same PendingIntent each time,
                    // so set replaces the pending alarm instead of adding another one.
                    PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 0, restartIntent, 0);

                    // Schedule a restart in 20 minutes; it is pushed forward as long as this handler keeps running.
                    alarmMgr.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1200000, pIntent);

                    // Reschedule the restart every 2 minutes.
                    sendEmptyMessageDelayed(0, 2 * 60 * 1000);
                }
            };

            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Unregistering fails silently when the receiver is not registered. The location manager is
     * dropped so the next full start builds a new one; the other static managers stay.
     */
    public void onDestroy() {
        try {
            unregisterReceiver(_mapServiceBootBroadcastReceiver);
        } catch (Exception e) {
        }

        MapLocationManager.stopMonitoringSignificantLocationChanges();
        m_LocationManager = null;

        setRunning(false);

        super.onDestroy();
        isRunning = false;
    }

    /**
     * apply writes in the background, so a reader right after this call may briefly see the old
     * value.
     */
    private void setRunning(boolean running) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("IsServiceRunning", running);
        editor.apply();
    }

    /**
     * Rereads the persisted configuration, for example after another component has changed it.
     */
    public void forceProfileReload() {
        MapLibraryConfig.retrieveState(getApplicationContext());
    }

    /**
     * Shared by isOnline and InternetCheckTask. The success flag starts true, so checks report
     * online until a probe has actually failed.
     */
    static boolean m_IsInternetCheckBusy = false;
    static boolean m_IsInternetCheckSuccessfull = true;

    /**
     * Returns the result of the previous probe and starts a new one, so a change is seen one call
     * late. For example, the first call with a network returns true; if that probe gets no 200,
     * the next call reports "INTERNET ERROR" and returns false. While a probe is busy the call
     * returns true without starting another. Without a connected network it returns false at once.
     */
    public boolean isOnline() {
        boolean servicesPresent = true;

        if (isNetworkAvailable()) {
            // A finished check is read first. The busy flag keeps at most one check task in
            // flight; onPostExecute, or the IOException path, clears it.
            if (!m_IsInternetCheckBusy) {
                if (!m_IsInternetCheckSuccessfull)
                    processException("INTERNET ERROR", new Exception("No connection can be made, even though the options are switched on"));
                servicesPresent = m_IsInternetCheckSuccessfull;
                m_IsInternetCheckBusy = true;
                new InternetCheckTask().execute();
            }
        } else {
            processException("INTERNET ERROR", new Exception("No internet connection switched on"));
            servicesPresent = false;
        }

        return servicesPresent;
    }

    /**
     * True only when there is an active network that reports being connected; it does not prove
     * the server is reachable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Probes a fixed HTTP URL with a 1500 ms connect timeout. The result is true only for response
     * code 200 and is stored by onPostExecute on the main thread.
     */
    private static class InternetCheckTask extends AsyncTask {
        public InternetCheckTask() {
        }

        protected Object doInBackground(Object... objects) {
            Boolean b = null;
            HttpURLConnection urlc = null;

            try {
                urlc = (HttpURLConnection) new URL("http://www.connectivity-check.example").openConnection();

                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1500);
                urlc.connect();
                b = (urlc.getResponseCode() == 200);
            } catch (IOException e) {
                // Clears the busy flag as soon as the request fails; onPostExecute clears it again
                // when the false result arrives.
                m_IsInternetCheckBusy = false;
                b = false;
            } finally {
                if (urlc != null)
                    urlc.disconnect();
            }

            return b;
        }

        @Override
        protected void onPostExecute(final Object result) {
            m_IsInternetCheckSuccessfull = (Boolean) result;
            m_IsInternetCheckBusy = false;
        }
    }

    /**
     * True only when Google Play services reports SUCCESS for this context.
     */
    private boolean servicesConnected() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        return ConnectionResult.SUCCESS == resultCode;
    }

    public int getGeofenceTriggerCooldown() {
        return MapLibraryConfig.getGeofenceTriggerCooldown();
    }

    /**
     * The interval methods delegate to the location manager, which exists only after a full start
     * and is cleared in onDestroy.
     */
    public void setLocationUpdateInterval(int interval) {
        m_LocationManager.setLocationUpdateInterval(interval);
    }

    public int getLocationUpdateInterval() {
        return m_LocationManager.getLocationUpdateInterval();
    }

    public void resetLocationUpdateInterval() {
        m_LocationManager.resetLocationUpdateInterval();
    }
}
