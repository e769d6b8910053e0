/*
 * Runs a home screen with three tabs (planned trips in a swipe pager, a list of traffic jams, and
 * a map) above a grid of favorite destinations. onCreateView inflates the layout, wires the
 * buttons and builds the tabs. onResume then loads favorites from the navigation data manager and
 * shows the cached trips. When a connection exists it asks the managers for fresh trips and
 * locations, and their listener callbacks redraw the same views. Starting a trip pushes a document
 * fragment onto the back stack; a back-stack listener calls adShown once it is popped, and adShown
 * shows a one-time disclaimer or starts navigation. Pager pages index _trips, grid positions index
 * _favoriteDestinations, and _favoriteDestinationToDelete carries the favorite being deleted from
 * the confirm dialog to onLocationDeleted.
 */
package nl.wellenix.android.ppa.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentManager.OnBackStackChangedListener;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.NavigationSelectionActivity;
import nl.wellenix.android.ppa.activities.ShowTripDev;
import nl.wellenix.android.ppa.arrayadapters.EventTripsListArrayAdapter;
import nl.wellenix.android.ppa.arrayadapters.FavoritesBaseAdapter;
import nl.wellenix.android.ppa.data.TripListViewItem;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.tripcontrol.XlTripControlManager;
import nl.wellenix.android.ppa.triplocationcontrol.TripLocation;
import nl.wellenix.android.ppa.triplocationcontrol.TripLocationControlListener;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEvent;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEventListener;
import nl.wellenix.android.ppa.xltrafficeventcontrol.XlTrafficEventManager;

/**
 * The fragment registers itself as a listener with the trip, trip-location and traffic managers
 * just before starting a query on each. The location callbacks unregister it again.
 */
