/*
 * POI callbacks: add returns a long, while update and delete return a boolean.
 */
package com.wellelia.navigationlib.listeners;

import com.wellelia.navigationlib.POI;

public interface POIListener {

    public long onPOIAdded(POI poiToAdd);

    public boolean onPOIUpdated(POI poiToUpdate);

    public boolean onPOIDeleted(POI poiToDelete);
}
