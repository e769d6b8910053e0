/*
 * Fills each row of an address search list with an icon and two address lines taken from an
 * AddressSearchItem. Rows are inflated from the address_search_item layout only when no recycled
 * view is passed in, and any exception while filling a row is printed and the row returned as far
 * as it got.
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
import nl.wellenix.android.ppa.data.AddressSearchItem;

//*******************************************************
public class AddressSearchArrayAdapter extends ArrayAdapter<AddressSearchItem> {
//*******************************************************
	
		private final ArrayList items;
		/**
		 * Kept so getView can reach the activity's layout inflater.
		 */
		private final Activity context;
		
		
		//*******************************************************
		public AddressSearchArrayAdapter(Activity context, ArrayList items) {
			//*******************************************************
		 super(context, R.layout.nav_drawer_header, items);
		 this.context = context;
		 this.items = items;
		}
	 
		//*******************************************************		
		 @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
 			 //*******************************************************		
		 
			 	try
				{
			 		// With a null context nothing is inflated or filled, and convertView is
			 		// returned as passed in, possibly null.
			 		if(context != null)
			 		{
					// reuse views
					if (convertView == null) {
				
						LayoutInflater inflater = context.getLayoutInflater();
						convertView = inflater.inflate(R.layout.address_search_item, parent, false);
					}
					
					// The list is raw, so each entry is cast; a non-AddressSearchItem entry throws
					// and is caught below.
					AddressSearchItem item = (AddressSearchItem) items.get(position);
					
					TextView addressLine1 = (TextView) convertView.findViewById(R.id.addres_first);
					TextView addressLine2 = (TextView) convertView.findViewById(R.id.address_second);
					
					ImageView imageView = (ImageView) convertView.findViewById(R.id.item_image);

					// The item's icon is used as a drawable resource id.
					imageView.setImageResource(item.icon);
					
					addressLine1.setText(item.addressLine1);
					addressLine2.setText(item.addressLine2);
			 		}
				}
		 		catch(Exception e)
				{
					e.printStackTrace();
				}
			return convertView;
		  }
}
