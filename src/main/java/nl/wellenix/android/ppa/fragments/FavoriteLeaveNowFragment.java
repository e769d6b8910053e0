/*
 * Starts a trip at once to a destination passed in the arguments: either a serialized favourite
 * under "Favorite", or a "Description" with coordinates. onCreate builds an XlTrip from the
 * current location, with a departure time of now and a fresh braced UUID as its id. It registers
 * as trip listener and adds the trip, first resolving the current location to an address in an
 * AsyncTask if the trip reports an empty from-address. onTripAdded then opens
 * EventTripDisclaimerFragment with the trip as the active trip, or shows a failure toast and goes
 * back. The action bar's home, title and up controls are hidden while started and restored on stop
 * or once the trip is added.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.GeoCodeLocation;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

public class FavoriteLeaveNowFragment extends Fragment implements TripControlListener{

	/**
	 * Kept so handleTripAdded can fetch the trip by id after the manager calls back.
	 */
	private 			String _newTripId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);

		Bundle b = getArguments();
		// If both argument sets are present, the favourite wins, because it is checked first when
		// the trip is built.
		XlNavFavoriteDestination FavoriteDest = null;
		
		String destination = "";
		double destinationLatitude = 0.0;
		double destinationLongitude = 0.0;
		
		if(b != null){

			// Favorite Destination
			if(b.containsKey("Favorite"))
				FavoriteDest = (XlNavFavoriteDestination)b.getSerializable("Favorite");

			// Last Destination
			if(b.containsKey("Description")){
				destination = b.getString("Description");
				destinationLatitude = b.getDouble("Latitude");
				destinationLongitude = b.getDouble("Longitude");
			}
			
		}
		
		// popBackStackImmediate does not end onCreate, so it returns here.
		if((FavoriteDest == null) && (destination.isEmpty() == true)){
			getFragmentManager().popBackStackImmediate();
			return;
		}

		// One flag per string in event_notification_long, with only the first set. That array must
		// hold at least one entry, or index 0 throws.
		boolean[] boolNotifications = new boolean[getResources().getStringArray(R.array.event_notification_long).length];

		boolNotifications[0] = true;
		
		// Gives a 38-character id: the 36-character UUID text inside braces.
		_newTripId = "{" + UUID.randomUUID().toString()+ "}";
	
		XlTrip trip = null;
		
		if(FavoriteDest != null){	
			// Both branches read the current location. If construction throws, trip stays null and
			// the else branch below shows a toast.
			try {
				trip = new XlTrip(
						FavoriteDest.getFavoriteName(),
						null,
						"",
						new LatLng(PPA.getMapLibraryManager().getCurrentLocation().getLatitude(), PPA.getMapLibraryManager().getCurrentLocation().getLongitude()),
						_newTripId,
						0L,
						0L,
						false,
						false,
						false,
						false,
						false,
						false,
						false,
						new Date(),
						XlTravelTimeType.XlTravelTimeType_Departure,
						FavoriteDest.getFavoriteName(),
						new LatLng(FavoriteDest.getFavoriteLocation().getCoordinate().getLatitude(), FavoriteDest.getFavoriteLocation().getCoordinate().getLongitude()),
						boolNotifications,
						null);
				}catch (Exception e) {
					e.printStackTrace();
				}
		}else{
			try {
				trip = new XlTrip(
						destination,
						null,
						"",
						new LatLng(PPA.getMapLibraryManager().getCurrentLocation().getLatitude(), PPA.getMapLibraryManager().getCurrentLocation().getLongitude()),
						_newTripId,
						0L,
						0L,
						false,
						false,
						false,
						false,
						false,
						false,
						false,
						new Date(),
						XlTravelTimeType.XlTravelTimeType_Departure,
						destination,
						new LatLng(destinationLatitude, destinationLongitude),
						boolNotifications,
						null);
				}catch (Exception e) {
					e.printStackTrace();
				}			
		}
		
		if(trip != null){
			// Registers before either path calls addTrip, so onTripAdded reaches this fragment
			// even when the address is resolved later in onPostExecute.
			PPA.getXlTripControlManager().registerTripControlListener(this);
		
			if(trip.getTripFromAddress().isEmpty() == true)
				resolveCurrentLocation(trip);
			else{
				// The activity is handed to PPA just before adding and cleared again in onStop.
				PPA.setActivity(getActivity());
				PPA.getXlTripControlManager().addTrip(trip);
				
			}
		}else{
			Toast.makeText(getActivity().getApplicationContext(), R.string.trip_create_failed, Toast.LENGTH_SHORT).show();
			
			// Pops only when the back stack has entries; otherwise the fragment stays.
			if(	getFragmentManager().getBackStackEntryCount() > 0)
				getFragmentManager().popBackStackImmediate();
		}
	}

	/**
	 * A trip counts as usable only when both estimated departure and arrival times are set.
	 */
	private boolean CheckTripInformationAvailable(XlTrip trip){
		return (trip.getTripEstimatedDepartureTime() != null) && (trip.getTripEstimatedArrivalTime() != null);
	}
	
	@Override
	public void onStart() {
		super.onStart();

		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setDisplayShowTitleEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(false);

	}

	@Override
	public void onStop() {
		super.onStop();
		
		PPA.setActivity(null);
		
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setDisplayShowTitleEnabled(true);
		getActivity().getActionBar().setDisplayShowHomeEnabled(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_favorite_leave_now, container, false);
	}

	/**
	 * A null trip makes CheckTripInformationAvailable throw. The catch below then shows the same
	 * failure toast and pops.
	 */
	private void handleTripAdded(){

		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setDisplayShowTitleEnabled(true);
		getActivity().getActionBar().setDisplayShowHomeEnabled(true);
		
		try {
			XlTrip trip = PPA.getXlTripControlManager().getTripWithId(_newTripId);
			
			if(CheckTripInformationAvailable(trip)){
				PPA.setActiveTrip(trip);
				// This replace is not added to the back stack, so Back does not undo this
				// transaction.
				getFragmentManager().beginTransaction().replace(R.id.container, new EventTripDisclaimerFragment()).commit();
			}else{
		        Toast.makeText(getActivity().getApplicationContext(), R.string.trip_create_failed, Toast.LENGTH_SHORT).show();
				getFragmentManager().popBackStackImmediate();
			}
		} catch (Exception e) {
			Toast.makeText(getActivity().getApplicationContext(), R.string.trip_create_failed, Toast.LENGTH_SHORT).show();
			getFragmentManager().popBackStackImmediate();
		}
	}
		
	@Override
	public void onTripAdded(XlTrip trip) {
		// Unregister the listener
		PPA.getXlTripControlManager().unregisterTripControlListener(this);
		
		// A null trip, or one with no fail reason, goes on to handleTripAdded, which still checks
		// the estimated times.
		if((trip == null) || (trip.getTripEstimatedFailReason() == null) || (trip.getTripEstimatedFailReason().isEmpty() == true)){
			handleTripAdded();
		}else{
	        Toast.makeText(getActivity().getApplicationContext(), 
	        		getResources().getText(R.string.trip_create_failed) + ", " + trip.getTripEstimatedFailReason(), 
	        		Toast.LENGTH_LONG).show();
	        // A trip with a fail reason is deleted by id, and the toast shows the reason after the
	        // generic failure text.
	        PPA.getXlTripControlManager().deleteTrip(trip.getTripId());
	        getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onTripDeleted(boolean successful) {}

	@Override
	public void onTripModified(boolean successful) {}

	@Override
	public void onTripStarted(boolean successful, String envelope) {}

	@Override
	public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {}

	@Override
	public void onQueryTripsCompleted(ArrayList<XlTrip> trips) {}
	
	@Override
	public void onStatusObtained(Bitmap StatusImage) {}

	@Override
	public void onTripDataObtained(String NavigationUpdate, boolean tripNeedsUpdate, String updateReason) {}
	
	@Override
	public void onRouteDeviated(String envelope) {}
	
	/**
	 * Geocoding runs in doInBackground on a worker thread. onPostExecute then updates the trip and
	 * the UI on the main thread.
	 */
	private void resolveCurrentLocation(final XlTrip trip) {
			
			new AsyncTask<Void, Void, List<GeoCodeLocation>>() {
	
			@Override
			protected List<GeoCodeLocation> doInBackground(Void... arg0) {
				List<GeoCodeLocation> addressResolved = new ArrayList<GeoCodeLocation>();
				ArrayList<GeocodingControl_GeoresolveReply.Location> locations = PPA.getMapLibraryManager().getLocationsForLatLng(PPA.getMapLibraryManager().getCurrentLocation().getLatitude(), PPA.getMapLibraryManager().getCurrentLocation().getLongitude());
				 
				GeoCodeLocation geoCodeLocation;
				
				// A null result from the map manager yields an empty list, which onPostExecute
				// treats as unresolved.
				if(locations != null) {
					 for (GeocodingControl_GeoresolveReply.Location location : locations) {
						 geoCodeLocation = null;
						 
						 try {
							 geoCodeLocation = new GeoCodeLocation (
								 	 location.isNullLocationCity() ? "" : location.getLocationCity(),
									 location.isNullLocationLatitude() ? 0D : location.getLocationLatitude().doubleValue(),
									 location.isNullLocationLongitude() ? 0D : location.getLocationLongitude().doubleValue(),
									 location.isNullLocationPostalCode() ? "" : location.getLocationPostalCode(),
									 location.isNullLocationResolvedDescription() ? "" : location.getLocationResolvedDescription(),
									 location.isNullLocationStreetAddress() ? "" : location.getLocationStreetAddress(),
									 location.isNullLocationStreetNumber() ? "" : location.getLocationStreetNumber(),
									 location.isNullLocationType() ? "" : location.getLocationType());
						    } catch (XlException e) {
							e.printStackTrace();
						}
						    // A location whose conversion throws XlException is skipped.
						    // Null fields become "" or 0.
						    if(geoCodeLocation != null)
						    	addressResolved.add(geoCodeLocation);
					 	}
				  }
			
			   return addressResolved;
		}
		
		@Override
		protected void onPostExecute(List<GeoCodeLocation> addressResolved) {
			
			// With no usable address, the listener is removed before the trip is deleted and the
			// fragment goes back, so no later trip callback reaches it.
			if((addressResolved == null) || (addressResolved.size() == 0)){
				Toast.makeText(FavoriteLeaveNowFragment.this.getActivity(), R.string.from_location_cannot_be_resolved, Toast.LENGTH_LONG).show();
				PPA.getXlTripControlManager().unregisterTripControlListener(FavoriteLeaveNowFragment.this);
				PPA.getXlTripControlManager().deleteTrip(trip.getTripId());
				FavoriteLeaveNowFragment.this.getFragmentManager().popBackStack();
			}else{
				// Only the first result's resolved description is used as the from-address before
				// the trip is added.
				trip.setTripFromAddress(addressResolved.get(0).getLocationResolvedDescription());
				PPA.setActivity(FavoriteLeaveNowFragment.this.getActivity());
				PPA.getXlTripControlManager().addTrip(trip);
			}
			
			super.onPostExecute(addressResolved);
		}
			
	}.execute();
	
	}	

}
