/*
 * Shows a music album document as a header (title, artist, release line with song count, cover
 * image, optional store button) above a list of its songs, and opens a song player fragment when a
 * song with an audio element is tapped. onCreateView binds the views, initAlbum picks the album
 * and song topics out of the document, and setAlbumInformation fills the views from them. Both
 * property helpers read the album topic, so they rely on initAlbum having found it first.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventSongsArrayAdapter;
import nl.wellenix.android.ppa.xlevents.XlEvent;

import org.apache.commons.lang3.StringUtils;

public class EventSongsFragment extends Fragment {

	private TextView _albumTitle;
	private TextView _albumArtist;
	private TextView _albumRelease;
	private ImageView _imageView;
	private Button _buyAlbum;
	private ListView _listview;
	/**
	 * Song topics in document order; a list position in the click handler indexes straight into
	 * this list.
	 */
	private ArrayList<XlDocumentTopic> _arraySongs;
	/**
	 * Stays null unless the document is a MusicAlbum with an Album topic; with several Album
	 * topics the last one wins.
	 */
	private XlDocumentTopic _album;

	XlDocument _document;
	/**
	 * Not read here; only handed on unchanged to the play fragment.
	 */
	private XlEvent _event;

	/**
	 * Empty constructor is required
	 */
	public EventSongsFragment() {
	}

	/**
	 * Constructor
	 * 
	 * @param document
	 * @param event
	 */
	public EventSongsFragment(XlDocument document, XlEvent event) {
		this._document = document;
		this._event = event;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event_songs, container, false);
		// Get all controls and initialize values
		_albumTitle = (TextView) rootView.findViewById(R.id.album_title);
		_albumArtist = (TextView) rootView.findViewById(R.id.album_artist);
		_albumRelease = (TextView) rootView.findViewById(R.id.album_release);
		_buyAlbum = (Button) rootView.findViewById(R.id.buy_album);
		_listview = (ListView) rootView.findViewById(R.id.listview);
		_imageView = (ImageView) rootView.findViewById(R.id.album_image);

		// Must run before setAlbumInformation, which reads _album and _arraySongs.
		initAlbum();
		setAlbumInformation();
		return rootView;
	}

	/**
	 * Find the album topic and collect the song topics of the document
	 */
	private void initAlbum() {
		// Rebuilt each time the view is created, so a recreated view does not add the songs twice.
		_arraySongs = new ArrayList<XlDocumentTopic>();

		if (_document != null) {
			if (_document.getdocumentTypeCode().equals("MusicAlbum")) {
				// Add topics
				for (XlDocumentTopic documentTopic : _document.getDocumentTopics()) {
					if (documentTopic.getdocumentTopicTypeCode().equals("Album")) {
						_album = documentTopic;
					}
					if (documentTopic.getdocumentTopicTypeCode().equals("Song")) {
						_arraySongs.add(documentTopic);
					}
				}
			}
		}
	}

	/**
	 * Set the album information
	 */
	private void setAlbumInformation() {
		// With no album, the views keep their layout defaults and the list gets no adapter, so
		// nothing can be tapped.
		if (_album == null) {
			return;
		}
		_albumTitle.setText(_album.getdocumentTopicName());
		_albumArtist.setText(getPropertyString("Artist"));
		getPropertyImage(_imageView);

		// For example, Release "2012" and 11 songs give "© 2012 - 11 " followed by the songs
		// string; a missing Release leaves "©  - 11 ".
		_albumRelease.setText("© " + getPropertyString("Release") + " - " + _arraySongs.size() + " "
				+ getResources().getString(R.string.songs));

		// Set playstore button
		if (StringUtils.isEmpty(getPropertyString("PlayStoreUrl"))) {
			// A missing PlayStoreUrl comes back as an empty string, so the button is hidden.
			_buyAlbum.setVisibility(View.GONE);
		} else {
			_buyAlbum.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The URL is looked up again at click time rather than captured when the
					// listener is set.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getPropertyString("PlayStoreUrl")));
					getActivity().startActivity(intent);
				}
			});
		}

		// Fill list values
		EventSongsArrayAdapter songsArrayAdapter = new EventSongsArrayAdapter(getActivity(), _arraySongs);
		_listview.setAdapter(songsArrayAdapter);

		// Create on item click listener
		_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				boolean hasSound = false;
				// Position i matches the song index because the adapter was built from the same
				// _arraySongs list.
				for (XlDocumentElement element : _arraySongs.get(i).getdocumentElements()) {
					if (element.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Audio)) {
						hasSound = true;
					}
				}
				// Tapping a song without an audio element does nothing.
				if (hasSound) {
					FragmentManager fragmentManager = getFragmentManager();
					EventPlaySongFragment eventPlaySongFragment = new EventPlaySongFragment(_arraySongs.get(i),
							_album.getdocumentTopicName(), _event, getPropertyString("PlayStoreUrl"), false);
					// Added to the back stack, so Back returns to this song list.
					fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
							.replace(R.id.container, eventPlaySongFragment).addToBackStack("stack").commit();
				}
			}
		});
	}

	/**
	 * Get a property of the album
	 * 
	 * @param propertyName
	 * @return String
	 */
	private String getPropertyString(String propertyName) {
		String property = "";
		// Elements and their properties are scanned in order and the first matching code wins; an
		// empty string means not found.
		for (XlDocumentElement documentElement : _album.getdocumentElements()) {
			for (XlDocumentProperty documentProperty : documentElement.getdocumentProperties()) {
				if (documentProperty.getdocumentPropertyCode().equals(propertyName)) {
					property = documentProperty.getdocumentPropertyValue();
					return property;
				}
			}
		}
		return property;
	}

	/**
	 * Get album image
	 * 
	 * @param imageView
	 */
	private void getPropertyImage(ImageView imageView) {
		// Add image
		String elementId = "";
		// Unlike getPropertyString, this keeps the last ElementId found across all image elements.
		for (XlDocumentElement documentElement : _album.getdocumentElements()) {
			if (documentElement.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Image)) {
				for (XlDocumentProperty documentProperty : documentElement.getdocumentProperties()) {
					if (documentProperty.getdocumentPropertyCode().equals("ElementId")) {
						elementId = documentProperty.getdocumentPropertyValue();
					}
				}
			}
		}
		if (StringUtils.isNotEmpty(elementId)) {
			// Loads the image by its document element id.
			PPA.getDocumentUIManager(getActivity().getApplicationContext()).addDocumentImageToImageView(getActivity(),
					elementId, null, imageView, -1, null, "DocumentElementId");
		} else {
			// Placeholder used when the album has no image element id.
			imageView.setImageResource(R.drawable.icon_noimage_square);
		}
	}
}
