/*
 * Shows a list of option strings, one per row, with each non-empty string written into the title
 * of an inflated option row. An empty string is shown as a plain, empty View instead of an option
 * row.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;

//****************************************************
public class EventOptionsArrayAdapter extends ArrayAdapter<String> {
//****************************************************
	
	Activity _context;
	ArrayList<String> _options;

	//****************************************************
    public EventOptionsArrayAdapter(Activity context, ArrayList<String> options) {
	//****************************************************
      
    	super(context, R.layout.listviewitem_event_option, options);
    	
      this._context = context;
      this._options = options;
    }

    //****************************************************
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    //****************************************************
      
      if(view == null || view.findViewById(R.id.title) == null){
    	  // The title check matters because rows for empty options are bare Views; when one is
    	  // recycled it has no title and is replaced with a fresh option layout.
    	  view = _context.getLayoutInflater().inflate(R.layout.listviewitem_event_option, parent, false);
	    }
      
      
      if(!_options.get(position).equals("")){
    	  TextView title = (TextView) view.findViewById(R.id.title);
          title.setText( _options.get(position));
      }else{
    	  // The blank View is not stored, so each empty option gets a new View on every call.
    	  view = new View(_context);
      }
      
      return view;
    }
}
