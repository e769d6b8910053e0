/*
 * Sends trip-location add, modify, delete and query requests to the server, using the connection,
 * application code and device identifier held by the map library manager, and reports each outcome
 * to every registered listener. Each operation runs its request on an AsyncTask background thread
 * and notifies listeners in onPostExecute on the main thread. Any exception a listener throws is
 * caught and printed, so the remaining listeners are still called. A successful query stores the
 * current time in shared preferences, and checkQueryLocationsRefreshNeeded reads it to decide
 * whether an hour has passed.
 */
package nl.wellenix.android.ppa.triplocationcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.TripLocationControl_AddReply;
import nl.wellenix.TravelAlert.TripLocationControl_AddRequest;
import nl.wellenix.TravelAlert.TripLocationControl_DeleteRequest;
import nl.wellenix.TravelAlert.TripLocationControl_ModifyReply;
import nl.wellenix.TravelAlert.TripLocationControl_ModifyRequest;
import nl.wellenix.TravelAlert.TripLocationControl_QueryLocationsReply;
import nl.wellenix.TravelAlert.TripLocationControl_QueryLocationsRequest;
import nl.wellenix.XlSupport.Generic.XlConversion;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;

public class TripLocationControlManager
{
	private MapLibraryManager _mapLibraryManager;
	/**
	 * Every operation notifies the listeners in this list. Unregistering replaces the list with a
	 * copy instead of editing it in place.
	 */
	private ArrayList<TripLocationControlListener> _tripLocationControlListeners;
	private Context _context;
	
	public TripLocationControlManager(MapLibraryManager mapLibraryManager, Context context)
	{
		_mapLibraryManager = mapLibraryManager;
		_tripLocationControlListeners = new ArrayList<TripLocationControlListener>();
		_context = context;
	}
	
	/**
	 * Takes Object so any component can be passed in. One that does not implement the listener
	 * interface gets a ClassCastException naming it. There is no duplicate check, so registering
	 * the same object twice yields two callbacks per event.
	 */
	public void registerTripLocationControlListener(Object object )
	{
		TripLocationControlListener listener;
		
		try
		{
			listener = (TripLocationControlListener)object;
		}
		catch(ClassCastException e)
		{
			throw new ClassCastException(object.toString() + " must implement TripLocationControlListener");
		}
		_tripLocationControlListeners.add(listener);
	}
	
