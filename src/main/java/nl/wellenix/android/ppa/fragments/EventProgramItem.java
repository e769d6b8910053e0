/*
 * Shows one event program item: its name as the action bar title, and each of its "EventItem"
 * documents laid out by the document UI manager together with two inserted values, the item name
 * and its "HH:mm - HH:mm" time. Before the layout is built, the item's documents are searched for
 * a "PhotoBook"; when one is found the photo button opens it in EventPhotoAlbumFragment, otherwise
 * the button is hidden.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xldocuments.XlDocumentUIManager;
import nl.wellenix.android.ppa.xlevents.XlEventProgramItem;

public class EventProgramItem extends Fragment {
	
	/**
	 * Set only by the one-argument constructor; without it onCreateView returns no view.
	 */
	XlEventProgramItem _eventProgramItem;
	private LinearLayout _infoRoot;
	/**
	 * Filled by checkForPhotoBook; the click listener opens whatever document it holds when
	 * tapped.
	 */
	private XlDocument _photoBook = null;
	private Button _photoButton;
	
	public EventProgramItem() {
		
		
	}
	
	public EventProgramItem(XlEventProgramItem programitem) {
		_eventProgramItem = programitem;

		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Recreated by the system without a program item: there is nothing to show.
		if (_eventProgramItem == null)
			return null;
		
		// 24-hour clock, so the time reads like "09:30 - 10:15".
		DateFormat dateformatItem = new SimpleDateFormat("HH:mm");
		XlDocumentUIManager docUiManager = PPA.getDocumentUIManager(getActivity().getApplicationContext());
		getActivity().getActionBar().setTitle(_eventProgramItem.getEventProgramItemName());
		
		View rootView = inflater.inflate(R.layout.fragment_event_program_item, container, false);
		
		_infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);
		_photoButton = (Button) rootView.findViewById(R.id.button_view_pictures);
		
		String itemTime = dateformatItem.format(_eventProgramItem.getEventProgramItemBeginTime()) + " - " + 
				dateformatItem.format(_eventProgramItem.getEventProgramItemEndTime());
		
		//Create list of items to insert
		ArrayList<XlDocumentUIManager.insertProperty> insertProperties = new ArrayList<XlDocumentUIManager.insertProperty>();
		
		// Both values are handed with their property codes to createDocumentLayout for every
		// EventItem document below.
		XlDocumentUIManager.insertProperty itemName = docUiManager.new insertProperty("EventProgramItemName", _eventProgramItem.getEventProgramItemName());
		XlDocumentUIManager.insertProperty itemTiming = docUiManager.new insertProperty("EventProgramItemTime", itemTime);
		
		insertProperties.add(itemName);
		insertProperties.add(itemTiming);
		
		//Check if there is a photobook
		checkForPhotoBook();
		
		//Hide button if no photo book is available
		if(_photoBook == null)
			_photoButton.setVisibility(View.GONE);
		else
		{
			// Only wired when a photo book was found, so the listener never opens a null document.
			_photoButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					//Go to photobook page
					FragmentManager fragmentManager = getFragmentManager();
					EventPhotoAlbumFragment fragment = new EventPhotoAlbumFragment(_photoBook);
					fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("stack").commit();
				
				}
			});
		}
		
		// An exception from any document ends the loop, but the view is still returned with
		// whatever was laid out before it.
		try {
			
			for (String documentCode : _eventProgramItem.getEventProgramItemDocuments()) {
				
				XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode,"");
				
				// Documents of other types, such as the photo book, are skipped here.
				if(document.getdocumentTypeCode().equals("EventItem"))
					PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), documentCode, "", 15, insertProperties);
				
			}
				
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}

	/**
	 * Runs outside the try block in onCreateView; each match overwrites the one before, so the
	 * last PhotoBook document among the item's documents is kept.
	 */
	private void checkForPhotoBook()
	{		
		for (String documentCode : _eventProgramItem.getEventProgramItemDocuments()) {
			
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode,"");
			
			if(document.getdocumentTypeCode().equals("PhotoBook"))
				_photoBook = document;
		}
	}
	
}
