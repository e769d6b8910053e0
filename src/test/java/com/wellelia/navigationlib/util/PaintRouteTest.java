package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.wellelia.navigationlib.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
		int selected = paintRoute.getBackgroundColor(0);

		paintRoute.highlightButtonInfo(button, selected);
		assertEquals(View.VISIBLE, button.findViewById(R.id.llArrow).getVisibility());
		assertEquals(selected, delay.getCurrentTextColor());
		assertEquals(selected, ((TextView) button.findViewById(R.id.tvRouteTime)).getCurrentTextColor());

		delay.setText("+3");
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
	public void timesInHoursAndMinutes() {
		assertEquals("01:02", paintRoute.getTime(3725, false));
		assertEquals("1 Hr 2 Min", paintRoute.getTime(3725, true));
		assertEquals("2 Hrs 1 Min", paintRoute.getTime(7260, true));
	}
}
