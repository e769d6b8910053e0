/*
 * Checks RouteJsonParser against a directions JSON resource read from the classpath. Each test
 * parses its own fresh copy, so edits made by one test stay within it. The tests cover how routes,
 * legs and steps map into DirectionResult, and how a step's substeps split into speed-limit,
 * duration and delay lists. They also check that a status other than OK gives an empty route list,
 * and that a route missing a required field stops the parse while keeping the routes read before
 * it.
 */
package com.wellelia.navigationlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Route;
import com.wellelia.navigationlib.data.Steps;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteJsonParserTest {

	/**
	 * Builds a new JSONObject from the resource on every call, and try-with-resources closes the
	 * stream. A missing resource makes getResourceAsStream return null, which fails here at
	 * readAllBytes.
	 */
	private static JSONObject directions() throws Exception {
		try (InputStream in = RouteJsonParserTest.class.getResourceAsStream("/com/wellelia/navigationlib/directions.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void readsRoutesLegsAndSteps() throws Exception {
		// parseRouteJson takes text, so the object is turned back into a string first.
		DirectionResult result = new RouteJsonParser().parseRouteJson(directions().toString());

		assertEquals("OK", result.status);
		assertEquals(2, result.routes.size());
		// Index 1, the second route in the file, is the one whose values are checked below.
		Route route = result.routes.get(1);
		assertEquals("Dorpsweg, Molenweg", route.summary);
		assertEquals(180, route.delay_seconds);
		assertEquals(52.006, route.bounds.northeast.lat, 1e-9);
		assertEquals(5.0, route.bounds.southwest.lng, 1e-9);
		assertEquals(240, route.legs.get(0).duration.value);
		Steps step = route.legs.get(0).steps.get(0);
		assertEquals("Dorpsweg", step.street_name);
		assertEquals(4, step.icon_ref);
		assertEquals(667, step.distance.value);
		assertEquals(2, step.here_node_ids.size());
		assertEquals(52.006, step.end_location.lat, 1e-9);
	}

	@Test
	public void sortsSubstepsBySpeedLimitDurationAndDelay() throws Exception {
		// IS_DELAY_IN_SUBSTEP is static and shared between tests. Clearing it first means the
		// final assertion proves that this parse set it because a substep carries a delay.
		RouteJsonParser.IS_DELAY_IN_SUBSTEP = false;
		JSONObject json = directions();
		// The first two substeps cover the same span, 0 to 300, and differ only in carrying a
		// speed_limit or a duration. The third, 300 to 600, carries a delay of 90. Each is
		// expected in its own list.
		JSONArray substeps = new JSONArray()
				.put(new JSONObject().put("from", 0).put("to", 300).put("speed_limit", 50))
				.put(new JSONObject().put("from", 0).put("to", 300).put("duration", 40))
				.put(new JSONObject().put("from", 300).put("to", 600).put("delay", 90));
		// The key "subteps" is used as the parser reads it. firstStep returns the live nested
		// object, so this put changes json itself.
		firstStep(json).put("subteps", substeps);

		Steps step = new RouteJsonParser().parseRouteJson(json.toString()).routes.get(0).legs.get(0).steps.get(0);

		assertEquals(50, step.subteps.speed_limits.get(0).speed_limit);
		assertEquals(40, step.subteps.durations.get(0).duration, 0);
		assertEquals(90, step.subteps.delays.get(0).delay);
		assertEquals(300, step.subteps.delays.get(0).from, 0);
		assertTrue(RouteJsonParser.IS_DELAY_IN_SUBSTEP);
	}

	@Test
	public void aStatusOtherThanOkGivesNoRoutes() throws Exception {
		// JSONObject.put returns the same object, so the status is overwritten in place before
		// serializing.
		DirectionResult result = new RouteJsonParser().parseRouteJson(directions().put("status", "ZERO_RESULTS").toString());

		assertEquals("ZERO_RESULTS", result.status);
		assertTrue(result.routes.isEmpty());
	}

	@Test
	public void aRouteMissingARequiredFieldEndsTheParse() throws Exception {
		JSONObject json = directions();
		// Removing delay_seconds from the second route leaves the first route intact.
		json.getJSONArray("routes").getJSONObject(1).remove("delay_seconds");

		DirectionResult result = new RouteJsonParser().parseRouteJson(json.toString());

		// Only the route read before the faulty one survives, and its summary still holds text.
		assertEquals(1, result.routes.size());
		assertFalse(result.routes.get(0).summary.isEmpty());
	}

	/**
	 * Walks routes[0].legs[0].steps[0] and returns that object itself, not a copy.
	 */
	private static JSONObject firstStep(JSONObject json) throws Exception {
		return json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0)
				.getJSONArray("steps").getJSONObject(0);
	}
}
