/*
 * Shows a radio-button list of categories for a POI and preselects the entry that matches the
 * POI's current category. The selectedItem field is written by the radio clicks and read by the OK
 * handler. On OK it sets the POI's icon reference and opens DialogEnterTwoText with the chosen
 * item as the title, so the name and detail can be entered.
 */
package com.wellelia.navigationlib.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.wellelia.navigationlib.POI;
import com.wellelia.navigationlib.R;
import com.wellelia.navigationlib.listeners.POIListener;

/**
 * @Purpose: Use to show single choice list
 *
 */
public class DialogSignleChoiceList extends DialogFragment {
	
	private static final String KEY_TITLE = "title";
	private static final String KEY_LIST_ITEMS = "list_items";	
	private static final String KEY_POI = "poi";	
	
	private int selectedItem;
	private POIListener poiListener;
	
	/**
	 * Creates a new instance of <code>DialogSignleChoiceList</code>
	 * @param title used to set the dialog title
	 * @param listItems are the items to show in list
	 * @return an instance of <code>Dialog</code>
	 */
	public static DialogSignleChoiceList newInstance(String title,
            String[] listItems, POI poi) {
		DialogSignleChoiceList f = new DialogSignleChoiceList();

        // Supply  input as an argument.
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putStringArray(KEY_LIST_ITEMS, listItems);
        args.putSerializable(KEY_POI, poi);
        
        f.setArguments(args);

        return f;
    }
	
	/**
	 * Sets the POI listener
	 * @param poiListener
	 */
	public void setPOIListener(POIListener poiListener) {
		this.poiListener = poiListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		String title = getArguments().getString(KEY_TITLE);
		final String[] listItems = getArguments().getStringArray(KEY_LIST_ITEMS);
		final POI poi = (POI)getArguments().getSerializable(KEY_POI);
		
		// Set default item
		int defaultItem = 0;
		// The match ignores case, and if nothing matches, index 0 stays selected. For example,
		// category "Food" with items {"Home","food"} preselects index 1.
		for (int i = 0; i < listItems.length; i++) {
			if (listItems[i].equalsIgnoreCase(poi.category)) {
				defaultItem = i;
				break;
			}
		}
		// This seeds selectedItem so that pressing OK without tapping a radio button uses the
		// preselected entry.
		selectedItem = defaultItem;
		return new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setSingleChoiceItems(listItems, defaultItem, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                //user clicked on a radio button
            	Log.e("Clicked", "" + whichButton);
            	selectedItem = whichButton;
            }
        })
        .setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// The icon reference is built from the item's index. For example, choosing the
				// third item gives "p2".
				poi.icon_ref = "p" + selectedItem;
				
				DialogEnterTwoText dialogTwoText = DialogEnterTwoText.newInstance(listItems[selectedItem], poi);
				
				// The listener is passed on so the add or update callback from the next dialog
				// reaches the same listener.
				dialogTwoText.setAddPOIListener(poiListener);
				dialogTwoText.show(getActivity().getFragmentManager(), "dialogTwoText");
			}
		})
		.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
        .create();
	}
}
