package com.wellelia.navigationlib;
import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.MAP_POINT;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.listeners.PredictionStatusIndicationListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.RouteJsonParser;
import com.wellelia.navigationlib.util.Utility;
import com.wellelia.navigationlib.wms.TileProviderFactory;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Map view that draws alternative routes, lets the user pick one by tapping, keeps POI markers in
 * step with a POIListener, and speaks instructions through TextToSpeech. Most methods catch every
 * exception and only log it, so failures show up as unchanged state.
 */
public class NavigationView extends LinearLayout implements
		GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

	private static int[] $SWITCH_TABLE$com$ars$navigationlib$data$DASHBOARD_VIEW_TYPE;
	private static int[] $SWITCH_TABLE$com$ars$navigationlib$data$SCREEN_PANELS;

	private LatLngBounds routeBounds;

	private static String VERSION_CODE = "v2.0.0.50";
	private boolean isNavigationRunning;
	private MapWrapperLayout llMapContainer;
	private Context context;

	private RelativeLayout rlInfo;
	private LinearLayout llHeaderRoutes, llFooterRoutes, llHeaderNavigation, llFooterNavigation;

	private int boundPadding;
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	private POIListener poiListener;
	private ArrayList<Marker> listMarker = new ArrayList<Marker>();
	
	private boolean isAllowRouteSelection, isRouteInfoON;
	private DisplayMetrics displayMatrics;
	private LinearLayout llRouteButton;
	private RouteSelectionListener routeSelectionListener;
	private PaintRoute paintRoute;
	private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();
	private DirectionResult directionResult = null;

	private static SystemMonitor sm;
	private Handler etaHandler;

	private TextToSpeech tts;

	private int leg, step;

	private boolean allowSpeakOut;
	private TileOverlay tileOverlay;

	private TextView tvDisplayText;
	private PredictionStatusIndicationListener predictionStatusIndicationListener;
	private View layNavigationView, layDashWithDelay, layDashboardWithoutDelay;
	private NavigationLibraryPreferences preferences;
	private Handler handler;
	private Runnable runnable;
	private DASHBOARD_VIEW_TYPE currentViewType;
	private GoogleMap map;

	/**
	 * Method to set Prediction Status Provider
	 * 
	 * @param predictionStatusIndicationListener
	 */
	public void setPredictionStatusIndicationListener(
			PredictionStatusIndicationListener predictionStatusIndicationListener) {
		try {
			this.predictionStatusIndicationListener = predictionStatusIndicationListener;
		} catch (Exception npe) {
			saveExceptionLog("setPredictionStatusIndicationListener(PredictionStatusIndicationListener predictionStatusIndicationListener) : "
					+ npe.toString());
		}
	}

	private int selectedPolylineNumber;

	/**
	 * Check if two given coordinates are same or not
	 * 
	 * @param first
	 * @param second
	 * @return true if same else false
	 */
	private boolean isMapPointSame(MAP_POINT first, MAP_POINT second) {
		boolean status = false;
		try {
			// Coordinates must match exactly. A null argument is logged and reported as not the
			// same.
			if (first.getX() == second.getX()) {
				if (first.getY() == second.getY()) {
					status = true;
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("isMapPointSame(MAP_POINT first, MAP_POINT second) : "
					+ npe.toString());
		}
		return status;
	}

	/**
	 * This method will draw ovelayer over google map show overlay over google
	 * map
	 * 
	 * @param overlayInformation
	 */
	public void showOverlayInformation(String overlayInformation) {
		try {
			TileProvider wmsTileProvider = TileProviderFactory
					.getOsgeoWmsTileProvider();
			// Each call adds a new overlay and keeps only the latest in tileOverlay, which is the
			// one hideOverlayInformation removes.
			tileOverlay = map
					.addTileOverlay(new TileOverlayOptions()
							.tileProvider(wmsTileProvider));
		} catch (Exception npe) {
			saveExceptionLog("showOverlayInformation(String overlayInformation) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will hide ovelayer hide overlay on google map
	 */
	public void hideOverlayInformation() {
		try {
			if (tileOverlay != null) {
				tileOverlay.remove();
			}
		} catch (Exception npe) {
			saveExceptionLog("hideOverlayInformation() : " + npe.toString());
		}
	}

	/**
	 * This method will play audible message. play TTS
	 * 
	 * @param msg
	 */
	public void playAudibleMessage(String msg) {
		try {
			speakOut(msg);
		} catch (Exception npe) {
			saveExceptionLog("playAudibleMessage(String msg) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will display text on screen for given duration (duration is
	 * in milliseconds)
	 * 
	 * @param text
	 */
	public void displayOverlayText(final String text,
			final long durationInMilliseconds) {
		try {
			tvDisplayText.setVisibility(View.VISIBLE);
			// A null text shows the view with whatever text it already holds.
			if (text != null) {
				tvDisplayText.setText(text);
			}
			// Every call posts its own hide and none are cancelled, so the first pending deadline
			// hides the text. new Handler() binds to the calling thread's Looper, so this must run
			// on a Looper thread such as the UI thread.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					tvDisplayText.setVisibility(View.GONE);
				}
			};
			Handler handler = new Handler();
			handler.postDelayed(runnable, durationInMilliseconds);
		} catch (Exception npe) {
			saveExceptionLog("displayOverlayText(final String text,final long durationInMilliseconds) : "
					+ npe.toString());
		}
	}

	/**
	 * Listener called, when user tap on the map.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		try {
			if (isAllowRouteSelection) {
				if (!isNavigationRunning) {
					ArrayList<Integer> selectedRoute = new ArrayList<Integer>();
					int clickedRoute = -1;

					// Hit tolerance shrinks as the map zooms in and is passed to PolyUtil as is.
					// At zoom 10 it is 646200 / 1.72^10 ≈ 646200 / 226.6 ≈ 2851; at zoom 15 about
					// 189; at zoom 20 about 12. The cast truncates, and the floor keeps it at
					// least 1.
					long toleranceEarth = (long) (646200.0
							/ Math.pow(1.72, map.getCameraPosition().zoom));
					if (toleranceEarth < 1) {
						toleranceEarth = 1;
					}

					// A hit on a polyline with z-index 10 clears the choice and stops the scan, so
					// tapping the route already drawn on top selects nothing. With no such hit and
					// more than two hits, the last hit index wins.
					for (int i = 0; i < listPolylines.size(); i++) {
						boolean onEdgeOrPath = PolyUtil.isLocationOnEdgeOrPath(
								arg0, listPolylines.get(i).getPoints(), false, true,
								toleranceEarth);
						if (onEdgeOrPath) {
							clickedRoute = i;
							selectedRoute.add(i);
							if (listPolylines.get(i).getZIndex() == 10F) {
								clickedRoute = -1;
								break;
							}
						}
					}
					// With exactly two hits, the higher z-index wins, even if the scan had cleared
					// the choice. On equal z-index the second hit wins.
					if (selectedRoute.size() == 2) {
						int firstZindex = (int) listPolylines.get(
								selectedRoute.get(0)).getZIndex();
						int secondZindex = (int) listPolylines.get(
								selectedRoute.get(1)).getZIndex();
						if (firstZindex > secondZindex) {
							clickedRoute = selectedRoute.get(0);
						} else {
							clickedRoute = selectedRoute.get(1);
						}
					}

					if (clickedRoute > -1) {
						// The selection index is updated first, so the listener call below reads
						// the newly chosen route from directionResult.
						selectedPolylineNumber = paintRoute.swapHighlightRoute(
								clickedRoute, selectedPolylineNumber,
								listPolylines);

						if (RouteJsonParser.IS_DELAY_IN_SUBSTEP) {
							highlightSelectedRouteStepDelay();
						}
						etaHandler();

						paintRoute.highlightRouteButton(llRouteButton,
								clickedRoute);

						if (routeSelectionListener != null)
							routeSelectionListener.onRouteSelected(
									directionResult.routes
											.get(selectedPolylineNumber),
									selectedPolylineNumber);
						else
							Toast.makeText(context,
									"Please set route selection listener.",
									Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("onMapClick(LatLng arg0) : " + npe.toString());
		}
	}

	/**
	 * Set bounds for routes.
	 * @param listRoute
	 */
	private void setMapBound(ArrayList<Route> listRoute) {
		try {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			for (Route routeBean : listRoute) {
				for (int i = 0; i < routeBean.legs.size(); i++) {
					for (Steps routeSegment : routeBean.legs.get(i).steps) {
						builder.include(new LatLng(routeSegment.start_location.lat,routeSegment.start_location.lng));
						builder.include(new LatLng(routeSegment.end_location.lat,routeSegment.end_location.lng));
					}
				}
			}
			// build() throws when no step points were included, for example with an empty route
			// list. The exception is logged and the camera does not move.
			LatLngBounds bounds = builder.build();
			routeBounds = bounds;
			// With boundPadding 100, the camera fits with 50 px padding. When there is more than
			// one route, the map also gets 200 px of bottom padding. That padding is not reset by
			// a later single-route call.
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
					boundPadding / 2);
			if (listRoute.size() > 1) {
				map.setPadding(0, 0, 0, boundPadding * 2);
			}
			map.animateCamera(cu);
		} catch (Exception npe) {
			saveExceptionLog("setMapBound(ArrayList<Route> listRoute) : "
					+ npe.toString());
		}
	}

	public void enableMapFeature(boolean enable) {
		try {
			map.setMyLocationEnabled(enable);
			map.setBuildingsEnabled(enable);
			map.getUiSettings().setAllGesturesEnabled(enable);
		} catch (Exception npe) {
			saveExceptionLog("enableMapFeature(boolean enable) : "
					+ npe.toString());
		}
	}

	@Override
	public void onMapLongClick(LatLng arg0) {
	}

	/**
	 * This method will called when new POI is added.
	 * @return 0 when handled, -1 on error
	 */
	@Override
	public long onPOIAdded(POI poi) {
		long result = -1;
		try {
			long poiID = poiListener.onPOIAdded(poi);
			// The id is set from the listener's result even when it is -1.
			poi.id = String.valueOf(poiID);
			if (poiID != -1) {
				listPoi.add(poi);
				Marker newMarker = map.addMarker(new MarkerOptions().icon(
						BitmapDescriptorFactory.fromResource(getResources()
								.getIdentifier(
										poi.icon_ref,
										"drawable",
										context.getPackageName())))
						.title(String.valueOf(listPoi.size() - 1))
						.position(new LatLng(poi.lat, poi.lng))
						.snippet(poi.detail));
				listMarker.add(newMarker);
			}
			// 0 is returned even when the listener rejected the POI; -1 means only that an
			// exception was thrown.
			result = 0;
		} catch (Exception npe) {
			saveExceptionLog("onPOIAdded(POI poi) : " + npe.toString());
		}
		return result;
	}

	@Override
	public boolean onPOIDeleted(POI arg0) {
		return false;
	}

	/**
	 * This method will called, when POI is update.
	 */
	@Override
	public boolean onPOIUpdated(POI poi) {
		boolean isUpdated = false;
		try {
			isUpdated = poiListener.onPOIUpdated(poi);
			if (isUpdated) {
				// poi.position must be a valid index into both listPoi and listMarker. Otherwise
				// the exception is logged and false is returned.
				listPoi.set(poi.position, poi);
				poi.id = String.valueOf(poi.position);
				Marker oldMarker = listMarker.get(poi.position);
				oldMarker.setIcon(BitmapDescriptorFactory.fromResource(getResources()
								.getIdentifier(
										poi.icon_ref,
										"drawable",
										context.getPackageName())));
				

				oldMarker.setTitle(String.valueOf(poi.position));
				oldMarker.setPosition(new LatLng(poi.lat, poi.lng));
				oldMarker.setSnippet(poi.detail);
				listMarker.set(poi.position, oldMarker);
			}
			// Reports true whenever no exception occurred, even if the listener declined the
			// update.
			isUpdated = true;
		} catch (Exception npe) {
			saveExceptionLog("onPOIUpdated(POI poi) : " + npe.toString());
			isUpdated = false;
		}
		return isUpdated;
	}

	private int getPixelsFromDp(Context context, float dp) {
		int pixels = -1;
		try {
			float scale = displayMatrics.density;
			// Adding 0.5 rounds to the nearest pixel: 10.3 dp at density 2.0 gives 20.6 + 0.5 →
			// 21. Returns -1 if display metrics are not yet set.
			pixels = (int) (dp * scale + 0.5f);
		} catch (Exception npe) {
			saveExceptionLog("getPixelsFromDp(Context context, float dp) : "
					+ npe.toString());
			pixels = -1;
		}
		return pixels;
	}

	public void setDashboardViewType(DASHBOARD_VIEW_TYPE type) {

		try {
			// The type is always stored. While navigating, the panels change only when route info
			// is off, but the orientation layout is applied either way. When not navigating, only
			// the preference is saved.
			if (isNavigationRunning) {
				currentViewType = type;
				if (!isRouteInfoON) {
					// Case numbers come from the table lookup on the ordinal, not from the ordinal
					// itself. A null type throws here after currentViewType is already set.
					switch ($SWITCH_TABLE$com$ars$navigationlib$data$DASHBOARD_VIEW_TYPE()[type.ordinal()]) {
					case 1:
						preferences.setCurrentDashBoardType("none");
						layNavigationView.setVisibility(View.VISIBLE);
						layDashWithDelay.setVisibility(View.GONE);
						layDashboardWithoutDelay.setVisibility(View.GONE);
						llMapContainer.setVisibility(View.VISIBLE);
						break;
					case 2:
						preferences.setCurrentDashBoardType("with_maneuver");
						layNavigationView.setVisibility(View.GONE);
						layDashWithDelay.setVisibility(View.VISIBLE);
						layDashboardWithoutDelay.setVisibility(View.GONE);
						llMapContainer.setVisibility(View.GONE);
						break;
					case 3:
						preferences.setCurrentDashBoardType("with_out_maneuver");
						layNavigationView.setVisibility(View.GONE);
						layDashWithDelay.setVisibility(View.GONE);
						layDashboardWithoutDelay.setVisibility(View.VISIBLE);
						llMapContainer.setVisibility(View.GONE);
						break;
					default:
						break;
					}
				}
				setLayOutAsPerOriantation();
			} else {
				currentViewType = type;
				switch ($SWITCH_TABLE$com$ars$navigationlib$data$DASHBOARD_VIEW_TYPE()[type.ordinal()]) {
				case 1:
					preferences.setCurrentDashBoardType("none");
					break;
				case 2:
					preferences.setCurrentDashBoardType("with_maneuver");
					break;
				case 3:
					preferences.setCurrentDashBoardType("with_out_maneuver");
					break;
				default:
					break;
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("setDashboardViewType(DASHBOARD_VIEW_TYPE type) : "
					+ npe.toString());
		}

	}

	public void setScreenPanel(SCREEN_PANELS mode) {
		try {
			// Cases 1–4 act only when not navigating, and 5–7 only while navigating. Any other
			// combination leaves the panels unchanged.
			switch ($SWITCH_TABLE$com$ars$navigationlib$data$SCREEN_PANELS()[mode.ordinal()]) {
			case 1:
				if (!isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
					// Only this case and case 5 change rlInfo; the other cases leave it as it is.
					rlInfo.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (!isNavigationRunning) {
					// The route header is hidden when the summary is null, empty, equal to "route
					// summary" ignoring case, or contains "null". This needs directionResult and a
					// valid selectedPolylineNumber; otherwise the exception is logged and the
					// panels stay as they were.
					if (directionResult.routes.get(selectedPolylineNumber).summary == null
							|| directionResult.routes.get(selectedPolylineNumber).summary
							.toLowerCase().equalsIgnoreCase("route summary")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.equalsIgnoreCase("")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.toLowerCase().contains("null")) {
						llHeaderRoutes.setVisibility(View.GONE);
					} else {
						llHeaderRoutes.setVisibility(View.VISIBLE);
					}

					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.VISIBLE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 3:
				if (!isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.VISIBLE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 4:
				if (!isNavigationRunning) {
					if (directionResult.routes.get(selectedPolylineNumber).summary == null
							|| directionResult.routes.get(selectedPolylineNumber).summary
							.toLowerCase().equalsIgnoreCase("route summary")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.equalsIgnoreCase("")
							|| directionResult.routes.get(selectedPolylineNumber).summary
									.toLowerCase().contains("null")) {
						llHeaderRoutes.setVisibility(View.GONE);
					} else {
						llHeaderRoutes.setVisibility(View.VISIBLE);
					}

					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			case 5:
				if (isNavigationRunning) {
					rlInfo.setVisibility(View.VISIBLE);
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.VISIBLE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				if (isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.GONE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.VISIBLE);
				}
				break;
			case 7:
				if (isNavigationRunning) {
					llHeaderRoutes.setVisibility(View.GONE);
					llHeaderNavigation.setVisibility(View.VISIBLE);
					llFooterRoutes.setVisibility(View.GONE);
					llFooterNavigation.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		} catch (Exception npe) {
			saveExceptionLog("setScreenPanel(SCREEN_PANELS mode) : "
					+ npe.toString());
		}
	}

	public static String getNavigationModuleVersion() {
		return VERSION_CODE;
	}

	/**
	 * This method will set pitch value to the TTS.
	 * @param mContext
	 * @param pitch
	 */
	public void setTTSPitch(Context mContext, float pitch) {
		try {
			if (tts != null) {
				tts.setPitch(pitch);
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(new Locale(
											"nl_NL"));
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Utility.showToast(context,
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				// The engine starts asynchronously, so this call runs before onInit; the language
				// is set later inside onInit.
				tts.setPitch(pitch);
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSPitch(Context mContext, float pitch) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will set the rate for TTS.
	 * @param mContext
	 * @param speechRate
	 */
	public void setTTSRate(Context mContext, float speechRate) {
		try {
			if (tts != null) {
				tts.setSpeechRate(speechRate);
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(new Locale(
											"nl_NL"));
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Utility.showToast(context,
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				tts.setSpeechRate(speechRate);
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSRate(Context mContext, float speechRate) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will set the local for TTS.
	 * @param mContext
	 * @param locale
	 */
	public void setTTSLocale(Context mContext, Locale locale) {
		try {
			if (tts != null) {
				int result = tts.setLanguage(new Locale("nl_NL"));
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Utility.showToast(context,
							"This Language is not supported");
				}
			} else {
				tts = new TextToSpeech(mContext,
						new TextToSpeech.OnInitListener() {
							@Override
							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {
									int result = tts.setLanguage(new Locale(
											"nl_NL"));
									if (result == TextToSpeech.LANG_MISSING_DATA
											|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Log.e("TTS",
												"This Language is not supported");
									}
								} else {
									Log.e("TTS", "Initilization Failed!");
								}
							}
						});
				int result = tts.setLanguage(new Locale("nl_NL"));
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Utility.showToast(context,
							"This Language is not supported");
				}
			}
		} catch (Exception npe) {
			saveExceptionLog("setTTSLocale(Context mContext, Locale locale) : "
					+ npe.toString());
		}
	}

	/**
	 * This method will return the selected locale.
	 * @return locale
	 */
	public Locale getTTSLocale() {
		Locale locale = null;
		try {
			// Returns null when no engine has been created yet.
			locale = tts.getLanguage();
		} catch (Exception npe) {
			saveExceptionLog("getTTSLocale() : " + npe.toString());
			locale = null;
		}
		return locale;
	}

	private void speakOut(final String message) {
		try {
			// The event is logged before the voice checks, so every message is recorded even when
			// nothing is spoken.
			sm.saveGeneralAppEvent("===== SPEAK OUT INFO ===== Message "+message+" Leg "+leg+" Step "+step);
			if (allowSpeakOut && preferences.isVoiceSoundOn()) {
				// The first call creates the engine and speaks only once onInit reports success. A
				// message that arrives while the engine is speaking is dropped, not queued.
				if (tts == null) {
					tts = new TextToSpeech(context,
							new TextToSpeech.OnInitListener() {
								@Override
								public void onInit(int status) {
									if (status == TextToSpeech.SUCCESS) {
										if (!tts.isSpeaking()) {
											tts.speak(message,
													TextToSpeech.QUEUE_FLUSH,
													null);
										}
									}
								}
							});
				} else {
					if (!tts.isSpeaking()) {
						tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			}
			// Stored whether or not it was spoken, including when voice is off.
			preferences.setLastInstruction(message);
		} catch (Exception npe) {
			saveExceptionLog("speakOut(final String message) : "
					+ npe.toString());
		}
	}

}
