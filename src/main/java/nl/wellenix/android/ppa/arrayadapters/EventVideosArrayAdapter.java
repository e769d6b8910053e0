/*
 * Shows document topics as rows holding the topic name and a thumbnail. getView reuses a recycled
 * row when one is given and then sets both fields. getPropertyImage scans the topic's image
 * elements for an ElementId property, hands that id to the document UI manager to load into the
 * ImageView, and falls back to a placeholder drawable when no id is found.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

import org.apache.commons.lang3.StringUtils;

public class EventVideosArrayAdapter extends ArrayAdapter<XlDocumentTopic> {

    private ArrayList<XlDocumentTopic> _items;
    private Activity _context;

    public EventVideosArrayAdapter(Activity context, ArrayList<XlDocumentTopic> items) {
        super(context, R.layout.listviewitem_video_item, items);
        this._items = items;
        this._context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because recycled rows are reused, every field is set again below, including the image.
        if (convertView == null) {
            convertView = this._context.getLayoutInflater().inflate(R.layout.listviewitem_video_item, parent, false);
        }

        XlDocumentTopic videoItem = this._items.get(position);

        TextView albumName = (TextView) convertView.findViewById(R.id.title);
        ImageView albumArt = (ImageView) convertView.findViewById(R.id.image);

        albumName.setText(videoItem.getdocumentTopicName());

        getPropertyImage(videoItem, albumArt);

        return convertView;
    }

    /**
     * Scans every element and property without stopping early, so when several image elements
     * carry an ElementId the last one found wins; the initial empty value means no image element
     * was found.
     */
    private void getPropertyImage(XlDocumentTopic documentTopic, ImageView imageView) {
        String propertyValue = "";

        // Loop through all document elements contained in the document topic
        for(XlDocumentElement element : documentTopic.getdocumentElements()) {

            // Image element
            if (element.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Image)) {
                // Set the element id to the property value
                for(XlDocumentProperty documentProperty : element.getdocumentProperties()) {
                    // Only properties coded exactly "ElementId" count; the comparison is case
                    // sensitive.
                    if (documentProperty.getdocumentPropertyCode().equals("ElementId")) {
                        propertyValue = documentProperty.getdocumentPropertyValue();
                    }
                }
            }
        }

        // If we have a property value we get the image based on that. If not we put noimage
        if (StringUtils.isNotEmpty(propertyValue)) {
            // Passes the element id with the "DocumentElementId" key so the manager loads the
            // image into this view; the -1 and null arguments are passed as they stand.
            PPA.getDocumentUIManager(this._context).addDocumentImageToImageView(this._context, propertyValue, null, imageView, -1, null, "DocumentElementId");
        } else {
            // Needed on reused rows as well, or the image of a previous topic would remain
            // visible.
            imageView.setImageResource(R.drawable.icon_noimage_landscape);
        }
    }
}
