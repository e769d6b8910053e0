/*
 * Builds the event's program list: for each program a header row with its date as "EEEE dd MMMM",
 * then one row per program item with its "HH:mm - HH:mm" time, image and the item itself. The list
 * is built once in onCreate and given to EventProgramsArrayAdapter, and onViewCreated only styles
 * the list. A tap on an item row whose item has at least one document replaces this fragment with
 * EventProgramItem on the back stack; header rows and items without documents do nothing.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventProgramsArrayAdapter;
import nl.wellenix.android.ppa.data.EventProgramListItem;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlevents.XlEventProgram;
import nl.wellenix.android.ppa.xlevents.XlEventProgramItem;

public class EventProgramListFragment extends ListFragment{
	
	XlEvent _event;
	/**
	 * Row positions here match list positions, which is how onListItemClick finds the tapped row.
	 */
	ArrayList<EventProgramListItem> _eventprograms;
	
	public EventProgramListFragment()
	{
		
	}
	
	public EventProgramListFragment(XlEvent eventDocument)
	{
		_event = eventDocument;
				
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Without an event no list or adapter is built and _eventprograms stays null.
		if (_event == null)
			return;
		
		//Date format for day and hour
		DateFormat dateFormatHeader = new SimpleDateFormat("EEEE dd MMMM");
		DateFormat dateformatItem = new SimpleDateFormat("HH:mm");
		
		//Create event program list
		_eventprograms = new ArrayList<EventProgramListItem>();
	
		
		for (XlEventProgram eventProgram : _event.getEventPrograms()) {
			
			//Add the date as header
			_eventprograms.add(new EventProgramListItem(true, 
														dateFormatHeader.format(eventProgram.getEventProgramDate()),
														"",
														null,
														null));
			
			for (XlEventProgramItem eventProgramItem : eventProgram.getEventProgramItems()) {
				
				String itemTime = dateformatItem.format(eventProgramItem.getEventProgramItemBeginTime()) + " - " + 
								  dateformatItem.format(eventProgramItem.getEventProgramItemEndTime());
				
				//Add as item
				_eventprograms.add(new EventProgramListItem(false, 
															eventProgramItem.getEventProgramItemName(),
															itemTime,
															eventProgramItem.getEventProgramItemImage(),
															eventProgramItem));
			}
			
		}
		
		getActivity().getActionBar().setTitle(R.string.title_programs);
		// The adapter gets the same list object that onListItemClick indexes, so both stay in
		// step.
		setListAdapter (new EventProgramsArrayAdapter(getActivity(), _eventprograms));
	}
	    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		// Removes the row dividers and sets a white background; this needs the view, so it can't
		// be done in onCreate.
		getListView().setDivider(null);
		getView().setBackgroundColor(Color.WHITE);
	}
		
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);
		
		// Checked first, because a header's program item is null.
		if(!_eventprograms.get(position).isHeader())
		{
			// Items with no documents would have nothing to show on the detail page, so they stay
			// on this list.
			if(_eventprograms.get(position).getEventProgramItem().getEventProgramItemDocuments().size() > 0)
			{
				FragmentManager fragmentManager = getFragmentManager();
				EventProgramItem fragment = new EventProgramItem(_eventprograms.get(position).getEventProgramItem());
				fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("stack").commit();
			}
		}
	}
}
