/*
 * Client-side entry point that starts and binds the Android MapLibraryService and forwards calls
 * to it. Each constructor keeps the update handlers in a local list and sends an intent with the
 * application code, device token, server URL, organisation code and module codes to start and bind
 * the service. Binding finishes asynchronously: onServiceConnected stores the service, forces a
 * profile reload, re-registers the local handlers with the service and calls onLibraryStarted on
 * each handler. Until then, and after a disconnect, the forwarding methods do nothing or return
 * fallbacks such as null, 0, false, an empty map or MapLibraryState.Inactive. The logon, logoff
 * and notification calls also need the service to report that it is online.
 */
package nl.wellenix.android.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import nl.wellenix.TravelAlert.GeocodingControl_GeocodeReply;
import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.android.map.enums.MapLibraryState;

/**
 * Main class used for interaction with the MapLibrary.
 * Instantiate this class to start and bind the MapLibraryService.
 */
public final class MapLibraryManager {
	
	/**
	 * Where necessary, extend the MapUpdateHandler class and override methods used.
	 */
	private ArrayList<MapUpdateHandler> m_UpdateHandlers = new ArrayList<MapUpdateHandler>();
	
	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected, which is why every
	 * forwarding method checks it.
	 */
	private MapLibraryService mapLibService;

	/**
	 * Static, so every instance shares these and each successful init overwrites them.
	 */
	private static String m_ApplicationCode = null;
	private static Context m_Context = null;
	private static final String TAG = "MapLibraryManager";

	/**
	 * Passes null module codes and empty server URL and organisation code.
	 */
	public MapLibraryManager(Context p_Context, String p_DeviceToken, String p_ApplicationCode, MapUpdateHandler mapUpdateHandler) throws ApplicationCodeMandatoryException {
		init(p_Context, p_DeviceToken, p_ApplicationCode, mapUpdateHandler, null,"","");
	}

	public MapLibraryManager(Context p_Context, String p_DeviceToken, String p_ApplicationCode, MapUpdateHandler mapUpdateHandler, ArrayList<String> moduleCodes) throws ApplicationCodeMandatoryException {
		init(p_Context, p_DeviceToken, p_ApplicationCode, mapUpdateHandler, moduleCodes,"","");
	}

	public MapLibraryManager(Context p_Context, String p_DeviceToken, String p_ApplicationCode, MapUpdateHandler mapUpdateHandler, ArrayList<String> moduleCodes, String serverUrl, String organisationCode) throws ApplicationCodeMandatoryException {
		init(p_Context, p_DeviceToken, p_ApplicationCode, mapUpdateHandler, moduleCodes, serverUrl, organisationCode);
	}

	/**
	 * Requires the MapLibService to be initialized already; replaces the registered update handlers
	 * and starts and binds the service with the given arguments.
	 * 
	 * @param mapUpdateHandlers
	 * @param context
	 * @param applicationCode
	 * @param deviceToken
	 * @param serverUrl
	 * @param moduleCodes
	 * @param organisationCode
	 * @throws Exception
	 */
	public MapLibraryManager (ArrayList<MapUpdateHandler> mapUpdateHandlers, Context context, String applicationCode, String deviceToken, String serverUrl, ArrayList<String> moduleCodes, String organisationCode) throws Exception {
		// Reads the "IsServiceRunning" flag from default shared preferences; a missing flag counts
		// as false, so the constructor throws.
		if (!isMapLibInitialized(context)) {
			throw new Exception ("MapLibService is not running");
		}

		if (mapUpdateHandlers == null) {
			throw new Exception("MapUpdateHandlers is null");
		}

		// The service is not bound yet in a new instance, so the registrations below only fill the
		// local list; the service receives the handlers in sendInitializedMessage.
		resetUpdateHandlers();

		for (MapUpdateHandler mapUpdateHandler : mapUpdateHandlers){
			registerUpdateHandler(mapUpdateHandler);
		}

		Intent intent = new Intent(context, MapLibraryService.class);
		intent.putExtra("APPCODE", applicationCode);
		intent.putExtra("DEVICETOKEN", deviceToken);
		intent.putExtra("USEBEACONS", true);
		intent.putExtra("ORGANISATIONCODE", organisationCode);
		intent.putExtra("SERVERURL", serverUrl);
		intent.putStringArrayListExtra("MODULECODES", moduleCodes);

		context.startService(intent);
		// With BIND_AUTO_CREATE the service is created if needed, and mConnection is called back
		// later, not during this constructor.
		context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}


