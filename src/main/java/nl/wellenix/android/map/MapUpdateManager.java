/*
 * Keeps an ordered list of MapUpdateHandler listeners and broadcasts map events to them, from
 * profile load and logon through location updates, remote notifications, errors and trace log
 * entries. Each fire method calls the matching callback on every handler in list order. Handler
 * exceptions are passed to the MapTraceManager given at construction, except in fireTraceLog,
 * where they reach the caller.
 */
package nl.wellenix.android.map;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.android.map.enums.MapTraceType;

/**
 * The MapUpdateManager handles the update handlers and fires events.
 */
public final class MapUpdateManager {
    MapTraceManager m_TraceManager;
    ArrayList<MapUpdateHandler> m_UpdateHandlers;
	
	protected MapUpdateManager(MapTraceManager p_TraceManager) {
		m_TraceManager = p_TraceManager;
		m_UpdateHandlers = new ArrayList<MapUpdateHandler>();
	}
	
	/**
	 * The try wraps the whole loop, so if the second of three handlers throws, the exception is
	 * logged and the third never sees the event; the other catching fire methods behave the same
	 * way.
	 */
	protected void fireProfileLoaded() {
		try {
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onProfileLoaded();
			}
		}
		catch (Exception p_Exception) {
			m_TraceManager.logException(p_Exception, "MapUpdateManager.fireProfileLoaded");
		}
	}
	
	protected void fireLogon() {
		try {
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onLogon();
			}
		}
		catch (Exception p_Exception) {
			m_TraceManager.logException(p_Exception, "MapUpdateManager.fireLogon");
		}
	}
	
	protected void fireLogoff() {
		try {
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onLogoff();
			}
		}
		catch (Exception p_Exception) {
			m_TraceManager.logException(p_Exception, "MapUpdateManager.fireLogoff");
		}
	}
	
	protected void fireLocationUpdate(XlGeoCoordinateM p_Location) {
		try {
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onLocationUpdate(p_Location);
			}
		}
		catch (Exception p_Exception) {
			m_TraceManager.logException(p_Exception, "MapUpdateManager.fireLocationUpdate");
		}
	}
	
	protected void fireRemoteNotification(Date p_EventTimestamp, String p_ModuleCode, String p_EventCode, String p_EventData) {
		try 
		{
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onRemoteNotification(p_EventTimestamp, p_ModuleCode, p_EventCode, p_EventData);
			}
		}
		catch (Exception p_Exception) {
			m_TraceManager.logException(p_Exception, "MapUpdateManager.fireRemoteNotificationAt");
		}
	}
	
	protected void fireException(String p_TransactionId, Exception p_Exception) {
		try {
			for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
				l_UpdateHandler.onError(p_TransactionId, p_Exception);
			}
		}
		catch (Exception p_Exception2) {
			m_TraceManager.logException(p_Exception2, "MapUpdateManager.fireError");
		}
	}
	
	/**
	 * Duplicates, judged by equals, are ignored, so a handler is called only once per event.
	 */
	protected void registerUpdateHandler(MapUpdateHandler m_MapUpdateHandler) {
		if (!m_UpdateHandlers.contains(m_MapUpdateHandler)) {
			m_UpdateHandlers.add(m_MapUpdateHandler);
		}
	}
	
	protected void unregisterUpdateHandler(MapUpdateHandler m_MapUpdateHandler) {
		if (m_UpdateHandlers.contains(m_MapUpdateHandler)) {
			m_UpdateHandlers.remove(m_MapUpdateHandler);
		}
	}
	
	/**
	 * Adopts the caller's list itself, not a copy, so later register or unregister calls change
	 * that list too.
	 */
	protected void syncUpdateHandlers(ArrayList<MapUpdateHandler> updateHandlers) {
		m_UpdateHandlers = updateHandlers;
	}
	
	/**
	 * Starts a fresh empty list and leaves any previously synced list untouched.
	 */
	protected void resetUpdateHandlers() {
		m_UpdateHandlers = new ArrayList<MapUpdateHandler>();
	}

    /**
     * Maps the TraceType's value to a MapTraceType by its number written as text, defaulting to
     * INFORMATION for a null type; a value outside 0 to 4 yields null, which the handlers then
     * receive.
     */
    protected void fireTraceLog(String traceSource, String traceCode, String traceText, TraceType p_Type) {
        MapTraceType traceType = MapTraceType.INFORMATION;

        if(p_Type != null) {
            traceType = MapTraceType.fromString("" + p_Type.getValue());
        }

        for (MapUpdateHandler l_UpdateHandler : m_UpdateHandlers) {
            l_UpdateHandler.onTraceLog(traceSource, traceCode, traceText, traceType);
        }
    }
}
