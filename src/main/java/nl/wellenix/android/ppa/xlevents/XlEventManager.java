/*
 * Keeps a cache of events in the app's private files and refreshes it from the TravelAlert server
 * through a chain of callbacks. checkForUpdates calls queryEvents, whose background task stores
 * event summaries in one file and queues their codes in queriedEvents. When that task finishes,
 * processQueriedEvents calls readEvent for the head of the queue, which fetches full details,
 * merges them with the stored summary, writes one file per event and dequeues the code. This loops
 * until the queue is empty, then clears isRefreshing and notifies the query listeners. A personal
 * event list lives in a separate file that is rewritten on each change, and every file uses Java
 * serialization.
 */
package nl.wellenix.android.ppa.xlevents;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nl.wellenix.TravelAlert.EventControl_QueryEventsReply;
import nl.wellenix.TravelAlert.EventControl_QueryEventsRequest;
import nl.wellenix.TravelAlert.EventControl_ReadEventReply;
import nl.wellenix.TravelAlert.EventControl_ReadEventRequest;
import nl.wellenix.TravelAlert.EventParkingMode;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlConversion;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;

public class XlEventManager 
	{
	
	/**
	 * Null until the first queryEvents, which takes it from the map library manager; readEvent
	 * reuses it and so depends on queryEvents having run first.
	 */
	TravelAlertConnection _connection;
	MapLibraryManager _mapLibraryManager;
	String _organisationCode;
	private final String FILENAME_QUERY_EVENTS = "XlQueryEvents";
	private final String FILENAME_MY_EVENTS = "XLMyEvents";
	/**
	 * Prefix, not a full name: event code "ABC" is stored as "XlEvent-ABC", and getEvents collects
	 * every private file that begins with it.
	 */
	private final String FILENAME_EVENTS = "XlEvent-";
	/**
	 * Set by checkForUpdates and cleared only in processQueriedEvents once the queue is empty.
	 */
	private boolean isRefreshing = false;

	private ArrayList<onXlEventManagerUpdateListener> _queryEventsReadyListeners = new ArrayList<onXlEventManagerUpdateListener>();
	private ArrayList<onXlEventManagerUpdateListener> _loadEventReadyListeners = new ArrayList<onXlEventManagerUpdateListener>();
	private ArrayList<onXlEventManagerUpdateListener> _obtainTripAdviceListeners = new ArrayList<onXlEventManagerUpdateListener>();

	/**
	 * Replaces the lists with new empty ones, dropping every registration at once.
	 */
	public void resetListeners() {
		_queryEventsReadyListeners = new ArrayList<onXlEventManagerUpdateListener>();
		_loadEventReadyListeners = new ArrayList<onXlEventManagerUpdateListener>();
		_obtainTripAdviceListeners = new ArrayList<onXlEventManagerUpdateListener>();
	}

	private void fireQueryEventsReady() {
		// Iterates over a copy so a listener that unregisters during its callback causes no
		// ConcurrentModificationException, and each listener's exception is caught so the
		// remaining listeners are still called.
		for (onXlEventManagerUpdateListener xlEventManagerListener : new ArrayList<onXlEventManagerUpdateListener>(_queryEventsReadyListeners)) {
			try {
				xlEventManagerListener.queryEventsReady();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void fireloadEventReady(XlEvent event) {
		// Iterates the live list without catching, so an exception in one listener skips the rest
		// and propagates to the caller.
		for (onXlEventManagerUpdateListener xlEventManagerListener : _loadEventReadyListeners) {
			xlEventManagerListener.loadEventReady(event);
		}
	}

	public void registerQueryEventsListener(Object listener) {
		addUpdateListener(listener, _queryEventsReadyListeners);
	}

	public void registerLoadEventListener(Object listener) {
		addUpdateListener(listener, _loadEventReadyListeners);
	}

	public void registerObtainTripAdviceListener(Object listener) {
		addUpdateListener(listener, _obtainTripAdviceListeners);
	}

	/**
	 * Checks the cast first, so a non-listener gets a ClassCastException naming it; then it
	 * removes every entry equal to the listener from all three lists.
	 */
	public void unregisterEventManagerListener(Object listener) {

		onXlEventManagerUpdateListener xlEventManagerListener = null;
		try {
			xlEventManagerListener = (onXlEventManagerUpdateListener) listener;
		} catch (ClassCastException e) {
			throw new ClassCastException(listener.toString() + " must implement onXlEventManagerUpdateListener");
		}

		Iterator<onXlEventManagerUpdateListener> iterator = _queryEventsReadyListeners.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().equals(xlEventManagerListener)) {
				iterator.remove();
			}
		}

		iterator = _loadEventReadyListeners.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().equals(xlEventManagerListener)) {
				iterator.remove();
			}
		}

		iterator = _obtainTripAdviceListeners.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().equals(xlEventManagerListener)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Rejects objects that do not implement the listener interface, and skips one already present
	 * by equals, so registering twice still gives a single notification.
	 */
	private void addUpdateListener(Object listener, ArrayList listenerList) {
		onXlEventManagerUpdateListener xlEventManagerListener = null;
		try {
			xlEventManagerListener = (onXlEventManagerUpdateListener) listener;
		} catch (ClassCastException e) {
			throw new ClassCastException(listener.toString() + " must implement onXlEventManagerUpdateListener");
		}

		if (!listenerList.contains(listener)) {
			listenerList.add(xlEventManagerListener);
		}
	}

	/**
	 * organisationCode must not be null, since queryEvents and readEvent call isEmpty on it.
	 */
	public XlEventManager(MapLibraryManager mapLibraryManager, String organisationCode)
		{
		super();
		_mapLibraryManager = mapLibraryManager;
		_organisationCode = organisationCode;
		}
	
	public void checkForUpdates() 
		{
		// A call made while a refresh is running is dropped, not queued, so only one query chain
		// runs at a time.
		if (!isRefreshing)
			{
			Log.i(getClass().getName(), "CHECK FOR UPDATES");
			isRefreshing = true;
			queryEvents();
			}
		}

	/**
	 * Accepts a bare code or a full file name: "ABC" reads "XlEvent-ABC", while "XlEvent-ABC" is
	 * read as is, which is how getEvents passes names. It throws when the file is missing, but
	 * returns null when the file exists and cannot be deserialized, because readFromFile swallows
	 * that failure.
	 */
	public XlEvent getEvent(String eventCode) throws Exception
		{
		XlEvent event;
		if (eventCode.startsWith(FILENAME_EVENTS))
			{
			if(fileExist(eventCode))
				{
				event = (XlEvent)readFromFile(eventCode);
				} else
					{
					throw new Exception("Eventcode " + eventCode + " does not exist");
					}
			} else
				{
				if(fileExist(FILENAME_EVENTS + eventCode))
					{
					event = (XlEvent)readFromFile(FILENAME_EVENTS  + eventCode);
					} else
						{
						throw new Exception("Eventcode " + eventCode + " does not exist");
						}
				}
		return event;
		}

	public ArrayList <XlEvent> getEvents()
		{
		ArrayList <XlEvent> events = new ArrayList<XlEvent>();
		// Lists every file in the app's private files directory.
		String [] files = PPA.getContext().fileList();

		for(String file : files)
			{
			if(file.startsWith(FILENAME_EVENTS))
				{
				try
	            	{
	                events.add(getEvent(file));
	            	}
	            catch(Exception e)
	            	{
	                // A failing read is logged and that file is left out of the result.
	                Log.i(getClass().getName(), String.valueOf(e.getMessage()));
	            	}
				}
			}

		// Every entry is checked. When any of them read back as null, the whole result becomes
		// null, so callers must allow null. No event files gives an empty list.
		if(events != null && !events.isEmpty() && events.contains(null))
        	{
            events = null;
        	}
        if(events != null)
        	{
            Collections.sort(events);
        	}

		return events;	
		}
	
	/**
	 * Returns a new list sorted by name. A missing file gives an empty list, and an unreadable
	 * file makes readFromFile return null, so the copy constructor throws NullPointerException,
	 * which the catch also turns into an empty list.
	 */
	public ArrayList <XlEvent> getPersonalEvents()
		{
		ArrayList <XlEvent> events;
		try
			{
			if(fileExist(FILENAME_MY_EVENTS))
				{
				events = new ArrayList<XlEvent>((ArrayList<XlEvent>) readFromFile(FILENAME_MY_EVENTS));
				} else
					{
					events = new ArrayList<XlEvent>();
					}
			}
		catch(Exception e)
			{
			e.printStackTrace();
			events = new ArrayList<XlEvent>();
			}
		// Because every change reads through here, the file is rewritten in name order, plus any
		// newly appended event.
		Collections.sort(events);

		return events;
		}
	
	
	/**
	 * Deduplicates by event code: with stored codes A and B, adding B writes nothing, while adding
	 * C appends it and rewrites the file as A, B, C.
	 */
	public void addToPersonalEvents(XlEvent event)
		{
		ArrayList <XlEvent> events = getPersonalEvents();
		boolean add = true;
		for (XlEvent xlEvent : events) 
			{
			if(xlEvent.getEventCode().equals(event.getEventCode()))
				{
				add = false;
				}
			}
		if (add == true)
			{
			events.add(event);
			writeToFile(FILENAME_MY_EVENTS,events);
			}
		}	
	
	
	/**
	 * Collects matches first and removes them afterwards, which avoids a
	 * ConcurrentModificationException inside the for-each loop. The file is rewritten even when
	 * nothing matched.
	 */
	public void removeFromPersonalEvents(String EventCode)
		{
		ArrayList <XlEvent> events = getPersonalEvents();
		ArrayList <XlEvent> eventsToRemove = new ArrayList<XlEvent>();
		for (XlEvent event : events) 
			{
			if(event.getEventCode().equals(EventCode))
				{
				eventsToRemove.add(event);
				}
			}
		for (XlEvent event : eventsToRemove)
			{
			// XlEvent does not override equals, so remove matches by identity and removes exactly
			// the instances collected above.
			events.remove(event);	
			}
		writeToFile(FILENAME_MY_EVENTS,events);
		}

	
	/**
	 * Writes an empty list instead of deleting the file; getPersonalEvents then returns an empty
	 * list either way.
	 */
	public void removeAllPersonalEvents()
		{
		ArrayList <XlEvent> events = new ArrayList<XlEvent>();
		writeToFile(FILENAME_MY_EVENTS,events);
		}

	/**
	 * Builds the union of document codes from each cached event and from every program item in it,
	 * with the HashSet dropping duplicates, so the order is unspecified. The nested loops rely on
	 * the non-null lists that readEvent always stores.
	 */
	public ArrayList<String> getAllEventsDocumentCodes() {
		Set <String> documentCodes = new HashSet<String>();
		ArrayList <XlEvent> storedEvents = getEvents();
		// A null from getEvents is treated as no events.
		ArrayList <XlEvent> events = new ArrayList<XlEvent>(storedEvents != null ? storedEvents : new ArrayList<XlEvent>());
		for (XlEvent event : events) {
			for (String document:event.getEventDocuments()) {
				documentCodes.add(document);
			}
			for (XlEventProgram eventProgram : event.getEventPrograms()) {
				for (XlEventProgramItem eventProgramItem : eventProgram.getEventProgramItems()) {
					for (String document:eventProgramItem.getEventProgramItemDocuments()) {
						documentCodes.add(document);
					}
				}
			}
		}
		return new ArrayList<String>(documentCodes);
	}

	/**
	 * Codes still waiting for a detail read. Background tasks write it and processQueriedEvents
	 * reads it on the main thread, and it is rebuilt at the start of each query.
	 */
	private ArrayList<String> queriedEvents = new ArrayList<>();
    private void queryEvents() 
		{
        if(_connection == null)
        	{
            _connection = _mapLibraryManager.getConnection();
        	}

        final EventControl_QueryEventsRequest queryEventsRequest = new EventControl_QueryEventsRequest(_connection);
        queryEventsRequest.setApplicationCode(_mapLibraryManager.getApplicationCode());
        queryEventsRequest.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
        if (!_organisationCode.isEmpty())
	        {
	    	queryEventsRequest.setOrganisationCode(_organisationCode);   
	        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean success;
                try
                	{
                    // Resetting before send means a failed query leaves the queue empty, so
                    // processQueriedEvents ends the refresh at once.
                    queriedEvents = new ArrayList<>();
                    EventControl_QueryEventsReply reply = queryEventsRequest.send();
                    if (reply != null)
	                    {
	                    ArrayList<XlEvent> events = new ArrayList<>();
	                    // The previous summary file is deleted only once a reply arrives, so a
	                    // failed query keeps the old summaries.
	                    deleteFile(FILENAME_QUERY_EVENTS);
	                    for (EventControl_QueryEventsReply.EventForQuery genericEvent : reply.getEvents())
	                        {
	                        try
		                        {
		                        // Summaries carry no image and null lists, and their parking mode
		                        // is fixed here rather than taken from the reply.
		                        XlEvent event = new XlEvent (
	                        		genericEvent.getEventCode(),
	                        		genericEvent.getEventName(),
	                        		null,
	                        		genericEvent.getEventActiveBeginTime(),
	                        		genericEvent.getEventActiveEndTime(),
	                        		genericEvent.getEventBeginDate(),
	                        		genericEvent.getEventEndDate(),
	                        		new XlGeoCoordinateM(genericEvent.getEventLocationLatitude().doubleValue(),genericEvent.getEventLocationLongitude().doubleValue(),1.0F),
	                        		genericEvent.getEventLocationName(),
     		                        EventParkingMode.INCLUDESPUBLICTRANSPORTATIONWITHOUTTICKETS,
	                        		null,
	                        		null,
	                        		null
		                        		);
		                        events.add(event);
		                        queriedEvents.add(event.getEventCode());
		                        }
		                    catch(XlException e)
		                    	{
		                    	// A summary that raises XlException is logged and skipped, so its
		                    	// code is never queued.
		                    	Log.i(getClass().getName(), String.valueOf(e.getMessage()));
		                    	}
	                    	}
	                    // readEvent later reads this file to take the dates, location name and
	                    // parking mode for each event.
	                    writeToFile(FILENAME_QUERY_EVENTS,events);
	                    }

                    
                    // A null reply also counts as success, with an empty queue.
                    success = true;
                }
                catch(XlException e)
                	{
                    Log.i(getClass().getName(), String.valueOf(e.getMessage()));
                    success = false;
                	}
                return success;
            }

            @Override
            protected void onPostExecute(Boolean reply)
	            {
	            super.onPostExecute(reply);
	            // onPostExecute runs on the main thread and starts the queue whether or not the
	            // query succeeded.
	            processQueriedEvents();
	            }
        }.execute();
		}
	
	/**
	 * Drives the loop one read at a time. For a query returning A, B and C it reads A; each
	 * finished read dequeues its code and calls back here, and after C the empty queue clears
	 * isRefreshing and notifies listeners.
	 */
	private void processQueriedEvents()
		{
        Log.i(getClass().getName(), "ProcessQueryEvents: " + queriedEvents.size());

        if (queriedEvents.size() == 0)
	        {
            isRefreshing = false;
            fireQueryEventsReady();
	        } else 
	        	{
	            readEvent(queriedEvents.get(0));
	        	}
		}

    private void readEvent(String eventCode)
		{
        // A final copy lets the anonymous task dequeue the code even when the reply never arrives.
        final String EventCode = eventCode;
    	Log.i(getClass().getName(), "ReadEvent: " + eventCode);

        final EventControl_ReadEventRequest readEventRequest = new EventControl_ReadEventRequest(_connection);
        readEventRequest.setApplicationCode(_mapLibraryManager.getApplicationCode());
        readEventRequest.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
        readEventRequest.setEventCode(eventCode);
        if (!_organisationCode.isEmpty())
	        {
	    	readEventRequest.setOrganisationCode(_organisationCode);   
	        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean success;
                try
                	{
                    Log.i(getClass().getName(), "START READ EVENT: " + EventCode);
                    EventControl_ReadEventReply reply = readEventRequest.send();
                    Log.i(getClass().getName(), "FINISH READ EVENT");
                    EventControl_ReadEventReply.Event genericEvent = reply.getEvent();
                    
                    // The fallback when no summary matches, which leaves the stored dates,
                    // location name and parking mode null.
                    XlEvent tmpEvent = new XlEvent();
                    ArrayList<XlEvent> events = (ArrayList<XlEvent>)readFromFile(FILENAME_QUERY_EVENTS);
            		// A linear scan in which the last summary with a matching code wins.
            		for (XlEvent event : events)
	        			{
            			if (event.getEventCode().equals(genericEvent.getEventCode()))
	            			{
		        			tmpEvent = event;
	            			}
	        			}
                    
            		ArrayList<String> eventDocuments = new ArrayList<String>();
            		ArrayList<XlEventProgram> eventPrograms =  new ArrayList<XlEventProgram>();
            		ArrayList<XlEventParking> eventParkings =  new ArrayList<XlEventParking>();
                    
                    // Nests programs, then items, then document codes; each item image is
                    // hex-decoded to bytes unless the reply flags it null.
                    for (EventControl_ReadEventReply.EventProgram genericEventProgram : genericEvent.getPrograms()) {
	    				ArrayList<XlEventProgramItem> eventProgramItems =  new ArrayList<XlEventProgramItem>();
                        for (EventControl_ReadEventReply.EventProgramItem genericEventProgramItem : genericEventProgram.getItems()) {
		    				ArrayList<String> eventProgramItemDocuments = new ArrayList<String>();
                            for(EventControl_ReadEventReply.Document genericDocument : genericEventProgramItem.getDocuments()) {
                            	eventProgramItemDocuments.add(genericDocument.getDocumentCode());
                                }
                            XlEventProgramItem eventProgramItem = new XlEventProgramItem(
                        		genericEventProgramItem.getEventProgramItemName(),
                        		genericEventProgramItem.isNullEventProgramItemImage() ? null : XlConversion.hexToByteArray(genericEventProgramItem.getEventProgramItemImage()),
                        		genericEventProgramItem.getEventProgramItemBeginTime(),
                        		genericEventProgramItem.getEventProgramItemEndTime(),
                           		eventProgramItemDocuments
	                        	);
                            eventProgramItems.add(eventProgramItem);
                            }
                        XlEventProgram eventProgram = new XlEventProgram(
                    		genericEventProgram.getEventProgramDate(),
                    		genericEventProgram.getEventProgramRequiredArrivalTime(),
                    		eventProgramItems
                        	);
                        eventPrograms.add(eventProgram);
                        }
                    
					for (EventControl_ReadEventReply.Document genericDocument: genericEvent.getDocuments())
						{
					    eventDocuments.add(genericDocument.getDocumentCode());
						}
					
					for(EventControl_ReadEventReply.EventParking genericEventParking: genericEvent.getEventParkings())
						{
						// Optional map bounds default to 0.0, the postal code to "", and the map
						// image to null.
						XlEventParking xlEventParking = new XlEventParking(
								genericEventParking.getEventParkingLocationAddress(),
								genericEventParking.getEventParkingLocationCity(),
								genericEventParking.getEventParkingLocationCode(),
								genericEventParking.getEventParkingLocationLatitude(),
								genericEventParking.getEventParkingLocationLongitude(),
								genericEventParking.getEventParkingLocationMapDestinationLatitude(),
								genericEventParking.getEventParkingLocationMapDestinationLongitude(),
								genericEventParking.isNullEventParkingLocationMapImage() ? null : XlConversion.hexToByteArray(genericEventParking.getEventParkingLocationMapImage()),
								genericEventParking.isNullEventParkingLocationMapMaximumLatitude() ? 0.0 : genericEventParking.getEventParkingLocationMapMaximumLatitude().doubleValue(),
								genericEventParking.isNullEventParkingLocationMapMaximumLongitude() ? 0.0 : genericEventParking.getEventParkingLocationMapMaximumLongitude().doubleValue(),
								genericEventParking.isNullEventParkingLocationMapMinimumLatitude() ? 0.0 : genericEventParking.getEventParkingLocationMapMinimumLatitude().doubleValue(),
								genericEventParking.isNullEventParkingLocationMapMinimumLongitude() ? 0.0 : genericEventParking.getEventParkingLocationMapMinimumLongitude().doubleValue(),
								genericEventParking.getEventParkingLocationName(),
								genericEventParking.isNullEventParkingLocationPostalCode() ? "" : genericEventParking.getEventParkingLocationPostalCode()
								);
						eventParkings.add(xlEventParking);
						}
                    
                    
		    		// Merges both sources: code, name, image, active times and coordinates come
		    		// from the detail reply, and the calendar dates, location name and parking
		    		// mode from the summary.
		    		XlEvent event = new XlEvent (
		    				genericEvent.getEventCode(),
		    				genericEvent.getEventName(),
		    				genericEvent.isNullEventImage() ? null : XlConversion.hexToByteArray(genericEvent.getEventImage()),
		    				genericEvent.getEventActiveBeginTime(),
		    				genericEvent.getEventActiveEndTime(),
		    				tmpEvent.getEventBeginDate(),
		    				tmpEvent.getEventEndDate(),
                    		new XlGeoCoordinateM(
                    				genericEvent.getEventLocationLatitude().doubleValue(),
                    				genericEvent.getEventLocationLongitude().doubleValue(),
                    				1.0F),
		    				tmpEvent.getEventLocationName(),
		    				tmpEvent.getEventParkingMode(),
		    				eventDocuments, 
		    				eventPrograms, 
		    				eventParkings
		       				);
		    		// Overwrites any earlier version; this is the file that getEvent and getEvents
		    		// read.
		    		writeToFile(FILENAME_EVENTS + event.getEventCode(),event);
		    		// Dequeuing is what advances the loop; remove(Object) drops only the first
		    		// occurrence, so a code queued twice is read twice.
		    		queriedEvents.remove(event.getEventCode());
                    success = true;
                	}
                catch(XlException e)
                	{
                    Log.i(getClass().getName(), String.valueOf(e.getMessage()));
                    // The code is dequeued on failure too, so the loop moves on instead of
                    // retrying the same event.
                    queriedEvents.remove(EventCode);
                    success = false;
                	}
                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean)
	            {
	            super.onPostExecute(aBoolean);

	        	Log.i(getClass().getName(), "ReadEvent done");

	            // Re-enters the loop, which issues the next read or finishes the refresh.
	            processQueriedEvents();
	            }
        }.execute();

		}

	/**
	 * MODE_PRIVATE replaces any existing content. Every failure is only logged, so callers get no
	 * signal that the write did not happen.
	 */
	private void writeToFile(String fileName, Object request)
		{
		try
    		{
            FileOutputStream fos = PPA.getContext().openFileOutput(fileName, PPA.getContext().MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(request);
            os.close();
    		}
        catch(FileNotFoundException e)
    		{
            Log.w("XlError","Error: File Not Found " + fileName);
    		}
        catch(IOException e2)
		    {
	        Log.w("XlError","Error: IOException " + fileName);
	        }
        catch(Exception e3)
		    {
	        Log.w("XlError",String.valueOf(e3.getMessage()));
		    }
		}

	/**
	 * Returns the deserialized object, or null on any failure, so every caller must allow null.
	 * StreamCorruptedException and FileNotFoundException are subclasses of IOException caught
	 * before it, so only other I/O errors are logged.
	 */
	private Object readFromFile(String filename) 
	    {
	    Object result = null;
	    FileInputStream fis = null;
	    try 
	        {
	        fis = PPA.getContext().openFileInput(filename);
	        ObjectInputStream is = new ObjectInputStream(fis);
	        result = is.readObject();
	        is.close();
	        } catch (FileNotFoundException e)
		        {
		        } catch (StreamCorruptedException e)
					{
					} catch(IOException e2)
			    		{
			            Log.w("XlError","Error: IOException " + filename);
			    		}
	        		catch(ClassNotFoundException e)
				    	{
					    } catch(ClassCastException e) 
					    	{
					    	} 
					    	catch(ArrayIndexOutOfBoundsException e) 
					    		{
						    	} 
						    	catch(Exception e) 
						    		{
							    	}
	    finally
	        {
	        // Closing in finally also covers the case where constructing ObjectInputStream throws.
	        if (fis != null)
	            {
	            try
	                {
	                fis.close();
	                }
	            catch (IOException e)
	                {
	                }
	            }
	        }
	    return result;
	    }
	
	private void deleteFile(String fileName)
	    {
		// Does nothing when the file is missing, and ignores the result of delete.
		if(fileExist(fileName))
	    	{
	        File file = PPA.getContext().getFileStreamPath(fileName);
	        file.delete();
	    	}
	    }
	
	private boolean fileExist(String fileName)
		{
        // Resolves the name inside the app's private files directory, the same place openFileInput
        // and openFileOutput use.
        File file = PPA.getContext().getFileStreamPath(fileName);
        return file.exists();
		}

	}
