package standin.server;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The stand-in's state: the data file (what the server has and the app never writes) and the
 * in-memory stores of what the app writes. reset() empties the stores and seeds the data file's users.
 */
public class Store
{
  public static class User
  {
    public String m_Code;
    public String m_ApplicationCode;
    public String m_EMailAddress;
    public String m_Password;
    public String m_AssociationToken;
  }

  public static class Device
  {
    public String m_Code;
    public String m_UserCode;
    public Map<String, String> m_Details;
  }

  public final Map<String, User> m_Users = new ConcurrentHashMap<String, User>();
  public final Map<String, Device> m_Devices = new ConcurrentHashMap<String, Device>();
  public final List<Map<String, String>> m_Locations = new CopyOnWriteArrayList<Map<String, String>>();
  public final List<Map<String, String>> m_Statistics = new CopyOnWriteArrayList<Map<String, String>>();
  public final List<Map<String, String>> m_Traces = new CopyOnWriteArrayList<Map<String, String>>();
  public final List<Map<String, String>> m_GeofenceTriggers = new CopyOnWriteArrayList<Map<String, String>>();
  public final List<Map<String, String>> m_Events = new CopyOnWriteArrayList<Map<String, String>>();

  // The MobFx ApplicationControl's primary users (what they registered with, by user code) and
  // vehicles (their values and owner's UserCode, by license plate).
  public final Map<String, Map<String, String>> m_MobilityUsers = new ConcurrentHashMap<String, Map<String, String>>();
  public final Map<String, Map<String, String>> m_Vehicles = new ConcurrentHashMap<String, Map<String, String>>();
  // Trips as the app sent them, with the UserCode of their device's user, by TripId.
  public final Map<String, Map<String, String>> m_Trips = new ConcurrentHashMap<String, Map<String, String>>();
  // The trip each device has begun and not ended: its TripId, SessionId, when it Begun (ms), its
  // TripData and TripUpdateReason, by DeviceCode; the travel time the users' ended trips saved (s), by UserCode.
  public final Map<String, Map<String, String>> m_ActiveTrips = new ConcurrentHashMap<String, Map<String, String>>();
  public final Map<String, Long> m_TimeSaved = new ConcurrentHashMap<String, Long>();
  // Favourite locations as the app sent them, with the UserCode of their device's user, by LocationId.
  public final Map<String, Map<String, String>> m_TripLocations = new ConcurrentHashMap<String, Map<String, String>>();

  // The narrowcast messages that a device deleted: its DeviceCode and the MessageId.
  public final List<Map<String, String>> m_DeletedMessages = new CopyOnWriteArrayList<Map<String, String>>();

  /** A form as posted: its code as a document, the form, its folder, what was sent and its values by code. */
  public static class Post
  {
    public String m_Code;
    public Element m_Form;
    public String m_FolderId;
    public Map<String, String> m_Record;
    public Map<String, String> m_Values;
    public String m_Time;
  }

  // The posted forms; the notifications that a test adds (addNotification); the operations that
  // the server refuses while a test makes it (by name, e.g. "Post").
  public final List<Post> m_Posts = new CopyOnWriteArrayList<Post>();
  public final List<Map<String, String>> m_Notifications = new CopyOnWriteArrayList<Map<String, String>>();
  public final Set<String> m_Refused = ConcurrentHashMap.newKeySet();

  private final Document m_Data;

  public Store(File p_DataFile) throws Exception
  {
    m_Data = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(p_DataFile);
    reset();
  }

  public void reset()
  {
    m_Users.clear();
    m_Devices.clear();
    m_Locations.clear();
    m_Statistics.clear();
    m_Traces.clear();
    m_GeofenceTriggers.clear();
    m_MobilityUsers.clear();
    m_Vehicles.clear();
    m_Events.clear();
    m_Trips.clear();
    m_Posts.clear();
    m_Notifications.clear();
    m_Refused.clear();
    m_ActiveTrips.clear();
    m_TimeSaved.clear();
    m_DeletedMessages.clear();
    m_TripLocations.clear();
    for (Element l_Seed : elements(m_Data.getDocumentElement(), "User"))
    {
      User l_User = new User();
      l_User.m_Code = l_Seed.getAttribute("Code");
      l_User.m_ApplicationCode = ((Element) l_Seed.getParentNode()).getAttribute("Code");
      l_User.m_EMailAddress = l_Seed.getAttribute("EMailAddress");
      l_User.m_Password = l_Seed.getAttribute("Password");
      m_Users.put(l_User.m_Code, l_User);
    }
  }

