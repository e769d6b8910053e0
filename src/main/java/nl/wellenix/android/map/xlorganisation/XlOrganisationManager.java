/*
 * Keeps a device's organisation history, cached location messages and "hit" beacons in private app
 * storage, and fetches organisation data, location messages and location maps from the TravelAlert
 * backend. Each network call runs in an AsyncTask: the request is built and sent in
 * doInBackground, and the result goes to the registered listeners in onPostExecute on the main
 * thread. Every local store is one serialized object per file, read whole with readFromFile and
 * rewritten whole with writeToFile, so each update is a read-modify-write of the entire file. Two
 * listener lists are shared by all tasks: organisation listeners get validation and read results,
 * and location-message listeners get area, geofence and location-map results.
 */
package nl.wellenix.android.map.xlorganisation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import nl.wellenix.TravelAlert.GeofenceType;
import nl.wellenix.TravelAlert.LocationMessageControl_LoadLocationMapReply;
import nl.wellenix.TravelAlert.LocationMessageControl_LoadLocationMapRequest;
import nl.wellenix.TravelAlert.LocationMessageControl_ObtainLocationMessagesForAreaReply;
import nl.wellenix.TravelAlert.LocationMessageControl_ObtainLocationMessagesForAreaRequest;
import nl.wellenix.TravelAlert.LocationMessageControl_ObtainLocationMessagesForGeofenceReply;
import nl.wellenix.TravelAlert.LocationMessageControl_ObtainLocationMessagesForGeofenceRequest;
import nl.wellenix.TravelAlert.OrganisationControl_ReadOrganisationReply;
import nl.wellenix.TravelAlert.OrganisationControl_ReadOrganisationRequest;
import nl.wellenix.TravelAlert.OrganisationControl_ValidateOrganisationCodeReply;
import nl.wellenix.TravelAlert.OrganisationControl_ValidateOrganisationCodeRequest;
import nl.wellenix.XlSupport.Generic.XlConversion;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryService;

public class XlOrganisationManager {

    /**
     * Internal storage file names; each holds one serialized object: an ArrayList of
     * XlOrganisation, a HashMap from organisation code to a list of XlLocationMessage, and an
     * ArrayList of XlLocationMessage.
     */
    private final String MY_ORGANISATIONS_FILENAME = "XL-MyOrganisations";
    private final String LOCAL_MESSAGES_STORE = "XL-OrganisationMessages";
    private final String HIT_BEACONS = "XL-HITBEACONS";
    private ArrayList<XlOrganisationManagerListener> _listenersOrgManager = new ArrayList<>();
    private ArrayList<XlOrganisationObtainLocationMessagesListener> _listenersObtainMessages = new ArrayList<>();
    /**
     * Prefix for the per-area cache files; obtainLocationMessagesForArea appends the four corner
     * coordinates to it.
     */
    private final String OBTAINLOCATIONMESSAGESAREA_FILENAME = "LOCATIONMESSAGESAREA-";

    private MapLibraryService _mapLibraryService;
    private Context _context;

    /**
     * The file helpers use the service when it is non-null and fall back to the context otherwise,
     * but isOnline and every backend request call the service directly.
     */
    public XlOrganisationManager(Context context, MapLibraryService mapLibraryService){
        _listenersOrgManager = new ArrayList<>();
        _listenersObtainMessages = new ArrayList<>();
        this._mapLibraryService = mapLibraryService;
        this._context = context;
    }

    /** Organisation listener */
    public void registerOrganisationListener(Object listener){
        // The cast only checks the type, so an object that doesn't implement the interface fails
        // with a ClassCastException whose message names the required interface.
        XlOrganisationManagerListener xlOrganisationManagerListener;
        try {
            xlOrganisationManagerListener = (XlOrganisationManagerListener) listener;
        } catch (ClassCastException ex) {
            throw new ClassCastException(listener.toString()
                    + " must implement xlOrganisationManagerListener");
        }
        // Uses equals on the listener, so registering the same listener twice still leads to one
        // callback per result.
        if(!_listenersOrgManager.contains(listener)){
            _listenersOrgManager.add(xlOrganisationManagerListener);
        }
    }

    public void unregisterOrganisationListener(Object listener){
        XlOrganisationManagerListener xlOrganisationManagerListener;
        try {
            xlOrganisationManagerListener = (XlOrganisationManagerListener) listener;
        } catch (ClassCastException ex) {
            throw new ClassCastException(listener.toString()
                    + " must implement xlOrganisationManagerListener");
        }
        // Removing a listener that was never registered leaves the list as it was.
        _listenersOrgManager.remove(xlOrganisationManagerListener);
    }

    /** Locationmessage listener */
    public void registerLocationMessagesListener(Object listener){
        XlOrganisationObtainLocationMessagesListener xlOrganisationObtainLocationMessagesListener;
        try {
            // Casting rejects any object that doesn't implement the location-messages listener
            // interface before the list is touched.
            xlOrganisationObtainLocationMessagesListener = (XlOrganisationObtainLocationMessagesListener) listener;
        } catch (ClassCastException ex) {
            throw new ClassCastException(listener.toString()
                    + " must implement onXlOrganisationObtainLocationMessagesListener");
        }
        // Duplicate check as in registerOrganisationListener, so each listener is called once per
        // delivered result.
        if(!_listenersObtainMessages.contains(listener)){
            _listenersObtainMessages.add(xlOrganisationObtainLocationMessagesListener);
        }
    }

