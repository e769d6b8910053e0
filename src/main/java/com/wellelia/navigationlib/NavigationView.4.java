package com.wellelia.navigationlib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.HighlightedRouteStepWithColor;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.NoLocationFoundListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.AlternateRouteInfo;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.RouteJsonParser;
import com.wellelia.navigationlib.util.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
														 POIListener, TextToSpeech.OnInitListener,
														 GoogleMap.OnMarkerClickListener,GoogleMap.OnMapLoadedCallback{

	private static SystemMonitor sm;
	private static String VERSION_CODE = "v2.0.0.50";
	private static String NEW_ROUTE_ARRIVED = "New Route Arrived:";
	private static String CURRENTLY_MATCH_ROUTE = "Currently Matched Route:";
	private static String DISTANCE = "Distance:";

	private LayoutInflater inflater;

	private GoogleMap map;

	private String routeTime;

	private LinearLayout llRouteButton;

	private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();
	private PaintRoute paintRoute;
	
	private POIListener poiListener;
	
	private AlternateRouteInfo alternateRouteInfo;

	private boolean isAllowRouteSelection;

	private Handler etaHandler;
	private Runnable etaRunnable;
	private Handler handler;
	private int leg;
	private Handler maxSpeedHandler;
	private Runnable maxSpeedRunnable;
	private Marker motionMarker;
	private NoLocationFoundListener noLocationFoundListener;
	private NavigationLibraryPreferences preferences;
	private RouteSelectionListener routeSelectionListener;
	private Runnable runnable;
	private int selectedPolylineNumber;
	private int step;
	private Marker testingMarker;
	private TextToSpeech tts;
	private TextView tvRouteDelay;
	private TextView tvVersion;
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	private DirectionResult directionResult = null;
	private boolean isNavigationRunning;
	private ArrayList<ArrayList<POI>> listPoiFromServer;
	private double remaingDistance;
	private int maxSpeedCounter;
	private int waitingInterval;
	private int totalRouteDistance;
	private String NEW_LINE;
	private boolean isFromReRoute;
	private int notFoundMatchStepCounter;
	ArrayList<ArrayList<HighlightedRouteStepWithColor>> highlightedStepPolylines;
	private int numberOfTimesUserIsInReVerseDirection;
	private Context context;


	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			try {
				// Speech uses the Dutch (Netherlands) locale; an exception here is logged and
				// speech keeps its default language.
				tts.setLanguage(new Locale("nl", "NL"));
			} catch (Exception npe) {
				saveExceptionLog("onInit(int status) : " + npe.toString());
			}
		}
	}


	private void updateInfo() {
		try {
			if (SystemMonitor.getDebugLog()) {
				try {
					StringBuilder sr = new StringBuilder();
					sr.append(VERSION_CODE);
					sr.append(NEW_LINE);
					sr.append(NEW_ROUTE_ARRIVED);
					if (routeTime != null) {
						sr.append(routeTime);
					}
					sr.append(NEW_LINE);
					sr.append(CURRENTLY_MATCH_ROUTE);
					sr.append(selectedPolylineNumber);
					sr.append(NEW_LINE);
					sr.append(DISTANCE);
					// With a known remaining distance the whole remaining route distance is shown,
					// truncated to whole metres below 1000 (999.7 shows "999 m"). Otherwise the
					// full route length is shown in km.
					if (remaingDistance > 0) {
						double totalRemainingDistance = getTotalRouteRemainingDiastance(remaingDistance);
						if (totalRemainingDistance < 1000) {
							sr.append(String.valueOf((int) totalRemainingDistance));
							sr.append(" m");
						} else {
							sr.append(String.format("%.2f", (double) totalRemainingDistance / 1000));
							sr.append(" km");
						}
					} else {
						sr.append(String.format("%.2f", (float) totalRouteDistance / 1000) + " km");
					}
					tvVersion.setText(sr.toString());
				} catch (NullPointerException e) {
					e.printStackTrace();
					tvVersion.setText(VERSION_CODE + NEW_LINE + NEW_ROUTE_ARRIVED + NEW_LINE + CURRENTLY_MATCH_ROUTE + NEW_LINE +DISTANCE);
				}
			}
		}
		catch (Exception npe) {
			saveExceptionLog("updateInfo() : " + npe.toString());
		}
	}
	public void setPOIListener(POIListener addPOIListener) {
		try {
			poiListener = addPOIListener;
		}
		catch (Exception npe) {
			saveExceptionLog("setPOIListener(POIListener addPOIListener) : " + npe.toString());
		}
	}

	public void setUpdatedLocationData(String updatedLocationData) {
	}

	public void setNoLocationFoundListener(NoLocationFoundListener noLocationFoundListener, int waitingInterval) {
		try {
			this.noLocationFoundListener = noLocationFoundListener;
			// Stored two units longer than the caller asked for, e.g. 10 becomes 12.
			this.waitingInterval = waitingInterval + 2;
		}
		catch (Exception npe) {
			saveExceptionLog("setNoLocationFoundListener(NoLocationFoundListener noLocationFoundListener, int waitingInterval) : " +
					npe.toString());
		}
	}

	public void showRoutes(String jsonStringForRoutes) {
		try {
			// Cleared before parsing, so the delay check after drawing reflects only this
			// response.
			RouteJsonParser.IS_DELAY_IN_SUBSTEP = false;
			paintRoute = new PaintRoute(context);
			routeTime = DateFormat.format("HH:mm", new Date()).toString();
			sm.saveGeneralAppEvent("===========================================================");
			sm.saveGeneralAppEvent(" routeTime " + routeTime + "  Route Json  " + jsonStringForRoutes);
			sm.saveGeneralAppEvent("===========================================================");
			// Pending ETA, max-speed and general callbacks are removed so none scheduled for the
			// previous routes runs after the map is cleared.
			if (runnable != null) {
				handler.removeCallbacks(runnable);
			}
			if (etaRunnable != null) {
				etaHandler.removeCallbacks(etaRunnable);
			}
			if (maxSpeedRunnable != null) {
				maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
				maxSpeedCounter = 0;
			}
			isAllowRouteSelection = true;
			// While navigation runs, the new JSON is not parsed or drawn; only the pending updates
			// are cancelled and route buttons re-enabled.
			if (!isNavigationRunning) {
				try {
					clearHeaderAndFooter();
					// On a reroute the previous selection is kept here and replaced below by the
					// best-matching new route.
					if (!isFromReRoute) {
						selectedPolylineNumber = 0;
					}
					notFoundMatchStepCounter = 0;
					numberOfTimesUserIsInReVerseDirection = 0;
					leg = 0;
					step = 0;
					isNavigationRunning = false;
					map.clear();
					if (preferences.isGoogleMapTrafficInformationOn()) {
						map.setTrafficEnabled(true);
					} else {
						map.setTrafficEnabled(false);
					}
					motionMarker = null;
					testingMarker = null;
					listPoiFromServer.clear();
					listPolylines.clear();
					directionResult = null;
					RouteJsonParser jsonParser = new RouteJsonParser();
					directionResult = jsonParser.parseRouteJson(jsonStringForRoutes);
					if (directionResult != null && directionResult.routes != null) {
						if (directionResult.routes.size() > 0) {
							if (isFromReRoute) {
								// Find new Position for Re Route
								if (AllPreviousStatus.lastRoute != null)
								{
									selectedPolylineNumber = getIndexOfReRoute(
											AllPreviousStatus.lastRoute, directionResult.routes);
									sm.saveGeneralAppEvent("REROUTE--->>>NewPOSITION"
											+ selectedPolylineNumber);
								}
								else
								{
									selectedPolylineNumber = 0;
									sm.saveGeneralAppEvent("REROUTE--->>>LAST ROUTE WAS NULL");
								}
							} else
							{
								// The selected index is recorded so a later reroute can tell
								// whether the first route was chosen.
								AllPreviousStatus.lastRouteIndex=selectedPolylineNumber;
							}
							// One polyline is added per route in route order, so an index in
							// listPolylines matches the same index in directionResult.routes; the
							// highlighting calls below rely on that.
							for (int i = 0; i < directionResult.routes.size(); i++) {
								if (i == selectedPolylineNumber) {
									drawPath(directionResult.routes.get(i).legs,
											R.color.route_plain, false);
								} else {
									drawPath(directionResult.routes.get(i).legs,
											R.color.route_plain_alfa, false);
								}
							}
							if(RouteJsonParser.IS_DELAY_IN_SUBSTEP)
							{
								highlightedStepPolylines.clear();
							}
							drawStepBasedonDelayValue(false);
							setScreenPanel(SCREEN_PANELS.ROUTES);
							etaHandler();
							paintRoute.highlightBlueRoute(directionResult.routes.size(),
									listPolylines);
							// selectedPolylineNumber must be a valid index into routes at this
							// point.
							paintRoute.displayDestinationIcon(directionResult.routes.get(selectedPolylineNumber), map);
							setMapBound(directionResult.routes);
							alternateRouteInfo = new AlternateRouteInfo(directionResult);
							for (Route route : directionResult.routes) {
								route.alternateRoutePoint = alternateRouteInfo.getAllHereNodeIDdetailForRoute(route);
							}
							displayRouteButton(directionResult.routes.size());
							if (routeSelectionListener != null) {
								routeSelectionListener.onRouteSelected(
										directionResult.routes.get(selectedPolylineNumber),
										selectedPolylineNumber);
							} else {
								Toast.makeText(context, "Please set route selection listener.", Toast.LENGTH_SHORT).show();
							}
						} else {
							// Null or empty routes show the raw "status" field; a response without
							// it raises JSONException, which is only printed.
							Utility.showToast(context,
									new JSONObject(jsonStringForRoutes).getString("status"));
						}
					} else {
						Utility.showToast(context,
								new JSONObject(jsonStringForRoutes).getString("status"));
					}
				}
				catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (SystemMonitor.getDebugLog()) {
				updateInfo();
			}
		}
		catch (Exception npe) {
			saveExceptionLog("showRoutes(String jsonStringForRoutes) : " + npe.toString());
		}
	}

	public void displayRouteButton(int noOfButton) {
		try {
			llRouteButton.removeAllViews();
			// Buttons are only shown when there is a choice of more than one route.
			if (noOfButton > 1) {
				android.widget.LinearLayout.LayoutParams lprams = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				llRouteButton.setVisibility(View.VISIBLE);
				OnClickListener buttonClick = new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks on the route already selected, or while selection is not allowed,
						// do nothing.
						if (isAllowRouteSelection && v.getId() != selectedPolylineNumber) {
							paintRoute.highlightRouteButton(llRouteButton, v.getId());
							selectedPolylineNumber = paintRoute.swapHighlightRoute(v.getId(), selectedPolylineNumber, listPolylines);
							if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
								highlightSelectedRouteStepDelay();
							}
							if (routeSelectionListener != null) {
								routeSelectionListener.onRouteSelected(directionResult.routes.get(selectedPolylineNumber), selectedPolylineNumber);
							} else {
								Toast.makeText(context, "Please set route selection listener.", Toast.LENGTH_SHORT).show();
							}
							etaHandler();
						}
					}
				};
				for (int i = 0; i < noOfButton; i++) {
					View view = inflater.inflate(R.layout.route_button, null);
					view.setLayoutParams(lprams);
					// The view id is the route index; the click handler compares it with
					// selectedPolylineNumber and uses it for swapping.
					view.setId(i);
					Route route = directionResult.routes.get(i);
					int duration = 0;
					for (Legs lg : route.legs) {
						duration += lg.duration.value;
					}
					// Round down to whole minutes
					duration -= duration % 60;
					TextView txtRouteTime = (TextView) view.findViewById(R.id.tvRouteTime);
					txtRouteTime.setText(paintRoute.getTime(duration, false));
					// Integer division truncates, so 119 s of delay shows as "+1".
					int delay = (int) (directionResult.routes.get(i).delay_seconds / 60L);
					TextView txtRouteDelay = (TextView) view.findViewById(R.id.tvRouteDelay);
					txtRouteDelay.setText("+" + delay);
					int totalDistance = 0;
					for (Legs lg : route.legs) {
						totalDistance += lg.distance.value;
					}
					TextView txtRouteDistance = (TextView) view.findViewById(R.id.tvRouteDistance);
					// Metres to kilometres with two decimals, e.g. 12345 becomes "12.35 km";
					// String.format uses the default locale, so the separator may be a comma.
					txtRouteDistance.setText(String.format("%.2f", (float) totalDistance / 1000) + " km");
					paintRoute.highlightButtonInfo(view, paintRoute.getBackgroundColor(i));
					if (delay > 0) {
						txtRouteDelay.setTextColor(getResources().getColor(R.color.red));
					}
					view.setOnClickListener(buttonClick);
					llRouteButton.addView(view);
				}
			} else {
				llRouteButton.setVisibility(View.GONE);
			}
		}
		catch (Exception npe) {
			saveExceptionLog("displayRouteButton(int noOfButton) : " + npe.toString());
		}
	}

	public String secondsToString(float duration, boolean isHrsMinForm) {
		String s = null;
		int i = (int) duration;
		int hr = 0, sec = 0, min = 0;

		try {
			sec = i % 60;
			min += (int) (duration / 60) % 60;
			if (min >= 60) {
				min = 0;
				hr++;
			}
			// Hours come straight from the total seconds; for example, 3725 s gives hr 1 and min
			// 2. The "%2d" form pads with a space, giving " 1: 2".
			hr += (int) (duration / 3600);

			if (isHrsMinForm) {
				if (hr == 0) {
					s = min + "min";
				} else {
					s = hr + "Hrs " + min + "min";
				}
			} else {
				s = String.format("%2d", hr) + ":" + String.format("%2d", min);
			}
		} catch (Exception npe) {
			saveExceptionLog("secondsToString(float duration, boolean isHrsMinForm) : " + npe.toString());
		}
		return s;
	}

	private void drawPath(ArrayList<Legs> legsList, int route_color, boolean isThich) {
		try {
			Polyline polyline;
			PolylineOptions po = new PolylineOptions();
			po.color(getResources().getColor(route_color));

			for (int i = 0; i < legsList.size(); i++) {
				for (int j = 0; j < legsList.get(i).steps.size(); j++) {
					po.color(getResources().getColor(route_color));
					po.addAll(PolyUtil.decode(legsList.get(i).steps.get(j).polyline.points));
				}
			}
			// All steps of all legs form one polyline; the thick form uses width 25, otherwise the
			// map's default width.
			if (isThich) {
				polyline = map.addPolyline(po.width(25));
				listPolylines.add(polyline);
			} else {
				polyline = map.addPolyline(po);
				listPolylines.add(polyline);
			}

		} catch (Exception npe) {
			saveExceptionLog("drawPath(ArrayList<Legs> legsList, int route_color,\tboolean isThich) : " + npe.toString());
		}
	}

	private int getIndexOfReRoute(Route lastRoute, ArrayList<Route> routeList) {
		try {
			int tempRouteIndex = 0;
			for (int k = routeList.size() - 1; k >= 0; k--) {
				sm.saveGeneralAppEvent("REROUTE--->>>NewRoute:" + k
						+ ": " + String.valueOf(routeList.get(k)));
			}
			sm.saveGeneralAppEvent("REROUTE--->>>Last Route"+lastRoute);
			// With a single new route there is nothing to choose, so index 0 is returned.
			if (routeList.size() == 1) {
				sm.saveGeneralAppEvent("REROUTE--->>>New Routes Are only 1");
				return tempRouteIndex;
			}
			// If the first route was selected before the reroute, the first new route is taken
			// without comparing node ids.
			if (AllPreviousStatus.lastRouteIndex == 0)
			{
				sm.saveGeneralAppEvent("REROUTE--->>>Last Route Was Selected as optimal");
				tempRouteIndex = 0;
				return tempRouteIndex;
			}
			// Pick the new route sharing the most node ids with the last route
			float maxRouteMatchPosition = 0;
			for (int k = 0; k < routeList.size(); k++) {
				float per = isRouteMatched(routeList.get(k), lastRoute);
				// Strictly greater, so a tie keeps the lower index, and if no route shares any
				// node id the first route (index 0) is kept.
				if (per > maxRouteMatchPosition) {
					maxRouteMatchPosition = per;
					tempRouteIndex = k;
				}
			}
			return tempRouteIndex;
		} catch (Exception npe) {
			saveExceptionLog("getIndexOfReRoute(Route lastRoute, ArrayList<Route> routeList) : " + npe.toString());
			return -1;
		}
	}

	private float isRouteMatched(Route newRoute, Route lastRoute) {
		int per;
		try {
			int counter = 0;
			ArrayList<Double> arrLast;
			ArrayList<Double> arrNew;

			arrLast = getAllNodeIds(lastRoute);
			arrNew = getAllNodeIds(newRoute);

			for (int i = arrNew.size() - 1; i >= 0; i--) {
				Double d = arrNew.get(i);
				if (arrLast.contains(d)) {
					counter++;
				}
			}
			// Integer percentage of the new route's node ids that also occur in the last route,
			// e.g. 3 of 8 gives 37. An empty new route throws on the division and the method
			// returns -1.
			per = counter * 100 / arrNew.size();
			return per;
		} catch (Exception npe) {
			saveExceptionLog("isRouteMatched(Route newRoute, Route lastRoute) : " + npe.toString());
		}
		return -1;
	}

	private ArrayList<Double> getAllNodeIds(Route route) {
		ArrayList<Double> list = null;

		try {
			list = new ArrayList<Double>();

			for (int i = 0; i < route.legs.size(); i++) {
				for (int j = 0; j < route.legs.get(i).steps.size(); j++) {
					// Node ids of every step of every leg are appended in order; duplicates are
					// kept and each one counts again in the match percentage.
					list.addAll(route.legs.get(i).steps.get(j).here_node_ids);
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("getAllNodeIds(Route route) : " + npe.toString());
			// Returns null on failure; the caller's match then fails and yields -1.
			list = null;
		}
		return list;
	}

	public void showOverlayes(ArrayList<POI> listPoi) {
		try {
			// Keeps the caller's list object itself, so later changes by the caller are seen here.
			this.listPoi = listPoi;
		} catch (Exception npe) {
			saveExceptionLog("showOverlayes(ArrayList<POI> listPoi) : " + npe.toString());
		}
	}
}
