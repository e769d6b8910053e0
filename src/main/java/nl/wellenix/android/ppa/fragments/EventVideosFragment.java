/*
 * Shows the videos linked to one event. When the view is built, it draws the first image of each
 * of the event's "Event"-type documents into the document area. It then gathers every "List"-type
 * topic from the event's "VideoBook"-type documents into the list. Both passes look up each event
 * document code through the document manager and skip codes it returns null for. Tapping a row
 * puts an EventVideoItemFragment for that topic and event in the container and adds it to the back
 * stack.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventVideosArrayAdapter;
import nl.wellenix.android.ppa.xlevents.XlEvent;

public class EventVideosFragment extends Fragment  {
	
	private XlEvent	 				_event;
	private ListView				_listview;
	private ArrayList<XlDocumentTopic> _arrayVideos;
	private LinearLayout 			_document;
	
	/**
	 * The no-argument constructor leaves _event null, so onCreateView only sets the title and
	 * returns the bare layout.
	 */
	public EventVideosFragment(){}
	
	public EventVideosFragment(XlEvent event){
		this._event = event;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView 	 = inflater.inflate(R.layout.fragment_event_videos, container, false);
		
		_document = (LinearLayout) rootView.findViewById(R.id.document);
		_listview = (ListView)rootView.findViewById(R.id.listview);

		getActivity().getActionBar().setTitle(R.string.videos);
		// Every later step dereferences _event, so returning here leaves the list with no adapter
		// and no click listener.
		if(_event == null)
			return rootView;

		showEventDocument();
		
		// initVideos creates _arrayVideos, so it must run before the adapter is built. The click
		// listener indexes the same list by position.
		initVideos();
		
		EventVideosArrayAdapter videosArrayAdapter = new EventVideosArrayAdapter(getActivity(), _arrayVideos);
		_listview.setAdapter(videosArrayAdapter);
		
		 _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view,
		                int position, long id) {
		        		FragmentManager 	fragmentManager = getFragmentManager();
		        		EventVideoItemFragment videoItemFragment = new EventVideoItemFragment(_arrayVideos.get(position), _event);
		    			fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, videoItemFragment).addToBackStack("stack").commit();                                    
		        }
		    });		
		
		return rootView;
	}
	
	/**
	 * Rebuilds _arrayVideos from scratch in event-document order, then topic order. It skips
	 * document codes the manager does not know.
	 */
	private void initVideos(){
		_arrayVideos = new ArrayList<XlDocumentTopic>();
		for(String documentCode: _event.getEventDocuments()){
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode, "");
			if(document == null)
				continue;
			
			// Topics of any other type inside a VideoBook, and all topics of other document types,
			// are left out.
			if(document.getdocumentTypeCode().equals("VideoBook") == true){
				for(XlDocumentTopic topic: document.getDocumentTopics()){
					if(topic.getdocumentTopicTypeCode().equals("List")){
						_arrayVideos.add(topic);
					}
				}
			}
		}
	}

	private void showEventDocument(){
		for(String documentCode: _event.getEventDocuments()){
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode, "");
			if(document == null)
				continue;
			if(document.getdocumentTypeCode().equals("Event") == true){
				// A failure drawing one document's image is printed, and the loop goes on to the
				// next code.
				try {
					PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentFirstImageOnly(_document, getActivity(), documentCode, "");
				} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}
	}

}
