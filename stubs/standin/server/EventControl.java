package standin.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The stand-in's EventControl: the application's events from the data file. An event begins
 * StartsInDays days after the request's day and lasts Days days, open each day from OpensAt to
 * ClosesAt; a query lists them, a read gives one whole: its documents and its parking mode.
 */
class EventControl
{
  static final String PATH = "ErpFx/EventControlMgr/ErpFx.Event.Generic.EventControl";

  private final Store m_Store;

  EventControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryEvents", this::queryEvents);
    p_Server.add(PATH, "ReadEvent", this::readEvent);
  }

  private void queryEvents(Request p_Request, Reply p_Reply) throws Fault
  {
    SimpleDateFormat l_Date = new SimpleDateFormat("yyyy/MM/dd");
    p_Reply.open("Events");
    for (Element l_Event : events(p_Request))
    {
      active(p_Reply.open("Event").value("EventCode", l_Event.getAttribute("Code")).value("EventName", l_Event.getAttribute("Name")), l_Event)
          .value("EventBeginDate", l_Date.format(day(l_Event, 0, "00:00").getTime()))
          .value("EventEndDate", l_Date.format(day(l_Event, days(l_Event) - 1, "00:00").getTime()))
          .value("EventLocationName", l_Event.getAttribute("LocationName")).close();
    }
    p_Reply.close();
  }

  private void readEvent(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Code = p_Request.required("EventCode");
    for (Element l_Event : events(p_Request))
    {
      if (l_Event.getAttribute("Code").equals(l_Code))
      {
        active(p_Reply.open("Event").value("EventCode", l_Code).value("EventName", l_Event.getAttribute("Name")), l_Event)
            .value("EventParkingMode", l_Event.getAttribute("ParkingMode")).open("Documents");
        for (Element l_Document : Store.elements(l_Event, "EventDocument"))
        {
          p_Reply.open("Document").value("DocumentCode", l_Document.getAttribute("Code")).close();
        }
        p_Reply.close().open("Programs").close().open("EventParkings").close().close();
        return;
      }
    }
    throw p_Request.fault("UnknownEvent", "No event " + l_Code);
  }

  /** The times it opens first and closes last, and its place. */
  private Reply active(Reply p_Reply, Element p_Event)
  {
    SimpleDateFormat l_Time = new SimpleDateFormat(NotificationControl.TIME);
    return p_Reply.value("EventActiveBeginTime", l_Time.format(day(p_Event, 0, p_Event.getAttribute("OpensAt")).getTime()))
        .value("EventActiveEndTime", l_Time.format(day(p_Event, days(p_Event) - 1, p_Event.getAttribute("ClosesAt")).getTime()))
        .value("EventLocationLatitude", p_Event.getAttribute("Latitude")).value("EventLocationLongitude", p_Event.getAttribute("Longitude"));
  }

  /** The event's day p_Day (0 its first) at the time "HH:mm". */
  private static Calendar day(Element p_Event, int p_Day, String p_Time)
  {
    Calendar l_Day = Calendar.getInstance();
    l_Day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p_Event.getAttribute("StartsInDays")) + p_Day);
    l_Day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p_Time.substring(0, 2)));
    l_Day.set(Calendar.MINUTE, Integer.parseInt(p_Time.substring(3, 5)));
    l_Day.set(Calendar.SECOND, 0);
    l_Day.set(Calendar.MILLISECOND, 0);
    return l_Day;
  }

  private static int days(Element p_Event)
  {
    return Integer.parseInt(p_Event.getAttribute("Days"));
  }

  private List<Element> events(Request p_Request) throws Fault
  {
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    if (l_Application == null)
    {
      throw p_Request.fault("UnknownApplication", "No application " + p_Request.text("ApplicationCode"));
    }
    return Store.elements(l_Application, "Event");
  }
}
