package com.wellelia.navigationlib.data;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum DASHBOARD_VIEW_TYPE {
    NONE,           // No dashboard will be displayed
    WITH_MANEUVER,  // Dashboard will be displayed with maneuver image
    WITHOUT_MANEUVER // Dashboard will be displayed without maneuver image
}
