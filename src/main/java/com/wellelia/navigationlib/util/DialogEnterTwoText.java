/*
 * Shows a dialog with two text fields for creating or editing a POI. newInstance packs the title
 * and POI into the fragment arguments, and onCreateDialog reads them back and builds the dialog.
 * On a valid OK press the dialog writes category, name and detail onto the POI and reports it to
 * the listener given to setAddPOIListener. That listener must be set before OK is pressed.
 */
package com.wellelia.navigationlib.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellelia.navigationlib.POI;
import com.wellelia.navigationlib.R;
import com.wellelia.navigationlib.listeners.POIListener;

/**
 * @Purpose: Use to add or edit POI
 *
 */
public class DialogEnterTwoText extends DialogFragment {
	
	private static final String KEY_TITLE = "title";
	private static final String KEY_POI = "poi";
	
	private String title;
	private POIListener poiListener;
	private POI poi;
	
	/**
	 * Creates a new instance of <code>DialogEnterTwoText</code>
	 * @param title used to set the dialog title. 
	 * @return an instance of <code>Dialog</code>
	 */
	public static DialogEnterTwoText newInstance(String title, POI poi) {
		DialogEnterTwoText f = new DialogEnterTwoText();

        // Supply  input as an argument.
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putSerializable(KEY_POI, poi);
        
        f.setArguments(args);

        return f;
    }
	
	/**
	 * Sets the POI listener
	 * @param poiListener
	 */
	public void setAddPOIListener(POIListener poiListener) {
		this.poiListener = poiListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		title = getArguments().getString(KEY_TITLE);
		
        LayoutInflater factory = LayoutInflater.from(getActivity());
		final View textEntryView = factory.inflate(R.layout.dialog_fragment_two_text_for_poi, null);
		final EditText edName = (EditText)textEntryView.findViewById(R.id.edName);
		final EditText edDetail = (EditText)textEntryView.findViewById(R.id.edDetail);
		
		// Retrieve stored POI
		poi = (POI)getArguments().getSerializable(KEY_POI);
		
		// An id of "-1" marks a new POI, so the fields stay empty. Any other id is an edit, so the
		// fields are filled from the stored POI.
		if (!poi.id.equalsIgnoreCase("-1")) {
			edName.setText(poi.name);
			edDetail.setText(poi.detail);
		}
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setCancelable(false);
        // Both the builder and the fragment are made non-cancelable, so only the two buttons can
        // close the dialog.
        setCancelable(false);
        builder.setView(textEntryView);
        // These empty listeners only make the buttons appear. The real handlers are attached after
        // show().
        builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        builder.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        
        final AlertDialog dialog = builder.create();
        // show() must run before getButton, because AlertDialog only creates its buttons when it
        // is shown.
        dialog.show();
        
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // A View click handler replaces the default one, so the dialog stays open when validation
        // fails instead of closing on every press.
        positiveButton.setOnClickListener(new View.OnClickListener() {
        
        	@Override
            public void onClick(View v) {    
            	
        		String name = edName.getText().toString().trim();
        		String detail = edDetail.getText().toString().trim();
        		// Both trimmed fields must be non-empty. For example, a name of "   " trims to ""
        		// and only shows a toast.
        		if (name.length() > 0 && detail.length() > 0) {
        			// The category is taken from the dialog title. DialogSignleChoiceList passes
        			// the chosen list item as that title.
        			poi.category = title;
        			poi.name = name;
        			poi.detail = detail;
        			// The same "-1" id rule decides whether the POI is reported as added or as
        			// updated.
        			if (poi.id.equalsIgnoreCase("-1")) {
        				poiListener.onPOIAdded(poi);
        			} else {
        				poiListener.onPOIUpdated(poi);
        			}
        			dialog.dismiss();
        		} else {
        			Utility.showToast(getActivity(), getResources().getString(R.string.string_enter_text));
        		}
            }
	    });
        
        Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
        
        	@Override
            public void onClick(View v) {    
        		dialog.dismiss();
            }
	    });
        
        return dialog;
	}
}