	private void init (Context p_Context, String p_DeviceToken, String p_ApplicationCode, MapUpdateHandler mapUpdateHandler, ArrayList<String> moduleCodes, String serverUrl, String organisationCode) throws ApplicationCodeMandatoryException {
		// A null or empty code throws before any handler is registered or the service is started.
		if (p_ApplicationCode == null || p_ApplicationCode.isEmpty()) {
			Log.d("XL-MapLibraryManager", "ApplicationCode is mandatory");
			throw new ApplicationCodeMandatoryException();
		}
		registerUpdateHandler(mapUpdateHandler);

		m_ApplicationCode = p_ApplicationCode;
		// Stores the application context, which stays valid for the whole process, not the passed
		// context.
		m_Context = p_Context.getApplicationContext();

		Intent intent = new Intent(p_Context, MapLibraryService.class);
		intent.putExtra("APPCODE", p_ApplicationCode);
		intent.putExtra("DEVICETOKEN", p_DeviceToken);
		intent.putExtra("SERVERURL", serverUrl);
		intent.putExtra("USEBEACONS", true);
		intent.putExtra("ORGANISATIONCODE", organisationCode);
		intent.putStringArrayListExtra("MODULECODES", moduleCodes);
		// Starting the service before binding keeps it running after unbinding until it is
		// stopped.
		p_Context.getApplicationContext().startService(intent);
		p_Context.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}

	public static boolean isMapLibInitialized(Context context) {
		boolean result = false;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		result = pref.getBoolean("IsServiceRunning", false);
		return result;
	}

	private static final String EXPIRED = "LibraryExpired"; 
	private static final String MAPLIB_NOT_INITIALIZED = "The MapLibraryService had not been bound yet";
	private ServiceConnection mConnection = new ServiceConnection() {
	    public void onServiceConnected(ComponentName className, IBinder binder) {
	    	MapLibraryService.MapLibraryBinder b = (MapLibraryService.MapLibraryBinder) binder;
	        mapLibService = b.getService();
	        // The profile is reloaded before the handlers are registered and told that the library
	        // has started.
	        mapLibService.forceProfileReload();
	        sendInitializedMessage();
	    }

	    public void onServiceDisconnected(ComponentName className) {
	    	// After this, forwarding calls fall back to their defaults until the service binds
	    	// again.
	    	mapLibService = null;
	    }
	};
	
	/**
	 * Does nothing when the service is unbound or offline; a failed logon is only logged, so the
	 * caller gets no error.
	 */
	public void logonWithAccount(String p_UserCode, String p_UserPassword) {
		if (mapLibService != null && mapLibService.isOnline()) {
			try {
				mapLibService.logonWithAccount(p_UserCode, p_UserPassword);
			} catch (Exception e) {
		        Log.d("XL-Exception", String.valueOf(e.getMessage()));
			}
		}
	}

