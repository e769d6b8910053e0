/*
 * Lists favorite destinations, each row showing the favorite's name and, when one exists, the
 * location image. Rows are read straight from the list passed to the constructor, and getView
 * inflates a new row on every call.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;

public class FavoritesBaseAdapter extends BaseAdapter {

    ArrayList<XlNavFavoriteDestination> _favoriteDestinations;
    Activity context;

    /**
     * The raw list is stored as a list of favorite destinations without a check; an element of
     * another type fails with a ClassCastException in getView.
     */
    public FavoritesBaseAdapter(Activity context, ArrayList favoriteDestinations) {
        _favoriteDestinations = favoriteDestinations;
        this.context = context;
    }

    @Override
    public int getCount() {
        // return the number of records
        return _favoriteDestinations.size();
    }

    @Override
    public Object getItem(int position) {
        // get the selected item
        return _favoriteDestinations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated with no parent and fresh on each call; the recycled view passed in is ignored.
        View rowView = context.getLayoutInflater().inflate(R.layout.favorite_item, null, true);

        XlNavFavoriteDestination favoriteDestination = _favoriteDestinations.get(position);

        TextView textViewFavoriteName = (TextView)rowView.findViewById(R.id.favorite_name);

        // Get the favorite image and put it in the imageview
        ImageView favoriteImage = (ImageView)rowView.findViewById(R.id.favorite_image);
        // With no location image, the ImageView keeps whatever the favorite_item layout defines.
        if (favoriteDestination.getFavoriteLocation().getLocationImage() != null) {
            favoriteImage.setImageBitmap(favoriteDestination.getFavoriteLocation().getLocationImage());
        }

        textViewFavoriteName.setText(favoriteDestination.getFavoriteName());

        return rowView;
    }

}
