package nl.wellenix.android.map;

import java.util.ArrayList;

/*
 * Narrowcast update interface
 */
public interface MapNarrowcastUpdateHandler {

	/*
	 * When the narrowcasts were refreshed, or one was deleted by the back office
	 */
	void onNarrowcastRefresh(ArrayList<MapNarrowcast> p_Narrowcasts);

	/*
	 * When a narrowcast was pushed to the device
	 */
	void onNarrowcastReceived(MapNarrowcast p_Narrowcast);

	/*
	 * When an error occurred
	 */
	void onError(String p_Message, Exception p_Exception);
}
