/*
 * Shows one event with a list of options, each tied to the fragment it opens. onCreateView fills
 * the header and has showEventDocument build the event's "Event" documents. It then fills the
 * option texts and _optionFragments side by side, adding an option only when the event has
 * programs or hasDocumentOfType finds documents of the matching type. A tap on row n replaces the
 * container with _optionFragments.get(n) on the back stack under the name "stack", which
 * EventPlanTripFragment.showTrips pops after a trip is saved. NewsFragment collects the event's
 * "News" documents when it is constructed and lists them.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.EventNewsArrayAdapter;
import nl.wellenix.android.ppa.arrayadapters.EventOptionsArrayAdapter;
import nl.wellenix.android.ppa.xlevents.XlEvent;

/**
 * One event: its image, name, dates and location, its "Event" document, and the options that open
 * its other screens. Planning a trip is always offered; the program, discography, videos and news
 * only when the event has them.
 */
public class EventFragment extends Fragment {

	/**
	 * Null when the no-argument constructor was used; onCreateView then returns the bare layout
	 * with no options.
	 */
	private XlEvent					_event;
	private LinearLayout			_document;
	private ListView				_listview;
	/**
	 * The fragment each option opens, in the order of the option texts.
	 */
	private ArrayList<Fragment>		_optionFragments = new ArrayList<Fragment>();

	public EventFragment() {
	}

	public EventFragment(XlEvent event) {
		_event = event;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event, container, false);
		_document = (LinearLayout) rootView.findViewById(R.id.document);
		_listview = (ListView) rootView.findViewById(R.id.listview);
		// Without an event nothing is filled in and no click listener is set.
		if (_event == null)
			return rootView;

		getActivity().getActionBar().setTitle(_event.getEventName());

		// Full weekday name, day number without leading zero, full month name and four-digit year,
		// in the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM yyyy");
		((TextView) rootView.findViewById(R.id.event_name)).setText(_event.getEventName());
		((TextView) rootView.findViewById(R.id.event_location)).setText(_event.getEventLocationName());
		// Without a begin date the date view keeps the text from the layout.
		if (_event.getEventBeginDate() != null) {
			((TextView) rootView.findViewById(R.id.event_date)).setText(dateFormat.format(_event.getEventBeginDate()));
		}

		showEventDocument();

		// options and _optionFragments are filled in lockstep, so list position n maps to fragment
		// n; adding to one list without the other breaks the click mapping.
		ArrayList<String> options = new ArrayList<String>();

		// Plan a trip to the event; EventPlanTripFragment reads "Event" to know it plans for one.
		EventPlanTripFragment planTripFragment = new EventPlanTripFragment(_event, null, null);
		Bundle args = new Bundle();
		args.putBoolean("Event", true);
		planTripFragment.setArguments(args);
		options.add(getString(R.string.event_plan_trip));
		_optionFragments.add(planTripFragment);

		// A null or empty program list gives no program option.
		if (_event.getEventPrograms() != null && !_event.getEventPrograms().isEmpty()) {
			options.add(getString(R.string.title_programs));
			_optionFragments.add(new EventProgramListFragment(_event));
		}
		// Each check walks the event's documents from the start and stops at the first document of
		// that type.
		if (hasDocumentOfType("MusicAlbum")) {
			options.add(getString(R.string.title_discografie));
			_optionFragments.add(new EventDiscografieFragment(_event));
		}
		if (hasDocumentOfType("VideoBook")) {
			options.add(getString(R.string.videos));
			_optionFragments.add(new EventVideosFragment(_event));
		}
		if (hasDocumentOfType("News")) {
			options.add(getString(R.string.news));
			_optionFragments.add(new NewsFragment(_event));
		}

		_listview.setAdapter(new EventOptionsArrayAdapter(getActivity(), options));
		_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same fragment instance is reused on later taps of the row, and the "stack"
				// name lets EventPlanTripFragment pop back to before this transaction.
				getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
						.replace(R.id.container, _optionFragments.get(position)).addToBackStack("stack").commit();
			}
		});

		return rootView;
	}

	/**
	 * Builds the event's "Event" documents into _document. A document that fails is skipped.
	 */
	private void showEventDocument() {
		// Documents are built in the order of the event's document list; codes the document
		// manager returns null for are skipped.
		for (String documentCode : _event.getEventDocuments()) {
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode, "");
			if (document != null && document.getdocumentTypeCode().equals("Event")) {
				try {
					PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_document, getActivity(), documentCode, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The event's "News" documents, each a row of its "List" topic; a tap opens its EventNewsItem.
	 */
	public static class NewsFragment extends ListFragment {

		/**
		 * Filled once, in the event's document order, which is also the order of the list rows.
		 */
		private ArrayList<XlDocument> _news = new ArrayList<XlDocument>();

		public NewsFragment() {
		}

		public NewsFragment(XlEvent event) {
			for (String documentCode : event.getEventDocuments()) {
				// Uses PPA.getContext() because no activity is attached yet at construction.
				XlDocument document = PPA.getDocumentManager(PPA.getContext()).getDocument(documentCode, "");
				if (document != null && document.getdocumentTypeCode().equals("News")) {
					_news.add(document);
				}
			}
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			getActivity().getActionBar().setTitle(R.string.news);
			setListAdapter(new EventNewsArrayAdapter(getActivity(), _news));
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// position indexes _news directly, since the adapter shows _news in the same order.
			getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
					.replace(R.id.container, new EventNewsItem(_news.get(position))).addToBackStack("stack").commit();
		}
	}

	/**
	 * False for an event without documents; codes that look up to null are ignored.
	 */
	private boolean hasDocumentOfType(String documentTypeCode) {
		for (String documentCode : _event.getEventDocuments()) {
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode, "");
			if (document != null && document.getdocumentTypeCode().equals(documentTypeCode)) {
				return true;
			}
		}
		return false;
	}
}
