/*
 * Holds one trip's data: from and to addresses with coordinates, a trip time and time type,
 * weekday repeat flags, exclusion dates, event and parking codes, and notification choices, with
 * estimates and other extras filled in later through setters. Notification choices are stored as a
 * boolean array parallel to a fixed table of minute offsets, and can be read or set either as
 * flags or as a list of minutes. Trips sort by estimated departure when both have one, else by
 * trip time. The same state travels through Java serialization and through an Android Parcel,
 * whose read and write sequences must stay in step.
 */
package nl.wellenix.android.ppa.tripcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xltripplanner.XlTravelTimeType;

public class XlTrip implements Serializable, Comparable<XlTrip>, Parcelable {

	/**
	 * Fixed serialization version; changing it makes previously serialized trips fail to
	 * deserialize, and field changes alone do not bump it.
	 */
	private static final long serialVersionUID = 1L;

	private String _tripDescription;
	private String _tripId;

	private String _tripToAddress;
	/**
	 * Coordinates are held as raw latitude and longitude doubles; the LatLng getters build a new
	 * LatLng on every call and the setters copy the two components out.
	 */
	private double _tripToLocationLatitude;
	private double _tripToLocationLongitude;

	private String _tripFromAddress;
	private double _tripFromLocationLatitude;
	private double _tripFromLocationLongitude;

	private String _tripEstimatedFailReason;

	private Date _tripEstimatedArrivalTime;
	private Date _tripEstimatedDepartureTime;

	private Date _tripTime;
	private XlTravelTimeType _tripTimeType;

	/**
	 * Kept by reference: the constructor, getter and setter pass the caller's list through without
	 * copying, so outside changes show up here.
	 */
	private List<Date> _tripExclusions;

	private boolean _tripRepeatEveryMonday;
	private boolean _tripRepeatEveryTuesday;
	private boolean _tripRepeatEveryWednesday;
	private boolean _tripRepeatEveryThursday;
	private boolean _tripRepeatEveryFriday;
	private boolean _tripRepeatEverySaturday;
	private boolean _tripRepeatEverySunday;

	private long _tripRangeLower;
	private long _tripRangeUpper;

	private String _eventCode;
	private String _eventParkingLocationCode;
	private String _EventParkingTicket;
	private Date _eventProgramDate;

	/**
	 * Minute offsets matched by index to _boolNotifications, so flag i means the offset at
	 * position i. The initializer runs for both constructors, so Parcel-built trips get the table
	 * too even though it is never written to the parcel.
	 */
	private Integer[] _notificationMinutes = new Integer[] { 0, 5, 10, 15, 30,
			45, 60, 75, 90 };
	/**
	 * Parallel to _notificationMinutes; may be null if the caller passes null, and
	 * getIntegerNotifications then throws.
	 */
	private boolean[] _boolNotifications;

	private String _tripData;

	private long _minutesTillLeave;

	private String _parkingLocationCode;

	private XlEvent _event;

	/**
	 * Both LatLng arguments are dereferenced at once, so neither may be null. Estimates, event
	 * codes, parking code, trip data and minutes till leave are not set here and stay null or zero
	 * until their setters run. The notification array is kept as passed, not copied.
	 */
	public XlTrip(String tripDescription, List<Date> tripExclusions,
			String tripFromAddress, LatLng tripFromLocation, String tripId,
			long tripRangeLower, long tripRangeUpper,
			boolean tripRepeatEveryMonday, boolean tripRepeatEveryTuesday,
			boolean tripRepeatEveryWednesday, boolean tripRepeatEveryThursday,
			boolean tripRepeatEveryFriday, boolean tripRepeatEverySaturday,
			boolean tripRepeatEverySunday, Date tripTime,
			XlTravelTimeType tripTimeType, String tripToAddress,
			LatLng tripToLocation, boolean[] notifications, XlEvent event) {
		_tripDescription = tripDescription;
		_tripExclusions = tripExclusions;

		_tripFromAddress = tripFromAddress;
		_tripFromLocationLatitude = tripFromLocation.latitude;
		_tripFromLocationLongitude = tripFromLocation.longitude;

		_tripId = tripId;
		_tripRangeLower = tripRangeLower;
		_tripRangeUpper = tripRangeUpper;

		_tripRepeatEveryMonday = tripRepeatEveryMonday;
		_tripRepeatEveryTuesday = tripRepeatEveryTuesday;
		_tripRepeatEveryWednesday = tripRepeatEveryWednesday;
		_tripRepeatEveryThursday = tripRepeatEveryThursday;
		_tripRepeatEveryFriday = tripRepeatEveryFriday;
		_tripRepeatEverySaturday = tripRepeatEverySaturday;
		_tripRepeatEverySunday = tripRepeatEverySunday;

		_tripTime = tripTime;
		_tripTimeType = tripTimeType;

		_tripToAddress = tripToAddress;
		_tripToLocationLatitude = tripToLocation.latitude;
		_tripToLocationLongitude = tripToLocation.longitude;

		_boolNotifications = notifications;

		_event = event;
	}

