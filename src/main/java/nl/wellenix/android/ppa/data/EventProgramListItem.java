/*
 * An entry in an event programme list, which is either a header or a program row. Title, date,
 * image bytes and the program item are fixed at construction.
 */
package nl.wellenix.android.ppa.data;

import nl.wellenix.android.ppa.xlevents.XlEventProgramItem;

public class EventProgramListItem {

	private boolean _isHeader;
	private String _itemTitle;
	private String _itemDate;
	private byte[] _itemImage;
	private XlEventProgramItem _eventProgramItem;
	
	public EventProgramListItem(boolean isHeader, String itemTitle, String itemDate, byte[] itemImage, XlEventProgramItem eventProgramItem) {
		_isHeader = isHeader;
		_itemTitle = itemTitle;
		_itemDate = itemDate;
		_itemImage = itemImage;
		_eventProgramItem = eventProgramItem;
	}
	
	public boolean isHeader() {
		return _isHeader;
	}
	
	public String getItemTitle() {
		return _itemTitle;
	}
	
	public String getItemDate() {
		return _itemDate;
	}
	
	/**
	 * Returns the same array passed to the constructor, so a caller changing its bytes changes
	 * this item's image.
	 */
	public byte[] getItemImage() {
		return _itemImage;
	}

	public XlEventProgramItem getEventProgramItem() {
		return _eventProgramItem;
	}	
}
