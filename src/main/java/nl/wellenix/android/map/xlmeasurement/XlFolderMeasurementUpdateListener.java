package nl.wellenix.android.map.xlmeasurement;

import java.util.ArrayList;

/**
 * Callbacks of XlFolderMeasurementManager when folder measurement collations are loaded or fail.
 */
public interface XlFolderMeasurementUpdateListener
{
    public void onFolderMeasurementsLoaded(String measurementCode, ArrayList<XlFolderMeasurementCollation> folderMeasurementCollations);
    public void onFolderMeasurementsLoadingFailed();
}
