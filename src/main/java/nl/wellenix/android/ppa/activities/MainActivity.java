package nl.wellenix.android.ppa.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.NavigationDrawerArrayAdapter;
import nl.wellenix.android.ppa.data.NavBarItem;
import nl.wellenix.android.ppa.data.NavigationDrawerItem;
import nl.wellenix.android.ppa.fragments.EventHomeFragment;
import nl.wellenix.android.ppa.fragments.EventLoginFragment;
import nl.wellenix.android.ppa.fragments.EventNotificationsListFragment;
import nl.wellenix.android.ppa.fragments.EventTripDestinationReachedFragment;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.fragments.EventTripsListFragment;
import nl.wellenix.android.ppa.fragments.EventsFragment;
import nl.wellenix.android.ppa.fragments.FavoritesFragment;
import nl.wellenix.android.ppa.fragments.HistoryFragment;
import nl.wellenix.android.ppa.fragments.InfoFragment;
import nl.wellenix.android.ppa.fragments.LogOutFragment;
import nl.wellenix.android.ppa.fragments.LoggingFragment;
import nl.wellenix.android.ppa.fragments.MessagesFragment;
import nl.wellenix.android.ppa.fragments.ParkingFragment;
import nl.wellenix.android.ppa.fragments.ParkingInfoAndWalkingRouteFragment;
import nl.wellenix.android.ppa.fragments.RateAppFragment;
import nl.wellenix.android.ppa.fragments.SettingsFragment;
import nl.wellenix.android.ppa.library.PPANavBar;

/**
 * The main screen: the app's menu in a navigation drawer and, beside it, the screen chosen there as
 * a fragment in R.id.container. The other screens return here; their extras pick the screen shown
 * first: "Parking" the parking information and walking route, "ParkingInformation" the parking
 * ticket and walking route after the car is parked, "ReturnTrip" the planned trips; without one it
 * is the first entry of the menu. The menu is built again when it is opened, when a fragment asks
 * ("refreshMenu"), when PPA says it needs an update, and when the map library logs on. Without a
 * started map library the user is sent to LoginActivity, which starts it.
 */
