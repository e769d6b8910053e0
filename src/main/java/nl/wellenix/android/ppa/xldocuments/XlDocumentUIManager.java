/*
 * Builds Android view hierarchies at runtime from XlDocument topics that the document manager
 * returns. It renders headers, text, lists, images, media players, links, columns and form inputs.
 * The createDocumentLayout entry points set the activity and per-document state, then either give
 * a multi-topic document to a ViewPager whose adapter renders each page through
 * iterateThroughTopicElements, or render a single topic straight into the caller's layout. Images,
 * audio and media are cached in app-private files named by a prefix plus the element id, and are
 * downloaded on thread-pool AsyncTasks when the file is absent. Every input field registers an
 * InputDocumentValue in one shared map keyed by property code, which visibility expressions,
 * insert-property text, evaluateInputForm and the outbox upload all read. Media players, handlers
 * and runnables are stored per pager position so destroyItem and destroy can release them.
 */
package nl.wellenix.android.ppa.xldocuments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nl.wellenix.TravelAlert.DocumentPropertyLabelPosition;
import nl.wellenix.TravelAlert.DocumentPropertyRequirementType;
import nl.wellenix.TravelAlert.DocumentTopicBackgroundDisplayMode;
import nl.wellenix.TravelAlert.DocumentTypeDirection;
import nl.wellenix.TravelAlert.DocumentTypeTopicHeaderViewMode;
import nl.wellenix.android.map.xldocuments.InputDocumentUpload;
import nl.wellenix.android.map.xldocuments.InputDocumentValue;
import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentLink;
import nl.wellenix.android.map.xldocuments.XlDocumentManager;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.map.xldocuments.XlDocumentUploadManager;
import nl.wellenix.android.map.xldocuments.XlDrawingView;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.expressions.ExpressionAnd;
import nl.wellenix.android.ppa.fragments.XlDocumentFragment;
import nl.wellenix.android.ppa.xlfilecontrol.XlFileManager;
import nl.wellenix.android.ppa.xlfilecontrol.XlFilesViewer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.ByteArrayBuffer;
import org.joda.time.DateTime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One instance keeps rendering state in fields (activity, column and list state, pager position,
 * input value map, active document data), and each createDocumentLayout call that takes a document
 * code overwrites that state, so every render reads and writes the same fields.
 */
@SuppressLint("ValidFragment")
public class XlDocumentUIManager {
	
	/**
	 * Chosen by the BeginList element's ListMode property: "0" gives Arrow, "1" gives Bullet, and
	 * any other value gives Number. addText draws a bullet or arrow image before each list text,
	 * and no image for Number.
	 */
	public enum DocumentListMode {
		Bullet,
		Arrow,
		Number
	}

	/**
	 * Source of documents by code and folder, and of the file-cache checks (fileExist, deleteFile)
	 * used before every image, audio or media download.
	 */
	private XlDocumentManager _documentManager;
    /**
     * Replaced by every public entry point and by addImage and addDocumentImageToImageView; the
     * helpers and the click, dialog and AsyncTask callbacks all read it, so an entry point must
     * run before any rendering helper.
     */
    private Activity _context;
    //columnbreakstaff
	private boolean _is7InchTablet = false;
	private boolean _is10InchTablet = false;
	private boolean _isPhone = false;
	/**
	 * Greater than zero while a column block is open: iterateThroughTopicElements then sends most
	 * elements to _currentColumn instead of the page layout. Set from ColumnCount by BeginColumns,
	 * set back to 0 by EndColumns and at the start of each document render.
	 */
	private int _noOfColumns = 0;
    /**
     * Column that receives elements while _noOfColumns is positive; each ColumnBreak may replace
     * it with a new column.
     */
    private LinearLayout _currentColumn = null;
    /**
     * Horizontal row that holds the columns; addColumnBreak adds a column only while this row has
     * fewer children than _noOfColumns.
     */
    private LinearLayout _rootForColumns = null;
    /**
     * Assigned only when a document has more than one visible-candidate topic;
     * updateInsertProperties and addInputDocumentSubmit dereference it, so they depend on a paged
     * layout having been built.
     */
    private PagerAdapter _pagerAdapter;
    private int _density;
    /**
     * Non-null once a multi-topic document has been built; addInputDocumentSubmit uses it to
     * choose between one send button and a back/next/send row.
     */
    private ViewPager _viewPager = null;
    /**
     * Code, version, title and folder of the document last built by createDocumentLayout;
     * saveInputFormToOutbox sends them with the form values.
     */
    private String _activeDocumentCode;
    private Long _activeDocumentVersionNumber;
    private String _activeDocumentTitle = "";
	private String _activeFolderId;
	/**
	 * Caller-supplied key/value pairs; InsertProperty elements print matching values and every
	 * visibility expression receives this list.
	 */
	private ArrayList<insertProperty> _insertProperties;
	/**
	 * Toggled by BeginList and EndList; while true addText lays each text out as a list row.
	 */
	private boolean _listStarted = false;
	private DocumentListMode _documentListMode;
	//video player
	private HashMap<Integer, MediaPlayer> _mediaPlayers = new HashMap<Integer, MediaPlayer>();
	/**
	 * Handler and progress runnable per pager position, stored by getMediaPlayerControls so
	 * destroyItem and destroy can cancel the repeating progress updates.
	 */
	private HashMap<Integer, Handler> _mediaPlayersHandlers = new HashMap<Integer, Handler>();
	private HashMap<Integer, Runnable> _mediaPlayersRunnables = new HashMap<Integer, Runnable>();
	/**
	 * Set by instantiateItem before a page is rendered; every input value and media player created
	 * during that render records it. For a single-topic document it keeps whatever value it last
	 * had, 0 at first.
	 */
	private int _viewPagerPosition;
	//swimlane
	private ArrayList<TextView> _inputElementLabels = new ArrayList<TextView>();
	//get image height
	private ImageLoadingFinishedListener _imageLoadingFinishedListener;
	//allow paging
	private boolean _pagingAllowed = false;
	//photobook
	private boolean _requestImageWithScreenSize = false;
	//form result
	public static final String BROADCAST_INPUT_DOCUMENT_SEND = "Broadcast_input_document_Send";
	/**
	 * Keyed by property code, plus "BtnSend" for the single-page send button. A fresh map is
	 * created for each document loaded by code; rendering a page whose code is already present
	 * copies the old view's value and then replaces the entry.
	 */
	public HashMap<String, InputDocumentValue> _inputDocumentValues;
	
