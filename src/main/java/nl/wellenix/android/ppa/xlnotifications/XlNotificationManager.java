package nl.wellenix.android.ppa.xlnotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.NotificationControl_ObtainNotificationUpdatesReply;
import nl.wellenix.TravelAlert.NotificationControl_ObtainNotificationUpdatesRequest;
import nl.wellenix.TravelAlert.NotificationType;
import nl.wellenix.TravelAlert.NotificationUpdateType;
import nl.wellenix.TravelAlert.TravelAlertConnection;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;

/**
 * Class to maintain the notifications
 */
public class XlNotificationManager {

	/**
	 * Listeners are called on the UI thread after every request, whether it succeeded or failed.
	 */
	public interface onXlNotificationsUpdateListener {
	    public void onNotificationUpdate();
	}
	
	/**
	 * File in the app's private storage holding the serialized notification list.
	 */
	private final String NOTIFICATIONS_FILENAME = "XlNotifications";
	
	private ArrayList<XlNotification> _notifications = new ArrayList<XlNotification>();
	private TravelAlertConnection _connection;
	private MapLibraryManager _mapLibraryManager;
	private ArrayList<onXlNotificationsUpdateListener> _listeners = new ArrayList<onXlNotificationsUpdateListener>();
	private Date _lastUpdateTimeStamp;
	private SharedPreferences settings;
    
	/**
	 * Constructor of XlNotificationManager.
	 * 
	 * @param p_MapLibraryManager
	 * @param p_context
	 */
	public XlNotificationManager(MapLibraryManager p_MapLibraryManager, Context p_context) {
		_mapLibraryManager = p_MapLibraryManager;
		_connection = p_MapLibraryManager.getConnection();
		settings = p_context.getSharedPreferences("XlNotificationManager", Context.MODE_PRIVATE);
		// Defaults to 0, so until the first successful request the last update time is the epoch.
		long time = settings.getLong("LastUpdateTimeStamp",0);
		_lastUpdateTimeStamp = new Date(time);
	}
	
	/**
	 * Registers a listener to be informed if there are updates in the notification list.
	 * 
	 * @param p_list The listener to register
	 */
    public void registerUpdateListener(Object p_list) {
    	// Takes Object so a caller can pass itself. A non-listener raises ClassCastException.
    	// Registering the same listener twice adds it twice, and it is then notified twice.
    	onXlNotificationsUpdateListener l = null;
    	
    	try {
    		l = (onXlNotificationsUpdateListener) p_list;
        } 
        catch (ClassCastException e) {
        	throw new ClassCastException(p_list.toString() + " must implement onXlNotificationsUpdateListener");
        }
    	_listeners.add(l);
    }
    
	/**
	 * Removes/unregister a listener.
	 * 
	 * @param p_list The listener to remove
	 */    
    public void unregisterUpdateListener(Object p_list) {
    	onXlNotificationsUpdateListener l = null;
    	
    	try {
    		l = (onXlNotificationsUpdateListener) p_list;
        } 
        catch (ClassCastException e) {
        	throw new ClassCastException(p_list.toString() + " must implement onXlNotificationsUpdateListener");
        }
    	// Removes only the first matching entry, from a copy: a listener may leave while it is told,
    	// and the telling goes on over the list as it was.
    	_listeners = new ArrayList<onXlNotificationsUpdateListener>(_listeners);
    	_listeners.remove(l);
    }

	/**
	 * Refresh all notifications.
	 * Deletes all existing notifications first and requests all notifications
	 */
	public void refreshNotifications() {
    	
		//if notifications still exists
		if(fileExist(NOTIFICATIONS_FILENAME)) {
			// Clearing both the file and the list means obtainNotifications has nothing stale to
			// reload, so the reply rebuilds the list from scratch.
			deleteFile(NOTIFICATIONS_FILENAME);
		}
		_notifications = new ArrayList<XlNotification>();

		obtainNotifications(null);
	}
    
    /**
     * Updates the notification list. 
     * Requests all notification changes since the last update time.
     */
    public void updateNotifications() {
    	// This is the device time of the last successful request, not a server value.
    	obtainNotifications(_lastUpdateTimeStamp);
    }	
	
