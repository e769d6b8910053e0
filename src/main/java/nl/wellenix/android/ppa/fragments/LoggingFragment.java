/*
 * Shows the app's trace log as a scrolling list of rows, filtered by the selected action bar tab's
 * trace type and by case-insensitive code and source text, and cut to the count chosen in a
 * spinner. Every trigger funnels into buildScrollview, which rebuilds the whole list from a fresh
 * copy of PPA's trace items: a tab change, a spinner change, a keystroke in either filter field,
 * the pause button, or message code 4 from PPA. Tabs are created in onCreate, before onCreateView
 * assigns the views, so buildScrollview returns early until _spinner is set. While paused,
 * rebuilds are skipped and the shown list stays frozen.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.TraceItem;

public class LoggingFragment extends Fragment implements
        ActionBar.TabListener, AdapterView.OnItemSelectedListener {

    /**
     * Set from the selected tab's tag; CRASH is the tag of the "all" tab and turns type filtering
     * off in buildScrollview.
     */
    MapTraceType _traceType;
    Spinner _spinner;
    ScrollView _scrollView;
    /**
     * Filter fields: a row is kept only if its source, or its code, contains this text, ignoring
     * case; an empty field filters nothing.
     */
    EditText _SourceText;
    EditText _CodeText;

    /**
     * Created in code as the ScrollView's only child, because a ScrollView holds a single direct
     * child; its rows are replaced on every rebuild.
     */
    LinearLayout _linearLayout;
    Button _button;
    Handler handler;
    /**
     * While true, buildScrollview returns without touching the list, so items traced meanwhile
     * appear only after unpausing.
     */
    Boolean _pause = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionbar = getActivity().getActionBar();
        // Clears tabs left by a previous screen so the four added below are the only ones.
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The first tab added becomes the selected one, which calls onTabSelected and sets
        // _traceType to CRASH; that rebuild does nothing yet because _spinner is still null.
        ActionBar.Tab tab = actionbar.newTab().setTag(MapTraceType.CRASH)
                .setText(R.string.all).setTabListener(this);
        actionbar.addTab(tab);
        tab = actionbar.newTab().setTag(MapTraceType.ERROR).setIcon(R.drawable.logging_error_white)
                .setTabListener(this);
        actionbar.addTab(tab);
        tab = actionbar.newTab().setTag(MapTraceType.WARNING).setIcon(R.drawable.logging_warning_white)
                .setTabListener(this);
        actionbar.addTab(tab);
        tab = actionbar.newTab().setTag(MapTraceType.INFORMATION).setIcon(R.drawable.logging_info_white)
                .setTabListener(this);
        actionbar.addTab(tab);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Message code 4 from PPA rebuilds the list. The handler is unregistered again in onPause.
        handler = new messageHandler();
        PPA.addHandler(handler);
        // Tab navigation is turned back on here because onPause switches to standard mode when the
        // screen is left.
        getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Picks up items traced while the fragment was not resumed.
        buildScrollview();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        PPA.removeHandler(handler);
        getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_logging, container,
                false);

        _spinner = (Spinner) rootView.findViewById(R.id.logging_spinner);
        // buildScrollview parses the selected entry with Integer.parseInt, so every entry in this
        // array must be a number string or parseInt throws NumberFormatException.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.logging_spinner,
                android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        _spinner.setAdapter(adapter);
        _spinner.setOnItemSelectedListener(this);

        _button = (Button)rootView.findViewById(R.id.pause_button);
        _button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unpausing rebuilds at once; when pausing, this call returns without changing the
                // list.
                _pause = !_pause;
                buildScrollview();
            }
        });


        _SourceText = (EditText)rootView.findViewById(R.id.editsource);
        _CodeText =(EditText)rootView.findViewById(R.id.editcode);
        // Both filter fields rebuild the full list on every keystroke, not after editing ends.
        _SourceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                buildScrollview();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        _CodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                buildScrollview();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _scrollView = (ScrollView) rootView.findViewById(R.id.logging_scrollview);
        _linearLayout = new LinearLayout(getActivity());
        _linearLayout.setOrientation(LinearLayout.VERTICAL);
        _scrollView.addView(_linearLayout);

        getActivity().getActionBar().setTitle("Logging");
        // By now the first tab has set _traceType, so this first real build already applies the
        // type filter.
        buildScrollview();

        return rootView;
    }

    /**
     * Steps run in this order: copy and reverse, then filter by type, by code and by source, then
     * cut to the spinner count. Cutting last makes the count apply to matching items only; with
     * 120 items, 30 of the selected type and a count of 50, all 30 are shown.
     */
    private void buildScrollview() {
        if (_spinner != null) {
            if (_pause == false) {
                Integer itemsToShow = Integer.parseInt(_spinner.getSelectedItem().toString());
                // The copy lets the filters remove entries without changing PPA's own list.
                ArrayList<TraceItem> traceItems = new ArrayList<TraceItem>(PPA.getTraceItems());
                // Reversing puts PPA's last item first, so the cut below keeps the last items PPA
                // returned.
                Collections.reverse(traceItems);
                if (_traceType != MapTraceType.CRASH) {
                    // Removals are collected first and applied after the loop, since removing from
                    // an ArrayList inside its for-each loop throws
                    // ConcurrentModificationException.
                    Collection<TraceItem> _itemsToRemove = new ArrayList<TraceItem>();
                    for (TraceItem traceItem : traceItems) {
                        if (traceItem.mapTraceType != _traceType) {
                            _itemsToRemove.add(traceItem);
                        }
                    }
                    for (TraceItem traceItem : _itemsToRemove) {
                        traceItems.remove(traceItem);
                    }
                }
                if (!_CodeText.getText().toString().isEmpty()) {
                    Collection<TraceItem> _itemsToRemove = new ArrayList<TraceItem>();
                    for (TraceItem traceItem : traceItems) {
                        // Case-insensitive substring match: the filter "err" keeps a code "ERR_12"
                        // and drops "WARN_3".
                        if (traceItem.code.toLowerCase().contains(_CodeText.getText().toString().toLowerCase()) == false) {

                            _itemsToRemove.add(traceItem);
                        }
                    }

                    for (TraceItem traceItem : _itemsToRemove) {
                        traceItems.remove(traceItem);
                    }
                }
                if (!_SourceText.getText().toString().isEmpty()) {
                    Collection<TraceItem> _itemsToRemove = new ArrayList<TraceItem>();
                    for (TraceItem traceItem : traceItems) {
                        if (traceItem.source.toLowerCase().contains(_SourceText.getText().toString().toLowerCase()) == false) {

                            _itemsToRemove.add(traceItem);
                        }
                    }

                    for (TraceItem traceItem : _itemsToRemove) {
                        traceItems.remove(traceItem);
                    }
                }
                // With a count of 50 and 120 items left, subList(50, 120).clear() drops indices 50
                // to 119 and keeps 0 to 49.
                if (itemsToShow < traceItems.size()) {
                    traceItems.subList(itemsToShow, traceItems.size()).clear();
                }
                _linearLayout.removeAllViewsInLayout();
                // When nothing matches, an empty TextView is the only child.
                if (traceItems.size() == 0) {
                    TextView textView = new TextView(getActivity());
                    _linearLayout.addView(textView);
                }
                for (TraceItem traceItem : traceItems) {
                    // Inflated without a parent, so layout_ attributes on the row layout's root
                    // are ignored.
                    View logItem = getActivity().getLayoutInflater().inflate(R.layout.logging_scrollview_item, null);
                    TextView itemSource = (TextView) logItem.findViewById(R.id.item_source);
                    TextView itemCode = (TextView) logItem.findViewById(R.id.item_code);
                    TextView itemDescription = (TextView) logItem.findViewById(R.id.item_description);
                    TextView itemDateTime = (TextView) logItem.findViewById(R.id.item_datetime);
                    ImageView itemIcon = (ImageView) logItem.findViewById(R.id.item_image);
                    itemSource.setText(traceItem.source);
                    itemCode.setText(traceItem.code);
                    itemDescription.setText(traceItem.description);
                    itemDateTime.setText(traceItem.dateTime);
                    itemIcon.setImageResource(traceItem.icon);
                    _linearLayout.addView(logItem);
                }
            }
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Every tab gets a MapTraceType tag in onCreate, so this cast always succeeds for these
        // tabs.
        _traceType = (MapTraceType)tab.getTag();
        buildScrollview();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        buildScrollview();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    class messageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only code 4 rebuilds; every message, whatever its code, is also passed to the base
            // class.
            switch (msg.what) {
                case 4:
                    buildScrollview();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
