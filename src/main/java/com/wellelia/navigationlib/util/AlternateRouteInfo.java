package com.wellelia.navigationlib.util;

import com.wellelia.navigationlib.NavigationView;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.Steps;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose This class for alternate routes detail which route has and which node
 *          point has. In that,same node point in alternate route,but route
 *          point different for which that provide re-navigated point that
 *          particular class provide that mate. Here first map the route from
 *          start to destinatio by using here node point and also in mapping
 *          time get routle route detail for that same node point.
 */

public class AlternateRouteInfo {
	/**
	 * Routes used to look up route numbers and leg and step sizes. Each findWhereHereNodeIDChange
	 * call replaces them.
	 */
	private DirectionResult allRoutes;
	private ArrayList<Route> alternateRoutes;

	/**
	 * @purpose constructure for that initialize here now route detail
	 * @param routes
	 *            : DirectionResult; with all currencty routes information
	 */
	public AlternateRouteInfo(DirectionResult routes) {
		allRoutes = routes;
	}

	/**
	 * @purpose route number
	 * @param route
	 *            : Route; route object
	 * @return int value as route number
	 */
	private int getRouteNo(Route route) {
		// Matches by reference, not by equality, so a copy of a route gives -1. -1 is also
		// returned when allRoutes is null or any lookup throws.
		try {
			for (int i = 0; i < allRoutes.routes.size(); i++) {
				if (route == allRoutes.routes.get(i)) {
					return i;
				}
			}
			return -1;
		} catch (Exception e) {
			NavigationView.saveExceptionLog("getRouteNo(Route route) : "
					+ e.toString());
			return -1;
		}
	}

