/*
 * Builds one pager card for a trip: a date header, leave and arrival times and addresses, an
 * optional two-part description, and a Dutch label for time until or since departure. Departure is
 * the estimated departure time when set, otherwise the trip time. Tapping the card hands the trip
 * to FavoritesFragment.handleOnTripClick. getETDForTrip counts down to a future departure in days,
 * hours and minutes. For a past one it defers to getRelativeDate, which uses Joda-Time and reports
 * the largest whole unit elapsed.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class TripPagerFragment extends Fragment {

	/**
	 * Set only by the two-argument constructor; the default constructor leaves both fields null.
	 */
	XlTrip _trip;
	FavoritesFragment _favoritesFragment;


	/**
	 * Default constructor
	 *
	 */
	public TripPagerFragment() {
	}

	/**
	 * Create a new TripPagerFragment for a single XlTrip
	 * @param trip
	 * @param favoritesFragment
	 */
	public TripPagerFragment(XlTrip trip, FavoritesFragment favoritesFragment) {
		_trip = trip;
		_favoritesFragment = favoritesFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved state is not passed on; the card is built only from the fields set by the
		// constructor.
		super.onCreate(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, null);
		// Without a trip no view is created.
		if (_trip == null) {
			return null;
		}

		View rootView = inflater.inflate(R.layout.listviewitem_frontpage_trip,
				container, false);

		SimpleDateFormat formatHeader = new SimpleDateFormat("EEEE d MMMM yyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

		Date departureDate;
		if (_trip.getTripEstimatedDepartureTime() != null) {
			departureDate = _trip.getTripEstimatedDepartureTime() ;
		}
		else {
			departureDate = _trip.getTripTime();
		}
		LinearLayout tripItem = (LinearLayout)rootView.findViewById(R.id.trip_item);
		TextView date = (TextView)rootView.findViewById(R.id.date);
		TextView tripTimeLeave = (TextView)rootView.findViewById(R.id.trip_time_leave);
		TextView tripAddressLeave = (TextView)rootView.findViewById(R.id.trip_address_leave);
		TextView tripTimeArrival = (TextView)rootView.findViewById(R.id.trip_time_arrival);
		TextView tripAddressArrival = (TextView)rootView.findViewById(R.id.trip_address_arrival);
		TextView calendarStart = (TextView)rootView.findViewById(R.id.calendar_start);
		TextView travelTime = (TextView)rootView.findViewById(R.id.travel_time);
		TextView travelRoute = (TextView)rootView.findViewById(R.id.travel_route);


		tripItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_favoritesFragment.handleOnTripClick(_trip);
			}
		});


		try {
			// A description such as "25 min;A12" fills travel time with "25 min" and route with
			// "A12"; parts after the second are ignored.
			if (_trip.getTripDescription().contains(";")) {
				final String[] description = _trip.getTripDescription().split("\\;");
				travelTime.setText(description[0]);
				travelRoute.setText(description[1]);
			}

			date.setText(formatHeader.format(departureDate));
			tripTimeLeave.setText(timeFormat.format(departureDate));
			// StringUtils.isEmpty treats null and "" alike, and both show the current-location
			// text.
			if (StringUtils.isEmpty(_trip.getTripFromAddress())) {
				tripAddressLeave.setText(R.string.current_location);
			}
			else {
				tripAddressLeave.setText(_trip.getTripFromAddress());
			}
			tripTimeArrival.setText(_trip.getTripEstimatedArrivalTime() == null ? "" : timeFormat.format(_trip.getTripEstimatedArrivalTime()));
			String endName = "";
			if (StringUtils.isNotEmpty(_trip.getTripToAddress())) {
				endName += _trip.getTripToAddress();
			}
			tripAddressArrival.setText(endName);
			calendarStart.setText(getETDForTrip(departureDate));
		} catch (Exception e) {
			// incomplete trip data is ignored
		}



		return rootView;
	}
	/**
	 * For a departure 98,400 s ahead, days = 1, hours = 12,000 / 3600 = 3, minutes = 1640 % 60 =
	 * 20, giving "Over 1 dag 3 uur"; minutes are dropped once days > 0. At 7260 s the result is
	 * "Over 2 uur en 1 minuut", and under 60 s it is "Nu".
	 */
	private String getETDForTrip(Date departureDate) {
		String result;
		// A departure exactly now is not before now, so it takes the countdown branch and yields
		// "Nu".
		if (departureDate.before(new Date())) {
			result = getRelativeDate(departureDate);
		}
		else {

			long diff = departureDate.getTime() - new Date().getTime();
			long diffSeconds = diff / 1000;
			int days = (int)diffSeconds / (60 * 60 * 24);
			int hours = (int)diffSeconds % (60 * 60 * 24);
			hours = hours / 60 / 60;
			int minutes = (int)diffSeconds / 60 % 60;
			if (days > 0) {
				if (days > 1) {
					result = String.format("Over %d dagen %d uur", days, hours);
				}
				else {
					result = String.format("Over 1 dag %d uur", hours);
				}
			}
			else {
				if (hours > 0) {
					if (minutes > 1) {
						result = String.format("Over %d uur %d minuten", hours, minutes);
					}
					else if (minutes == 1) {
						result = String.format("Over %d uur en 1 minuut", hours);
					}
					else {
						result = String.format("Over %d uur", hours);
					}
				}
				else if (minutes > 0) {
					if (minutes == 1) {
						result = "Over 1 minuut";
					}
					else {
						result = String.format("Over %d minuten", minutes);
					}
				}
				else {
					result = "Nu";
				}
			}

		}
		return result;
	}
	/**
	 * Each Joda count is whole units from departure to now, and the largest non-zero unit wins.
	 * For 40 days ago, years is 0 and months is 1, giving "Een maand geleden". Less than one whole
	 * day gives "Vandaag".
	 */
	private String getRelativeDate(Date departureDate) {
		Years years = Years.yearsBetween(new DateTime(departureDate), new DateTime(new Date()));
		Months months = Months.monthsBetween(new DateTime(departureDate), new DateTime(new Date()));
		Weeks weeks = Weeks.weeksBetween(new DateTime(departureDate), new DateTime(new Date()));
		Days days = Days.daysBetween(new DateTime(departureDate), new DateTime(new Date()));

		String result;
		if (years.getYears() > 0) {
			if (years.getYears() > 1) {
				result = String.format("%d jaar geleden", years.getYears());
			}
			else {
				result = "Een jaar geleden";
			}
		}
		else if (months.getMonths() > 0) {
			if (months.getMonths() > 1) {
				result = String.format("%d maanden geleden", months.getMonths());
			}
			else {
				result = "Een maand geleden";
			}
		}
		else if (weeks.getWeeks() > 0) {
			if (weeks.getWeeks() > 1) {
				result = String.format("%d weken geleden", weeks.getWeeks());
			}
			else {
				result = "Een week geleden";
			}
		}
		else if (days.getDays() > 0) {
			if (days.getDays() > 1) {
				result = String.format("%d dagen geleden", days.getDays());
			}
			else {
				result = "Gisteren";
			}
		}
		else {
			result = "Vandaag";
		}
		return result;
	}
}
