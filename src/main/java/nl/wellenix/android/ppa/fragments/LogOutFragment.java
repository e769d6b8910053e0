/*
 * Logout screen with a server-defined document and a log-out button that asks for confirmation
 * first. A confirmed logout clears the user code and the trip, parking and personal-event state
 * held by PPA, resets the stored trip-query timestamp and logs off the map library manager. It
 * then finishes the current activity and starts MainActivity.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.MainActivity;

public class LogOutFragment extends Fragment {

    /**
     * Container into which the "LogoutDocument" document layout is built on every resume.
     */
    private LinearLayout _infoRoot;
    // The "log out" button
    private Button button_Logout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ActionBar actionbar = getActivity().getActionBar();
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // Inflate the fragment layout
        View rootView = inflater.inflate(R.layout.fragment_log_out, container, false);

        // Attach the logout button and the linear layout that contains the logout document
        button_Logout = (Button) rootView.findViewById(R.id.button_logout);
        _infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);

        // setCancelable(false) means the confirmation closes only through Yes or No; only Yes
        // calls logout.
        button_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.confirm_logout)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                logout();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        // Set the action bar title
        getActivity().getActionBar().setTitle(R.string.title_log_out);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Errors are only printed, so a failure leaves the button usable without the document.
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), "LogoutDocument", "", 16, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * State is reset in two separate try blocks, so a failure in the first still lets the map
     * library log off. After both blocks the activity is finished and MainActivity is started,
     * whatever happened in them.
     */
    public void logout() {

        try {
            // Reset the user and trip state
            PPA.setUserCode(new String());
            PPA.userIsOnTrip(false);
            PPA.userIsOnReturnTrip(false);
            PPA.setActiveTrip(null);
            PPA.getXlTripControlManager().emptyTrips();
            PPA.getXlTripControlManager().parkCar(new XlGeoCoordinateM(0.0,0.0,0.0f),"");
            PPA.getXlEventManager().removeAllPersonalEvents();

            // Reset the query update trips time
            SharedPreferences settings = getActivity().getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("QueryTrips", 0);
            // commit() writes the preference synchronously, before the activity is finished below.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        try {
            // The map library manager is logged off and then reset, so the next use gets a new
            // manager.
            PPA.getMapLibraryManager().logOff();
            PPA.resetMapLibraryManager();

        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        // Finish the current activity
        this.getActivity().finish();

        // Start the main activity
        Intent i = new Intent(getActivity(), MainActivity.class);
        // finish() only schedules the activity to close, so getActivity() above still returns it
        // and can build the intent and start MainActivity.
        startActivity(i);


    }

}
