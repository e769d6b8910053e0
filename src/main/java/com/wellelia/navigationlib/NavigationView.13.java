package com.wellelia.navigationlib;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.wellelia.navigationlib.listeners.POIListener;
import com.google.android.gms.maps.GoogleMap;

/**
 * Custom LinearLayout that also acts as the listener for map clicks, long clicks, marker clicks
 * and map load, for points of interest, and for text-to-speech start-up, so one instance can be
 * registered for all of these callbacks.
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

	/**
	 * The two plain views and the two WithDelay views are kept in pairs: every branch of
	 * displayNavigationICon writes the same drawable to both views of a pair, so neither can show
	 * a different manoeuvre from its twin.
	 */
	private ImageView ivDirectionSymbol;
	private ImageView ivDirectionNextSymbol;
	private ImageView ivDirectionSymbolWithDelay;
	private ImageView ivDirectionNextSymbolWithDelay;

	// whichView == 1 updates the current direction icons, any other value the next direction icons
	private void displayNavigationICon(int iconRef, int whichView) {
		// Android views must only be changed on the thread that created them. Calling this from a
		// worker thread throws, and the catch below only logs the error, so the icons silently
		// stay as they were.
		try {
			// The icon codes are a fixed table shared with whatever produces them. Changing a
			// number here breaks the mapping for every caller. Codes 1 to 11 and 31 to 41 are
			// single manoeuvres, and 13 to 30 are roundabout variants.
			switch (iconRef) {
			case 1:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.straight);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.straight);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.straight);
					ivDirectionNextSymbol.setImageResource(R.drawable.straight);
				}
				break;
			case 2:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_slight_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_slight_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_slight_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_slight_right);
				}
				break;
			case 3:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_slight_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_slight_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_slight_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_slight_left);
				}
				break;
			case 4:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_right);
				}
				break;
			case 5:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_left);
				}
				break;
			case 6:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_right_sharp);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_right_sharp);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_right_sharp);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_right_sharp);
				}
				break;
			case 7:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.turn_left_sharp);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.turn_left_sharp);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.turn_left_sharp);
					ivDirectionNextSymbol.setImageResource(R.drawable.turn_left_sharp);
				}
				break;
			case 8:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.enter_motorway);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.enter_motorway);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.enter_motorway);
					ivDirectionNextSymbol.setImageResource(R.drawable.enter_motorway);
				}
				break;
			case 9:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.exit_motorway);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.exit_motorway);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.exit_motorway);
					ivDirectionNextSymbol.setImageResource(R.drawable.exit_motorway);
				}
				break;
			case 10:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.start);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.start);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.start);
					ivDirectionNextSymbol.setImageResource(R.drawable.start);
				}
				break;
			case 11:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.destination_reached);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.destination_reached);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.destination_reached);
					ivDirectionNextSymbol.setImageResource(R.drawable.destination_reached);
				}
				break;
			// There is no case 12, so code 12 falls through to default like any other unlisted
			// value. 13 starts the roundabout block.
			case 13:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_0);
				}
				break;
			case 14:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_1);
				}
				break;
			case 15:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout3_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout3_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout3_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout3_2);
				}
				break;
			// The 4 group starts here, right after the three codes of the 3 group (13, 14, 15).
			case 16:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_0);
				}
				break;
			case 17:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_1);
				}

				break;
			case 18:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_2);
				}
				break;
			case 19:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout4_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout4_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout4_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout4_3);
				}
				break;
			// The 5 group starts here, after the four codes of the 4 group (16 to 19).
			case 20:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_0);
				}
				break;
			case 21:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_1);
				}
				break;
			case 22:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_2);
				}
				break;
			case 23:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_3);
				}
				break;
			case 24:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout5_4);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout5_4);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout5_4);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout5_4);
				}
				break;
			// The 6 group starts here, after the five codes of the 5 group (20 to 24), and runs to
			// 30. The next code, 31, is a single manoeuvre again.
			case 25:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_0);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_0);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_0);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_0);
				}
				break;
			case 26:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_1);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_1);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_1);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_1);
				}
				break;
			case 27:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_2);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_2);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_2);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_2);
				}
				break;
			case 28:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_3);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_3);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_3);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_3);
				}
				break;
			case 29:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_4);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_4);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_4);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_4);
				}
				break;
			case 30:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.roundabout6_5);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.roundabout6_5);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.roundabout6_5);
					ivDirectionNextSymbol.setImageResource(R.drawable.roundabout6_5);
				}
				break;
			case 31:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.uturn_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.uturn_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.uturn_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.uturn_right);
				}
				break;
			case 32:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.uturn_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.uturn_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.uturn_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.uturn_left);
				}
				break;
			case 33:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.merge);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.merge);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.merge);
					ivDirectionNextSymbol.setImageResource(R.drawable.merge);
				}
				break;
			case 34:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.fork_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.fork_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.fork_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.fork_right);
				}
				break;
			case 35:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.fork_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.fork_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.fork_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.fork_left);
				}
				break;
			case 36:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.keep_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.keep_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.keep_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.keep_right);
				}
				break;
			case 37:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.keep_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.keep_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.keep_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.keep_left);
				}
				break;
			case 38:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ramp_right);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ramp_right);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ramp_right);
					ivDirectionNextSymbol.setImageResource(R.drawable.ramp_right);
				}
				break;
			case 39:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ramp_left);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ramp_left);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ramp_left);
					ivDirectionNextSymbol.setImageResource(R.drawable.ramp_left);
				}
				break;
			case 40:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.ferry);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.ferry);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.ferry);
					ivDirectionNextSymbol.setImageResource(R.drawable.ferry);
				}
				break;
			case 41:
				if (whichView == 1) {
					ivDirectionSymbol.setImageResource(R.drawable.train);
					ivDirectionSymbolWithDelay.setImageResource(R.drawable.train);
				} else {
					ivDirectionNextSymbolWithDelay.setImageResource(R.drawable.train);
					ivDirectionNextSymbol.setImageResource(R.drawable.train);
				}
				break;
			// Unknown codes, including 0, 12, negative values and anything above 41, leave both
			// views of the chosen pair unchanged. The screen keeps showing the previous manoeuvre
			// rather than clearing it.
			default:
				break;
			}
		} catch (Exception e) {
			// A failure is only logged, never rethrown, so callers get no sign that the icon did
			// not change. If the first view of a pair was set before the exception, for example
			// because its twin is still null, the pair ends up showing different drawables until
			// the next successful call.
			saveExceptionLog("displayNavigationICon(int iconRef, int from) : " + e.toString());
		}
	}

}
