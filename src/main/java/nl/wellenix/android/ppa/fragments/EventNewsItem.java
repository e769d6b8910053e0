/*
 * Shows the detail view of one news document. onCreateView titles the screen with the name of the
 * document's "List" topic and has the document UI manager build the "Detail" layout for the
 * document's code into the info container. With no document, or no "List" topic, it returns the
 * inflated layout empty under the default info title.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * 
 * A simple {@link Fragment} subclass that shows the detail layout of a
 * news document.
 * 
 */
public class EventNewsItem extends Fragment {

	private LinearLayout			_infoRoot;

	private XlDocument				_document;

	public EventNewsItem() {
	}

	/**
	 * The document reaches the view only through this constructor. The no-argument one leaves
	 * _document null, and onCreateView then returns the empty layout.
	 */
	public EventNewsItem(XlDocument document) {
		_document = document;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.getActivity().getActionBar().setTitle(R.string.title_info);
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_info, container, false);
		_infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);

		XlDocumentTopic parent = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM HH:mm");

		if (_document == null) {
			return rootView;
		}
		// Every topic is checked and none ends the loop early, so with several "List" topics the
		// last one supplies the title.
		for (XlDocumentTopic documentTopic : _document.getDocumentTopics()) {
			if (documentTopic.getdocumentTopicTypeCode().equals("List")) {
				parent = documentTopic;
			}
		}
		// Without a "List" topic no layout is built, even though a document was given.
		if (parent != null) {
			this.getActivity().getActionBar().setTitle(parent.getdocumentTopicName());
			try {
				// A failure while building the layout is printed, and the view is still returned
				// with the topic title already set.
				PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), _document.getDocumentCode(), "", "Detail");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rootView;

	}

}
