package standin.server;

import java.util.List;

import org.w3c.dom.Element;

/**
 * The stand-in's LocationMessageControl: the location messages of the data file's organisations
 * (those standing in an application are its organisation's), each tied to a geofence of the
 * application and shown when the geofence is entered or left (its TriggerType, 1 or 2; either when
 * it has none); the organisations' location maps, whose segments pin messages on their image. A
 * message is in an area when its geofence's bounding box overlaps the area; beacon geofences are
 * in none.
 */
class LocationMessageControl
{
  static final String PATH = "ErpFx/LocationMessageControlMgr/ErpFx.Location.Generic.LocationMessageControl";

  private final Store m_Store;

  LocationMessageControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "LoadLocationMap", this::loadLocationMap);
    p_Server.add(PATH, "ObtainLocationMessagesForArea", this::obtainLocationMessagesForArea);
    p_Server.add(PATH, "ObtainLocationMessagesForGeofence", this::obtainLocationMessagesForGeofence);
  }

  /** The map with the code, of the organisation when the request names one. */
  private void loadLocationMap(Request p_Request, Reply p_Reply) throws Fault
  {
    List<Element> l_Geofences = geofences(p_Request);
    String l_Code = p_Request.required("LocationMapCode");
    String l_OrganisationCode = p_Request.text("OrganisationCode");
    for (Element l_Map : m_Store.data("LocationMap"))
    {
      Element l_Organisation = organisation(l_Map);
      if (l_Map.getAttribute("Code").equals(l_Code) && (l_OrganisationCode == null || l_Organisation.getAttribute("Code").equals(l_OrganisationCode)))
      {
        p_Reply.open("LocationMap").value("LocationMapCode", l_Code).open("LocationMapSegments");
        for (Element l_Segment : Store.elements(l_Map, "Segment"))
        {
          p_Reply.open("LocationMapSegment").value("LocationMapSegmentName", l_Segment.getAttribute("Name"))
              .value("LocationMapSegmentImage", l_Segment.getAttribute("Image")).open("LocationMapMessages");
          for (Element l_Pin : Store.elements(l_Segment, "Pin"))
          {
            Element l_Message = message(l_Organisation, l_Pin.getAttribute("Message"));
            Element l_Geofence = geofence(l_Geofences, l_Message.getAttribute("Geofence"));
            p_Reply.open("LocationMapMessage").value("DocumentCode", Store.attribute(l_Message, "Document"))
                .value("FolderId", Store.attribute(l_Message, "Folder")).value("GeofenceCode", l_Message.getAttribute("Geofence"))
                .value("GeofenceType", l_Geofence == null ? null : l_Geofence.getAttribute("Type"))
                .value("LocationMessageCode", l_Message.getAttribute("Code")).value("LocationMessageDescription", Store.attribute(l_Message, "Description"))
                .value("LocationMessageName", l_Message.getAttribute("Name"));
            for (String l_Name : new String[] { "X", "Y", "ZoneXLeft", "ZoneXRight", "ZoneYBottom", "ZoneYTop" })
            {
              p_Reply.value("LocationMessage" + l_Name, Store.attribute(l_Pin, l_Name));
            }
            p_Reply.close();
          }
          p_Reply.close().close();
        }
        p_Reply.close().close();
        return;
      }
    }
    throw p_Request.fault("UnknownLocationMap", "No location map " + l_Code);
  }

  private void obtainLocationMessagesForArea(Request p_Request, Reply p_Reply) throws Fault
  {
    List<Element> l_Geofences = geofences(p_Request);
    p_Request.required("DeviceCode");
    Request l_Area = p_Request.element("Area");
    if (l_Area == null)
    {
      throw p_Request.fault("MissingValue", "Area is required");
    }
    double l_MinimumLatitude = Double.parseDouble(l_Area.required("MinimumLatitude"));
    double l_MinimumLongitude = Double.parseDouble(l_Area.required("MinimumLongitude"));
    double l_MaximumLatitude = Double.parseDouble(l_Area.required("MaximumLatitude"));
    double l_MaximumLongitude = Double.parseDouble(l_Area.required("MaximumLongitude"));
    p_Reply.open("LocationMessages");
    for (Element l_Message : m_Store.data("LocationMessage"))
    {
      Element l_Geofence = geofence(l_Geofences, l_Message.getAttribute("Geofence"));
      if (l_Geofence != null && l_Geofence.getAttribute("Type").matches("[01]"))
      {
        double[] l_Box = GeofenceControl.box(l_Geofence);
        if (l_Box[0] <= l_MaximumLatitude && l_MinimumLatitude <= l_Box[2] && l_Box[1] <= l_MaximumLongitude && l_MinimumLongitude <= l_Box[3])
        {
          write(l_Message, p_Reply);
        }
      }
    }
    p_Reply.close();
  }

  /** The messages of each geofence for the way it was crossed. */
  private void obtainLocationMessagesForGeofence(Request p_Request, Reply p_Reply) throws Fault
  {
    geofences(p_Request);
    p_Request.required("DeviceCode");
    p_Reply.open("LocationMessages");
    for (Request l_Crossing : p_Request.items("Geofences"))
    {
      String l_Code = l_Crossing.required("GeofenceCode");
      // Found inside on the library's start (0) counts as entered (1).
      String l_TriggerType = l_Crossing.required("GeofenceTriggerType").replace('0', '1');
      for (Element l_Message : m_Store.data("LocationMessage"))
      {
        String l_MessageTrigger = Store.attribute(l_Message, "TriggerType");
        if (l_Message.getAttribute("Geofence").equals(l_Code) && (l_MessageTrigger == null || l_MessageTrigger.equals(l_TriggerType)))
        {
          write(l_Message, p_Reply);
        }
      }
    }
    p_Reply.close();
  }

  /** A location message with its organisation, and the location map that places it when there is one. */
  private static void write(Element p_Message, Reply p_Reply)
  {
    Element l_Organisation = organisation(p_Message);
    String l_MapCode = null;
    for (Element l_Pin : Store.elements(l_Organisation, "Pin"))
    {
      if (l_Pin.getAttribute("Message").equals(p_Message.getAttribute("Code")))
      {
        l_MapCode = ((Element) l_Pin.getParentNode().getParentNode()).getAttribute("Code");
      }
    }
    p_Reply.open("LocationMessage").value("DocumentCode", Store.attribute(p_Message, "Document"))
        .value("FolderId", Store.attribute(p_Message, "Folder")).value("GeofenceCode", p_Message.getAttribute("Geofence"))
        .value("LocationMapCode", l_MapCode).value("LocationMessageCode", p_Message.getAttribute("Code"))
        .value("LocationMessageDelayDuration", Store.attribute(p_Message, "Delay"))
        .value("LocationMessageDescription", Store.attribute(p_Message, "Description")).value("LocationMessageName", p_Message.getAttribute("Name"))
        .value("LocationMessageTriggerType", Store.attribute(p_Message, "TriggerType"));
    p_Reply.open("Organisation").value("CategoryCode", Store.attribute(l_Organisation, "Category"))
        .value("OrganisationAddress", Store.attribute(l_Organisation, "Address")).value("OrganisationAddressLatitude", Store.attribute(l_Organisation, "Latitude"))
        .value("OrganisationAddressLongitude", Store.attribute(l_Organisation, "Longitude"))
        .value("OrganisationAddressName", Store.attribute(l_Organisation, "AddressName"))
        .value("OrganisationAddressPostalCode", Store.attribute(l_Organisation, "PostalCode")).value("OrganisationCity", Store.attribute(l_Organisation, "City"))
        .value("OrganisationCode", l_Organisation.getAttribute("Code")).value("OrganisationName", l_Organisation.getAttribute("Name"))
        .value("OrganisationWebsiteUrl", Store.attribute(l_Organisation, "WebsiteUrl")).close().close();
  }

  private List<Element> geofences(Request p_Request) throws Fault
  {
    Element l_Application = m_Store.application(p_Request);
    return Store.elements(l_Application, "Geofence");
  }

  private static Element geofence(List<Element> p_Geofences, String p_Code)
  {
    for (Element l_Geofence : p_Geofences)
    {
      if (l_Geofence.getAttribute("Code").equals(p_Code))
      {
        return l_Geofence;
      }
    }
    return null;
  }

  /** The organisation that the element stands in. */
  private static Element organisation(Element p_Element)
  {
    Element l_Organisation = p_Element;
    while (!l_Organisation.getTagName().equals("Organisation"))
    {
      l_Organisation = (Element) l_Organisation.getParentNode();
    }
    return l_Organisation;
  }

  /** The organisation's location message with the code. */
  private static Element message(Element p_Organisation, String p_Code)
  {
    for (Element l_Message : Store.elements(p_Organisation, "LocationMessage"))
    {
      if (l_Message.getAttribute("Code").equals(p_Code))
      {
        return l_Message;
      }
    }
    throw new IllegalStateException("The data file pins no message " + p_Code);
  }
}