public class MainActivity extends BaseActivity implements EventLoginFragment.OnFragmentInteractionListener,
        EventTripDestinationReachedFragment.OnFragmentInteractionListener, EventTripDisclaimerFragment.OnFragmentInteractionListener,
        ParkingInfoAndWalkingRouteFragment.OnFragmentInteractionListener {

    /**
     * The drawer's entries: a header when screen is null, a spacer when title is 0 too.
     */
    private static class MenuEntry {
        final int title;
        final int image;
        final Class<? extends Fragment> screen;
        final String tag;

        MenuEntry(int title, int image, Class<? extends Fragment> screen, String tag) {
            this.title = title;
            this.image = image;
            this.screen = screen;
            this.tag = tag;
        }
    }

    private DrawerLayout _drawerLayout;
    private ListView _drawerList;
    private ArrayList<MenuEntry> _menu = new ArrayList<MenuEntry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PPA.mainActivity = this;

        if (PPA.getMapLibraryManager() == null) {
            // Nothing has started the map library (after a log out, or in a new process).
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        _drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        _drawerList = (ListView) findViewById(R.id.left_drawer);
        _drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuEntry entry = _menu.get(position);
                if (entry.screen != null) {
                    showScreen(entry, true);
                    _drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });

        // The button at the top left opens the menu.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        getActionBar().setHomeButtonEnabled(true);

        buildMenu();
        if (savedInstanceState == null) {
            handleExtras(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PPA.getMenuNeedsUpdate()) {
            PPA.setMenuNeedsUpdate(false);
            buildMenu();
        }
        PPA.getXlTripControlManager().showTripConflicts(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (PPA.mainActivity == this) {
            PPA.mainActivity = null;
        }
    }

    /**
     * Shows the screen the caller asked for, else the first screen of the menu.
     */
    private void handleExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getBoolean("Parking", false)) {
            showScreen(new ParkingInfoAndWalkingRouteFragment(), null, false);
        } else if (extras != null && extras.getBoolean("ParkingInformation", false)) {
            showScreen(new EventTripDestinationReachedFragment(), null, false);
        } else if (extras != null && extras.getBoolean("ReturnTrip", false)) {
            showScreen(new EventTripsListFragment(), "EventTripsListPlanMain", false);
        } else {
            for (MenuEntry entry : _menu) {
                if (entry.screen != null) {
                    showScreen(entry, false);
                    break;
                }
            }
        }
    }

    /**
     * The menu of the running app: the regular app plans trips to favourites, the other one to
     * events and has the news (the notifications). Logging in or out depends on the map library's state, the way back to the car on a
     * trip or a parked car, the test screens on the "ExtraMenuOptions" setting.
     */
    private void buildMenu() {
        if (_drawerList == null) {
            return;
        }
        boolean account = PPA.getMapLibraryManager() != null && PPA.getMapLibraryManager().getState().equals(MapLibraryState.Account);
        boolean extra = getSharedPreferences("UserSettings", MODE_PRIVATE).getBoolean("ExtraMenuOptions", false);

        _menu = new ArrayList<MenuEntry>();
        if (PPA.isRegularApp()) {
            _menu.add(new MenuEntry(R.string.home, R.drawable.menu_home, FavoritesFragment.class, null));
            _menu.add(new MenuEntry(R.string.title_history, R.drawable.menu_history, HistoryFragment.class, null));
            _menu.add(new MenuEntry(R.string.trip_parking, R.drawable.trip_parking, ParkingFragment.class, null));
        } else {
            _menu.add(new MenuEntry(R.string.home, R.drawable.menu_home, EventHomeFragment.class, "EventTripsListPlanHome"));
            _menu.add(new MenuEntry(R.string.title_events, R.drawable.menu_events, EventsFragment.class, null));
            _menu.add(new MenuEntry(R.string.news, R.drawable.menu_messages, EventNotificationsListFragment.class, null));
            if (PPA.isUserOnTrip() || PPA.getXlTripControlManager().isCarParked()) {
                _menu.add(new MenuEntry(R.string.menu_back_to_car, R.drawable.trip_parking, ParkingInfoAndWalkingRouteFragment.class, null));
            }
        }
        _menu.add(new MenuEntry(R.string.messages, R.drawable.menu_messages, MessagesFragment.class, null));

        addSpacer();
        _menu.add(new MenuEntry(R.string.menu_account, 0, null, null));
        if (!PPA.isRegularApp()) {
            _menu.add(account ? new MenuEntry(R.string.title_log_out, R.drawable.menu_logout, LogOutFragment.class, null)
                    : new MenuEntry(R.string.title_login, R.drawable.menu_login, EventLoginFragment.class, null));
        }
        _menu.add(new MenuEntry(R.string.settings, R.drawable.menu_settings, SettingsFragment.class, null));
        _menu.add(new MenuEntry(R.string.title_info, R.drawable.menu_info, InfoFragment.class, null));
        _menu.add(new MenuEntry(R.string.menu_rate_app, R.drawable.menu_rate, RateAppFragment.class, null));
        if (extra) {
            addSpacer();
            _menu.add(new MenuEntry(R.string.menu_test, 0, null, null));
            _menu.add(new MenuEntry(R.string.menu_logging, R.drawable.logging_info_blue, LoggingFragment.class, null));
        }

        if (PPA.isRegularApp()) {
            ArrayList<NavigationDrawerItem> items = new ArrayList<NavigationDrawerItem>();
            for (MenuEntry entry : _menu) {
                items.add(new NavigationDrawerItem(entry.title, entry.image, entry.screen == null));
            }
            _drawerList.setAdapter(new NavigationDrawerArrayAdapter(this, items));
        } else {
            ArrayList<NavBarItem> items = new ArrayList<NavBarItem>();
            for (MenuEntry entry : _menu) {
                items.add(new NavBarItem(entry.title, entry.image, entry.screen == null));
            }
            _drawerList.setAdapter(new PPANavBar(this, items));
        }
    }

    /**
     * An empty row between groups; only the regular app's drawer adapter has them.
     */
    private void addSpacer() {
        if (PPA.isRegularApp()) {
            _menu.add(new MenuEntry(0, 0, null, null));
        }
    }

    private void showScreen(MenuEntry entry, boolean stacked) {
        try {
            showScreen(entry.screen.newInstance(), entry.tag, stacked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A screen replaces the one shown. The first screen empties the back stack; one chosen from the
     * menu is added to it (stacked), above the screen before, so that Back and its own leaving
     * return there.
     */
    private void showScreen(Fragment fragment, String tag, boolean stacked) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.container, fragment, tag);
        if (stacked) {
            transaction.addToBackStack("stack");
        } else {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (_drawerLayout.isDrawerOpen(Gravity.START)) {
                _drawerLayout.closeDrawer(Gravity.START);
            } else {
                // Built anew as it opens: the settings may have turned the test screens on.
                buildMenu();
                _drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (_drawerLayout != null && _drawerLayout.isDrawerOpen(Gravity.START)) {
            _drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The fragments ask for "refreshMenu" when the account or the trip changes what the menu offers.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if ("refreshMenu".equals(uri.toString())) {
            buildMenu();
        }
    }

    @Override
    public void onLogon() {
        buildMenu();
    }

    @Override
    public void onLogoff() {
        buildMenu();
    }

    @Override
    public void onLibraryStarted() {
        buildMenu();
    }
}
