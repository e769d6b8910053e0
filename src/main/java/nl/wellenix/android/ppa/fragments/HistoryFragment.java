/*
 * Shows the user's navigation history as a searchable list and lets the user start navigation to
 * an entry or delete several entries at once. In onCreate, history and favourites are copied once
 * from the navigation data manager, and buildHistoricListView turns that snapshot into
 * AddressSearchItem rows. Each search-text change rebuilds those rows, filtered. Delete mode shows
 * checkboxes and a cancel/delete button bar. A confirmed delete removes the entries through the
 * data manager, then reloads the snapshot and rebuilds the full list. Picking a row, once
 * confirmed, hides the keyboard and replaces this fragment with FavoriteLeaveNowFragment, passing
 * the destination's description and coordinates.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.HistorySearchArrayAdapter;
import nl.wellenix.android.ppa.data.AddressSearchItem;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavHistoricDestination;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

import org.apache.commons.lang3.StringUtils;

public class HistoryFragment extends Fragment {

    // The array adapter for the list view
    private HistorySearchArrayAdapter _historySearchAdapter;
    // The action bar menu
    private Menu _menu;
    // Should the action bar menu be shown?
    private boolean _showMenu;
    // The search results to be displayed in the list view
    private ArrayList<AddressSearchItem> _items;
    /**
     * Snapshot of the stored history, taken in onCreate and taken again only after a delete, so
     * searches filter this copy rather than querying the data manager.
     */
    private ArrayList<XlNavHistoricDestination> _historicDestinations;

    /**
     * Favourites snapshot handed to each new HistorySearchArrayAdapter; this class never reads it
     * itself.
     */
    private ArrayList<XlNavFavoriteDestination> _favoriteDestinations;

    private ListView _historyListview;
    private TextView _historyNoItems;
    private Button _cancelButton;
    private Button _deleteButton;
    // The manager for application data
    private XlNavDataManager _dataManager;
    /**
     * Bar holding the cancel and delete buttons, visible only while delete mode is on.
     */
    private LinearLayout _buttons;

    public HistoryFragment() {
    }

    /**
     * Public callback that flips checkboxState on every item in _items equal to the given one,
     * then enables or disables the delete button to match the new selection.
     */
    public void onCheckedChanged(AddressSearchItem addressSearchItem) {
        for (AddressSearchItem theMessagesItem : _items) {
            if (addressSearchItem.equals(theMessagesItem)) {
                theMessagesItem.checkboxState = !theMessagesItem.checkboxState;
            }
        }
        checkDeleteButtonState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar = getActivity().getActionBar();
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // The factory's data manager is cast to XlNavDataManager, so a different implementation
        // would fail here with a ClassCastException.
        _dataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
        _historicDestinations = new ArrayList<XlNavHistoricDestination>(_dataManager.getHistoryItems());
        _favoriteDestinations = new ArrayList<XlNavFavoriteDestination>(_dataManager.getFavorites());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the action bar title
        getActivity().getActionBar().setTitle(R.string.title_history);


        // Inflate the fragment layout
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        _historyListview = (ListView) rootView.findViewById(R.id.history_listview);
        _historyNoItems = (TextView) rootView.findViewById(R.id.history_no_items);
        _buttons = (LinearLayout) rootView.findViewById(R.id.buttons);
        _cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        _deleteButton = (Button) rootView.findViewById(R.id.delete_button);
        setHasOptionsMenu(true);

        // An empty search builds the full, unfiltered list; the views above must already be bound
        // because buildHistoricListView uses them.
        buildHistoricListView("");

        rootView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves delete mode by hiding the bar and the checkboxes; checkboxState
                // values are not cleared here.
                _buttons.setVisibility(View.GONE);
                resetCheckboxes();
                checkDeleteButtonState();
            }
        });

        rootView.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDeleteSelectedItems();
            }
        });

        return rootView;
    }

    /**
     * Rebuilds _items and a new adapter from _historicDestinations, keeping only names that
     * contain search, ignoring case; an empty search keeps every entry. The click listener is
     * attached again each time, and its position index points into the _items list just built.
     */
    private void buildHistoricListView(String search) {
        // Create the list view data
        _items = new ArrayList<AddressSearchItem>();

        for (XlNavHistoricDestination historicDestination : _historicDestinations) {

            String addressline1, addressline2;
            String historyName = historicDestination.getHistoryName();
            if (historyName.contains(",")) {
                addressline1 = historyName.substring(0, (historyName.indexOf(",")));
                addressline2 = historyName.substring(historyName.indexOf(",") + 1);
            } else {
                addressline1 = historyName;
                addressline2 = "";
            }
            AddressSearchItem addressSearchItem = new AddressSearchItem(HistoryFragment.this, R.drawable.address_marker, historicDestination.getLocation().getDescription(), addressline1, addressline2,
                    historicDestination.getLocation().getDescription(), false);
            addressSearchItem.geoLocation = (XlNavGeoLocation) historicDestination.getLocation();
            if (search.isEmpty()) {
                _items.add(addressSearchItem);
                // _showMenu becomes true only on an unfiltered build with at least one history
                // entry, so a filtered build never changes it.
                _showMenu = true;
            } else {
                if (StringUtils.containsIgnoreCase(historicDestination.getHistoryName(), search)) {
                    _items.add(addressSearchItem);
                }
            }
            // Runs once per destination, so the menu group is shown whenever history is not empty,
            // whether or not the search matched anything.
            if (_menu != null) _menu.setGroupVisible(0, true);
        }

        // The "no items" view replaces the list only when history itself is empty; a search with
        // no matches just shows an empty list, and the menu stays visible so the search box can be
        // cleared.
        if (_items.size() == 0 && search.equals("")) {
            _historyListview.setVisibility(View.GONE);
            _historyNoItems.setVisibility(View.VISIBLE);
            _showMenu = false;
            if (_menu != null) _menu.setGroupVisible(0, false);
        }

        // Create the array adapter for the listview
        _historySearchAdapter = new HistorySearchArrayAdapter(getActivity(), _items, _favoriteDestinations);
        _historyListview.setAdapter(_historySearchAdapter);

        _historyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i,
                                    long l) {
                final AddressSearchItem addressSearchItem = _items.get(i);

                // Rows whose first line equals the history_empty string get no dialog and cannot
                // start navigation.
                if (!addressSearchItem.addressLine1.equals(getResources().getString(R.string.history_empty))) {
                    String message = getResources().getString(R.string.search_address_navigation_confirm);
                    // The {address} placeholder in the confirmation text is replaced by both
                    // address lines joined with a space.
                    message = message.replace("{address}", addressSearchItem.addressLine1 + " " + addressSearchItem.addressLine2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(message)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Passes the row position, so startNavigation reads from
                                    // _items as it is when the user answers the dialog.
                                    startNavigation(i);
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept so buildHistoricListView can later show or hide menu group 0 once results are
        // known.
        _menu = menu;
        // Inflate the menu
        inflater.inflate(R.menu.history, menu);


        // The menu is hidden if it is created before any list has been built, or when the last
        // unfiltered build found no history.
        if (_items == null || !_showMenu) {
            // Hide the menu
            menu.setGroupVisible(0, false);
        }

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) (_menu.findItem(R.id.search)).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconified(true);

        // Every keystroke rebuilds the list with the current text; returning false on submit lets
        // the SearchView handle the submit itself.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                buildHistoricListView(s);
                return true;
            }
        });

        // The framework's search icon and text field are found by resource name to recolour them;
        // getIdentifier returns 0 for a name that does not exist.
        int searchImgId = getResources().getIdentifier("android:id/search_button", null, null);
        ImageView v = (ImageView) searchView.findViewById(searchImgId);
        v.setImageResource(R.drawable.abc_ic_search);
        int id = getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        textView.setTextColor(Color.WHITE);
        textView.setHintTextColor(Color.WHITE);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete menu item switches delete mode on or off by showing or hiding the button bar
        // together with the checkboxes.
        if (item.getItemId() == R.id.button_delete) {
            if (_buttons.getVisibility() == View.GONE) {
                _buttons.setVisibility(View.VISIBLE);
                toggleCheckboxes(true);
            } else {
                _buttons.setVisibility(View.GONE);
                toggleCheckboxes(false);
            }
        }
        // Returns true for any item, so every selection is consumed here and none falls through to
        // other handlers.
        return true;
    }

    /**
     * Changes only whether checkboxes are shown, for every current row, then asks the adapter to
     * redraw; checked states are left as they are.
     */
    private void toggleCheckboxes(boolean state) {
        for (AddressSearchItem messagesItem : _items) {
            messagesItem.showCheckbox = state;
        }
        _historySearchAdapter.notifyDataSetChanged();
    }

    private void resetCheckboxes() {
        toggleCheckboxes(false);
    }

    /**
     * The delete button is enabled when at least one row in _items is checked, and greyed out
     * otherwise; with an empty list it is disabled.
     */
    private void checkDeleteButtonState() {
        boolean enabled = false;
        for (AddressSearchItem messagesItem : _items) {
            if (messagesItem.checkboxState == true) {
                enabled = true;
            }
        }
        if (enabled) {
            _deleteButton.setEnabled(true);
            _deleteButton.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            _deleteButton.setEnabled(false);
            _deleteButton.setTextColor(Color.parseColor("#d3d3d3"));
        }
    }

    private void confirmDeleteSelectedItems() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // setCancelable(false) means the dialog closes only through Yes or No, so back or an
        // outside tap cannot dismiss it.
        builder.setMessage(R.string.messages_confirm_delete)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteSelectedItems();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checked rows are collected first and then removed by their geoLocation through the data
     * manager, so _items is not changed while it is being iterated.
     */
    private void deleteSelectedItems() {
        ArrayList<AddressSearchItem> itemsToRemove = new ArrayList<AddressSearchItem>();
        for (java.util.Iterator<AddressSearchItem> it = _items.iterator(); it.hasNext(); ) {
            AddressSearchItem addressSearchItem = it.next();
            if (addressSearchItem.checkboxState == true) {
                itemsToRemove.add(addressSearchItem);
            }
        }
        for (java.util.Iterator<AddressSearchItem> it = itemsToRemove.iterator(); it.hasNext(); ) {
            AddressSearchItem addressSearchItem = it.next();
            _dataManager.removeHistory(addressSearchItem.geoLocation);
        }
        checkDeleteButtonState();
        toggleCheckboxes(false);
        _buttons.setVisibility(View.GONE);

        // The history is copied again from the data manager after the removals, so the rebuilt
        // list shows only what is still stored; the rebuild also clears any search filter.
        _historicDestinations = new ArrayList<XlNavHistoricDestination>(_dataManager.getHistoryItems());
        buildHistoricListView("");
    }

    private void startNavigation(int i) {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides a keyboard the search view may have opened before this fragment is replaced.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        AddressSearchItem searchItem = _items.get(i);

        Bundle args = new Bundle();
        // FavoriteLeaveNowFragment receives the destination under the keys Description, Latitude
        // and Longitude.
        args.putString("Description", searchItem.description);
        args.putDouble("Latitude", searchItem.geoLocation.getCoordinate().getLatitude());
        args.putDouble("Longitude", searchItem.geoLocation.getCoordinate().getLongitude());

        // Create a new instance of FavoriteLeaveNowFragment
        FavoriteLeaveNowFragment favoriteLeaveNowFragment = new FavoriteLeaveNowFragment();
        // The back-stack entry lets Back return to the history list, and commitAllowingStateLoss
        // lets the transaction commit even after the activity has saved its state.
        favoriteLeaveNowFragment.setArguments(args);

        // Show the FavoriteLeaveNowFragment
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, favoriteLeaveNowFragment)
                .addToBackStack("stack")
                .commitAllowingStateLoss();

    }

}
