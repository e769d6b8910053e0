package com.wellelia.navigationlib;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.MAP_POINT_EX;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

/**
 * Map clicks, long clicks, marker clicks, map loading, POI events and text-to-speech
 * initialisation are all delivered to this single view.
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener,
		GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnMapLoadedCallback {

	/**
	 * preNearestLatLngPosition indexes routePoints and is moved forward by prediction.
	 * nearestLatLngPosition holds that point's coordinate index.
	 */
	private int nearestLatLngPosition, preNearestLatLngPosition;  // variables to store matched point on route
	private int leg; // variable to store current navigating leg number
	private int step; // variable to store current navigation step number
	private double currentSpeedInKm; // variable to store current speed in km
	/**
	 * Zero means no prediction has been accumulated yet, and the next prediction starts from the
	 * current fix.
	 */
	private double gloableDistance; // variable to store distance used for prediction along the route
	private DirectionResult directionResult = null; // variable to store routes of the direction result
	private ArrayList<MAP_POINT_EX> routePoints; // variable to store routePoints of destination
	private boolean isComplexMEnuever; // variable to store whether the current maneuver is complex
	private int selectedPolylineNumber; // variable to store selected polylineNo
	private Marker motionMarker; // shows motion marker on route

	// This method is used to show turn icon on direction view
	private int getManeuverIcon(int Num, int legNo, int stepNo, boolean isFirst) {
		// 0 is returned when icon_ref matches no case below.
		int imageSource = 0;
		try {
			// The step must be a Steps with icon_ref set. A missing route, leg or step, or a null
			// directionResult, throws and is handled below.
			int temp = ((Steps) directionResult.routes.get(Num).legs.get(legNo).steps.get(stepNo)).icon_ref;
			// Codes without a case, such as 12 or anything above 41, leave imageSource at 0, which
			// is different from the -1 used for a failed lookup.
			switch (temp) {
			case 1:
				// The selected route gets the full-colour icon. Other routes get dark grey when
				// isFirst is true and light grey otherwise, and every case follows this same
				// three-way pattern.
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.straight;
				} else {
					if (isFirst) {
						imageSource = R.drawable.straight_darkgrey;
					} else {
						imageSource = R.drawable.straight_lightgrey;
					}
				}
				break;
			case 2:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_slight_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_slight_right_darkgrey;
					} else {
						imageSource = R.drawable.turn_slight_right_lightgrey;
					}
				}
				break;
			case 3:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_slight_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_slight_left_darkgrey;
					} else {
						imageSource = R.drawable.turn_slight_left_lightgrey;
					}
				}
				break;
			case 4:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_right_darkgrey;
					} else {
						imageSource = R.drawable.turn_right_lightgrey;
					}
				}
				break;
			case 5:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_left_darkgrey;
					} else {
						imageSource = R.drawable.turn_left_lightgrey;

					}
				}
				break;
			case 6:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_right_sharp;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_right_sharp_darkgrey;
					} else {
						imageSource = R.drawable.turn_right_sharp_lightgrey;
					}
				}
				break;
			case 7:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.turn_left_sharp;
				} else {
					if (isFirst) {
						imageSource = R.drawable.turn_left_sharp_darkgrey;
					} else {
						imageSource = R.drawable.turn_left_sharp_lightgrey;
					}
				}
				break;
			case 8:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.enter_motorway;
				} else {
					if (isFirst) {
						imageSource = R.drawable.enter_motorway_darkgrey;
					} else {
						imageSource = R.drawable.enter_motorway_lightgrey;
					}
				}
				break;
			case 9:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.exit_motorway;
				} else {
					if (isFirst) {
						imageSource = R.drawable.exit_motorway_darkgrey;
					} else {
						imageSource = R.drawable.exit_motorway_lightgrey;
					}
				}
				break;
			case 10:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.start;
				} else {
					if (isFirst) {
						imageSource = R.drawable.start_darkgrey;
					} else {
						imageSource = R.drawable.start_lightgrey;
					}
				}
				break;
			case 11:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.destination_reached;
				} else {
					if (isFirst) {
						imageSource = R.drawable.destination_reached_darkgrey;
					} else {
						imageSource = R.drawable.destination_reached_lightgrey;
					}
				}
				break;
			case 13:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_0_lightgrey;
					}
				}

				break;

			case 14:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_1_lightgrey;
					}
				}
				break;
			case 15:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout3_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout3_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout3_2_lightgrey;
					}
				}
				break;

			case 16:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_0_lightgrey;
					}
				}
				break;

			case 17:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_1_lightgrey;
					}
				}
				break;
			case 18:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_2_lightgrey;
					}
				}
				break;
			case 19:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout4_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout4_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout4_3_lightgrey;
					}
				}
				break;
			case 20:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_0_lightgrey;
					}
				}
				break;
			case 21:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_1_lightgrey;
					}
				}
				break;
			case 22:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_2_lightgrey;
					}
				}
				break;
			case 23:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_3_lightgrey;
					}
				}
				break;
			case 24:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout5_4;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout5_4_darkgrey;
					} else {
						imageSource = R.drawable.roundabout5_4_lightgrey;
					}
				}
				break;
			case 25:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_0;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_0_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_0_lightgrey;
					}
				}
				break;
			case 26:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_1;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_1_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_1_lightgrey;
					}
				}
				break;
			case 27:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_2;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_2_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_2_lightgrey;
					}
				}
				break;
			case 28:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_3;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_3_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_3_lightgrey;
					}
				}
				break;
			case 29:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_4;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_4_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_4_lightgrey;
					}
				}
				break;
			case 30:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.roundabout6_5;
				} else {
					if (isFirst) {
						imageSource = R.drawable.roundabout6_5_darkgrey;
					} else {
						imageSource = R.drawable.roundabout6_5_lightgrey;
					}
				}
				break;
			case 31:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.uturn_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.uturn_right_darkgrey;
					} else {
						imageSource = R.drawable.uturn_right_lightgrey;
					}
				}
				break;
			case 32:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.uturn_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.uturn_left_darkgrey;
					} else {
						imageSource = R.drawable.uturn_left_lightgrey;
					}
				}
				break;
			case 33:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.merge;
				} else {
					if (isFirst) {
						imageSource = R.drawable.merge_darkgrey;
					} else {
						imageSource = R.drawable.merge_lightgrey;
					}
				}
				break;
			case 34:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.fork_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.fork_right_darkgrey;
					} else {
						imageSource = R.drawable.fork_right_lightgrey;
					}
				}
				break;
			case 35:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.fork_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.fork_left_darkgrey;
					} else {
						imageSource = R.drawable.fork_left_lightgrey;
					}
				}
				break;
			case 36:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.keep_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.keep_right_darkgrey;
					} else {
						imageSource = R.drawable.keep_right_lightgrey;
					}
				}
				break;
			case 37:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.keep_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.keep_left_darkgrey;
					} else {
						imageSource = R.drawable.keep_left_lightgrey;
					}
				}
				break;
			case 38:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ramp_right;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ramp_right_darkgrey;
					} else {
						imageSource = R.drawable.ramp_right_lightgrey;
					}
				}
				break;
			case 39:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ramp_left;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ramp_left_darkgrey;
					} else {
						imageSource = R.drawable.ramp_left_lightgrey;
					}
				}
				break;
			case 40:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.ferry;
				} else {
					if (isFirst) {
						imageSource = R.drawable.ferry_darkgrey;
					} else {
						imageSource = R.drawable.ferry_lightgrey;
					}
				}
				break;
			case 41:
				if (Num == selectedPolylineNumber) {
					imageSource = R.drawable.train;
				} else {
					if (isFirst) {
						imageSource = R.drawable.train_darkgrey;
					} else {
						imageSource = R.drawable.train_lightgrey;
					}
				}
				break;

			}

		} catch (Exception npe) {
			saveExceptionLog("getManeuverIcon(int routeNo, int legNo, int stepNo,boolean isFirstAlternateRoute) : "
					+ npe.toString());
			// -1 signals that the lookup itself failed, so callers can tell it apart from 0, which
			// means an unknown code.
			imageSource = -1;
		}
		return imageSource;
	}

	// This method is used to calculate inputs for prediction between location
	// updates and show to route
	private void calculateInputsForPredictionAndShowOnRoute() {
		try {
			MAP_POINT mapPoint1, mapPoint2;
			// Both reads happen before the bounds check. With preNearestLatLngPosition on the last
			// point, the +1 read throws and only a log entry results.
			mapPoint1 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition).getPt());
			mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1).getPt());
			// Two points past preNearestLatLngPosition must exist, because a duplicate may be
			// skipped and the code reads one index ahead. Fewer than three remaining points means
			// nothing is updated.
			if (preNearestLatLngPosition + 2 < routePoints.size()) {

				// Skipping an identical point avoids a zero-length first segment, where distance
				// is 0 and the heading between the two points has no direction.
				if (isMapPointSame(mapPoint1, mapPoint2)) {
					preNearestLatLngPosition = preNearestLatLngPosition + 1;
					mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1)
							.getPt());
				}
				// LatLng takes latitude first, so MAP_POINT Y is passed as latitude and X as
				// longitude throughout.
				double distanceBetweenMappointAndLocation = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint1.getY(),
						mapPoint1.getX()), new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
						AllPreviousStatus.lastOnRouteLocation.getLongitude()));
				double distanceBetweenTwomappoints = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint1.getY(),
						mapPoint1.getX()), new LatLng(mapPoint2.getY(), mapPoint2.getX()));
				// Each call moves the predicted distance forward by speed × 25.
				// Location.getSpeed() is in metres per second, so at 10 m/s one call adds 250.
				double timeDiff = 25;
				// Zero marks a fresh start. The first prediction begins at the gap between
				// mapPoint1 and the last on-route fix, and later calls add to the running total.
				if (gloableDistance == 0) {
					gloableDistance = distanceBetweenMappointAndLocation
							+ AllPreviousStatus.lastOnRouteLocation.getSpeed() * timeDiff;
				} else {
					gloableDistance = gloableDistance + AllPreviousStatus.lastOnRouteLocation.getSpeed() * timeDiff;
				}
				if (gloableDistance > distanceBetweenTwomappoints) {
					MAP_POINT tlMapPoint = null;
					// This loop uses up whole segments, leaving gloableDistance as the offset into
					// the segment that starts at mapPoint2. For example, 250 over segments of 100,
					// 80 and 120 leaves 150, then 70, and stops 70 into the third segment.
					while (gloableDistance > distanceBetweenTwomappoints
							&& preNearestLatLngPosition < routePoints.size()) {
						mapPoint2 = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1)
								.getPt());
						gloableDistance = gloableDistance - distanceBetweenTwomappoints;
						preNearestLatLngPosition = preNearestLatLngPosition + 1;
						// The reads at +1 and +2 are not bounded by the loop condition. Going past
						// the end of routePoints throws, and the catch below ends this update.
						tlMapPoint = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 1).getPt());

						if (isMapPointSame(mapPoint2, tlMapPoint)) { // skip a duplicated map point
							preNearestLatLngPosition = preNearestLatLngPosition + 1;
							tlMapPoint = PolyUtil.ConvertFromGridCoordinates(routePoints.get(preNearestLatLngPosition + 2).getPt());

						}

						distanceBetweenTwomappoints = SphericalUtil.computeDistanceBetween(new LatLng(mapPoint2.getY(),
								mapPoint2.getX()), new LatLng(tlMapPoint.getY(), tlMapPoint.getX()));

					}
					// Leg and step are refreshed only when the prediction crosses into a later
					// segment. Otherwise they keep their earlier values.
					leg = routePoints.get(preNearestLatLngPosition).getnLegIdx();
					step = routePoints.get(preNearestLatLngPosition).getnStepIdx();
					// The heading is taken along the segment reached, so the ahead point is
					// projected gloableDistance metres along that segment from mapPoint2.
					double bearing1 = SphericalUtil.computeHeading(new LatLng(mapPoint2.getY(), mapPoint2.getX()),
							new LatLng(tlMapPoint.getY(), tlMapPoint.getX()));
					findAheadPredicationPoint(new LatLng(mapPoint2.getY(), mapPoint2.getX()), (float) gloableDistance,
							(float) bearing1, AllPreviousStatus.lastOnRouteLocation.getAccuracy());
				} else {

					// The prediction is still inside the first segment, so it is projected from
					// mapPoint1 along that segment's heading.
					double bearing2 = SphericalUtil.computeHeading(new LatLng(mapPoint1.getY(), mapPoint1.getX()),
							new LatLng(mapPoint2.getY(), mapPoint2.getX()));
					findAheadPredicationPoint(new LatLng(mapPoint1.getY(), mapPoint1.getX()), (float) gloableDistance,
							(float) bearing2, AllPreviousStatus.lastOnRouteLocation.getAccuracy());
				}
				// This converts the routePoints index into the coordinate index kept by the point.
				// The two index spaces are not assumed to be equal.
				nearestLatLngPosition = routePoints.get(preNearestLatLngPosition).getnCordinateIdx();

				// The info panel and the marker use the last real on-route fix, not the predicted
				// point.
				displayNaviationInfo(
						new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
								AllPreviousStatus.lastOnRouteLocation.getLongitude()),
						leg, step, AllPreviousStatus.lastOnRouteLocation.getSpeed(), true);

				animateMarker(motionMarker, new LatLng(AllPreviousStatus.lastOnRouteLocation.getLatitude(),
						AllPreviousStatus.lastOnRouteLocation.getLongitude()), false);

				// A complex maneuver gets a fixed zoom of 17 for a single update. The flag is
				// cleared so the next update returns to speed-based zoom.
				if (isComplexMEnuever) {
					setCameraPositionOnMap(17.0f, AllPreviousStatus.lastOnRouteLocation,
							AllPreviousStatus.lastOnRouteLocation.getBearing());
					isComplexMEnuever = false;
				} else {

					setCameraPositionOnMap(calculateZoomLevel((float) currentSpeedInKm),
							AllPreviousStatus.lastOnRouteLocation, AllPreviousStatus.lastOnRouteLocation.getBearing());
				}
			}

		} catch (Exception npe) {
			// Any failure in this update, including an index running past the route end, is only
			// logged. The marker and camera then stay where the previous update left them.
			saveExceptionLog("calculateInputsForPredictionAndShowOnRoute() : " + npe.toString());
		}
	}
}