	/**
	 * @purpose : Method for find out where here node point change between the
	 *          selected route and each alternate route
	 * @param routes
	 *            : DirectionResult; for all now available routes
	 * @param selectedPolylineNumber
	 *            : int; for current route positiopn
	 * @return : ArrayList<RouteIntersectionPoint>; points where the alternate
	 *         routes leave the selected route, or null on error
	 */
	public ArrayList<RouteIntersectionPoint> findWhereHereNodeIDChange(
			DirectionResult routes, int selectedPolylineNumber) {
		// Overwrites the routes given to the constructor, so later getRouteNo calls search these
		// routes.
		allRoutes = routes;
		try {
			alternateRoutes = new ArrayList<Route>();
			// Every route except the selected one is an alternate. An out-of-range
			// selectedPolylineNumber throws below, and the method then returns null.
			for (int i = 0; i < routes.routes.size(); i++) {
				if (i != selectedPolylineNumber) {
					alternateRoutes.add(routes.routes.get(i));
				}
			}
			Route mainRoute = routes.routes.get(selectedPolylineNumber);
			ArrayList<RouteIntersectionPoint> mainRouteHereNodeIDsArray;
			ArrayList<RouteIntersectionPoint> alternateRouteHereNodeIDsArray;
			Route tempRoute;
			mainRouteHereNodeIDsArray = mainRoute.alternateRoutePoint;
			ArrayList<RouteIntersectionPoint> hereNodeIdDifferentArray = new ArrayList<RouteIntersectionPoint>();
			for (int i = 0; i < alternateRoutes.size(); i++) {
				tempRoute = alternateRoutes.get(i);
				alternateRouteHereNodeIDsArray = tempRoute.alternateRoutePoint;
				boolean isPreviousMatch = false, isHereNodeIdFound;
				RouteIntersectionPoint previousMatchIdDetailAlternate = null, previousMatchIdDetailMain = null;
				// Walks the selected route's node ids in order. A diversion is the first main node
				// missing from the alternate right after a node both routes share. Example: main
				// A,B,C,D and alternate A,B,X,D record one point at C; if D matches again, a later
				// split is recorded too.
				for (int j = 0; j < mainRouteHereNodeIDsArray.size(); j++) {
					isHereNodeIdFound = false;
					RouteIntersectionPoint mainRouteHereNodeIDDetail = mainRouteHereNodeIDsArray
							.get(j);
					for (int k = 0; k < alternateRouteHereNodeIDsArray.size(); k++) {
						RouteIntersectionPoint alternateRouteHereNodeIDDetail = alternateRouteHereNodeIDsArray
								.get(k);
						if (alternateRouteHereNodeIDDetail.here_node_id == mainRouteHereNodeIDDetail.here_node_id) {
							// Remember the last node shared by both routes; the diversion point
							// and the step adjustment are taken from it.
							previousMatchIdDetailAlternate = alternateRouteHereNodeIDDetail;
							previousMatchIdDetailMain = mainRouteHereNodeIDDetail;
							isHereNodeIdFound = true;
							break;
						}
					}
					if (isHereNodeIdFound == false && isPreviousMatch == true) {
						// Always true when the previous node matched, since a match needs an
						// earlier index.
						if (j > 0) {
							// Work on a clone so the selected route's own point list keeps its leg
							// and step numbers.
							RouteIntersectionPoint detail = (RouteIntersectionPoint) mainRouteHereNodeIDDetail
									.clone();
							Steps step = allRoutes.routes
									.get(selectedPolylineNumber).legs
									.get(previousMatchIdDetailMain.legNo).steps
									.get(previousMatchIdDetailMain.stepNo);
							Steps altStep = alternateRoutes.get(i).legs
									.get(previousMatchIdDetailAlternate.legNo).steps
									.get(previousMatchIdDetailAlternate.stepNo);
							// When the last shared node starts its step, both points are moved
							// back one step so they name the step that ends at the diversion
							// point.
							if (previousMatchIdDetailMain.here_node_id == step.start_location.here_nodeid) {
								detail.diversionPoint = new LatLng(
										step.start_location.lat,
										step.start_location.lng);
								manageStepForRoute(
										detail,
										allRoutes.routes
												.get(selectedPolylineNumber));
								// This changes the point held in the alternate route's own
								// alternateRoutePoint list.
								manageStepForRoute(
										previousMatchIdDetailAlternate,
										tempRoute);
								List<LatLng> stepPoints = PolyUtil.decode(allRoutes.routes
										.get(selectedPolylineNumber).legs
										.get(detail.legNo).steps
										.get(detail.stepNo).polyline.points);
								// Heading from the second-to-last polyline point into the
								// diversion point, i.e. the direction of arrival. A polyline with
								// fewer than two points throws, and the whole method returns null.
								detail.bearing = (float) SphericalUtil
										.computeHeading(
												stepPoints.get(stepPoints
														.size() - 2),
												detail.diversionPoint);
							} else if (previousMatchIdDetailMain.here_node_id == step.end_location.here_nodeid) {
								// The last shared node ends its main step, so that step already
								// arrives at the diversion point and needs no step change.
								detail.diversionPoint = new LatLng(
										step.end_location.lat,
										step.end_location.lng);
								ArrayList<LatLng> allpoint = (ArrayList<LatLng>) PolyUtil
										.decode(step.polyline.points);
								detail.bearing = (float) SphericalUtil
										.computeHeading(allpoint.get(allpoint
												.size() - 2),
												detail.diversionPoint);
							} else if (previousMatchIdDetailAlternate.here_node_id == altStep.start_location.here_nodeid) {
								// Same checks against the alternate route's step when the node is
								// at neither end of the main step.
								detail.diversionPoint = new LatLng(
										altStep.start_location.lat,
										altStep.start_location.lng);
								manageStepForRoute(
										detail,
										allRoutes.routes
												.get(selectedPolylineNumber));
								manageStepForRoute(
										previousMatchIdDetailAlternate,
										tempRoute);
								List<LatLng> stepPoints = PolyUtil.decode(allRoutes.routes
										.get(selectedPolylineNumber).legs
										.get(detail.legNo).steps
										.get(detail.stepNo).polyline.points);
								detail.bearing = (float) SphericalUtil
										.computeHeading(
												stepPoints.get(stepPoints
														.size() - 2),
												detail.diversionPoint);
							} else if (previousMatchIdDetailAlternate.here_node_id == altStep.end_location.here_nodeid) {
								detail.diversionPoint = new LatLng(
										altStep.end_location.lat,
										altStep.end_location.lng);
								ArrayList<LatLng> allpoint = (ArrayList<LatLng>) PolyUtil
										.decode(altStep.polyline.points);
								detail.bearing = (float) SphericalUtil
										.computeHeading(allpoint.get(allpoint
												.size() - 2),
												detail.diversionPoint);
							} else {
								// Falls back to the step of the first unmatched main node. If
								// neither end matches, diversionPoint and bearing keep their
								// cloned values.
								Steps inStep = allRoutes.routes
										.get(selectedPolylineNumber).legs
										.get(detail.legNo).steps
										.get(detail.stepNo);
								if (inStep.start_location.here_nodeid == mainRouteHereNodeIDDetail.here_node_id) {
									detail.diversionPoint = new LatLng(
											inStep.start_location.lat,
											inStep.start_location.lng);
									manageStepForRoute(
											detail,
											allRoutes.routes
													.get(selectedPolylineNumber));
									manageStepForRoute(
											previousMatchIdDetailAlternate,
											tempRoute);
									ArrayList<LatLng> allpoint = (ArrayList<LatLng>) PolyUtil
											.decode(allRoutes.routes
													.get(selectedPolylineNumber).legs
													.get(detail.legNo).steps
													.get(detail.stepNo).polyline.points);
									detail.bearing = (float) SphericalUtil
											.computeHeading(
													allpoint.get(allpoint.size() - 2),
													detail.diversionPoint);
								} else if (inStep.end_location.here_nodeid == mainRouteHereNodeIDDetail.here_node_id) {
									detail.diversionPoint = new LatLng(
											inStep.end_location.lat,
											inStep.end_location.lng);
									ArrayList<LatLng> allpoint = (ArrayList<LatLng>) PolyUtil
											.decode(inStep.polyline.points);
									detail.bearing = (float) SphericalUtil
											.computeHeading(
													allpoint.get(allpoint.size() - 2),
													detail.diversionPoint);
								}
							}

							// indexOf relies on RouteIntersectionPoint.equals, so alternates
							// leaving at the same point merge into one entry that lists each
							// alternate point.
							int index = hereNodeIdDifferentArray
									.indexOf(detail);
							if (index == -1) {
								if (previousMatchIdDetailAlternate != null) {
									detail.alternateRoutePoint
											.add(previousMatchIdDetailAlternate);
								}
								hereNodeIdDifferentArray.add(detail);
							} else {
								RouteIntersectionPoint detail1 = hereNodeIdDifferentArray
										.get(index);
								if (previousMatchIdDetailAlternate != null
										&& detail1.alternateRoutePoint != null) {
									detail1.alternateRoutePoint
											.add(previousMatchIdDetailAlternate);
								}
								hereNodeIdDifferentArray.set(index, detail1);
							}
							// Cleared so the same alternate point is attached at most once per
							// match.
							previousMatchIdDetailAlternate = null;
						}
					}
					// A diversion is recorded only on a matched-to-unmatched transition between
					// consecutive main nodes.
					isPreviousMatch = isHereNodeIdFound;
				}
			}

			// Empty when there are no alternates, or when no alternate ever leaves the main route
			// after a shared node.
			return hereNodeIdDifferentArray;
		} catch (Exception e) {
			NavigationView
					.saveExceptionLog("findWhereHereNodeIDChange(DirectionResult routes, int selectedPolylineNumber) : "
							+ e.toString());
			return null;
		}
	}

