/*
 * Holds the location library's settings in one shared serializable instance that is reached
 * through static accessors, and keeps it in step with a server profile and with geofences the
 * device is inside. create builds the instance and starts a profile fetch on a background thread.
 * Fetch threads send requests over the TravelAlert connection and post each reply to the static
 * Handler, which applies it through processProfile, writes it to app-private files and may start
 * location monitoring. Most getters first look for an override in a geofence whose state is
 * Inside, then use the stored field, then a fixed default when no instance exists. persistState
 * and retrieveState move the instance to and from a private file.
 */
package nl.wellenix.android.map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply.Function;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply.Module;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileReply.Property;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainProfileRequest;
import nl.wellenix.TravelAlert.FunctionState;
import nl.wellenix.TravelAlert.LocationControl_GetStatisticsConfigReply;
import nl.wellenix.TravelAlert.LocationControl_GetStatisticsConfigRequest;
import nl.wellenix.TravelAlert.ModuleState;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.enums.ForegroundDetectionMode;
import nl.wellenix.android.map.enums.LoggingMode;
import nl.wellenix.android.map.enums.MapGeofenceState;
import nl.wellenix.android.map.enums.MapLibraryState;

/**
 * Only instance fields are written by persistState; the static fields (the instance reference,
 * context, dirty flag, geofences, event threshold, next check time) live only in memory and are
 * not restored by retrieveState.
 */
public final class MapLibraryConfig implements Serializable {
	/**
	 * The shared instance that every static accessor reads and writes. Setters do nothing while it
	 * is null. create assigns it, and retrieveState replaces it with whatever it reads.
	 */
	private static MapLibraryConfig m_This;
	private static final String UNKNOWN = "UNKNOWN";

	private static final long serialVersionUID = 1L;
	/**
	 * Set whenever the instance has changed. persistState writes only while it is true and clears
	 * it after a successful write.
	 */
	public static boolean profileIsDirty = true;
	/**
	 * Captured by the constructor. getState, getDeviceCode, getApplicationCode and setState use it
	 * to reload the instance from file when none is held.
	 */
	private static Context _context;
	private MapLibraryState m_State = MapLibraryState.Inactive;
	private String m_DeviceToken;
	private String m_DeviceIdentifier;
	private String m_ApplicationCode;
	private ArrayList<String> m_ModuleCodes;
	private String m_UserCode = UNKNOWN;
	private Date m_LastUploadTimestamp=null;
	private Date m_LastUploadTimestampMoving=null;
	private Date m_LastLocationLoggedTimestamp=null;
	private boolean m_SignificationLocationChangeActive=false;
	private long m_DistanceForMovementDetection = 500;
	private Integer m_MovementThreshold = 3;
	private Integer m_MovementThresholdPost = 3;
	private Integer m_MovementThresholdPre = 3;
	private Integer m_LowBatteryLevel = 25;
	private boolean m_GeofenceTracing =false;
	/**
	 * Maps property code to value, flattened from the last profile module whose code is listed in
	 * m_ModuleCodes. processProfile replaces the whole map rather than merging into it.
	 */
	private HashMap<String, String> m_properties=new HashMap<String, String>();
	private String m_IntervalUnit = "M";
	private String m_serverAddress="";
	private ForegroundDetectionMode m_ForegroundDetectionMode=ForegroundDetectionMode.Normal;
	private int m_ForegroundScanCount=5;
	private int m_ForegroundScanInterval=1;
	private int m_GeofenceTriggerCooldown=1320;
	/**
	 * Upload interval in milliseconds. processProfile converts the profile value from minutes. The
	 * initial value 60*100 evaluates to 6000.
	 */
	private int m_CommunicationThreshold=60*100;
	private int m_CommunicationThresholdMoving=60*100;
	private boolean m_LogLocation=false;
	private boolean m_TrafficInfo=false;
	private boolean heatmap=false;
	private boolean m_ProfileLoaded=false;
	/**
	 * Holds Stage function properties under the key function code + "." + property code, filled by
	 * processProfile for active modules.
	 */
	private HashMap<String, Object> m_ProfileLookup = new HashMap<String, Object>();
	private LoggingMode m_LoggingMode=LoggingMode.StatisticsOnly;
	private LocationControl_GetStatisticsConfigReply.StatisticsConfig m_StatisticsConfig=null;
	/**
	 * Epoch milliseconds of the next statistics upload, set by initStatisticsUploadTime when
	 * create runs.
	 */
	private long m_NextStatisticsUploadTime;
	private double m_LocationBoundingRadiusTrafficJam= 50;
	private boolean alwaysLowPowerMode=false;
	private boolean verboseLogging=false;
	private boolean initialized=false;
	/**
	 * The handler appends "_" and the application code to form the file name for the stored
	 * profile reply.
	 */
	private static final String PROFILEFILENAME = "UserProfile";
	private static final String CONFIG_FILENAME = "CurrentConfig.config";

	/**
	 * Sets only the state and the static context. create fills in the identifiers afterwards
	 * through the static setters.
	 */
	protected MapLibraryConfig(Context p_Context) {
		m_State = MapLibraryState.Inactive;
		m_SignificationLocationChangeActive = false;
		_context = p_Context;
	}
	
	/**
	 * Returns the held map itself, not a copy, so callers that put into it change the instance
	 * directly. With no instance or a null map it returns a fresh empty map that is attached to
	 * nothing.
	 */
	protected static HashMap<String, Object> getProfileLookup() {
		HashMap<String, Object> profile = null;
		if(m_This!=null) {
			profile = m_This.m_ProfileLookup;
		}
		if (profile == null) {
			profile = new HashMap<String, Object>();
		}
		return profile;
	}

	/**
	 * Needs an instance, because m_This is dereferenced without a null check.
	 */
	private static void setProfileLookup(
			HashMap<String, Object> p_ProfileLookup) {
		m_This.m_ProfileLookup = p_ProfileLookup;
	}
	
	/**
	 * Volatile so that the spin loop in checkForUpdates sees the background fetch thread clear it.
	 */
	private static volatile boolean m_ObtainingProfile=false;
	private static boolean shouldFireProfileLoaded=false;
	/**
	 * True while a statistics config request thread runs; that thread clears it in its finally
	 * block.
	 */
	private static boolean m_GetStatisticsConfigBusy=false;

