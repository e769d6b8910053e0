/*
 * Creates request objects for the geocoding operations. The constructor passes the connection, a
 * service path and an interface name to the base class; each create method then returns a new
 * request built on getConnection(), so one interface can prepare many requests.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

/**
* This class represents the request constructors for the 'GeocodingControl' interface of the AppFx application.
*/
public class GeocodingControlInterface extends XlInterface
{
/**
* Constructor.
*/
  public GeocodingControlInterface(TravelAlertConnection p_Connection)
  {
    // Each doubled backslash is one escaped character in Java source, so the path holds single
    // backslashes at run time.
    super(p_Connection, "\\ProcessingArea\\AppFx\\GeocodingControlMgr", "AppFx.Geographic.Generic.GeocodingControl");
  }

/**
* 'Geocode' Constructor.
*/
  public GeocodingControl_GeocodeRequest createGeocodeRequest()
  {
    return new GeocodingControl_GeocodeRequest(getConnection());
  }

/**
* 'Georesolve' Constructor.
*/
  public GeocodingControl_GeoresolveRequest createGeoresolveRequest()
  {
    return new GeocodingControl_GeoresolveRequest(getConnection());
  }

/**
* 'GeoresolveList' Constructor.
*/
  public GeocodingControl_GeoresolveListRequest createGeoresolveListRequest()
  {
    return new GeocodingControl_GeoresolveListRequest(getConnection());
  }

//- ATTRIBUTES ------------------------------------------------------------------------

  private TravelAlertConnection m_Connection = null;

//-------------------------------------------------------------------------------------
}
