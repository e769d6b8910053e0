/*
 * Queues document uploads in a serialized outbox file in app-private storage and sends them to the
 * server in background tasks. addInputDocumentToOutbox turns the input widgets into a post request
 * through createUploadMessage, appends the entry to the outbox file and then calls
 * uploadInputDocumentToServer. That method reads the outbox. When a network is connected it starts
 * one serial task per entry that has had fewer than six attempts; otherwise it sets an alarm five
 * minutes ahead. Each task removes its entry on success, or records the failure, raises the
 * counter and sets the alarm again. Every read-modify-write of the outbox file holds the class
 * lock, and setMapLibraryService must be called first because all file, context and connection
 * access goes through that static service.
 */
package nl.wellenix.android.map.xldocuments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.wellenix.TravelAlert.DocumentControl_PostRequest;
import nl.wellenix.XlSupport.Generic.XlConversion;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryService;

public class XlDocumentUploadManager {

    /**
     * Supplies the context, connection, application and device codes and private file storage. It
     * is null until setMapLibraryService runs, and every path that touches the outbox or builds a
     * request dereferences it.
     */
    private static MapLibraryService _mapLibraryService;
    /**
     * Name of the private file that holds the whole outbox as one serialized ArrayList of entries.
     */
    private static final String OUTBOXFILENAME = "XlInputDocumentsOutbox";
    /**
     * Delay in minutes before the retry alarm fires; scheduleAlarmManager multiplies it by 60000,
     * so 5 gives 300000 ms.
     */
    private static final int ALARMMANAGERTIMETRIGGER = 5;

    public static void setMapLibraryService(MapLibraryService mapLibraryService) {
        _mapLibraryService = mapLibraryService;
    }

    public static void addInputDocumentToOutbox(InputDocumentUpload inputDocumentUpload) {
        // The request must be built before the values are cleared, because createUploadMessage
        // reads the live input views; clearing them keeps the stored entry from referencing those
        // views.
        inputDocumentUpload.setPostRequest(createUploadMessage(inputDocumentUpload));
        inputDocumentUpload.setInputDocumentValues(null);
        // Same lock as the upload tasks, so an append and a task's removal cannot read the same
        // file contents and overwrite each other's change.
        synchronized (XlDocumentUploadManager.class) {
            ArrayList<InputDocumentUpload> outbox = getInputDocumentsOutbox();
            outbox.add(inputDocumentUpload);
            writeToFile(OUTBOXFILENAME, outbox);
        }
        // Runs outside the lock and tries the whole outbox at once, not only the entry just added.
        uploadInputDocumentToServer();
    }

