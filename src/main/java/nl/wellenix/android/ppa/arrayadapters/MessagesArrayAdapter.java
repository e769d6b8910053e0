/*
 * Builds message list rows in two forms. Items that carry a notification use the event
 * notification layout, showing the notification name and its formatted creation time. Other items
 * use the message layout with title, image, description, date and a selection checkbox whose
 * changes go to the MessagesFragment stored on the item. Each call inflates a fresh row into the
 * rowView field and returns it.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.MessagesItem;
import nl.wellenix.android.ppa.fragments.MessagesFragment;
import nl.wellenix.android.ppa.xlnotifications.XlNotification;

public class MessagesArrayAdapter extends ArrayAdapter<MessagesItem> {

	private final Activity context;
	private final ArrayList items;
	/**
	 * A field rather than a local; each getView call overwrites it, so it holds only the most
	 * recently built row.
	 */
	private View rowView;

	public MessagesArrayAdapter(Activity context, ArrayList items) {
		super(context, R.layout.nav_drawer_header, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final LayoutInflater inflater = context.getLayoutInflater();
		final MessagesItem messagesItem = (MessagesItem) items.get(position);

		// A notification row has no checkbox or image, so the item's selection fields have no
		// effect on it.
		if (messagesItem.xlNotification != null) {
			// We are using the event notifications layout
			rowView = inflater.inflate(R.layout.listviewitem_event_notifications_item, null, true);

			XlNotification xlNotification = messagesItem.xlNotification;

			// Shows the creation time as day/month/year followed by 24-hour hours, minutes and
			// seconds.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

			TextView mItemTitle = (TextView) rowView.findViewById(R.id.item_title);
			TextView mItemDate = (TextView) rowView.findViewById(R.id.item_datetime);

			mItemTitle.setText(xlNotification.getNotificationName());
			mItemDate.setText(formatter.format(xlNotification.getNotificationCreationTime()));
		} else {
			rowView = inflater.inflate(R.layout.messages_message_item, null, true);

			final TextView titleView = (TextView) rowView.findViewById(R.id.item_title);
			titleView.setText(messagesItem.title);

			final ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image);
			// The item's image field is used as a drawable resource id.
			imageView.setImageResource(messagesItem.image);

			final TextView descriptionView = (TextView) rowView.findViewById(R.id.item_description);
			descriptionView.setText(messagesItem.description);

			final TextView date = (TextView) rowView.findViewById(R.id.item_datetime);
			// The item's date value is shown as it is, while the notification branch formats a
			// time itself.
			date.setText(messagesItem.date);

			final CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.item_checkbox);
			// Show the checkbox or the image
			if (messagesItem.showCheckbox) {
				checkbox.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
			} else {
				checkbox.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
			}

			// Restores the stored state before attaching the listener, so setting it here does not
			// call the fragment.
			checkbox.setChecked(messagesItem.checkboxState);
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Delegate the call for the change to the fragment so it can handle changing the counter
					MessagesFragment fragment = (MessagesFragment) messagesItem.fragment;
					// The item's fragment must be a MessagesFragment for the cast above; it
					// receives the item, not the checked value.
					fragment.onCheckedChanged(messagesItem);
				}
			});

			// Resolves the platform's holo light checkbox drawable by name at runtime.
			final int resourceId = Resources.getSystem()
					.getIdentifier("btn_check_holo_light", "drawable", "android");
			checkbox.setButtonDrawable(resourceId);
		}

		return rowView;
	}
}
