package com.wellelia.navigationlib;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.wellelia.navigationlib.data.NavigationInformation;
import com.wellelia.navigationlib.data.RouteInformation;
import com.wellelia.navigationlib.data.SCREEN_PANELS;
import com.wellelia.navigationlib.data.SystemMonitor;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.DialogSignleChoiceList;
import com.wellelia.navigationlib.util.MapWrapperLayout;
import com.wellelia.navigationlib.util.NavigationLibraryPreferences;
import com.wellelia.navigationlib.util.OnInfoWindowElemTouchListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * This View holds the complete navigation structure
 * It is a main class of the NavigationLibrary and responsible to all the sub views, and task that required in a complete navigation 
 */
public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
														POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback
{
	
	private Context context;
	private static String VERSION_CODE = "v2.0.0.50";
	
	/**
	 * Static, so all instances share one monitor and each initControls call replaces it.
	 */
	private static SystemMonitor sm;
	
	private MapFragment fragment;
	private GoogleMap map;
	private PolylineOptions mapRoute;
	
	private TextToSpeech tts;
	
	private NavigationInformation navInfo;
	private RouteInformation routeInfo;
		
	private NavigationLibraryPreferences preferences;
	
	/**
	 * Each POI's index here is the title of its marker.
	 */
	private ArrayList<POI> listPoi = new ArrayList<POI>();
	private String [] listCategory;
	private Resources resources;
	private POIListener poiListener;
	/**
	 * Kept index-aligned with listPoi, since deletion looks up the marker by the same title index.
	 */
	private ArrayList<Marker> listMarker = new ArrayList<Marker>();
	private LayoutInflater inflater;
	
	private DisplayMetrics displayMatrics;
	private int deviceWidth;
	private int deviceHeight;
	
	//views of the Navigation Screen
	private TextView tvDisplayText;
	private View layNavigationView, layDashWithDelay, layDashboardWithoutDelay;
	private LinearLayout layAlternateRoutes;
	private DisplayImageOptions options;
	
	private RelativeLayout rlInfo;
	private LinearLayout llHeaderRoutes, llHeaderNavigation;
	private LinearLayout llFooterParent;
	private TextView tvRouteOptimum;
	private TableRow trMaeuverRow;
	private LinearLayout llNextDirection;
	private ImageView ivDirectionSymbol, ivDirectionSymbolWithDelay, ivDirectionNextSymbol, ivDirectionNextSymbolWithDelay;
	private TextView tvStreetBoard, tvStreetBoardWithDelay, tvStreetBoardWithoutDelay, tvExitDistance, tvExitDistanceWithDelay, tvExitDistanceWithOutDelay;
	private LinearLayout llFooterNavigation, llFooterRoutes, llRouteButton;
	private TextView tvRouteStartTime,tvRouteEndTime,tvRouteETA,tvRouteDelay,tvRouteKM;
	private TextView tvRoadName,tvRoadNameWithDelay, tvRoadNameLandScap, tvRoadNameWithOutDelay, tvCurrentSpeed, tvCurrentSpeedWithDelay, tvCurrentSpeedWithOutDelay;
	private TextView tvETA,tvETAWithDelay, tvETAWithOutDelay, tvETD,tvETDWithDelay, tvETDWithOutDelay, tvDelay, tvDelayWithDelay, tvDelayWithOutDelay;
	private TextView tvSpeedMeasure, tvSpeedMeasureWithDelay, tvSpeedMeasureWithOutDelay, tvVersion;
	private TextView tvRouteTotalKmWithDelay, tvDistanceUnitWithDelay, tvRouteTotalKmWitOuthDelay, tvDistanceUnitWithOutDelay;
	private TextView tvRemainWithDelay, tvRemainWithOutDelay;
	private LinearLayout layDashBoardConatiner, layDashBoardConatinerLandScap;
	private TextView tvSuggestedSpeedWithDelay, tvSuggestedSpeedWithOutDelay, tvMaxSpeed;
	
	
	//views and components for info window 	
	private ViewGroup infoWindow;
    private ImageView ivIcon;
    private TextView tvTitle, tvSnippet;
    private Button btnEdit, btnDelete;
    private OnInfoWindowElemTouchListener editButtonListener;
    private OnInfoWindowElemTouchListener deleteButtonListner;
	private MapWrapperLayout llMapContainer;
    
    private int boundPadding;
	
	/**
	 * Inflates the map layout and initializes the map, the info window and the navigation views
	 */
	private void initControls()
	{
		
		// Every step below runs inside one try, so any exception stops setup at that point and
		// addView at the end is never reached; the view then stays empty and the cause only goes
		// to the exception log.
		try
		{
			((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	//keep awake the screen for continuous tracking
			
			this.inflater = ((Activity)context).getLayoutInflater();
			
			// With a null root the layout_* attributes of the inflated root element are not
			// applied; v gets default parameters when it is added at the end.
			View v = inflater.inflate(R.layout.fragment_map, null, false);
			
			FrameLayout fl = (FrameLayout) v.findViewById(R.id.list_content);
			fl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT));
			
			displayMatrics = context.getResources().getDisplayMetrics(); 
			deviceWidth = displayMatrics.widthPixels; 
			deviceHeight = displayMatrics.heightPixels;
			
			Rect rect = new Rect();
			Window window = ((Activity)context).getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			
			// The padding is one sixth and a half of the visible frame's right edge, for example
			// 1080 / 6.5 = 166 pixels, truncated to an int.
			boundPadding = (int) ((double) rect.right/6.5);	//padding derived from the visible screen width
			
			//save system monitor info
			sm = new SystemMonitor(this.context);			//loggs goes in here
			sm.saveGeneralAppEvent("onCreateView called");
			sm.saveCPUInfo();								//save phone cpu details
			sm.saveRamInfo();								//log ram information of android phone
			sm.moveLogFileToBackUp();						//move log file to backup
			
			MapsInitializer.initialize(this.context);		//google map initializer
			// This view receives onInit once the engine is ready; speech cannot be used before
			// that.
			tts = new TextToSpeech(this.context, this);		//text to speech 
			
			navInfo = new NavigationInformation();			//object for getting navigation information
			routeInfo = new RouteInformation();				//object for getting route information
			
			preferences = new NavigationLibraryPreferences(this.context);
			// Each setup resets the stored dashboard type to "none".
			preferences.setCurrentDashBoardType("none");
			
			resources = getResources();
			
			/*push all categories to string array form xml resources, see resources in values folder to modify*/
			listCategory = resources.getStringArray(R.array.arr_poi_category);
			
			FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
			
			// The map fragment is looked up through the Activity's FragmentManager, not through v,
			// so R.id.map must be known there by now; a null result throws at getMap and ends
			// setup.
			fragment = (MapFragment) fragmentManager.findFragmentById(R.id.map);
			tvDisplayText = (TextView) v.findViewById(R.id.tvDislayText);
			
			map = fragment.getMap();								//get object of map
			map.animateCamera(CameraUpdateFactory.zoomTo(10), 1000, null);
			// Showing the own location requires the app to hold location permission.
			map.setMyLocationEnabled(true);				//location configuration
			map.setOnMapClickListener(this);				//map click listener
			map.setOnMapLoadedCallback(this);
			map.setOnMapLongClickListener(this);			//Map long click listener
			
			map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(52.3167, 5.55)));			
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setOnMarkerClickListener(this);
			
			mapRoute = new PolylineOptions();
			mapRoute.color(getResources().getColor(R.color.red));
			mapRoute.width(5);	
			
			llMapContainer = (MapWrapperLayout) v.findViewById(R.id.llMapContainer);
			// The 59 dp value goes through getPixelsFromDp before init, so it follows the screen
			// density.
			llMapContainer.init(map, getPixelsFromDp(context, 59.0F));
	        this.infoWindow = (ViewGroup)((Activity)context).getLayoutInflater().inflate(R.layout.custome_info_window, null);
	        this.tvTitle = (TextView)this.infoWindow.findViewById(R.id.tvTitle);
	        this.ivIcon= (ImageView)this.infoWindow.findViewById(R.id.ivIcon);
	        this.tvSnippet = (TextView)this.infoWindow.findViewById(R.id.tvSnippet);
	        this.btnEdit = (Button)this.infoWindow.findViewById(R.id.iBtnEdit);
	        this.btnDelete = (Button)this.infoWindow.findViewById(R.id.iBtnDelete);
		        
	        
	        // POI markers carry their index in listPoi as a decimal title, so every handler here
	        // parses the title back to that index.
	        this.editButtonListener = new OnInfoWindowElemTouchListener(this.btnEdit)
	        {
	        	@Override
	        	protected void onClickConfirmed(View v, Marker marker) 
	        	{
	        		POI poi = new POI();
					poi = listPoi.get(Integer.parseInt(marker.getTitle()));
					// The index is stored on the POI so the dialog's callback can tell which
					// listPoi entry was edited.
					poi.position = Integer.parseInt(marker.getTitle());
					
					DialogSignleChoiceList dialogCatagory = DialogSignleChoiceList.newInstance(resources.getString(R.string.string_select_poi_category), 
							resources.getStringArray(R.array.arr_poi_category), poi);
					dialogCatagory.setPOIListener(NavigationView.this);
					dialogCatagory.show(((Activity) context).getFragmentManager(), "listDialog");
					
					marker.hideInfoWindow();
	        	}
	        	
	        	@Override
	    		public boolean onTouch(View vv, MotionEvent event) 
	        	{
	    			// The button shows its dark icon while pressed and the normal icon again on
	    			// release or cancel; move events leave it as is.
	    			Button img = (Button) vv;
	    			switch( event.getAction() ) 
	    			{
	    			    case MotionEvent.ACTION_DOWN:
	    			        img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_edit_black );
	    			        break;
	    			    case MotionEvent.ACTION_MOVE:
	    			        break;
	    			    case MotionEvent.ACTION_CANCEL:
	    			    case MotionEvent.ACTION_UP:
	    			    	img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_edit );
	    			        break;
	    			}
	    			// The parent class still gets every event, because it decides when
	    			// onClickConfirmed fires.
	    			return super.onTouch(vv, event);
	    		}
	        };
	        
			this.deleteButtonListner = new OnInfoWindowElemTouchListener(this.btnDelete)
	        {
	        	@Override
	        	protected void onClickConfirmed(View v, Marker marker) 
	        	{
	        		// The marker is removed only when the listener confirms the deletion. Neither
	        		// list is shortened here, so the titles of the other markers still match their
	        		// indexes in listPoi and listMarker.
	        		boolean isDeleted = poiListener.onPOIDeleted(listPoi.get(Integer.parseInt(marker.getTitle())));
	        		if(isDeleted)
	        		{
	        			marker.hideInfoWindow();
	        			listMarker.get(Integer.parseInt(marker.getTitle())).remove();
	        		}
	        	}
	        	
	        	@Override
	    		public boolean onTouch(View vv, MotionEvent event) 
	        	{
	    			Button img = (Button) vv;
	    			switch( event.getAction() )
	    			{
	    			    case MotionEvent.ACTION_DOWN:
	    			        img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_discard_black );
	    			        break;
	    			    case MotionEvent.ACTION_MOVE:
	    			        break;
	    			    case MotionEvent.ACTION_CANCEL:
	    			    case MotionEvent.ACTION_UP:
	    			    	img.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, R.drawable.ic_action_content_discard );
	    			        break;
	    			}
	    			return super.onTouch(vv, event);
	    		}
	        };
	        
	        this.btnEdit.setOnTouchListener(this.editButtonListener);
	        this.btnDelete.setOnTouchListener(this.deleteButtonListner);
	      
			map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() 
			{
				@Override
				public View getInfoWindow (Marker marker) 
				{
					// Returning null here makes the map keep its default frame and ask
					// getInfoContents for the contents.
					return null;
				}
				
				@Override
				public View getInfoContents (final Marker marker)
				{
					
					// The navigation pointer never shows an info window, and a destination marker
					// has its snippet cleared; both fall through to null, the default contents.
					if(marker.getTitle().equalsIgnoreCase("navigation_pointer"))
					{
						marker.hideInfoWindow();
					}
					else if(marker.getSnippet().equalsIgnoreCase("destination"))
					{
						marker.setSnippet("");
					}
					else
					{
						// A title that does not parse as an index marks a marker that is not a
						// POI; the catch shows only its title and hides the buttons and snippet.
						try
						{
							/**
							 * Setting the information window, draw the image from the respected category number that assigned in the list, 
							 * if user is switch the marker after that immediately the image will be redraw on new location
							 */
							tvTitle.setText(listPoi.get(Integer.parseInt(marker.getTitle())).name);
							tvSnippet.setText(listPoi.get(Integer.parseInt(marker.getTitle())).detail);
							editButtonListener.setMarker(marker);
							deleteButtonListner.setMarker(marker);
							
							btnEdit.setVisibility(View.VISIBLE);	//showing edit and delete button on marker and poi
							btnDelete.setVisibility(View.VISIBLE);
							tvSnippet.setVisibility(View.VISIBLE);
							
							// If the POI's category matches no entry, index 0 is used.
							int selectedCategory = 0;
							
							for(int i=0; i<listCategory.length; i++)
							{
								if(listCategory[i].equalsIgnoreCase(listPoi.get(Integer.parseInt(marker.getTitle())).category))
								{
									selectedCategory = i;
									break;
								}
							}
							
							ivIcon.setVisibility(View.VISIBLE);
							// The icon is found by name from the category index, for example the
							// third category gives "p2".
							ivIcon.setImageResource(getResources().getIdentifier("p" + selectedCategory, "drawable", 
									((Activity)context).getPackageName()));
						}
						catch(NumberFormatException e)
						{
							tvTitle.setText(marker.getTitle());
							btnEdit.setVisibility(View.GONE);
							btnDelete.setVisibility(View.GONE);
							tvSnippet.setVisibility(View.GONE);
						}
						
					    // This runs for POI and non-POI markers alike, so the wrapper always knows
					    // which marker the shown view belongs to.
					    llMapContainer.setMarkerWithInfoWindow(marker, infoWindow);
					    return infoWindow;	
					}
					return null;
				}
			});
			
			layAlternateRoutes = (LinearLayout) v.findViewById(R.id.layAlternateRoute);
			layNavigationView = v.findViewById(R.id.layNavigationView);
			layDashWithDelay = v.findViewById(R.id.layDashboardWithDelay);
			layDashboardWithoutDelay = v.findViewById(R.id.layDashboardWithOutDelay);
			
			//navigation view
			rlInfo = (RelativeLayout) v.findViewById(R.id.rlInfo);
			llHeaderRoutes = (LinearLayout) v.findViewById(R.id.llHeaderRoutes);
			tvRouteOptimum = (TextView) v.findViewById(R.id.tvRouteOptimum);
			llHeaderNavigation = (LinearLayout) v.findViewById(R.id.llHeaderNavigation);
			trMaeuverRow = (TableRow) v.findViewById(R.id.trMaeuverRow);
			llNextDirection = (LinearLayout) v.findViewById(R.id.llNextDirection);
			llFooterParent =(LinearLayout)v.findViewById(R.id.llFooterParent);
			
			ivDirectionSymbol = (ImageView) v.findViewById(R.id.ivDirectionSymbol);
			ivDirectionSymbolWithDelay = (ImageView) v.findViewById(R.id.ivDirectionSymbolWithDelay);
			
			tvStreetBoard = (TextView) v.findViewById(R.id.tvStreetBoard);
			tvStreetBoardWithDelay = (TextView) v.findViewById(R.id.tvStreetBoardWithDelay);
			tvStreetBoardWithoutDelay =(TextView) v.findViewById(R.id.tvStreetBoardDB);
			
			tvExitDistance = (TextView) v.findViewById(R.id.tvExitDistance);
			tvExitDistanceWithDelay = (TextView)v.findViewById(R.id.tvExitDistanceWithDelay);
			tvExitDistanceWithOutDelay = (TextView) v.findViewById(R.id.tvExitDistanceWithOutDelay);
			llFooterRoutes = (LinearLayout) v.findViewById(R.id.llFooterRoutes);
			llRouteButton = (LinearLayout) v.findViewById(R.id.llRouteButton);
			tvRouteStartTime = (TextView) v.findViewById(R.id.tvRouteStartTime);
			tvRouteEndTime = (TextView) v.findViewById(R.id.tvRouteEndTime);
			tvRouteETA = (TextView) v.findViewById(R.id.tvRouteETA);
			tvRouteDelay = (TextView) v.findViewById(R.id.tvRouteDelay);
			tvRouteKM = (TextView) v.findViewById(R.id.tvRouteKm);
			
			llFooterNavigation = (LinearLayout) v.findViewById(R.id.llFooterNavigation);
			
			tvMaxSpeed = (TextView)v.findViewById(R.id.tvSuggestedSpeed);
			tvSuggestedSpeedWithDelay= (TextView)v.findViewById(R.id.tvSuggestedSpeedWithDelay);
			tvSuggestedSpeedWithOutDelay = (TextView)v.findViewById(R.id.tvSuggestedSpeedDB);
			
			
			tvRoadName = (TextView) v.findViewById(R.id.tvRoadName);
			tvRoadNameWithDelay = (TextView) v.findViewById(R.id.tvRoadNameWithDelay);
			tvRoadNameLandScap = (TextView) v.findViewById(R.id.tvRoadNameLandScap);
			tvRoadNameWithOutDelay = (TextView)v.findViewById(R.id.tvRoadNameDB);
			
			tvCurrentSpeed = (TextView) v.findViewById(R.id.tvCurrentSpeed);
			tvCurrentSpeedWithDelay = (TextView)v.findViewById(R.id.tvCurrentSpeedWithDelay);
			tvCurrentSpeedWithOutDelay = (TextView) v.findViewById(R.id.tvCurrentSpeedDB);
					
			tvSpeedMeasure = (TextView) v.findViewById(R.id.tvSpeedMeasure);
			tvSpeedMeasureWithDelay = (TextView) v.findViewById(R.id.tvSpeedMeasureWithDelay);
			tvSpeedMeasureWithOutDelay = (TextView) v.findViewById(R.id.tvSpeedMeasureDB);
			
			tvETA = (TextView) v.findViewById(R.id.tvETA);
			tvETAWithDelay = (TextView) v.findViewById(R.id.tvETAWithDelay);
			tvETAWithOutDelay = (TextView) v.findViewById(R.id.tvETADB);
			
			tvETD = (TextView) v.findViewById(R.id.tvETD);
			tvETDWithDelay = (TextView) v.findViewById(R.id.tvETDWithDelay);
			tvETDWithOutDelay = (TextView) v.findViewById(R.id.tvETDDB);
			
			tvDelay = (TextView) v.findViewById(R.id.tvDelay);
			tvDelayWithDelay = (TextView) v.findViewById(R.id.tvDelayWithDelay);
			tvDelayWithOutDelay = (TextView) v.findViewById(R.id.tvDelayWithOutDelay);
			
			tvVersion = (TextView)v.findViewById(R.id.tvVersion);
			tvVersion.setText(VERSION_CODE);
			// The version label is shown only when debug logging is on.
			if(SystemMonitor.getDebugLog())
			{
				tvVersion.setVisibility(View.VISIBLE);
			}
			else
			{
				tvVersion.setVisibility(View.GONE);
			}
			
			tvRouteTotalKmWithDelay = (TextView) v.findViewById(R.id.tvRouteTotalKmWithDelay);
			tvDistanceUnitWithDelay = (TextView) v.findViewById(R.id.tvDistanceUnitWithDelay);
			tvRouteTotalKmWitOuthDelay = (TextView) v.findViewById(R.id.tvRouteTotalKmDB);
			tvDistanceUnitWithOutDelay = (TextView) v.findViewById(R.id.tvDistanceUnitWithOutDelay);
			tvRemainWithDelay = (TextView) v.findViewById(R.id.tvRemainWithDelay);
			tvRemainWithOutDelay = (TextView) v.findViewById(R.id.tvRemainWithOutDelay);
			
			//images 
			ivDirectionNextSymbolWithDelay = (ImageView) v.findViewById(R.id.ivDirectionNextSymbolWithDelay);
			ivDirectionNextSymbol = (ImageView) v.findViewById(R.id.ivDirectionNextSymbol);
			
			
			//containers
			layDashBoardConatinerLandScap = (LinearLayout) v.findViewById(R.id.layDashBoardConatinerLandScap);
			layDashBoardConatiner = (LinearLayout) v.findViewById(R.id.layDashBoardContainer);
			
			
			//change the screen back panel = null/none
			setScreenPanel(SCREEN_PANELS.NONE);
			
			// Images use RGB_565, two bytes per pixel instead of four, fade in over 300 ms, and
			// fall back to the arrow drawable when the URI is empty or loading fails.
			options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.arrow_30)
            .showImageOnFail(R.drawable.arrow_30)
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
			
			
			addView(v);
			
			// The info update runs at setup only in debug mode.
			if(SystemMonitor.getDebugLog()==true)
			{
				updateInfo();			//handles and show results
			}
			

		}
		catch(Exception npe)
		{
			// Failures are logged instead of thrown, so a caller cannot tell that setup stopped
			// early.
			saveExceptionLog("initControls() : " + npe.toString());
		}
	}

}
