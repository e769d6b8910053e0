/*
 * Starts a regular-app user at a fixed position and checks both of the map library manager's
 * geocoding calls. A known address comes back as exactly one place with its description and
 * coordinates, and an unknown address comes back as an empty list. The current position resolves
 * to exactly one nearest address.
 */
package nl.wellenix.android.ppa.regular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import nl.wellenix.TravelAlert.GeocodingControl_GeocodeReply;
import nl.wellenix.TravelAlert.GeocodingControl_GeoresolveReply;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.PPA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.StandInServerRule;

/** Geocoding through the map library, as the app's screens ask it: an address's place, a position's address. */
@RunWith(RegularApp.class)
public class GeocodingTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void addressGivesItsPlaceAndPositionItsNearestAddress() throws Exception
  {
    // The position given here is the one read back for the reverse lookup below. start waits until
    // the library reports a current location, so that location is not null there.
    new RegularAppUser().start(52.0894, 5.1077);
    MapLibraryManager l_Library = PPA.getMapLibraryManager();

    ArrayList<GeocodingControl_GeocodeReply.Location> l_Places = l_Library.getLocationsForAddress("rotterdam centraal");
    assertEquals(1, l_Places.size());
    // Description, latitude and longitude are joined with '|' so one assertion compares all three.
    // The doubles go through string concatenation, so they must print exactly as 51.92493 and
    // 4.4688.
    assertEquals("Rotterdam Centraal, Stationsplein 1, 3013 AJ Rotterdam, Nederland|51.92493|4.4688", l_Places.get(0).getLocationResolvedDescription()
        + "|" + l_Places.get(0).getLocationLatitude() + "|" + l_Places.get(0).getLocationLongitude());
    // An address the server cannot place yields an empty list, not null, since isEmpty is called
    // on the result directly.
    assertTrue(l_Library.getLocationsForAddress("Atlantis").isEmpty());

    ArrayList<GeocodingControl_GeoresolveReply.Location> l_Here = l_Library.getLocationsForLatLng(l_Library.getCurrentLocation().getLatitude(),
        l_Library.getCurrentLocation().getLongitude());
    assertEquals(1, l_Here.size());
    // The reverse lookup of the start point 52.0894, 5.1077 must name Utrecht Centraal as its one
    // nearest address.
    assertEquals("Utrecht Centraal, Stationshal 12, 3511 CE Utrecht, Nederland", l_Here.get(0).getLocationResolvedDescription());
  }
}
