/*
 * Builds navigation drawer rows of three kinds from the item list. An item whose title id is 0
 * yields an empty placeholder View. A header item yields a header row with its text, and any other
 * item yields a row with text and an icon. A new row is created on every call and the recycled
 * view argument is ignored.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.NavigationDrawerItem;

public class NavigationDrawerArrayAdapter extends ArrayAdapter<NavigationDrawerItem> {

	private final Activity context;
	private final ArrayList items;

	public NavigationDrawerArrayAdapter(Activity context, ArrayList items) {
		// The layout id here is only passed to the superclass; getView picks its own layout for
		// each item.
		super(context, R.layout.nav_drawer_header, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView;

		final LayoutInflater inflater = context.getLayoutInflater();
		final NavigationDrawerItem navigationDrawerItem = (NavigationDrawerItem) items.get(position);
		// title is a string resource id and is checked before isHeader, so a header whose title is
		// 0 also becomes the empty placeholder.
		if (navigationDrawerItem.title == 0) {
			rowView = new View(context);
		} else if (navigationDrawerItem.isHeader) {
			rowView = inflater.inflate(R.layout.nav_drawer_header, null, true);
			final TextView titleView = (TextView) rowView.findViewById(R.id.header_text);
			// setText with an int loads the string resource of that id.
			titleView.setText(navigationDrawerItem.title);
		} else {
			rowView = inflater.inflate(R.layout.nav_drawer_item, null, true);
			final TextView titleView = (TextView) rowView.findViewById(R.id.item_text);
			titleView.setText(navigationDrawerItem.title);

			final ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image);
			// image is a drawable resource id; header rows show no image.
			imageView.setImageResource(navigationDrawerItem.image);
		}

		return rowView;
	}

}
