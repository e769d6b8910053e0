/*
 * Lists the three kinds of change a notification update can carry.
 */
package nl.wellenix.android.ppa.xlnotifications;

/**
 * Enum for XlNotificationUpdateType.
 */
public enum XlNotificationUpdateType {
	XlNotificationUpdateType_Added, 
	XlNotificationUpdateType_Updated, 
	XlNotificationUpdateType_Removed
}
