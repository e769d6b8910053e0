/*
 * Shows a trip disclaimer screen and starts the active trip on the server before the user may go
 * on to navigation. When GPS is enabled, onCreateView may check for text-to-speech data, registers
 * this fragment as a trip control listener and begins the trip. onTripStarted stores the returned
 * trip data and reveals the agree button, or shows a failure text. Pressing agree marks the user
 * as on a trip and opens navigation selection. Leaving the screen any other way ends a started
 * trip, either in onStop or, if the answer arrives after onDestroy, in onTripStarted itself.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.NavigationSelectionActivity;
import nl.wellenix.android.ppa.tripcontrol.TripControlListener;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

public class EventTripDisclaimerFragment extends Fragment implements  TripControlListener, TextToSpeech.OnInitListener {

    private Button          _agreeButton;
    private ProgressBar     _progressBar;
    private TextView        _textWait;
    /**
     * Set from the begin-trip answer; together with _endTrip it decides whether onStop ends the
     * trip.
     */
    private Boolean         _tripStarted = false;
    /**
     * Only the agree button clears this, so closing the screen by any other route ends a trip that
     * was started.
     */
    private Boolean         _endTrip = true;
    private Activity        _hostActivity;
    private LinearLayout    _infoRoot;
    private TextToSpeech    _textToSpeech;
    /**
     * Lets a begin-trip answer that arrives after onDestroy end the trip instead of touching views
     * that are gone.
     */
    private boolean         _destroyed = false;


    public EventTripDisclaimerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.disclaimer);

        // The same store and "SpokenInstructions" key are written false by the dialog's cancel
        // button, which makes later screens skip the speech check.
        SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_event_trip_disclaimer, container, false);
        _infoRoot = (LinearLayout)  rootView.findViewById(R.id.info_root);
        _progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_downloading);
        _textWait = (TextView) rootView.findViewById(R.id.text_wait);
        _agreeButton = (Button) rootView.findViewById(R.id.button_agree);
        _hostActivity = getActivity();


        _agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PPA.isRegularApp()) {
                    // Only regular app builds record the destination in navigation history; the
                    // cast requires the factory's data manager to be an XlNavDataManager.
                    XlNavDataManager navDataManager = (XlNavDataManager) XlNavFactory.getInstance().getNavigationManager().getNavDataManager();

                    // Add current trip destination to navigation history
                    XlNavGeoLocation navGeoLocation = new XlNavGeoLocation(PPA.getActiveTrip().getTripToAddress(),
                                                     new XlNavCoordinate(PPA.getActiveTrip().getTripToLocation().latitude,
                                                     PPA.getActiveTrip().getTripToLocation().longitude));
                    navDataManager.addHistory(navGeoLocation);
                }

                // Flag user is on trip
                PPA.userIsOnTrip(true);

                // Prevent trip reset when fragment gets stopped
                _endTrip = false;

                // Start navigation for the active trip
                Intent intent = new Intent(getActivity(), NavigationSelectionActivity.class);
                startActivity(intent);
            }
        });

        // Without GPS the trip is never begun, so onTripStarted never runs and the agree button is
        // never made visible from here.
        if (PPA.GPSEnabled(getActivity())) {
            // Check if spoken instructions are enabled
            if (settings.getBoolean("SpokenInstructions", true)) {
                // Check for availability of text-to-speech
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                // Launching an intent that no activity resolves throws ActivityNotFoundException,
                // so the speech data check runs only when something can handle it.
                if (isActivityCallable(checkIntent)) {
                    // Request code 100 is the value onActivityResult matches.
                    startActivityForResult(checkIntent, 100);
                }
            }
            // Registering before beginTrip ensures the answer reaches onTripStarted, which
            // unregisters again after exactly one answer.
            PPA.getXlTripControlManager().registerTripControlListener(this);
            // Initiate trip
            PPA.getXlTripControlManager().beginTrip(PPA.getActiveTrip().getTripId());
        }
        else {
            // Hide progressbar and wait text
            _progressBar.setVisibility(View.GONE);
            _textWait.setVisibility(View.GONE);
        }

        try {
            // Fills the info area with the "TripDisclaimer" document; any failure is printed and
            // ignored so the screen still shows.
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot,getActivity(),"TripDisclaimer","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Returns true when at least one activity in the default category resolves the intent.
     */
    public boolean isActivityCallable(Intent pIntent) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(pIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfos.size() > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (requestCode == 100 ) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // TextToSpeech is installed.
                _textToSpeech = new TextToSpeech(getActivity().getApplicationContext(), this);
            } else {
                // Missing data, ask the user to install it
                showDialog();
            }
        }
    }

    /**
     * OK opens the system installer for speech data; cancel turns spoken instructions off
     * permanently. The dialog cannot be closed by touching outside it, so the user must choose.
     */
    private void showDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle("Ontbrekende Text-To-Speech");
        alertBuilder.setMessage("Op uw telefoon is geen text-to-speech geinstalleerd of de Nederlandse taal ontbreekt. Klik op Ok om naar de PlayStore te gaan en de ontbrekende diensten te installeren.");
        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Install text-to-speech data
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        });
        alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disable spoken instructions
                SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("SpokenInstructions", false);
                editor.commit();
            }
        });
        Dialog alert = alertBuilder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Asks the manager to fetch data for the active trip; a result would arrive through
     * onTripDataObtained.
     */
    public void tripDataUpdateNeeded() {
        PPA.getXlTripControlManager().obtainTripData(PPA.getActiveTrip().getTripId());
    }

    @Override
    public void onTripAdded(XlTrip pAddedTrip) {
        // Do nothing
    }

    @Override
    public void onTripDeleted(boolean success) {
        // Do nothing
    }

    @Override
    public void onTripModified(boolean success) {
        // Do nothing
    }

    @Override
    public void onTripStarted(boolean success, String tripdata) {
        // Unregistering first means one beginTrip yields one handled answer.
        PPA.getXlTripControlManager().unregisterTripControlListener(this);
        if (_destroyed) {
            // Answer arrived after the screen was closed, so end the trip as onStop would have done
            if (success) {
                // Only a trip that actually started needs ending; a failed start is left alone.
                PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());
            }
            return;
        }
        _tripStarted = success;
        if (success) {
            // Update activeTrip's trip data with trip data obtained
            XlTrip activeTrip = PPA.getActiveTrip();
            // The returned data is stored on the active trip and set again as active.
            activeTrip.setTripData(tripdata);
            PPA.setActiveTrip(activeTrip);
            // Hide progressbar and wait text
            _progressBar.setVisibility(View.GONE);
            _textWait.setVisibility(View.GONE);
            _agreeButton.setVisibility(View.VISIBLE);
        }
        else {
            // Notify user trip could not be registered
            _progressBar.setVisibility(View.GONE);
            // The agree button is not made visible on failure, so the user cannot go on to
            // navigation from this screen.
            _textWait.setText(R.string.navigation_start_failed);
        }
    }

    @Override
    public void onTripEnded(boolean success, long actualtraveltime, long fuelsaved, long timesaved) {
        // Do nothing
    }

    @Override
    public void onStatusObtained(Bitmap StatusImage) {
        // Do nothing
    }

    @Override
    public void onTripDataObtained(String tripData, boolean success, String response) {
        // The data is stored whatever the success flag says.
        XlTrip activeTrip = PPA.getActiveTrip();
        activeTrip.setTripData(tripData);
    }

    @Override
    public void onQueryTripsCompleted(ArrayList<XlTrip> arrayList) {
        // Do nothing
    }

    @Override
    public void onRouteDeviated(String s) {
        // Do nothing
    }

    public interface OnFragmentInteractionListener {

        public void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes this fragment the one PPA refers to while visible; onStop clears it.
        PPA.setFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PPA.setFragment(null);

        // Example: trip started and user presses back, so _tripStarted is true and _endTrip true,
        // and the trip ends; after agree, _endTrip is false and the trip continues into
        // navigation.
        if (_tripStarted && _endTrip) {
            PPA.getXlTripControlManager().endTrip(PPA.getActiveTrip().getTripId());
        }
    }

    @Override
    public void onDestroy() {
        _destroyed = true;
        if (_textToSpeech != null) {
            // Releases the speech engine; it is null when the data check never passed.
            _textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // Check if Dutch text-to-speech is available
        if (_textToSpeech.isLanguageAvailable(new Locale( "nl", "NL" )) == TextToSpeech.LANG_MISSING_DATA || _textToSpeech.isLanguageAvailable(new Locale( "nl", "NL" )) == TextToSpeech.LANG_NOT_SUPPORTED) {
            showDialog();
        }
    }
}
