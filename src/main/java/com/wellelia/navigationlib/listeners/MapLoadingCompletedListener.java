/*
 * Single-method callback, onMapLoadingCompletd, with no arguments and no return value.
 */
package com.wellelia.navigationlib.listeners;

public interface MapLoadingCompletedListener {

    public void onMapLoadingCompletd();


}