    /**
     * Only stores the manager and screen facts; the activity used for rendering is supplied later
     * by the create methods.
     */
    public XlDocumentUIManager(XlDocumentManager documentManager, Context context) {
		_documentManager = documentManager;
		// Screen class is read once here from the passed context and not updated when the
		// configuration changes.
		_is7InchTablet = context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
		_is10InchTablet = context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_XLARGE);
		_isPhone = !_is7InchTablet && !_is10InchTablet;
		// Density is rounded to a whole number: 2.625 gives 3 and 1.5 gives 2. Every dp size in this
		// class is multiplied by this value.
		_density = Math.round(Resources.getSystem().getDisplayMetrics().density);
	}
    
    /**
     * Replaces the insert properties and notifies the adapter; because getItemPosition reruns
     * pagerInit and returns POSITION_NONE, every page is rebuilt and topic visibility is
     * recomputed against the new values.
     */
    public void updateInsertProperties(ArrayList<insertProperty> insertProperties)
    {
    	this._insertProperties = insertProperties;
    	_pagerAdapter.notifyDataSetChanged();
    }
    
    /**
     * Renders one already-loaded topic with padding -1 and as a non-input page. Unlike the
     * overloads that take a document code, it keeps the existing input map, label list, column and
     * list state, and returns quietly on a null topic or layout.
     */
    public void createDocumentLayout(LinearLayout layout, Activity context, XlDocumentTopic documentTopic, ArrayList<insertProperty> insertProperties)
    {
    	_context = context;
		if(documentTopic == null || layout == null)
    		return;
    	LinearLayout mainLayout = new LinearLayout(_context);
    	mainLayout.setOrientation(LinearLayout.VERTICAL);
    	//create layout and fill it
	    iterateThroughTopicElements(documentTopic, layout, -1, insertProperties,false);
    }
    
    /**
     * Fills the given layout with the topics of the document.
     * 
     * @param layout layout to fill.
     * @param context activity.
     * @param documentCode code of the document.
     * @param folderId folder of the document.
     * 
     * @throws Exception if the document is not found or contains no topics.
     */
    public void createDocumentLayout(LinearLayout layout, Activity context, String documentCode, String folderId) throws Exception
    {
    	// Delegates with padding 0, an empty topic type code and no insert properties.
    	createDocumentLayout(layout, context, documentCode, folderId, 0, "", null);
    }
    
	public void createDocumentLayout(LinearLayout layout, Activity context, String documentCode, String folderId, String topicTypeCode) throws Exception
    {
    	// Delegates with padding 0 and no insert properties; the topic type code is passed on to
    	// the full overload.
    	createDocumentLayout(layout, context, documentCode, folderId, 0, topicTypeCode, null);
    }
    
    public void createDocumentLayout(LinearLayout layout, Activity context, String documentCode, String folderId, int padding, ArrayList<insertProperty> insertProperties) throws Exception
    {
    	// Delegates with an empty topic type code; padding is in dp and is multiplied by _density
    	// in the helpers.
    	createDocumentLayout(layout, context, documentCode, folderId, padding, "", insertProperties);
    }
	//documentcode
    public void createDocumentLayout(LinearLayout layout, Activity context, String documentCode, String folderId, int padding, String topicTypeCode, ArrayList<insertProperty> insertProperties) throws Exception
    {       
    	// A null result means the code was not found in that folder and is turned into an
    	// exception below.
    	XlDocument xlDocument = _documentManager.getDocument(documentCode, folderId);
    	_context = context;
		_insertProperties = insertProperties;
		if(xlDocument == null)
    	{
    		throw new Exception("DocumentCode " + documentCode + " not found!");
    	}    	
		// Copied so that removing List and Map topics for display leaves the document's own topic
		// list untouched.
		ArrayList<XlDocumentTopic> documentTopics = new ArrayList(xlDocument.getDocumentTopics());
		ArrayList<XlDocumentTopic> topicsToRemove = new ArrayList<XlDocumentTopic>();
		// Per-document state is reset here so values, labels, columns and lists from an earlier
		// document do not leak into this one.
		_inputDocumentValues = new HashMap<>();
		_inputElementLabels = new ArrayList<>();
		_activeDocumentCode = documentCode;
		_activeFolderId = folderId;
		_activeDocumentVersionNumber = xlDocument.getdocumentVersionNumber();
		_activeDocumentTitle = xlDocument.getDocumentName();
		_noOfColumns = 0;
		_listStarted = false;

		// List and Map topics are dropped from normal rendering; createDocumentListTopicImage is
		// the method that reads List topics.
		for(XlDocumentTopic topic : documentTopics)
		{
			if(topic.getdocumentTopicTypeCode().equals("List") || topic.getdocumentTopicTypeCode().equals("Map"))
				topicsToRemove.add(topic);
		}
		for(XlDocumentTopic topic : topicsToRemove)
		{
			documentTopics.remove(topic);
		}

		// Throws when the document itself has no topics at all.
		if(xlDocument.getDocumentTopics().size() == 0)
    		throw new Exception("Document does not contain topics!");
		
	   	// With two or more renderable topics each topic becomes a ViewPager page; otherwise the
	   	// single topic is rendered directly into the caller's layout.
	   	if(documentTopics.size() > 1){
			//add viewpager if multiple topics are available
			LayoutInflater inflater = _context.getLayoutInflater();
			View mainLayout = inflater.inflate(R.layout.viewpager, null, false);
			_viewPager = (ViewPager) mainLayout.findViewById(R.id.pager);
			// The tab strip lives inside the inflated pager, so it is looked up from the pager
			// rather than from the inflated root.
			final PagerTabStrip pagerTabStrip = (PagerTabStrip) _viewPager.findViewById(R.id.pager_header);
			pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			pagerTabStrip.setTabIndicatorColor(Color.parseColor("#33b5e5"));
			// The adapter receives the filtered topics and whether the document is an input form,
			// which decides if each page gets form buttons.
			_pagerAdapter = new fragmentPagerAdapter(context.getFragmentManager(), documentTopics, xlDocument.getDocumentTypeDirection() == DocumentTypeDirection.INPUT, insertProperties);
			_viewPager.setAdapter(_pagerAdapter);
			// Page titles are shown in the tab strip only in TEXT mode; every other header mode
			// hides it.
			if(!xlDocument.getDocumentTypeTopicHeaderViewMode().equals(DocumentTypeTopicHeaderViewMode.TEXT))
				pagerTabStrip.setVisibility(View.GONE);
			// BULLETS mode wraps the pager in a RelativeLayout with a CirclePageIndicator aligned
			// to the bottom and bound to the pager, so dots follow the current page.
			if(xlDocument.getDocumentTypeTopicHeaderViewMode().equals(DocumentTypeTopicHeaderViewMode.BULLETS)) {
				final RelativeLayout relativeLayout = new RelativeLayout(_context);
				final CirclePageIndicator circlePageIndicator = new CirclePageIndicator(_context);
				circlePageIndicator.setOnClickListener(null);
				// 20dp above and below the dots keeps them clear of the page edge.
				circlePageIndicator.setPadding(0, _density * 20, 0, _density * 20);
				circlePageIndicator.setFillColor(Color.parseColor("#ffffff"));
				circlePageIndicator.setRadius(6);
				circlePageIndicator.setViewPager(_viewPager);
				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				relativeLayout.addView(circlePageIndicator, layoutParams);
				relativeLayout.addView(_viewPager);
				layout.addView(relativeLayout);
			}
			else
				layout.addView(_viewPager);

    	}
    	else {
    		//otherwise add one topic to layout
			iterateThroughTopicElements(documentTopics.get(0), layout, padding, insertProperties, xlDocument.getDocumentTypeDirection() == DocumentTypeDirection.INPUT);
    	}   	
    }
    
    /**
     * add only first image from document
     */
    public void createDocumentFirstImageOnly(LinearLayout layout, Activity context, String documentCode, String folderId) throws Exception
    {
    	// Scans the elements of the first topic, without filtering List or Map topics, and adds
    	// only the first Image element it meets; the cont flag stops any later image. The layout
    	// is left unchanged when the topic holds no image.
    	XlDocument xlDocument = _documentManager.getDocument(documentCode, folderId);
    	_context = context;
    	boolean cont;
    	if(xlDocument == null)
    		throw new Exception("DocumentCode not found!");

        cont = true;
        if(xlDocument.getDocumentTopics().size() == 0)
        	throw new Exception("Document does not contain topics!");

        // The switch handles only images; all other element types fall through with nothing added.
        for(XlDocumentElement xlDocumentElement: xlDocument.getDocumentTopics().get(0).getdocumentElements()){
           	
       		switch(xlDocumentElement.getdocumentElementType()){
                case XlDocumentElementType_Image:
                	if(cont) {
                		addImage(_context, layout, xlDocumentElement.getdocumentProperties(), 0);
                		cont = false;
                	}
                    break;
			}
    	}
    }
    
    /**
     * add only first image from list document
     */
    public void createDocumentListTopicImage(LinearLayout layout, Activity context, String documentCode, String folderId) throws Exception
    {
    	// Keeps only topics whose type code is "List" and adds the first image of the first such
    	// topic; it throws when no List topic exists.
    	XlDocument xlDocument = _documentManager.getDocument(documentCode, folderId);
    	_context = context;
    	boolean cont;
    	
		if(xlDocument == null)
    		throw new Exception("DocumentCode not found!");

       	ArrayList<XlDocumentTopic> documentTopics = new ArrayList(xlDocument.getDocumentTopics());
		ArrayList<XlDocumentTopic> topicsToRemove = new ArrayList<XlDocumentTopic>();
		for(XlDocumentTopic topic : documentTopics)
		{
			// Inverse of the filter in createDocumentLayout: here everything that is not a List
			// topic is removed.
			if(!topic.getdocumentTopicTypeCode().equals("List"))
				topicsToRemove.add(topic);
		}
		for(XlDocumentTopic topic : topicsToRemove)
		{
			documentTopics.remove(topic);
		}
        cont = true;
        if(documentTopics.size() == 0)
        	throw new Exception("Document does not contain topics!");

        for(XlDocumentElement xlDocumentElement: documentTopics.get(0).getdocumentElements()){
           	
        	switch(xlDocumentElement.getdocumentElementType()){
                case XlDocumentElementType_Image:
                	if(cont) {
                		addImage(_context, layout, xlDocumentElement.getdocumentProperties(), 0);
                		cont = false;
                	}
                    break;
            }
        }
    }
    
    /**
     * Shows every image of the photo book as a three-column grid of thumbnails. Image ids are
     * collected from the ElementId property of each image element across all topics in document
     * order, and the adapter receives that list. A tap replaces the container with an
     * XlDocumentPhotoFragment for that photo and adds it to the back stack, so back returns to the
     * grid.
     */
    public void createDocumentPhotoBook(FrameLayout frameLayout, final Activity context, XlDocument photoBook)
    {
    	//create grid
    	GridView gridView = new GridView(context);
    	// A generated id gives the GridView a view id that does not clash with resource ids.
    	gridView.setId(getUniqueViewId());
    	LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	gridParams.gravity = Gravity.TOP;
    	// The grid's side padding is 10 raw pixels and is not multiplied by _density, unlike the
    	// 8dp spacings below.
    	gridView.setPadding(10, 0, 10, 0);
    	gridView.setNumColumns(3);
    	gridView.setSelector(android.R.color.transparent);
    	gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    	gridView.setHorizontalSpacing(_density * 8);
    	gridView.setVerticalSpacing(_density * 8);
    	// The second setSelector call replaces the transparent selector set just above with an
    	// empty StateListDrawable.
    	gridView.setSelector(new StateListDrawable());
    	frameLayout.addView(gridView);

		//fill thumbnails of grid with photos, use GRID adapter to manage this
		final ArrayList<String> photoIds = new ArrayList<>();
		for(XlDocumentTopic documentTopic : photoBook.getDocumentTopics())
		{
			for(XlDocumentElement documentElement : documentTopic.getdocumentElements())
			{
				if(documentElement.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Image))
				{
					for (XlDocumentProperty documentProperty: documentElement.getdocumentProperties()) {
						if (documentProperty.getdocumentPropertyCode().equals("ElementId"))
							photoIds.add(documentProperty.getdocumentPropertyValue());
					}
				}
			}
		}
		XlDocumentPhotoAdapter photoAdapter = new XlDocumentPhotoAdapter(this, context, photoIds);
		final XlDocumentUIManager manager = this;
		//set onclick to call fragment with slideview
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position is used directly as an index into photoIds, the same list the
				// adapter was built from.
				String photoId = photoIds.get(position);
				FragmentManager fragmentManager = context.getFragmentManager();
				XlDocumentPhotoFragment photoFragment = new XlDocumentPhotoFragment(context, manager, photoId);
				//add to backstack counter
				fragmentManager.beginTransaction().replace(R.id.container, photoFragment)
								.addToBackStack("stack").commit();

			}
		});

		gridView.setAdapter(photoAdapter);
    }
    
    /**
     * Shows one server image either inside showImageView or in a new ImageView added to layout.
     * The URL is the host plus a Documents query whose parameter name is imageType and whose value
     * is propertyValue; an empty propertyValue adds nothing. A cached file "XlImage-" plus the id
     * is used when present; otherwise a placeholder is added and the image is downloaded, cached
     * and placed when the task finishes. A Url property in documentProperties makes the new image
     * open that address in a browser on tap.
     */
    public void addDocumentImageToImageView(final Activity context, String propertyValue, LinearLayout layout, final ImageView showImageView, int padding, ArrayList<XlDocumentProperty> documentProperties, String imageType)
    {
    	String url = "";
		_context = context;
		Display display = _context.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);

		// Screen width in pixels, used to decide between natural size and stretching to full
		// width.
		float screenWidth = outMetrics.widthPixels;
    	String imageBaseUrl = "http://" + PPA.getMapLibraryManager().getConnection().getHostAddress() + "/scripts/amwebconnector.dll/~services/Documents/?&"+imageType+"=";
    	// documentProperties is null for topic backgrounds; when several Url properties exist the
    	// last one wins.
    	if(documentProperties != null)
		{
			for(XlDocumentProperty documentProperty : documentProperties)
			{
				if(documentProperty.getdocumentPropertyCode().equals("Url"))
					url = documentProperty.getdocumentPropertyValue();
			}
		}
    	if(StringUtils.isNotEmpty(propertyValue))
    	{
    		imageBaseUrl = imageBaseUrl + propertyValue;
			// Photo-book mode asks the server for an image sized to the screen, passing width and
			// height in pixels.
			if(_requestImageWithScreenSize)
				imageBaseUrl += "&ImageWidth="+outMetrics.widthPixels+"&ImageHeight="+outMetrics.heightPixels;
    		// Cache hit: the file from an earlier download is decoded on the UI thread, with no
    		// network access.
    		if(_documentManager.fileExist("XlImage-" + propertyValue))
    		{
				final String finalUrl = url;
    			File filePath = context.getFileStreamPath("XlImage-" + propertyValue);
    			ImageView imageView = new ImageView(context);
    			imageView.setPadding(0, 0, 0, 0);
    			imageView.setImageURI(Uri.fromFile(filePath));
    			Bitmap bitmap;
    			try
    			{
    				// The cast fails when the cached file did not decode to a bitmap drawable; the
    				// file is then deleted and nothing is shown, so the next render downloads it
    				// again.
    				bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    			}
    			catch(Exception ex)
    			{
    				_documentManager.deleteFile("XlImage-" + propertyValue);
    				ex.printStackTrace();
    				return;
    			}
    			// When a target view is given only its bitmap is replaced; sizing, margins, click
    			// handling and the loading listener apply only to a newly created ImageView.
    			if(showImageView != null)
    				showImageView.setImageBitmap(bitmap);
    			else
    			{
            		layout.addView(imageView);
    				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                	imageView.setAdjustViewBounds(true);
    				
    				// The ratio is the height over the width.
    				// Example: a 1600x900 bitmap gives 0.5625, and on a screen 1080 px wide the
    				// view becomes 1080x607.
    				float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
    				
                	// Padding -1 means the default 8dp bottom margin; any other value is taken as
                	// dp, so padding 0 leaves no gap under the image.
                	if (padding == -1){
                		layoutParams.setMargins( 0, 0, 0, 8 * _density);
                	} else {
                		layoutParams.setMargins( 0, 0, 0, padding * _density);
                	}
                	imageView.setLayoutParams(layoutParams);
                	// An image narrower than the screen keeps its natural size, left-aligned. A
                	// wider one is stretched to the screen width with height width times ratio,
                	// unless the server already sized it for the screen.
                	if (bitmap.getWidth() < screenWidth) {
                		imageView.setScaleType(ScaleType.FIT_START);
                	} else {
						if(!_requestImageWithScreenSize) {
							imageView.setScaleType(ScaleType.FIT_XY);
							imageView.getLayoutParams().width = (int) screenWidth;
							imageView.getLayoutParams().height = (int) (screenWidth * ratio);
						}
                	}
                	// Without a Url property the image is not clickable.
                	if(!finalUrl.isEmpty()) {
                		imageView.setOnClickListener(new OnClickListener() {
    					
    						@Override
    						public void onClick(View v) {
    							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
    							_context.startActivity(browserIntent);
    						}
    					});
                	}
					//used auto resize photobook photo
					if(_imageLoadingFinishedListener != null)
					{
						// On the cache path the listener fires only for a newly created ImageView,
						// not when a target view was given.
						_imageLoadingFinishedListener.onImageLoadingFinished();
					}
    			}
    		}
    		else
			//draw loadingimage text
			{
				// The loading text is shown only in photo-book mode and is hidden in onPostExecute
				// whether or not the download succeeds.
				TextView imageLoadingView = null;
				if(_requestImageWithScreenSize) {
					imageLoadingView = new TextView(_context);
					imageLoadingView.setTextColor(Color.parseColor("#000000"));
					imageLoadingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					imageLoadingView.setText(R.string.advertisement_loading);
					imageLoadingView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					layout.addView(imageLoadingView);
				}
    			final String finalImageBaseUrl = imageBaseUrl;
    			final String finalPropertyValue = propertyValue;
    			// The empty ImageView is added now, before the download starts, so the image keeps
    			// its place among elements added after it in the same loop.
    			final ImageView imageView = new ImageView(context);
    			if(showImageView == null){
            		layout.addView(imageView);
    			}
    			final String urlForPost = url;
				final TextView finalImageLoadingView = imageLoadingView;
				new AsyncTask<Void, Void, Bitmap>(){
    				@Override
    				protected Bitmap doInBackground(Void... params) {
	        			try {
	        			    URL url = new URL(finalImageBaseUrl);
	        			    URLConnection ucon = url.openConnection();
	        			    InputStream is = ucon.getInputStream();
	        			    BufferedInputStream bis = new BufferedInputStream(is);
	      
	        			    // Body is copied in 32 KB chunks straight into the cache file instead
	        			    // of being held in memory.
	        			    byte[] baf = new byte[32768];

	        			    FileOutputStream fos = null;
	        			    BufferedOutputStream bos = null;
	        			    Bitmap bitmap;
	        			    
	        			    try
	        			    {
		        			    // Same file name the cache check above looks for, so later renders
		        			    // of this element skip the network.
		        			    File file = new File(String.valueOf(context.getFileStreamPath("XlImage-" + finalPropertyValue)));
		        			    fos = new FileOutputStream(file);
		        			    bos = new BufferedOutputStream(fos);
		        			    
		        			    int current = 0;
		        			    while ((current = bis.read(baf)) != -1) {
		        			         bos.write(baf, 0, current);
		        			    }
		        			    // Streams are flushed before decoding because BitmapFactory reads
		        			    // the file back from disk; a file that does not decode gives a
		        			    // null bitmap.
		        			    fos.flush();
		        			    bos.flush();
		        			    bitmap = BitmapFactory.decodeFile(String.valueOf(context.getFileStreamPath("XlImage-" + finalPropertyValue)));
	        				}
	        			    finally
	        			    {
	        			    	// Input and output streams are closed whether the copy succeeded
	        			    	// or not; a close failure is only printed.
	        			    	try
	        			    	{
		        			    	if(is != null)
		        			    		is.close(); 
		        			    	if(fos != null)
		        			    		fos.close();
		        			    	if(bos != null)
		        			    		bos.close();
	        			    	}
	        			    	catch(IOException ioe)
	        			    	{
	        			    		ioe.printStackTrace();
	        			    	}
	        			    }
	        			    
	        			    return bitmap;
	        			  }
	        			  catch (IOException e) {
	        			    Log.i(this.getClass().getName(), String.valueOf(e.getMessage()));
	        			  }
						return null;
	        		}
    				
    				@Override
					protected void onPostExecute(Bitmap bitmap) {
    					LinearLayout.LayoutParams layoutParams;
						if(finalImageLoadingView != null)
						{
							finalImageLoadingView.setVisibility(View.GONE);
						}

    					// With a null bitmap nothing is set and the listener is not called.
    					if(bitmap != null)
    					{
    						if(showImageView != null)
    							showImageView.setImageBitmap(bitmap);
    						else
    						{
                				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                				imageView.setAdjustViewBounds(true);
                				
                				// Same height-over-width ratio as on the cache path: a 2000x1000
                				// bitmap on a 1080 px screen becomes 1080x540.
                				float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                				
                				if (padding == -1){
                					layoutParams.setMargins( 0, 0, 0, 8 * _density);
                				} else {
                					layoutParams.setMargins( 0, 0, 0, padding * _density);
                				}
                            	imageView.setLayoutParams(layoutParams);
                        		imageView.setImageBitmap(bitmap);
                        		if (bitmap.getWidth() < screenWidth) {
                            		imageView.setScaleType(ScaleType.FIT_START);
                        		} else {
                            		// Unlike the cache path, a downloaded wide image is stretched
                            		// to screen width even in photo-book mode.
                            		imageView.setScaleType(ScaleType.FIT_XY);
									imageView.getLayoutParams().width = (int) screenWidth;
									imageView.getLayoutParams().height = (int) (screenWidth * ratio);
                        		}
            					if(!urlForPost.isEmpty()) {
            						final String finalUrl = urlForPost;
            						imageView.setOnClickListener(new OnClickListener() {
            					
            							@Override
            							public void onClick(View v) {
            								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            								_context.startActivity(browserIntent);
            							}
                					});
            					}
    						}
							//used for auto height photo
							if(_imageLoadingFinishedListener != null)
							{
								// On the download path the listener fires for both a target view
								// and a new ImageView.
								_imageLoadingFinishedListener.onImageLoadingFinished();
							}

    						super.onPostExecute(bitmap);
    					}
    				}
    			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		}  	
    	}
    }
    
    /**
     * Resolves an audio element to a local file path for the listener. A cached "XLAudio-" file is
     * reported at once and synchronously; otherwise the file is downloaded on the thread pool and
     * the listener receives its path, or an empty string when the download failed. An empty
     * propertyValue never calls the listener.
     */
    public void getAudioFile(final XlDocumentManagerAudioLoaderListener listener, final Context context, final String propertyValue)
    {
		String audioBaseUrl = "http://" + PPA.getMapLibraryManager().getConnection().getHostAddress() + "/scripts/amwebconnector.dll/~services/Documents/?&DocumentElementId=";
    	
    	if(StringUtils.isNotEmpty(propertyValue))
    	{
    		audioBaseUrl = audioBaseUrl + propertyValue;

    		if(_documentManager.fileExist("XLAudio-" + propertyValue))
    		{
    			File filePath = context.getFileStreamPath("XLAudio-" + propertyValue);
    			listener.audioFileLoaded(filePath.getAbsolutePath());
    		}
    		else
    		{
    			final String finalImageBaseUrl = audioBaseUrl;
    			new AsyncTask<Void, Void, Boolean>(){
    				@Override
    				protected Boolean doInBackground(Void... params) {
    					
	        			try {
	        			    URL url = new URL(finalImageBaseUrl);
	        			    URLConnection ucon = url.openConnection();
	        			    InputStream is = ucon.getInputStream();
	        			    BufferedInputStream bis = new BufferedInputStream(is);
	      
	        			    // The whole body is read byte by byte into a growing buffer and kept
	        			    // in memory before being written to the cache file in one call.
	        			    ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        			    FileOutputStream fos = null;
	    	        	    try
	    	        	    {
		        			    int current = 0;
		        			    while ((current = bis.read()) != -1) {
		        			         baf.append((byte) current);
		        			    }
		        			    
		        			    /* Output stream to write file */
		        			    File file = new File(String.valueOf(context.getFileStreamPath("XLAudio-" + propertyValue)));
		        			    fos = new FileOutputStream(file);
		        			    fos.write(baf.toByteArray());
		        			    return true;
	    	        	    }
	    	        	    finally
	    	        	    {
	    	        	    	if(fos != null)
	    	        	    		fos.close();
	    	        	    	// The network stream is closed in the finally block even when
	    	        	    	// writing the file fails.
	    	        	    	is.close();
	    	        	    }
	        			  }
	        			  catch (IOException e) {
	        			    Log.i(this.getClass().getName(), String.valueOf(e.getMessage()));
	        			  }
						return false;
	        		}
    				
    				@Override
					protected void onPostExecute(Boolean success) {	
						super.onPostExecute(success);
						// The file's path is looked up again by name here because the background
						// step returns only a success flag.
						if(success)
		    			{
    		    			File filePath = context.getFileStreamPath("XLAudio-" + propertyValue);
    		    			listener.audioFileLoaded(filePath.getPath());
		    			}
						else
						{
		    				// An empty path tells the listener the audio could not be loaded.
		    				listener.audioFileLoaded("");
		    			}
					}
    			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    		}  	
    	}
    }
    /**
     * Call this method to kill webviews in a document.
     * @param view root view of the document
     */
    public void killDocumentWebviews(View view)
	{
		// Walks the view tree and loads blank HTML into every WebView so embedded video stops.
		// Leaf views are not ViewGroups: the cast then throws and the empty catch ends that branch
		// of the walk.
		if (view instanceof WebView)
			((WebView)view).loadData("","text/html","utf-8");
		try{
			if(((ViewGroup)view).getChildCount() > 0)
			{
				for(int j=0; j<((ViewGroup)view).getChildCount(); j++)
				{
					killDocumentWebviews(((ViewGroup)view).getChildAt(j));
				}
			}
		}
		catch(Exception ex){}
	}
    
    /**
     * Renders one topic into layout as a RelativeLayout holding an optional background image and a
     * ScrollView with a vertical content layout. Each element is dispatched by type; inside a
     * column block most types go to the current column, while input, media, embedded video, file
     * link and column-start elements always go to the page's content layout. After the loop it
     * sets element visibility, adds topic links, equalises left-label widths and, for input
     * documents, adds the submit controls.
     */
    private void iterateThroughTopicElements(XlDocumentTopic xlDocumentTopic, LinearLayout layout, int padding, ArrayList<insertProperty> insertProperties, boolean inputDocument) {
    	RelativeLayout.LayoutParams layoutParamsRelative;
		LinearLayout.LayoutParams layoutParams;
    	ScrollView scrollView = new ScrollView(_context);
    	ViewGroup.LayoutParams layoutParamsScrollView =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	scrollView.setLayoutParams(layoutParamsScrollView);
    	scrollView.setFillViewport(true);
    	RelativeLayout relativeLayout = new RelativeLayout(_context);
		layoutParamsRelative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(layoutParamsRelative);
		//mainLayout
		LinearLayout linearLayout = new LinearLayout(_context);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	linearLayout.setLayoutParams(layoutParams);
    	linearLayout.setOrientation(LinearLayout.VERTICAL);

		// A topic background narrows the content with 25dp top and bottom and 25 minus padding dp
		// at the sides: paged topics with padding 16 get 9dp, padding -1 gives 26dp.
		if(!xlDocumentTopic.getDocumentTopicBackGroundImageId().isEmpty()) {
			//alter scrollview
			linearLayout.setPadding((25 - padding) * _density, 25 * _density, (25 - padding) * _density, 25 * _density);
			ImageView background = new ImageView(_context);
			ViewGroup.LayoutParams layoutParamsImg = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			background.setLayoutParams(layoutParamsImg);
			background.setScaleType(ScaleType.CENTER_CROP);
			// The background goes through the image loader with this ImageView as target, so no
			// layout is needed and the image keeps CENTER_CROP scaling.
			addDocumentImageToImageView(_context, xlDocumentTopic.getDocumentTopicBackGroundImageId(), null, background, 0, null, "DocumentTopicBackgroundImageId");
			// On tablets the scroll view is inset from the background, with a 125dp bottom inset.
			if(!_isPhone)
				scrollView.setPadding(45 * _density, 45 * _density, 45 * _density, 125 * _density);
			// OPAQUE gives the content a solid near-white rounded card; SEMITRANSPARENT uses the
			// same colour with partial alpha so the background shows through.
			if(xlDocumentTopic.getDocumentTopicBackgroundDisplayMode().equals(DocumentTopicBackgroundDisplayMode.OPAQUE))
			{
				GradientDrawable shape = new GradientDrawable();
				shape.setColor(Color.parseColor("#fafafa"));
				shape.setCornerRadius(3);
				linearLayout.setBackground(shape);
			}
			if(xlDocumentTopic.getDocumentTopicBackgroundDisplayMode().equals(DocumentTopicBackgroundDisplayMode.SEMITRANSPARENT))
			{
				GradientDrawable shape = new GradientDrawable();
				shape.setColor(Color.parseColor("#a0fafafa"));
				shape.setCornerRadius(3);
				linearLayout.setBackground(shape);
			}
			// The background is added before the scroll view so it is drawn underneath the
			// content.
			layout.addView(relativeLayout);
			relativeLayout.addView(background);
			relativeLayout.addView(scrollView);
		}
		else
		{
			layout.addView(relativeLayout);
			relativeLayout.addView(scrollView);
		}
		//fill layout with contents
		scrollView.addView(linearLayout);
		//set interception on scrollview/parent (mean scrollview / webview interception.)
		scrollView.getParent().requestDisallowInterceptTouchEvent(true);

		//iterate through topicElements and draw them
    	for(XlDocumentElement xlDocumentElement: xlDocumentTopic.getdocumentElements())
    	{
    		LinearLayout layoutToUse;
    		// Column mode is decided per element, so elements after EndColumns return to the page
    		// layout.
    		if(_noOfColumns > 0)
    			layoutToUse = _currentColumn;
    		else
    			layoutToUse = linearLayout;
    		// Each element is wrapped on its own, so one element with bad data is skipped with a
    		// printed stack trace and the rest of the topic still renders.
    		try {
                switch (xlDocumentElement.getdocumentElementType()) {
                    case XlDocumentElementType_Header:
                        addHeader(_context, layoutToUse, xlDocumentElement.getdocumentProperties(), padding);
                        break;
                    case XlDocumentElementType_Text:
                        addText(_context, layoutToUse, xlDocumentElement.getdocumentProperties(), padding, false, false);
                        break;
                    case XlDocumentElementType_InputProperty:
                        // Inputs are always placed in the page layout, never in a column, even
                        // inside a column block.
                        addInputProperty(_context, linearLayout, xlDocumentElement.getdocumentProperties(), xlDocumentElement, padding);
                        break;
                    case XlDocumentElementType_OutputProperty:
                        addOutputProperty(layoutToUse, xlDocumentElement.getdocumentProperties(), padding);
                        break;
                    case XlDocumentElementType_Image:
                        // -1 gives images the default 8dp bottom margin instead of the topic
                        // padding.
                        addImage(_context, layoutToUse, xlDocumentElement.getdocumentProperties(), -1);
                        break;
                    case XlDocumentElementType_Spacer:
                        addSpacer(_context, layoutToUse, xlDocumentElement.getdocumentProperties());
                        break;
                    case XlDocumentElementType_Line:
                        // Separator lines use 8dp above and below.
                        addLine(_context, layoutToUse, 8, 8);
                        break;
                    case XlDocumentElementType_Url:
                        addUrl(_context, layoutToUse, xlDocumentElement.getdocumentProperties(), padding);
                        break;
                    case XlDocumentElementType_Audio:
                        //vormgeving as sdk sample
                        //linearlayout //alignselves/vertical center
                        //speaker icon & play icon
                        //playertime
                        addMediaPlayerElement(_context, linearLayout, xlDocumentElement.getdocumentProperties(), "DocumentElementAudioId");
                        break;
                    case XlDocumentElementType_Video:
                        addMediaPlayerElement(_context, linearLayout, xlDocumentElement.getdocumentProperties(), "DocumentElementVideoId");
                        break;
                    case XlDocumentElementType_YouTubeVideo:
                        addYoutubeVideo(_context, linearLayout, xlDocumentElement.getdocumentProperties());
                        break;
                    case XlDocumentElementType_FileLink:
                        addFileLink(_context, linearLayout, xlDocumentElement.getdocumentProperties());
                        break;
                    case XlDocumentElementType_BeginColumns:
                        // The column row is added to the page layout, and columns cannot be nested
                        // inside another column.
                        addColumnStart(_context, linearLayout, xlDocumentElement.getdocumentProperties());
                        break;
                    case XlDocumentElementType_ColumnBreak:
                        addColumnBreak(_context);
                        break;
                    case XlDocumentElementType_EndColumns:
                        // Ending columns only resets the count; the column views already built
                        // stay in place.
                        _noOfColumns = 0;
                        break;
                    case XlDocumentElementType_BeginList:
                        _listStarted = true;
                        // An element without a ListMode property leaves _documentListMode at the
                        // value from an earlier list.
                        for (XlDocumentProperty documentProperty : xlDocumentElement.getdocumentProperties()) {
                            if (documentProperty.getdocumentPropertyCode().equals("ListMode"))
                                _documentListMode = documentProperty.getdocumentPropertyValue().equals("0") ? DocumentListMode.Arrow : documentProperty.getdocumentPropertyValue().equals("1") ? DocumentListMode.Bullet : DocumentListMode.Number;
                        }
                        break;
                    case XlDocumentElementType_EndList:
                        _listStarted = false;
                        break;
                    case XlDocumentElementType_InsertProperty:
                        addInsertProperty(_context, layoutToUse, xlDocumentElement.getdocumentProperties(), padding, insertProperties);
                        break;
                }
            }
    		catch(Exception ex){
    				ex.printStackTrace();
				}
    	}
    	// Runs after every element of this topic exists, and checks every entry in the shared map,
    	// including values from other pages.
    	calculateElementVisibilities();
    	//documentLinks
    	if(xlDocumentTopic.getXlDocumentLinks().size() > 0)
    	{
    		// Static mode adds, for each link, a line with a 30dp top margin, a link button, and a
    		// line with no margins.
    		if( xlDocumentTopic.getDocumentTopicLinksDisplayMode().equals(XlDocumentTopic.DocumentTopicLinksDisplayMode.Static))
			{
    			for(XlDocumentLink documentLink : xlDocumentTopic.getXlDocumentLinks()) {
    				addLine(_context, linearLayout, 30, 0);
    				addDocumentLinkStatic(documentLink, linearLayout);
    				addLine(_context, linearLayout, 0, 0);
    			}
			}
    		else {
    			// Any mode other than Static is given the topic's RelativeLayout through
    			// addDocumentLinksDynamic.
    			addDocumentLinksDynamic(xlDocumentTopic.getXlDocumentLinks(), relativeLayout);
    		}
    			
    	}
		// measure(0, 0) is an UNSPECIFIED measure, so each label reports its natural text width.
		// Example: labels 80, 120 and 95 px wide all become 120 px.
		if(_inputElementLabels.size() > 1)
		{
			int maxWidth = 0;
			for(TextView inputElementLabel : _inputElementLabels)
			{
				inputElementLabel.measure(0, 0);
				if(inputElementLabel.getMeasuredWidth()  > maxWidth)
					maxWidth = inputElementLabel.getMeasuredWidth();
			}
			for(TextView inputElementLabel : _inputElementLabels)
			{
				inputElementLabel.setWidth(maxWidth);
			}
		}
		// Only input documents get submit or paging buttons, at the bottom of the page content.
		if(inputDocument)
    		addInputDocumentSubmit(_context, linearLayout, padding);    	
    }
    
    /**
     * Adds a file entry through XlFilesViewer only when FileId, FolderId and FileName are all
     * non-empty; FileName is only checked, and the viewer receives the file and folder ids. A new
     * XlFileManager and viewer are created for every file link.
     */
    private void addFileLink(Activity activity, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties)
	{
		String fileId = "";
		String folderId = "";
		String fileName = "";

		for(XlDocumentProperty documentProperty : documentProperties)
		{
			if(documentProperty.getdocumentPropertyCode().equals("FileId"))
				fileId = documentProperty.getdocumentPropertyValue();
			else if(documentProperty.getdocumentPropertyCode().equals("FolderId"))
				folderId = documentProperty.getdocumentPropertyValue();
			else if(documentProperty.getdocumentPropertyCode().equals("FileName"))
				fileName = documentProperty.getdocumentPropertyValue();
		}
		if(!fileId.isEmpty() && !folderId.isEmpty() && !fileName.isEmpty())
		{
			XlFileManager xlFileManager = new XlFileManager(PPA.getMapLibraryManager(), activity.getResources().getString(R.string.organisation_code), activity.getApplicationContext());
			XlFilesViewer xlFilesViewer = new XlFilesViewer(activity, PPA.getDocumentUIManager(_context), xlFileManager);
			xlFilesViewer.addSingleFileToLayout(layout, fileId, folderId);
		}
	}
    
    /**
     * Adds a borderless full-width button labelled with the link name; a tap opens the linked
     * document through gotoLinkFragment.
     */
    private void addDocumentLinkStatic(XlDocumentLink documentLink, LinearLayout layout ){
		//linear layout to contain name & image
		Button button = new Button(_context);
        button.setTextColor(Color.parseColor("#555555"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundResource(0);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.AXIS_PULL_AFTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		button.setLayoutParams(layoutParams);
        button.setText(documentLink.getDocumentLinkName());
        button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoLinkFragment(documentLink);
			}
		});
        layout.addView(button); 		
    }
    
    private void addDocumentLinksDynamic(ArrayList<XlDocumentLink> documentLinks, RelativeLayout layout) {
	}
    
    /**
     * Shows or hides each input's element view by evaluating its visibility expressions. A hidden
     * element gets GONE, so it takes no space, but its value stays in the map.
     */
    private void calculateElementVisibilities()
	{
		for(InputDocumentValue inputDocumentValue : _inputDocumentValues.values())
		{
			// Only values that have visibility expressions are switched (the send button's has no
			// element). Expressions see the insert properties and the values of every page.
			if(inputDocumentValue.getDocumentElement() != null && inputDocumentValue.getDocumentElement().getVisibilityExpressions().size() > 0)
			{
				inputDocumentValue.getDocumentProperty().getDocumentPropertyType();
				// All expressions of one element are combined with AND; they see the insert
				// properties and every current input value.
				ExpressionAnd expressionAnd = new ExpressionAnd(inputDocumentValue.getDocumentElement().getVisibilityExpressions());
				if(expressionAnd.Execute(_insertProperties, _inputDocumentValues))
					inputDocumentValue.getElementView().setVisibility(View.VISIBLE);
				else
					inputDocumentValue.getElementView().setVisibility(View.GONE);
			}
		}
	}
    
    /**
     * Adds text in two steps. First, every insert property whose key equals the Insert property's
     * value gets its own TextView, so duplicate keys print more than once. Second, the first
     * property's value is split on commas into input property codes, and the text of each matching
     * EditText already rendered is joined with spaces. Example: "FirstName, LastName" with inputs
     * Ann and Lee gives "Ann Lee".
     */
    private void addInsertProperty(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding, ArrayList<insertProperty> insertProperties)
	{
		float correctedPadding;
		String[] documentPropValues;

		// Without insert properties the first step is skipped, but the input-text step below still
		// runs.
		if(insertProperties != null)
		{
			String key = "";
			for(XlDocumentProperty documentProperty : documentProperties)
			{
				if(documentProperty.getdocumentPropertyCode().equals("Insert"))
					key = documentProperty.getdocumentPropertyValue();
			}
			for(insertProperty insertProperty : insertProperties)
			{
				if(insertProperty.getKey().equals(key))
				{
					// Padding is in dp and is converted to pixels for the left and right padding.
					correctedPadding = padding * _density;
					TextView textView = new TextView(context);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					textView.setPadding((int) correctedPadding, 4 * _density, (int) correctedPadding, 4 * _density);
					textView.setText(insertProperty.getValue());
					layout.addView(textView);
				}
			}
		}
		String text = "";
		// Only inputs rendered before this element, or left from an earlier page render, are in
		// the map, so order within the document decides what can be shown.
		documentPropValues = documentProperties.get(0).getdocumentPropertyValue().split("\\,");
		TextView textView;
		textView = new TextView(_context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(padding * _density, 0, padding * _density, 0);
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setAutoLinkMask(Linkify.ALL);
		for(String propValue : documentPropValues)
		{
			// Codes are trimmed because the list may have spaces after its commas.
			if(_inputDocumentValues.containsKey(propValue.trim()))
			{
				InputDocumentValue inputDocumentValue = _inputDocumentValues.get(propValue.trim());
				// Only EditText inputs contribute; date fields, check boxes, seek bars and
				// drawings are ignored here.
				if(inputDocumentValue.getInputItem() instanceof EditText)
				{
					text += ((EditText)inputDocumentValue.getInputItem()).getText() + " ";
				}
			}
		}
		// The TextView is added only when some input had text, so an empty form adds no line here.
		if(!text.isEmpty())
		{
			textView.setText(text.trim());
			layout.addView(textView);
		}
	}
    
    /**
     * Adds a 20sp header with 8dp above and 16dp below; the last Name property is its text, and a
     * header with no Name adds an empty view that still takes the margins.
     */
    private void addHeader(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding){
		float correctedPadding;

    	TextView textView = new TextView(context);
    	textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		correctedPadding = padding * _density;
		layoutParams.setMargins((int)correctedPadding, 8 * _density, (int)correctedPadding, 16 * _density);
        textView.setLayoutParams(layoutParams);
        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("Name"))
        		textView.setText(documentProperty.getdocumentPropertyValue());
        }
        layout.addView(textView);
    }

    /**
     * Two modes. As an input label (isInputHeader) it shows the first property's name,
     * right-aligned and vertically centred, and with addtoSwimLane it joins the label width
     * equalisation. Otherwise it shows the trimmed value of the last Text property and links web
     * addresses, phone numbers and email addresses. Both modes use the list row layout when a list
     * is open.
     */
    private void addText(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding, boolean isInputHeader, boolean addtoSwimLane){
		TextView textView;
		textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setAutoLinkMask(Linkify.ALL);

        if(isInputHeader) {
			textView.setText(documentProperties.get(0).getDocumentPropertyName());
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
			textView.setLayoutParams(layoutParams);
			if(addtoSwimLane)
				_inputElementLabels.add(textView);
		}
        else {
			for(XlDocumentProperty documentProperty : documentProperties)
			{
				// When several Text properties exist the last one wins.
				if(documentProperty.getdocumentPropertyCode().equals("Text")) {
					textView.setText(documentProperty.getdocumentPropertyValue().trim());
				}
			}
		}

		// Inside a list, the text is placed in a row, after a bullet or arrow image unless the
		// list is numbered.
		if(_listStarted)
		{
			LinearLayout textListLayout = new LinearLayout(_context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each list row uses the topic padding at the sides and 4dp above and below, with 2dp
			// between rows.
			textListLayout.setPadding(padding * _density, 4 * _density, padding * _density, 4 * _density);
			layoutParams.bottomMargin = 2 * _density;
			textListLayout.setLayoutParams(layoutParams);

			LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textView.setGravity(Gravity.TOP);
			textView.setPadding(10 * _density, 0, 0, 0);
			textView.setLayoutParams(textViewParams);
			// Number mode adds no image and no number text; the text only gets its 10dp left
			// indent.
			if(!_documentListMode.equals(DocumentListMode.Number))
			{
				ImageView textListImage = new ImageView(_context);
				LinearLayout.LayoutParams listImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				listImageParams.gravity = Gravity.CENTER_VERTICAL;
				textListImage.setLayoutParams(listImageParams);
				if (_documentListMode.equals(DocumentListMode.Bullet)) {
					textListImage.setBackgroundResource(R.drawable.document_bullet);
				} else {
					textListImage.setBackgroundResource(R.drawable.document_arrow);
				}
				textListLayout.addView(textListImage);
			}
			textListLayout.addView(textView);
			layout.addView(textListLayout);
		}
		else
		{
			// Outside a list, text gets 4dp above and 12dp below.
			textView.setPadding(padding * _density, 4 * _density, padding * _density, 12 * _density);
			layout.addView(textView);
		}
    }
    
    /**
     * Takes the ElementId value and passes the whole property list on, so a Url property makes the
     * image clickable; the image is requested with the DocumentElementId parameter.
     */
    private void addImage(Activity context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding){
       	String propertyValue = "";

       	_context = context;
       	
        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("ElementId")) {
        		propertyValue = documentProperty.getdocumentPropertyValue();
        	}
        }
        addDocumentImageToImageView(context, propertyValue, layout, null, padding, documentProperties, "DocumentElementId");
    }
    
    /**
     * The spacer is always 16dp high; its properties are not read.
     */
    private void addSpacer(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties){
        View view = new View(context);
        layout.addView(view, (LinearLayout.LayoutParams.MATCH_PARENT), 16 * _density);
    }
    
    /**
     * Draws a 1dp grey line with 8dp side margins; top and bottom margins are given in dp and
     * multiplied by _density.
     */
    private void addLine(Context context, LinearLayout layout, int topMargin, int bottomMargin){
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#d0d0d0"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * _density);
        layoutParams.setMargins( 8 * _density, topMargin * _density, 8 * _density, bottomMargin * _density);
        view.setLayoutParams(layoutParams);
        layout.addView(view);
    }
    
    private void addUrl(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding){
        String url = "";
        String name = "";
		float correctedPadding;
		LinearLayout.LayoutParams layoutParams;
		TextView button;
        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("Url"))
        		url = documentProperty.getdocumentPropertyValue();
        	if(documentProperty.getdocumentPropertyCode().equals("Name"))
        		name = documentProperty.getdocumentPropertyValue();
        }
        if(StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(name)){
        	//als http of https niet bevat, dan toevoegen
        	if(!url.startsWith("http://") && !url.startsWith("https://"))
        	{
        		url = "http://"+url;
        	}
        	final String finalUrl = url;
        	button = new TextView(context);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            correctedPadding = padding * _density;
            button.setPadding((int)correctedPadding, 4 * _density, (int)correctedPadding, 4 * _density);
            button.setLayoutParams(layoutParams);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setBackgroundDrawable(null);
            button.setTextColor(Color.parseColor("#396aac"));
            button.setGravity(Gravity.LEFT);
            button.setText(name);
        	button.setOnClickListener(new  OnClickListener() {
				public void onClick(View v) {
					// Opening the link can throw when no app handles the intent; the error is
					// printed and nothing else happens.
					try{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(finalUrl));
						context.startActivity(browserIntent);
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
        	layout.addView(button); 
        }
    }
    
    /**
     * Embeds a video by appending the Url property value to the embed path and loading it in a
     * WebView as wide as the screen and 200dp high. JavaScript and window opening are enabled for
     * the embedded player, and killDocumentWebviews stops these views later.
     */
    private void addYoutubeVideo(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties){
        String url = "";

       	DisplayMetrics displaymetrics = new DisplayMetrics();
       	_context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("Url"))
        		url = documentProperty.getdocumentPropertyValue();
        }
       if(StringUtils.isNotEmpty(url)){
        	//youtube link toevoegen aan embed
        	url = "http://www.youtube.com/embed/" + url;
        	WebView webView = new WebView(context);
        	webView.setWebChromeClient(new WebChromeClient());
        	webView.getSettings().setLoadWithOverviewMode(true);
        	webView.getSettings().setUseWideViewPort(true);
        	webView.getSettings().setAppCacheEnabled(true);
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        	webView.getSettings().setJavaScriptEnabled(true);
        	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        	webView.setPadding(10 * _density, 0, 10 * _density, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displaymetrics.widthPixels, 200 * _density);
            layoutParams.setMargins( 0, 10 * _density, 10 * _density, 0);
        	webView.setLayoutParams(layoutParams);
        	webView.loadUrl(url);
        	layout.addView(webView); 
        }
    }

    /**
     * Opens a column block. ColumnCount sets how many columns may be created; a non-numeric value
     * throws before anything is added and is caught per element. The row is a default, horizontal
     * LinearLayout, and every column has weight 1, so columns share the width equally: ColumnCount
     * 3 with two breaks gives three thirds.
     */
    private void addColumnStart(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties){
        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("ColumnCount"))
        		_noOfColumns = Integer.parseInt(documentProperty.getdocumentPropertyValue());
        }
        _rootForColumns = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 8 * _density, 0, 8 * _density);
        _rootForColumns.setLayoutParams(layoutParams);
        layout.addView(_rootForColumns);
        
        _currentColumn = new LinearLayout(_context);
        _currentColumn.setOrientation(LinearLayout.VERTICAL);
        _currentColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Each column has 8dp right padding as the gap to its neighbour.
        _currentColumn.setPadding(0, 0, 8 * _density, 0);
        _rootForColumns.addView(_currentColumn);
    }
    
    /**
     * Starts the next column while the row still has fewer columns than ColumnCount; extra breaks
     * are ignored and content continues in the last column. It expects a preceding BeginColumns to
     * have created the row.
     */
    private void addColumnBreak(Context context){
    	//zolang er nog kolommen over zijn(childviews < aantal opgegeven), voeg een extra kolom toe
    	if(_rootForColumns.getChildCount() < _noOfColumns)
    	{
	        _currentColumn = new LinearLayout(context);
	        _currentColumn.setOrientation(LinearLayout.VERTICAL);
	        _currentColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	        _currentColumn.setPadding(0, 0, 8 * _density, 0);
	        _rootForColumns.addView(_currentColumn);
    	}
    }
    
        
    private void addOutputProperty(LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, int padding){
    	
    }
    
    /**
     * Resolves an audio or video element to a local file and then builds its player. mediaType is
     * both the query parameter name and the video switch: only "DocumentElementVideoId" is treated
     * as video. A cached "XlMedia-" file is shown at once; otherwise it is downloaded in 32 KB
     * chunks on the thread pool. An empty ElementId adds nothing.
     */
    private void addMediaPlayerElement(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, String mediaType) {

        String elementId = "";
        String mediaName = "";
       	String imageBaseUrl = "http://" + PPA.getMapLibraryManager().getConnection().getHostAddress() + "/scripts/amwebconnector.dll/~services/Documents/?&"+mediaType+"=";

        for(XlDocumentProperty documentProperty : documentProperties)
        {
        	if(documentProperty.getdocumentPropertyCode().equals("ElementId")) {
				elementId = documentProperty.getdocumentPropertyValue();
        	}
        	else if(documentProperty.getdocumentPropertyCode().equals("Name")) {
				mediaName = documentProperty.getdocumentPropertyValue();
			}
        }
        if(StringUtils.isNotEmpty(elementId))
    	{
    		imageBaseUrl = imageBaseUrl + elementId;
    		// A cached file is shown synchronously, so the player appears at this element's place
    		// among the others.
    		if(_documentManager.fileExist("XlMedia-" + elementId))
    		{
    			showMediaPlayerElement(context, layout, context.getFileStreamPath("XlMedia-" + elementId), mediaType.equals("DocumentElementVideoId"), mediaName);
    		}
    		else
    		{
				final String finalElementId = elementId;
				final String finalImageBaseUrl = imageBaseUrl;
				final String finalMediaName = mediaName;
				new AsyncTask<Void, Void, File>(){
    				@Override
    				protected File doInBackground(Void... params) {
	        			try {
	        			    URL url = new URL(finalImageBaseUrl);
	        			    URLConnection ucon = url.openConnection();
	        			    InputStream is = ucon.getInputStream();
	        			    BufferedInputStream bis = new BufferedInputStream(is);
	      
	        			    byte[] baf = new byte[32768];

	        			    FileOutputStream fos = null;
	        			    
	        			    try
	        			    {
		        			    File file = new File(String.valueOf(context.getFileStreamPath("XlMedia-" + finalElementId)));
		        			    fos = new FileOutputStream(file);
		        			    int current = 0;
		        			    while ((current = bis.read(baf)) != -1) {
		        			         fos.write(baf, 0, current);
		        			    }
		        			    fos.flush();
		        			    return file;
	        				}
	        			    finally
	        			    {
	        			    	try
	        			    	{
	        			    		if(is != null)
	        			    		    is.close();
		        			    	if(fos != null)
		        			    		fos.close();
	        			    	}
	        			    	catch(IOException ioe)
	        			    	{
	        			    		ioe.printStackTrace();
	        			    	}
	        			    }
	        			  }
	        			  catch (IOException e) {
	        			    Log.i("XL-INFO", String.valueOf(e.getMessage()));
	        			 }
						return null;
	        		}
					@Override
					protected void onPostExecute(File file) {
						super.onPostExecute(file);
						// A null file means the download failed, and nothing is added for this
						// element.
						if(file != null) {
							showMediaPlayerElement(context, layout, context.getFileStreamPath("XlMedia-" + finalElementId), mediaType.equals("DocumentElementVideoId"), finalMediaName);
						}

					}
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);

    		}  	
    	}
    }

	/**
	 * Creates a MediaPlayer for the file and adds its controls to layout. The player is stored
	 * under the current pager position, and an earlier player at that position is released first.
	 * Video uses a VideoView as the drawing surface, and the file is set only once the surface
	 * exists; audio is prepared at once and gets a title. Preparation is asynchronous and is
	 * completed by the prepared listener set in getMediaPlayerControls.
	 */
	private void showMediaPlayerElement(Context context, LinearLayout layout, File file, boolean isVideo, String mediaName) {
		//surfaceview
		final MediaPlayer mediaPlayer = new MediaPlayer();

		if(_mediaPlayers.containsKey(_viewPagerPosition))
		{
			_mediaPlayers.get(_viewPagerPosition).release();
			_mediaPlayers.remove(_viewPagerPosition);
		}
		_mediaPlayers.put(_viewPagerPosition, mediaPlayer);


		final VideoView surfaceView = new VideoView(_context);
		final RelativeLayout rootLayoutVideo = new RelativeLayout(_context);
		RelativeLayout.LayoutParams rootLayoutVideoParams;
		if(isVideo)
		{
			// The initial 100 px height is replaced in onPrepared by the video's own pixel size.
			surfaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
			rootLayoutVideo.addView(surfaceView);
			rootLayoutVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The controls sit at the bottom of the video as an overlay.
			rootLayoutVideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rootLayoutVideo.addView(getMediaPlayerControls(mediaPlayer, surfaceView, true, ""), rootLayoutVideoParams);
		}
		else
			rootLayoutVideo.addView(getMediaPlayerControls(mediaPlayer, surfaceView, false, mediaName));
		layout.addView(rootLayoutVideo);

		if(isVideo)
		{
			// The surface takes its size from the view's layout instead of a fixed buffer size.
			surfaceView.getHolder().setSizeFromLayout();
			surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					// The player needs the holder before preparing, so video setup runs inside
					// surfaceCreated instead of at once.
					mediaPlayer.setDisplay(holder);
					try {
						mediaPlayer.setScreenOnWhilePlaying(true);
						mediaPlayer.setDataSource(file.getPath());
						mediaPlayer.prepareAsync();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {

				}
			});
		}
		else
		{
			try {
				mediaPlayer.setScreenOnWhilePlaying(true);
				mediaPlayer.setDataSource(file.getPath());
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		// Returning false means the framework then calls the completion listener, which resets the
		// controls to the play state.
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.d("XL-INFO", "Media player error");
				return false;
			}
		});
	}

	/**
	 * Builds the overlay: optional title, current time, seek bar, total time and a play/pause
	 * button. It wires the player's completion, prepared and seek listeners to these views. A
	 * handler re-posts a runnable every 100 ms to update times and progress, and both are
	 * registered under the current pager position so they can be cancelled later. For video the
	 * overlay is lighter and fades out after playback starts.
	 */
	private LinearLayout getMediaPlayerControls(final MediaPlayer xlMediaPlayer, final VideoView surfaceView, final boolean isVideo, String title)
	{
		//container
		final LinearLayout rootView = new LinearLayout(_context);
		LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(rootViewParams);
		rootView.setGravity(Gravity.CENTER_HORIZONTAL);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setClickable(true);
		rootView.setPadding(12 * _density, 12 * _density, 12 * _density, 12 * _density);
		if(isVideo)
			rootView.setBackgroundColor(Color.parseColor("#40000000"));
		else
			rootView.setBackgroundColor(Color.parseColor("#c0000000"));
		if(!title.isEmpty())
		{
			//title textview
			TextView titleView = new TextView(_context);
			LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			titleViewLayoutParams.setMargins(0, 0, 0, 12 * _density);
			titleView.setLayoutParams(titleViewLayoutParams);
			titleView.setTextColor(Color.parseColor("#ffffff"));
			titleView.setShadowLayer(1.5f, 3, 3, Color.parseColor("#333333"));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			titleView.setText(title);
			rootView.addView(titleView);
		}

		LinearLayout seekbarLinearLayout = new LinearLayout(_context);
		LinearLayout.LayoutParams seekbarLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		seekbarLinearLayoutParams.setMargins(0, 0, 0, 6 * _density);
		seekbarLinearLayout.setLayoutParams(seekbarLinearLayoutParams);
		seekbarLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		rootView.addView(seekbarLinearLayout);

		//current time duration
		final TextView currentPosition = new TextView(_context);
		currentPosition.setGravity(Gravity.LEFT);
		currentPosition.setTextColor(Color.parseColor("#ffffff"));
		currentPosition.setShadowLayer(1.5f, 3, 3, Color.parseColor("#333333"));
		currentPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		seekbarLinearLayout.addView(currentPosition);

		//seekbar
		final SeekBar seekBar = new SeekBar(_context);
		LinearLayout.LayoutParams seekbarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		seekbarLayoutParams.setMargins(10 * _density, 0, 10 * _density, 0);
		seekBar.setLayoutParams(seekbarLayoutParams);
		seekbarLinearLayout.addView(seekBar);

		//total duration
		final TextView duration = new TextView(_context);
		duration.setGravity(Gravity.RIGHT);
		duration.setTextColor(Color.parseColor("#ffffff"));
		duration.setShadowLayer(1.5f, 3, 3, Color.parseColor("#333333"));
		duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		seekbarLinearLayout.addView(duration);

		final ImageView playButton = new ImageView(_context);
		playButton.setBackgroundResource(R.drawable.icon_playerplaywhite);
		FrameLayout.LayoutParams playButtonLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		playButton.setLayoutParams(playButtonLayoutParams);
		rootView.addView(playButton);

		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles play and pause and swaps the icon; for video the controls fade out one
				// second after playback starts.
				if(xlMediaPlayer.isPlaying()) {
					playButton.setBackgroundResource(R.drawable.icon_playerplaywhite);
					xlMediaPlayer.pause();
				}
				else {
					playButton.setBackgroundResource(R.drawable.icon_playerpausewhite);
					xlMediaPlayer.start();
					if(isVideo) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								rootView.animate().alpha(0f);
							}
						}, 1000);
					}
				}
			}
		});

		xlMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion rewinds to 1 ms so a frame stays visible, and the icon returns to
				// play.
				mp.seekTo(1);
				playButton.setBackgroundResource(R.drawable.icon_playerplaywhite);
			}
		});

		//seekbar onchange listenert
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					long totalDurationMedia = xlMediaPlayer.getDuration();
					long currentPositionMedia = xlMediaPlayer.getCurrentPosition();

					// Player times are milliseconds and are formatted as minutes and seconds
					// through a Date.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
					duration.setText(simpleDateFormat.format(totalDurationMedia));
					currentPosition.setText(simpleDateFormat.format(currentPositionMedia));
					// Progress is a percentage: 7500 ms into a 30000 ms file gives 7.5 / 30 * 100
					// = 25.
					seekBar.setProgress((int) ((float) currentPositionMedia / 1000 / ((float) totalDurationMedia / 1000) * 100));
					// Reschedules itself; any exception, such as from a released player, skips the
					// repost and ends the updates.
					handler.postDelayed(this, 100);
				} catch (Exception ex) {

				}
			}
		};
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Updates pause while the user drags, so the thumb is not pulled back to the
				// playing position.
				handler.removeCallbacks(runnable);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The default seek bar range is 0 to 100: progress 40 of a 200000 ms file seeks to
				// 80000 ms, and updates resume after 100 ms.
				int newDuration = (int) ((seekBar.getProgress() / 100.0) * xlMediaPlayer.getDuration());
				xlMediaPlayer.seekTo(newDuration);
				handler.postDelayed(runnable, 100);
			}
		});

		//after loading
		xlMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Audio reports a video width of 0, so only video resizes the surface to the
				// video's pixel size.
				if (mp.getVideoWidth() > 0) {
					surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(mp.getVideoWidth(), mp.getVideoHeight()));
					mp.setVideoScalingMode(
							MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

				}
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Starting and pausing at once, then seeking to 1 ms, shows a first frame without
				// playing; progress updates begin from here.
				mp.start();
				mp.pause();
				mp.seekTo(1);
				handler.post(runnable);
			}
		});

		//onclick on mediaplayer
		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch shows the controls; while playing they fade again after three seconds,
				// and returning false lets the touch continue.
				rootView.animate().alpha(1f);
				try {
					if (xlMediaPlayer.isPlaying()) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								rootView.animate().alpha(0f);
							}
						}, 3000);
					}
				} catch (Exception ex) {
				}
				return false;
			}
		});
		// A later player on the same page overwrites these entries, so only the last handler and
		// runnable per position are kept.
		_mediaPlayersHandlers.put(_viewPagerPosition, handler);
		_mediaPlayersRunnables.put(_viewPagerPosition, runnable);
		//return layout
		return rootView;
	}

	/**
	 * Without a pager a single full-width send button validates and sends the whole form. With a
	 * pager the button row depends on the page being rendered: the first page gets only Next, the
	 * last page Back and Send, and middle pages Back and Next. Next checks only the current page's
	 * mandatory values, while Send checks all of them.
	 */
	private void addInputDocumentSubmit(Context context, LinearLayout layout, int padding)
	{
		if(_viewPager == null)
		{
			Button button = new Button(_context);
			button.setTextColor(context.getResources().getColor(R.color.actionbar_titlecolor));
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			button.setBackgroundColor(context.getResources().getColor(R.color.actionbar_background));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(padding * _density, padding * _density, padding * _density, padding * _density);

			button.setLayoutParams(layoutParams);
			button.setText(R.string.inputform_button_send);
			button.setTag("Send");

			InputDocumentValue inputDocumentValue = new InputDocumentValue();
			inputDocumentValue.setInputItem(button);
			// The send button is kept in the value map under "BtnSend"; it has no document
			// element, so visibility evaluation skips it.
			_inputDocumentValues.put("BtnSend", inputDocumentValue);

			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					evaluateInputForm(-1);
				}
			});
			layout.addView(button);
		}
		else
		{
			//check if still paging back or next
			LinearLayout buttonRow = new LinearLayout(_context);

			LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonRow.setLayoutParams(buttonRowParams);
			layout.addView(buttonRow);

			Button backButton = new Button(_context);
			backButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			backButton.setGravity(Gravity.CENTER | Gravity.LEFT);
			backButton.setCompoundDrawablePadding(16 * _density);
			backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_arrow_back, 0, 0, 0);
			backButton.setBackground(null);
			backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			backButton.setText(R.string.inputform_button_back);

			backButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Going back needs no validation, so the pager moves directly to the previous
					// page.
					XlDocumentUIManager.this._pagingAllowed = true;
					_viewPager.setCurrentItem(_viewPager.getCurrentItem() - 1);
				}
			});

			Button nextButton = new Button(_context);
			nextButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			nextButton.setGravity(Gravity.CENTER | Gravity.RIGHT);
			nextButton.setCompoundDrawablePadding(16 * _density);
			nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_arrow_next, 0);
			nextButton.setBackground(null);
			nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			nextButton.setText(R.string.inputform_button_next);
			nextButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The current page must pass its mandatory checks before the pager advances.
					if(evaluateInputForm(_viewPager.getCurrentItem()))
						_viewPager.setCurrentItem(_viewPager.getCurrentItem() + 1);
				}
			});
			// Uses the position recorded for the page being rendered, not the pager's current
			// page.
			if(XlDocumentUIManager.this._viewPagerPosition ==  0) {
				buttonRow.addView(nextButton);
			}
			else {
					if (XlDocumentUIManager.this._viewPagerPosition == _pagerAdapter.getCount() - 1) {
						//send form
						buttonRow.addView(backButton);
						Button sendButton = new Button(_context);
						sendButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						sendButton.setGravity(Gravity.CENTER | Gravity.RIGHT);
						sendButton.setCompoundDrawablePadding(16 * _density);
						sendButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.inputdoc_send, 0);
						sendButton.setBackground(null);
						sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						sendButton.setText(R.string.inputform_button_send);
						sendButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								evaluateInputForm(-1);
							}
						});
						buttonRow.addView(sendButton);
					} else {
						buttonRow.addView(backButton);
						buttonRow.addView(nextButton);
					}
			}

		}
	}
    
    /**
     * Builds one form input. The first property's value is an XML description of the type's
     * limits, parsed with doctype declarations disallowed. For an empty value xml stays null; BOOL
     * and DATE do not read it, while handlers that do read it fail into the catch below and add
     * nothing. The mandatory flag comes from the property's requirement type.
     */
    private void addInputProperty(Context context, LinearLayout layout, ArrayList<XlDocumentProperty> documentProperties, XlDocumentElement documentElement, int padding){
    	XlDocumentProperty inputDocumentProperty;
    	
    	try
    	{
			Document xml = null;
    		inputDocumentProperty = documentProperties.get(0);
			if(!inputDocumentProperty.getdocumentPropertyValue().isEmpty())
			{
				InputStream is = new ByteArrayInputStream(inputDocumentProperty.getdocumentPropertyValue().getBytes("UTF-8"));
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// no doctype declarations, so no external entities
				try {
					dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException pce) {
					// Parsers that do not know the doctype feature fall back to not expanding
					// entity references.
					dbFactory.setExpandEntityReferences(false);
				}
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				xml = dBuilder.parse(is);
			}
	    	// Each property type has its own builder; a type missing from the switch adds nothing.
	    	switch(inputDocumentProperty.getDocumentPropertyType())
	    	{
	    		case BOOL:
	    			inputPropertyShowBool(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case DATE:
					inputPropertyShowDate(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case DATETIME:    			
					inputPropertyShowDateTime(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case FILE:    			
					inputPropertyShowFile(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case FLOAT:    			
					inputPropertyShowFloat(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case IMAGE:    			
					inputPropertyShowImage(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case INTEGER:
					inputPropertyShowInteger(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case MULTIPLESELECT:
					inputPropertyShowMultipleSelect(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case RANGE:
					inputPropertyShowRange(layout, inputDocumentProperty, documentElement,inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case STRING:
					inputPropertyShowString(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case TEXT:
					inputPropertyShowText(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    		case TIME:   			
					inputPropertyShowTime(layout, inputDocumentProperty, documentElement, inputDocumentProperty.getDocumentPropertyRequirementType() == DocumentPropertyRequirementType.MANDATORY, xml, padding);
	    			break;
	    	}
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Adds a check box labelled with the property name, followed by a line. When the map already
     * has this code, because the page is being re-rendered, the old box's checked state is copied
     * before the entry is replaced. The box is both the input item and the view whose visibility
     * expressions toggle.
     */
    private void inputPropertyShowBool(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	CheckBox checkBox = new CheckBox(_context);
    	LinearLayout.LayoutParams checkboxLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	checkboxLayoutParams.setMargins(0, 8 * _density, 0, 8 * _density);
    	checkBox.setLayoutParams(checkboxLayoutParams);
    	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
    		checkBox.setChecked(((CheckBox)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).isChecked());
    		    	_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
    	checkBox.setText(documentProperty.getDocumentPropertyName());
    	layout.addView(checkBox);
    	addLine(_context, layout, 8, 8);
    	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	inputDocumentValue.setInputItem(checkBox);
		inputDocumentValue.setMandatory(isMandatory);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setElementView(checkBox);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    }
    
    /**
     * Adds a tappable date field that opens a date picker starting 20 years before today and
     * writes the chosen date as "dd MMMM yyyy". A value already in the map for this code is copied
     * across on re-render. With a label the field sits beside or under it; the label always joins
     * width equalisation here, whatever its position.
     */
    private void inputPropertyShowDate(LinearLayout layout, final XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	final InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	final TextView dateField = new TextView(_context);
       	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
       		dateField.setText(((TextView)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).getText());
	    	_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
    	//Join inputlabel to document?
    	dateField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 46 * _density));
    	dateField.setPadding(15 * _density, 0, 0, 0);
    	dateField.setHint(documentProperty.getDocumentPropertyHint());
    	dateField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
     	if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.NONE))
    	{
    		layout.addView(dateField);
    		inputDocumentValue.setElementView(dateField);
    	}
    	else
    	{
    		LinearLayout layoutForInput = new LinearLayout(_context);
    		layoutForInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT))
        		layoutForInput.setOrientation(LinearLayout.HORIZONTAL);
        	else
        		layoutForInput.setOrientation(LinearLayout.VERTICAL);
        	ArrayList<XlDocumentProperty> documentProperties = new ArrayList<>();
        	documentProperties.add(documentProperty);
        	addText(_context, layoutForInput, documentProperties, padding, true, true);
        	layoutForInput.addView(dateField);
        	layout.addView(layoutForInput);
        	inputDocumentValue.setElementView(layoutForInput);
        	addLine(_context, layout, 8, 8);
    	}
    	dateField.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment datePicker = new DatePickerFragment(new DateTime(DateTime.now().minusYears(20)).toDate(), new DatePickerFragment.onDateSetListener() {
					@Override
					public void onDateSet(Date date) {
						// Month names come from the default locale; in English 5 March 2001 is
						// shown as "05 March 2001".
						DateFormat dateFormatDate = new SimpleDateFormat("dd MMMM yyyy");
						dateField.setText(dateFormatDate.format(date));
					}
				});
				datePicker.show(_context.getFragmentManager(), "datePicker");
			}
		});
    	inputDocumentValue.setInputItem(dateField);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
    	inputDocumentValue.setMandatory(isMandatory);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);

    }
    
    private void inputPropertyShowDateTime(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){

    }
    
    private void inputPropertyShowFile(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){

    }
    
    /**
     * Adds a single-line decimal field with optional minimum and maximum from the FloatType XML.
     * The bounds are parsed with Integer.parseInt, so they must be whole numbers, and -1 means no
     * bound. The label layout follows the property's label position, and a value from an earlier
     * render is copied across.
     */
    private void inputPropertyShowFloat(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	EditText text = new EditText(_context);
    	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
    			text.setText(((EditText)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).getText());
    	    	_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
       	// Reads the first FloatType element; the XML must contain one.
       	Node floatType = xml.getElementsByTagName("FloatType").item(0);
    	int maxValue = -1; 
    	int minValue = -1;
    	if(((Element)floatType).getElementsByTagName("FloatTypeMaximumValue").getLength() > 0)
    		maxValue = Integer.parseInt(((Element)floatType).getElementsByTagName("FloatTypeMaximumValue").item(0).getFirstChild().getNodeValue());
    	if(((Element)floatType).getElementsByTagName("FloatTypeMinimumValue").getLength() > 0)
    		minValue = Integer.parseInt(((Element)floatType).getElementsByTagName("FloatTypeMinimumValue").item(0).getFirstChild().getNodeValue());				
    	//Join inputlabel to document?
     	if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.NONE))
    	{
    		layout.addView(text);
    		inputDocumentValue.setElementView(text);
    	}
    	else
    	{
    		LinearLayout layoutForInputInclLine = new LinearLayout(_context);
    		layoutForInputInclLine.setOrientation(LinearLayout.VERTICAL);
    		layoutForInputInclLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		LinearLayout layoutForInput = new LinearLayout(_context);
    		layoutForInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT))
        		layoutForInput.setOrientation(LinearLayout.HORIZONTAL);
        	else
        		layoutForInput.setOrientation(LinearLayout.VERTICAL);
        	ArrayList<XlDocumentProperty> documentProperties = new ArrayList<>();
        	documentProperties.add(documentProperty);
        	addText(_context, layoutForInput, documentProperties, padding,true, documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT));
        	layoutForInput.addView(text);
        	layoutForInputInclLine.addView(layoutForInput);
        	addLine(_context, layoutForInputInclLine, 8, 8);
        	layout.addView(layoutForInputInclLine);
        	inputDocumentValue.setElementView(layoutForInputInclLine);
    	}
     	// The field takes the remaining width beside a left label, at a fixed 50dp height.
     	LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50 * _density,1f);
     	text.setHint(documentProperty.getDocumentPropertyHint());
     	text.setLayoutParams(textParams);
    	text.setBackgroundColor(Color.parseColor("#00000000"));
    	text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    	text.setGravity(Gravity.TOP);
    	text.setSingleLine();
    	text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	text.clearFocus();
		final int finalMinValue = minValue;
		final int finalMaxValue = maxValue;
		// The candidate value is the current text followed by the typed text, whatever the cursor
		// position; returning "" refuses the typed text and null accepts it.
		text.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String input = dest.toString() + source.toString();
				if(!input.toString().isEmpty())
				{
					float value;
					try {
						value = Float.parseFloat(input);
					} catch (NumberFormatException e) {
						// incomplete number such as "."
						return null;
					}
					// With minimum 10 and maximum 50, typing "7" is refused because 7 < 10 and 70
					// > 50, while "2" is kept because 20 <= 50 still allows 25.
					if(finalMinValue != -1)
						if (value < finalMinValue && finalMaxValue != -1 && value * 10 > finalMaxValue) {
							return "";
						}
					if(finalMaxValue != -1)
						if (value > finalMaxValue) {
							return "";
						}
				}
				return null;
			}
		}});
    	// The EditText is stored so evaluateInputForm and addInsertProperty can read its text.
    	inputDocumentValue.setInputItem(text);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setMandatory(isMandatory);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);

   }
    
    /**
     * Adds the property hint as a label and, only for the Canvas input mode, a 200dp drawing area
     * with a clear button below it. Any other mode shows the label and registers no value. On
     * re-render the earlier view's drawing cache is passed to the new view when it has a drawing.
     */
    private void inputPropertyShowImage(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	Node imageMode = xml.getElementsByTagName("ImageTypeInputMode").item(0);
    	// The input mode is read from the EnumerateValueName attribute of the first
    	// ImageTypeInputMode element.
    	String imageInputType = imageMode.getAttributes().getNamedItem("EnumerateValueName").getNodeValue();
    	TextView imageLabel = new TextView(_context);
    	LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	labelLayoutParams.setMargins(padding * _density, 8 * _density, padding * _density, 0);
    	imageLabel.setLayoutParams(labelLayoutParams);
    	imageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	imageLabel.setText(documentProperty.getDocumentPropertyHint());
    	layout.addView(imageLabel);

    	if(imageInputType.equals("Canvas"))
    	{
    		final Paint paint = new Paint();
    		paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(3);
    		XlDrawingView xlDrawingView;
    		//get previous drawing
    		if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    		{
    			XlDrawingView previousDrawView = (XlDrawingView)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem();
				xlDrawingView = new XlDrawingView(_context, paint, previousDrawView.isThereADrawing() ? previousDrawView.getDrawingCache() : null);
    			_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    		}
    		else
    			xlDrawingView = new XlDrawingView(_context, paint,null);

  			LinearLayout.LayoutParams bitmapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200 * _density);     			
    		bitmapLayoutParams.setMargins(padding * _density, 8 * _density, padding * _density, 2 * _density);
    		xlDrawingView.setLayoutParams(bitmapLayoutParams);
    		// The drawing cache must be enabled so a later re-render of this page can copy the
    		// drawing into the new view.
    		xlDrawingView.setDrawingCacheEnabled(true);
    		layout.addView(xlDrawingView);
        	GradientDrawable shape = new GradientDrawable();
        	shape.setColor(Color.parseColor("#ffffff"));
        	shape.setCornerRadius(4);
        	shape.setStroke(1, Color.parseColor("#cccccc"));
        	xlDrawingView.setBackground(shape);

    		Button clearButton = new Button(_context);
			clearButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			clearButton.setGravity(Gravity.CENTER);
			clearButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delete_black, 0, 0);
			clearButton.setBackground(null);
			final XlDrawingView clearableView = xlDrawingView;
			clearButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					clearableView.clearDrawing();
				}
			});
    		layout.addView(clearButton);
        	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    		inputDocumentValue.setInputItem(xlDrawingView);

			inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
			inputDocumentValue.setDocumentProperty(documentProperty);
			inputDocumentValue.setElementView(xlDrawingView);
        	inputDocumentValue.setDocumentElement(documentElement);
        	inputDocumentValue.setMandatory(isMandatory);
			_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    	}
    }
    
    /**
     * Adds a single-line whole-number field with optional minimum and maximum from the IntegerType
     * XML, where -1 means no bound. The label layout follows the label position, and a value from
     * an earlier render is copied across. A filter refuses non-digits and values out of range as
     * they are typed.
     */
    private void inputPropertyShowInteger(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
     	EditText text = new EditText(_context);
       	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
    			text.setText(((EditText)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).getText());

    	    	_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
       	Node IntegerType = xml.getElementsByTagName("IntegerType").item(0);
    	int maxValue = -1; 
    	int minValue = -1;
    	if(((Element)IntegerType).getElementsByTagName("IntegerTypeMaximumValue").getLength() > 0)
    		maxValue = Integer.parseInt(((Element)IntegerType).getElementsByTagName("IntegerTypeMaximumValue").item(0).getFirstChild().getNodeValue());
    	if(((Element)IntegerType).getElementsByTagName("IntegerTypeMinimumValue").getLength() > 0)
    		minValue = Integer.parseInt(((Element)IntegerType).getElementsByTagName("IntegerTypeMinimumValue").item(0).getFirstChild().getNodeValue());				
    	//Join inputlabel to document?
     	if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.NONE))
    	{
    		layout.addView(text);
    		inputDocumentValue.setElementView(text);
    	}
    	else
    	{
    		LinearLayout layoutForInputInclLine = new LinearLayout(_context);
    		layoutForInputInclLine.setOrientation(LinearLayout.VERTICAL);
    		layoutForInputInclLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		LinearLayout layoutForInput = new LinearLayout(_context);
    		layoutForInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT))
        		layoutForInput.setOrientation(LinearLayout.HORIZONTAL);
        	else
        		layoutForInput.setOrientation(LinearLayout.VERTICAL);
        	ArrayList<XlDocumentProperty> documentProperties = new ArrayList<>();
        	documentProperties.add(documentProperty);
        	addText(_context, layoutForInput, documentProperties, padding,true, documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT));
        	layoutForInput.addView(text);
        	layoutForInputInclLine.addView(layoutForInput);
        	addLine(_context, layoutForInputInclLine, 8, 8);
        	layout.addView(layoutForInputInclLine);
        	inputDocumentValue.setElementView(layoutForInputInclLine);
    	}
     	LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50 * _density,1f);
     	text.setHint(documentProperty.getDocumentPropertyHint());
     	text.setLayoutParams(textParams);
    	text.setBackgroundColor(Color.parseColor("#00000000"));
    	text.setInputType(InputType.TYPE_CLASS_NUMBER);
    	text.setGravity(Gravity.TOP);
    	text.setSingleLine();
    	text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	text.clearFocus();
		final int finalMinValue = minValue;
		final int finalMaxValue = maxValue;
		text.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Any non-digit in the inserted text refuses the whole insert, so minus signs and
				// pasted mixed text are rejected.
				for (int i = start; i < end; i++) {
					if (!Character.isDigit(source.charAt(i))) {
						return "";
					}
				}
				// Example with minimum 10 and maximum 50: "7" is refused, since 7 < 10 and 70 >
				// 50; "2" is kept, since 20 <= 50, so 25 can still be typed; "60" is refused by
				// the maximum.
				String input = dest.toString() + source.toString();
				if(!input.toString().isEmpty())
				{
					int value;
					try {
						value = Integer.parseInt(input);
					} catch (NumberFormatException e) {
						// more digits than an int can hold
						return "";
					}
					// A value below the minimum is rejected only when one more digit would already
					// pass the maximum, so longer values can still be typed.
					if(finalMinValue != -1)
						if (value < finalMinValue && finalMaxValue != -1 && (long) value * 10 > finalMaxValue) {
							return "";
						}
					if(finalMaxValue != -1)
						if (value > finalMaxValue) {
							return "";
						}
				}
				return null;
			}
		}});
 		inputDocumentValue.setInputItem(text);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setMandatory(isMandatory);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    }
    
    /**
     * Adds one check box per SelectType value, in XML order, with the names as labels and the
     * values as view ids. Maximum count, minimum count and mode must be in the XML. On re-render
     * the earlier check boxes are moved into the new row instead of creating new ones. Checking
     * one box beyond the maximum unchecks others until the count fits, and every change
     * re-evaluates element visibility.
     */
    private void inputPropertyShowMultipleSelect(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	ArrayList<CheckBox> checkBoxes = new ArrayList();
    	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	LinearLayout root = new LinearLayout(_context);
    	root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    	if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.NONE))
    	{
    		layout.addView(root);
    		inputDocumentValue.setElementView(root);
    	}
    	else
    	{
    		LinearLayout layoutForInput = new LinearLayout(_context);
    		layoutForInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT))
        		layoutForInput.setOrientation(LinearLayout.HORIZONTAL);
        	else
        		layoutForInput.setOrientation(LinearLayout.VERTICAL);
        	ArrayList<XlDocumentProperty> documentProperties = new ArrayList<>();
        	documentProperties.add(documentProperty);
        	addText(_context, layoutForInput, documentProperties, padding, true, documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT));
        	layoutForInput.addView(root);
        	layout.addView(layoutForInput);
        	inputDocumentValue.setElementView(layoutForInput);
        	addLine(_context, layout, 8, 8);
    	}
    	LinkedHashMap<String, String> selectValues = new LinkedHashMap<String, String>();
       	Node selectType = xml.getElementsByTagName("SelectType").item(0);
    	int maxSelectCount = Integer.parseInt(((Element)selectType).getElementsByTagName("SelectTypeMaximumSelectCount").item(0).getFirstChild().getNodeValue());    	
    	String minSelectCount = ((Element)selectType).getElementsByTagName("SelectTypeMinimumSelectCount").item(0).getFirstChild().getNodeValue();
    	int selectTypeMode = Integer.parseInt(((Element)selectType).getElementsByTagName("SelectTypeMode").item(0).getFirstChild().getNodeValue());
    	Node selectTypeValues = ((Element)selectType).getElementsByTagName("SelectTypeValues").item(0);  	
    	// Whitespace text nodes between value elements fail the Element cast and are skipped by
    	// the empty catch.
    	for(int i=0; i<selectTypeValues.getChildNodes().getLength(); i++)
    	{
    		Node typeValue =  selectTypeValues.getChildNodes().item(i);
    		try
    		{
    			String nodeValue = ((Element)typeValue).getElementsByTagName("SelectTypeValue").item(0).getFirstChild().getNodeValue();
    			selectValues.put(nodeValue, ((Element)typeValue).getElementsByTagName("SelectTypeName").item(0).getFirstChild().getNodeValue());
    		}
    		catch(Exception ex)
    		{}
    	}
    	root.setOrientation(LinearLayout.HORIZONTAL);
    	root.setPadding(padding * _density, 4 * _density, padding * _density, 4 * _density);
      
        
    	//te verwijderen en werkend krijgen:
    	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
			Object object =  _inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem();
	    	checkBoxes = new ArrayList((ArrayList<CheckBox>)object);
    		_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
    	// A view can have only one parent, so each kept check box is removed from its old row
    	// before it is added to the new one.
    	if(checkBoxes.size() > 0)
    	{
    		//add existing checkboxes when going back & forward or refresing in which case we handed a different class when setting up the form
    		for(CheckBox checkBox : checkBoxes)
    		{
    			((ViewGroup)checkBox.getParent()).removeView(checkBox);
    			root.addView(checkBox);

    		}
    	}
    	else
    	{
    		for(Map.Entry selectValue : selectValues.entrySet())
        	{
    			CheckBox checkBox = new CheckBox(_context);
            	checkBox.setText(selectValue.getValue().toString());
            	// Mode 1 draws each option as a square background with white text and no check
            	// mark, with 12dp between options.
            	if(selectTypeMode == 1) {
					//Set DropDown Style
					checkBox.setBackgroundResource(R.drawable.checkbox_square);
                    checkBox.setButtonDrawable(new StateListDrawable());
                    LinearLayout.LayoutParams layoutParamsCheckbox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsCheckbox.setMargins(0, 0, 12 * _density, 0);
                	checkBox.setTextColor(Color.WHITE);
                    checkBox.setLayoutParams(layoutParamsCheckbox);

                }
            	// The option value becomes the view id, so option values must be integers.
            	checkBox.setId(Integer.parseInt(selectValue.getKey().toString()));
            	checkBoxes.add(checkBox);
             	root.addView(checkBox);
            	final ArrayList<CheckBox> finalCheckBoxes = checkBoxes;
				checkBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                	@Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                		int counter=0;
                		for(CheckBox checkboxToCheck : finalCheckBoxes)
                		{
                			if(checkboxToCheck.isChecked())
                			{
                				counter++;
                			}
                		}
                		for(CheckBox checkboxToCheck : finalCheckBoxes)
                		{
                			// Example with maximum 2: checking C while A and B are checked makes
                			// the count 3, so A, the first other checked box, is unchecked and the
                			// count drops to 2.
                			if(counter > maxSelectCount)
                			{
                				if(checkboxToCheck.getId() != buttonView.getId())
                				{
                        			if(checkboxToCheck.isChecked())
                        			{
										checkboxToCheck.setChecked(false);
										counter--;
									}
                				}
                			}
                		}
                		// Visibility is recomputed because other elements' expressions may depend
                		// on this selection.
                		calculateElementVisibilities();
                    }
                });
        	}
    	}
    	// The input item is the list of check boxes, which evaluateInputForm casts back to count
    	// the checked ones.
    	inputDocumentValue.setInputItem(checkBoxes);
		inputDocumentValue.setMandatory(isMandatory);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setMaxSelectCount(maxSelectCount);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
    	inputDocumentValue.setMinSelectCount(Integer.parseInt(minSelectCount));
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    }
    
    /**
     * Adds a seek bar scale. The first and last RangeTypeValues entries give the end names above
     * the bar and the end values beside it. Only RangeTypeMaximumValue sets the scale: the bar
     * runs from 0 to max minus 1 and the answer shown is progress plus 1, so answers run from 1 to
     * max. A new bar is built on every render, with no earlier value copied.
     */
    private void inputPropertyShowRange(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	LinkedHashMap<String, String> typeValues = new LinkedHashMap<String, String>();
    	Node RangeType = xml.getElementsByTagName("RangeType").item(0);
    	String MaxValue = ((Element)RangeType).getElementsByTagName("RangeTypeMaximumValue").item(0).getFirstChild().getNodeValue();
    	String MinValue = ((Element)RangeType).getElementsByTagName("RangeTypeMinimumValue").item(0).getFirstChild().getNodeValue();
    	Node typeValuesNode = ((Element)RangeType).getElementsByTagName("RangeTypeValues").item(0);
    	for(int i=0; i<typeValuesNode.getChildNodes().getLength(); i++)
    	{
    		Node typeValue =  typeValuesNode.getChildNodes().item(i);
    		try
    		{
    			String nodeValue = ((Element)typeValue).getElementsByTagName("RangeTypeValue").item(0).getFirstChild().getNodeValue();
    			typeValues.put(nodeValue, ((Element)typeValue).getElementsByTagName("RangeTypeName").item(0).getFirstChild().getNodeValue());
    		}
    		catch(Exception ex)
    		{}
    	}

    	
    	
    	final LinearLayout root = new LinearLayout(_context);
    	root.setOrientation(LinearLayout.VERTICAL);
    	root.setPadding(padding * _density, 4 * _density, padding * _density, 4 * _density);
    	LinearLayout layoutTextValues = new LinearLayout(_context);
    	layoutTextValues.setOrientation(LinearLayout.HORIZONTAL);
    	layoutTextValues.setPadding(0, 0, 0, 10 * _density);
    	root.addView(layoutTextValues);
        TextView leftText = new TextView(_context);
        leftText.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams leftTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftTextParams.weight = 1f;
        leftText.setLayoutParams(leftTextParams);
    	leftText.setTextColor(Color.parseColor("#7f7f7f"));
    	// At least one range value must exist, or indexing the first entry throws and the element
    	// is skipped.
    	leftText.setText((String)typeValues.values().toArray()[0]);
    	leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    	leftText.setEllipsize(TextUtils.TruncateAt.END);
    	leftText.setLines(1);
    	layoutTextValues.addView(leftText);
        TextView rightText = new TextView(_context);
        rightText.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams rightTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightTextParams.weight = 1f;
        rightText.setLayoutParams(rightTextParams);
        rightText.setTextColor(Color.parseColor("#7f7f7f"));
        rightText.setText((String)typeValues.values().toArray()[(typeValues.keySet().size()-1)]);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        rightText.setLines(1);
    	layoutTextValues.addView(rightText);
    	LinearLayout layoutSeekbar = new LinearLayout(_context);
    	layoutSeekbar.setOrientation(LinearLayout.HORIZONTAL);
    	root.addView(layoutSeekbar);
        TextView leftValue = new TextView(_context);
        LinearLayout.LayoutParams leftValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftValueParams.gravity = Gravity.CENTER_VERTICAL;
        leftValue.setLayoutParams(leftValueParams);
        leftValue.setTextColor(Color.parseColor("#7f7f7f"));
        leftValue.setText((String)typeValues.keySet().toArray()[0]);
        leftValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        leftValue.setEllipsize(TextUtils.TruncateAt.END);
        leftValue.setLines(1);
    	layoutSeekbar.addView(leftValue);
    	SeekBar seekBar = new SeekBar(_context);
    	double seekbarMax = Integer.parseInt(MaxValue);
    	seekBar.setMax((int)(seekbarMax-1));
    	// Starts in the middle: max 5 gives ceil(3) - 1 = 2, answer 3; max 4 gives ceil(2.5) - 1 =
    	// 2, answer 3.
    	seekBar.setProgress((int)(Math.ceil((1+seekbarMax) / 2)-1));
        LinearLayout.LayoutParams seekbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekbarParams.setMargins(10 * _density, 0, 10 * _density, 0);
        seekbarParams.weight = 1f;
    	seekBar.setLayoutParams(seekbarParams);
    	layoutSeekbar.addView(seekBar);
    	InputDocumentValue inputDocumentValue = new InputDocumentValue();
    	inputDocumentValue.setInputItem(seekBar);
    	inputDocumentValue.setElementView(root);
    	inputDocumentValue.setDocumentProperty(documentProperty);
    	inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
		inputDocumentValue.setMandatory(isMandatory);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
        TextView rightValue = new TextView(_context);
        LinearLayout.LayoutParams rightValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightValueParams.gravity = Gravity.CENTER_VERTICAL;
        rightValue.setLayoutParams(rightValueParams);
        rightValue.setTextColor(Color.parseColor("#7f7f7f"));
        rightValue.setText((String)typeValues.keySet().toArray()[(typeValues.keySet().size()-1)]);
        rightValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        rightValue.setEllipsize(TextUtils.TruncateAt.END);
        rightValue.setLines(1);
    	layoutSeekbar.addView(rightValue);
    	LinearLayout layoutAnswer = new LinearLayout(_context);
    	layoutAnswer.setOrientation(LinearLayout.HORIZONTAL);
        TextView answerText = new TextView(_context);
        answerText.setTextColor(Color.parseColor("#000000"));
        answerText.setText("Antwoord:");
        answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        answerText.setEllipsize(TextUtils.TruncateAt.END);
        answerText.setLines(1);
    	layoutAnswer.addView(answerText);
        final TextView answerValue = new TextView(_context);
        answerValue.setTextColor(Color.parseColor("#000000"));
        answerValue.setText(String.valueOf(seekBar.getProgress()+1));
        answerValue.setPadding(10 * _density, 0, 0, 0);
        answerValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        answerValue.setEllipsize(TextUtils.TruncateAt.END);
        answerValue.setLines(1);
    	layoutAnswer.addView(answerValue);
    	root.addView(layoutAnswer);
    	seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The answer text follows the bar as it moves, always progress plus 1.
				answerValue.setText(String.valueOf(progress+1));				
			}
		});
    	View bottomLine = new View(_context);
    	bottomLine.setBackgroundColor(Color.parseColor("#b4b4b4"));
    	LinearLayout.LayoutParams closureLineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1 * _density);
    	closureLineparams.setMargins(0, 16 * _density, 0, 8 * _density);
    	bottomLine.setLayoutParams(closureLineparams);
    	root.addView(bottomLine);
    	layout.addView(root);
    	

    }
    
    /**
     * Adds a single-line text field configured from the StringType XML: minimum and maximum
     * length, case translation and a constraint code. A value from an earlier render is copied
     * across, and the label layout follows the label position. Minimum length and constraint are
     * stored in the value for later use.
     */
    private void inputPropertyShowString(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
     	final EditText inputText = new EditText(_context);
    	InputDocumentValue inputDocumentValue = new InputDocumentValue();
      	LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50 * _density,1);
    	inputText.setHint(documentProperty.getDocumentPropertyHint());
     	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
    			inputText.setText(((EditText)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).getText());

    			_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
       	Node textType = xml.getElementsByTagName("StringType").item(0);
    	int minLength = -1;
    	int maxLength = -1;
      	int stringConstraint = 0;
     	int stringTranslation = 0;
     	
    	if(((Element)textType).getElementsByTagName("StringTypeMinimumLength").getLength() > 0)
    		minLength = Integer.parseInt(((Element)textType).getElementsByTagName("StringTypeMinimumLength").item(0).getFirstChild().getNodeValue());
    	if(((Element)textType).getElementsByTagName("StringTypeCaseTranslation").getLength() > 0)
    		stringTranslation = Integer.parseInt(((Element)textType).getElementsByTagName("StringTypeCaseTranslation").item(0).getFirstChild().getNodeValue());
    	if(((Element)textType).getElementsByTagName("StringTypeMaximumLength").getLength() > 0)
    		maxLength = Integer.parseInt(((Element)textType).getElementsByTagName("StringTypeMaximumLength").item(0).getFirstChild().getNodeValue());
     	if(((Element)textType).getElementsByTagName("StringTypeConstraint").getLength() > 0)
    		stringConstraint = Integer.parseInt(((Element)textType).getElementsByTagName("StringTypeConstraint").item(0).getFirstChild().getNodeValue());
     	//Join inputlabel to document?
     	if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.NONE))
    	{
    		layout.addView(inputText);
    		inputDocumentValue.setElementView(inputText);
    	}
    	else
    	{
    		LinearLayout layoutForInputInclLine = new LinearLayout(_context);
    		layoutForInputInclLine.setOrientation(LinearLayout.VERTICAL);
    		layoutForInputInclLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		LinearLayout layoutForInput = new LinearLayout(_context);
    		layoutForInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		if(documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT))
        		layoutForInput.setOrientation(LinearLayout.HORIZONTAL);
        	else
        		layoutForInput.setOrientation(LinearLayout.VERTICAL);
        	ArrayList<XlDocumentProperty> documentProperties = new ArrayList<>();
        	documentProperties.add(documentProperty);
        	addText(_context, layoutForInput, documentProperties, padding, true,  documentProperty.getDocumentPropertyLabelPosition().equals(DocumentPropertyLabelPosition.LEFT));
        	layoutForInput.addView(inputText);
        	layoutForInputInclLine.addView(layoutForInput);
        	addLine(_context, layoutForInputInclLine, 8, 8);
        	layout.addView(layoutForInputInclLine);
        	inputDocumentValue.setElementView(layoutForInputInclLine);
    	}
     	inputText.setLayoutParams(textParams);
    	inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    	inputText.setBackgroundColor(Color.parseColor("#00000000"));
    	inputText.setGravity(Gravity.TOP);
    	inputText.setSingleLine();
    	inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
   		inputText.clearFocus();
   		// A positive maximum length limits typing; -1 or 0 leaves length open.
   		if(maxLength > 0)
   			inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
     	if(stringTranslation == 1)
    	{
    		// Case translation 1 replaces the filter array with upper-case conversion, keeping the
    		// length limit when one exists.
    		inputText.setFilters(maxLength > 0 ? new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength) } : new InputFilter[] { new InputFilter.AllCaps() });
    	}
    	else if(stringTranslation == 2)
    	{
    		// Case translation 2 drops the sentence capitalisation set above.
    		inputText.setInputType(InputType.TYPE_CLASS_TEXT);
    	}
    	// Constraint 5 switches to the email keyboard, replacing any input type set above.
    	if( stringConstraint == 5)
    		inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    	if(stringConstraint == 1  || stringConstraint == 5 || stringConstraint == 7)
    	{
			final int finalStringConstraint = stringConstraint;
			// Checks run when the field loses focus: constraint 5 sets an error for an address the
			// platform email pattern rejects, while 1 and 7 turn the text to upper case.
			inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    public void onFocusChange(View v, boolean hasFocus) {
			    	if ( !hasFocus) {
			    		if(finalStringConstraint == 5) {
							if (!Patterns.EMAIL_ADDRESS.matcher(inputText.getText()).matches())
								inputText.setError(_context.getResources().getString(R.string.inputform_not_valid_email));
						}
			    		else if(finalStringConstraint == 1) {
							inputText.setText(inputText.getText().toString().toUpperCase());
						}
			    		else
			    			inputText.setText(inputText.getText().toString().toUpperCase());
	            	}
			    }
			});
 		}
     	inputDocumentValue.setInputItem(inputText);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setMinLength(minLength);
		inputDocumentValue.setMaxLength(maxLength);
		inputDocumentValue.setMandatory(isMandatory);
		inputDocumentValue.setStringConstraint(stringConstraint);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    }
    
    /**
     * Adds a 100dp multi-line text box on a light grey background with the hint; a value from an
     * earlier render is copied across. The maximum length from TextType is stored in the value but
     * not applied as a filter here. The box itself is the view that visibility expressions toggle.
     */
    private void inputPropertyShowText(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){
    	LinearLayout root = new LinearLayout(_context);
      	InputDocumentValue inputDocumentValue = new InputDocumentValue();
      	root.setOrientation(LinearLayout.VERTICAL);
       	Node textType = xml.getElementsByTagName("TextType").item(0);
    	int maxLength = -1;
    	if(((Element)textType).getElementsByTagName("TextTypeMaximumLength").getLength() > 0)
    		maxLength = Integer.parseInt(((Element)textType).getElementsByTagName("TextTypeMaximumLength").item(0).getFirstChild().getNodeValue());   
 
    	EditText text = new EditText(_context);
    	if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
    	{
    		text.setText(((EditText)_inputDocumentValues.get(documentProperty.getdocumentPropertyCode()).getInputItem()).getText());
    		_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
    	}
    	LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * _density);
    	text.setHint(documentProperty.getDocumentPropertyHint());
     	text.setLayoutParams(textParams);
    	text.setBackgroundColor(Color.parseColor("#f8f8f8"));
    	text.setGravity(Gravity.TOP);
    	text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	text.clearFocus();
    	root.addView(text);
    	inputDocumentValue.setElementView(text);
    	inputDocumentValue.setInputItem(text);
		inputDocumentValue.setDocumentProperty(documentProperty);
		inputDocumentValue.setDocumentElement(documentElement);
		inputDocumentValue.setMandatory(isMandatory);
		inputDocumentValue.setMaxLength(maxLength);
		inputDocumentValue.setViewPagerPosition(XlDocumentUIManager.this._viewPagerPosition);
    	_inputDocumentValues.put(documentProperty.getdocumentPropertyCode(), inputDocumentValue);
    	layout.addView(root);
    }
    
    private void inputPropertyShowTime(LinearLayout layout, XlDocumentProperty documentProperty, XlDocumentElement documentElement, boolean isMandatory, Document xml, int padding){

    }


    /**
     * 
     * @param viewPagerPosition = -1 means all pages are validated
     * otherwise only 1 specific page
     */
    private boolean evaluateInputForm(int viewPagerPosition){
    	// Checks mandatory inputs, either all of them (-1) or only those recorded for one pager
    	// page. It shows a toast and returns false when PPA.isOnline() is false, and hides the
    	// soft keyboard before checking. Failed property names are collected for one dialog. On
    	// success a full check (-1) also saves the form to the outbox, and the method returns
    	// true.
    	String questionNo = "";
    	String questionText = "";
    	if(!PPA.isOnline())
    	{
    		Toast.makeText(_context,"U hebt momenteel geen Internet verbinding! Controleer svp uw settings",Toast.LENGTH_SHORT).show();
        	return false;
    	}
    	if(_context != null) {
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_context.getWindow().getDecorView().getWindowToken(), 0);
		}
    	boolean submitForm = true;
    	for(InputDocumentValue inputDocumentValue : _inputDocumentValues.values())
    	{
    		// Values not marked mandatory are skipped entirely, including their email error state.
    		if((inputDocumentValue.isMandatory() && viewPagerPosition == -1) || (inputDocumentValue.isMandatory() && viewPagerPosition == inputDocumentValue.getViewPagerPosition()))
    		{
	    		switch(inputDocumentValue.getDocumentProperty().getDocumentPropertyType())
	    		{
	    			case BOOL:
	    				//moet nog
	    				break;
	    			case DATE:
						TextView dateTextView = (TextView)inputDocumentValue.getInputItem();
						if(dateTextView.getText().toString().isEmpty()) {
							submitForm = false;
							questionNo += inputDocumentValue.getDocumentProperty().getDocumentPropertyName() + ", ";
						}
						break;
	    			case DATETIME:
					  
						break;
	    			case FILE:
						break;
	    			case FLOAT:
	    			case INTEGER:
		    		case STRING:
		    		case TEXT:
		    			EditText editString = (EditText)inputDocumentValue.getInputItem();
						if(editString.getText().toString().isEmpty()) {
							submitForm = false;
							questionNo += inputDocumentValue.getDocumentProperty().getDocumentPropertyName() + ", ";
						}
						// The email error text set on focus loss is listed among the failed
						// questions.
						if(editString.getError() != null) {
							submitForm = false;
							questionNo += editString.getError() + ", ";
						}
						break;
		    		case IMAGE:
		    			if(inputDocumentValue.getInputItem() instanceof XlDrawingView)
		    			{
		    				XlDrawingView xlDrawingView = (XlDrawingView)inputDocumentValue.getInputItem();
							if(!xlDrawingView.isThereADrawing()) {
								submitForm = false;
								questionNo += inputDocumentValue.getDocumentProperty().getDocumentPropertyName() + ", ";
							}
		    			}
		    			break;
		    		case MULTIPLESELECT:
		    			//bevat meerdere items
		    			int noChecked = 0;
		    			ArrayList<CheckBox> checkBoxes = (ArrayList<CheckBox>)inputDocumentValue.getInputItem();
						for(CheckBox checkBox : checkBoxes)
						{
							if(checkBox.isChecked())
								noChecked++;
						}
						// No selection always fails, even with a minimum of 0; otherwise the count
						// must lie between the stored minimum and maximum.
						if(noChecked == 0 || noChecked < inputDocumentValue.getMinSelectCount() || noChecked > inputDocumentValue.getMaxSelectCount()) {
							submitForm = false;
							questionNo += inputDocumentValue.getDocumentProperty().getDocumentPropertyName() + ", ";
						}
						break;
		        	case RANGE:
		    			break;
		    		case TIME:
					
		    			break;	 
	    		}
    		}
    		
    	}
    	if(submitForm)
    	{
    		//only save when the whole form is evaluated
    		if(viewPagerPosition == -1)
    			saveInputFormToOutbox();
    		return true;
		}
		else
		{
			// Names are collected as "A, B, "; splitting on commas gives one more part than there
			// are names, so the count chooses the singular or plural sentence, and the trailing ",
			// " is cut off. Example: "Age, " splits into 2 parts, giving 1 name.
			questionText = questionNo.split(",").length - 1 == 1 ? "Vraag " + questionNo.substring(0, questionNo.length() - 2) + " is verplicht." : "Vragen " + questionNo.substring(0, questionNo.length() - 2) + " zijn verplicht";
        	AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        	builder.setMessage(questionText);
	    	builder.setTitle("Niet volledig ingevuld");
	    	builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    	       public void onClick(DialogInterface dialog, int id) {
	    	    	   dialog.dismiss();
	    	       }
	    	   });
	    	AlertDialog alert = builder.create();
	    	alert.show();
    	}
		return false;
    }
    
    /**
     * Packs the form into an InputDocumentUpload: a title from a string resource filled with the
     * document title, the whole value map, document code, version, folder, current latitude and
     * longitude, organisation code and the current time. It is queued in the outbox through the
     * static upload manager. A non-cancelable dialog then confirms; its button pops one back-stack
     * entry, if any, to leave the form.
     */
    private void saveInputFormToOutbox(){
    	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM HH:mm");
    	String title = String.format(_context.getResources().getString(R.string.inputform_upload_title), _activeDocumentTitle);
		InputDocumentUpload inputDocumentUpload = new InputDocumentUpload(title, _inputDocumentValues, _activeDocumentCode, _activeDocumentVersionNumber);
		inputDocumentUpload.setActiveFolderId(_activeFolderId);
		// A current location must be available, as latitude and longitude are read from it without
		// a check.
		inputDocumentUpload.setDocumentLatitude(PPA.getMapLibraryManager().getCurrentLocation().getLatitude());
		inputDocumentUpload.setDocumentLongitude(PPA.getMapLibraryManager().getCurrentLocation().getLongitude());
		inputDocumentUpload.setOrganisationCode(_context.getResources().getString(R.string.organisation_code));
		inputDocumentUpload.setInputDate(new Date());

		// The upload manager's service is set on every save, before the form is added to its
		// outbox.
		XlDocumentUploadManager.setMapLibraryService(PPA.getMapLibraryManager().getMapLibService());
		XlDocumentUploadManager.addInputDocumentToOutbox(inputDocumentUpload);
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
    	builder.setCancelable(false);
    	builder.setMessage(R.string.inputform_save_message);
    	builder.setTitle(R.string.inputform_save_title);
    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	       public void onClick(DialogInterface dialog, int id) {
						// close current fragment as predecessor
						try {
							if (_context.getFragmentManager().getBackStackEntryCount() > 0) {
								_context.getFragmentManager().popBackStackImmediate();
							}
						}
						catch(Exception ex)
						{
						}
					}
	    	   });
    	AlertDialog alert = builder.create();
    	alert.show();
    }
    
    /**
     * Shared by all instances, so ids from the fallback below stay distinct across managers.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * API 17 and later use View.generateViewId. Below that a compare-and-set loop returns the
     * current counter value and stores the next one, retrying when another thread changed it
     * first; after 0x00FFFFFF is handed out the counter starts again at 1.
     */
    private int getUniqueViewId() {
   	 final int API_LEVEL = Build.VERSION.SDK_INT;
		if (API_LEVEL < 17) {
		        for (;;) {
		            final int result = sNextGeneratedId.get();
		            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
		            int newValue = result + 1;
		            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
		            if (sNextGeneratedId.compareAndSet(result, newValue))
		                return result;
		        }
		    } else {
		        return View.generateViewId(); 
		}
    }
    
    /**
     * Releases every stored player and cancels each page's progress runnable. The maps are left
     * filled, and a failed cancellation is ignored.
     */
    public void destroy()
    {
		for(MediaPlayer mediaPlayer : _mediaPlayers.values())
		{
			mediaPlayer.release();
		}
    	 for (Iterator<Map.Entry<Integer, Handler>> iter = _mediaPlayersHandlers.entrySet().iterator(); iter.hasNext();) {
    		 Map.Entry<Integer, Handler> entry = iter.next();
    		 try {
    		 Handler handler = _mediaPlayersHandlers.get(entry.getKey());
    		 Runnable runnable = _mediaPlayersRunnables.get(entry.getKey());
    		 handler.removeCallbacks(runnable);
    		 }
    		 catch(Exception ex){}
    	 }
    }
    
	private void createBottomSheet(ArrayList<XlDocumentLink> documentLinks) {
	}
	
	private void createFAB(RelativeLayout layout){
	}
	
    /**
     * Opens the linked document in a new XlDocumentFragment that replaces the container with a
     * fade. DocumentCode, FolderId and Title go into its arguments, and the transaction is added
     * to the back stack so back returns here.
     */
    private void gotoLinkFragment(XlDocumentLink documentLink){
        FragmentManager fragmentManager = _context.getFragmentManager();
        XlDocumentFragment documentFragment = new XlDocumentFragment();
  	   	Bundle bundle = new Bundle();
    	bundle.putString("DocumentCode", documentLink.getDocumentCode());
    	bundle.putString("FolderId", documentLink.getDocumentFolderId());
   	   	bundle.putString("Title", documentLink.getDocumentLinkName());
    	documentFragment.setArguments(bundle);

     	fragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
               .replace(R.id.container, documentFragment)
       		   .addToBackStack("stack")
               .commit();
    }


    //methods to support photoalbum
	public boolean isRequestImageWithScreenSize() {
		return _requestImageWithScreenSize;
	}

	/**
	 * Must be set before images are rendered, because it is read when each image URL is built and
	 * when each image is sized.
	 */
	public void setRequestImageWithScreenSize(boolean requestImageWithScreenSize) {
		_requestImageWithScreenSize = requestImageWithScreenSize;

	}

	/**
	 * Called on the UI thread after addDocumentImageToImageView has placed an image.
	 */
	public interface ImageLoadingFinishedListener {
		void onImageLoadingFinished();
	}

	public void setImageLoadingFinishedListener(ImageLoadingFinishedListener imageLoadingFinishedListener) {
		_imageLoadingFinishedListener = imageLoadingFinishedListener;
	}

	/**
	 * Clears the listener so later images notify no one.
	 */
	public void ResetImageLoadingFinishedListener(){ _imageLoadingFinishedListener = null;}
    
    /**
     * Immutable key/value pair passed in by callers; it is an inner class, so each instance is
     * created through an XlDocumentUIManager instance.
     */
    public class insertProperty
    {
    	private String _key;
    	private String _value;
    	
    	public insertProperty(String key, String value)
    	{
    		_key = key;
    		_value = value;
    	}
    	
    	public String getKey()
    	{
    		return _key;
    	}
    	
    	public String getValue()
    	{
    		return _value;
    	}
    }
    
    /**
     * Builds page views directly rather than through fragments. It keeps the full topic list and a
     * filtered list of visible topics with their titles. The filtered list is rebuilt on
     * construction and on every getItemPosition call.
     */
    public class fragmentPagerAdapter extends PagerAdapter {

        private ArrayList<String> _documenttitles = new ArrayList<String>();
        private ArrayList<XlDocumentTopic> _documentTopics = new ArrayList<XlDocumentTopic>();
        private ArrayList<XlDocumentTopic> _originalDocumentTopics = new ArrayList<XlDocumentTopic>();
        private boolean _isInputDocument;
        public fragmentPagerAdapter(FragmentManager fm, ArrayList<XlDocumentTopic> documentTopics, boolean isInputDocument, ArrayList<insertProperty> insertProperties) {
            _originalDocumentTopics = documentTopics;

            pagerInit(documentTopics, isInputDocument);
        }   

        /**
         * Keeps a topic when it has no visibility expressions, when no insert properties are set,
         * or when its expressions pass. Input values of hidden topics are removed from the map, so
         * they are neither validated nor uploaded. Titles are rebuilt to match the visible topics.
         */
        public void pagerInit(ArrayList<XlDocumentTopic> documentTopics, boolean isInputDocument)
        {
        	
            _documentTopics = new ArrayList<XlDocumentTopic>();
            ArrayList<XlDocumentTopic> documentTopicsLeftOut = new ArrayList<XlDocumentTopic>();
            _documenttitles = new ArrayList<String>();
			for(XlDocumentTopic documentTopic : documentTopics)
			{
				if(documentTopic.getVisibilityExpressions() != null && documentTopic.getVisibilityExpressions().size() > 0 && _insertProperties != null)
				{
					ExpressionAnd expressionAnd = new ExpressionAnd(documentTopic.getVisibilityExpressions());
					if(expressionAnd.Execute(_insertProperties, _inputDocumentValues) )
					{
						_documentTopics.add(documentTopic);
					}
					else {
						documentTopicsLeftOut.add(documentTopic);
					}
				}
				else
					_documentTopics.add(documentTopic);
			}
            for(XlDocumentTopic documentTopic : documentTopicsLeftOut)
			{
				for(XlDocumentElement documentElement : documentTopic.getdocumentElements())
				{
					for(XlDocumentProperty documentProperty : documentElement.getdocumentProperties())
					{
						if(_inputDocumentValues.containsKey(documentProperty.getdocumentPropertyCode()))
							_inputDocumentValues.remove(documentProperty.getdocumentPropertyCode());
					}
				}
			}

            _isInputDocument = isInputDocument;
            for(XlDocumentTopic xlDocumentTopic : _documentTopics)
                _documenttitles.add(xlDocumentTopic.getdocumentTopicName());
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	// Sets _viewPagerPosition before rendering, so every input value and player created on
        	// this page records its index; pages always use 16dp padding.
        	synchronized (this) {            
            	_viewPagerPosition = position;
				LinearLayout linearLayout = new LinearLayout(_context);
	        	linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	        			LinearLayout.LayoutParams.WRAP_CONTENT));
	        	linearLayout.setOrientation(LinearLayout.VERTICAL);
	        	linearLayout.setPadding(0, 0, 0, 0);
				iterateThroughTopicElements(_documentTopics.get(position), linearLayout, 16, _insertProperties, _isInputDocument);
	        	container.addView(linearLayout);

				return linearLayout;
			}
        }
        
        @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        // Releases the page's player and cancels its progress updates. The page's input values
	        // stay in the map, which lets a later instantiateItem copy them into the new views.
	        container.removeView((LinearLayout)object);
            Handler handler = null;
            Runnable runnable = null;
            if(_mediaPlayers.containsKey(position))
			{
				_mediaPlayers.get(position).release();
				_mediaPlayers.remove(position);
			}
            if(_mediaPlayersHandlers.containsKey(position))
				handler =  _mediaPlayersHandlers.get(position);
			if(_mediaPlayersRunnables.containsKey(position))
				runnable = _mediaPlayersRunnables.get(position);
			if(handler != null && runnable != null)
				handler.removeCallbacks(runnable);
	    }
        
        @Override
        public int getCount() {
            return _documentTopics.size();
        }
        
        @Override
	    public int getItemPosition(Object object) {
	       // Every call reruns the topic filter and returns POSITION_NONE, so notifyDataSetChanged
	       // destroys and rebuilds every page.
	       pagerInit(_originalDocumentTopics, _isInputDocument);
	       return POSITION_NONE;
	    }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the LinearLayout returned by instantiateItem, so identity
            // comparison is enough.
            return view == (object);
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
        // Positions past the title list give an empty title instead of throwing.
        if(position < _documenttitles.size())
            return _documenttitles.get(position);
        else
        	return "";
        }
    }
}
