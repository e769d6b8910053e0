/*
 * Renders address search history rows in the same way as HistorySearchAdapter, differing only in
 * how a favorite is recognised. Here an item is marked with the favorite icon when its description
 * equals a favorite's name. Each row shows two address lines, the second limited to one line with
 * an ellipsis, plus either the icon or a selection checkbox. Checkbox changes are forwarded to the
 * HistoryFragment the item carries.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.AddressSearchItem;
import nl.wellenix.android.ppa.fragments.HistoryFragment;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;

/**
 * This the adapter for the listview in the history search.
 */
public class HistorySearchArrayAdapter extends ArrayAdapter<AddressSearchItem> {
	private final Activity context;
	/**
	 * Raw list whose elements are cast to AddressSearchItem when a row is built.
	 */
	private final ArrayList _items;
	private final ArrayList<XlNavFavoriteDestination> _favorites;

	public HistorySearchArrayAdapter(Activity context, ArrayList items, ArrayList<XlNavFavoriteDestination> favorites) {
		// The layout id given here is not what rows use, because getView inflates
		// address_search_item for every position.
		super(context, R.layout.nav_drawer_header, items);
		this.context = context;
		this._items = items;
		this._favorites = favorites;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final AddressSearchItem addressSearch = (AddressSearchItem) _items.get(position);

		// A new row is inflated with no parent on every call, so the recycled view argument is
		// ignored.
		final View rowView = inflater.inflate(R.layout.address_search_item, null, true);

		final TextView addressLine1 = (TextView) rowView.findViewById(R.id.addres_first);
		final TextView addressLine2 = (TextView) rowView.findViewById(R.id.address_second);

		final ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image);

		addressLine1.setText(addressSearch.addressLine1);
		addressLine2.setText(addressSearch.addressLine2);
		addressLine2.setMaxLines(1);
		addressLine2.setEllipsize(TextUtils.TruncateAt.END);

		boolean inFavorites = false;
		// Set icon when this item is a favorite
		for (XlNavFavoriteDestination favoriteDestination : _favorites) {
			// Matches the item's description against the favorite's name; each favorite needs a
			// non-null name for this equals call.
			if (favoriteDestination.getFavoriteName().equals(addressSearch.description)) {
				inFavorites = true;
			}
		}

		if (inFavorites) {
			imageView.setImageResource(R.drawable.favorite_icon_small);
		}

		CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.item_checkbox);
		// Show the checkbox or the image
		if (addressSearch.showCheckbox) {
			checkbox.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		} else {
			checkbox.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
		}
		// The checked state is set before the listener is attached, so restoring it does not
		// notify the fragment.
		checkbox.setChecked(addressSearch.checkboxState);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Delegate the call for the change to the fragment so it can handle changing the counter
				HistoryFragment fragment = (HistoryFragment) addressSearch.fragment;
				// The fragment decides what the change means and receives only the item; the
				// item's fragment must be a HistoryFragment.
				fragment.onCheckedChanged(addressSearch);
			}
		});

		// Takes the platform's holo light checkbox drawable by name, so the checkbox looks the
		// same whatever theme the app uses.
		final int resourceId = Resources.getSystem()
				.getIdentifier("btn_check_holo_light", "drawable", "android");
		checkbox.setButtonDrawable(resourceId);

		return rowView;
	}
}
