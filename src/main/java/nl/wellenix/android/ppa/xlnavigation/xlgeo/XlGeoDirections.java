package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlStreamSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the Google directions service (JSON) for routes along coordinates, as XlGeoCoder asks the
 * geocoding service, and builds XlGeoRoute objects from its answer. The calls wait for the
 * answer, so make them off the main thread.
 */
public class XlGeoDirections {

	public enum GeoTravelModes {

		Driving("driving"), Walking("walking");

		private String code;

		private GeoTravelModes(String c) {
			code = c;
		}

		public String getCode() {
			return code;
		}
	};

	public XlGeoDirections() {}

	/***
	 * Routes from one coordinate to another, leaving now
	 *
	 * @param p_From vertrekpunt
	 * @param p_To bestemming
	 * @param p_Alternatives also ask for alternative routes
	 * @return the routes, best first
	 * @throws Exception when the service can't be reached or gives no valid answer
	 */
	public ArrayList<XlGeoRoute> directionsFromCoordinate(XlGeoCoordinate p_From, XlGeoCoordinate p_To, GeoTravelModes p_TravelMode, boolean p_Alternatives) throws Exception {

		ArrayList<XlGeoCoordinate> l_Coordinates = new ArrayList<XlGeoCoordinate>();
		l_Coordinates.add(p_From);
		l_Coordinates.add(p_To);

		return directionsFromCoordinate(l_Coordinates, p_TravelMode, -1, -1, p_Alternatives);
	}

	/***
	 * Routes along the coordinates: the first is the origin, the last the destination, those
	 * between are waypoints.
	 *
	 * @param p_ArrivalTime seconds since the epoch, -1 for none; given, it is asked for instead of
	 *            the departure time
	 * @param p_DepartureTime seconds since the epoch, -1 for none
	 * @return the routes, best first; each route's input coordinate is the origin
	 * @throws Exception when the service can't be reached or gives no valid answer
	 */
	public ArrayList<XlGeoRoute> directionsFromCoordinate(ArrayList<XlGeoCoordinate> p_Coordinates, GeoTravelModes p_TravelMode, long p_ArrivalTime, long p_DepartureTime, boolean p_Alternatives) throws Exception {

		String l_UrlData = "http://maps.googleapis.com/maps/api/directions/json?origin=";

		l_UrlData += toParameter(p_Coordinates.get(0));
		l_UrlData += "&destination=" + toParameter(p_Coordinates.get(p_Coordinates.size() - 1));

		for (int idx = 1; idx < p_Coordinates.size() - 1; idx++) {
			l_UrlData += (idx == 1 ? "&waypoints=" : "%7C") + toParameter(p_Coordinates.get(idx));
		}

		l_UrlData += "&mode=" + p_TravelMode.getCode() + "&alternatives=" + p_Alternatives;

		if (p_ArrivalTime >= 0) {
			l_UrlData += "&arrival_time=" + p_ArrivalTime;
		} else if (p_DepartureTime >= 0) {
			l_UrlData += "&departure_time=" + p_DepartureTime;
		}

		l_UrlData += "&sensor=false&language=nl";

		InputStream is = new URL(l_UrlData).openStream();
		try {
			return parse(new JSONObject(new String(XlStreamSupport.toByteArray(is), "UTF-8")), p_Coordinates.get(0));
		} finally {
			is.close();
		}
	}

	private static String toParameter(XlGeoCoordinate p_Coordinate) {
		return p_Coordinate.getLatitude() + "," + p_Coordinate.getLongitude();
	}

	/***
	 * Parsen van het directions-antwoord
	 */
	private ArrayList<XlGeoRoute> parse(JSONObject p_Response, XlGeoCoordinate p_InputCoordinate) throws Exception {

		String l_Status = p_Response.getString("status");
		if (l_Status.equalsIgnoreCase("OK") == false) {
			throw new Exception("Geen geldige response: " + l_Status);
		}

		ArrayList<XlGeoRoute> l_Routes = new ArrayList<XlGeoRoute>();
		JSONArray l_JsonRoutes = p_Response.getJSONArray("routes");

		for (int idx = 0; idx < l_JsonRoutes.length(); idx++) {

			JSONObject l_JsonRoute = l_JsonRoutes.getJSONObject(idx);
			ArrayList<XlGeoRouteLeg> l_Legs = new ArrayList<XlGeoRouteLeg>();
			JSONArray l_JsonLegs = l_JsonRoute.getJSONArray("legs");

			for (int legIdx = 0; legIdx < l_JsonLegs.length(); legIdx++) {

				JSONObject l_JsonLeg = l_JsonLegs.getJSONObject(legIdx);
				ArrayList<XlGeoRouteStep> l_Steps = new ArrayList<XlGeoRouteStep>();
				JSONArray l_JsonSteps = l_JsonLeg.getJSONArray("steps");

				for (int stepIdx = 0; stepIdx < l_JsonSteps.length(); stepIdx++) {
					JSONObject l_JsonStep = l_JsonSteps.getJSONObject(stepIdx);
					l_Steps.add(new XlGeoRouteStep(l_JsonStep.getString("html_instructions"),
							toCoordinate(l_JsonStep, "start_location"), toCoordinate(l_JsonStep, "end_location"),
							l_JsonStep.getJSONObject("duration").getInt("value"), l_JsonStep.getJSONObject("duration").getString("text"),
							l_JsonStep.getJSONObject("distance").getInt("value"), l_JsonStep.getJSONObject("distance").getString("text")));
				}

				// a leg is described by the address it leads to
				l_Legs.add(new XlGeoRouteLeg(l_JsonLeg.getString("end_address"),
						toCoordinate(l_JsonLeg, "start_location"), toCoordinate(l_JsonLeg, "end_location"),
						l_JsonLeg.getJSONObject("duration").getInt("value"), l_JsonLeg.getJSONObject("duration").getString("text"),
						l_JsonLeg.getJSONObject("distance").getInt("value"), l_JsonLeg.getJSONObject("distance").getString("text"),
						l_Steps));
			}

			JSONObject l_Bounds = l_JsonRoute.getJSONObject("bounds");
			XlGeoRect l_BoundingRect = new XlGeoRect(toCoordinate(l_Bounds, "northeast"), toCoordinate(l_Bounds, "southwest"));

			String l_PolyLine = l_JsonRoute.getJSONObject("overview_polyline").getString("points");
			ArrayList<XlGeoCoordinate> l_Coordinates = new ArrayList<XlGeoCoordinate>();
			for (LatLng l_Point : PolyUtil.decode(l_PolyLine)) {
				l_Coordinates.add(new XlGeoCoordinate(l_Point.latitude, l_Point.longitude));
			}

			l_Routes.add(new XlGeoRoute(l_PolyLine, l_Legs, l_BoundingRect, l_Coordinates, p_InputCoordinate));
		}

		return l_Routes;
	}

	private static XlGeoCoordinate toCoordinate(JSONObject p_Parent, String p_Name) throws Exception {
		JSONObject l_Location = p_Parent.getJSONObject(p_Name);
		return new XlGeoCoordinate(l_Location.getDouble("lat"), l_Location.getDouble("lng"));
	}
}
