/*
 * Hosts a NavigationView that shows the routes of the app's active trip and drives that trip
 * through the shared XlTripControlManager. onCreate registers this activity as a trip listener and
 * places the map view in the nav container. Once the map reports it has loaded, the trip is begun,
 * and onTripStarted turns the Base64 payload into a UTF-8 JSON route string for the view, then
 * asks for trip data, which onTripDataObtained renders the same way. PPA holds this activity as
 * its current one between onStart and onStop, and onDestroy ends the trip and drops the listener
 * registration.
 */
package nl.wellenix.android.ppa.activities;

import android.app.Activity;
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
import nl.wellenix.android.ppa.tripcontrol.XlTripControlManager;

//************************************************************************
public class ShowTripDev extends Activity implements RouteSelectionListener, MapLoadingCompletedListener, TripControlListener {
//************************************************************************
	
	private NavigationView _navigationView;
	
	/**
	 * Taken from PPA in onCreate and kept so that onDestroy ends the trip and unregisters on the
	 * same manager instance it registered with.
	 */
	private XlTripControlManager _xlTripControlManager;

	/**
	 * Container that is visible until a trip starts successfully, then hidden in onTripStarted.
	 */
	private LinearLayout _textBox;
	private LinearLayout _nav;

	//************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	//************************************************************************
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_trip_dev);
        
        // The manager comes from PPA, so it is shared app-wide rather than created per activity.
        _xlTripControlManager = PPA.getXlTripControlManager();

        // Registered before the map view exists; trip callbacks only follow beginTrip, which waits
        // for the map to finish loading, so _navigationView is set by then.
        _xlTripControlManager.registerTripControlListener(this);

        _nav = (LinearLayout)findViewById(R.id.nav);
        _textBox = (LinearLayout)findViewById(R.id.textbox);

        _navigationView = new NavigationView(this);
        // The map-loading callback is what starts the trip, so without this listener beginTrip is
        // never called.
        _navigationView.setMapLoadingCompetedListener(this);
        _navigationView.setRouteSelectionListener(this);
        
        // The view is built in code and placed in the nav layout instead of being declared in the
        // layout resource.
        _nav.addView(_navigationView);
	}
	
	//************************************************************************
	public void tripDataUpdateNeeded()
	//************************************************************************
	{
		// Asks the shared manager for data on the active trip; onTripDataObtained is the callback
		// in this class that renders such data.
		PPA.getXlTripControlManager().obtainTripData(PPA.getActiveTrip().getTripId());
	}

	//************************************************************************
	@Override
	protected void onStart() {
	//************************************************************************
		PPA.setActivity(this);
		// PPA keeps this activity as its current one only while it is started; onStop clears it
		// again.
		super.onStart();
	}
	
	//************************************************************************
	@Override
	protected void onStop() {
	//************************************************************************
		PPA.setActivity(null);
         
		super.onStop();
	}
	
	//************************************************************************
	@Override
	protected void onDestroy() {
	//************************************************************************
		super.onDestroy();

         // The active trip is ended when the activity is destroyed. It is begun only in
         // onMapLoadingCompletd. This needs an active trip, or getTripId() is called on null.
         _xlTripControlManager.endTrip(PPA.getActiveTrip().getTripId());

        // Don't forget to unregister the listener!!
        _xlTripControlManager.unregisterTripControlListener(this);
	}

	//************************************************************************
	@Override
	public void onMapLoadingCompletd() {
	//************************************************************************
		_xlTripControlManager.beginTrip(PPA.getActiveTrip().getTripFromLocation(), PPA.getActiveTrip().getTripId(), true);
		
	}

	//************************************************************************
	@Override
	public void onRouteSelected(Route route, int selectedType) {
	//************************************************************************
		
	}

	//************************************************************************
	@Override
	public void onTripAdded(XlTrip trip) {
	//************************************************************************
		
	}
	
	//************************************************************************
	@Override
	public void onTripStarted(boolean succes, String tripJson) {
	//************************************************************************
		
		if (!succes) {
			// A failed start leaves the text box visible and requests no trip data.
			return;
		}
		
		// For example, a payload of "e30=" decodes to the bytes of the JSON text "{}".
		byte[] data = Base64.decode(tripJson, Base64.DEFAULT);
		String jsonStringWithRoutes   = null;
		try {
			jsonStringWithRoutes = new String(data, "UTF-8");
			_navigationView.showRoutes(jsonStringWithRoutes);
			
			// The panel is switched only after routes were handed to the view, and only when
			// decoding succeeded.
			_navigationView.setScreenPanel(SCREEN_PANELS.ROUTES_NO_HEADER);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice; the steps below run either way.
			e.printStackTrace();
		}
		
		// Requested only after a successful start, so the route view can be refreshed with the
		// trip's data.
		tripDataUpdateNeeded();

		_textBox.setVisibility(View.GONE);
	}

	//************************************************************************
	@Override
	public void onTripEnded(boolean succes, long actualTravelTime,
			long totalTravelTimeSaved, long travelTimeSaved) {
	//************************************************************************

	}

	//************************************************************************
	@Override
	public void onTripModified(boolean arg0) {
	//************************************************************************
		
	}

	//************************************************************************
	@Override
    public void onQueryTripsCompleted(ArrayList<XlTrip> xlTrips) {
	//************************************************************************
	}

	//************************************************************************
	@Override
	public void onTripDeleted(boolean success) {
	//************************************************************************
		
	}

	//************************************************************************
	@Override
	public void onStatusObtained(Bitmap StatusImage) {
	//************************************************************************
	}
	
	//********************************************************************
	@Override
	public void onTripDataObtained(String TripData, boolean TripDataAvailable, String tripDataContent){
	//********************************************************************

		try {
			// An empty payload leaves the shown routes unchanged; a null one throws on isEmpty and
			// ends in the generic catch below with the same effect.
			if(!TripData.isEmpty())
			{
				byte[] data = Base64.decode(TripData, Base64.DEFAULT);
				String jsonStringWithRoutes   = null;
				
				jsonStringWithRoutes = new String(data, "UTF-8");
				
				_navigationView.showRoutes(jsonStringWithRoutes);

			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Route deviations get no handling in this screen.
	 */
	@Override
	public void onRouteDeviated(String tripData) {
		
	}

}
