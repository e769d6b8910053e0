/*
 * Turns a directions JSON string into a DirectionResult tree of routes, legs, steps and optional
 * substeps. parseRouteJson is the single entry point. It checks the status and the routes array,
 * then walks routes, legs and steps in order. Each nested JSON object is copied into a freshly
 * built data object, which is appended to its parent's list only once it is complete. Parsing
 * errors are caught inside the method rather than thrown, and the static IS_DELAY_IN_SUBSTEP flag
 * is the only state kept across calls.
 */
package com.wellelia.navigationlib.util;

import com.wellelia.navigationlib.data.Bounds;
import com.wellelia.navigationlib.data.Delays;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Distance;
import com.wellelia.navigationlib.data.Duration;
import com.wellelia.navigationlib.data.Durations;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.MapPoint;
import com.wellelia.navigationlib.data.OverviewPolyLine;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SpeedLimits;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SubSteps;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteJsonParser {

	/**
	 * Shared by every instance and every call: it is set to true as soon as any parsed substep
	 * carries a delay, and this class never sets it back to false, so once true it stays true
	 * across later parses unless other code clears it.
	 */
	public static boolean IS_DELAY_IN_SUBSTEP = false;
	/**************************
	 * Decode Route Json
	 */
	public DirectionResult parseRouteJson(String routeJSon) {

		// Created before parsing so the same object comes back on every path: empty when status is
		// missing, holding only the status when it is not OK, and holding the routes added so far
		// when a later key is missing.
		DirectionResult directionResult = new DirectionResult();

		// Every getX call below throws when its key is absent or has the wrong type. A route is
		// added only after all its fields were read, so a failure drops the current route while
		// routes finished earlier stay in the result.
		try {

			// Get Main Object
			JSONObject mainJsonObject = new JSONObject(routeJSon);

			if (mainJsonObject.has("status")) {
				directionResult.status = mainJsonObject.getString("status");
				// Only an OK status, in any letter case (e.g. "ok"), leads on to route parsing;
				// any other status is kept as text with an empty route list.
				if (directionResult.status.equalsIgnoreCase("OK")) {

					if (mainJsonObject.has("routes")) {
						Object routeArray = mainJsonObject.get("routes");
						// A routes value that is not an array, or is an empty array, is skipped
						// without error and the result is returned with no routes.
						if (routeArray instanceof JSONArray) {
							JSONArray jsonRouteArray = mainJsonObject.getJSONArray("routes");
							if (jsonRouteArray.length() > 0) {

								for (int i = 0; i < jsonRouteArray.length(); i++) {

									Route route = new Route();

									JSONObject jsonRouteObject = jsonRouteArray.getJSONObject(i);
									JSONObject jsonOverviewPolyline = jsonRouteObject.getJSONObject("overview_polyline");
									OverviewPolyLine overviewPolyline = new OverviewPolyLine();

									// wkt is optional and keeps its default when absent, whereas
									// points is required.
									if (jsonOverviewPolyline.has("wkt")) {
										overviewPolyline.wkt = jsonOverviewPolyline.getString("wkt");
									}

									overviewPolyline.points = jsonOverviewPolyline.getString("points");

									route.overview_polyline = overviewPolyline;

									route.summary = jsonRouteObject.getString("summary");

									// //// Browse legs /////
									JSONArray legsArray = jsonRouteObject.getJSONArray("legs");
									// Legs are read in array order, and each leg is appended only
									// after all its steps, so list order matches the JSON.
									for (int j = 0; j < legsArray.length(); j++) {
										JSONObject legJsonObject = legsArray.getJSONObject(j);
										Legs legObject = new Legs();

										// End Location
										JSONObject endLocationJson = legJsonObject.getJSONObject("end_location");
										MapPoint mapEndLocation = new MapPoint();

										mapEndLocation.lat = endLocationJson.getDouble("lat");
										mapEndLocation.lng = endLocationJson.getDouble("lng");
										// here_nodeid is required on leg and step locations,
										// unlike the bounds corners below, where it is optional.
										mapEndLocation.here_nodeid = endLocationJson.getDouble("here_nodeid");

										legObject.end_location = mapEndLocation;

										// Start Location
										JSONObject startLocationJson = legJsonObject.getJSONObject("start_location");
										MapPoint mapStartLocation = new MapPoint();

										mapStartLocation.lat = startLocationJson.getDouble("lat");
										mapStartLocation.lng = startLocationJson.getDouble("lng");
										mapStartLocation.here_nodeid = startLocationJson.getDouble("here_nodeid");

										legObject.start_location = mapStartLocation;

										// Distance
										JSONObject distanceJson = legJsonObject.getJSONObject("distance");
										Distance distance = new Distance();

										distance.text = distanceJson.getString("text");
										distance.value = distanceJson.getLong("value");

										legObject.distance = distance;

										// Duration
										JSONObject durationJson = legJsonObject.getJSONObject("duration");
										Duration duration = new Duration();

										duration.text = durationJson.getString("text");
										duration.value = durationJson.getLong("value");

										legObject.duration = duration;

										// //// Browse steps ///////
										JSONArray stepJsonArray = legJsonObject.getJSONArray("steps");
										for (int k = 0; k < stepJsonArray.length(); k++) {
											JSONObject stepJsonObject = stepJsonArray.getJSONObject(k);

											Steps stepObject = new Steps();

											stepObject.street_name = stepJsonObject.getString("street_name");

											// Distnce
											JSONObject distanceStepJson = stepJsonObject.getJSONObject("distance");
											Distance distanceStep = new Distance();

											distanceStep.text = distanceStepJson.getString("text");
											distanceStep.value = distanceStepJson.getLong("value");

											stepObject.distance = distanceStep;

											// Duration
											JSONObject durationStepJson = stepJsonObject.getJSONObject("duration");
											Duration durationStep = new Duration();

											durationStep.text = durationStepJson.getString("text");
											durationStep.value = durationStepJson.getLong("value");

											stepObject.duration = durationStep;

											stepObject.instructions = stepJsonObject.getString("instructions");
											stepObject.maneuver = stepJsonObject.getString("maneuver");

											// Start Location
											JSONObject stepJsonStartLocation = stepJsonObject.getJSONObject("start_location");
											MapPoint stepMapStartLocation = new MapPoint();

											stepMapStartLocation.lat = stepJsonStartLocation.getDouble("lat");
											stepMapStartLocation.lng = stepJsonStartLocation.getDouble("lng");
											stepMapStartLocation.here_nodeid = stepJsonStartLocation
													.getDouble("here_nodeid");

											stepObject.start_location = stepMapStartLocation;

											// End Location
											JSONObject stepJsonEndLocation = stepJsonObject.getJSONObject("end_location");
											MapPoint stepEndLocation = new MapPoint();

											stepEndLocation.lat = stepJsonEndLocation.getDouble("lat");
											stepEndLocation.lng = stepJsonEndLocation.getDouble("lng");
											stepEndLocation.here_nodeid = stepJsonEndLocation.getDouble("here_nodeid");

											stepObject.end_location = stepEndLocation;

											// Here Node ID
											JSONArray stepJsonHereNodeId = stepJsonObject.getJSONArray("here_node_ids");
											// Node ids are appended, in JSON order, to the list
											// that the new Steps object already holds.
											for (int a = 0; a < stepJsonHereNodeId.length(); a++) {
												stepObject.here_node_ids.add(stepJsonHereNodeId.getDouble(a));
											}

											// Polyline
											JSONObject stepPolylineJson = stepJsonObject.getJSONObject("polyline");
											OverviewPolyLine stepPolyline = new OverviewPolyLine();

											if (stepPolylineJson.has("wkt")) {
												stepPolyline.wkt = stepPolylineJson.getString("wkt");
											}

											stepPolyline.points = stepPolylineJson.getString("points");
											
											stepObject.polyline = stepPolyline;
											
											stepObject.travel_mode = stepJsonObject.getString("travel_mode");
											stepObject.color_hex = stepJsonObject.getString("color_hex");
											stepObject.icon_ref = stepJsonObject.getInt("icon_ref");
											
											JSONArray segmentJsonArray = stepJsonObject.getJSONArray("segments");
											for (int b = 0; b < segmentJsonArray.length(); b++) {
												stepObject.segments.add(segmentJsonArray.getString(b));
											}
											
											// Add SubSteps if avaliable
											if (stepJsonObject.has("subteps")) {
												Object substepsObject = stepJsonObject.get("subteps");
												if (substepsObject instanceof JSONArray) {
													JSONArray subStepJsonArray = stepJsonObject.getJSONArray("subteps");
													SubSteps substeps = new SubSteps();
													// Each entry goes into exactly one list, chosen by
													// the first key present in the order speed_limit,
													// duration, delay. An entry with both speed_limit
													// and delay counts only as a speed limit, and an
													// entry with none of the three is skipped. from and
													// to are required in every matched entry.
													for (int x = 0; x < subStepJsonArray.length(); x++) {
														JSONObject subStepJson = subStepJsonArray.getJSONObject(x);
														if (subStepJson.has("speed_limit")) {
															SpeedLimits substepsSpeedLimit = new SpeedLimits();
															substepsSpeedLimit.from = subStepJson.getDouble("from");
															substepsSpeedLimit.to = subStepJson.getDouble("to");
															substepsSpeedLimit.speed_limit = subStepJson.getInt("speed_limit");
															substeps.speed_limits.add(substepsSpeedLimit);
														} else if (subStepJson.has("duration")) {
															Durations substepsDurations = new Durations();
															substepsDurations.from = subStepJson.getDouble("from");
															substepsDurations.to = subStepJson.getDouble("to");
															substepsDurations.duration = subStepJson.getInt("duration");
															substeps.durations.add(substepsDurations);
														} else if (subStepJson.has("delay")) {
															Delays substepsDelays = new Delays();
															IS_DELAY_IN_SUBSTEP = true;
															substepsDelays.from = subStepJson.getDouble("from");
															substepsDelays.to = subStepJson.getDouble("to");
															substepsDelays.delay = subStepJson.getInt("delay");
															substeps.delays.add(substepsDelays);
														}
													}
													// Assigned even when the array is empty, giving a
													// SubSteps whose lists stay as constructed.
													stepObject.subteps = substeps;
												}
											}

											legObject.steps.add(stepObject);
										} 

										route.legs.add(legObject);

									}

									// Read after the legs loop, so a missing destination_message
									// drops this route even though its legs parsed.
									route.destination_message = jsonRouteObject.getString("destination_message");

									// bounds
									Bounds bounds = new Bounds();
									// The northeast and southwest corners are both required, but
									// here_nodeid on each corner is optional.
									JSONObject jsonBound = jsonRouteObject.getJSONObject("bounds");
									JSONObject jsonNortWest = jsonBound.getJSONObject("northeast");
									JSONObject jsonSouthWest = jsonBound.getJSONObject("southwest");

									MapPoint northWestMapPoint = new MapPoint();
									northWestMapPoint.lat = jsonNortWest.getDouble("lat");
									northWestMapPoint.lng = jsonNortWest.getDouble("lng");
									if (jsonNortWest.has("here_nodeid")) {
										northWestMapPoint.here_nodeid = jsonNortWest.getDouble("here_nodeid");
									}

									bounds.northeast = northWestMapPoint;

									MapPoint southWestMapPoint = new MapPoint();
									southWestMapPoint.lat = jsonSouthWest.getDouble("lat");
									southWestMapPoint.lng = jsonSouthWest.getDouble("lng");
									if (jsonSouthWest.has("here_nodeid")) {
										southWestMapPoint.here_nodeid = jsonSouthWest.getDouble("here_nodeid");
									}

									bounds.southwest = southWestMapPoint;

									route.bounds = bounds;
									// delay_seconds is the last required key; the route is added
									// to the result only after it is read.
									route.delay_seconds = jsonRouteObject.getLong("delay_seconds");

									directionResult.routes.add(route);

								}
								// Returns the same object as the fallback return below.
								return directionResult;
							}
						}
					}
				}
			} 

		} catch (Exception e) {
			// Any failure, including text that is not valid JSON, ends here. The caller sees no
			// exception, only a result with fewer routes or no status.
			e.printStackTrace();
		}
		return directionResult;
	}

}
