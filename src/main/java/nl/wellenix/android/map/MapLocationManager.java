package nl.wellenix.android.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import nl.wellenix.TravelAlert.LocationControl_GetStatisticsConfigReply;
import nl.wellenix.TravelAlert.LocationControl_LogRequest;
import nl.wellenix.TravelAlert.LocationControl_LogStatisticsRequest;
import nl.wellenix.TravelAlert.LocationMode;
import nl.wellenix.TravelAlert.LocationState;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.TravelAlert.WeekDay;
import nl.wellenix.android.map.enums.ForegroundDetectionMode;
import nl.wellenix.android.map.enums.LoggingMode;
import nl.wellenix.android.map.enums.MapLibraryState;


public final class MapLocationManager implements
		LocationListener,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {


	static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String EXTENSION = ".location";

	public static final int UPDATE_INTERVAL_IN_SECONDS = 5;

	// Update frequency in milliseconds
	private static final long	UPDATE_INTERVAL	= 1000 * UPDATE_INTERVAL_IN_SECONDS;


	// A fast frequency ceiling in milliseconds
	private static final long	FASTEST_INTERVAL				= 1000;

	// Milliseconds per second
	private final static int	MILLISECONDS_PER_SECOND			= 1000;

	// A fast frequency ceiling in seconds
	private static final int	FASTEST_INTERVAL_IN_SECONDS		= 1;

	// Define a request code to send to Google Play services
	private static final int	CONNECTION_FAILURE_RESOLUTION_REQUEST	= 9000;

	/**
	 * Custom update interval in milliseconds; 0 means the profile interval is used.
	 */
	private static int m_CustomPositionUpdateIntervalValue = 0;

	// File name intermediate storage mobile location state
	private final static String FILENAME_MAPLOCATIONSTATE = "MapLocationState.state";

	private static LocationState m_LocationState = LocationState.UNKNOWN;

	private static final String TAG = "MapLocationManager";

	/**
	 * Number of consecutive fixes seen without an application code.
	 */
	private static int retries = 0;

	/**
	 * Stays -1 until the first battery broadcast; the checks treat a negative level as unknown,
	 * never as low.
	 */
	static double m_BatteryLevel = -1;

	@SuppressWarnings("deprecation")
	private BroadcastReceiver batteryReceiver;

	static LocationClient mLocationClient;

	static boolean m_IsGpsProviderEnabled = false;

	static boolean m_IsNetworkProviderEnabled = false;

	private MapConnectionManager m_Connection;

	static boolean m_Plugged = false;

	private Date m_LocationExpectedTimestamp;

	private static int m_MinDistance = 0;

	private static final Integer m_OneMinute = 60 * 1000;

	static LocationRequest mLocationRequest;

	/**
	 * Starts true; setInBackground restarts monitoring only on the change to the foreground.
	 */
	static boolean inBackground = true;

	private static MapLocationManager m_This;

	Date m_dateOfStateChange = new Date();

	private static final String NAME_LOG_FILE_STATISTICSREQUEST = MapLibraryConfig.getApplicationCode() + "_statistics.stats";

	private static final String NAME_LOG_DIR_LOCATIONS = "loglocations"	+ MapLibraryConfig.getApplicationCode();

	private ArrayList<String> m_UploadFiles;

	private XlGeoCoordinateM m_LastLoggedLocation;

	private XlGeoCoordinateM m_LastKnownLocation;

	private int m_NonMovementsDetected;

	private static MapUpdateManager m_UpdateManager;

	private static Context m_Context;

	private static MapTraceManager m_TraceManager;

	private static MapGeofenceManager m_GeofenceManager;

	Location m_MyPreviousLocation = null;

	int m_SentRequests = 0;

	int m_ReturnedRequests = 0;

	Location m_MyLocation = null;

	boolean m_AreWeRequestingUpdates = false;

	/**
	 * Number of movements detected while the state is pre- or post-movement.
	 */
	private int m_MovementsDetected;

	private String m_ApplicationCode = MapLibraryConfig.getApplicationCode();


	/**
	 * Stores the collaborators in static fields, so the static methods and the location listener
	 * use the most recently constructed instance.
	 */
	protected MapLocationManager(Context p_Context, MapConnectionManager p_Connection,MapUpdateManager p_UpdateManager, MapTraceManager p_TraceManager,MapGeofenceManager p_GeofenceManager)
	{
		m_Context = p_Context;
		m_UpdateManager = p_UpdateManager;
		m_TraceManager = p_TraceManager;
		m_Connection = p_Connection;
		m_GeofenceManager = p_GeofenceManager;
		m_This = this;

		// This instance is the connection callback and, through m_This, also the location
		// listener.
		mLocationClient = new LocationClient(m_Context, this, this);

		// Create the LocationRequest object
		mLocationRequest = LocationRequest.create();
		// Use high accuracy
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		batteryReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent) {

				// The raw level is stored without applying the scale extra; the 0 to 100 clamps
				// elsewhere assume a scale of 100.
				MapLocationManager.m_BatteryLevel	= intent.getIntExtra("level",-1);
				// Any non-zero plugged value counts as charging.
				MapLocationManager.m_Plugged		= intent.getIntExtra("plugged", 0) > 0;
			}
		};

		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

		// ACTION_BATTERY_CHANGED is sticky, so the current state arrives soon after registration.
		// onReceive runs later on the main thread, though, so the read below can still see -1.
		m_Context.registerReceiver(batteryReceiver, filter);

		double batterylvl = getBatteryLevel();
		
		if (batterylvl > 100)
		{
			batterylvl = 100;
		}
		else if (batterylvl < 0)
		{
			batterylvl = 0;
		}

		if (m_MyLocation != null)
		{
			log(new XlGeoCoordinateM(
					m_MyLocation.getLatitude(),
					m_MyLocation.getLongitude(),
					m_MyLocation.getAccuracy(),
					m_MyLocation.getSpeed(),
					m_MyLocation.getBearing()),
					m_MyLocation.getAccuracy(),
					batterylvl,
					getLocationModeByName(m_MyLocation.getProvider()),
					m_LocationState
					);
		}

	}


	/**
	 * Only FullMonitoring writes locations to disk; other modes log nothing here.
	 */
	protected void log(XlGeoCoordinateM p_Coordinate, float p_Accuracy, double p_BatteryLevel,LocationMode p_Mode, LocationState p_State)
	{
		if (LoggingMode.FullMonitoring.equals(MapLibraryConfig.getLoggingMode()))
		{
			MapLocation l_Location = new MapLocation(p_Coordinate,p_Accuracy,p_BatteryLevel,p_Mode,p_State);
			// One file per logged location. Locations with the same timestamp share a name, and
			// the last one overwrites the earlier file.
			String l_LocationFileName = "lf" + l_Location.getTimestamp() + EXTENSION;
			writeRequestToFile(l_LocationFileName, l_Location);
		}
	}



	/**
	 * Merges every stored location file into one log request and sends it on a background thread.
	 * Nothing happens when there are no files or no application code.
	 */
	protected void uploadLocations()
	{
		m_UploadFiles = readRequestsFileNames(NAME_LOG_DIR_LOCATIONS,EXTENSION);

		if (!m_UploadFiles.isEmpty())
		{
			if (MapLibraryConfig.getApplicationCode() != null && !MapLibraryConfig.getApplicationCode().isEmpty())
			{
			
				TravelAlertConnection travelAlertConnection = m_Connection.getConnection();
				final LocationControl_LogRequest l_LogMessage = travelAlertConnection.getLocationControlInterface().createLogRequest();

				l_LogMessage.setApplicationCode(MapLibraryConfig.getApplicationCode());
				l_LogMessage.setDeviceCode(MapLibraryConfig.getDeviceCode());

				for (String l_FileName : m_UploadFiles)
				{
					// Unreadable files yield null and are skipped, but they are still deleted
					// after a successful send.
					LocationControl_LogRequest l_LocationLog = (LocationControl_LogRequest) readRequestFromFile(l_FileName);

					if (l_LocationLog != null)
					{
						l_LogMessage.getLocations().addAll(l_LocationLog.getLocations());
					}
				}

				final LocationControl_LogRequest p_LogMessage = l_LogMessage;

				Thread l_BackGroundThread = new Thread(new Runnable()
				{
					@Override
					public void run() {
						try
						{
							p_LogMessage.send();

							// Success deletes the location files. On failure they stay and are
							// sent again with the next upload.
							processReply(null);
						}
						catch (Exception p_Exception)
						{
							processException("MapLocationManager", p_Exception);
							Log.d("XL-MapLocationManager", String.valueOf(p_Exception.getMessage()));
						}
					}
				});
				l_BackGroundThread.start();
			}
			else
			{
				Log.d("XL-MapLocationManager", "Empty Application code");
			}
		}
	}



	/**
	 * A null argument marks a finished location upload; anything else marks a finished statistics
	 * upload.
	 */
	private void processReply(Object obj)
	{
		if (obj == null)
		{
			ArrayList<String> lijst = m_UploadFiles;
			for (String l_FileName : lijst)
			{
				File file = m_Context.getFileStreamPath(l_FileName);
				if (file != null)
				{
					file.delete();
				}
			}
		}
		else
		{
			this.resetCurrentStateChangeCountDates();
			m_UploadingStatistics = false;
		}
	}



	private void processException(String p_TransactionId, Exception p_Exception)
	{
		Log.d("XL-MaplocationManager", String.valueOf(p_Exception.getMessage()));
		m_TraceManager.logException(p_Exception, p_TransactionId);
	}

	protected void removeAllLocations()
	{
		if (m_UploadFiles != null)
		{
			for (String l_FileName : m_UploadFiles)
			{
				File file = m_Context.getFileStreamPath(l_FileName);
				if (file != null)
				{
					file.delete();
				}
			}
		}
	}

	/**
	 * Returns null for a missing, corrupt or unreadable file instead of throwing.
	 */
	private Object readRequestFromFile(String filename) {

		Object result = null;
		FileInputStream fis = null;
		try {
			fis = m_Context.openFileInput(filename);
			ObjectInputStream is = new ObjectInputStream(fis);
			result = is.readObject();
			is.close();
		} catch (FileNotFoundException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		}  catch (StreamCorruptedException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (IOException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (ClassCastException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (Exception e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.w("XlError", "Error:"+e.getLocalizedMessage());
				}
			}
		}
		return result;
	}



	/**
	 * Lists app-private files whose names end with the extension; returns an empty list when there
	 * are none.
	 */
	private ArrayList<String> readRequestsFileNames(String dirName, String extension) {

		ArrayList<String> result = new ArrayList<String>();

		for (String fileName : m_Context.fileList()) {
			if (fileName.endsWith(extension)) {
				result.add(fileName);
			}
		}

		return result;
	}

	// Stores a single location as a log request, to be sent to the backoffice later
	private void writeRequestToFile(String fileName, MapLocation p_MapLocation) {


		try
		{
			if (MapLibraryConfig.getApplicationCode() != null && !MapLibraryConfig.getApplicationCode().isEmpty())
			{

				TravelAlertConnection travelAlertConnection = m_Connection.getConnection();
				LocationControl_LogRequest l_Request = travelAlertConnection.getLocationControlInterface().createLogRequest();

				l_Request.setApplicationCode(MapLibraryConfig.getApplicationCode());
				l_Request.setDeviceCode(MapLibraryConfig.getDeviceCode());

				// Each file holds a complete log request with one location, so uploadLocations can
				// merge files request by request. The stored timestamp is the write time.
				LocationControl_LogRequest.Location l_LogLocation = l_Request.new Location();
				l_Request.getLocations().add(l_LogLocation);

				l_LogLocation.setLocationAccuracy(p_MapLocation.getAccuracy());
				l_LogLocation.setLocationBatteryLevel(p_MapLocation.getBatteryLevel());
				l_LogLocation.setLocationLatitude(p_MapLocation.getCoordinate().getLatitude());
				l_LogLocation.setLocationLongitude(p_MapLocation.getCoordinate().getLongitude());
				l_LogLocation.setLocationMode(p_MapLocation.getMode());
				l_LogLocation.setLocationState(p_MapLocation.getState());
				l_LogLocation.setLocationTimestamp(new Date());
				l_LogLocation.setLocationSpeed(p_MapLocation.getCoordinate().getSpeed());
				l_LogLocation.setLocationBearing(p_MapLocation.getCoordinate().getBearing());

				writeRequestToFile(fileName, (Object) l_Request);


			}
			else
			{
				// Without an application code nothing is written; the exception is only printed
				// below.
				throw new Exception("Empty application code");
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}



	/**
	 * Stamps the application and device code before saving. increaseCountForState reaches this
	 * overload because Java picks the most specific parameter type.
	 */
	private void writeRequestToFile(String fileName, LocationControl_LogStatisticsRequest l_Request) {

		try 
		{
			if (MapLibraryConfig.getApplicationCode() != null && !MapLibraryConfig.getApplicationCode().isEmpty())
			{
				l_Request.setApplicationCode(MapLibraryConfig.getApplicationCode());
				l_Request.setDeviceCode(MapLibraryConfig.getDeviceCode());

				writeRequestToFile(fileName, (Object) l_Request);
			}
			else
			{
				throw new Exception("Empty application code");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * There is a single state file, replaced on every write.
	 */
	private void setCurrentLocationState(MapLocationState mapLocationState) {

		writeRequestToFile(FILENAME_MAPLOCATIONSTATE, mapLocationState);

	}

	protected void setUpdateManager(MapUpdateManager updateManager) {
		m_UpdateManager = updateManager;
	}


	private MapLocationState getCurrentLocationState() {

		Object object = readRequestFromFile(FILENAME_MAPLOCATIONSTATE);
		MapLocationState result = null;
		if (object != null && object instanceof MapLocationState) {
			result = (MapLocationState) object;
		}
		return result;
	}

	// Check for charging
	@SuppressWarnings("unused")
	private boolean isBatteryCharging() {
		return m_Plugged;
	}



	private double getBatteryLevel()
	{
		return m_BatteryLevel;
	}


	protected static void startMonitoringSignificantLocationChanges()
	{
		startMonitoringSignificantLocationChanges(getTimeIntervalLocation());
	}

	/**
	 * Applies interval and priority to the shared request and requests updates again. Nothing
	 * happens while the library is Inactive; the active flag is left as it was.
	 */
	@SuppressWarnings("deprecation")
	private static void startMonitoringSignificantLocationChanges(long p_MinTimeInMilliSeconds)
	{

		// No location detection needed while the library is inactive
		if (!MapLibraryConfig.getState().equals(MapLibraryState.Inactive))
		{
			// The custom interval goes straight to LocationRequest, so it is in milliseconds; a
			// value of 0 or less uses the profile interval.
			if (m_CustomPositionUpdateIntervalValue > 0) {
				mLocationRequest.setInterval(m_CustomPositionUpdateIntervalValue);
				mLocationRequest.setFastestInterval(m_CustomPositionUpdateIntervalValue);
			}
			else {

				mLocationRequest.setInterval(p_MinTimeInMilliSeconds);
				mLocationRequest.setFastestInterval(p_MinTimeInMilliSeconds);
			}

			// A battery level of -1 means no broadcast has arrived yet and is not treated as low.
			if ((m_BatteryLevel >= 0 && m_BatteryLevel < MapLibraryConfig.getLowBatteryLevel()) || MapLibraryConfig.isAlwaysLowPowerMode())
			{
				mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			}
			else
			{
				mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			}

			// While stationary, high accuracy is not needed
			if (LocationState.STATIONARY.equals(getLocationState()))
			{
				mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			}

			// connect() is asynchronous. While the client is not yet connected, onConnected
			// requests the updates with this same request object.
			if (!mLocationClient.isConnected() && !mLocationClient.isConnecting() )
			{
				mLocationClient.connect();
			}

			// Requesting again with the same listener replaces the earlier request, so interval
			// and priority changes take effect.
			if (mLocationClient.isConnected() && !mLocationClient.isConnecting())
			{
				mLocationClient.requestLocationUpdates(mLocationRequest, m_This);
			}

			// The flag is persisted even while the client is still connecting.
			MapLibraryConfig.setSignificationLocationChangeActive(true);
			MapLibraryConfig.persistState(m_Context);
		}
	}


	/**
	 * Updates can be removed only from a connected client; the flag is cleared and persisted
	 * either way.
	 */
	protected static void stopMonitoringSignificantLocationChanges() {
		if(mLocationClient.isConnected()) {
			mLocationClient.removeLocationUpdates(m_This);
		}
		MapLibraryConfig.setSignificationLocationChangeActive(false);
		MapLibraryConfig.persistState(m_Context);
	}


	/**
	 * Deze procedure upload zowel traces als locations op regelmatige basis 
	 */
	protected void uploadLogFiles()
	{
		try
		{
			if (getCurrentLocationState() != null)
			{
				Calendar calendar = Calendar.getInstance();
				Calendar calendar_moving = Calendar.getInstance();

				if (MapLibraryConfig.getLastUploadTimestamp() != null)
				{
					calendar.setTime(MapLibraryConfig.getLastUploadTimestamp());
					calendar_moving.setTime(MapLibraryConfig.getLastUploadTimestamp());
				}

				// The moving-upload clock starts from the later of the two upload timestamps, so a
				// regular upload also postpones the next moving upload.
				if (MapLibraryConfig.getLastUploadTimestampMoving() != null && calendar_moving.getTime().before(MapLibraryConfig.getLastUploadTimestampMoving()))
				{
					calendar_moving.setTime(MapLibraryConfig.getLastUploadTimestampMoving());
				}

				// Defaults of 10 apply until a profile is loaded.
				int loggingIntervalInMinutes = 10;
				int loggingIntervalInMinutes_moving = 10;

				// The configured thresholds are in milliseconds
				if (MapLibraryConfig.isProfileLoaded())
				{
					// Integer division: 600000 ms gives 10 minutes, and 90000 ms gives 1.
					loggingIntervalInMinutes = (MapLibraryConfig.getCommunicationThreshold() / 60 / 1000) ;
					loggingIntervalInMinutes_moving = (MapLibraryConfig.getCommunicationThresholdMoving()  / 60 / 1000);
				}

				if (MapLibraryConfig.getIntervalUnit().equals("M"))
				{
					calendar.add(Calendar.MINUTE, loggingIntervalInMinutes);
					calendar_moving.add(Calendar.MINUTE, loggingIntervalInMinutes_moving);
				}
				else
				{
					calendar.add(Calendar.SECOND, loggingIntervalInMinutes); calendar_moving.add(Calendar.SECOND, loggingIntervalInMinutes_moving);
				}

				Date now = new Date();

				// Regular upload of traces, locations and statistics
				if (MapLibraryConfig.getLastUploadTimestamp() == null || now.getTime() > calendar.getTime().getTime())
				{
					// The timestamp is stored before uploading, so a failed upload waits a full
					// interval before the next try. The files remain on disk for that try.
					MapLibraryConfig.setLastUploadTimestamp(now);
					MapLibraryConfig.persistState(m_Context);

					m_TraceManager.uploadTraces(false);

					if (!LoggingMode.NoMonitoring.equals(MapLibraryConfig.getLoggingMode()))
					{
						uploadLocations();


						// Skipped while a statistics upload is still in flight.
						if (!m_UploadingStatistics)
						{
							uploadStateCount();
						}
					}
				}

				// More frequent upload of locations while not stationary
				else if (LocationState.STATIONARY.equals(getCurrentLocationState().getLocationState()) == false
						&& now.getTime() > calendar_moving.getTime().getTime()
						&& !LoggingMode.NoMonitoring.equals(MapLibraryConfig.getLoggingMode()))
				{
					// A moving upload happens only when no regular upload is due, and it sends
					// neither traces nor statistics.
					MapLibraryConfig.setLastUploadTimestampMoving(now);
					MapLibraryConfig.persistState(m_Context);
					uploadLocations();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/** Determines whether one Location reading is better than the current Location fix
	 * @param location  The new Location that you want to evaluate
	 * @param currentBestLocation  The current Location fix, to which you want to compare the new one
	 */
	private boolean isBetterLocation(Location location, Location currentBestLocation) {

		boolean result ;

		if (currentBestLocation == null) {
			// A new location is always better than no location
			result = true ;
		}
		else
		{

			// =============================================
			// Check whether the new location fix is newer or older
			// =============================================

			long timeDelta = location.getTime() - currentBestLocation.getTime();

			// One minute in milliseconds. Fixes within a minute of each other are compared on
			// accuracy and provider.
			boolean isSignificantlyNewer = timeDelta > m_OneMinute;

			boolean isSignificantlyOlder = timeDelta < -m_OneMinute;

			boolean isNewer = timeDelta > 0;

			// If it's been more than one minute since the current location,
			// use the new location because the user has likely moved.
			if (isSignificantlyNewer)
			{
				result = true ;
			}
			// If the new location is more than one minute older, it must be worse
			else if (isSignificantlyOlder)
			{
				result = false ;
			}
			else {

				// =============================================
				// Check whether the new location fix is more or less accurate
				// =============================================

				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
				// The accuracy difference is truncated to whole metres. Example: 20.7 against 20.2
				// m gives 0, so neither fix counts as more or less accurate and a newer fix wins.
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// A newer but less accurate fix is still accepted from the same provider unless
				// its radius is more than 200 m larger. A more accurate fix is accepted even if it
				// is slightly older.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;
				

				// =============================================
				// Check if the old and new location are from the same provider
				// =============================================
				boolean isFromSameProvider = isSameProvider(location.getProvider(),	currentBestLocation.getProvider());

				// =============================================
				// Determine location quality using a combination of timeliness and accuracy
				// =============================================
				result = isMoreAccurate ? true : isNewer && !isLessAccurate ? true : isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
		
			}   
		} 
		return result ;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	@Override
	public void onLocationChanged(Location location) {

		String applicationCode = MapLibraryConfig.getApplicationCode();

		if (applicationCode == null || applicationCode.isEmpty())
		{
			// Only the first fix without an application code reloads the config. The counter is
			// static and resets on the first fix that has a code.
			if (retries == 0)
			{
				try
				{
					Log.d("XL-MapLocationManager", "Trying to reload config");
					MapLibraryConfig.retrieveState(m_Context.getApplicationContext());
				}
				catch (Exception e) {}
			}

			retries++;

			Log.d("XL-MapLocationManager", "Invalid applicationcode detected - retry: " + retries);

			// On the sixth consecutive fix without a code the client disconnects; the current fix
			// is still processed below.
			if (retries == 6)
			{
				Log.d("XL-MapLocationManager", "Applicationcode remains invalid, quitting");
				mLocationClient.disconnect();
			}
		}
		else
		{
			retries = 0;
		}

		MapEventDataProcessor.checkForUpdates();


		// The persisted state replaces the in-memory values, so a restarted process resumes the
		// logging schedule and the last logged location.
		MapLocationState lastKnownLocationState = getCurrentLocationState();

		// Restore the persisted state
		if (lastKnownLocationState != null)
		{
			if (lastKnownLocationState.getLastKnownLocation() != null)
			{
				m_LastKnownLocation = lastKnownLocationState.getCurrentLocation();
			}

			if (lastKnownLocationState.getLastLoggedLocation() != null)
			{
				m_LastLoggedLocation = lastKnownLocationState.getLastLoggedLocation();
			}

			m_LocationExpectedTimestamp = lastKnownLocationState.getNextBackOfficeLocationTimeStamp();
		}

		double batterylvl = getBatteryLevel();

		if (batterylvl > 100)
		{
			batterylvl = 100;
		}
		else if (batterylvl < 0)
		{
			batterylvl = 0;
		}

		// On first use, start from the last known location of the client
		if (m_MyLocation == null) {

			// getLastLocation may return null; isBetterLocation then accepts the new fix.
			m_MyLocation = mLocationClient.getLastLocation() ;
		}

		boolean isBetterLocation = isBetterLocation(location, m_MyLocation) ;

		m_MyLocation = isBetterLocation ? location : m_MyLocation ;

		// Init of last known location
		if (m_LastKnownLocation == null)
		{
			m_LastKnownLocation = new XlGeoCoordinateM(
					m_MyLocation.getLatitude(),
					m_MyLocation.getLongitude(),
					m_MyLocation.getAccuracy(),
					m_MyLocation.getSpeed(),
					m_MyLocation.getBearing());
		}

		// Init of last logged location, used for movement detection
		if (m_LastLoggedLocation == null)
		{
			m_LastLoggedLocation = new XlGeoCoordinateM(
					m_MyLocation.getLatitude(),
					m_MyLocation.getLongitude(),
					m_MyLocation.getAccuracy(),
					m_MyLocation.getSpeed(),
					m_MyLocation.getBearing());
		}

		Date l_CurrentTimestamp = new Date();

		if (m_LocationExpectedTimestamp == null)
		{
			// The first check always passes
			m_LocationExpectedTimestamp = new Date(0);
		}

		// This is updated on every fix, while m_LastLoggedLocation changes only when a fix is
		// logged; movement is measured between the two.
		m_LastKnownLocation = new XlGeoCoordinateM(
				m_MyLocation.getLatitude(),
				m_MyLocation.getLongitude(),
				m_MyLocation.getAccuracy(),
				m_MyLocation.getSpeed(),
				m_MyLocation.getBearing());

		// Logging and movement detection run at most once per scan interval. Other fixes still
		// update the last known location, the persisted state, the listeners and the geofences.
		if (m_LocationExpectedTimestamp == null || l_CurrentTimestamp.after(m_LocationExpectedTimestamp))
		{

			if (MapLibraryConfig.isVerboseLogging())
			{

				SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
				m_TraceManager.logTrace ("MapLocationManager", "currentTime: " + format.format(l_CurrentTimestamp)  + " update expected at: " + format.format(m_LocationExpectedTimestamp)  +  " location: Lat: " + Double.toString(m_MyLocation.getLatitude()) + " Long: " + Double.toString(m_MyLocation.getLongitude()) + " Acc: " + Float.toString(m_MyLocation.getAccuracy()) + " Provider: " + m_MyLocation.getProvider() + " Speed :" + Float.toString(m_MyLocation.getSpeed()) + " Bearing :" + Float.toString(m_MyLocation.getBearing()), TraceType.INFORMATION);
			}

			detectMovement();

			MapLibraryConfig.checkForUpdates(m_Context, m_Connection);

			// The profile-loaded event fires once; the flag is cleared and persisted right after.
			if (MapLibraryConfig.isProfileLoaded() && MapLibraryConfig.isShouldFireProfileLoaded())
			{
				m_UpdateManager.fireProfileLoaded();

				MapLibraryConfig.setShouldFireProfileLoaded(false);
				MapLibraryConfig.persistState(m_Context);
			}

			// This must follow detectMovement, which compares the current fix with the fix from
			// the previous log. Only after that comparison is the reference moved to the current
			// fix.
			m_LastLoggedLocation = new XlGeoCoordinateM(
					m_MyLocation.getLatitude(),
					m_MyLocation.getLongitude(),
					m_MyLocation.getAccuracy(),
					m_MyLocation.getSpeed(),
					m_MyLocation.getBearing());

			this.log(
					m_LastLoggedLocation,
					m_MyLocation.getAccuracy(),
					batterylvl,	 // Battery level
					getLocationModeByName(m_MyLocation.getProvider()),
					m_LocationState);

			MapLibraryConfig.setLastLocationLoggedTimestamp(l_CurrentTimestamp);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(MapLibraryConfig.getLastLocationLoggedTimestamp());

			// The time interval is in milliseconds, converted to seconds here
			calendar.add(Calendar.SECOND, getTimeIntervalLocation(false) / 1000);
			// The next log is due one interval after this one; for example, an interval of 180000
			// ms adds 180 seconds. The false argument uses the plain state, without the aggressive
			// foreground adjustment.
			m_LocationExpectedTimestamp = calendar.getTime();
			MapLibraryConfig.persistState(m_Context);
		}

		// Written on every fix, so the next call and a restarted process see the latest positions
		// and the expected log time.
		MapLocationState currentLocationState = new MapLocationState(
				m_LastKnownLocation,
				m_LastKnownLocation,
				m_LastLoggedLocation,
				m_LocationState,
				m_LocationExpectedTimestamp);

		setCurrentLocationState(currentLocationState);

		m_UpdateManager.fireLocationUpdate(m_LastKnownLocation);

		m_GeofenceManager.checkGeofencesState(m_LastKnownLocation);

		// uploadLogFiles decides for itself whether an upload is due; calling it per fix only sets
		// how often that is checked.
		uploadLogFiles();
	}

	
	/**
	 * Determines the location state from the distance between the last known
	 * and the last logged location, corrected for their accuracy.
	 */
	private void detectMovement()
	{

		if (m_LastKnownLocation != null && m_LastLoggedLocation != null)
		{
			int l_Distance = m_LastKnownLocation.distanceToCoordinate(m_LastLoggedLocation);

			// Movement counts only if the distance exceeds the spread between the two fixes'
			// accuracy radii plus the state-dependent correction. Example: with accuracies of 10
			// and 25 m and a correction of 20, a distance of 30 gives 30+10=40 < 25+20=45, so no
			// movement; a distance of 40 gives 50 >= 45, so movement.
			boolean weMoved = false;

			// Check if we moved for more than the uncertainty of the position fixes
			if ((l_Distance + Math.min(m_LastKnownLocation.getAccuracy(),m_LastLoggedLocation.getAccuracy())) >= (Math.max(m_LastKnownLocation.getAccuracy(),	m_LastLoggedLocation.getAccuracy()) + getDistanceCorrectForLocationState()))
			{
				weMoved = true;
			}

			if (weMoved)
			{
				// A state change needs several consecutive agreeing checks. Entering PREMOVEMENT
				// starts the movement count at 1, so with a pre threshold of 3, two more moving
				// checks reach MOVING.
				switch (m_LocationState)
				{
				case STATIONARY:
				case UNKNOWN:
					m_LocationState =LocationState.PREMOVEMENT;
					m_MovementsDetected = 1;
					break;
				case MOVING:
					// While MOVING, any movement restarts the run of non-movements that leads to
					// POSTMOVEMENT.
					m_NonMovementsDetected = 0;
					break;
				case PREMOVEMENT:
					m_MovementsDetected++;

					if (m_MovementsDetected >= MapLibraryConfig.getMovementThresholdPre())
					{
						m_LocationState = LocationState.MOVING;
					}

					break;

				case POSTMOVEMENT:
					m_MovementsDetected++;
					if (m_MovementsDetected >= MapLibraryConfig.getMovementThresholdPost())
					{
						m_LocationState = LocationState.MOVING;
					}
					break;
				}
			}
			else
			{
				// STATIONARY and UNKNOWN both clear the counters; UNKNOWN settles to STATIONARY on
				// the first check without movement.
				switch (m_LocationState)
				{

				case STATIONARY:
				case UNKNOWN:
					m_MovementsDetected = 0;
					m_NonMovementsDetected = 0;
					if (LocationState.UNKNOWN.equals(m_LocationState))
					{
						m_LocationState = LocationState.STATIONARY;
					}

					break;
					
				case MOVING:
					m_NonMovementsDetected++;
					if (m_NonMovementsDetected >= MapLibraryConfig.getMovementThreshold())
					{
						// The non-movement count restarts at 1 for the POSTMOVEMENT phase, so this
						// check already counts toward the post threshold.
						m_LocationState= LocationState.POSTMOVEMENT;
						m_NonMovementsDetected = 1;
					}
					break;
				case PREMOVEMENT:
					m_NonMovementsDetected++;

					if (m_NonMovementsDetected >= MapLibraryConfig.getMovementThresholdPre())
					{
						m_LocationState = LocationState.STATIONARY;
					}
					break;
				case POSTMOVEMENT:
					m_NonMovementsDetected++;

					if (m_NonMovementsDetected >= MapLibraryConfig.getMovementThresholdPost())
					{
						m_LocationState = LocationState.STATIONARY;
					}
					break;
				}
			}


			// A custom update interval never allows the stationary state
			if (m_CustomPositionUpdateIntervalValue > 0) {
				// This runs after the state machine, so the next interval and priority never come
				// from the stationary profile while a custom interval is set.
				if (m_LocationState == LocationState.STATIONARY) {
					m_LocationState = LocationState.PREMOVEMENT;
				}
			}


			// Each logged fix adds one count for the resulting state. The restart then applies the
			// interval and priority of that state.
			increaseCountForState(m_LocationState, m_LastKnownLocation);
			startMonitoringSignificantLocationChanges(MapLocationManager.getTimeIntervalLocation());
		}
	}

	/**
	 * Determines the distance that must be covered to count as a movement.
	 * */
	private double getDistanceCorrectForLocationState()
	{
		// The base distance is scaled by the stage's scan interval. The plugged value is tried
		// first, then low battery (level at or below the threshold), then the plain value. Without
		// any of those keys the base distance is used unchanged.
		double l_DefaultDistance		= MapLibraryConfig.getDistanceForMovementDetection();
		double result					= l_DefaultDistance;
		HashMap<String, Object>	l_ProfileLookup			= MapLibraryConfig.getProfileLookup();
		long lowBatLevel				= MapLibraryConfig.getLowBatteryLevel();
		LocationState locationState		= getLocationState();

		if (m_Plugged && l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.Plugged") != null)
		{
			Double	l_ScanInterval = null;
			String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
					"LocationLogging",
					toStageString(locationState),
					"ScanInterval.Plugged");
			// The LocationLogging property overrides the profile value. If it is not a number, the
			// profile value is used instead.
			if (priorityValue != null)
			{
				try
				{
					l_ScanInterval = Double.parseDouble(priorityValue);
				}
				catch (IllegalArgumentException e)
				{
					l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.Plugged"));
				}
			}
			else
			{
				l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.Plugged"));
			}

			result = l_DefaultDistance * l_ScanInterval;
		}
		else if (m_BatteryLevel >= 0 && m_BatteryLevel <= lowBatLevel && l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.LowBattery") != null)
		{
			Double	l_ScanInterval = null;
			String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
					"LocationLogging",
					toStageString(locationState),
					"ScanInterval.LowBattery");
			if (priorityValue != null)
			{
				try
				{
					l_ScanInterval = Double.parseDouble(priorityValue);
				}
				catch (IllegalArgumentException e)
				{
					l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.LowBattery"));
				}
			}
			else
			{
				l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.LowBattery"));
			}

			result = l_DefaultDistance * l_ScanInterval;
		}
		else if (l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval") != null)
		{
			Double	l_ScanInterval = null;
			String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
					"LocationLogging",
					toStageString(locationState),
					"ScanInterval");
			if (priorityValue != null)
			{
				try
				{
					l_ScanInterval = Double.parseDouble(priorityValue);
				}
				catch (IllegalArgumentException e)
				{
					l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval"));
				}
			}
			else
			{
				l_ScanInterval = Double.parseDouble((String) l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval"));
			}

			result = l_ScanInterval * l_DefaultDistance;
		}

		// Intervals in seconds are brought back to a minutes scale, so the distance stays the
		// same. Example: a base of 10 m with an interval of 3 minutes gives 30 m; the same
		// interval as 180 seconds gives 1800 / 60 = 30 m.
		if (MapLibraryConfig.getIntervalUnit().equals("S"))
		{
			result /= 60;
		}

		return result;
	}


	/**
	 * Returns the scan interval in milliseconds. Profile values are in the configured interval
	 * unit: "M" and any unknown unit multiply by 60000, "S" by 1000. Example:
	 * StageMoving.ScanInterval 2 with unit "M" gives 120000 ms.
	 */
	private static int getTimeIntervalLocation(double batteryLevel, boolean plugged, boolean adjustForAgressiveForeground)
	{
		// Default interval, longer in the background
		int l_ScanInterval = 3;

		// Without a profile value the default is 3 units in the foreground and 60 in the
		// background, e.g. 3600000 ms in the background with unit "M".
		if (inBackground)
		{
			l_ScanInterval = 60;
		}

		LocationState locationState = m_LocationState;

		if (adjustForAgressiveForeground)
		{
			locationState = getLocationState();
		}

		switch(locationState)
		{
		case STATIONARY:
		case UNKNOWN:
		case MOVING:
		case PREMOVEMENT:
		case POSTMOVEMENT:

			HashMap<String, Object>	l_ProfileLookup = MapLibraryConfig.getProfileLookup();

			// The plugged and low-battery variants are consulted only when the plain ScanInterval
			// key exists for the stage.
			if (l_ProfileLookup.containsKey(toStageString(locationState) + ".ScanInterval"))
			{
				// Plugged wins over low battery. A battery level of -1 (no broadcast yet) never
				// counts as low, and here low means strictly below the threshold.
				if (plugged)
				{
					String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
							"LocationLogging",
							toStageString(locationState),
							"ScanInterval.Plugged");
					// A non-numeric LocationLogging property falls back to the profile value. If
					// that profile value is missing, parseInt throws and the exception reaches the
					// caller.
					if (priorityValue != null)
					{
						try
						{
							l_ScanInterval = Integer.parseInt(priorityValue);
						}
						catch (IllegalArgumentException e)
						{
							l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.Plugged"));
						}
					}
					else
					{
						l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.Plugged"));
					}
				}
				else
				{
					if (batteryLevel >= 0 && batteryLevel < MapLibraryConfig.getLowBatteryLevel())
					{
						String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
								"LocationLogging",
								toStageString(locationState),
								"ScanInterval.LowBattery");
						if (priorityValue != null)
						{
							try
							{
								l_ScanInterval = Integer.parseInt(priorityValue);
							}
							catch (IllegalArgumentException e)
							{
								l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.LowBattery"));
							}
						}
						else
						{
							l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval.LowBattery"));
						}
					}
					else
					{
						String priorityValue = MapLibraryConfig.getGeofencePropertyValue(
								"LocationLogging",
								toStageString(locationState),
								"ScanInterval");
						if (priorityValue != null)
						{
							try
							{
								l_ScanInterval = Integer.parseInt(priorityValue);
							}
							catch (IllegalArgumentException e)
							{
								l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval"));
							}
						}
						else
						{
							l_ScanInterval = Integer.parseInt((String)l_ProfileLookup.get(toStageString(locationState) + ".ScanInterval"));
						}
					}
				}
			}

			break;
		}

		// The arithmetic is in int, so minute values up to 35791 fit; larger ones wrap.
		if (MapLibraryConfig.getIntervalUnit().equals("M"))
		{
			l_ScanInterval *= m_OneMinute;
		}
		else if (MapLibraryConfig.getIntervalUnit().equals("S"))
		{
			l_ScanInterval *= 1000;
		}
		else
		{
			l_ScanInterval *= m_OneMinute;
		}

		return l_ScanInterval;
	}


	/**
	 * Returns the current location state. With aggressive foreground detection,
	 * a stationary state is treated as pre-movement while the app is in the foreground.
	 *
	 * @return LocationState
	 * */
	private static LocationState getLocationState()
	{
		// The aggressive adjustment applies only in the foreground and only to STATIONARY;
		// m_LocationState itself is not changed.
		LocationState locationState = m_LocationState;

		if (!inBackground)
			if (ForegroundDetectionMode.Aggressive.equals(MapLibraryConfig.getForegroundDetectionMode()))
				if (LocationState.STATIONARY.equals(m_LocationState))
					locationState = LocationState.PREMOVEMENT;

		return locationState;
	}



	/**
	 * UNKNOWN and any unlisted state share the stationary profile keys.
	 */
	private static String toStageString(LocationState p_LocationState)
	{
		String result;

		switch (p_LocationState)
		{
		case STATIONARY:
			result = "StageStationary";
			break;
		case MOVING:
			result = "StageMoving";
			break;
		case PREMOVEMENT:
			result = "StagePreMovement";
			break;
		case POSTMOVEMENT:
			result = "StagePostMovement";
			break;
		default:
			result = "StageStationary";
			break;
		}

		return result;
	}


	@SuppressWarnings("unused")
	private static String getLocationProviderByName(String name)
	{
		String l_LocationProvider = LocationManager.NETWORK_PROVIDER;

		if (name.equalsIgnoreCase("GPS"))
		{
			l_LocationProvider = LocationManager.GPS_PROVIDER;
		}

		return l_LocationProvider;
	}

	/**
	 * The match is case-insensitive; any other provider name maps to PASSIVE.
	 */
	private static LocationMode getLocationModeByName(String name)
	{
		LocationMode l_LocationMode = LocationMode.PASSIVE;

		if (name.equalsIgnoreCase("GPS"))
		{
			l_LocationMode = LocationMode.GPS;
		}
		else if (name.equalsIgnoreCase("Network"))
		{
			l_LocationMode = LocationMode.NETWORK;
		}

		return l_LocationMode;
	}


	/**
	 * Writes the object as it stands, replacing the file. The overloads above stamp a request
	 * first and hand it on here (the cast to Object picks this one).
	 */
	private void writeRequestToFile(String fileName, Object p_Request) {

		try {

			FileOutputStream fos = m_Context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream os = new ObjectOutputStream(fos);
				os.writeObject(p_Request);
				os.close();
			} finally {
				fos.close();
			}

		} catch (FileNotFoundException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		} catch (IOException e) {
			Log.w("XlError", "Error:"+e.getLocalizedMessage());
		}

	}


	/**
	 * Restarts location monitoring when the app comes to the foreground.
	 * @param p_InBackground
	 * */
	protected static void setInBackground(boolean p_InBackground)
	{
		boolean leftBackground = inBackground == true && p_InBackground == false;

		inBackground = p_InBackground;

		// Only the background-to-foreground change restarts monitoring, so the shorter foreground
		// interval applies at once. Moving to the background takes effect at the next logged fix.
		if (leftBackground)
		{
			startMonitoringSignificantLocationChanges(getTimeIntervalLocation());
		}
	}

	protected static int getTimeIntervalLocation()
	{
		return getTimeIntervalLocation(true);
	}

	/**
	 * Passing false skips the aggressive foreground adjustment; the logging schedule uses that
	 * form.
	 */
	protected static int getTimeIntervalLocation(boolean adjustForAgressiveForeground)
	{
		return getTimeIntervalLocation(m_BatteryLevel, m_Plugged, adjustForAgressiveForeground);
	}

	/**
	 * Counts one observation of a state per weekday and tile in the persisted statistics request
	 * (day, then tile, then state). Fixes outside the configured area leave the file unchanged,
	 * and so does any failure such as a missing statistics config, because exceptions are
	 * swallowed.
	 */
	private void increaseCountForState(LocationState p_State, XlGeoCoordinateM p_Location)
	{
		boolean	l_TileFound = false;
		boolean	l_StateFound = false;

		try
		{
			boolean l_DayFound = false;
			long l_StateCount = 0;

			LocationControl_GetStatisticsConfigReply.StatisticsConfig l_StatisticsConfig = MapLibraryConfig.getStatisticsConfig();

			long l_TileXPos = 0;
			long l_TileYPos = 0;

			LocationControl_LogStatisticsRequest l_LogStatisticsRequest = null;
			LocationControl_LogStatisticsRequest.StatisticForDay l_FoundDay = null;
			LocationControl_LogStatisticsRequest.StatisticForTile l_StatisticTile = null;
			LocationControl_LogStatisticsRequest.StatisticForState l_StatisticState = null;

			// Calendar numbers Sunday as 1; this shifts the days to Monday=1 through Saturday=6,
			// with Sunday=7.
			int l_WeekDayInt = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

			if (l_WeekDayInt < 1)
			{
				l_WeekDayInt = 7;
			}

			WeekDay l_WeekDay = WeekDay.fromString(l_WeekDayInt + "");

			if (l_StatisticsConfig.getArea().isNullMinimumLatitude() == false &&
					l_StatisticsConfig.getArea().isNullMinimumLongitude() == false &&
					l_StatisticsConfig.getArea().isNullMaximumLatitude() == false &&
					l_StatisticsConfig.getArea().isNullMaximumLongitude() == false &&
					l_StatisticsConfig.getArea().getMinimumLatitude() <= p_Location.getLatitude() &&
					p_Location.getLatitude() <= l_StatisticsConfig.getArea().getMaximumLatitude() &&
					l_StatisticsConfig.getArea().getMinimumLongitude() <= p_Location.getLongitude() &&
					p_Location.getLongitude() <= l_StatisticsConfig.getArea().getMaximumLongitude())
			{
				// Search or create the record per day, tile and state

				l_TileXPos = -1;
				l_TileYPos = -1;

				if (l_StatisticsConfig.getArea().isNullMinimumLatitude() == false &&
						l_StatisticsConfig.getArea().isNullMinimumLongitude() == false &&
						l_StatisticsConfig.isNullTileHeightInDegrees() == false &&
						l_StatisticsConfig.isNullTileWidthInDegrees() == false)
				{
					// Tile indices are one-based, counted from the area's minimum corner and
					// rounded to the nearest tile. Example: minimum longitude 4.0, tile width 0.1
					// and longitude 4.26 give round(2.6)+1 = 4. Without tile sizes both indices
					// stay -1.
					l_TileXPos = Math.round((p_Location.getLongitude() - l_StatisticsConfig.getArea().getMinimumLongitude()) / l_StatisticsConfig.getTileWidthInDegrees()) + 1;
					l_TileYPos = Math.round((p_Location.getLatitude() - l_StatisticsConfig.getArea().getMinimumLatitude()) / l_StatisticsConfig.getTileHeightInDegrees()) + 1;
				}

				l_LogStatisticsRequest = (LocationControl_LogStatisticsRequest) readRequestFromFile(NAME_LOG_FILE_STATISTICSREQUEST);

				if (l_LogStatisticsRequest != null)
				{
					for (LocationControl_LogStatisticsRequest.StatisticForDay l_StatisticForDay: l_LogStatisticsRequest.getDays())
					{
						if (l_StatisticForDay.isNullWeekDay() == false && l_StatisticForDay.getWeekDay().equals(l_WeekDay))
						{
							l_DayFound = true;
							l_FoundDay = l_StatisticForDay;

							for (LocationControl_LogStatisticsRequest.StatisticForTile l_StatisticForTile: l_StatisticForDay.getTiles())
							{
								if (l_StatisticForTile.getTileXPos() == l_TileXPos &&
										l_StatisticForTile.getTileYPos() == l_TileYPos)
								{
									l_StatisticTile = l_StatisticForTile;
									l_TileFound = true;

									for (LocationControl_LogStatisticsRequest.StatisticForState l_StatisticForState: l_StatisticForTile.getStates())
									{
										if (l_StatisticForState.getLocationState().equals(p_State))
										{
											l_StatisticState = l_StatisticForState;
											l_StateFound = true;
											l_StateCount = l_StatisticForState.getStatisticCount();


											break;
										}
									}

									break;
								}
							}
							break;
						}
					}
				}
				else
				{
					// A missing or unreadable file starts a fresh request from the connection.
					TravelAlertConnection travelAlertConnection = m_Connection.getConnection();
					l_LogStatisticsRequest = travelAlertConnection.getLocationControlInterface().createLogStatisticsRequest();
				}

				if (l_TileFound && l_StateFound)
				{
					l_StatisticState.setStatisticCount(l_StateCount + 1);
				}

				// A new record is linked to an existing parent right away. A record whose parent
				// is also new is linked when that parent is created below.
				if (l_StateFound == false)
				{
					l_StatisticState = l_LogStatisticsRequest.new StatisticForState();
					l_StatisticState.setLocationState(p_State);
					l_StatisticState.setStatisticCount(1L);

					if (l_TileFound)
					{
						l_StatisticTile.getStates().add(l_StatisticState);
					}
				}

				if (l_TileFound == false)
				{
					l_StatisticTile = l_LogStatisticsRequest.new StatisticForTile();
					l_StatisticTile.getStates().add(l_StatisticState);

					l_StatisticTile.setTileXPos(l_TileXPos);
					l_StatisticTile.setTileYPos(l_TileYPos);

					if (l_DayFound)
					{
						l_FoundDay.getTiles().add(l_StatisticTile);
					}
				}

				if (l_DayFound == false)
				{
					LocationControl_LogStatisticsRequest.StatisticForDay l_StatisticDay = l_LogStatisticsRequest.new StatisticForDay();

					l_StatisticDay.getTiles().add(l_StatisticTile);
					l_StatisticDay.setWeekDay(l_WeekDay);

					l_LogStatisticsRequest.getDays().add(l_StatisticDay);
				}

				writeRequestToFile(
						NAME_LOG_FILE_STATISTICSREQUEST,
						l_LogStatisticsRequest);
			}
		}
		catch (Exception p_Exception)
		{
		}
	}

	/**
	 * Guards against overlapping statistics uploads; the upload thread writes it as well.
	 */
	private boolean m_UploadingStatistics;

	protected void uploadStateCount()
	{
        // Set first so uploadLogFiles starts no second upload. Every path that does not start the
        // send thread clears the flag again.
        m_UploadingStatistics = true;

        Calendar now = Calendar.getInstance();

		int l_WeekDayInt = now.get(Calendar.DAY_OF_WEEK);

        // Continues only on Sunday (DAY_OF_WEEK 1), once the next upload time has been reached.
        if (((l_WeekDayInt <= 1) && (l_WeekDayInt != 1 || now.getTimeInMillis() >= MapLibraryConfig.getNextStatisticsUploadTime())) == false)
		{
            m_UploadingStatistics = false;
        }
		else
		{
			// The send window ends at 03:30. Later on that Sunday the collected statistics are
			// deleted, and the next upload time moves a week on.
			if ((now.get(Calendar.HOUR_OF_DAY) <= 3 && (now.get(Calendar.HOUR_OF_DAY) != 3 || now.get(Calendar.MINUTE) <= 30)) == false)
			{
				processException("MapLocationManager", new Exception("MapLocationManager.uploadStateCount : Could not upload statistics before 03:00 on sunday, so deleting"));
				resetCurrentStateChangeCountDates();
	            m_UploadingStatistics = false;
			}
			else
			{
				final LocationControl_LogStatisticsRequest l_Request = (LocationControl_LogStatisticsRequest) readRequestFromFile(NAME_LOG_FILE_STATISTICSREQUEST);

				if (l_Request != null)
				{
					// A send requires at least two recorded weekdays.
					if (l_Request.getDays() != null && l_Request.getDays().size() > 1)
					{
						Thread l_BackGroundThread = new Thread(new Runnable() {
							@Override
							public void run() {
								try
								{
									TravelAlertConnection travelAlertConnection = m_Connection.getConnection();
									l_Request.send(travelAlertConnection);
									// Any non-null argument selects the statistics branch: the
									// file is deleted, the upload time advanced and the flag
									// cleared.
									processReply(true);
								}
								catch (Exception p_Exception)
								{
									processException("MapLocationManager", p_Exception);
			                        m_UploadingStatistics = false;
								}
							}
						});

						l_BackGroundThread.start();
					}
					else
					{
						m_UploadingStatistics = false;
					}
				}
				else
				{
					m_UploadingStatistics = false;
				}
			}
        }
	}

	private void resetCurrentStateChangeCountDates()
	{
			File file = m_Context.getFileStreamPath(NAME_LOG_FILE_STATISTICSREQUEST);

			if (file != null)
			{
				file.delete();
			}

			Calendar cal = Calendar.getInstance();

			// Advances the stored time by exactly seven days, not from now. Example: Sunday 02:00
			// becomes the next Sunday 02:00. If several weeks were missed, the time stays in the
			// past and the next Sunday qualifies at once.
			cal.setTimeInMillis(MapLibraryConfig.getNextStatisticsUploadTime());
			cal.add(Calendar.DATE, 7);

			MapLibraryConfig.setNextStatisticsUploadTime(cal.getTimeInMillis());
			MapLibraryConfig.persistState(m_Context);
	}


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Determine whether the error has a resolution
		if (connectionResult.hasResolution()) {
		}
	}

	@Override
	public void onConnected(Bundle dataBundle) {

		m_MyLocation  = mLocationClient.getLastLocation();

		// Requests updates with the current shared request. This covers the case where monitoring
		// was started before the connection completed.
		mLocationClient.requestLocationUpdates(mLocationRequest, m_This);
	}
	

	@Override
	public void onDisconnected() {
	}

	/**
	 * Returns null when the client is not connected, and a 0,0 placeholder with provider
	 * "provider" when it is connected but has no fix.
	 */
	public Location getCurrentLocation() {
		Location mLocation = null;

		if (mLocationClient.isConnected()) {

			// Get the current location
			if(null==mLocationClient.getLastLocation()) {
				mLocation = new Location("provider");
				mLocation.setLatitude(0.0);
				mLocation.setLongitude(0.0);
				mLocation.setBearing(0.0f);
				mLocation.setSpeed(0f);
			}
			else {
				mLocation = mLocationClient.getLastLocation() ;

			}

		}
		return mLocation;
	}

	/**
	 * The interval is in milliseconds. Forcing PREMOVEMENT keeps the stationary rule from lowering
	 * the priority until movement detection runs again.
	 */
	public void setLocationUpdateInterval(int interval) {
		m_CustomPositionUpdateIntervalValue = interval;
		m_LocationState = LocationState.PREMOVEMENT;
		MapLibraryConfig.profileIsDirty = true;
		startMonitoringSignificantLocationChanges();
	}

	public int getLocationUpdateInterval() {
		return m_CustomPositionUpdateIntervalValue;
	}

	/**
	 * Returns to the profile interval; the location state is left as it is.
	 */
	public void resetLocationUpdateInterval() {
		m_CustomPositionUpdateIntervalValue = 0;
		MapLibraryConfig.profileIsDirty = true;
		startMonitoringSignificantLocationChanges();
	}


	public static Date GetUTCdatetimeAsDate() {
		return StringDateToDate(GetUTCdatetimeAsString());
	}

	public static String GetUTCdatetimeAsString() {
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		final String utcTime = sdf.format(new Date());

		return utcTime;
	}

	/**
	 * Parses in the device's default time zone; returns null if the text does not match yyyy-MM-dd
	 * HH:mm:ss.
	 */
	public static Date StringDateToDate(String StrDate) {
		Date dateToReturn = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			dateToReturn = dateFormat.parse(StrDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateToReturn;
	}

}
