/*
 * Lists the notifications held by the notification manager and opens the tapped one in a detail
 * fragment. onCreateView shows the list the manager already has, registers for updates and asks
 * for a refresh. The first update that arrives replaces the adapter only if it brings a non-empty
 * list, and then unregisters. Later changes are not shown until the view is created again. The
 * listener is also removed in onDestroyView, in case no update came before the view was destroyed.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventNotificationsArrayAdapter;
import nl.wellenix.android.ppa.xlnotifications.XlNotification;
import nl.wellenix.android.ppa.xlnotifications.XlNotificationManager;

/**
 * A simple {@link Fragment} subclass that lists the notifications and opens
 * the selected one in an {@link EventNotificationsListItemFragment}.
 * 
 */
public class EventNotificationsListFragment extends Fragment implements XlNotificationManager.onXlNotificationsUpdateListener {

	private ArrayList<XlNotification>	_notifications;
	private ListView					_notificationsListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_event_notifications_list, container, false);
		_notificationsListView = (ListView) rootView.findViewById(R.id.listview_notifications);
		this.getActivity().getActionBar().setTitle(R.string.news);
		// The list from the manager is shown at once, before the refresh asked for two lines below
		// has finished.
		_notifications = PPA.getXlNotificationManager(getActivity().getApplicationContext()).getNotifications() ;
		// Registering before refreshNotifications lets this fragment receive the update started by
		// that call.
		PPA.getXlNotificationManager(getActivity().getApplicationContext()).registerUpdateListener(this);
		PPA.getXlNotificationManager(getActivity().getApplicationContext()).refreshNotifications();
		
		final EventNotificationsArrayAdapter notificationsArrayAdapter = new EventNotificationsArrayAdapter(this.getActivity(), _notifications);
		_notificationsListView.setAdapter(notificationsArrayAdapter);

		_notificationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
				// position indexes _notifications, the list the current adapter was built from,
				// because onNotificationUpdate replaces both together.
				fragmentTransaction.replace(R.id.container, new EventNotificationsListItemFragment(_notifications.get(position))).addToBackStack("stack").commit();
			}
		});

		return rootView;

	}

	

	@Override
	public void onNotificationUpdate() {
		ArrayList<XlNotification> notifications = PPA.getXlNotificationManager(getActivity().getApplicationContext()).getNotifications() ;
		// A null or empty result keeps the list already shown, so a refresh that brings nothing
		// does not blank the screen.
		if (notifications != null  && notifications.size() > 0) {
			_notifications = notifications;
			final EventNotificationsArrayAdapter notificationsArrayAdapter = new EventNotificationsArrayAdapter(this.getActivity(), _notifications);
			_notificationsListView.setAdapter(notificationsArrayAdapter);
			notificationsArrayAdapter.notifyDataSetChanged();	
		}
		// The listener is removed after the first update, whether or not it had data, so one
		// refresh means one redraw.
		PPA.getXlNotificationManager(getActivity().getApplicationContext()).unregisterUpdateListener(this);
	}

	@Override
	public void onDestroyView() {
		// This also covers a view that is destroyed before any update came. A listener that was
		// already removed is removed here a second time.
		PPA.getXlNotificationManager(getActivity().getApplicationContext()).unregisterUpdateListener(this);
		super.onDestroyView();
	}


}
