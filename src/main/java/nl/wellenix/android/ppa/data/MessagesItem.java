/*
 * Row model for a message list. Identity, title, image, description and date text are final, and
 * the checkbox flags can change. The constructor leaves sortDate and xlNotification null for
 * callers to fill in.
 */
package nl.wellenix.android.ppa.data;

import android.app.Fragment;

import java.util.Date;

import nl.wellenix.android.ppa.xlnotifications.XlNotification;

public class MessagesItem {
	
	public MessagesItem(Fragment fragment, String messageId, Integer image, String title, String description, String date, boolean showCheckbox){
		
		this.fragment = fragment;
		this.messageId = messageId;
		this.title = title;
		this.image = image;
		this.description = description;
		this.date = date;
		this.showCheckbox = showCheckbox;
		// Every message starts unchecked, whatever showCheckbox is.
		this.checkboxState = false;
	}
	
	public Date sortDate;
	public XlNotification xlNotification;
	
	public final Fragment fragment;
	public final String messageId;
	public final String title;
	public final Integer image;
	public final String description;
	public final String date;
	public Boolean showCheckbox;
	public Boolean checkboxState;
}