    /**
     * Returns a fresh list on every call, empty when the file is missing. If the file cannot be
     * read, readFromFile returns null, addAll throws and the result is an empty list. The next
     * write then replaces the file with only the new contents.
     */
    public static ArrayList<InputDocumentUpload> getInputDocumentsOutbox() {
        ArrayList<InputDocumentUpload> outbox = new ArrayList<>();
        try {
            if (fileExist(OUTBOXFILENAME)) {
                outbox.addAll((Collection<InputDocumentUpload>) readFromFile(OUTBOXFILENAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
            outbox = new ArrayList<>();
        }
        return outbox;
    }

    /**
     * Entries whose counter has reached 6 are skipped but stay stored. For example, counters 0, 3
     * and 6 start two tasks. Any exception here, including an unset service, is swallowed.
     */
    public static void uploadInputDocumentToServer() {
        ArrayList<InputDocumentUpload> inputDocumentsOutbox = getInputDocumentsOutbox();
        try {
            if (inputDocumentsOutbox.size() > 0) {
                if (isOnline(_mapLibraryService.getApplicationContext())) {
                    for (InputDocumentUpload inputDocumentUpload : inputDocumentsOutbox) {
                        if (inputDocumentUpload.getUploadCounter() < 6) {
                            // The serial executor runs the tasks one after another. Each task gets
                            // the snapshot copy read above, not a live reference to the file.
                            new UploadToServer().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, inputDocumentUpload);
                        }
                    }
                } else {
                    scheduleAlarmManager();
                }
            }
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Copies header fields from the service and the upload, then adds one property value per
     * input. An input is skipped when it has no property, when its code is "insert", or when its
     * branch leaves the property code unset.
     */
    private static DocumentControl_PostRequest createUploadMessage(InputDocumentUpload inputDocumentUpload) {

        DocumentControl_PostRequest postRequest = new DocumentControl_PostRequest(_mapLibraryService.getConnection());
        postRequest.setApplicationCode(_mapLibraryService.getApplicationCode());
        postRequest.setDeviceCode(_mapLibraryService.getDeviceIdentifier());
        postRequest.setOrganisationCode(inputDocumentUpload.getOrganisationCode());
        postRequest.setDocumentCode(inputDocumentUpload.getActiveDocumentCode());
        postRequest.setDocumentVersionNumber(inputDocumentUpload.getActiveDocumentVersionNumber());
        postRequest.setLocationLatitude(inputDocumentUpload.getDocumentLatitude());
        postRequest.setLocationLongitude(inputDocumentUpload.getDocumentLongitude());
        postRequest.setFolderId(inputDocumentUpload.getActiveFolderId());

        for(InputDocumentValue inputDocumentValue : inputDocumentUpload.getInputDocumentValues().values()) {
            if (inputDocumentValue.getDocumentProperty() == null) {
                continue;
            }
            if (inputDocumentValue.getDocumentProperty().getdocumentPropertyCode().equals("insert")) {
                continue;
            }

            DocumentControl_PostRequest.DocumentPropertyValue documentPropertyValue = postRequest.new DocumentPropertyValue();

            // The widget type is assumed from the property type; a mismatched widget makes the
            // cast throw out of this method. Unlisted types reach default and send nothing,
            // whatever the position of default among the cases.
            switch (inputDocumentValue.getDocumentProperty().getDocumentPropertyType()) {
                case DATE:
                case DATETIME:
                case TIME:
                    TextView textView = (TextView)inputDocumentValue.getInputItem();
                    // Empty text leaves the code null, so the property is omitted instead of being
                    // sent as an empty value.
                    if (!textView.getText().toString().isEmpty()) {
                        documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                        documentPropertyValue.setDocumentPropertyValue(textView.getText().toString());
                    }
                    break;
                case STRING:
                case TEXT:
                case INTEGER:
                case FLOAT:
                    // Only EditText inputs are read; any other widget for these types yields no
                    // value.
                    if(inputDocumentValue.getInputItem() instanceof EditText) {
                        EditText editText = (EditText) inputDocumentValue.getInputItem();
                        if (!editText.getText().toString().isEmpty()) {
                            documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                            documentPropertyValue.setDocumentPropertyValue(editText.getText().toString());
                        }
                    }
                    break;
                default:
                    break;
                case BOOL:
                    CheckBox checkBox = (CheckBox)inputDocumentValue.getInputItem();
                    // Always sent, as "true" or "false", even when unchecked.
                    documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                    documentPropertyValue.setDocumentPropertyValue(String.valueOf(checkBox.isChecked()));
                    break;
                case MULTIPLESELECT:
                    // The view ids of the checked boxes are joined. With ids 3 and 7 checked this
                    // gives "3,7," and then "3,7". With none checked an empty value is still sent.
                    String multipleSelect = "";
                    ArrayList<CheckBox> checkBoxes = (ArrayList<CheckBox>)inputDocumentValue.getInputItem();
                    for (CheckBox checkBox1 : checkBoxes) {
                        if (checkBox1.isChecked()) {
                            multipleSelect += checkBox1.getId() + ",";
                        }
                    }
                    documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                    // strip the trailing separator, if any item was selected
                    documentPropertyValue.setDocumentPropertyValue(multipleSelect.isEmpty() ? multipleSelect : multipleSelect.substring(0, multipleSelect.length() - 1));
                    break;
                case RANGE:
                    SeekBar seekBar = (SeekBar)inputDocumentValue.getInputItem();
                    documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                    // Progress is zero-based, so 0 is sent as "1" and 4 as "5".
                    documentPropertyValue.setDocumentPropertyValue(String.valueOf(seekBar.getProgress() + 1));
                    break;
                case IMAGE:
                    if (inputDocumentValue.getInputItem() instanceof XlDrawingView) {
                        try {
                            XlDrawingView drawingView = (XlDrawingView) inputDocumentValue.getInputItem();
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            Bitmap mBitmap = drawingView.getBitmap();
                            // Encoded as JPEG at quality 80 and sent as a hex string. Any
                            // exception in this branch leaves the code unset, so the image is
                            // dropped.
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                            documentPropertyValue.setDocumentPropertyValue(XlConversion.byteArrayToHex(out.toByteArray()));
                        } catch (Exception e) {
                            //ignore
                        }
                    } else if (inputDocumentValue.getInputItem() instanceof ImageView) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ImageView imageView = (ImageView) inputDocumentValue.getInputItem();
                        // Requires a BitmapDrawable. Unlike the drawing-view branch, failures here
                        // are not caught and leave this method.
                        Bitmap mBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        documentPropertyValue.setDocumentPropertyCode(inputDocumentValue.getDocumentProperty().getdocumentPropertyCode());
                        documentPropertyValue.setDocumentPropertyValue(XlConversion.byteArrayToHex(out.toByteArray()));
                    }
                    break;
            }

            try {
                // A null code marks an input that produced nothing.
                if (documentPropertyValue.getDocumentPropertyCode() != null) {
                    postRequest.getDocumentPropertyValues().add(documentPropertyValue);
                }
            } catch (XlException e) {
                e.printStackTrace();
            }
        }

        return postRequest;
    }

    /**
     * Sends one outbox entry and then updates the outbox file to match the result.
     */
    private static class UploadToServer extends AsyncTask<InputDocumentUpload, Void, Void> {

        @Override
        protected Void doInBackground(InputDocumentUpload... params) {
            // Only the first argument is used; uploadInputDocumentToServer passes exactly one.
            InputDocumentUpload inputDocumentUpload = params[0];
            // An entry already sent by an earlier task is no longer in the outbox.
            boolean pending = false;
            synchronized (XlDocumentUploadManager.class) {
                for (InputDocumentUpload outboxEntry : getInputDocumentsOutbox()) {
                    // The input date acts as the entry's identity; every entry with an equal date
                    // counts as the same upload here and below.
                    if (outboxEntry.getInputDate().equals(inputDocumentUpload.getInputDate())) {
                        pending = true;
                    }
                }
            }
            if (!pending) {
                return null;
            }
            // An entry stored without a request is neither sent nor removed, and stays in the
            // outbox.
            DocumentControl_PostRequest postRequest = inputDocumentUpload.getPostRequest();
            if (postRequest != null) {
                try {
                    postRequest.send(_mapLibraryService.getConnection());

                    // The file is read again because other entries may have been added or changed
                    // since the check above.
                    synchronized (XlDocumentUploadManager.class) {
                        ArrayList<InputDocumentUpload> outbox = getInputDocumentsOutbox();
                        Iterator<InputDocumentUpload> outboxIterator = outbox.iterator();
                        while (outboxIterator.hasNext()) {
                            InputDocumentUpload inboxInputValue = outboxIterator.next();
                            if (inboxInputValue.getInputDate().equals(inputDocumentUpload.getInputDate())) {
                                outboxIterator.remove();
                            }
                        }
                        writeToFile(OUTBOXFILENAME, outbox);
                    }
                } catch (Exception e) {
                    synchronized (XlDocumentUploadManager.class) {
                        // On failure the message is stored and the counter raised on the file's
                        // copy. After six failures uploadInputDocumentToServer stops sending the
                        // entry, but it stays stored.
                        ArrayList<InputDocumentUpload> outbox = getInputDocumentsOutbox();
                        Iterator<InputDocumentUpload> outboxIterator = outbox.iterator();
                        while (outboxIterator.hasNext()) {
                            InputDocumentUpload inboxInputValue = outboxIterator.next();
                            if (inboxInputValue.getInputDate().equals(inputDocumentUpload.getInputDate())) {
                                inboxInputValue.setUploadFailureReason(e.getLocalizedMessage());
                                inboxInputValue.raiseUploadCounter();
                            }
                        }
                        writeToFile(OUTBOXFILENAME, outbox);
                    }
                    e.printStackTrace();
                    // Repeated failures leave a single pending alarm, because the identical
                    // PendingIntent replaces the earlier one.
                    scheduleAlarmManager();
                }

            }
            return null;
        }
    }

    private static void deleteFile(String filename) {
        if (fileExist(filename)) {
            File file = _mapLibraryService.getFileStreamPath(filename);
            file.delete();
        }
    }

    /**
     * Sets a wall-clock alarm that wakes the device and broadcasts to DocumentUploadAlarmManager.
     * Request code 0 and an equal intent give the same PendingIntent each time, so each call moves
     * the single alarm instead of adding one.
     */
    private static void scheduleAlarmManager()
    {
        final int minutesToMilliSeconds = 60 * 1000;
        AlarmManager alarmManager = (AlarmManager)_mapLibraryService.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(_mapLibraryService, DocumentUploadAlarmManager.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(_mapLibraryService, 0, intent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARMMANAGERTIMETRIGGER * minutesToMilliSeconds, pendingIntent);
    }

    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    private static void writeToFile(String filename, Object object) {
        try {
            // MODE_PRIVATE truncates the file, so each call replaces the whole outbox with the
            // given object.
            FileOutputStream fos = _mapLibraryService.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(object);
                os.close();
            } finally {
                // Closes the file even when serialization throws; the failure is only logged, so
                // callers go on as if the write succeeded.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            Log.w("XlError", "Error: File Not Found " + filename);
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (Exception e) {
            Log.w("XlError", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns the deserialized object, or null on any failure. A missing file and corrupt or
     * incompatible data fail silently, so callers must handle null.
     */
    private static Object readFromFile(String filename) {
        Object result = null;
        FileInputStream fis = null;
        try {
            fis = _mapLibraryService.openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        } catch (FileNotFoundException | StreamCorruptedException e) {
            //fail silent
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e) {
            //fail silent
        } catch (Exception e) {
            //other error
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    //ignored
                }
            }
        }

        return result;
    }

    private static boolean fileExist(String filename) {
        // Resolves the name in the same private files directory that openFileInput and
        // openFileOutput use.
        File file = _mapLibraryService.getFileStreamPath(filename);
        return file.exists();
    }
}
