/*
 * Shows a numbered list of song topics, writing the one-based position and the topic name into
 * each row. Row views are reused when given and inflated from the song item layout otherwise, and
 * both fields are set on every call.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.R;

//****************************************************
public class EventSongsArrayAdapter extends ArrayAdapter<XlDocumentTopic> {
//****************************************************
	
	private ArrayList<XlDocumentTopic> _items;
	/**
	 * Used only for its layout inflater.
	 */
	private Activity _context;

	//****************************************************
	public EventSongsArrayAdapter(Activity context, ArrayList<XlDocumentTopic> items) {
	//****************************************************
		super(context, R.layout.listviewitem_song_item, items);

		_items = items;
		_context = context;
	}
	
	
	//****************************************************
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	//****************************************************
		
	     if(convertView == null){
	    	  convertView = _context.getLayoutInflater().inflate(R.layout.listviewitem_song_item, parent, false);
		    }
      
		
		LayoutInflater inflater = _context.getLayoutInflater();

		TextView number = (TextView) convertView.findViewById(R.id.item_number);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		// Numbering is one-based: position 0 shows "1", position 9 shows "10".
		number.setText(""+String.valueOf(position+1));
		// The title is the topic's name; no other topic data is read.
		title.setText(_items.get(position).getdocumentTopicName());
		
		return convertView;
	}
}
