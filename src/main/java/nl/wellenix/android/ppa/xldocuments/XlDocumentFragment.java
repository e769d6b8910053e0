/*
 * Abstract fragment that shows one document in a vertical layout inside a full-screen relative
 * layout, reading the document code, folder, title and an ads flag from its arguments. In normal
 * mode it queries the folder's files, gathers every Document file code, and when the requested
 * code appears it either shows the stored document or loads it first; loadDocumentsReady then
 * builds the layout. In ads mode it hides the action bar and picks at random a document of the
 * argument's type whose remaining show count in shared preferences is above zero, then decrements
 * that count. Once that document's images finish loading, a counter ticks down once a second and
 * then pops the back stack and restores the action bar. onCreate must run before onCreateView,
 * because the managers that onCreateView uses are created there.
 */
package nl.wellenix.android.ppa.xldocuments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentManager;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.map.xldocuments.onXlDocumentManagerUpdateListener;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xlfilecontrol.XlFile;
import nl.wellenix.android.ppa.xlfilecontrol.XlFileManager;
import nl.wellenix.android.ppa.xlfilecontrol.XlFileManagerUpdateListener;

/**
 * Implements the document manager listener so that loadDocumentsReady fires after a load, and the
 * image listener so that the countdown can start once ad images have loaded.
 */
public abstract class XlDocumentFragment extends Fragment implements onXlDocumentManagerUpdateListener, XlDocumentUIManager.ImageLoadingFinishedListener {
    protected XlDocumentManager _documentManager;
    protected Activity _activity;
    protected LinearLayout _infoRoot;
    protected String _documentCode;
    protected String _title = "";
    protected String _folderId = "";
    protected RelativeLayout _relativeLayout;
    protected String _folderName = "";
    /**
     * Passed unchanged to createDocumentLayout; this class never assigns it, so it stays null
     * unless set elsewhere.
     */
    protected ArrayList<XlDocumentUIManager.insertProperty> _insertProperties;
    protected XlDocumentUIManager _documentUIManager;
    protected boolean _showAdvertisement = false;
    protected XlFileManager _xlFileManager;
    /**
     * onQueryFilesReady only appends to this list, so the codes from repeated queries accumulate.
     */
    protected ArrayList<String> _documentCodes = new ArrayList<String>();
    private TextView _textViewCounter;
    /**
     * Countdown start in seconds: the view shows 3, 2, 1, 0, and when the value reaches -1 the
     * fragment closes, about four seconds after the images load.
     */
    private Integer _counter = 3;
    /**
     * The handler is bound to the thread that creates the fragment, so updateCountdownCounter runs
     * there and may touch views.
     */
    private Handler _countdownHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _activity = this.getActivity();

