package com.wellelia.navigationlib.listeners;

import com.wellelia.navigationlib.data.Route;

/**
 * A single callback that receives both the chosen route and its index.
 */
public interface RouteSelectionListener {

    /**
     * Gets called when user selects a different route rather than current route
     *
     * @param newRoute      Newly selected route
     * @param selectedIndex Index of the newly selected route
     */
    public void onRouteSelected(Route newRoute, int selectedIndex);
}