public class FavoritesFragment extends Fragment
        implements EventTripsListArrayAdapter.onButtonClickedListener, TripControlListener, TripLocationControlListener, XlTrafficEventListener {

    /**
     * Created in onCreate for each fragment instance. Its trips are reread by createTripItemsList
     * every time the trip views are rebuilt.
     */
    private XlTripControlManager _xlTripControlManager;
    /**
     * _fragment and _this both point at this fragment, so anonymous listener classes can hand over
     * the outer instance where plain this would mean the inner object.
     */
    private FavoritesFragment _fragment = this;
    private Fragment _this = this;

    private View _rootView;
    private ViewPager _tripViewPager;
    private PagerAdapter _tripPagerAdapter;
    private Button _startTrip;
    private Button _newTrip;
    private boolean _showOldTrips = false;
    private TabWidget _tabWidget;
    private TabHost _tabHost;
    /**
     * Kept in a field so that adShown can remove the exact instance registered in tripLeave.
     */
    private OnBackStackChangedListener _onBackStackChangedListener;

    /**
     * Taken from _mapView in onCreateView and set up only when the map tab builds its content.
     */
    private GoogleMap _googleMap;

    private MapView _mapView;

    private LinearLayout _noFavoritesBlock;
    private GridView _favoritesGrid;
    private TextView _noFavorites;
    private TextView _addFavorite;
    private ImageButton _addFavoriteButton;
    private ImageButton _refreshFavorites;
    /**
     * Copied from the data manager's favorites, with the events entry put in front by
     * loadFavorites, so grid position N is element N of this list.
     */
    private ArrayList<XlNavFavoriteDestination> _favoriteDestinations;
    private XlNavDataManager _dataManager;
    /**
     * Blocks a second location query while one is still running; onQueryLocationsCompleted clears
     * it.
     */
    private boolean _isFavoritesBeingRefreshed = false;
    private TextView _noPlannedTrips;
    private TextView _addPlannedTrips;
    private ImageButton _addPlannedTripButton;
    /**
     * Set when a delete is confirmed and read by onLocationDeleted to remove the same favorite
     * locally once the remote delete reports back.
     */
    private XlNavFavoriteDestination _favoriteDestinationToDelete;
    private LinearLayout _noTripsBlock;
    private ListView _listview;
    /**
     * Holds one list item per trip, in the same order as _trips; showTrips uses its size to choose
     * between the empty and filled layouts.
     */
    private ArrayList<TripListViewItem> _items;
    private EventTripsListArrayAdapter _tripItemsAdapter;
    /**
     * Trips sorted by departure; pager positions and the start button both index into this list.
     */
    private ArrayList<XlTrip> _trips;
    private ImageView _swipeInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null means the base class gets no saved state to restore.
        super.onCreate(null);

        // Removing Tabs
        ActionBar actionbar = getActivity().getActionBar();
        // Clears any action bar tabs and switches to standard navigation, so only the fragment's
        // own TabHost shows tabs.
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // Needed for onOptionsItemSelected to receive the old-trips menu toggle.
        setHasOptionsMenu(true);

        // The manager gets the application context rather than the activity.
        _xlTripControlManager = new XlTripControlManager(PPA.getMapLibraryManager(), getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs every lifecycle call forwarded from its host to draw and release the map
        // correctly.
        _mapView.onResume();
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().getActionBar().setDisplayShowTitleEnabled(true);
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        try {
            // Both the map library manager and the navigation manager must exist; if either is
            // missing, nothing is loaded and the views keep their layout defaults.
            if (PPA.getMapLibraryManager() != null && XlNavFactory.getInstance().getNavigationManager() != null) {
                // Load favorites
                _dataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
                // A new ArrayList is built because loadFavorites inserts the events entry at index
                // 0, and that insert must not touch the list the data manager returned.
                _favoriteDestinations = new ArrayList<XlNavFavoriteDestination>(_dataManager.getFavorites());
                loadFavorites();

                // Show button if there are no trips
                showTrips();
                if (PPA.getMapLibraryManager().getConnection() != null) {
                    //Query Trips
                    if (_xlTripControlManager.checkQueryTripsRefreshNeeded()) {
                        // Registration happens only when a refresh is needed; the answer arrives
                        // in onQueryTripsCompleted, which redraws the trips from the manager.
                        _xlTripControlManager.registerTripControlListener(_fragment);
                        _xlTripControlManager.queryTrips();
                    }
                    // Locations follow the same pattern: the result lands in
                    // onQueryLocationsCompleted, which rebuilds the favorites grid.
                    if (PPA.getTripLocationControlManager().checkQueryLocationsRefreshNeeded()) {
                        PPA.getTripLocationControlManager().registerTripLocationControlListener(this);
                        PPA.getTripLocationControlManager().queryLocations();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure here, including a failed cast, is only printed, and the screen stays as
            // far as it got.
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the map stops its updates while the fragment is not visible.
        _mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _mapView.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        // Trips
        _addPlannedTripButton = (ImageButton) _rootView.findViewById(R.id.add_planned_trip_button);
        // These views are looked up once and kept, because showTrips and the favorites code switch
        // their visibility later.
        _noPlannedTrips = (TextView) _rootView.findViewById(R.id.no_planned_trips);
        _addPlannedTrips = (TextView) _rootView.findViewById(R.id.add_planned_trips);

        // Favorites
        _addFavoriteButton = (ImageButton) _rootView.findViewById(R.id.add_favorite_button);
        _refreshFavorites = (ImageButton) _rootView.findViewById(R.id.favorite_refresh_button);
        _noFavorites = (TextView) _rootView.findViewById(R.id.no_favorites);
        _addFavorite = (TextView) _rootView.findViewById(R.id.add_favorite);
        _noFavoritesBlock = (LinearLayout) _rootView.findViewById(R.id.no_favorites_block);
        _favoritesGrid = (GridView) _rootView.findViewById(R.id.grid_favorites);
        _noTripsBlock = (LinearLayout) _rootView.findViewById(R.id.no_trips_block);
        _listview = (ListView) _rootView.findViewById(R.id.listview);

        _tripViewPager = (ViewPager) _rootView.findViewById(R.id.trippager);
        _swipeInfo = (ImageView) _rootView.findViewById(R.id.swipe_info);
        _newTrip = (Button) _rootView.findViewById(R.id.button_new_trip);
        _startTrip = (Button) _rootView.findViewById(R.id.button_goto_event);
        _tabHost = (TabHost)_rootView.findViewById(R.id.tabhost);
        _mapView = (MapView) _rootView.findViewById(R.id.map_route);
        // MapView needs onCreate before it can hand out a map; null means no saved map state is
        // restored.
        _mapView.onCreate(null);
        // CameraUpdateFactory needs the maps library to be initialized first, which is why the map
        // tab moves its camera only after MapsInitializer runs.
        _googleMap = _mapView.getMap();
        MapsInitializer.initialize(getActivity());

        // Each time the user swipes to another trip, the start button is enabled or disabled for
        // that trip.
        _tripViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager positions index _trips, since the adapter count is _trips.size().
                enableStartTrip(_trips.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        _newTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPlannedTrip();
            }
        });

        // Starts the trip on the current pager page. When _trips is empty, get throws and the
        // empty catch turns the click into a no-op.
        _startTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    tripLeave(_trips.get(_tripViewPager.getCurrentItem()));
                } catch (Exception ex) {

                }
            }
        });

        _addPlannedTripButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlannedTrip();
            }
        });

        _addFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFavorite();
            }
        });

        // The flag makes repeated taps start only one query; the listener is registered through
        // _fragment because this inside the click listener is the listener itself.
        _refreshFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_isFavoritesBeingRefreshed) {
                    _isFavoritesBeingRefreshed = true;
                    PPA.getTripLocationControlManager().registerTripLocationControlListener(_fragment);
                    PPA.getTripLocationControlManager().queryLocations();
                }
            }
        });

        // buildTabs must run after _rootView is set, because each tab content factory looks its
        // view up there.
        getActivity().getActionBar().setTitle(R.string.home);
        buildTabs();
        return _rootView;
    }

    private void buildTabs()
    {
        // The tab widget is the parent used to inflate the three indicator views below.
        _tabWidget = _tabHost.getTabWidget();

        // Add tabs
        _tabHost.setup();
        // The tags only tell the tabs apart inside the TabHost; the content comes from the
        // factories set below.
        TabSpec tabTrips = _tabHost.newTabSpec("TabTrips");
        TabSpec tabTraphicJam = _tabHost.newTabSpec("TabTraphicJams");
        TabSpec tabMap = _tabHost.newTabSpec("TabMap");

        // set layout to tab

        View viewTabTrips = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        // All three tab indicators inflate the same item layout and differ only in their title
        // text.
        View viewTabTraphicJams = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);
        View viewTabMap = getActivity().getLayoutInflater().inflate(R.layout.trip_tab_item, _tabWidget, false);

        // Each tab hides the image and shows only its padded title; setPadding values are in
        // pixels.
        viewTabTrips.findViewById(R.id.image).setVisibility(View.GONE);
        ((TextView)viewTabTrips.findViewById(R.id.title)).setText(R.string.mainScreen_tab_trips);
        viewTabTrips.findViewById(R.id.title).setPadding(16, 20, 16,20);

        viewTabTraphicJams.findViewById(R.id.image).setVisibility(View.GONE);
        viewTabTraphicJams.findViewById(R.id.title).setPadding(16, 20, 16,20);
        ((TextView)viewTabTraphicJams.findViewById(R.id.title)).setText(R.string.mainScreen_tab_traphicjams);

        viewTabMap.findViewById(R.id.image).setVisibility(View.GONE);
        viewTabMap.findViewById(R.id.title).setPadding(16, 20, 16, 20);
        ((TextView)viewTabMap.findViewById(R.id.title)).setText(R.string.mainScreen_tab_map);


        tabTrips.setIndicator(viewTabTrips);
        tabTraphicJam.setIndicator(viewTabTraphicJams);
        tabMap.setIndicator(viewTabMap);


        // Set tab content
        tabTrips.setContent(new TabHost.TabContentFactory() {

            // The trip section already sits elsewhere in the inflated layout. A View can have only
            // one parent, so it is removed from its old parent before going into the new wrapper,
            // otherwise addView would throw.
            public View createTabContent(String tag) {

                LinearLayout tripView = (LinearLayout)_rootView.findViewById(R.id.trip_view);

                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup) tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                return view;
            }

        });

        tabTraphicJam.setContent(new TabHost.TabContentFactory() {

            // This factory runs when the TabHost first needs this tab's content, so traffic jams
            // are requested only then, not in onCreateView.
            public View createTabContent(String tag) {
                LinearLayout tripView = (LinearLayout)_rootView.findViewById(R.id.traphicjam_view);
                // Forced visible regardless of the visibility it had in the layout.
                tripView.setVisibility(View.VISIBLE);

                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup) tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                // A new traffic manager is created on each call, and onTrafficEventsLoaded fills
                // the moved view with the events it reports.
                XlTrafficEventManager _xlTrafficEventManager = new XlTrafficEventManager(PPA.getMapLibraryManager());
                _xlTrafficEventManager.registerUpdateListener(_this);
                _xlTrafficEventManager.getTrafficEvents();

                return view;
            }

        });

        tabMap.setContent(new TabHost.TabContentFactory() {

            public View createTabContent(String tag) {

                // The map section is moved into the tab the same way as the other two.
                LinearLayout tripView = (LinearLayout)_rootView.findViewById(R.id.googlemap_view);
                tripView.setVisibility(View.VISIBLE);
                LinearLayout view = new LinearLayout(getActivity());

                ((ViewGroup) tripView.getParent()).removeView(tripView);
                view.addView(tripView);

                // If the current location is null or a map call throws, the exception is dropped
                // and the tab shows the map without moving the camera.
                try {
                    _googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    _googleMap.setMyLocationEnabled(true);
                    _googleMap.setTrafficEnabled(true);
                    XlGeoCoordinateM location = PPA.getMapLibraryManager().getCurrentLocation();
                    // Centres the camera on the current location from the map library manager at
                    // zoom level 11.
                    _googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 11));

                }catch (Exception ex)
                {

                }

                return view;
            }

        });

        // Add the tabs  to the TabHost to display.
        _tabHost.addTab(tabTrips);
        // The first addTab above makes the trips tab current, so its content factory runs during
        // buildTabs; the other two factories run only when their tabs are opened.
        _tabHost.addTab(tabTraphicJam);
        _tabHost.addTab(tabMap);

    }

    /**
     * Rebuilds the trip views from the manager's current trips. It is called from onResume, after
     * a trip query completes, after a delete, and when the old-trips menu item changes.
     */
    private void showTrips() {

        // Returns the pager index to open first, which is the first trip that has not yet
        // departed.
        int startItem = createTripItemsList();

        // With no trips, the start button is disabled and greyed with the same colour
        // enableStartTrip uses.
        if (_items.size() == 0)
        {
            // Show no trips text
            _noTripsBlock.setVisibility(View.VISIBLE);
            _listview.setVisibility(View.GONE);
            _tripViewPager.setVisibility(View.GONE);
            _startTrip.setEnabled(false);
            _startTrip.setBackgroundColor(Color.parseColor("#bbbbbb"));

        }
        else
        {
            _noTripsBlock.setVisibility(View.GONE);
            // The list view stays hidden in both branches; trips are shown only by the pager.
            _listview.setVisibility(View.GONE);
            _tripViewPager.setVisibility(View.VISIBLE);

            // The list adapter is created only on the first non-empty call; later calls just
            // notify it.
            if (_tripItemsAdapter == null) {
                _tripItemsAdapter = new EventTripsListArrayAdapter(getActivity(), _items, _fragment);
                _listview.setAdapter(_tripItemsAdapter);
                // A fully transparent selector stops list rows from showing a pressed highlight.
                _listview.setSelector(new ColorDrawable(0x00000000));
            } else {
                _tripItemsAdapter.notifyDataSetChanged();
            }

            // A new pager adapter is built on each call, using the child fragment manager so the
            // trip page fragments belong to this fragment.
            _tripPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
            _tripViewPager.setAdapter(_tripPagerAdapter);
            _tripPagerAdapter.notifyDataSetChanged();
            // Example: trips leaving yesterday, this morning and tomorrow give startItem 2, so the
            // pager opens on tomorrow's trip.
            _tripViewPager.setCurrentItem(startItem);
            // Set directly because ViewPager does not call onPageSelected when the chosen page is
            // already the current one, for example index 0 after a new adapter.
            enableStartTrip(_trips.get(startItem));

            _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // The swipe hint appears only when there is another page to swipe to.
            if (_items.size() > 1) {
                showSwipeInfo();
            }
        }

    }

    /**
     * Sets the active trip, shows a document fragment on the back stack and continues in adShown
     * once that fragment is popped. Trips without both estimated times only get a toast.
     */
    private void tripLeave(XlTrip trip)
    {
        if (CheckTripInformationAvailable(trip)) {

            // Set Active Trip
            PPA.setActiveTrip(trip);

            /// First show ad.
            XlDocumentFragment xlDocumentFragment = new XlDocumentFragment();

            // The bundle carries the document code and the ads flag as arguments for the document
            // fragment.
            Bundle bundle = new Bundle();
            bundle.putString("DocumentCode", "AdTripStart");
            bundle.putBoolean("ShowAds", true);

            xlDocumentFragment.setArguments(bundle);
            // The count is taken before the document fragment is added. Example: a count of 2
            // rises to 3 when it is pushed and falls back to 2 when it is popped; only that last
            // change matches and calls adShown.
            final int backstackItems = getFragmentManager().getBackStackEntryCount();

            _onBackStackChangedListener = new OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {

                    if (backstackItems == getFragmentManager().getBackStackEntryCount())
                        adShown();
                }

            };
            // The listener is registered before the commit so it sees both the push and the later
            // pop.
            getFragmentManager().addOnBackStackChangedListener(_onBackStackChangedListener);


            getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, xlDocumentFragment)
                    .addToBackStack("stack")
                    .commit();
        } else {
            // Trip can not be started because location data is insufficient
            Toast.makeText(getActivity().getApplicationContext(), R.string.error_missing_trip_information, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called once the document fragment has left the back stack. On the first trip ever started it
     * shows the disclaimer and records that; on every later start it goes straight to navigation.
     */
    private void adShown() {

        // Removing the listener first stops later back stack changes, such as the disclaimer push
        // below, from calling adShown again.
        getFragmentManager().removeOnBackStackChangedListener(_onBackStackChangedListener);

        // The flag lives in a private preferences file, so it persists across app restarts until
        // the app data is cleared.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DisclaimerPrefs",
                getActivity().MODE_PRIVATE);
        boolean disclaimerShowed = sharedPreferences.getBoolean("DisclaimerShowed", false);

        if (disclaimerShowed) {

            if (PPA.isRegularApp()) {

                // Add to history
                XlNavDataManager _dataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
                // Uses the active trip set in tripLeave to record the destination address and
                // coordinates in the navigation history; this local _dataManager hides the field
                // of the same name.
                XlNavGeoLocation navGeoLocation = new XlNavGeoLocation(PPA.getActiveTrip().getTripToAddress(), new XlNavCoordinate(PPA.getActiveTrip().getTripToLocation().latitude, PPA.getActiveTrip().getTripToLocation().longitude));
                _dataManager.addHistory(navGeoLocation);

            }

            // User is on trip
            PPA.userIsOnTrip(true);

            // Start Navigation
            Intent intent = new Intent(getActivity(), NavigationSelectionActivity.class);
            // Navigation starts only on this branch; after the disclaimer branch, the user has to
            // start the trip again.
            startActivity(intent);

        } else {
            // Trip can be started. Show disclaimer.
            getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .replace(R.id.container, new EventTripDisclaimerFragment())
                    .addToBackStack("stack")
                    .commit();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("DisclaimerShowed", true);
            // commit writes the flag synchronously, so it is stored before the disclaimer fragment
            // is shown.
            editor.commit();
        }
    }

    /**
     * Shows a list dialog of trip actions for the given trip, with a cancel button.
     */
    public void handleOnTripClick(final XlTrip trip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });

        // The dialog's case numbers follow the order of the items in this array resource, so
        // reordering the array changes what each choice does.
        int itemsToShow = R.array.trip_item_options;

        // Choice 0 starts the trip, 1 opens the plan fragment to edit it, 2 deletes it and 3 opens
        // the trip activity after making it the active trip.
        builder.setItems(itemsToShow, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FragmentManager fragmentManager = getFragmentManager();
                switch (which) {
                    case (0):
                        // Navigate order of items as displayed in arrays.xml !

                        tripLeave(trip);
                        break;

                    case (1):
                        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .replace(R.id.container, new EventPlanTripFragment(null, null, trip))
                                .addToBackStack("stack").commit();
                        break;

                    case (2):
                        deleteTrip(trip);
                        break;

                    case (3):
                        PPA.setActiveTrip(trip);
                        Intent intent = new Intent(getActivity(), ShowTripDev.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });

        AlertDialog squareAlert = builder.create();
        squareAlert.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater ){
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Flips both the menu check mark and _showOldTrips, then rebuilds the trip views.
        if (item.getItemId() == R.id.old_trips) {
            if (item.isChecked()) {
                item.setChecked(false);
                _showOldTrips = false;
            } else {
                item.setChecked(true);
                _showOldTrips = true;
            }
            showTrips();
        }

        // The super result is returned even when the old-trips item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills _trips and _items from the manager and returns the index of the trip to show first.
     * With an empty list, counter 0 is clamped to -1, which showTrips never uses because it takes
     * the empty branch.
     */
    private int createTripItemsList(){
        int counter = 0;
        _items = new ArrayList<TripListViewItem>();

        // The list returned by getTrips is sorted in place below.
        _trips = _xlTripControlManager.getTrips();

        Collections.sort(_trips, new Comparator<XlTrip>() {
            @Override
            public int compare(XlTrip lhs, XlTrip rhs) {
                // Estimated departure times are compared only when both trips have one; otherwise
                // the two planned trip times are compared.
                if (lhs.getTripEstimatedDepartureTime() != null && rhs.getTripEstimatedDepartureTime() != null) {
                    return lhs.getTripEstimatedDepartureTime().compareTo(rhs.getTripEstimatedDepartureTime());
                } else {
                    return lhs.getTripTime().compareTo(rhs.getTripTime());
                }

            }
        });

        // Counts the trips whose departure (estimated if present, planned otherwise) is already
        // past; after sorting, that count is the index of the first upcoming trip.
        for (XlTrip trip:_trips) {
            // Add the body
            Date departureDate;

            if (trip.getTripEstimatedDepartureTime() != null) {
                departureDate = trip.getTripEstimatedDepartureTime();
            } else {
                departureDate = trip.getTripTime();
            }
            if (departureDate.getTime() < new Date().getTime()) {
                counter++;
            }

            // Each trip gets a list item with an empty label and both flags false.
            TripListViewItem item = new TripListViewItem(false, "", trip, false);
            _items.add(item);
        }

        // When every trip is past the count equals the size; for example 3 past trips give 3,
        // clamped to index 2, the last one.
        if (counter > (_items.size() - 1))
            counter = _items.size() - 1;

        return counter;
    }

    /**
     * Fades the hint in over 1 second, holds it for 2 seconds, fades it out over 1 second and then
     * removes it from layout.
     */
    private void showSwipeInfo() {
        // Alpha is set to zero before the view becomes visible, so it does not flash fully opaque
        // for a frame.
        _swipeInfo.setAlpha(0f);
        _swipeInfo.setVisibility(View.VISIBLE);

        _swipeInfo.animate()
                .setDuration(1000)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        _swipeInfo.animate()
                                .setDuration(1000)
                                .setStartDelay(2000)
                                .alpha(0f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        _swipeInfo.setVisibility(View.GONE);
                                    }
                                });
                    }
                });
    }

    /**
     * Counts calendar days from fromDate up to toDate in the default time zone. It returns 0 when
     * either date is null or fromDate is on or after toDate, and it never returns a negative
     * value.
     */
    public int getDaysDifference(Date fromDate, Date toDate){
        if (fromDate == null || toDate == null)
            return 0;

        Calendar calFromDate = Calendar.getInstance();
        calFromDate.setTime(fromDate);
        // Both calendars are truncated to midnight so only the date counts. Example: Monday 23:00
        // to Wednesday 01:00 gives 2.
        calFromDate.set(Calendar.HOUR_OF_DAY,0);
        calFromDate.set(Calendar.MINUTE,0);
        calFromDate.set(Calendar.SECOND,0);
        calFromDate.set(Calendar.MILLISECOND,0);

        Calendar calToDate = Calendar.getInstance();
        calToDate.setTime(toDate);
        calToDate.set(Calendar.HOUR_OF_DAY,0);
        calToDate.set(Calendar.MINUTE,0);
        calToDate.set(Calendar.SECOND,0);
        calToDate.set(Calendar.MILLISECOND,0);

        int daysdiff = 0;

        // Stepping one calendar day at a time keeps daylight-saving days counted as single days;
        // the loop runs once per day of difference.
        while (calFromDate.before(calToDate)) {
            calFromDate.add(Calendar.DAY_OF_MONTH, 1);
            daysdiff++;
        }
        return daysdiff;
    }

    /**
     * A trip counts as repeating if any of its seven weekday flags is set. Repeating trips get the
     * one-or-all dialog; others get a plain yes/no confirmation.
     */
    private void deleteTrip(final XlTrip trip){
        Boolean repeatingTrip = false;

        // Check if trip is repeating
        if (trip.isTripRepeatEverySunday() || trip.isTripRepeatEverySaturday() ||
                trip.isTripRepeatEveryFriday() || trip.isTripRepeatEveryThursday() ||
                trip.isTripRepeatEveryTuesday() || trip.isTripRepeatEveryWednesday() ||
                trip.isTripRepeatEveryMonday())
            repeatingTrip = true;

        // Show dialog if trip is repeating
        if (repeatingTrip) {
            // Recurring trips let the user drop just one occurrence instead of the whole trip.
            handleRecurringTripDelete(trip);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.trip_delete);
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }

            });
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    processDeleteTrip(trip.getTripId());
                }

            });

            AlertDialog squareAlert = builder.create();
            squareAlert.show();
        }
    }

    /**
     * showTrips rereads the manager's trips right after the removal call.
     */
    private void processDeleteTrip(String tripId) {
        _xlTripControlManager.removeTrip(tripId);
        showTrips();
    }

    /**
     * The negative button skips only this occurrence through the trip's exclusion list, while the
     * positive button deletes the whole trip.
     */
    private void handleRecurringTripDelete(final XlTrip trip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.trip_delete_recurring);

        builder.setNegativeButton(R.string.trip_only_this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                XlTrip internalTrip = trip;
                // An exclusion list is created when missing so that the add below has a list to
                // add to.
                if (trip.getTripExclusions() == null) {
                    trip.setTripExclusions(new ArrayList<Date>());
                }
                // The occurrence is identified by its estimated departure time; modifyTrip then
                // reports to onTripModified, which queries the trips again.
                internalTrip.getTripExclusions().add(internalTrip.getTripEstimatedDepartureTime());

                // Register listener
                _xlTripControlManager.registerTripControlListener(_this);

                // Modify Trip
                _xlTripControlManager.modifyTrip(internalTrip);
            }

        });
        builder.setPositiveButton(R.string.trip_all, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                processDeleteTrip(trip.getTripId());
            }

        });

        AlertDialog squareAlert = builder.create();
        squareAlert.show();

    }

    /**
     * Start is enabled only when both estimated times of the trip shown are present.
     */
    private void enableStartTrip(XlTrip trip)
    {
        if (CheckTripInformationAvailable(trip)) {
            _startTrip.setEnabled(true);
            _startTrip.setBackgroundColor(Color.parseColor("#396aac"));
        } else {
            _startTrip.setEnabled(false);
            // Disabled uses the same grey as the empty-trip state in showTrips.
            _startTrip.setBackgroundColor(Color.parseColor("#bbbbbb"));
        }
    }

    /**
     * Returns true only when the trip has both an estimated departure time and an estimated
     * arrival time.
     */
    private boolean CheckTripInformationAvailable(XlTrip trip)
    {
        if (trip.getTripEstimatedDepartureTime() == null || trip.getTripEstimatedArrivalTime() == null)
            return false;
        else
            return true;
    }

    /**
     * Opens the trip planner only when PPA.GPSEnabled returns true; otherwise this method does
     * nothing.
     */
    private void addPlannedTrip() {
        if (PPA.GPSEnabled(getActivity())) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, new EventPlanTripFragment()).addToBackStack("stack").commit();
        }
    }

    private void addFavorite() {
        if (PPA.GPSEnabled(getActivity())) {
            FragmentManager fragmentManager = getFragmentManager();
            // Passing null gives the favorite editor no existing favorite, unlike favoriteChange.
            fragmentManager.beginTransaction().replace(R.id.container, new AddFavoriteFragment(null)).addToBackStack("stack").commit();
        }
    }

    /**
     * Puts a fixed events entry at index 0 of _favoriteDestinations and binds the grid to that
     * list. Every caller reloads the list from the data manager first, since a second call on the
     * same list would add the entry twice.
     */
    private void loadFavorites() {
        XlNavFavoriteDestination favoriteDestination = new XlNavFavoriteDestination();

        // The events entry has an empty address, coordinates 0,0 and its own favorite type, and is
        // never stored in the data manager.
        XlNavGeoLocation geoLocation = new XlNavGeoLocation("", new XlNavCoordinate(0,0));
        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Sail2015);


        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decoding as ARGB_8888 and marking the bitmap as having alpha keeps the drawable's
        // transparency in the grid tile.
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap =  BitmapFactory.decodeResource(getResources(),R.drawable.favorite_events, opts);
        bitmap.setHasAlpha(true);
        geoLocation.setLocationImage(bitmap);
        favoriteDestination.init("Evenementen", "Evenementen", geoLocation);


        favoriteDestination.setFavoriteUsed(0);
        _favoriteDestinations.add(0, favoriteDestination);


        if (_favoriteDestinations.size() > 0) {
            _noFavoritesBlock.setVisibility(View.INVISIBLE);
            _favoritesGrid.setVisibility(View.VISIBLE);
        } else {
            _noFavoritesBlock.setVisibility(View.VISIBLE);
            _favoritesGrid.setVisibility(View.GONE);
        }

        // A new adapter is bound on each call, so the grid always reflects the list just built.
        _favoritesGrid.setAdapter(new FavoritesBaseAdapter(getActivity(), _favoriteDestinations));

        _favoritesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Open events page
                if (position == 0) {
                    // Position 0 is always the events entry and opens the events list; every other
                    // position opens the action dialog for that favorite.
                    getFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(R.id.container, new EventsFragment())
                            .addToBackStack("stack").commit();
                } else {
                    // Copied to a final local so the dialog listener can reach the favorite at the
                    // same position.
                    final int selected = position;

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {dialog.cancel();}
                    }

                    );
                    builder.setItems(R.array.favorite_actions, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The which values follow the order of R.array.favorite_actions: plan
                            // a trip, leave now, edit, delete.
                            if (which == 0) {
                                favoriteStartTrip(_favoriteDestinations.get(selected));
                            } else if (which == 1) {
                                favoriteLeave(_favoriteDestinations.get(selected));
                            } else if (which == 2) {
                                favoriteChange(_favoriteDestinations.get(selected));
                            } else if (which == 3) {
                                favoriteDelete(_favoriteDestinations.get(selected));
                            }
                        }
                    });
                    builder.show();
                }


            }
        });
    }

    /**
     * Passes the favorite as a serializable argument under the key Favorite to the trip planner,
     * and only when GPS is enabled.
     */
    private void favoriteStartTrip(XlNavFavoriteDestination favoriteDestination) {

        if (PPA.GPSEnabled(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Favorite", favoriteDestination);

            EventPlanTripFragment eventPlanTripFragment = new EventPlanTripFragment();
            eventPlanTripFragment.setArguments(bundle);

            getFragmentManager().beginTransaction()
                    .replace(R.id.container, eventPlanTripFragment)
                    .addToBackStack("Stack")
                    .commit();
        }
    }

    private void favoriteLeave(final XlNavFavoriteDestination favoriteDestination) {
        if (PPA.GPSEnabled(getActivity())) {

            String message = getResources().getString(R.string.favorite_confirm_navigation);

            // The {name} placeholder in the resource string is replaced with the favorite's name.
            message = message.replace("{name}", favoriteDestination.getFavoriteName());

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The use count goes up only after the user confirms, before the
                            // leave-now fragment opens.
                            _dataManager.increaseFavoriteUse(favoriteDestination.getFavoriteName());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Favorite", favoriteDestination);

                            FavoriteLeaveNowFragment favoriteLeaveNowFragment = new FavoriteLeaveNowFragment();
                            favoriteLeaveNowFragment.setArguments(bundle);

                            // commitAllowingStateLoss does not throw if the activity has already
                            // saved its state, which a dialog click can come after; the
                            // transaction may then be lost on restore.
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.container, favoriteLeaveNowFragment)
                                    .addToBackStack("stack")
                                    .commitAllowingStateLoss();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Opens the favorite editor with this favorite, the same fragment addFavorite opens empty.
     */
    private void favoriteChange(XlNavFavoriteDestination favoriteDestination) {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new AddFavoriteFragment(favoriteDestination))
                .addToBackStack("stack")
                .commit();
    }

    private void favoriteDelete(final XlNavFavoriteDestination favoriteDestination) {

        String message = getResources().getString(R.string.favorite_confirm_delete);

        message = message.replace("{name}", favoriteDestination.getFavoriteName());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The listener is registered before the delete starts so that
                        // onLocationDeleted is received.
                        PPA.getTripLocationControlManager().registerTripLocationControlListener(_this);
                        PPA.getTripLocationControlManager().deleteLocation(favoriteDestination.getFavoriteId());

                        // Kept for onLocationDeleted, which removes the same favorite from the
                        // local data manager.
                        _favoriteDestinationToDelete = favoriteDestination;
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onLocationDeleted(boolean successful) {
        // Each delete registers the listener once, and it is released here whatever the outcome.
        PPA.getTripLocationControlManager().unregisterTripLocationControlListener(_this);

        if (successful) {
            // Remove from local favorites
            _dataManager.removeFavorite(_favoriteDestinationToDelete.getFavoriteId());

            // Reinitialize favorites list and rebuild
            _favoriteDestinations = new ArrayList<XlNavFavoriteDestination>(_dataManager.getFavorites());
            // The grid is rebuilt from the data manager, not from the old list, so the removed
            // favorite is gone.
            loadFavorites();
        } else {
            // On failure the local favorites stay unchanged and only a toast is shown, using the
            // application context.
            Toast.makeText(PPA.getContext(), R.string.favorite_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void buttonClicked(int position) {
    }

    /**
     * Builds a page fragment for each trip in _trips; as a state pager adapter it may destroy
     * pages that go off screen and recreate them through getItem.
     */
    private class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its trip and a reference back to this fragment.
            return new TripPagerFragment(_trips.get(position), (FavoritesFragment) _this );
        }

        @Override
        public int getCount() {
            // _trips must be filled before this adapter is set on the pager, which showTrips
            // ensures by calling createTripItemsList first.
            return _trips.size();
        }
    }

    @Override
    public void onTripAdded(XlTrip trip) {

    }

    @Override
    public void onTripDeleted(boolean successful) {

    }

    @Override
    public void onTripModified(boolean successful) {
        // Called after an occurrence is excluded; the re-query leads to onQueryTripsCompleted,
        // which redraws the pager. It runs whether or not the change succeeded.
        _xlTripControlManager.queryTrips();
    }

    @Override
    public void onTripStarted(boolean successful, String tripData) {

    }

    @Override
    public void onTripEnded(boolean successful, long actualTravelTime, long totalTravelTimeSaved, long travelTimeSaved) {

    }

    @Override
    public void onStatusObtained(Bitmap StatusImage) {

    }

    @Override
    public void onTripDataObtained(String tripData, boolean tripIsActive, String tripUpdateReason) {

    }

    @Override
    public void onQueryTripsCompleted(ArrayList<XlTrip> trips) {
        // The list passed in is not used; showTrips reads the trips from the manager again.
        showTrips();
    }

    @Override
    public void onRouteDeviated(String tripData) {

    }

    @Override
    public void onLocationAdded(boolean successful) {

    }

    @Override
    public void onQueryLocationsCompleted(ArrayList<TripLocation> locations) {
        // Clearing the flag lets the refresh button start a new query.
        _isFavoritesBeingRefreshed = false;
        PPA.getTripLocationControlManager().unregisterTripLocationControlListener(this);

        // Load favorites from datamanager
        _dataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();

        // Remove Current Favorites
        _dataManager.clearFavorites();

        // Convert tripLocations to favorites
        if (locations.size() > 0) {

            // The local favorites are cleared first and then rebuilt, one per returned location,
            // so the grid mirrors the server list.
            for (TripLocation tripLocation : locations) {
                XlNavGeoLocation geoLocation = new XlNavGeoLocation(tripLocation.getLocationAddress(), new XlNavCoordinate(tripLocation.getLocationLatitude(), tripLocation.getLocationLongitude()));

                // Select location image type
                switch (tripLocation.getLocationImageType()) {
                    // Image types are mapped one to one to favorite types; any other value leaves
                    // the default type of the new location.
                    case HOME:
                        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Home);
                        break;

                    case WORK:
                        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Work);
                        break;

                    case DEFAULT:
                        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Star);
                        break;

                    case PERSON:
                        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Person);
                        break;

                    case CUSTOM:
                        geoLocation.setFavoriteType(XlNavGeoLocation.favoriteType.Photo);
                        break;
                }
                // A stored image is decoded from its byte array; when it is missing, no image is
                // set.
                if (tripLocation.getLocationImage() != null)  {
                    geoLocation.setLocationImage(BitmapFactory.decodeByteArray(tripLocation.getLocationImage(), 0, tripLocation.getLocationImage().length));
                }

                // Add Favorite to favoritesManager
                _dataManager.addFavorite(tripLocation.getLocationId(), tripLocation.getLocationName(), geoLocation);
            }
        }

        // Reinitialize favorites list and rebuild
        _favoriteDestinations = new ArrayList<XlNavFavoriteDestination>(_dataManager.getFavorites());
        // With no favorites the grid is hidden, events entry included, and the empty block is
        // shown; otherwise loadFavorites adds the events entry and rebinds the grid.
        if (_favoriteDestinations.size() > 0)
            loadFavorites();
        else {
            _noFavoritesBlock.setVisibility(View.VISIBLE);
            _favoritesGrid.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLocationRead(TripLocation tripLocation) {

    }

    @Override
    public void onLocationModified(boolean sucessful) {

    }

    @Override
    public void onTrafficEventsLoaded(ArrayList<XlTrafficEvent> trafficEvents) {
        // With no events the loading text stays visible but shows the no-traffic-jams message.
        if (trafficEvents.size() == 0)
            ((TextView)_rootView.findViewById(R.id.trafic_loading_text)).setText(R.string.mainscreen_traphicjam_no_traphicjams);
        else {
            _rootView.findViewById(R.id.trafic_loading_text).setVisibility(View.GONE);
            String delay;

            // Show A first, then N
            ArrayList<XlTrafficEvent> roads = new ArrayList<XlTrafficEvent>();

            // A
            for (XlTrafficEvent trafficEvent: trafficEvents){
                // Roads starting with A come first and then those starting with N, each in their
                // original order; other road codes are left out. Example: N201, A2, A10 become A2,
                // A10, N201.
                if (trafficEvent.getTrafficEventRoadCode().startsWith("A"))
                    roads.add(trafficEvent);
            }

            // N
            for (XlTrafficEvent trafficEvent: trafficEvents){
                if (trafficEvent.getTrafficEventRoadCode().startsWith("N"))
                    roads.add(trafficEvent);
            }

            for (XlTrafficEvent trafficEvent: roads) {
                // Add traphicJamItem
                View traphicJamItem = getActivity().getLayoutInflater().inflate(R.layout.listviewitem_traffic_jam, null, false);
                // The road code is shown in the A or the N badge, depending on its first letter.
                if (trafficEvent.getTrafficEventRoadCode().startsWith("A")) {
                    traphicJamItem.findViewById(R.id.icon_a_road).setVisibility(View.VISIBLE);
                    ((TextView) traphicJamItem.findViewById(R.id.icon_a_road)).setText(trafficEvent.getTrafficEventRoadCode());
                } else {
                    traphicJamItem.findViewById(R.id.icon_n_road).setVisibility(View.VISIBLE);
                    ((TextView) traphicJamItem.findViewById(R.id.icon_n_road)).setText(trafficEvent.getTrafficEventRoadCode());
                }

                ((TextView) traphicJamItem.findViewById(R.id.road_name)).setText(trafficEvent.getTrafficEventMainDescription());
                // Delay is in seconds: under 60 it is shown in seconds, otherwise as whole minutes
                // by integer division, so 150 shows 2 minutes. Zero or negative delays leave the
                // layout's delay text.
                if (trafficEvent.getTrafficEventDelay() > 0) {
                    if (trafficEvent.getTrafficEventDelay() < 60)
                        delay = trafficEvent.getTrafficEventDelay() + " " + getResources().getString(R.string.mainscreen_traphicjam_seconds_delay);
                    else
                        delay = (trafficEvent.getTrafficEventDelay() / 60) + " " + getResources().getString(R.string.mainscreen_traphicjam_minutes_delay);
                    ((TextView) traphicJamItem.findViewById(R.id.delay)).setText(delay);
                }

                // The description joins the cause (when not empty) with a comma, then the detail
                // and effect texts, then the hectometer marker when it is above zero.
                String description = "";

                if (!(trafficEvent.getTrafficEventCause().isEmpty()))
                    description = trafficEvent.getTrafficEventCause() + ", ";
                description += trafficEvent.getTrafficEventDetailDescription() + " " + trafficEvent.getTrafficEventEffectDescription();
                if (trafficEvent.getTrafficEventHectometerIndicatorFrom() > 0)
                    description += " (" + getResources().getString(R.string.mainscreen_traphicjam_hectometerpaal) + " " + trafficEvent.getTrafficEventHectometerIndicatorFrom() + ")";
                ((TextView) traphicJamItem.findViewById(R.id.description)).setText(description);

                ((LinearLayout) _rootView.findViewById(R.id.traphicjam_scrollview)).addView(traphicJamItem);
            }
        }
    }
}
