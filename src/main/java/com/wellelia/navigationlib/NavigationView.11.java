package com.wellelia.navigationlib;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.MATCH_CANDIDATE;
import com.wellelia.navigationlib.data.NavigationInformation;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.DestinationReachedListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.wellelia.navigationlib.util.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener,
		GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnMapLoadedCallback {

	/**
	 * Durations in seconds, the same unit as the step duration values they are compared with.
	 */
	private static final int ICON_VIEW_DURATION_TWO = 7;
	private static final int ICON_VIEW_DURATION_ONE = 30;
	private static final int ICON_VIEW_DURATION_ONE_COMPLEX = 40;
	/**
	 * Speed in km/h below which the ETA is not updated.
	 */
	private static final int SPEED_TO_SHOW_ETX_FIRST = 5;

	/**
	 * Shared by every instance of this view.
	 */
	private static SystemMonitor sm;
	private DestinationReachedListener destinationReachedListener;
	private NavigationInformation navInfo;

	private RouteSelectionListener routeSelectionListener;
	private TextView tvSuggestedSpeedWithDelay, tvSuggestedSpeedWithOutDelay, tvMaxSpeed, tvRoadName,
			tvRoadNameLandScap, tvRoadNameWithOutDelay, tvRoadNameWithDelay, tvETA, tvETAWithOutDelay, tvETAWithDelay,
			tvETD, tvStreetBoard, tvStreetBoardWithDelay, tvStreetBoardWithoutDelay;
	private ImageView ivDirectionNextSymbol, ivDirectionNextSymbolWithDelay;

	private DirectionResult directionResult = null;
	private boolean stepFirstMsgSpeakOut = false, stepSecondMsgSpeakOut = false;
	boolean needTocheckSecondMsg;

	private int wrongDirectionCount;
	private boolean isNavigationRunning;

	private int step, leg, finalDelay, selectedPolylineNumber;
	private int nearestLatLngPosition, maxSpeedForCurrentLocation;
	private double currentSpeedInKm, remaingDistance, remaingDistanceOnRoute;

	private NavigationLibraryPreferences preferences;
	private ArrayList<MAP_POINT_EX> routePoints;
	MATCH_CANDIDATE rMatched;
	private int delayMinutes;


	/**
	 * this method estimates the speed for a location in case the service
	 * /device failed to provide one; the speed is calculated from the distance
	 * to the last location and the time elapsed since it
	 * 
	 * @param location
	 *            location coming from the location service
	 * @return location location with calculated speed, or null on error
	 */
	private Location setSpeedManually(Location location) {
		try {
			long currentTime = System.currentTimeMillis();
			long lastTime = preferences.getTimeOfLastLocation();
			float currentSpeed = location.getSpeed();
			float lastSpeed = preferences.getSpeedOfLastLocation();
			// setting latlng object for current location
			LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());

			// we have setup preivous speed already
			if (lastSpeed != 0) {
				// get latlng fom last speed
				String strLastPoint = preferences.getLatLngOfLastLocation();
				// The last point is stored as "latitude/longitude" text, split on the slash.
				LatLng lastPoint = new LatLng(Double.valueOf(strLastPoint.split("/")[0]), Double.valueOf(strLastPoint
						.split("/")[1]));


				// The speed is estimated only when the device reports zero right after a stored
				// speed above 5, so a genuine stop from low speed keeps its zero.
				if (currentSpeed == 0 && lastSpeed > 5) {
					// calculate distance between points
					double distanceDifference = SphericalUtil.computeDistanceBetween(lastPoint, currentPoint);
					// now calculate time difference i.e. current time minus
					// time of last location
					long timeDifference = (currentTime - lastTime) / 1000;
					// now speed on calculated distance on calculated time
					currentSpeed = (float) (distanceDifference / timeDifference);
					location.setSpeed(currentSpeed);
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("setSpeedManually(Location location) : " + npe.toString());
			// Any failure returns null, so callers must handle a missing location.
			location = null;
		}
		return location;
	}

	/**
	 * this will calulate remaining distance for current step
	 * 
	 * @return remaining distance for current step, or -1 on error
	 */
	private double getRemainingDistanceForCurrentStep() {
		double dis1 = 0, dis2 = 0, d = 0;
		try {
			dis1 = SphericalUtil.computeDistanceBetween(
					new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()), new LatLng(
							rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()));
			dis2 = SphericalUtil.computeDistanceBetween(
					new LatLng(rMatched.ptClosestSegStart.getY(), rMatched.ptClosestSegStart.getX()),
					new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()));
			int startPointIdx = 0;
			// dis1 is the full matched segment length and dis2 is how far the projection lies
			// along it, so dis1 > dis2 means the position is inside the segment, e.g. 120 m - 45 m
			// leaves 75 m before the segment end.
			if (dis1 > dis2) {
				d = dis1 - dis2;
				// The step polyline sum then continues from the coordinate index of the segment
				// end point.
				startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 1).getnCordinateIdx();
			} else
			{
				// The projection is at or past the segment end, so distance is measured to the
				// point after the end instead, when one exists.
				if (rMatched.nClosestSegIdx + 2 < routePoints.size()) {

					MAP_POINT closestEndNext = null;
					// checking for duplicate latlngs
					if (isMapPointSame(
							rMatched.ptClosestSegEnd,
							PolyUtil.ConvertFromGridCoordinates((routePoints.get(rMatched.nClosestSegIdx + 2).getPt())))) {
						if (rMatched.nClosestSegIdx + 3 < routePoints.size()) {
							closestEndNext = PolyUtil.ConvertFromGridCoordinates(routePoints.get(
									rMatched.nClosestSegIdx + 3).getPt());
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 2).getnCordinateIdx();
						} else {
							return SphericalUtil.computeDistanceBetween(new LatLng(rMatched.ptClosestSegEnd.getY(),
									rMatched.ptClosestSegEnd.getX()), new LatLng(rMatched.ptProjected.getY(),
									rMatched.ptProjected.getX()));
						}

					} else {
						closestEndNext = PolyUtil.ConvertFromGridCoordinates(routePoints
								.get(rMatched.nClosestSegIdx + 2).getPt());
						if (rMatched.nClosestSegIdx + 3 < routePoints.size()) {
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 3).getnCordinateIdx();
						} else {
							startPointIdx = routePoints.get(rMatched.nClosestSegIdx + 2).getnCordinateIdx();
						}
					}
					d = SphericalUtil.computeDistanceBetween(
							new LatLng(rMatched.ptProjected.getY(), rMatched.ptProjected.getX()), new LatLng(
									closestEndNext.getY(), closestEndNext.getX()));
				} else {
					return SphericalUtil.computeDistanceBetween(
							new LatLng(rMatched.ptClosestSegEnd.getY(), rMatched.ptClosestSegEnd.getX()), new LatLng(
									rMatched.ptProjected.getY(), rMatched.ptProjected.getX()));
				}
			}

			List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(leg).steps
					.get(step).polyline.points);

			// Utility.distance with 'K' is in kilometres, so each hop is scaled to metres to match
			// SphericalUtil.
			for (int i = startPointIdx; i < listLatLng.size() - 1; i++) {
				d = d + Utility.distance(listLatLng.get(i).latitude, listLatLng.get(i).longitude,
						listLatLng.get(i + 1).latitude, listLatLng.get(i + 1).longitude, 'K') * 1000;
			}
			return d;

		} catch (Exception npe) {
			saveExceptionLog("getRemainingDistanceForCurrentStep() : " + npe.toString());
			// -1 marks failure; callers only draw the distance when it is above zero.
			return -1;
		}
	}

	/**
	 * this is the core method of our navigation service, it shows the display
	 * info on a location change
	 * 
	 * @param latLng
	 *            current location latLngObject
	 * @param legNo
	 *            legNo of current route
	 * @param stepNo
	 *            step no of current route
	 * @param currentSpeed
	 *            speed of current location
	 * @param isTwoPoint
	 *            true if the remaining distance is measured from the nearest
	 *            polyline position instead of the matched route point
	 */
	private void displayNaviationInfo(final LatLng latLng, final int legNo, final int stepNo,
			final double currentSpeed, final boolean isTwoPoint) {
		try {
			List<LatLng> listLatLng = PolyUtil.decode(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
					.get(stepNo).polyline.points);

			if (isTwoPoint) {
				remaingDistanceOnRoute = 0;
				remaingDistance = 0;
				// Remaining distance is summed from the nearest polyline position to the step's
				// last point.
				for (int i = nearestLatLngPosition; i < listLatLng.size() - 1; i++) {
					double distance = Utility.distance(listLatLng.get(i).latitude, listLatLng.get(i).longitude,
							listLatLng.get(i + 1).latitude, listLatLng.get(i + 1).longitude, 'K');
					distance = distance * 1000;
					remaingDistanceOnRoute = remaingDistanceOnRoute + distance;
					remaingDistance = remaingDistance + distance;
				}
			} else {
				remaingDistanceOnRoute = getRemainingDistanceForCurrentStep();
				remaingDistance = remaingDistanceOnRoute;
			}

			// The speed limit is looked up by distance already covered in the step, e.g. an 800 m
			// step with 300 m remaining gives 500 m.
			maxSpeedForCurrentLocation = getMaxSpeed(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
					.get(stepNo).subteps.speed_limits,
					(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).distance.value - remaingDistanceOnRoute));

			sm.saveGeneralAppEvent("-- Max Speed for current road -- " + maxSpeedForCurrentLocation);

			long currentStepValue = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).distance.value;
			long currentStepDuration = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).duration.value;

			// On entering a new leg or step, the next-turn icon is hidden and both spoken messages
			// are re-armed, so each message is spoken once per step.
			if (AllPreviousStatus.lastLeg != legNo || AllPreviousStatus.lastStep != stepNo) {
				ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
				ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);
				stepFirstMsgSpeakOut = false;
				stepSecondMsgSpeakOut = false;
				needTocheckSecondMsg = false;
			}
			if (maxSpeedForCurrentLocation > 0) {
				tvMaxSpeed.setVisibility(View.VISIBLE);
				tvSuggestedSpeedWithDelay.setVisibility(View.VISIBLE);
				tvSuggestedSpeedWithOutDelay.setVisibility(View.VISIBLE);

				tvMaxSpeed.setText("" + maxSpeedForCurrentLocation);
				tvSuggestedSpeedWithDelay.setText("" + maxSpeedForCurrentLocation);
				tvSuggestedSpeedWithOutDelay.setText("" + maxSpeedForCurrentLocation);

			} else {
				tvMaxSpeed.setVisibility(View.GONE);
				tvSuggestedSpeedWithDelay.setVisibility(View.GONE);
				tvSuggestedSpeedWithOutDelay.setVisibility(View.GONE);

			}


			if (!directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name.equalsIgnoreCase("")) {
				tvRoadName.setVisibility(View.VISIBLE);
				tvRoadName.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameLandScap.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameWithDelay.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);
				tvRoadNameWithOutDelay.setText(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name);

			} else {
				tvRoadName.setVisibility(View.INVISIBLE);
			}
			// Going back to an earlier step counts as wrong direction; the warning is spoken only
			// when the count reaches exactly 3, not on every later update, and any forward update
			// resets it.
			if (AllPreviousStatus.lastLeg >= legNo && AllPreviousStatus.lastStep > stepNo) {
				wrongDirectionCount++;
				if (wrongDirectionCount == 3)
				{
					speakOut(getResources().getString(R.string.ni_wrong_direction));
				}
			} else {
				wrongDirectionCount = 0;

				// Remaining time is prorated from the step's own distance and duration, e.g. 400 m
				// left of a 1000 m step lasting 60 gives 24; the cast drops the fraction.
				int remaingDurationForCurrentStep = (int) ((remaingDistance * currentStepDuration) / currentStepValue);
				int durationLimitForCurrentStep = ICON_VIEW_DURATION_ONE;
				// Steps whose speed limits pass isMaxSpeedAboveLimit get the longer 40 lead time
				// before the "go ahead" board is replaced.
				if(isMaxSpeedAboveLimit(directionResult.routes.get(selectedPolylineNumber).legs
						.get(legNo).steps
						.get(stepNo).subteps.speed_limits))
					durationLimitForCurrentStep = ICON_VIEW_DURATION_ONE_COMPLEX;

				// Three stages by remaining time: above the limit show "go ahead", above 7 show
				// the instruction and announce it once, otherwise show the maneuver and announce
				// it once.
				if (remaingDurationForCurrentStep > durationLimitForCurrentStep) {
					// show go ahead for current street_name
					if (!directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name
							.equalsIgnoreCase("")
							&& directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).street_name != null) {
						tvStreetBoard.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);

						tvStreetBoardWithDelay.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);
						tvStreetBoardWithoutDelay.setText(getResources().getString(R.string.ni_go_ahead)
								+ " "
								+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
										.get(stepNo).street_name);

					} else {
						tvStreetBoard.setText(getResources().getString(R.string.ni_go_ahead_no_street));

						tvStreetBoardWithDelay.setText(getResources().getString(R.string.ni_go_ahead_no_street));
						tvStreetBoardWithoutDelay.setText(getResources()
								.getString(R.string.ni_go_ahead_no_street));

					}
					displayNavigationICon(1, 1);
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
				} else if (remaingDurationForCurrentStep > ICON_VIEW_DURATION_TWO) {
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
					tvStreetBoard.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
							.get(stepNo).instructions));

					tvStreetBoardWithDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));
					tvStreetBoardWithoutDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));

					// display current step
					displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref, 1);

					String msg1 = "";
					// display next step
					if (directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.size() > stepNo + 1) {
						// A next step lasting 7 or less follows too closely to show on its own, so
						// its icon and maneuver are appended to the current announcement.
						if (directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo + 1).duration.value <= ICON_VIEW_DURATION_TWO) {
							msg1 = "en daarna"
									+ directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
											.get(stepNo + 1).maneuver;
							// show next icon
							ivDirectionNextSymbol.setVisibility(View.VISIBLE);
							ivDirectionNextSymbolWithDelay.setVisibility(View.VISIBLE);
							displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs
									.get(legNo).steps.get(stepNo + 1).icon_ref, 2);
						} else {
							ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
							ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);

						}
					} else {
						ivDirectionNextSymbol.setVisibility(View.INVISIBLE);
						ivDirectionNextSymbolWithDelay.setVisibility(View.GONE);

					}

					if (!stepFirstMsgSpeakOut) {
						// speak out

						String msg = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
								.get(stepNo).instructions;
						// Distances of 1000 or more are spoken in kilometres, e.g. 1500 becomes
						// 1.5; shorter ones in metres.
						String s = (roundUpDistance(remaingDistanceOnRoute) >= 1000) ? getResources().getString(
								R.string.ni_after)
								+ roundUpDistance(remaingDistanceOnRoute) / 1000f
								+ getResources().getString(R.string.ni_kms) + " " : getResources().getString(
								R.string.ni_after)
								+ roundUpDistance(remaingDistanceOnRoute)
								+ getResources().getString(R.string.ni_meters) + " ";
						msg = s + msg + msg1;
						speakOut(msg);
						stepFirstMsgSpeakOut = true;
					}
				} else {
					// display current step
					if (remaingDistance > 0) {
						setDistanceOnDashboard(remaingDistance);
					}
					tvStreetBoard.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
							.get(stepNo).instructions));

					tvStreetBoardWithDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));
					tvStreetBoardWithoutDelay.setText(Html.fromHtml(directionResult.routes.get(selectedPolylineNumber).legs
							.get(legNo).steps.get(stepNo).instructions));

					displayNavigationICon(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref, 1);
					// The complex-maneuver check runs only when the next-step icon is not already
					// shown.
					if (ivDirectionNextSymbol.getVisibility() != View.VISIBLE)
						isComplextMenuever(directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.get(stepNo).icon_ref);

					// speak second msg
					if (!stepSecondMsgSpeakOut) {
						String msg = directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps
								.get(stepNo).maneuver;
						speakOut(msg);
						stepSecondMsgSpeakOut = true;
					}
				}

				// Arrival is tested only on the last step of the last leg, against the end of that
				// step's polyline.
				if (stepNo == directionResult.routes.get(selectedPolylineNumber).legs.get(legNo).steps.size() - 1
						&& legNo == directionResult.routes.get(selectedPolylineNumber).legs.size() - 1) {
					// if last step and leg of route and our current location is
					// near to polyline end
					double compareDistance = SphericalUtil.computeDistanceBetween(new LatLng(
							AllPreviousStatus.lastLocation.getLatitude(), AllPreviousStatus.lastLocation.getLongitude()),
							listLatLng.get(listLatLng.size() - 1));
					sm.saveGeneralAppEvent("===========================================================");
					sm.saveGeneralAppEvent(remaingDistanceOnRoute + " leg " + legNo + " step " + stepNo);
					sm.saveGeneralAppEvent("===========================================================");

					if (compareDistance < preferences.getDestinationRadius()) {
						// destination reached let inform main class

						if (destinationReachedListener != null) {
							// The listener is told about arrival before guidance is stopped.
							destinationReachedListener.onDestinationReached();
						} else
							sm.saveGeneralAppEvent("======================== destination listener is null");
						stopNavigationGuidance();

					}
				}

			}
			if (isNavigationRunning) {

			int seconds = remainingTotalSeconds(legNo, stepNo, latLng, currentSpeed);

			// set ETA, rounded down to whole minutes
			if (seconds > 0 && currentSpeedInKm > SPEED_TO_SHOW_ETX_FIRST) {
				// The ETA is floored to whole minutes, e.g. 3725 s becomes 3720 s.
				seconds = seconds - (seconds % 60);

				String etaStr=ETA(seconds);
                tvETA.setText(etaStr);
				tvETAWithDelay.setText(etaStr);
				tvETAWithOutDelay.setText(etaStr);
					if(SystemMonitor.getDebugLog())
						updateInfo();
			}
			checkRouteIntersection(stepNo, legNo);
			}//if (isNavigationRunning)
			navInfo.currentSpeedInKMH = (int) currentSpeedInKm;
			// ETA and ETD are read back from the views, so they carry the last displayed values
			// even when not refreshed in this call.
			navInfo.ETA = tvETA.getText().toString();
			navInfo.ETD = tvETD.getText().toString();
			navInfo.delay = finalDelay;
			navInfo.maximumSpeed = maxSpeedForCurrentLocation;
			navInfo.ETADifference = delayMinutes;

			// These values drive the step-change and wrong-direction checks on the next update; an
			// exception earlier leaves them unchanged.
			AllPreviousStatus.lastLeg = legNo;
			AllPreviousStatus.lastStep = stepNo;

		} catch (Exception npe) {
			saveExceptionLog("displayNaviationInfo(LatLng latLng, int leg, int step,double speed, boolean fromPrediction) : "
										+ npe.toString());
		}
	}

	public void setRouteSelectionListener(RouteSelectionListener routeSelectionListener) {
		try {
			this.routeSelectionListener = routeSelectionListener;
		} catch (Exception npe) {
			saveExceptionLog("setRouteSelectionListener(RouteSelectionListener routeSelectionListener) : "
										+ npe.toString());
		}
	}


}