	/**
	 * @param detail : RouteIntersectionPoint; alternate route point object
	 * @param route : Route; alternate rouute object
	 */
	private void manageStepForRoute(RouteIntersectionPoint detail, Route route) {
		try{
		// Steps back one step, crossing into the last step of the previous leg. Example: leg 2
		// step 0, where leg 1 has 5 steps, gives leg 1 step 4. Leg 0 step 0 stays unchanged.
		if (detail.legNo > 0) {
			if (detail.stepNo == 0) {
				detail.legNo--;
				detail.stepNo = route.legs.get(detail.legNo).steps.size() - 1;
			} else {
				detail.stepNo--;
			}
		} else {
			if (detail.stepNo > 0)
				detail.stepNo--;
		}
		
			
		}
		catch (Exception e) {
			NavigationView
					.saveExceptionLog("manageStepForRoute(RouteIntersectionPoint detail, Route route) : "
							+ e.toString());
		}
	}

	/**
	 * @purpose : Method on that return onece setp behind step node id.
	 * @param currentHereNodeIdDetail
	 *            : RouteIntersectionPoint; here node point detail and its
	 *            current leg and step detai;
	 * @param routeNo
	 *            :int; route number
	 * @return : RouteIntersectionPoint; previous to current node id, or null on error
	 */
	private RouteIntersectionPoint getPreviousStepFor(
			RouteIntersectionPoint currentHereNodeIdDetail, int routeNo) {

		RouteIntersectionPoint point;
		try {
			int currentStepNumber = currentHereNodeIdDetail.stepNo;
			int currentLegNumber = currentHereNodeIdDetail.legNo;

			point = (RouteIntersectionPoint) currentHereNodeIdDetail.clone();
			if (currentStepNumber == 0) {
				if (currentLegNumber > 0) {
					currentLegNumber--;
					Route mainRoute = allRoutes.routes.get(routeNo);
					Legs newLeg = mainRoute.legs.get(currentLegNumber);
					currentStepNumber = newLeg.steps.size() - 1;
					point.legNo = currentLegNumber;
					point.stepNo = currentStepNumber;
				}
			} else {
				// Within the same leg the given point itself is moved back one step
				point = currentHereNodeIdDetail;
				point.stepNo--;
			}
		} catch (Exception e) {
			NavigationView
					.saveExceptionLog("getPreviousStepFor(RouteIntersectionPoint currentHereNodeIdDetail, int routeNo) : "
							+ e.toString());
			point = null;
		}
		return point;
	}

