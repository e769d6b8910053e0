/*
 * Lets the user pick a destination by typing into a search view: once the query has three or more
 * characters, a background task geocodes it, and the matches are merged into one list with
 * favorites and with device contacts that have a postal address. Rows always go in a fixed order:
 * the optional current-location row, then matching favorites, matching contacts and geocoder
 * results. Click handling relies on that order to map a row back to its geocoder result. Whether a
 * click hands a location to onLocationSelectedListener or opens navigation after a confirmation
 * dialog is decided once, in onCreateView, by whether the listener is already set. Contacts are
 * loaded in the background when the view is created and are read by every later search.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.wellenix.TravelAlert.GeocodingControl_GeocodeReply;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.arrayadapters.AddressSearchArrayAdapter;
import nl.wellenix.android.ppa.data.AddressSearchItem;
import nl.wellenix.android.ppa.data.GeoCodeLocation;
import nl.wellenix.android.ppa.xlnavigation.XlNavFactory;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavDataManager;

public class SearchAddressFragment extends Fragment 
{
	/**
	 * Receives the chosen location. It must be set before onCreateView runs, because
	 * setOnclickListeners reads it there to choose selection mode over navigation mode.
	 */
	public OnLocationSelectedListener onLocationSelectedListener;
	
	private Activity _activity;
	/**
	 * Geocoder results of the latest search that reached processGeoCoderResults. They match, one
	 * for one, the trailing rows of _items that geocoderResult indexes into.
	 */
	private List<GeoCodeLocation> _geocoderResults;
	/**
	 * Rows backing the list in the order current location, favorites, contacts, geocoder results;
	 * click handlers index it directly by list position.
	 */
	private ArrayList<AddressSearchItem> _items;
	/**
	 * Maps contact id to display name. fetchContacts fills it on a background thread, and only
	 * with contacts that have a postal address; insertion order follows the name-sorted contact
	 * query.
	 */
	private LinkedHashMap<String, String> _contacts;
	/**
	 * Refers to this fragment so the anonymous classes and row constructors can hand it to
	 * AddressSearchItem.
	 */
	private Fragment _fragment;
	private LinearLayout _searchInformation;
	private TextView _loginStatusMessage;
	private TextView _searchTextInformation;
	private LinearLayout _progressbarLayout;
	private ListView _searchListview;
	private boolean _showMyLocation;
	private boolean _showFavorites;
	/**
	 * Copy of the data manager's favorites taken in addFavorites; it stays null when favorites are
	 * hidden, and the search code checks for that before filtering.
	 */
	private ArrayList<XlNavFavoriteDestination> _favorites;
	private XlNavDataManager _dataManager;
	
	/**
	 * Defaults to no current-location row and favorites shown.
	 */
	public SearchAddressFragment()
	{
		this._fragment = this;
		this._showMyLocation = false;
		this._showFavorites = true;
	}
	
	public SearchAddressFragment(boolean showMyLocation)
	{
		this._fragment = this;
		this._showMyLocation = showMyLocation;
		this._showFavorites = true;
	}
	
	public SearchAddressFragment(boolean showMyLocation, boolean showFavorites)
	{
		this._fragment = this;
		this._showMyLocation = showMyLocation;
		this._showFavorites = showFavorites;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) 
    {
        
		this._activity = getActivity();
        this.setHasOptionsMenu(true);
        // Fetched before addFavorites, which reads the favorites from it.
        this._dataManager = (XlNavDataManager)XlNavFactory.getInstance().getNavigationManager().getNavDataManager();
        
        View rootView = inflater.inflate(
                R.layout.fragment_search_address, container, false);
        
        _searchInformation = (LinearLayout) rootView.findViewById(R.id.search_information);
        _searchTextInformation = (TextView) rootView.findViewById(R.id.search_text_information);
        _searchListview = (ListView) rootView.findViewById(R.id.search_listview);
        _progressbarLayout = (LinearLayout) rootView.findViewById(R.id.progressbar_layout);
        _loginStatusMessage = (TextView)rootView.findViewById(R.id.login_status_message);
        
        _items = new ArrayList<AddressSearchItem>();
        
        if(_showMyLocation)
        {
        	_items = new ArrayList<AddressSearchItem>();
            // Non-contact rows pass "0" in the contact-id slot; only contact rows carry a real id.
            _items.add(new AddressSearchItem(_fragment, R.drawable.icon_currentlocation, "0", getResources().getString(R.string.current_location), "", false));
            
    		_searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    		{

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    			{
    				GeoCodeLocation address = new GeoCodeLocation("", 0, 0, "", "", "", "", "");
    				onLocationSelectedListener.onLocationSelected(address);
    				getFragmentManager().popBackStackImmediate();
    			}
    			
    		});
            
	         _searchTextInformation.setVisibility(View.GONE);
        }
        
        // Favorites are appended after the current-location row so that row keeps position 0.
        if(this._showFavorites)
        {
        	addFavorites();
        }
        
        
        AddressSearchArrayAdapter addressSearchArrayAdapter = new AddressSearchArrayAdapter(this._activity, _items);
        
        _searchListview.setAdapter(addressSearchArrayAdapter);
        
        // Called after the adapter is set. It replaces the item click listener set above with one
        // chosen by whether onLocationSelectedListener is set at this moment.
        setOnclickListeners();
        
        // Loading runs asynchronously, so a search typed before it finishes sees only the contacts
        // read so far.
        fetchContacts();
        
    	return rootView;
    }
	
	private void addFavorites()
	{
        // The ArrayList constructor copies the manager's collection into a new list, so later
        // changes to this list stay local.
        this._favorites = new ArrayList<XlNavFavoriteDestination>(this._dataManager.getFavorites());

	        for(XlNavFavoriteDestination favoriteDestination: _favorites)
	        {
	        	_items.add(new AddressSearchItem(_fragment, R.drawable.nav_fav_icon, "0", favoriteDestination.getFavoriteName(), "", "", false, favoriteDestination));
	        }
        
        // Hides the hint once any row exists, the current-location row included.
        if(_items.size() > 0)
        {
            _searchTextInformation.setVisibility(View.GONE);
        }
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        boolean handle;
        // Handle item selection
        switch (item.getItemId()) 
        {
            case android.R.id.home:
                
                // The break sits inside this if. When the hosting activity's class name does not
                // end with ShowFragment, control falls through to default and the superclass
                // handles home.
                if (getActivity().getLocalClassName().endsWith("ShowFragment")) 
                {
                    getFragmentManager().popBackStackImmediate();
                    // Returns false even after popping, so the event is reported as not consumed.
                    handle = false;
                    break;
                }
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }
	
    @Override
    public void onPause()
    {
        super.onPause();
        
        // Hides any soft keyboard the search view left open when the fragment stops being in
        // front.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                       Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getWindow()
                                       .getDecorView().getWindowToken(), 0);
        
    }
    /**
     * Runs for every query change of three or more characters. Each call starts its own task, and
     * whichever finishes last sets the list.
     */
    public void onAddressSearch(final String query)
    {
    	
    	_searchInformation.setVisibility(View.GONE);
        _progressbarLayout.setVisibility(View.VISIBLE);
        
        new AsyncTask<Void,Void,List<GeoCodeLocation>>()
        {
			protected List<GeoCodeLocation> doInBackground(Void... params) 
			{
				// The lookup runs off the UI thread. A null reply leaves results empty, so
				// onPostExecute never receives null from here.
				ArrayList<GeocodingControl_GeocodeReply.Location> locations = PPA.getMapLibraryManager().getLocationsForAddress(query);
				
				ArrayList<GeoCodeLocation> results = new ArrayList<GeoCodeLocation>();
				
				if(locations != null)
				{

					for(GeocodingControl_GeocodeReply.Location location: locations)
					{
						GeoCodeLocation address = null;
						try
						{
							// Absent fields become empty strings or a 0 coordinate. Argument order
							// is city, latitude, longitude, postal code, resolved description,
							// street, number, type.
							address = new GeoCodeLocation(location.isNullLocationCity()?"":location.getLocationCity(),
													      location.isNullLocationLatitude() ? 0 : location.getLocationLatitude().doubleValue(),
													 	  location.isNullLocationLongitude() ? 0 : location.getLocationLongitude().doubleValue(),
													 	  location.isNullLocationPostalCode()?"":location.getLocationPostalCode(),
													 	  location.isNullLocationResolvedDescription()?"":location.getLocationResolvedDescription(),
													 	  location.isNullLocationStreetAddress()?"":location.getLocationStreetAddress(),
													 	  location.isNullLocationStreetNumber()?"":location.getLocationStreetNumber(),
													 	  location.isNullLocationType()?"":location.getLocationType());
						}
						catch (XlException e){e.printStackTrace();}
						

						// A failed conversion still adds null, keeping one entry per reply
						// location. processGeoCoderResults turns it into a row with empty lines,
						// so the geocoder row count equals this list's size.
						results.add(address);
					}
				}
				
				return results;
			}
			protected void onPostExecute(List<GeoCodeLocation> results) 
			{
				super.onPostExecute(results);
				// The task can finish after the fragment was detached; in that case it stops
				// before touching resources or views.
				if(!isAdded())
					return;
				
				// Set when any contact name, or any favorite name or description, contains the
				// query ignoring case. This lets the list be built even when the geocoder found
				// nothing.
				boolean cont = false;
				//De search loopt altijd af + de adapter is altijd gevuld,
                //Zo noodzakelijk melden dat er niks gevonden is.
                _searchInformation.setVisibility(View.VISIBLE);
                _progressbarLayout.setVisibility(View.GONE);
                
				try
				{
					// The map may still be filling on the contacts task; a failure while iterating
					// is printed and the search goes on.
					for(String name:_contacts.values())
					{
						if(name.toLowerCase().contains(query.toLowerCase()))
						{
							cont = true;
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				try
				{
					if(_favorites!=null)
					{
						for(XlNavFavoriteDestination favoriteDestination :_favorites)
						{
							if(favoriteDestination.getFavoriteName().toLowerCase().contains(query.toLowerCase()) ||
									favoriteDestination.getFavoriteLocation().getDescription().toLowerCase().contains(query.toLowerCase()))
							{
								cont = true;
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				// The list is rebuilt when the geocoder found something or a local name matched.
				// Otherwise an empty adapter replaces the old rows and the no-results text is
				// shown.
				if((results != null && results.size() > 0) || cont)
				{
					processGeoCoderResults(results,query);
				}
				else
				{
					_items = new ArrayList<AddressSearchItem>();
					_searchListview.setAdapter(new AddressSearchArrayAdapter(_activity, _items));
	                _searchInformation.setVisibility(View.VISIBLE);
	                _progressbarLayout.setVisibility(View.GONE);
	                _searchTextInformation.setVisibility(View.VISIBLE);
	                _searchTextInformation.setText(R.string.search_no_results);
				}
			}
        }.execute();
    }
    
    /**
     * Rebuilds _items from scratch in the fixed row order, filtering favorites and contacts by the
     * query, then installs a new adapter.
     */
    private void processGeoCoderResults(List<GeoCodeLocation> results, String query)
    {
    	_items = new ArrayList<AddressSearchItem>();
    	// Stored so geocoderResult can map clicked rows back to these locations.
    	_geocoderResults = results;
    	
        // The current-location row is re-added on every rebuild, so position 0 keeps that meaning
        // for the click handler.
        if(_showMyLocation)
        {
        	_items.add(new AddressSearchItem(_fragment, R.drawable.icon_currentlocation, "0", getResources().getString(R.string.current_location), "", false));
        }
          
    	try
        {
    		if(this._favorites!=null)
	        {
		         for(XlNavFavoriteDestination favoriteDestination :_favorites)
		         {
		        	 // Same case-insensitive match as in onPostExecute, on name or location
		        	 // description, so each favorite that set the flag there also yields a row
		        	 // here.
		        	 if(favoriteDestination.getFavoriteName().toLowerCase().contains(query.toLowerCase()) ||
		        			favoriteDestination.getFavoriteLocation().getDescription().toLowerCase().contains(query.toLowerCase()))
					{
		        		 _items.add(new AddressSearchItem(_fragment, R.drawable.nav_fav_icon, "0", favoriteDestination.getFavoriteName(), "", "", false, favoriteDestination));
					}
		         }
	        }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
           
        try
        {
        	// Raw Map.Entry, so key and value come out through toString. The contact id goes into
        	// the row for the later postal address lookup.
        	for(Map.Entry contact: _contacts.entrySet())
        	{
           	  
        		if(contact.getValue().toString().toLowerCase().contains(query.toLowerCase()))
        		{
        			_items.add(new AddressSearchItem(_fragment, R.drawable.icon_contact_gray, contact.getKey().toString(), contact.getValue().toString(), "", false));
        		}
        	}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }

        try
        {
	    	// Splits the resolved description on commas. For "A, B, C", line one is "A" and line
	    	// two is " B C", because the later pieces are joined without a separator and keep
	    	// their leading spaces.
	    	for(GeoCodeLocation address : results)
	    	{
	    		String AddressLine1 = "";
	    		String AddresLine2 = "";
	    		
	    		try
	    		{
		    		String[] addressLines = address.getLocationResolvedDescription().split(",");
		    		AddressLine1 = addressLines[0];
		    		
		    		for(int i=1; i< addressLines.length; i++)
		    		{
		    			AddresLine2+= addressLines[i];
		    		}
	    		}
	    		catch(Exception e){}
	    		_items.add(new AddressSearchItem(_fragment, R.drawable.address_marker, "0", AddressLine1, AddresLine2, false));
	    	}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        AddressSearchArrayAdapter addressSearchArrayAdapter = new AddressSearchArrayAdapter(this._activity, _items);
		
		_searchListview.setAdapter(addressSearchArrayAdapter);
		
		//Als er resultaten zijn de hint verwijderen
		if(_items.size() > 0)
		{
          _searchTextInformation.setVisibility(View.GONE);
		}
		else
		{
			//De search loopt altijd af + de adapter is altijd gevuld,
            //Zo noodzakelijk melden dat er niks gevonden is.
			
			_searchInformation.setVisibility(View.VISIBLE);
            _progressbarLayout.setVisibility(View.GONE);
            _searchTextInformation.setVisibility(View.VISIBLE);
            
			_searchTextInformation.setText(R.string.search_no_results);
		}
		
    }
    
    /**
     * Selection mode returns a location to the listener and pops this fragment. Navigation mode
     * asks for confirmation first and then opens the navigation screen.
     */
    private void setOnclickListeners()
    {
    	//LocationSelector
    	if(onLocationSelectedListener!=null)
    	{
    		_searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    	    {
    			
    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    			{
    				 // The keyboard is hidden before any dialog or screen change.
    				 InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
        	                       Context.INPUT_METHOD_SERVICE);
        	                inputManager.hideSoftInputFromWindow(getActivity().getWindow()
        	                                       .getDecorView().getWindowToken(), 0);
        	                
    				// The row kind is told apart by its icon resource id: contact, favorite, or
    				// otherwise a current-location or geocoder row.
    				if(_items.get(position).icon == R.drawable.icon_contact_gray)
    				{
    	        		// A contact may hold several postal addresses, so the user picks one in a
    	        		// dialog before anything is geocoded.
    	        		showListOfContactAddresses(_items.get(position).contactId);
    				}
    				else if( _items.get(position).icon == R.drawable.nav_fav_icon)
    				{
    					XlNavFavoriteDestination favdest = _items.get(position).favoriteDestination;
    					// The favorite's name fills the resolved-description slot and its stored
    					// coordinates fill latitude and longitude; the other fields are empty.
    					GeoCodeLocation address = new GeoCodeLocation("", favdest.getFavoriteLocation().getCoordinate().getLatitude(), favdest.getFavoriteLocation().getCoordinate().getLongitude(), "", favdest.getFavoriteName(), "", "", "");
    					
                        onLocationSelectedListener.onLocationSelected(address);
        				getFragmentManager().popBackStackImmediate();
    				} 
    	           
    	            else 
    	            {
    	                try
    	                {
    	                	GeoCodeLocation address;
    	                	
    	                	// Position 0 is the current-location row only when _showMyLocation
    	                	// is true.
    	                	if(_showMyLocation && position == 0)
    	                	{
    	                		//Current location
        	                	address = new GeoCodeLocation("", 0, 0, "", "", "", "", "");
    	                	}
    	                	else
    	                	{
    	                		// Geocoder rows sit at the end of _items, so their index comes
    	                		// from the offset computed in geocoderResult.
    	                		address = geocoderResult(position);
    	                	}
    	                	
                            onLocationSelectedListener.onLocationSelected(address);
        	            }
        	            catch(Exception e)
        	            {
        	                e.printStackTrace();
        	            }
    	                
    	                // The fragment is popped even when building the selection threw.
    	                getFragmentManager().popBackStackImmediate();
    	           }
    	            
    			}
    			
    	    });
    	}
    	//Navigation
    	else
    	{
    		// In navigation mode, contact rows still open the address chooser, while favorites and
    		// geocoder rows ask before starting navigation.
    		_searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    	    {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
    			{
    				
    				 InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
         	                       Context.INPUT_METHOD_SERVICE);
         	                inputManager.hideSoftInputFromWindow(getActivity().getWindow()
         	                                       .getDecorView().getWindowToken(), 0);
         	                
    				if(_items.get(position).icon == R.drawable.icon_contact_gray)
    				{
    	        		showListOfContactAddresses(_items.get(position).contactId);
    				}
    				else if( _items.get(position).icon == R.drawable.nav_fav_icon)
    				{
    					XlNavFavoriteDestination favdest = _items.get(position).favoriteDestination;
    					// Final so the dialog's Yes handler can use it after this method returns.
    					final GeoCodeLocation address = new GeoCodeLocation("", favdest.getFavoriteLocation().getCoordinate().getLatitude(), favdest.getFavoriteLocation().getCoordinate().getLongitude(), "", favdest.getFavoriteName(), "", "", "");
    					
    					

                        String message = getResources().getString(R.string.search_address_navigation_confirm);
                        // Fills the {address} placeholder of the localized confirmation text with
                        // the favorite's name.
                        message = message.replace("{address}", favdest.getFavoriteName());
                        
                    	AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
                        // Not cancelable, so only Yes or No closes the dialog.
                        builder.setMessage(message)
                               .setCancelable(false)
                               .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
                               {
                                    public void onClick(DialogInterface dialog, int id) 
                                    {
                                    	startNavigation(address);
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                                {
                                	public void onClick(DialogInterface dialog, int id) 
                                	{
                                		dialog.cancel();
                                	}
                                });
                        
                        AlertDialog alert = builder.create();
                        alert.show();
    				} 
    	           
    	            else 
    	            {
    	            	final AddressSearchItem addressSearchItem = _items.get(position);
                        
                        String message = getResources().getString(R.string.search_address_navigation_confirm);
                        // Both address lines are shown, joined by a space.
                        message = message.replace("{address}", addressSearchItem.addressLine1 + " " + addressSearchItem.addressLine2);
                        
                    	AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
                        builder.setMessage(message)
                               .setCancelable(false)
                               .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
                               {
                                    public void onClick(DialogInterface dialog, int id) 
                                    {
                                    	// The result is looked up when Yes is tapped, using the
                                    	// lists as they are at that moment.
                                    	startNavigation(geocoderResult(position));
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                                {
                                	public void onClick(DialogInterface dialog, int id) 
                                	{
                                		dialog.cancel();
                                	}
                                });
                        
                        AlertDialog alert = builder.create();
                        alert.show();
    	           }
    	            
    			}
    			
    	    });
    	}
    	
    }
    
    /**
     * The geocoder result of a row: the geocoder rows come last in _items, so a row's index in
     * _geocoderResults is its position less the rows before them.
     */
    private GeoCodeLocation geocoderResult(int position)
    {
    	// For example, a current-location row, two favorites, one contact and three results make
    	// seven rows. Position 5 gives 5 - 7 + 3 = 1, the second result.
    	return _geocoderResults.get(position - _items.size() + _geocoderResults.size());
    }

    private void startNavigation(GeoCodeLocation selectedAddress)
    {
    	Bundle bundle = new Bundle();
    	// Description and coordinates are passed to the next fragment as arguments under these
    	// keys.
    	bundle.putString("Description", selectedAddress.getLocationResolvedDescription());
    	bundle.putDouble("Latitude", selectedAddress.getLocationLatitude());
    	bundle.putDouble("Longitude", selectedAddress.getLocationLongitude());
    	
    	FavoriteLeaveNowFragment favoriteLeaveNowFragment=new FavoriteLeaveNowFragment();
    	favoriteLeaveNowFragment.setArguments(bundle);
    	
    	// commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
    	// activity state has been saved, which can happen when this runs from a dialog or task
    	// callback.
    	getFragmentManager().beginTransaction().replace(R.id.container, favoriteLeaveNowFragment).addToBackStack("stack").commitAllowingStateLoss();
    }
    
    private void fetchContacts()
    {
    	// A new map is created before the task starts, so a search never sees null, only a map
    	// that may still be filling.
    	_contacts = new LinkedHashMap<String, String>();
    	
    	new AsyncTask<Void,Void,Void>()
    	{
			protected Void doInBackground(Void... params)
			{
				Uri uri = ContactsContract.Contacts.CONTENT_URI;
	            String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
	            String selection = null; // rows to return
	            String[] selectionArgs = null; // selection may include ?s in
	            // The localized collation sorts names by the device locale, and the LinkedHashMap
	            // keeps that order.
	            String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
	            Cursor contactCur = _activity.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
	            
	            // For each contact, a second query fetches its postal address data rows.
	            while (contactCur.moveToNext()) 
	            {
	            	 String id = contactCur.getString(contactCur.getColumnIndex(ContactsContract.Contacts._ID));
	                 String name = contactCur.getString(contactCur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
	                 
	                 String addrWhere = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
	                 String[] addrWhereParams = new String[]{id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
	                 
	                 Cursor addrCur =_activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, addrWhere, addrWhereParams,null);
	                 
	                 while(addrCur.moveToNext()) 
	                 {
	                     String street = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
	                     String city = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
	                     String postalCode = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
	                    
	                     // A contact qualifies with a non-empty street, or any non-null city or
	                     // postal code.
	                     if(((street!=null && !street.isEmpty()) || city!=null || postalCode!=null))
	                     {
	                    	 // put with the same id overwrites, so a contact with several
	                    	 // addresses appears once.
	                    	 _contacts.put(id, name);
	                    	 
	                     }
	                 }
	                 
	                 // The per-contact cursor is closed inside the loop, so cursors do not pile up
	                 // across contacts.
	                 addrCur.close();
	            }
	            
	            contactCur.close();
	            
	            return null;
			}
    		
    	}.execute();
    }
    
    /**
     * Queries the contact's postal addresses on the calling thread, then lets the user choose one
     * to geocode.
     */
    private void showListOfContactAddresses(final String contactId)
    {
    	final ArrayList<String> addresses = new ArrayList<String>();
    	
    	String addrWhere = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] addrWhereParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
        
        Cursor addrCur =_activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, addrWhere, addrWhereParams,null);
        
        while(addrCur.moveToNext()) 
        {
            String street = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
            String city = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
            String postalCode = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
            String country = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
            
            // Builds "street, postal code, city, country", skipping null parts. Without a country,
            // "Main 1, Town, " is left with a trailing separator that the next step cuts off.
            String displayString = (street != null ? street + ", " : "") +
            		 				(postalCode != null ? postalCode + ", " : "" ) +
            		 				(city != null ? city + ", " : "") +
            		 				(country == null ? "" : country);
            
            if(displayString.endsWith(", "))
            {
            	// Cuts at the last comma, so "Main 1, Town, " becomes "Main 1, Town".
            	displayString = displayString.substring(0,displayString.lastIndexOf(","));
            }
            
            addresses.add(displayString);
        }
        
        addrCur.close();
    	
    	// Launch an alertdialog, asking which address should be used.
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		builder.setTitle(R.string.contact_address_choose);
		// The clicked index i matches the order of addresses, which the task below reads.
		builder.setItems(addresses.toArray(new String[addresses.size()]), new DialogInterface.OnClickListener() 
		{
		   public void onClick(DialogInterface dialogInterface, final int i) 
		   {
			   new AsyncTask<Void,Void,List<GeoCodeLocation>>()
			   {
					protected List<GeoCodeLocation> doInBackground(Void... params) 
					{
						// Line breaks and tabs inside stored addresses become commas before the
						// string is sent to the geocoder.
						String addressString = addresses.get(i).replace("\n", ",").replace("\r", ",").replace("\t", ",");
						
						ArrayList<GeocodingControl_GeocodeReply.Location> locations = PPA.getMapLibraryManager().getLocationsForAddress(addressString);
						
						if(locations == null)
						{
							locations  = new ArrayList<GeocodingControl_GeocodeReply.Location>();
						}
						
						ArrayList<GeoCodeLocation> results = new ArrayList<GeoCodeLocation>();
						
						for(GeocodingControl_GeocodeReply.Location location : locations )
						{
							GeoCodeLocation address = null;
							try
							{
								address = new GeoCodeLocation(location.isNullLocationCity()?"":location.getLocationCity(),
														      location.isNullLocationLatitude() ? 0 : location.getLocationLatitude().doubleValue(),
														 	  location.isNullLocationLongitude() ? 0 : location.getLocationLongitude().doubleValue(),
														 	  location.isNullLocationPostalCode()?"":location.getLocationPostalCode(),
														 	  location.isNullLocationResolvedDescription()?"":location.getLocationResolvedDescription(),
														 	  location.isNullLocationStreetAddress()?"":location.getLocationStreetAddress(),
														 	  location.isNullLocationStreetNumber()?"":location.getLocationStreetNumber(),
														 	  location.isNullLocationType()?"":location.getLocationType());
							}
							catch (XlException e){e.printStackTrace();}
							

							// Unlike the search task, a failed conversion is dropped here, because
							// only the first result is used.
							if(address != null)
								results.add(address);
						}
						
						return results;
					}
					
					protected void onPostExecute(List<GeoCodeLocation> results) 
					{
						super.onPostExecute(results);
						if(!isAdded())
							return;
						
						if(results==null | results.size() == 0)
						{
							// A toast reports that the chosen contact address could not be
							// resolved.
							Toast.makeText(_activity.getApplicationContext(), R.string.contact_address_revolving_error, Toast.LENGTH_LONG).show();
						}
						else
						{
							//Selection
							if(onLocationSelectedListener!=null)
							{
								// Only the first geocoder match is used. In selection mode it also
								// carries the contact's photo; in navigation mode it goes straight
								// to startNavigation.
								GeoCodeLocation geoCodeLocation = results.get(0);
								
								geoCodeLocation.setLocationImage(getContactPhoto(contactId));
								
								onLocationSelectedListener.onLocationSelected(results.get(0));
								getFragmentManager().popBackStackImmediate();
							}
							//Navigation
							else
							{
								startNavigation(results.get(0));
							}
						}	
					}
				}.execute();
		    }
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
    }
    
    private Bitmap getContactPhoto(String contactId)
    {
    	// The contact's URI is the contacts content URI with the id appended.
    	Uri my_contact_Uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
    	
    	// This returns null when the contact has no photo, and the bitmap then stays null.
    	InputStream photo_stream = ContactsContract.Contacts.openContactPhotoInputStream(_activity.getContentResolver(), my_contact_Uri);
    	
    	Bitmap bitmap = null;
    	if(photo_stream != null)
    	{
    		BufferedInputStream buf =  new BufferedInputStream(photo_stream);
    		
    		// decodeStream returns null when the data cannot be decoded. Closing the underlying
    		// stream also releases what the buffer wrapped.
    		bitmap = BitmapFactory.decodeStream(buf);
    		
    		try 
    		{
				photo_stream.close();
			}
    		catch (IOException e){e.printStackTrace();}
    	}
    	
		return bitmap;
    }
    
    
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.address_search, menu);
        
        SearchManager searchManager = (SearchManager) _activity.getSystemService(Context.SEARCH_SERVICE);
         
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView(); 
        // Links the search view to the hosting activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(_activity.getComponentName()));
        
        // The field is kept expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
		{
		    @Override
		    public boolean onQueryTextSubmit(String s) 
		    {
		        // Returning false leaves submit to the search view's default handling; searching
		        // happens on text change.
		        return false;
		    }
		    @Override
		    public boolean onQueryTextChange(String s) 
		    {
		        // Every change to three or more characters starts a new geocode search.
		        if (s.length() > 2) 
		        {
		            onAddressSearch(s);
                    
		        } 
		            
		        else if (_items.size() == 0) 
		        {
		            _searchInformation.setVisibility(View.VISIBLE);
		            _progressbarLayout.setVisibility(View.GONE);
		            _searchTextInformation.setVisibility(View.VISIBLE);
		            _searchTextInformation.setText(R.string.search_address_explanation);
		            
		            _items = new ArrayList<AddressSearchItem>();
		            
		            ((ArrayAdapter) _searchListview.getAdapter()).notifyDataSetChanged();
		            
		        }
		        
		        return true;
		    }
		} );
		
		
		// Looks up the platform's internal id of the search view's text field, so its text and
		// hint color can be set to white.
		int id = searchView.getContext().getResources()
		                .getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView)searchView.findViewById(id);

		//TextColor
		textView.setTextColor(Color.WHITE);
		textView.setHintTextColor(Color.WHITE);
        
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    /**
     * Implemented by the host to receive the location the user picked; the current-location row
     * sends empty fields and 0 coordinates.
     */
    public interface OnLocationSelectedListener
    {
    	public void onLocationSelected(GeoCodeLocation location);
    }
}
