/*
 * Holds one trip option returned by trip planning: arrival and departure times, description,
 * descriptor, distance, duration, start and end coordinates, href, URL, transfer count, flags for
 * bus, train and walk, and an ordered list of legs. GoAboutManager fills one per reply trip
 * through the constructor, and getters read the values back with no setters. Serializable lets a
 * whole trip, legs included, travel in a Bundle or Intent. The legs list is kept by reference, so
 * whoever holds it, the builder or a caller of getTripLegs, can still change the trip's legs.
 */
package nl.wellenix.android.ppa.goabout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class GoAboutTrip implements Serializable
{
  /**
   * Fixed so stored or passed instances still load while the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;
  private Date _tripArrivalTime;
  private Date _tripDepartureTime;
  private String _tripDescription;
  private String _tripDescriptor;
  /**
   * Boxed so a missing value from the reply can be stored as null. The same holds for the other
   * Double and Long fields.
   */
  private Double _tripDistance;
  private Long _tripDuration;
  private Double _tripFromLocationLatitude;
  private Double _tripFromLocationLongitude;
  private String _tripHRef;
  /**
   * The same list the constructor received, in reply order, and neither copied nor wrapped.
   * Serializing the trip writes each GoAboutTripLeg as well.
   */
  private ArrayList<GoAboutTripLeg> _tripLegs;
  /**
   * The modality flags are primitives, unlike the boxed fields, so they always hold true or false
   * and cannot be null.
   */
  private boolean _tripModalityBus;
  private boolean _tripModalityTrain;
  private boolean _tripModalityWalk;
  private Double _tripToLocationLatitude;
  private Double _tripToLocationLongitude;
  private Long _tripTransferCount;
  private String _tripUrl;

  /**
   * Stores every argument as given, with no checks or defaults, so null or inconsistent values
   * from the reply pass straight through.
   */
  public GoAboutTrip(Date tripArrivalTime, Date tripDepartureTime, String tripDescription, String tripDescriptor, Double tripDistance, Long tripDuration, Double tripFromLocationLatitude, Double tripFromLocationLongitude, String tripHRef, ArrayList<GoAboutTripLeg> tripLegs, boolean tripModalityBus, boolean tripModalityTrain, boolean tripModalityWalk, Double tripToLocationLatitude, Double tripToLocationLongitude, Long tripTransferCount, String tripUrl)
  {
    super();
    this._tripArrivalTime = tripArrivalTime;
    this._tripDepartureTime = tripDepartureTime;
    this._tripDescription = tripDescription;
    this._tripDescriptor = tripDescriptor;
    this._tripDistance = tripDistance;
    this._tripDuration = tripDuration;
    this._tripFromLocationLatitude = tripFromLocationLatitude;
    this._tripFromLocationLongitude = tripFromLocationLongitude;
    this._tripHRef = tripHRef;
    this._tripLegs = tripLegs;
    this._tripModalityBus = tripModalityBus;
    this._tripModalityTrain = tripModalityTrain;
    this._tripModalityWalk = tripModalityWalk;
    this._tripToLocationLatitude = tripToLocationLatitude;
    this._tripToLocationLongitude = tripToLocationLongitude;
    this._tripTransferCount = tripTransferCount;
    this._tripUrl = tripUrl;
  }

  public Date getTripArrivalTime()
  {
    return _tripArrivalTime;
  }

  public Date getTripDepartureTime()
  {
    return _tripDepartureTime;
  }

  public String getTripDescription()
  {
    return _tripDescription;
  }

  public String getTripDescriptor()
  {
    return _tripDescriptor;
  }

  public Double getTripDistance()
  {
    return _tripDistance;
  }

  public Long getTripDuration()
  {
    return _tripDuration;
  }

  public Double getTripFromLocationLatitude()
  {
    return _tripFromLocationLatitude;
  }

  public Double getTripFromLocationLongitude()
  {
    return _tripFromLocationLongitude;
  }

  public String getTripHRef()
  {
    return _tripHRef;
  }

  /**
   * Returns the stored list itself, so adding or removing legs through it changes this trip.
   */
  public ArrayList<GoAboutTripLeg> getTripLegs()
  {
    return _tripLegs;
  }

  public boolean isTripModalityBus()
  {
    return _tripModalityBus;
  }

  public boolean isTripModalityTrain()
  {
    return _tripModalityTrain;
  }

  public boolean isTripModalityWalk()
  {
    return _tripModalityWalk;
  }

  public Double getTripToLocationLatitude()
  {
    return _tripToLocationLatitude;
  }

  public Double getTripToLocationLongitude()
  {
    return _tripToLocationLongitude;
  }

  public Long getTripTransferCount()
  {
    return _tripTransferCount;
  }

  public String getTripUrl()
  {
    return _tripUrl;
  }
}
