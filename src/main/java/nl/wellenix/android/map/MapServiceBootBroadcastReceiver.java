/*
 * Reacts to system broadcasts. After boot or a package replacement it starts the map library
 * service. On each time tick it reads the UseBeaconManager flag from the ServiceConfig
 * preferences; when the flag is true, it either asks a running beacon listener service to check
 * its scanner or starts that service if it is not running.
 */
package nl.wellenix.android.map;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.wellenix.android.map.xlbeacon.BeaconListenerService;

public class MapServiceBootBroadcastReceiver extends BroadcastReceiver {

	String TAG = "MapServiceBootBroadcastReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// ===================================
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			// On Boot and package update start the map library service.
	        Intent mapService = new Intent(context, MapLibraryService.class);
	        context.startService(mapService);
		}
		// ===================================
		if (Intent.ACTION_TIME_TICK.endsWith(intent.getAction())) {
			// Check the beacon service and start it when it is not running.
			boolean useSDB = context.getSharedPreferences("ServiceConfig", Context.MODE_PRIVATE).getBoolean("UseBeaconManager", false);
	    	// The flag defaults to false, so until the preference is stored, time ticks do
	    	// nothing.
	    	if (useSDB) {
	    		if (isMyServiceRunning(context)) {
	    			BeaconListenerService.checkBeaconScannerStillRunning(context);
	    		}
	    		else {
	    			// Start service.
			        Intent beaconService = new Intent(context, BeaconListenerService.class);
			        context.startService(beaconService);
	    		}
	    	}
		}
		// ===================================
	}
	
	private boolean isMyServiceRunning(Context context) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for all running services, and each one is matched against the
	    // beacon service's fully qualified class name.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (BeaconListenerService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
}