	/**
	 * Blocks the caller until any profile fetch ends, then asks for the statistics config if the
	 * profile is loaded and none is held yet.
	 */
	protected static void checkForUpdates(final Context p_Context, final MapConnectionManager p_Connection) {
		// Starts a fetch only when none is running, so a call made during a fetch waits on that
		// fetch instead of starting another.
		if(!isProfileLoaded() && !m_ObtainingProfile) {
			obtainProfile(p_Context, p_Connection);
		}

		// Busy-waits with no sleep. It ends when the profile is loaded or when the flag clears: at
		// once when offline, or in the fetch thread's finally block. The thread clears the flag
		// before the handler has applied the reply, so the profile can still read as unloaded
		// here, and then no statistics request is made on this call.
		while (!isProfileLoaded() && m_ObtainingProfile) {
			// wait until profile is loaded
		}

		// isProfileLoaded is true only when an instance exists, which is what makes the m_This
		// dereference after it reachable only with an instance.
		if(isProfileLoaded() && !m_GetStatisticsConfigBusy && m_This.m_StatisticsConfig==null) {
			obtainStatisticsConfig(p_Context, p_Connection);
		}
	}

	protected static void setShouldFireProfileLoaded(boolean shouldFire) {
		shouldFireProfileLoaded=shouldFire;
	}
	
	protected static boolean isShouldFireProfileLoaded() {
		return shouldFireProfileLoaded;
	}
	
