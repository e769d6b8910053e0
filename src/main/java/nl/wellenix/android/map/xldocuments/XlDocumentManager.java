/*
 * Fetches document types, document lists and full documents from the TravelAlert document-control
 * service and keeps them as Java-serialized files in the service's private file storage.
 * QueryDocumentTypes, QueryDocuments and LoadDocuments each build a request from the service's
 * application and device codes, plus the organisation code and folder id when they are not empty.
 * Each sends the request on an AsyncTask and converts the reply into Xl* objects that it writes to
 * files. It then reports success or failure on the UI thread to its own listener list. The getters
 * later read those files back, and the organisation code in use decides most of their file names.
 * The manager also implements the listener interface itself: if registered for load events, it
 * turns a load completion into an update event.
 */
package nl.wellenix.android.map.xldocuments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import nl.wellenix.TravelAlert.DocumentControl_LoadDocumentsReply;
import nl.wellenix.TravelAlert.DocumentControl_LoadDocumentsRequest;
import nl.wellenix.TravelAlert.DocumentControl_QueryDocumentTypesReply;
import nl.wellenix.TravelAlert.DocumentControl_QueryDocumentTypesRequest;
import nl.wellenix.TravelAlert.DocumentControl_QueryDocumentsReply;
import nl.wellenix.TravelAlert.DocumentControl_QueryDocumentsRequest;
import nl.wellenix.TravelAlert.DocumentElementType;
import nl.wellenix.TravelAlert.DocumentLanguage;
import nl.wellenix.TravelAlert.DocumentPropertyRequirementType;
import nl.wellenix.TravelAlert.DocumentPropertyType;
import nl.wellenix.TravelAlert.DocumentTopicLinksDisplayMode;
import nl.wellenix.TravelAlert.DocumentTypeDirection;
import nl.wellenix.TravelAlert.DocumentTypeTopicHeaderViewMode;
import nl.wellenix.TravelAlert.DocumentTypeViewMode;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryService;

public class XlDocumentManager implements onXlDocumentManagerUpdateListener{
    
    /**
     * The organisation code is prefixed to this name ("ORG" gives "ORGXlDocuments"), so each
     * organisation keeps its own query cache.
     */
    private final String FILENAME_DOCUMENTS             = "XlDocuments";
    /**
     * No prefix is added to this name, so the document-type cache is one file for all
     * organisations; every successful QueryDocumentTypes overwrites it.
     */
    private final String FILENAME_DOCUMENT_TYPES        = "XlDocumentTypes";
    /**
     * Holds the codes stored by the most recent successful LoadDocuments; areThereLocalDocuments
     * reads it. Like the types file, it carries no organisation prefix.
     */
    private final String FILENAME_AVAILABLE_DOCUMENT_CODES = "XlAvailableDocumentCodes";
    /**
     * Prefix for one file per loaded document. Folder "F1", organisation "ORG" and code "D7" give
     * "XlDocument-F1ORG-D7"; with an empty organisation the name is "XlDocument-F1D7".
     */
    private final String FILENAME_LOCAL_DOCUMENT        = "XlDocument-";

    
    /**
     * Self reference used by loadDocumentsReady to remove this manager from every listener list.
     */
    private XlDocumentManager _this = this;
    private MapLibraryService _mapLibraryService;
    /**
     * Taken from the service in the constructor; each request method fetches it again if it is
     * still null at call time.
     */
    private TravelAlertConnection _connection;
    /**
     * Must stay non-null, because every request method and file-name builder calls isEmpty on it.
     * An empty value means no organisation is sent and the short file names are used.
     */
    private String _organisationCode = "";
    /**
     * Rebuilt by every successful LoadDocuments, so it only reflects the documents of the latest
     * load, not an accumulation.
     */
    private ArrayList<String> _AvailableDocumentCodes = new ArrayList<String>();

    
    /**
     * The organisation code must not be null.
     */
    public XlDocumentManager(MapLibraryService mapLibraryService, final String organisationCode) {
        _mapLibraryService = mapLibraryService;
        _organisationCode = organisationCode;
        _connection = _mapLibraryService.getConnection();
    }
    
    /********************************************************************************
    ** Listener Managements
    ********************************************************************************/
    private ArrayList<onXlDocumentManagerUpdateListener> _queryDocumentTypesReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
    /**
     * One list per event kind; a listener only hears the events of the lists it was added to.
     */
    private ArrayList<onXlDocumentManagerUpdateListener> _queryDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
    private ArrayList<onXlDocumentManagerUpdateListener> _loadDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
    private ArrayList<onXlDocumentManagerUpdateListener> _updateDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
    
