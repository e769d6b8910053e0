package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlnotifications.XlNotification;

/**
 * A simple {@link Fragment} subclass that shows the title, time and text of
 * a single notification.
 * 
 */
public class EventNotificationsListItemFragment extends Fragment {

	private XlNotification	_notification;

	private TextView		_itemTitle;
	private TextView		_itemDatetime;
	private TextView		_itemDescription;

	public EventNotificationsListItemFragment() {
	}

	/**
	 * The notification must be set through this constructor; without it onCreateView shows an
	 * empty item.
	 */
	public EventNotificationsListItemFragment(XlNotification notification) {
		_notification = notification;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Pattern gives a two-digit day, abbreviated month name in the default locale, four-digit
		// year and 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_event_notifications_list_item, container, false);

		_itemTitle = (TextView) rootView.findViewById(R.id.item_title);
		_itemDatetime = (TextView) rootView.findViewById(R.id.item_datetime);
		_itemDescription = (TextView) rootView.findViewById(R.id.item_description);
		if (_notification == null)
			return rootView;

		_itemTitle.setText(_notification.getNotificationName());
		_itemDatetime.setText(sdf.format(_notification.getNotificationCreationTime()));
		_itemDescription.setText(_notification.getNotificationtext());

		return rootView;
	}

}