	/**
	 * Uses the same cast check as registration. An object not in the list is ignored, and if it
	 * was registered twice, one call removes only its first entry.
	 */
	public void unregisterTripLocationControlListener( Object object )
	{
		TripLocationControlListener listener;
		
		try
		{
			listener = (TripLocationControlListener)object;
		}
		catch(ClassCastException e)
		{
			throw new ClassCastException(object.toString() + " must implement TripLocationControlListener");
		}
		
		if( _tripLocationControlListeners.contains(listener) )
		{
			try
			{
				// Listeners leave from inside their callbacks: the callbacks under way go on over
				// the list as it was.
				_tripLocationControlListeners = new ArrayList<TripLocationControlListener>(_tripLocationControlListeners);
				_tripLocationControlListeners.remove(listener);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Returns at once, and the outcome reaches listeners through onLocationAdded.
	 */
	public void addLocation(final TripLocation tripLocation)
	{
		new AsyncTask<Void, Void, TripLocationControl_AddReply>()
		{
			@Override
			protected TripLocationControl_AddReply doInBackground(Void... params)
			{
				// Stays null when building or sending the request throws, and onPostExecute reads
				// null as failure.
				TripLocationControl_AddReply reply = null;
				try
				{
					TripLocationControl_AddRequest request = new TripLocationControl_AddRequest(_mapLibraryManager.getConnection());
					request.setApplicationCode(_mapLibraryManager.getApplicationCode());
					request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
					
					request.getLocation().setLocationAddress(tripLocation.getLocationAddress());
					request.getLocation().setLocationId(tripLocation.getLocationId());
					if( tripLocation.getLocationImage()  == null)
					{
						// for the time being do nothing
					}
					else
					{
						// The image is sent as a hex string made from the raw bytes. A null image
						// leaves the request's image unset.
						request.getLocation().setLocationImage(XlConversion.byteArrayToHex(tripLocation.getLocationImage()));
					}
					request.getLocation().setLocationImageType(tripLocation.getLocationImageType());
					request.getLocation().setLocationLatitude(tripLocation.getLocationLatitude());
					request.getLocation().setLocationLongitude(tripLocation.getLocationLongitude());
					request.getLocation().setLocationName(tripLocation.getLocationName());
					
					reply = request.send();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				return reply;
			}
			
			@Override
			protected void onPostExecute(TripLocationControl_AddReply result)
			{
				for(TripLocationControlListener tripLocationControlListener : _tripLocationControlListeners)
				{
					// Success only means that a reply object came back. Its contents are not
					// inspected.
					boolean success = false;
					
					if( result == null )
					{
						success = false;
					}
					else
					{
						success = true;
					}

					try
					{
						tripLocationControlListener.onLocationAdded(success);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				super.onPostExecute(result);
			}
			
		}.execute(new Void[] {});

	}
	
	/**
	 * Deletes by id alone and reports the result through onLocationDeleted.
	 */
	public void deleteLocation(final String locationId)
	{
		new AsyncTask<Void, Void, Boolean>() 
		{
			@Override
			protected Boolean doInBackground(Void... params) 
			{
				TripLocationControl_DeleteRequest request = new TripLocationControl_DeleteRequest(_mapLibraryManager.getConnection());
				request.setApplicationCode(_mapLibraryManager.getApplicationCode());
				request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
				request.setLocationId(locationId);
				
				try {
					// The reply is discarded. The result is true when send returns without an
					// XlException and false when it throws one.
					request.send();
				} catch (XlException e) {
					e.printStackTrace();
					return false;
				}
				
				return true;
			}
			
			@Override
			protected void onPostExecute(Boolean result)
			{
				super.onPostExecute(result);
				
				for(TripLocationControlListener tripControlListener : _tripLocationControlListeners)
				{
					try
					{
						tripControlListener.onLocationDeleted(result);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			
		}.execute(new Void[] {} );
		
	}
	
	/**
	 * Mirrors addLocation field for field, but sends a modify request and reports through
	 * onLocationModified.
	 */
	public void modifyLocation(final TripLocation tripLocation)
	{
		new AsyncTask<Void, Void, TripLocationControl_ModifyReply>()
		{
			@Override
			protected TripLocationControl_ModifyReply doInBackground(Void... params)
			{
				TripLocationControl_ModifyReply reply = null;
				try
				{
					TripLocationControl_ModifyRequest request = new TripLocationControl_ModifyRequest(_mapLibraryManager.getConnection());
					request.setApplicationCode(_mapLibraryManager.getApplicationCode());
					request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());
					
					request.getLocation().setLocationAddress(tripLocation.getLocationAddress());
					request.getLocation().setLocationId(tripLocation.getLocationId());
					if( tripLocation.getLocationImage()  == null)
					{
						// for the time being do nothing
					}
					else
					{
						request.getLocation().setLocationImage(XlConversion.byteArrayToHex(tripLocation.getLocationImage()));
					}
					request.getLocation().setLocationImageType(tripLocation.getLocationImageType());
					request.getLocation().setLocationLatitude(tripLocation.getLocationLatitude());
					request.getLocation().setLocationLongitude(tripLocation.getLocationLongitude());
					request.getLocation().setLocationName(tripLocation.getLocationName());
					
					reply = request.send();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				return reply;
			}

			
			@Override
			protected void onPostExecute(TripLocationControl_ModifyReply result)
			{
				// The outer catch also stops an exception from the loop or the superclass call
				// from escaping onPostExecute.
				try
				{
					for(TripLocationControlListener tripLocationControlListener : _tripLocationControlListeners)
					{
						boolean success = false;
						
						if( result == null )
						{
							success = false;
						}
						else
						{
							success = true;
						}
						
						try
						{
							tripLocationControlListener.onLocationModified(success);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					super.onPostExecute(result);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
		}.execute(new Void[] {});
		
	}
	
	public void queryLocations()
	{
		new AsyncTask<Void, Void, ArrayList<TripLocation>>()
		{

			@Override
			protected ArrayList<TripLocation> doInBackground(Void... arg0)
			{
				// Listeners receive null as the failure signal, while an empty list means the
				// server returned no locations.
				ArrayList<TripLocation> tripLocations = null;
				
				try
				{
					TripLocationControl_QueryLocationsRequest request = new TripLocationControl_QueryLocationsRequest(_mapLibraryManager.getConnection());
					request.setApplicationCode(_mapLibraryManager.getApplicationCode());
					request.setDeviceCode(_mapLibraryManager.getDeviceIdentifier());

					tripLocations = new ArrayList<TripLocation>();
					TripLocationControl_QueryLocationsReply reply = request.send();
					for(TripLocationControl_QueryLocationsReply.Location location : reply.getLocations())
					{
						// Each reply entry is copied into a TripLocation. When the image is
						// flagged null the byte array is null; otherwise the hex string is decoded
						// back to bytes, the reverse of what add and modify send.
						TripLocation tripLocation = new TripLocation(
								location.getLocationAddress(),
								location.getLocationId(),
								location.isNullLocationImage()?null:XlConversion.hexToByteArray(location.getLocationImage()),
								location.getLocationImageType(),
								location.getLocationLatitude(),
								location.getLocationLongitude(),
								location.getLocationName());
						
						tripLocations.add(tripLocation);
					}					
				}
				catch (XlException e)
				{
					e.printStackTrace();
					// Discards any partly built list, so listeners see a failure rather than an
					// incomplete result.
					tripLocations = null;
				}
				
				return tripLocations;
			}
			
			@Override
			protected void onPostExecute(ArrayList<TripLocation> result)
			{
				super.onPostExecute(result);
				
				try
				{
					// Only a successful query moves the last-update time forward, so a failure
					// does not postpone the next refresh.
					if( result != null )
					{
						// TODO: hardcoded string (moeten nog in resources uitgezet worden)
						SharedPreferences sharedPreferences = _context.getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putLong("QueryLocations", new Date().getTime());
						// commit writes synchronously, so the time stamp is stored before
						// listeners are called.
						editor.commit();
					}
					
					// Listeners are called even when result is null, so each one must handle a
					// null list.
					for(TripLocationControlListener tripLocationControlListener : _tripLocationControlListeners)
					{
						try
						{
							tripLocationControlListener.onQueryLocationsCompleted(result);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
			
		}.execute(new Void[] {});
	}
	
    /**
     * Reads the time stamp stored by the last successful query. If none has been stored the
     * default is 0, the epoch, so the answer is true.
     */
    public boolean checkQueryLocationsRefreshNeeded()
	{
		// TODO: hardcoded string (moeten nog in resources uitgezet worden)
		SharedPreferences sharedPreferences = _context.getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);
		long timestamp = sharedPreferences.getLong("QueryLocations", 0);
		Date dateLastUpdated = new Date(timestamp);
		Date dateNow = new Date();
		
		// 60*60*1000 is 3,600,000 ms, one hour. With the last query at 10:00:00, a check at 10:59
		// returns false and a check at 11:00:00.001 returns true, because the test is strictly
		// greater than.
		return dateNow.getTime() - dateLastUpdated.getTime() > 60*60*1000;
	}

}
