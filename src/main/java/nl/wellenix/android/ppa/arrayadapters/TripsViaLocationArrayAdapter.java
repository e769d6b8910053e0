/*
 * Shows each GeoCodeLocation as one list row with only its resolved description, using the
 * via-location row layout. The base ArrayAdapter gets the same list, so the row count and
 * positions match what getView reads.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.GeoCodeLocation;

public class TripsViaLocationArrayAdapter extends ArrayAdapter<GeoCodeLocation> {

	private Activity _context;
	private ArrayList<GeoCodeLocation> _items;
	
	public TripsViaLocationArrayAdapter(Activity context, ArrayList<GeoCodeLocation> items) {
		super(context, R.layout.listviewitem_via_location, items);
		_context = context;
		_items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call instead of reusing convertView. With a null root,
		// the attach flag has no effect.
		View rowView = _context.getLayoutInflater().inflate(R.layout.listviewitem_via_location, null, true);
		TextView location = (TextView) rowView.findViewById(R.id.location);
		
		// Reads from the list passed to the constructor, so position ranges over that list's
		// items.
		GeoCodeLocation address = _items.get(position);
		location.setText(address.getLocationResolvedDescription());
		
		return rowView;
	}	
}
