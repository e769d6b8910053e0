/*
 * Lists upcoming events and drives a chained refresh of event and document data. Shortly after
 * resume, it shows the events at once if the event manager already has them. Otherwise it
 * registers as a listener and asks for updates, and the refresh menu item does the same when
 * online. The callbacks then follow in order: queryEventsReady queries documents of two app types,
 * queryDocumentsReady loads those documents plus every event's documents, and loadDocumentsReady
 * or updateDocumentsReady stores a sync timestamp and shows the list. Each step unregisters this
 * fragment from the manager that just called back.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.android.map.xldocuments.onXlDocumentManagerUpdateListener;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventsArrayAdapter;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlevents.onXlEventManagerUpdateListener;

public class EventsFragment extends Fragment implements onXlDocumentManagerUpdateListener, onXlEventManagerUpdateListener {

	private ListView		_listview;
	private LinearLayout	_infoRoot;
	/**
	 * Holds this so the anonymous Runnable in onResume can register the fragment, not the
	 * Runnable, as the listener.
	 */
	private Fragment        _fragment = this;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment, and
	 * posted work runs there.
	 */
	private final Handler   _handler  = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionbar = getActivity().getActionBar();
		// Removes any tabs from the activity's action bar and switches to standard navigation, so
		// this list shows without tab navigation.
		actionbar.removeAllTabs();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		getActivity().getActionBar().setTitle(R.string.title_events);

		View rootView = inflater.inflate(R.layout.fragment_events, container,false);
		_listview  = (ListView)rootView.findViewById(R.id.listview);
		_infoRoot  = (LinearLayout)rootView.findViewById(R.id.info_root);
		
		_listview.setScrollContainer(false);
		
		// Enable options menu
		setHasOptionsMenu(true);
		
		// The "HomeDocument" layout is drawn into the info area. If that fails, the trace is
		// printed and the list view is still returned.
		try {
			_infoRoot.removeAllViews();
			PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), "HomeDocument", "", 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		// The check runs 100 ms after resume on _handler. onDestroy cancels it if it is still
		// pending.
		_handler.postDelayed(new Runnable() {
		    public void run() {
				// A null list triggers a fetch. A non-null list, even an empty one, is shown
				// straight away.
				if(PPA.getXlEventManager().getEvents() == null){
					PPA.getXlEventManager().registerQueryEventsListener(_fragment);
					PPA.getXlEventManager().checkForUpdates();
				}else
					showAllEvents();
		    }
		}, 100);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_events, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		int id 			  = item.getItemId();
		
		
		// When offline, refresh only shows a toast. Other menu items go to the superclass.
		if(id == R.id.button_refresh){
			if(PPA.isOnline() == false){
				Toast.makeText(getActivity(), R.string.internet_required, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getActivity(), R.string.refresh_events, Toast.LENGTH_SHORT).show();
				PPA.getXlEventManager().registerQueryEventsListener(this);
				PPA.getXlEventManager().checkForUpdates();
			}
		}else
			returnVal = super.onOptionsItemSelected(item);
		
		return returnVal;
	}

	
	@Override
	public void onDestroy() {
		// A null token removes every pending callback, so the delayed resume check cannot run
		// after destroy.
		_handler.removeCallbacksAndMessages(null);
		PPA.getXlEventManager().unregisterEventManagerListener((onXlEventManagerUpdateListener)this);
		PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener((onXlDocumentManagerUpdateListener)this);
		super.onDestroy();
	}

	/**
	 * Drops events whose active end time is less than 604800000 ms ahead, including those already
	 * ended (negative diff). For example, an end 3 days ahead gives 259200000 and is removed,
	 * while 10 days ahead gives 864000000 and is kept.
	 */
	private void showAllEvents(){
		ArrayList<XlEvent> events = PPA.getXlEventManager().getEvents();
		
		if(events != null){
			ArrayList<XlEvent> eventsToRemove = new ArrayList<XlEvent>();
			
			// Leave out the events whose active end time is less than a week from now.
			for(XlEvent event: events){
				long diff = event.getEventActiveEndTime().getTime() - (new Date()).getTime();
				
				// A week has 604800000 milliseconds
				if (diff < 604800000L)
					eventsToRemove.add(event);
			}

			// Removals are collected first and applied here, because removing from an ArrayList
			// inside its own for-each would throw ConcurrentModificationException.
			for(XlEvent event: eventsToRemove)
				events.remove(event);			
			
			EventsArrayAdapter eventsArrayAdapter = new EventsArrayAdapter(getActivity(), events);
			_listview.setAdapter(eventsArrayAdapter);
			
			_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view,
		                int position, long id) {
		        	FragmentManager 	fragmentManager = getFragmentManager();
	    			// position indexes the same filtered list the adapter was given, so the row
	    			// and the event match.
	    			EventFragment    eventFragment = new EventFragment(events.get(position)); 
	    			fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, eventFragment).addToBackStack("stack").commit();                                    
		        }
		    });
		}
	}
	
	/**
	 * Shows the manager's personal events with no end-time filter and wires taps the same way as
	 * showAllEvents.
	 */
	private void showMyEvents(){
		ArrayList<XlEvent> events = PPA.getXlEventManager().getPersonalEvents(); 		
		EventsArrayAdapter eventsArrayAdapter = new EventsArrayAdapter(getActivity(), events);
		_listview.setAdapter(eventsArrayAdapter);
	
		_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view,
	                int position, long id) {
	        	FragmentManager   fragmentManager = getFragmentManager();
	    		EventFragment     eventFragment   = new EventFragment(events.get(position)); 
	    		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, eventFragment).addToBackStack("stack").commit();                                    
	        }
	    });		
}

	
	@Override
	public void queryDocumentTypesReady(boolean successfull) {
	}

	
	@Override
	public void queryDocumentsReady(boolean successfull) {
		// Swaps the query registration for the load registration before starting the load, so the
		// next callback arrives in loadDocumentsReady.
		PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener((onXlDocumentManagerUpdateListener)this);
		PPA.getDocumentManager(getActivity().getApplicationContext()).registerLoadDocumentsListener(this);
		ArrayList<String> documentCodes = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocumentCodes();
		
		// addAll keeps duplicates, so a code in both lists appears twice in the request.
		documentCodes.addAll(PPA.getXlEventManager().getAllEventsDocumentCodes());
		
		PPA.getDocumentManager(getActivity().getApplicationContext()).LoadDocuments(documentCodes, "");
	}

	@Override
	public void loadDocumentsReady(boolean successfull, View view, ArrayList<String> failedTopics) {
		// Any exception here is dropped, including one from getActivity() returning null after the
		// fragment detaches, so the callback never throws.
		try{
		PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener((onXlDocumentManagerUpdateListener)this);
	
			// Store the sync timestamp
			SharedPreferences settings = getActivity().getSharedPreferences("XLW-GetUpdates", getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			Date _currentTime = new Date();
			editor.putLong("TimeStamp", _currentTime.getTime());
			editor.commit();
			
			showAllEvents();
		}catch(Exception ex){}
	}

	@Override
	public void updateDocumentsReady(boolean successfull) {
		// Does the same as loadDocumentsReady, but without the exception guard.
		PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener((onXlDocumentManagerUpdateListener)this);
			// Store the sync timestamp
			SharedPreferences settings = getActivity().getSharedPreferences("XLW-GetUpdates", getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			Date _currentTime = new Date();
			editor.putLong("TimeStamp", _currentTime.getTime());
			editor.commit();
			
			showAllEvents();
	}

	// Get the documents for the events.
	@Override
	public void queryEventsReady() {
	
		ArrayList<String> _documentTypeCodes = new ArrayList<String>();
		_documentTypeCodes.add("AppAndroid");
		_documentTypeCodes.add("AppGeneric");
	
		// Unregisters from the event manager first, so a later event update does not restart the
		// document query.
		PPA.getXlEventManager().unregisterEventManagerListener((onXlEventManagerUpdateListener)this);
		PPA.getDocumentManager(getActivity().getApplicationContext()).registerQueryDocumentsListener(this);
		PPA.getDocumentManager(getActivity().getApplicationContext()).QueryDocuments(_documentTypeCodes, "");
	}

	@Override
	public void loadEventReady(XlEvent event) {
	}
}
