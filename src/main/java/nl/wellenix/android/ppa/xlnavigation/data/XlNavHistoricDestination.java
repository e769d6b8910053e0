package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;
import java.util.Date;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavHistoricDestination;

/**
 * A destination that was navigated to. Its name is the location's description, which
 * XlNavDataManager uses to keep the history free of repeats.
 */
public class XlNavHistoricDestination implements IXlNavHistoricDestination, Serializable {

    private XlNavGeoLocation _location;
    private Date _historyLastUpdateTimeStamp;

    /**
     * The location must be an XlNavGeoLocation.
     */
    @Override
    public void init(IXlNavGeoLocation historicLocation) {
        _location = (XlNavGeoLocation) historicLocation;
        _historyLastUpdateTimeStamp = new Date();
    }

    @Override
    public IXlNavGeoLocation getLocation() {
        return _location;
    }

    @Override
    public Date getHistoryLastUpdateTimeStamp() {
        return _historyLastUpdateTimeStamp;
    }

    @Override
    public String getHistoryName() {
        return _location.getDescription();
    }
}
