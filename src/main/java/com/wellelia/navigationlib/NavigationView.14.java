package com.wellelia.navigationlib;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelia.navigationlib.data.DASHBOARD_VIEW_TYPE;
import com.wellelia.navigationlib.data.NavigationInformation;
import com.wellelia.navigationlib.data.RouteInformation;
import com.wellelia.navigationlib.data.SpeedLimits;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.SphericalUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;

/**
 * A LinearLayout that hosts the navigation map and dashboard. It handles map clicks, long clicks,
 * marker clicks, map-loaded, TTS init and POI callbacks itself.
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
        POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {


    private DisplayMetrics displayMatrics;


    private GoogleMap map;
    private LinearLayout layDashBoardConatiner, layAlternateRoutes, layDashBoardConatinerLandScap;
    private DASHBOARD_VIEW_TYPE currentViewType;
    private TextView tvDelay, tvETA, tvETD, tvMaxSpeed, tvSuggestedSpeedWithDelay, tvSuggestedSpeedWithOutDelay,
       tvExitDistance, tvStreetBoard, tvRoadName, tvRemainWithDelay, tvRemainWithOutDelay, tvRoadNameWithDelay,
       tvRoadNameWithOutDelay, tvRoadNameLandScap;
    private TextView tvTitle, tvDisplayText, tvCurrentSpeed, tvCurrentSpeedWithDelay, tvCurrentSpeedWithOutDelay,
       tvETAWithDelay, tvETAWithOutDelay, tvETDWithDelay, tvETDWithOutDelay, tvDelayWithDelay, tvDelayWithOutDelay,
       tvExitDistanceWithDelay, tvExitDistanceWithOutDelay, tvStreetBoardWithDelay, tvStreetBoardWithoutDelay,
       tvRouteKM, tvRouteETA, tvRouteStartTime, tvRouteEndTime, tvRouteDelay, tvRouteTotalKmWithDelay,
       tvDistanceUnitWithDelay, tvRouteTotalKmWitOuthDelay, tvDistanceUnitWithOutDelay;
    private ImageView ivDirectionSymbol, ivDirectionNextSymbol, ivDirectionSymbolWithDelay, ivDirectionNextSymbolWithDelay;
    private TextToSpeech tts;
    private NavigationInformation navInfo;
    private RouteInformation routeInfo;


    private boolean isRouteInfoON, allowSpeakOut;
    private Handler handler;
    private Runnable runnable;
    private Handler etaHandler;
    private Runnable etaRunnable;
    private Handler maxSpeedHandler;
    private Runnable maxSpeedRunnable;
    private int maxSpeedForCurrentLocation;

    /**
     * Returns how far ahead of the user, in km, the camera target is placed: a fraction of the
     * screen width scaled by the ground distance per pixel of the screen diagonal. Example at
     * speed 40 on a 1080x1920 screen: the diagonal is about 2203 px; if actualMapDis is 2000, the
     * result is 180 * 2000 / 2203 / 1000 ≈ 0.163. Returns -1 if anything throws.
     */
    private double calculateDisFromCenter(double currentSpeed) {
        double distance = -1;
        try {
            VisibleRegion vr = map.getProjection().getVisibleRegion();
            double left = vr.latLngBounds.southwest.longitude;
            double top = vr.latLngBounds.northeast.latitude;
            double right = vr.latLngBounds.northeast.longitude;
            double bottom = vr.latLngBounds.southwest.latitude;

            double mapDiameter = Math.sqrt(
                    (displayMatrics.widthPixels * displayMatrics.widthPixels)
                            + (displayMatrics.heightPixels * displayMatrics.heightPixels));

            double actualMapDis = SphericalUtil.computeDistanceBetween(new LatLng(top, left), new LatLng(bottom, right));
            // Faster speeds push the target further ahead: 1/6 of the width below 50, 1/4 below
            // 70, otherwise 1/3. The width is divided as an int, so 1080 / 6 gives exactly 180.
            if (currentSpeed < 50)
                distance = (((displayMatrics.widthPixels / 6) * actualMapDis) / mapDiameter) / 1000;
            else if (currentSpeed < 70)
                distance = ((displayMatrics.widthPixels / 4) * actualMapDis / mapDiameter) / 1000;
            else
                distance = ((displayMatrics.widthPixels / 3) * actualMapDis / mapDiameter) / 1000;
        } catch (Exception npe) {

            saveExceptionLog("calculateDisFromCenter(double currentSpeed)  : " + npe.toString());
        }
        return distance;
    }

    /**
     * The speed is in km/h and lower zoom shows more map at higher speed: 16 below 50, then 15.5,
     * 15, 14.5, 14 and 13, and 12 from 200 up.
     */
    private float calculateZoomLevel(float currentSpeed) {
        float zooLevel = 16;
        boolean updateZoom = true;
        if (updateZoom) {
            if (currentSpeed < 50) {
                zooLevel = 16;
            } else if (currentSpeed < 70) {
                zooLevel = 15.5f;
            } else if (currentSpeed < 90) {
                zooLevel = 15;
            } else if (currentSpeed < 110) {
                zooLevel = 14.5f;
            } else if (currentSpeed < 150) {
                zooLevel = 14;
            } else if (currentSpeed < 200) {
                zooLevel = 13;
            } else if (currentSpeed < 250) {
                zooLevel = 12;
            } else
                zooLevel = 12;

        }
        return zooLevel;
    }


    /**
     * allowSpeakOut is set only after every view is updated. If a view is null, the exception
     * leaves some views changed and speech permission as it was.
     */
    private void showInstructions() {
        try {
            ivDirectionSymbol.setVisibility(VISIBLE);
            ivDirectionSymbolWithDelay.setVisibility(VISIBLE);
            tvStreetBoard.setVisibility(VISIBLE);
            tvStreetBoardWithDelay.setVisibility(VISIBLE);
            tvStreetBoardWithoutDelay.setVisibility(VISIBLE);
            tvExitDistance.setVisibility(VISIBLE);
            tvExitDistanceWithDelay.setVisibility(VISIBLE);
            tvExitDistanceWithOutDelay.setVisibility(VISIBLE);
            tvETA.setVisibility(VISIBLE);
            tvETAWithDelay.setVisibility(VISIBLE);
            tvETAWithOutDelay.setVisibility(VISIBLE);
            tvETD.setVisibility(VISIBLE);
            tvETDWithDelay.setVisibility(VISIBLE);
            tvETDWithOutDelay.setVisibility(VISIBLE);
            tvDelay.setVisibility(VISIBLE);
            tvDelayWithDelay.setVisibility(VISIBLE);
            tvDelayWithOutDelay.setVisibility(VISIBLE);
            tvSuggestedSpeedWithDelay.setVisibility(VISIBLE);
            tvSuggestedSpeedWithOutDelay.setVisibility(VISIBLE);
            // tvMaxSpeed appears only when a positive limit is known for the current location.
            // clearHeaderAndFooter sets it GONE.
            if (maxSpeedForCurrentLocation > 0) {
                tvMaxSpeed.setVisibility(VISIBLE);
            }
            tvRoadName.setVisibility(VISIBLE);
            // Only one of the two road-name views belongs to the current orientation. This matches
            // setLayOutAsPerOriantation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvRoadNameLandScap.setVisibility(VISIBLE);
            } else {
                tvRoadNameWithDelay.setVisibility(VISIBLE);
            }
            tvRoadNameWithOutDelay.setVisibility(VISIBLE);
            tvRemainWithDelay.setVisibility(VISIBLE);
            tvRemainWithOutDelay.setVisibility(VISIBLE);


            tvRouteTotalKmWithDelay.setVisibility(VISIBLE);
            tvDistanceUnitWithDelay.setVisibility(VISIBLE);
            tvRouteTotalKmWitOuthDelay.setVisibility(VISIBLE);
            tvDistanceUnitWithOutDelay.setVisibility(VISIBLE);
            layAlternateRoutes.setVisibility(VISIBLE);
            allowSpeakOut = true;
        } catch (Exception npe) {

            saveExceptionLog("showInstructions() : " + npe.toString());
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the dashboard keeps its size while instructions are
     * hidden.
     */
    private void hideInstructions() {
        try {
            ivDirectionSymbol.setVisibility(INVISIBLE);
            ivDirectionSymbolWithDelay.setVisibility(INVISIBLE);
            ivDirectionNextSymbol.setVisibility(INVISIBLE);
            ivDirectionNextSymbolWithDelay.setVisibility(INVISIBLE);
            tvStreetBoard.setVisibility(INVISIBLE);
            tvStreetBoardWithDelay.setVisibility(INVISIBLE);
            tvStreetBoardWithoutDelay.setVisibility(INVISIBLE);
            tvExitDistance.setVisibility(INVISIBLE);
            tvExitDistanceWithDelay.setVisibility(INVISIBLE);
            tvExitDistanceWithOutDelay.setVisibility(INVISIBLE);
            tvETA.setVisibility(INVISIBLE);
            tvETAWithDelay.setVisibility(INVISIBLE);
            tvETAWithOutDelay.setVisibility(INVISIBLE);
            tvETD.setVisibility(INVISIBLE);
            tvETDWithDelay.setVisibility(INVISIBLE);
            tvETDWithOutDelay.setVisibility(INVISIBLE);
            tvDelay.setVisibility(INVISIBLE);
            tvDelayWithDelay.setVisibility(INVISIBLE);
            tvDelayWithOutDelay.setVisibility(INVISIBLE);
            tvMaxSpeed.setVisibility(INVISIBLE);
            tvSuggestedSpeedWithDelay.setVisibility(INVISIBLE);
            tvSuggestedSpeedWithOutDelay.setVisibility(INVISIBLE);
            tvRoadName.setVisibility(INVISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvRoadNameLandScap.setVisibility(INVISIBLE);
            } else {
                tvRoadNameWithDelay.setVisibility(INVISIBLE);
            }
            tvRoadNameWithOutDelay.setVisibility(INVISIBLE);
            tvRemainWithDelay.setVisibility(INVISIBLE);
            tvRemainWithOutDelay.setVisibility(INVISIBLE);

            tvRouteTotalKmWithDelay.setVisibility(INVISIBLE);
            tvDistanceUnitWithDelay.setVisibility(INVISIBLE);
            tvRouteTotalKmWitOuthDelay.setVisibility(INVISIBLE);
            tvDistanceUnitWithOutDelay.setVisibility(INVISIBLE);
            layAlternateRoutes.setVisibility(INVISIBLE);
            allowSpeakOut = false;
        } catch (Exception npe) {

            saveExceptionLog("hideInstructions() : " + npe.toString());
        }
    }

    /**
     * Skipped while route info is shown so the camera stays put. Location.getSpeed() is in m/s;
     * multiplying by 3.6 gives km/h. The target is shifted along the bearing so the user sits
     * off-center and more road ahead is visible.
     */
    private void setCameraPositionOnMap(float zoomLevel, Location location, double bearing) {

        double actualBearing = calculateBearingFromLastBearingChange(bearing);
        try {
            if (!isRouteInfoON) {
                CameraPosition pos = new CameraPosition.Builder().tilt(90).zoom(zoomLevel)
                        .target(calculateMapCenterOffset(new LatLng(location.getLatitude(), location.getLongitude()), calculateDisFromCenter(location.getSpeed() * 3.6), actualBearing))
                        .bearing((float) actualBearing).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), 1000, null);
            }

        } catch (Exception npe) {

            saveExceptionLog("setCameraPositionOnMap(float zoomLevel, Location location,double bearing) : " + npe.toString());
        }
    }

    /**
     * Rounds a distance to a display-friendly value; exact halves round down. Up to 1000 it rounds
     * to the leading digit (347 gives 300, 351 gives 400, 350 gives 300). Up to 10000 it rounds to
     * 100s (2450 gives 2400), up to 100000 to 1000s, up to 1000000 to 10000s, and up to 10000000
     * to 100000s. Fractions are truncated first. Values of 10 or less, including negatives, give
     * 10. Values above 10000000 give 0.
     */
    private long roundUpDistance(double distance) {

        long roundNumber = 0;


        try {
            if (distance > 10) {
                if (distance <= 1000) {
                    long test = (long) Math.pow(10, String.valueOf((long) distance).length() - 1);
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 10000) {
                    long test = 100;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 100000) {
                    long test = 1000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 1000000) {
                    long test = 10000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                } else if (distance <= 10000000) {
                    long test = 100000;
                    long reminder = ((long) distance) % test;
                    if (reminder > test / 2) {
                        roundNumber = ((long) distance) - reminder + test;
                    } else {
                        roundNumber = ((long) distance) - reminder;
                    }
                }
            } else {
                roundNumber = 10;
            }
        } catch (Exception npe) {
            saveExceptionLog("roundUpDistance(double distance) : " + npe.toString());
            roundNumber = -1;
        }
        return roundNumber;
    }

    /**
     * Moves center by the given distance along bearingDeg on a sphere of radius 6371 km. Dividing
     * by 6371 turns the km distance into an angle in radians, e.g. 0.163 km / 6371 ≈ 2.6e-5 rad.
     * Returns null if anything throws, so callers get no position rather than the unshifted
     * center.
     */
    private LatLng calculateMapCenterOffset(LatLng center, double disInKmFromCenter, double bearingDeg) {
        LatLng newPosition = null;
        double distanceInKM = disInKmFromCenter / 6371;
        //center-point(lat/lng)
        try {
            double bearing = radiansFromDegrees(bearingDeg);
            double lat1 = radiansFromDegrees(center.latitude);
            double lon1 = radiansFromDegrees(center.longitude);

            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distanceInKM) +
                    Math.cos(lat1) * Math.sin(distanceInKM) * Math.cos(bearing));

            double lon2 = lon1 +
                    Math.atan2(Math.sin(bearing) * Math.sin(distanceInKM) * Math.cos(lat1),
                            Math.cos(distanceInKM) - Math.sin(lat1) * Math.sin(lat2));

            // Adding 3π and then subtracting π changes lon2 only by whole turns of 2π, so the
            // longitude names the same meridian.
            lon2 = Math.IEEEremainder((lon2 + 3 * Math.PI), (2 * Math.PI));
            lon2 = lon2 - Math.PI;
            newPosition = new LatLng(degreesFromRadians(lat2), degreesFromRadians(lon2));
        } catch (Exception npe) {

            saveExceptionLog("calculateMapCenterOffset(LatLng latLng, double distanceKM,double bearingDegree) : " + npe.toString());
        }


        return newPosition;
    }

    private double degreesFromRadians(double radians) {
        return radians * 180.0F / Math.PI;
    }

    private double radiansFromDegrees(double degrees) {
        return degrees * Math.PI / 180.0F;
    }


    /**
     * Fills the shared routeInfo instance from the route text views and returns that same object,
     * not a copy. Gives null if routeInfo or a view is null.
     */
    public RouteInformation getRouteInformation() {
        try {
            routeInfo.endTime = tvRouteEndTime.getText().toString().trim();
            routeInfo.ETA = tvRouteETA.getText().toString().trim();
            routeInfo.startTime = tvRouteStartTime.getText().toString().trim();
            routeInfo.totalDistance = tvRouteKM.getText().toString().trim();
            return routeInfo;
        } catch (Exception npe) {

            saveExceptionLog("getRouteInformation() : " + npe.toString());
            return null;
        }

    }

    /**
     * May return null if navigation data has not been set.
     */
    public NavigationInformation getNavigationInformation() {
        try {
            return navInfo;
        } catch (Exception npe) {

            saveExceptionLog("getNavigationInformation() : " + npe.toString());
            return null;
        }

    }

    /**
     * tvRouteETA and tvRouteStartTime are not cleared here, so getRouteInformation still reads
     * their old text.
     */
    private void clearHeaderAndFooter() {
        try {
            ivDirectionSymbol.setImageBitmap(null);
            ivDirectionSymbolWithDelay.setImageBitmap(null);


            tvDelay.setText("");
            tvDelayWithDelay.setText("");

            tvCurrentSpeed.setText("");
            tvCurrentSpeedWithDelay.setText("");
            tvCurrentSpeedWithOutDelay.setText("");

            tvDisplayText.setText("");
            tvETA.setText("");
            tvETAWithDelay.setText("");
            tvETAWithOutDelay.setText("");

            tvETD.setText("");
            tvETDWithDelay.setText("");
            tvETDWithOutDelay.setText("");


            tvExitDistance.setText("");
            tvExitDistanceWithDelay.setText("");
            tvExitDistanceWithOutDelay.setText("");

            tvStreetBoard.setText("");
            tvStreetBoardWithDelay.setText("");
            tvStreetBoardWithoutDelay.setText("");

            tvTitle.setText("");
            tvMaxSpeed.setText("");
            tvMaxSpeed.setVisibility(GONE);

            tvSuggestedSpeedWithDelay.setText("");
            tvSuggestedSpeedWithOutDelay.setText("");

            tvRoadName.setText("");
            tvRoadNameLandScap.setText("");
            tvRoadNameWithDelay.setText("");
            tvRoadNameWithOutDelay.setText("");
            tvRouteDelay.setText("");

            tvRouteEndTime.setText("");
            tvRouteKM.setText("");
        } catch (Exception npe) {

            saveExceptionLog("clearHeaderAndFooter() : " + npe.toString());
        }
    }

    /**
     * True only when every limit is at least 80, so an empty list gives true. A null list or null
     * element gives false.
     */
    private boolean isMaxSpeedAboveLimit(ArrayList<SpeedLimits> speeds) {
        try {
            for (int i = 0; i < speeds.size(); i++) {
                if (speeds.get(i).speed_limit < 80)
                    return false;
            }
        } catch (Exception npe) {

            saveExceptionLog("isMaxSpeedAboveLimit(ArrayList<SpeedLimits> speedLimits) : " + npe.toString());
            return false;
        }
        return true;
    }

    /**
     * The first segment whose open interval (from, to) holds coveredDistance wins. A distance
     * equal to a boundary matches no segment. Gives 0 when nothing matches, and also when the list
     * is null or an element throws, because the inner catch handles those.
     */
    private int getMaxSpeed(ArrayList<SpeedLimits> speedLimits, double coveredDistance) {

        int maxSpeed = 0;
        try {
            try {
                for (int i = 0; i < speedLimits.size(); i++) {
                    if (coveredDistance > speedLimits.get(i).from && coveredDistance < (speedLimits.get(i).to)) {
                        maxSpeed = speedLimits.get(i).speed_limit;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception npe) {

            saveExceptionLog("getMaxSpeed(ArrayList<SpeedLimits> speedLimits,double coveredDistance) : " + npe.toString());
            return -1;
        }
        return maxSpeed;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            setLayOutAsPerOriantation();
        } catch (Exception npe) {

            saveExceptionLog("onConfigurationChanged(Configuration newConfig) : " + npe.toString());
        }


    }

    /**
     * Only the WITH_MANEUVER layout swaps road-name views. WITHOUT_MANEUVER only flips its
     * container's orientation. Any other view type or orientation leaves the layout unchanged.
     */
    private void setLayOutAsPerOriantation() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (currentViewType == DASHBOARD_VIEW_TYPE.WITH_MANEUVER) {
                    tvRoadNameLandScap.setVisibility(VISIBLE);
                    tvRoadNameWithDelay.setVisibility(GONE);
                    layDashBoardConatiner.setOrientation(HORIZONTAL);
                } else if (currentViewType == DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER) {
                    layDashBoardConatinerLandScap.setOrientation(HORIZONTAL);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentViewType == DASHBOARD_VIEW_TYPE.WITH_MANEUVER) {
                    tvRoadNameLandScap.setVisibility(GONE);
                    tvRoadNameWithDelay.setVisibility(VISIBLE);
                    layDashBoardConatiner.setOrientation(VERTICAL);
                } else if (currentViewType == DASHBOARD_VIEW_TYPE.WITHOUT_MANEUVER) {
                    layDashBoardConatinerLandScap.setOrientation(VERTICAL);
                }
            }
        } catch (Exception npe) {

            saveExceptionLog("setLayOutAsPerOriantation() : " + npe.toString());
        }
    }


    /**
     * TTS is shut down and pending callbacks are removed so no queued runnable touches views after
     * detach. If any step throws, the remaining steps and super.onDetachedFromWindow() are
     * skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            if (etaHandler != null) {
                etaHandler.removeCallbacks(etaRunnable);
            }
            if (maxSpeedHandler != null) {
                maxSpeedHandler.removeCallbacks(maxSpeedRunnable);
            }

            super.onDetachedFromWindow();
        } catch (Exception npe) {

            saveExceptionLog("onDetachedFromWindow() : " + npe.toString());
        }
    }

    /**
     * Returning true consumes the click and suppresses the map's default marker behavior. That
     * happens only for the marker titled "navigation_pointer", matched case-insensitively. Other
     * markers, or a null title, return false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        boolean isUserMarkerClicked = false;
        try {
            if (marker.getTitle().equalsIgnoreCase("navigation_pointer"))
                isUserMarkerClicked = true;
            else
                isUserMarkerClicked = false;
        } catch (Exception npe) {

            saveExceptionLog("onMarkerClick(Marker marker) : " + npe.toString());
        }

        return isUserMarkerClicked;
    }


}
