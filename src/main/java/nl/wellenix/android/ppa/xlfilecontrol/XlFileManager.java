/*
 * Keeps a cached listing of remote files for each organisation and folder, and downloads file
 * contents to the device. QueryFiles first passes any cached listing, stored as a serialized list
 * in app-private storage, to the registered listener. When online, and when more than a minute has
 * passed since the last stored update time, it fetches a fresh listing on a background AsyncTask,
 * carries read flags over from the cached entries, and rewrites the cache. Downloads stream over
 * HTTP into the app's external downloads directory, or into internal storage when external media
 * is not mounted, and are named by version number and file name. Results go to one registered
 * listener, except downloads started by downloadAllFiles, which report back to this class so it
 * can reset the row views.
 */
package nl.wellenix.android.ppa.xlfilecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import nl.wellenix.TravelAlert.FileControl_QueryReply;
import nl.wellenix.TravelAlert.FileControl_QueryRequest;
import nl.wellenix.TravelAlert.FileType;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.PPA;

public class XlFileManager implements XlFileManagerUpdateListener {

    private MapLibraryManager _mapLibraryManager;
    private Context           _context;
    private String            _organisationCode = "";

    /**
     * Prefix of the cache file name, which is built as prefix + organisation code + "-" + folder
     * id, for example "XL-Folder-ABC-12". markDocumentRead writes the same prefix as a literal, so
     * the two must stay equal.
     */
    private final String QUERYFILES_FILENAME = "XL-Folder-";

    /**
     * Receives listing results and downloads started with local false. Listing results go to it
     * only when it is non-null at the moment they are delivered.
     */
    private XlFileManagerUpdateListener _xlFileManagerUpdateListener;
    /**
     * Receives results of downloads started with local true. downloadAllFiles sets it to this
     * instance.
     */
    private XlFileManagerUpdateListener _xlFileManagerUpdateListenerLocal;


    public XlFileManager (MapLibraryManager mapLibraryManager, String organisationCode, Context context)
    {
        _mapLibraryManager = mapLibraryManager;
        _organisationCode = organisationCode;
        _context = context;
    }

    /**
     * The cast turns an object that does not implement the interface into a ClassCastException
     * whose message names that object. Only one listener is held, so a second registration
     * replaces the first. Passing null clears the listener.
     */
    public void registerFileUpdateListener(Object listener) {
        XlFileManagerUpdateListener xlFileManagerUpdateListener;
        try {
            xlFileManagerUpdateListener = (XlFileManagerUpdateListener) listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString() + " must implement XlFileManagerUpdateListener");
        }

