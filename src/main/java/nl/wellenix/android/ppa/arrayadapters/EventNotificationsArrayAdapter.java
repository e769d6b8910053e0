/*
 * Lists notifications, one row each, with the notification's name and its creation time formatted
 * as day, abbreviated month, four-digit year and 24-hour time. Row views are reused when given and
 * inflated otherwise, and both text fields are set on every call, so a recycled row never keeps
 * old text.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlnotifications.XlNotification;

//****************************************************
public class EventNotificationsArrayAdapter extends ArrayAdapter<XlNotification> {
//****************************************************
	
	private ArrayList<XlNotification> _notifications;
	/**
	 * Used only to reach the layout inflater.
	 */
	private Activity _activity;

	//****************************************************
	public EventNotificationsArrayAdapter(Activity context, ArrayList<XlNotification> items) {
	//****************************************************
		
		super(context, R.layout.listviewitem_event_notifications_item, items);
		
		_notifications = items;
		_activity = context;
	}
	

	//****************************************************
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	//****************************************************
		
	     if(convertView == null){
	    	  convertView = _activity.getLayoutInflater().inflate(R.layout.listviewitem_event_notifications_item, parent, false);
		    }
		
	    LayoutInflater inflater = _activity.getLayoutInflater();
		// The formatter uses the default locale for the month abbreviation and is built anew for
		// each row.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
	    
	    TextView itemDescription = (TextView) convertView.findViewById(R.id.item_title);
		TextView itemDatetime = (TextView) convertView.findViewById(R.id.item_datetime);
		
		itemDescription.setText(_notifications.get(position).getNotificationName());
		// The creation time is passed straight to the formatter, so it must not be null.
		itemDatetime.setText(dateFormat.format(_notifications.get(position).getNotificationCreationTime()));
	    
	    return convertView;
	}
}
