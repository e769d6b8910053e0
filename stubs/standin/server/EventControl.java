package standin.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The stand-in's EventControl: the application's events from the data file. An event begins
 * StartsInDays days after the request's day and lasts Days days, open each day from OpensAt to
 * ClosesAt; a query lists them, a read gives one whole: its image, documents, parking mode, the
 * programs of its days with their items (each with its documents), and its parkings.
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
            .value("EventImage", DocumentsSite.hex(DocumentsSite.image(l_Event.getAttribute("Image"))))
            .value("EventParkingMode", l_Event.getAttribute("ParkingMode"));
        documents(p_Reply, l_Event).open("Programs");
        SimpleDateFormat l_Date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat l_Time = new SimpleDateFormat(NotificationControl.TIME);
        for (Element l_Program : Store.elements(l_Event, "Program"))
        {
          int l_Day = Integer.parseInt(l_Program.getAttribute("Day"));
          p_Reply.open("Program").value("EventProgramDate", l_Date.format(day(l_Event, l_Day, "00:00").getTime()))
              .value("EventProgramRequiredArrivalTime", l_Time.format(day(l_Event, l_Day, l_Program.getAttribute("ArriveBy")).getTime())).open("Items");
          for (Element l_Item : Store.elements(l_Program, "Item"))
          {
            p_Reply.open("Item").value("EventProgramItemName", l_Item.getAttribute("Name"))
                .value("EventProgramItemBeginTime", l_Item.getAttribute("Begins") + ":00:000").value("EventProgramItemEndTime", l_Item.getAttribute("Ends") + ":00:000")
                .value("EventProgramItemImage", l_Item.hasAttribute("Image") ? DocumentsSite.hex(DocumentsSite.image(l_Item.getAttribute("Image"))) : null);
            documents(p_Reply, l_Item).close();
          }
          p_Reply.close().close();
        }
        // A parking's map leads to the event's place.
        p_Reply.close().open("EventParkings");
        for (Element l_Parking : Store.elements(l_Event, "Parking"))
        {
          p_Reply.open("EventParking").value("EventParkingLocationCode", l_Parking.getAttribute("Code")).value("EventParkingLocationName", l_Parking.getAttribute("Name"))
              .value("EventParkingLocationAddress", l_Parking.getAttribute("Address")).value("EventParkingLocationPostalCode", l_Parking.getAttribute("PostalCode"))
              .value("EventParkingLocationCity", l_Parking.getAttribute("City")).value("EventParkingLocationLatitude", l_Parking.getAttribute("Latitude"))
              .value("EventParkingLocationLongitude", l_Parking.getAttribute("Longitude"))
              .value("EventParkingLocationMapDestinationLatitude", l_Event.getAttribute("Latitude"))
              .value("EventParkingLocationMapDestinationLongitude", l_Event.getAttribute("Longitude")).close();
        }
        p_Reply.close().close();
        return;
      }
    }
    throw p_Request.fault("UnknownEvent", "No event " + l_Code);
  }

  /** The codes of the documents directly under the event or program item. */
  private static Reply documents(Reply p_Reply, Element p_Parent)
  {
    p_Reply.open("Documents");
    for (Node l_Node = p_Parent.getFirstChild(); l_Node != null; l_Node = l_Node.getNextSibling())
    {
      if (l_Node.getNodeName().equals("EventDocument"))
      {
        p_Reply.open("Document").value("DocumentCode", ((Element) l_Node).getAttribute("Code")).close();
      }
    }
    return p_Reply.close();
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
    Element l_Application = m_Store.application(p_Request);
    return Store.elements(l_Application, "Event");
  }
}