    /**
     * An exception thrown by any listener is caught and printed, and the listeners after it in the
     * list are not called for this event. The loop runs on the list itself.
     */
    private void fireQueryDocumentTypesReady(boolean successful) {
        synchronized(this) {
            try {
                for (onXlDocumentManagerUpdateListener xlDocumentManagerListener : _queryDocumentTypesReadyListeners)
                    xlDocumentManagerListener.queryDocumentTypesReady(successful);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Iterates over a copy of the list, so a listener that unregisters inside its callback does
     * not disturb the loop.
     */
    private void fireQueryDocumentReady(boolean successful) {
        synchronized(this) {
            try {
                for (onXlDocumentManagerUpdateListener xlDocumentManagerListener : new ArrayList<onXlDocumentManagerUpdateListener>(_queryDocumentsReadyListeners))
                    xlDocumentManagerListener.queryDocumentsReady(successful);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as above, but also hands back the view and document-code list the caller passed to
     * LoadDocuments, so a listener can tell which request finished.
     */
    private void fireLoadDocumentReady(boolean successful, View view, ArrayList<String> documents) {
        synchronized(this) {
            try {
                for (onXlDocumentManagerUpdateListener xlDocumentManagerListener : new ArrayList<onXlDocumentManagerUpdateListener>(_loadDocumentsReadyListeners))
                    xlDocumentManagerListener.loadDocumentsReady(successful, view, documents);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Receives both LoadDocuments calls made with update set and the forwarding done by
     * loadDocumentsReady.
     */
    private void fireUpdateDocumentReady(boolean successful) {
        synchronized(this) {
            try {
                for (onXlDocumentManagerUpdateListener xlDocumentManagerListener : _updateDocumentsReadyListeners)
                    xlDocumentManagerListener.updateDocumentsReady(successful);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Swaps in fresh empty lists rather than clearing the old ones; tasks still running will
     * report to nobody.
     */
    public void emptyAllListeners() {
        _queryDocumentTypesReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
        _queryDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
        _loadDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
        _updateDocumentsReadyListeners = new ArrayList<onXlDocumentManagerUpdateListener>();
    }

    /**
     * Each register method accepts any object and throws ClassCastException if it does not
     * implement the listener interface. Registering the same object twice makes it get each event
     * twice.
     */
    public void registerQueryDocumentsTypesListener(Object listener) {
        addUpdateListener(listener, _queryDocumentTypesReadyListeners);
    }
    
    public void registerQueryDocumentsListener(Object listener) {
        addUpdateListener(listener, _queryDocumentsReadyListeners);
    }
    
    public void registerUpdateDocumentsListener(Object listener) {
        addUpdateListener(listener, _updateDocumentsReadyListeners);
    }
    
    public void registerLoadDocumentsListener(Object listener) {
        addUpdateListener(listener, _loadDocumentsReadyListeners);
    }
    
    /**
     * Removes the object from all four lists, including every duplicate entry. Matching uses
     * equals, and an object of the wrong type is rejected with ClassCastException as in
     * registration.
     */
    public void unregisterDocumentManagerListener(Object listener) {
        synchronized(this) {
            final onXlDocumentManagerUpdateListener xlDocumentManagerListener;
            try {
                xlDocumentManagerListener = (onXlDocumentManagerUpdateListener) listener;
            }
            catch (final ClassCastException e) {
                throw new ClassCastException(listener.toString() + " must implement onXlDocumentManagerUpdateListener");
            }
            
            // Matches are gathered first and removed afterwards, because removing entries from an
            // ArrayList inside its own for-each loop would throw ConcurrentModificationException.
            ArrayList<onXlDocumentManagerUpdateListener> listenersToRemove = new ArrayList<onXlDocumentManagerUpdateListener>();
            
            for (onXlDocumentManagerUpdateListener currentXlDocumentManagerListener : _queryDocumentTypesReadyListeners) {
                if (currentXlDocumentManagerListener.equals(xlDocumentManagerListener))
                    listenersToRemove.add(currentXlDocumentManagerListener);
            }
            removeListener(_queryDocumentTypesReadyListeners, listenersToRemove);
            // The scratch list is cleared so matches from one event list are not reused against
            // the next.
            listenersToRemove.clear();
            
            for (onXlDocumentManagerUpdateListener currentXlDocumentManagerListener : _queryDocumentsReadyListeners) {
                if (currentXlDocumentManagerListener.equals(xlDocumentManagerListener))
                    listenersToRemove.add(currentXlDocumentManagerListener);
            }
            removeListener(_queryDocumentsReadyListeners, listenersToRemove);
            listenersToRemove.clear();
            
            for (onXlDocumentManagerUpdateListener currentXlDocumentManagerListener : _loadDocumentsReadyListeners) {
                if (currentXlDocumentManagerListener.equals(xlDocumentManagerListener))
                    listenersToRemove.add(currentXlDocumentManagerListener);
            }
            removeListener(_loadDocumentsReadyListeners, listenersToRemove);
            listenersToRemove.clear();
            
            for (onXlDocumentManagerUpdateListener currentXlDocumentManagerListener : _updateDocumentsReadyListeners) {
                if (currentXlDocumentManagerListener.equals(xlDocumentManagerListener))
                    listenersToRemove.add(currentXlDocumentManagerListener);
            }
            removeListener(_updateDocumentsReadyListeners, listenersToRemove);
        }
    }
    
    /**
     * Iterates a clone of the target list while removing from the real one, which again avoids
     * concurrent modification. Each remove(Object) drops the first equal entry, so two equal
     * entries produce two removals and both disappear.
     */
    private void removeListener(ArrayList<onXlDocumentManagerUpdateListener> updateListener,
                                ArrayList<onXlDocumentManagerUpdateListener> listenerList) {
        for (onXlDocumentManagerUpdateListener listener : (ArrayList<onXlDocumentManagerUpdateListener>) updateListener.clone()) {
            for (onXlDocumentManagerUpdateListener listener1 : listenerList) {
                if (listener.equals(listener1))
                    updateListener.remove(listener1);
            }
        }
    }
    
    /********************************************************************************
    ** Query DocumentTypes
    ********************************************************************************/   

    public void QueryDocumentTypes() {
        // Retries getting the connection here in case none was available when the manager was
        // built.
        if (_connection == null)
            _connection = _mapLibraryService.getConnection();
        
        final DocumentControl_QueryDocumentTypesRequest queryDocumentTypes = new DocumentControl_QueryDocumentTypesRequest(_connection);
        queryDocumentTypes.setApplicationCode(_mapLibraryService.getApplicationCode());
        queryDocumentTypes.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
        // Without an organisation code, no organisation is set on the request and the service
        // answers with whatever it returns for the bare application and device.
        if (!_organisationCode.isEmpty()) {
            queryDocumentTypes.setOrganisationCode(_organisationCode);
        }
        
        // The network call runs in doInBackground; conversion, file writing and the listener event
        // happen in onPostExecute on the UI thread. THREAD_POOL_EXECUTOR lets this query run
        // alongside other tasks.
        new AsyncTask<Void, Void, DocumentControl_QueryDocumentTypesReply>() {

            @Override
            protected DocumentControl_QueryDocumentTypesReply doInBackground(Void... params) {
                // A failed send leaves the reply null; the XlException is dropped and the failure
                // is reported only as a false event.
                DocumentControl_QueryDocumentTypesReply reply = null;
                try {
                    reply = queryDocumentTypes.send();
                } catch (XlException e) {
                    
                }
                return reply;
            }
            
            @Override
            protected void onPostExecute(DocumentControl_QueryDocumentTypesReply reply) {
                super.onPostExecute(reply);
                // The cache is replaced only when a reply arrived. On failure the old file stays,
                // so getDocumentTypes keeps returning the last successful result.
                if (reply != null) {
                    ArrayList<XlDocumentType> documentTypes = new ArrayList<XlDocumentType>();
                    deleteFile(FILENAME_DOCUMENT_TYPES);
                    for (DocumentControl_QueryDocumentTypesReply.DocumentType documentType : reply.getDocumentTypes()) {
                        // A type whose construction throws is printed and skipped; the rest are
                        // still saved and the event still reports success.
                        try {
                            XlDocumentType newDocumentType = new XlDocumentType(documentType.getDocumentTypeCode(), documentType.getDocumentTypeName());
                            documentTypes.add(newDocumentType);
                        } catch (XlException e) {
                            e.printStackTrace();
                        }
                    }
                    writeToFile(FILENAME_DOCUMENT_TYPES, documentTypes);
                    fireQueryDocumentTypesReady(true);
                }
                else fireQueryDocumentTypesReady(false);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }
    
    /**
     * folderId must be non-null (pass "" for none) because isEmpty is called on it.
     * filterDocumentTypes may be null, in which case no type filter is added.
     */
    public void QueryDocuments(ArrayList<String> filterDocumentTypes, String folderId) {
        if (_connection == null)
            _connection = _mapLibraryService.getConnection();
        
        final DocumentControl_QueryDocumentsRequest queryDocumentsRequest = new DocumentControl_QueryDocumentsRequest(_connection);
        queryDocumentsRequest.setApplicationCode(_mapLibraryService.getApplicationCode());
        queryDocumentsRequest.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
        
        
        if (!_organisationCode.isEmpty()) {
            queryDocumentsRequest.setOrganisationCode(_organisationCode);
        }
        
        if (!folderId.isEmpty()) {
            queryDocumentsRequest.setFolderId(folderId);
        }
        
        if (filterDocumentTypes != null) {
            for (String documentTypeCode : filterDocumentTypes) {
                // FilterDocumentType is an inner class of the request, so it is created through
                // the request instance and appended to that request's filter list.
                DocumentControl_QueryDocumentsRequest.FilterDocumentType newDocumentTypeCode = queryDocumentsRequest.new FilterDocumentType();
                newDocumentTypeCode.setDocumentTypeCode(documentTypeCode);
                queryDocumentsRequest.getFilterDocumentTypes().add(newDocumentTypeCode);
            }
        }
        
        // Same pattern as QueryDocumentTypes: send in the background, convert and cache on the UI
        // thread, then fire the query event.
        new AsyncTask<Void, Void, DocumentControl_QueryDocumentsReply>() {

            @Override
            protected DocumentControl_QueryDocumentsReply doInBackground(Void... params) {
                DocumentControl_QueryDocumentsReply reply = null;
                try {
                    reply = queryDocumentsRequest.send();
                } catch (XlException e) {
                    // The failure is logged at info level and shows up to listeners only as a
                    // false event.
                    Log.i(this.getClass().getName(), String.valueOf(e.getMessage()));
                }
                return reply;
            }
            
            @Override
            protected void onPostExecute(DocumentControl_QueryDocumentsReply reply) {
                super.onPostExecute(reply);
                if (reply != null) {
                    ArrayList<XlDocument> documents = new ArrayList<XlDocument>();
                    
                    // The organisation-prefixed list file is removed before rewriting, so the
                    // cache holds only this reply's documents. With an empty organisation the name
                    // is plain "XlDocuments".
                    deleteFile(_organisationCode + FILENAME_DOCUMENTS);
                    
                    for (DocumentControl_QueryDocumentsReply.DocumentForQuery document : reply.getDocuments()) {
                        try {
                            // Only the code, name, type code, version number and publish time come
                            // from the reply. Language, direction, label colour and code, and the
                            // view modes are fixed values, and the topic list is null, so these
                            // entries are summaries; full content comes from LoadDocuments.
                            XlDocument xlDocument = new XlDocument(document.getDocumentCode(),
                                                                   DocumentLanguage.DUTCH,
                                                                   document.getDocumentName(),
                                                                   document.getDocumentTypeCode(),
                                                                   DocumentTypeDirection.OUTPUT,
                                                                   0L,
                                                                   "",
                                                                   DocumentTypeTopicHeaderViewMode.TEXT,
                                                                   DocumentTypeViewMode.DOCUMENT,
                                                                   document.getDocumentVersionNumber(),
                                                                   null,
                                                                   document.getDocumentVersionPublishTime());
                            documents.add(xlDocument);
                        } catch (XlException e) {
                            e.printStackTrace();
                        }
                    }
                    writeToFile(_organisationCode + FILENAME_DOCUMENTS, documents);
                    fireQueryDocumentReady(true);
                }
                else fireQueryDocumentReady(false);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    /**
     * Plain load with no view and update off, so completion goes to the load listeners with a null
     * view.
     */
    public void LoadDocuments(ArrayList<String> documents, String folderId) {
        LoadDocuments(documents, folderId, null, false);
    }
        
    /**
     * folderId must be non-null; it is part of request, file name and every link created. The
     * update flag only chooses which listener event fires at the end.
     */
    public void LoadDocuments(final ArrayList<String> documents, final String folderId, final View view, final boolean update) {
        if (_connection == null)
            _connection = _mapLibraryService.getConnection();

        final DocumentControl_LoadDocumentsRequest loadDocumentsRequest = new DocumentControl_LoadDocumentsRequest(_connection);
        loadDocumentsRequest.setApplicationCode(_mapLibraryService.getApplicationCode());
        loadDocumentsRequest.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
        
        if (!_organisationCode.isEmpty()) {
            loadDocumentsRequest.setOrganisationCode(_organisationCode);
        }
        
        if (!folderId.isEmpty()) {
            loadDocumentsRequest.setFolderId(folderId);
        }
        
        // A null code list sends a request without document requests; what the service returns
        // then is up to the service.
        if (documents != null) {
            for (String documentCode : documents) {
                DocumentControl_LoadDocumentsRequest.DocumentRequest documentRequest = loadDocumentsRequest.new DocumentRequest();
                documentRequest.setDocumentCode(documentCode);
                loadDocumentsRequest.getDocumentRequests().add(documentRequest);
            }
        }
        
        // Unlike the query methods, the whole conversion and all file writes run in
        // doInBackground. SERIAL_EXECUTOR runs loads one at a time, so two loads never rebuild the
        // shared code list or write the same files at once.
        new AsyncTask<Void, Void, ArrayList<XlDocument>>() {

            @Override
            protected ArrayList<XlDocument> doInBackground(Void... params) {
                ArrayList<XlDocument> xlDocuments = null;
                try {
                    // If send throws, control jumps to the outer catch before the code list is
                    // reset, so the previous list and its file are left unchanged and the result
                    // is null.
                    DocumentControl_LoadDocumentsReply reply = loadDocumentsRequest.send();
                    _AvailableDocumentCodes = new ArrayList<String>();
                    xlDocuments = new ArrayList<XlDocument>();
                    for (DocumentControl_LoadDocumentsReply.Document document : reply.getDocuments()) {
                        ArrayList<XlDocumentTopic> documentTopics = new ArrayList<XlDocumentTopic>();
                        for (DocumentControl_LoadDocumentsReply.DocumentTopic documentTopic : document.getTopics()) {
                            ArrayList<XlDocumentElement> documentElements = new ArrayList<XlDocumentElement>();
                            ArrayList<XlDocumentLink> documentLinks = new ArrayList<XlDocumentLink>();
                            ArrayList<XlExpression> topicVisibilityExpressions = new ArrayList<XlExpression>();
                            ArrayList<XlExpression> elementVisibilityExpressions = new ArrayList<XlExpression>();
                            
                            for (DocumentControl_LoadDocumentsReply.DocumentElement documentElement : documentTopic.getElements()) {
                                ArrayList<XlDocumentProperty> documentProperties = new ArrayList<XlDocumentProperty>();
                                for (DocumentControl_LoadDocumentsReply.DocumentProperty documentProperty : documentElement.getProperties()) {
                                    try {
                                        // Each missing optional field falls back to a default:
                                        // hint, name and value become "", label position null,
                                        // requirement OPTIONAL and type STRING. A property that
                                        // still fails to build is printed and dropped, leaving the
                                        // element without it.
                                        XlDocumentProperty xlDocumentProperty = new XlDocumentProperty(documentProperty.getDocumentPropertyCode(),
                                                (!documentProperty.isNullDocumentPropertyHint()) ? documentProperty.getDocumentPropertyHint() : "",
                                                (!documentProperty.isNullDocumentPropertyLabelPosition()) ? documentProperty.getDocumentPropertyLabelPosition() : null,
                                                (!documentProperty.isNullDocumentPropertyName()) ? documentProperty.getDocumentPropertyName() : "",
                                                (!documentProperty.isNullDocumentPropertyRequirementType()) ? documentProperty.getDocumentPropertyRequirementType() : DocumentPropertyRequirementType.OPTIONAL,
                                                (!documentProperty.isNullDocumentPropertyType()) ? documentProperty.getDocumentPropertyType() : DocumentPropertyType.STRING,
                                                (!documentProperty.isNullDocumentPropertyValue()) ? documentProperty.getDocumentPropertyValue() : "");
                                        documentProperties.add(xlDocumentProperty);
                                    } catch (XlException e) {
                                        e.printStackTrace();
                                    }
                                }
                                
                                // Both lists are rebuilt as nested XlExpression trees; the topic
                                // list is taken from the topic even though this runs per element.
                                topicVisibilityExpressions = convertExpressionToXlExpression(documentTopic.getDocumentTopicVisibilityExpressions());
                                elementVisibilityExpressions = convertExpressionToXlExpression(documentElement.getDocumentElementVisibilityExpressions());
                                
                                try {
                                    // The service element type is mapped through
                                    // getXlDocumentElementType. An element that fails to build is
                                    // dropped and its topic is kept with the remaining elements.
                                    XlDocumentElement xlDocumentElement = new XlDocumentElement(documentElement.getDocumentElementLocation(),
                                                                                                getXlDocumentElementType(documentElement.getDocumentElementType()),
                                                                                                documentProperties,
                                                                                                elementVisibilityExpressions);
                                    documentElements.add(xlDocumentElement);
                                } catch (XlException e) {
                                    e.printStackTrace();
                                }
                            }
                            
                            for (DocumentControl_LoadDocumentsReply.DocumentLink documentLink : documentTopic.getLinks()) {
                                try {
                                    // Each link records the folder id of this request, so
                                    // following it later stays in the same folder.
                                    XlDocumentLink xlDocumentLink = new XlDocumentLink(documentLink.getDocumentCode(),
                                                                                       documentLink.getDocumentLinkName(),
                                                                                       documentLink.getDocumentTypeCode(),
                                                                                       folderId,
                                                                                       documentLink.getDocumentTypeDirection());
                                    documentLinks.add(xlDocumentLink);
                                } catch (XlException e) {
                                    e.printStackTrace();
                                }
                            }
                            
                            try {
                                // A missing background image becomes "". Links display mode STATIC
                                // maps to Static and every other value to Dynamic. A failing topic
                                // is dropped from its document.
                                XlDocumentTopic xlDocumentTopic = new XlDocumentTopic(documentTopic.getDocumentTopicBackgroundDisplayMode(),
                                                                          (!documentTopic.isNullDocumentTopicBackgroundImageId() ? documentTopic.getDocumentTopicBackgroundImageId() : ""),
                                                                          (documentTopic.getDocumentTopicLinksDisplayMode().equals(DocumentTopicLinksDisplayMode.STATIC)) ? XlDocumentTopic.DocumentTopicLinksDisplayMode.Static : XlDocumentTopic.DocumentTopicLinksDisplayMode.Dynamic,
                                                                          documentTopic.getDocumentTopicName(),
                                                                          documentTopic.getDocumentTopicTypeCode(),
                                                                          documentElements,
                                                                          documentLinks,
                                                                          topicVisibilityExpressions);
                                documentTopics.add(xlDocumentTopic);
                            } catch (XlException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // A missing language becomes DUTCH, a missing label colour 0 and a
                            // missing label code "". Unlike QueryDocuments, direction, view modes
                            // and topics come from the reply.
                            XlDocument xlDocument = new XlDocument(document.getDocumentCode(),
                                                                   (document.isNullDocumentLanguage() ? DocumentLanguage.DUTCH : document.getDocumentLanguage()),
                                                                   document.getDocumentName(),
                                                                   document.getDocumentTypeCode(),
                                                                   document.getDocumentTypeDirection(),
                                                                   (document.isNullDocumentTypeLabelBackgroundColor() ? 0L : document.getDocumentTypeLabelBackgroundColor().longValue()),
                                                                   (document.isNullDocumentTypeLabelCode() ? "" : document.getDocumentTypeLabelCode()),
                                                                   document.getDocumentTypeTopicHeaderViewMode(),
                                                                   document.getDocumentTypeViewMode(),
                                                                   document.getDocumentVersionNumber(),
                                                                   documentTopics,
                                                                   document.getDocumentVersionPublishTime());
                            String fileName;
                            // Same naming as getDocument and setDocument, so files written here
                            // are found there. For example, folder "F1", organisation "ORG" and
                            // code "D7" give "XlDocument-F1ORG-D7".
                            if (_organisationCode.isEmpty()) {
                                fileName =  FILENAME_LOCAL_DOCUMENT + folderId + document.getDocumentCode();
                            }
                            else {
                                fileName =  FILENAME_LOCAL_DOCUMENT + folderId + _organisationCode + "-" + document.getDocumentCode();                               
                            }
                            // A document is listed as available only after its file has been
                            // written. A document whose construction throws is left out of both
                            // the returned list and the code list.
                            deleteFile(fileName);
                            writeToFile(fileName, xlDocument);
                            xlDocuments.add(xlDocument);
                            _AvailableDocumentCodes.add(document.getDocumentCode());
                        } catch (XlException e) {
                            e.printStackTrace();
                        }
                    }
                    // The code file is rewritten only after all documents are processed; it lists
                    // every document built in this load, even when the reply was empty.
                    deleteFile(FILENAME_AVAILABLE_DOCUMENT_CODES);
                    writeToFile(FILENAME_AVAILABLE_DOCUMENT_CODES, _AvailableDocumentCodes);
                } catch (XlException e) {
                    e.printStackTrace();
                    xlDocuments = null;
                }
                return xlDocuments;
            }
            
            @Override
            protected void onPostExecute(ArrayList<XlDocument> xlDocuments) {
                super.onPostExecute(xlDocuments);
                // A non-null list means the send succeeded, even if every document inside failed
                // to convert or the list is empty.
                if (xlDocuments != null) {
                    if (update)
                        fireUpdateDocumentReady(true);
                    else            
                        fireLoadDocumentReady(true, view, documents);
                }
                else {
                    if (update)
                        fireUpdateDocumentReady(false);
                    else                    
                        fireLoadDocumentReady(false, view, documents);
                }
            }
            
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (Void[]) null);
    }  
    
    /**
     * Converts recursively, depth first: each expression's children become the children of its
     * XlExpression. An expression that fails to build is dropped together with its whole subtree.
     */
    private ArrayList<XlExpression> convertExpressionToXlExpression(ArrayList<DocumentControl_LoadDocumentsReply.Expression> expressions) {
        ArrayList<XlExpression> xlExpressions = new ArrayList<XlExpression>();
        for (DocumentControl_LoadDocumentsReply.Expression expression : expressions) {
            try {
                XlExpression visibilityExpression = new XlExpression(expression.getExpressionOperator(),
                                                                     expression.getExpressionPropertyCode(),
                                                                     expression.getExpressionPropertyValue(),
                                                                     expression.getExpressionType());
                // Children are set only when there are any, so a leaf keeps whatever child list
                // XlExpression starts with.
                if (expression.getExpressions().size() > 0) {
                    visibilityExpression.setExpressions(convertExpressionToXlExpression(expression.getExpressions()));
                }
                xlExpressions.add(visibilityExpression);
            } catch (XlException e) {
                e.printStackTrace();
            }
        }
        return xlExpressions;
    }

    
    /**
     * True only when the code file from the last successful load deserializes to a non-empty list;
     * a missing or unreadable file counts as none.
     */
    public boolean areThereLocalDocuments() {
        if (fileExist(FILENAME_AVAILABLE_DOCUMENT_CODES)) {
            ArrayList<String> tmp = (ArrayList<String>)readFromFile(FILENAME_AVAILABLE_DOCUMENT_CODES);
            if (tmp != null && tmp.size() > 0)
                return true;
        }
        
        return false;
    }
    
    /**
     * Returns an empty list when nothing is cached or the file cannot be read, never null. Each
     * call reads and deserializes the file again.
     */
    public ArrayList<XlDocumentType> getDocumentTypes() {
        ArrayList<XlDocumentType> documentTypes = new ArrayList<XlDocumentType>();
        if (fileExist(FILENAME_DOCUMENT_TYPES)) {
            ArrayList<XlDocumentType> stored = (ArrayList<XlDocumentType>) readFromFile(FILENAME_DOCUMENT_TYPES);
            if (stored != null)
                documentTypes.addAll(stored);
        }
        return documentTypes;
    }
    
    /**
     * The codes come from the organisation's QueryDocuments cache, not from the document files
     * written by LoadDocuments.
     */
    public ArrayList<String> getDocumentCodes() {
        ArrayList<String> documentCodes = new ArrayList<String>();
        if (fileExist(_organisationCode + FILENAME_DOCUMENTS)) {
            ArrayList<XlDocument> documents = getDocuments();
            for (XlDocument document : documents) {
                String documentCode = document.getDocumentCode();
                documentCodes.add(documentCode);
            }
        }
        
        return documentCodes;
    }

    /**
     * The stored list is copied into a new ArrayList, so callers can add or remove entries without
     * touching what getDocuments returns next time.
     */
    public ArrayList<XlDocument> getDocuments() {
        ArrayList<XlDocument> documents = new ArrayList<XlDocument>();
        Object stored = fileExist(_organisationCode + FILENAME_DOCUMENTS) ? readFromFile(_organisationCode + FILENAME_DOCUMENTS) : null;
        if (stored != null)
            documents = new ArrayList<XlDocument>((ArrayList<XlDocument>) stored);
        
        return documents;
    }
    
    /**
     * Filters the cached query list by exact, case-sensitive equality of the type code.
     */
    public ArrayList<XlDocument> getDocumentsForTypecode(String typeCode) {
        ArrayList<XlDocument> documentsToReturn = new ArrayList<XlDocument>();
        ArrayList<XlDocument> currentDocuments = getDocuments();
        for(XlDocument document : currentDocuments) {
            if (document.getdocumentTypeCode().equals(typeCode))
                documentsToReturn.add(document);
        }
        return documentsToReturn;
    }
    
    /**
     * With an organisation set, the organisation-specific file is tried first and the name without
     * organisation is the fallback. Null means neither file exists or the file could not be read.
     */
    public XlDocument getDocument(String documentCode, String folderId) {
        if (_organisationCode.isEmpty()) {
            String fileName = FILENAME_LOCAL_DOCUMENT + folderId + documentCode;
            if (fileExist(fileName))
                return (XlDocument)readFromFile(fileName);
        }
        else {
            String fileName = FILENAME_LOCAL_DOCUMENT + folderId + _organisationCode + "-" + documentCode;
            if (fileExist(fileName))
                return (XlDocument)readFromFile(fileName);
            else {
                fileName = FILENAME_LOCAL_DOCUMENT + folderId + documentCode; 
                if (fileExist(fileName))
                    return (XlDocument)readFromFile(fileName);
            }
        }
        return null;
    }
    
    /**
     * Writes over any existing file of the same name. With an organisation set, it always uses the
     * organisation-specific name, never the fallback that getDocument also reads.
     */
    public void setDocument(String documentCode, String folderId, XlDocument document) {
        String fileName;
        if (_organisationCode.isEmpty())
            fileName = FILENAME_LOCAL_DOCUMENT + folderId + documentCode;
        else
            fileName = FILENAME_LOCAL_DOCUMENT + folderId + _organisationCode + "-" + documentCode;
        
        XlDocumentManager.this.writeToFile(fileName, document);
    }

    /**
     * Follows the same two-name lookup as getDocument but only checks existence, so true does not
     * promise that the file deserializes.
     */
    public boolean getDocumentExists(String documentCode, String folderId) {
        String fileName;
        if (_organisationCode.isEmpty()) {
            fileName = FILENAME_LOCAL_DOCUMENT + folderId + documentCode;
            if (fileExist(fileName)) return true;
        }
        else {
            fileName = FILENAME_LOCAL_DOCUMENT + folderId + _organisationCode + "-" + documentCode;
            if (fileExist(fileName)) return true;
            else {
                fileName = FILENAME_LOCAL_DOCUMENT +  folderId + documentCode; 
                if (fileExist(fileName)) return true;
            }
        }
        return false;
    }
    
    public String getOrganisationCode() {
        return _organisationCode;
    }
    
    /**
     * Changes the names used by later requests and file lookups; files cached under the previous
     * code are neither moved nor deleted.
     */
    public void setOrganisationCode(String _organisationCode) {
        this._organisationCode = _organisationCode;
    }
    
    /**
     * Returns the same field as getOrganisationCode.
     */
    public String getorganisationCode() {
        return _organisationCode;
    }
    
    /**
     * Serializes with ObjectOutputStream into private app storage, replacing the file's content.
     * The object must be Serializable, or an IOException is raised and logged. Every error is only
     * logged, so callers cannot tell whether the write succeeded.
     */
    public void writeToFile(String fileName, Object request) {
        FileOutputStream fos = null;
        try {
            fos = _mapLibraryService.openFileOutput(fileName, MapLibraryService.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(request);
            os.close();
        } catch (FileNotFoundException e) {
            Log.w("XlError", "Error: File Not Found " + fileName);
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + fileName);
        } catch (Exception e) {
            Log.w("XlError", String.valueOf(e.getMessage()));
        } finally {
            // Closing the underlying stream again in finally makes sure the file handle is
            // released even when the write throws before os.close runs.
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { }
            }
        }
    }
    
    /**
     * Returns the deserialized object, or null on any failure: a missing file, a corrupt stream,
     * an unknown class and other exceptions all end here. Only IOExceptions are logged. Callers
     * cast the result to the type they expect.
     */
    public Object readFromFile(String filename)
    {
        Object result = null;
        FileInputStream fis = null;
        try
        {
            fis = this._mapLibraryService.openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        }
        catch (final FileNotFoundException e)
        {
        }
        catch (final StreamCorruptedException e)
        {
        }
        catch (final IOException e)
        {
            Log.w("XlError", "Error: IOException " + filename);
        }
        catch (final ClassNotFoundException e)
        {
        }
        catch (final ClassCastException e)
        {
        }
        catch (final ArrayIndexOutOfBoundsException e)
        {
        }
        catch (final Exception e)
        {
        }
        finally
        {
            if (fis != null) {
                try { fis.close(); } catch (IOException e) { }
            }
        }
        return result;
    }
    
    public void deleteFile(String fileName) {
        // Removes the file only if it exists; the result of delete is ignored, so a failed delete
        // is silent.
        if (fileExist(fileName)){
            File file = this._mapLibraryService.getFileStreamPath(fileName);
            file.delete();
        }

    }
    
    public boolean fileExist(String fileName) {
        // getFileStreamPath points into the same private directory that openFileOutput and
        // openFileInput use, so this checks the files written by writeToFile.
        File file = this._mapLibraryService.getFileStreamPath(fileName);
        return file.exists();
    }

    /**
     * Takes a raw list so one helper serves all four event lists. The cast check turns a wrong
     * listener type into a ClassCastException naming the object. No duplicate check is made.
     */
    private void addUpdateListener(Object listener, ArrayList list) {
        synchronized(this) {
            final onXlDocumentManagerUpdateListener xlDocumentManagerListener;
            try {            
                xlDocumentManagerListener = (onXlDocumentManagerUpdateListener) listener;
            }
            catch (final ClassCastException e) {
                throw new ClassCastException(listener.toString() + " must implement onXlDocumentManagerUpdateListener");
            }
            
            list.add(xlDocumentManagerListener);
        }
    }
    
    /**
     * Converts the service enum to the local enum one for one. Null input returns null, and any
     * value not listed falls back to Spacer.
     */
    private XlDocumentElementType getXlDocumentElementType(DocumentElementType documentElementType) {
        XlDocumentElementType type = null;
        if (documentElementType == null)
            type = null;
        else {
            switch (documentElementType) {
                case BEGINCOLUMNS:
                    type = XlDocumentElementType.XlDocumentElementType_BeginColumns;
                    break;
                case TEXT:
                    type = XlDocumentElementType.XlDocumentElementType_Text;
                    break;
                case AUDIO:
                    type = XlDocumentElementType.XlDocumentElementType_Audio;
                    break;
                case BEGINLIST:
                    type = XlDocumentElementType.XlDocumentElementType_BeginList;
                    break;
                case COLUMNBREAK:
                    type = XlDocumentElementType.XlDocumentElementType_ColumnBreak;
                    break;
                case ENDCOLUMNS:
                    type = XlDocumentElementType.XlDocumentElementType_EndColumns;
                    break;
                case ENDLIST:
                    type = XlDocumentElementType.XlDocumentElementType_EndList;
                    break;
                case FILELINK:
                    type = XlDocumentElementType.XlDocumentElementType_FileLink;
                    break;
                case HEADER:
                    type = XlDocumentElementType.XlDocumentElementType_Header;
                    break;
                case IMAGE:
                    type = XlDocumentElementType.XlDocumentElementType_Image;
                    break;
                case INPUTPROPERTY:
                    type = XlDocumentElementType.XlDocumentElementType_InputProperty;
                    break;
                case INSERTPROPERTY:
                    type = XlDocumentElementType.XlDocumentElementType_InsertProperty;
                    break;
                case LINE:
                    type = XlDocumentElementType.XlDocumentElementType_Line;
                    break;
                case URL:
                    type = XlDocumentElementType.XlDocumentElementType_Url;
                    break;
                case OUTPUTPROPERTY:
                    type = XlDocumentElementType.XlDocumentElementType_OutputProperty;
                    break;
                case SPACER:
                    type = XlDocumentElementType.XlDocumentElementType_Spacer;
                    break;
                case VIDEO:
                    type = XlDocumentElementType.XlDocumentElementType_Video;
                    break;
                case YOUTUBEVIDEO:
                    type = XlDocumentElementType.XlDocumentElementType_YouTubeVideo;
                    break;
                default:
                    type = XlDocumentElementType.XlDocumentElementType_Spacer;
                    break;
            }
        }
        return type;
    }

    /**
     * Query events need no handling when the manager itself is a listener.
     */
    @Override
    public void queryDocumentTypesReady(boolean successfull) {
        
    }

    @Override
    public void queryDocumentsReady(boolean successfull) {
        
    }

    /**
     * When the manager is registered for load events, a finished load removes it from every list
     * and forwards the result as an update event, so each registration relays only one load.
     */
    @Override
    public void loadDocumentsReady(boolean successfull, View view, ArrayList<String> documents) {
        XlDocumentManager.this.unregisterDocumentManagerListener(_this);
        fireUpdateDocumentReady(successfull);
    }
    
    @Override
    public void updateDocumentsReady(boolean successfull) {
    }

}
