/*
 * Callback with four methods, each taking a success flag for a finished query, update, load or
 * document-type query; the load callback also receives a view and a list of image strings.
 */
package nl.wellenix.android.map.xldocuments;

import android.view.View;

import java.util.ArrayList;

public interface onXlDocumentManagerUpdateListener {

    public void queryDocumentsReady(boolean success);
    public void updateDocumentsReady(boolean success);
    public void loadDocumentsReady(boolean success, View view, ArrayList<String> imagesBase64Encoded);
    public void queryDocumentTypesReady(boolean success);
}
