/*
 * Drives the flow for adding a POI through Robolectric dialogs. A single-choice category dialog
 * opens with the POI's own category checked. Confirming another choice brings up a second dialog,
 * looked up by its tag "dialogTwoText", for the name and the detail. The listener set on the
 * category dialog collects whatever reaches onPOIAdded. An empty confirm must show a toast and
 * keep the dialog open, and a filled one must hand on a single POI.
 */
package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.EditText;

import com.wellelia.navigationlib.POI;
import com.wellelia.navigationlib.R;
import com.wellelia.navigationlib.listeners.POIListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a POI: its category from the single choice list, then its name and detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiDialogsTest {

	@Test
	public void aCategoryThenANameAndDetailAddThePoi() {
		// setup() takes the activity through create, start and resume, so its fragment manager is
		// ready to show dialog fragments.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<POI> added = new ArrayList<POI>();
		POI poi = new POI();
		poi.id = "-1";
		// The later check expects position 3 to be checked at first, so "Hotel" must sit at index
		// 3 of arr_poi_category.
		poi.category = "Hotel";
		String[] categories = activity.getResources().getStringArray(R.array.arr_poi_category);
		DialogSignleChoiceList categoryDialog = DialogSignleChoiceList.newInstance("Categorie", categories, poi);
		// Only onPOIAdded records anything. A path through the update or delete callbacks would
		// leave the list empty and fail the size check below.
		categoryDialog.setPOIListener(new POIListener() {
			public long onPOIAdded(POI poiToAdd) {
				added.add(poiToAdd);
				return 0;
			}
			public boolean onPOIUpdated(POI poiToUpdate) {
				return false;
			}
			public boolean onPOIDeleted(POI poiToDelete) {
				return false;
			}
		});
		categoryDialog.show(activity.getFragmentManager(), "listDialog");
		// Idling commits the fragment transaction, so getDialog returns the built AlertDialog
		// rather than null.
		ShadowLooper.idleMainLooper();

		AlertDialog list = (AlertDialog) categoryDialog.getDialog();
		// The POI's own category is chosen at first.
		assertEquals(3, list.getListView().getCheckedItemPosition());
		// Choosing item 2 over the preselected 3 is what the final checks trace: they expect
		// category "Restaurant" with icon reference "p2".
		shadowOf(list.getListView()).performItemClick(2);
		list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work adds the second fragment, and it only exists once the main
		// looper has run.
		ShadowLooper.idleMainLooper();

		AlertDialog texts = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
				.findFragmentByTag("dialogTwoText")).getDialog();
		// With both fields empty, the confirm has to raise the toast and leave the dialog showing
		// instead of dismissing it.
		texts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Vul een naam en een omschrijving in", ShadowToast.getTextOfLatestToast());
		assertTrue(texts.isShowing());

		((EditText) texts.findViewById(R.id.edName)).setText("De Gouden Leeuw");
		((EditText) texts.findViewById(R.id.edDetail)).setText("Open tot 22 uur");
		texts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Exactly one POI is expected, so the failed empty confirm must not have added anything.
		assertEquals(1, added.size());
		assertEquals("Restaurant", added.get(0).category);
		assertEquals("p2", added.get(0).icon_ref);
		assertEquals("De Gouden Leeuw", added.get(0).name);
		assertEquals("Open tot 22 uur", added.get(0).detail);
	}
}
