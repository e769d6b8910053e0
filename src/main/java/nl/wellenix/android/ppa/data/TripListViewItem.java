/*
 * A trip list entry: either a header carrying a date string or a row carrying a trip, plus a flag
 * for showing a direct navigation button. All values are fixed by the constructor.
 */
package nl.wellenix.android.ppa.data;

import nl.wellenix.android.ppa.tripcontrol.XlTrip;

public class TripListViewItem {

	/**
	 * Boxed, so getIsHeader returns null if null was passed in, and unboxing that in a condition
	 * throws.
	 */
	private Boolean _isHeader;
	private XlTrip _trip;
	private String _tripDate;
	private boolean _showDirectNavigationButton;
	
	public TripListViewItem(Boolean _isHeader, String _tripDate, XlTrip _trip, boolean _directNavigationButton) {
		this._isHeader = _isHeader;
		this._tripDate = _tripDate;
		this._trip = _trip;
		this._showDirectNavigationButton = _directNavigationButton;
	}
	
	public Boolean getIsHeader() {
		return _isHeader;
	}
	
	public String getTripDate() {
		return _tripDate;
	}
	
	public XlTrip getTrip() {
		return _trip;
	}
	
	public boolean showDirectNavigationButton() {
		return _showDirectNavigationButton;
	}	
}