	public String getTripEstimatedFailReason() {
		return _tripEstimatedFailReason;
	}

	public void setTripEstimatedFailReason(String tripEstimatedFailReason) {
		_tripEstimatedFailReason = tripEstimatedFailReason;
	}

	public String getEventCode() {
		return _eventCode;
	}

	public String getEventParkingLocationCode() {
		return _eventParkingLocationCode;
	}

	public String getEventParkingTicket() {
		return _EventParkingTicket;
	}

	public Date getEventProgramDate() {
		return _eventProgramDate;
	}

	public void setEventCode(String eventCode) {
		_eventCode = eventCode;
	}

	public void setEventParkingLocationCode(String eventParkingLocationCode) {
		_eventParkingLocationCode = eventParkingLocationCode;
	}

	public void setEventParkingTicket(String eventParkingTicket) {
		_EventParkingTicket = eventParkingTicket;
	}

	public void setEventProgramDate(Date eventProgramDate) {
		_eventProgramDate = eventProgramDate;
	}

	public void setTripEstimatedArrivalTime(Date tripEstimatedArrivalTime) {
		_tripEstimatedArrivalTime = tripEstimatedArrivalTime;
	}

	public void setTripEstimatedDepartureTime(Date tripEstimatedDepartureTime) {
		_tripEstimatedDepartureTime = tripEstimatedDepartureTime;
	}

	public String getTripDescription() {
		return _tripDescription;
	}

	public Date getTripEstimatedArrivalTime() {
		return _tripEstimatedArrivalTime;
	}

	public Date getTripEstimatedDepartureTime() {
		return _tripEstimatedDepartureTime;
	}

	public List<Date> getTripExclusions() {
		return _tripExclusions;
	}

	public void setTripExclusions(List<Date> tripExclusions) {
		_tripExclusions = tripExclusions;
	}

	public String getTripFromAddress() {
		return _tripFromAddress;
	}

	public void setTripFromAddress(String tripFromAddress) {
		_tripFromAddress = tripFromAddress;
	}

	public LatLng getTripFromLocation() {
		return new LatLng(_tripFromLocationLatitude, _tripFromLocationLongitude);
	}

	public void setTripFromLocation(LatLng tripFromLocation) {
		_tripFromLocationLatitude = tripFromLocation.latitude;
		_tripFromLocationLongitude = tripFromLocation.longitude;
	}

	public String getTripId() {
		return _tripId;
	}

	public long getTripRangeLower() {
		return _tripRangeLower;
	}

	public long getTripRangeUpper() {
		return _tripRangeUpper;
	}

	public boolean isTripRepeatEveryMonday() {
		return _tripRepeatEveryMonday;
	}

	public boolean isTripRepeatEveryTuesday() {
		return _tripRepeatEveryTuesday;
	}

	public boolean isTripRepeatEveryWednesday() {
		return _tripRepeatEveryWednesday;
	}

	public boolean isTripRepeatEveryThursday() {
		return _tripRepeatEveryThursday;
	}

	public boolean isTripRepeatEveryFriday() {
		return _tripRepeatEveryFriday;
	}

	public boolean isTripRepeatEverySaturday() {
		return _tripRepeatEverySaturday;
	}

	public boolean isTripRepeatEverySunday() {
		return _tripRepeatEverySunday;
	}

	public Date getTripTime() {
		return _tripTime;
	}

	public XlTravelTimeType getTripTimeType() {
		return _tripTimeType;
	}

	public String getTripToAddress() {
		return _tripToAddress;
	}

	public LatLng getTripToLocation() {
		return new LatLng(_tripToLocationLatitude, _tripToLocationLongitude);
	}

