package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlevents.XlEvent;

/**
 * One row per event: its image, name, dates and the name of its location.
 */
public class EventsArrayAdapter extends ArrayAdapter<XlEvent> {

	Activity _context;
	ArrayList<XlEvent> _events;

	public EventsArrayAdapter(Activity context, ArrayList<XlEvent> events) {
		super(context, R.layout.listviewitem_event, events);
		this._context = context;
		this._events = events;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = _context.getLayoutInflater().inflate(R.layout.listviewitem_event, parent, false);
		}

		XlEvent event = _events.get(position);
		// Day and month in the default locale, e.g. "12 juni".
		SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM");

		((TextView) view.findViewById(R.id.event_name)).setText(event.getEventName());
		((TextView) view.findViewById(R.id.event_location)).setText(event.getEventLocationName());

		// A one-day event shows one date, a longer one its first and last day.
		String dates = "";
		if (event.getEventBeginDate() != null) {
			dates = dateFormat.format(event.getEventBeginDate());
			if (event.getEventEndDate() != null && !dates.equals(dateFormat.format(event.getEventEndDate()))) {
				dates += " - " + dateFormat.format(event.getEventEndDate());
			}
		}
		((TextView) view.findViewById(R.id.event_date)).setText(dates);

		// Events without an image keep the placeholder.
		ImageView image = (ImageView) view.findViewById(R.id.event_image);
		if (event.getEventImage() != null && event.getEventImage().length > 0) {
			image.setImageBitmap(BitmapFactory.decodeByteArray(event.getEventImage(), 0, event.getEventImage().length));
		} else {
			image.setImageResource(R.drawable.icon_noimage_square);
		}

		return view;
	}
}
