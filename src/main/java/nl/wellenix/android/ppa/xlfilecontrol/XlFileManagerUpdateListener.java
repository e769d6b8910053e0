/*
 * Callbacks through which XlFileManager reports folder listings and finished downloads to its
 * registered listener.
 */
package nl.wellenix.android.ppa.xlfilecontrol;

import java.util.ArrayList;

public interface XlFileManagerUpdateListener {
    void onQueryFilesReady(ArrayList<XlFile> files, String folderId);
    void onFileRead();
    void onFileDownloaded(boolean downloaded, XlFile file);
}
