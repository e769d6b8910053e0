/*
 * Answers QueryMessages and DeleteMessage from the store. For each geofence, the device's trigger
 * type is taken from the last matching entry in the trigger list, and only types 0 and 1 let a
 * geofenced message through. DeleteMessage refuses an id the application lacks and records the
 * pair of device and id in the store's shared list. QueryMessages then leaves that message out for
 * that device.
 */
package standin.server;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The stand-in's MessageControl: the application's narrowcast messages from the data file. A
 * message for a geofence goes only to a device whose last trigger of it was an entry (or its
 * activation inside it, trigger types 1 and 0); a message that a device deleted no longer goes to it.
 */
class MessageControl
{
  static final String PATH = "AppFx/MessageControlMgr/AppFx.Application.Generic.MessageControl";

  private final Store m_Store;

  MessageControl(Store p_Store)
  {
    m_Store = p_Store;
  }

  void register(StandInServer p_Server)
  {
    p_Server.add(PATH, "QueryMessages", this::queryMessages);
    p_Server.add(PATH, "DeleteMessage", this::deleteMessage);
  }

  private void queryMessages(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_DeviceCode = p_Request.required("DeviceCode");
    Map<String, String> l_LastTriggers = new HashMap<String, String>();
    for (Map<String, String> l_Trigger : m_Store.m_GeofenceTriggers)
    {
      if (l_DeviceCode.equals(l_Trigger.get("DeviceCode")))
      {
        l_LastTriggers.put(l_Trigger.get("GeofenceCode"), l_Trigger.get("GeofenceTriggerType"));
      }
    }
    p_Reply.open("Messages");
    for (Element l_Message : Store.elements(m_Store.application(p_Request), "Message"))
    {
      String l_Geofence = Store.attribute(l_Message, "Geofence");
      if ((l_Geofence == null || String.valueOf(l_LastTriggers.get(l_Geofence)).matches("[01]")) && !deleted(l_DeviceCode, l_Message.getAttribute("Id")))
      {
        p_Reply.open("Message").value("MessageCreateTime", l_Message.getAttribute("CreateTime")).value("MessageId", l_Message.getAttribute("Id"))
            .value("MessageLevel", l_Message.getAttribute("Level")).value("MessageName", l_Message.getAttribute("Name"))
            .value("MessageText", l_Message.getAttribute("Text")).close();
      }
    }
    p_Reply.close();
  }

  private void deleteMessage(Request p_Request, Reply p_Reply) throws Fault
  {
    String l_Id = p_Request.required("MessageId");
    boolean l_Known = false;
    for (Element l_Message : Store.elements(m_Store.application(p_Request), "Message"))
    {
      l_Known |= l_Message.getAttribute("Id").equals(l_Id);
    }
    if (!l_Known)
    {
      throw p_Request.fault("UnknownMessage", "No message " + l_Id);
    }
    Map<String, String> l_Deletion = new HashMap<String, String>();
    l_Deletion.put("DeviceCode", p_Request.required("DeviceCode"));
    l_Deletion.put("MessageId", l_Id);
    m_Store.m_DeletedMessages.add(l_Deletion);
  }

  private boolean deleted(String p_DeviceCode, String p_Id)
  {
    for (Map<String, String> l_Deletion : m_Store.m_DeletedMessages)
    {
      if (p_DeviceCode.equals(l_Deletion.get("DeviceCode")) && p_Id.equals(l_Deletion.get("MessageId")))
      {
        return true;
      }
    }
    return false;
  }
}
