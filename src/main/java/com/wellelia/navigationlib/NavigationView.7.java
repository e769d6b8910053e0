package com.wellelia.navigationlib;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.NoLocationFoundListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.PredictionStatusIndicationListener;
import com.wellelia.navigationlib.listeners.ReRouteIndicationListener;
import com.wellelia.navigationlib.listeners.ReverseDirectionIndicationListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map-backed navigation view that turns each location fix into route matching, speed alerts,
 * camera movement, prediction timing and re-route and reverse-direction events.
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
		POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

	private TextView tvCurrentSpeed, tvCurrentSpeedWithDelay,
			tvCurrentSpeedWithOutDelay;
	private TextView tvSpeedMeasure, tvSpeedMeasureWithDelay,
			tvSpeedMeasureWithOutDelay;

	private Marker motionMarker;
	int currentDiversionIndex;
	double traveledDistance;
	private int leg = 0, step = 0;
	private Handler handler, maxSpeedHandler;
	private Runnable runnable, maxSpeedRunnable;
	private int countDownCounter = 0;
	private int nearestLatLngPosition = 0;
	private int preNearestLatLngPosition = 0;
	private double remaingDistanceOnRoute = 0;
	private double currentSpeedInKm = 0;
	private int selectedPolylineNumber = 0;
	private NavigationLibraryPreferences preferences;
	private int waitingInterval;
	private NoLocationFoundListener noLocationFoundListener;
	private ReverseDirectionIndicationListener reverseDirectionListener;
	private ReRouteIndicationListener reRouteIndicationListener;
	private PredictionStatusIndicationListener predictionStatusIndicationListener;
	private int maxSpeedCounter;
	private LinearLayout layAlternateRoutes;
	private ArrayList<RouteIntersectionPoint> routeIntersenctionPoint;
	private int totalRouteDistance;
	private static SystemMonitor sm;
	private ArrayList<MAP_POINT_EX> routePoints;
	private GoogleMap map;
	MATCH_CANDIDATE rMatched;
	private DirectionResult directionResult = null;
	private int reRoutingCount;
	private boolean isNavigationRunning;
	private boolean isSpeedAlarmPlayed;
	private int selectedRouteCount;
	private int numberOfTimesUserIsInReVerseDirection;

	private boolean speedIndicationPlayed;
	private boolean isComplexMEnuever;

	private JSONArray currentArray;
	private boolean isFirstTimeLocation;

	private boolean isRouteInfoON;

	/**
	 * Handles one location fix. It does nothing unless navigation is running and the fix is
	 * non-null. Any exception is logged and the rest of that fix is dropped, including the
	 * lastGPSTime update.
	 */
	public void setCurrentLocation(Location currentLocation) {
		try {

			if (isNavigationRunning && currentLocation != null) {

				AllPreviousStatus.lastLocation = currentLocation;

				if (motionMarker == null) {

					motionMarker = map
							.addMarker(new MarkerOptions()
									.position(
											new LatLng(currentLocation
													.getLatitude(),
													currentLocation
															.getLongitude()))
									.title("navigation_pointer"));

				}

				// The first fix after start sets the initial bearing, a tilted camera at zoom 11
				// and the marker icon. It runs once until isFirstTimeLocation is set again.
				if (isFirstTimeLocation) {
					AllPreviousStatus.lastBearing = currentLocation
							.getBearing();

					LatLng currentLatLng = new LatLng(
							currentLocation.getLatitude(),
							currentLocation.getLongitude());
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.tilt(90).zoom(11).target(currentLatLng)
							.bearing(currentLocation.getBearing()).build();

					map.animateCamera(CameraUpdateFactory
							.newCameraPosition(cameraPosition));

					if (isRouteInfoON) {
						motionMarker
								.setIcon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_circle));
					} else {
						motionMarker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.arrow_30));
					}

					isFirstTimeLocation = false;
				}

				if (SystemMonitor.getDebugLog()) {
					try {
						JSONObject objGps = new JSONObject();
						objGps.put("Latitude",
								String.valueOf(currentLocation.getLatitude()));
						objGps.put("Longitude",
								String.valueOf(currentLocation.getLongitude()));
						objGps.put("Bearing",
								String.valueOf(currentLocation.getBearing()));
						objGps.put("Speed",
								String.valueOf(currentLocation.getSpeed()));
						objGps.put("Accuracy",
								String.valueOf(currentLocation.getAccuracy()));
						objGps.put("Timestemp",
								String.valueOf(System.currentTimeMillis()));
						currentArray.put(objGps);

						writeCurrentGPSLog();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				Location newLocation = setSpeedManually(currentLocation);

				// getSpeed is in m/s, so 3.6 converts it to km/h. For example, 10 m/s becomes 36
				// km/h.
				currentSpeedInKm = newLocation.getSpeed() * 3.6;

				// At or below 5 km/h every speed readout is hidden.
				if (currentSpeedInKm > 5) {
					tvCurrentSpeed.setVisibility(View.VISIBLE);
					tvCurrentSpeedWithDelay.setVisibility(View.VISIBLE);
					tvCurrentSpeedWithOutDelay.setVisibility(View.VISIBLE);
					tvSpeedMeasure.setVisibility(View.VISIBLE);
					tvSpeedMeasureWithDelay.setVisibility(View.VISIBLE);
					tvSpeedMeasureWithOutDelay.setVisibility(View.VISIBLE);

					int speed = (int) (newLocation.getSpeed() * 3.6f);
					tvCurrentSpeed.setText(speed + "");
					tvCurrentSpeedWithDelay.setText(speed + "");
					tvCurrentSpeedWithOutDelay.setText(speed + "");
				} else {
					tvCurrentSpeed.setVisibility(View.INVISIBLE);
					tvCurrentSpeedWithDelay.setVisibility(View.INVISIBLE);
					tvCurrentSpeedWithOutDelay.setVisibility(View.INVISIBLE);
					tvSpeedMeasure.setVisibility(View.INVISIBLE);
					tvSpeedMeasureWithDelay.setVisibility(View.INVISIBLE);
					tvSpeedMeasureWithOutDelay.setVisibility(View.INVISIBLE);
				}

				if (isNavigationRunning && directionResult != null) {

					// The second argument is the current step's distance minus
					// remaingDistanceOnRoute. Both leg and step must be valid indexes into the
					// selected route.
					int maxSpeed = getMaxSpeed(
							((Steps) directionResult.routes.get(selectedPolylineNumber).legs
									.get(leg).steps.get(step)).subteps.speed_limits,
							((Steps) directionResult.routes.get(selectedPolylineNumber).legs
									.get(leg).steps.get(step)).distance.value
									- remaingDistanceOnRoute);

					// Hysteresis of ±5 km/h around a non-zero limit. With a limit of 60 the alert
					// fires above 65 and resets below 55. Between 55 and 65 the alert state is
					// left as it is.
					if (maxSpeed != 0) {
						if (currentSpeedInKm > (maxSpeed + 5)) {
							if (!speedIndicationPlayed) {
								performMaxSpeedIndication();
							}
						} else if (currentSpeedInKm < (maxSpeed - 5)) {
							speedIndicationPlayed = false;

							tvCurrentSpeed.setTextColor(getResources().getColor(
									R.color.dark_blue));
							tvCurrentSpeedWithDelay.setTextColor(Color.BLACK);
							tvCurrentSpeedWithOutDelay.setTextColor(Color.BLACK);

							isSpeedAlarmPlayed = false;

							if (maxSpeedRunnable != null) {
								maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
								maxSpeedCounter = 0;
							}
						}
					} else {
						speedIndicationPlayed = false;

						tvCurrentSpeed.setTextColor(getResources().getColor(
								R.color.dark_blue));
						tvCurrentSpeedWithDelay.setTextColor(Color.BLACK);
						tvCurrentSpeedWithOutDelay.setTextColor(Color.BLACK);
						isSpeedAlarmPlayed = false;

						if (maxSpeedRunnable != null) {
							maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
							maxSpeedCounter = 0;
						}
					}


					// This is seeded only once. Later matches overwrite it with the projected
					// on-route point.
					if(AllPreviousStatus.lastLatLng == null) {
						AllPreviousStatus.lastLatLng = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
					}

					MAP_POINT pt = new MAP_POINT();
					pt.setX(newLocation.getLongitude());
					pt.setY(newLocation.getLatitude());

					final boolean result = MatchToRouteEx(pt,newLocation.getBearing(),newLocation.getSpeed(),newLocation.getAccuracy(),preferences.getSearchDistance());

					if (result) {


						reRoutingCount = 0;

						AllPreviousStatus.lastLatLng = new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX());

						double segmentBearing = 0.0f;
						// A zero-length closest segment has no heading, so the point two ahead is
						// used instead. This only happens when that index exists in routePoints.
						if((rMatched.ptClosestSegStart.getY() == rMatched.ptClosestSegEnd.getY() && rMatched.ptClosestSegStart.getX() == rMatched.ptClosestSegEnd.getX()) && (rMatched.nClosestSegIdx+2 < routePoints.size()))
						{
							MAP_POINT ptStartDest = PolyUtil.ConvertFromGridCoordinates(routePoints.get(rMatched.nClosestSegIdx+2).getPt());
							segmentBearing = SphericalUtil.computeHeading(new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
									new LatLng(ptStartDest.getY(), ptStartDest.getX()));
						}
						else
						{
							segmentBearing = SphericalUtil.computeHeading(new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
									new LatLng(rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()));
						}

						boolean goodMatched = true;
						//check if the angle between the heading and the segment is within our threshold
						double angle = 0;


						// The absolute bearing difference is folded into 0–180. For example, a
						// segment at 350 and a heading of 10 give 340, which becomes 20.
						if(segmentBearing > newLocation.getBearing())
						{
							angle = segmentBearing - newLocation.getBearing();
						}
						else
						{
							angle = newLocation.getBearing() - segmentBearing;
						}


						if(angle > 180)
							angle = 360 - angle;

						// Reverse fixes are only counted above 5 km/h. At lower speed the count is
						// left unchanged, not reset.
						if(currentSpeedInKm > 5) {
							if(angle >= 90)
								numberOfTimesUserIsInReVerseDirection++;
							else
								numberOfTimesUserIsInReVerseDirection = 0;
						}

						// Three consecutive moving fixes at 90° or more count as driving the wrong
						// way. The counter is reset only when a reverse listener is set. Without
						// one, every later match stays rejected until a moving fix is back under
						// 90°.
						if(numberOfTimesUserIsInReVerseDirection >= 3)
						{
							goodMatched = false;

							animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

							setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());

							hideInstructions();

							if(reverseDirectionListener != null)
							{
								numberOfTimesUserIsInReVerseDirection = 0;
								reverseDirectionListener.onReverseDirectionIndication(new LatLng(newLocation.getLatitude(),newLocation.getLongitude()));
							}
						}
						else
						{
							// At 50 km/h or more, a deviation over 60° rejects this match without
							// counting toward reverse. The marker and camera then follow raw GPS
							// instead.
							if(currentSpeedInKm >= 50)
							{
								if(angle > 60)
								{
									goodMatched = false;

									animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

									setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());

								}
							}

							showInstructions();

						}

						// leg and step follow the match even when the match was rejected above.
						leg = rMatched.nClosestSegLeg;
						step = rMatched.nClosestSegStep;

						// Flag 1 snaps to the segment start and 2 to the segment end. Flag 0 picks
						// the nearer endpoint, and any other value picks the end. Every branch
						// except 1 needs nClosestSegIdx+1 to be within routePoints.
						if(rMatched.nClosestSegFlag == 1)
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx).getnCordinateIdx();
						else if(rMatched.nClosestSegFlag == 2)
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();
						else if(rMatched.nClosestSegFlag == 0)
						{
							double distFromStart = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),new LatLng(rMatched.ptClosestSegStart.getY(),rMatched.ptClosestSegStart.getX()));
							double distFromEnd = SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),new LatLng(rMatched.ptClosestSegEnd.getY(),rMatched.ptClosestSegEnd.getX()));
							if(distFromStart <distFromEnd )
								nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx).getnCordinateIdx();
							else
								nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();
						}
						else
							nearestLatLngPosition = routePoints.get(rMatched.nClosestSegIdx+1).getnCordinateIdx();

						sm.saveGeneralAppEvent("---- "+"bearing"+" ---- "+segmentBearing);


						if (goodMatched) {

							displayNaviationInfo(new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),leg,step,newLocation.getSpeed(),false);

							animateMarker(motionMarker,new LatLng(rMatched.ptProjected.getY(),rMatched.ptProjected.getX()),false);

							if(isComplexMEnuever)
							{
								setCameraPositionOnMap(17,newLocation,(float) segmentBearing);

								isComplexMEnuever = false;
							}
							else
							{
								setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,(float) segmentBearing);
							}


							AllPreviousStatus.lastOnRouteLocation.setLatitude(rMatched.ptProjected.getY());
							AllPreviousStatus.lastOnRouteLocation.setLongitude(rMatched.ptProjected.getX());
							AllPreviousStatus.lastOnRouteLocation.setBearing((float) segmentBearing);
							AllPreviousStatus.lastOnRouteLocation.setSpeed(newLocation.getSpeed());
							AllPreviousStatus.lastOnRouteLocation.setAccuracy(newLocation.getAccuracy());
						}

						// A positive countdown means prediction was running. A fresh match ends
						// it.
						if (countDownCounter > 0) {
							if(predictionStatusIndicationListener != null)
								predictionStatusIndicationListener.onPredictionStopped();
						}

						countDownCounter = 0;

						// Each successful match cancels and re-arms the no-location timer. The
						// timer therefore only counts time since the last match.
						if (handler != null) {
							handler.removeCallbacks(runnable);
							handler = null;
							runnable = null;
						}

						if (noLocationFoundListener != null) {
							if (handler == null) {
								handler = new Handler();
								runnable = new Runnable() {

									@Override
									public void run() {
										countDownCounter++;

										// The first tick comes after 2 s and later ticks every 1
										// s. So onNoLocationFound fires about 2 + (waitingInterval
										// − 1) s after the last match. For example, with
										// waitingInterval 5 it fires at 6 s. With waitingInterval
										// 1 or less it fires on the first tick, and prediction
										// never starts.
										if (countDownCounter >= waitingInterval) {
											countDownCounter = 0;


											noLocationFoundListener.onNoLocationFound();

											if (handler != null) {
												handler.removeCallbacks(runnable);
												handler = null;
												runnable = null;
											}

										} else {

											if (countDownCounter == 1) {


												if(predictionStatusIndicationListener != null)
													predictionStatusIndicationListener.onPredictionStarted();

												// rMatched is read when the tick runs, so this is
												// the segment index from the last successful match.
												preNearestLatLngPosition = rMatched.nClosestSegIdx;
												System.out
														.println("preNearestLatLngPosition:"
																+ preNearestLatLngPosition);
												System.out
														.println("routePoints"
																+ routePoints
																.size());
											}


											calculateInputsForPredictionAndShowOnRoute();


											handler.postDelayed(runnable, 1000);
										}
									}
								};
								handler.postDelayed(runnable, 2000);
							}
						}

					}
					else
					{

						// With no match, alternate routes are checked first. The re-route count
						// grows only while no alternate is selected and the speed is above 5 km/h.
						// Slowing down resets it.
						performAlternateRouteCheck(pt,newLocation.getBearing(),newLocation.getSpeed(),newLocation.getAccuracy(),preferences.getSearchDistance());

						if(selectedRouteCount == 0)
						{
							if(currentSpeedInKm > 5)
								reRoutingCount++;
							else
								reRoutingCount = 0;
						}
						else
						{
							// selectedRouteCount wraps back to 0 once it reaches 3.
							if(selectedRouteCount >= 3)
								selectedRouteCount = 0;
						}

						// Four consecutive unmatched moving fixes trigger a re-route, and the
						// count restarts from zero.
						if (reRoutingCount > 3) {

							animateMarker(motionMarker,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()),false);

							setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),newLocation,newLocation.getBearing());


							reRoutingCount = 0;
							if (reRouteIndicationListener != null) {
								if (SystemMonitor.getDebugLog())
								{

									writeLog();

								}
								reRouteIndicationListener.onReRouteIndicated(rMatched.dClosestSegDistance,new LatLng(newLocation.getLatitude(),newLocation.getLongitude()));
							}
						}

						// A failed match also stops the no-location timer and its prediction. The
						// timer is only re-armed by the next successful match.
						countDownCounter = 0;
						if (handler != null) {
							handler.removeCallbacks(runnable);
							handler = null;
							runnable = null;
						}
					}

				}

				AllPreviousStatus.lastGPSTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			saveExceptionLog("setCurrentLocation(Location currentLocation) : "
					+ e.toString());
		}
	}


	/**
	 * Shows or removes the alternate-route panel for the next diversion point ahead of the
	 * distance travelled so far.
	 */
	private void checkRouteIntersection(int stepNo, int legNo) {
		try {
			// Distance travelled is the total route distance minus what remains. For example,
			// 10000 − 3500 = 6500 m.
			traveledDistance = totalRouteDistance
					- getTotalRouteRemainingDiastance(remaingDistanceOnRoute);

			double disstanceToShow;
			// Points are checked in list order, and the first one ahead that has a panel showing
			// ends the scan. This assumes the list is ordered by distance.
			for (int i = 0; i < routeIntersenctionPoint.size(); i++) {
				RouteIntersectionPoint rip = routeIntersenctionPoint.get(i);
				if (rip.distance > traveledDistance) {
					currentDiversionIndex = i;
					disstanceToShow = (rip.distance - traveledDistance);
					if (isTimeToShowDiversionInfo(disstanceToShow)) {
						// The panel is built only when none exists, with one entry more than the
						// number of alternates.
						if (layAlternateRoutes.getChildCount() == 0) {

							sm.saveGeneralAppEvent("Diversion at "+ rip.distance +" meters, dialog created at "+traveledDistance+" meters from source");
							createAlternateRouteInformationDiaglog(
									rip.alternateRoutePoint.size() + 1);
						}
					}
					if (layAlternateRoutes.getChildCount() > 0) {
						displayAlternateRouteInformation(0, rip);
						return;
					}
				} else {

					// Once the current diversion point has been passed, its panel is cleared.
					if (currentDiversionIndex == i) {
						if (layAlternateRoutes.getChildCount() > 0) {

							sm.saveGeneralAppEvent("Diversion at "+ rip.distance +" meters, dialog removed at "+traveledDistance+" meters from source");
							layAlternateRoutes.removeAllViews();
						}
					}

				}
			}
		} catch (Exception e) {
			saveExceptionLog("checkRouteIntersection(int stepNo, int legNo) : "
					+ e.toString());
		}
	}


}
