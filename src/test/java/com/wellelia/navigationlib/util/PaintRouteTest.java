/*
 * Tests PaintRoute under Robolectric: how a route button is coloured, how route polylines are
 * recoloured and stacked when the choice changes, how the destination marker takes its title from
 * the geocoder, and how seconds are shown as times. Each test builds its own views or map from the
 * application context. The geocoder test swaps in a shadow so the address is fixed.
 */
package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.wellelia.navigationlib.R;
import com.wellelia.navigationlib.data.Legs;
import com.wellelia.navigationlib.data.MapPoint;
import com.wellelia.navigationlib.data.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nl.wellenix.android.map.MapLibraryRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintRouteTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final PaintRoute paintRoute = new PaintRoute(context);

	@Test
	public void aRouteButtonShowsTheArrowOnlyWhenSelectedAndADelayInRed() {
		View button = LayoutInflater.from(context).inflate(R.layout.route_button, null);
		TextView delay = button.findViewById(R.id.tvRouteDelay);
		delay.setText("+0");
		// Background colour 0 stands for the selected route in these tests.
		int selected = paintRoute.getBackgroundColor(0);

		paintRoute.highlightButtonInfo(button, selected);
		assertEquals(View.VISIBLE, button.findViewById(R.id.llArrow).getVisibility());
		// A "+0" delay takes the selected colour, the same as the route time.
		assertEquals(selected, delay.getCurrentTextColor());
		assertEquals(selected, ((TextView) button.findViewById(R.id.tvRouteTime)).getCurrentTextColor());

		delay.setText("+3");
		// Colour 1 and a "+3" delay: the arrow hides and the delay turns red.
		paintRoute.highlightButtonInfo(button, paintRoute.getBackgroundColor(1));
		assertEquals(View.GONE, button.findViewById(R.id.llArrow).getVisibility());
		assertEquals(Color.RED, delay.getCurrentTextColor());
	}

	@Test
	public void theChosenRouteTakesTheSelectedColourAndComesOnTop() {
		GoogleMap map = new MapView(context).getMap();
		ArrayList<Polyline> lines = new ArrayList<Polyline>();
		lines.add(map.addPolyline(new PolylineOptions().add(new LatLng(52.0, 5.0), new LatLng(52.0, 5.01))));
		lines.add(map.addPolyline(new PolylineOptions().add(new LatLng(52.0, 5.0), new LatLng(52.006, 5.0)).width(25)));
		paintRoute.highlightBlueRoute(2, lines);
		assertEquals(paintRoute.getBackgroundColor(0), lines.get(0).getColor());
		assertEquals(paintRoute.getBackgroundColor(1), lines.get(1).getColor());

		assertEquals(1, paintRoute.swapHighlightRoute(1, 0, lines));
		assertEquals(paintRoute.getBackgroundColor(0), lines.get(1).getColor());
		assertEquals(10f, lines.get(1).getZIndex(), 0);
		assertEquals(9f, lines.get(0).getZIndex(), 0);
		assertEquals(25f, lines.get(0).getWidth(), 0);

		assertEquals(1, paintRoute.swapHighlightRoute(1, 1, lines));
		assertEquals(-1, paintRoute.swapHighlightRoute(2, 1, lines));
	}

	@Test
	@Config(shadows = PaintRouteTest.OneLineAddress.class)
	public void theDestinationIsTitledWithAnAddressOfOneLine() throws Exception {
		GoogleMap map = new MapView(context).getMap();
		Route route = new Route();
		route.legs.add(new Legs());
		// An empty end point is enough, because the shadow geocoder ignores the position.
		route.legs.get(0).end_location = new MapPoint();
		paintRoute.displayDestinationIcon(route, map);
		List<Marker> markers = ReflectionHelpers.getField(map, "markers");
		// The title is filled in later, so the test waits until it is no longer empty before
		// comparing.
		MapLibraryRun.await("the address", () -> !markers.get(0).getTitle().isEmpty());
		assertEquals("Ahoyweg 10, Rotterdam", markers.get(0).getTitle());
	}

	/** The device's geocoder, which finds an address of one line. */
	@Implements(Geocoder.class)
	public static class OneLineAddress {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.ROOT);
			address.setAddressLine(0, "Ahoyweg 10, Rotterdam");
			return Collections.singletonList(address);
		}
	}

	@Test
	public void timesInHoursAndMinutes() {
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds; the seconds are dropped. 7260 seconds
		// shows the plural "Hrs".
		assertEquals("01:02", paintRoute.getTime(3725, false));
		assertEquals("1 Hr 2 Min", paintRoute.getTime(3725, true));
		assertEquals("2 Hrs 1 Min", paintRoute.getTime(7260, true));
	}
}
