package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.Date;

/**
 * Historic destination
 */
public interface IXlNavHistoricDestination {
    /**
     * Initialization
     * @param historicLocation
     */
    void init(IXlNavGeoLocation historicLocation);

    /**
     * Returns the location
     * @return Historic Location
     */
    IXlNavGeoLocation getLocation();

    /**
     * Returns the time stamp for the historic location
     * @return Historic location last update
     */
    Date getHistoryLastUpdateTimeStamp();

    /**
     * Returns the name of the historic location
     * @return Historic location name
     */
    String getHistoryName();
}
