/*
 * Callback that receives the list of traffic events after each fetch.
 */
package nl.wellenix.android.ppa.xltrafficeventcontrol;

import java.util.ArrayList;

public interface XlTrafficEventListener {
    public void onTrafficEventsLoaded(ArrayList<XlTrafficEvent> trafficEventsLoaded);
}