    public void unregisterLocationMessagesListener(Object listener){
        XlOrganisationObtainLocationMessagesListener xlOrganisationObtainLocationMessagesListener;
        try {
            xlOrganisationObtainLocationMessagesListener = (XlOrganisationObtainLocationMessagesListener) listener;
        } catch (ClassCastException ex) {
            throw new ClassCastException(listener.toString()
                    + " must implement onXlOrganisationObtainLocationMessagesListener");
        }
        // List removal with an unknown listener just returns false; any exception is only printed.
        try{
            _listenersObtainMessages.remove(xlOrganisationObtainLocationMessagesListener);
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /* Check if organisation code is valid */
    public void validateOrganisationCode(final String organisationCode) {
        // Yields true only when the backend reply reports the code as valid; a failed send is
        // treated the same as an invalid code, so listeners can't tell the two apart.
        AsyncTask<Void,Void,Boolean> asyncValidate = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                OrganisationControl_ValidateOrganisationCodeReply reply;
                try {
                    OrganisationControl_ValidateOrganisationCodeRequest request = new OrganisationControl_ValidateOrganisationCodeRequest(_mapLibraryService.getConnection());
                    request.setApplicationCode(_mapLibraryService.getApplicationCode());
                    request.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
                    request.setOrganisationCode(organisationCode);
                    reply = request.send();
                    if(reply.getOrganisationIsValid()) return true;
                } catch (XlException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Runs on the main thread, so listeners may touch the UI; each one gets the code
                // it asked about together with the result.
                for(XlOrganisationManagerListener listener : _listenersOrgManager){
                    listener.onOrganisationCodeValidityChecked(organisationCode, aBoolean);
                }
                super.onPostExecute(aBoolean);
            }
        };

        // Runs on the shared thread pool, so several validations can be in flight at once and
        // their callbacks may arrive in any order.
        asyncValidate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    /* Read organisation */
    public void readOrganisation(final String organisationCode){
        AsyncTask<Void,Void,XlOrganisation> asyncReadOrganisation = new AsyncTask<Void, Void, XlOrganisation>() {
            @Override
            protected XlOrganisation doInBackground(Void... params) {
                OrganisationControl_ReadOrganisationReply reply;
                XlOrganisation organisation = null;
                // The request carries the application code and device identifier from the service
                // plus the organisation code to look up.
                OrganisationControl_ReadOrganisationRequest request = new OrganisationControl_ReadOrganisationRequest(_mapLibraryService.getConnection());
                request.setApplicationCode(_mapLibraryService.getApplicationCode());
                request.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
                request.setOrganisationCode(organisationCode);
                try {
                    reply = request.send();
                    // The logo comes as a hex string and is turned into bytes; a null logo stays
                    // null. If the send fails, organisation stays null and listeners receive null.
                    organisation = new XlOrganisation(reply.getOrganisation().getOrganisationCode(),
                            reply.getOrganisation().getOrganisationName(),
                            reply.getOrganisation().isNullOrganisationLogo() ? null : XlConversion.hexToByteArray(reply.getOrganisation().getOrganisationLogo()),
                            reply.getOrganisation().getCategoryCode());
                } catch (XlException e) {
                    e.printStackTrace();
                }
                return organisation;
            }

            @Override
            protected void onPostExecute(XlOrganisation organisation) {
                // Every organisation listener gets the same result object, or null when the read
                // failed.
                for(XlOrganisationManagerListener listener : _listenersOrgManager){
                    listener.onOrganisationWithCodeReceived(organisation);
                }
                super.onPostExecute(organisation);
            }
        };

        asyncReadOrganisation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }


    /* Add organisation to history */
    public void addOrganisationToHistory(XlOrganisation organisation){
        boolean add = true;
        ArrayList<XlOrganisation> organisations;
        // A missing or unreadable history file reads as null and starts an empty list; the copy
        // gives a modifiable list before anything is appended.
        Object storedOrganisations = readFromFile(MY_ORGANISATIONS_FILENAME);
        if(storedOrganisations != null){
            organisations = new ArrayList<>((ArrayList<XlOrganisation>)storedOrganisations);
        }else{
            organisations = new ArrayList<>();
        }

        // Duplicates are decided by organisation code alone, so a second organisation with the
        // same code is ignored even when its other fields differ.
        for(XlOrganisation organisationCheck : organisations){
            if(organisationCheck.getOrganisationCode().equals(organisation.getOrganisationCode())){
                add=false;
            }
        }
        // The file is only rewritten when something was added; new entries go to the end, which is
        // why getOrganisationHistory reverses the list.
        if(add){
            organisations.add(organisation);
            writeToFile(MY_ORGANISATIONS_FILENAME, organisations);
        }
    }

    /* Remove organisation from history */
    public void removeOrganisationFromHistory(XlOrganisation organisation){
        Object storedOrganisations = readFromFile(MY_ORGANISATIONS_FILENAME);
        // Null from readFromFile means no stored history and gives an empty list.
        ArrayList<XlOrganisation> organisations = storedOrganisations == null ? new ArrayList<XlOrganisation>() : new ArrayList<XlOrganisation>((ArrayList<XlOrganisation>)storedOrganisations);
        // Unlike addOrganisationToHistory, matching here goes through XlOrganisation's equals
        // rather than the organisation code.
        if(organisations.contains(organisation)){
            organisations.remove(organisation);
        }
        // Written back even when nothing was removed, so a missing history file is created as an
        // empty list.
        writeToFile(MY_ORGANISATIONS_FILENAME, organisations);
    }

    /* Obtain organisation history */
    public ArrayList<XlOrganisation> getOrganisationHistory(){
        ArrayList<XlOrganisation> organisations;
        // Starts from an empty list when there is no stored history, so callers never get null.
        Object storedOrganisations = readFromFile(MY_ORGANISATIONS_FILENAME);
        if(storedOrganisations != null){
            organisations = new ArrayList<>((ArrayList<XlOrganisation>)storedOrganisations);
        }else{
            organisations = new ArrayList<>();
        }
        // Entries are appended in the order added, so reversing puts the most recently added
        // organisation first; the returned list is a fresh copy, and changing it doesn't touch
        // storage.
        Collections.reverse(organisations);
        return organisations;
    }

    /** Obtain all messages in visible area */
    public void obtainLocationMessagesForArea(final String applicationCode, final LatLng soutWest, final LatLng northEast){
        // The four coordinates are concatenated and dots are stripped to make the cache name. For
        // south-west 52.1, 4.3 and north-east 52.4, 4.9 the name is
        // "LOCATIONMESSAGESAREA-52.14.352.44.9" with the dots removed, which gives
        // "LOCATIONMESSAGESAREA-5214352449".
        String fileName = (OBTAINLOCATIONMESSAGESAREA_FILENAME + soutWest.latitude + soutWest.longitude + northEast.latitude + northEast.longitude).replace(".", "");
        ArrayList<XlLocationMessage> readXlLocationMessages = null;
        // A cached result for exactly the same bounds is delivered at once. If the device is
        // online, listeners are called a second time when the fresh result arrives.
        if(fileExist(fileName)){
            try{
                readXlLocationMessages = (ArrayList<XlLocationMessage>)readFromFile(fileName);
            }catch(Exception ex){
                ex.printStackTrace();
            }

            // A cache file that fails to read or cast gives null and is skipped, so listeners only
            // ever get a cached list that deserialized.
            if(readXlLocationMessages!=null){
                obtainLocationMessagesForAreaReady(readXlLocationMessages);
            }
        }

        // Offline and with no cache, no listener is called at all for this request.
        if(isOnline()){
            AsyncTask<Void, Void, ArrayList<XlLocationMessage>> asyncLocationMessages = new AsyncTask<Void, Void, ArrayList<XlLocationMessage>>() {
                @Override
                protected ArrayList<XlLocationMessage> doInBackground(Void... params) {
                    LocationMessageControl_ObtainLocationMessagesForAreaReply reply;
                    ArrayList<XlLocationMessage> locationMessages = null;
                    LocationMessageControl_ObtainLocationMessagesForAreaRequest request = new LocationMessageControl_ObtainLocationMessagesForAreaRequest(_mapLibraryService.getConnection());
                    // The area object belongs to the request, so setting its bounds here fills in
                    // what send transmits: north-east gives the maxima and south-west the minima.
                    LocationMessageControl_ObtainLocationMessagesForAreaRequest.Area area = request.getArea();
                    area.setMaximumLatitude(northEast.latitude);
                    area.setMaximumLongitude(northEast.longitude);
                    area.setMinimumLatitude(soutWest.latitude);
                    area.setMinimumLongitude(soutWest.longitude);
                    request.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
                    request.setApplicationCode(applicationCode);
                    try {
                        reply = request.send();
                        // The list is only created after a successful send, so a failed send
                        // leaves it null, and that null is what listeners receive.
                        locationMessages = new ArrayList<XlLocationMessage>();
                        for(LocationMessageControl_ObtainLocationMessagesForAreaReply.LocationMessage locationMessageServer : reply.getLocationMessages()){

                            String messageId;
                            // A message without a code gets a random UUID, so it has a different
                            // id on every fetch. Otherwise the id is the message code followed by
                            // the organisation code, so "M1" from "ORG7" becomes "M1ORG7".
                            if(locationMessageServer.isNullLocationMessageCode()){
                                messageId = UUID.randomUUID().toString();
                            }else{
                                messageId = locationMessageServer.getLocationMessageCode() + locationMessageServer.getOrganisation().getOrganisationCode();
                            }

                            // Each nullable server field becomes an empty string, or 0 for the
                            // delay duration, so the local message holds no nulls for these
                            // fields.
                            XlLocationMessage locationMessage_Local = new XlLocationMessage(messageId,
                                    locationMessageServer.isNullDocumentCode() ? "" : locationMessageServer.getDocumentCode(),
                                    locationMessageServer.isNullLocationMapCode() ? "" : locationMessageServer.getLocationMapCode(),
                                    locationMessageServer.isNullLocationMessageCode() ? "" : locationMessageServer.getLocationMessageCode(),
                                    locationMessageServer.isNullLocationMessageDescription() ? "" : locationMessageServer.getLocationMessageDescription(),
                                    locationMessageServer.isNullLocationMessageName() ? "" : locationMessageServer.getLocationMessageName(),
                                    locationMessageServer.isNullFolderId() ? "" : locationMessageServer.getFolderId(),
                                    locationMessageServer.isNullGeofenceCode() ? "" : locationMessageServer.getGeofenceCode(),
                                    locationMessageServer.isNullLocationMessageDelayDuration() ? 0L : locationMessageServer.getLocationMessageDelayDuration().longValue());

                            // Organisation fields are handled the same way: missing strings become
                            // "" and missing coordinates become 0.0.
                            XlMessageOrganisation messageOrganisation_Local = new XlMessageOrganisation(
                                    locationMessageServer.getOrganisation().isNullCategoryCode() ? "" : locationMessageServer.getOrganisation().getCategoryCode(),
                                    locationMessageServer.getOrganisation().isNullOrganisationAddress() ? "" : locationMessageServer.getOrganisation().getOrganisationAddress(),
                                    locationMessageServer.getOrganisation().isNullOrganisationAddressName() ? "" : locationMessageServer.getOrganisation().getOrganisationAddressName(),
                                    locationMessageServer.getOrganisation().isNullOrganisationCity() ? "" : locationMessageServer.getOrganisation().getOrganisationCity(),
                                    locationMessageServer.getOrganisation().isNullOrganisationAddressPostalCode() ? "" : locationMessageServer.getOrganisation().getOrganisationAddressPostalCode(),
                                    locationMessageServer.getOrganisation().isNullOrganisationCode() ? "" : locationMessageServer.getOrganisation().getOrganisationCode(),
                                    locationMessageServer.getOrganisation().isNullOrganisationName() ? "" : locationMessageServer.getOrganisation().getOrganisationName(),
                                    locationMessageServer.getOrganisation().isNullOrganisationWebsiteUrl() ? "" : locationMessageServer.getOrganisation().getOrganisationWebsiteUrl(),
                                    locationMessageServer.getOrganisation().isNullOrganisationAddressLatitude() ? 0D : locationMessageServer.getOrganisation().getOrganisationAddressLatitude().doubleValue(),
                                    locationMessageServer.getOrganisation().isNullOrganisationAddressLongitude() ? 0D : locationMessageServer.getOrganisation().getOrganisationAddressLongitude().doubleValue());

                            locationMessage_Local.setOrganisation(messageOrganisation_Local);
                            locationMessages.add(locationMessage_Local);
                        }
                        // The fresh result overwrites this area's cache file; it happens on the
                        // background thread, before the listeners are called.
                        writeToFile(fileName, locationMessages);

                    } catch (XlException e) {
                        e.printStackTrace();
                        // Listeners learn about a failed send by receiving null, after having
                        // possibly already received the cached list.
                        locationMessages = null;
                    }
                    return locationMessages;
                }

                @Override
                protected void onPostExecute(ArrayList<XlLocationMessage> xlLocationMessages) {
                    super.onPostExecute(xlLocationMessages);
                    // Sends the server result, or null, to the location-message listeners through
                    // the same path as the cached result.
                    obtainLocationMessagesForAreaReady(xlLocationMessages);
                }
            };

            asyncLocationMessages.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        }
    }

    private void obtainLocationMessagesForAreaReady(ArrayList<XlLocationMessage> xlLocationMessages){
        // An exception thrown by one listener is caught and printed, so the remaining listeners
        // are still called.
        for(XlOrganisationObtainLocationMessagesListener listener : _listenersObtainMessages){
            try{
                listener.onLocationMessagesForAreaObtained(xlLocationMessages);
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /** Obtain all messages for the provided geofences */
    public void obtainLocationMessagesForGeofence(final ArrayList<Geofence> geofenceCodes){
        AsyncTask<Void, Void, ArrayList<XlLocationMessage>> asyncLocationMessages = new AsyncTask<Void, Void, ArrayList<XlLocationMessage>>() {
            @Override
            protected ArrayList<XlLocationMessage> doInBackground(Void... params) {
                ArrayList<XlLocationMessage> locationMessages = new ArrayList<XlLocationMessage>();
                // Offline, the local message store is searched first for messages whose geofence
                // code matches any requested geofence. A message is added once for each matching
                // geofence in the input, so repeated codes give repeated entries.
                if(!isOnline()){
                    HashMap<String, ArrayList<XlLocationMessage>> messageStore = getMessageStore();
                    Iterator it = messageStore.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry)it.next();
                        ArrayList<XlLocationMessage> localLocationMessages = (ArrayList<XlLocationMessage>) pair.getValue();
                        for(Geofence geofence : geofenceCodes){
                            for(XlLocationMessage localLocationMessage : localLocationMessages){
                                if(localLocationMessage.getGeoFenceCode().equals(geofence.getGeofenceCode())){
                                    locationMessages.add(localLocationMessage);
                                }
                            }
                        }
                    }

                    // A non-empty local match is returned without a network call. An empty match
                    // goes on to the network request, which is also what happens whenever the
                    // device is online.
                    if(locationMessages.size() > 0){
                        return locationMessages;
                    }
                }

                LocationMessageControl_ObtainLocationMessagesForGeofenceReply reply;

                LocationMessageControl_ObtainLocationMessagesForGeofenceRequest request = new LocationMessageControl_ObtainLocationMessagesForGeofenceRequest(_mapLibraryService.getConnection());
                request.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
                request.setApplicationCode(_mapLibraryService.getApplicationCode());
                LocationMessageControl_ObtainLocationMessagesForGeofenceRequest.Geofence geofence;
                // One request geofence is added for each input geofence, carrying its code and
                // trigger type.
                for(Geofence xlGeofence : geofenceCodes){
                    // Geofence is an inner class of the request, so it has to be created through
                    // the request instance.
                    geofence = request.new Geofence();
                    geofence.setGeofenceCode(xlGeofence.getGeofenceCode());
                    geofence.setGeofenceTriggerType(xlGeofence.getGeofenceTriggerType());
                    request.getGeofences().add(geofence);
                }
                try {
                    reply = request.send();
                    for(LocationMessageControl_ObtainLocationMessagesForGeofenceReply.LocationMessage locationMessageServer : reply.getLocationMessages()){

                        String messageId;
                        if(locationMessageServer.isNullLocationMessageCode()){
                            messageId = UUID.randomUUID().toString();
                        }else{
                            // Here the id is the bare message code, not code plus organisation
                            // code as in the area query, so messages saved from the two queries
                            // use different id forms.
                            messageId =locationMessageServer.getLocationMessageCode();
                        }

                        XlLocationMessage locationMessage_Local = new XlLocationMessage(messageId,
                                locationMessageServer.isNullDocumentCode() ? "" : locationMessageServer.getDocumentCode(),
                                locationMessageServer.isNullLocationMapCode() ? "" : locationMessageServer.getLocationMapCode(),
                                locationMessageServer.isNullLocationMessageCode() ? "" : locationMessageServer.getLocationMessageCode(),
                                locationMessageServer.isNullLocationMessageDescription() ? "" : locationMessageServer.getLocationMessageDescription(),
                                locationMessageServer.isNullLocationMessageName() ? "" : locationMessageServer.getLocationMessageName(),
                                locationMessageServer.isNullFolderId() ? "" : locationMessageServer.getFolderId(),
                                locationMessageServer.isNullGeofenceCode() ? "" : locationMessageServer.getGeofenceCode(),
                                locationMessageServer.isNullLocationMessageDelayDuration() ? 0L : locationMessageServer.getLocationMessageDelayDuration().longValue());

                        XlMessageOrganisation messageOrganisation_Local = new XlMessageOrganisation(
                                locationMessageServer.getOrganisation().isNullCategoryCode() ? "" : locationMessageServer.getOrganisation().getCategoryCode(),
                                locationMessageServer.getOrganisation().isNullOrganisationAddress() ? "" : locationMessageServer.getOrganisation().getOrganisationAddress(),
                                locationMessageServer.getOrganisation().isNullOrganisationAddressName() ? "" : locationMessageServer.getOrganisation().getOrganisationAddressName(),
                                locationMessageServer.getOrganisation().isNullOrganisationCity() ? "" : locationMessageServer.getOrganisation().getOrganisationCity(),
                                locationMessageServer.getOrganisation().isNullOrganisationAddressPostalCode() ? "" : locationMessageServer.getOrganisation().getOrganisationAddressPostalCode(),
                                locationMessageServer.getOrganisation().isNullOrganisationCode() ? "" : locationMessageServer.getOrganisation().getOrganisationCode(),
                                locationMessageServer.getOrganisation().isNullOrganisationName() ? "" : locationMessageServer.getOrganisation().getOrganisationName(),
                                locationMessageServer.getOrganisation().isNullOrganisationWebsiteUrl() ? "" : locationMessageServer.getOrganisation().getOrganisationWebsiteUrl(),
                                locationMessageServer.getOrganisation().isNullOrganisationAddressLatitude() ? 0D : locationMessageServer.getOrganisation().getOrganisationAddressLatitude().doubleValue(),
                                locationMessageServer.getOrganisation().isNullOrganisationAddressLongitude() ? 0D : locationMessageServer.getOrganisation().getOrganisationAddressLongitude().doubleValue());

                        locationMessage_Local.setOrganisation(messageOrganisation_Local);
                        locationMessages.add(locationMessage_Local);
                    }

                } catch (XlException e) {
                    e.printStackTrace();
                    // Null tells onPostExecute that the server failed, which makes it fall back to
                    // the local store.
                    locationMessages = null;
                }
                return locationMessages;
            }

            @Override
            protected void onPostExecute(ArrayList<XlLocationMessage> xlLocationMessages) {
                super.onPostExecute(xlLocationMessages);
                // A non-empty result, whether from the server or from the offline match, is merged
                // into the message store before listeners are called; an empty result is not
                // saved.
                if(xlLocationMessages != null){
                    if(xlLocationMessages.size() > 0){
                        saveMessages(xlLocationMessages);
                    }
                }else{
                    // On failure, listeners get the stored messages matching the requested
                    // geofences, built by the same nested loop as the offline path, so they always
                    // receive a list, never null.
                    xlLocationMessages = new ArrayList<>();
                    HashMap<String, ArrayList<XlLocationMessage>> messageStore = getMessageStore();
                    Iterator it = messageStore.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry)it.next();
                        ArrayList<XlLocationMessage> localLocationMessages = (ArrayList<XlLocationMessage>) pair.getValue();
                        for(Geofence geofence : geofenceCodes){
                            for(XlLocationMessage localLocationMessage : localLocationMessages){
                                if(localLocationMessage.getGeoFenceCode().equals(geofence.getGeofenceCode())){
                                    xlLocationMessages.add(localLocationMessage);
                                }
                            }
                        }
                    }
                }
                // Listeners get the messages together with the geofence list that was asked for,
                // so they can match results to requests.
                for(XlOrganisationObtainLocationMessagesListener listener : _listenersObtainMessages){
                    try{
                        listener.onLocationMessagesForGeofenceObtained(xlLocationMessages, geofenceCodes);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }
            }
        };

        // Unlike the other requests, this one uses execute(), which queues it on AsyncTask's
        // default executor instead of the thread pool.
        asyncLocationMessages.execute();
    }

    /* Obtain the location map for provided organisation */
    public void loadLocationMap(final String locationMapCode, final String organisationCode){
        AsyncTask<Void, Void, ArrayList<LocationMapSegment>> asyncLoadLocationMap = new AsyncTask<Void, Void, ArrayList<LocationMapSegment>>() {
            @Override
            protected ArrayList<LocationMapSegment> doInBackground(Void... params) {
                LocationMessageControl_LoadLocationMapReply reply;
                ArrayList<LocationMapSegment> locationMapSegments = null;
                LocationMessageControl_LoadLocationMapRequest request = new LocationMessageControl_LoadLocationMapRequest(_mapLibraryService.getConnection());
                request.setApplicationCode(_mapLibraryService.getApplicationCode());
                request.setDeviceCode(_mapLibraryService.getDeviceIdentifier());

                // An empty organisation code leaves the field unset on the request, so the map is
                // asked for by map code only.
                if(!organisationCode.isEmpty()){
                    request.setOrganisationCode(organisationCode);
                }

                request.setLocationMapCode(locationMapCode);
                try {
                    reply = request.send();
                    locationMapSegments = new ArrayList<LocationMapSegment>();

                    for(LocationMessageControl_LoadLocationMapReply.LocationMapSegment serverLocationMapSegment : reply.getLocationMap().getLocationMapSegments()){
                        ArrayList<LocationMapMessage> locationMapMessages = new ArrayList<LocationMapMessage>();
                        for(LocationMessageControl_LoadLocationMapReply.LocationMapMessage serverLocationMapMessage : serverLocationMapSegment.getLocationMapMessages()){
                            // Each server map message is copied into a LocationMapMessage. The
                            // geofence type becomes Circle or Rectangle when it matches, and any
                            // other type becomes Beacon. Missing zone bounds become 0.
                            LocationMapMessage locationMapMessage = new LocationMapMessage(serverLocationMapMessage.getDocumentCode(),
                                    serverLocationMapMessage.getGeofenceCode(),
                                    serverLocationMapMessage.getGeofenceType() == GeofenceType.CIRCLE ? MapGeofenceType.Circle : serverLocationMapMessage.getGeofenceType() == GeofenceType.RECTANGLE ? MapGeofenceType.Rectangle : MapGeofenceType.Beacon,
                                    serverLocationMapMessage.getLocationMessageCode(),
                                    serverLocationMapMessage.isNullLocationMessageDescription() ? "" : serverLocationMapMessage.getLocationMessageDescription(),
                                    serverLocationMapMessage.getLocationMessageName(),
                                    serverLocationMapMessage.getLocationMessageX(),
                                    serverLocationMapMessage.getLocationMessageY(),
                                    serverLocationMapMessage.isNullLocationMessageZoneXLeft() ? 0L : serverLocationMapMessage.getLocationMessageZoneXLeft().longValue(),
                                    serverLocationMapMessage.isNullLocationMessageZoneXRight() ? 0L : serverLocationMapMessage.getLocationMessageZoneXRight().longValue(),
                                    serverLocationMapMessage.isNullLocationMessageZoneYBottom() ? 0L : serverLocationMapMessage.getLocationMessageZoneYBottom().longValue(),
                                    serverLocationMapMessage.isNullLocationMessageZoneYTop() ? 0L : serverLocationMapMessage.getLocationMessageZoneYTop().longValue());

                            locationMapMessages.add(locationMapMessage);
                        }

                        // The segment image is sent as a hex string and decoded to bytes, and the
                        // segment keeps the messages collected for it.
                        LocationMapSegment locationMapSegment = new LocationMapSegment(serverLocationMapSegment.getLocationMapSegmentName(), XlConversion.hexToByteArray(serverLocationMapSegment.getLocationMapSegmentImage()),locationMapMessages);
                        locationMapSegments.add(locationMapSegment);

                    }
                } catch (XlException e) {
                    e.printStackTrace();
                    // A failed send gives listeners null instead of a partial segment list.
                    locationMapSegments = null;
                }
                return locationMapSegments;
            }

            @Override
            protected void onPostExecute(ArrayList<LocationMapSegment> mapSegments) {
                super.onPostExecute(mapSegments);
                // Each location-message listener gets the segments, or null; a listener that
                // throws doesn't stop the rest.
                for(XlOrganisationObtainLocationMessagesListener listener : _listenersObtainMessages){
                    try{
                        listener.onLocationMapLoaded(mapSegments);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        };

        asyncLoadLocationMap.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }


    /* Store messages */
    private void saveMessages(ArrayList<XlLocationMessage> xlLocationMessages){
        // Messages are grouped by organisation code, and within an organisation by message id. A
        // message with an id already stored replaces the old copy, so saving "M1" twice for "ORG7"
        // still leaves one "M1" entry.
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = getMessageStore();
        for(XlLocationMessage locationMessage : xlLocationMessages){
            if(localNotificationMessages.containsKey(locationMessage.getOrganisation().getOrganisationCode())){
                ArrayList<XlLocationMessage> organisationLocationMessages = localNotificationMessages.get(locationMessage.getOrganisation().getOrganisationCode());
                XlLocationMessage locationMessageToRemove = null;
                for(XlLocationMessage organisationLocationMessage : organisationLocationMessages){
                    // If an id occurs more than once in the list, the last match is the one
                    // replaced.
                    if(organisationLocationMessage.getMessageId().equals(locationMessage.getMessageId())){
                        locationMessageToRemove = organisationLocationMessage;
                    }
                }

                if(locationMessageToRemove!=null){
                    organisationLocationMessages.remove(locationMessageToRemove);
                }

                // A replaced message moves to the end of its organisation's list instead of
                // keeping its position.
                organisationLocationMessages.add(locationMessage);
                localNotificationMessages.put(locationMessage.getOrganisation().getOrganisationCode(), organisationLocationMessages);
            }else{
                // The first message for an organisation code starts a new one-element list under
                // that code.
                ArrayList<XlLocationMessage> organisationLocationMessages = new ArrayList<>();
                organisationLocationMessages.add(locationMessage);
                localNotificationMessages.put(locationMessage.getOrganisation().getOrganisationCode(), organisationLocationMessages);
            }
        }

        // The whole map is written in one call after all messages are merged, so a failure leaves
        // the previous file as it was.
        writeToFile(LOCAL_MESSAGES_STORE, localNotificationMessages);
    }

    /* Make messages store empty */
    public void removeAllMessages(){
        // Writes an empty map instead of deleting the file, so getMessageStore finds a valid empty
        // store.
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = new HashMap<>();
        writeToFile(LOCAL_MESSAGES_STORE, localNotificationMessages);
    }

    /* Remove all messages for provided organisations */
    public void removeOrganisationFromMessages(String organisationCode){
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = getMessageStore();
        // Removing a code that isn't stored is harmless, but the file is rewritten either way.
        localNotificationMessages.remove(organisationCode);
        writeToFile(LOCAL_MESSAGES_STORE, localNotificationMessages);
    }

    /* Remove messages from organisation */
    public void removeMessageFromOrganisation(String organisationCode, String messageId){
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = getMessageStore();
        // Walks the entries to find the organisation; put with an existing key replaces the value
        // without changing the map's structure, so the iteration stays valid.
        Iterator it = localNotificationMessages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            if(pair.getKey().equals(organisationCode)){
                ArrayList<XlLocationMessage> organisationMessages = (ArrayList<XlLocationMessage>) pair.getValue();
                XlLocationMessage locationMessageToRemove = null;
                for(XlLocationMessage locationMessage : organisationMessages){
                    if(locationMessage.getMessageId().equals(messageId)){
                        locationMessageToRemove = locationMessage;
                    }
                }

                // The file is only written when a message with that id was found and removed; an
                // unknown organisation or id changes nothing.
                if(locationMessageToRemove != null){
                    organisationMessages.remove(locationMessageToRemove);
                    localNotificationMessages.put(organisationCode, organisationMessages);
                    writeToFile(LOCAL_MESSAGES_STORE, localNotificationMessages);
                }
            }
        }
    }

    /* Obtain all stored messages */
    public ArrayList<XlLocationMessage> getAllMessages(){
        // Concatenates all organisation lists into one; the order across organisations follows the
        // HashMap's iteration order, which is unspecified.
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = getMessageStore();
        ArrayList<XlLocationMessage> allMessages = new ArrayList<>();
        Iterator it = localNotificationMessages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            allMessages.addAll((ArrayList<XlLocationMessage>) pair.getValue());
        }
        return allMessages;
    }

    /* Obtain organisation messages */
    public ArrayList<XlLocationMessage> getMessagesForOrganisation(String organisationCode){
        // Each call deserializes the store again, so the returned list is a fresh copy, and
        // changing it doesn't affect storage.
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = getMessageStore();
        Iterator it = localNotificationMessages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            if(pair.getKey().equals(organisationCode)){
                return (ArrayList<XlLocationMessage>) pair.getValue();
            }
        }
        // An unknown organisation gives an empty list, never null.
        return new ArrayList<>();
    }

    private HashMap<String, ArrayList<XlLocationMessage>> getMessageStore(){
        HashMap<String, ArrayList<XlLocationMessage>> localNotificationMessages = null;
        // When readFromFile returns null, copying into a new HashMap throws a
        // NullPointerException, which the catch turns into an empty store, as it does for a wrong
        // type.
        if(fileExist(LOCAL_MESSAGES_STORE)){
            try{
                localNotificationMessages = new HashMap<>((HashMap<String, ArrayList<XlLocationMessage>>) readFromFile(LOCAL_MESSAGES_STORE));
            }catch(Exception ex){
                // An unreadable store is treated as empty, so the next save overwrites it with
                // only the new messages.
                localNotificationMessages = new HashMap<>();
            }
        }else{
            localNotificationMessages = new HashMap<>();
        }
        return localNotificationMessages;
    }

    public void addToHitBeacons(XlLocationMessage hitLocationMessage){
        boolean existingBeacon = false;
        // Beacons are unique by location message code; a second hit with a code already stored is
        // ignored and nothing is written.
        ArrayList<XlLocationMessage> hitBeacons = getHitBeacons();
        for(XlLocationMessage locationMessage : hitBeacons){
            if(locationMessage.getLocationMessageCode().equals(hitLocationMessage.getLocationMessageCode())){
                existingBeacon = true;
            }
        }
        // Only a new beacon triggers a write, and it is appended to the end of the list.
        if(!existingBeacon){
            hitBeacons.add(hitLocationMessage);
            writeToFile(HIT_BEACONS, hitBeacons);
        }
    }

    public ArrayList<XlLocationMessage> getHitBeacons(){
        ArrayList<XlLocationMessage> hitBeacons;
        try{
            // A missing file, a null read and any cast or read exception all give an empty list,
            // so callers never get null.
            if(fileExist(HIT_BEACONS)) {
                hitBeacons = (ArrayList<XlLocationMessage>) readFromFile(HIT_BEACONS);
                if(hitBeacons == null){
                    hitBeacons = new ArrayList<>();
                }
            }else{
                hitBeacons = new ArrayList<>();
            }
        }catch(Exception ex){
            hitBeacons = new ArrayList<>();
        }
        return hitBeacons;
    }

    public void removeFromHitBeacons(XlLocationMessage hitLocationMessage){
        boolean saveHitBeacons = false;
        ArrayList<XlLocationMessage> hitBeacons = getHitBeacons();

        // Removes every stored entry with the given message code, not just the first, using the
        // iterator so removal during iteration is allowed.
        Iterator<XlLocationMessage> iterator = hitBeacons.iterator();
        while(iterator.hasNext()){
            XlLocationMessage locationMessage = iterator.next();
            if(locationMessage.getLocationMessageCode().equals(hitLocationMessage.getLocationMessageCode())){
                iterator.remove();
                saveHitBeacons = true;
            }
        }

        // The file is only rewritten when at least one entry was removed.
        if(saveHitBeacons){
            writeToFile(HIT_BEACONS, hitBeacons);
        }
    }

    /* Write to storage */
    private void writeToFile(String filename, Object request){
        try {
            FileOutputStream fos;
            // Both branches open the file in private mode, which truncates it, so each write
            // replaces the whole earlier content.
            if(_mapLibraryService!=null){
                fos = _mapLibraryService.openFileOutput(filename, Context.MODE_PRIVATE);
            }else{
                fos = _context.openFileOutput(filename, Context.MODE_PRIVATE);
            }

            // The object graph is serialized in one go; everything reachable from it, such as
            // lists of XlLocationMessage, has to be Serializable or the write fails.
            ObjectOutputStream os = new  ObjectOutputStream(fos);
            try {
                // Failures are only logged under "XlError", so callers can't tell whether the
                // store was updated.
                os.writeObject(request);
            } finally {
                os.close();
            }
        }
        catch (FileNotFoundException e) {
            Log.w("XlError", "Error: File Not Found " + filename);
        }
        catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        }
        catch(Exception ex){
            Log.w("XlError", String.valueOf(ex.getMessage()));
        }
    }

    /* Read from storage */
    private Object readFromFile(String filename){
        // Stays null on every failure path: a missing file, a corrupt stream, an unknown class and
        // so on. Callers treat null as no stored data.
        Object result = null;
        try {
            FileInputStream fis;
            if(_mapLibraryService !=null){
                fis = _mapLibraryService.openFileInput(filename);
            }else{
                fis = _context.openFileInput(filename);
            }
            try {
                // readObject returns the stored object as written; callers cast it to the type
                // they expect.
                ObjectInputStream is = new ObjectInputStream(fis);
                result = is.readObject();
            } finally {
                fis.close();
            }
        }catch(FileNotFoundException ex){

        }catch(StreamCorruptedException ex){

        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        }catch(ClassNotFoundException ex){

        }catch(ClassCastException ex){

        }catch(ArrayIndexOutOfBoundsException ex){

        }catch(Exception ex){

        }
        // Only IOExceptions are logged; the other failures are handled silently.
        return result;
    }

    /* Delete file */
    private void deleteFile(String filename){
        // The existence check makes deleting a name with no file a no-op; the path comes from the
        // same source as in fileExist.
        if(fileExist(filename)){
            File file;
            if(_mapLibraryService!=null){
                file=_mapLibraryService.getFileStreamPath(filename);
            }else{
                file=_context.getFileStreamPath(filename);
            }
            file.delete();
        }
    }

    /* check existence of file */
    private boolean fileExist(String filename){
        File file;
        // Resolves the name inside the app's internal files directory, through the same object
        // that writeToFile and readFromFile use.
        if(_mapLibraryService!=null){
            file = _mapLibraryService.getFileStreamPath(filename);
        }else{
            file = _context.getFileStreamPath(filename);
        }
        return file.exists();
    }

    /* Check online */
    private boolean isOnline() {
        // Counts as online only when there is an active network and it reports being connected; a
        // null network info means offline.
        ConnectivityManager cm =
                (ConnectivityManager) _mapLibraryService.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }
}
