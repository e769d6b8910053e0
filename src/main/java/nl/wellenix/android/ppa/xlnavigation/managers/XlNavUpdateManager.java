/*
 * Keeps a list of route-update listeners and passes each route update to them in registration
 * order. init must run first, because the list is created there. Listeners are accepted as Object
 * and must implement onRouteUpdateListener. An exception thrown by one listener is printed, and
 * the remaining listeners are still called.
 */
package nl.wellenix.android.ppa.xlnavigation.managers;

import java.util.ArrayList;
import java.util.List;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavUpdateManager;

public class XlNavUpdateManager implements IXlNavUpdateManager {

    private ArrayList<onRouteUpdateListener> _routeUpdateListeners;

    @Override
    public void init() {
        this._routeUpdateListeners = new ArrayList<onRouteUpdateListener>();
    }

    @Override
    public void fireRouteUpdate(List routes) {
        // The loop walks the live list, so listeners must not register or unregister from inside
        // their callback.
        for (onRouteUpdateListener routeUpdateListener : _routeUpdateListeners) {
            try {
                routeUpdateListener.fireRouteUpdate(routes);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerRouteUpdateListener(Object routeUpdateListener) {
        onRouteUpdateListener mRouteUpdateListener;
        try {
            // A wrong type is rethrown as ClassCastException with a message naming the object.
            mRouteUpdateListener = (onRouteUpdateListener)routeUpdateListener;
        } catch (ClassCastException e) {
            throw new ClassCastException(routeUpdateListener.toString() + " must implement routeUpdateListener");
        }

        // Registering the same listener twice, judged by equals, has no effect.
        if (!_routeUpdateListeners.contains(mRouteUpdateListener)) {
            _routeUpdateListeners.add(mRouteUpdateListener);
        }
    }

    @Override
    public void unregisterRouteUpdateListener(Object routeUpdateListener) {
        onRouteUpdateListener mRouteUpdateListener;
        try {
            mRouteUpdateListener = (onRouteUpdateListener)routeUpdateListener;
        } catch (ClassCastException e) {
            throw new ClassCastException(routeUpdateListener.toString() + " must implement routeUpdateListener");
        }

        // Finds a registered listener equal to the argument and removes it. Unregistering a
        // listener that was never registered does nothing.
        onRouteUpdateListener mRouteUpdateListenerToRemove = null;
        for (onRouteUpdateListener rul : _routeUpdateListeners) {
            if (rul.equals(mRouteUpdateListener)) {
                mRouteUpdateListenerToRemove = rul;
            }
        }

        if (mRouteUpdateListenerToRemove != null) {
            _routeUpdateListeners.remove(mRouteUpdateListenerToRemove);
        }
    }

}
