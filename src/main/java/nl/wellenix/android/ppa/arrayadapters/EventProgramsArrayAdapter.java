/*
 * Renders an event program list of header rows and item rows. Every call inflates a fresh row
 * rather than reusing convertView: headers get only a title, while items show title, date, an
 * image decoded from stored bytes or a landscape placeholder, and an arrow when the item has
 * documents attached.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.EventProgramListItem;

//****************************************************
public class EventProgramsArrayAdapter extends ArrayAdapter<EventProgramListItem> {
//****************************************************
	
	ArrayList<EventProgramListItem> _eventPrograms;
	/**
	 * Used to reach the layout inflater for each row.
	 */
	Activity _context;

	//****************************************************
	public EventProgramsArrayAdapter(Activity context, ArrayList<EventProgramListItem> items) {
	//****************************************************

		super(context, R.layout.listviewitem_eventprogram_header, items);

		_eventPrograms = items;
		_context = context;
		
	}
	   
    //****************************************************
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
	//****************************************************
    
    	 View rowView;
    	 
    	 EventProgramListItem eventProgram = _eventPrograms.get(position);
         
       if(eventProgram.isHeader()){
        
          // Because a new view is inflated each time, no recycled state has to be cleared.
          rowView = _context.getLayoutInflater().inflate(R.layout.listviewitem_eventprogram_header, parent, false);
          
          TextView titleView = (TextView) rowView.findViewById(R.id.title);
          titleView.setText(eventProgram.getItemTitle());
          
        }else{
        	
	    	rowView = _context.getLayoutInflater().inflate(R.layout.listviewitem_eventprogram_item, parent, false);
	           
	    	TextView titleView = (TextView) rowView.findViewById(R.id.title);
	        TextView dateview = (TextView) rowView.findViewById(R.id.date);
	        
	        
	        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
	        
	        ImageView arrowView = (ImageView) rowView.findViewById(R.id.arrow);
	        
	        // The arrow is made visible only when the program item has at least one document;
	        // otherwise it keeps the visibility set in the layout.
	        if(eventProgram.getEventProgramItem().getEventProgramItemDocuments().size()>0){
	        	arrowView.setVisibility(View.VISIBLE);
	        }
	          
	          titleView.setText(eventProgram.getItemTitle());
	          dateview.setText(eventProgram.getItemDate());
	          
	          if(eventProgram.getItemImage() != null){
	        	  // The whole byte array, from offset 0 to its length, is decoded into a bitmap
	        	  // each time the row is built.
	        	  imageView.setImageBitmap(BitmapFactory.decodeByteArray(eventProgram.getItemImage(), 0, eventProgram.getItemImage().length));
	          }else{
	        	  imageView.setImageResource(R.drawable.icon_noimage_landscape);
	          }
        }
        return rowView;
    }
}
