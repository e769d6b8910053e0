/*
 * Handles push intents delivered through the GCM wakeful broadcast receiver, on IntentService's
 * worker thread. Only ordinary data messages are acted on: their EventBatchId extra is handed to
 * the map library manager's processRemoteNotification. Send errors and server-side deletions are
 * only logged, and the wake lock is released at the end in every case.
 */
package nl.wellenix.android.ppa.library;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import nl.wellenix.android.ppa.PPA;

public class GcmIntentService extends IntentService {
    public static final String TAG = "GCM IntentService";
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // An intent without extras is skipped, but the wake lock below is still released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.d("gcm", "Registration failed");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.d("gcm", "Deleted messages on server: " + extras.toString());
            }else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                Log.d("gcm", "received a message from the server(1): " + intent.getDataString());
                Log.d("gcm", "received a message from the server(2): " + intent.getAction());
                Log.d("gcm", "received a message from the server(3): " + intent.getStringExtra("EventBatchId"));

                // If no map library manager exists yet, the message is logged but not processed.
                if (PPA.getMapLibraryManager() != null) {
                    PPA.getMapLibraryManager().processRemoteNotification(intent.getStringExtra("EventBatchId"));
                }

                Log.d(TAG, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
