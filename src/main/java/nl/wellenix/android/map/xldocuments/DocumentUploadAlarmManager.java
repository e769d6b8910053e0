package nl.wellenix.android.map.xldocuments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that XlDocumentUploadManager sets after a failed or offline upload, and sends
 * the outbox again.
 */
public class DocumentUploadAlarmManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        XlDocumentUploadManager.uploadInputDocumentToServer();
    }
}
