package nl.wellenix.android.map;

import android.util.Log;

import java.util.ArrayList;

import nl.wellenix.TravelAlert.GeocodingControl_GeocodeReply;
import nl.wellenix.TravelAlert.GeocodingControl_GeocodeRequest;
import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveRequest;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;

/**
 * Geocoding through the server's GeocodingControl. Both calls block, so callers run them off the
 * main thread; a failed request gives null.
 */
public final class MapGeoCoder {

	private MapGeoCoder() {
	}

	/**
	 * The locations that match an address text.
	 */
	protected static ArrayList<GeocodingControl_GeocodeReply.Location> geocode(TravelAlertConnection p_Connection, String p_Address) {
		try {
			GeocodingControl_GeocodeRequest l_Request = p_Connection.getGeocodingControlInterface().createGeocodeRequest();
			l_Request.setLocationDescription(p_Address);
			return l_Request.send().getLocations();
		} catch (XlException l_Exception) {
			Log.d("XL-MapGeoCoder", "" + l_Exception.getMessage());
			return null;
		}
	}

	/**
	 * The addresses at a position.
	 */
	protected static ArrayList<GeocodingControl_GeoresolveReply.Location> geoResolve(TravelAlertConnection p_Connection, double p_Latitude, double p_Longitude) {
		try {
			GeocodingControl_GeoresolveRequest l_Request = p_Connection.getGeocodingControlInterface().createGeoresolveRequest();
			l_Request.setLocationLatitude(p_Latitude);
			l_Request.setLocationLongitude(p_Longitude);
			return l_Request.send().getLocations();
		} catch (XlException l_Exception) {
			Log.d("XL-MapGeoCoder", "" + l_Exception.getMessage());
			return null;
		}
	}
}
