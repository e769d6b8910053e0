package nl.wellenix.android.ppa.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.android.map.xldocuments.onXlDocumentManagerUpdateListener;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlevents.XlEvent;
import nl.wellenix.android.ppa.xlevents.onXlEventManagerUpdateListener;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnotifications.XlNotificationManager;

/**
 * Loading screen. Flow: onNotificationUpdate either moves on or asks for updates. queryEventsReady
 * then starts QueryDocuments, queryDocumentsReady starts LoadDocuments, and loadDocumentsReady
 * stores the update time when the load succeeded and moves on.
 */
public class LoadActivity extends Activity implements onXlDocumentManagerUpdateListener, onXlEventManagerUpdateListener, XlNotificationManager.onXlNotificationsUpdateListener {

	TextView _infoMessage;
	Activity _activity;
	ArrayList<String> _documentTypeCodes = new ArrayList<String>();
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PPA.resetHandlers();
		setContentView(R.layout.activity_load);

		_infoMessage = (TextView)findViewById(R.id.login_status_message);
		_activity = this;
        
        //Document types to query
        _documentTypeCodes.add("AppAndroid");
        _documentTypeCodes.add("Generic");
        _documentTypeCodes.add("Feedback");
        _documentTypeCodes.add("AdStartup");
        _documentTypeCodes.add("AdTripStart");
        
        //Reset navigation objects 
		XlNavFactory.getInstance().getNavigationManager(XlNavEnums.NavType.NAV_TYPE_GOOGLE, PPA.getMapLibraryManager());
		PPA.getXlTripControlManager().resetTripControlListner();
		//Reset XlEventManager Listeners
		PPA.getXlEventManager().resetListeners();
		
		// Registers before requesting the update so that the onNotificationUpdate callback reaches
		// this activity.
		PPA.getXlNotificationManager(getApplicationContext()).registerUpdateListener(_activity);
		PPA.getXlNotificationManager(getApplicationContext()).updateNotifications();    
    }
	
	@Override
	public void queryDocumentTypesReady(boolean successfull) {
	}

    @Override
    protected void finalize() throws Throwable {    	
    	super.finalize();
    	PPA.getXlNotificationManager(getApplicationContext()).unregisterUpdateListener(_activity);
    	PPA.getDocumentManager(getApplicationContext()).unregisterDocumentManagerListener(_activity);
        PPA.getDocumentManager(getApplicationContext()).unregisterDocumentManagerListener(this);
        //Unregister xlEventManager listener
        PPA.getXlEventManager().unregisterEventManagerListener(this);
    }

	@Override
	public void queryDocumentsReady(boolean successfull) {
		PPA.getDocumentManager(getApplicationContext()).unregisterDocumentManagerListener(this);
		PPA.getDocumentManager(getApplicationContext()).registerLoadDocumentsListener(_activity);

        //Collect all file names of documents to load
        ArrayList<String> documentCodes = PPA.getDocumentManager(getApplicationContext()).getDocumentCodes();
        // The event document codes are added to the list returned by getDocumentCodes, so both
        // sets load in one LoadDocuments call.
        documentCodes.addAll(PPA.getXlEventManager().getAllEventsDocumentCodes());
		
		//Load the received documents
		PPA.getDocumentManager(getApplicationContext()).LoadDocuments(documentCodes, "");
		
	}
	
	@Override
	public void loadDocumentsReady(boolean successfull, View view, ArrayList<String> documents) {
		PPA.getDocumentManager(getApplicationContext()).unregisterDocumentManagerListener(this);
	    // Both completion callbacks write this timestamp, this one only when the load succeeded.
	    // onNotificationUpdate reads it back to decide whether a new update check is due.
	    if(successfull) {
	    SharedPreferences sp = getSharedPreferences("XLW-GetUpdates", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("TimeStamp", new Date().getTime());
        editor.commit();
	    }
        
		//All done, load main activity intent
		MoveToNextScreen();
	}

	@Override
	public void updateDocumentsReady(boolean successfull) {
		PPA.getDocumentManager(getApplicationContext()).unregisterDocumentManagerListener(this);
		//Store last updatedate in settings
		SharedPreferences sp = getSharedPreferences("XLW-GetUpdates", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("TimeStamp", new Date().getTime());
        editor.commit();

		//All done, load main activity intent
		MoveToNextScreen();
	}

	@Override
	public void onBackPressed() {
		//This makes sure they can't leave the load screen
	}

	@Override
	public void queryEventsReady() {
		PPA.getXlEventManager().unregisterEventManagerListener(this);
		PPA.getDocumentManager(getApplicationContext()).registerQueryDocumentsListener(_activity);
		//We use "" as browserType to find all documents.
		PPA.getDocumentManager(getApplicationContext()).QueryDocuments(_documentTypeCodes, "");
		
	}

	@Override
	public void loadEventReady(XlEvent event) {
	}
	
	@Override
	public void onNotificationUpdate() {
        // Told once: later updates (the news screen's) must not move on from here again.
        PPA.getXlNotificationManager(getApplicationContext()).unregisterUpdateListener(_activity);
        //Check the last update date of documents.
        SharedPreferences sp = getSharedPreferences("XLW-GetUpdates", MODE_PRIVATE);
        // On first run the key is missing and defaults to 0 (the epoch). The elapsed time is then
        // huge, so the first launch always checks for updates.
        Date lastDate = new Date(sp.getLong("TimeStamp", 0));
        //Update if older than 24 hours
        if(new Date().getTime() - lastDate.getTime() < 24*60*60*1000) {
              //Already checked for updates within the last 24hrs, so continue
            MoveToNextScreen();
        } else {
        	//Register ourself as listener for update events
        	PPA.getXlEventManager().registerQueryEventsListener(_activity);
        	//Check for updates from the server
        	PPA.getXlEventManager().checkForUpdates();
        }
	}
	
	/**
	 * Sends the user to MainActivity once the disclaimer has been accepted, otherwise to
	 * DisclaimerActivity. finish() removes this screen, so it is not returned to.
	 */
	private void MoveToNextScreen() {
		Intent disclaimerIntent;
		boolean accepted = getSharedPreferences("XLW-Settings", MODE_PRIVATE).getBoolean("DisClaimerAccepted", false);
		if(accepted) {
			disclaimerIntent = new Intent(LoadActivity.this, MainActivity.class);
		} else {
			disclaimerIntent = new Intent(LoadActivity.this, DisclaimerActivity.class);
		}
		LoadActivity.this.finish();
		startActivity(disclaimerIntent);
	}
}
