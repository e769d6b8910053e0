/*
 * Two no-argument callbacks, one for prediction start and one for stop.
 */
package com.wellelia.navigationlib.listeners;

public interface PredictionStatusIndicationListener {
    public void onPredictionStarted();

    public void onPredictionStopped();
}
