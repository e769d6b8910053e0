package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.Steps;

import java.util.ArrayList;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.TripInstructions;

/**
 * The menu of a navigation, opened from NavigationActivity's action bar with the route under
 * "Route": the route's instructions, a way back to the navigation and a way to stop it, which ends
 * the active trip and returns to MainActivity.
 */
public class NavigationMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_menu);
		getActionBar().setTitle(PPA.getActiveTrip() != null ? PPA.getActiveTrip().getTripToAddress() : "");

		ArrayList<Steps> steps = new ArrayList<Steps>();
		Route route = (Route) getIntent().getSerializableExtra("Route");
		if (route != null) {
			for (Legs leg : route.legs) {
				steps.addAll(leg.steps);
			}
		}
		((ListView) findViewById(R.id.listview)).setAdapter(new TripInstructions(this, steps));

		findViewById(R.id.button_back_to_navigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.button_stop_navigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PPA.getActiveTrip() != null) {
					PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());
				}
				PPA.userIsOnTrip(false);
				PPA.setActivity(null);
				Intent mainActivity = new Intent(NavigationMenu.this, MainActivity.class);
				mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(mainActivity);
				finish();
			}
		});
	}
}
