package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

/**
 * The stand-in's ApplicationControl: users, their devices, the application's profile from the data
 * file, and the events queued for a device (Store.addEvent) until it clears their batch.
 */
class ApplicationControl
{
  static final String PATH = "AppFx/ApplicationControlMgr/AppFx.Application.Generic.ApplicationControl";

  private final Store m_Store;

  ApplicationControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "RegisterAnonymousUser", this::registerAnonymousUser);
    p_Server.add(PATH, "CheckUserEMailAddress", this::checkUserEMailAddress);
    p_Server.add(PATH, "ActivateUser", this::activateUser);
    p_Server.add(PATH, "ResetUserPassword", this::resetUserPassword);
    p_Server.add(PATH, "ChangeUserPassword", this::changeUserPassword);
    p_Server.add(PATH, "UnlinkDevice", this::unlinkDevice);
    p_Server.add(PATH, "ObtainProfile", this::obtainProfile);
    p_Server.add(PATH, "ObtainEventData", this::obtainEventData);
    p_Server.add(PATH, "ClearEventBatch", this::clearEventBatch);
  }

  private void registerAnonymousUser(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.User l_User = m_Store.addUser(m_Store.application(p_Request).getAttribute("Code"));
    l_User.m_AssociationToken = p_Request.text("UserAssociationToken");
    link(p_Request, l_User);
    p_Reply.value("UserCode", l_User.m_Code);
  }

  private void checkUserEMailAddress(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Address = p_Request.required("UserEMailAddress");
    for (Store.User l_User : m_Store.m_Users.values())
    {
      if (l_Address.equalsIgnoreCase(l_User.m_EMailAddress) && l_User.m_ApplicationCode.equals(p_Request.text("ApplicationCode")))
      {
        if (p_Request.text("UserPassword") != null)
        {
          checkPassword(p_Request, l_User);
        }
        p_Reply.value("UserCode", l_User.m_Code);
        return;
      }
    }
    throw p_Request.fault("UnknownEMailAddress", "No user with e-mail address " + l_Address);
  }

  private void activateUser(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.User l_User = user(p_Request);
    checkPassword(p_Request, l_User);
    link(p_Request, l_User);
  }

  private void resetUserPassword(Request p_Request, Reply p_Reply) throws Fault
  {
    user(p_Request).m_Password = UUID.randomUUID().toString().substring(0, 8);
  }

  private void changeUserPassword(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.User l_User = user(p_Request);
    checkPassword(p_Request, l_User);
    String l_Mode = p_Request.text("NewUserPasswordMode");
    if (l_Mode != null && !l_Mode.equals("0"))
    {
      throw p_Request.fault("UnsupportedPasswordMode", "Only plain text passwords are kept");
    }
    l_User.m_Password = p_Request.required("NewUserPassword");
  }

  private void unlinkDevice(Request p_Request, Reply p_Reply) throws Fault
  {
    Store.Device l_Device = m_Store.m_Devices.get(p_Request.required("DeviceCode"));
    if (l_Device == null || !l_Device.m_UserCode.equals(p_Request.required("UserCode")))
    {
      throw p_Request.fault("DeviceNotLinked", "The device is not linked to the user");
    }
    if (p_Request.text("UserPassword") != null)
    {
      checkPassword(p_Request, user(p_Request));
    }
    m_Store.m_Devices.remove(l_Device.m_Code);
  }

  /** The modules of the application, each with its functions and their properties; for any device of the application, as the log-in screen needs them before a log-on. */
  private void obtainProfile(Request p_Request, Reply p_Reply) throws Fault
  {
    Element l_Application = m_Store.application(p_Request);
    p_Request.required("DeviceCode");
    p_Reply.open("Modules");
    for (Element l_Module : Store.elements(l_Application, "Module"))
    {
      p_Reply.open("Module").value("ModuleCode", l_Module.getAttribute("Code")).value("ModuleState", l_Module.getAttribute("State")).open("Functions");
      for (Element l_Function : Store.elements(l_Module, "Function"))
      {
        p_Reply.open("Function").value("FunctionCode", l_Function.getAttribute("Code")).value("FunctionState", l_Function.getAttribute("State")).open("Properties");
        for (Element l_Property : Store.elements(l_Function, "Property"))
        {
          p_Reply.open("Property").value("PropertyCode", l_Property.getAttribute("Code")).value("PropertyValue", l_Property.getAttribute("Value")).close();
        }
        p_Reply.close().close();
      }
      p_Reply.close().close();
    }
    p_Reply.close();
  }

  /** The device's queued events, in batches in the order queued; collected now. */
  private void obtainEventData(Request p_Request, Reply p_Reply) throws Fault
  {
    m_Store.application(p_Request);
    String l_DeviceCode = p_Request.required("DeviceCode");
    Map<String, List<Map<String, String>>> l_Batches = new LinkedHashMap<String, List<Map<String, String>>>();
    for (Map<String, String> l_Event : m_Store.m_Events)
    {
      if (l_DeviceCode.equals(l_Event.get("DeviceCode")))
      {
        l_Batches.computeIfAbsent(l_Event.get("EventBatchId"), p_Id -> new ArrayList<Map<String, String>>()).add(l_Event);
      }
    }
    String l_Now = Store.timestamp();
    p_Reply.open("EventBatches");
    for (List<Map<String, String>> l_Batch : l_Batches.values())
    {
      p_Reply.open("EventBatch").value("EventBatchId", l_Batch.get(0).get("EventBatchId"))
          .value("EventBatchTimestamp", l_Batch.get(0).get("EventTimestamp")).value("EventBatchCollectTimestamp", l_Now).open("Events");
      for (Map<String, String> l_Event : l_Batch)
      {
        p_Reply.open("Event");
        for (String l_Name : new String[] { "ModuleCode", "EventCode", "EventData", "EventTimestamp" })
        {
          p_Reply.value(l_Name, l_Event.get(l_Name));
        }
        p_Reply.close();
      }
      p_Reply.close().close();
    }
    p_Reply.close();
  }

  private void clearEventBatch(Request p_Request, Reply p_Reply) throws Fault
  {
    m_Store.application(p_Request);
    String l_DeviceCode = p_Request.required("DeviceCode");
    String l_BatchId = p_Request.required("EventBatchId");
    if (!m_Store.m_Events.removeIf(p_Event -> l_DeviceCode.equals(p_Event.get("DeviceCode")) && l_BatchId.equals(p_Event.get("EventBatchId"))))
    {
      throw p_Request.fault("UnknownEventBatch", "No event batch " + l_BatchId + " for the device");
    }
  }

  private Store.User user(Request p_Request) throws Fault
  {
    Store.User l_User = m_Store.m_Users.get(p_Request.required("UserCode"));
    if (l_User == null || !l_User.m_ApplicationCode.equals(p_Request.text("ApplicationCode")))
    {
      throw p_Request.fault("UnknownUser", "No user " + p_Request.text("UserCode"));
    }
    return l_User;
  }

  /** UserPassword against the user's; plain text is the only mode kept. */
  private static void checkPassword(Request p_Request, Store.User p_User) throws Fault
  {
    String l_Mode = p_Request.text("UserPasswordMode");
    if (l_Mode != null && !l_Mode.equals("0"))
    {
      throw p_Request.fault("UnsupportedPasswordMode", "Only plain text passwords are kept");
    }
    if (p_User.m_Password == null || !p_User.m_Password.equals(p_Request.text("UserPassword")))
    {
      throw p_Request.fault("InvalidPassword", "The password is not correct");
    }
  }

  /** The request's device, with what it tells of itself, now belongs to the user. */
  private void link(Request p_Request, Store.User p_User) throws Fault
  {
    Store.Device l_Device = new Store.Device();
    l_Device.m_Code = p_Request.required("DeviceCode");
    l_Device.m_UserCode = p_User.m_Code;
    l_Device.m_Details = p_Request.record();
    m_Store.m_Devices.put(l_Device.m_Code, l_Device);
  }
}
