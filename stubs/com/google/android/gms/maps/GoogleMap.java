/*
 * A tap on a marker centres the camera on it and shows its info window unless the click listener
 * returns true, as in the library. Unlike the library, this stub stores the my-location, traffic,
 * buildings and padding settings without acting on them, and it never draws tile overlays.
 */
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google Play services' GoogleMap: the map of one MapView. It keeps the markers, lines,
 * tile overlays and camera put on it, moves the camera at once (an animation ends as it starts),
 * and hands its listeners the taps and long presses made on its view. The view draws the lines and
 * markers on a plain background; no map tiles are fetched.
 */
public final class GoogleMap {
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    private static final float TAP_RADIUS_DP = 16;
    private static final float MARKER_RADIUS_DP = 8;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /** Returns true when it has handled the click; else the map shows the marker's info window and centres on it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Makes a marker's info window: the whole window, or else (null) its contents. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<TileOverlay> tileOverlays = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean loaded;
    private Marker infoWindowMarker;
    private View infoWindow;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private final int[] padding = new int[4];

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.postInvalidate();
        return polyline;
    }

    /**
     * The options are ignored in this stub, so no tile provider is ever asked for tiles.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Takes every marker, line and tile overlay off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
        infoWindowMarker = null;
        infoWindow = null;
        view.postInvalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.move.from(camera, viewport());
        // Clamps zoom to a fixed range of 2 to 21 for every place, whereas the library's highest
        // zoom depends on the map type and the area shown.
        camera = new CameraPosition(moved.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom)), moved.tilt, moved.bearing);
        view.postInvalidate();
    }

    /**
     * The move takes effect at once, while the library animates it over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            // Runs synchronously inside the call in this stub, while the library calls onFinish
            // only once the animation has ended; onCancel is never called here.
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(camera, viewport());
    }

    private Projection.Viewport viewport() {
        return new Projection.Viewport(view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stores the flag, so no location dot is drawn; the library also throws SecurityException
     * when the app lacks location permission, and this stub does not check.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    /**
     * Stored but never read, so unlike the library it shifts neither the projection nor the centre
     * of camera moves.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The callback runs once the map's view has been laid out, at once if it already has. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            view.post(callback::onMapLoaded);
        }
    }

    /**
     * Runs when the view first gets a non-zero size, whereas the library reports loaded only after
     * the map tiles have rendered.
     */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            setOnMapLoadedCallback(onMapLoadedCallback);
        }
    }

    /** A tap on the topmost marker within reach clicks it; a tap elsewhere clicks the map. */
    void onTap(Point point) {
        Marker tapped = markerAt(point);
        if (tapped == null) {
            if (infoWindowMarker != null) {
                infoWindowMarker.hideInfoWindow();
            }
            if (onMapClickListener != null) {
                onMapClickListener.onMapClick(getProjection().fromScreenLocation(point));
            }
        } else if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(tapped)) {
            showInfoWindow(tapped);
            moveCamera(CameraUpdateFactory.newLatLng(tapped.getPosition()));
        }
    }

    void onLongPress(Point point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(point));
        }
    }

    private Marker markerAt(Point point) {
        Projection projection = getProjection();
        double reach = TAP_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        List<Marker> onTop = new ArrayList<>(markers);
        for (int i = onTop.size() - 1; i >= 0; i--) {
            Marker marker = onTop.get(i);
            Point at = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(at.x - point.x, at.y - point.y) <= reach) {
                return marker;
            }
        }
        return null;
    }

    /** The adapter's window, or its contents, or else the marker's title and snippet; none without a title. */
    private void showInfoWindow(Marker marker) {
        marker.showInfoWindow();
        infoWindowMarker = marker;
        infoWindow = null;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (infoWindow == null && marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            infoWindow = text;
        }
        if (infoWindow == null) {
            marker.hideInfoWindow();
        }
    }

    /** The marker's image centred on its place, or a red dot for the default marker. */
    private void drawMarker(Canvas canvas, Marker marker, Point at, float density) {
        int alpha = Math.round(marker.getAlpha() * 255);
        if (marker.getIcon() != null) {
            Drawable image = marker.getIcon().toDrawable(view.getContext());
            int halfWidth = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() / 2 : (int) (MARKER_RADIUS_DP * density);
            int halfHeight = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() / 2 : (int) (MARKER_RADIUS_DP * density);
            // Centres the image on the position, whereas the library anchors a marker by default
            // at the bottom centre of its image.
            image.setBounds(at.x - halfWidth, at.y - halfHeight, at.x + halfWidth, at.y + halfHeight);
            image.setAlpha(alpha);
            image.draw(canvas);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setAlpha(alpha);
        canvas.drawCircle(at.x, at.y, MARKER_RADIUS_DP * density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(at.x, at.y, MARKER_RADIUS_DP * density, paint);
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFE8E4D8);
        Projection projection = getProjection();
        float density = view.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        List<Polyline> lines = new ArrayList<>(polylines);
        lines.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Polyline line : lines) {
            if (!line.isVisible()) {
                continue;
            }
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                Point at = projection.toScreenLocation(point);
                if (path.isEmpty()) {
                    path.moveTo(at.x, at.y);
                } else {
                    path.lineTo(at.x, at.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                drawMarker(canvas, marker, projection.toScreenLocation(marker.getPosition()), density);
            }
        }
        if (infoWindow != null && infoWindowMarker.isInfoWindowShown() && markers.contains(infoWindowMarker)) {
            Point at = projection.toScreenLocation(infoWindowMarker.getPosition());
            infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            infoWindow.layout(0, 0, infoWindow.getMeasuredWidth(), infoWindow.getMeasuredHeight());
            canvas.save();
            canvas.translate(at.x - infoWindow.getMeasuredWidth() / 2f,
                    at.y - infoWindow.getMeasuredHeight() - MARKER_RADIUS_DP * density * 1.5f);
            // Draws the live view on each frame, whereas the library draws a one-off snapshot of
            // the info window view.
            infoWindow.draw(canvas);
            canvas.restore();
        }
    }
}