        //Get arguments from bundle
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
            try
            {
                // DocumentCode may stay null; in ads mode it is compared against document type
                // codes rather than document codes.
                _documentCode = bundle.getString("DocumentCode");
                // Missing folder and name values become "" so that later lookups and setTitle's
                // isEmpty check never see null.
                _folderId = bundle.getString("FolderId") == null ? "" : bundle.getString("FolderId");
                _folderName = bundle.getString("FolderName") == null ? "" : bundle.getString("FolderName");
                // Ads mode is on only when the key is present and true.
                _showAdvertisement = bundle.containsKey("ShowAds") && bundle.getBoolean("ShowAds");
                _title = bundle.getString("Title") == null ? "" : bundle.getString("Title");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // The organisation code from the resources scopes both managers; onCreateView and
        // showDocument depend on these objects already existing.
        _documentManager = new XlDocumentManager(PPA.getMapLibraryManager().getMapLibService(), getResources().getString(R.string.organisation_code));
        // Without this registration, the LoadDocuments call in showDocument would never lead to
        // loadDocumentsReady building the layout.
        _documentManager.registerLoadDocumentsListener(this);
        _documentUIManager = new XlDocumentUIManager(_documentManager, this.getActivity().getApplicationContext());
        _xlFileManager = new XlFileManager(PPA.getMapLibraryManager(), getResources().getString(R.string.organisation_code), _activity.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        _relativeLayout = new RelativeLayout(_activity);
        _relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        _infoRoot = new LinearLayout(_activity);
        // The relative layout is the root so that the countdown counter can later overlay the
        // top-right corner above _infoRoot.
        _relativeLayout.addView(_infoRoot);
        _infoRoot.setOrientation(LinearLayout.VERTICAL);

        //If a title is set in the fragment parameter, the title of the fragment is set here
        setTitle();

        _xlFileManager = new XlFileManager(PPA.getMapLibraryManager(), getResources().getString(R.string.organisation_code), _activity.getApplicationContext());

        if (_showAdvertisement)
        {
            showAdvertisement();
        }
        else
        {
            loadOrganisationDocument();
        }

        return _relativeLayout;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pending ticks are stopped while paused so the runnable does not pop the back stack from
        // a paused fragment; onResume restarts them.
        _countdownHandler.removeCallbacks(updateCountdownCounter);
        _documentUIManager.destroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The countdown restarts only if the counter view exists (the ad images have finished) and
        // the count has not run out; the next tick again waits a full second.
        if (_textViewCounter != null && _counter >= 0)
        {
            _countdownHandler.removeCallbacks(updateCountdownCounter);
            _countdownHandler.postDelayed(updateCountdownCounter, 1000);
        }
    }

    private void showAdvertisement()
    {
        getActivity().getActionBar().hide();
        PPA.setAdvertisementVisible(true);

        //A random advertisement is chosen from the ones whose usage counter in the shared preferences has not run out

        _documentUIManager.setRequestImageWithScreenSize(true);
        // Only ads mode registers this listener, so only ads mode gets the countdown overlay.
        _documentUIManager.setImageLoadingFinishedListener(this);
        // This file maps each document code to the number of times that document may still be
        // shown.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Advertisements", Context.MODE_PRIVATE);
        ArrayList<String> documentCodes = _documentManager.getDocumentCodes();
        ArrayList<XlDocument> documentAdvertisements = new ArrayList<XlDocument>();
        XlDocument choosenAdvertisement;

        //First fill a collection with all advertisements
        for (String documentCode : documentCodes)
        {
            try
            {
                XlDocument document = _documentManager.getDocument(documentCode, "");

                // Candidates are the documents whose type code equals the argument code; a code
                // that throws is skipped.
                if (document != null && document.getDocumentTypeCode().equals(_documentCode))
                    documentAdvertisements.add(document);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        ArrayList<XlDocument> documentToChooseFrom = new ArrayList<XlDocument>(documentAdvertisements);

        //Remove the ones that are already used
        Iterator<XlDocument > iterator = documentToChooseFrom.iterator();
        while (iterator.hasNext()) {

            XlDocument document = iterator.next();
            // A code not yet stored starts at its frequency weight: with weight 2 the document is
            // shown twice (2→1, 1→0) and then removed here. A weight of 0 means the document is
            // never shown.
            Integer documentUsageLeft = sharedPreferences.getInt(document.getDocumentCode(), getFrequencyWeight(document));

            //If the usage is already 0 or less, the document is not available to be shown
            if (documentUsageLeft <= 0)
                iterator.remove();
        }

        // With nothing left to show, the action bar is restored and the fragment leaves at once.
        if (documentToChooseFrom.isEmpty())
        {
            getActivity().getActionBar().show();
            PPA.setAdvertisementVisible(false);
            getActivity().getFragmentManager().popBackStack();
            return;
        }

        //If there is more than one to choose from, pick one at random
        if (documentToChooseFrom.size() > 1)
        {
            Random random = new Random();
            // nextInt(size) gives a uniform index from 0 to size-1.
            choosenAdvertisement = documentToChooseFrom.get(random.nextInt(documentToChooseFrom.size()));
        }
        else
        {
            choosenAdvertisement = documentToChooseFrom.get(0);
        }

        Integer documentUsageLeft = sharedPreferences.getInt(choosenAdvertisement.getDocumentCode(), getFrequencyWeight(choosenAdvertisement));
        // The first show stores weight-1; apply writes the value asynchronously.
        sharedPreferences.edit().putInt(choosenAdvertisement.getDocumentCode(), documentUsageLeft - 1).apply();
        // The chosen document's own code replaces the type code, so showDocument and setTitle look
        // up that document.
        _documentCode = choosenAdvertisement.getDocumentCode();
        // With no file, the version is taken from the stored document itself, so a stored copy is
        // shown as is.
        showDocument(null);
    }

    /**
     * Reads the FrequencyWeight property from output-property elements of topics typed
     * "Advertisement"; the last match wins. An exception (a null list or a non-numeric value)
     * stops the search and keeps the value found so far, which is 0 if none was found.
     */
    private Integer getFrequencyWeight(XlDocument document)
    {
        Integer value = 0;

        try
        {
            for (XlDocumentTopic topic : document.getDocumentTopics())
            {
                if (topic.getdocumentTopicTypeCode().equals("Advertisement"))
                {
                    for (XlDocumentElement element : topic.getdocumentElements())
                    {
                        if (element.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_OutputProperty))
                        {
                            for (XlDocumentProperty property : element.getdocumentProperties())
                            {
                                if (property.getdocumentPropertyCode().equals("FrequencyWeight"))
                                {
                                    value = Integer.parseInt(property.getdocumentPropertyValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            //Do nothing, the default value is used
        }

        return value;
    }

    private void loadOrganisationDocument()
    {
        // The listener is registered before QueryFiles so the query result is delivered; read and
        // download events are ignored.
        _xlFileManager.registerFileUpdateListener(new XlFileManagerUpdateListener() {
            @Override
            public void onFileRead() {

            }

            @Override
            public void onFileDownloaded(boolean success, XlFile file) {

            }

            @Override
            public void onQueryFilesReady(ArrayList<XlFile> xlFiles, String folderId) {

                for (XlFile file : xlFiles)
                {
                    if (file.getFileType().equals(XlFile.FileType.Document))
                    {
                        _documentCodes.add(file.getFileCode());

                        // Only the file whose code matches the requested document triggers
                        // display; the other codes are just collected.
                        if (file.getFileCode().equals(_documentCode))
                        {
                            showDocument(file);
                        }
                    }
                }
            }
        });

        _xlFileManager.QueryFiles(_folderId);
    }

    /**
     * Compares the stored document's version with the file's version. For example, stored 3 and
     * file 4 gives 3 < 4, so the document is reloaded. A missing document is always loaded, and
     * the layout then comes from loadDocumentsReady.
     */
    private void showDocument(XlFile file)
    {
        XlDocument document = _documentManager.getDocument(_documentCode, _folderId);
        long versionNumber = 0;

        if (file == null)
        {
            if (document == null)
                versionNumber = 0;
            else
                versionNumber = document.getDocumentVersionNumber();
        }
        else
            versionNumber = file.getFileVersionNumber();

        //When no document is available, or a new version is available, load it
        if (document == null || document.getdocumentVersionNumber() < versionNumber)
        {
            ArrayList<String> documentCodes = new ArrayList<String>();
            documentCodes.add(_documentCode);
            _documentManager.LoadDocuments(documentCodes, _folderId);
        }
        else
        {
            // Load content of the xlDocument into a layout and show the content
            try
            {
                // The title is set after the layout is built, because the document name is
                // available by then.
                _documentUIManager.createDocumentLayout(_infoRoot, getActivity(), _documentCode, _folderId, Gravity.CENTER_VERTICAL, _insertProperties);
                setTitle();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onImageLoadingFinished() {
        //When a document is loaded as an advertisement, a countdown counter is shown above the layout

        float dpDensity = Resources.getSystem().getDisplayMetrics().density;
        _textViewCounter = new TextView(_activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 20 dp top and right margins are converted to pixels with the system density; for
        // example, density 2 gives 40 px.
        layoutParams.setMargins(0, (int) (20 * dpDensity), (int) (20 * dpDensity), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        _textViewCounter.setLayoutParams(layoutParams);
        _textViewCounter.setText(String.valueOf(_counter));
        _textViewCounter.setTextColor(Color.parseColor("#ffffff"));
        _textViewCounter.setPadding((int) (9 * dpDensity), (int) (3 * dpDensity), (int) (9 * dpDensity), (int) (3 * dpDensity));
        _textViewCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        _textViewCounter.setBackgroundResource(R.drawable.countdown_counter);
        // It is added after _infoRoot, so it draws on top of the document, aligned right.
        _relativeLayout.addView(_textViewCounter);


        //Run the method from countdown
        _countdownHandler.postDelayed(updateCountdownCounter, 1000);
    }

    private Runnable updateCountdownCounter = new Runnable() {
        public void run() {
            _counter--;

            if (_counter >= 0)
            {
                _textViewCounter.setText(String.valueOf(_counter));
                _countdownHandler.postDelayed(updateCountdownCounter, 1000);
            }
            else
            {
                // When the count drops below zero, the ad fragment is popped immediately and the
                // action bar is shown again with an empty title.
                _countdownHandler.removeCallbacks(updateCountdownCounter);
                getActivity().getFragmentManager().popBackStackImmediate();
                getActivity().getActionBar().setTitle("");
                getActivity().getActionBar().show();
                PPA.setAdvertisementVisible(false);
            }
        }
    };

    /**
     * A title from the arguments takes priority; otherwise the document name is used if the
     * manager has the document. Any exception, such as a missing action bar, is only printed.
     */
    private void setTitle() {
        try
        {
            //Set the title of the activity to the document name or the title set in the parameters.
            //The title is used in the menu as path.
            if (!_title.isEmpty())
                getActivity().getActionBar().setTitle(_title);
            else
            {
                XlDocument document = _documentManager.getDocument(_documentCode, _folderId);

                if (document != null)
                    this.getActivity().getActionBar().setTitle(document.getDocumentName());
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void queryDocumentTypesReady(boolean successfull) {

    }

    @Override
    public void queryDocumentsReady(boolean successfull) {

    }

    @Override
    public void loadDocumentsReady(boolean successfull, View view, ArrayList<String> documentCodes) {
        try
        {
            // The layout is built whatever the successfull flag says; createDocumentLayout's own
            // failures are caught and printed.
            _documentUIManager.createDocumentLayout(_infoRoot, getActivity(), _documentCode, _folderId, Gravity.CENTER_VERTICAL, _insertProperties);
            setTitle();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateDocumentsReady(boolean successfull) {

    }
}
