/*
 * Stores trace messages and exception reports as small serialized files in the app's private
 * storage, and later sends them to the server in batches. Each log call wraps one entry in a
 * TraceControl_LogRequest and writes it to its own ".trace" file. Once setUpdateManager has been
 * called, each entry is also forwarded to the update manager as an event. uploadTraces runs on an
 * AsyncTask: it picks up to 50 trace files, merges their traces into one request, sends it and
 * deletes the files, and with logOff set it repeats until a pass finds nothing to send.
 * _uploadFiles holds the last batch, which removeAllTraces deletes.
 */
package nl.wellenix.android.map;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import nl.wellenix.TravelAlert.TraceControl_LogRequest;
import nl.wellenix.TravelAlert.TraceType;
import nl.wellenix.TravelAlert.TravelAlertConnection;

public final class MapTraceManager {
    static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    private final String NAME_LOG_DIR_TRACES = "logtraces" + MapLibraryConfig.getApplicationCode();
    /**
     * Suffix that marks a file in the private files directory as a trace; the listing methods
     * select files by it alone.
     */
    private final String EXTENSION = ".trace";
    private MapConnectionManager _connection;
    /**
     * File names of the batch picked by the last uploadTraces run; set to null when that run
     * fails, so removeAllTraces then deletes nothing.
     */
    private ArrayList<String> _uploadFiles;
    private Context _context;
    private String _applicationCode;
    private String _deviceCode;
    /**
     * Null until setUpdateManager is called; until then traces are only written to storage and no
     * event is fired.
     */
    private MapUpdateManager updateManager;

    /**
     * Application and device codes are read once here and stamped on every stored and uploaded
     * request.
     */
    protected MapTraceManager(Context p_Context, MapConnectionManager p_Connection) {
        _connection = p_Connection;
        _applicationCode = MapLibraryConfig.getApplicationCode();
        _context = p_Context;
        _deviceCode = MapLibraryConfig.getDeviceCode();

    }

    /*
     * Write trace to local storage
     */
    protected void logTrace(String p_Code, String p_Source, String p_Text, TraceType p_Type) {

        MapTrace l_Trace = new MapTrace(p_Code, p_Source, p_Text, p_Type);
        // The ".trace" suffix is how readRequestsFromFile finds trace files, so changing EXTENSION
        // leaves existing files unread.
        String l_TraceFileName = fileName(l_Trace);
        writeRequestToFile(l_TraceFileName, l_Trace);

        if (updateManager != null) {
            updateManager.fireTraceLog(p_Source, p_Code, p_Text, p_Type);
        }
    }

    /*
     * Write trace to local storage
     */
    protected void logTrace(String p_Source, String p_Text, TraceType p_Type) {
        // Same as the overload above but without a trace code; listeners receive an empty string
        // as the code.
        MapTrace l_Trace = new MapTrace(p_Source, p_Text, p_Type);
        String l_TraceFileName = fileName(l_Trace);
        writeRequestToFile(l_TraceFileName, l_Trace);

        if (updateManager != null) {
            updateManager.fireTraceLog(p_Source, "", p_Text, p_Type);
        }
    }

    /*
     * Write exception to local storage
     */
    protected void logException(Exception p_Exception, String p_Source) {

        // Writes the raw message to logcat, then delegates with ERROR as the type.
        Log.d("XL-MapTraceManager", p_Exception.getMessage() + " : source: " + p_Source);

        logException(p_Exception, p_Source, TraceType.ERROR);

    }

    /*
     * Write exception to local storage
     */
    protected void logException(Exception p_Exception, String p_Source, TraceType p_TraceType) {

        // Only CRASH and ERROR entries reach logcat; other types are only stored and fired.
        if (p_TraceType == TraceType.CRASH || p_TraceType == TraceType.ERROR) {
            Log.d("XL-MapTraceManager", p_Exception.getMessage() + " : source: " + p_Source);
        }


        // A null message becomes an empty text, so the trace is still stored with its source and
        // type.
        String l_Message = "";
        if(p_Exception != null && p_Exception.getMessage() != null) {
            l_Message =  p_Exception.getMessage();
        }

        MapTrace l_Trace = new MapTrace(p_Source, l_Message, p_TraceType);
        String l_TraceFileName = fileName(l_Trace);
        writeRequestToFile(l_TraceFileName, l_Trace);

        if (p_TraceType.equals(TraceType.ERROR)) {
        }
        if (updateManager != null) {

            updateManager.fireTraceLog(p_Source, "", l_Message, p_TraceType);
        }
    }

