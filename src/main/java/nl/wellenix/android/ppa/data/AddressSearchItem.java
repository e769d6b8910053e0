/*
 * Holds what one address-search row needs: display lines, an icon resource, checkbox flags, and
 * links to a fragment, contact and optional favourite destination. The three constructors differ
 * only in whether they take a description and a favourite destination. Every constructor starts
 * the checkbox unchecked.
 */
package nl.wellenix.android.ppa.data;

import android.app.Fragment;

import java.io.Serializable;

import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;

public class AddressSearchItem implements Serializable {

	
	public AddressSearchItem(Fragment fragment, int icon, String contactId, String addressLine1, String addressLine2, boolean showCheckbox){
		this.fragment = fragment;
		this.icon = icon;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		// The short constructor uses an empty description rather than null.
		this.description = "";
		this.showCheckbox = showCheckbox;
		this.checkboxState = false;
		this.contactId = contactId;
	}
		
	public AddressSearchItem(Fragment fragment, int icon, String contactId, String addressLine1, String addressLine2, String description, boolean showCheckbox){
		this.fragment = fragment;
		this.icon = icon;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.description = description;
		this.showCheckbox = showCheckbox;
		this.checkboxState = false;
		this.contactId = contactId;
	}
	
	public AddressSearchItem(Fragment fragment, int icon, String contactId, String addressLine1, String addressLine2, String description, boolean showCheckbox, XlNavFavoriteDestination favoriteDestination){
		this.fragment = fragment;
		this.icon = icon;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.description = description;
		this.showCheckbox = showCheckbox;
		this.checkboxState = false;
		this.contactId = contactId;
		// Only this constructor sets favoriteDestination; the others leave it null.
		this.favoriteDestination = favoriteDestination;
	}
	
	public Fragment fragment;
	public int icon;
	public String addressLine1;
	public String addressLine2;
	public String description;
	/**
	 * These are boxed, but every constructor assigns both, so they start non-null.
	 */
	public Boolean showCheckbox;
	public Boolean checkboxState;
	public String contactId;
	/**
	 * No constructor sets this, so it stays null until a caller assigns it.
	 */
	public XlNavGeoLocation geoLocation;
	public XlNavFavoriteDestination favoriteDestination;
}
