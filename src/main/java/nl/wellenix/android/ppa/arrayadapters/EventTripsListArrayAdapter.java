/*
 * Builds the rows of a trip list in which date headers and trips are mixed. Header items get a
 * header layout showing only their trip date, while trip items get a layout with a title, an
 * optional direct-navigation button and a container filled with a start sub-row and an end
 * sub-row. The title comes from the trip description when PPA.isRegularApp() is true, and
 * otherwise from the event name looked up by the trip's event code. A click on the navigation
 * button passes the row position to the listener given at construction.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.TripListViewItem;

import org.apache.commons.lang3.StringUtils;

public class EventTripsListArrayAdapter extends ArrayAdapter<TripListViewItem> {

    /**
     * Same list object that is passed to the superclass constructor; getView indexes into it
     * directly by position.
     */
    ArrayList<TripListViewItem> _items;
    Activity _context;
    /**
     * May be null; the click handler checks it before forwarding the position.
     */
    onButtonClickedListener _onButtonClickedListener;

    public EventTripsListArrayAdapter(Activity context, ArrayList<TripListViewItem> items, onButtonClickedListener onButtonClickedListener) {
        // 2nd parameter should be a layout that an arraylistviewitem is mapped to
        super(context, R.layout.listviewitem_trip_item, items);
        this._items = items;
        this._context = context;
        this._onButtonClickedListener = onButtonClickedListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Width in dp for the address text views when the navigation button is visible; it is
        // converted to pixels with the display density, so at a density of 2.0 it becomes 360 px.
        int tripAddressTextViewWidth = 180;

        TripListViewItem arrayListViewItem = this._items.get(position);

        // Get the layout inflater
        LayoutInflater inflater = this._context.getLayoutInflater();

        // Header and trip rows use different layouts, so both branches inflate a new view and any
        // recycled convertView passed in is discarded.
        if (arrayListViewItem.getIsHeader()) {
            convertView = this._context.getLayoutInflater().inflate(R.layout.listviewitem_trip_header, parent, false);

            TextView headerText = (TextView) convertView.findViewById(R.id.header);

            headerText.setText(arrayListViewItem.getTripDate());
        } else {

            // Formats departure and arrival times as 24-hour hours and minutes, so a time of five
            // past two in the afternoon shows as 14:05.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

            // The trip_items container in this fresh layout starts empty, and the start and end
            // sub-rows are appended to it below.
            convertView = this._context.getLayoutInflater().inflate(R.layout.listviewitem_trip_item, parent, false);
            TextView title = (TextView) convertView.findViewById(R.id.event_name);
            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.trip_items);

            ImageButton directNavigation = (ImageButton) convertView.findViewById(R.id.direct_navigation);

            // GONE removes the button from the layout entirely; when it is shown, the click
            // forwards the final position parameter captured by the listener.
            if (!arrayListViewItem.showDirectNavigationButton()) {
                directNavigation.setVisibility(View.GONE);
            } else {
                directNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (_onButtonClickedListener != null) {
                            _onButtonClickedListener.buttonClicked(position);
                        }
                    }
                });
            }

            // If it is a regular app we get the trip descripton
            // else it is a smartphone variant and the eventname is leading
            if (PPA.isRegularApp()) {
                title.setText(arrayListViewItem.getTrip().getTripDescription());
            } else {
                // First put the eventname in the listviewitem
                try {
                    // If the event lookup throws, or yields a null event, the exception is printed
                    // and the title keeps the text from the layout.
                    title.setText(PPA.getXlEventManager().getEvent(arrayListViewItem.getTrip().getEventCode()).getEventName());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Index 0 of this array labels the start sub-row and index 2 labels the end sub-row.
            String[] itemNames = this._context.getResources().getStringArray(R.array.trip_list_items);

            // Start
            View viewStart = inflater.inflate(R.layout.listviewitem_trip_item_item, null, true);

            TextView textViewViaStart = (TextView) viewStart.findViewById(R.id.trip_via);
            TextView textViewTimeStart = (TextView) viewStart.findViewById(R.id.trip_time);
            TextView textViewAddressStart = (TextView) viewStart.findViewById(R.id.trip_address);

            // Direct navigation button is visible
            if (arrayListViewItem.showDirectNavigationButton()) {
                // Replaces the sub-row's layout params with a fixed 180 dp width, but only while
                // the navigation button is visible; otherwise the width from the sub-row layout
                // applies.
                textViewAddressStart.setLayoutParams(new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tripAddressTextViewWidth, this._context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // With no departure time, the else branch shows the loading text and neither the start
            // nor the end sub-row is added.
            if (arrayListViewItem.getTrip().getTripEstimatedDepartureTime() != null) {
                try {
                    textViewViaStart.setText(itemNames[0]);
                    String time = formatter.format(arrayListViewItem.getTrip().getTripEstimatedDepartureTime());
                    textViewTimeStart.setText(time);
                    // An empty or missing from address is shown as the current location.
                    if (StringUtils.isEmpty(arrayListViewItem.getTrip().getTripFromAddress())) {
                        textViewAddressStart.setText(R.string.current_location);
                    } else {
                        textViewAddressStart.setText(arrayListViewItem.getTrip().getTripFromAddress());
                    }

                    container.addView(viewStart);

                    // Eind
                    View viewStop = inflater.inflate(R.layout.listviewitem_trip_item_item, null, true);

                    TextView textViewViaStop = (TextView) viewStop.findViewById(R.id.trip_via);
                    TextView textViewTimeStop = (TextView) viewStop.findViewById(R.id.trip_time);
                    TextView textViewAddressStop = (TextView) viewStop.findViewById(R.id.trip_address);

                    // Starts empty, so a missing destination address leaves the end address blank,
                    // unlike the start address, which falls back to the current-location text.
                    String address = "";
                    if (StringUtils.isNotEmpty(arrayListViewItem.getTrip().getTripToAddress())) {
                        address += arrayListViewItem.getTrip().getTripToAddress();
                    }

                    textViewViaStop.setText(itemNames[2]);
                    // The arrival time is checked on its own, so a trip with a departure time but
                    // no arrival time still shows an end sub-row with a blank time.
                    String to_time = arrayListViewItem.getTrip().getTripEstimatedArrivalTime() == null ? "" : formatter.format(arrayListViewItem.getTrip().getTripEstimatedArrivalTime());
                    textViewTimeStop.setText(to_time);

                    if (arrayListViewItem.showDirectNavigationButton()) {
                        textViewAddressStop.setLayoutParams(new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tripAddressTextViewWidth, this._context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    textViewAddressStop.setText(address);

                    container.addView(viewStop);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Built in code rather than inflated, so it uses the default TextView styling.
                TextView noEvents = new TextView(_context);
                noEvents.setText(R.string.trip_loading);
                container.addView(noEvents);
            }
        }

        return convertView;
    }

    /**
     * Implemented by the adapter's owner; it receives the list position of the row whose
     * navigation button was pressed.
     */
    public interface onButtonClickedListener {
        void buttonClicked(int position);
    }
}
