/*
 * Shows one server-defined document, found by a document code that comes from the "DocumentCode"
 * argument and otherwise defaults to "AboutForAndroid". On each resume, a cached document is laid
 * out into _infoRoot straight away. If the document is not cached, the fragment asks the document
 * manager to load it and waits for loadDocumentsReady to build the layout. The action bar title is
 * then set to the document's name. Of the document-manager callbacks, only load completion is
 * handled.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.onXlDocumentManagerUpdateListener;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

public class InfoFragment extends Fragment implements onXlDocumentManagerUpdateListener {

    private LinearLayout _infoRoot;
    /**
     * Default document code, replaced in onCreate when the arguments carry a "DocumentCode" entry.
     */
    private String _documentCode = "AboutForAndroid";

    public InfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionbar = getActivity().getActionBar();
        actionbar.removeAllTabs();
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // Set the document code if supplied
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("DocumentCode")) {
                _documentCode = arguments.getString("DocumentCode");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the action bar title
        getActivity().getActionBar().setTitle(R.string.title_info);

        // Inflate the fragment layout
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        _infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);

        return rootView;
    }

    @Override
    public void onResume (){
        super.onResume();

        try
        {
            XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(_documentCode, "");
            // When no document is found, preload it and wait for the callback
            if (document == null) {
                ArrayList<String> documentsToLoad = new ArrayList<String>();
                documentsToLoad.add(_documentCode);
                // The listener is registered before loading starts so the ready callback is not
                // missed. It is unregistered in loadDocumentsReady or onPause.
                PPA.getDocumentManager(getActivity().getApplicationContext()).registerLoadDocumentsListener(this);
                PPA.getDocumentManager(getActivity().getApplicationContext()).LoadDocuments(documentsToLoad, "");
            } else {
                // Existing children are removed first, so a repeated resume does not stack a
                // second copy of the document layout.
                _infoRoot.removeAllViews();
                PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), _documentCode, "", 16, null);
                // The title of the action bar depends on the document name (matches documentCode)
                getActivity().getActionBar().setTitle(document.getDocumentName());
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        // Unregistering on pause keeps a load that finishes after the fragment leaves the screen
        // from reaching it; loadDocumentsReady also unregisters once a load has finished.
        PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener(this);
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // The document views built in _infoRoot are passed to killDocumentWebviews before the view
        // hierarchy is released.
        PPA.getDocumentUIManager(getActivity().getApplicationContext()).killDocumentWebviews(_infoRoot);

        super.onDestroyView();
    }

    @Override
    public void queryDocumentTypesReady(boolean successfull) {

    }

    @Override
    public void queryDocumentsReady(boolean successfull) {

    }

    @Override
    public void loadDocumentsReady(boolean successfull, View view, ArrayList<String> uniqueDocumentIdentifiers) {
        // A successful load fetches the document again by code to get its name, then builds the
        // layout the same way onResume does for a cached document.
        if (successfull) {
            try {
                XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(_documentCode, "");
                // The title of the action bar depends on the document name (matches documentCode)
                getActivity().getActionBar().setTitle(document.getDocumentName());

                _infoRoot.removeAllViews();
                PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoRoot, getActivity(), _documentCode, "", 16, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A failed load leaves the info area empty and shows only a short toast.
            Toast.makeText(getActivity(), "Laden formulier mislukt, probeer het later nogmaals.", Toast.LENGTH_SHORT).show();
        }
        // Remove the listener
        PPA.getDocumentManager(getActivity().getApplicationContext()).unregisterDocumentManagerListener(this);
    }

    @Override
    public void updateDocumentsReady(boolean successfull) {

    }
}