  /** A new user of the application under a new code. */
  public User addUser(String p_ApplicationCode)
  {
    User l_User = new User();
    l_User.m_Code = UUID.randomUUID().toString();
    l_User.m_ApplicationCode = p_ApplicationCode;
    m_Users.put(l_User.m_Code, l_User);
    return l_User;
  }

  /** An event that the back office queues for a device, in the batch with the id, until the device clears it. */
  public void addEvent(String p_DeviceCode, String p_EventBatchId, String p_ModuleCode, String p_EventCode, String p_EventData)
  {
    Map<String, String> l_Event = new LinkedHashMap<String, String>();
    l_Event.put("DeviceCode", p_DeviceCode);
    l_Event.put("EventBatchId", p_EventBatchId);
    l_Event.put("ModuleCode", p_ModuleCode);
    l_Event.put("EventCode", p_EventCode);
    l_Event.put("EventData", p_EventData);
    l_Event.put("EventTimestamp", timestamp());
    m_Events.add(l_Event);
  }

  /** A notification that the back office adds now, of type 0 (information). */
  public void addNotification(String p_Id, String p_Name, String p_Text)
  {
    Map<String, String> l_Notification = new LinkedHashMap<String, String>();
    l_Notification.put("Id", p_Id);
    l_Notification.put("Name", p_Name);
    l_Notification.put("Text", p_Text);
    l_Notification.put("Type", "0");
    l_Notification.put("Time", Long.toString(System.currentTimeMillis()));
    m_Notifications.add(l_Notification);
  }

  /** The data file's root element. */
  Element data()
  {
    return m_Data.getDocumentElement();
  }

  /** Now, as the protocol writes a date and time. */
  static String timestamp()
  {
    return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS").format(new Date());
  }

  /** The application of the request's ApplicationCode; a Fault when the data file has none. */
  public Element application(Request p_Request) throws Fault
  {
    Element l_Application = application(p_Request.required("ApplicationCode"));
    if (l_Application == null)
    {
      throw p_Request.fault("UnknownApplication", "No application " + p_Request.text("ApplicationCode"));
    }
    return l_Application;
  }

  /** The registered device of the request's DeviceCode; a Fault when there is none. */
  public Device device(Request p_Request) throws Fault
  {
    Device l_Device = m_Devices.get(p_Request.required("DeviceCode"));
    if (l_Device == null)
    {
      throw p_Request.fault("UnknownDevice", "The device is not registered");
    }
    return l_Device;
  }

  /** The data file's Application element with the code, null when there is none. */
  public Element application(String p_Code)
  {
    for (Element l_Application : elements(m_Data.getDocumentElement(), "Application"))
    {
      if (l_Application.getAttribute("Code").equals(p_Code))
      {
        return l_Application;
      }
    }
    return null;
  }

  /** The data file's gazetteer: Place elements with an Address, Latitude and Longitude. */
  public List<Element> places()
  {
    return elements(m_Data.getDocumentElement(), "Place");
  }

  /** The data file's elements with the name, wherever they stand, in document order. */
  public List<Element> data(String p_Name)
  {
    return elements(m_Data.getDocumentElement(), p_Name);
  }

  /** The attribute's value, null when the element has none (a reply leaves such a value out). */
  static String attribute(Element p_Element, String p_Name)
  {
    return p_Element.hasAttribute(p_Name) ? p_Element.getAttribute(p_Name) : null;
  }

  /** The descendant elements with the name, in document order. */
  public static List<Element> elements(Element p_Parent, String p_Name)
  {
    List<Element> l_Elements = new ArrayList<Element>();
    NodeList l_Nodes = p_Parent.getElementsByTagName(p_Name);
    for (int l_Index = 0; l_Index < l_Nodes.getLength(); l_Index++)
    {
      l_Elements.add((Element) l_Nodes.item(l_Index));
    }
    return l_Elements;
  }
}
