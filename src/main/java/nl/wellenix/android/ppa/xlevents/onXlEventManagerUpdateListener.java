/*
 * Callbacks for when an event query finishes and an event loads.
 */
package nl.wellenix.android.ppa.xlevents;

public interface onXlEventManagerUpdateListener 
{
	public abstract void queryEventsReady();
	public abstract void loadEventReady(XlEvent xlEventModel);
	
}
