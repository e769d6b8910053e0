/*
 * Shows the document for a video topic chosen within an event. getSelectedMovieDocument searches
 * the event's documents for one of type "VideoBook" that has a "List" topic with the chosen
 * topic's name, and its code is passed to the document UI manager to lay out in the root view. The
 * document's web views are killed in both onDestroyView and onDetach.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlevents.XlEvent;

public class EventVideoItemFragment extends Fragment {

    // the fragment initialization parameters
    private XlDocumentTopic _selectedVideo;
    private XlEvent         _event;
    private LinearLayout    _layout;

    public EventVideoItemFragment() {
    // Required empty public constructor
    }

    /**
     * Holds the topic and event that getSelectedMovieDocument reads when the view is created.
     */
    public EventVideoItemFragment(XlDocumentTopic selectedVideo, XlEvent event) {
        _selectedVideo = selectedVideo;
        _event = event;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_event_video_item, container, false);
        _layout = (LinearLayout) rootView.findViewById(R.id.root);

        try {
            String movieDocumentCode = getSelectedMovieDocument();
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_layout, getActivity(), movieDocumentCode, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Every document is checked, so the last matching code wins; with no match the empty string is
     * returned and still passed to the layout call.
     */
    private String getSelectedMovieDocument() {
        // Search for given topic and movietype
        String documentTopicDetail = "";
        for (String eventDocumentCode : _event.getEventDocuments()) {
            XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(eventDocumentCode, "");
            // Codes with no stored document are skipped.
            if (document != null && document.getdocumentTypeCode().equals("VideoBook")) {
                for (XlDocumentTopic topic : document.getDocumentTopics()) {
                    if (topic.getdocumentTopicTypeCode().equals("List") && topic.getdocumentTopicName().equals(_selectedVideo.getdocumentTopicName())) {
                            documentTopicDetail = eventDocumentCode;
                    }
                }
            }
        }
        return documentTopicDetail;
    }

    @Override
    public void onDestroyView() {
        // Web views in the layout are killed before the view is torn down.
        PPA.getDocumentUIManager(getActivity().getApplicationContext()).killDocumentWebviews(_layout);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PPA.getDocumentUIManager(getActivity().getApplicationContext()).killDocumentWebviews(_layout);
        super.onDetach();
    }
}
