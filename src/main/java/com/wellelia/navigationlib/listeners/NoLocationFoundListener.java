/*
 * Single-method callback, onNoLocationFound, with no arguments and no return value.
 */
package com.wellelia.navigationlib.listeners;

public interface NoLocationFoundListener {


    public void onNoLocationFound();

}
