package standin.server;

import org.w3c.dom.Element;

/**
 * The stand-in's LocationMessageControl: the location messages of the data file, each tied to a
 * geofence and to entering (TriggerType 1) or leaving (2) it, with the organisation that sends it.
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
    p_Server.add(PATH, "ObtainLocationMessagesForGeofence", this::obtainLocationMessagesForGeofence);
  }

  /** The messages of each geofence given, for the way it was crossed. */
  private void obtainLocationMessagesForGeofence(Request p_Request, Reply p_Reply) throws Fault
  {
    p_Request.required("DeviceCode");
    Element l_Application = m_Store.application(p_Request.required("ApplicationCode"));
    if (l_Application == null)
    {
      throw p_Request.fault("UnknownApplication", "No application " + p_Request.text("ApplicationCode"));
    }
    Element l_Organisation = (Element) l_Application.getParentNode();
    p_Reply.open("LocationMessages");
    for (Request l_Geofence : p_Request.items("Geofences"))
    {
      for (Element l_Message : Store.elements(l_Application, "LocationMessage"))
      {
        if (l_Message.getAttribute("Geofence").equals(l_Geofence.required("GeofenceCode"))
            && l_Message.getAttribute("TriggerType").equals(l_Geofence.text("GeofenceTriggerType")))
        {
          p_Reply.open("LocationMessage").value("LocationMessageCode", l_Message.getAttribute("Code"))
              .value("LocationMessageName", l_Message.getAttribute("Name"))
              .value("LocationMessageDescription", l_Message.getAttribute("Description"))
              .value("LocationMessageTriggerType", l_Message.getAttribute("TriggerType"))
              .value("GeofenceCode", l_Message.getAttribute("Geofence"))
              .open("Organisation").value("OrganisationCode", l_Organisation.getAttribute("Code"))
              .value("OrganisationName", l_Organisation.getAttribute("Name")).close().close();
        }
      }
    }
    p_Reply.close();
  }
}