	/**
	 * Write errors are swallowed. profileIsDirty stays true, so a later call tries again.
	 * Synchronized with retrieveState: a read while another thread writes would find the file cut
	 * short and drop the instance held.
	 */
	protected static synchronized void persistState(Context p_Context)  {
		try {
			// Skipping the write when nothing changed keeps repeated handler and create calls from
			// rewriting the file.
			if(profileIsDirty)
			{
				FileOutputStream fos = p_Context.openFileOutput(MapLibraryConfig.CONFIG_FILENAME, Context.MODE_PRIVATE);
				ObjectOutputStream os = new ObjectOutputStream(fos);
				// Every object held in instance fields, including the statistics config and the
				// maps, must be Serializable or writeObject throws.
				os.writeObject(m_This);
				os.close();
				profileIsDirty=false;
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	/**
	 * Reads the stored instance and makes it the shared one. A missing file, a corrupt or
	 * cut-short stream, an unknown class or a wrong type is logged and gives null.
	 */
	protected static synchronized MapLibraryConfig retrieveState(
			Context p_Context) {
		MapLibraryConfig data = null;
		FileInputStream fis = null;
		try {
			fis = p_Context.openFileInput(MapLibraryConfig.CONFIG_FILENAME);
			ObjectInputStream is = new ObjectInputStream(fis);
			data= (MapLibraryConfig) is.readObject();
			is.close();
		} catch (FileNotFoundException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (StreamCorruptedException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (IOException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (ClassCastException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (Exception  e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		// Assigned even when the read failed, so a failed reload clears any instance held and
		// every accessor falls back to its no-instance default.
		m_This= data;
		


		return data;
	}

	/**
	 * Checks if the user profile is loaded 
	 * @return boolean if the user profile is loaded.
	 */
	protected static boolean isProfileLoaded() {
		// The handler sets the flag after a profile reply has been processed. With no instance the
		// profile counts as not loaded.
		return m_This!=null?m_This.m_ProfileLoaded:false;
	}

	/**
	 * Set the profile loaded status
	 * @param p_ProfileLoaded
	 */
	protected static void setProfileLoaded(boolean p_ProfileLoaded) {
		if(m_This!=null)
			m_This.m_ProfileLoaded = p_ProfileLoaded;
	}

	/**
	 * Obtain the user profile
	 * @param p_Context
	 * @param p_Connection
	 */
	protected static void obtainProfile(final Context p_Context, final MapConnectionManager p_Connection) {
		// Raised before the online check so that checkForUpdates waits. It is cleared at once when
		// offline, and in the thread's finally block once a request has been tried.
		m_ObtainingProfile=true;
		// Check if device is online
		if(!isOnline(p_Context))
		{
			// Leaving the profile unloaded lets the next checkForUpdates start another fetch.
			setProfileLoaded(false);
			m_ObtainingProfile=false;
		}
		else if (p_Connection != null) {

			// The request runs on a new thread. The reply is handed to l_Handler with the context,
			// so processProfile runs on the handler's thread, not on this one.
			Thread l_BackGroundThread = new Thread(new Runnable() {

				public void run() {

					try {

						TravelAlertConnection travelAlertConnection = p_Connection.getConnection();

						ApplicationControl_ObtainProfileRequest l_ObtainProfile = travelAlertConnection.getApplicationControlInterface().createObtainProfileRequest();

						// These two getters reload the instance from file if none is held, so the
						// request carries the stored codes.
						l_ObtainProfile.setApplicationCode(getApplicationCode());
						l_ObtainProfile.setDeviceCode(getDeviceCode());

						ApplicationControl_ObtainProfileReply l_Reply = l_ObtainProfile.send();

						Message l_msg = l_Handler.obtainMessage();
						l_msg.obj =new Object[]{p_Context, l_Reply};
						l_Handler.sendMessage(l_msg);
					} catch (XlException e) {
						// A failed request is only logged. The profile stays unloaded, so the next
						// checkForUpdates retries.
						Log.d("XL-MapLibConfig-obtain", String.valueOf(e.getMessage())); 
					}finally
					{
						m_ObtainingProfile=false;
					}

				};
			});
			l_BackGroundThread.start();	
		}
	}

	/**
	 * Applies a profile reply one module at a time. Each module has its own try block, so an
	 * unparsable value ends only that module's handling; settings applied before the bad value
	 * stay in place.
	 */
	private static void processProfile(Context p_Context, ApplicationControl_ObtainProfileReply p_ProfileReply) {

		// Shared by all modules: once any module supplies CommunicationThresholdMoving, later
		// modules no longer copy the plain threshold over it.
		boolean movingTresholdset = false;
		for (Module l_Module : p_ProfileReply.getModules()) {
			try {
				
				
				// For each configured code that matches this module, all properties of all its
				// functions go into one map keyed by property code. If a code appears in two
				// functions, the later value wins.
				if(getModulesCodes() != null){
					for(String moduleCode:getModulesCodes()){
						if(moduleCode.equals(l_Module.getModuleCode())){
							HashMap<String, String> properties = new HashMap<String, String>();
							for(Function l_Function : l_Module.getFunctions()){
								for(Property l_Property : l_Function.getProperties()){
									properties.put(l_Property.getPropertyCode(), l_Property.getPropertyValue() );
								}
							}
							setProperties(properties);
						}
					}
				}
				
				// Function settings are applied only for active modules. Most branches also need
				// the function itself to be active; the Stage functions are taken in any state.
				if(l_Module.getModuleState().getValue() == ModuleState.ACTIVE.getValue()){
					// This is the instance's own map, so the puts below change it in place, and
					// setProfileLookup later stores the same reference.
					HashMap<String, Object> l_ProfileLookup = getProfileLookup();
					for(Function l_Function : l_Module.getFunctions()){
						// GiveFunctionCode returns an empty string when the code cannot be read,
						// and an empty code matches no branch.
						if(GiveFunctionCode(l_Function).equals("ForegroundMovementDetection")  && l_Function.getFunctionState()==FunctionState.ACTIVE)
						{

							for(Property l_Property : l_Function.getProperties()){

								if(GivePropertyCode(l_Property).equals("DetectionMode") ){
									setForegroundDetectionMode(ForegroundDetectionMode.getByCode(GivePropertyValue(l_Property)));
								}
								else if (GivePropertyCode(l_Property).equals("ScanCount")){
									// parseInt throws NumberFormatException on non-numeric text,
									// and the catch at the end of the module handles it.
									setForegroundScanCount(Integer.parseInt(GivePropertyValue(l_Property)));
								}
								else if(GivePropertyCode(l_Property).equals("ScanInterval") ){
									setForegroundScanInterval(Integer.parseInt(GivePropertyValue(l_Property)));
								}

						}
					}
					else if(GiveFunctionCode(l_Function).equals("MovementDetection")  && l_Function.getFunctionState()==FunctionState.ACTIVE)
						{
						// processProfile only ever sets this to true. A later profile without an
						// active MovementDetection function does not clear it.
						setLogLocation(true);
						for(Property l_Property : l_Function.getProperties()){

							if(GivePropertyCode(l_Property).equals("Distance") ){
								setDistanceForMovementDetection(Long.parseLong(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("MovementThreshold") ){
								setMovementThreshold(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("MovementThresholdPost") ){
								setMovementThresholdPost(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("MovementThresholdPre") ){
								setMovementThresholdPre(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("LowBatteryLevel")){
								setLowBatteryLevel(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("IntervalUnit")){
								setIntervalUnit(GivePropertyValue(l_Property));
							}else if(GivePropertyCode(l_Property).equals("GeofenceTriggerCooldown")){
								setGeofenceTriggerCooldown(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("CommunicationThreshold")){
								// The profile gives minutes, stored as milliseconds: "2" becomes
								// 2*1000*60 = 120000. Values above 35791 minutes exceed the int
								// range and wrap, since 35792*60000 is larger than 2147483647.
								setCommunicationThreshold(Integer.parseInt(GivePropertyValue(l_Property))*1000*60);
							}else if(GivePropertyCode(l_Property).equals("CommunicationThresholdMoving")){
								setCommunicationThresholdMoving(Integer.parseInt(GivePropertyValue(l_Property))*1000*60);
								// Recorded so that the fallback after this module does not
								// overwrite the moving threshold.
								movingTresholdset = true;
							}else if(GivePropertyCode(l_Property).equals("Mode")){
								setLoggingMode(LoggingMode.getByCode(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("AlwaysLowPowerMode")){
								setAlwaysLowPowerMode(Boolean.parseBoolean(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("VerboseLogging")){
								setVerboseLogging(Boolean.parseBoolean(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("EventThreshold")){
								// The event threshold is a static field, so it is not written to
								// the stored file.
								setEventThreshold(Integer.parseInt(GivePropertyValue(l_Property)));
							}else if(GivePropertyCode(l_Property).equals("GeofenceTracing")){
								setGeofenceTrace(Boolean.parseBoolean(GivePropertyValue(l_Property)));
							}
							
						}

					}else if(GiveFunctionCode(l_Function).equals("StageMoving")  
							|| GiveFunctionCode(l_Function).equals("StagePostMovement") 
							|| GiveFunctionCode(l_Function).equals("StagePreMovement")
							|| GiveFunctionCode(l_Function).equals("StageStationary"))
						{
							for(Property l_Property : l_Function.getProperties()){

								// Keyed as function code, dot, property code. For example,
								// function StageMoving with property code P gives "StageMoving.P".
								l_ProfileLookup.put(GiveFunctionCode(l_Function)+"."+GivePropertyCode(l_Property), GivePropertyValue(l_Property));

						}
					}else if(GiveFunctionCode(l_Function).equals("PositionalTrafficInfo")  && l_Function.getFunctionState()==FunctionState.ACTIVE){
						// As with location logging, traffic info and heatmap are only switched on
						// here, never off.
						setTrafficInfo(true);
						for (Property l_Property : l_Function.getProperties()) {
							if(GivePropertyCode(l_Property).equals("LocationBoundingRadius") ){
								setLocationBoundingRadiusTrafficJam(Double.parseDouble(GivePropertyValue(l_Property)));
							}
						}
					}else if(GiveFunctionCode(l_Function).equals("Heatmap")  && l_Function.getFunctionState()==FunctionState.ACTIVE){
						setHeatmap(true);
					}

				}


				setProfileLookup(l_ProfileLookup);
			}
			else if(l_Module.getModuleState().getValue() != ModuleState.ACTIVE.getValue())
			{
				// An inactive location logging module stops all monitoring
				if(l_Module.getModuleCode().equalsIgnoreCase("LocationLogging")){
					// Returns at once: later modules in the reply are skipped, and the persist
					// step at the end of the loop does not run for this module.
					setLoggingMode(LoggingMode.NoMonitoring);
					MapLocationManager.stopMonitoringSignificantLocationChanges();
					return;
				}
			}
			} catch (XlException e1) {
				Log.d("XL-MapLibraryConfig", String.valueOf(e1.getMessage())); 
			} catch (NumberFormatException e1) {
				// NumberFormatException from any parse ends this module's handling, while settings
				// applied earlier in the module remain.
				Log.w("XL-MapLibraryConfig", "Error:" + e1.getLocalizedMessage());
			}
			// Runs after every module. Until some module supplies the moving threshold, it follows
			// getCommunicationThreshold, which may come from a geofence override rather than the
			// stored field.
			if(!movingTresholdset){
				setCommunicationThresholdMoving(getCommunicationThreshold());
			}
			// The instance is persisted after each module, not once per reply.
			profileIsDirty=true;
			MapLibraryConfig.persistState(p_Context);
		}

	}

	private static int eventThreshold=0;

	protected static void setEventThreshold(int threshold){
		eventThreshold = threshold;
	}

	/**
	 * Takes a geofence override first, otherwise the static value. That value starts at 0, does
	 * not depend on an instance and is not persisted.
	 */
	protected static int getEventThreshold(){
		String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "EventThreshold");
		int value;
		if(property!=null) {
			try {
				value = Integer.parseInt(property);
			} catch(IllegalArgumentException e) {
				value=eventThreshold;
			}
		}
		else {
			value=eventThreshold;
		}
		return value;
	}

	private static void setVerboseLogging(boolean p_VerboseLogging) {
		if(m_This!=null) {
			m_This.verboseLogging = p_VerboseLogging;
		}
	}

	/**
	 * Set the radius of the traffic jam location bounding.
	 * @param p_LocationBoundingRadiusTrafficJam
	 */
	protected static void setLocationBoundingRadiusTrafficJam(double p_LocationBoundingRadiusTrafficJam) {
		if(m_This!=null) {
			m_This.m_LocationBoundingRadiusTrafficJam = p_LocationBoundingRadiusTrafficJam;
		}
	}

	/**
	 * Set the foreground Scan Interval
	 * @param p_ScanInterval
	 */
	private static void setForegroundScanInterval(int p_ScanInterval) {
		if(m_This!=null) {
			m_This.m_ForegroundScanInterval = p_ScanInterval;
		}
	}

	/**
	 * Set the foreground Scan Count
	 * @param p_ScanCount
	 */
	private static void setForegroundScanCount(int p_ScanCount) {
		if(m_This!=null) {
			m_This.m_ForegroundScanCount = p_ScanCount;
		}
	}

	/**
	 * Set the foreground detection mode.
	 * @param p_Mode
	 */
	private static void setForegroundDetectionMode(ForegroundDetectionMode p_Mode) {
		if(m_This!=null) {
			m_This.m_ForegroundDetectionMode = p_Mode;
		}
	}


	/**
	 * Set the logging mode for this user.
	 * @param p_LoggingMode
	 */
	private static void setLoggingMode(LoggingMode p_LoggingMode) {
		if(m_This!=null) {
			m_This.m_LoggingMode = p_LoggingMode;
		}
	}

	/**
	 * Turns an XlException into an empty string so callers can compare codes without handling the
	 * exception. The two helpers below follow the same pattern.
	 */
	private static String GiveFunctionCode(Function p_Function) {
		String l_FunctionCode ="";
		try {
			l_FunctionCode = p_Function.getFunctionCode();
		} catch (XlException e) {}
		return l_FunctionCode;
	}

	private static String GivePropertyCode(Property p_Property) {
		String p_PropertyCode="";
		try {
			p_PropertyCode = p_Property.getPropertyCode();
		} catch (XlException e) {}
		return p_PropertyCode;
	}

	/**
	 * An unreadable value becomes "", which parseInt, parseLong and parseDouble reject with
	 * NumberFormatException, and which parseBoolean reads as false.
	 */
	private static String GivePropertyValue(Property p_Property) {
		String p_PropertyValue="";
		try {
			p_PropertyValue = p_Property.getPropertyValue();
		} catch (XlException e) {}
		return p_PropertyValue;
	}
	/**
	 * Get the time span in milliseconds between uploading activity data
	 * @return
	 */
	protected static int getCommunicationThreshold() {
		int value;
		if(m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "ForegroundMovementDetection", "CommunicationThreshold");
			if(property!=null) {
				try {
					value = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					value=m_This.m_CommunicationThreshold;
				}
			}
			else {
				value =  m_This.m_CommunicationThreshold;
			}
		}
		else {
			value = 60000;
		}
		return value;
	}

	protected static int getCommunicationThresholdMoving() {
		int value;
		if(m_This!=null) {
			// Same order as getCommunicationThreshold, but the override key is
			// CommunicationThresholdMoving.
			String property = getGeofencePropertyValue("LocationLogging", "ForegroundMovementDetection", "CommunicationThresholdMoving");
			if(property!=null) {
				try {
					value = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					value= m_This.m_CommunicationThresholdMoving;
				}
			}
			else {
				value = m_This.m_CommunicationThresholdMoving;
			}
		}
		else {
			value = 60000;
		}
		return value;
	}
	
	/**
	 * Needs an instance, because m_This is dereferenced without a null check. It returns the held
	 * map itself.
	 */
	public static HashMap<String, String> getCustomProfileProperties(){
		return m_This.m_properties;
	}
	
	public static void setProperties(HashMap<String, String> properties){
		m_This.m_properties = properties;
	}

	/**
	 * Set the time span in milliseconds between uploading activity data
	 * @param p_CommunicationThreshold
	 */
	protected static void setCommunicationThreshold(int p_CommunicationThreshold) {
		if(m_This!=null) {
			m_This.m_CommunicationThreshold = p_CommunicationThreshold;
		}
	}

	protected static void setCommunicationThresholdMoving(int p_CommunicationThreshold) {
		if(m_This!=null) {
			m_This.m_CommunicationThresholdMoving = p_CommunicationThreshold;
		}
	}

	/**
	 * Is the logging of locations active
	 * @return
	 */
	protected static boolean isLogLocation() {
		return m_This!=null?m_This.m_LogLocation:false;
	}

	/**
	 * Set the logging of locations
	 * @param p_LogLocation
	 */
	protected static void setLogLocation(boolean p_LogLocation) {
		if(m_This!=null) {
			m_This.m_LogLocation = p_LogLocation;
		}
	}

	/**
	 * Is traffic info active
	 * @return
	 */
	protected static boolean isTrafficInfo() {
		return m_This!=null?m_This.m_TrafficInfo:false;
	}
	/**
	 * Set traffic info state
	 * @param p_TrafficInfo
	 */
	protected static void setTrafficInfo(boolean p_TrafficInfo) {
		if(m_This!=null) {
			m_This.m_TrafficInfo = p_TrafficInfo;
		}
	}
	
	/**
	 * Is heatmap info active
	 * @return
	 */
	protected static boolean isHeatmap() {
		return m_This!=null?m_This.heatmap:false;
	}
	/**
	 * Set heatmap info state
	 * @param p_heatmap
	 */
	protected static void setHeatmap(boolean p_heatmap) {
		if(m_This!=null) {
			m_This.heatmap = p_heatmap;
		}
	}


	/**
	 * Get the interval unit, To measure the time used in the moving intervals.“H”=HOUR; “M”=MINUTE; “S”=SECOND
	 * @return
	 */
	protected static String getIntervalUnit() {
		String property;
		if(m_This!=null) {
			// Unlike the numeric getters, a geofence string is returned without any check.
			property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "IntervalUnit");
			if (property == null) {
				property = m_This.m_IntervalUnit;
			}
		}
		else {
			property ="M";
		}

		return property;
	}

	/**
	 * Set the interval unit, To measure the time used in the moving intervals.“H”=HOUR; “M”=MINUTE; “S”=SECOND
	 * @param p_IntervalUnit
	 */
	protected static void setIntervalUnit(String p_IntervalUnit) {
		if(m_This!=null) {
			m_This.m_IntervalUnit = p_IntervalUnit;
		}
	}

	/**
	 * Set cool down time between geofence triggers.
	 * @param p_geofenceTriggerCooldown
	 */
	protected static void setGeofenceTriggerCooldown(int p_geofenceTriggerCooldown) {
		if(m_This!=null) {
			m_This.m_GeofenceTriggerCooldown = p_geofenceTriggerCooldown;
		}
	}

	/**
	 * Get cool down time between geofence triggers.
	 * @return
	 */
	protected static int getGeofenceTriggerCooldown() {
		// Has no geofence override: it returns the stored value, or 1320 when no instance exists.
		return m_This!=null?m_This.m_GeofenceTriggerCooldown:1320;
	}

	/**
	 * Get the percentage battery level when battery saving modus is active
	 * @return
	 */
	protected static Integer getLowBatteryLevel() {
		Integer threshold;
		if(m_This!=null) {
			// Overrides come from the MovementDetection function of the LocationLogging module;
			// the same applies to the distance and movement threshold getters below.
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "LowBatteryLevel");
			if(property!=null) {
				try {
					threshold = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					threshold=m_This.m_LowBatteryLevel;
				}
			}
			else {
				threshold = m_This.m_LowBatteryLevel;
			}
		}
		else {
			threshold = 25;
		}
		return threshold;
	}

	/**
	 * Set the % battery level when battery saves modus is active
	 * @param p_LowBatteryLevel
	 */
	protected static void setLowBatteryLevel(Integer p_LowBatteryLevel) {
		if(m_This!=null) {
			m_This.m_LowBatteryLevel = p_LowBatteryLevel;
		}
	}

	/**
	 * Obtain the distance between two locations to determine that a movement has happened
	 * @return
	 */
	protected static long getDistanceForMovementDetection() {
		long distance;
		if(m_This!=null) {
			// A non-numeric override falls back to the stored distance; with no instance the
			// result is 500.
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "Distance");
			if(property!=null) {
				try {
					distance = Long.parseLong(property);
				} catch(IllegalArgumentException e) {
					distance=m_This.m_DistanceForMovementDetection;
				}
			}
			else {
				distance = m_This.m_DistanceForMovementDetection;
			}
		}
		else {
			distance = 500;
		}
		return distance;
	}


	/**
	 * Set the distance between two locations to determine that a movement has happened
	 * @param p_DistanceForMovementDetection
	 */
	protected static void setDistanceForMovementDetection(long p_DistanceForMovementDetection) {
		if(m_This!=null) {
			m_This.m_DistanceForMovementDetection = p_DistanceForMovementDetection;
		}
	}

	/**
	 * Get the Movement Threshold after detection of a movement
	 * @return
	 */
	protected static Integer getMovementThresholdPost() {
		Integer threshold;
		if(m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "MovementThresholdPost");
			if(property!=null) {
				try {
					threshold = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					threshold=m_This.m_MovementThresholdPost;
				}
			}
			else {
				threshold = m_This.m_MovementThresholdPost;
			}
		}
		else {
			threshold = 3;
		}
		return threshold;
	}


	/**
	 * Set the Movement Threshold after detection of a movement
	 * @param p_MovementThresholdPost
	 */
	protected static void setMovementThresholdPost(Integer p_MovementThresholdPost) {
		if(m_This!=null) {
			m_This.m_MovementThresholdPost = p_MovementThresholdPost;
		}
	}

	/**
	 * Get the Movement Threshold before detection of a movement
	 * @return
	 */
	protected static Integer getMovementThresholdPre() {
		Integer threshold;
		if(m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "MovementThresholdPre");
			if(property!=null) {
				try {
					threshold = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					threshold=m_This.m_MovementThresholdPre;
				}
			}
			else {
				threshold = m_This.m_MovementThresholdPre;
			}
		}
		else {
			threshold = 3;
		}
		return threshold;
	}


	/**
	 * Set the Movement Threshold before detection of a movement
	 * @param p_MovementThresholdPre
	 */
	protected static void setMovementThresholdPre(Integer p_MovementThresholdPre) {
		if(m_This!=null) {
			m_This.m_MovementThresholdPre = p_MovementThresholdPre;
		}
	}
	/**
	 * Number of location needed for a movement to activate.
	 * @return
	 */
	protected static Integer getMovementThreshold() {
		Integer threshold;
		if(m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "MovementThreshold");
			if(property!=null) {
				try {
					threshold = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					threshold=m_This.m_MovementThreshold;
				}
			}
			else {
				threshold = m_This.m_MovementThreshold;
			}
		}
		else {
			threshold = 3;
		}
		return threshold;
	}


	/**
	 * Set the number of locations that must be found before a movement is detected
	 * @param p_MovementThreshold
	 */
	protected static void setMovementThreshold(Integer p_MovementThreshold) {
		if(m_This!=null) {
			m_This.m_MovementThreshold = p_MovementThreshold;
		}
	}

	/**
	 * Set the usercode for the Travel Alert account
	 * @param p_UserCode
	 */
	protected static void setUserCode(String p_UserCode) {
		if(m_This!=null) {
			m_This.m_UserCode = p_UserCode;
		}
	}

	/**
	 * Get current state of the library. 
	 * @return
	 */
	protected static MapLibraryState getState() {
		// With no instance held, tries a reload from the stored file using the static context. If
		// that gives nothing, the state is Inactive.
		MapLibraryState state;
		if(m_This!=null) {
			state = m_This.m_State;
		}
		else {
			try {
				retrieveState(_context);
				state = m_This!=null?m_This.m_State:MapLibraryState.Inactive;
			} catch(Exception e) {
				e.printStackTrace();
				state = MapLibraryState.Inactive;
			}
		}
		return state;
	}

	/**
	 * Set the device token of the library. 
	 * @param p_DeviceToken
	 */
	protected static void setDeviceToken(String p_DeviceToken) {
		if(m_This!=null) {
			m_This.m_DeviceToken = p_DeviceToken;
		}
	}

	/**
	 * Get the device code of the library. 
	 * @return
	 */
	protected static String getDeviceCode() {
		// Like getState, reloads from file when no instance is held, and returns null if none can
		// be read.
		String deviceIdentifier;
		if(m_This!=null) {
			deviceIdentifier = m_This.m_DeviceIdentifier;
		}
		else {
			try {
				retrieveState(_context);
				deviceIdentifier = m_This!=null?m_This.m_DeviceIdentifier:null;
			} catch(Exception e) {
				e.printStackTrace();
				deviceIdentifier = null;
			}
		}
		return deviceIdentifier;
	}
	/**
	 * Get the application code of the library. 
	 * @return
	 */
	protected static String getApplicationCode() {
		String applicationCode;
		if(m_This!=null) {
			applicationCode = m_This.m_ApplicationCode;
		}
		else {
			try {
				retrieveState(_context);
				applicationCode = m_This!=null?m_This.m_ApplicationCode:null;
			} catch(Exception e) {
				e.printStackTrace();
				applicationCode = null;
			}
		}
		return applicationCode;
	}
	protected static String getServerAddress() {
		return m_This!=null?m_This.m_serverAddress:null;
	}
	
	protected static ArrayList<String> getModulesCodes() {
		return m_This!=null?m_This.m_ModuleCodes:null;
	}
	
	protected static void setModulesCodes(ArrayList<String> modulesCodes) {
		if(m_This!=null) {
			m_This.m_ModuleCodes = modulesCodes;
		}
	}

	/**
	 * Get current device token of the library. 
	 * @return
	 */
	protected static String getDeviceToken() {
		return m_This!=null?m_This.m_DeviceToken:null;
	}

	/**
	 * Set the current state of the library
	 * @param p_State
	 */
	protected static void setState(MapLibraryState p_State) {
		// With no instance, tries a reload first; if none can be read, the new state is dropped.
		// Nothing here sets profileIsDirty or persists the change.
		if(m_This!=null) {
			m_This.m_State = p_State;
		}
		else {
			try {
				retrieveState(_context);
				if(m_This!=null)
				{
					m_This.m_State = p_State;
				}
			} catch(Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * Set the device id of the library
	 * @param deviceId
	 */
	protected static void setDeviceIdentifier(String deviceId) {
		if(m_This!=null) {
		m_This.m_DeviceIdentifier = deviceId;
		}
	}

	/**
	 * Set the application code of the library
	 * @param p_ApplicationCode
	 */
	protected static void setApplicationCode(String p_ApplicationCode) {
		if(m_This!=null) {
			m_This.m_ApplicationCode = p_ApplicationCode;}
	}
	/**
	 * Set the server address of the library
	 * @param p_serverAddress
	 */
	protected static void setServerAddress(String p_serverAddress) {
		if(m_This!=null) {
			m_This.m_serverAddress = p_serverAddress;
		}
	}
	
	/**
	 * Set the significationLocationChange active flag.
	 * @param p_SignificationLocationChangeActive
	 */
	protected static void setSignificationLocationChangeActive(boolean p_SignificationLocationChangeActive) {
		if(m_This!=null) {
			m_This.m_SignificationLocationChangeActive = p_SignificationLocationChangeActive;
		}
	}




	/**
	 * Get the significationLocationChange active flag.
	 * @return
	 */
	protected static boolean isSignificationLocationChangeActive() {
		return m_This!=null?m_This.m_SignificationLocationChangeActive:false;
	}

	/**
	 * Get the last upload timestamp
	 * @return
	 */
	protected static Date getLastUploadTimestamp() {
		return m_This!=null?m_This.m_LastUploadTimestamp:null;
	}

	/**
	 * Set the last upload timestamp
	 * @param p_LastUploadTimestamp
	 */
	protected static void setLastUploadTimestamp(Date p_LastUploadTimestamp) {
		if(m_This!=null) {
			m_This.m_LastUploadTimestamp = p_LastUploadTimestamp;
		}
	}
	protected static String getUserCode() {
		return m_This!=null?m_This.m_UserCode:null;
	}

	/**
	 * Check if the device is online.
	 * @param p_Context
	 * @return
	 */
	protected static boolean isOnline(Context p_Context) {
		// True only when there is an active network and it reports itself connected. If there is
		// no active network at all, the result is false.
		ConnectivityManager cm = (ConnectivityManager) p_Context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	// Local handler to process obtain profile and statistics config replies
	static final Handler l_Handler = new Handler() {

		// p_Msg.obj is the {Context, reply} array built by the fetch threads. The reply's type
		// picks the branch, and both branches end with persistState.
		@Override
		public void handleMessage(Message p_Msg) {

			if (p_Msg.obj != null) {

				Object[] objectArray = (Object[]) p_Msg.obj;
				Context l_Context = (Context) objectArray[0];

				// Profile replies come from obtainProfile's thread. Any object other than the two
				// reply types skips both branches and leads only to persistState.
				if (objectArray[1] instanceof ApplicationControl_ObtainProfileReply) {
					processProfile(l_Context,
							(ApplicationControl_ObtainProfileReply) objectArray[1]);
					// The message array, with the context left out, is serialized to "UserProfile_"
					// plus the application code, e.g. code "ABC" gives "UserProfile_ABC".
					m_This.writeRequestToFile(l_Context, PROFILEFILENAME+"_"+MapLibraryConfig.getApplicationCode(), new Object[]{null, objectArray[1]});
					// In this path the loaded flag is set only after processProfile has applied
					// the reply on this same thread.
					MapLibraryConfig.setProfileLoaded(true);
					try {
						// getState may reload the instance from file when none is held.
						if (!MapLibraryState.Inactive.equals(MapLibraryConfig.getState())) {
							// Ensure latest profile gets persisted
							profileIsDirty = true;

							MapLocationManager.startMonitoringSignificantLocationChanges();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (objectArray[1] instanceof LocationControl_GetStatisticsConfigReply) {
					// Needs an instance. Once the config is held, checkForUpdates stops requesting
					// it until the instance is replaced.
					m_This.m_StatisticsConfig = ((LocationControl_GetStatisticsConfigReply)objectArray[1]).getStatisticsConfig();
					profileIsDirty = true;
				}



				// Writes only if a branch left profileIsDirty set.
				MapLibraryConfig.persistState(l_Context);
			}

		}

	};

	/**
	 * Serializes one object to an app-private file, replacing any earlier content. Failures are
	 * logged and dropped.
	 */
	private void writeRequestToFile(Context p_Context, String fileName, Object p_Request) {
		FileOutputStream fos = null;
		try {
			fos = p_Context.openFileOutput(fileName,  Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(p_Request);
			os.close();
		} catch (FileNotFoundException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} catch (IOException e) {
			Log.w("XlError", "Error:" + e.getLocalizedMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	

	/**
	 * Create a new instance of the library config
	 * 
	 * @param p_Context
	 * @param p_Connection
	 * @param p_ApplicationCode 
	 */
	protected static void create(Context p_Context, MapConnectionManager p_Connection, String p_DeviceId, String p_DeviceToken, String p_ApplicationCode, ArrayList<String> modulesCodes, String serverAddress) {

		// m_This must be assigned before the setters below, which do nothing while it is null. Any
		// earlier instance is replaced along with its profile, flags and statistics config.
		m_This = new MapLibraryConfig(p_Context);
		setDeviceIdentifier(p_DeviceId);
		setDeviceToken(p_DeviceToken);
		setApplicationCode(p_ApplicationCode);
		setModulesCodes(modulesCodes);
		setServerAddress(serverAddress);

		// The fetch runs in the background, so the profile is not yet loaded when create returns.
		obtainProfile(p_Context, p_Connection);
		initStatisticsUploadTime();
		setInitialized(true);
		// Stored at once: a reload before anything else stores it (MapLibraryManager forces one
		// on connecting) would otherwise find no file and drop this instance.
		profileIsDirty = true;
		persistState(p_Context);

	}

	/**
	 * Sets the next upload for the coming Sunday, shortly after midnight local time.
	 * Calendar.SUNDAY is 1 and DAY_OF_WEEK runs 1 to 7, so on a Wednesday (4) days is 1-4 = -3,
	 * plus 7 gives 4 days ahead. On a Sunday days is 0 and becomes 7, so the upload is a week
	 * later, never the same day.
	 */
	private static void initStatisticsUploadTime() {
		Calendar calendar = Calendar.getInstance();

		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		int days = Calendar.SUNDAY - weekday;
		if (days <= 0) {
			days += 7;
		}
		calendar.add(Calendar.DAY_OF_MONTH, days);
		// Hour and minute are cleared, but seconds and milliseconds keep the values of the current
		// time.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);

		// Random offset of up to three hours after midnight
		int randomOffset = 0 + new Random().nextInt((10800 - 0) + 1);
		calendar.add(Calendar.SECOND, randomOffset);

		long l_Time = calendar.getTimeInMillis();
		setNextStatisticsUploadTime(l_Time);
	}

	/**
	 * Get the logging mode
	 * 
	 * @return
	 */
	protected static LoggingMode getLoggingMode() {
		// With no instance the result is FullMonitoring, while a new instance starts with
		// StatisticsOnly. A code that getByCode rejects with IllegalArgumentException falls back
		// to the stored mode.
		LoggingMode loggingMode;
		if(m_This!=null ) {
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "Mode");
			if(property!=null) {
				try {
					loggingMode = LoggingMode.getByCode(property);
				} catch(IllegalArgumentException e) {
					loggingMode=m_This.m_LoggingMode;
				}
			}
			else {
				loggingMode = m_This.m_LoggingMode;
			}

		}
		else {
			loggingMode= LoggingMode.FullMonitoring;
		}
		return loggingMode; 
	}

	/**
	 * Sends a request only in the Account or Anonymous state. In any other state nothing is sent
	 * and the busy flag stays clear.
	 */
	private static void obtainStatisticsConfig(final Context p_Context, final MapConnectionManager p_Connection) {
		if (MapLibraryState.Account.equals(getState())
				|| MapLibraryState.Anonymous.equals(getState())) {
			m_GetStatisticsConfigBusy=true;

			// The request is built on the calling thread and sent on the background thread, and
			// p_Connection is dereferenced here without a check.
			TravelAlertConnection travelAlertConnection = p_Connection.getConnection();
			final LocationControl_GetStatisticsConfigRequest l_GetStatisticsConfigMessage = travelAlertConnection.getLocationControlInterface().createGetStatisticsConfigRequest();

			l_GetStatisticsConfigMessage.setApplicationCode(getApplicationCode());
			l_GetStatisticsConfigMessage.setDeviceCode(getDeviceCode());

			Thread l_BackGroundThread = new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						LocationControl_GetStatisticsConfigReply l_Reply = l_GetStatisticsConfigMessage.send();

						Message l_msg = l_Handler.obtainMessage();
						l_msg.obj = new Object[] { p_Context, l_Reply };
						l_Handler.sendMessage(l_msg);

					} catch (XlException e) {
					} finally
					{
						// Cleared whether the send succeeded or failed. A failed request is
						// dropped silently, the config stays null and the next checkForUpdates
						// asks again.
						m_GetStatisticsConfigBusy=false;
					}

				};
			});
			l_BackGroundThread.start();
		}
	}

	/**
	 * Get the statistics settings
	 * 
	 * @return
	 */
	protected static LocationControl_GetStatisticsConfigReply.StatisticsConfig getStatisticsConfig() {
		return m_This!=null?m_This.m_StatisticsConfig:null;
	}

	/**
	 * Set the statistics settings
	 * 
	 * @param p_StatisticsConfig
	 */
	protected void setStatisticsConfig(
			LocationControl_GetStatisticsConfigReply.StatisticsConfig p_StatisticsConfig) {
		if(m_This!=null) {
			m_This.m_StatisticsConfig = p_StatisticsConfig;
		}
	}

	/**
	 * Get the foreground detection mode
	 * @return
	 */
	protected static ForegroundDetectionMode getForegroundDetectionMode() {
		ForegroundDetectionMode mode;
		if (m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "ForegroundMovementDetection", "DetectionMode");
			if(property!=null) {
					// A geofence value goes straight to getByCode, with no fallback to the stored
					// mode.
					mode = ForegroundDetectionMode.getByCode(property);
			}
			else {
				mode=m_This.m_ForegroundDetectionMode;
			}
		}
		else {
			mode=ForegroundDetectionMode.Normal;
		}
		return mode; 
	}


	/**
	 * Get foreground scan interval.
	 * This is the interval between 2 movement scans  
	 * @return interval between 2 scans
	 */
	protected static int getForegroundScanInterval() {
		int value;
		if (m_This != null) {
			String property = getGeofencePropertyValue("LocationLogging", "ForegroundMovementDetection", "ScanInterval");
			if(property!=null) {
				try {
					value = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					value=m_This.m_ForegroundScanInterval;
				}
			}
			else {
				value=m_This.m_ForegroundScanInterval;
			}
		}
		else {
			// With no instance the scan interval is 0, not the field's initial 1.
			value=0;
		}
		return value;
	}

	/**
	 * Get foreground scan Count. Specifies how many times movement detection 
	 * must be tried to determine a movement. 
	 * @return
	 */
	protected static int getForegroundScanCount() {
		int value;
		if (m_This != null) {
			String property = getGeofencePropertyValue("LocationLogging", "ForegroundMovementDetection", "ScanCount");
			if(property!=null) {
				try {
					value = Integer.parseInt(property);
				} catch(IllegalArgumentException e) {
					value=m_This.m_ForegroundScanCount;
				}
			}
			else {
				value=m_This.m_ForegroundScanCount;
			}
		}
		else{
			// With no instance the scan count is 0, not the field's initial 5.
			value=0;
		}
		return value;
	}

	protected static boolean isInitialized() {
		return m_This!=null?m_This.initialized:false;
	}

	protected static void setInitialized(boolean initialized) {
		if(m_This!=null) {
			m_This.initialized = initialized;
		}
	}

	protected static long getNextStatisticsUploadTime() {
		// With no instance it reports the current time, so the upload time reads as now.
		return m_This!=null?m_This.m_NextStatisticsUploadTime:System.currentTimeMillis();
	}

	/**
	 * Set next statistics upload time
	 * @param timeInMillis
	 */
	protected static void setNextStatisticsUploadTime(long timeInMillis) {
		if(m_This!=null) {
			m_This.m_NextStatisticsUploadTime = timeInMillis;
		}
	}

	protected static double getLocationBoundingRadiusTrafficJam() {
		double radius;
		if (m_This != null) {
			// The override is read from the PositionalTrafficInfo function of the TrafficInfo
			// module. With no instance the radius is 50.
			String property = getGeofencePropertyValue("TrafficInfo", "PositionalTrafficInfo", "LocationBoundingRadius");
			if (property!=null) {
				try {
					radius = Double.parseDouble(property);
				} catch(IllegalArgumentException e) {
					radius=m_This.m_LocationBoundingRadiusTrafficJam;
				}
			}
			else {
				radius = m_This.m_LocationBoundingRadiusTrafficJam;
			}
		}
		else {
			radius=50;
		}
		return radius;
	}

	public static boolean isAlwaysLowPowerMode() {
		return m_This!=null?m_This.alwaysLowPowerMode:false;
	}

	public static void setAlwaysLowPowerMode(boolean p_AlwaysLowPowerMode) {
		if(m_This!=null) {
			m_This.alwaysLowPowerMode = p_AlwaysLowPowerMode;
		}
	}

	public static void setGeofenceTrace(boolean p_activateGeofenceTrace){
		if(m_This!=null)
		{
			m_This.m_GeofenceTracing = p_activateGeofenceTrace;
		}
	}

	public static boolean isGeofenceTrace(){
		return m_This!=null?m_This.m_GeofenceTracing:false;
	}

	public static Date getLastLocationLoggedTimestamp() {
		return m_This != null ? m_This.m_LastLocationLoggedTimestamp : null;
	}

	public static Date getLastUploadTimestampMoving() {
		return m_This != null ? m_This.m_LastUploadTimestampMoving : null;
	}

	public static void setLastLocationLoggedTimestamp(Date p_LastLocationLoggedTimestamp) {
		if (m_This != null) {
			m_This.m_LastLocationLoggedTimestamp = p_LastLocationLoggedTimestamp;
		}
	}

	public static void setLastUploadTimestampMoving(Date p_LastUploadTimestampMoving) {
		if (m_This != null) {
			m_This.m_LastUploadTimestampMoving = p_LastUploadTimestampMoving;
		}
	}

	public static boolean isVerboseLogging() {
		boolean value;
		if(m_This!=null) {
			String property = getGeofencePropertyValue("LocationLogging", "MovementDetection", "VerboseLogging");
			if(property!=null) {
				try {
					// parseBoolean reads any text other than "true", in any letter case, as false.
					value = Boolean.parseBoolean(property);
				} catch(IllegalArgumentException e) {
					value=m_This.verboseLogging;
				}
			}
			else {
				value=m_This.verboseLogging;
			}
		}
		else {
			value=false;
		}
		return value;
	}

	/**
	 * Static and not persisted, so it lasts only while the class stays loaded.
	 */
	private static Calendar nextEventDataCheckTime = null;

	protected static void setNextEventDataCheckTime(Calendar nextTime) {
		nextEventDataCheckTime = nextTime;
	}

	protected static Calendar getNextEventDataCheckTime() {
		return nextEventDataCheckTime;
	}

	/**
	 * Static, so geofences are not stored with the instance. Every override lookup reads them from
	 * here.
	 */
	private static HashMap<String, MapGeofence> m_Geofences;

	protected static void setGeofences(HashMap<String, MapGeofence> geofences) {
		m_Geofences = geofences;
	}

	protected static HashMap<String, MapGeofence> getGeofences() {
		return m_Geofences;
	}

	/**
	 * Walks the geofences in the map's iteration order and returns the value from the first one
	 * whose state is Inside and that has a matching module, function and property code. It returns
	 * null when there are no geofences or no match. With several Inside geofences, HashMap order
	 * decides which override wins.
	 */
	protected static String getGeofencePropertyValue(String moduleCode, String functionCode, String propertyCode) {
		String value = null;

		if(m_Geofences != null) {
			for(MapGeofence geofence : m_Geofences.values()) {
				if(MapGeofenceState.Inside.equals(geofence.getState())) {
					for(MapGeofenceModule module : geofence.getModules()) {
						if(moduleCode.equals(module.getModuleCode())) {
							for(MapGeofenceFunction function : module.getFunctions()) {
								if(functionCode.equals(function.getFunctionCode())) {
									for(MapGeofenceProperty property : function.getProperties()) {
										if(propertyCode.equals(property.getPropertyCode())) {
											value = property.getPropertyValue();
											return value;
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return value;
	}
}
