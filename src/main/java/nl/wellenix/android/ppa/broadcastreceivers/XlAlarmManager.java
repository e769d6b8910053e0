/*
 * Works through a queue of trips carried in the broadcast intent. It sorts the list, posts a
 * notification for the first trip, then removes that trip. If any trips remain, it schedules this
 * same receiver with AlarmManager for the new head, passing the shortened list in the same extra.
 * Each alarm therefore drives the next, until the list is empty.
 */
package nl.wellenix.android.ppa.broadcastreceivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.MainActivity;
import nl.wellenix.android.ppa.tripcontrol.XlTrip;

public class XlAlarmManager extends BroadcastReceiver {
	
	/**
	 * Lead times in minutes, indexed in step with a trip's boolean notification flags. Index 0
	 * holds 0, which the selection loop never picks. A flag past the ninth entry is only reached
	 * if no earlier flag matched, and then the lookup throws, which the catch below absorbs.
	 */
	private Integer[] _notificationMinutes = new Integer[] { 0, 5, 10, 15, 30, 45, 60, 75, 90 };
		
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d("XL-INFO", "ALARMMANAGER StARTED");
 
		ArrayList<XlTrip> tripPlannerTrips = intent.getParcelableArrayListExtra("TripPlannerTrip");
		if (tripPlannerTrips != null) {
			// Uses XlTrip's natural ordering, and the head of the sorted list is the trip
			// notified.
			Collections.sort(tripPlannerTrips);
			if (tripPlannerTrips.size() > 0) {
				XlTrip trip = tripPlannerTrips.get(0);  
				
				// first show the notification
				String title = trip.getTripDescription();
				String message = context.getResources().getString(R.string.trip_notification_message);
				// Fills the {minutes} placeholder with the trip's stored lead time. When this
				// receiver scheduled the alarm, that value was set by setMinutesTillLeave below.
				message = message.replace("{minutes}", Long.toString(trip.getMinutesTillLeave())); 
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent intentActivity = new Intent(context, MainActivity.class);
				intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntentActivity = PendingIntent.getActivity(context, 0, intentActivity, 0);
				// The fixed notification id 1 means each new trip notification replaces any
				// earlier one still showing.
				notificationManager.notify(1, new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(message).setAutoCancel(true).setContentIntent(pendingIntentActivity).build());						
				
				// then remove the notified trip and set the alarm for the next trip
				try {
					
					// The notified trip is removed before scheduling, so the next alarm does not
					// announce it again.
					tripPlannerTrips.remove(0);
					if (tripPlannerTrips.size() > 0) {
						 
						// setup Alarm Manager for the first trip in our list
						trip = tripPlannerTrips.get(0);
						long alarmTime = trip.getTripEstimatedDepartureTime().getTime();		
						int counter = 0;
						int minutesToSubstract = 0;
						boolean[] notifications = trip.getBoolNotifications();
						// The first flagged offset above zero wins. For example, flags {true,
						// false, true, ...} skip index 0 (0 minutes) and stop at index 2, giving
						// 10. If nothing matches, the offset stays 0 and the alarm fires at
						// departure time.
						for (boolean notification : notifications) {
							if (notification == true && _notificationMinutes[counter] > 0) {
								minutesToSubstract = _notificationMinutes[counter];
								break;
							}
							counter++;
						}
						
						trip.setMinutesTillLeave(minutesToSubstract);	
						
						// Example: a departure of 08:30 with a 10-minute lead subtracts 600000 ms,
						// giving an alarm at 08:20.
						alarmTime = alarmTime - (long)(minutesToSubstract * 60 * 1000);
						
						AlarmManager alarmManager =  (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						Intent timeAlarm = new Intent(context, XlAlarmManager.class);
						// The remaining list, including the trip being scheduled, travels with the
						// alarm so the next onReceive repeats the cycle.
						timeAlarm.putParcelableArrayListExtra("TripPlannerTrip", tripPlannerTrips);
						// Request code 0 with FLAG_UPDATE_CURRENT matches any earlier pending
						// intent for this receiver and refreshes its extras, so setting the alarm
						// replaces the one already pending.
						PendingIntent pendingIntentAm = PendingIntent.getBroadcast(context, 0, timeAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
						alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntentAm);					
					}
					
				} catch (Exception ex) {
					// By this point the notification has already been posted. A failure while
					// rescheduling is only logged, and the next alarm may then not be set.
					Log.d(this.getClass().getName(), String.valueOf(ex.getMessage()));
				}
			}
		}		
	}
}