	/**
	 * Clears the service's handler list and then registers each local handler, so the service ends
	 * with the same set as m_UpdateHandlers.
	 */
	private void sendInitializedMessage() {
		if (mapLibService != null) {
			mapLibService.resetUpdateHandlers();
		}
		for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
			if (mapLibService != null) {
				mapLibService.registerUpdateHandler(l_UpdateHandler);
			}
			l_UpdateHandler.onLibraryStarted();
		}
	}

	public void setInBackground(boolean inBackground){
		if (mapLibService != null) {
			mapLibService.setInBackground(inBackground);
		}
	}

	public void logonAnonymous() {
		if (mapLibService != null && mapLibService.isOnline()) {
			try {
				mapLibService.logonAnonymous();
			} catch (Exception e) {
		        Log.d("XL-Exception", String.valueOf(e.getMessage()));
			}
		}
	}

	public void logonWithToken(String token) {
		if (mapLibService != null && mapLibService.isOnline()) {
			try {
				mapLibService.logonWithToken(token);
			} catch (Exception e) {
		        Log.d("XL-Exception", String.valueOf(e.getMessage()));
			}
		}
	}

	public void logOff() {
		if (mapLibService != null && mapLibService.isOnline()) {
			mapLibService.logOff();
		}
	}

	public void processRemoteNotification(String p_EventBatchId) {
		if (mapLibService != null && mapLibService.isOnline()) {
			mapLibService.processRemoteNotification(p_EventBatchId);
		}
	}

	/**
	 * The contains check keeps the local list free of duplicates; when bound, the handler is
	 * forwarded to the service on every call.
	 */
	public void registerUpdateHandler(MapUpdateHandler p_Handler) {
		if (!m_UpdateHandlers.contains(p_Handler)) {
			m_UpdateHandlers.add(p_Handler);
		}
		if (mapLibService != null) {
			mapLibService.registerUpdateHandler(p_Handler);
		}
	}

	/**
	 * Removes the handler locally if present and, when bound, also asks the service to drop it.
	 */
	public void unregisterUpdateHandler(MapUpdateHandler p_Handler) {
		if (m_UpdateHandlers.contains(p_Handler)) {
			m_UpdateHandlers.remove(p_Handler);
		}
		if (mapLibService != null) {
			mapLibService.unregisterUpdateHandler(p_Handler);
		}
	}

	/**
	 * Replaces only the local list; handlers already registered with the service stay there until
	 * the next sendInitializedMessage.
	 */
	public void resetUpdateHandlers() {
		m_UpdateHandlers = new ArrayList<MapUpdateHandler>();
	}
	
	private void syncUpdateHandlers() {
		if (mapLibService != null) {
			mapLibService.syncUpdateHandlers(m_UpdateHandlers);
		}
	}

	public void logException(String p_Source, String p_Text) {
		if (mapLibService != null) {
			mapLibService.logException(p_Source, p_Text);
		}
	}

	public void logTrace(String p_Code, String p_Source, String p_Text) {
		if (mapLibService != null) {
			mapLibService.logTrace(p_Code, p_Source, p_Text);
		}
	}

	public void logTrace(String p_Code, String p_Source, String p_Text, TraceType traceType) {
		if (mapLibService != null) {
			mapLibService.logTrace(p_Code, p_Source, p_Text, traceType);
		}
	}

	public String getDeviceIdentifier() {
		if (mapLibService != null) {
			return mapLibService.getDeviceIdentifier();
		}
		return null;
	}

	/**
	 * Reports Inactive while unbound, whatever state the service was last in.
	 */
	public MapLibraryState getState() {
		if (mapLibService != null) {
			return mapLibService.getState();
		}
		return MapLibraryState.Inactive;
	}

	/**
	 * Returns a new empty map while unbound, so callers can iterate over it without a null check.
	 */
	public HashMap<String, String> getCustomProfileProperties() {
		if (mapLibService != null) {
			return mapLibService.getCustomProfileProperties();
		}
		return new HashMap<String, String>();
	}

	public XlGeoCoordinateM getCurrentLocation() {
		if (mapLibService != null) {
			return mapLibService.getCurrentLocation();
		}
		return null;
	}

	public String getApplicationCode() {
		if (mapLibService != null) {
			return mapLibService.getApplicationCode();
		}
		return null;
	}

	/**
	 * Returns 0 while unbound, which callers cannot tell apart from a real cooldown of 0.
	 */
	public int getGeofenceTriggerCooldown() {
		if (mapLibService != null) {
			return mapLibService.getGeofenceTriggerCooldown();
		}
		return 0;
	}

	public MapTrafficManager getMapTrafficManager() {
		if(mapLibService != null) {
			return mapLibService.getMapTrafficManager();
		}
		return null;
	}

	public MapHeatMapManager getMapHeatmapManager(){
		if(mapLibService != null){
			return mapLibService.getMapHeatmapManager();
		}
		return null;
	}

	public MapNarrowcastManager getMapNarrowcastManager(){
		if(mapLibService != null){
			return mapLibService.getMapNarrowcastManager();
		}
		return null;
	}

	public String getUserCode() {
		if(mapLibService != null) {
			return mapLibService.getUserCode();
		}
		return null;
	}

	public TravelAlertConnection getConnection() {
		if(mapLibService != null) {
			return mapLibService.getConnection();
		}
		return null;
	}

	/**
	 * May be null; unlike the other accessors, there is no fallback here.
	 */
	public MapLibraryService getMapLibService() {
		return mapLibService;
	}

	public HashMap<String, MapGeofence> getGeofences() {
		if (mapLibService != null) {
			return mapLibService.getGeoFences();
		}
		return null;
	}

	public ArrayList<GeocodingControl_GeocodeReply.Location> getLocationsForAddress(String address) {
		if(mapLibService != null) {
			return mapLibService.getLocationsForAddress(address);
		}
		return null;
	}

	public boolean getTraceGeofences() {
		if (mapLibService != null) {
			return mapLibService.getTraceGeofences();
		}
		return false;
	}


	public ArrayList<GeocodingControl_GeoresolveReply.Location> getLocationsForLatLng(double latitude, double longitude) {
		if(mapLibService != null) {
			return mapLibService.getLocationsForLatLng(latitude, longitude);
		}
		return null;
	}

	public void setLocationUpdateInterval(int interval) {
		if (mapLibService != null) {
			mapLibService.setLocationUpdateInterval(interval);
		}
	}

	/**
	 * Returns 0 while unbound rather than the interval last set.
	 */
	public int getLocationUpdateInterval() {
		if (mapLibService != null) {
			return mapLibService.getLocationUpdateInterval();
		}
		return 0;
	}

	public void resetLocationUpdateInterval(){
		if (mapLibService != null){
			mapLibService.resetLocationUpdateInterval();
		}
	}
}
