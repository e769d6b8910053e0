/*
 * Shows a discography list whose rows are either albums or songs, each backed by an
 * XlDocumentTopic. getView picks the album or song layout per item and fills it, reading the
 * artist through getPropertyString and the album image through getPropertyImage. Both helpers walk
 * every element of the topic and its properties: the string lookup stops at the first property
 * with the given code, while the image lookup keeps the last ElementId found on image elements and
 * either loads that image through the document UI manager or shows a placeholder.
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
import java.util.Iterator;

import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.data.DiscografieItem;

import org.apache.commons.lang3.StringUtils;

//****************************************************
public class DiscografieArrayAdapter extends ArrayAdapter<DiscografieItem> {
//****************************************************
	
	private ArrayList<DiscografieItem> _items;
	/**
	 * Used for its layout inflater and passed to the document UI manager when images are loaded.
	 */
	private Activity _context;

	//****************************************************
	public DiscografieArrayAdapter(Activity context, ArrayList<DiscografieItem> items) {
	//****************************************************
		super(context, R.layout.listviewitem_event_song, items);

		_items = items;
		_context = context;
	}
	
	
	//****************************************************
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	//****************************************************
	
		LayoutInflater inflater = _context.getLayoutInflater();
		
		// One of two layouts is used, so a recycled view may hold the wrong kind of row.
		View rowView;
		
		DiscografieItem discografieItem = _items.get(position);
				
		if(discografieItem.isAlbum()){

			rowView = convertView;
						
			// A recycled view is reused only if it has album_name, meaning it was inflated as an
			// album row; a song row is replaced with a fresh album layout.
			if (rowView == null || rowView.findViewById(R.id.album_name) == null) {
				
				rowView = _context.getLayoutInflater().inflate(R.layout.listviewitem_event_album, parent, false);
			}
			
			TextView albumName = (TextView) rowView.findViewById(R.id.album_name);
			TextView albumArtist = (TextView) rowView.findViewById(R.id.album_artist);

			ImageView albumArt = (ImageView) rowView.findViewById(R.id.album_image);

			albumName.setText(discografieItem.getDocumentTopic().getdocumentTopicName());
			// An empty string is shown when the topic has no Artist property.
			albumArtist.setText(getPropertyString(discografieItem.getDocumentTopic(),"Artist"));
			
			getPropertyImage(discografieItem.getDocumentTopic(), albumArt);
			
		}else{
			
			rowView = convertView;
			
			// Likewise a song row is reused only if it has song_title, so album rows are never
			// filled as songs.
			if (rowView == null || rowView.findViewById(R.id.song_title) == null) {
				
				rowView = _context.getLayoutInflater().inflate(R.layout.listviewitem_event_song, parent, false);
			}
			
			TextView song = (TextView) rowView.findViewById(R.id.song_title);
			TextView artist = (TextView) rowView.findViewById(R.id.song_artist);


			TextView album = (TextView) rowView.findViewById(R.id.song_album);

			song.setText(discografieItem.getDocumentTopic().getdocumentTopicName());
			artist.setText(getPropertyString(discografieItem.getDocumentTopic(),"Artist"));
			// The album name comes from the item itself, not from a topic property.
			album.setText(discografieItem.getAlbum());
			
		}
		
		return rowView;
	}
	
	//****************************************************
	private String getPropertyString(XlDocumentTopic documentTopic, String propertyCode){
	//****************************************************

		Iterator<XlDocumentElement> itElements = documentTopic.getdocumentElements().iterator();
		// Elements are searched in order; for example, elements [{Title}, {Artist=A, Artist=B}]
		// give "A" because the first match returns at once.
		while (itElements.hasNext()) {
			XlDocumentElement documentElement = itElements.next();
			
			Iterator<XlDocumentProperty> ti = documentElement.getdocumentProperties().iterator();
			while (ti.hasNext())
			{
				XlDocumentProperty documentProperty = ti.next();
				if(documentProperty.getdocumentPropertyCode().equals(propertyCode)){
					return documentProperty.getdocumentPropertyValue();
				}
			}
		}
		// "" is the result when no element carries the code, including when the topic has no
		// elements.
		return "";
	}
	
	//****************************************************
	private void getPropertyImage(XlDocumentTopic documentTopic, ImageView imageView){
	//****************************************************

		String DocumentElementId = "";
		
		Iterator<XlDocumentElement> itElements = documentTopic.getdocumentElements().iterator();
		// Unlike getPropertyString, the loop never stops early, so later matches overwrite earlier
		// ones.
		while (itElements.hasNext()) {
			XlDocumentElement documentElement = itElements.next();
			if (documentElement.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Image))
			{
				
				Iterator<XlDocumentProperty> ti = documentElement.getdocumentProperties().iterator();
				while (ti.hasNext())
				{
					XlDocumentProperty documentProperty = ti.next();
					// With two image elements whose ElementId values are "x" then "y", the image
					// for "y" is loaded.
					if(documentProperty.getdocumentPropertyCode().equals("ElementId")){
						DocumentElementId = documentProperty.getdocumentPropertyValue();
					}
				}
			}
		}

		// An empty id means no image element had an ElementId, so the square placeholder is shown
		// instead.
		if(!StringUtils.isEmpty(DocumentElementId))
		{
			PPA.getDocumentUIManager(_context).addDocumentImageToImageView(_context, DocumentElementId, null, imageView, -1, null, "DocumentElementId");
		}
		else
		{
			imageView.setImageResource(R.drawable.icon_noimage_square);
		}
	}
}
