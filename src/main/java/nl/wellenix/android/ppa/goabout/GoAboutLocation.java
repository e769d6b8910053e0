/*
 * Holds one location found by reverse geo-resolution: city, address parts, postal code,
 * coordinates, distance, a descriptor, an href, a resolved description and a type. The constructor
 * fills it once and getters read it back, with no setters. GoAboutManager builds it from each
 * resolve reply record and turns missing city, postal code, street address and street number into
 * empty strings, while the other fields are copied as the reply gives them. Implementing
 * Serializable lets it be placed in a Bundle or Intent whole.
 */
package nl.wellenix.android.ppa.goabout;

import java.io.Serializable;

public class GoAboutLocation implements Serializable
{
  /**
   * The value is fixed so serialized instances still load as long as the fields stay compatible.
   * It should change when the fields change incompatibly.
   */
  private static final long serialVersionUID = 1L;
  private String _locationCity;
  private String _locationDescriptor;
  /**
   * Boxed types allow null, since the constructor stores whatever the reply gave.
   */
  private Double _locationDistance;
  private String _locationHRef;
  private Double _locationLatitude;
  private Double _locationLongitude;
  private String _locationPostalCode;
  private String _locationResolvedDescription;
  private String _locationStreetAddress;
  private String _locationStreetNumber;
  private String _locationType;

  /**
   * Stores each argument as given, with no checks or defaults. Empty-string handling for missing
   * text fields happens in the caller.
   */
  public GoAboutLocation(String locationCity, String locationDescriptor, Double locationDistance, String locationHRef, Double locationLatitude, Double locationLongitude, String locationPostalCode, String locationResolvedDescription, String locationStreetAddress, String locationStreetNumber, String locationType)
  {
    super();
    this._locationCity = locationCity;
    this._locationDescriptor = locationDescriptor;
    this._locationDistance = locationDistance;
    this._locationHRef = locationHRef;
    this._locationLatitude = locationLatitude;
    this._locationLongitude = locationLongitude;
    this._locationPostalCode = locationPostalCode;
    this._locationResolvedDescription = locationResolvedDescription;
    this._locationStreetAddress = locationStreetAddress;
    this._locationStreetNumber = locationStreetNumber;
    this._locationType = locationType;
  }

  public String getLocationCity()
  {
    return _locationCity;
  }

  public String getLocationDescriptor()
  {
    return _locationDescriptor;
  }

  public Double getLocationDistance()
  {
    return _locationDistance;
  }

  public String getLocationHRef()
  {
    return _locationHRef;
  }

  public Double getLocationLatitude()
  {
    return _locationLatitude;
  }

  public Double getLocationLongitude()
  {
    return _locationLongitude;
  }

  public String getLocationPostalCode()
  {
    return _locationPostalCode;
  }

  public String getLocationResolvedDescription()
  {
    return _locationResolvedDescription;
  }

  public String getLocationStreetAddress()
  {
    return _locationStreetAddress;
  }

  public String getLocationStreetNumber()
  {
    return _locationStreetNumber;
  }

  public String getLocationType()
  {
    return _locationType;
  }
}
