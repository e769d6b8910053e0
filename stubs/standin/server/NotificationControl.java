/*
 * Answers ObtainNotificationUpdates. Each data-file notification gets a time of now minus DaysAgo
 * days, and the store's own notification maps are added after them. Only those strictly after
 * LastUpdateTimestamp are sent, or all of them from the epoch when it is absent; each is sent as
 * update type 0, with one formatted time as create, update and timestamp. A timestamp that does
 * not parse refuses the request.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The stand-in's NotificationControl: the application's notifications from the data file, each
 * created and last changed DaysAgo days before the request; those changed after the request's
 * LastUpdateTimestamp come back as added (all of them without one); so do those that a test added
 * to the store (Store.addNotification) after it.
 */
class NotificationControl
{
  static final String PATH = "AppFx/GeoNotificationControlMgr/AppFx.Geographic.Generic.NotificationControl";
  static final String TIME = "yyyy/MM/dd' 'HH:mm:ss:SSS";
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final Store m_Store;

  NotificationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "ObtainNotificationUpdates", this::obtainNotificationUpdates);
  }

  private void obtainNotificationUpdates(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    Date l_Since;
    try
    {
      String l_Last = p_Request.text("LastUpdateTimestamp");
      l_Since = l_Last == null ? new Date(0) : new SimpleDateFormat(TIME).parse(l_Last);
    }
    catch (Exception p_Exception)
    {
      throw p_Request.fault("InvalidDateTimeValue", p_Request.text("LastUpdateTimestamp"));
    }
    long l_Now = System.currentTimeMillis();
    SimpleDateFormat l_Format = new SimpleDateFormat(TIME);
    p_Reply.value("NotificationQueueBeginTime", l_Format.format(new Date(l_Now - 30 * DAY))).open("NotificationUpdates");
    List<Map<String, String>> l_Notifications = new ArrayList<Map<String, String>>();
    for (Element l_Notification : Store.elements(l_Application, "Notification"))
    {
      Map<String, String> l_Values = new HashMap<String, String>();
      for (String l_Name : new String[] { "Id", "Name", "Text", "Type" })
      {
        l_Values.put(l_Name, l_Notification.getAttribute(l_Name));
      }
      l_Values.put("Time", Long.toString(l_Now - Long.parseLong(l_Notification.getAttribute("DaysAgo")) * DAY));
      l_Notifications.add(l_Values);
    }
    l_Notifications.addAll(m_Store.m_Notifications);
    for (Map<String, String> l_Notification : l_Notifications)
    {
      String l_Changed = l_Format.format(new Date(Long.parseLong(l_Notification.get("Time"))));
      if (new Date(Long.parseLong(l_Notification.get("Time"))).after(l_Since))
      {
        p_Reply.open("NotificationUpdate").value("NotificationId", l_Notification.get("Id")).value("NotificationName", l_Notification.get("Name"))
            .value("NotificationText", l_Notification.get("Text")).value("NotificationType", l_Notification.get("Type"))
            .value("NotificationCreateTime", l_Changed).value("NotificationUpdateTime", l_Changed)
            .value("NotificationUpdateTimestamp", l_Changed).value("NotificationUpdateType", "0").close();
      }
    }
    p_Reply.close();
  }
}