    /*
     * Upload local traces to server
     */
    protected void uploadTraces(final boolean logOff) {

        // Runs off the UI thread; doInBackground returns true to stop and false to ask
        // onPostExecute for another pass.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {

                    TraceControl_LogRequest l_Request;
                    TraceControl_LogRequest tLogreq;
                    // At most 50 files per pass, in the order fileList returns them; with logOff,
                    // 120 stored traces go out in passes of 50, 50 and 20, and a fourth pass finds
                    // none and returns true.
                    _uploadFiles = MapTraceManager.this.readRequestsFromFile(MapTraceManager.this.NAME_LOG_DIR_TRACES, MapTraceManager.this.EXTENSION, 50);
                    if (_uploadFiles.size() == 0) {
                        // We've got nothing to do.
                        return true;
                    }

                    // The check reads the current config value, while the request is stamped with
                    // the code cached at construction.
                    if (MapLibraryConfig.getApplicationCode() != null && !MapLibraryConfig.getApplicationCode().isEmpty()) {
                        TravelAlertConnection l_Connection = _connection.getConnection();

                        l_Request = l_Connection.getTraceControlInterface().createLogRequest();
                        l_Request.setApplicationCode(_applicationCode);
                        l_Request.setDeviceCode(_deviceCode);

                        for (String fileName : _uploadFiles) {
                            tLogreq = null;
                            try {
                                // readRequestFromFile returns null on read failures rather than
                                // throwing, so an unreadable file adds no traces but is still
                                // deleted after the send.
                                tLogreq = readRequestFromFile(fileName);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MapTraceManager.this.deleteFile(fileName);
                            }

                            if (tLogreq != null) {
                                l_Request.getTraces().addAll(tLogreq.getTraces());
                            }
                        }

                        //SEND LOG MESSAGE
                        l_Request.send();

                        //and DELETE log message files
                        for (String fileName : _uploadFiles) {
                            // Reached only if send did not throw; if it throws, the catch below
                            // leaves the files in place for a later run.
                            MapTraceManager.this.deleteFile(fileName);
                        }
                    } else {
                        Log.d("XL-MapTraceManager", "Empty application code");
                        return true;
                    }
                } catch (Exception p_Exception) {
                    Log.d("XL-MapTraceManager", String.valueOf(p_Exception.getMessage()));
                    // Clearing the batch keeps removeAllTraces from deleting files that were not
                    // sent; returning true stops the logOff loop, so a failing send is not retried
                    // at once.
                    _uploadFiles = null;
                    // The failure itself is stored as a new trace file, which a later upload picks
                    // up.
                    logException(p_Exception, "MapTraceManager");
                    return true;
                }
                // Reached after a successful send; false makes onPostExecute start another pass
                // when logOff is set.
                return false;
            }

            @Override
            protected void onPostExecute(Boolean done) {
                super.onPostExecute(done);
                // Repeats only for logOff, so a normal call sends at most one batch of 50.
                if (logOff && !done) {
                    MapTraceManager.this.uploadTraces(true);
                }
            }

        }.execute();
    }

    /*
     * Remove all traces after successful uploaded
     */
    protected void removeAllTraces() {
        // Deletes the files of the last batch; this field is null after a failed upload, in which
        // case nothing is removed.
        if (_uploadFiles != null) {
            for (String l_FileName : _uploadFiles) {
                File l_Entry = _context.getFileStreamPath(l_FileName);
                if (l_Entry != null) {
                    l_Entry.delete();
                }
            }
        }
    }

    /**
     * Deserializes one stored request with Java serialization; every exception is swallowed and
     * null is returned, whether the file is missing, corrupt or of the wrong type.
     */
    private TraceControl_LogRequest readRequestFromFile(String filename) {

        TraceControl_LogRequest result = null;
        FileInputStream fis = null;
        try {
            fis = _context.openFileInput(filename);
            ObjectInputStream is = new ObjectInputStream(fis);
            result = (TraceControl_LogRequest) is.readObject();
            is.close();
        } catch (FileNotFoundException | StreamCorruptedException e) {

        } catch (IOException | ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e) {

        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    // Closes the underlying stream even when readObject failed before is.close
                    // ran.
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Collects up to count names ending in extension from the app's private files directory; with
     * count 50 and 80 matching files, the first 50 listed are returned.
     */
    private ArrayList<String> readRequestsFromFile(String dirName, String extension, int count) {
        int tmpCount = 0;
        ArrayList<String> result = new ArrayList<>();
        for (String fileName : _context.fileList()) {
            if (tmpCount < count && fileName.endsWith(extension)) {
                result.add(fileName);
                tmpCount++;
            }
        }
        return result;
    }

    /**
     * The trace's file name: its timestamp and a random part, which keeps traces of the same
     * timestamp apart.
     */
    private String fileName(MapTrace p_Trace) {
        return "lf" + p_Trace.getTimestamp() + "_" + UUID.randomUUID() + EXTENSION;
    }

    /**
     * Stores one trace as a single-trace request, the same form that uploadTraces reads back and
     * merges.
     */
    private void writeRequestToFile(String fileName, MapTrace p_MapTrace) {

        FileOutputStream fos = null;
        try {
            TravelAlertConnection l_Connection = _connection.getConnection();
            TraceControl_LogRequest l_Request = new TraceControl_LogRequest(l_Connection);
            l_Request.setApplicationCode(_applicationCode);
            l_Request.setDeviceCode(_deviceCode);
            TraceControl_LogRequest.Trace l_Trace = l_Request.new Trace();

            l_Trace.setTraceSource(p_MapTrace.getTraceSource());
            l_Trace.setTraceText(p_MapTrace.getTraceText());

            if (p_MapTrace.getTraceCode() != null) {
                l_Trace.setTraceCode(p_MapTrace.getTraceCode());
            }

            // The stored timestamp is the moment of writing, not the timestamp kept in the
            // MapTrace.
            l_Trace.setTraceTimestamp(new Date(), 0);

            l_Trace.setTraceType(p_MapTrace.getTraceType());

            l_Request.getTraces().add(l_Trace);

            // MODE_PRIVATE replaces any file of that name; the random part of fileName keeps names
            // distinct.
            fos = _context.openFileOutput(fileName, Context.MODE_PRIVATE);

            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(l_Request);
            os.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // I/O failures are swallowed, so a trace that cannot be written is dropped without
            // notice.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }


    /**
     * Like readRequestsFromFile but without a limit: it returns every name ending in extension.
     */
    private ArrayList<String> readRequestsFileNames(String dirName, String extension) {
        ArrayList<String> result = new ArrayList<>();
        for (String fileName : _context.fileList()) {
            if (fileName.endsWith(extension)) {
                result.add(fileName);
            }
        }
        return result;
    }

    /**
     * Resolves the name inside the app's private files directory; the result of delete is ignored,
     * so a missing file raises no error.
     */
    public void deleteFile(String fileName) {
        try {
            File l_Entry = _context.getFileStreamPath(fileName);
            if (l_Entry != null) {
                l_Entry.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setUpdateManager(MapUpdateManager p_UpdateManager) {
        updateManager = p_UpdateManager;
    }

    /**
     * Formats the current time in UTC and parses it back with the default time zone, so the Date
     * is shifted by the device's offset and loses milliseconds: at UTC+2, 12:00:00 UTC becomes a
     * Date for 12:00:00 local time, that is 10:00:00 UTC.
     */
    public static Date GetUTCdatetimeAsDate() {
        return StringDateToDate(GetUTCdatetimeAsString());
    }

    public static String GetUTCdatetimeAsString() {
        SimpleDateFormat sdf = new SimpleDateFormat(MapTraceManager.DATEFORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(new Date());

        return utcTime;
    }

    /**
     * Parses with the device's default time zone; returns null when the string does not match
     * DATEFORMAT.
     */
    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(MapTraceManager.DATEFORMAT);

        try {
            dateToReturn = dateFormat.parse(StrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateToReturn;
    }
}
