/*
 * Keeps the trip being planned in fields: onCreate fills them from a trip, an event or a
 * favourite, and the pickers, dialogs and searches change them afterwards. showValues redraws
 * every view from those fields after each change. save checks the destination, the connection and
 * the starting point, builds an XlTrip, and registers this fragment as listener before asking the
 * trip control manager to add or modify the trip. onTripAdded or onTripModified then unregisters
 * it and either shows the trip list through showTrips or re-enables the form through saveFailed.
 * The departure window is held as picker indices and turned into minutes, times five, only for
 * display and for the trip.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.GeoCodeLocation;
import nl.wellenix.android.ppa.fragments.dialogs.EventTimeOptimalisationFragment;
import nl.wellenix.android.ppa.fragments.dialogs.TimePickerFragment;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xldocuments.DatePickerFragment;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlevents.XlEventProgram;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

/**
 * Plans a trip, or changes a planned one: destination, starting point, arrival or departure time,
 * the window in which the server may move the departure, and the reminders. The destination is an
 * event (argument "Event" with the event given), a favourite (argument "Favorite"), the trip being
 * changed, or an address the user searches. Once the trip control manager has added or changed the
 * trip, the trip list replaces this screen, tagged "EventTripsListPlanAdded" or
 * "EventTripsListPlanModified" so that trip updates pushed later refresh it.
 */
public class EventPlanTripFragment extends Fragment implements TripControlListener {

	/**
	 * When not given, onCreate takes it from the trip being changed.
	 */
	private XlEvent _event;
	private XlEventProgram _eventProgram;
	/**
	 * Non-null means save modifies this trip and reuses its id.
	 */
	private XlTrip _trip;

	/**
	 * Sent as the trip description; a destination search replaces it with the chosen address.
	 */
	private String _description = "";
	private String _toAddress = "";
	private LatLng _toLocation;
	/**
	 * Null while the trip starts at the current location.
	 */
	private String _fromAddress;
	/**
	 * Null together with _fromAddress; save then resolves the current location at that moment.
	 */
	private LatLng _fromLocation;
	/**
	 * Holds both date and time: the date picker changes only year, month and day, the time picker
	 * only hour and minute.
	 */
	private Calendar _tripTime = Calendar.getInstance();
	private XlTravelTimeType _tripTimeType = XlTravelTimeType.XlTravelTimeType_Arrival;
	/**
	 * Picker indices of EventTimeOptimalisationFragment: index n is 5n minutes before or after.
	 */
	private int _optimizeBefore = 0;
	private int _optimizeAfter = 0;
	/**
	 * One flag per entry of event_notification_long, matched by index.
	 */
	private boolean[] _notifications;

	private TextView _toView;
	private TextView _fromView;
	private TextView _dateView;
	private TextView _timeView;
	private TextView _optimizeView;
	private TextView _notificationsView;
	private Button _saveButton;
	private ProgressBar _progress;

	public EventPlanTripFragment() {
	}

