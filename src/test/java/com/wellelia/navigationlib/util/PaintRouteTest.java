package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellelia.navigationlib.R;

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
	public void timesInHoursAndMinutes() {
		assertEquals("01:02", paintRoute.getTime(3725, false));
		assertEquals("1 Hr 2 Min", paintRoute.getTime(3725, true));
		assertEquals("2 Hrs 1 Min", paintRoute.getTime(7260, true));
	}
}
