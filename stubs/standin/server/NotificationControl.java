package standin.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * The stand-in's NotificationControl: the application's notifications from the data file, each
 * created and last changed DaysAgo days before the request; those changed after the request's
 * LastUpdateTimestamp come back as added (all of them without one).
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
    for (Element l_Notification : Store.elements(l_Application, "Notification"))
    {
      Date l_Changed = new Date(l_Now - Long.parseLong(l_Notification.getAttribute("DaysAgo")) * DAY);
      if (l_Changed.after(l_Since))
      {
        p_Reply.open("NotificationUpdate").value("NotificationId", l_Notification.getAttribute("Id"))
            .value("NotificationName", l_Notification.getAttribute("Name")).value("NotificationText", l_Notification.getAttribute("Text"))
            .value("NotificationType", l_Notification.getAttribute("Type"))
            .value("NotificationCreateTime", l_Format.format(l_Changed)).value("NotificationUpdateTime", l_Format.format(l_Changed))
            .value("NotificationUpdateTimestamp", l_Format.format(l_Changed)).value("NotificationUpdateType", "0").close();
      }
    }
    p_Reply.close();
  }
}
