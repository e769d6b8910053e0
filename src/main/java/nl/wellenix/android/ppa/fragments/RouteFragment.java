/*
 * Shows the routes to one destination on a Google map, with a summary of the chosen route and a
 * row of buttons for picking among alternatives. onCreateView binds the views, starts the MapView
 * and takes the navigation manager from XlNavFactory. If a target was given, it registers for
 * route updates and asks the route manager for directions. The route manager answers through
 * fireRouteUpdate, which redraws the map, fills the summary and rebuilds the buttons. A button
 * click stores its index in the route manager and repeats that redraw. MapView lifecycle steps are
 * forwarded by hand, and the listener is removed in onDestroyView.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRoute;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavRouteLeg;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavManager;

public class RouteFragment extends Fragment implements IXlNavUpdateManager.onRouteUpdateListener {

	private MapView _mapView;
	private View _rootView;
	private GoogleMap _map;
	private XlNavGeoLocation _toLocation;
	private XlNavManager _NavManager;
	private TextView _travelStarttime;
	private TextView _travelEndtime;
	private TextView _travelTime;
	private TextView _travelDistance;
	/**
	 * Copy of the latest route list from fireRouteUpdate; its size and order decide how many
	 * selection buttons exist and which index each carries.
	 */
	private ArrayList<XlNavRoute> _routes;
	private LinearLayout _infoView;
	private LinearLayout _selectRouteButtons;
	/**
	 * Index of the highlighted button, starting at the first route; it is unboxed when compared
	 * with the loop counter in showButtons.
	 */
	private Integer _selectedRouteIndex = 0;
	/**
	 * Shown while directions are pending and hidden by the first showRouteInformation call.
	 */
	private LinearLayout _waitView ;
	
	/**
	 * Default constructor
	 */
	public RouteFragment() {}

	/**
	 * The argument must be an XlNavGeoLocation or the cast throws. The default constructor leaves
	 * the target null, and then no directions are asked for.
	 */
	public RouteFragment(IXlNavGeoLocation toLocation) {
		_toLocation = (XlNavGeoLocation)toLocation;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MapView does not follow the fragment lifecycle on its own, so each step is passed on
		// here and in onPause and onDestroyView.
		_mapView.onResume();
	}

	@Override
	public void onPause() {
		_mapView.onPause();
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_route, container, false);
		_mapView = (MapView) _rootView.findViewById(R.id.map);
		_infoView = (LinearLayout) _rootView.findViewById(R.id.info_view);
		_selectRouteButtons = (LinearLayout) _rootView.findViewById(R.id.select_route_buttons);
		_travelStarttime = (TextView) _rootView.findViewById(R.id.travel_starttime);
		_travelTime = (TextView) _rootView.findViewById(R.id.travel_time);
		_travelDistance = (TextView) _rootView.findViewById(R.id.travel_distance);
		_travelEndtime = (TextView) _rootView.findViewById(R.id.travel_endtime);
		
		_waitView = (LinearLayout) _rootView.findViewById(R.id.wait_view);

		// The map view must receive onCreate before getMap is called, and MapsInitializer makes
		// the map factory classes usable before the map has drawn.
		_mapView.onCreate(savedInstanceState);
		MapsInitializer.initialize(getActivity());
		_map = _mapView.getMap();
		_NavManager = (XlNavManager)XlNavFactory.getInstance().getNavigationManager();

		getActivity().getActionBar().setTitle(R.string.route_cart);
		setHasOptionsMenu(true);
		// With no target the view is returned without registering a listener or requesting
		// directions, so the wait view stays as the layout defines it.
		if (_toLocation == null)
			return _rootView;
		// Registering before the request means an update delivered during getDirectionsToLocation
		// still reaches this fragment.
		_NavManager.getNavUpdateManager().registerRouteUpdateListener(this);
		_NavManager.getNavRouteManager().getDirectionsToLocation(_toLocation);
		return _rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.routecart, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.button_start) {
		}
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		_mapView.onDestroy();
		_NavManager.getNavUpdateManager().unregisterRouteUpdateListener(this);
	}
	
	@Override
	public void fireRouteUpdate(List routes) {
		// The raw List is copied into a typed list, so each element must be an XlNavRoute for the
		// later loops to work.
		_routes = new ArrayList<XlNavRoute>(routes);
		// The map manager draws the routes from its own state; the fragment only supplies the map
		// to draw on.
		_NavManager.getNavMapManager().setMapWithAvailableRoutes(_map);
		showRouteInformation();
		showButtons();
	}
	
	private void showRouteInformation() {
		DateFormat dateFormat = new SimpleDateFormat("HH:mm");
		int totalduration = 0;
		int totaldistance = 0;
		_infoView.setVisibility(View.VISIBLE);
		_waitView.setVisibility(View.GONE);
		// The summary reads the route manager's current route rather than _routes, so it shows
		// whatever that manager holds after setSelectedRouteIndex.
		ArrayList<XlNavRouteLeg> route = new ArrayList<XlNavRouteLeg>(_NavManager.getNavRouteManager().getCurrentRoute().getLegs());
		for (XlNavRouteLeg leg : route) {
			// Durations are treated as seconds: legs of 600 and 1500 give 2100, shown as "35 min",
			// with an end time 2,100,000 ms after now.
			totalduration += leg.getDuration();
			// Legs are summed in metres and the total is converted to whole km when shown.
			totaldistance += leg.getDistance();
		}
		Date now = new Date();
		_travelStarttime.setText(dateFormat.format(now));
		_travelEndtime.setText(dateFormat.format(now.getTime() + totalduration * 1000));
		_travelTime.setText(String.valueOf(totalduration / 60) + " min");
		// Integer division truncates, so 16,300 m shows as "(16 km)".
		_travelDistance.setText("(" + String.valueOf(totaldistance / 1000) + " km)");
	}

	private void showButtons() {
		//show Button row
		_selectRouteButtons.removeAllViews();
		// A single route hides the row; an empty list takes the else branch and leaves a visible
		// row with no buttons.
		if (_routes.size() == 1) {
			_selectRouteButtons.setVisibility(View.GONE);
		}
		else {
			_selectRouteButtons.setVisibility(View.VISIBLE);
			int counter = 0;
			int totalduration;
			int totaldistance;
			for (XlNavRoute route : _routes) {
				totalduration = 0;
				totaldistance = 0;
				final ArrayList<XlNavRouteLeg> legs = new ArrayList<XlNavRouteLeg>(route.getLegs());
				for (XlNavRouteLeg leg : legs) {
					totalduration += leg.getDuration();
					totaldistance += leg.getDistance();
				}
				RelativeLayout view = (RelativeLayout)getActivity().getLayoutInflater().inflate(R.layout.info_map_select_route_button, null);
				// 50 dp is converted to pixels for the screen density, and weight 1 makes the
				// buttons share the row width equally.
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50, getResources().getDisplayMetrics());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height, 1);
				view.setLayoutParams(params);
				final Button b = (Button)view.findViewById(R.id.route_button);
				// The tag holds the route's list position, which the shared click handler reads
				// back to learn which route was chosen.
				b.setTag(counter);
				TextView routeTime = (TextView)view.findViewById(R.id.route_time);
				TextView routeDistance = (TextView)view.findViewById(R.id.route_distance);
				final View routeEndline = view.findViewById(R.id.route_endline);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Button b = (Button)view;
						_selectedRouteIndex = (Integer)b.getTag();
						// The choice goes to the route manager first, so the redraw and summary
						// that follow both use the new route.
						_NavManager.getNavRouteManager().setSelectedRouteIndex(_selectedRouteIndex);
						_NavManager.getNavMapManager().setMapWithAvailableRoutes(_map);
						showRouteInformation();
						showButtons();
					}
				});
				// The last button hides its separator line.
				if (counter + 1 == _routes.size()) {
					routeEndline.setVisibility(View.GONE);
				}
				routeTime.setText(String.valueOf(totalduration / 60) + " min");
				routeDistance.setText(String.valueOf(totaldistance / 1000) + " km");
				// Only the button whose position equals the stored index gets the highlight
				// colour.
				if (counter == _selectedRouteIndex) {
					b.setBackgroundColor(Color.parseColor("#efeff4"));
				}
				_selectRouteButtons.addView(view);
				counter++;
			}//foreach
		}//else
	}
}
