package com.wellelia.navigationlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.DistanceCalculation;
import com.wellelia.navigationlib.util.RouteJsonParser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * NavigationView is a view showing a map with route, delay and POI
 * information.
 */
public class NavigationView extends LinearLayout implements
		GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener,
		TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {
	private static SystemMonitor sm;
	private Context context;
	
	private double currentSpeedInKm;
	private GoogleMap map;
	private DisplayImageOptions options;
	private int selectedPolylineNumber;
	private TextView tvDelay;
	private TextView tvDelayWithDelay;
	private TextView tvDelayWithOutDelay;
	private TextView tvETD;
	private TextView tvETDWithDelay;
	private TextView tvETDWithOutDelay;
	private TextView tvRemainWithDelay;
	private TextView tvRemainWithOutDelay;
	private ArrayList<Marker> listServerMarker = new ArrayList<>();
	/**
	 * Holds the routes, legs and steps that all time and delay sums read. Route indices refer into
	 * directionResult.routes.
	 */
	private DirectionResult directionResult = null;
	private ImageLoader imageLoader;
	private ArrayList<ArrayList<POI>> listPoiFromServer;
	private ArrayList<ImageView> listIcons;
	/**
	 * Distance left within the current step, in the same units as the steps' distance.value.
	 */
	private double remaingDistance;
	private long firstETA;
	private int finalDelay;
	private int delayMinutes;

	/**
	 * Returns the remaining delay in whole minutes and the ETD string for any route from the given
	 * leg and step, without touching the labels.
	 */
	private DistanceCalculation remainingTotalSeconds(int routeNo, int legPos, int stepPos) {
		try {
			double distanceRemianging = 0;
			distanceRemianging = remaingDistance; // Remaining distance
			long totalSecond = 0;

			for (int i = legPos; i < directionResult.routes
					.get(routeNo).legs.size(); i++) {

				// later legs are counted from their first step
				int firstStep = (i == legPos) ? stepPos : 0;
				for (int j = firstStep; j < directionResult.routes
						.get(routeNo).legs.get(i).steps.size(); j++) {
					// The current step counts only for the share still ahead: duration times
					// remaingDistance over step length. A 600 s, 5000 m step with 2000 m left
					// gives 240 s. Because this is the first iteration, plain assignment is the
					// same as adding.
					if (i == legPos && j == stepPos)
						totalSecond = (long) ((directionResult.routes
								.get(routeNo).legs.get(legPos).steps
								.get(stepPos).duration.value * remaingDistance) / directionResult.routes
								.get(routeNo).legs.get(legPos).steps
								.get(stepPos).distance.value);
					else {
						distanceRemianging = distanceRemianging
								+ directionResult.routes
										.get(routeNo).legs.get(i).steps
										.get(j).distance.value;
						totalSecond = totalSecond
								+ directionResult.routes
										.get(routeNo).legs.get(i).steps
										.get(j).duration.value;
					}
				}
			}

			int totalRouteDistance = 0;

			// calculate total distance
			for (Legs lg : directionResult.routes
					.get(routeNo).legs) {
				totalRouteDistance = (int) (totalRouteDistance + lg.distance.value);
			}

			// This local shadows the field finalDelay, so this overload leaves the field untouched
			// and returns the value instead.
			int finalDelay = 0;
			if (directionResult.routes
					.get(routeNo).delay_seconds != 0) {
				double remainingDelay = 0;
				if (RouteJsonParser.IS_DELAY_IN_SUBSTEP)
					remainingDelay = getRemainingDelay(routeNo, legPos, stepPos);
				else
					remainingDelay = (directionResult.routes.get(
							routeNo).delay_seconds * distanceRemianging)
							/ totalRouteDistance;
				sm.saveGeneralAppEvent("-------- distanceRemianging "
						+ distanceRemianging + "  toatal delay  "
						+ directionResult.routes
								.get(routeNo).delay_seconds
						+ "  " + totalRouteDistance);
				// delay in whole minutes
				finalDelay = (int) ((int) (remainingDelay - remainingDelay % 60) / 60.0);

				if (finalDelay >= Integer.MAX_VALUE) {
					finalDelay = 0;
					sm.saveGeneralAppEvent("=================== INTEGER OVERFLOW FOUND =======");
				}
			}

			// Get ETD
			if (totalSecond > 0 && currentSpeedInKm > 5) {
				totalSecond = totalSecond - (totalSecond % 60);
			}
			String edtStr = ETD((int) totalSecond);
			
			DistanceCalculation delayRemaingTime=new DistanceCalculation();
			delayRemaingTime.setFinalDelay(finalDelay);
			delayRemaingTime.setETD(edtStr);
			return delayRemaingTime;

		} catch (Exception e) {
			saveExceptionLog("remainingTotalSeconds(int routeNo, int legPos,int stepPos) : "+e.toString());
		}
		// Null means the calculation threw, and the exception has already been logged.
		return null;
	}

	private int totalRouteDistance;

	/**
	 * Calculates ETD and remaining delay of the selected route from the given
	 * leg and step, and updates the labels.
	 * 
	 * @param leg
	 *            leg position
	 * @param step
	 *            step position
	 * 
	 * @return remaining seconds including the remaining delay
	 */
	private int remainingTotalSeconds(int leg, int step,
			LatLng latlng,double speed) {
		try {
			double distanceRemianging = 0;
			distanceRemianging = remaingDistance; // Remaining distance
			long totalSecond = 0;

			for (int i = leg; i < directionResult.routes
					.get(selectedPolylineNumber).legs.size(); i++) {

				// later legs are counted from their first step
				int firstStep = (i == leg) ? step : 0;
				for (int j = firstStep; j < directionResult.routes
						.get(selectedPolylineNumber).legs.get(i).steps.size(); j++) {
					// The current step is pro-rated by remaingDistance over its length, as in the
					// overload above. Only the later steps' full lengths are added to
					// distanceRemianging.
					if (i == leg && j == step)
						totalSecond = (long) ((directionResult.routes
								.get(selectedPolylineNumber).legs.get(leg).steps
								.get(step).duration.value * remaingDistance) / directionResult.routes
								.get(selectedPolylineNumber).legs.get(leg).steps
								.get(step).distance.value);
					else {
						distanceRemianging = distanceRemianging
								+ directionResult.routes
										.get(selectedPolylineNumber).legs.get(i).steps
										.get(j).distance.value;
						totalSecond = totalSecond
								+ directionResult.routes
										.get(selectedPolylineNumber).legs.get(i).steps
										.get(j).duration.value;
					}
				}
			}

			// Get ETD
			String edtStr = ETD((int) (totalSecond - (totalSecond % 60)));
			tvETD.setText(edtStr);
			tvETDWithDelay.setText(edtStr);
			tvETDWithOutDelay.setText(edtStr);

			double remainingDelay = 0;

			if (RouteJsonParser.IS_DELAY_IN_SUBSTEP)
				remainingDelay = getRemainingDelay(selectedPolylineNumber, leg, step);
			else
				remainingDelay = (directionResult.routes.get(
						selectedPolylineNumber).delay_seconds * distanceRemianging)
						/ totalRouteDistance;

			if (remainingDelay != 0) {
				remainingDelay = (int) (remainingDelay - remainingDelay % 60);
				finalDelay = (int) (remainingDelay / 60.0);
				sm.saveGeneralAppEvent(" DistanceRemianging = "
						+ distanceRemianging + "  toatal delay = "
						+ directionResult.routes
								.get(selectedPolylineNumber).delay_seconds
						+ "  " + totalRouteDistance);

				if (finalDelay >= Integer.MAX_VALUE) {
					finalDelay = 0;
					sm.saveGeneralAppEvent("=================== INTEGER OVERFLOW FOUND =======");
				}

				tvDelayWithDelay.setText("+"
						+ String.valueOf(finalDelay));
				tvDelayWithOutDelay.setText("+"
						+ String.valueOf(finalDelay));
				tvDelay.setText("+" + String.valueOf(finalDelay));

				// Only a positive delay turns red. Zero and negative minutes use the neutral
				// colours, with dark_blue for tvDelay.
				if (finalDelay > 0) {
					tvDelayWithDelay.setTextColor(getResources().getColor(
							R.color.red));
					tvDelayWithOutDelay.setTextColor(getResources().getColor(
							R.color.red));
					tvDelay.setTextColor(getResources().getColor(
							R.color.red));
				} else {
					tvDelayWithDelay.setTextColor(getResources().getColor(
							R.color.black_border));
					tvDelayWithOutDelay.setTextColor(getResources().getColor(
							R.color.black_border));
					tvDelay.setTextColor(getResources().getColor(
							R.color.dark_blue));
				}
			} else {
				tvDelayWithDelay.setText("+0");
				tvDelayWithOutDelay.setText("+0");
				tvDelay.setText("+0");
				tvDelayWithDelay.setTextColor(getResources().getColor(
						R.color.black_border));
				tvDelayWithOutDelay.setTextColor(getResources().getColor(
						R.color.black_border));
				tvDelay.setTextColor(getResources().getColor(
						R.color.dark_blue));
			}

			// Both parts are cut to whole minutes before adding. For example, 1234 s plus a 150 s
			// delay returns 1200 + 120 = 1320.
			totalSecond = totalSecond - (totalSecond % 60);
			remainingDelay = remainingDelay - (remainingDelay % 60.0);

			return (int) (long) (totalSecond + remainingDelay);

		} catch (Exception e) {
			saveExceptionLog(" remainingTotalSeconds(int leg, int step, LatLng latlng,double speed) : "+e.toString());
		}
		// Zero is also returned on any exception, so callers cannot tell a failure from arrival.
		return 0;
	}

	private String ETA(int totalSecond) {
		try {

			long hours = TimeUnit.SECONDS.toHours(totalSecond);

			long minute = TimeUnit.SECONDS.toMinutes(totalSecond)
					- (TimeUnit.SECONDS.toHours(totalSecond) * 60);
			long remainderSeconds = TimeUnit.SECONDS.toSeconds(totalSecond)
					- (TimeUnit.SECONDS.toMinutes(totalSecond) * 60);

			Calendar now = Calendar.getInstance(); // Creates calendar
			Calendar tmp = (Calendar) now.clone();
			// Only hours and minutes are added, so leftover seconds of totalSecond are dropped.
			// The result is a zero-padded 24-hour clock time.
			tmp.add(Calendar.HOUR_OF_DAY, (int) hours);
			tmp.add(Calendar.MINUTE, (int) minute);

			// A firstETA of -1 means no baseline yet. The first call stores this ETA, and later
			// calls show how far the ETA has moved from it.
			if (firstETA == -1)
				firstETA = tmp.getTimeInMillis();
			else {
				String strManageDelay = "";
				int timeDiff = 0;
				if (tmp.getTimeInMillis() > firstETA) {
					strManageDelay = "+";
					timeDiff = (int) ((tmp.getTimeInMillis() - firstETA) / 1000); // in seconds
				} else {
					strManageDelay = "-";
					timeDiff = (int) ((firstETA - tmp.getTimeInMillis()) / 1000);
				}

				int diffMinutes = 0;
				// Shifts under a minute show +0 and leave delayMinutes unchanged. Longer shifts
				// round to the nearest minute, with a remainder over 30 s rounding up: 151 s gives
				// 3 and 150 s gives 2.
				if (timeDiff > 59) {
					diffMinutes = timeDiff / 60;
					if ((timeDiff % 60) > 30)
						diffMinutes++;
					tvRemainWithDelay.setText(strManageDelay
							+ String.valueOf(diffMinutes));
					tvRemainWithOutDelay.setText(strManageDelay
							+ String.valueOf(diffMinutes));
					if (strManageDelay.equalsIgnoreCase("+")) {
						tvRemainWithDelay.setTextColor(getResources().getColor(
								R.color.red));
						tvRemainWithOutDelay.setTextColor(getResources()
								.getColor(R.color.red));
						delayMinutes = diffMinutes;
					}

					else {
						// This yields the negative of diffMinutes, so an earlier arrival is stored
						// as minutes ahead below zero.
						delayMinutes = diffMinutes - (diffMinutes * 2);
						tvRemainWithDelay.setTextColor(Color.BLACK);
						tvRemainWithOutDelay.setTextColor(Color.BLACK);
					}
				} else {
					tvRemainWithDelay.setText("+0");
					tvRemainWithOutDelay.setText("+0");
					tvRemainWithDelay.setTextColor(Color.BLACK);
					tvRemainWithOutDelay.setTextColor(Color.BLACK);
				}

			}

			String strHour = "";
			String strMinute = "";
			if (tmp.get(Calendar.HOUR_OF_DAY) < 10)
				strHour = "0" + tmp.get(Calendar.HOUR_OF_DAY);
			else
				strHour = "" + tmp.get(Calendar.HOUR_OF_DAY);

			if (tmp.get(Calendar.MINUTE) < 10)
				strMinute = "0" + tmp.get(Calendar.MINUTE);
			else
				strMinute = "" + tmp.get(Calendar.MINUTE);
			long timeperiod1 = (60 * hours + minute) * 60000L;
			long recTime1 = System.currentTimeMillis();
			double diffMinutes1 = (recTime1 + timeperiod1 - startTimeinMinute) / 60000L;
			return strHour + ":" + strMinute;
		} catch (Exception e) {
			saveExceptionLog("ETA(int totalSecond) : "+e.toString());
		}
		return null;
	}

	private long startTimeinMinute;

	private String ETD(int totalSecond) {
		try {

			long hours = TimeUnit.SECONDS.toHours(totalSecond);
			long minute = TimeUnit.SECONDS.toMinutes(totalSecond)
					- (TimeUnit.SECONDS.toHours(totalSecond) * 60);
			long remainderSeconds = TimeUnit.SECONDS.toSeconds(totalSecond)
					- (TimeUnit.SECONDS.toMinutes(totalSecond) * 60);
			// Half a minute or more rounds up, carrying into hours. For example, 3690 s (1 h 1 min
			// 30 s) becomes 1 h 2 min.
			if (remainderSeconds >= 30) {
				minute = minute + 1;
				if (minute >= 60) {
					minute = 0;
					hours = hours + 1;
				}
			}

			Calendar now = Calendar.getInstance(); // Creates calendar
			Calendar tmp = (Calendar) now.clone();
			tmp.add(Calendar.HOUR_OF_DAY, (int) hours);
			tmp.add(Calendar.MINUTE, (int) minute);

			// Seconds are cleared on both calendars so the difference is a whole number of
			// minutes.
			now.set(Calendar.SECOND, 0);
			tmp.set(Calendar.SECOND, 0);

			Date d1 = null;
			Date d2 = null;

			d1 = now.getTime();
			d2 = tmp.getTime();
			long diff = d2.getTime() - d1.getTime();
			long diffMinutes = 0;

			diffMinutes = diff / (1000 * 60);

			// The result is a remaining duration as hours:minutes, not a clock time. Minutes are
			// always padded to two digits, so 62 minutes gives "01:02".
			if ((diffMinutes / 60) > 10 && (diffMinutes % 60) > 9)
				return (diffMinutes / 60) + ":" + (diffMinutes % 60);
			else if ((diffMinutes / 60) > 10
					&& (diffMinutes % 60) <= 9)
				return (diffMinutes / 60) + ":0" + (diffMinutes % 60);
			else if ((diffMinutes / 60) <= 10
					&& (diffMinutes % 60) > 9)
				return "0" + (diffMinutes / 60) + ":" + (diffMinutes % 60);
			else
				return "0" + (diffMinutes / 60) + ":0" + (diffMinutes % 60);

		} catch (Exception e) {
			saveExceptionLog("ETD(int totalSecond) : "+e.toString());
		}
		return null;
	}
	
	/**
	 * Builds one marker per POI of the selected route, each once its icon image has loaded.
	 */
	private void loadPOIFromServer() {
		try {

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO).build();
			imageLoader.init(config);
			listIcons = new ArrayList<ImageView>();

			// All ImageViews are created and tagged before any load is queued, so listIcons.get(m)
			// exists for every POI in the second loop.
			for (int m = 0; m < listPoiFromServer.get(selectedPolylineNumber).size(); m++) {

				View customMarkerView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.custom_marker, null);
				final ImageView ivMarker = (ImageView) customMarkerView
						.findViewById(R.id.ivCustomMarker);
				ivMarker.setTag(m);
				listIcons.add(ivMarker);

			}
			int pois = listPoiFromServer.get(selectedPolylineNumber).size();
			for (int m = 0; m < pois; m++) {
				imageLoader.displayImage(
						listPoiFromServer.get(selectedPolylineNumber).get(m).icon_ref,
						listIcons.get(m), options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								switch (failReason.getType()) {
								case IO_ERROR:
								case DECODING_ERROR:
								case NETWORK_DENIED:
								case OUT_OF_MEMORY:
								case UNKNOWN:
								default:
									break;
								}

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// The tag set in the first loop maps this callback back to its POI
								// index. The callback reads selectedPolylineNumber when the image
								// arrives, so the index is resolved against whichever route is
								// selected at that moment.
								int poiIndex = Integer.valueOf(view.getTag()
										.toString());
								// A marker is added only when its icon loads. A POI whose image
								// fails gets no marker. listServerMarker fills in completion
								// order, not POI order, and LIFO queueing loads the most recently
								// queued icon first.
								Marker serverMarkers = map
										.addMarker(new MarkerOptions()
												.title(listPoiFromServer
														.get(selectedPolylineNumber).get(poiIndex).name)
												.position(
														new LatLng(
																listPoiFromServer
																		.get(selectedPolylineNumber)
																		.get(poiIndex).lat,
																listPoiFromServer
																		.get(selectedPolylineNumber)
																		.get(poiIndex).lng))
												.snippet(listPoiFromServer
														.get(selectedPolylineNumber).get(poiIndex).detail));

								serverMarkers
										.setIcon(BitmapDescriptorFactory
												.fromBitmap(loadedImage));
								listServerMarker.add(serverMarkers);
							}
						});
			}
		} catch (Exception e) {
			saveExceptionLog("loadPOIFromServer() : " +e.toString());
		}
	}
}
