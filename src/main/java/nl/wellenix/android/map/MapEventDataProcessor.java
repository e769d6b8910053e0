package nl.wellenix.android.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import nl.wellenix.TravelAlert.ApplicationControl_ClearEventBatchRequest;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainEventDataReply;
import nl.wellenix.TravelAlert.ApplicationControl_ObtainEventDataRequest;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.enums.MapLibraryState;

/**
 * Fetches the event batches the server holds for this device (ObtainEventData), hands each event
 * to the part of the library it concerns and to the update handlers, and then clears the batch
 * (ClearEventBatch). This runs when a push names a batch, and otherwise at most once per
 * EventThreshold while a user is logged on; a threshold of 0 leaves it to the pushes.
 */
public final class MapEventDataProcessor {
	/**
	 * Module and event codes, joined by a dot and lower-cased, of the events the library handles
	 * itself. Every event, these included, also reaches the update handlers.
	 */
	private static final String EVENT_MESSAGE_ADDED = "narrowcast.messageadded";
	private static final String EVENT_MESSAGE_DELETED = "narrowcast.messagedeleted";
	private static final String EVENT_GEOFENCES_UPDATED = "geofence.geofencesupdated";

	private static Context m_Context;
	private static MapConnectionManager m_Connection;
	private static MapUpdateManager m_UpdateManager;
	private static MapTraceManager m_TraceManager;
	private static MapGeofenceManager m_GeofenceManager;
	private static MapNarrowcastManager m_NarrowcastManager;

	protected MapEventDataProcessor(Context p_Context, MapConnectionManager p_Connection, MapUpdateManager p_UpdateManager,
			MapTraceManager p_TraceManager, MapGeofenceManager p_GeofenceManager, MapNarrowcastManager p_NarrowcastManager) {
		m_Context = p_Context;
		m_Connection = p_Connection;
		m_UpdateManager = p_UpdateManager;
		m_TraceManager = p_TraceManager;
		m_GeofenceManager = p_GeofenceManager;
		m_NarrowcastManager = p_NarrowcastManager;
	}

	protected void setUpdateManager(MapUpdateManager p_UpdateManager) {
		m_UpdateManager = p_UpdateManager;
	}

	/**
	 * Asks for event data when the threshold has passed since the last time, in minutes or seconds
	 * as the profile's IntervalUnit says.
	 */
	protected static void checkForUpdates() {
		int l_Threshold = MapLibraryConfig.getEventThreshold();
		if (m_Connection == null || l_Threshold <= 0
				|| !(MapLibraryState.Account.equals(MapLibraryConfig.getState()) || MapLibraryState.Anonymous.equals(MapLibraryConfig.getState()))) {
			return;
		}

		Calendar l_Now = Calendar.getInstance();
		Calendar l_NextCheckTime = MapLibraryConfig.getNextEventDataCheckTime();
		if (l_NextCheckTime == null || l_NextCheckTime.before(l_Now)) {
			l_Now.add(MapLibraryConfig.getIntervalUnit().equals("M") ? Calendar.MINUTE : Calendar.SECOND, l_Threshold);
			MapLibraryConfig.setNextEventDataCheckTime(l_Now);
			obtainEventData(null);
		}
	}

	/**
	 * Fetches and clears every batch the server holds, the named one included. The events are
	 * handled on the main thread, where the update handlers get their other events too.
	 */
	protected static void obtainEventData(final String p_EventBatchId) {
		final Handler l_MainHandler = new Handler(Looper.getMainLooper());

		new Thread(new Runnable() {
			public void run() {
				// One fetch at a time, so a batch is never handed on twice.
				synchronized (MapEventDataProcessor.class) {
					try {
						ApplicationControl_ObtainEventDataRequest l_Request = m_Connection.getConnection().getApplicationControlInterface().createObtainEventDataRequest();
						l_Request.setApplicationCode(MapLibraryConfig.getApplicationCode());
						l_Request.setDeviceCode(MapLibraryConfig.getDeviceCode());
						final ApplicationControl_ObtainEventDataReply l_Reply = l_Request.send();

						l_MainHandler.post(new Runnable() {
							public void run() {
								processEventData(l_Reply);
							}
						});

						for (ApplicationControl_ObtainEventDataReply.EventBatch l_EventBatch : l_Reply.getEventBatches()) {
							ApplicationControl_ClearEventBatchRequest l_ClearRequest = m_Connection.getConnection().getApplicationControlInterface().createClearEventBatchRequest();
							l_ClearRequest.setApplicationCode(MapLibraryConfig.getApplicationCode());
							l_ClearRequest.setDeviceCode(MapLibraryConfig.getDeviceCode());
							l_ClearRequest.setEventBatchId(l_EventBatch.getEventBatchId());
							l_ClearRequest.send();
						}
					} catch (XlException l_Exception) {
						Log.d("XL-MapEventDataProcessor", "Batch " + p_EventBatchId + ": " + l_Exception.getMessage());
						m_TraceManager.logException(l_Exception, "MapEventDataProcessor", TraceType.ERROR);
					}
				}
			}
		}).start();
	}

	private static void processEventData(ApplicationControl_ObtainEventDataReply p_Reply) {
		for (ApplicationControl_ObtainEventDataReply.EventBatch l_EventBatch : p_Reply.getEventBatches()) {
			for (ApplicationControl_ObtainEventDataReply.Event l_Event : l_EventBatch.getEvents()) {
				// An event that cannot be read is traced and skipped; the others still go on.
				try {
					String l_ModuleCode = l_Event.getModuleCode();
					String l_EventCode = l_Event.getEventCode();
					String l_EventData = l_Event.isNullEventData() ? "" : l_Event.getEventData();
					Date l_Timestamp = l_Event.isNullEventTimestamp() ? new Date() : l_Event.getEventTimestamp();
					String l_Key = (l_ModuleCode + "." + l_EventCode).toLowerCase();

					if (l_Key.equals(EVENT_MESSAGE_ADDED)) {
						m_NarrowcastManager.addMessage(l_EventData);
					} else if (l_Key.equals(EVENT_MESSAGE_DELETED)) {
						m_NarrowcastManager.deleteMessage(l_EventData);
					} else if (l_Key.equals(EVENT_GEOFENCES_UPDATED)) {
						m_GeofenceManager.obtainGeofences(m_Context.getSharedPreferences("ServiceConfig", Context.MODE_PRIVATE).getBoolean("UseBeaconManager", false));
					}

					m_UpdateManager.fireRemoteNotification(l_Timestamp, l_ModuleCode, l_EventCode, l_EventData);
				} catch (XlException l_Exception) {
					m_TraceManager.logException(l_Exception, "MapEventDataProcessor", TraceType.ERROR);
				}
			}
		}
	}
}
