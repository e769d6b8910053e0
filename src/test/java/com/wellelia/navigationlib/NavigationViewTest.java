package com.wellelia.navigationlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.wellelia.navigationlib.data.Route;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The navigation view as NavigationActivity uses it: created in an activity, handed the
 * directions of two routes, then guiding along the chosen one as GPS positions come in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationViewTest {

	private Activity activity;
	private NavigationView view;
	private MapFragment mapFragment;
	private final List<Route> selectedRoutes = new ArrayList<Route>();
	private final List<Integer> selectedIndexes = new ArrayList<Integer>();

	/**
	 * Two routes from 52.0/5.0 to 52.006/5.01: route 0 east along Stationsweg then left into
	 * Kerkstraat, route 1 north along Dorpsweg then right into Molenweg, with 3 minutes of delay.
	 */
	static String directions() throws Exception {
		try (InputStream in = NavigationViewTest.class.getResourceAsStream("directions.json")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Before
	public void createView() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		activity.setContentView(layout);
		view = new NavigationView(activity);
		layout.addView(view);
		mapFragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
		ShadowLooper.idleMainLooper();
		view.setRouteSelectionListener((route, index) -> {
			selectedRoutes.add(route);
			selectedIndexes.add(index);
		});
	}

	@Test
	public void showRoutesLaysBothOnTheMapAndHandsOnTheChosenOne() throws Exception {
		view.showRoutes(directions());

		assertEquals("Stationsweg, Kerkstraat", selectedRoutes.get(0).summary);
		assertEquals(0, (int) selectedIndexes.get(0));
		LinearLayout buttons = view.findViewById(R.id.llRouteButton);
		assertEquals(2, buttons.getChildCount());

		// A tap on the second route's line, halfway up Dorpsweg, chooses it.
		tap(new LatLng(52.003, 5.0));
		assertEquals("Dorpsweg, Molenweg", selectedRoutes.get(1).summary);
		assertEquals(1, (int) selectedIndexes.get(1));

		// And its button chooses the first again.
		buttons.getChildAt(0).performClick();
		assertEquals(0, (int) selectedIndexes.get(2));
		assertEquals(3, selectedRoutes.size());
	}

	@Test
	public void guidanceFollowsThePositionToTheDestination() throws Exception {
		List<String> reached = new ArrayList<String>();
		view.setDestinationReachedListener(() -> reached.add("reached"), 30, "Aangekomen", activity);
		view.showRoutes(directions());
		view.setRoute(selectedRoutes.get(0));
		view.startNavigationGuidance();
		assertEquals("De navigatie is gestart", text(R.id.tvStreetBoard));

		drive(52.0, 5.004, 90);
		assertEquals("Volg Stationsweg", text(R.id.tvStreetBoard));
		assertEquals("400 m", text(R.id.tvExitDistance));
		// The map turns to the road's heading and looks ahead along it.
		CameraPosition camera = map().getCameraPosition();
		assertEquals(90, camera.bearing, 1);
		assertEquals(52.0, camera.target.latitude, 1e-4);
		assertTrue(camera.target.longitude > 5.004);

		drive(52.0, 5.0085, 90);
		assertEquals("Sla linksaf naar Kerkstraat", text(R.id.tvStreetBoard));
		assertEquals("100 m", text(R.id.tvExitDistance));
		ImageView icon = view.findViewById(R.id.ivDirectionSymbol);
		assertEquals(R.drawable.turn_left, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Just before the corner the turn is still ahead, not yet the next street.
		drive(52.0, 5.0098, 90);
		assertEquals("Sla linksaf naar Kerkstraat", text(R.id.tvStreetBoard));
		assertEquals("10 m", text(R.id.tvExitDistance));

		drive(52.003, 5.01, 0);
		assertEquals("Kerkstraat", text(R.id.tvRoadName));
		assertTrue(reached.isEmpty());

		drive(52.0058, 5.01, 0);
		assertEquals(1, reached.size());
	}

	@Test
	public void noMissingPositionIsReportedOnceTheDestinationIsReached() throws Exception {
		List<String> events = new ArrayList<String>();
		view.setDestinationReachedListener(() -> events.add("reached"), 30, "Aangekomen", activity);
		view.showRoutes(directions());
		view.setRoute(selectedRoutes.get(0));
		view.startNavigationGuidance();
		drive(52.003, 5.01, 0);
		view.setNoLocationFoundListener(() -> events.add("no location"), 1);
		drive(52.0058, 5.01, 0);
		// Guidance has ended there, so no later silence counts as a missing position.
		ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("[reached]", events.toString());
	}

	@Test
	public void aPositionOffTheRouteAsksForANewRoute() throws Exception {
		List<LatLng> reRoutes = new ArrayList<LatLng>();
		view.setReRouteIndicationListener((distance, position) -> reRoutes.add(position));
		view.showRoutes(directions());
		view.setRoute(selectedRoutes.get(0));
		view.startNavigationGuidance();

		drive(52.0, 5.002, 90);
		// Four moving positions in a row that match no part of the route.
		for (int i = 0; i < 3; i++) {
			drive(52.003, 5.004, 0);
		}
		assertTrue(reRoutes.isEmpty());
		drive(52.003, 5.004, 0);
		assertEquals(1, reRoutes.size());
		assertNear(new LatLng(52.003, 5.004), reRoutes.get(0));
	}

	/**
	 * A GPS position at 36 km/h, then the time the pointer takes to glide there.
	 */
	private void drive(double lat, double lng, float bearing) {
		Location location = new Location("gps");
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setBearing(bearing);
		location.setSpeed(10);
		location.setAccuracy(5);
		view.setCurrentLocation(location);
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
	}

	private GoogleMap map() {
		return mapFragment.getMap();
	}

	/**
	 * A finger's tap on the map where the place shows.
	 */
	private void tap(LatLng place) {
		Point at = map().getProjection().toScreenLocation(place);
		View mapView = mapFragment.getView();
		long time = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
	}

	private String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void assertNear(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 1e-5);
		assertEquals(expected.longitude, actual.longitude, 1e-5);
	}
}
