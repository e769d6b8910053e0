package nl.wellenix.android.ppa.xlnotifications;

import java.io.Serializable;
import java.util.Date;

import nl.wellenix.android.map.XlGeoCoordinateM;

/**
 * Class for a Notification
 */
public class XlNotification implements Serializable {
    /**
     * No setters, so the fields stay as constructed. XlNotificationManager writes whole lists of
     * these with ObjectOutputStream, so every field value must also be serializable, or the write
     * fails.
     */
    private Date _notificationCreationTime;
    private String _notificationId;
    private XlGeoCoordinateM _notificationLocation;
    private String _notificationName;
    private String _notificationText;
    private XlNotificationType _notificationType;
    private Date _notificationUpdateTime;
    private Date _notificationUpdateTimeStamp;
    private XlNotificationUpdateType _notificationUpdateType;

    /**
     * Create a XlNotification object.
     * 
     * @param p_NotificationCreationTime The creation Date.
     * @param p_NotificationId The notification Id.
     * @param p_NotificationLocation The notification location.
     * @param p_NotificationName The notification name.
     * @param p_NotificationText The notification text.
     * @param p_NotificationType The notification type.
     * @param p_NotificationUpdateTime The last update time.
     * @param p_NotificationUpdateTimeStamp The last update.
     * @param p_NotificationUpdateType The update type.
     */
    public XlNotification(Date p_NotificationCreationTime, String p_NotificationId, XlGeoCoordinateM p_NotificationLocation, 
    		String p_NotificationName, String p_NotificationText, XlNotificationType p_NotificationType, Date p_NotificationUpdateTime,
    		Date p_NotificationUpdateTimeStamp, XlNotificationUpdateType p_NotificationUpdateType) {
    	// XlNotificationManager passes "" for a missing name or text and the current time for a
    	// missing creation or update time. The location is null when the reply has no complete
    	// coordinate.
    	_notificationCreationTime = p_NotificationCreationTime;
    	_notificationId = p_NotificationId;
    	_notificationLocation = p_NotificationLocation;
    	_notificationName = p_NotificationName;
    	_notificationText = p_NotificationText;
    	_notificationType = p_NotificationType;
    	_notificationUpdateTime = p_NotificationUpdateTime;
    	_notificationUpdateTimeStamp = p_NotificationUpdateTimeStamp;
    	_notificationUpdateType = p_NotificationUpdateType;
    }
    
    /**
     * The Date getters return the same mutable objects held here.
     */
    public Date getNotificationCreationTime() { return _notificationCreationTime; }
    public String getNotificationId() { return _notificationId; }
    public XlGeoCoordinateM getNotificationLocation() { return _notificationLocation; }
    public String getNotificationName() { return _notificationName; }
    public String getNotificationtext() { return _notificationText; }
    public XlNotificationType getNotificationType() { return _notificationType; }
    public Date getNotificationUpdateTime() { return _notificationUpdateTime; }
    public Date getNotificationUpdateTimeStamp() { return _notificationUpdateTimeStamp; }
    public XlNotificationUpdateType getNotificationUpdateType() { return _notificationUpdateType; }
    
}
