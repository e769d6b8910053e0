/*
 * Receives callbacks from the map library and turns trip push notifications into changes to the
 * locally stored trip list and refreshes of whatever screen is showing. onRemoteNotification
 * builds a lower-case key from the module and event codes. It parses the XML payload with
 * getDocument and takes the children of the root's first child as the named identifier elements.
 * For an update or a removal it reads values with getCharacterDataFromElement, then on an
 * AsyncTask loads the list with getTrips, edits it and writes it back to the same file. The
 * lifecycle callbacks mostly log and forward numeric codes through PPA.sendMessageToHandlers.
 */
package nl.wellenix.android.ppa.library;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.activities.CalculateReturnTripActivity;
import nl.wellenix.android.ppa.activities.NavigationActivity;
import nl.wellenix.android.ppa.activities.NavigationSelectionActivity;
import nl.wellenix.android.ppa.activities.ShowTripDev;
import nl.wellenix.android.ppa.fragments.EventTripDisclaimerFragment;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class EventMapUpdateHandler implements MapUpdateHandler {

    /**
     * The activity whose fragment manager getFragment and UpdateActiveFragment search; setActivity
     * replaces it, and while it is null getFragment returns null.
     */
    private Activity _activity;
    private final String FILENAME_TRIPS = "XlTrips";

    public EventMapUpdateHandler(Activity activity){
        _activity = activity;
    }

    public void setActivity(Activity activity){
        _activity = activity;
    }

    /**
     * Returns null when no activity is set or when no fragment carries that tag.
     */
    public Fragment getFragment(String tag){
        Fragment fragment = null;
        if (_activity != null){
            FragmentManager fm = _activity.getFragmentManager();
            fragment = fm.findFragmentByTag(tag);
        }
        return fragment;
    }

    /**
     * Location updates are ignored by this handler.
     */
    @Override
    public void onLocationUpdate(XlGeoCoordinateM xlGeoCoordinateM) {

    }

    @Override
    public void onRemoteNotification(Date timeStamp, String moduleCode, String eventCode, String eventData){

        // Matching is case-insensitive: module "NavFxTrip" with event "TripUpdated" gives
        // "navfxtrip.tripupdated". A null moduleCode becomes the text "null", so such a key
        // matches no branch.
        String pusHoption = ("" + moduleCode + "." + eventCode).toLowerCase();

        Document document = getDocument(eventData);

        // Each step tolerates a missing node, so a payload that fails to parse or lacks a nested
        // element gives null identifiers and the trip handlers are skipped. The expected shape is
        // root, then a container, then one element per identifier.
        Node firstNode = document == null ? null : document.getFirstChild();
        Node container = firstNode == null ? null : firstNode.getFirstChild();
        NodeList identifiers = container == null ? null : container.getChildNodes();

        Log.v("XL-INFO-PUSH", "" + pusHoption + " : " + eventData);

        if (pusHoption.equals("navfxtrip.tripupdated")){
            if (identifiers != null) {
                pushUpdateTrip(identifiers);
            }
        }
        else if(pusHoption.equals("navfxtrip.tripremoved")){
            if (identifiers != null) {
                pushRemoveTrip(identifiers);
            }
        }
        else if(pusHoption.equals("navfxtrip.tripdataupdated")){
            // A data-updated event needs no identifiers; it only tells the visible screen to
            // reload.
            tripDataUpdated();
        }
        // Every notification, whether a branch handled it or not, is also recorded as an
        // information trace item.
        PPA.addTraceItemToArray(moduleCode, eventCode, eventData, MapTraceType.INFORMATION);
    }

    /**
     * Notifies the current activity, if it is one of the three navigation screens checked here,
     * and the current fragment, if it is the event trip disclaimer, that trip data must be
     * reloaded. Any other screen is left alone.
     */
    private void tripDataUpdated(){
        if (PPA.getActivity() != null) {
            if (PPA.getActivity() instanceof NavigationActivity) {
                NavigationActivity activity = (NavigationActivity) PPA.getActivity();
                activity.tripDataUpdateNeeded();
            } else if (PPA.getActivity() instanceof NavigationSelectionActivity) {
                NavigationSelectionActivity activity = (NavigationSelectionActivity) PPA.getActivity();
                activity.tripDataUpdateNeeded();
            } else if (PPA.getActivity() instanceof ShowTripDev){
                ShowTripDev activity = (ShowTripDev) PPA.getActivity();
                activity.tripDataUpdateNeeded();
            }
        }
        if (PPA.getFragment() != null){
            if (PPA.getFragment() instanceof EventTripDisclaimerFragment){
                EventTripDisclaimerFragment fragment = (EventTripDisclaimerFragment) PPA.getFragment();
                fragment.tripDataUpdateNeeded();
            }
        }
    }

    /**
     * Collects identifier values by their Name attribute. Unknown names are ignored, and a later
     * duplicate name overwrites an earlier one. An identifier that is absent stays empty, while
     * one with no child nodes yields "?".
     */
    private void pushUpdateTrip(NodeList identifiers){
        String tripId = "";
        String tripEstimatedArrivalTime = "";
        String tripEstimatedDepartureTime = "";
        String eventParkingTicket = "";
        for(int i = 0;i < identifiers.getLength();i++){
            // Precondition: the container holds only element children, because each child is cast
            // to Element.
            Element identifier = (Element) identifiers.item(i);
            if (identifier.getAttribute("Name").equals("TripId")){
                tripId = getCharacterDataFromElement(identifier);
            }
            else if (identifier.getAttribute("Name").equals("TripEstimatedArrivalTime")){
                tripEstimatedArrivalTime = getCharacterDataFromElement(identifier);
            }
            else if (identifier.getAttribute("Name").equals("TripEstimatedDepartureTime")){
                tripEstimatedDepartureTime = getCharacterDataFromElement(identifier);
            }
            else if (identifier.getAttribute("Name").equals("EventParkingTicket")){
                eventParkingTicket = getCharacterDataFromElement(identifier);
            }
        }

        if (tripId != null && tripEstimatedArrivalTime != null && tripEstimatedDepartureTime != null) {

            final String finalTripId = tripId;
            final String finalTripEstimatedArrivalTime = tripEstimatedArrivalTime;
            final String finalTripEstimatedDepartureTime = tripEstimatedDepartureTime;
            final String finalEventParkingTicket = eventParkingTicket;

            // Reading and rewriting the trip file happens in doInBackground, off the main thread.
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... voids) {
                    boolean isElementChanged = false;
                    // Both times must match this pattern. If the departure time fails to parse,
                    // the arrival time set just before it stays changed in the list that is
                    // written back, but that trip does not count as changed.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS:SSS");
                    ArrayList<XlTrip> _trips = getTrips();
                    for(XlTrip trip : _trips){
                        // Every trip with a matching id is updated, not just the first one.
                        if (trip.getTripId().equals(finalTripId)){
                            try {

                                trip.setTripEstimatedArrivalTime(sdf.parse(finalTripEstimatedArrivalTime));
                                trip.setTripEstimatedDepartureTime(sdf.parse(finalTripEstimatedDepartureTime));
                                trip.setEventParkingTicket(finalEventParkingTicket == "" || finalEventParkingTicket == "?" ? "" : finalEventParkingTicket);

                                isElementChanged = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The list is written back even when no trip matched.
                    // This is the same file that FILENAME_TRIPS names and that getTrips reads.
                    PPA.writeToFile("XlTrips", _trips);
                    // True when at least one trip took all of the new values.
                    return isElementChanged;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    // This runs on the main thread. Alarms are reset from the list written back,
                    // reloaded into the trip control manager. Lists are refreshed only when at
                    // least one trip took the new values.
                    PPA.getXlTripControlManager().getTrips();
                    PPA.getXlTripControlManager().SetAlarmManagerForLocalNotificatons();
                    if (aBoolean){
                        UpdateActiveFragment();
                    }
                }
            }.execute();
        }
    }
    /**
     * Removes the trip named by the TripId identifier from the stored list. An empty id skips the
     * work. An identifier without content gives "?", which is searched for like any other id. If
     * several trips share the id, only the last match is removed. The file is rewritten only when
     * a match was found, and no alarms or views are refreshed afterwards.
     */
    private void pushRemoveTrip(NodeList identifiers){
        String tripId = "";

        for(int i = 0;i < identifiers.getLength();i++){
            Element identifier = (Element) identifiers.item(i);
            if (identifier.getAttribute("Name").equals("TripId")){
                tripId = getCharacterDataFromElement(identifier);
            }
        }

        if (!tripId.isEmpty()){
            final String finalTripId = tripId;

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    XlTrip deletedTrip = null;
                    ArrayList<XlTrip> _trips = getTrips();
                    for(XlTrip trip : _trips){
                        if (trip.getTripId().equals(finalTripId)){
                            deletedTrip = trip;
                        }
                    }
                    if (deletedTrip != null) {
                        _trips.remove(deletedTrip);
                        PPA.writeToFile("XlTrips", _trips);
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Makes each trip list fragment found by tag in _activity reload by calling its onResume, then
     * informs the return trip screen if it is the current activity.
     */
    private void UpdateActiveFragment(){
        String[] fragmentToUpdateTags =  {"EventTripsListPlanAdded", "EventTripsListPlanModified", "EventTripsListPlanMain", "EventTripsListPlanHome"};
        for(String fragmentToUpdateTag : fragmentToUpdateTags) {
            Fragment fragmentToUpdate = _activity.getFragmentManager().findFragmentByTag(fragmentToUpdateTag);
            if (fragmentToUpdate != null) {
                try {
                    Log.d("XL-INFO", "Updating fragment: " + fragmentToUpdateTag);
                    // onResume is called directly, outside the fragment lifecycle. Any exception
                    // it throws is printed, so one fragment cannot stop the others from
                    // refreshing.
                    fragmentToUpdate.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (PPA.getActivity() != null){
            if (PPA.getActivity() instanceof CalculateReturnTripActivity){
                CalculateReturnTripActivity activity = (CalculateReturnTripActivity) PPA.getActivity();
                activity.PushReceived();
            }
            else if (PPA.getActivity() instanceof NavigationActivity){
            }
        }
    }

    @Override
    public void onProfileLoaded() {
        Log.i(getClass().getSimpleName(), "onProfileLoaded");
    }

    @Override
    public void onLogon() {
        Log.i(getClass().getName(), "onLogon");
        // Forwards message code 1 to the handlers held by PPA.
        PPA.sendMessageToHandlers(1);
    }

    @Override
    public void onLogoff() {
        Log.i(getClass().getSimpleName(), "onLogoff");
    }

    @Override
    public void onLibraryStarted() {
        Log.i(getClass().getName(), "onLibraryStarted");
        // Forwards message code 5 to the handlers held by PPA.
        PPA.sendMessageToHandlers(5);
    }

    @Override
    public void onTraceLog(String moduleCode, String eventCode, String eventData, MapTraceType mapTraceType) {
        PPA.addTraceItemToArray(moduleCode, eventCode, eventData, mapTraceType);
    }

    @Override
    public void onError(String exception, Exception e) {
        Log.i(getClass().getName(), exception);

        // Code 3 is forwarded only while PPA.getUserIsLogginIn() is true; otherwise the error is
        // only logged.
        if (PPA.getUserIsLogginIn()){
            PPA.sendMessageToHandlers(3);
        }
    }

    /**
     * Parses an XML string into a DOM document. After printing any parsing or configuration
     * failure it returns null, and callers must handle that null.
     */
    private static org.w3c.dom.Document getDocument(String xml) {
        Document doc = null;

        try {
            // Create instance of DocumentBuilderFactory
            DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
            // Refuse DTDs and entity expansion where the parser supports it
            try {
                // A parser that does not support this feature throws, and the exception is ignored
                // so that parsing still goes ahead.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            factory.setExpandEntityReferences(false);
            // Get the DocumentBuilder
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));

            doc = docBuilder.parse(is);
        } catch (SAXParseException err) {
            System.out.println("** Parsing error" + ", line "
                    + err.getLineNumber() + ", uri " + err.getSystemId());
            System.out.println(" " + err.getMessage());

        } catch (SAXException e) {
            Exception x = e.getException();
            ((x == null) ? e : x).printStackTrace();
        } catch (Throwable t) {
            // Catching Throwable also covers a null xml, which makes the StringReader constructor
            // throw.
            t.printStackTrace();
        }
        return doc;
    }

    /**
     * Concatenates the data of every CharacterData child (text, CDATA and comment nodes) and skips
     * other nodes. An element with no children gives "?" rather than an empty string. For example,
     * <Identifier Name="TripId"/> yields "?", while <Identifier Name="TripId">42</Identifier>
     * yields "42".
     */
    private static String getCharacterDataFromElement(Element e) {
        NodeList children = e.getChildNodes();
        String result = "?";
        if (children.getLength()>0)
        {
            result = "";
            for (int index=0; index<children.getLength(); index++)
            {
                Node child = children.item(index);

                if (child instanceof CharacterData)
                {
                    CharacterData cd = (CharacterData) child;
                    result += cd.getData();
                }
            }
        }
        return result;
    }

    /**
     * Loads the persisted trip list, or an empty list when the file is missing or reads as null.
     * It sorts the list in XlTrip's natural order, and the callers in this class edit it and write
     * it back with PPA.writeToFile.
     */
    public ArrayList<XlTrip> getTrips(){
        ArrayList<XlTrip> _trips;
        if (PPA.fileExist(FILENAME_TRIPS)) {
            _trips = (ArrayList<XlTrip>) PPA.readFromFile(FILENAME_TRIPS);
        }
        else{
            _trips = new ArrayList<>();
        }
        if (_trips == null)
        {
            _trips = new ArrayList<>();
        }
        Collections.sort(_trips);
        return _trips;
    }
}