	/**
	 * Any of the three may be null: the event to travel to, its program day, the trip to change.
	 */
	public EventPlanTripFragment(XlEvent event, XlEventProgram eventProgram, XlTrip trip) {
		_event = event;
		_eventProgram = eventProgram;
		_trip = trip;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sized from the same array the dialog lists, so indices match its items; the first
		// reminder is on by default.
		_notifications = new boolean[getResources().getStringArray(R.array.event_notification_long).length];
		_notifications[0] = true;
		// A whole hour from now, until the user picks a time.
		_tripTime.add(Calendar.HOUR_OF_DAY, 1);
		_tripTime.set(Calendar.MINUTE, 0);

		Bundle args = getArguments();
		// A trip wins over an event, and an event over a favourite.
		if (_trip != null) {
			_description = _trip.getTripDescription();
			_toAddress = _trip.getTripToAddress();
			_toLocation = _trip.getTripToLocation();
			_fromAddress = _trip.getTripFromAddress();
			_fromLocation = _trip.getTripFromLocation();
			_tripTime.setTime(_trip.getTripTime());
			_tripTimeType = _trip.getTripTimeType();
			// Minutes back to picker indices by integer division: 17 minutes gives index 3, which
			// is shown and saved as 15.
			_optimizeBefore = (int) (_trip.getTripRangeLower() / 5);
			_optimizeAfter = (int) (_trip.getTripRangeUpper() / 5);
			// A trip without flags keeps the default of the first reminder only.
			if (_trip.getBoolNotifications() != null) {
				_notifications = _trip.getBoolNotifications();
			}
			if (_event == null) {
				_event = _trip.getEvent();
			}
		} else if (_event != null) {
			_description = _event.getEventName();
			_toAddress = _event.getEventLocationName();
			_toLocation = new LatLng(_event.getEventLocation().getLatitude(), _event.getEventLocation().getLongitude());
			// Arrive when the program day asks for it, else when the event opens.
			Date arrival = _eventProgram != null ? _eventProgram.getEventProgramRequiredArrivalTime() : _event.getEventActiveBeginTime();
			// A missing arrival, or one already past, keeps the default of the next whole hour.
			if (arrival != null && arrival.after(new Date())) {
				_tripTime.setTime(arrival);
			}
		} else if (args != null && args.containsKey("Favorite")) {
			// The favourite arrives serialized in the arguments; its name serves as both
			// description and address.
			XlNavFavoriteDestination favorite = (XlNavFavoriteDestination) args.getSerializable("Favorite");
			_description = favorite.getFavoriteName();
			_toAddress = favorite.getFavoriteName();
			_toLocation = new LatLng(favorite.getFavoriteLocation().getCoordinate().getLatitude(), favorite.getFavoriteLocation().getCoordinate().getLongitude());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getActionBar().setTitle(R.string.event_plan_trip);

		View rootView = inflater.inflate(R.layout.fragment_event_plan_trip, container, false);
		_toView = (TextView) rootView.findViewById(R.id.to_location);
		_fromView = (TextView) rootView.findViewById(R.id.from_location);
		_dateView = (TextView) rootView.findViewById(R.id.trip_date);
		_timeView = (TextView) rootView.findViewById(R.id.trip_time);
		_optimizeView = (TextView) rootView.findViewById(R.id.trip_optimize);
		_notificationsView = (TextView) rootView.findViewById(R.id.trip_notifications);
		_saveButton = (Button) rootView.findViewById(R.id.button_save);
		_progress = (ProgressBar) rootView.findViewById(R.id.progress);
		RadioButton arrival = (RadioButton) rootView.findViewById(R.id.radio_arrival);
		RadioButton departure = (RadioButton) rootView.findViewById(R.id.radio_departure);
		Button selectTo = (Button) rootView.findViewById(R.id.button_select_to);

		// An event's or favourite's destination is fixed; other trips search one.
		boolean fixedDestination = _event != null || (getArguments() != null && getArguments().containsKey("Favorite"));
		selectTo.setVisibility(fixedDestination ? View.GONE : View.VISIBLE);
		selectTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchLocation(false);
			}
		});
		rootView.findViewById(R.id.button_select_from).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The starting point can always be searched.
				searchLocation(true);
			}
		});

		// Any type other than arrival shows as departure.
		arrival.setChecked(_tripTimeType == XlTravelTimeType.XlTravelTimeType_Arrival);
		departure.setChecked(_tripTimeType != XlTravelTimeType.XlTravelTimeType_Arrival);
		arrival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_tripTimeType = XlTravelTimeType.XlTravelTimeType_Arrival;
			}
		});
		departure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_tripTimeType = XlTravelTimeType.XlTravelTimeType_Departure;
			}
		});

		_dateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerFragment(_tripTime.getTime(), new DatePickerFragment.onDateSetListener() {
					@Override
					public void onDateSet(Date date) {
						Calendar day = Calendar.getInstance();
						day.setTime(date);
						// Setting only year, month and day keeps the chosen hour and minute.
						_tripTime.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
						showValues();
					}
				}).show(getFragmentManager(), "datePicker");
			}
		});
		_timeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker receives the current time as "HH:mm" text.
				new TimePickerFragment(new SimpleDateFormat("HH:mm").format(_tripTime.getTime()), new TimePickerFragment.onTimeSetListener() {
					@Override
					public void onTimeSet(int hourOfDay, int minute) {
						_tripTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
						_tripTime.set(Calendar.MINUTE, minute);
						showValues();
					}
				}).show(getFragmentManager(), "timePicker");
			}
		});
		_optimizeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog answers through onOptimizeTimeSet on this fragment.
				new EventTimeOptimalisationFragment(_optimizeBefore, _optimizeAfter, EventPlanTripFragment.this).show(getFragmentManager(), "optimize");
			}
		});
		_notificationsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseNotifications();
			}
		});
		_saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		showValues();
		return rootView;
	}

	/**
	 * Answer of EventTimeOptimalisationFragment, in picker indices.
	 */
	public void onOptimizeTimeSet(int before, int after) {
		_optimizeBefore = before;
		_optimizeAfter = after;
		showValues();
	}

	private void showValues() {
		_toView.setText(_toAddress);
		// A null starting address is shown as the current-location text.
		_fromView.setText(_fromAddress == null ? getString(R.string.current_location) : _fromAddress);
		_dateView.setText(new SimpleDateFormat("EEEE d MMMM yyyy").format(_tripTime.getTime()));
		_timeView.setText(new SimpleDateFormat("HH:mm").format(_tripTime.getTime()));
		// For example, indices 2 and 3 show "-10 / +15" followed by the minutes abbreviation.
		_optimizeView.setText(getString(R.string.optimize_between) + ": -" + (_optimizeBefore * 5) + " / +" + (_optimizeAfter * 5) + " " + getString(R.string.minutes_short));

		String[] names = getResources().getStringArray(R.array.event_notification_long);
		StringBuilder chosen = new StringBuilder();
		// Bounded by both lengths, because flags taken from a trip may differ in length from the
		// resource array.
		for (int i = 0; i < names.length && i < _notifications.length; i++) {
			if (_notifications[i]) {
				chosen.append(chosen.length() > 0 ? ", " : "").append(names[i]);
			}
		}
		_notificationsView.setText(getString(R.string.trip_notifications) + ": " + chosen);
	}

	private void chooseNotifications() {
		// The dialog edits a copy: Cancel discards it, and OK swaps the copy in.
		final boolean[] chosen = _notifications.clone();
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.trip_notifications)
				.setMultiChoiceItems(R.array.event_notification_long, chosen, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						chosen[which] = isChecked;
					}
				})
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						_notifications = chosen;
						showValues();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/**
	 * Opens the address search; the chosen place becomes the starting point or the destination. An
	 * empty place at 0,0 is the current location, offered for the starting point only.
	 */
	private void searchLocation(final boolean from) {
		SearchAddressFragment searchAddress = new SearchAddressFragment(from, !from);
		searchAddress.onLocationSelectedListener = new SearchAddressFragment.OnLocationSelectedListener() {
			@Override
			public void onLocationSelected(GeoCodeLocation location) {
				// Only exactly 0,0 counts as the current location.
				boolean currentLocation = location.getLocationLatitude() == 0 && location.getLocationLongitude() == 0;
				if (from) {
					_fromAddress = currentLocation ? null : location.getLocationResolvedDescription();
					_fromLocation = currentLocation ? null : new LatLng(location.getLocationLatitude(), location.getLocationLongitude());
				} else if (!currentLocation) {
					_toAddress = location.getLocationResolvedDescription();
					_toLocation = new LatLng(location.getLocationLatitude(), location.getLocationLongitude());
					_description = _toAddress;
				}
				// The search screen closes itself after this call.
			}
		};
		// This fragment stays on the back stack with its fields; when the search closes,
		// onCreateView runs again and showValues shows the new place.
		getFragmentManager().beginTransaction().replace(R.id.container, searchAddress).addToBackStack("search").commit();
	}

	private void save() {
		// Only the destination is required, and it is checked before the connection.
		if (_toLocation == null) {
			Toast.makeText(getActivity(), R.string.error_missing_trip_information, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!PPA.isOnline()) {
			Toast.makeText(getActivity(), R.string.internet_required, Toast.LENGTH_LONG).show();
			return;
		}
		// Locals keep a resolved current location out of the fields, so the form still shows the
		// current location and a later save resolves it again.
		String fromAddress = _fromAddress;
		LatLng fromLocation = _fromLocation;
		if (fromLocation == null) {
			// A null answer means no position is known, so the trip cannot be saved.
			XlGeoCoordinateM current = PPA.getMapLibraryManager().getCurrentLocation();
			if (current == null) {
				Toast.makeText(getActivity(), R.string.from_location_cannot_be_resolved, Toast.LENGTH_LONG).show();
				return;
			}
			fromAddress = getString(R.string.current_location);
			fromLocation = new LatLng(current.getLatitude(), current.getLongitude());
		}

		// A changed trip keeps its id, so the server replaces it.
		String tripId = _trip != null ? _trip.getTripId() : "{" + UUID.randomUUID().toString() + "}";
		// The window is passed in minutes, picker index times five.
		XlTrip trip = new XlTrip(_description, new ArrayList<Date>(), fromAddress, fromLocation, tripId,
				_optimizeBefore * 5, _optimizeAfter * 5,
				false, false, false, false, false, false, false,
				_tripTime.getTime(), _tripTimeType, _toAddress, _toLocation, _notifications, _event);
		// The event code and program date are set only for a trip to an event.
		if (_event != null) {
			trip.setEventCode(_event.getEventCode());
			if (_eventProgram != null) {
				trip.setEventProgramDate(_eventProgram.getEventProgramDate());
			}
		}

		// Disabling save blocks a second request while the first is pending.
		_saveButton.setEnabled(false);
		_progress.setVisibility(View.VISIBLE);
		// Registered before the request so the answer reaches this fragment even if it arrives
		// during the call.
		PPA.getXlTripControlManager().registerTripControlListener(this);
		if (_trip != null) {
			PPA.getXlTripControlManager().modifyTrip(trip);
		} else {
			PPA.getXlTripControlManager().addTrip(trip);
		}
	}

	/**
	 * Replaces the back stack with the trip list, under the given tag.
	 */
	private void showTrips(String tag) {
		// The answer may come after the fragment has left its activity; nothing is shown then.
		if (getActivity() == null) {
			return;
		}
		// Conflicts are shown before the list replaces the form.
		PPA.getXlTripControlManager().showTripConflicts(getActivity());
		FragmentManager fragmentManager = getFragmentManager();
		// Popping through the entry named "stack" also removes the search and option screens above
		// it; the list is then shown without a back-stack entry, so Back does not return to the
		// form.
		fragmentManager.popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
				.replace(R.id.container, new EventTripsListFragment(), tag).commit();
	}

	private void saveFailed(String reason) {
		if (getActivity() == null) {
			return;
		}
		_saveButton.setEnabled(true);
		_progress.setVisibility(View.GONE);
		// The reason is appended after a comma only when one is given.
		Toast.makeText(getActivity(), getString(R.string.trip_create_failed) + (reason == null ? "" : ", " + reason), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTripAdded(XlTrip trip) {
		PPA.getXlTripControlManager().unregisterTripControlListener(this);
		// A null trip, or a non-empty estimated fail reason, counts as a failed add.
		if (trip == null) {
			saveFailed(null);
		} else if (trip.getTripEstimatedFailReason() != null && !trip.getTripEstimatedFailReason().isEmpty()) {
			saveFailed(trip.getTripEstimatedFailReason());
		} else {
			showTrips("EventTripsListPlanAdded");
		}
	}

	@Override
	public void onTripModified(boolean successful) {
		// Both result callbacks unregister first, so the listener lives for a single request.
		PPA.getXlTripControlManager().unregisterTripControlListener(this);
		if (successful) {
			showTrips("EventTripsListPlanModified");
		} else {
			saveFailed(null);
		}
	}

	/**
	 * The remaining callbacks of TripControlListener are not used by this screen.
	 */
	@Override
	public void onTripDeleted(boolean successful) {}

	@Override
	public void onTripStarted(boolean successful, String tripData) {}

	@Override
	public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {}

	@Override
	public void onStatusObtained(Bitmap statusImage) {}

	@Override
	public void onTripDataObtained(String tripData, boolean tripIsActive, String tripUpdateReason) {}

	@Override
	public void onQueryTripsCompleted(ArrayList<XlTrip> trips) {}

	@Override
	public void onRouteDeviated(String tripData) {}
}
