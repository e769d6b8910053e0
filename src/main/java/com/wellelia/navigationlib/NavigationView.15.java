package com.wellelia.navigationlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.AllPreviousStatus;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.PaintRoute;
import com.wellelia.navigationlib.util.PolyUtil;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapLoadedCallback
{

    private Context context;

    private boolean allowSpeakOut;

    private GoogleMap map;
    private NavigationLibraryPreferences preferences;


    private PaintRoute paintRoute;

    private MapLoadingCompletedListener mapLoadingCompletedListener;


    private TextView tvRouteKM;
    private TextView tvRouteETA;
    private TextView tvExitDistance;

    private TextView tvExitDistanceWithDelay;
    private TextView tvDistanceUnitWithDelay;

    private TextView tvExitDistanceWithOutDelay;
    private TextView tvDistanceUnitWithOutDelay;
    private TextView tvCurrentSpeed;

    private TextView tvCurrentSpeedWithDelay;
    private TextView tvCurrentSpeedWithOutDelay;


    private TextView tvRouteStartTime;
    private TextView tvRouteEndTime;
    private TextView tvRouteDelay;

    private TextView tvRouteTotalKmWithDelay;
    private TextView tvRouteTotalKmWitOuthDelay;

    private int totalRouteDistance;

    private boolean isFromReRoute;

    private Handler etaHandler;
    private Runnable etaRunnable;
    private long firstETA;
    private Handler handler;

    private boolean speedIndicationPlayed;

    private int step;

    private int leg;

    private Handler maxSpeedHandler;
    private Runnable maxSpeedRunnable;

    /**
     * Index of the current point in the current step's decoded polyline.
     */
    private int nearestLatLngPosition;


    private int maxSpeedCounter;

    /**
     * Static, so every NavigationView instance writes through the same monitor.
     */
    private static SystemMonitor sm;
    private JSONArray projectedArray;
    private boolean isComplexMEnuever;
    private boolean isFirst;


    private double m_dMinSpeedWeightage;
    private double m_dMaxSpeedWeightage;
    private double m_dMinDistanceWeightage;
    private double m_dMaxDistanceWeightage;

    /**
     * Index into directionResult.routes; every route lookup in this class reads the route it
     * selects.
     */
    private int selectedPolylineNumber = 0;
    private DirectionResult directionResult = null;

    private String PROJECT_GPS_FILE;

    private boolean PROJECT_GPS_FILE_FILE_START;
    private boolean PROJECT_GPS_FILE_FILE_END;
    private String CURRENT_GPS_FILE;

    private boolean CURRENT_GPS_FILE_FILE_START;
    private boolean CURRENT_GPS_FILE_FILE_END;
    private String PREROUTE_GPS_FILE;

    private boolean PREROUTE_GPS_FILE_FILE_START;
    private boolean PREROUTE_GPS_FILE_FILE_END;
    private String GPS_FILE_START;

    private String GPS_FILE_END;


    /**
     * Nothing is updated when fDistanceLeft is 0 or less. The route total shows as whole metres
     * below 1000, otherwise as km with two decimals: 1234.5 shows as "1.23" km.
     */
    private void setDistanceOnDashboard(double fDistanceLeft) {
        double totalRemainingDistance;
        try {
            if (fDistanceLeft > 0) {
                totalRemainingDistance = getTotalRouteRemainingDiastance(fDistanceLeft);
                if (totalRemainingDistance < 1000) {
                    tvRouteTotalKmWithDelay.
                            setText(String.valueOf(((int) totalRemainingDistance)));
                    tvDistanceUnitWithDelay.setText("m");

                    tvRouteTotalKmWitOuthDelay.
                            setText(String.valueOf(((int) totalRemainingDistance)));
                    tvDistanceUnitWithOutDelay.setText("m");
                } else {
                    tvRouteTotalKmWithDelay.
                            setText(String.format("%.2f", (totalRemainingDistance) / 1000));
                    tvDistanceUnitWithDelay.setText("km");


                    tvRouteTotalKmWitOuthDelay.
                            setText(String.format("%.2f", (totalRemainingDistance) / 1000));
                    tvDistanceUnitWithOutDelay.setText("km");

                }

                // The metre band tests the rounded value, while the next band tests the raw
                // distance against 5000.
                if((int) roundUpDistance(fDistanceLeft)<1000) {
                    tvExitDistance.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                    tvExitDistanceWithDelay.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                    tvExitDistanceWithOutDelay.setText(
                            String.valueOf((int)roundUpDistance(fDistanceLeft)) + " m");
                }else if(fDistanceLeft<5000) {
                    tvExitDistance.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                    tvExitDistanceWithDelay.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                    tvExitDistanceWithOutDelay.setText(
                            String.format("%.1f",roundUpDistance(fDistanceLeft)/1000.0f) + " km");
                }else{
                    // The int cast drops the fraction, so a rounded distance of 7800 shows as "7
                    // km".
                    tvExitDistance.setText(
                            String.valueOf(( int ) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                    tvExitDistanceWithDelay.setText(
                            String.valueOf(
                                    (int) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                    tvExitDistanceWithOutDelay.setText(
                            String.valueOf(
                                    (int) (roundUpDistance(fDistanceLeft) / 1000L)) + " km");
                }

            }
        } catch(Exception npe) {
          saveExceptionLog(
              "setDistanceOnDashboard(double distance)" + " : " +
                    npe.toString());
        }




    }


    /**
     * Adds the rest of the current step to every later step of the current leg and every step of
     * later legs. For example, 300 left on this step, 500 + 200 later in the leg and 1000 in the
     * next leg gives 2000. Returns -1 on any failure.
     */
    private double getTotalRouteRemainingDiastance(double currentStepRemainingDistance) {
        double tempDistance = currentStepRemainingDistance;
        try {
            int nStepPos = step + 1;

            for (int i = leg ; i < directionResult.routes.get(selectedPolylineNumber).legs.size() ; i++)
            {
                for (int j = nStepPos ; j < directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.size(); j++)
                {
                    tempDistance += directionResult.routes.get(selectedPolylineNumber).legs.get(i).steps.get(j).distance.value;
                }

                nStepPos = 0;	 // later legs are counted from their first step
            }
            return tempDistance;
        } catch(Exception npe) {
            saveExceptionLog(
                "getTotalRouteRemainingDiastance(double currentStepRemainingDistance)" + " : " +
                    npe.toString());

        }
            return -1;
        }

    /**
     * Without a listener the map-loaded event only shows a toast.
     */
    @Override
    public void onMapLoaded() {
        try {
            if (mapLoadingCompletedListener != null) {
                mapLoadingCompletedListener.onMapLoadingCompletd();
            } else {
                Toast.makeText(context,
                        "Please set MapLoadingCompletedListener first.", Toast.LENGTH_SHORT).show();
            }
        } catch(Exception npe) {
            saveExceptionLog(
                "onMapLoaded()" + " : " +
                    npe.toString());

        }

    }


    /**
     * Returns the point after `position` in the step's decoded polyline. At the end of a step it
     * moves to the first point of the next step, and at the end of a leg to the next leg's first
     * point. At the very last point it returns that last point again, and on any error it returns
     * null.
     */
    public LatLng getNextLatLngForPredication(int position, int nLeg, int nStep) {
       LatLng tempLatLng=null;
        try {

            Legs tmpLeg = new Legs();
            tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(nLeg);

            Steps tmpStep = new Steps();
            tmpStep = tmpLeg.steps.get(nStep);

            List<LatLng>arrSteps = PolyUtil.decode(tmpStep.polyline.points);
            if (position < arrSteps.size() - 1) {
                tempLatLng = arrSteps.get(position + 1);
            }else if(nStep < tmpLeg.steps.size() - 1) {
                tmpStep = new Steps();
                Steps tmpStepNext = tmpLeg.steps.get(nStep + 1);
                tempLatLng = PolyUtil.decode(tmpStepNext.polyline.points).get(0);

            }else if(nLeg < directionResult.routes.get(selectedPolylineNumber).legs.size() - 1) {
                Legs tmpLegNext = new Legs();
                tmpLegNext =
                    directionResult.routes.get(selectedPolylineNumber).legs.get(nLeg + 1);
                Steps tmpStepNext = new Steps();
                tmpStepNext = tmpLegNext.steps.get(0);
                tempLatLng = PolyUtil.decode(tmpStepNext.polyline.points).get(0);


            }else{
                Legs tmpLegLast = new Legs();
                tmpLegLast =
                    directionResult.routes.get(selectedPolylineNumber).legs.get(
                        directionResult.routes.get(selectedPolylineNumber).legs.size()-1);

                Steps tmpStepLast = new Steps();
                tmpStepLast = tmpLegLast.steps.get(tmpLegLast.steps.size()-1);
                List<LatLng> arrStepsLast=null;
                arrStepsLast = PolyUtil.decode(tmpStepLast.polyline.points);
                tempLatLng = arrStepsLast.get(arrStepsLast.size()-1);

            }
        } catch(Exception npe) {
            saveExceptionLog(
                "getNextLatLngForPredication(int position, int leg, int step)" + " : " +
                    npe.toString());

        }
        return tempLatLng;
    }


    /**
     * Mirror of getNextLatLngForPredication, driven by the leg, step and nearestLatLngPosition
     * fields. It steps back across step and leg boundaries, and at the first point of the route it
     * returns that same first point.
     */
    public LatLng getPreviousLatLngForPredication() {
      LatLng tempLatLng=null;
        try {

            Legs tmpLeg = new Legs();
            tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(leg);

            Steps tmpStep = new Steps();
            tmpStep = tmpLeg.steps.get(step);

            List<LatLng> arrSteps = PolyUtil.decode(tmpStep.polyline.points);
            if (nearestLatLngPosition != 0) {
                tempLatLng = arrSteps.get(nearestLatLngPosition - 1);
            } else if (step != 0) {
                tmpStep = tmpLeg.steps.get(step - 1);
                arrSteps.clear();
                arrSteps = PolyUtil.decode(tmpStep.polyline.points);
                tempLatLng = arrSteps.get(arrSteps.size() - 1);

            } else if (leg != 0) {
                tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(leg - 1);
                tmpStep = tmpLeg.steps.get(tmpLeg.steps.size() - 1);

                arrSteps.clear();
                arrSteps = PolyUtil.decode(tmpStep.polyline.points);
                tempLatLng = arrSteps.get(arrSteps.size() - 1);

            } else {
                tmpLeg = directionResult.routes.get(selectedPolylineNumber).legs.get(0);
                tmpStep = tmpLeg.steps.get(0);
                arrSteps.clear();
                tempLatLng = PolyUtil.decode(tmpStep.polyline.points).get(0);

            }
        } catch (Exception npe) {
          saveExceptionLog(
              "getPreviousLatLngForPredication()" + " : " +
                    npe.toString());

        }
        return tempLatLng;

    }


    /**
     * speed is passed straight in as the offset distance in metres, so with speed in m/s this
     * gives the point one second ahead. For example, 15 puts it 15 m along the bearing.
     * lastGPSTime is stamped with wall-clock time here, not with a fix time.
     */
    public void findAheadPredicationPoint(LatLng matchedLatLng, float speed,
                                          float bearing, float accuracy) {

        try {
            LatLng latlngDst= SphericalUtil.computeOffset(matchedLatLng, speed, bearing);
            AllPreviousStatus.lastGPSTime = System.currentTimeMillis();

            AllPreviousStatus.lastOnRouteLocation.setLatitude(latlngDst.latitude);
            AllPreviousStatus.lastOnRouteLocation.setLongitude(latlngDst.longitude);

            AllPreviousStatus.lastOnRouteLocation.setBearing(bearing);
            AllPreviousStatus.lastOnRouteLocation.setAccuracy(accuracy);

        } catch (Exception npe) {
           saveExceptionLog(
               "findAheadPredicationPoint(LatLng matchedLatLng, float speed,float bearing, float accuracy)" +
                    " : " +
                    npe.toString());

        }

    }




    /**
     * Each call schedules a single run 1 s later, and the runnable does not post itself again, so
     * handleMaxSpeed is reached only on every fifth run that fires. The counter drops back to 0
     * even when allowSpeakOut is false, so that fifth run passes silently.
     */
    private void performMaxSpeedIndication() {
        try {
            maxSpeedHandler = new Handler();
            maxSpeedRunnable = new Runnable() {
                @Override
                public void run() {
                    maxSpeedCounter++;

                    if (maxSpeedCounter >= 5) {
                        maxSpeedCounter = 0;

                        if (allowSpeakOut) {
                            handleMaxSpeed();
                        }

                    }

                }
            };
            maxSpeedHandler.postDelayed(maxSpeedRunnable, 1 * 1000);
        } catch(Exception npe) {
            saveExceptionLog(
                "performMaxSpeedIndication()" + " : " +
                    npe.toString());

        }

    }

    /**
     * context must be an Activity for the cast to work. The try only guards the posting; the body
     * of run() executes later, outside it.
     */
    private void handleMaxSpeed() {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCurrentSpeed.setTextColor(getResources().getColor(R.color.red));

                    tvCurrentSpeedWithDelay.setTextColor(getResources().getColor(R.color.red));
                    tvCurrentSpeedWithOutDelay.setTextColor(getResources().getColor(R.color.red));



                    if(preferences.isMaxSpeedSoundOn()) {
                        MediaPlayer tmpMP = new MediaPlayer();
                        tmpMP = MediaPlayer.create(context, R.raw.ppa_speeding_warning);
                        tmpMP.start();
                    }
                    // Set whether or not the sound is enabled, once the text has turned red.
                    speedIndicationPlayed = true;
                }
            });
        } catch(Exception npe) {
            saveExceptionLog(
                "handleMaxSpeed()" + " : " +
                    npe.toString());

        }

    }

    /**
     * Moves the marker linearly in lat/lng over 1000 ms, redrawing every 16 ms. Visibility is
     * applied only once t reaches 1. The start point is the marker position passed through the
     * screen projection and back.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        try {


            if (marker == null || toPosition == null || map == null) {
                return;
            }

            // This local Handler shadows the field of the same name; the animation never uses the
            // field.
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = map.getProjection();
            Point startPoint = proj.toScreenLocation(marker.getPosition());
            if (startPoint != null) {
                final LatLng startLatLng = proj.fromScreenLocation(startPoint);

                final Interpolator interpolator = new LinearInterpolator();

                if (startLatLng != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            long elapsed = SystemClock.uptimeMillis() - start;
                            float t = interpolator.getInterpolation(elapsed
                                    / 1000.0f);
                            double lng = t * toPosition.longitude + (1 - t)
                                    * startLatLng.longitude;
                            double lat = t * toPosition.latitude + (1 - t)
                                    * startLatLng.latitude;
                            marker.setPosition(new LatLng(lat, lng));

                            if (t < 1.0) {
                                // Post again 16ms later.
                                handler.postDelayed(this, 16);
                            } else {
                                if (hideMarker) {
                                    marker.setVisible(false);
                                } else {
                                    marker.setVisible(true);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception npe) {
           saveExceptionLog(
               "animateMarker(final Marker marker, final LatLng toPosition,final boolean hideMarker)" +
                    " : " +
                    npe.toString());

        }
    }


    public void setSearchDistance(int m_nSearchDistance) {
      try {
        preferences.setSearchDistance(m_nSearchDistance);
      } catch(Exception npe) {
          saveExceptionLog(
              "setSearchDistance(int mSearchDistance)" + " : " +
                    npe.toString());

        }

    }

    /**
     * Converts percentages to fractions and makes the speed weights the complements of the
     * distance weights. For example, nMin 20 and nMax 60 give distance 0.2–0.6 and speed 0.4–0.8.
     */
    private void SetDistanceWeights(int nMin, int nMax) {
        try {
            m_dMinDistanceWeightage = nMin / (float) 100.0f;
            m_dMaxDistanceWeightage = nMax / (float) 100.0f;

            m_dMinSpeedWeightage = 1 - m_dMaxDistanceWeightage;
            m_dMaxSpeedWeightage = 1 - m_dMinDistanceWeightage;
        } catch(Exception npe){
            saveExceptionLog(
                "SetDistanceWeights(int nMin, int nMax)" + " : " +
                    npe.toString());

        }

    }

    /**
     * Cancels any earlier chain first so only one ETA loop runs. The first update is immediate,
     * the second lands on the next minute boundary, and the rest follow every 60 s. For example,
     * at 10:15:42 the second run waits 18 s, and at second 0 it waits a full 60 s.
     */
    private void etaHandler() {
        try {
            isFirst = true;
            if (etaHandler != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }

            etaHandler = new Handler();

            etaRunnable = new Runnable() {
                @Override
                public void run() {
                    updateETA();

                    if (isFirst) {
                        isFirst = false;

                        Calendar cal = Calendar.getInstance();

                        // wait until the start of the next minute
                        int sec = cal.get(Calendar.SECOND);
                        sec = 60 - sec;

                        etaHandler.postDelayed(etaRunnable, (sec * 1000));
                    } else {
                        etaHandler.postDelayed(etaRunnable, 60000);
                    }

                }
            };

            etaHandler.postDelayed(etaRunnable, 0);
        } catch(Exception npe) {
            saveExceptionLog(
                "etaHandler()" + " : " +
                    npe.toString());

        }

    }

    /**
     * Travel time is the sum of durations over all legs of the selected route, not just the part
     * still ahead, floored to whole minutes: 3725 s becomes 3720 s.
     */
    private void updateETA() {
        try {
            Route route = directionResult.routes.get(selectedPolylineNumber);

            int timeLeft = 0;
            for (Legs lg : route.legs) {
                timeLeft += lg.duration.value;
            }
            timeLeft -= timeLeft % 60;

            tvRouteETA.setText(paintRoute.getTime(timeLeft, true));

            // The delay is also floored to whole minutes before it joins the arrival time, so the
            // end time is now + travel + delay.
            timeLeft +=
                    ( directionResult.routes.get(selectedPolylineNumber).delay_seconds
                            - directionResult.routes.get(selectedPolylineNumber).delay_seconds % 60)
                    ;

            Calendar cal = Calendar.getInstance();

            tvRouteStartTime.setText(
                    new StringBuilder().append(cal.get(Calendar.HOUR_OF_DAY)).append(":").append
                            (String.format("%02d", cal.get(Calendar.MINUTE))));

            cal.add(Calendar.SECOND, timeLeft);

            tvRouteEndTime.setText(new StringBuilder().append(cal.get(Calendar.HOUR_OF_DAY)).append
                    (":").append(String.format("%02d", cal.get(Calendar.MINUTE))));

            int delaySec = (int)directionResult.routes.get(selectedPolylineNumber).delay_seconds;
            // Integer division truncates, so 119 s of delay shows as "+1", and anything under 60 s
            // shows as "+0" in the normal colour.
            int delayMin=delaySec/60;
            tvRouteDelay.setText("+"+delayMin);

            if(delayMin>0) {
                tvRouteDelay.setTextColor(getResources().getColor(R.color.red));
            }else{
                tvRouteDelay.setTextColor(Color.rgb(44,85,156)) ;
            }

            // firstETA follows the computed arrival on every update only while isFromReRoute is
            // false; after that it keeps its last value.
            if (!isFromReRoute) {
                firstETA = cal.getTimeInMillis();
            }

            totalRouteDistance = 0;
            for(Legs lg : route.legs){
                totalRouteDistance+=lg.distance.value;
            }
            tvRouteKM.setText(String.format("%.2f", (totalRouteDistance)/1000.0f)+" km");


        } catch(Exception npe) {
            saveExceptionLog("updateETA()" + " : " +
                npe.toString());

        }
    }


    /**
     * Only ids 1 to 3 count as simple; every other id, including 0 and negatives, counts as
     * complex.
     */
    private void isComplextMenuever(int id) {
        try {
            if (id >= 1 && id <= 3) {
                isComplexMEnuever = false;
            } else {
                isComplexMEnuever = true;
            }
        } catch(Exception npe) {
            saveExceptionLog("isComplextMenuever(int id) " + " : " +
                npe.toString());

        }

    }

    /**
     * One timestamp is shared by all three names so the files of a session pair up. Two calls in
     * the same millisecond reuse the same names. The START flags make the next write emit the
     * opening marker.
     */
    private void resetLogFileVariables() {
       try {
           String file_num=String.valueOf( System.currentTimeMillis())+".txt";


        PROJECT_GPS_FILE = "Projected_GPS_"+file_num;
        CURRENT_GPS_FILE = "Current_GPS_"+file_num;
        PREROUTE_GPS_FILE = "PreRoute_GPS_"+file_num;

        PROJECT_GPS_FILE_FILE_START = true;
        PROJECT_GPS_FILE_FILE_END = false;

        CURRENT_GPS_FILE_FILE_START = true;
        CURRENT_GPS_FILE_FILE_END = false;

        PREROUTE_GPS_FILE_FILE_START = true;
        PREROUTE_GPS_FILE_FILE_END = false;
       } catch(Exception npe) {
          saveExceptionLog(
              "resetLogFileVariables() : " +
                    npe.toString());

        }

    }

    /**
     * Only element 0 of projectedArray is written, and the array is then replaced, so any further
     * entries are dropped. The first write puts GPS_FILE_START before the object, and later writes
     * prefix a comma, giving a comma-separated run after the start marker.
     */
    private void writeProjectedGPSLog(){
        try {
            if (projectedArray.length() > 0) {

                if (PROJECT_GPS_FILE_FILE_START) {
                    sm.saveProjectedPoint(GPS_FILE_START, PROJECT_GPS_FILE);
                    sm.saveProjectedPoint(projectedArray.getJSONObject(0).toString(),
                            PROJECT_GPS_FILE);
                    PROJECT_GPS_FILE_FILE_START = false;
                } else {
                    sm.saveProjectedPoint("," + projectedArray.getJSONObject(0).toString(),
                            PROJECT_GPS_FILE);
                }
                projectedArray = new JSONArray();
            } else {
                // Every call made while the array is empty appends GPS_FILE_END again, because no
                // flag here records that the end was written.
                sm.saveProjectedPoint(GPS_FILE_END, PROJECT_GPS_FILE);
            }
        } catch(Exception npe) {
            saveExceptionLog(
                "writeProjectedGPSLog()" + " : " +
                    npe.toString());

        }
    }
}
