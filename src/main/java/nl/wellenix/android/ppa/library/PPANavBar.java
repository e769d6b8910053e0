/*
 * Adapts a list of NavBarItem entries to navigation drawer rows. A header entry gets a layout with
 * only a title; any other entry gets a layout with a title and an icon. Titles are used as string
 * resource ids and images as drawable resource ids.
 */
package nl.wellenix.android.ppa.library;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.NavBarItem;

public class PPANavBar  extends ArrayAdapter<NavBarItem> {

    private final Activity context;
    private final ArrayList items;

    public PPANavBar(Activity context, ArrayList items){
        super(context, R.layout.nav_drawer_header, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        NavBarItem navBarItem = (NavBarItem) items.get(position);
        View rowView;
        if (navBarItem.isHeader){
            rowView =  inflater.inflate(R.layout.nav_drawer_header, null, true);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.header_text);
            // title is read as an int and used as a string resource id.
            txtTitle.setText(navBarItem.title.intValue());
        }
        else {
            rowView =  inflater.inflate(R.layout.nav_drawer_item, null, true);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.item_text);
            txtTitle.setText(navBarItem.title.intValue());

            ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image);
            imageView.setImageResource(navBarItem.image);
        }
        return rowView;
    }
}
