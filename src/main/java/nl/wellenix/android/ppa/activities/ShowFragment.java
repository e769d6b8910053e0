package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.fragments.AddFavoriteFragment;
import nl.wellenix.android.ppa.fragments.EventTripDestinationReachedFragment;
import nl.wellenix.android.ppa.fragments.OvRoute_Fragment;
import nl.wellenix.android.ppa.fragments.SearchAddressFragment;
import android.net.Uri;

/**
 * Shows one fragment on its own, in R.id.container, for DestinationReachedActivity; the "Fragment"
 * extra names it: "AddFavorite" saves the destination as a favourite, "OVRoute" shows the public
 * transport trip given under "Trip", "NewTrip" searches an address for a new trip and "ReturnTrip"
 * the walking route back to the car. The fragments know this host by its name and close it when
 * they are done.
 */
public class ShowFragment extends Activity implements EventTripDestinationReachedFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fragment);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra("Fragment");
            Fragment fragment;
            if ("AddFavorite".equals(name)) {
                fragment = new AddFavoriteFragment(null);
            } else if ("OVRoute".equals(name)) {
                fragment = new OvRoute_Fragment();
                Bundle args = new Bundle();
                args.putSerializable("Trip", getIntent().getSerializableExtra("Trip"));
                fragment.setArguments(args);
            } else if ("NewTrip".equals(name)) {
                fragment = new SearchAddressFragment(false, true);
            } else if ("ReturnTrip".equals(name)) {
                fragment = new EventTripDestinationReachedFragment();
                Bundle args = new Bundle();
                args.putBoolean("return_trip", true);
                fragment.setArguments(args);
            } else {
                finish();
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // This screen has no menu to refresh.
    }
}