	/**
	 * @purpose fetch all node id detail about for the fetch the data using leg
	 *          and step variable we can easyly get node pint and latlng locatio
	 *          of the any step and further processing
	 * @param route
	 *            : Route; class with route information
	 * @return : ArrayList<RouteIntersectionPoint>; array of all node id with
	 *         its route,leg and step information, or null on error
	 */
	public ArrayList<RouteIntersectionPoint> getAllHereNodeIDdetailForRoute(
			Route route) {
		try {
			RouteIntersectionPoint singlePointData;
			ArrayList<RouteIntersectionPoint> tempRouteInterSectionPoint = new ArrayList<RouteIntersectionPoint>();
			// One entry per node id. A repeated id keeps the list position of its first occurrence
			// but takes the leg and step of its last one.
			for (int i = 0; i < route.legs.size(); i++) {
				for (int j = 0; j < route.legs.get(i).steps.size(); j++) {
					for (int k = 0; k < route.legs.get(i).steps.get(j).here_node_ids
							.size(); k++) {
						singlePointData = new RouteIntersectionPoint();
						// Node ids are stored as doubles and compared with exact equality.
						singlePointData.here_node_id = route.legs
								.get(i).steps.get(j).here_node_ids.get(k).doubleValue();
						singlePointData.legNo = i;
						singlePointData.stepNo = j;
						// routeNo is -1 when route is not the same object as an entry in
						// allRoutes.
						singlePointData.routeNo = getRouteNo(route);
						if (!replaceUpdateOccurance(tempRouteInterSectionPoint,
								singlePointData)) {
							tempRouteInterSectionPoint.add(singlePointData);
						}
					}
				}
			}
			return tempRouteInterSectionPoint;
		} catch (Exception e) {
			NavigationView
					.saveExceptionLog("getAllHereNodeIDdetailForRoute(Route route) : "
							+ e.toString());
			return null;
		}
	}

	/**
	 * @purpose : replaces the first point in the list that has the same node id
	 *          as the given point, so that only one point per node id is kept.
	 * 
	 * @param tempRouteInterSectionPoint
	 *            : ArrayList<RouteIntersectionPoint>; points collected so far
	 * @param singlePointData
	 *            : RouteIntersectionPoint; new point which replaces a point
	 *            with the same node id
	 * @return : boolean; true when a point was replaced, otherwise false
	 */
	private boolean replaceUpdateOccurance(
			ArrayList<RouteIntersectionPoint> tempRouteInterSectionPoint,
			RouteIntersectionPoint singlePointData) {
		try {
			double temphereNodeId;
			// Replaces in place, keeping the list position. Only the first match is replaced,
			// which is enough because the list holds one entry per id.
			for (int i = 0; i < tempRouteInterSectionPoint.size(); i++) {
				temphereNodeId = tempRouteInterSectionPoint
						.get(i).here_node_id;
				if (temphereNodeId == singlePointData.here_node_id) {
					tempRouteInterSectionPoint.remove(i);
					tempRouteInterSectionPoint.add(i, singlePointData);
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			NavigationView
					.saveExceptionLog("replaceUpdateOccurance(ArrayList<RouteIntersectionPoint> tempRouteInterSectionPoint,RouteIntersectionPoint singlePointData) : "
							+ e.toString());
			return false;
		}
	}
}