    /**
     * Obtain notifications from API
     * @param p_UpdateTimeStamp 
     * 				if notifications just need to be updated show all changes since p_UpdateTimeStamp
     * 				if null then all notifications will be requested
     */
	public void obtainNotifications(Date p_UpdateTimeStamp) {
		//Prepare the request
    	final NotificationControl_ObtainNotificationUpdatesRequest request = new NotificationControl_ObtainNotificationUpdatesRequest(_connection);
    	request.setApplicationCode(_mapLibraryManager.getApplicationCode());
    	// Leaving the timestamp unset asks for all notifications.
    	if(p_UpdateTimeStamp != null) {
    		request.setLastUpdateTimestamp(p_UpdateTimeStamp);
    	}
    	
    	//if there are no notifications in the list read the list from file.
		if(_notifications == null || _notifications.size() == 0) {
			if(fileExist(NOTIFICATIONS_FILENAME)) {
				_notifications = new ArrayList<XlNotification>((ArrayList<XlNotification>)readFromFile(NOTIFICATIONS_FILENAME));
			}					
		}
    	
    	// The updates are applied to a copy, so a list already handed out is never changed
    	// while it may be read.
    	final ArrayList<XlNotification> updatedNotifications = new ArrayList<XlNotification>(_notifications);
    	
    	//Execute the request in a asynchronous manner
    	new AsyncTask<Void, Void, Boolean>() {
    		
		    //Execute the search request 
		    protected Boolean doInBackground(Void... params) {
		    	
		    	boolean requestSucceeded = true; //used to report if the request succeeded
				
				try {
					
					//Execute the request
					Date requestTime = new Date();
					NotificationControl_ObtainNotificationUpdatesReply reply = request.send();
	        
					// REMOVED drops by id, UPDATED replaces by id, and anything else is appended.
					// An added update whose id is already present therefore gives two entries.
					for(NotificationControl_ObtainNotificationUpdatesReply.NotificationUpdate notificationUpdate : reply.getNotificationUpdates()) {
						//create a notification from the update data
						
						//determine the notification's location
						XlGeoCoordinateM notificationCoordinate = null;
						// A removal needs only the id, so no notification object is built for it.
						if(notificationUpdate.getNotificationUpdateType().equals(NotificationUpdateType.REMOVED)) {
							removeNotificationFromList(updatedNotifications, notificationUpdate.getNotificationId());
						} 
						else {
							// A coordinate is built only when both latitude and longitude are
							// present. Otherwise the location stays null.
							if(!notificationUpdate.isNullNotificationLatitude() && !notificationUpdate.isNullNotificationLongitude()) {

								//create a XlGeoCoordinateM if there is a valid coordinate for the notification
								notificationCoordinate = new XlGeoCoordinateM(notificationUpdate.getNotificationLatitude().doubleValue(), notificationUpdate.getNotificationLongitude().doubleValue(), 1f);
							}
							
							//create the new notification object
							XlNotification notification = new XlNotification(notificationUpdate.isNullNotificationCreateTime() ? new Date() : notificationUpdate.getNotificationCreateTime(), 
									notificationUpdate.getNotificationId(), notificationCoordinate, notificationUpdate.isNullNotificationName() ? "" : notificationUpdate.getNotificationName(), 
									notificationUpdate.isNullNotificationText() ? "" : notificationUpdate.getNotificationText(), getNotificationType(notificationUpdate.getNotificationType()), 
									notificationUpdate.isNullNotificationUpdateTime() ? new Date() : notificationUpdate.getNotificationUpdateTime(), 
									notificationUpdate.getNotificationUpdateTimestamp(), getNotificationUpdateType(notificationUpdate.getNotificationUpdateType()));
							
							//if an already existing notification needs to be updated remove it.
							if(notificationUpdate.getNotificationUpdateType().equals(NotificationUpdateType.UPDATED)) {
								// The old entry is removed and the new one appended, so an updated
								// notification moves to the end of the list.
								removeNotificationFromList(updatedNotifications, notificationUpdate.getNotificationId());
							}
							
							//add the new notification to the notification list
							updatedNotifications.add(notification);
						}
					}
					
					//Write the notifications to file
					if(!writeToFile(NOTIFICATIONS_FILENAME,updatedNotifications)) {
						return false;
					}
					
					//Set the new LastUpdateTimeStamp
					_lastUpdateTimeStamp = requestTime;	

					//update settings
					SharedPreferences.Editor editor = settings.edit();
					editor.putLong("LastUpdateTimeStamp", _lastUpdateTimeStamp.getTime());
					// commit writes synchronously, which is acceptable here because this runs on
					// the background thread.
					editor.commit();
				}
				catch(XlException xlEx) {
			    	Log.d(getClass().getName(), String.valueOf(xlEx.getMessage()));
					//Set the status of the request to false (failed)
					requestSucceeded = false;
				}
	            
	            //Return the status of the request
		        return requestSucceeded;
		    }
		    
		    //Execute code that interacts with the UI thread
			protected void onPostExecute(Boolean success)
			{
				// The success flag is not passed on, so listeners cannot tell success from
				// failure.
				super.onPostExecute(success);
				
				//Publish the updated list on the UI thread
				if(success) {
					_notifications = updatedNotifications;
				}
				
				//Send a notification to all registered listeners
				for (onXlNotificationsUpdateListener l : _listeners) {
					// Each listener is isolated. An exception from one is printed, and the rest
					// are still called.
					try {              
		                l.onNotificationUpdate();
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
				}
			}
		    
    	}.execute();
	}
	
	/**
	 * Get all notifications in the list.
	 * 
	 * @return ArrayList of all notifications in the list
	 */
	public ArrayList<XlNotification> getNotifications() {
		// Loads from file lazily when the list is null or empty. Returns the internal list itself.
		if(_notifications == null || _notifications.size() == 0) {
			if(fileExist(NOTIFICATIONS_FILENAME)) {
				_notifications = new ArrayList<XlNotification>((ArrayList<XlNotification>)readFromFile(NOTIFICATIONS_FILENAME));
			}					
		}
		return _notifications;
	}
	
	/**
	 * Get all notifications in the list from specific name.
	 * 
	 * @param p_name The name of specific category of notifications
	 * @return ArrayList of all notifications with name p_name
	 */
	public ArrayList<XlNotification> getNotifications(String p_name) {
		ArrayList<XlNotification> notificationsWithName = new ArrayList<XlNotification>();
		
		// Reloads the same way as getNotifications(), when the list is null or empty.
		if(_notifications == null || _notifications.size() == 0) {
			getNotifications();
		}

		for(XlNotification notification : _notifications) {
			// Missing names are stored as "", so p_name "" matches them. A null p_name matches
			// nothing.
			if(notification.getNotificationName().equals(p_name))
				notificationsWithName.add(notification);
		}
		return notificationsWithName;
	}	
	
	/**
	 * Get notification with notification id.
	 * 
	 * @param p_NotificationId The id of the notification to look for
	 * @return XlNotification object with notification id. otherwise return null
	 */
	public XlNotification getNotification(String p_NotificationId) {
		XlNotification result = null;
		
		if(_notifications == null || _notifications.size() == 0) {
			getNotifications();
		}
		
		for(XlNotification notification : _notifications) {
			// Returns the first notification with this id.
			if(notification.getNotificationId().equals(p_NotificationId)) {
				result = notification;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Removes the notification with p_NotificationId at the notification list
	 * 
	 * @param p_List
	 * @param p_NotificationId
	 */
	private void removeNotificationFromList(ArrayList<XlNotification> p_List, String p_NotificationId) {
		XlNotification removeNotification = null;
		
		//search for notification with existing notification id
		for(XlNotification notification : p_List) {
			// Scans the whole list and removes only the last match. Any earlier duplicates stay.
			if(notification.getNotificationId().equals(p_NotificationId)) {
				removeNotification = notification;
			}
		}
		
		//remove notification in list if found
		if(removeNotification != null) {
			p_List.remove(removeNotification);
		}
	}

    private XlNotificationType getNotificationType(NotificationType p_NotificationType) {
    	XlNotificationType outType;
    	
    	// p_NotificationType must not be null, because switching on null throws
    	// NullPointerException. Unknown types fall back to Information.
    	switch (p_NotificationType) {
			case TRAFFICACCIDENT: 
			{
				outType = XlNotificationType.XlNotificationType_TrafficAccident;
				break;
			}
			case TRAFFICJAM: 
			{
				outType = XlNotificationType.XlNotificationType_TrafficJam;
				break;
			}
			case TRAFFICROADBLOCK: 
			{
				outType = XlNotificationType.XlNotificationType_TrafficRoadBlock;
				break;
			}
			case INFORMATION:
			{
				outType = XlNotificationType.XlNotificationType_Information;
				break;
			}
			case TWITTER:
			{
				outType = XlNotificationType.XlNotificationType_Twitter;
				break;
			}
			default: 
			{
				outType = XlNotificationType.XlNotificationType_Information;
				break;
			}
    	}
    	return outType;
    }
    
    private XlNotificationUpdateType getNotificationUpdateType(NotificationUpdateType p_NotificationUpdateType) {
    	XlNotificationUpdateType outType;
    	
    	// Must not be null. Unknown update types fall back to Added.
    	switch (p_NotificationUpdateType) {
			case ADDED: 
			{
				outType = XlNotificationUpdateType.XlNotificationUpdateType_Added;
				break;
			}
			case REMOVED: 
			{
				outType = XlNotificationUpdateType.XlNotificationUpdateType_Removed;
				break;
			}
			case UPDATED: 
			{
				outType = XlNotificationUpdateType.XlNotificationUpdateType_Updated;
				break;
			}
			default: 
			{
				outType = XlNotificationUpdateType.XlNotificationUpdateType_Added;
				break;
			}
    	}
    	return outType;
    }
    

	/*
	 * Write notification list to file
	 */
    private boolean writeToFile(String p_FileName, Object request) {
        // Every error is only logged; the result tells the caller whether the write completed,
        // and the previous file, if any, may remain.
        boolean written = false;
        FileOutputStream fos = null;
        try {
			fos = PPA.getContext().openFileOutput(p_FileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(request);
            os.close();
            written = true;
        } catch (FileNotFoundException e) {
			Log.w("XlError","Error: File Not Found " + p_FileName);
        } catch (IOException e) {
			Log.w("XlError","Error: IOException " + p_FileName);
        } 
        catch (Exception e) {
        	Log.w("XlError",String.valueOf(e.getMessage()));
        }
        finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return written;
    }
    
    //Read the file and return the data
    private Object readFromFile(String p_FileName) {
        // Returns an empty list on any read failure: a missing or corrupt file, a class mismatch or
        // a bad cast. Only IOException is logged.
        Object result = new ArrayList<XlNotification>();
        FileInputStream fis = null;

        try {
        	fis = PPA.getContext().openFileInput(p_FileName);
            ObjectInputStream is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        } catch (FileNotFoundException e) {

        } catch (StreamCorruptedException e) {

        } catch (IOException e) {
			Log.w("XlError","Error: IOException " + p_FileName);
        }
        catch (ClassNotFoundException e) {
        }
        catch (ClassCastException e) {
        }
        catch (ArrayIndexOutOfBoundsException e) {
        }
        catch (Exception e) {
        }
        finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }    
    
    //Remove a file from the storage
    private void deleteFile(String p_FileName) {
    	// The result of delete() is not checked.
    	if(fileExist(p_FileName)) {
    		File file = PPA.getContext().getFileStreamPath(p_FileName);
    		file.delete();
    	}
    }
    
    //Check if the file exists on the storage
    private boolean fileExist(String p_FileName) {
    	// Resolves the name inside the app's private files directory, the same place
    	// openFileOutput and openFileInput use.
    	File file = PPA.getContext().getFileStreamPath(p_FileName);
		boolean exists = file.exists();
		return exists;
    }
}
