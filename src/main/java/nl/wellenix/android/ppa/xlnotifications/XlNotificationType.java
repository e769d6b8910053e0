/*
 * Gives each notification type a fixed int code, returned by getNotificationType. The codes do not
 * follow declaration order, so ordinal() differs from them.
 */
package nl.wellenix.android.ppa.xlnotifications;

/**
 * Enum for NotificationType.
 */
public enum XlNotificationType {
	XlNotificationType_Information(0),
	XlNotificationType_TrafficAccident(101),
	XlNotificationType_TrafficJam(100),
	XlNotificationType_TrafficRoadBlock(102),
	XlNotificationType_Twitter(1);
	
	private int notificationType;
	
	XlNotificationType(int p_NotificationType) {
		this.notificationType = p_NotificationType;
	}
	
	public int getNotificationType() {
		return notificationType;
	}
}
