/*
 * Holds one event as a serializable value: code, name, image bytes, active times, calendar dates,
 * location, parking mode, and lists of documents, programs and parkings. All of these are set once
 * through the full constructor and read back through getters. XlEventManager writes these objects,
 * and lists of them, to files with Java serialization and sorts them by name through compareTo.
 */
package nl.wellenix.android.ppa.xlevents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.EventParkingMode;
import nl.wellenix.android.map.XlGeoCoordinateM;

public class XlEvent implements Serializable, Comparable <XlEvent>
	{
	
        /**
         * A fixed serialVersionUID keeps files written earlier readable as long as the field
         * layout stays compatible.
         */
        private static final long serialVersionUID = 1L;
        
        private String _eventCode;
        private String _eventName;
        private byte[] _eventImage;
        private Date _eventActiveBeginTime;
        private Date _eventActiveEndTime;
        private Date _eventBeginDate;
        private Date _eventEndDate;
        private XlGeoCoordinateM _eventLocation;
        private String _eventLocationName;
        private EventParkingMode _eventParkingMode;
        /**
         * The three lists are raw ArrayLists that the getters hand out as typed lists without
         * checking elements, so a wrong element type only fails with a ClassCastException when a
         * caller iterates. Summary events built during a query carry null here.
         */
        private ArrayList _eventDocuments;
        private ArrayList _eventPrograms;
        private ArrayList _eventParkings;
        
		/**
		 * Leaves every field null; the manager uses such an instance as a fallback, so its getters
		 * then return null.
		 */
		public XlEvent()
			{
			}
		/**
		 * Stores the given references without copying, so the lists and the image array stay
		 * shared with the caller.
		 */
		public XlEvent(String eventCode, String eventName, byte[] eventImage, Date eventActiveBeginTime,
				Date eventActiveEndTime, Date eventBeginDate, Date eventEndDate, XlGeoCoordinateM eventLocation, 
				String eventLocationName, EventParkingMode eventParkingMode, ArrayList eventDocuments, 
				ArrayList eventPrograms, ArrayList eventParkings) {
			super();
			this._eventCode = eventCode;
			this._eventName = eventName;
            this._eventImage = eventImage;
            this._eventActiveBeginTime = eventActiveBeginTime;
            this._eventActiveEndTime = eventActiveEndTime;
            this._eventBeginDate = eventBeginDate;
            this._eventEndDate = eventEndDate;
            this._eventLocation = eventLocation;
            this._eventLocationName = eventLocationName;
            this._eventParkingMode = eventParkingMode;
			this._eventDocuments = eventDocuments;
			this._eventPrograms = eventPrograms;
			this._eventParkings = eventParkings;
		}
		public String getEventCode() {
			return _eventCode;
		}
		public String getEventName() {
			return _eventName;
		}
		/**
		 * Returns the stored array itself, so changing it changes the event.
		 */
		public byte[] getEventImage() {
			return _eventImage;
		}
		public Date getEventActiveBeginTime() {
			return _eventActiveBeginTime;
		}
		public Date getEventActiveEndTime() {
			return _eventActiveEndTime;
		}
		public Date getEventBeginDate() {
			return _eventBeginDate;
		}
		public Date getEventEndDate() {
			return _eventEndDate;
		}
		public XlGeoCoordinateM getEventLocation() {
			return _eventLocation;
		}
		public String getEventLocationName() {
			return _eventLocationName;
		}
		public ArrayList <String> getEventDocuments() {
			return _eventDocuments;
		}
		public ArrayList <XlEventProgram> getEventPrograms() {
			return _eventPrograms;
		}
		public ArrayList <XlEventParking> getEventParkings() {
			return _eventParkings;
		}
		public EventParkingMode getEventParkingMode() {
			return _eventParkingMode;
		}
		/**
		 * Orders events by name with case-sensitive String.compareTo, so "Zoo" sorts before
		 * "apple" because 'Z' (90) is less than 'a' (97). A null argument counts as equal, and a
		 * null own name throws NullPointerException.
		 */
		@Override
		public int compareTo(XlEvent xlEvent) {
			if (xlEvent == null) {
				return 0; 
			}
			return this._eventName.compareTo(xlEvent._eventName);
		}
	 	
}
