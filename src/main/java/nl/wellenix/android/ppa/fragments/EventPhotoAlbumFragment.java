/*
 * Shows a photo book document as a full view. onCreateView titles the screen with the photo album
 * string and lets the document UI manager build the photo book inside the layout's frame.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * A simple {@link Fragment} subclass that shows a photo book document.
 * 
 */
public class EventPhotoAlbumFragment extends Fragment {

	private XlDocument	_photoBook;

	public EventPhotoAlbumFragment() {

	}

	/**
	 * The photo book reaches the view only through this constructor. The no-argument one leaves it
	 * null.
	 */
	public EventPhotoAlbumFragment(XlDocument photoBook) {
		_photoBook = photoBook;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.getActivity().getActionBar().setTitle(getResources().getString(R.string.photo_album));
		View rootView = inflater.inflate(R.layout.fragment_event_photo_album, container, false);

		FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.framelayout);
		// Without a photo book the frame is left empty, and only the title and the inflated layout
		// are shown.
		if (_photoBook != null)
			PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentPhotoBook(fl, getActivity(), _photoBook);
		return rootView;
	}
}
