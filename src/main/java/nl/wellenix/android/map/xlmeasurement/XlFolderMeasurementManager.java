/*
 * Fetches folder measurement collations from the server off the main thread and reports the result
 * to a listener. loadFolderMeasurementsCollations builds a collate request from the
 * MapLibraryService connection, application code and device identifier, plus the caller's filters.
 * It sends the request on the AsyncTask thread pool, turns each reply entry into an
 * XlFolderMeasurementCollation, and passes the list to the listener in onPostExecute. An
 * XlException becomes a null list, which the listener receives as a loading failure. The listener,
 * service and organisation code are fixed at construction and shared by every load.
 */
package nl.wellenix.android.map.xlmeasurement;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.FolderMeasurementCollationType;
import nl.wellenix.TravelAlert.FolderMeasurementControl_CollateReply;
import nl.wellenix.TravelAlert.FolderMeasurementControl_CollateRequest;
import nl.wellenix.TravelAlert.FolderMeasurementSortDirection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryService;

public class XlFolderMeasurementManager
{
    private MapLibraryService _mapLibraryService;
    private XlFolderMeasurementUpdateListener _folderMeasurementUpdateListener;
    /**
     * An empty string leaves the organisation out of every request. isEmpty is called on this
     * value, so it must not be null.
     */
    private String _organisationCode;

    // ===============================================================================

    // CONSTRUCTOR

    // ===============================================================================

    public XlFolderMeasurementManager(XlFolderMeasurementUpdateListener folderMeasurementUpdateListener, MapLibraryService mapLibraryManager, String organisationCode)
    {
        _folderMeasurementUpdateListener = folderMeasurementUpdateListener;

        _mapLibraryService = mapLibraryManager;
        _organisationCode = organisationCode;
    }

    /**
     * Returns at once and delivers the outcome later through the listener. folderId must not be
     * null; an empty folderId sends no folder filter. Each call starts its own task on a parallel
     * executor, so overlapping loads can finish in any order. measurementCode is passed back with
     * the results so the listener can tell them apart.
     */
    public void loadFolderMeasurementsCollations(final String folderId, final Date beginDate, final Date endDate, final String measurementCode, final FolderMeasurementCollationType collationType, final FolderMeasurementSortDirection sortDirection)
    {
        // With no listener, no request is built or sent, because the result would have nowhere to
        // go.
        if (_folderMeasurementUpdateListener != null)
            new AsyncTask<Void, Void, ArrayList<XlFolderMeasurementCollation>>()
            {
                @Override
                protected ArrayList<XlFolderMeasurementCollation> doInBackground(Void... params)
                {
                    ArrayList<XlFolderMeasurementCollation> folderMeasurementCollations;

                    try
                    {
                        // request the folder measurement collations
                        FolderMeasurementControl_CollateRequest folderMeasurementRequest = new FolderMeasurementControl_CollateRequest(_mapLibraryService.getConnection());
                        folderMeasurementRequest.setApplicationCode(_mapLibraryService.getApplicationCode());
                        folderMeasurementRequest.setDeviceCode(_mapLibraryService.getDeviceIdentifier());

                        // set optional organisation code
                        if (!_organisationCode.isEmpty())
                            folderMeasurementRequest.setOrganisationCode(_organisationCode);

                        // set optional folder id
                        if (!folderId.isEmpty())
                            folderMeasurementRequest.setFolderId(folderId);

                        folderMeasurementRequest.setFolderMeasurementBeginDate(beginDate);
                        folderMeasurementRequest.setFolderMeasurementEndDate(endDate);
                        folderMeasurementRequest.setFolderMeasurementCode(measurementCode);
                        folderMeasurementRequest.setFolderMeasurementCollationType(collationType);
                        folderMeasurementRequest.setFolderMeasurementSortDirection(sortDirection);

                        // Blocks the background thread until the reply arrives. An XlException
                        // thrown anywhere in this try block skips straight to the catch.
                        FolderMeasurementControl_CollateReply folderMeasurementResultsReply = folderMeasurementRequest.send();

                        // process reply
                        folderMeasurementCollations = new ArrayList<XlFolderMeasurementCollation>();
                        // The list keeps the reply's iteration order. Sorting is only requested
                        // through sortDirection and is not done here. An empty reply gives an
                        // empty, non-null list, which counts as success.
                        for(FolderMeasurementControl_CollateReply.FolderMeasurementCollation collation : folderMeasurementResultsReply.getFolderMeasurementCollations())
                        {
                            XlFolderMeasurementCollation folderMeasurementCollation =
                                    new XlFolderMeasurementCollation(collation.getFolderMeasurementSourceCode(),
                                            collation.getFolderMeasurementSourceName(),
                                            collation.getFolderMeasurementValue());

                            folderMeasurementCollations.add(folderMeasurementCollation);
                        }
                    }
                    catch (XlException e)
                    {
                        e.printStackTrace();

                        // null is the failure marker that onPostExecute checks. Exception types
                        // other than XlException are not caught here.
                        folderMeasurementCollations = null;
                    }

                    return folderMeasurementCollations;
                }

                @Override
                protected void onPostExecute(ArrayList<XlFolderMeasurementCollation> folderMeasurementCollations)
                {
                    super.onPostExecute(folderMeasurementCollations);

                    // onPostExecute runs on the main thread, so both listener callbacks are
                    // invoked there.
                    if (folderMeasurementCollations == null)
                        _folderMeasurementUpdateListener.onFolderMeasurementsLoadingFailed();
                    else
                        _folderMeasurementUpdateListener.onFolderMeasurementsLoaded(measurementCode,folderMeasurementCollations);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
