package nl.wellenix.android.ppa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * The home screen: the "HomeDocument" above the planned trips. MainActivity shows it under the tag
 * "EventTripsListPlanHome", so that trip updates pushed later refresh its list.
 */
public class EventHomeFragment extends EventTripsListFragment {

    public EventHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_home, container, false);
        LinearLayout infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);
        FrameLayout trips = (FrameLayout) rootView.findViewById(R.id.home_trips);
        trips.addView(super.onCreateView(inflater, trips, savedInstanceState));

        // A document that cannot be built leaves the trips alone on the screen.
        try {
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(infoRoot, getActivity(), "HomeDocument", "", 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
