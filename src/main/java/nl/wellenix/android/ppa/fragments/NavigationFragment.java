/*
 * Shows a navigation screen. It embeds a library NavigationView seeded with the map library
 * manager's current coordinates and a no-footer panel mode, and it gives a park-car button that
 * swaps the container's fragment for EventTripDestinationReachedFragment.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellelia.navigationlib.NavigationView;
import com.wellelia.navigationlib.data.SCREEN_PANELS;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

public class NavigationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
        Button parkCar = (Button) rootView.findViewById(R.id.button_park_car);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.nav);

        // The view is built in code and added to the "nav" linear layout, so its size comes from
        // that container.
        NavigationView navigationView = new com.wellelia.navigationlib.NavigationView(getActivity());
        layout.addView(navigationView);
        // Only longitude and latitude are copied into a fresh Location. The provider string is
        // just a label, and fields such as accuracy or time stay unset.
        Location location = new Location("Provider");
        location.setLongitude(PPA.getMapLibraryManager().getCurrentLocation().getLongitude());
        location.setLatitude(PPA.getMapLibraryManager().getCurrentLocation().getLatitude());
        navigationView.setCurrentLocation(location);
        navigationView.setScreenPanel(SCREEN_PANELS.NAVIGATION_NO_FOOTER);

        parkCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named "stack" and every entry
                // above it are popped before the new fragment is pushed under that same name, and
                // repeated taps do not pile up entries.
                fragmentManager.popBackStack("stack", 1);
                android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                transaction.replace(R.id.container, new EventTripDestinationReachedFragment()).addToBackStack("stack").commit();
            }
        });
        return rootView;
    }
}
