package com.wellelia.navigationlib.data;

/**
 * Routes and navigation each have a plain, a no-header and a no-footer form. Reordering the
 * constants changes their ordinal values.
 */
public enum SCREEN_PANELS {
    NONE,                  // Nothing will be displayed.
    ROUTES,                // Only routes will be displayed, ExitMenu and PredictionsSlidingUpPanel will be displayed
    ROUTES_NO_HEADER,      // Routes will be displayed,ExitMenu and PredictionsSlidingUpPanel will not be displayed
    ROUTES_NO_FOOTER,      // Only routes will be displayed, ExitMenu and PredictionsSlidingUpPanel will be displayed
    NAVIGATION,            // Navigation steps, PredictionsSlidingUpPanel will be displayed
    NAVIGATION_NO_HEADER,  // Navigation steps, PredictionsSlidingUpPanel will not be displayed
    NAVIGATION_NO_FOOTER,  // Nagviation steps, PredictionsSlidingUpPanel will be displayed

}