	public void setTripToLocation(LatLng tripToLocation) {
		_tripToLocationLatitude = tripToLocation.latitude;
		_tripToLocationLongitude = tripToLocation.longitude;
	}

	public String getTripData() {
		return _tripData;
	}

	public void setTripData(String tripData) {
		_tripData = tripData;
	}

	public String getParkingLocationCode() {
		return _parkingLocationCode;
	}

	public void setParkingLocationCode(String _tripParkingLocationCode) {
		this._parkingLocationCode = _tripParkingLocationCode;
	}

	/**
	 * Rebuilds the flags from scratch, all false, then for each requested minute value marks the
	 * table slot equal to it. Values missing from the table and null elements match nothing, and
	 * duplicates are harmless; for example [5, 30, 7] sets slots 1 and 4 and drops 7. A null list
	 * throws.
	 */
	public void setIntegerNotifications(ArrayList<Integer> integerNotifications) {
		_boolNotifications = new boolean[_notificationMinutes.length];
		for (Integer i : integerNotifications) {
			int x = 0;
			for (Integer y : _notificationMinutes) {
				// equals compares the boxed values; == would compare references.
				if (y.equals(i))
					_boolNotifications[x] = true;
				x++;
			}
		}
	}

	/**
	 * Walks the flags with a shared index into the minute table and collects each flagged offset
	 * above zero, so the 0 slot is never reported even when set. Example: flags true at slots 0, 2
	 * and 8 give [10, 90]. The flag array must be non-null and no longer than the table, or this
	 * throws.
	 */
	public ArrayList<Integer> getIntegerNotifications() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		int x = 0;
		for (boolean b : _boolNotifications) {
			if (b && _notificationMinutes[x] > 0)
				result.add(_notificationMinutes[x]);
			x++;
		}
		return result;
	}

	public boolean[] getBoolNotifications() {
		return _boolNotifications;
	}

	/**
	 * Stored as given with no length check; an array longer than the nine-entry table makes
	 * getIntegerNotifications throw.
	 */
	public void setBoolNotifications(boolean[] _boolNotifications) {
		this._boolNotifications = _boolNotifications;
	}

	public long getMinutesTillLeave() {
		return _minutesTillLeave;
	}

	public void setMinutesTillLeave(long _minutesTillLeave) {
		this._minutesTillLeave = _minutesTillLeave;
	}

	public XlEvent getEvent() {
		return _event;
	}

	public void setEvent(XlEvent _event) {
		this._event = _event;
	}

	/**
	 * Orders the trip due first first. Estimated departures decide only when both trips have one;
	 * otherwise tripTime decides, and it must then be non-null on both.
	 */
	@Override
	public int compareTo(XlTrip trip) {
		if (trip.getTripEstimatedDepartureTime() != null
				&& _tripEstimatedDepartureTime != null)
			return _tripEstimatedDepartureTime.compareTo(
					trip.getTripEstimatedDepartureTime());
		else
			return _tripTime.compareTo(trip.getTripTime());
	}

	/**
	 * Android's required static factory: createFromParcel rebuilds a trip through the Parcel
	 * constructor, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<XlTrip> CREATOR = new Creator<XlTrip>() {
		public XlTrip createFromParcel(Parcel source) {
			return new XlTrip(source);
		}

		public XlTrip[] newArray(int size) {
			return new XlTrip[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them; Parcel has no field names, so
	 * inserting, removing or reordering a value on one side without the other shifts every later
	 * read. Booleans come back as ints where 1 means true.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public XlTrip(Parcel in) {
		_eventCode = in.readString();
		_eventParkingLocationCode = in.readString();
		_EventParkingTicket = in.readString();
		_eventProgramDate = (Date) in.readSerializable();
		_tripDescription = in.readString();
		_tripEstimatedArrivalTime = (Date) in.readSerializable();
		_tripEstimatedDepartureTime = (Date) in.readSerializable();
		_tripEstimatedFailReason = in.readString();
		// Counterpart of writeArray; a null exclusion list is written as a null array and comes
		// back null, otherwise as an ArrayList of Dates.
		_tripExclusions = in.readArrayList(Date.class.getClassLoader());
		_tripFromAddress = in.readString();
		_tripFromLocationLatitude = in.readDouble();
		_tripFromLocationLongitude = in.readDouble();
		_tripId = in.readString();
		_tripRangeLower = in.readLong();
		_tripRangeUpper = in.readLong();
		_tripRepeatEveryMonday = (in.readInt() == 1 ? true : false);
		_tripRepeatEveryTuesday = (in.readInt() == 1 ? true : false);
		_tripRepeatEveryWednesday = (in.readInt() == 1 ? true : false);
		_tripRepeatEveryThursday = (in.readInt() == 1 ? true : false);
		_tripRepeatEveryFriday = (in.readInt() == 1 ? true : false);
		_tripRepeatEverySaturday = (in.readInt() == 1 ? true : false);
		_tripRepeatEverySunday = (in.readInt() == 1 ? true : false);
		_tripTime = (Date) in.readSerializable();
		// readValue pairs with writeValue and handles a null time type.
		_tripTimeType = (XlTravelTimeType) in.readValue(XlTravelTimeType.class
				.getClassLoader());
		_tripToAddress = in.readString();
		_tripToLocationLatitude = in.readDouble();
		_tripToLocationLongitude = in.readDouble();
		_parkingLocationCode = in.readString();
		_tripData = in.readString();
		_boolNotifications = in.createBooleanArray();
		_minutesTillLeave = in.readLong();
		_event = (XlEvent) in.readSerializable();
	}

	/**
	 * No file descriptors are written, so the content flags are zero.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the same sequence the Parcel constructor reads; Dates, the event and the time type go
	 * through serializable or value writes, which accept null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(_eventCode);
		out.writeString(_eventParkingLocationCode);
		out.writeString(_EventParkingTicket);
		out.writeSerializable(_eventProgramDate);
		out.writeString(_tripDescription);
		out.writeSerializable(_tripEstimatedArrivalTime);
		out.writeSerializable(_tripEstimatedDepartureTime);
		out.writeString(_tripEstimatedFailReason);
		// Converted to an Object array because writeArray takes arrays, with null passed through
		// when there are no exclusions.
		out.writeArray(_tripExclusions == null ? null : _tripExclusions
				.toArray());
		out.writeString(_tripFromAddress);
		out.writeDouble(_tripFromLocationLatitude);
		out.writeDouble(_tripFromLocationLongitude);
		out.writeString(_tripId);
		out.writeLong(_tripRangeLower);
		out.writeLong(_tripRangeUpper);
		// Each weekday flag goes out as 1 or 0, mirrored by the == 1 checks on read.
		out.writeInt((_tripRepeatEveryMonday ? 1 : 0));
		out.writeInt((_tripRepeatEveryTuesday ? 1 : 0));
		out.writeInt((_tripRepeatEveryWednesday ? 1 : 0));
		out.writeInt((_tripRepeatEveryThursday ? 1 : 0));
		out.writeInt((_tripRepeatEveryFriday ? 1 : 0));
		out.writeInt((_tripRepeatEverySaturday ? 1 : 0));
		out.writeInt((_tripRepeatEverySunday ? 1 : 0));
		out.writeSerializable(_tripTime);
		out.writeValue(_tripTimeType);
		out.writeString(_tripToAddress);
		out.writeDouble(_tripToLocationLatitude);
		out.writeDouble(_tripToLocationLongitude);
		out.writeString(_parkingLocationCode);
		out.writeString(_tripData);
		// writeBooleanArray accepts null and createBooleanArray returns null for it, so a trip
		// without notification flags survives the round trip.
		out.writeBooleanArray(_boolNotifications);
		out.writeLong(_minutesTillLeave);
		out.writeSerializable(_event);
	}

	/**
	 * Swaps the from and to address and coordinates in place through temporaries; trip time,
	 * estimates, repeat flags and notifications are left unchanged, so any estimates set earlier
	 * are kept as they were.
	 */
	public void reverseTrip() {
		String tFA = this._tripFromAddress;
		double tFLL = this._tripFromLocationLatitude;
		double tFLLong = this._tripFromLocationLongitude;

		this._tripFromAddress = this._tripToAddress;
		this._tripFromLocationLatitude = this._tripToLocationLatitude;
		this._tripFromLocationLongitude = this._tripToLocationLongitude;

		this._tripToAddress = tFA;
		this._tripToLocationLatitude = tFLL;
		this._tripToLocationLongitude = tFLLong;
	}

}
