/*
 * Lists narrowcast messages and notifications together, newest first, and lets the user delete
 * checked narrowcast messages or open a row in a detail screen. loadNarrowCastItems takes
 * narrowcasts from PPA's cache or, when that is null, fetches narrowcasts and notifications in the
 * background; either way buildListView turns both lists into MessagesItem rows behind a new
 * adapter. Each row holds this fragment and reports checkbox taps through onCheckedChanged, which
 * keeps the delete button enabled only while a row is checked. A confirmed delete runs one
 * background removal per checked row, then prunes the lists and rebuilds.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import nl.wellenix.android.map.MapNarrowcast;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.MessagesArrayAdapter;
import nl.wellenix.android.ppa.data.MessagesItem;
import nl.wellenix.android.ppa.xlnotifications.XlNotification;

public class MessagesFragment extends Fragment {

    private TextView _messagesNoItems;
    private ListView _loggingListView;
    private MessagesArrayAdapter _messagesArrayAdapter;
    /**
     * Rebuilt as a new list on every buildListView call, so checkbox state on the old rows is
     * dropped with each rebuild.
     */
    private ArrayList<MessagesItem> _items;
    private LinearLayout _buttons;
    private Button _cancelButton;
    private Button _deleteButton;
    /**
     * Narrowcasts as last loaded; deletes prune this list so the next rebuild leaves removed
     * messages out.
     */
    private ArrayList<MapNarrowcast> _narrowcastList;
    private ArrayList<XlNotification> _notifications;
    private LinearLayout _progressbarLayout;

    public MessagesFragment() {
    }

    /**
     * Flips checkboxState on every row equal to the given one, then re-checks the delete button; a
     * row not found in _items changes nothing.
     */
    public void onCheckedChanged(MessagesItem messagesItem) {
        for (MessagesItem theMessagesItem : _items) {
            if (messagesItem.equals(theMessagesItem)) {
                theMessagesItem.checkboxState = !theMessagesItem.checkboxState;
            }
        }
        checkDeleteButtonState();
    }


        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionbar = getActivity().getActionBar();
        // Removes any tabs a previous screen added and switches to standard navigation so no tab
        // bar shows here.
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_messages, container,
                false);

        _loggingListView = (ListView) rootView.findViewById(R.id.logging_listview);
        _messagesNoItems = (TextView) rootView.findViewById(R.id.history_no_items);
        _buttons = (LinearLayout) rootView.findViewById(R.id.buttons);
        _cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
        _deleteButton = (Button) rootView.findViewById(R.id.delete_button);
        _progressbarLayout = (LinearLayout)rootView.findViewById(R.id.progressbar_layout);

        getActivity().getActionBar().setTitle(R.string.messages);

        setHasOptionsMenu(false);
        // When offline nothing is loaded, and the cancel and delete buttons get no click
        // listeners.
        if (!PPA.isOnline()) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.internet_required, Toast.LENGTH_SHORT).show();
        } else {
            loadNarrowCastItems();

            rootView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkDeleteButtonState runs after the rows are unchecked, so it finds none
                    // checked and disables the delete button.
                    _buttons.setVisibility(View.GONE);
                    resetCheckboxes();
                    toggleCheckboxes(false);
                    checkDeleteButtonState();
                }
            });

            rootView.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteSelectedItems();
                }
            });

        }


        return rootView;
    }



    private void loadNarrowCastItems() {
        // The cache is null before the first load and after a refresh, and the background path is
        // taken in both cases.
        if (PPA.getNarrowCastItems() == null) {
            // Fetch notifications and narrowcasts in the background, then show them in the list view.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Any exception is logged. A list that failed to load keeps its
                        // previous value, which is null on a first load.
                        _notifications = PPA.getXlNotificationManager(getActivity().getApplicationContext()).getNotifications();
                        _narrowcastList = PPA.getMapLibraryManager().getMapNarrowcastManager().refreshNarrowcasts();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // The result is stored even when null, so a failed load leaves the cache empty
                    // and the next call fetches again.
                    PPA.setNarrowCastItems(_narrowcastList);

                    // Only the narrowcast list decides success; the notifications may still be
                    // null here.
                    if (_narrowcastList != null) {
                        try {
                            buildListView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        _progressbarLayout.setVisibility(View.GONE);
                        _loggingListView.setVisibility(View.VISIBLE);
                        Toast.makeText(_progressbarLayout.getContext(), R.string.internet_required, Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        } else {
            // The cached path runs on the UI thread and reads the notifications again from the
            // manager on each call.
            _notifications = PPA.getXlNotificationManager(getActivity().getApplicationContext()).getNotifications();
            _narrowcastList = PPA.getNarrowCastItems();
            buildListView();
            // The refresh is asked for after the list is built, so this build uses the
            // notifications read above.
            PPA.getXlNotificationManager(getActivity().getApplicationContext()).refreshNotifications();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.button_refresh) {
            _loggingListView.setVisibility(View.GONE);
            _progressbarLayout.setVisibility(View.VISIBLE);
            // Clearing the cache forces loadNarrowCastItems onto the background fetch; the
            // progress bar stays visible until buildListView or the failure branch hides it.
            PPA.setNarrowCastItems(null);
            loadNarrowCastItems();
        } else if (item.getItemId() == R.id.button_delete) {
            // The button bar's visibility acts as the selection-mode flag, so this action toggles
            // the mode on and off.
            if (_buttons.getVisibility() == View.GONE) {
                _buttons.setVisibility(View.VISIBLE);
                toggleCheckboxes(true);
            } else {
                _buttons.setVisibility(View.GONE);
                toggleCheckboxes(false);
            }
        }
        return true;
    }

    /**
     * Sets only showCheckbox and makes the adapter redraw, leaving checked states alone; needs
     * _items and the adapter that buildListView creates.
     */
    private void toggleCheckboxes(boolean state) {
        for (MessagesItem messagesItem : _items) {
            messagesItem.showCheckbox = state;

        }
        _messagesArrayAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks every item and hides the checkboxes.
     */
    private void resetCheckboxes() {
        for (MessagesItem messagesItem : _items) {
            messagesItem.checkboxState = false;
        }
        toggleCheckboxes(false);
    }

    private void checkDeleteButtonState() {
        // True if at least one row is checked.
        boolean enabled = false;
        for (MessagesItem messagesItem : _items) {
            if (messagesItem.checkboxState) {
                enabled = true;
            }
        }
        if (enabled) {
            _deleteButton.setEnabled(true);
            // The text colour differs with the state: the darker grey while enabled, the lighter
            // grey while disabled.
            _deleteButton.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            _deleteButton.setEnabled(false);
            _deleteButton.setTextColor(Color.parseColor("#d3d3d3"));
        }
    }

    private void confirmDeleteSelectedItems() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through Yes or No, and only Yes deletes.
        builder.setMessage(R.string.messages_confirm_delete).setCancelable(
                false).setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteSelectedItems();
                    }
                }).setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Starts one background task per checked row. Every task is started before any onPostExecute
     * runs, because this loop and onPostExecute both run on the UI thread, so _items does not
     * change during the loop.
     */
    private void deleteSelectedItems() {
        for (final MessagesItem messagesItem : _items) {
            if (messagesItem.checkboxState) {
                new AsyncTask<Void, Void, MessagesItem>() {
                    @Override
                    protected MessagesItem doInBackground(Void... params) {
                        // Stays null if removeMessage throws; onPostExecute then skips this row
                        // and the failure is not reported.
                        MessagesItem item = null;
                        try {
                            PPA.getMapLibraryManager().getMapNarrowcastManager().removeMessage(messagesItem.messageId);
                            item = messagesItem;
                        } catch (Exception ex) {

                        }
                        return item;
                    }

                    @Override
                    protected void onPostExecute(MessagesItem messagesItem) {
                        super.onPostExecute(messagesItem);
                        if (messagesItem != null) {
                            Collection<MessagesItem> _itemsToRemove = new ArrayList<MessagesItem>();
                            // Find the item in the items ArrayList and store them in an new ArrayList to delete them.
                            for (MessagesItem theMessagesItem : _items) {
                                if (messagesItem.equals(theMessagesItem)) {
                                    _itemsToRemove.add(theMessagesItem);
                                }
                            }

                            // Delete all matching items from the array
                            for (MessagesItem theMessageItem : _itemsToRemove) {
                                _items.remove(theMessageItem);
                            }

                            // Narrowcasts with the same message id are removed as well, because
                            // buildListView rebuilds the rows from _narrowcastList, and removing
                            // from _items alone would be undone by that rebuild.
                            Collection<MapNarrowcast> narrowcastsToRemove = new ArrayList<MapNarrowcast>();
                            for (MapNarrowcast narrowcast : _narrowcastList) {
                                if (messagesItem.messageId.equals(narrowcast.getMessageId())) {
                                    narrowcastsToRemove.add(narrowcast);
                                }
                            }
                            _narrowcastList.removeAll(narrowcastsToRemove);

                            // Runs once for each successful delete, so with several checked rows
                            // selection mode is left and the list rebuilt several times.
                            checkDeleteButtonState();
                            toggleCheckboxes(false);
                            _buttons.setVisibility(View.GONE);
                            buildListView();
                        }
                    }
                }.execute();
            }
        }
    }

    private void buildListView() {
        // Dates are shown as day/month/year with a 24-hour time including seconds.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Integer messageLevel;
        _items = new ArrayList<MessagesItem>();
        // Showing the list and hiding the progress bar here ends the loading state that a refresh
        // starts.
        _loggingListView.setVisibility(View.VISIBLE);
        _progressbarLayout.setVisibility(View.GONE);


        // Rows come from both lists when either one is non-empty; otherwise a single placeholder
        // row with the "no items" text and the current time is shown.
        if ((_narrowcastList != null && _narrowcastList.size() != 0) || (_notifications != null && _notifications.size() != 0)) {
            for (MapNarrowcast narrowcastItem : _narrowcastList) {
                // The icon stays 0 when the level matches none of the three cases.
                messageLevel = 0;
                switch (narrowcastItem.getMessageLevel()) {
                    case INFORMATION:
                        messageLevel = R.drawable.logging_info_blue;
                        break;
                    case WARNING:
                        messageLevel = R.drawable.logging_warning_yellow;
                        break;
                    case CRITICAL:
                        messageLevel = R.drawable.logging_error_red;
                        break;
                }
                String date = dateFormat.format(narrowcastItem.getMessageCreateTime().getTimeInMillis());
                MessagesItem messagesItem = new MessagesItem(this, narrowcastItem.getMessageId(), messageLevel, narrowcastItem.getMessageName(), narrowcastItem.getMessageText(), date, false);
                // The ordering below uses sortDate, not the formatted date string.
                messagesItem.sortDate = narrowcastItem.getMessageCreateTime().getTime();
                _items.add(messagesItem);
            }

            for (XlNotification notification : _notifications) {
                String date = dateFormat.format(notification.getNotificationCreationTime().getTime());
                // Notification rows have id "0", icon 0 and empty texts; the attached
                // xlNotification is what the click handler checks.
                MessagesItem messagesItem = new MessagesItem(this, "0", 0, "", "", date, false);
                messagesItem.xlNotification = notification;
                messagesItem.sortDate = notification.getNotificationCreationTime();
                _items.add(messagesItem);
            }
        } else {
            Date date = new Date();
            _items.add(new MessagesItem(this, "", R.drawable.logging_info_blue, "", getResources().getString(R.string.no_items_narrowcasting), dateFormat.format(date), false));
        }

        // Comparing rhs to lhs gives descending order, so the newest rows come first across both
        // sources.
        Collections.sort(_items, new Comparator<MessagesItem>() {
            @Override
            public int compare(MessagesItem lhs, MessagesItem rhs) {
                return rhs.sortDate.compareTo(lhs.sortDate);
            }
        });

        // Each rebuild makes a new adapter; toggleCheckboxes notifies whichever adapter was
        // created last.
        _messagesArrayAdapter = new MessagesArrayAdapter(getActivity(), _items);
        _loggingListView.setAdapter(_messagesArrayAdapter);
        _messagesArrayAdapter.notifyDataSetChanged();
        _loggingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentManager fragmentManager = getFragmentManager();
                // Rows without a notification, the narrowcasts and the placeholder, open the
                // message detail; the others open the notification screen. Both replace the
                // container and go on the back stack, so Back returns to this list.
                if (_items.get(position).xlNotification == null) {
                    MessagesMessageFragment messageFragment = new MessagesMessageFragment();
                    // The item is handed over by setter rather than in the fragment's arguments,
                    // so only this instance holds it.
                    messageFragment.setMessageItem(_items.get(position));
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, messageFragment, "Detail").addToBackStack("stack").commit();
                } else {
                    fragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .replace(R.id.container, new EventNotificationsListItemFragment(_items.get(position).xlNotification))
                            .addToBackStack("stack").commit();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.messages, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
