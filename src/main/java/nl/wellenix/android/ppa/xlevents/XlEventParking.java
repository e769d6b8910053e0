/*
 * Holds one parking location for an event: address, city, postal code, name and code, a latitude
 * and longitude point, a map destination point, a map image as raw bytes, and map limits as
 * minimum and maximum latitude and longitude. Every value is set once through the constructor and
 * read back through getters. There is no setter, so a changed location needs a new instance. Being
 * Serializable, the whole object can travel wherever Java serialization is used.
 */
package nl.wellenix.android.ppa.xlevents;

import java.io.Serializable;

public class XlEventParking implements Serializable
{
	/**
	 * Fixed serial version; changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Arguments are stored without checks, so null strings or a null image pass straight through
	 * to the getters. Eight of the parameters are plain doubles, so the compiler cannot catch two
	 * coordinates passed in swapped slots, for example a latitude given where a longitude is
	 * expected.
	 */
	public XlEventParking(String eventParkingLocationAddress, String eventParkingLocationCity, String eventParkingLocationCode, double eventParkingLocationLatitude, double eventParkingLocationLongitude, double eventParkingLocationMapDestinationLatitude, double eventParkingLocationMapDestinationLongitude, byte[] eventParkingLocationMapImage, double eventParkingLocationMapMaximumLatitude, double eventParkingLocationMapMaximumLongitude, double eventParkingLocationMapMinimumLatitude, double eventParkingLocationMapMinimumLongitude, String eventParkingLocationName, String eventParkingLocationPostalCode)
	{
		_eventParkingLocationAddress = eventParkingLocationAddress;
		_eventParkingLocationCity = eventParkingLocationCity;
		_eventParkingLocationCode = eventParkingLocationCode;
		_eventParkingLocationLatitude = eventParkingLocationLatitude;
		_eventParkingLocationLongitude = eventParkingLocationLongitude;
		_eventParkingLocationMapDestinationLatitude = eventParkingLocationMapDestinationLatitude;
		_eventParkingLocationMapDestinationLongitude = eventParkingLocationMapDestinationLongitude;
		// The caller's array is kept by reference, so later writes to it by the caller show
		// through getEventParkingLocationMapImage.
		_eventParkingLocationMapImage = eventParkingLocationMapImage;
		_eventParkingLocationMapMaximumLatitude = eventParkingLocationMapMaximumLatitude;
		_eventParkingLocationMapMaximumLongitude = eventParkingLocationMapMaximumLongitude;
		_eventParkingLocationMapMinimumLatitude = eventParkingLocationMapMinimumLatitude;
		_eventParkingLocationMapMinimumLongitude = eventParkingLocationMapMinimumLongitude;
		_eventParkingLocationName = eventParkingLocationName;
		_eventParkingLocationPostalCode = eventParkingLocationPostalCode;
	}
	
	private String _eventParkingLocationAddress;
	private String _eventParkingLocationCity;
	private String _eventParkingLocationCode;
	private double _eventParkingLocationLatitude;
	private double _eventParkingLocationLongitude;
	private double _eventParkingLocationMapDestinationLatitude;
	private double _eventParkingLocationMapDestinationLongitude;
	private byte[] _eventParkingLocationMapImage;
	/**
	 * Pairs with _eventParkingLocationMapMinimumLatitude and
	 * _eventParkingLocationMapMinimumLongitude below; nothing here checks that each minimum is
	 * below its maximum.
	 */
	private double _eventParkingLocationMapMaximumLatitude;
	private double _eventParkingLocationMapMaximumLongitude;
	private double _eventParkingLocationMapMinimumLatitude;
	private double _eventParkingLocationMapMinimumLongitude;
	private String _eventParkingLocationName;
	private String _eventParkingLocationPostalCode;
	
	public String getEventParkingLocationAddress()
	{
		return _eventParkingLocationAddress;
	}
	
	public String getEventParkingLocationCity()
	{
		return _eventParkingLocationCity;
	}
	
	public String getEventParkingLocationCode()
	{
		return _eventParkingLocationCode;
	}
	
	public double getEventParkingLocationLatitude()
	{
		return _eventParkingLocationLatitude;
	}
	
	public double getEventParkingLocationLongitude()
	{
		return _eventParkingLocationLongitude;
	}
	
	public double getEventParkingLocationMapDestinationLatitude()
	{
		return _eventParkingLocationMapDestinationLatitude;
	}
	
	public double getEventParkingLocationMapDestinationLongitude()
	{
		return _eventParkingLocationMapDestinationLongitude;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so a caller that writes into it changes this
	 * object's image bytes as well.
	 */
	public byte[] getEventParkingLocationMapImage()
	{
		return _eventParkingLocationMapImage;
	}
	
	public double getEventParkingLocationMapMaximumLatitude()
	{
		return _eventParkingLocationMapMaximumLatitude;
	}
	
	public double getEventParkingLocationMapMaximumLongitude()
	{
		return _eventParkingLocationMapMaximumLongitude;
	}
	
	public double getEventParkingLocationMapMinimumLatitude()
	{
		return _eventParkingLocationMapMinimumLatitude;
	}
	
	public double getEventParkingLocationMapMinimumLongitude()
	{
		return _eventParkingLocationMapMinimumLongitude;
	}
	
	public String getEventParkingLocationName()
	{
		return _eventParkingLocationName;
	}
	
	public String getEventParkingLocationPostalCode()
	{
		return _eventParkingLocationPostalCode;
	}
}
