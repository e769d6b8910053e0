/*
 * Callback for when a document element's audio file has finished loading.
 */
package nl.wellenix.android.ppa.xldocuments;

public interface XlDocumentManagerAudioLoaderListener {
    void audioFileLoaded(String documentElementId);

}
