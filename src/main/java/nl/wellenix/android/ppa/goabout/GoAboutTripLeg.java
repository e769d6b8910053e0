/*
 * Holds one leg of a planned trip: departure and arrival times, from and to descriptions and
 * coordinates, line information and a TripLegModality. GoAboutManager creates one per reply leg
 * and puts them, in reply order, into a GoAboutTrip. The constructor sets everything once and
 * getters read it back. Because a trip serializes its legs, this type is Serializable too, and so
 * the modality value it holds is serialized with it.
 */
package nl.wellenix.android.ppa.goabout;

import java.io.Serializable;
import java.util.Date;

import nl.wellenix.TravelAlert.TripLegModality;

public class GoAboutTripLeg implements Serializable
{
  /**
   * Fixed so serialized legs, including those inside serialized trips, still load while the fields
   * stay compatible.
   */
  private static final long serialVersionUID = 1L;
  private Date _tripLegArrivalTime;
  private Date _tripLegDepartureTime;
  private String _tripLegFromLocationDescription;
  private Double _tripLegFromLocationLatitude;
  private Double _tripLegFromLocationLongitude;
  /**
   * Set to "" rather than null by GoAboutManager when the reply has no line information, so it can
   * be shown without a null check.
   */
  private String _tripLegLineInformation;
  /**
   * Belongs to the reply library's own type and is stored as received. Serializing a leg
   * serializes this value as well.
   */
  private TripLegModality _tripLegModality;
  private String _tripLegToLocationDescription;
  private Double _tripLegToLocationLatitude;
  private Double _tripLegToLocationLongitude;

  /**
   * Copies each argument as given, with no checks. Times and coordinates may be null if the reply
   * supplied none.
   */
  public GoAboutTripLeg(Date tripLegArrivalTime, Date tripLegDepartureTime, String tripLegFromLocationDescription, Double tripLegFromLocationLatitude, Double tripLegFromLocationLongitude, String tripLegLineInformation, TripLegModality tripLegModality, String tripLegToLocationDescription, Double tripLegToLocationLatitude, Double tripLegToLocationLongitude)
  {
    super();
    this._tripLegArrivalTime = tripLegArrivalTime;
    this._tripLegDepartureTime = tripLegDepartureTime;
    this._tripLegFromLocationDescription = tripLegFromLocationDescription;
    this._tripLegFromLocationLatitude = tripLegFromLocationLatitude;
    this._tripLegFromLocationLongitude = tripLegFromLocationLongitude;
    this._tripLegLineInformation = tripLegLineInformation;
    this._tripLegModality = tripLegModality;
    this._tripLegToLocationDescription = tripLegToLocationDescription;
    this._tripLegToLocationLatitude = tripLegToLocationLatitude;
    this._tripLegToLocationLongitude = tripLegToLocationLongitude;
  }

  public Date getTripLegArrivalTime()
  {
    return _tripLegArrivalTime;
  }

  public Date getTripLegDepartureTime()
  {
    return _tripLegDepartureTime;
  }

  public String getTripLegFromLocationDescription()
  {
    return _tripLegFromLocationDescription;
  }

  public Double getTripLegFromLocationLatitude()
  {
    return _tripLegFromLocationLatitude;
  }

  public Double getTripLegFromLocationLongitude()
  {
    return _tripLegFromLocationLongitude;
  }

  public String getTripLegLineInformation()
  {
    return _tripLegLineInformation;
  }

  public TripLegModality getTripLegModality()
  {
    return _tripLegModality;
  }

  public String getTripLegToLocationDescription()
  {
    return _tripLegToLocationDescription;
  }

  public Double getTripLegToLocationLatitude()
  {
    return _tripLegToLocationLatitude;
  }

  public Double getTripLegToLocationLongitude()
  {
    return _tripLegToLocationLongitude;
  }
}
