/*
 * Contract for route updates: listeners, taken as plain Objects, are registered and unregistered,
 * and fireRouteUpdate takes a list of update data, as the nested listener does.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

public interface IXlNavUpdateManager {

    void init();
    void registerRouteUpdateListener(Object updateListener);
    void unregisterRouteUpdateListener(Object updateListener);
    void fireRouteUpdate(List routeUpdateData);

    interface onRouteUpdateListener {
        void fireRouteUpdate(List routeUpdateData);
    }
}
