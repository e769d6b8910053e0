/*
 * Holds one event program: a date, a required arrival time and a list of program items, all fixed
 * at construction and read back through getters.
 */
package nl.wellenix.android.ppa.xlevents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class XlEventProgram implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private Date _eventProgramDate;
	private Date _eventProgramRequiredArrivalTime;
	private ArrayList _eventProgramItems;
	
	@SuppressWarnings("rawtypes")
	public XlEventProgram(Date eventProgramDate, Date eventProgramRequiredArrivalTime, ArrayList eventProgramItems)
	{
		_eventProgramDate = eventProgramDate;
		_eventProgramRequiredArrivalTime = eventProgramRequiredArrivalTime;
		_eventProgramItems = eventProgramItems;
	}
	
	public Date getEventProgramDate()
	{
		return _eventProgramDate;
	}
	
	public Date getEventProgramRequiredArrivalTime()
	{
		return _eventProgramRequiredArrivalTime;
	}
	
	/**
	 * The raw list is cast without a runtime check, so an element that is not an item fails only
	 * when a caller reads it as one.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<XlEventProgramItem> getEventProgramItems()
	{
		return _eventProgramItems;
	}
}
