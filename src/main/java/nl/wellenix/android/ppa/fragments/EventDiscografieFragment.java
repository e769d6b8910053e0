/*
 * Shows an event's discography as one list that switches between all songs and albums through two
 * radio buttons. onCreateView inflates the layout and wires the buttons. If an event was given, it
 * also draws the event's first image, builds both lists from the event's MusicAlbum documents, and
 * shows the list chosen by _songsDisplayed. Tapping a song either opens a play fragment, when the
 * song has audio, or views its album's Play Store URL through an intent. Tapping an album opens
 * that album's song list. Both fragment switches replace the container and are added to the back
 * stack.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.DiscografieArrayAdapter;
import nl.wellenix.android.ppa.data.DiscografieItem;
import nl.wellenix.android.ppa.xlevents.XlEvent;

import org.apache.commons.lang3.StringUtils;

public class EventDiscografieFragment extends Fragment {

	private XlEvent _event;
	/**
	 * Chooses which list is shown and which array a tapped position is read from. It is set only
	 * by showAllSongs and showAlbums and is written into the saved state.
	 */
	private boolean _songsDisplayed = true;
	private RadioButton _albums;
	private RadioButton _allSongs;
	private ArrayList<DiscografieItem> _arrayAlbums;
	private ArrayList<DiscografieItem> _arraySongs;
	private ListView _listview;
	private LinearLayout _document;
	private RadioGroup _buttons;

	public EventDiscografieFragment() {
	}

	/**
	 * Only this constructor sets _event, and onCreateView loads data only when _event is set.
	 */
	public EventDiscografieFragment(XlEvent event) {
		_event = event;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event_discografie,
				container, false);
		_document = (LinearLayout) rootView.findViewById(R.id.document);
		_buttons = (RadioGroup) rootView.findViewById(R.id.buttons);
		_allSongs = (RadioButton) rootView.findViewById(R.id.all_songs);
		_albums = (RadioButton) rootView.findViewById(R.id.albums);
		_listview = (ListView) rootView.findViewById(R.id.listview);

		_allSongs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRadioButtonClicked(v);
			}
		});
		_albums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRadioButtonClicked(v);
			}
		});

		if (_event == null)
			return rootView;
		showEventDocument();
		getActivity().getActionBar().setTitle(R.string.title_discografie);
		// Must run before showAllSongs or showAlbums, because both hand _arraySongs or
		// _arrayAlbums to a new adapter.
		initDiscografie();
		if (_songsDisplayed) {
			showAllSongs();
		} else {
			showAlbums();
		}

		_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FragmentManager fragmentManager = getFragmentManager();
				// The position indexes whichever list is currently shown, so the flag decides
				// whether it is read from songs or albums.
				if (_songsDisplayed) {
					boolean hasAudio = false;
					DiscografieItem item = _arraySongs.get(position);
					String playStoreUrl = "";
					// Scans the album topic's properties for PlayStoreUrl, and the last match
					// wins. The URL stays empty when the song has no album topic.
					if (item.getAlbumTopic() != null)
					for (XlDocumentElement element : item.getAlbumTopic()
							.getdocumentElements()) {
						for (XlDocumentProperty p : element
								.getdocumentProperties()) {
							if (p.getdocumentPropertyCode().equals(
									"PlayStoreUrl")) {
								playStoreUrl = p.getdocumentPropertyValue();
							}
						}
					}
					// A song counts as playable if any element of its own topic has the Audio
					// type.
					for (XlDocumentElement element : item.getDocumentTopic()
							.getdocumentElements()) {
						if (element
								.getdocumentElementType()
								.equals(XlDocumentElementType.XlDocumentElementType_Audio)) {
							hasAudio = true;
						}
					}
					// A playable song goes to EventPlaySongFragment even when playStoreUrl is
					// still empty.
					if (hasAudio) {
						Fragment fragment = new EventPlaySongFragment(
								item.getDocumentTopic(), item.getAlbum(),
								_event, playStoreUrl, true);
						fragmentManager.beginTransaction()
								.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
								.replace(R.id.container, fragment)
								.addToBackStack("stack").commit();
					} else if (item.getAlbumTopic() != null) {
						// The browser intent starts once, with the last URL found above, if the
						// album topic has a PlayStoreUrl property; none starts if the
						// album has no such property. Failures such as no app handling the URI are
						// ignored.
						for (XlDocumentElement element : item
								.getAlbumTopic().getdocumentElements()) {
							for (XlDocumentProperty p : element.getdocumentProperties()) {
								if (p.getdocumentPropertyCode().equals("PlayStoreUrl")) {
									try {
										Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
										getActivity().startActivity(browserIntent);
									} catch (Exception e) {
									}
									return;
								}
							}
						}
					}
				} else {
					// An album row carries its MusicAlbum document, which EventSongsFragment
					// receives together with the event.
					Fragment fragment = new EventSongsFragment(_arrayAlbums.get(
							position).getDocument(), _event);
					fragmentManager.beginTransaction()
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
							.replace(R.id.container, fragment)
							.addToBackStack("stack").commit();
				}
			}
		});

		return rootView;
	}

	/**
	 * Both buttons' click listeners call this method. It acts only when the clicked button is
	 * checked, and each such click builds a new adapter over the existing list.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.all_songs:
			if (checked)
				showAllSongs();
			break;
		case R.id.albums:
			if (checked)
				showAlbums();
			break;
		}
	}

	/**
	 * Reuses the already built _arraySongs list, so the data is not reloaded here.
	 */
	private void showAllSongs() {
		_songsDisplayed = true;
		DiscografieArrayAdapter adapter2 = new DiscografieArrayAdapter(
				getActivity(), _arraySongs);
		_listview.setAdapter(adapter2);
	}

	private void showAlbums() {
		_songsDisplayed = false;
		DiscografieArrayAdapter adapter = new DiscografieArrayAdapter(
				getActivity(), _arrayAlbums);
		_listview.setAdapter(adapter);
	}

	/**
	 * Fetches each event document code from the document manager and keeps only MusicAlbum
	 * documents. Album topics go to _arrayAlbums, flagged true, and Song topics go to _arraySongs,
	 * flagged false.
	 */
	private void initDiscografie() {
		_arrayAlbums = new ArrayList<DiscografieItem>();
		_arraySongs = new ArrayList<DiscografieItem>();
		// Declared outside the loop, so the last album found carries over into later documents.
		// For example, if document A has album X and document B has only songs, B's songs with an
		// empty album are given X.
		String albumName = "";
		XlDocumentTopic topicAlbum = null;
		for (String documentCode : _event.getEventDocuments()) {
			XlDocument document = PPA.getDocumentManager(
					getActivity().getApplicationContext()).getDocument(
					documentCode, "");
			if (document != null && document.getdocumentTypeCode().equals("MusicAlbum")) {
				for (XlDocumentTopic topic : document.getDocumentTopics()) {
					if (topic.getdocumentTopicTypeCode().equals("Album")) {
						albumName = topic.getdocumentTopicName();
						topicAlbum = topic;
						_arrayAlbums.add(new DiscografieItem(topic, document,
								true));
					}
					if (topic.getdocumentTopicTypeCode().equals("Song")) {
						_arraySongs.add(new DiscografieItem(topic, document,
								false));
					}
				}
				// Songs without an album get the last album of this document
				for (DiscografieItem song : _arraySongs) {
					// Runs over all of _arraySongs, including songs from earlier documents whose
					// album is still empty.
					if (StringUtils.isEmpty(song.getAlbum())) {
						song.setAlbum(albumName);
						song.setAlbumTopic(topicAlbum);
					}
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.i("GET,", "GET");
		// Saves which list was showing under the key "songsdisplayed".
		savedInstanceState.putBoolean("songsdisplayed", _songsDisplayed);
	}

	/**
	 * Draws the first image for every Event-type document of the event into _document.
	 */
	private void showEventDocument() {
		for (String documentCode : _event.getEventDocuments()) {
			XlDocument document = PPA.getDocumentManager(
					getActivity().getApplicationContext()).getDocument(
					documentCode, "");
			if (document != null
					&& document.getdocumentTypeCode().equals("Event")) {
				try {
					PPA.getDocumentUIManager(
							getActivity().getApplicationContext())
							.createDocumentFirstImageOnly(_document,
									getActivity(), documentCode, "");
				} catch (Exception e) {
					// A failure is printed and the loop moves on to the next document code.
					e.printStackTrace();
				}
			}
		}
	}

}
