/*
 * Holds one program entry: a name, image bytes, begin and end times, and a list of documents, all
 * set once in the constructor and read back unchanged.
 */
package nl.wellenix.android.ppa.xlevents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class XlEventProgramItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String _eventProgramItemName;
	private byte[] _eventProgramItemImage;
	private Date _eventProgramItemBeginTime;
	private Date _eventProgramItemEndTime;
	/**
	 * Kept as a raw list; getEventProgramItemDocuments below presents it as a list of strings.
	 */
	private ArrayList _eventProgramItemDocuments;
	
	@SuppressWarnings("rawtypes")
	public XlEventProgramItem(String eventProgramItemName, byte[] eventProgramItemImage, Date eventProgramItemBeginTime, Date eventProgramItemEndTime, ArrayList eventProgramItemDocuments)
	{
		_eventProgramItemName = eventProgramItemName;
		_eventProgramItemImage = eventProgramItemImage;
		_eventProgramItemBeginTime = eventProgramItemBeginTime;
		_eventProgramItemEndTime = eventProgramItemEndTime;
		// The list is stored as given, so any holder of the same list sees later additions through
		// the getter.
		_eventProgramItemDocuments = eventProgramItemDocuments;
	}
	
	public String getEventProgramItemName()
	{
		return _eventProgramItemName;
	}
	
	public byte[] getEventProgramItemImage()
	{
		return _eventProgramItemImage;
	}
	
	public Date getEventProgramItemBeginTime()
	{
		return _eventProgramItemBeginTime;
	}
	
	public Date getEventProgramItemEndTime()
	{
		return _eventProgramItemEndTime;
	}
	
	/**
	 * The unchecked cast is not verified at runtime, so a non-string element surfaces as a
	 * ClassCastException where a caller uses it as a String.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> getEventProgramItemDocuments()
	{
		return _eventProgramItemDocuments;
	}
}
