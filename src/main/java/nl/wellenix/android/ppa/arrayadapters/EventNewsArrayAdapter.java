/*
 * Builds news rows from XlDocument objects: for each document it finds the topic of type code
 * "List" and shows that topic's name, the document's publish time and an image. The image is the
 * one named by the last ElementId property on the topic's image elements, loaded through the
 * document UI manager, or a landscape placeholder when there is none. Row views are inflated only
 * when no recycled view is given.
 */
package nl.wellenix.android.ppa.arrayadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

import org.apache.commons.lang3.StringUtils;

//**************************************************************
public class EventNewsArrayAdapter extends ArrayAdapter<XlDocument> {
//**************************************************************

	Activity _context;
	/**
	 * The same list passed to the base adapter; rows index into it by position.
	 */
	ArrayList<XlDocument> _documents;
	
	//**************************************************************
	public EventNewsArrayAdapter(Activity context, ArrayList<XlDocument> objects) {
	//**************************************************************
		super(context, R.layout.listviewitem_news_item, objects);
		this._context = context;
		this._documents = objects;
	}

	//**************************************************************
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	//**************************************************************
		
	     if(convertView == null){
	    	  // A recycled row is reused as is, so every field it shows must be set or cleared
	    	  // below.
	    	  convertView = _context.getLayoutInflater().inflate(R.layout.listviewitem_news_item, parent, false);
		    }

		XlDocumentTopic documentTopic = null;
		// Pattern gives day, full month name and 24-hour time, with the month name in the default
		// locale; a new formatter is built per row.
		DateFormat dateformatItem = new SimpleDateFormat("dd MMMM HH:mm");

			Iterator<XlDocumentTopic> it = this._documents.get(position).getDocumentTopics().iterator();
			// All topics are scanned without stopping, so if a document has several "List" topics
			// the last one is shown.
			while (it.hasNext()) {
				XlDocumentTopic documentTopicToCheck = it.next();
				if(documentTopicToCheck.getdocumentTopicTypeCode().equals("List")){
					documentTopic = documentTopicToCheck;
				}
			}
	    
		LayoutInflater inflater = _context.getLayoutInflater();
		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		TextView dateView = (TextView) convertView.findViewById(R.id.date);
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		ImageView view = (ImageView) convertView.findViewById(R.id.arrow);
		
		// Without a "List" topic, the title, date and image are cleared, as inflated.
		if(documentTopic != null){
			
			// The date shown is the document's publish time, not a property of the topic.
			String documentPublishedDate = dateformatItem.format(this._documents.get(position).getDocumentVersionPublishTime());
			
			titleView.setText(documentTopic.getdocumentTopicName());
			dateView.setText(documentPublishedDate);
			
			String DocumentElementId = "";
			
			Iterator<XlDocumentElement> itElements = documentTopic.getdocumentElements().iterator();
			while (itElements.hasNext()) {
				XlDocumentElement documentElement = itElements.next();
				// Only image elements are searched, and a later ElementId overwrites an earlier
				// one.
				if (documentElement.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Image))
				{
					
					Iterator<XlDocumentProperty> ti = documentElement.getdocumentProperties().iterator();
					while (ti.hasNext())
					{
						XlDocumentProperty documentProperty = ti.next();
						if(documentProperty.getdocumentPropertyCode().equals("ElementId")){
							DocumentElementId = documentProperty.getdocumentPropertyValue();
						}
					}
				}
			}

			if(!StringUtils.isEmpty(DocumentElementId))
			{
				PPA.getDocumentUIManager(_context).addDocumentImageToImageView(_context, DocumentElementId, null, imageView, -1, null, "DocumentElementId");
			}
			else
			{
				// The landscape placeholder differs from the square one used for album rows.
				imageView.setImageResource(R.drawable.icon_noimage_landscape);
			}
		}
		else
		{
			// Clearing matters because a recycled row could still show another document's title,
			// date and image.
			titleView.setText("");
			dateView.setText("");
			imageView.setImageDrawable(null);
		}

        return convertView;
	}
}
