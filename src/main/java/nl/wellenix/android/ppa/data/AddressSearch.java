/*
 * Holds two address lines, each fixed once by the constructor.
 */
package nl.wellenix.android.ppa.data;

public class AddressSearch {
	public AddressSearch(String addressLine1, String addressLine2) {
		_addressLine1 = addressLine1;
		_addressLine2 = addressLine2;
	}
	
	public final String _addressLine1;
	public final String _addressLine2;
}
