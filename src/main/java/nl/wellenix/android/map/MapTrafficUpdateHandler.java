package nl.wellenix.android.map;

import java.util.ArrayList;

/*
 * Traffic refresh interface
 */
public interface MapTrafficUpdateHandler {
	
	/*
	 * When traffic jams are refreshed
	 */
	void onRefresh(ArrayList<MapTrafficJam> p_TrafficJams);
	
	/*
	 * When an error occurred
	 */
	void onError(String p_Message, Exception p_Exception);
}
