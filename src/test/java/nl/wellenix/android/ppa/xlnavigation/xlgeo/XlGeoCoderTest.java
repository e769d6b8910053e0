/*
 * Calls the geocoder directly: a known address must come back with its description and
 * coordinates, an unknown one as null. The tests run with a plain Application, so the app's own
 * Application class is not used.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServerRule;

/** Geocoding an address at maps.googleapis.com, which the stand-in answers from its gazetteer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XlGeoCoderTest
{
  @Rule
  public final StandInServerRule m_Server = new StandInServerRule();

  @Test
  public void findsAPlaceByItsAddress()
  {
    // The query's leading and doubled spaces must still find Ahoy with its full description and
    // exact coordinates.
    XlGeoLocation l_Location = new XlGeoCoder().geocodeAddress(" Ahoyweg 10  Rotterdam");
    assertEquals("Ahoy, Ahoyweg 10, 3084 BA Rotterdam, Nederland", l_Location.getDescription());
    assertEquals(51.8838, l_Location.getCoordinate().getLatitude(), 1e-9);
    assertEquals(4.488, l_Location.getCoordinate().getLongitude(), 1e-9);
  }

  @Test
  public void saysWhenThereIsNone()
  {
    assertNull(new XlGeoCoder().geocodeAddress("Nergensweg 99 Nergenshuizen"));
  }
}
