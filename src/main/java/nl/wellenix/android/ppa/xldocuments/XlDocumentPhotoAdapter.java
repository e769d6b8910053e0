/*
 * Adapts a list of photo ids to views: each position gets a new ImageView that XlDocumentUIManager
 * fills with that photo.
 */
package nl.wellenix.android.ppa.xldocuments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class XlDocumentPhotoAdapter extends ArrayAdapter<String> {
    private ArrayList<String> _photos;
    private Activity _context;
    private XlDocumentUIManager _DocumentUIManager;

    public XlDocumentPhotoAdapter(XlDocumentUIManager documentUIManager, Activity context, ArrayList<String> photos)
    {
        // Resource id 0 is passed because getView builds its own views instead of inflating a
        // layout.
        super(context, 0, photos);
        _photos = photos;
        _context = context;
        _DocumentUIManager = documentUIManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused, so every call creates a fresh ImageView and calls
        // addDocumentImageToImageView again.
        ImageView imageView = new ImageView(_context);
        String photoId = _photos.get(position);
        _DocumentUIManager.addDocumentImageToImageView(_context, photoId, null, imageView, 0, null, "DocumentElementId");
        return imageView;
    }
}
