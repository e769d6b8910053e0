/*
 * Builds a NavigationView into the layout and draws the active trip's routes once its map has
 * loaded. onStart and onStop register this screen with PPA and the trip control manager, so pushed
 * trip updates reach it only while it is visible. A route pick starts NavigationActivity and
 * closes this screen. _routeSelected tells onBackPressed whether the begun trip must be ended.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import com.wellelia.navigationlib.NavigationView;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.listeners.MapLoadingCompletedListener;
import com.wellelia.navigationlib.listeners.RouteSelectionListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;

/**
 * Shows the routes of the active trip, which was begun before this screen opened (its trip data
 * holds them, Base64 of UTF-8 JSON), and lets the user pick one; NavigationActivity then guides
 * along it under the "Route" extra. Trip data pushed later (tripDataUpdateNeeded) is fetched and
 * replaces the routes. Going back ends the trip.
 */
public class NavigationSelectionActivity extends Activity implements RouteSelectionListener, MapLoadingCompletedListener, TripControlListener {

	private NavigationView _navigationView;
	private LinearLayout _textBox;
	/**
	 * Set in onRouteSelected before finish(), so a route that was chosen keeps the trip from being
	 * ended on the way out.
	 */
	private boolean _routeSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_selection);
		// The active trip must already be set in PPA, or this throws.
		getActionBar().setTitle(PPA.getActiveTrip().getTripToAddress());

		_textBox = (LinearLayout) findViewById(R.id.textbox);
		_navigationView = new NavigationView(this);
		// Routes are first drawn from onMapLoadingCompletd rather than from onCreate, so they wait
		// until the map has loaded.
		_navigationView.setMapLoadingCompetedListener(this);
		_navigationView.setRouteSelectionListener(this);
		((LinearLayout) findViewById(R.id.nav)).addView(_navigationView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStop, so PPA's current activity and the trip control callbacks point here
		// only between start and stop.
		PPA.setActivity(this);
		PPA.getXlTripControlManager().registerTripControlListener(this);
	}

	@Override
	protected void onStop() {
		PPA.setActivity(null);
		PPA.getXlTripControlManager().unregisterTripControlListener(this);
		super.onStop();
	}

	/**
	 * Called by EventMapUpdateHandler when the server has new trip data; it arrives in
	 * onTripDataObtained.
	 */
	public void tripDataUpdateNeeded() {
		PPA.getXlTripControlManager().obtainTripData(PPA.getActiveTrip().getTripId());
	}

	@Override
	public void onMapLoadingCompletd() {
		// Draws the routes stored with the trip when it was begun.
		showRoutes(PPA.getActiveTrip().getTripData());
	}

	private void showRoutes(String tripData) {
		// Missing or empty trip data leaves the text box shown and no routes drawn.
		if (tripData == null || tripData.isEmpty()) {
			return;
		}
		try {
			// Base64-decodes the stored string and reads the bytes as UTF-8, giving the JSON text
			// that the navigation view parses.
			String jsonStringWithRoutes = new String(Base64.decode(tripData, Base64.DEFAULT), "UTF-8");
			_navigationView.showRoutes(jsonStringWithRoutes);
			_navigationView.setScreenPanel(SCREEN_PANELS.ROUTES);
			_textBox.setVisibility(View.GONE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRouteSelected(Route route, int routeNumber) {
		_routeSelected = true;
		Intent navigation = new Intent(this, NavigationActivity.class);
		navigation.putExtra("Route", route);
		startActivity(navigation);
		// Finishing means Back from NavigationActivity does not return here.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Leaving without a route ends the begun trip.
		if (!_routeSelected) {
			PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());
			PPA.userIsOnTrip(false);
		}
		super.onBackPressed();
	}

	@Override
	public void onTripDataObtained(String tripData, boolean tripIsActive, String tripUpdateReason) {
		XlTrip activeTrip = PPA.getActiveTrip();
		// Stored back in PPA so that later reads of the active trip see the new routes.
		activeTrip.setTripData(tripData);
		PPA.setActiveTrip(activeTrip);
		showRoutes(tripData);
	}

	/**
	 * The other trip control callbacks are not used by this screen.
	 */
	@Override
	public void onTripAdded(XlTrip trip) {}

	@Override
	public void onTripModified(boolean successful) {}

	@Override
	public void onTripDeleted(boolean successful) {}

	@Override
	public void onTripStarted(boolean successful, String tripData) {}

	@Override
	public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {}

	@Override
	public void onQueryTripsCompleted(ArrayList<XlTrip> trips) {}

	@Override
	public void onStatusObtained(Bitmap statusImage) {}

	@Override
	public void onRouteDeviated(String tripData) {}
}