        _xlFileManagerUpdateListener = xlFileManagerUpdateListener;
    }

    public void unregisterFileUpdateListener() {
        _xlFileManagerUpdateListener = null;
    }

    /**
     * Delivers the cached listing at once, on the caller's thread. If a cache existed, the
     * refreshed listing is only written to disk and is not delivered; callers see it through
     * getFile or the next QueryFiles call. If no cache existed, the listener gets the network
     * result, or an empty list, once the task finishes.
     */
    public void QueryFiles(final String folderId) {
        ArrayList<XlFile> files = null;
        if (fileExist(QUERYFILES_FILENAME + _organisationCode + "-" + folderId)) {
            try
            {
                files = (ArrayList<XlFile>) readFromFile(QUERYFILES_FILENAME + _organisationCode + "-"  + folderId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (files != null)
                queryFilesReady(files, folderId);
        }

        // The anonymous AsyncTask can only capture a final variable. It holds the cached listing,
        // or null when there is none, and this decides both the read-flag carry-over and whether
        // onPostExecute notifies the listener.
        final ArrayList<XlFile> finalFiles = files;

        // The preference name joins organisation and folder without a separator, unlike the cache
        // file name; for example "ABC" and "12" give "QueryFiles-ABC12".
        SharedPreferences sharedPreferences = _context.getSharedPreferences("QueryFiles-" + _organisationCode + folderId, Context.MODE_PRIVATE);
        long timeNow = new Date().getTime();
        long lastUpdateTime = sharedPreferences.getLong("LastUpdateTime", 0);

        // A missing time reads as 0, so the first call while online always refreshes. After that,
        // a refresh runs only when strictly more than 60000 ms have passed since the stored time.
        if ( PPA.isOnline() && ( (timeNow) > (lastUpdateTime + 1000 * 60)) ) {
            new AsyncTask<Void, Void, ArrayList<XlFile>>() {
                @Override
                protected ArrayList<XlFile> doInBackground(Void... params) {

                    FileControl_QueryRequest request = new FileControl_QueryRequest(_mapLibraryManager.getConnection());
                    request.setApplicationCode(_mapLibraryManager.getApplicationCode());
                    request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
                    // Organisation and folder are sent only when non-empty, so an empty folder id
                    // queries without a folder filter.
                    if (!_organisationCode.isEmpty())
                        request.setOrganisationCode(_organisationCode);
                    if (!folderId.isEmpty())
                        request.setFolderId(folderId);

                    FileControl_QueryReply reply;
                    try {
                        reply = request.send();
                        // An empty reply falls through to the empty-list return without rewriting
                        // the cache, so an existing cached listing survives.
                        if ( reply.getFiles().size() > 0)
                        {
                            ArrayList<XlFile> files = new ArrayList<>();
                            for ( FileControl_QueryReply.File file: reply.getFiles()) {
                                // Fields the server leaves null get defaults: creation time
                                // becomes now, size and version numbers become 0, and the header
                                // document code becomes "". Any type other than FILE or FOLDER
                                // maps to Document.
                                XlFile newXlFile = new XlFile(
                                        file.getFileCode(),
                                        folderId,
                                        file.isNullFileCreateTime() ? new Date() : file.getFileCreateTime(),
                                        file.getFileName(),
                                        file.isNullFileSize() ? 0 : file.getFileSize(),
                                        (file.getFileType() == FileType.FILE) ? XlFile.FileType.File : ((file.getFileType() == FileType.FOLDER) ? XlFile.FileType.Folder : XlFile.FileType.Document),
                                        file.getFileTypeCode(),
                                        file.isNullFileVersionNumber() ? 0 : file.getFileVersionNumber(),
                                        file.isNullFolderHeaderDocumentCode() ? "" : file.getFolderHeaderDocumentCode(),
                                        file.isNullFolderHeaderDocumentVersionNumber() ? 0 : file.getFolderHeaderDocumentVersionNumber(),
                                        null
                                );
                                // Keeps the read flag of a cached entry with the same file code,
                                // so a refresh does not mark read documents unread again. Entries
                                // that are new to the listing keep whatever read state XlFile
                                // starts with.
                                if (finalFiles != null) {
                                    for (XlFile oldFile: finalFiles) {
                                        if (oldFile.getFileCode().equals(file.getFileCode())) {
                                            newXlFile.setDocumentRead(oldFile.isDocumentRead());
                                        }
                                    }
                                }
                                files.add(newXlFile);
                            }
                            // The cache is rewritten on the background thread, with the new list
                            // replacing the old one completely.
                            writeToFile(QUERYFILES_FILENAME + _organisationCode + "-" + folderId, files);
                            return files;
                        }
                    } catch (XlException e) {
                        e.printStackTrace();
                    }

                    // Reached when the request throws XlException or returns no files.
                    ArrayList<XlFile> files = new ArrayList<>();
                    return files;
                }

                @Override
                protected void onPostExecute(ArrayList<XlFile> reply) {
                    super.onPostExecute(reply);
                    SharedPreferences sharedPreferences = _context.getSharedPreferences("QueryFiles-" + _organisationCode + folderId, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The time is stored even after a failed or empty request, so a failure also
                    // postpones the next attempt by a minute.
                    editor.putLong("LastUpdateTime",(new Date().getTime()));
                    editor.commit();
                    if (finalFiles == null)
                        queryFilesReady(reply, folderId);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        }
    }

    /**
     * Returns the cached listing for the folder, or a new empty list when there is no cache or it
     * cannot be read. It never returns null and never touches the network.
     */
    public ArrayList<XlFile> getFile(String folderId) {
        ArrayList<XlFile> files;
        if (fileExist(QUERYFILES_FILENAME + _organisationCode + "-" + folderId)) {
            try
            {
                files = (ArrayList<XlFile>) readFromFile(QUERYFILES_FILENAME + _organisationCode + "-"  + folderId);
                if (files != null)
                    return files;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        files = new ArrayList<>();
        return files;
    }

    /**
     * A listener that throws does not stop the caller; the exception is only printed.
     */
    private void queryFilesReady(ArrayList<XlFile> reply, String folderId) {
        if (_xlFileManagerUpdateListener != null) {
            try {
                _xlFileManagerUpdateListener.onQueryFilesReady(reply, folderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the file path to the local copy of the current version when it exists and is non-empty,
     * and to "" otherwise. When the current version is missing, it also deletes the previous
     * version's copy; for example, version 3 absent removes "2-name", but not "1-name". It mutates
     * and returns the same object.
     */
    public XlFile getLocalFile (XlFile file) {
        File localFile = getFilePath((file.getFileVersionNumber() + "-" + file.getFileName()));
        if (localFile == null) {
            file.setFilePath("");
        } else if (localFile.exists()) {
            if (localFile.length() > 0)
                file.setFilePath(localFile.getPath());
            else
                file.setFilePath("");
        } else {
            if (file.getFileVersionNumber() > 0) {
                localFile = getFilePath((file.getFileVersionNumber() - 1 + "-" + file.getFileName()));
                if (localFile != null && localFile.exists())
                    localFile.delete();
            }
            file.setFilePath("");
        }
        return file;
    }

    /**
     * Sends the result to the main listener, not the local one.
     */
    public void downloadFile(final XlFile xlFile, final ProgressBar progressBar) {
        downloadFile(xlFile, progressBar, false);
    }

    /**
     * Only unread documents are handled. The cached listing is reloaded, the entry matching both
     * file code and folder id is flagged, and the whole list is written back. The passed object's
     * own read flag is left unchanged.
     */
    public void markDocumentRead (XlFile file) {
        if (file.getFileType() == XlFile.FileType.Document) {
            if (!file.isDocumentRead()) {
                // Get Complete List
                ArrayList<XlFile> files = getFile(file.getFolderId());
                // Update File
                for (XlFile xlFile : files) {
                    if (file.getFileCode().equals(xlFile.getFileCode()) && (file.getFolderId().equals(xlFile.getFolderId())))
                        xlFile.setDocumentRead(true);
                }
                // Store File
                writeToFile("XL-Folder-" + _organisationCode + "-" + file.getFolderId(), files);
            }
        }
    }

    /**
     * Adds the unread documents in the folder's cached listing to count, and recurses into each
     * subfolder, using the subfolder's file code as its folder id. Callers start with count 0.
     * Folders with no cached listing add nothing.
     */
    public int getUnreadCounter (String folderId, int count) {
        // Get Complete List
        ArrayList<XlFile> files = getFile(folderId);
        if (files != null) {
            for (XlFile xlFile : files) {
                if (xlFile.getFileType().equals(XlFile.FileType.Document)) {
                    if (!xlFile.isDocumentRead())
                        count++;
                } else {
                    if (xlFile.getFileType().equals(XlFile.FileType.Folder)) {
                        count = getUnreadCounter(xlFile.getFileCode(), count);
                    }
                }
            }
        }
        return count;
    }

    public void downloadFile(final XlFile xlFile, final ProgressBar progressBar, final boolean local) {

        // Builds the download URL from the connection's host and the file code, for example host
        // "h" and code "F1" give a URL ending in "&FileId=F1".
        final String imageBaseUrl = "http://" + _mapLibraryManager.getConnection().getHostAddress() + "/scripts/amwebconnector.dll/~services/Documents/?&FileId=" + xlFile.getFileCode();

        // Reset on the caller's thread, before the background task starts.
        if ( progressBar != null )
            progressBar.setProgress(0);

        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    int totalSize = 0;
                    int currentSize = 0;

                    URL url = new URL(imageBaseUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoOutput(false);
                    urlConnection.connect();

                    // Uses the same "<version>-<name>" naming that getLocalFile looks up. A null
                    // file means storage is unusable or the name would leave the downloads
                    // directory.
                    File file = getFilePath(xlFile.getFileVersionNumber() + "-" + xlFile.getFileName());

                    if ( file == null )
                        return false;

                    // The path is set before the data arrives; the finally block clears it again
                    // if the copy does not finish.
                    xlFile.setFilePath(file.getPath());
                    file.setReadable(true, false);
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    InputStream inputStream = null;
                    boolean complete = false;
                    try {
                    inputStream = urlConnection.getInputStream();

                    // The length is -1 when the server sends no content length.
                    totalSize = urlConnection.getContentLength();

                    if ( progressBar != null )
                        progressBar.setMax(totalSize);

                    byte[] buffer = new byte[1024];
                    int bufferLenght = 0;

                    // Progress is the running byte total, for example 3072 after three full
                    // 1024-byte reads.
                    while ( (bufferLenght = inputStream.read(buffer))  > 0 ) {
                        fileOutput.write(buffer, 0, bufferLenght);
                        currentSize += bufferLenght;
                        if ( progressBar != null )
                            publishProgress(currentSize);
                    }
                    fileOutput.close();
                    // complete stays false if any read or write throws. The finally block then
                    // deletes the partial file, because getLocalFile would otherwise accept any
                    // non-empty file as a finished download.
                    complete = true;
                    } finally {
                        if (inputStream != null) {
                            try { inputStream.close(); } catch (IOException ignored) { }
                        }
                        urlConnection.disconnect();
                        if (!complete) {
                            try { fileOutput.close(); } catch (IOException ignored) { }
                            file.delete();
                            xlFile.setFilePath("");
                        }
                    }

                    // true means the stream was read to its end; every failure path returns false.
                    return true;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                super.onProgressUpdate(progress);
                // publishProgress is only called when a progress bar was given, so progressBar is
                // non-null here.
                progressBar.setProgress(progress[0]);
            }

            @Override
            protected void onPostExecute(Boolean reply) {
                super.onPostExecute(reply);

                // The local flag decides which of the two listeners hears about this download; the
                // other is never told.
                if (_xlFileManagerUpdateListener != null && !local) {
                    try {
                        _xlFileManagerUpdateListener.onFileDownloaded(reply, xlFile);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                if (_xlFileManagerUpdateListenerLocal != null && local) {
                    try {
                        _xlFileManagerUpdateListenerLocal.onFileDownloaded(reply, xlFile);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * For each entry without a known path, it first looks for a local copy. Entries still without
     * one show their progress bar, hide both icons, and start a local download; onFileDownloaded
     * below restores the views. All downloads run in parallel on the thread pool.
     */
    public void downloadAllFiles(Vector<XlFile> files)
    {
        for (XlFile file:files) {
            if (file.getFilePath() == null) {
                file = getLocalFile(file);
            }
            if (file.getFilePath().isEmpty()){
                if (file.getProgressBar() != null )
                    file.getProgressBar().setVisibility(View.VISIBLE);
                if (file.getDownloadIcon() != null )
                    file.getDownloadIcon().setVisibility(View.GONE);
                if (file.getFileIcon() != null )
                    file.getFileIcon().setVisibility(View.GONE);
                _xlFileManagerUpdateListenerLocal = this;
                downloadFile(file, null, true);
            }
        }
    }

    /**
     * With external media mounted, it uses the app's external downloads directory, creating it if
     * needed, and returns null if creation fails or the name resolves outside that directory.
     * Otherwise it falls back to the app's internal files directory.
     */
    private File getFilePath(String filename) {
        String state = Environment.getExternalStorageState();

        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            File dir = new File(_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "");
            if (dir.isDirectory()) {
                file = resolveInside(_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
            } else {
                boolean create = dir.mkdirs();
                if (create) {
                    file = resolveInside(_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
                } else {
                    file = null;
                }

            }
        } else {
            file = new File(String.valueOf(_context.getFileStreamPath(filename)));
        }

        return file;
    }

    /**
     * Rejects names whose canonical path leaves base, such as "../x", by returning null. The
     * trailing separator stops a sibling such as "Download2" from matching a base of "Download". A
     * null base is checked against the current directory.
     */
    private File resolveInside(File base, String filename) {
        File file = new File(base, filename);
        try {
            String basePath = (base != null ? base : new File("")).getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath))
                return null;
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Serializes the object into an app-private file, replacing its earlier content. Failures are
     * only logged, so the cache can stay stale without the caller knowing.
     */
    private void writeToFile(String filename, Object request) {
        try {
            FileOutputStream fos = PPA.getContext().openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(request);
                os.close();
            } finally {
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
     * Returns null for a missing file or any read or deserialization failure. Only some of the
     * failures are logged.
     */
    private Object readFromFile(String filename) {
        Object request = null;
        try {
            FileInputStream fis = PPA.getContext().openFileInput(filename);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                request = is.readObject();
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
        } catch (StreamCorruptedException e) {
            Log.w("XlError", "Error: StreamCorruptedException " + filename);
        } catch (IOException e) {
            Log.w("XlError", "Error: IOException " + filename);
        } catch (ClassNotFoundException e) {
            Log.w("XlError", "Error: ClassNotFoundException " + filename);
        } catch (ClassCastException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * Removes the app-private file when it exists; otherwise it does nothing.
     */
    private void deleteFile(String filename) {
        if (fileExist(filename)) {
            File file = PPA.getContext().getFileStreamPath(filename);
            file.delete();
        }
    }

    private boolean fileExist(String filename) {
        File file = PPA.getContext().getFileStreamPath(filename);
        return file.exists();
    }

    /**
     * Does nothing: this class acts as a listener only for its own local downloads.
     */
    @Override
    public void onQueryFilesReady(ArrayList<XlFile> files, String folderId) {

    }

    @Override
    public void onFileRead() {

    }

    /**
     * Hides the progress bar and shows the file icon whether or not the download succeeded. The
     * download icon, hidden by downloadAllFiles, stays hidden.
     */
    @Override
    public void onFileDownloaded(boolean downloaded, XlFile file) {
        if (file.getProgressBar() != null )
            file.getProgressBar().setVisibility(View.GONE);
        if (file.getFileIcon() != null )
            file.getFileIcon().setVisibility(View.VISIBLE);
    }

}
