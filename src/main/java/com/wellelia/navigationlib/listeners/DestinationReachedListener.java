/*
 * Single-method callback taking no arguments and returning nothing.
 */
package com.wellelia.navigationlib.listeners;

public interface DestinationReachedListener {

    public void onDestinationReached();
}
